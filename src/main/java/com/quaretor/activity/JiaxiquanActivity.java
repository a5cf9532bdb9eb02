/*
 * Shows the user's red packets in one of two JiaXiquanFragment instances, one per label, placed in
 * the container. The qiehuan button alternates between them via switchFragment, and the unused
 * list is shown first. The rule button opens a fixed-text dialog. The shiyong button selects
 * rb_invest on HomeActivity and closes this screen. The back key finishes the activity directly.
 */
package com.quaretor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaretor.R;
import com.quaretor.fragment.JiaXiquanFragment;
import com.quaretor.util.ActivityManager;
import com.quaretor.util.YouMeng;
import com.quaretor.view.MyDialog4;

public class JiaxiquanActivity extends BaseFragmentActivity {
	@InjectView(R.id.container)
	FrameLayout container;
	@InjectView(R.id.qiehuan)
	Button qiehuan;
	JiaXiquanFragment unusedFragment;
	JiaXiquanFragment usedFragment;
	private FragmentManager fragmentManager;
	private String currentStatus = "";// 当前即将切换的状态标记

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_jiaxiquan);
		setTitleName("我的红包");
		OnlyImageBack(this);
		initFragments();
	}

	@Override
	protected void onResume() {
		super.onResume();
		YouMeng.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		YouMeng.onPause(this);
	}

	/*
	 初始化默认显示界面
	 */
	private void initFragments() {
		unusedFragment = JiaXiquanFragment.getInstance("未使用");
		usedFragment = JiaXiquanFragment.getInstance("已使用");
		switchFragment(unusedFragment);
	}

	/**
	 * A fragment not yet added replaces whatever is in the container and is pushed on the back
	 * stack. Because replace removes the previous one, each toggle re-adds the other fragment
	 * through this branch.
	 */
	private void switchFragment(Fragment newFragment) {

		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (!newFragment.isAdded()) {
			try {
				transaction.replace(R.id.container, newFragment);
				transaction.addToBackStack(null);
				transaction.commitAllowingStateLoss();
			} catch (Exception e) {
			}
		} else {
			transaction.show(newFragment);
		}
	}


	@OnClick(R.id.guize)
	public void Clickguize() {



String message="1.红包的所有人必须为示例金服的注册用户，" +
		"红包的使用人除平台特别说明外，" +
		"必须为经平台认证的合格出借人。" +

		"\n2.任何种类红包只有出借人在参与平台出借过程中能够使用，" +
		"除特殊说明外，" +
		"任何红包均不能转让、兑换现金或提现。" +

		"\n3.所有种类红包一经发放均设定有效期，" +
		"用户必须在有效期内使用，过期作废。" +

		"\n4.因用户违反平台规则而使用的红包，" +
		"红包自动失效作废。" +

		"\n5.在单次出借时可勾选使用符合条件的红包，" +
		"若单笔出借使用多张可叠加红包，" +
		"出借金额需满足所选红包起投金额之和。" +

		"\n6.咨询电话：400-000-0000。" +

		"\n7.红包最终解释权归“示例金服”所有。\n"


		;
		// Made non-cancelable after showing, so the confirm button, whose callback cancels it, is
		// the only way to close the dialog.
		final MyDialog4 mDialog = new MyDialog4(JiaxiquanActivity.this,message,
				"我知道了");
		mDialog.show();
		mDialog.setCancelable(false);

		mDialog.setClicklistener(new MyDialog4.ClickListenerInterface() {

			@Override
			public void doConfirm() {


				mDialog.cancel();


			}
		});

	}


	@OnClick(R.id.shiyong)
	public void Clickgshiyong() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Looks HomeActivity up by name through ActivityManager and casts it, so that
				// activity must be registered there when this button is tapped.
				HomeActivity homeActivity = (HomeActivity) ActivityManager.getInstance().getActivity("HomeActivity");
				homeActivity.rb_invest.setChecked(true);
				finish();
			}
		});
	}

	@OnClick(R.id.qiehuan)
	public void Clickgqiehuan() {
		// currentStatus starts empty, so the first tap takes the else branch and shows
		// usedFragment. The next tap matches "未使用" and shows unusedFragment, setting the status to
		// "已使用 ". Since that value fails this test, taps keep alternating.
		if (currentStatus.equalsIgnoreCase("未使用")) {
			qiehuan.setText("已使用");
			currentStatus = "已使用 ";
			switchFragment(unusedFragment);
		} else {
			qiehuan.setText("未使用");
			currentStatus = "未使用";
			switchFragment(usedFragment);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Back finishes the activity outright, so the back-stack entries added by switchFragment
		// are never popped one by one.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
