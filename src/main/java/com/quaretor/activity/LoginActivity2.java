/*
 * Logs a user in on a screen whose phone field is prefilled from the launching intent, then
 * reports success back to its caller instead of opening the next screen. onCreate reads the extras
 * before initViews, which puts the phone number into the field. onResume checks the network and
 * requests platform-upgrade info, whose reply is cached and may show a blocking notice. The login
 * reply, handled in onSuccess, writes user data to the inherited userInfo and to UserInfoService.
 * It stores the cached upgrade flag, sets RESULT_OK and closes this screen plus the gesture check
 * screen.
 */
package com.quaretor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.LoginInfo;
import com.quaretor.modal.PlatformUpgradeInfo;
import com.quaretor.push.PushSet;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.ActivityManager;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.MD5;
import com.quaretor.util.MyLog;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;
import com.quaretor.view.UpDateCashAccountDialog;

/**
 * 带入前一页面手机号的登录页
 */
public class LoginActivity2 extends BaseFragmentActivity implements View.OnClickListener, RequestListener {
    private EditText phoneInput, passwordInput;
    private Button loginButton;
    private TextView registerView, forgetPasswordView;
    private ProgressDialog progressDialog;
    private String password;
    private PlatformUpgradeInfo platformUpgradeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        setTitleName(getResources().getString(R.string.login));
        OnlyImageBack(this);
        // 接收前一个页面的用户名信息
        Bundle mBundle = getIntent().getExtras();
        // Requires the launching intent to carry extras; a missing UserPhoneNum gives null, which
        // leaves the phone field empty.
        phoneNumber = mBundle.getString("UserPhoneNum");
        inviteFriends = mBundle.getString("Invite_friends");
        MyLog.e("JM", "登录2的用户名，找回密码传递过来的值" + phoneNumber);
        // Must come after reading the extras, because initViews writes phoneNumber into the input.
        initViews();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.login_ing));
    }

    @Override
    protected void onPause() {
        YouMeng.onPause(this, "登录");
        super.onPause();
    }

    @Override
    protected void onResume() {
        RequestData.getInstance();
        PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "登录");
        YouMeng.onResume(this, "登录");
        super.onResume();
        // Repeats on every resume: with no network a dialog is shown, otherwise the upgrade info
        // is requested again.
        if (!NetworkInfoUtil.isAvailable(this)) {
            DialogUtil.noNetwork(this, true);
        } else {
            RequestData.getPlatformUpgrade(this, this);
        }
    }

    // 初始化控件
    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.et_phonenumber);
        passwordInput = (EditText) findViewById(R.id.et_password);
        loginButton = (Button) findViewById(R.id.bt_longin);
        registerView = (TextView) findViewById(R.id.tv_register);
        forgetPasswordView = (TextView) findViewById(R.id.tv_forgetPassword);
        loginButton.setOnClickListener(this);
        registerView.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        phoneInput.setText(phoneNumber);
        RelativeLayout title = (RelativeLayout) findViewById(R.id.title);
        title.setBackgroundColor(-1);
        TextView tv_back = (TextView) title.findViewById(R.id.tv_back);
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.closepage);
        tv_back.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
    }

    // 提示平台升级
    public void showPlatformUpgrade() {
        // Both callbacks finish this screen and dismiss the dialog; being non-cancelable, back
        // cannot skip it.
        final UpDateCashAccountDialog upDateCashAccountDialog = new UpDateCashAccountDialog(this,
                getString(R.string.platforupgrade_title), getString(R.string.platforupgrade_content), "", "", true,
                "确定");
        upDateCashAccountDialog.setCancelable(false);
        upDateCashAccountDialog.show();
        upDateCashAccountDialog.setClicklistener(new UpDateCashAccountDialog.ClickListener() {
            @Override
            public void closeDialog(View v) {
                finish();
                upDateCashAccountDialog.dismiss();
            }

            @Override
            public void startUpDateAccount(View v) {
                finish();
                upDateCashAccountDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Unlike LoginActivity, ForgetPassword1.isCloseCurrentPage is not set here, so it
            // keeps whatever value it last had.
            case R.id.tv_forgetPassword:
                Intent forgetIntent = new Intent(LoginActivity2.this, ForgetPassword1.class);
                startActivity(forgetIntent);
                break;
            case R.id.tv_register:
                Intent registerIntent = new Intent(LoginActivity2.this, RegisterPhoneActivity.class);
                startActivity(registerIntent);
                finish();
                break;
            case R.id.bt_longin:
                // Kept in a field so the success handler can save the typed login name after the
                // asynchronous reply.
                account = phoneInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();
                // Same rules as LoginActivity: blank after trim is rejected, and a single
                // character gets its own toast.
                if (!account.equals("") && !password.equals("")) {
                    if (account.length() < 2) {
                        toastLong("您输入账号");
                    } else {
                        if (NetworkInfoUtil.isAvailable(this)) {
                            // Touch-outside cancelling is not configured here, unlike
                            // LoginActivity.
                            progressDialog.show();
                            RequestData.getInstance();
                            RequestData.login(LoginActivity2.this, account, password, this);
                        } else {
                            DialogUtil.noNetwork(this, false);
                        }
                    }
                } else {
                    toastLong("请输入手机号码或密码");
                }
                break;
        }
    }

    String account;

    /**
     * Opens the gesture screen and finishes without saving user data.
     */
    public void Success() {
        startActivity(new Intent(LoginActivity2.this, GestureEditActivity.class));
        finish();
    }
    String phoneNumber;
    String inviteFriends;

    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        loginButton.setClickable(true);
        progressDialog.dismiss();
        switch (method) {
            case LOGIN:
                if (obj != null && obj instanceof LoginInfo) {
                    LoginInfo logininfo = (LoginInfo) obj;
                    // Read as a double; 0 is success, -1 and -2 have their own messages, and
                    // anything else, e.g. 5, gives the generic failure toast.
                    double code = logininfo.getBody().getResultcode();
                    if (code == 0) {
                        toastLong("登录成功");
                        // Clearing first keeps a previous account's stored values from mixing with
                        // this reply.
                        UserInfoService.clearSpData(this);
                        userInfo.setCash("" + logininfo.getBody().getCash());
                        userInfo.set_U(logininfo.getBody().get_U());
                        userInfo.setNickName(logininfo.getBody().getNickName());
                        userInfo.setVipFlag(logininfo.getBody().getVipFlag());
                        userInfo.setSXSJ(logininfo.getBody().getSXSJ());
                        // 是否显示积分
                        UserInfoService.saveVipFlag(this, logininfo.getBody().getVipFlag());
                        // 授信时间
                        UserInfoService.saveSXSJ(this, logininfo.getBody().getSXSJ());
                        // 用户组
                        UserInfoService.saveUsergroup(this, logininfo.getBody().getUsergroup());
                        // 开户方式
                        UserInfoService.saveKhfs(this, logininfo.getBody().getKhfs());
                        // 实名认证
                        UserInfoService.saveTS(this, logininfo.getBody().getTS());
                        // 充值方式
                        UserInfoService.saveQP(this, logininfo.getBody().getQP());
                        // 保存加盐后的密码摘要
                        UserInfoService.savePassword(this, MD5.encodeByMd5AndSalt(password));
                        // 用户角色
                        UserInfoService.savetRoles(this, logininfo.getBody().getRoles());
                        // 保存用户ID
                        UserInfoService.saveUserId(this, logininfo.getBody().get_U());
                        // Stores the body's _T value next to the user id.
                        UserInfoService.saveUesrT(this, logininfo.getBody().get_T());
                        // 保存用户手机号码
                        UserInfoService.saveUserMobile(this, logininfo.getBody().getMobile());
                        // 保存用户名
                        UserInfoService.saveUserName(this, logininfo.getBody().getNickName());
                        // 保存登陆名(用户登陆界面输入的用户名)
                        UserInfoService.saveDRM(this, account);
                        // 设置推送别名
                        PushSet.getInstance(this).setAlias(logininfo.getBody().getNickName());
                        // 设置为true默认已经登陆
                        UserInfoService.setLoginState(this, true);
                        // 存入 BizUpgrade
                        if (platformUpgradeInfo != null && platformUpgradeInfo.getBody().getBizUpgrade() != null
                                && !"".equals(platformUpgradeInfo.getBody().getBizUpgrade())) {
                            UserInfoService.savePlatformUpgrade(this, platformUpgradeInfo.getBody().getBizUpgrade());
                        } else {
                            UserInfoService.savePlatformUpgrade(this, "");
                        }
                        // A caller that used startActivityForResult receives RESULT_OK and decides
                        // what follows.
                        setResult(RESULT_OK);
                        finish();
                        // 关闭手势与登陆
                        ActivityManager.getInstance().closeActivity("GestureVerifyActivity");
                        finish();
                    } else if (code == -1) {
                        // The server message is shown but the password field is kept, unlike
                        // LoginActivity.
                        if (!TextUtils.isEmpty(logininfo.getBody().getResultinfo()))
                            toastLong(logininfo.getBody().getResultinfo());
                        else {
                            toastLong("业务异常");
                            loginButton.setClickable(true);
                        }

                    } else if (code == -2) {
                        toastLong("业务异常");
                        loginButton.setClickable(true);
                    } else {
                        toastLong("登录失败,请重新登录");
                        loginButton.setClickable(true);
                    }
                }
                break;
            case PlatformUpgrade:
                // 是否升级平台
                if (obj != null && obj instanceof PlatformUpgradeInfo) {
                    // Cached before resultcode is checked, so the LOGIN branch sees even a nonzero
                    // reply.
                    platformUpgradeInfo = (PlatformUpgradeInfo) obj;
                    if (platformUpgradeInfo.getBody().getResultcode() == 0) {
                        if (platformUpgradeInfo.getBody().getBizUpgrade() != null
                                && !"".equals(platformUpgradeInfo.getBody().getBizUpgrade())) {
                            // 存入 BizUpgrade
                            UserInfoService.savePlatformUpgrade(this, platformUpgradeInfo.getBody().getBizUpgrade());
                            // The value just stored is read back; only "1" shows the blocking
                            // notice.
                            if ("1".equals(UserInfoService.getPlatformUpgrade(this))) {
                                showPlatformUpgrade();
                            }
                        } else {
                            UserInfoService.savePlatformUpgrade(this, "");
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
        loginButton.setClickable(true);
        progressDialog.dismiss();
    }
}
