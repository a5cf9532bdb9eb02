/*
 * Second step of a quick top-up. It shows the amount, bank logo, limit text and masked card passed
 * in the intent, requests an SMS code for that amount, then submits the typed code together with
 * the trade number the code reply returned. onCreate reads the extras and fills the views.
 * showTopUpInfo falls back to loadUserVerify when no mobile is stored. A successful TopUpCode
 * reply stores tradeNo and starts a 60-second TimeCount that locks the get-code view. The next
 * button sends getTopUpTrade, and its reply opens RegisterSuccessActivity with "top_success" or
 * "top_fail", or only toasts. All replies arrive through onSuccess/onError, switched on the
 * request action.
 */
package com.quaretor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.TopUpCodeInfo;
import com.quaretor.modal.TopUpTradeInfo;
import com.quaretor.modal.UerVerifyInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.FindBankAttribute;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

public class FastSecondTopUpActivity extends BaseFragmentActivity implements View.OnClickListener,RequestListener{
	private TextView topUpMoneyView;
	private ImageView bankIconView;
	private TextView bankNameView;
	private TextView cardNumView;
	private Button nextButton;
	private EditText confirmMessageInput;
	private RelativeLayout getCodeLayout;
	private TextView getCodeView;
	private TextView tipView;//验证码提示信息
	private String money;
	private String cardId;
	private String bankId;
	private ProgressDialog progressDialog;
	public int position = -1;
	private TimeCount countTimer;
	private TextView tipSecondView;
	private TopUpCodeInfo topUpCodeInfo;
	private UerVerifyInfo verifyInfo;
	private ProgressBar loadingBar;// 加载
	private String userMobile;
	/**
	 * Starts empty so the TextUtils.isEmpty check in onClick blocks submission until a TopUpCode
	 * reply with resultcode >= 0 has stored a trade number.
	 */
	private String tradeNo="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_fastsecond);
		setTitleName(getString(R.string.mine_topup));
		OnlyImageBack(FastSecondTopUpActivity.this);
		
