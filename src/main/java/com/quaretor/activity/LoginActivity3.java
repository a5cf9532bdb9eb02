/*
 * Login screen. It checks the phone number and password locally, sends a login request through
 * RequestData, and on success copies the returned account fields into userInfo and UserInfoService
 * storage before closing. Each onResume also asks for platform upgrade status. The answer is
 * cached in platformUpgradeInfo and, when the stored flag is "1", shows a blocking dialog that
 * closes the screen. Both requests report back to onSuccess and onError, which branch on
 * RequestData.Action. The fields phoneNumber and password carry the typed values from the click to
 * the success handler.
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

public class LoginActivity3 extends BaseFragmentActivity implements View.OnClickListener, RequestListener {

    /**
     * Set from the trimmed phone field when login is tapped. It is read again in onSuccess and
     * saved with saveDRM, so it must hold the value that was sent with the request.
     */
    String phoneNumber;
    String passedAccount;
    private EditText phoneEdit;
    /**
     * 密码编辑框
     */
    private EditText passwordEdit;
    /**
     * 登录按钮
     */
    private Button loginButton;
    /**
     * 点击注册跳转到注册页面
     */
    private TextView registerText;
    /**
     * 忘记密码
     */
    private TextView forgetPasswordText;
    /**
     * Created in onCreate and shown only just before the login request. It is dismissed in every
     * onSuccess and onError call, including the upgrade callbacks.
     */
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        setTitleName(getResources().getString(R.string.login));
        OnlyImageBack(this);
        getIntent().getExtras();
        MyLog.e("JM", "登录2的用户名，找回密码传递过来的值" + passedAccount);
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

        // Upgrade status is requested on every resume, so coming back from ForgetPassword1 asks
        // again. With no network a dialog is shown instead, and platformUpgradeInfo keeps whatever
        // it held before.
        if (!NetworkInfoUtil.isAvailable(this)) {
            DialogUtil.noNetwork(this, true);
        } else {
            RequestData.getPlatformUpgrade(this, this);
        }
    }

    /**
     * Latest upgrade response. It stays null until a PlatformUpgrade success delivers a
     * PlatformUpgradeInfo. It is read again at login success to decide which upgrade flag to
     * store.
     */
    private PlatformUpgradeInfo platformUpgradeInfo;

    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.et_phonenumber);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        loginButton = (Button) findViewById(R.id.bt_longin);
        registerText = (TextView) findViewById(R.id.tv_register);
        forgetPasswordText = (TextView) findViewById(R.id.tv_forgetPassword);


        loginButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);

        phoneEdit.setText(passedAccount);


        // Restyles the shared title bar for this screen: a white background and a close icon drawn
        // to the left of the back text.
        RelativeLayout title= (RelativeLayout) findViewById(R.id.title);
        title.setBackgroundColor(0xffffffff);
        TextView tv_back= (TextView) title.findViewById(R.id.tv_back);

        Drawable drawableLeft=getResources().getDrawable(R.mipmap.closepage);
        tv_back.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,null,null,null);
    }


    /**
     * 账号升级
     */
    public void showPlatformUpgrade() {
        // Cannot be cancelled, so the back key does not dismiss it. Both button callbacks finish
        // the activity, so once this dialog appears the user cannot stay on the login page.
        final UpDateCashAccountDialog upDateCashAccountDialog = new UpDateCashAccountDialog(this,
                getString(R.string.platforupgrade_title), getString(R.string.platforupgrade_content),
                "", "", true,"确定");
        upDateCashAccountDialog.setCancelable(false);
        upDateCashAccountDialog.show();
        /**
         * 对话框中选择控制逻辑
         */
        upDateCashAccountDialog.setClicklistener(new UpDateCashAccountDialog.ClickListener() {
            public void startUpDateAccount(View v) {
                finish();
                upDateCashAccountDialog.dismiss();
            }

            public void closeDialog(View v) {
                finish();
                upDateCashAccountDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forgetPassword://忘记密码
                Intent forgetIntent = new Intent(this, ForgetPassword1.class);
                startActivity(forgetIntent);
                break;
            case R.id.tv_register://注册
                Intent registerIntent = new Intent(this, RegisterPhoneActivity.class);
                startActivity(registerIntent);
                finish();
                break;
            case R.id.bt_longin:
                phoneNumber = phoneEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();
                // Checks run in order: either field empty first, then an account shorter than two
                // characters. For example, "1" with any password gets the second toast and no
                // request is sent.
                if (phoneNumber.equals("") || password.equals("")) {
                    toastLong("请输入手机号码或密码");
                } else if (phoneNumber.length() < 2) {
                    toastLong("您输入账号");
                } else {
                    if (!NetworkInfoUtil.isAvailable(LoginActivity3.this)) {
                        DialogUtil.noNetwork(LoginActivity3.this, false);
                    } else {
                        // Shown before the request goes out and hidden in both callbacks. Its
                        // message comes from the string set in onCreate.
                        progressDialog.show();
                        RequestData.getInstance();
                        RequestData.login(LoginActivity3.this, phoneNumber, password, LoginActivity3.this);
                    }
                }
                break;
        }
    }

    /**
     * Opens GestureEditActivity and closes this screen. Nothing in this class calls it.
     */
    public void Success() {
        startActivity(new Intent(LoginActivity3.this, GestureEditActivity.class));
        finish();
    }

    /**
     * Raw trimmed password from the last login tap. It is stored only after passing through
     * MD5.encodeByMd5AndSalt in onSuccess.
     */
    private String password;

    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        loginButton.setClickable(true);
        progressDialog.dismiss();
        switch (method) {
            case LOGIN:
                if (obj != null && obj instanceof LoginInfo) {
                    LoginInfo logininfo = (LoginInfo) obj;
                    // The result code is a double compared by exact value: 0 is success, -1 shows
                    // the server's resultinfo or a generic message, -2 shows the generic message,
                    // and any other value shows login failed.
                    double code = logininfo.getBody().getResultcode();
                    if (code == 0.0) {
                        toastLong("登录成功");

                        // 登录成功，清除保存的数据
                        UserInfoService.clearSpData(LoginActivity3.this);

                        userInfo.setCash("" + logininfo.getBody().getCash());
                        userInfo.set_U(logininfo.getBody().get_U());
                        userInfo.setNickName(logininfo.getBody().getNickName());
                        userInfo.setVipFlag(logininfo.getBody().getVipFlag());
                        userInfo.setSXSJ(logininfo.getBody().getSXSJ());
                        UserInfoService.saveVipFlag(this, logininfo.getBody().getVipFlag());
                        UserInfoService.saveSXSJ(this, logininfo.getBody().getSXSJ());
                        UserInfoService.saveUsergroup(this, logininfo.getBody().getUsergroup());
                        UserInfoService.saveKhfs(this, logininfo.getBody().getKhfs());
                        UserInfoService.saveTS(this, logininfo.getBody().getTS());
                        UserInfoService.saveQP(this, logininfo.getBody().getQP());
                        UserInfoService.savePassword(this, MD5.encodeByMd5AndSalt(password));
                        UserInfoService.savetRoles(this, logininfo.getBody().getRoles());
                        UserInfoService.saveUserId(this, logininfo.getBody().get_U());
                        UserInfoService.saveUesrT(this, logininfo.getBody().get_T());
                        UserInfoService.saveUserMobile(this, logininfo.getBody().getMobile());
                        UserInfoService.saveUserName(this, logininfo.getBody().getNickName());
                        UserInfoService.saveDRM(this, phoneNumber);
                        PushSet.getInstance(LoginActivity3.this).setAlias(logininfo.getBody().getNickName());

                        // The logged-in flag is set only after every account field has been saved.
                        UserInfoService.setLoginState(LoginActivity3.this, true);

                        // The stored upgrade flag comes from the cached upgrade response when its
                        // bizUpgrade is non-empty, and is "" otherwise. A login that completes
                        // before the upgrade response arrives therefore stores "".
                        if (platformUpgradeInfo != null && platformUpgradeInfo.getBody().getBizUpgrade() != null && !"".equals(platformUpgradeInfo.getBody().getBizUpgrade())) {
                            UserInfoService.savePlatformUpgrade(this,
                                    platformUpgradeInfo.getBody().getBizUpgrade());
                        } else {
                            UserInfoService.savePlatformUpgrade(this, "");
                        }

                        // Returns RESULT_OK to a caller that started this screen for a result. It
                        // also closes GestureVerifyActivity through ActivityManager.
                        setResult(RESULT_OK);
                        finish();
                        ActivityManager.getInstance().closeActivity("GestureVerifyActivity");
                        finish();
                    } else if (code == -1.0) {//异常
                        if (!TextUtils.isEmpty(logininfo.getBody().getResultinfo())) {
                            toastLong(logininfo.getBody().getResultinfo());
                        } else {
                            toastLong("业务异常");
                            loginButton.setClickable(true);
                        }
                    } else if (code == -2.0) {//异常
                        toastLong("业务异常");
                        loginButton.setClickable(true);
                    } else {
                        toastLong("登录失败,请重新登录");
                        loginButton.setClickable(true);
                    }
                }
                break;
            case PlatformUpgrade:
                if (obj != null && obj instanceof PlatformUpgradeInfo) {
                    platformUpgradeInfo = (PlatformUpgradeInfo) obj;
                    // Here the result code is compared as the integer 0. A non-zero code leaves
                    // the stored upgrade flag unchanged, but the response is still cached above.
                    if (platformUpgradeInfo.getBody().getResultcode() == 0) {
                        if (platformUpgradeInfo.getBody().getBizUpgrade() != null
                                && !"".equals(platformUpgradeInfo.getBody().getBizUpgrade())) {
                            UserInfoService.savePlatformUpgrade(this,
                                    platformUpgradeInfo.getBody().getBizUpgrade());
                            // The flag is saved first and then read back from storage. The dialog
                            // opens only when the stored value is exactly "1".
                            if ("1".equals(UserInfoService.getPlatformUpgrade(this))) {
                                showPlatformUpgrade();
                            }
                        } else {
                            UserInfoService.savePlatformUpgrade(this, "");
                        }
                    }
                }
                break;
        }

    }

    /**
     * Failures only re-enable the button and hide the progress dialog. No message is shown, and
     * the cached upgrade info is not touched.
     */
    @Override
    public void onError(RequestData.Action method, Object statusCode) {
        loginButton.setClickable(true);
        progressDialog.dismiss();
    }
}
