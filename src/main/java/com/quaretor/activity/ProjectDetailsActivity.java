/*
 * Shows a newcomer trial-money loan and lets a logged-in user lend their available trial money to
 * it. onCreate starts the detail and lending-record requests. A successful detail response starts
 * the image request and fills in the figures. showContentIfLoaded builds the tabs only once all
 * three responses are stored, in whatever order they arrive. The lend button checks the entered
 * amount against the remaining, minimum, step and trial-money limits, in that order, before doNext
 * sends the request. Every lend response re-requests the detail, which refreshes the figures and
 * rebuilds the tabs.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.quaretor.R;
import com.quaretor.fragment.InvestorListFragment;
import com.quaretor.fragment.ProjectInformationFragment;
import com.quaretor.fragment.RelatedDocumentFragment;
import com.quaretor.modal.EloanDetailInfo;
import com.quaretor.modal.InvestLoanInfo;
import com.quaretor.modal.LoanImagInfo;
import com.quaretor.modal.LoanInvestInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;
import com.quaretor.view.CustomViewPager;

import java.io.Serializable;

public class ProjectDetailsActivity extends BaseFragmentActivity implements View.OnClickListener, RequestListener {


    public View schedule_view;
    private TextView repayTypeView;
    private TextView usedRedPacketView;
    private TextView experienceMoneyView;
    /**
     * These amounts stay 0 until bindLoanDetail runs, so a tap before the detail arrives fails the
     * remaining-amount check for any positive amount.
     */
    private double investAmount;
    private double remainingAmount;
    private double minInvestAmount;
    private double stepAmount;
    /**
     * This is the available trial money as text. It is set only when a logged-in detail response
     * carries a red-packet user, and it stays null otherwise.
     */
    private String experienceMoney;
    /**
     * This is set after any lend response, success or failure, so the following bindLoanDetail
     * hides the spinner that doNext showed.
     */
    private boolean investSucceeded = false;

    private PagerSlidingTabStrip tabStrip;
    private CustomViewPager viewPager;
    private TypePagerAdapter pagerAdapter;

    private TextView titleView;// 项目名称
    private TextView titleContentView;
    private ProgressBar loadingBar;
    private TextView amountView;// 项目总额
    private TextView termCountView;// 期限
    private TextView annualRateView;// 年化利率
    private TextView scheduleView;// 进度
    private TextView remainingAmountView;//剩余可投金额
    private Button investNowButton;//立刻投资
    private TextView riskWarningView;//风险提示
    private String investType;//标的类型

    private String interestRate, progressPercent, termText;
    private String loanId;
    /**
     * Each field holds the latest response of its request. showContentIfLoaded proceeds only when
     * all three are non-null.
     */
    public EloanDetailInfo eloanDetailInfo;
    public LoanImagInfo loanImagInfo;
    public LoanInvestInfo loanInvestInfo;
    /**
     * The order must match the positions in TypePagerAdapter.getItem; getCount uses this array's
     * length.
     */
    private String[] tabTitles = {"项目信息", "相关文件", "出借记录"};
    public EditText et_Money;
    public String money;
    /**
     * The message content is ignored. sendEmptyMessage queues the no-network dialog to run after
     * onCreate returns.
     */
    private Handler noNetworkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DialogUtil.noNetwork(ProjectDetailsActivity.this, false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_projectdetails2);
        setTitleName("新人专享");
        OnlyImageBack(this);
        initViews();
        // loanId is used by every request this screen makes, including lend and refresh.
        loanId = getIntent().getStringExtra("loanId");
        investType = getIntent().getStringExtra("investType");
        // With no network, no request is sent and the spinner stays hidden; only the toast and the
        // queued dialog appear.
        if (!NetworkInfoUtil.isAvailable(this)) {
            toastLong("请确认网络已连接");
            noNetworkHandler.sendEmptyMessage(0);
        } else {
            // The detail and lending-record requests run side by side. The image request waits for
            // a successful detail.
            RequestData.getInstance().getEloanDetail(this, loanId, this);
            RequestData.getInstance().getLoanInvest(this, loanId, this);
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        YouMeng.onPause(this, "ProjectDetailsActivity");
        super.onPause();
    }

    @Override
    protected void onResume() {
        RequestData.getInstance();
        PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "新人专享详情");
        YouMeng.onResume(this, "ProjectDetailsActivity");
        super.onResume();
    }

    private void initViews() {
        schedule_view = findViewById(R.id.schedule_view);
        repayTypeView = (TextView) findViewById(R.id.repayType);
        et_Money = (EditText) findViewById(R.id.et_Money);
        usedRedPacketView = (TextView) findViewById(R.id.tv_usedredpacket);
        experienceMoneyView = (TextView) findViewById(R.id.tv_experience_money);
        titleView = (TextView) findViewById(R.id.title);
        titleContentView = (TextView) findViewById(R.id.title_content);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        amountView = (TextView) findViewById(R.id.amount);
        termCountView = (TextView) findViewById(R.id.termCount);
        riskWarningView = (TextView) findViewById(R.id.Risk_warning);
        annualRateView = (TextView) findViewById(R.id.annualInterestRate);
        scheduleView = (TextView) findViewById(R.id.schedule);
        remainingAmountView = (TextView) findViewById(R.id.remainingAmount);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (CustomViewPager) findViewById(R.id.pager);
        investNowButton = (Button) findViewById(R.id.bt_invest_rightnow);
        investNowButton.setOnClickListener(this);
        riskWarningView.setOnClickListener(this);
    }

    private void bindLoanDetail() {
        // After a lend response, this hides the spinner that doNext made visible.
        if (investSucceeded == true) {
            loadingBar.setVisibility(View.GONE);
        }
        EloanDetailInfo.BodyEntity.LoanEntity loanEntity = eloanDetailInfo.getBody().getLoan();
        // Logged in with a red-packet user, this shows and stores the trial money. Logged in
        // without one, it shows "0元" and greys out the button, which becomes unclickable. Logged
        // out, it shows a prompt and experienceMoney stays null.
        if (UserInfoService.getLoginState(this)) {
            if (eloanDetailInfo.getBody().getRedpacketUser() != null) {
                experienceMoney = eloanDetailInfo.getBody().getRedpacketUser().getKYTYJ();
                usedRedPacketView.setText(experienceMoney);
                usedRedPacketView.setVisibility(View.VISIBLE);
            } else {
                usedRedPacketView.setText("0元");
                usedRedPacketView.setVisibility(View.VISIBLE);
                investNowButton.setClickable(false);
                investNowButton.setBackgroundResource(R.color.d7);
            }
        } else {
            experienceMoneyView.setText("登录查看可用体验金");
        }
        // The minimum and step amounts are used by the step check in onClick and are shown in the
        // input hint.
        minInvestAmount = loanEntity.getQTJE();
        stepAmount = loanEntity.getDZJE();//步增金额
        et_Money.setHint("起投" + CommonUtil.DFNoPont(minInvestAmount) + "元,递增" + CommonUtil.DFNoPont(stepAmount) + "元");
        titleView.setText("新手体验标");
        titleContentView.setText("(直送体验金5000元)");
        // Totals of 10000 or more are shown in 万. For example, ZE "25000" is divided into "2.5"
        // before "万元" is added, while "8000" is shown in 元.
        if (Double.valueOf(loanEntity.getZE()) >= 10000) {
            String zejindu = "" + (Double.valueOf(loanEntity.getZE())) / 10000;
            amountView.setText(CommonUtil.subZeroAndDot(zejindu) + "万元");
        } else {
            amountView.setText(CommonUtil.subZeroAndDot(loanEntity.getZE()) + "元");
        }
        String date = "";
        // HKZQDW must be an integer string or Integer.valueOf throws. Codes 1 to 4 map to 天, 周, 个月
        // and 年, and any other code leaves the suffix empty.
        int investTerm = Integer.valueOf(loanEntity.getHKZQDW());
        if (investTerm == 1) {
            date = "天";
        } else if (investTerm == 2) {
            date = "周";
        } else if (investTerm == 3) {
            date = "个月";
        } else if (investTerm == 4) {
            date = "年";
        }
        termText = loanEntity.getHKZQDW() + date;
        termCountView.setText(loanEntity.getHKZQSL() + date);
        interestRate = loanEntity.getNHLL() + "%";
        annualRateView.setText(CommonUtil.subZeroAndDot(interestRate));
        // The progress is invested × 100 / total. For example, MQYTBJE 3000 of ZE 5000 gives "60".
        // Integer.valueOf below needs this text to be a whole number.
        progressPercent = CommonUtil.DFNoPont(Double.valueOf(loanEntity.getMQYTBJE()) * 100 / Double.valueOf(loanEntity.getZE()));
        // The progress bar is 4 px wide per percent and 20 px high, so 60% gives a bar 240 px
        // wide.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Integer.valueOf(progressPercent) * 4, 20);
        schedule_view.setLayoutParams(layoutParams);
        scheduleView.setText(progressPercent + "%");

        // The remaining amount is total minus invested, for example 5000 − 3000 = 2000. onClick
        // uses it as the upper bound.
        remainingAmount = Double.valueOf(loanEntity.getZE()) - Double.valueOf(loanEntity.getMQYTBJE());
        if (remainingAmount!=0) {
            remainingAmountView.setText(CommonUtil.DFNoPont(remainingAmount));
        } else {
            remainingAmountView.setText("0");
        }
    }

    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        switch (method) {
            // The image request follows only a zero result code. A failed detail therefore leaves
            // loanImagInfo null, and the tabs are never built.
            case ELoanDetail:
                if (obj != null && obj instanceof EloanDetailInfo) {
                    eloanDetailInfo = (EloanDetailInfo) obj;
                    if (eloanDetailInfo.getBody().getResultcode() == 0) {
                        RequestData.getInstance().getloanImage(this, loanId, this);
                        bindLoanDetail();
                        showContentIfLoaded();
                    }
                }
                break;
            case LoanImag:
                // Each response is stored before its result code is checked. showContentIfLoaded
                // tests only for non-null, so a stored response with a nonzero code still counts.
                if (obj != null && obj instanceof LoanImagInfo) {
                    loanImagInfo = (LoanImagInfo) obj;
                    if (loanImagInfo.getBody().getResultcode() == 0) {
                        showContentIfLoaded();
                    }
                }
                break;
            case LoanInvest:
                if (obj != null && obj instanceof LoanInvestInfo) {
                    loanInvestInfo = (LoanInvestInfo) obj;
                    if (loanInvestInfo.getBody().getResultcode() == 0) {
                        showContentIfLoaded();
                    }
                }
                break;
            // Both outcomes toast, with "出借成功" or the server's message, and both re-request the
            // detail so the remaining amount and progress refresh.
            case INVERSLOAN:
                if (obj != null && obj instanceof InvestLoanInfo) {
                    InvestLoanInfo investLoanInfo = (InvestLoanInfo) obj;
                    if (investLoanInfo.getBody().getResultcode() == 0) {
                        toastLong("出借成功");
                        RequestData.getInstance()
                                .getEloanDetail(ProjectDetailsActivity.this, loanId, ProjectDetailsActivity.this);
                        investSucceeded = true;
                    } else {
                        toastLong(investLoanInfo.getBody().getResultinfo());
                        RequestData.getInstance()
                                .getEloanDetail(ProjectDetailsActivity.this, loanId, ProjectDetailsActivity.this);
                        investSucceeded = true;
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showContentIfLoaded() {
        // This runs after each of the three responses and on every later detail refresh. Each pass
        // that finds all three stored sets a new adapter.
        if (eloanDetailInfo != null && loanImagInfo != null && loanInvestInfo != null) {
            loadingBar.setVisibility(View.GONE);
            // The loan is full when the invested text equals the total text exactly. Then the
            // button reads 满标 and is disabled.
            if (eloanDetailInfo.getBody().getLoan().getMQYTBJE().equals(
                    eloanDetailInfo.getBody().getLoan().getZE())) {
                investNowButton.setText("满标");
                investNowButton.setEnabled(false);
            }
            // The adapter is created only here because getItem reads loanImagInfo and
            // loanInvestInfo, which must already be stored.
            pagerAdapter = new TypePagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            tabStrip.setViewPager(viewPager);
        }
    }


    @Override
    public void onError(RequestData.Action method, Object statusCode) {
        // Any failed request, whichever action it was, hides the spinner and shows one generic
        // message. Nothing is retried.
        loadingBar.setVisibility(View.GONE);
        toastLong("网络异常，请稍后重试");
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Opens a fixed risk-warning page in BannerWebActivity, passing it a title and a url
            // extra.
            case R.id.Risk_warning://风险提示
                intent = new Intent(this, BannerWebActivity.class);
                intent.putExtra("title", "风险提示");
                intent.putExtra("url", "https://service.lendingapp.example/m/about/riskWarning.html?hidden=1");
                startActivity(intent);
                break;
            case R.id.bt_invest_rightnow:
                // A logged-out user is sent to LoginActivity. A logged-in user goes through the
                // checks below, and each failure toasts and breaks out of the switch.
                if (UserInfoService.getLoginState(this)) {
                    money = et_Money.getText().toString().trim();
                    // A lone "." counts as no input.
                    if (".".equals(money)) {
                        money = "";
                    }

                    investAmount = CommonUtil.StringToDouble(money);
                    if (TextUtils.isEmpty(money) || investAmount == 0) {
                        toastLong("请输入出借金额");
                        et_Money.setText("");
                        et_Money.requestFocus();
                        break;
                    }
                    // The remaining and minimum bounds come from the last bindLoanDetail.
                    if (investAmount > remainingAmount) {
                        toastLong("出借金额不可大于项目可投金额");
                        break;
                    }
                    if (investAmount < minInvestAmount) {
                        toastLong("出借金额不可小于起投金额");
                        break;
                    }
                    // The amount above the minimum must be a whole multiple of the step. With a
                    // minimum of 100 and a step of 50, 250 gives 150 % 50 = 0 and passes, but 260
                    // leaves 10 and is rejected. A step of 0 makes the result NaN, which rejects
                    // every amount.
                    if ((investAmount - minInvestAmount) % stepAmount != 0) {
                        toastLong("请输入金额不符合规定，请重新输入");
                        et_Money.setText("");
                        et_Money.requestFocus();
                        break;
                    }
                    // Experience money is unknown until the detail is loaded while logged in.
                    if (experienceMoney == null) {
                        // This covers a user who opened the screen logged out and then logged in.
                        // The detail is fetched again instead of lending, so the user must tap
                        // again after it returns.
                        RequestData.getInstance().getEloanDetail(this, loanId, this);
                        break;
                    }
                    //输入金额大于可用体验金时
                    if (Double.valueOf(money) > Double.valueOf(experienceMoney)) {
                        // The check is reached when the amount exceeds the available trial money.
                        // experienceMoney must be a plain number string, or Double.valueOf throws.
                        toastLong("体验金不足");
                        break;
                    }
                    // All checks have passed at this point.
                    doNext();
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    public void doNext() {
        loadingBar.setVisibility(View.VISIBLE);
        // The entered text is sent as it is, with an empty string as the third argument. The
        // spinner stays visible until onSuccess or onError runs.
        RequestData.getInstance().getInvestLoan(this, loanId, money, "", this);
    }

    /**
     * Provides three tabs. Positions 1 and 2 receive lists from the stored responses as fragment
     * arguments, and position 0 gets no arguments.
     */
    private class TypePagerAdapter extends FragmentPagerAdapter {

        public TypePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 to 2 create a fragment, which matches getCount; any other position
            // would return null.
            Fragment fragment = null;
            if (position == 0) {
                fragment = new ProjectInformationFragment();
            } else if (position == 1) {
                fragment = new RelatedDocumentFragment();
                Bundle data = new Bundle();
                // The list returned by getLoanImage must be Serializable, or this cast throws
                // ClassCastException. The same holds for the lending list below.
                data.putSerializable("loanImagInfo", (Serializable) loanImagInfo.getBody().getLoanImage());
                fragment.setArguments(data);
            } else if (position == 2) {
                fragment = new InvestorListFragment();
                Bundle data = new Bundle();
                data.putSerializable("loanInvestInfo", (Serializable) loanInvestInfo.getBody().getLoanInvest());
                fragment.setArguments(data);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

    }
}
