/*
 * Drives the home screen of a loan-investment app. Each resume calls refreshData, which sends
 * several requests. Their answers all come back through onSuccess, which switches on the Action
 * and fills the new-loan card, the notice marquee, the banner slideshow and the three-entry list
 * behind starAdapter. Countdowns run on two paths. startLoanThreads stores millisecond and
 * calendar-day gaps in each listed loan, and MyStarThread reposts itself on uiHandler every second
 * to rewrite those loans and redraw the list. Separately, countDown plus countDownTimer tick one
 * CircleProgressBarView. Click handlers choose a login, registration, account, verification or
 * detail screen from the login state and verifyInfo.
 */
package com.quaretor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.activity.BannerWebActivity;
import com.quaretor.activity.ConfirmInvestActivity;
import com.quaretor.activity.DetailsActivity;
import com.quaretor.activity.HomeActivity;
import com.quaretor.activity.LoginActivity;
import com.quaretor.activity.ProjectDetailsActivity;
import com.quaretor.activity.ProjectDetailsActivity1;
import com.quaretor.activity.RegisterPhoneActivity;
import com.quaretor.activity.XiaoXiXq;
import com.quaretor.adapter.HomeStarAdapter;
import com.quaretor.modal.ELoanTopInfo;
import com.quaretor.modal.IndexInfo;
import com.quaretor.modal.IndustryDetail;
import com.quaretor.modal.IndustryInfo;
import com.quaretor.modal.LoanTopInfo;
import com.quaretor.modal.UerVerifyInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.MyLog;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;
import com.quaretor.view.CircleBar;
import com.quaretor.view.CircleProgressBarView;
import com.quaretor.view.SlideShowView;
import com.quaretor.view.marquee.Marquee;
import com.quaretor.view.marquee.MarqueeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

/**
 * The fragment is its own listener for view clicks, list-item clicks, request results and
 * pull-to-refresh, so those paths all meet in onClick, onItemClick, onSuccess and onRefresh below.
 */
@SuppressLint("ValidFragment")
public class HomeFragment1 extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, RequestListener, RefreshHandler {

