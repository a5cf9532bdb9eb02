/*
 * Collects the password, SMS code, image code and optional invite code for a phone number handed
 * over by the previous screen, registers the account and, on success, logs in straight away with
 * the same phone and password. Requests go through the RequestData singleton with this activity as
 * listener, so every reply comes back to onSuccess or onError keyed by its Action: a good
 * Rregister reply starts LOGIN, and a good LOGIN reply stores the session and opens the success
 * page. A Handler reposting a message to itself drives the 60-second resend countdown on the
 * SMS-code label, and countdownSeconds is state shared by that Handler, the lifecycle methods and
 * the reply callbacks. Each resume also asks for platform-upgrade status, which can raise a
 * blocking dialog that closes the screen.
 */
package com.quaretor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.LoginInfo;
import com.quaretor.modal.PlatformUpgradeInfo;
import com.quaretor.modal.RegisterInfo;
import com.quaretor.modal.RegisterVerifyCodeInfo;
import com.quaretor.push.PushSet;
import com.quaretor.request.MyImageLoader;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.ActivityManager;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.MD5;
import com.quaretor.util.MyLog;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;
import com.quaretor.view.UpDateCashAccountDialog;

/**
 * 注册密码页
 */
public class RegisterActivity1 extends BaseFragmentActivity implements View.OnClickListener, RequestListener {

    private RelativeLayout putKeyLayout;
    private EditText passwordEdit;
    private ImageView passwordToggleView;
    private EditText smsCodeEdit;
    private TextView authCodeText;
    private EditText imageVerifyEdit;
    private ImageView verifyImageView;
    private EditText cdKeyEdit;
    private TextView argumentText;
    private Button nextButton;
    private CheckBox agreementCheckBox;

    /**
     * Created in onCreate, so onPause and onResume depend on onCreate having run first; it reposts
     * MSG_GETCODE to itself once every countdownInterval.
     */
    private Handler countdownHandler;
    /**
     * Set to the current epoch milliseconds when the server accepts an SMS-code request.
     */
    public long getCodeTime;
    /**
     * Comes from the "phoneNum" extra set by RegisterPhoneActivity, and is null if the extra is
     * absent.
     */
    private String phoneNum;
    private String registerPhone;
    private String password;
    private String smsCode;
    private String inviteCode;
    private String imageVerifyCode = "";
    private String imageCodeInput = "";
    private String verifyPhoneNum;
    private Boolean busyFlag = false;
    public static final int MSG_GETCODE = 0x0001;
    /**
     * A value of 60 means no countdown is running, and onResume relies on that. Each tick shows
     * the value before decrementing it, so the label reads 60 down to 1.
     */
    private int countdownSeconds = 60;
    /**
     * Delay in milliseconds between countdown ticks.
     */
    private long countdownInterval = 1000;

