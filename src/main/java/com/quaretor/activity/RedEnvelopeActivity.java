/*
 * Shows a tabbed pager with one page per entry of the red_envelope string array. Each page is a
 * JiaXiquanFragment made from its entry, and the tab titles come from the same array through the
 * adapter. onResume reports the page to PhoneMessageUtil and YouMeng, and onPause reports to
 * YouMeng, before each calls the superclass.
 */
package com.quaretor.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.quaretor.R;
import com.quaretor.fragment.JiaXiquanFragment;
import com.quaretor.request.RequestData;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

/**
 * 我的奖券
 */
public class RedEnvelopeActivity extends BaseFragmentActivity {

    private ViewPager viewPager;
    /**
     * Both the page count and the tab titles come from this array, so there is one page for each
     * entry.
     */
    private String[] typeNames;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_red_envelope);
        setTitleName("我的奖券");
        OnlyImageBack(RedEnvelopeActivity.this);
        initViews();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_redenvelope);
        typeNames = getResources().getStringArray(R.array.red_envelope);
        // The adapter must be attached before setupWithViewPager, because the tab layout builds
        // its tabs from the adapter's count and page titles.
        viewPager.setAdapter(new RedEnvelopeTypeAdapter(getSupportFragmentManager(), typeNames));
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
        // MODE_FIXED gives every tab a share of the width instead of letting the tab row scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }


    @Override
    protected void onPause() {
        YouMeng.onPause(RedEnvelopeActivity.this, "RedEnvelopeActivity");
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The returned instance is not kept; only the call itself happens here.
        RequestData.getInstance();
        PhoneMessageUtil.PushPhoneMessage(RedEnvelopeActivity.this, RequestData.Action.PageTag,"我的奖券");
        YouMeng.onResume(RedEnvelopeActivity.this,"RedEnvelopeActivity");
        super.onResume();
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the fragment manager, so getItem runs
     * only when a page's fragment does not exist yet.
     */
    private class RedEnvelopeTypeAdapter extends FragmentPagerAdapter {

        private final String[] types;

        public RedEnvelopeTypeAdapter(FragmentManager fm, String[] types) {
            super(fm);
            this.types = types;
        }

        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to types.length - 1, because getCount reports types.length.
            return JiaXiquanFragment.getInstance(types[position]);
        }

        @Override
        public int getCount() {
            return types.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return types[position];
        }
    }
}
