/*
 * Checks the user's gesture against the pattern stored by UserInfoService, along with a stored
 * count of attempts left. The GestureContentView is built in checking mode with savedPassword and
 * reports checkedSuccess or checkedFail. A success resets the count to 5, then either opens
 * GestureEditActivity (type "change_code") or returns RESULT_OK after a 10 ms timer. Each failure
 * lowers and stores the count and, at 0 or below, shows DialogUtil.Tips with OVERDOSE. The forget
 * link clears stored data and returns Go_Login. The "type" extra decides which title, guide image
 * and links show.
 */
package com.quaretor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.request.RequestData;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.MyLog;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;
import com.quaretor.view.GestureContentView;
import com.quaretor.view.GestureDrawline;
import com.quaretor.view.LockIndicator;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证手势密码图案界面
 */
public class GestureVerifyActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private FrameLayout gestureContainer;// 绘制手势内容容器
	private GestureContentView gestureContentView;// 手势内容视图
	private TextView forgetGestureText;// 忘记手势密码
	private TextView tipText; // 密码错误提示
	/**
	 * Loaded in onCreate before initViews, because the content view receives it when it is
	 * constructed.
	 */
	private String savedPassword;// 之前设置的手势密码
	private LockIndicator lockIndicator;
	/**
	 * Holds the "type" extra; only CHANGE_CODE and VERIFY_CODE change the layout, and other values
	 * leave views as the layout file sets them.
	 */
	private String verifyType;	
	public static final String CHANGE_CODE="change_code";
	public static final String VERIFY_CODE="verifycode";
	private TextView resetText;
	public static final int RESULT_FORGET_CODE=100;
	private RelativeLayout titleLayout;
	private RelativeLayout picLayout;
	private Button gestureButton;
	private TextView userLogo;
	private TextView otherUserText;


	/**
	 * Static, so the name set by one instance carries over to the next; it is only reassigned when
	 * the type is one of the two known values.
	 */
	private static String pageName="验证手势密码";
	/**
	 * Code passed to DialogUtil.Tips when attempts run out; Go_Login is the result returned from
	 * the forget dialog.
	 */
	public static final int OVERDOSE=101;
	public static final int Go_Login=102;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_gesture_verify);
		savedPassword = UserInfoService.getSturePassword(getApplicationContext());
		verifyType=getIntent().getStringExtra("type");
		
		initViews();
		setListeners();
		
		// Shows the count before any draw: 3 shows "3 times left", 0 or less shows the dialog at
		// once, and 5 or more shows nothing.
		int num = UserInfoService.getSturePasswordNum(this);
		if (num<5) {
			if (num<=0) {
				DialogUtil.Tips(this, OVERDOSE);
			}else{
				tipText.setVisibility(View.VISIBLE);
				tipText.setText(Html
						.fromHtml("<font color='#F6AB00'>密码错误，您还可以可输入" + num
								+ "次</font>"));		
				
			}
		}
		
		// Looked up after initViews and setListeners; they are used here and in onClick.
		titleLayout = (RelativeLayout) findViewById(R.id.gesture_verify_title);
		picLayout=(RelativeLayout) findViewById(R.id.rl_gesture_pic);
		
		gestureButton=(Button) findViewById(R.id.btn_gesture);
		gestureButton.setOnClickListener(this);
		
		// The change flow shows the title and guide image, while plain verification hides both.
		if (CHANGE_CODE.equals(verifyType)) {
			pageName="修改手势密码";
			titleLayout.setVisibility(View.VISIBLE);
			setTitleName(pageName);
			OnlyImageBack(this);
			picLayout.setVisibility(View.VISIBLE);
		}else if (VERIFY_CODE.equals(verifyType)){
			titleLayout.setVisibility(View.GONE);
			picLayout.setVisibility(View.GONE);
			pageName="验证手势密码";
		}
	}
	@Override
	protected void onPause() {
		YouMeng.onPause(this,pageName);
		super.onPause();
	}
	@Override
	protected void onResume() {
		// On every resume in the change flow, the forget link, other-user link and logo are hidden
		// and the tip asks for the old pattern.
		if (CHANGE_CODE.equals(verifyType)) {
			RequestData.getInstance();
			PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "修改手势");
			forgetGestureText.setVisibility(View.GONE);
			otherUserText.setVisibility(View.GONE);
			userLogo.setVisibility(View.GONE);
			tipText.setText("请输入原有密码");
		}else{
			RequestData.getInstance();
			PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "手势锁");
		}
		YouMeng.onResume(this,pageName);
		super.onResume();
	}
	/**
	 * 初始化控件
	 */
	private void initViews() {
		userLogo = (TextView) findViewById(R.id.user_logo);
		otherUserText = (TextView) findViewById(R.id.other_user);
		tipText = (TextView) findViewById(R.id.text_tip);
		gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		forgetGestureText = (TextView) findViewById(R.id.text_forget_gesture);
		lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
		resetText = (TextView) findViewById(R.id.text_reset);
		// 初始化一个显示各种状态的ViewGroup
		gestureContentView = new GestureContentView(this, true, savedPassword,
				new  GestureDrawline.GestureCallBack() {

					@Override
					public void onGestureCodeInput(String inputCode,boolean flag) {
						MyLog.i("JM", "校验手势锁"); 
						// In checking mode the result comes through checkedSuccess or checkedFail;
						// this callback only updates the indicator.
						if (flag) {
							drawPath(inputCode);
						}
						
					}

					@Override
					public void checkedSuccess() {
						//手势正确，清除之前的线
						gestureContentView.clearDrawlineState(0L);
						//把次数重置为5次
						UserInfoService.saveSturePasswordNum(GestureVerifyActivity.this, 5);
						
						//如果是手势修改，跳到新的手势设置界面
						if (CHANGE_CODE.equals(verifyType)) {
							// Passes CHANGE_CODE on, so the edit screen shows its reset link.
							Intent intent=new Intent(GestureVerifyActivity.this, GestureEditActivity.class);
							intent.putExtra("type", CHANGE_CODE);
							startActivity(intent);
							setResult(RESULT_OK);
							finish();
							
						}else{
							tipText.setText("手势正确，登录成功");
							
							// The task runs on the timer's thread after 10 ms; cancelling inside
							// it ends the timer after this single run.
							final Timer timer = new Timer();
							TimerTask task = new TimerTask() {

								@Override
								public void run() {
									timer.cancel();
									setResult(RESULT_OK);
									finish();

								}
							};
							timer.schedule(task, 10);// 延迟10ms
						}
						
					}

					@Override
					public void checkedFail() {
						// 延迟清除绘制的线
						gestureContentView.clearDrawlineState(130L);
						//手势错误，次数--
						int num = UserInfoService.getSturePasswordNum(GestureVerifyActivity.this);
						//保存剩余次数
						UserInfoService.saveSturePasswordNum(GestureVerifyActivity.this, --num);
						//次数用完，弹出提示
						if (num<=0) {
							DialogUtil.Tips(GestureVerifyActivity.this, OVERDOSE);
						}
						tipText.setVisibility(View.VISIBLE);
						tipText.setText(Html
								.fromHtml("<font color='#F6AB00'>密码错误，您还可以可输入" + num
										+ "次</font>"));

						// 左右移动动画
						Animation shakeAnimation = AnimationUtils.loadAnimation(
								GestureVerifyActivity.this, R.anim.shake);
						tipText.startAnimation(shakeAnimation);
					}
				});

		// 设置手势解锁显示到哪个布局里面
		gestureContentView.setParentView(gestureContainer);

	}

	private void drawPath(String inputCode) {
		lockIndicator.setPath(inputCode);
	}


	/**
	 * 设置监听器
	 */
	private void setListeners() {
		resetText.setOnClickListener(this);
		
		// The change flow turns the forget text into a non-clickable label; plain verification
		// hides the reset link and wires up the forget link.
		if (CHANGE_CODE.equals(verifyType)) {
			forgetGestureText.setText(getString(R.string.gesture_old_forget_code));
			forgetGestureText.setClickable(false);
		}else	if (VERIFY_CODE.equals(verifyType)) {
			// INVISIBLE keeps the link's space in the layout.
			resetText.setVisibility(View.INVISIBLE);
			forgetGestureText.setText(getString(R.string.gesture_forget_code));
			forgetGestureText.setOnClickListener(this);
		}
		// The other-user link is wired for every type.
		otherUserText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_reset:// 重设手势密码
			finish();			
			break;

		case R.id.text_forget_gesture:// 忘记手势密码
			showForgetDialog();
			break;
		case R.id.other_user: //切换其它账户
			// Opens login without finishing this page.
			Intent   intent=new Intent(this, LoginActivity.class);
			startActivity(intent);
			//跳到登录注册页面
			break;
		case R.id.btn_gesture://收起 引导页
			
			// Hides the title and guide image.
			titleLayout.setVisibility(View.GONE);
			picLayout.setVisibility(View.GONE);
			
			break;
		default:
			break;
		}
	}

	/**
	 * 忘记手势密码显示Dialog
	 */
	protected void showForgetDialog() {
		AlertDialog.Builder builer = new AlertDialog.Builder(this);
		// Not cancelable, so the user must pick one of the two buttons.
		builer.setCancelable(false);
		builer.setMessage("忘记手势密码，请重新登录");
		builer.setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				
				// Stored data is cleared before the Go_Login result is returned to the caller.
				UserInfoService.clearSpData(GestureVerifyActivity.this);
				
				setResult(Go_Login);//清除缓存，返回重新登录的结果
				finish();

				dialog.dismiss();

			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builer.create();
		dialog.show();

	}



}
