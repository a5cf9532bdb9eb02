/*
 * Confirms a debt transfer. It shows the transfer values passed in through Intent extras, requests
 * a verification code with a 60-second resend lock, and then submits the transfer with that code,
 * the debt id and the discount rate. Both requests go out through static RequestData calls with
 * this activity as listener. Replies come back through onSuccess or onError, keyed by
 * RequestData.Action. A successful transfer closes both this screen and the FillDebtActivity
 * registered in ActivityManager.
 */
package com.quaretor.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaretor.R;
import com.quaretor.modal.ThransferInfor;
import com.quaretor.modal.VerifyCodeInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.ActivityManager;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

/**
 * 转让信息确认页面
 */
public class ThrasferDetailActivity extends BaseFragmentActivity implements View.OnClickListener, RequestListener {
    /***
     * 项目的进度
     */
    private String progress;
    /***
     * 项目名
     */
    private String projectName;
    /***
     * 标的ID
     */
    private String debtId;
    /***
     * 转让价值
     */
    private String creditRightsValue;
    /***
     * 交易手续费
     */
    private String tradeCommissionFee;
    /***
     * 待收金额
     */
    private String toBeCollectedPrincipal;
    /***
     * 折让比例
     */
    private String soldDiscountRate;
    /**
     * Holds the trimmed input from the latest confirm tap; this exact value is sent with the
     * transfer request.
     */
    private String verifyCode;
    private TextView soldDiscountRateText;
    private TextView collectedPrincipalText;
    private TextView tradeCommissionFeeText;
    private TextView creditRightsValueText;
    private TextView progressText;
    private TextView getCodeText;
    private TextView projectNameText;
    private Button confirmButton;
    private RelativeLayout getCodeLayout;
    private ProgressDialog progressDialog;
    private ProgressBar loadingBar;
    private EditText codeInput;
    /**
     * Stays null until a code request succeeds. A new timer is created on each success, and
     * onDestroy checks for null before cancelling.
     */
    private TimeCount countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_thransfer_detail);
        OnlyImageBack(this);
        setTitleName("债权转让");
        // Keys must match what the launching screen puts in the Intent, including the mixed casing
        // of CalcCreditRightsValue and toBecollectedPrincipal; any absent extra leaves its field
        // null.
        progress = getIntent().getStringExtra("progress");
        projectName = getIntent().getStringExtra("project_name");
        debtId = getIntent().getStringExtra("id");
        creditRightsValue = getIntent().getStringExtra("CalcCreditRightsValue");
        tradeCommissionFee = getIntent().getStringExtra("tradeCommissionFee");
        soldDiscountRate = getIntent().getStringExtra("soldDiscountRate");
        toBeCollectedPrincipal = getIntent().getStringExtra("toBecollectedPrincipal");
        // initViews must run before showData, because showData writes into the TextView fields
        // that initViews assigns.
        initViews();
        showData();
    }

    private void initViews() {
        confirmButton = (Button) findViewById(R.id.bt_confirm);
        getCodeLayout = (RelativeLayout) findViewById(R.id.get_code);
        getCodeLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        codeInput = (EditText) findViewById(R.id.input_edit_code);
        creditRightsValueText = (TextView) findViewById(R.id.tv_CalcCreditRightsValue);
        progressText = (TextView) findViewById(R.id.tv_progress);
        projectNameText = (TextView) findViewById(R.id.tv_project_name);
        tradeCommissionFeeText = (TextView) findViewById(R.id.tv_tradeCommissionFee);
        getCodeText = (TextView) findViewById(R.id.text1);
        collectedPrincipalText = (TextView) findViewById(R.id.tv_collectedPrincipal);
        soldDiscountRateText = (TextView) findViewById(R.id.tv_soldDiscountRate);
    }

    /***
     * 显示数据
     */
    private void showData() {
        // Values are shown exactly as received, with only a unit suffix and no number formatting;
        // for example, a rate of "5" shows as "5%".
        tradeCommissionFeeText.setText(tradeCommissionFee + "元");
        collectedPrincipalText.setText(toBeCollectedPrincipal + "元");
        projectNameText.setText(projectName);
        progressText.setText(progress);
        creditRightsValueText.setText(creditRightsValue + "元");
        soldDiscountRateText.setText(soldDiscountRate + "%");
    }

    @Override
    protected void onPause() {
        YouMeng.onPause(this, "ThrasferDetailActivity");
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The getInstance result is not kept; the RequestData methods used in this class are
        // called statically.
        RequestData.getInstance();
        PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "债权转让验证");
        YouMeng.onResume(this, "ThrasferDetailActivity");
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code:
                // Network is checked first. When offline, only a centered toast appears, and no
                // dialog is shown or request sent.
                if (!NetworkInfoUtil.isAvailable(this)) {
                    Toast toast = Toast.makeText(this, "请确认网络已连接", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // Created lazily on the first tap and reused afterwards. Because the dialog is
                    // created before any code request is sent, onSuccess can dismiss it without a
                    // null check.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage(getString(R.string.loading));
                    }
                    progressDialog.show();
                    RequestData.getInstance();
                    // This activity is both context and listener, so the reply lands in onSuccess
                    // under VerifyCode, or in onError.
                    RequestData.getVerifyCode(this, this);
                }
                break;
            case R.id.bt_confirm:
                // Trimming means input made only of spaces counts as empty, so no request is sent.
                verifyCode = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    toastLong("请输入验证码");
                } else {
                    if (!NetworkInfoUtil.isAvailable(this)) {
                        // The confirm path reports a missing network with DialogUtil.noNetwork
                        // rather than the toast the code path uses.
                        DialogUtil.noNetwork(this, false);
                    } else {
                        // The bar stays visible until the ThransferInfor reply hides it in
                        // onSuccess or onError.
                        loadingBar.setVisibility(View.VISIBLE);
                        RequestData.getInstance();
                        RequestData.thansfer(this, verifyCode, debtId, soldDiscountRate, this);
                    }
                }
                break;
        }
    }

    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        switch (method) {
            case VerifyCode:
                if (obj != null && obj instanceof VerifyCodeInfo) {
                    VerifyCodeInfo verifyCodeInfo = (VerifyCodeInfo) obj;
                    // Any resultcode of zero or more counts as success, and only then does the
                    // resend countdown start. A negative code shows the server message when there
                    // is one; the dialog is dismissed in both branches.
                    if (verifyCodeInfo.getBody().getResultcode() >= 0) {
                        progressDialog.dismiss();
                        startCountDown();
                    } else {
                        if (verifyCodeInfo.getBody().getResultinfo() != null) {
                            toastLong(verifyCodeInfo.getBody().getResultinfo());
                        }
                        progressDialog.dismiss();
                    }
                }
                break;
            case ThransferInfor:
                // Hidden before the payload is inspected, so the bar disappears whatever the
                // result.
                loadingBar.setVisibility(View.GONE);
                if (obj != null && obj instanceof ThransferInfor) {
                    ThransferInfor thransferInfor = (ThransferInfor) obj;
                    if (thransferInfor.getBody().getResultcode() >= 0) {
                        toastLong("转出成功");
                        finish();
                        // Relies on ActivityManager holding an activity registered under the name
                        // "FillDebtActivity", which is cast and finished here.
                        FillDebtActivity fillDebtActivity = (FillDebtActivity) ActivityManager.getInstance().getActivity("FillDebtActivity");
                        fillDebtActivity.finish();
                    } else {
                        if (thransferInfor.getBody().getResultinfo() != null) {
                            toastLong(thransferInfor.getBody().getResultinfo());
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onError(RequestData.Action method, Object statusCode) {
        // A code error dismisses the dialog only if it exists, and a transfer error hides the bar.
        // Both kinds show the same generic toast.
        if (method == RequestData.Action.VerifyCode && progressDialog != null) {
            progressDialog.dismiss();
        } else if (method == RequestData.Action.ThransferInfor) {
            loadingBar.setVisibility(View.GONE);
        }
        toastLong("请求失败，请稍后重试");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from writing into views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // 60000 ms in total with 1000 ms ticks gives about 60 label updates before onFinish
        // restores the button.
        countDownTimer = new TimeCount(60000, 1000);
        countDownTimer.start();
    }

    /**
     * Declared as an inner class so it can reach getCodeLayout and getCodeText directly.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        // 计时完毕时触发
        @Override
        public void onFinish() {
            getCodeText.setText("获取验证码");
            getCodeLayout.setClickable(true);
        }

        // 计时过程显示
        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is switched off on every tick. For example, 59876 ms left gives 59876 /
            // 1000 = 59 in the label.
            getCodeLayout.setClickable(false);
            getCodeText.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }

    }
}
