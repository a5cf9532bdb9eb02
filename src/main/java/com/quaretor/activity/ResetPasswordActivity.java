/*
 * Change-password screen. It collects the old password, the new password twice and an image
 * captcha, checks them locally, then sends them through RequestData.resetPassword with this
 * activity as listener. A successful response opens a dialog that clears stored user data, closes
 * other screens except HomeActivity, and opens LoginActivity2 with the phone number prefilled. A
 * failed response shows the server message and loads a new captcha image.
 */
package com.quaretor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.quaretor.R;
import com.quaretor.modal.ResetPasswordInfo;
import com.quaretor.request.MyImageLoader;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestData.Action;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.ActivityManager;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

/**
 * 修改密码界面
 */
public class ResetPasswordActivity extends BaseFragmentActivity
		implements
			View.OnClickListener,
			RequestListener {

	private EditText originalPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private EditText verifyCodeEdit;
	private ImageView verifyImage;
	private Button nextButton;
	private String originalPassword;
	private String newPassword;
	private String confirmPassword;
	private String verifyCode;
	/**
	 * Read from the "UserPhoneNum" extra in onCreate. It is used only to prefill the login screen
	 * after a successful change.
	 */
	String phoneNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_resetpassword);
		setTitleName(getResources().getString(R.string.resetpassword));
		OnlyImageBack(this);
		initViews();
		phoneNum = getIntent().getExtras().getString("UserPhoneNum");
	}

	@Override
	protected void onPause() {
		YouMeng.onPause(this, "修改密码");
		super.onPause();
	};

	@Override
	protected void onResume() {
		RequestData.getInstance();
		PhoneMessageUtil.PushPhoneMessage(this, Action.PageTag, "修改密码");
		YouMeng.onResume(this, "修改密码");
		super.onResume();
	}

	private void initViews() {
		originalPasswordEdit = (EditText) findViewById(R.id.original_password);
		newPasswordEdit = (EditText) findViewById(R.id.now_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.again_password);
		verifyCodeEdit = (EditText) findViewById(R.id.Registe_image_Verify_edi);
		verifyImage = (ImageView) findViewById(R.id.Registe_image_Verify);
		nextButton = (Button) findViewById(R.id.Reset_bt_next);
		nextButton.setOnClickListener(this);
		verifyImage.setOnClickListener(this);
		// Loads the captcha image from CommonUtil.getVerifyUrl, passing loadingpw for both image
		// resource arguments.
		MyImageLoader.getInstance(this).display(verifyImage,
				R.mipmap.loadingpw, R.mipmap.loadingpw,
				CommonUtil.getVerifyUrl(this), 98, 40, false);
	}

	public void onClick(View view) {
		switch (view.getId()) {
			// Tapping the captcha image fetches a fresh one from the same URL.
			case R.id.Registe_image_Verify :
				MyImageLoader.getInstance(this).display(verifyImage,
						R.mipmap.loadingpw, R.mipmap.loadingpw,
						CommonUtil.getVerifyUrl(this), 98, 40, false);
				break;
			case R.id.Reset_bt_next :
				// The old password and the captcha are trimmed. The new password and its
				// confirmation are kept raw so that spaces in them can be caught below. Checks run
				// in order, and only the first failing one shows a toast.
				originalPassword = originalPasswordEdit.getText().toString()
						.trim();
				newPassword = newPasswordEdit.getText().toString();
				confirmPassword = confirmPasswordEdit.getText().toString();
				verifyCode = verifyCodeEdit.getText().toString().trim();
				if (originalPassword.trim().length() == 0) {
					toastLong("请输入原密码");
				} else if (newPassword.trim().length() == 0) {
					toastLong("请输入新密码");
				} else if (confirmPassword.length() == 0) {
					toastLong("请再次输入新密码");
				} else if (newPassword.contains(" ")
						|| confirmPassword.contains(" ")) {
					toastLong("新密码,不要含有空白字符");
				} else if (!newPassword.equals(confirmPassword)) {
					toastLong("两次密码不一致");
				} else if (newPassword.trim().length() < 8) {
					toastLong("新密码最少为8位");
				} else if (confirmPassword.trim().length() > 16) {
					toastLong("新密码最多为16位");
				} else if (!CommonUtil.isPassword(confirmPassword)) {
					toastLong("新密码需包含字母和数字");
				} else if (verifyCode.length() < 4) {
					toastLong("请输入图片验证码");
				} else {
					if (!NetworkInfoUtil.isAvailable(this)) {
						toastLong("请确认网络已连接");
					} else {
						RequestData.getInstance();
						// Values are trimmed again before sending. Because spaces were already
						// rejected, the new password reaches the server as typed apart from edge
						// whitespace.
						RequestData.resetPassword(this,
								originalPassword.trim(),
								newPassword.trim(), verifyCode.trim(), this);
					}
				}
				break;
		}
	}

	@Override
	public void onSuccess(Action method, Object object) {
		// Only the RESETPassword action is handled; responses for other actions are ignored.
		switch (method) {
			case RESETPassword :
				if (object != null && object instanceof ResetPasswordInfo) {
					ResetPasswordInfo ripi = (ResetPasswordInfo) object;
					if (ripi.getBody().getResultcode() == 0) {
						dialog();
					} else {
						// After a failed attempt a new captcha image is loaded, so the user
						// retries with a fresh code alongside the server's message.
						MyImageLoader.getInstance(this).display(verifyImage,
								R.mipmap.loadingpw, R.mipmap.loadingpw,
								CommonUtil.getVerifyUrl(this), 98, 40, false);
						toastLong(ripi.getBody().getResultinfo());
					}
				}
				break;
		}
	}

	/**
	 * Request errors are ignored, and the user stays on the form.
	 */
	@Override
	public void onError(Action method, Object object) {
	}

	public void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("修改成功,请重新登录");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Runs in this order: clear stored user data, finish this screen, close other
				// tracked activities except HomeActivity, then open the login screen with the
				// phone number prefilled.
				UserInfoService.clearSpData(ResetPasswordActivity.this);
				finish();
				ActivityManager.getInstance()
						.closeActivitysNoName("HomeActivity");
				Intent intent = new Intent(ResetPasswordActivity.this,
						LoginActivity2.class);
				intent.putExtra("UserPhoneNum", phoneNum);
				startActivity(intent);
				dialog.dismiss();
			}
		});
		AlertDialog loadDialog = builder.create();
		// Touches outside the dialog do not close it.
		loadDialog.setCanceledOnTouchOutside(false);
		loadDialog.show();
	}
}