		// money is both displayed and sent as the amount of the code request; cardId must have at
		// least four characters because showTopUpInfo takes its last four.
		money=getIntent().getStringExtra("money");
		cardId=getIntent().getStringExtra("cardid");
		bankId=getIntent().getStringExtra("bankid");
		initViews();
		showTopUpInfo();
	}
	
	
	/**
	 * 获取用户验证信息.
	 */
	private void loadUserVerify(){
		// Offline only toasts, so tipView keeps its layout text; online shows loadingBar, which
		// the UerVerifyInfo reply hides after filling the tip.
		if(!NetworkInfoUtil.isAvailable(this)){
			toastLong("请确认网络连接");
			return;
		}else{
			loadingBar.setVisibility(View.VISIBLE);
			RequestData.getuserVerify(this, this);
		}
	}

	private void initViews() {
		getCodeLayout=(RelativeLayout) findViewById(R.id.get_code);
		getCodeView=(TextView)findViewById(R.id.text1);
		getCodeView.setOnClickListener(this);
		topUpMoneyView=(TextView)findViewById(R.id.tv_topup_money);
		bankIconView=(ImageView)findViewById(R.id.iv_bank_icon);
		bankNameView=(TextView)findViewById(R.id.bank_name);
		cardNumView=(TextView)findViewById(R.id.card_num);
		nextButton=(Button)findViewById(R.id.bt_next);
		nextButton.setOnClickListener(this);
		tipView=(TextView)findViewById(R.id.tip);
		tipSecondView=(TextView)findViewById(R.id.tip2);
		loadingBar = (ProgressBar) findViewById(R.id.loading) ;
		confirmMessageInput=(EditText)findViewById(R.id.et_confirm_message);
		addInputWatcher();
	}
	//输入验证码后才可点击下一步
	private void addInputWatcher() {
		confirmMessageInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Any non-empty text enables the button; the six-character minimum and the
				// trade-number check are enforced in onClick, so an enabled button does not mean
				// the code will be accepted.
				if(s.length()>=1){
					nextButton.setEnabled(true);
				}else{
					nextButton.setEnabled(false);
				}
				
			}
		});
	}
	private void showTopUpInfo() {
		topUpMoneyView.setText(money);
		// getBank(bankId) is looked up three times; each lookup expects bankId to match a known
		// bank.
		bankIconView.setImageResource(FindBankAttribute.getInstance().getBank(bankId).getLogo());
		tipSecondView.setText(FindBankAttribute.getInstance().getBank(bankId).getLimitText());
		bankNameView.setText(FindBankAttribute.getInstance().getBank(bankId).getSmallName());
		// Keeps only the last four digits, e.g. "6222021234567890" becomes "**** **** ****7890",
		// with no space before the digits.
		cardNumView.setText("**** **** ****"+cardId.substring((cardId.length()-4)));
		// The stored mobile is used first and the user-verify request is sent only when it is
		// empty; "13812345678" is shown as "138****5678" inside the prompt.
		if(!TextUtils.isEmpty(UserInfoService.getUserMobile(FastSecondTopUpActivity.this))){
			userMobile = UserInfoService.getUserMobile(FastSecondTopUpActivity.this);
			tipView.setText("请输入手机号"+userMobile.substring(0, 3)+"****"+userMobile.substring(userMobile.length()-4)+"收到的短信验证码");
		}else{
			loadUserVerify();
		}
	}
	@Override
	protected void onPause() {
		YouMeng.onPause(this, "FastSecondTopUpActivity");
		super.onPause();
	}

	@Override
	protected void onResume() {
		RequestData.getInstance();
		PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "快捷充值验证码");
		YouMeng.onResume(this, "FastSecondTopUpActivity");
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Without cancelling, the timer would keep calling onTick/onFinish on views of a destroyed
		// activity.
		if(countTimer!=null){
			countTimer.cancel();
		}
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text1:
			// Disabled before the network check so a double tap cannot send two code requests. It
			// is enabled again when offline, on a failed reply, in onError, or when
			// the countdown ends.
			getCodeView.setClickable(false);
			if(!NetworkInfoUtil.isAvailable(this)){
				toastLong("请确认网络连接");
				getCodeView.setClickable(true);
				return;
			}
			// Created on first use and reused; it is dismissed by the TopUpCode reply or by
			// onError.
			if(progressDialog==null){
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage(getString(R.string.loading));
			}
			progressDialog.show();
			RequestData.getInstance();
			RequestData.getTopUpCode(FastSecondTopUpActivity.this, money, this);
			break;
		case R.id.bt_next:
			String validCode=confirmMessageInput.getText().toString().trim();
			// topUpCodeInfo is assigned even when the code reply fails, so the non-empty tradeNo
			// is what proves a code was issued.
			if(topUpCodeInfo == null || TextUtils.isEmpty(tradeNo)){
				toastLong("请先获取验证码");
				return;
			}
			// Fewer than six characters after trimming is refused; longer input is sent as is.
			if(validCode.length()<6){
				toastLong("请输入正确的验证码");
				return;
			}
			loadingBar.setVisibility(View.VISIBLE);
			RequestData.getInstance();
			RequestData.getTopUpTrade(this, tradeNo, validCode, this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess(RequestData.Action method, Object obj) {
		switch (method) {
		case TopUpCode:
			if(obj==null||!(obj instanceof TopUpCodeInfo)){
				return;//此处不加，在执行if(topUpCodeInfo.getBody().getResultcode() >= 0)这条语句时会崩溃
			}
			topUpCodeInfo = (TopUpCodeInfo) obj;
			// Any resultcode >= 0 counts as issued: the view stays unclickable until
			// TimeCount.onFinish. Negative codes show resultinfo when present and unlock the view
			// at once.
			if(topUpCodeInfo.getBody().getResultcode() >= 0){
				progressDialog.dismiss();
				tradeNo = topUpCodeInfo.getBody().getTradeNo();
				//开始倒计时
				startCountDown();
			}else {
				if (topUpCodeInfo.getBody().getResultinfo() != null) {
					toastLong(topUpCodeInfo.getBody().getResultinfo());// 获取验证码失败,让用户再次点击获取验证码按钮
				}
				getCodeView.setClickable(true);
				progressDialog.dismiss();// 解除遮罩
			}
			break;
		case UerVerifyInfo:
			if(obj==null||!(obj instanceof UerVerifyInfo)){
				return;//此处不加，在执行verifyInfo.getBody().getResultcode() == 0这条语句时会崩溃
			}
			loadingBar.setVisibility(View.GONE);
			verifyInfo = (UerVerifyInfo) obj;
			// Only resultcode 0 is success here; the mobile comes from getSJH() and is masked the
			// same way as in showTopUpInfo.
			if(verifyInfo != null && verifyInfo.getBody().getResultcode() == 0){
				userMobile = verifyInfo.getBody().getCurrUser().getSJH();
				tipView.setText("请输入手机号"+userMobile.substring(0, 3)+"****"+userMobile.substring(userMobile.length()-4)+"收到的短信验证码");
			}
			else{
				toastLong(verifyInfo.getBody().getResultinfo());
			}
			break;
		case TopUpTrade:
			if(obj==null||!(obj instanceof TopUpTradeInfo)){
				return;//此处不加，在执行topUpTradeInfo.getBody().getResultcode() == 0这条语句时会崩溃
			}
			loadingBar.setVisibility(View.GONE);
			TopUpTradeInfo topUpTradeInfo = (TopUpTradeInfo) obj;
			if(topUpTradeInfo != null && topUpTradeInfo.getBody().getResultcode() == 0){
				Intent intent=new Intent(FastSecondTopUpActivity.this,RegisterSuccessActivity.class);
				intent.putExtra("page", "top_success");
				startActivity(intent);
				// finish() removes this page, so back from the result page does not return to a
				// spent trade.
				finish();
			}
			else{
				//快速充值失败后跳转到结果页面显示失败信息
				if ("T6".equalsIgnoreCase(topUpTradeInfo.getBody().getBusinessErrCode())) {
					toastLong(topUpTradeInfo.getBody().getResultinfo());
				}else {
					Intent intent=new Intent(FastSecondTopUpActivity.this,RegisterSuccessActivity.class);
					intent.putExtra("page", "top_fail");
					intent.putExtra("fail_response", topUpTradeInfo.getBody().getResultinfo());
					startActivity(intent);
					finish();
				}
			}
			break;
		}
	}

	@Override
	public void onError(RequestData.Action method, Object statusCode) {
		// Runs for every action, so any failed request resets the code view, the dialog and the
		// loading bar together.
		getCodeView.setClickable(true);//如果获取验证码失败，就将获取验证码开关打开,让用户在次点击获取验证码
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		loadingBar.setVisibility(View.GONE);
	}
	private void startCountDown(){
		// 60000 ms in 1000 ms steps; onTick shows millisUntilFinished / 1000, e.g. 59400 ms left
		// gives "(59)重新获取".
		countTimer = new TimeCount(60000, 1000);
		countTimer.start();
	}
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getCodeView.setText("获取验证码");
			getCodeView.setTextColor(0xffff7800);
			getCodeView.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Reset to unclickable on each tick, so a re-enable from onError during the countdown
			// lasts at most until the next tick.
			getCodeView.setClickable(false);
			getCodeView.setTextColor(0xff359df5);
			getCodeView.setText("(" + millisUntilFinished / 1000 + ")重新获取");
		}
	}

}
