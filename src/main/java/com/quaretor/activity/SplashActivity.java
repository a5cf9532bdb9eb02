/*
 * Launch screen. Each start goes fullscreen, saves a fresh UUID and UID and reports the app start.
 * Each resume asks for the platform upgrade status if a network is available. A response with
 * result code 0 starts PrepareTask, which waits 800 ms off the main thread and then routes the
 * user. A first start goes to NavigationActivity. With the gesture password off, stored user data
 * is cleared and HomeActivity follows. With it on, the bizUpgrade value picks
 * GestureVerifyActivity (request 1 or 2) or HomeActivity. onActivityResult turns the gesture
 * screen's result into a HomeActivity launch or a finish, and upgradeInfo is shared by the
 * response handler, the task and request 2.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.quaretor.R;
import com.quaretor.modal.PlatformUpgradeInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestData.Action;
import com.quaretor.request.RequestListener;
import com.quaretor.service.ConfigService;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class SplashActivity extends BaseFragmentActivity
		implements
			RequestListener {

	/** 用户首次启动，将跳转到导航页 **/
	private boolean firstStart;
	/**
	 * Set in onSuccess. It is read later by PrepareTask and by request code 2 in onActivityResult,
	 * so both depend on a successful response having arrived first.
	 */
	private PlatformUpgradeInfo upgradeInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置全屏
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);
		// Turns off Umeng's automatic per-activity duration tracking.
		MobclickAgent.openActivityDurationTrack(false);
		// Read once here; PrepareTask uses it to choose between the navigation pages and the
		// normal routes.
		firstStart = ConfigService.isFirstStart(this);

		// 每次启动保存新的UUID
		UserInfoService.saveUUID(this, UUID.randomUUID().toString()
				.replace("-", ""));

		// UID增加4位随机数
		Random rand = new Random();
		StringBuilder builder = new StringBuilder();
		// nextInt(9) yields 0 to 8, so each of the four digits is between 0 and 8. For a clock
		// value M the UID becomes "androidapp", then M's digits, then something like "3807".
		for (int i = 0; i < 4; i++) {
			int tmp1 = rand.nextInt(9);
			builder.append(String.valueOf(tmp1));
		}
		UserInfoService.saveUID(this, "androidapp"
				+ System.currentTimeMillis() + builder.toString());
		RequestData.getInstance();
		// 上报应用启动信息
		PhoneMessageUtil.PushPhoneMessage(this, Action.AppStart, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		YouMeng.onResume(this, "欢迎页面");
		// This runs on every resume, not only the first, so each return to this screen sends the
		// upgrade request again. With no network, DialogUtil.noNetwork is shown instead.
		if (!NetworkInfoUtil.isAvailable(this)) {
			DialogUtil.noNetwork(this, true);
		} else {
			RequestData.getPlatformUpgrade(this, this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		YouMeng.onPause(this, "欢迎页面");
	}

	@Override
	public void onSuccess(Action method, Object object) {
		switch (method) {
			case PlatformUpgrade :
				if (object != null && object instanceof PlatformUpgradeInfo) {
					upgradeInfo = (PlatformUpgradeInfo) object;
					// Any nonzero result code does nothing, and the splash screen stays where it
					// is.
					if (upgradeInfo.getBody().getResultcode() == 0) {
						// THREAD_POOL_EXECUTOR lets the delay run in parallel instead of queuing
						// behind other AsyncTasks on the default serial executor.
						new PrepareTask()
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}
				break;
		}
	}

	@Override
	public void onError(Action method, Object object) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Request 1 comes from the gesture check started when bizUpgrade is "0" or empty. A
			// success, forgot-code or OVERDOSE result goes home; Go_Login goes home with type
			// "go_login". Any other result closes the splash.
			case 1 : {
				if (resultCode == GestureVerifyActivity.RESULT_FORGET_CODE || resultCode == RESULT_OK) {
					startActivity(new Intent(this, HomeActivity.class));
					finish();
				} else if (resultCode == GestureVerifyActivity.OVERDOSE) {
					startActivity(new Intent(this, HomeActivity.class));
					finish();
				} else if (resultCode == GestureVerifyActivity.Go_Login) {
					Intent intentHome = new Intent(this, HomeActivity.class);
					intentHome.putExtra("type", "go_login");
					startActivity(intentHome);
					finish();
				} else {
					finish();
				}
			}
				break;
			case 2 : {
				// Request 2 comes from the gesture check for other bizUpgrade values, and it
				// passes that value on to HomeActivity. Any other result leaves the splash screen
				// open.
				if (resultCode == GestureVerifyActivity.RESULT_FORGET_CODE || resultCode == RESULT_OK) {
					// 跳转首页
					startActivity(new Intent(SplashActivity.this,
							HomeActivity.class)
							.putExtra("bizUpgrade",
									upgradeInfo.getBody().getBizUpgrade()));
					finish();
				}
			}
				break;
			// An unknown request code closes the splash.
			default :
				finish();
				break;
		}

	}

	/**
	 * Sleeps 800 ms on a pool thread. onPostExecute then runs the routing on the UI thread.
	 */
	private class PrepareTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... voids) {
			try {
				Thread.sleep(800L);
			} catch (InterruptedException interruptedException) {
				interruptedException.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// 是否第一次启动，如果是，显示导航页
			if (firstStart) {
				// A null or empty bizUpgrade sends "10" as the extra and saves "". Any other value
				// is both saved and passed on, so a first start with bizUpgrade "1" opens the
				// navigation pages with "1".
				UserInfoService.savePlatformUpgrade(SplashActivity.this,
						upgradeInfo.getBody().getBizUpgrade());
				Intent intent = new Intent(SplashActivity.this,
						NavigationActivity.class);
				if (upgradeInfo.getBody().getBizUpgrade() != null
						&& !"".equals(upgradeInfo.getBody().getBizUpgrade())) {
					UserInfoService.savePlatformUpgrade(SplashActivity.this,
							upgradeInfo.getBody().getBizUpgrade());
					intent.putExtra("bizUpgrade",
							upgradeInfo.getBody().getBizUpgrade());
				} else {
					intent.putExtra("bizUpgrade", "10");
					UserInfoService.savePlatformUpgrade(SplashActivity.this,
							"");
				}
				startActivity(intent);
				finish();
			} else {
				// 手势密码没有开启
				if (!UserInfoService.getGesturePasswordStatus(SplashActivity.this)) {
					// With the gesture password off, the stored user data is cleared before going
					// home.
					UserInfoService.clearSpData(SplashActivity.this);
					final Intent intent = new Intent(SplashActivity.this,
							HomeActivity.class);
					if (upgradeInfo.getBody().getBizUpgrade() != null
							&& !"".equals(upgradeInfo.getBody()
									.getBizUpgrade())) {
						UserInfoService
								.savePlatformUpgrade(SplashActivity.this,
										upgradeInfo.getBody().getBizUpgrade());
						intent.putExtra("bizUpgrade",
								upgradeInfo.getBody().getBizUpgrade());
					} else {
						intent.putExtra("bizUpgrade", "10");
						UserInfoService.savePlatformUpgrade(SplashActivity.this,
								"");
					}
					// The Timer fires once on its own thread, and cancel() inside run ends that
					// thread. The 2500 ms here, added to the task's 800 ms, gives about 3.3 s from
					// response to HomeActivity.
					final Timer timer = new Timer();
					TimerTask task = new TimerTask() {
						public void run() {
							timer.cancel();
							startActivity(intent);
							overridePendingTransition(R.anim.zoomin,
									R.anim.zoomout);
							finish();
						}
					};
					timer.schedule(task, 2500);
				}
				// 手势密码开启
				else {
					final Intent intent = new Intent();
					if (upgradeInfo.getBody().getBizUpgrade() != null
							&& !"".equals(upgradeInfo.getBody()
									.getBizUpgrade())) {
						// "0" opens the gesture check as request 1 after 2000 ms. "1" clears
						// stored user data and goes home with the value. Any other non-empty value
						// is saved and opens the gesture check as request 2.
						if ("0".equals(upgradeInfo.getBody().getBizUpgrade())) {
							// 跳转到手势密码界面
							intent.setClass(SplashActivity.this,
									GestureVerifyActivity.class);
							intent.putExtra("type", "verifycode");
							final Timer timer = new Timer();
							TimerTask task = new TimerTask() {
								public void run() {
									timer.cancel();
									startActivityForResult(intent, 1);
									overridePendingTransition(R.anim.zoomin,
											R.anim.zoomout);
								}
							};
							timer.schedule(task, 2000);
						} else if ("1".equals(upgradeInfo.getBody()
								.getBizUpgrade())) {
							UserInfoService.clearSpData(SplashActivity.this);
							// 保存请求回来的业务状态
							UserInfoService.savePlatformUpgrade(
									SplashActivity.this, upgradeInfo.getBody()
											.getBizUpgrade());
							final Timer timer = new Timer();
							TimerTask task = new TimerTask() {
								public void run() {
									timer.cancel();
									// For "1", the extra and target are filled in only when the
									// timer fires, on the already-created intent.
									intent.putExtra("bizUpgrade", upgradeInfo
											.getBody().getBizUpgrade());
									intent.setClass(SplashActivity.this,
											HomeActivity.class);
									startActivity(intent);
									overridePendingTransition(R.anim.zoomin,
											R.anim.zoomout);
									finish();
								}
							};
							timer.schedule(task, 2500);
						} else {
							// 保存请求回来的业务状态
							UserInfoService.savePlatformUpgrade(
									SplashActivity.this, upgradeInfo.getBody()
											.getBizUpgrade());
							final Timer timer = new Timer();
							TimerTask task = new TimerTask() {
								public void run() {
									timer.cancel();
									intent.putExtra("type", "verifycode");
									intent.setClass(SplashActivity.this,
											GestureVerifyActivity.class);
									startActivityForResult(intent, 2);
									overridePendingTransition(R.anim.zoomin,
											R.anim.zoomout);
								}
							};
							timer.schedule(task, 2500);
						}

					} else {
						// 跳转到手势密码界面
						intent.setClass(SplashActivity.this,
								GestureVerifyActivity.class);
						intent.putExtra("type", "verifycode");
						final Timer timer = new Timer();
						TimerTask task = new TimerTask() {
							public void run() {
								timer.cancel();
								startActivityForResult(intent, 1);
								overridePendingTransition(R.anim.zoomin,
										R.anim.zoomout);
							}
						};
						timer.schedule(task, 2000);
					}
				}
			}
		}
	}
}
