/*
 * Gets the user's consent and opens an electronic-signature account. Each onResume checks the
 * network and requests user verification data; a success fills the name and ID-card fields and
 * shows the hidden content view. A checkbox flips the agreed flag, and the open button sends
 * ESignatureOpen only while it is set. Any response to that request closes the screen with
 * RESULT_OK. A link in the agreement text opens a web page built from the same verification data.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.LoginInfo;
import com.quaretor.modal.UerVerifyInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.YouMeng;

public class ESignatureActivity extends BaseFragmentActivity implements View.OnClickListener, RequestListener {

    private ImageView checkBox;// 同意
    /**
     * Starts false whenever the activity is created; each checkbox tap flips it.
     */
    private Boolean agreed = false;
    private TextView agreementView; // 授权书
    private Button openAccountButton;
    private TextView userNameView;
    private TextView idCardView;
    private ScrollView contentScroll;
    private ProgressBar loadingBar;
    /**
     * Latest verification response; fillUserInfo and the agreement link both read the user's name
     * and ID from it.
     */
    private UerVerifyInfo verifyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_signature);
        setTitleName("开通e签宝");
        OnlyImageBack(this);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        checkBox.setOnClickListener(this);
        SpannableString spannableString = new SpannableString(agreementView.getText());
        // The span runs from the first "《授权书》" to the end of the text, so any text after that
        // title is clickable too. The layout text must contain the title, since indexOf would
        // return -1 and setSpan rejects a negative start.
        spannableString.setSpan(new myClickableSpan(), agreementView.getText().toString().indexOf("《授权书》"), agreementView.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementView.setText(spannableString);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        openAccountButton.setOnClickListener(this);
    }


    private void initViews() {
        userNameView = (TextView) findViewById(R.id.userName);
        idCardView = (TextView) findViewById(R.id.idCard);
        checkBox = (ImageView) findViewById(R.id.iv_checked);
        agreementView = (TextView) findViewById(R.id.tv_agreements_signed);
        openAccountButton = (Button) findViewById(R.id.open_account);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        contentScroll = (ScrollView) findViewById(R.id.sv_es);
        contentScroll.setVisibility(View.GONE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        YouMeng.onResume(this, "开通E签宝");
        // This runs on every resume, so returning from the agreement page requests verification
        // again and shows the progress bar again.
        if (!NetworkInfoUtil.isAvailable(this)) {
            DialogUtil.noNetwork(this, true);
        } else {
            loadingBar.setVisibility(View.VISIBLE);
            RequestData.getInstance();
            RequestData.getuserVerify(this, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        YouMeng.onPause(this, "开通E签宝");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_checked:
                // Both branches flip agreed and swap the checkbox image to match the new value.
                if (agreed) {
                    agreed = !agreed;
                    checkBox.setImageResource(R.drawable.check_box);

                } else {
                    agreed = !agreed;
                    checkBox.setImageResource(R.mipmap.ched);
                }
                break;
            case R.id.open_account:
                if (agreed) {
                    // The loading dialog is dismissed when an ESignatureOpen success or error callback
                    // arrives.
                    RequestData.ESignatureOpen(this, UserInfoService.getDRM(this), this);
                    DialogUtil.showLoading(this, "处理中~~~");
                } else {
                    toastShort("请知悉并同意《授权书》");
                }
                break;
        }
    }

    @Override
    public void onSuccess(RequestData.Action action, Object object) {
        switch (action) {
            case UerVerifyInfo:
                if (object != null && object instanceof UerVerifyInfo) {
                    loadingBar.setVisibility(View.GONE);
                    verifyInfo = (UerVerifyInfo) object;
                    // Result code 0 fills and reveals the user fields. Any other code shows
                    // resultinfo as a toast if present, and the content view stays hidden.
                    if (verifyInfo.getBody().getResultcode() == 0) {
                        fillUserInfo();
                    } else {
                        if (verifyInfo.getBody().getResultinfo() != null) {
                            toastShort(verifyInfo.getBody().getResultinfo());
                        }
                    }
                }
                break;
            case ESignatureOpen:
                DialogUtil.dismisLoading();
                if (object != null && object instanceof LoginInfo) {
                    LoginInfo eOpenInfo = (LoginInfo) object;
                    // Both outcomes return RESULT_OK and close the screen; only the toast text
                    // differs.
                    if (eOpenInfo.getBody().getResultcode() == 0) {
                        setResult(RESULT_OK);
                        finish();
                        toastLong("开通成功");
                    } else {
                        setResult(RESULT_OK);
                        finish();
                        toastLong("开通失败,请稍后重试");
                    }
                }
                break;

        }

    }

    /**
     * A null name or ID leaves that field's layout text unchanged; the content view is revealed
     * either way.
     */
    private void fillUserInfo() {
        String realName = verifyInfo.getBody().getCurrUser().getZSXM();
        if (realName != null) {
            userNameView.setText(realName);
        }

        String idCardNo = verifyInfo.getBody().getCurrUser().getSFZH();
        if (idCardNo != null) {
            idCardView.setText(idCardNo);
        }
        contentScroll.setVisibility(View.VISIBLE);
    }

    /**
     * Failures only hide the matching loading indicator; no message is shown, and after a failed
     * verification the content stays hidden.
     */
    @Override
    public void onError(RequestData.Action action, Object object) {
        switch (action) {
            case UerVerifyInfo:
                loadingBar.setVisibility(View.GONE);
                break;
            case ESignatureOpen:
                DialogUtil.dismisLoading();
                break;
        }
    }

    /**
     * Opens BannerWebActivity with the agreement title, isShared false and a URL that carries the
     * user's name and ID number, with "" used for either one when it is null.
     */
    public class myClickableSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(ESignatureActivity.this, BannerWebActivity.class);
            intent.putExtra("title", "授权书");
            String realName = verifyInfo.getBody().getCurrUser().getZSXM();
            if (realName == null) {
                realName = "";
            }
            String idCardNo = verifyInfo.getBody().getCurrUser().getSFZH();
            if (idCardNo == null) {
                idCardNo = "";
            }
            intent.putExtra("url", "https://m.lender.example/#/shouquanshu?hidden=1&username=" + realName + "&SFZH=" + idCardNo);
            intent.putExtra("isShared", false);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.E7383D));
            ds.setLinearText(false);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
