/*
 * Lets the user pick coupons and returns the choice to the calling screen. onCreate reads the
 * coupon list and its context from the intent extras, then splits the list by SFDJSY into
 * single-use and stackable lists. A two-page ViewPager shows a DanXHBFragment over the single list
 * and a DuoXHBFragment over the stackable list. The fragments report selections through
 * sendParams2 and sendParams3, which update the shared result fields and the two summary
 * TextViews. The sure button puts those fields into a RESULT_OK intent and finishes the activity.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.fragment.BaseFragment;
import com.quaretor.fragment.DanXHBFragment;
import com.quaretor.fragment.DuoXHBFragment;
import com.quaretor.modal.LoanDetailInfo;
import com.quaretor.util.MyLog;
import com.quaretor.util.YouMeng;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * "选择红包"页面
 */
public class RedPacketChooseActivity extends BaseFragmentActivity implements View.OnClickListener, DanXHBFragment.DanXCallBackParam, DuoXHBFragment.CallBackParam {
    private List<LoanDetailInfo.BodyEntity.CouponListEntity> couponList;//全部优惠券集合

    /**
     * Used only as a loop temporary while the coupon list is split.
     */
    private LoanDetailInfo.BodyEntity.CouponListEntity currentCoupon;//现在的优惠券
    private ArrayList<LoanDetailInfo.BodyEntity.CouponListEntity> singleCoupons;//单选红包集合
    private ArrayList<LoanDetailInfo.BodyEntity.CouponListEntity> multiCoupons;//多选红包集合

    private Button sureButton;

    /**
     * Unboxed when the fragment arguments are built, so a missing "inputNum" extra throws there.
     */
    private Double inputNum;//存储金额
    /**
     * Passed unchanged to both fragments as "mPosition".
     */
    private int position;
    private String mz;//优惠券面值
    private TextView tvNum;//已选红包个数
    private TextView tvDkMoney;//可抵扣金额
    public ArrayList mPosition_list;//被选择的红包项id数组
    public ArrayList mId_list;//被选择的红包ID数组