    private ProgressDialog progressDialog;
    private PlatformUpgradeInfo platformUpgradeInfo;//平台升级信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register1);
        setTitleName(getResources().getString(R.string.register));
        OnlyImageBack(this);
        initViews();
        // Read after initViews, which does not use it. Both the SMS-code request and registration
        // read this value rather than any field on this page.
        phoneNum = getIntent().getStringExtra("phoneNum");
        // 获取验证码按钮的倒计时
        countdownHandler = new Handler() {
            // Worked example: the first message at 60 shows "60秒后重新获取" and schedules the next
            // tick. After 60 ticks the value is 0, so the 61st message restores the label, makes
            // it clickable again and resets the count to 60.
            @Override
            public void handleMessage(Message msg) {
                //倒计时判断
                if (countdownSeconds > 0) {
                    Log.e("JM", "进行倒计时读秒");
                    //倒计时时让按钮不可用
                    authCodeText.setClickable(false);
                    //显示剩余秒数
                    authCodeText.setText(countdownSeconds + "秒后重新获取");
                    // The next tick is posted before the decrement, so the label always shows the
                    // value the tick started with.
                    countdownHandler.sendEmptyMessageDelayed(MSG_GETCODE, countdownInterval);
                    countdownSeconds--;
                } else { //倒计时结束之后 让按钮可用
                    Log.e("JM", "读秒结束获取焦点");
                    authCodeText.setText(getString(R.string.getphonecode));//获取手机验证码
                    authCodeText.setClickable(true);
                    //中断handler消息队列中的消息
                    countdownHandler.removeMessages(MSG_GETCODE);
                    // Resetting to 60 tells onResume that nothing needs restarting.
                    countdownSeconds = 60;
                }
            }
        };
    }

    @Override
    protected void onPause() {
        YouMeng.onPause(this, "注册_密码");
        // Pending ticks are dropped while the page is hidden, but countdownSeconds keeps its value
        // so the countdown can continue from there.
        countdownHandler.removeMessages(MSG_GETCODE);
        super.onPause();
    }

    @Override
    protected void onResume() {
        RequestData.getInstance();
        PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "注册_密码");
        YouMeng.onResume(this, "注册_密码");
        super.onResume();
        // A value below 60 means a countdown was interrupted by onPause. Leftover messages are
        // removed first so that only one tick chain runs, and an immediate message then redraws
        // the remaining seconds.
        if (countdownSeconds < 60) {
            countdownHandler.removeMessages(MSG_GETCODE);
            countdownHandler.sendEmptyMessage(MSG_GETCODE);
        }

        // With no network a dialog is shown instead of the upgrade request. The reply to that
        // request arrives in onSuccess as PlatformUpgrade.
        if (!NetworkInfoUtil.isAvailable(this)) {
            DialogUtil.noNetwork(this, true);
        } else {
            //发送平台升级请求
            RequestData.getInstance().getPlatformUpgrade(this, this);
        }
    }

    private void initViews() {
        putKeyLayout = (RelativeLayout) findViewById(R.id.rl_put_key);
        passwordEdit = (EditText) findViewById(R.id.Registaer_password);//密码（请输入8-16数字和字母）
        passwordToggleView = (ImageView) findViewById(R.id.iv_password);
        passwordToggleView.setOnClickListener(this);
        cdKeyEdit = (EditText) findViewById(R.id.Registe_et_cdKey);//邀请码（选填）
        smsCodeEdit = (EditText) findViewById(R.id.Registaer_authcode);
        authCodeText = (TextView) findViewById(R.id.tv_authcode);

        verifyImageView = (ImageView) findViewById(R.id.registe_image_verify);//图片验证码（黑色字体）
        verifyImageView.setOnClickListener(this);

        // Loads the image code from CommonUtil.getVerifyUrl at 98x40, with loadingpw as the
        // placeholder. Tapping the image repeats this same call in onClick.
        MyImageLoader.getInstance(this).display(verifyImageView, R.mipmap.loadingpw, R.mipmap.loadingpw, CommonUtil.getVerifyUrl(this), 98, 40, false);
        imageVerifyEdit = (EditText) findViewById(R.id.registe_image_verify_edit);//输入图形验证码
        imageVerifyEdit.setOnClickListener(this);
        argumentText = (TextView) findViewById(R.id.tv_argument);
        agreementCheckBox = (CheckBox) findViewById(R.id.checkBox);
        nextButton = (Button) findViewById(R.id.Registe_bt_next);//完成
        nextButton.setOnClickListener(this);
        authCodeText.setOnClickListener(this);
        argumentText.setOnClickListener(this);
        //完成按钮是否可点击
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.drawable.button_bg_all);
                }
                if (!isChecked) {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.drawable.button_bg_all_gray);
                }
            }
        });

        // The title bar is turned white and the back label's left icon is replaced with the close
        // icon.
        RelativeLayout title = (RelativeLayout) findViewById(R.id.title);//标题栏
        title.setBackgroundColor(0xffffffff);
        TextView tv_back = (TextView)title.findViewById(R.id.tv_back);//后退键
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.closepage);
        tv_back.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
    }

    public void getHandler() {
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registe_image_verify: //刷新图片验证码
                MyImageLoader.getInstance(this).display(verifyImageView, R.mipmap.loadingpw, R.mipmap.loadingpw, CommonUtil.getVerifyUrl(this), 98, 40, false);
                break;
            case R.id.tv_authcode: //获取手机验证码

                // Order of checks: isMobileNO on the passed-in number, then the image code must be
                // non-empty and at least 4 characters. For example, "ab1" passes the first check
                // and fails the second. Any failure shows a toast and sends no request.
                verifyPhoneNum = phoneNum;
                imageVerifyCode = imageVerifyEdit.getText().toString().trim();

                //校验手机号
                if (!CommonUtil.isMobileNO(verifyPhoneNum)) {
                    toastLong("您输入的手机号码有误，请重新输入");
                    return;
                }
                //请输入图片验证码
                if (imageVerifyCode.length() < 1) {
                    toastLong("请输入图片验证码");
                    return;
                }
                //验证码位数小于4
                if (imageVerifyCode.length() < 4) {
                    toastLong("您输入的图形码有误，请重新输入");
                    return;
                }
                // The dialog is created lazily and shared by the SMS-code request and
                // registration. onSuccess or onError dismisses it once the reply arrives.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(getString(R.string.loading));
                }
                progressDialog.show();
                if (NetworkInfoUtil.isAvailable(this)) {
                    MyLog.e("RegisterActivity1", "获取手机验证码");
                    //获取手机短信验证码
                    RequestData.getInstance().registerVerifyCode(this, imageVerifyCode, verifyPhoneNum, this);
                } else {
                    //请确认网络已连接
                    progressDialog.dismiss();
                    toastLong("请确认网络已连接");
                }
                break;
            case R.id.iv_password: //是否显示密码
                TransformationMethod passwordIsShow = passwordEdit.getTransformationMethod();
                // PasswordTransformationMethod means the text is currently masked, so it switches
                // to plain text and the open-eye icon. Any other method switches back to masked.
                if (passwordIsShow instanceof PasswordTransformationMethod) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordToggleView.setImageResource(R.mipmap.openeye);//显示
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordToggleView.setImageResource(R.mipmap.closeeye);//隐藏
                }
                // Changing the transformation method moves the cursor, so it is put back after the
                // last character.
                passwordEdit.setSelection(passwordEdit.length());
                break;
            case R.id.Registe_bt_next: //注册按钮
                // These values are stored in fields because the LOGIN request in onSuccess reuses
                // registerPhone and password. The password is not trimmed at this point.
                registerPhone = phoneNum;
                password = passwordEdit.getText().toString();
                smsCode = smsCodeEdit.getText().toString().trim();
                inviteCode = cdKeyEdit.getText().toString();
                imageCodeInput = imageVerifyEdit.getText().toString().trim();
                // Checks run in order: the image code (at least 4 characters), then the SMS code
                // (at least 6 characters), then the password. The first failure shows a toast and
                // stops the click.
                if (imageCodeInput.length() < 1) {
                    toastLong("请输入图片验证码");
                    return;
                }
                if (imageCodeInput.length() < 4) {
                    toastLong("您输入的图形码有误，请重新输入");
                    return;
                }
                // 短信验证码判断
                if (smsCode.length() < 1) {
                    toastLong("请输入手机短信验证码");
                    return;
                }
                if (smsCode.length() < 6) {
                    toastLong("请输入正确的手机短信验证码");
                    return;
                }
                // Spaces are rejected first, so the later trim only strips other surrounding
                // whitespace. The trimmed length must be between 8 and 16, then
                // CommonUtil.isPassword must pass. For example, "abcdefgh" passes the length
                // checks and fails only the last one.
                if (password.contains(" ")) {
                    toastLong("密码不能含有空白字符");
                } else if (0 == password.trim().length()) {
                    toastLong("请输入密码");
                } else if (8 > password.trim().length() && 0 < password.trim().length()) {
                    toastLong("密码最少为8位");
                } else if (16 < password.trim().length()) {
                    toastLong("密码最多为16位");
                } else if (!CommonUtil.isPassword(password)) {
                    toastLong("密码需包含字母和数字");
                } else {
                    if (NetworkInfoUtil.isAvailable(this)) {
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(this);
                            progressDialog.setMessage(getString(R.string.loading));
                        }
                        // Touches outside the dialog cannot dismiss it while registration is
                        // pending.
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();

                        MyLog.i("JM", "邀请码信息：" + inviteCode);
                        MyLog.i("JM", "邀请码信息去除空格：" + inviteCode.trim());

                        // The trimmed phone, password, invite code and SMS code are sent, and the
                        // reply arrives in onSuccess as Rregister.
                        RequestData.getInstance().register(this, registerPhone.trim(), "无需图形验证码", password.trim(), inviteCode.trim(), smsCode.trim(), this);
                    } else {
                        toastLong("请确认网络已连接");
                    }
                }
                break;
            case R.id.tv_argument:
                //跳转服务协议界面
                Intent argumentIntent = new Intent(RegisterActivity1.this, BannerWebActivity.class);
                argumentIntent.putExtra("title","服务协议");
                argumentIntent.putExtra("url","https://m.platform.example/#/serviceContract?hidden=1");
                argumentIntent.putExtra("isShared",false);
                startActivity(argumentIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 平台升级弹窗
     */
    public void showPlatformUpgrade() {
        // The dialog cannot be cancelled. Both the close control and the confirm button finish
        // this activity, so registration cannot go on once the upgrade flag is "1".
        final UpDateCashAccountDialog upDateCashAccountDialog = new UpDateCashAccountDialog(RegisterActivity1.this,
                getString(R.string.platforupgrade_title),
                getString(R.string.platforupgrade_content),
                "", "", true, "确定");
        upDateCashAccountDialog.setCancelable(false);
        upDateCashAccountDialog.show();
        upDateCashAccountDialog.setClicklistener(new UpDateCashAccountDialog.ClickListener() {
            @Override
            public void closeDialog(View v) {//叉关闭Dialog
                RegisterActivity1.this.finish();
                upDateCashAccountDialog.dismiss();
            }
            @Override
            public void startUpDateAccount(View v) {
                //关闭当前页面
                RegisterActivity1.this.finish();
                upDateCashAccountDialog.dismiss();
            }
        });
    }

    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        // Dispatches on which request this reply belongs to. Actions not listed here are ignored.
        switch (method) {
            case Rregister:
                if (obj != null && obj instanceof RegisterInfo) {
                    // The dialog is dismissed before the login request, so no spinner shows while
                    // logging in. Result code 0 starts login, -1 shows the server message and
                    // reports a page tag, and -2 shows a network toast. Any other code does
                    // nothing after the dismiss.
                    progressDialog.dismiss();
                    RegisterInfo registerInfo = (RegisterInfo) obj;
                    if (registerInfo.getBody().getResultcode() == 0) {
                        //注册成功发送登录请求
                        //登录
                        RequestData.getInstance().login(this, registerPhone, password, this);
                    } else if (registerInfo.getBody().getResultcode() == -1) {
                        RequestData.getInstance();
                        PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "注册失败");
                        toastLong(registerInfo.getBody().getResultinfo());
                        MyLog.e("JM", "注册失败原因： "+registerInfo.getBody().getResultinfo());
                    } else if (registerInfo.getBody().getResultcode() == -2) {
                        toastLong("网络异常");
                    }
                }
                break;
            case registerVerifyCode:

                if (obj != null && obj instanceof RegisterVerifyCodeInfo) {
                    RegisterVerifyCodeInfo registerVerifyCodeInfo = (RegisterVerifyCodeInfo) obj;
                    // Any non-negative code counts as sent: the dialog closes, the countdown
                    // starts right away at 60 and the time is recorded. Because the label stops
                    // being clickable during the countdown, a second tick chain cannot be started
                    // from here.
                    if (registerVerifyCodeInfo.getBody().getResultcode() >= 0) {
                        MyLog.i("JM", "registerVerifyCodeInfo.getBody().getResultcode(): " + registerVerifyCodeInfo.getBody().getResultcode());
                        progressDialog.dismiss();
                        countdownHandler.sendEmptyMessage(MSG_GETCODE);
                        getCodeTime = System.currentTimeMillis();
                    } else if (registerVerifyCodeInfo.getBody().getResultcode() == -1) {
                        progressDialog.dismiss();
                        toastLong("" + registerVerifyCodeInfo.getBody().getResultinfo());
                    } else {
                        progressDialog.dismiss();
                        if (registerVerifyCodeInfo.getBody().getResultinfo() != null) {
                            toastLong(registerVerifyCodeInfo.getBody().getResultinfo());
                        }
                    }
                }
                break;
            case LOGIN:
                if (obj != null && obj instanceof LoginInfo) {
                    LoginInfo logininfo = (LoginInfo) obj;
                    // On success, cash, _U and nickname are copied into the inherited userInfo,
                    // the other login fields are saved through UserInfoService, the password is
                    // stored as the salted MD5 of its untrimmed form, the phone is remembered and
                    // a push alias is set from the nickname.
                    if (logininfo.getBody().getResultcode() == 0.0) {
                        userInfo.setCash(logininfo.getBody().getCash() + "");
                        userInfo.set_U(logininfo.getBody().get_U());
                        userInfo.setNickName(logininfo.getBody().getNickName());
                        UserInfoService.saveUsergroup(this, logininfo.getBody().getUsergroup());
                        UserInfoService.saveKhfs(this, logininfo.getBody().getKhfs());
                        UserInfoService.saveTS(this, logininfo.getBody().getTS());
                        UserInfoService.saveQP(this, logininfo.getBody().getQP());
                        UserInfoService.savePassword(this, MD5.encodeByMd5AndSalt(password)); // md5密码
                        UserInfoService.savetRoles(this, logininfo.getBody().getRoles());
                        UserInfoService.saveUserId(this, logininfo.getBody().get_U());
                        UserInfoService.saveUesrT(this, logininfo.getBody().get_T());
                        UserInfoService.saveUserMobile(this, logininfo.getBody().getMobile());
                        UserInfoService.saveUserName(this, logininfo.getBody().getNickName());
                        //记住账号
                        UserInfoService.saveDRM(this, registerPhone);
                        //每次登陆成功后，设置别名，定向推送
                        PushSet.getInstance(this).setAlias(logininfo.getBody().getNickName());//设置别名
                        UserInfoService.setLoginState(this , true);

                        // 关闭手机号页面和当前页面，跳转注册成功页
                        finish();
                        // Closes the phone-entry screen by its registered name and opens
                        // RegisterSuccessActivity1 with page set to "register".
                        ActivityManager.getInstance().closeActivity("RegisterPhoneActivity");
                        Intent intent = new Intent(RegisterActivity1.this, RegisterSuccessActivity1.class);
                        intent.putExtra("page", "register");
                        startActivity(intent);
                        finish();

                    } else if (logininfo.getBody().getResultcode() == -1) {
                        // On -1 the server message is shown only if it is non-empty. Any other
                        // code shows a generic business-error toast.
                        if (!TextUtils.isEmpty(logininfo.getBody().getResultinfo())) {
                            toastLong(logininfo.getBody().getResultinfo());
                        }
                    } else {
                        toastLong("业务异常");
                    }
                }
                break;
            case PlatformUpgrade:
                if (obj != null && obj instanceof PlatformUpgradeInfo) {
                    platformUpgradeInfo = (PlatformUpgradeInfo) obj;
                    // Only result code 0 is acted on. A null or empty bizUpgrade clears the stored
                    // flag. Otherwise the value is stored, and the dialog appears only if it reads
                    // back as "1".
                    if (platformUpgradeInfo.getBody().getResultcode() == 0) {
                        if (platformUpgradeInfo.getBody().getBizUpgrade() == null || "".equals(platformUpgradeInfo.getBody().getBizUpgrade())) {
                            //清空平台升级信息
                            UserInfoService.savePlatformUpgrade(this, "");
                        } else {
                            //保存升级信息
                            UserInfoService.savePlatformUpgrade(this, platformUpgradeInfo.getBody().getBizUpgrade());
                            if ("1".equals(UserInfoService.getPlatformUpgrade(this))) {
                                showPlatformUpgrade();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(RequestData.Action method, Object statusCode) {
        // Only the three user-started requests dismiss the dialog and show a toast, so a failed
        // PlatformUpgrade request passes silently. The null check covers the lazily created
        // dialog.
        if (method == RequestData.Action.Rregister || method == RequestData.Action.registerVerifyCode || method == RequestData.Action.LOGIN) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            toastLong("网络异常");
        }
    }
}
