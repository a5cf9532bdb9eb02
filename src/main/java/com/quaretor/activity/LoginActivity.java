/*
 * Logs a user in with phone number and password, and checks on each resume whether the platform is
 * being upgraded. onResume either shows a no-network dialog or requests upgrade info. onSuccess
 * caches that info in platformUpgradeInfo and may show a blocking notice that closes this screen.
 * The login button validates the fields and sends RequestData.login. On resultcode 0, the reply is
 * copied into the inherited userInfo and into UserInfoService storage, and the cached upgrade flag
 * is forwarded to GestureEditActivity. Named activities are closed before this one finishes. The
 * account and password fields carry the typed values across the asynchronous reply.
 */
package com.quaretor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

public class LoginActivity extends BaseFragmentActivity implements View.OnClickListener, RequestListener {
    private EditText phoneInput, passwordInput;
    private Button loginButton;
    private TextView registerView, forgetPasswordView;
    private ProgressDialog progressDialog;
    /**
     * Held until the reply arrives so the salted digest of exactly what was typed can be stored.
     */
    private String password;
    private ScrollView scrollView;
    /**
     * Set by the PlatformUpgrade reply and read later by the LOGIN branch; stays null if that
     * reply has not come or failed.
     */
    private PlatformUpgradeInfo platformUpgradeInfo;
    private RelativeLayout titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        setTitleName(getResources().getString(R.string.login));
        OnlyImageBack(this);
        initViews();
        // Built once here and reused for every login attempt; the reply handlers dismiss it.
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
        // Runs on every resume, so the upgrade check repeats each time the screen returns to the
        // foreground; the true here differs from the false passed when login is tapped without a
        // network.
        if (!NetworkInfoUtil.isAvailable(this)) {
            DialogUtil.noNetwork(this, true);
        } else {
            RequestData.getPlatformUpgrade(this, this);
        }
    }

    // 初始化控件
    private void initViews() {
        scrollView = (ScrollView) findViewById(R.id.sv);
        phoneInput = (EditText) findViewById(R.id.et_phonenumber);
        passwordInput = (EditText) findViewById(R.id.et_password);
        loginButton = (Button) findViewById(R.id.bt_longin);
        registerView = (TextView) findViewById(R.id.tv_register);
        forgetPasswordView = (TextView) findViewById(R.id.tv_forgetPassword);
        loginButton.setOnClickListener(this);
        registerView.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        phoneInput.setOnClickListener(this);
        passwordInput.setOnClickListener(this);
        titleLayout = (RelativeLayout) findViewById(R.id.title);
        // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
        titleLayout.setBackgroundColor(-1);
        TextView tv_back = (TextView) titleLayout.findViewById(R.id.tv_back);
        // Replaces the back view's left icon with a close icon at its intrinsic size.
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.closepage);
        tv_back.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
    }

    // 提示平台升级
    public void showPlatformUpgrade() {
        // Both listener callbacks dismiss and then finish, so once this notice appears the user
        // cannot stay on the login screen; setCancelable(false) stops back from skipping it.
        final UpDateCashAccountDialog upDateCashAccountDialog = new UpDateCashAccountDialog(this,
                getString(R.string.platforupgrade_title), getString(R.string.platforupgrade_content), "", "", true,
                "确定");
        upDateCashAccountDialog.setCancelable(false);
        upDateCashAccountDialog.show();
        upDateCashAccountDialog.setClicklistener(new UpDateCashAccountDialog.ClickListener() {
            @Override
            public void closeDialog(View v) {
                upDateCashAccountDialog.dismiss();
                finish();
            }

            @Override
            public void startUpDateAccount(View v) {
                upDateCashAccountDialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_password:
                // Posting through the main-thread handler runs the scroll 100 ms after the tap is
                // handled; the phone field below does the same.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                        scrollView.invalidate();
                    }
                }, 100);
                break;
            case R.id.et_phonenumber:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                        scrollView.invalidate();
                    }
                }, 100);
                break;
            case R.id.tv_forgetPassword:
                // This static flag is cleared before launching, so ForgetPassword1 reads false
                // when opened from here.
                ForgetPassword1.isCloseCurrentPage = false;
                Intent forgetIntent = new Intent(LoginActivity.this, ForgetPassword1.class);
                startActivity(forgetIntent);
                break;
            case R.id.tv_register:
                Intent registerIntent = new Intent(LoginActivity.this, RegisterPhoneActivity.class);
                startActivity(registerIntent);
                // Finishing here means backing out of registration does not return to this screen.
                finish();
                break;
            case R.id.bt_longin:
                // Stored in a field because the asynchronous success handler later saves it with
                // saveDRM.
                account = phoneInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();
                // Checked after trim, so "  " counts as empty; a one-character account such as "1"
                // passes this test but is rejected by the length check.
                if (!account.equals("") && !password.equals("")) {
                    if (account.length() < 2) {
                        toastLong("您输入账号");
                    } else {
                        if (NetworkInfoUtil.isAvailable(this)) {
                            // Touching outside only dismisses the dialog; nothing in this class
                            // cancels the request, so a reply can still arrive.
                            progressDialog.setCanceledOnTouchOutside(true);
                            progressDialog.show();
                            RequestData.getInstance();
                            RequestData.login(LoginActivity.this, account, password, this);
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
     * The no-argument Handler binds to the looper of the constructing thread, the main thread for
     * an activity.
     */
    private Handler handler = new Handler();

    /**
     * Goes to the same screen as a successful login but saves no user data.
     */
    public void Success() {
        startActivity(new Intent(LoginActivity.this, GestureEditActivity.class));
        finish();
    }

    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        loginButton.setClickable(true);
        progressDialog.dismiss();
        switch (method) {
            case LOGIN:
                if (obj != null && obj instanceof LoginInfo) {
                    LoginInfo logininfo = (LoginInfo) obj;
                    // The code is read as a double and compared with 0, -1 and -2; any other
                    // value, e.g. 3, falls to the generic failure toast.
                    double code = logininfo.getBody().getResultcode();
                    if (code == 0) {
                        toastLong("登录成功");
                        // Stored data is cleared first so values from a previous account do not
                        // survive; cash becomes a string through concatenation with "".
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
                        // Stores the body's _T value next to the user id saved above.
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
                        // 记录用户信息日志
                        MyLog.i("JM",
                                "用户信息记录：" + "用户组：" + logininfo.getBody().getUsergroup() + ",  " + "\n 开户方式："
                                        + logininfo.getBody().getKhfs() + ",  " + "\n 充值方式：" + logininfo.getBody().getQP()
                                        + ", " + "\n Roles： "
                                        + logininfo.getBody().getRoles() + ", " + "\n UserId ："
                                        + logininfo.getBody().get_U() + ", " + "\n User_T： "
                                        + logininfo.getBody().get_T() + ", " + "\n 手机号： "
                                        + logininfo.getBody().getMobile() + ", " + "\n 用户名："
                                        + logininfo.getBody().getNickName() + ", " + "\n 登入名：" + account);
                        // bizUpgrade carries the cached non-empty value, else "" (also when no
                        // upgrade reply has arrived), and the stored value is overwritten to
                        // match.
                        Intent intent = new Intent(LoginActivity.this, GestureEditActivity.class);
                        if (platformUpgradeInfo != null && platformUpgradeInfo.getBody().getBizUpgrade() != null
                                && !"".equals(platformUpgradeInfo.getBody().getBizUpgrade())) {
                            UserInfoService.savePlatformUpgrade(this, platformUpgradeInfo.getBody().getBizUpgrade());
                            intent.putExtra("bizUpgrade", platformUpgradeInfo.getBody().getBizUpgrade());
                        } else {
                            intent.putExtra("bizUpgrade", "");
                            UserInfoService.savePlatformUpgrade(this, "");
                        }
                        // The next screen starts before the named activities are closed and this
                        // one finishes, so the task is not left empty while switching.
                        startActivity(intent);
                        // 关闭手势与登陆
                        ActivityManager.getInstance().closeActivity("GestureVerifyActivity");
                        // 关闭 HomeActivity
                        ActivityManager.getInstance().closeRemoveActivity("HomeActivity");
                        finish();
                    } else if (code == -1) {
                        if (!TextUtils.isEmpty(logininfo.getBody().getResultinfo())) {
                            toastLong(logininfo.getBody().getResultinfo());
                            // 清空密码框
                            passwordInput.getText().clear();
                        } else {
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
                    // Cached before resultcode is checked, so a nonzero reply is still seen by the
                    // LOGIN branch, which looks only at bizUpgrade.
                    platformUpgradeInfo = (PlatformUpgradeInfo) obj;
                    if (platformUpgradeInfo.getBody().getResultcode() == 0) {
                        if (platformUpgradeInfo.getBody().getBizUpgrade() != null
                                && !"".equals(platformUpgradeInfo.getBody().getBizUpgrade())) {
                            // 存入 BizUpgrade
                            UserInfoService.savePlatformUpgrade(this, platformUpgradeInfo.getBody().getBizUpgrade());
                            // Reads back the value just stored: "1" shows the blocking notice,
                            // while any other non-empty value is saved without a dialog.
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
        // Only LOGIN failures show a toast; a failed upgrade request is silent and leaves
        // platformUpgradeInfo unchanged.
        if (method == RequestData.Action.LOGIN) {
            toastLong("登录失败,请重新登录");
        }
    }
}
