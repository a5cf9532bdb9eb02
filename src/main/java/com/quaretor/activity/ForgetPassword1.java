/*
 * First step of resetting a forgotten login password. The user enters a mobile number and the
 * picture captcha to request an SMS code, then enters that code and continues to
 * ForgetPasswordReset with the number, code and captcha. The captcha image loads from
 * CommonUtil.getVerifyUrl on start, on tap, and after a failed code request. A Handler that
 * reposts MSG_GETCODE every second locks the get-code view for 60 seconds after a successful
 * request. A static flag checked in onResume lets this page close itself.
 */
package com.quaretor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.FindLoginPasswordInfo;
import com.quaretor.modal.FindVerifyCodeInfo;
import com.quaretor.request.MyImageLoader;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

public class ForgetPassword1 extends BaseFragmentActivity implements
		View.OnClickListener,RequestListener {
	/**
	 * Being static, the value outlives this instance: once true, every later instance finishes at
	 * onResume until something sets it back to false.
	 */
	public static boolean isCloseCurrentPage;
	private EditText phoneInput;
	private TextView getPhoneCodeView;
	private EditText passwordInput;
	private EditText passwordAgainInput;
	private EditText phoneCodeInput;
	private Button nextButton;
	private EditText verifyCodeInput;
	private ImageView verifyImage;// 图形验证码
	
	private Handler countdownHandler;// 定时
	/**
	 * Counts 60 down to 0 and is reset to 60 when it runs out, so the next request gets a full
	 * countdown.
	 */
	private int countdownSeconds = 60;
	private long countdownInterval = 1000;
	public long getCodeTime;
	private FindLoginPasswordInfo findPasswordInfo;// 重设密码
	private String phoneNumber;
	private String password;
	private String passwordAgain;
	private String pictureCode;
	public static final int MSG_GETCODE = 1;
	private ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_forgetpassword1);
		setTitleName(getResources().getString(R.string.forget_password));
		
		OnlyImageBack(ForgetPassword1.this);
		initViews();
		// Each message with seconds left shows the label, keeps the view locked, posts the next
		// message 1000 ms later and decrements. So the labels run from "60秒后重新获取" to 1, and the
		// message at 0 restores the text and clickability.
		countdownHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (countdownSeconds > 0) {
					getPhoneCodeView.setClickable(false);
					getPhoneCodeView.setText(countdownSeconds + "秒后重新获取");
					countdownHandler.sendEmptyMessageDelayed(MSG_GETCODE,countdownInterval);
					countdownSeconds--;
				} else {
					getPhoneCodeView.setText(getString(R.string.getphonecode));
					getPhoneCodeView.setClickable(true);
					countdownHandler.removeMessages(MSG_GETCODE);
					countdownSeconds = 60;
				}
			}
		};
		
	}
	@Override
	protected void onPause() {
		YouMeng.onPause(this, "忘记密码");
		super.onPause();
	}

	@Override
	protected void onResume() {
		RequestData.getInstance();
		PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "忘记密码");
		YouMeng.onResume(this, "忘记密码");
		
		// Finishes before super.onResume, so the page closes as soon as it comes back to the
		// front.
		if(isCloseCurrentPage){
			finish();
		}
		super.onResume();
	}
	private void initViews() {
		verifyImage = (ImageView) findViewById(R.id.image_Verify);
		phoneInput=(EditText)findViewById(R.id.et_phoneNumber);
		verifyCodeInput = (EditText) findViewById(R.id.image_Verify_edi);
		phoneCodeInput=(EditText)findViewById(R.id.et_phoneCode);
		passwordInput=(EditText)findViewById(R.id.et_password);
		passwordAgainInput=(EditText)findViewById(R.id.et_password_again);
		getPhoneCodeView = (TextView) findViewById(R.id.tv_getPhoneCode);
		nextButton=(Button)findViewById(R.id.bt_next);
		getPhoneCodeView.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		verifyImage.setOnClickListener(this);
		MyImageLoader.getInstance(this).display(verifyImage, R.mipmap.loadingpw, R.mipmap.loadingpw, CommonUtil.getVerifyUrl(this), 98, 40,false);
		
		// The title bar is given a white background and the back icon is replaced by the close
		// icon.
		RelativeLayout title = (RelativeLayout) findViewById(R.id.title);
		title.setBackgroundColor(0xffffffff);
		
		TextView tv_back = (TextView) title.findViewById(R.id.tv_back);
		Drawable drawableLeft = getResources().getDrawable(
				R.mipmap.closepage);
		tv_back.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,
				null, null, null);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_getPhoneCode:
            phoneNumber = phoneInput.getText().toString().trim();
            pictureCode = verifyCodeInput.getText().toString().trim();
			// The mobile format is checked first, then the captcha needs at least four characters;
			// the network is checked only after the dialog shows, which is then dismissed at once
			// when offline.
			if(!CommonUtil.isMobileNO(phoneNumber)){
				toastLong("请输入正确的手机号码");
				return;
			}else if(pictureCode.length()<4){
				toastLong("您输入的图形有误，请重新输入");
				return;
			}else{
				if(progressDialog==null){
					progressDialog = new ProgressDialog(this);
					progressDialog.setMessage(getString(R.string.loading));
				}
				progressDialog.show();
				if(!NetworkInfoUtil.isAvailable(this)){
					progressDialog.dismiss();
					toastLong("请确认网络已连接");
				}else{
					RequestData.getInstance();
					RequestData.getsendFindVerifyCode(this, pictureCode,phoneNumber, this);
				}
			}
			break;
		case R.id.bt_next://点击确认，跳转至重置密码页面
            password=passwordInput.getText().toString().trim();
            passwordAgain=passwordAgainInput.getText().toString().trim();
			// Only the number and SMS code must be non-empty here; pic_number carries pictureCode
			// from the last get-code tap, so it is null if no code was requested.
			if(phoneInput.getText().toString().trim().equals("")){
				toastLong("请输入正确的手机号码");
				return;
			}else if(phoneCodeInput.getText().toString().trim().equals("")){
				toastLong("请输入验证码");
				return;
			}else{
				Intent intent=new Intent();
				intent.putExtra("pic_number", pictureCode);
                intent.putExtra("phoneNumber", phoneInput.getText().toString());
                intent.putExtra("input_phoneCode", phoneCodeInput.getText().toString());
                intent.setClass(ForgetPassword1.this, ForgetPasswordReset.class);
				startActivity(intent);
			}
			break;
		case R.id.image_Verify:// 刷新验证码
			MyImageLoader.getInstance(this).display(verifyImage,
					R.mipmap.loadingpw, R.mipmap.loadingpw,
					CommonUtil.getVerifyUrl(this), 98, 40, false);
			break;
		}
	}
	@Override
	public void onSuccess(RequestData.Action Method, Object obj) {
		switch (Method) {
		case FindVerifyCodeInfo: // 获取短信验证码
			if (obj != null && obj instanceof FindVerifyCodeInfo) {
				FindVerifyCodeInfo verifyCodeInfo = (FindVerifyCodeInfo) obj;// 状态码
				// resultcode >= 0 starts the countdown with one immediate message. -1 always
				// toasts, clears the captcha and reloads it. Other negative codes do that only
				// when resultinfo is not null.
				if (verifyCodeInfo.getBody().getResultcode() >= 0) {
					progressDialog.dismiss();
					countdownHandler.sendEmptyMessage(MSG_GETCODE);
					getCodeTime = System.currentTimeMillis();
				} else if (verifyCodeInfo.getBody().getResultcode() == -1) {
					progressDialog.dismiss();
					toastLong(verifyCodeInfo.getBody().getResultinfo());
					verifyCodeInput.getText().clear();
					MyImageLoader.getInstance(this).display(verifyImage,R.mipmap.loadingpw, R.mipmap.loadingpw,CommonUtil.getVerifyUrl(this), 98, 40, false);
				} else {
					progressDialog.dismiss();
					if (verifyCodeInfo.getBody().getResultinfo() != null) {
						toastLong(verifyCodeInfo.getBody().getResultinfo());
						verifyCodeInput.getText().clear();
						MyImageLoader.getInstance(this).display(verifyImage,R.mipmap.loadingpw, R.mipmap.loadingpw,CommonUtil.getVerifyUrl(this), 98, 40, false);
					}
				}
			}
			break;
		case FindLoginPassword: // 重设密码
			if (obj != null && obj instanceof FindLoginPasswordInfo) {
				findPasswordInfo = (FindLoginPasswordInfo) obj;
				// Only resultcode 0 counts as a successful reset; it toasts and closes the page.
				if (findPasswordInfo.getBody().getResultcode() == 0) {
					toastLong("重置成功");
					finish();
				} else {
					toastLong(findPasswordInfo.getBody().getResultinfo());
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onError(RequestData.Action Method, Object statusCode) {
		// The dialog exists only after the first validated get-code tap, hence the null check.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		toastLong("请求失败，请稍后重试");
	}
}
