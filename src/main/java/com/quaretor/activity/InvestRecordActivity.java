/*
 * Shows the user's lending records as tabs, one InvestmentRecord fragment per title in the
 * my_invest_type array, paged by a ViewPager linked to a TabLayout. The title-bar right button
 * toggles the shared state between 转让 and 关闭 and passes it to the first tab's fragment, which the
 * adapter keeps in recordFragment. That button is visible only while the first page is selected.
 * onSuccess rebuilds the tabs when an AccountInfo result with code 0 arrives.
 */
package com.quaretor.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.quaretor.R;
import com.quaretor.fragment.InvestmentRecord;
import com.quaretor.modal.AccountInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

/**
 * 我的 出借记录
 *
 */
public class InvestRecordActivity extends BaseFragmentActivity implements RequestListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String[] tabTitles;
    private TypePagerAdapter pagerAdapter;

    /**
     * Static, so it outlives any single screen. onCreate resets it to 转让 so a new screen always
     * starts in that mode, even if an earlier one left it at 关闭.
     */
    public static String state = "转让";
    public AccountInfo accountInfo;
    private InvestmentRecord recordFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_invest_record);
        state = "转让";
        // initTabs must run first, because initTitle attaches the page listener to the viewPager
        // that initTabs assigns.
        initTabs();
        initTitle();
    }

    /**
     * 统计页面
     */
    @Override
    protected void onResume() {
        RequestData.getInstance();
        PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "我的出借记录");
        super.onResume();

        YouMeng.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        YouMeng.onPause(this);
    }

    private void initTitle() {
        setTitleName(getResources().getString(R.string.invest_record));
        OnlyImageBack(this);
        // 回款中页的右上角按钮：在出借记录和可转让的债权之间切换
        setTitleRright(state, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the two labels, 转让 to 关闭 and back. The new label is shown on the
                // button and also sent to the first-tab fragment.
                state = "转让".equals(state) ? "关闭" : "转让";
                setTitleRright1(state);
                recordFragment.onInthetransferListener(state);
            }
        });
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void initTabs() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabTitles = getResources().getStringArray(R.array.my_invest_type);

        pagerAdapter = new TypePagerAdapter(getSupportFragmentManager(), tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With a limit of 3, every tab (at most four) stays alive and is not rebuilt when
        // switching pages.
        viewPager.setOffscreenPageLimit(3);
    }

    private class TypePagerAdapter extends FragmentPagerAdapter {
        String[] titles;

        public TypePagerAdapter(FragmentManager fm, String[] list) {
            super(fm);
            titles = list;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            InvestmentRecord myfragment;
            // Tab positions 0 to 3 map to the ids 1, 2, 3 and 8080 that are passed to
            // InvestmentRecord.getInstance.
            String[] id = {"1", "2", "3", "8080"};
            if (position == 0) {
                recordFragment = InvestmentRecord.getInstance(id[position]);
                myfragment = recordFragment;
            } else {
                myfragment = InvestmentRecord.getInstance(id[position]);
            }
            return myfragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation, FragmentPagerAdapter reuses the fragment already held by the
            // FragmentManager without calling getItem. Capturing position 0 here keeps
            // recordFragment pointing at the live first-tab fragment that the toggle button talks
            // to.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                recordFragment = (InvestmentRecord) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }


    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Only the first tab responds to the 转让/关闭 toggle, so the button is hidden on every
            // other page.
            if (arg0 == 0) {
                SetTitleRrightVisible();
            } else {
                setTitleRrightGone();
            }
        }
    };


    @Override
    public void onSuccess(RequestData.Action method, Object obj) {

        if (obj != null && obj instanceof AccountInfo) {
            accountInfo = (AccountInfo) obj;
            if (accountInfo.getBody().getResultcode() == 0) {
                // Builds a new adapter and re-links the tabs. The page listener added in initTitle
                // stays attached because the same ViewPager is reused.
                initTabs();
            }

        }

    }

    @Override
    public void onError(RequestData.Action method, Object resultCode) {
    }
}
