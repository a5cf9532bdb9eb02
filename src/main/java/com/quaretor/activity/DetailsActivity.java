/*
 * Shows one loan project: onCreate reads the "loanId" extra and requests the loan detail, and the
 * LoanDetail branch of onSuccess sets the invest button's state and builds the three tab fragments
 * shown in the ViewPager. Tabs and pager stay in step both ways: a tab click moves the pager, and
 * a page change recolours the labels. The button's text doubles as its state. A Handler message
 * loop advances the shared currentTime field until it reaches saleEndTime. A click acts only while
 * the text is "立即出借", leading through login and user verification checks to the confirm screen.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.fragment.InvestmentRecordsFragment;
import com.quaretor.fragment.ProjectDetailsFragment;
import com.quaretor.fragment.ProjectEnsureFragment;
import com.quaretor.modal.LoanDetailInfo;
import com.quaretor.modal.UerVerifyInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.DialogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/***
 * 项目详情
 */
public class DetailsActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, RequestListener {

    private LinearLayout detailsTab;// 项目详情
    private LinearLayout guaranteeTab;//保障计划
    private LinearLayout recordsTab;//投资记录

    private View detailsIndicator;
    private View guaranteeIndicator;
    private View recordsIndicator;

    private TextView detailsLabel;
    private TextView guaranteeLabel;
    private TextView recordsLabel;

    private ImageView backButton;
    private Button investButton;// 立即出借
    /**
     * Percent of the loan's schedule: the value is multiplied by 100, formatted through
     * CommonUtil.DFTwoPont and parsed back to a double.
     */
    private double progress;// 项目进度
    /**
     * Sale start and server "now", both as epoch milliseconds, since startCountdown passes them to
     * SimpleDateFormat.format, which treats a Number as milliseconds. Each countdown tick adds
     * 1000 to currentTime, so the countdown counts handler ticks from the server time, not the
     * device clock.
     */
    private long saleEndTime;// 开标时间
    private long currentTime;// 当前时间
    private ViewPager viewPager;// 左右滑动页面

    private LoanDetailInfo loanDetailInfo; //  项目信息
    private LoanDetailInfo.BodyEntity.LoanEntity loanEntity;
    /**
     * Last text the countdown logic put on the invest button.
     */
    private String countdownText;
    /**
     * Created only in the LoanDetail branch of onSuccess, in the same step that gives the pager
     * its adapter; onPageSelected reads it.
     */
    private List<TextView> tabViews;
    /**
     * Empty until the loan detail arrives. The adapter reads this list directly, so its order
     * (details, guarantee, records) must match tab indices 0, 1 and 2 in onClick and
     * onPageSelected.
     */
    private List<Fragment> fragments;// 页面列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        String loanId = getIntent().getStringExtra("loanId");
        RequestData.getInstance();
        // The response handler uses the views and the fragments list that the two init calls below
        // set up.
        RequestData.getloanDetail(this, loanId, this);
        initViews();
        initFragments();
        detailsTab.setOnClickListener(this);
        guaranteeTab.setOnClickListener(this);
        recordsTab.setOnClickListener(this);
        investButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    private void initFragments() {
        fragments = new ArrayList<Fragment>();
    }

    private void initViews() {
        detailsTab = (LinearLayout) findViewById(R.id.linear_xiangqing);
        guaranteeTab = (LinearLayout) findViewById(R.id.linear_baozhang);
        recordsTab = (LinearLayout) findViewById(R.id.linear_jilu);
        detailsIndicator = findViewById(R.id.view_xiangqing);
        guaranteeIndicator = findViewById(R.id.view_baozhang);
        recordsIndicator = findViewById(R.id.view_jilu);
        detailsLabel = (TextView) findViewById(R.id.tv_xiangqing);
        guaranteeLabel = (TextView) findViewById(R.id.tv_baozhang);
        recordsLabel = (TextView) findViewById(R.id.tv_jilu);
        backButton = (ImageView) findViewById(R.id.details_back);
        viewPager = (ViewPager) findViewById(R.id.vp);
        investButton = (Button) findViewById(R.id.bt);
    }

    /**
     * Picks one of three button states. Example: saleEndTime 1,000,000 and currentTime 400,000
     * leave a 600,000 ms gap, so startCountdown runs. With no gap left and progress 99.5, the
     * button turns red with "立即出借". With progress exactly 100 it shows the full-subscription text.
     */
    private void updateInvestButton() {
        String djskbsj = loanEntity.getDJSKBSJ();
        String nowDate = loanEntity.getNowDate();
        // Long.parseLong throws NumberFormatException if either field is null or not numeric.
        saleEndTime = Long.parseLong(djskbsj);
        currentTime = Long.parseLong(nowDate);


        progress = Double.parseDouble(CommonUtil.DFTwoPont(Double.valueOf(loanEntity.getSchedule()) * 100));
        if (saleEndTime - currentTime > 0) {
            startCountdown(currentTime, saleEndTime);

        } else if (saleEndTime - currentTime <= 0 && progress < 100) {
            investButton.setText("立即出借");
            investButton.setBackgroundColor(getResources().getColor(R.color.E7383D));
        } else if (progress == 100.00) {
            investButton.setText("已经满标");
            investButton.setBackgroundColor(getResources().getColor(R.color.F6AB00));
        }
    }