    /**
     * These static lists belong to the class, not to one fragment, so they keep their last
     * contents across instances. Each onSuccess case first replaces its list with a fresh empty
     * list before filling it.
     */
    public static List<ELoanTopInfo.BodyEntity.DataEntity> eloanListEntity;// 定融
    public static List<LoanTopInfo.BodyEntity.LoanListEntity> loanListEntity;//普通标
    /**
     * onClick reads element 0 of this list for both the circle card and the invest button, so that
     * element must be the loan that showNewLoan last displayed.
     */
    public static List<LoanTopInfo.BodyEntity.LoanListEntity> newPloanListEntity;//新标
    private ELoanTopInfo eloanTopInfo;
    private LinearLayout newLoanLayout;
    /**
     * Set by countDown and then decremented once per tick by countDownTask or StartCountDown. With
     * a single field, only the loan passed to the most recent countDown call is counted.
     */
    private long countDownSeconds;
    /**
     * Reassigned by every initItmeData call, so the timer task always draws into the progress view
     * of the last card that was filled.
     */
    private CircleProgressBarView countDownView;
    /**
     * Whole-second gap from "now" to the start time in milliseconds. countDownSeconds is this
     * value divided by 1000.
     */
    private long countDownMillis;
    private HomeStarAdapter starAdapter;
    private ListView loanListView;
    /**
     * The runnable that uiHandler reposts each second. onPause, onRefresh and the LOANTOP branch
     * null it so that a later startLoanThreads builds a new one.
     */
    private MyStarThread starThread;
    /**
     * This Thread is constructed but never started in this class. A non-null value only records
     * that starThread has already been posted.
     */
    private Thread starWorker;
    /**
     * MyNewThread reposts whatever this field holds. onPause, onRefresh and the LOANTOP_NEW branch
     * clear it together with newWorker.
     */
    private MyNewThread newThread;
    private Thread newWorker;
    private QRefreshLayout refreshLayout;
    private MarqueeView marqueeView;
    private ImageView biaoImage;
    private TextView projectPeriodView;
    private TextView projectAmountView;
    private ImageView noobImage;
    private LinearLayout loginShowLayout;
    private LinearLayout loginShowTextLayout;
    private ImageView centralEnterpriseImage;
    private ImageView securityImage;
    private ImageView scfImage;
    private TextView biaoNameView;
    private View rootView;
    private TextView moreTextView;
    private ProgressBar loadingBar;
    /**
     * Filled by the UerVerifyInfo response. While it is null, a logged-in user's tap on the invest
     * button does nothing and the ELOANTOP card is not filled.
     */
    private UerVerifyInfo verifyInfo;
    /**
     * A java.util.Timer cannot be reused after cancel(). A later schedule call throws
     * IllegalStateException, which the catch block in countDown absorbs.
     */
    Timer countDownTimer = new Timer();//大定时器声明，Timer实现一个任务


    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. The
     * per-second runnables therefore run, and touch views, on that thread.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // MyStarThread sends what = 1 after rewriting its loans, so the list redraws with
                // the new countdown fields. Any other value, including the 2 sent by MyNewThread,
                // is ignored.
                case 1:
                    starAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The same list object is handed to HomeStarAdapter and to MyStarThread. Changes made here are
     * what the adapter shows after notifyDataSetChanged.
     */
    List starLoans = new ArrayList<>();
    /**
     * Collects the first new loan of each LOANTOP_NEW answer. Only refreshData clears it.
     */
    List displayedNewLoans = new ArrayList<>();
    /**
     * Set to true by every successful response and to false on pause or refresh. In this class it
     * is read only in the runnables' log lines.
     */
    private boolean pageActive = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent leaves the view unattached; the fragment manager adds it to
        // the container itself.
        rootView = inflater.inflate(R.layout.fragment_home1, null);
        return rootView;
    }

    // 初始化控件
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so getView() returns rootView and every findViewById in
        // initViews can resolve.
        initViews(getView());
    }


    @Override
    public void onResume() {
        super.onResume();
        // The returned instance is discarded; the request calls that follow are static.
        RequestData.getInstance();
        PhoneMessageUtil.PushPhoneMessage(getActivity(), RequestData.Action.PageTag, "首页");
        // Requests run on every resume, not only the first, so returning to this screen clears
        // both lists and fetches everything again.
        refreshData();
        YouMeng.onPageStart("首页");

    }

    @Override
    public void onPause() {
        super.onPause();
        YouMeng.onPageEnd("首页");
        // Stop the per-second loop by removing its pending post before nulling the field, because
        // removeCallbacks must receive the same object that was posted. Both run on uiHandler's
        // thread, so no run is in progress at this point.
        uiHandler.removeCallbacks(starThread);
        starThread = null;
        starWorker = null;
        uiHandler.removeCallbacks(newThread);
        newThread = null;
        newWorker = null;
        // Only the log lines in the runnables read this flag.
        pageActive = false;

    }

    @Override
    public void onDestroy() {
        //大定时器取消
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * With no network, only the dialog is shown and the screen keeps its previous data. Otherwise
     * both lists are emptied before any request goes out, so each answer appends to an empty list.
     * The loading bar stays up and the list stays hidden until a LOANTOP or LOANTOP_NEW answer
     * arrives.
     */
    private void refreshData() {
        if (!NetworkInfoUtil.isAvailable(getActivity())) {
            DialogUtil.noNetwork(getActivity(), false);
        } else {
            starLoans.clear();
            displayedNewLoans.clear();
            loadingBar.setVisibility(View.VISIBLE);
            loanListView.setVisibility(View.GONE);
            // Verification is requested only for a logged-in user. When logged out, verifyInfo
            // keeps whatever value it had before.
            if (UserInfoService.getLoginState(getActivity())) {
                RequestData.getuserVerify(mContext, this);
            }
            RequestData.getInstance();
            RequestData.getLoanTop_New(getActivity(), "1", "0", this);// 新标
            RequestData.getInstance();
            RequestData.getindustry(getActivity(), "1", "6", this);// 行业公告

            RequestData.getInstance();
            RequestData.getIndexInfo(getActivity(), this);
        }


    }

    /**
     * The login state is read once, when the activity is created. Logging in or out afterwards
     * does not swap these images until the view is rebuilt. Only the images that are made visible
     * get this fragment as their click listener.
     */
    private void initViews(View view) {
        setTitleName(view, "理财家");
        newLoanLayout = (LinearLayout) view.findViewById(R.id.ll_newP);
        moreTextView = (TextView) view.findViewById(R.id.more_tv);
        loanListView = (ListView) view.findViewById(R.id.refershList);
        // The adapter is built on starLoans itself, so onSuccess only has to add entries and call
        // notifyDataSetChanged.
        starAdapter = new HomeStarAdapter(getActivity(), starLoans);
        loanListView.setAdapter(starAdapter);
        loanListView.setOnItemClickListener(this);
        // initRefreshLayout looks the view up in rootView, which onCreateView has already set by
        // now.
        initRefreshLayout();
        loadingBar = (ProgressBar) view.findViewById(R.id.loading);
        noobImage = (ImageView) view.findViewById(R.id.iv_noob);
        loginShowLayout = (LinearLayout) view.findViewById(R.id.ll_loginshow);
        loginShowTextLayout = (LinearLayout) view.findViewById(R.id.ll_loginshow_text);
        centralEnterpriseImage = (ImageView) view.findViewById(R.id.iv_central_enterprise);
        securityImage = (ImageView) view.findViewById(R.id.iv_security);
        scfImage = (ImageView) view.findViewById(R.id.iv_scf);

        if (UserInfoService.getLoginState(getActivity())) {
            loginShowLayout.setVisibility(View.VISIBLE);
            loginShowTextLayout.setVisibility(View.VISIBLE);
            noobImage.setVisibility(View.GONE);
            centralEnterpriseImage.setOnClickListener(this);
            securityImage.setOnClickListener(this);
            scfImage.setOnClickListener(this);
        } else {
            noobImage.setVisibility(View.VISIBLE);
            loginShowLayout.setVisibility(View.GONE);
            loginShowTextLayout.setVisibility(View.GONE);
            noobImage.setOnClickListener(this);
        }
        // These views are declared further down and used by showNewLoan. A LOANTOP_NEW answer must
        // therefore arrive after initViews has run.
        biaoNameView = (TextView) view.findViewById(R.id.biao_name);
        newbieBadge = (ImageView) view.findViewById(R.id.iv_newbie);
        circleBar = (CircleBar) view.findViewById(R.id.view_circlebar);
        circleBarLayout = (RelativeLayout) view.findViewById(R.id.rl_circlebar);
    }

    /**
     * Each of the four known card IDs is passed straight through to initItmeData. Any other id
     * does nothing.
     */
    public void setItemData(int id, final LoanTopInfo.BodyEntity.LoanListEntity info) {
        switch (id) {
            case R.id.new_Pid:
                initItmeData(R.id.new_Pid, info);
                break;
            case R.id.ll_top:
                initItmeData(R.id.ll_top, info);
                break;
            case R.id.ll_below:
                initItmeData(R.id.ll_below, info);
                break;
            case R.id.ll_3:
                initItmeData(R.id.ll_3, info);
                break;
        }
    }

    /**
     * The id must name a RelativeLayout in rootView that contains can_red, rl_sdjb, tv_shuangdan,
     * the text fields and roundProgressBar. The method fills those views from one loan, starts its
     * countdown and makes the whole card open the detail screen.
     */
    public void initItmeData(int id, final LoanTopInfo.BodyEntity.LoanListEntity info) {
        RelativeLayout ll_invest = (RelativeLayout) rootView.findViewById(id);
        ImageView can_red = (ImageView) ll_invest.findViewById(R.id.can_red);
        //添加双旦加息标识
        RelativeLayout rl_sdjb = (RelativeLayout) ll_invest.findViewById(R.id.rl_sdjb);
        TextView tv_shuangdan = (TextView) ll_invest.findViewById(R.id.tv_shuangdan);
        String sftyb = info.getSFTYB();//0：不是新标；3：新标
        String sdbs = info.getHDBMC();//活动名称：双旦加息
        // The tag shows the HDBMC text unless SFTYB is "3", in which case it shows the newbie text
        // on the newp background. Examples: HDBMC "X" with SFTYB "" shows "X"; HDBMC "X" with
        // SFTYB "3" shows the newbie tag; HDBMC "" with SFTYB "0" hides the tag.
        if (sdbs != null && !sdbs.equalsIgnoreCase("")) {
            if (sftyb == null || sftyb.equalsIgnoreCase("")) {
                MyLog.i("JM", "双旦标标识：" + sdbs);
                rl_sdjb.setVisibility(View.VISIBLE);
                tv_shuangdan.setVisibility(View.VISIBLE);
                tv_shuangdan.setText(sdbs);
            } else {
                if (sftyb.equals("3")) {
                    MyLog.i("JM", "新手标标识：" + sftyb);
                    rl_sdjb.setVisibility(View.VISIBLE);
                    rl_sdjb.setBackgroundResource(R.mipmap.newp);
                    tv_shuangdan.setVisibility(View.VISIBLE);
                    tv_shuangdan.setText("新手标");
                } else {
                    MyLog.i("JM", "双旦标标识：" + sdbs);
                    rl_sdjb.setVisibility(View.VISIBLE);
                    tv_shuangdan.setVisibility(View.VISIBLE);
                    tv_shuangdan.setText(sdbs);
                }
            }
        } else {
            if (sftyb != null && !sftyb.equalsIgnoreCase("")) {
                if (sftyb.equals("3")) {
                    MyLog.i("JM", "新手标标识：" + sftyb);
                    rl_sdjb.setVisibility(View.VISIBLE);
                    rl_sdjb.setBackgroundResource(R.mipmap.newp);
                    tv_shuangdan.setVisibility(View.VISIBLE);
                    tv_shuangdan.setText("新手标");
                } else {
                    rl_sdjb.setVisibility(View.GONE);
                    tv_shuangdan.setVisibility(View.GONE);
                    tv_shuangdan.setText("");
                }
            } else {
                rl_sdjb.setVisibility(View.GONE);
                tv_shuangdan.setVisibility(View.GONE);
                tv_shuangdan.setText("");
            }
        }

        //上元标的标识
        if ("3".equals(info.getYHZ_ID())) {
            can_red.setBackgroundResource(R.mipmap.shangyuan);
            can_red.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(info.getTXY()) | !TextUtils.isEmpty(info.getTXZ())) {
            can_red.setBackgroundResource(R.mipmap.tiexi);
            can_red.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(info.getSYBL()) | !TextUtils.isEmpty(info.getSYJE())) {
            can_red.setBackgroundResource(R.mipmap.can_red);
            can_red.setVisibility(View.VISIBLE);
        } else {
            can_red.setVisibility(View.GONE);
        }
        TextView title = (TextView) ll_invest.findViewById(R.id.title);
        TextView annualInterestRate = (TextView) ll_invest.findViewById(R.id.annualInterestRate); // 年化利率
        TextView tv_tiexi = (TextView) ll_invest.findViewById(R.id.tv_tiexi);//贴息
        TextView amount = (TextView) ll_invest.findViewById(R.id.amount); // 借款金额
        TextView termCount = (TextView) ll_invest.findViewById(R.id.termCount); // 期限
        // Stored in the field so that countDownTask and StartCountDown draw into this card's view.
        countDownView = (CircleProgressBarView) ll_invest.findViewById(R.id.roundProgressBar); // 进度

        title.setText(info.getJKBT()); // 标题
        String txy = info.getTXY();//贴息前
        String txz = info.getTXZ();//贴息后
        String nhll = info.getNHLL();
        // When TXY is non-empty, the large text shows TXZ and a smaller "+TXY%" sits beside it.
        // Otherwise only NHLL is shown and the extra text is hidden.
        if (txy != null && !txy.equals("")) {
            annualInterestRate.setVisibility(View.VISIBLE);
            tv_tiexi.setVisibility(View.VISIBLE);
            annualInterestRate.setTextSize(16);
            tv_tiexi.setTextSize(11);
            annualInterestRate.setText(CommonUtil.subZeroAndDot(txz) + "%");
            tv_tiexi.setText("+" + CommonUtil.subZeroAndDot(txy) + "%");
        } else {
            annualInterestRate.setText(CommonUtil.subZeroAndDot(nhll) + "%");
            tv_tiexi.setVisibility(View.GONE);
        }

        // Totals of 10000 or more are shown in units of ten thousand. For example, ZE "250000"
        // gives 25.0, which goes through subZeroAndDot before the suffix is added. A null or
        // non-numeric ZE throws NumberFormatException here, and this method does not catch it.
        if (Double.valueOf(info.getZE()) >= 10000) {
            amount.setText(CommonUtil.subZeroAndDot("" + Double.valueOf(info.getZE()) / 10000) + "万元"); // 金额
        } else {
            amount.setText(CommonUtil.subZeroAndDot(info.getZE()) + "元"); // 金额
        }
        String date = "";
        // Unit codes 1 to 4 pick the day, week, month or year suffix. Any other number leaves the
        // suffix empty, and a non-numeric value makes parseInt throw.
        int termUnit = Integer.parseInt(info.getHKZQDW());
        if (termUnit == 1) {
            date = "天";
        } else if (termUnit == 2) {
            date = "周";
        } else if (termUnit == 3) {
            date = "个月";
        } else if (termUnit == 4) {
            date = "年";
        }
        termCount.setText(info.getHKZQSL() + date); // 期限
        // The schedule is a fraction scaled to the 0–100 range. For example, "0.35" gives progress
        // 35.0. The tag keeps the raw string.
        countDownView.setMax(100);
        countDownView.setTag(info.getSchedule());
        countDownView.setProgress(Double.valueOf(info.getSchedule()) * 100);
        countDown(countDownView, info, id);


        // The card passes B_ID as loanId and HKFS as loanProductId.
        ll_invest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String loanId = info.getB_ID();
                String loanProductId = info.getHKFS();
                Intent intent = new Intent(getActivity(),
                        ProjectDetailsActivity1.class);
                intent.putExtra("loanProductId", loanProductId);
                intent.putExtra("loanId", loanId);
                startActivity(intent);
            }
        });

    }

    /**
     * Both strings are epoch milliseconds. They are formatted and parsed back at second precision,
     * which drops the milliseconds. The date-only pair gives a calendar-day difference that can
     * differ from the elapsed days. For example, if now is 23:30 and the start is 00:30 the next
     * day, days3 is 1 while days is 0. Parse errors are printed and leave the view as it was.
     */
    public void countDown(CircleProgressBarView roundProgressBar, final LoanTopInfo.BodyEntity.LoanListEntity info, int id) {
        String mDjsKBSJ = info.getDJSKBSJ(); // 倒计时
        String mNowDate = info.getNowDate();
        // With no start time, the view shows all zeros and no timer is scheduled.
        if (info.getDJSKBSJ() == null || info.getDJSKBSJ().equals("")) {
            roundProgressBar.setCountTime(0, 0, 0, 0, "0");
        } else {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
            SimpleDateFormat df2 = new SimpleDateFormat("HH:mm");// 设置日期格式
            SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                String format_N = df.format(new Long(Long
                        .parseLong(mNowDate)));
                String format_D = df.format(new Long(Long
                        .parseLong(mDjsKBSJ)));
                String format_D2 = df2.format(new Long(Long
                        .parseLong(mDjsKBSJ)));
                String format_N3 = df3.format(new Long(Long
                        .parseLong(mNowDate)));
                String format_D3 = df3.format(new Long(Long
                        .parseLong(mDjsKBSJ)));
                Date parse_N3 = df3.parse(format_N3);
                Date parse_D3 = df3.parse(format_D3);
                long diff3 = parse_D3.getTime() - parse_N3.getTime();
                MyLog.e("JM", "格式化时间：format_N：" + Long
                        .parseLong(mNowDate) + "  ***  " + "format_D: " + Long
                        .parseLong(mDjsKBSJ));
                Date d1 = df.parse(format_N);
                Date d2 = df.parse(format_D);
                countDownMillis = d2.getTime() - d1.getTime();
                countDownSeconds = countDownMillis / 1000;
                long days3 = diff3 / (1000 * 60 * 60 * 24);
                // 1000 * 60 * 60 * 24 is 86,400,000, which still fits in an int before it is
                // widened to long. Example: 5,430,000 ms splits into 0 days, 1 hour, 30 minutes
                // and 30 seconds.
                long days = countDownMillis / (1000 * 60 * 60 * 24);
                long hours = (countDownMillis - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (countDownMillis - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                long second = (countDownMillis - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                System.out.println("diff:" + countDownMillis + "---& " + days + "天" + hours + "小时" + minutes + "分" + second + "秒");
                // A start time already reached shows zeros. On a later calendar day the view shows
                // the day count plus the HH:mm start time. On the same day, a live ticking timer
                // is used only when fewer than two hours remain.
                if (countDownMillis <= 0) {
                    roundProgressBar.setCountTime(0, 0, 0, 0, "0");
                } else if (days3 > 0) {
                    roundProgressBar.setCountTime(days3, hours, minutes, second, format_D2);
                } else if (days3 == 0) {
                    // Here countDownMillis is positive, so minutes is never negative and the
                    // condition reduces to hours < 2. In the 5,430,000 ms example, hours is 1, so
                    // the timer starts.
                    if (hours < 2 && (minutes >= 0 || second > 0)) {
                        MyLog.i("JMP", "diff:" + countDownMillis + "---& " + days + "天" + hours + "小时" + minutes + "分" + second + "秒");
                        roundProgressBar.setCountTime(days3, hours, minutes, second, format_D2);
                        if (countDownTimer != null && countDownTask != null) {
                            // The first tick comes one second after scheduling, then one per
                            // second. A TimerTask can be scheduled only once, so scheduling the
                            // same countDownTask a second time throws IllegalStateException, which
                            // is caught below.
                            countDownTimer.schedule(countDownTask, 1000, 1000); // 投资状态，倒计时
                        }
                    } else {
                        roundProgressBar.setCountTime(days3, hours, minutes, second, format_D2);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Performs the same draw-and-decrement as one tick of countDownTask, but never cancels the
     * timer. Example: 3725 seconds show as "01:02:05". The decrement also runs when the count is
     * already at or below zero, so the value keeps going down but still draws as zeros.
     */
    public void StartCountDown() {
        if (countDownSeconds <= 0) {
            MyLog.i("JM", "倒计时取消1111111111111：" + countDownSeconds);
            countDownView.setCountTime(0, 0, 0, 0, "0");
            countDownView.invalidate();
        } else {
            //这个秒会一直减到0
            //时
            long hour = countDownSeconds / 3600;
            //分
            long min = countDownSeconds % 3600 / 60;
            //秒
            long second = countDownSeconds % 60;
            //设置格式   时:分:秒   00:00:00
            String format = String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
            countDownView.setCountDown(format);// 倒计时
            countDownView.invalidate();
            MyLog.i("JM", "倒计时开启111111111111：" + countDownMillis + " &&& " + hour + ":" + min + ":" + second + " \n" + " Format: " + format);
        }
        countDownSeconds--;
    }

    /**
     * The Timer runs this task on its own background thread. Every read and write of
     * countDownSeconds and countDownView is therefore moved onto the UI thread through
     * runOnUiThread.
     */
    TimerTask countDownTask = new TimerTask() {//秒定时器声明

        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    MyLog.i("MJ", "TimreTask的Runnable的run方法");
                    // Once the count reaches zero, the whole Timer is cancelled, not just this
                    // task. No countdown can be scheduled on it again for the life of this
                    // fragment.
                    if (countDownSeconds <= 0) {
                        MyLog.i("JM", "倒计时取消：" + countDownSeconds);
                        countDownView.setCountTime(0, 0, 0, 0, "0");
                        countDownView.invalidate();
                        countDownTimer.cancel();
                    } else {
                        //这个秒会一直减到0
                        //时
                        long hour = countDownSeconds / 3600;
                        //分
                        long min = countDownSeconds % 3600 / 60;
                        //秒
                        long second = countDownSeconds % 60;
                        //设置格式   时:分:秒   00:00:00
                        String format = String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
                        countDownView.setCountDown(format);// 倒计时
                        countDownView.invalidate();
                        MyLog.i("JM", "倒计时开启：" + countDownMillis + " &&& " + hour + ":" + min + ":" + second + " \n" + " Format: " + format);
                    }
                    countDownSeconds--;
                }
            });
        }
    };

    /**
     * The id must name a LinearLayout in rootView. Every fill stores this loan's B_ID through
     * saveLOANID, so the saved id is that of the last loan shown here.
     */
    public void initItmeData2(int id, final ELoanTopInfo.BodyEntity.DataEntity info) {
        LinearLayout ll_invest = (LinearLayout) rootView.findViewById(id);
        LinearLayout immediately = (LinearLayout) ll_invest.findViewById(R.id.immediately);// 立马出借按钮
        TextView annualInterestRate = (TextView) ll_invest.findViewById(R.id.annualInterestRate); // 年化利率
        TextView termCount = (TextView) ll_invest.findViewById(R.id.termCount); // 期限
        TextView txdate = (TextView) ll_invest.findViewById(R.id.date); // 期限单位

        annualInterestRate.setText(CommonUtil.subZeroAndDot(info.getNHLL()) + "%");// 年化利率
        String date = "";
        int termUnit = Integer.parseInt(info.getHKZQDW());
        if (termUnit == 1) {
            date = "天";
        } else if (termUnit == 2) {
            date = "周";
        } else if (termUnit == 3) {
            date = "个月";
        } else if (termUnit == 4) {
            date = "年";
        }
        UserInfoService.saveLOANID(mContext, info.getB_ID());
        txdate.setText(date);
        // Only the number goes into termCount; the unit text is placed in its own view, txdate.
        termCount.setText(info.getHKZQSL());
        immediately.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logged-out users are sent to registration. Logged-in users whose SFKTDSF flag is
                // false get the open-account dialog, with 200 passed in. All others go to the
                // project details screen.
                if (UserInfoService.getLoginState(getActivity())) {
                    if (!userInfo.getSFKTDSF()) {
                        DialogUtil.openAccount(getActivity(), "出借", 200);
                    } else {
                        String loanId = info.getB_ID();
                        Intent intent = new Intent(getActivity(), ProjectDetailsActivity.class);
                        intent.putExtra("loanId", loanId);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), RegisterPhoneActivity.class);
                    startActivity(intent);
                }

            }
        });
        ll_invest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String loanId = info.getB_ID();
                Intent intent = new Intent(getActivity(), ProjectDetailsActivity.class);
                intent.putExtra("loanId", loanId);
                startActivity(intent);
            }
        });
    }

    /**
     * The single callback for every request sent by this fragment. Answers may arrive in any
     * order, and each is routed by its Action. A result code other than 0, -1 or -2 leaves the
     * screen unchanged in every case that checks these codes.
     */
    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        pageActive = true;
        switch (method) {
            case LOANTOP_NEW: // 新标
                // Only the first loan of the answer is displayed. An empty list hides the whole
                // new-loan block. Code -2 hides the block only while the fragment is attached to
                // an activity.
                newPloanListEntity = new ArrayList<>();
                if (obj != null && obj instanceof LoanTopInfo) {
                    loadingBar.setVisibility(View.GONE);
                    LoanTopInfo loanTopInfo = (LoanTopInfo) obj;
                    if (loanTopInfo.getBody().getResultcode() == 0) {
                        newThread = null;
                        newWorker = null;
                        newPloanListEntity = loanTopInfo.getBody()
                                .getLoanList();
                        if (newPloanListEntity.size() >= 1) {
                            newLoanLayout.setVisibility(View.VISIBLE);
                            displayedNewLoans.add(newPloanListEntity.get(0));
                            showNewLoan(newPloanListEntity.get(0));
                        } else {
                            newLoanLayout.setVisibility(View.GONE);
                        }
                    } else if (loanTopInfo.getBody().getResultcode() == -1) {
                        newLoanLayout.setVisibility(View.GONE);
                        toastLong(loanTopInfo.getBody().getResultinfo());
                    } else if (loanTopInfo.getBody().getResultcode() == -2) {
                        if (getActivity() != null) {
                            MyLog.i("JM", "首页：" + loanTopInfo.getBody().getResultinfo());
                            newLoanLayout.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            // Entries are copied into starLoans only when at least three arrive. With fewer, the
            // loop is still posted but runs over whatever starLoans already holds. Because
            // starLoans is cleared only in refreshData, each LOANTOP answer between refreshes
            // appends three more entries.
            case LOANTOP:// 首页数据
                loanListEntity = new ArrayList<>();
                if (obj != null && obj instanceof LoanTopInfo) {
                    System.out.print("成功");
                    loadingBar.setVisibility(View.GONE);
                    loanListView.setVisibility(View.VISIBLE);
                    LoanTopInfo loanTopInfo = (LoanTopInfo) obj;// 获取数据对象
                    if (loanTopInfo.getBody().getResultcode() == 0) {
                        // Nulling both fields makes startLoanThreads build a new runnable and post
                        // it, rather than reuse the old one.
                        starThread = null;
                        starWorker = null;
                        loanListEntity = loanTopInfo.getBody().getLoanList();
                        if (loanListEntity.size() >= 3) {
                            starLoans.add(loanListEntity.get(0));
                            starLoans.add(loanListEntity.get(1));
                            starLoans.add(loanListEntity.get(2));
                        }
                        startLoanThreads(starLoans);
                    } else if (loanTopInfo.getBody().getResultcode() == -1) {
                        toastLong(loanTopInfo.getBody().getResultinfo());
                    } else if (loanTopInfo.getBody().getResultcode() == -2) {
                        if (getActivity() != null) {
                            toastLong(loanTopInfo.getBody().getResultinfo());
                        }
                    }
                }
                break;
            // The card is filled when logged out, or when logged in and verification has already
            // arrived. If a logged-in user's verification answer comes later, that branch does not
            // fill the card.
            case ELOANTOP:
                eloanListEntity = new ArrayList<>();
                if (obj != null && obj instanceof ELoanTopInfo) {
                    eloanTopInfo = (ELoanTopInfo) obj;
                    if (eloanTopInfo.getBody().getResultcode() == 0) {
                        eloanListEntity = eloanTopInfo.getBody().getData();
                        if (eloanListEntity.size() >= 1) {
                            if (!UserInfoService.getLoginState(mContext)) {
                                initItmeData2(R.id.ll_top_top, eloanListEntity.get(0));
                            } else if (verifyInfo != null) {
                                initItmeData2(R.id.ll_top_top, eloanListEntity.get(0));
                            }
                        }
                    } else if (eloanTopInfo.getBody().getResultcode() == -1) {
                        toastLong(eloanTopInfo.getBody().getResultinfo());
                    } else if (eloanTopInfo.getBody().getResultcode() == -2) {
                        toastLong(eloanTopInfo.getBody().getResultinfo());
                    }
                }
                break;
            case UerVerifyInfo:
                if (obj != null && obj instanceof UerVerifyInfo) {
                    verifyInfo = (UerVerifyInfo) obj;
                    // SFKTDSF becomes false only when HFZH is exactly the empty string; a null
                    // HFZH counts as set. The account type is copied only when it is non-empty, so
                    // an empty value keeps the previous one.
                    if (verifyInfo != null && verifyInfo.getBody().getResultcode() == 0) {
                        if("".equals(verifyInfo.getBody().getCurrUser().getHFZH())){
                            userInfo.setSFKTDSF(false);
                        }else{
                            userInfo.setSFKTDSF(true);
                        }
                        if (eloanTopInfo != null) {
                        }
                        if (verifyInfo.getBody().getCurrUser().getOpenaccounttype() != null && !"".equals(verifyInfo.getBody().getCurrUser().getOpenaccounttype())) {
                            userInfo.setKhfs(verifyInfo.getBody().getCurrUser().getOpenaccounttype());
                        }
                    }
                }
                break;
            case Industry:
                // Notice titles feed the marquee. The same list is kept so that a click can look
                // up the notice's ID by position.
                if (obj != null && obj instanceof IndustryInfo) {
                    IndustryInfo mIndustryInfo = (IndustryInfo) obj;
                    if (mIndustryInfo.getBody().getResultcode() == 0) {
                        final List<IndustryInfo.BodyEntity.PageDataEntity.DataEntity> data = mIndustryInfo.getBody().getPageData().getData();
                        showMarquee(data);
                    } else if (mIndustryInfo.getBody().getResultcode() == -1) {
                        toastLong(mIndustryInfo.getBody().getResultinfo());
                    } else if (mIndustryInfo.getBody().getResultcode() == -2) {
                        if (mIndustryInfo.getBody().getResultinfo() != null) {
                            if (getActivity() != null) {
                                toastLong(mIndustryInfo.getBody().getResultinfo());
                            }
                        }

                    }
                }
                break;
            case industryDetail:
                // This is the answer to a marquee click. On success the detail object goes to
                // XiaoXiXq as an extra; otherwise its message is shown.
                if (obj != null && obj instanceof IndustryDetail) {
                    loadingBar.setVisibility(View.GONE);
                    IndustryDetail industryDetail = (IndustryDetail) obj;
                    if (industryDetail.getBody().getResultcode() == 0) {
                        Intent intent = new Intent(getActivity(), XiaoXiXq.class);
                        intent.putExtra("from", "系统");
                        intent.putExtra("pageName", "公告详情");
                        intent.putExtra("industryDetail", industryDetail);
                        startActivity(intent);
                    } else {
                        toastLong(industryDetail.getBody().getResultinfo());
                    }

                }
                break;
            // This case has no instanceof check: any non-null object is cast to IndexInfo and
            // stored in the field before the banners are shown.
            case IndexInfo:
                if (obj != null) {
                    indexInfo = (IndexInfo) obj;

                    if (indexInfo.getBody().getResultcode() == 0) {
                        // The returned banner list is not used here; showBanners receives the
                        // whole IndexInfo.
                        indexInfo.getBody().getBanners();
                        showBanners(indexInfo);
                    }
                }


                break;
            default:
                break;
        }
    }

    private SlideShowView slideShowView;
    private IndexInfo indexInfo;

    /**
     * The slideshow is looked up again on every call and given the entire index response to build
     * from.
     */
    private void showBanners(IndexInfo indexInfo) {
        slideShowView = (SlideShowView) rootView.findViewById(R.id.slideshowview);
        slideShowView.initData(indexInfo);
    }

    private List<Marquee> marqueeItems;

    /**
     * One Marquee entry is built per notice, in list order, so the click position indexes the same
     * data list. The marquee is rebuilt with a new list on each Industry answer.
     */
    private void showMarquee(final List<IndustryInfo.BodyEntity.PageDataEntity.DataEntity> data) {
        marqueeItems = new ArrayList<>();
        int size = data.size();
        for (int j = 0; j < size; j++) {
            Marquee marquee1 = new Marquee();

            marquee1.setTitle(data.get(j).getBT());
            marqueeItems.add(marquee1);
        }
        marqueeView = (MarqueeView) rootView.findViewById(R.id.home_marquee);
        marqueeView.setImage(false);
        marqueeView.startWithList(marqueeItems);

        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {


            @Override
            public void onItemClick(int position, View view) {
                RequestData.getInstance();
                // The detail request's answer comes back to onSuccess as industryDetail, which
                // opens the detail screen.
                RequestData.getindustryDetail(getActivity(), data.get(position).getWZZX_ID(), HomeFragment1.this);
            }
        });
    }

    private CircleBar circleBar;
    private RelativeLayout circleBarLayout;
    private Button investButton;
    private ImageView newbieBadge;

    /**
     * Fills the new-loan card from one loan. It uses the views located in initViews, so it must
     * run after them.
     */
    private void showNewLoan(LoanTopInfo.BodyEntity.LoanListEntity loanListEntity) {
        biaoNameView.setText(loanListEntity.getJKBT());

        String sftyb = loanListEntity.getSFTYB();
        // The badge appears only when SFTYB equals "3"; the null and empty tests give the same
        // result as the final check.
        if (sftyb == null || "".equals(sftyb) || !"3".equals(sftyb)) {
            newbieBadge.setVisibility(View.GONE);
        } else {
            newbieBadge.setVisibility(View.VISIBLE);
        }
        // 年化利率
        String nhll = CommonUtil.DFOnePont(Double.valueOf(loanListEntity.getNHLL()));
        String txy = loanListEntity.getTXY();//贴息前
        String txz = loanListEntity.getTXZ();//贴息后
        if(txy != null && !"".equals(txy)) {
            circleBar.setTXY(CommonUtil.DFOnePont(Double.valueOf(txy)));
            circleBar.setText(CommonUtil.DFOnePont(Double.valueOf(txz)));
        } else {
            circleBar.setTXY("");
            circleBar.setText(nhll);
        }
        circleBar.setDesText("约定年化利率");
        // 已投金额占总额的比例映射到 240 度的弧
        float percent = 240f * (Float.valueOf(loanListEntity.getMQYTBJE()) / Float.valueOf(
                loanListEntity.getZE()));
        // Example: MQYTBJE "30000" and ZE "100000" give 240 × 0.3 = 72 degrees, and a fully funded
        // loan gives 240.
        circleBar.setSweepAngle(percent);

        circleBar.invalidate();
        // A tap on the circle reaches onClick's rl_circlebar case, which opens the details of
        // newPloanListEntity's first loan.
        circleBarLayout.setOnClickListener(this);
        projectPeriodView = (TextView) rootView.findViewById(R.id.tv_xmqx);
        String date = "";
        int termUnit = Integer.parseInt(loanListEntity.getHKZQDW());
        if (termUnit == 1) {
            date = "天";
        } else if (termUnit == 2) {
            date = "周";
        } else if (termUnit == 3) {
            date = "个月";
        } else if (termUnit == 4) {
            date = "年";
        }
        String xmqx = loanListEntity.getHKZQSL() + date; // 期限
        String xmqx1 = "<font color='#8796A9'>项目期限: </font><font color='#2D415E'>" + xmqx + "</font>";
        projectPeriodView.setText(Html.fromHtml(xmqx1));

        projectAmountView = (TextView) rootView.findViewById(R.id.tv_xmgm);
        String xmgm = loanListEntity.getZE() + "元";
        String xmgm1 = "<font color='#8796A9'>项目金额: </font><font color='#2D415E'>" + xmgm + "</font>";
        projectAmountView.setText(Html.fromHtml(xmgm1));

        investButton = (Button) rootView.findViewById(R.id.bt_invest);
        // The loan counts as full only when the ZE and MQYTBJE strings match exactly, so "100000"
        // and "100000.00" are treated as different. The cast requires the button's background
        // drawable to be a GradientDrawable.
        if (loanListEntity != null && loanListEntity.getZE().equals(loanListEntity.getMQYTBJE())) {
            // A disabled button does not deliver clicks, even though a listener set by an earlier
            // fill may still be attached.
            investButton.setFocusable(false);
            investButton.setClickable(false);
            investButton.setEnabled(false);
            investButton.setText("已经满标");
            investButton.setTextColor(getResources().getColor(R.color.white));
            GradientDrawable btn_bg = (GradientDrawable) investButton.getBackground();
            btn_bg.setColor(getResources().getColor(R.color.F6AB00));
        } else {
            investButton.setFocusable(true);
            investButton.setClickable(true);
            investButton.setEnabled(true);
            investButton.setText("立即出借");
            GradientDrawable btn_bg = (GradientDrawable) investButton.getBackground();
            btn_bg.setColor(getResources().getColor(R.color.E7383D));
            investButton.setOnClickListener(this);
            investButton.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * For each loan, the time left in whole-second milliseconds is stored in mCountTime, and the
     * calendar-day gap in dayCountTime. Example: now 23:30 and start 00:30 the next day store
     * 3,600,000 and 86,400,000. A loan whose strings fail to parse keeps its old values while the
     * others continue.
     */
    private void startLoanThreads(List<LoanTopInfo.BodyEntity.LoanListEntity> loans) {
        int loanLength = loans.size();
        for (int i = 0; i < loanLength; i++) {
            try {
                String mDjsKBSJ = loans.get(i).getDJSKBSJ();
                String mNowDate = loans.get(i).getNowDate();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
                SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
                String format_N = df.format(new Long(Long
                        .parseLong(mNowDate)));
                String format_D = df.format(new Long(Long
                        .parseLong(mDjsKBSJ)));
                Date d1 = df.parse(format_N);
                Date d2 = df.parse(format_D);
                long diff = d2.getTime() - d1.getTime();
                long l = diff / 1000;
                loans.get(i).setmCountTime(diff);
                //几天倒计时部分
                String format_N2 = df2.format(new Long(Long
                        .parseLong(mNowDate)));
                String format_D2 = df2.format(new Long(Long
                        .parseLong(mDjsKBSJ)));
                Date parse_N = df2.parse(format_N2);
                Date parse_D = df2.parse(format_D2);
                long diff2 = parse_D.getTime() - parse_N.getTime();
                loans.get(i).setDayCountTime(diff2);
            } catch (Exception e) {
            }
        }
        // The runnable is posted only when starWorker is null. That Thread is never started;
        // setting it only marks that the post has happened, and the first run goes straight onto
        // uiHandler.
        if (starThread == null)
            starThread = new MyStarThread(loans);
        if (starWorker == null) {
            starWorker = new Thread(starThread);
            uiHandler.post(starThread);
        }

        // This shows the entries at once; after that, each run of MyStarThread triggers a redraw
        // through message 1.
        starAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_tv:
                // The cast requires this fragment to be hosted in HomeActivity. Checking rb_invest
                // switches the host's bottom tab.
                HomeActivity homeActivity = (HomeActivity) getActivity();
                homeActivity.rb_invest.setChecked(true);
                break;
            case R.id.iv_noob:
                //跳转注册页
                Intent intent = new Intent(mContext, RegisterPhoneActivity.class);
                startActivity(intent);
                break;
            // All three safety images open BannerWebActivity with sharing turned off, a title and
            // a fixed page address. The last two also pass isBack false.
            case R.id.iv_central_enterprise:
                String url = "https://m.lending-app.example/#/newSafety?hidden=1&anchor=anchor1";
                intent = new Intent();
                intent.setClass(mContext, BannerWebActivity.class);
                intent.putExtra("isShared", false);
                intent.putExtra("title", "央企背景");
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.iv_scf:
                url = "https://m.lending-app.example/#/newSafety?hidden=1&anchor=anchor2";
                intent = new Intent();
                intent.setClass(mContext, BannerWebActivity.class);
                intent.putExtra("isShared", false);
                intent.putExtra("title", "供应链金融");
                intent.putExtra("url", url);
                intent.putExtra("isBack", false);
                startActivity(intent);
                break;
            case R.id.iv_security:
                url = "https://m.lending-app.example/#/newSafety?hidden=1&anchor=anchor3";
                intent = new Intent();
                intent.setClass(mContext, BannerWebActivity.class);
                intent.putExtra("isShared", false);
                intent.putExtra("title", "安全保障");
                intent.putExtra("url", url);
                intent.putExtra("isBack", false);
                startActivity(intent);
                break;
            case R.id.rl_circlebar:
                if (newPloanListEntity != null && !newPloanListEntity.isEmpty()) {
                    intent = new Intent(getActivity(), DetailsActivity.class);
                    intent.putExtra("loanId", newPloanListEntity.get(0).getB_ID());
                    startActivity(intent);
                }
                break;
            // Checks run in order, and only the first one that fails is acted on. Logged out goes
            // to login. Logged in but with verifyInfo still null does nothing. Then come an empty
            // HFZH, a SignAccount of "0" and an empty level name, each opening its own dialog.
            // Otherwise confirmation starts with the first new loan.
            case R.id.bt_invest:
                if (UserInfoService.getLoginState(mContext)) {
                    if (verifyInfo != null) {
                        if (verifyInfo.getBody().getCurrUser().getHFZH().equals("")) {
                            DialogUtil.openAccount(getActivity(), "出借", 3);
                        } else if (verifyInfo.getBody().getSignAccount() != null && "0".equals(verifyInfo.getBody().getSignAccount())) {
                            DialogUtil.ESignatureInvest(getActivity(), getString(R.string.e_signature_invest), 300);
                        } else if (verifyInfo.getBody().getLevelName() == null || "".equals(verifyInfo.getBody().getLevelName())) {
                            DialogUtil.showRiskRedPacket(getActivity(), R.mipmap.risk_evaluate_invest, "完成风险承受能力评估，才能出借哦", "立即评估", 100);
                        } else if (newPloanListEntity != null && !newPloanListEntity.isEmpty()) {
                            goConfirmInvest(newPloanListEntity.get(0));
                        }
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Unlike the card clicks, this passes BCP_ID as loanProductId and starts the activity through
     * mContext.
     */
    private void goConfirmInvest(LoanTopInfo.BodyEntity.LoanListEntity loanListEntity) {
        String loanId = loanListEntity.getB_ID();
        String loanProductId = loanListEntity.getBCP_ID();
        Intent intent = new Intent(mContext,
                ConfirmInvestActivity.class);
        intent.putExtra("loanId", loanId);
        intent.putExtra("loanProductId", loanProductId);
        mContext.startActivity(intent);
    }


    /**
     * The adapter is built on starLoans, so position indexes that list. The cast requires every
     * item to be a loan entry.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        LoanTopInfo.BodyEntity.LoanListEntity loan = (LoanTopInfo.BodyEntity.LoanListEntity) parent
                .getAdapter().getItem(position);
        String loanId = loan.getB_ID();
        String loanProductId = loan.getBCP_ID();
        Intent intent = new Intent(getActivity(),
                ProjectDetailsActivity1.class);
        intent.putExtra("loanId", loanId);
        intent.putExtra("loanProductId", loanProductId);
        startActivity(intent);
    }

    /**
     * Must run after rootView is set. The fragment itself receives the refresh and load-more
     * events.
     */
    private void initRefreshLayout() {
        refreshLayout = (QRefreshLayout) rootView.findViewById(R.id.qrefreshlayout);
        refreshLayout.setHeaderView(new HeaderView(mContext));
        refreshLayout.setRefreshHandler(this);
    }

    /**
     * Performs the same loop teardown as onPause, then requests everything again. refreshComplete
     * is called right after refreshData returns, without waiting for onSuccess.
     */
    @Override
    public void onRefresh(QRefreshLayout refresh) {
        uiHandler.removeCallbacks(starThread);
        starWorker = null;
        starThread = null;
        uiHandler.removeCallbacks(newThread);
        newThread = null;
        newWorker = null;
        pageActive = false;
        refreshData();
        refreshLayout.refreshComplete();
    }

    @Override
    public void onLoadMore(QRefreshLayout refresh) {

    }

    /**
     * Failures are ignored. After a failed loan request, the loading bar set by refreshData stays
     * visible and the list stays hidden.
     */
    @Override
    public void onError(RequestData.Action method, Object statusCode) {

    }

    /**
     * 新手标
     */
    public class MyNewThread implements Runnable {

        /**
         * This is the caller's list object itself, not a copy, so the per-second writes land in
         * the entries the caller holds.
         */
        private final List<LoanTopInfo.BodyEntity.LoanListEntity> loans;

        public MyNewThread(List<LoanTopInfo.BodyEntity.LoanListEntity> newLoans) {
            super();
            loans = newLoans;
            MyLog.i("MJ", "Runnable构造方法");
        }

        /**
         * Performs the same per-loan rewrite as MyStarThread.run, but ends with what = 2 and
         * reposts the newThread field instead.
         */
        @Override
        public void run() {
            MyLog.i("MJ", "HomeFragment--NewLoan---Thread中的run()：" + 11111);
            int loanLength = loans.size();
            for (int i = 0; i < loanLength; i++) {
                try {
                    long diff = loans.get(i).getmCountTime();
                    long diff2 = loans.get(i).getDayCountTime();
                    String mDjsKBSJ = loans.get(i).getDJSKBSJ(); // 倒计时
                    String mNowDate = loans.get(i).getNowDate();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
                    SimpleDateFormat df2 = new SimpleDateFormat("HH:mm");// 设置日期格式
                    SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd");
                    String format_N = df.format(new Long(Long
                            .parseLong(mNowDate)));
                    String format_D = df.format(new Long(Long
                            .parseLong(mDjsKBSJ)));
                    String format_D2 = df2.format(new Long(Long
                            .parseLong(mDjsKBSJ)));
                    String format_N3 = df3.format(new Long(Long
                            .parseLong(mNowDate)));
                    String format_D3 = df3.format(new Long(Long
                            .parseLong(mDjsKBSJ)));
                    long l = diff / 1000;
                    long days = diff2 / (1000 * 60 * 60 * 24);
                    long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                    long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                    long second = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                    System.out.println("diff:" + diff + "---& " + days + "天" + hours + "小时" + minutes + "分" + second + "秒");
                    String format = String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, second);
                    if (diff > 0) {
                        loans.get(i).setmCountTime(diff - 1000);
                    }
                    if (loans.get(i).getDJSKBSJ() == null || loans.get(i).getDJSKBSJ().equals("")) {
                        loans.get(i).setmD(0);
                        loans.get(i).setmH(0);
                        loans.get(i).setmM(0);
                        loans.get(i).setmS(0);
                        loans.get(i).setmT("0");
                        loans.get(i).setmSCD("");
                    } else {
                        if (diff <= 0) {
                            loans.get(i).setmD(0);
                            loans.get(i).setmH(0);
                            loans.get(i).setmM(0);
                            loans.get(i).setmS(0);
                            loans.get(i).setmT("0");
                            loans.get(i).setmSCD("");
                        } else if (days > 0) {
                            loans.get(i).setmD(days);
                            loans.get(i).setmH(hours);
                            loans.get(i).setmM(minutes);
                            loans.get(i).setmS(second);
                            loans.get(i).setmT(format_D2);
                            loans.get(i).setmSCD("");
                        } else if (days == 0) {
                            if (format_D3.equals(format_N3)) {
                                if (hours < 2 && (minutes >= 0 || second > 0)) {
                                    loans.get(i).setmD(days);
                                    loans.get(i).setmH(hours);
                                    loans.get(i).setmM(minutes);
                                    loans.get(i).setmS(second);
                                    loans.get(i).setmT(format_D2);
                                    loans.get(i).setmSCD(format);
                                } else {
                                    loans.get(i).setmD(days);
                                    loans.get(i).setmH(hours);
                                    loans.get(i).setmM(minutes);
                                    loans.get(i).setmS(second);
                                    loans.get(i).setmT(format_D2);
                                    loans.get(i).setmSCD("");
                                }
                            } else {
                                loans.get(i).setmD(1);
                                loans.get(i).setmH(hours);
                                loans.get(i).setmM(minutes);
                                loans.get(i).setmS(second);
                                loans.get(i).setmT(format_D2);
                                loans.get(i).setmSCD("");
                            }
                        }
                    }
                    MyLog.i("JM", "Thread中的run()：" + pageActive);
                } catch (Exception e) {
                }
            }
            Message message = new Message();
            message.what = 2;
            uiHandler.sendMessage(message);
            // Reposts the value in the field. After onPause, onRefresh or a LOANTOP_NEW answer
            // clears it, this is no longer the same object.
            uiHandler.postDelayed(newThread, 1000);

        }
    }

    /**
     * 新标、推荐标
     */
    public class MyStarThread implements Runnable {

        /**
         * When built by startLoanThreads from the LOANTOP branch, this is starLoans itself, so
         * every setter call here changes what HomeStarAdapter draws.
         */
        private final List<LoanTopInfo.BodyEntity.LoanListEntity> loans;

        public MyStarThread(List<LoanTopInfo.BodyEntity.LoanListEntity> loans) {
            super();
            this.loans = loans;
        }

        /**
         * Runs once per second on uiHandler's thread. Each loan's mCountTime drops by 1000 per
         * run, while dayCountTime and the date strings keep their load-time values. The day count
         * and the same-day test therefore do not change after startLoanThreads.
         */
        @Override
        public void run() {
            MyLog.i("JM", "HomeFragment--StarLoan---Thread中的run()：" + 11111);
            int loanLength = loans.size();
            for (int i = 0; i < loanLength; i++) {
                try {
                    long diff = loans.get(i).getmCountTime();
                    long diff2 = loans.get(i).getDayCountTime();
                    String mDjsKBSJ = loans.get(i).getDJSKBSJ(); // 倒计时
                    String mNowDate = loans.get(i).getNowDate();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
                    SimpleDateFormat df2 = new SimpleDateFormat("HH:mm");// 设置日期格式
                    SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd");
                    String format_N = df.format(new Long(Long
                            .parseLong(mNowDate)));
                    String format_D = df.format(new Long(Long
                            .parseLong(mDjsKBSJ)));
                    String format_D2 = df2.format(new Long(Long
                            .parseLong(mDjsKBSJ)));
                    String format_N3 = df3.format(new Long(Long
                            .parseLong(mNowDate)));
                    String format_D3 = df3.format(new Long(Long
                            .parseLong(mDjsKBSJ)));
                    long l = diff / 1000;
                    // Days come from the calendar-day gap; hours, minutes and seconds come from
                    // what remains of the millisecond gap. Example: diff 183,600,000 and
                    // dayCountTime 172,800,000 give 2 days, 3 hours, 0 minutes and 0 seconds.
                    long days = diff2 / (1000 * 60 * 60 * 24);
                    long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                    long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                    long second = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                    System.out.println("diff:" + diff + "---& " + days + "天" + hours + "小时" + minutes + "分" + second + "秒");
                    String format = String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, second);
                    // The count shrinks only while positive. For example, a remaining 500 ms
                    // becomes -500, and from then on the diff <= 0 branch shows zeros.
                    if (diff > 0) {
                        loans.get(i).setmCountTime(diff - 1000);
                    }
                    // mD, mH, mM and mS hold the split time, mT holds the start time as HH:mm, and
                    // mSCD holds the HH:mm:ss countdown text. A loan with no start time, or one
                    // already started, gets zeros, "0" and an empty countdown.
                    if (loans.get(i).getDJSKBSJ() == null || loans.get(i).getDJSKBSJ().equals("")) {
                        loans.get(i).setmD(0);
                        loans.get(i).setmH(0);
                        loans.get(i).setmM(0);
                        loans.get(i).setmS(0);
                        loans.get(i).setmT("0");
                        loans.get(i).setmSCD("");
                    } else {
                        if (diff <= 0) {
                            loans.get(i).setmD(0);
                            loans.get(i).setmH(0);
                            loans.get(i).setmM(0);
                            loans.get(i).setmS(0);
                            loans.get(i).setmT("0");
                            loans.get(i).setmSCD("");
                        } else if (days > 0) {
                            loans.get(i).setmD(days);
                            loans.get(i).setmH(hours);
                            loans.get(i).setmM(minutes);
                            loans.get(i).setmS(second);
                            loans.get(i).setmT(format_D2);
                            loans.get(i).setmSCD("");
                        } else if (days == 0) {
                            // The live HH:mm:ss text is set only when the start falls on today's
                            // date and hours < 2. Example: diff 5,430,000 with dayCountTime 0 sets
                            // mSCD to "01:30:30".
                            if (format_D3.equals(format_N3)) {
                                if (hours < 2 && (minutes >= 0 || second > 0)) {
                                    loans.get(i).setmD(days);
                                    loans.get(i).setmH(hours);
                                    loans.get(i).setmM(minutes);
                                    loans.get(i).setmS(second);
                                    loans.get(i).setmT(format_D2);
                                    loans.get(i).setmSCD(format);
                                } else {
                                    loans.get(i).setmD(days);
                                    loans.get(i).setmH(hours);
                                    loans.get(i).setmM(minutes);
                                    loans.get(i).setmS(second);
                                    loans.get(i).setmT(format_D2);
                                    loans.get(i).setmSCD("");
                                }
                            } else {
                                loans.get(i).setmD(1);
                                loans.get(i).setmH(hours);
                                loans.get(i).setmM(minutes);
                                loans.get(i).setmS(second);
                                loans.get(i).setmT(format_D2);
                                loans.get(i).setmSCD("");
                            }
                        }
                    }
                    MyLog.i("JM", "Thread中的run()：" + pageActive);
                } catch (Exception e) {
                }
            }
            Message message = new Message();
            message.what = 1;
            // Because this run already executes on uiHandler's thread, the message is handled
            // after run returns, so the adapter sees every loan's values for this tick.
            uiHandler.sendMessage(message);
            // Reposts whatever starThread holds rather than this. onPause and onRefresh end the
            // one-second loop by removing pending posts and nulling the field. Every run happens
            // on uiHandler's thread.
            uiHandler.postDelayed(starThread, 1000);

        }
    }
}
