/*
 * Shows two tabs, system notices and personal mail, where each page is an XiaoXiFragment built
 * from the matching TYPES label.
 */
package com.quaretor.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.quaretor.R;
import com.quaretor.fragment.XiaoXiFragment;

/**
 * 消息中心: platform notices (系统) and personal mail (个人), one XiaoXiFragment each.
 */
public class XiaoXiZhongXin extends BaseFragmentActivity {
	/**
	 * Each label is passed to XiaoXiFragment.getInstance and, with 消息 appended, becomes the tab
	 * title; for example, "系统" shows as "系统消息".
	 */
	private static final String[] TYPES = {"系统", "个人"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This activity shares act_message_tabs with AccountMessageActivity, so both rely on the
		// same viewpager and tablayout ids.
		setContentView(R.layout.act_message_tabs);
		setTitleName("消息中心");
		OnlyImageBack(this);
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return XiaoXiFragment.getInstance(TYPES[position]);
			}

			@Override
			public int getCount() {
				return TYPES.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return TYPES[position] + "消息";
			}
		});
		((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(pager);
	}
}
