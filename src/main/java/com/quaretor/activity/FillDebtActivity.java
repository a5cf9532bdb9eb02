/*
 * Collects a discount rate for transferring a held project's claim, asks the server to compute the
 * value and fee, and forwards the results. onCreate reads the id, progress, title and principal
 * extras and shows the name and progress. A confirm tap validates the rate and calls computingFee.
 * A ComputingInfor reply with resultcode >= 0 opens ThrasferDetailActivity with the computed
 * figures plus the original extras; this page is not finished, so back returns here.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.ComputingInfor;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

//转让折让率

public class FillDebtActivity extends BaseFragmentActivity implements
		View.OnClickListener,RequestListener {

	private Button confirmButton;
	private EditText discountInput;
	/**
	 * Kept as a field so onSuccess can forward the same rate that was sent.
	 */
	private String discountRate;
	private ProgressBar loadingBar;// 加载
	private TextView progressView;
	private TextView projectNameView;
	private String progress;
	private String projectId;
	private String projectName;
	private String principal;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_fill_debt);
		OnlyImageBack(this);
		setTitleName("债权转让");
		projectId = getIntent().getStringExtra("id");
		progress = getIntent().getStringExtra("progress");
		projectName = getIntent().getStringExtra("title");
		principal = getIntent().getStringExtra("toBecollectedPrincipal");
		initViews();
		showProjectInfo();
	}

	private void initViews() {
		confirmButton = (Button) findViewById(R.id.bt_confirm);
		confirmButton.setOnClickListener(this);
		discountInput = (EditText) findViewById(R.id.input_discount);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		progressView=(TextView)findViewById(R.id.tv_progress);
		projectNameView=(TextView)findViewById(R.id.tv_project_name);
	}
	private void showProjectInfo() {
		projectNameView.setText(projectName);
		progressView.setText(progress);
	}
	@Override
	protected void onPause() {
		YouMeng.onPause(this, "FillDebtActivity");
		super.onPause();
	}

	@Override
	protected void onResume() {
		YouMeng.onResume(this, "FillDebtActivity");
		RequestData.getInstance();
		PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "债权转让折让率");
		super.onResume();
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_confirm:
			if(!NetworkInfoUtil.isAvailable(this)){
				DialogUtil.noNetwork(this, false);
			}else{
				discountRate = discountInput.getText().toString().trim();
				if (TextUtils.isEmpty(discountRate.toString())) {
					toastLong("请输入折让率");
					return;
				}
				// A leading dot is refused before parsing, with the same range message.
				if(discountRate.startsWith(".")){
					toastLong("请输入90~99.5之间的数字");
					return;
				}
				Double soldDiscountRate2 = Double.valueOf(discountRate);
				// At most one decimal: floor(x*10)/10 must equal x, so 95.5 gives 955/10 = 95.5
				// and passes, while 95.55 gives floor(955.5)/10 = 95.5 and is refused.
				if (Math.floor(soldDiscountRate2 * 10) / 10 != soldDiscountRate2) {
					toastLong("最多可输入一位小数");
					return;
				}
				
				// A leading zero is refused even when the value would be in range, e.g. "095"
				// parses to 95 but is rejected.
				if(discountRate.startsWith("0")){
					toastLong("请输入90~99.5之间的数字");
					return;
				}
				else if(90<=soldDiscountRate2&&soldDiscountRate2<=99.5){
					loadingBar.setVisibility(View.VISIBLE);
					RequestData.getInstance();
					// The rate goes through Double, so "95" is sent as "95.0"; onSuccess forwards
					// that same normalized form.
					RequestData.computingFee(this, projectId, String.valueOf(Double.valueOf(discountRate)), this);
				}else {
					toastLong("请输入90~99.5之间的数字");
				}
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onSuccess(RequestData.Action method, Object obj) {
		switch (method) {
		case ComputingInfor:
			// Hidden before the type check, so even an unusable reply clears the loading bar.
			loadingBar.setVisibility(View.GONE);
			if(obj!=null && obj instanceof ComputingInfor){
				ComputingInfor discountInfo = (ComputingInfor) obj;
				if (discountInfo.getBody().getResultcode() >= 0) {
					Intent intent = new Intent(FillDebtActivity.this,ThrasferDetailActivity.class);
					intent.putExtra("progress", progress);
					intent.putExtra("project_name",projectName);
					intent.putExtra("CalcCreditRightsValue", discountInfo.getBody().getCalcCreditRightsValue());
					intent.putExtra("tradeCommissionFee", discountInfo.getBody().getTradeCommissionFee());
					intent.putExtra("soldDiscountRate", String.valueOf(Double.valueOf(discountRate)));
					intent.putExtra("id", projectId);
					intent.putExtra("toBecollectedPrincipal", principal);
					startActivity(intent);
				}else {
					if (discountInfo.getBody().getResultinfo() != null) {
						toastLong(discountInfo.getBody().getResultinfo());
					}
				}
			}
			
			break;
		}
	}

	@Override
	public void onError(RequestData.Action method, Object statusCode) {
		loadingBar.setVisibility(View.GONE);
		// Runs for any failed request, including ComputingInfor.
		toastLong("请求失败，请稍后重试");
	}

}
