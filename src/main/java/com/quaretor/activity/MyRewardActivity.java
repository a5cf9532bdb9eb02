/*
 * Shows the user's rewards as swipeable tabs. A ViewPager takes its fragments from a
 * FragmentPagerAdapter, and the tab titles come from a string-array resource. A
 * PagerSlidingTabStrip is bound to the pager and draws those titles.
 */
package com.quaretor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.quaretor.R;
import com.quaretor.fragment.MyRewardFragment;
import com.quaretor.util.MyLog;

/**
 * 
 * @ClassName: MyRewardActivity
 * @Description: 我的奖励页面
 */
public class MyRewardActivity extends BaseFragmentActivity {
	
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private String[] typeNames;
	private PagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myeward);
		setTitleName("我的奖励");
		OnlyImageBack(this);
		initViews();
	}

	private void initViews() {
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.pager);
		typeNames = getResources().getStringArray(R.array.my_reward_type);
		pagerAdapter = new PagerAdapter(getSupportFragmentManager(),
				typeNames);
		viewPager.setAdapter(pagerAdapter);
		// The strip reads its titles and page count from the pager's adapter, so it is bound only
		// after setAdapter.
		tabStrip.setViewPager(viewPager);
		// Keeps up to three pages on each side of the current one alive, so the reward fragments
		// are not rebuilt while the user swipes between tabs.
		viewPager.setOffscreenPageLimit(3);
	}

	/**
	 * The page count follows the length of the title array, while each fragment's content depends
	 * only on whether the position is 0.
	 */
	public class PagerAdapter extends FragmentPagerAdapter {
		String[] types;

		public PagerAdapter(FragmentManager fm, String[] list) {
			super(fm);
			types = list;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return types[position];
		}

		@Override
		public Fragment getItem(int position) {
			MyRewardFragment fragment;
			// Position 0 gets the first label. Every other position gets the second label, so with
			// a three-name array pages 1 and 2 would show the same kind of list.
			if (position==0) {
				MyLog.i("JM", "已收奖励！！！");
				fragment = MyRewardFragment.getInstance("已收奖励");
			}else {
				fragment = MyRewardFragment.getInstance("待收奖励");
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return types.length;
		}
	}

}
