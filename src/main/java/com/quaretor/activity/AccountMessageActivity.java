/*
 * Shows two swipeable tabs whose titles come from TYPES. Each page is an AccountMessageFragment
 * built from the matching label, and the TabLayout mirrors the ViewPager.
 */
package com.quaretor.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.quaretor.R;
import com.quaretor.fragment.AccountMessageFragment;

/**
 * 账户消息: the user's mail, unread (未读) and read (已读), one AccountMessageFragment each.
 */
public class AccountMessageActivity extends BaseFragmentActivity {
	/**
	 * The order here sets the tab order. Each label is both the page title and the argument passed
	 * to its fragment, so renaming a label changes what the fragment receives.
	 */
	private static final String[] TYPES = {"未读", "已读"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_message_tabs);
		setTitleName("账户消息");
		OnlyImageBack(this);
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return AccountMessageFragment.newInstance(TYPES[position]);
			}

			@Override
			public int getCount() {
				return TYPES.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return TYPES[position];
			}
		});
		((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(pager);
	}
}