    /**
     * Takes now first and the start time second. Both values are formatted and reparsed in the
     * default time zone. The date-only pair gives whole calendar days between them (days3); the
     * date-time pair gives the exact gap to the second (timeMillisecond).
     */
    private void startCountdown(long nowDate, long startDate) {
        try {
            SimpleDateFormat format_date_time;
            SimpleDateFormat format_time;
            SimpleDateFormat format_date;
            format_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format_time = new SimpleDateFormat("HH:mm");
            format_date = new SimpleDateFormat("yyyy-MM-dd");
            String start_date_time = format_date_time.format(startDate);
            String current_date_time = format_date_time.format(nowDate);
            String start_time = format_time.format(startDate);
            String start_date = format_date.format(startDate);
            String current_date = format_date.format(nowDate);

            // Reparsing the "yyyy-MM-dd" strings drops the time of day. For example, now 23:00 and
            // start 01:30 the next day give days3 = 1 although only 2.5 hours remain, so the
            // days-ahead text is shown.
            Date parse_start_date = format_date.parse(start_date);
            Date parse_current_date = format_date.parse(current_date);
            long timeDate = parse_start_date.getTime() - parse_current_date.getTime();

            Date parse_start_date_time = format_date_time.parse(start_date_time);
            Date parse_current_date_time = format_date_time.parse(current_date_time);
            long timeMillisecond = parse_start_date_time.getTime() - parse_current_date_time.getTime(); //得到的是毫秒数
            long timeSecond = (parse_start_date_time.getTime() - parse_current_date_time.getTime()) / 1000;
            Log.e("timeSecond", timeSecond + ";;;;;");
            // days counts full 24-hour blocks of the exact gap and is used only to split off
            // hours, minutes and seconds; days3 alone picks the branch below.
            long days3 = timeDate / (24 * 60 * 60 * 1000);
            long days = timeMillisecond / (24 * 60 * 60 * 1000);
            Log.e("haahaaa", days3 + ",,,," + days);
            // Remainders after removing larger units. Example: a 5,400,000 ms gap gives days 0,
            // hours 1, minutes 30, seconds 0.
            long hours = (timeMillisecond - days * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            long minutes = (timeMillisecond - days * (24 * 60 * 60 * 1000) - hours * (60 * 60 * 1000)) / (60 * 1000);
            long seconds = (timeMillisecond - days * (24 * 60 * 60 * 1000) - hours * (60 * 60 * 1000) - minutes * (60 * 1000)) / 1000;
            if (timeMillisecond > 0) {
                // A later calendar day shows days and start time. Because days3 is 0 on the same
                // date, hours < 2 means less than two hours are left; that case starts the live
                // countdown, and longer same-day gaps show today's start time.
                if (days3 > 0) {
                    countdownText = days3 + "天后  " + start_time + "开标";
                    investButton.setText(countdownText);
                } else if (hours < 2 && (minutes >= 0 || seconds > 0)) {
                    // A zero delay posts the first tick at once; handleMessage then reposts itself
                    // every 1000 ms.
                    countdownHandler.sendEmptyMessageDelayed(0, 0);
                } else {
                    countdownText = "今日 " + start_time + "开标";
                    investButton.setText(countdownText);
                }
                // The grey background is set in all three branches, marking the button as not yet
                // open.
                investButton.setBackgroundColor(getResources().getColor(R.color.D8D8D8));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * A Handler built with no arguments uses the creating thread's looper, the main thread for an
     * activity field. Each what == 0 tick formats the remaining gap and adds 1000 to currentTime.
     * Example: a 3,725,000 ms gap gives 3725 s, shown as 1 hour, 02 minutes, 05 seconds. Once
     * currentTime reaches saleEndTime, the button switches to the open state and pending messages
     * are cleared, ending the loop.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (currentTime < saleEndTime) {
                        long hour = ((saleEndTime - currentTime) / 1000 / 3600);
                        long min = ((saleEndTime - currentTime) / 1000 % 3600) / 60;
                        long second = (saleEndTime - currentTime) / 1000 % 60;
                        countdownText = String.format(Locale.CHINA, "%2d小时%02d分钟%02d秒", hour, min, second);
                        investButton.setText(countdownText);
                        investButton.setBackgroundColor(getResources().getColor(R.color.D8D8D8));
                        currentTime += 1000;
                        countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        investButton.setText("立即出借");
                        investButton.setBackgroundColor(getResources().getColor(R.color.E7383D));
                        countdownHandler.removeCallbacksAndMessages(null);
                    }
                    break;
            }

        }
    };


    /**
     * Tab clicks make the chosen label white and the others FFDCDC, then move the pager to the
     * matching index. The page change also runs onPageSelected, which applies the same colours.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_xiangqing:
                detailsLabel.setTextColor(getResources().getColor(R.color.white));
                guaranteeLabel.setTextColor(getResources().getColor(R.color.FFDCDC));
                recordsLabel.setTextColor(getResources().getColor(R.color.FFDCDC));
                viewPager.setCurrentItem(0);
                break;
            case R.id.linear_baozhang:
                detailsLabel.setTextColor(getResources().getColor(R.color.FFDCDC));
                guaranteeLabel.setTextColor(getResources().getColor(R.color.white));
                recordsLabel.setTextColor(getResources().getColor(R.color.FFDCDC));
                viewPager.setCurrentItem(1);
                break;
            case R.id.linear_jilu:
                detailsLabel.setTextColor(getResources().getColor(R.color.FFDCDC));
                guaranteeLabel.setTextColor(getResources().getColor(R.color.FFDCDC));
                recordsLabel.setTextColor(getResources().getColor(R.color.white));
                viewPager.setCurrentItem(2);
                break;
            case R.id.details_back:
                finish();
                break;
            case R.id.bt:
                // Only the open-state text proceeds; countdown or full-subscription text makes the
                // click do nothing. Logged-out users go to LoginActivity; logged-in users trigger
                // a verification request answered in onSuccess.
                if (investButton.getText().equals("立即出借")) {
                    if (UserInfoService.getLoginState(this)) {
                        RequestData.getInstance();
                        RequestData.getuserVerify(this, this);
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                }
                break;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Index i lines up with the fragment order, so the label at the selected position turns
        // white.
        for (int i = 0; i < tabViews.size(); i++) {
            if (i == position) {
                tabViews.get(i).setTextColor(getResources().getColor(R.color.white));
            } else {
                tabViews.get(i).setTextColor(getResources().getColor(R.color.FFDCDC));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSuccess(RequestData.Action action, Object object) {
        switch (action) {
            // The button state is set before the fragments are built. All three fragments get the
            // same loanEntity, and the adapter is attached only once the list is filled.
            case LoanDetail:
                if (object != null && object instanceof LoanDetailInfo) {
                    loanDetailInfo = (LoanDetailInfo) object;
                    loanEntity = loanDetailInfo.getBody().getLoan();
                    updateInvestButton();
                    fragments.add(ProjectDetailsFragment.getInstance(loanEntity));
                    fragments.add(ProjectEnsureFragment.getInstance(loanEntity));
                    fragments.add(InvestmentRecordsFragment.getInstance(loanEntity));
                    tabViews = new ArrayList<>();
                    tabViews.add(detailsLabel);
                    tabViews.add(guaranteeLabel);
                    tabViews.add(recordsLabel);
                    viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));

                }
                break;
            // Checks run in a fixed order, and the first that fails opens its dialog and stops.
            // They are: empty HFZH, SignAccount "0", then a missing level name. Only when all pass
            // does the confirm screen open.
            case UerVerifyInfo:
                if (object != null && object instanceof UerVerifyInfo) {
                    UerVerifyInfo uerVerifyInfo = (UerVerifyInfo) object;
                    if (uerVerifyInfo.getBody().getCurrUser().getHFZH().equals("")) {
                        DialogUtil.openAccount(this, "出借", 3);

                    } else if (uerVerifyInfo.getBody().getSignAccount() != null && "0".equals(uerVerifyInfo.getBody().getSignAccount())) { // 0未开通
                        DialogUtil.ESignatureInvest(this, getString(R.string.e_signature_invest), 300);

                    } else if (uerVerifyInfo.getBody().getLevelName() == null || "".equals(uerVerifyInfo.getBody().getLevelName())) {
                        DialogUtil.showRiskRedPacket(this, R.mipmap.risk_evaluate_invest, "完成风险承受能力评估，才能出借哦", "立即评估", 100);
                    } else {
                        openConfirmInvest(loanEntity);
                    }
                }
                break;

        }

    }

    /**
     * Passes the loan's B_ID and BCP_ID as the "loanId" and "loanProductId" extras.
     */
    private void openConfirmInvest(LoanDetailInfo.BodyEntity.LoanEntity loan) {

        String loanId = loan.getB_ID();
        String loanProductId = loan.getBCP_ID();
        Intent intent = new Intent(this, ConfirmInvestActivity.class);
        intent.putExtra("loanId", loanId);
        intent.putExtra("loanProductId", loanProductId);
        startActivity(intent);
    }

    @Override
    public void onError(RequestData.Action action, Object object) {

    }

    /**
     * Clearing queued messages stops countdown ticks from reaching the button after the activity
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewPager.removeOnPageChangeListener(this);
        countdownHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Reads the activity's fragments list on every call; it is built only after all three
     * fragments are added, so the count is three.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


}
