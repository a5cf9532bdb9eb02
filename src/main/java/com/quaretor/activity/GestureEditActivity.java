/*
 * Sets a new gesture lock pattern by asking for the same pattern twice. A GestureContentView
 * reports each finished draw to the callback. The first valid draw (at least 4 characters) is kept
 * in firstPattern, and the second must equal it; otherwise the screen goes back to asking for a
 * first draw. On a match, resultHandler waits 800 ms, then saves the pattern through
 * UserInfoService, turns the gesture lock on, closes activities depending on the "bizUpgrade"
 * extra, and starts HomeActivity if none is registered.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.request.RequestData;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.ActivityManager;
import com.quaretor.util.MyLog;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;
import com.quaretor.view.GestureContentView;
import com.quaretor.view.GestureDrawline;
import com.quaretor.view.LockIndicator;

/**
 * 手势密码设置界面
 */
public class GestureEditActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	/** 绘制手势内容容器 */
	private FrameLayout gestureContainer;
	/**
	 * Built with false and an empty string, unlike the verify screen, and its checkedSuccess and
	 * checkedFail callbacks are left empty here.
	 */
	private GestureContentView gestureContentView;
	/** 重新设置按钮 */
	private TextView resetText;
	/** 提示步骤 */
	private TextView tipText;
	private String type;
	private LockIndicator lockIndicator;
	
	/**
	 * True while waiting for the first draw. It becomes false after a valid first draw and true
	 * again after a mismatch.
	 */
	private boolean isFirstInput = true;
	/** 用户第一次输入的密码 */
	private String firstPattern = null;
	/**
	 * Set only when the second draw matches; resultHandler saves it.
	 */
	private String gesturePassword = "";
	
	private String bizUpgrade;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_gesture_edit);
		// Must be read before initViews, which uses it to decide whether the reset link is shown.
		type=getIntent().getStringExtra("type");
		initViews();
		setListeners();
		// Read after initViews, but it is only used later by resultHandler, so this order is fine.
		bizUpgrade=getIntent().getStringExtra("bizUpgrade");
		
	}
	

	@Override
	protected void onPause() {
		YouMeng.onPause(this,"设置手势密码");
		super.onPause();
	}
	@Override
	protected void onResume() {
		RequestData.getInstance();
		PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "手势锁");
		YouMeng.onResume(this,"设置手势密码");
		super.onResume();
	}
	private void initViews() {
		resetText = (TextView) findViewById(R.id.text_reset);
		lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
		tipText = (TextView) findViewById(R.id.text_tip);
		gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		
		if (type!=null&&type.equals("change_code")) {
			resetText.setVisibility(View.VISIBLE);
		}

		// 初始化一个显示各种状态的ViewGroup
		gestureContentView = new GestureContentView(this, false, "",
				new  GestureDrawline.GestureCallBack() {

					@Override
					public void onGestureCodeInput(String inputCode,boolean flag) {

						MyLog.i("JM", "设置手势锁"); 
						
						// When flag is true, only the small indicator is updated; the pattern
						// checks below run only when flag is false.
						if (flag)
							drawPath(inputCode);
							else{
								// For example, "123" is rejected here and isFirstInput is left as
								// it was, so the user stays on the same step.
								if (!isValidPattern(inputCode)) {
									tipText.setText(Html
											.fromHtml("<font color='#F6AB00'>最少链接4个点, 请重新输入</font>"));
									gestureContentView.clearDrawlineState(0L);
									return;
								}
								
							if (isFirstInput) {
								// 第一次记录密码
								firstPattern = inputCode;
								// 绘制直线
								drawPath(inputCode);
								// Clears the drawing right away so the second draw starts blank,
								// while the indicator keeps showing the first pattern.
								gestureContentView.clearDrawlineState(0L);
								// 修改提示文本
								tipText.setText(getString(R.string.gesture_setup_pattern_again));
							}else {
								// Exact string comparison with the first draw.
								if (inputCode.equals(firstPattern)) {
									//2次输入的手势一样，保存
									// 用户输入成功
									tipText.setText("手势密码设置成功");
									gesturePassword = inputCode;
									// The 800 ms delay lets the success text show before the
									// handler closes the page.
									resultHandler.sendEmptyMessageDelayed(0, 800);//保存手势密码，800毫秒后，关闭页面
								}else{
									//2次输入的手势不一样，重新输入
									// 错误提示 
									tipText.setText(Html
											.fromHtml("<font color='#F6AB00'>与上一次绘制不一致，请重新绘制</font>"));
									// 左右移动动画
									Animation shakeAnimation = AnimationUtils
											.loadAnimation(GestureEditActivity.this,
													R.anim.shake);
									// On a mismatch firstPattern is kept, but the next valid draw
									// overwrites it because isFirstInput goes back to true.
									tipText.startAnimation(shakeAnimation);
									// 保持绘制的线，1.3秒后清除
									gestureContentView.clearDrawlineState(1300L);
									//更换手势输入的提示语
									isFirstInput = true;
									//2次输入的手势不一样，需要再重绘路线
									drawPath("");
									// Returning here skips the line below, which would otherwise
									// mark the first input as done.
									return;
								}
								
							}
							// Reached after a valid first draw or after a match.
							isFirstInput = false;
						}
						
					}

					@Override
					public void checkedSuccess() {

					}

					@Override
					public void checkedFail() {

					}
				});

		// 设置手势解锁显示到哪个布局里面
		gestureContentView.setParentView(gestureContainer);
		// 绘制路径
		drawPath("");
		
	}


	//发送保存手势密码结果的消息
	private Handler resultHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// finish() does not stop this method, so the saving and navigation below still run
			// after it.
			gestureContentView.clearDrawlineState(0L);
			finish();
			//保存手势密码到本地
			UserInfoService.saveSturePassword(GestureEditActivity.this, gesturePassword);
			//设置手势锁密码开启状态
			UserInfoService.setGesturePasswordStatus(GestureEditActivity.this, true);
			// With no or empty bizUpgrade, closeActivitysNoName("HomeActivity") is called;
			// otherwise closeActivity("HomeActivity") is called.
			if (bizUpgrade == null ||("").equals(bizUpgrade)) {
				ActivityManager.getInstance().closeActivitysNoName("HomeActivity");
			}else{
				ActivityManager.getInstance().closeActivity("HomeActivity");
				
			}
			// HomeActivity is started, carrying bizUpgrade, only when ActivityManager no longer
			// holds one.
			if (ActivityManager.getInstance().getActivity("HomeActivity") == null) {
				startActivity(new Intent(GestureEditActivity.this,HomeActivity.class).putExtra("bizUpgrade", bizUpgrade));
			}
			
		}

	};
	
	
	
	
	/**
	 * 设置监听器
	 */
	private void setListeners() {
		resetText.setOnClickListener(this);
		
	}

	/**
	 * Passing "" clears the indicator path.
	 */
	private void drawPath(String inputCode2) {
		lockIndicator.setPath(inputCode2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_reset:// 重设手势密码
			// Reset only closes this page.
			finish();
			
			break;

		default:
			break;
		}

	}


	/**
	 * 输入的密码不能为小于4位
	 * 
	 * @param inputPassword
	 *            用户输入的新密码
	 */
	private boolean isValidPattern(String inputPassword) {
		// Counts the characters of the code string: null, "" or "123" fail, and "1234" passes.
		if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
			return false;
		}
		return true;
	}

}
