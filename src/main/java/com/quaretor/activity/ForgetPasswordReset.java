/*
 * Final step of login-password recovery. It takes the picture code, phone number and SMS code
 * passed in the launching intent and checks the new password the user types. It then sends all
 * four through RequestData.findLoginPassword, with this activity as the listener. The reply
 * arrives in onSuccess: a result code of 0 sets ForgetPassword1.isCloseCurrentPage to true and
 * finishes the page, and any other code sets it false and shows the server's message.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.FindLoginPasswordInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

/**
 * 找回登录密码(新的登录密码输入)
 */
public class ForgetPasswordReset extends BaseFragmentActivity implements View.OnClickListener, RequestListener {

	private EditText passwordInput;
	private Button nextButton;
	private String newPassword;//要设置的新密码
	private FindLoginPasswordInfo findPasswordInfo;
	/**
	 * Filled from intent extras in onCreate and sent back unchanged, except that the phone number
	 * and code are trimmed in the request call.
	 */
	private String picNumber;
	private String phoneNumber; 
	private String phoneCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password_reset);
		OnlyImageBack(this);
		
		Intent intent=getIntent();
		// These extra keys must match the ones the earlier recovery step puts into the intent.
		picNumber=intent.getStringExtra("pic_number");
		phoneNumber=intent.getStringExtra("phoneNumber");
		phoneCode=intent.getStringExtra("input_phoneCode");
		
		// Must run after setContentView, because initViews looks up views in that layout.
		initViews();
	}
	
	@Override
	protected void onPause() {
		YouMeng.onPause(this,"忘记密码-密码重置");
		super.onPause();
	}
	@Override
	protected void onResume() {
		RequestData.getInstance();
		PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "忘记密码-密码重置");
		YouMeng.onResume(this,"忘记密码-密码重置");
		super.onResume();
	}
	private void initViews() {
		passwordInput = (EditText) findViewById(R.id.et_password);
		nextButton = (Button) findViewById(R.id.bt_next);
		
		RelativeLayout title= (RelativeLayout) findViewById(R.id.title);
		title.setBackgroundColor(Color.WHITE);
		
		TextView tv_back= (TextView) title.findViewById(R.id.tv_back);
		// Swaps the title's back icon for a close icon.
		Drawable drawableLeft = getResources().getDrawable(R.mipmap.closepage);
		tv_back.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null); //设置左图标

		
		setListeners();
	}

	private void setListeners() {
		nextButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_next://确定
				// Trimming first drops leading and trailing spaces, so only inner spaces reach the
				// whitespace check below.
				newPassword = passwordInput.getText().toString().trim();
				
				// The checks run in order and the first failure shows its own message and stops;
				// for example "abc 12345" is rejected for the space before its length is looked
				// at.
				if (newPassword.equals("")) {
					toastLong("请设置新密码");
					return;
				}
				if (newPassword.contains(" ")) {
					toastLong("新密码,不要含有空白字符");
					return;
				}
				// Accepted length is 8 to 16 inclusive: "abcd1234" (8) passes, while a
				// 17-character entry fails the next check.
				if (newPassword.length() < 8) {   
				 	toastLong("新密码最少为8位");
				    return;
				}
				if (newPassword.length() > 16) {
					toastLong("新密码最多为16位");
					return;
				}
				// The last content rule is delegated to CommonUtil.isPassword; its message tells
				// the user that letters and digits are required.
				if (!CommonUtil.isPassword(newPassword)) {
					toastLong("新密码需包含字母和数字");
					return;
				}
				// The network is checked only after the input passes, so input errors still show
				// while offline.
				if (!NetworkInfoUtil.isAvailable(this)) {
					DialogUtil.noNetwork(this, false);
					return;
				}
				//重置登录密码请求
				RequestData.getInstance().findLoginPassword(this, picNumber, phoneNumber.trim(), phoneCode.trim(), newPassword, this); 
			break;
		default:
			break;
		}

	}

	@Override
	public void onSuccess(RequestData.Action method, Object obj) {
		switch (method) {
		case FindLoginPassword:
			// Replies are routed by Action, and only a FindLoginPasswordInfo body is acted on.
			if (obj != null && obj instanceof FindLoginPasswordInfo) {
				findPasswordInfo = (FindLoginPasswordInfo) obj;

				if (findPasswordInfo.getBody().getResultcode() == 0) {
					toastLong("重置成功");
					// Static flag on ForgetPassword1, set true only on a successful reset and
					// false on a rejected one.
					ForgetPassword1.isCloseCurrentPage = true; 
					finish();
				}else{
					ForgetPassword1.isCloseCurrentPage = false; 
					toastLong(findPasswordInfo.getBody().getResultinfo());
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Left empty, so a failed request leaves the page as it is with no message.
	 */
	@Override
	public void onError(RequestData.Action method, Object obj) {
		
	}


}