    private String termCountValue;//存储项目期限数
    private int termUnit;//存储期限单位
    /**
     * Both callbacks overwrite this value, so it holds whatever the most recent selection
     * produced.
     */
    public double DKZE;//被选择红包的面值之和 -抵扣总额
    public double mSytjMoney;//被选择红包的SYTJ值之和
    /**
     * Only sendParams3 sets this; sendParams2 leaves it unchanged.
     */
    private int redPacketNum;//已选红包的个数
    /**
     * Positions chosen earlier on the stackable page. If the list is non-empty, the pager opens on
     * page 1 and the list is passed to DuoXHBFragment.
     */
    private ArrayList<Integer> positionList;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The tag from whichever callback ran last, returned to the caller as "TAG".
     */
    private int tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_choose);
        setTitleName("选择红包");
        OnlyImageBack(RedPacketChooseActivity.this);

        Bundle extras = getIntent().getExtras();
        couponList = (List<LoanDetailInfo.BodyEntity.CouponListEntity>) extras.get("couponList");//获取优惠券集合
        inputNum = (Double) extras.get("inputNum");
        // mPosition and termUnit are unboxed from Integer, so the caller must supply both extras
        // or the unboxing throws NullPointerException.
        position = (Integer) extras.get("mPosition");
        termCountValue = (String) extras.get("termCountValue");
        termUnit = (Integer) extras.get("termUnit");
        positionList = (ArrayList<Integer>) extras.get("PositionList");

        singleCoupons = new ArrayList<>();
        multiCoupons = new ArrayList<>();

        /**区分出单选红包列表与多选红包列表*/
        for (int i = 0; i < couponList.size(); i++) {
            String sfdjsy = couponList.get(i).getSFDJSY();//获取是否是可叠加使用（1.可以叠加使用；0.不可以叠加使用）
            currentCoupon = couponList.get(i);
            // Coupons whose SFDJSY is null or empty go into neither list. "0" goes to the single
            // list, and any other value, such as "1", goes to the stackable list.
            if (sfdjsy != null && !sfdjsy.equals("")) {
                if (sfdjsy.equals("0")) {
                    singleCoupons.add(currentCoupon);
                } else {
                    multiCoupons.add(currentCoupon);
                }
            }
        }
        MyLog.d("JM", "详情页全体红包列表集合：" + couponList.toString());
        MyLog.d("JM", "详情页单选红包列表集合：" + singleCoupons.toString());
        MyLog.d("JM", "详情页可叠加使用红包列表集合：" + multiCoupons.toString());
        /**初始化控件*/
        initViews();
    }

    /**
     * Makes each tab take an equal share of the strip, with left and right margins given in dip.
     * The dip values are converted with the system display metrics, so 50 dip at density 2.0
     * becomes 100 px.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // This reads the private TabLayout field by reflection, so it depends on the support
            // library's internal field name ("slidingTabIndicator" in 28, "mTabStrip" before).
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The cast truncates any fractional pixel value.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so that only the margins set below space the tabs.
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 splits the strip's width equally among all tab views.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    private void initViews() {
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvDkMoney = (TextView) findViewById(R.id.tv_DKmoney);
        sureButton = (Button) findViewById(R.id.btn_rpc_sure);
        sureButton.setOnClickListener(this);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Posting defers the call until initViews has returned, by which time setupWithViewPager
        // has created the tab views that setIndicator adjusts.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tabLayout, 50,50);
            }
        });
        viewPager = (ViewPager) findViewById(R.id.pager);
        /**创建适配器，并把适配器给ViewPater*/
        String[] redPCType = getResources().getStringArray(R.array.red_packet_choose);
        RedPCAdapter mRedPCAdapter = new RedPCAdapter(getSupportFragmentManager(), redPCType);
        viewPager.setAdapter(mRedPCAdapter);
        /**绑定TabLayout与ViewPager*/
        tabLayout.setupWithViewPager(viewPager);
        //判断List<Integer>长度,决定展示页
        if ( positionList != null && positionList.size() > 0) {
            //跳转到多选页面
            viewPager.setCurrentItem(1);
        } else {
            if (singleCoupons != null && singleCoupons.size() >= 1) {
                /**默认显示单选页面*/
                viewPager.setCurrentItem(0);
            } else {
                /**有多选无单选红包时自动跳转至多选页面*/
                if (multiCoupons != null && multiCoupons.size() > 0) {
                    viewPager.setCurrentItem(1);
                }else {
                    viewPager.setCurrentItem(0);
                }
            }
        }
    }

    /**
     * 单选 - 接收DanXHBFragment回传过来的点击项的position--->用于显示代金券的值TextView
     */
    @Override
    public void sendParams2(int mPosition, int tag) {
        this.tag = tag;
        // -1 means nothing is selected, and the chosen value and the displayed count and amount
        // are reset. An index outside singleCoupons changes nothing.
        if (mPosition == -1) {
            mz = null;
            DKZE = 0.0;
            tvNum.setText("已选红包个数：" + 0);
            tvDkMoney.setText("可抵扣金额(元)：" + "0.0");
        } else if (singleCoupons != null && mPosition < singleCoupons.size()) {
            // MZ is parsed as a double for DKZE, while the raw string is shown on screen. For
            // example, "5" gives DKZE 5.0 and displays "5". A non-numeric MZ throws
            // NumberFormatException.
            mz = singleCoupons.get(mPosition).getMZ();
            DKZE = Double.parseDouble(mz);
            tvNum.setText("已选红包个数：" + 1);
            tvDkMoney.setText("可抵扣金额(元)：" + mz);
        }
    }

    /**
     * 多选 - 接收多选红包的id回调并进行计算、显示在TextView上
     */
    @Override
    public void sendParams3(ArrayList position_list, ArrayList id_list, int tag) {
        this.tag = tag;
        double DKMoney = 0.0;
        double mSytj = 0.0f;
        mPosition_list = position_list;//赋值已选择项id数组
        mId_list = id_list;//赋值已选红包ID数组
        MyLog.i("JM", "选择的条目id数组：" + position_list.toString());
        /**有选中项时累计抵扣金额并展示个数*/
        if (position_list != null && position_list.size() != 0) {

            for (int i = 0; i < position_list.size(); i++) {
                // The raw list is cast element by element, so an entry that is not an Integer
                // throws ClassCastException.
                int position = (int) position_list.get(i);
                String mz = multiCoupons.get(position).getMZ();
                double mz1 = Double.parseDouble(mz);
                DKMoney += mz1;

                String sytj = multiCoupons.get(position).getSYTJ();
                double v = Double.parseDouble(sytj);
                mSytj += v;

                MyLog.i("JM", "抵扣金额总额：" + DKMoney + "&&& \n 抵扣金额单数：" + mz1);
                MyLog.i("JM", "选择的条目id：" + position + " ^^^ \n mz:" + mz + " ^^^  \n double值mz1：" + mz1);
            }
            // The count is the number of entries in the list, so a duplicated position is counted
            // twice.
            redPacketNum = position_list.size();
            DKZE = DKMoney;
            mSytjMoney = mSytj;
            tvNum.setText("已选红包个数：" + position_list.size());
            tvDkMoney.setText("可抵扣金额(元)：" + DKMoney);
        } else {
            tvNum.setText("已选红包个数：" + 0);
            tvDkMoney.setText("可抵扣金额(元)：" + "0.0");
        }
    }

    /**
     * Only sureButton registers this listener. The extras carry the fields of both modes, and TAG
     * records which callback ran last.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        MyLog.i("JM", "红包选择返回标识：" + tag);
        intent.putExtra("MZ", mz);
        intent.putExtra("DKZE", DKZE);
        intent.putExtra("redPNum", redPacketNum);
        intent.putExtra("mPosition_list", mPosition_list);
        intent.putExtra("mId_list", mId_list);
        intent.putExtra("mSytjMoney", mSytjMoney);
        //"选择红包"返回标识
        intent.putExtra("TAG", tag);
        // RESULT_OK is returned even when nothing was selected. In that case MZ is null and the
        // numeric extras keep their current values.
        setResult(RESULT_OK, intent);
        finish();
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

    /**
     * ViewPager的适配器
     */
    private class RedPCAdapter extends FragmentPagerAdapter {

        String[] titles;

        public RedPCAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            /**设置ViewPager的标题*/
            return titles[position];
        }

        /**
         * Position 0 builds the single-choice fragment, and every other position builds a
         * stackable one.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            if (position == 0) {
                //单选
                fragment = new DanXHBFragment();
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("danXHB_list", singleCoupons);
                // putDouble unboxes inputNum at this point.
                mBundle.putDouble("inputNum", inputNum);
                mBundle.putInt("mPosition", RedPacketChooseActivity.this.position);
                mBundle.putString("termCountValue", termCountValue);
                mBundle.putInt("termUnit", termUnit);
                fragment.setArguments(mBundle);
            } else {
                //多选
                fragment = new DuoXHBFragment();
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("duoXHB_list", multiCoupons);
                mBundle.putDouble("inputNum", inputNum);
                mBundle.putInt("mPosition", RedPacketChooseActivity.this.position);
                // Only the stackable page receives the earlier choices, so it can show them as
                // already selected.
                mBundle.putIntegerArrayList("positionList", positionList);
                mBundle.putString("termCountValue", termCountValue);
                mBundle.putInt("termUnit", termUnit);
                fragment.setArguments(mBundle);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
