/*
 * Shows an account balance handed over by the launching intent and lets the user withdraw all of
 * it in one step. The balance string from extra "LDKTXYE" is displayed unchanged, then reused both
 * for the minimum-amount check and as the amount sent by RequestData.startCash_all. The loading
 * dialog made on tap is dismissed by whichever of onSuccess or onError reports the request. A
 * successful reply opens WebActivity for result with request code 0, and when that returns
 * RESULT_OK this screen finishes.
 */
package com.quaretor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.StartCashAllInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.YouMeng;

public class LDAccountActivity extends BaseFragmentActivity implements View.OnClickListener,RequestListener {

	private TextView cashView;
	private Button cashAllButton;
	private String balance;
	private Dialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ld_account);
		// Kept as a string, possibly null if the extra is absent; it is parsed only when the
		// button is tapped.
		balance = getIntent().getStringExtra("LDKTXYE");
		setTitleName("联动优势账户");
		OnlyImageBack(this);
		initViews();
		showBalance();
	}
	
	private void showBalance(){
		cashView.setText(balance);
	}

	private void initViews() {
		cashView = (TextView) findViewById(R.id.tv_cash);
		// The layout also holds earnings views that this screen does not fill; INVISIBLE hides
		// them but, unlike GONE, keeps their space.
		findViewById(R.id.TV_LJSY).setVisibility(View.INVISIBLE);
		findViewById(R.id.tv_earnings).setVisibility(View.INVISIBLE);
		findViewById(R.id.textView33).setVisibility(View.INVISIBLE);
		findViewById(R.id.DSBX).setVisibility(View.INVISIBLE);
		cashAllButton = (Button) findViewById(R.id.bt_cash_all);
		cashAllButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_cash_all: // 一键提现
			// A new dialog replaces the field on every tap; being non-cancelable, it closes only
			// through onSuccess or onError.
			loadingDialog = DialogUtil.buildLoadingDialog(this, "加载中,请稍等!");
			loadingDialog.setCancelable(false);
			double ldje = CommonUtil.StringToDouble(balance);
			// The 1.00 threshold goes through the same parser, and the test is <=, so "1.00" is
			// sent while "0.99" only shows the toast, with the dialog built but never shown.
			if(CommonUtil.StringToDouble("1.00") <= ldje){
				loadingDialog.show();
				// The original string, not the parsed double, is sent as the amount.
				RequestData.startCash_all(this, balance, this);
			} else {
				toastShort("提现金额不足1元，请联系客服");
			}
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		YouMeng.onResume(this,"全部提现");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		YouMeng.onPause(this,"全部提现");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case RESULT_OK:
			// Request code 0 matches the startActivityForResult call in onSuccess, so only the
			// withdrawal page's RESULT_OK closes this screen.
			if(requestCode == 0) {
				finish();
			}
			break;
		}
	}
	
	@Override
	public void onSuccess(RequestData.Action method, Object obj) {
		loadingDialog.dismiss();
		switch (method) {
		case StartCashAll:
			if (obj != null && obj instanceof StartCashAllInfo) {
				StartCashAllInfo startCashAllInfo = (StartCashAllInfo) obj;
				// Resultcode 0 means success and the whole reply object goes to WebActivity with
				// from=2; any other code shows the server's resultinfo, and a null body shows
				// nothing.
				if(startCashAllInfo.getBody() != null && startCashAllInfo.getBody().getResultcode() == 0) {
					Intent intent = new Intent(this, WebActivity.class);
					intent.putExtra("from", 2);
					intent.putExtra("title", "提现");
					intent.putExtra("startCashAllInfo", (StartCashAllInfo) obj);
					startActivityForResult(intent, 0);
				} else {
					if(startCashAllInfo.getBody()!=null){
						toastLong(startCashAllInfo.getBody().getResultinfo());
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(RequestData.Action method, Object obj) {
		loadingDialog.dismiss();
		toastShort("网络异常，请稍后重试");
	}
}
