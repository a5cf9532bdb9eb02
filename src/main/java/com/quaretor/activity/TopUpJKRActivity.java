/*
 * Lets the user enter a top-up amount and, once it passes on-screen checks, queries the bound fast
 * card and opens BluntMoneyActivity2 with the amount and card data. Each resume clears the amount
 * field and reloads the account balance through RequestData, and this activity receives both
 * results in onSuccess and onError. onClick keeps the checked amount in the money field for
 * onSuccess to send on. requestReady stops a second card query from starting while one is
 * outstanding.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.FasterCardInfo;
import com.quaretor.modal.ForAccBalanceInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class TopUpJKRActivity extends BaseFragmentActivity implements View.OnClickListener, RequestListener {

	private TextView cashView,tipView,tip2View,tip3View,tip4View,connectServiceView;
	private EditText moneyInput;
	private Button topUpButton;
	private DecimalFormat moneyFormat;
	/**
	 * Cleared when a card query is sent. It is set again in onError, on a non-zero card result
	 * code and in onResume, so after a successful query it stays cleared until the user returns
	 * here.
	 */
	private boolean requestReady = true;
	private ProgressBar loadingBar;
	private String moneyText;
	/**
	 * Checked amount from the last valid click; onSuccess sends this value, not the current field
	 * text.
	 */
	private double money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topup_jkr);
		setTitleName(getString(R.string.mine_topup));
		OnlyImageBack(this);
		// Locale.US symbols keep a dot as the decimal separator on any device locale, so 1234.5 is
		// shown as "1234.50".
		moneyFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
		loadingBar = (ProgressBar) this.findViewById(R.id.loading);
		bindViews();
		initTipTexts();
	}

	@Override
	protected void onPause() {
		YouMeng.onPause(this, "充值");
		super.onPause();
	}

	@Override
	protected void onResume() {
		RequestData.getInstance();
		PhoneMessageUtil.PushPhoneMessage(this,
				RequestData.Action.PageTag, "充值");
		YouMeng.onResume(this, "充值");
		super.onResume();
		// Any amount typed before leaving is dropped, and the balance is fetched again on every
		// resume.
		moneyInput.setText("");
		RequestRefresh();
		requestReady = true;
	}

	private void bindViews() {
		cashView = (TextView) findViewById(R.id.tv_cash);
		tipView = (TextView) findViewById(R.id.top_tip);
		tip2View = (TextView) findViewById(R.id.top_tip2);
		tip3View = (TextView) findViewById(R.id.top_tip3);
		tip4View = (TextView) findViewById(R.id.top_tip4);
		moneyInput = (EditText) findViewById(R.id.et_money);
		topUpButton = (Button) findViewById(R.id.rukou);
		connectServiceView = (TextView) findViewById(R.id.connect_service);
		topUpButton.setOnClickListener(this);
		tip2View.setOnClickListener(this);
		tip3View.setOnClickListener(this);
		connectServiceView.setOnClickListener(this);
	}

	private void initTipTexts() {
		String source = "1.示例平台充值过程免费，不向用户收取任何手续费;<br>2.为确保示例平台用户资金安全，用户资金由银行直接存管;<br>3.禁止洗钱、信用卡套现、虚假交易等不法行为，一经发现并确认，将终止该账户的使用;";
		tipView.setText(Html.fromHtml(source));

		String source2 = "4.快捷支付限额请参照 <font color='#F6AB00' font-size:6px> 限额说明 </font>;";
		tip2View.setText(Html.fromHtml(source2));

		String source3 = " 5.网银支付限额请参照 <font color='#359df5' font-size:28px> 限额说明 </font>;";
		tip3View.setText(Html.fromHtml(source3));
		
		tip3View.setVisibility(View.GONE);//隐藏网银限额部分
		
		String source4 = "5.如果充值过程中遇到问题，请联系客服。";
		tip4View.setText(Html.fromHtml(source4));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rukou://快捷支付
			moneyText = moneyInput.getText().toString().trim();
			// A lone "." counts as empty and gets the enter-amount message.
			if (".".equals(moneyText)) {
				moneyText = "";
			}
			money = CommonUtil.StringToDouble(moneyText);
			// Checks run as empty or zero, above 1000000, below 1, then decimals; for example
			// "2000000" fails the second check and clears the field.
			if (TextUtils.isEmpty(moneyText) || money == 0.0) {
				toastLong("请输入充值金额");
				moneyInput.setText("");
				moneyInput.requestFocus();
			} else if (money > 1000000) {
				toastLong("充值金额不可超过100万");
				moneyInput.setText("");
				moneyInput.requestFocus();
			} else if (money < 1) {
				toastLong("充值金额不可小于1元");
				moneyInput.setText("");
				moneyInput.requestFocus();
			} else if (Double.valueOf((CommonUtil.DFTwoPont2(money))) != money){
				   toastLong("最多输入两位小数");
			} else {
					// Repeated taps while a card query is outstanding send no further request.
					if (requestReady == true) {
						requestReady = false;
						RequestData.getInstance();
						RequestData.queryFasterCard(this, this);
					}
			}
			break;
		case R.id.top_tip2://快捷支付限额说明
			Intent intent = new Intent(this, CompanyJianjieActivity.class);
			intent.putExtra("title", "限额说明");
			intent.putExtra("url","https://m.topup.example/#/exExplain");
			startActivity(intent);
			break;
		case R.id.top_tip3://网银支付限额说明
			Intent intent2 = new Intent(this, CompanyJianjieActivity.class);
			intent2.putExtra("title", "限额说明");
			intent2.putExtra("url","http://www.chinapnr.com/helpcenter_zfsm.html");
			startActivity(intent2);
			break;
		case R.id.connect_service://拨打客服
			Intent mIntent2 = new Intent();
			mIntent2.setAction(Intent.ACTION_DIAL);
			// ACTION_DIAL opens the dialer with the number filled in without placing the call.
			try {
				mIntent2.setData(Uri.parse("tel:400-000-0000"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			startActivity(mIntent2);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On RESULT_OK the result is passed to this screen's caller and the screen closes; other
		// codes are ignored.
		switch (resultCode) {
		case RESULT_OK:
			setResult(RESULT_OK);
			finish();
			break;
		}
	}

	@Override
	public void onSuccess(RequestData.Action method, Object obj) {
		switch (method) {
		case FasterCard:
			// A null result or one of another type is ignored, and the buttons stay disabled until
			// onResume.
			if (obj != null && obj instanceof FasterCardInfo) {
				FasterCardInfo fasterCardInfo = (FasterCardInfo) obj;
				// Every successful card query leads to BluntMoneyActivity2, whatever card is
				// bound; a non-zero code shows the server message and re-enables the buttons.
				if (fasterCardInfo.getBody().getResultcode() == 0) {
					Intent intent = new Intent(this, BluntMoneyActivity2.class);
					intent.putExtra("money", CommonUtil.DFTwoPont(money));//格式化
					intent.putExtra("fasterCardInfo", fasterCardInfo);
					startActivity(intent);
				} else {
					toastLong(fasterCardInfo.getBody().getResultinfo());
					requestReady = true;
				}
			}
			break;
		case ForAccBalance:
			if (obj != null && obj instanceof ForAccBalanceInfo) {
				// The spinner started by RequestRefresh is hidden once a balance result of the
				// right type arrives.
				loadingBar.setVisibility(View.GONE);
				ForAccBalanceInfo forAccBalanceInfo = (ForAccBalanceInfo) obj;
				// Code -2 shows its message only when one is present, code -1 clears stored user
				// data and opens LoginActivity, and only code 0 updates the shown balance.
				if (forAccBalanceInfo.getBody().getResultcode() == -2
						&& forAccBalanceInfo.getBody().getResultinfo() != null) {
					toastLong(forAccBalanceInfo.getBody().getResultinfo());
				}
				if (forAccBalanceInfo.getBody().getResultcode() == -1) {
					if (forAccBalanceInfo.getBody().getResultinfo() != null) {
						toastLong(forAccBalanceInfo.getBody().getResultinfo());
					}
					UserInfoService.clearSpData(this);
					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
				}
				if (forAccBalanceInfo.getBody().getResultcode() == 0) {
					userInfo.setCash(moneyFormat.format(forAccBalanceInfo
							.getBody().getCash()));
					cashView.setText(userInfo.getCash());
				}
			}
			break;
		}
	}

	@Override
	public void onError(RequestData.Action method, Object statusCode) {
		// Any failure re-enables the buttons; only the balance request owns the spinner.
		requestReady = true;
		if (method == RequestData.Action.ForAccBalance) {
			loadingBar.setVisibility(View.GONE);
		}
	}
	
	public void RequestRefresh() {
		// With no network the user is told and the spinner stays hidden.
		if (!NetworkInfoUtil.isAvailable(this)) {
			// 没有网络
			toastLong("请确认网络已连接");
		} else {
			RequestData.getInstance();
			RequestData.getForAccBalanceInfo(this, this);
			loadingBar.setVisibility(View.VISIBLE);
		}
	}

}
