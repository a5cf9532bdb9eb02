/*
 * Shows the home screen's loan listings. On each resume or pull-to-refresh it checks connectivity
 * and issues requests through RequestData with itself as listener; onSuccess then stores the
 * returned lists in static fields and fills fixed layout rows (a newcomer panel, up to three
 * listing rows and one row built by initItmeData2). Each row fill looks up views inside the row by
 * id, chooses the badge, rate, amount, term and progress texts, and wires a click that opens a
 * details activity with the loan id. Countdown state lives in remainingMillis, remainingSeconds
 * and countDownView: countDown seeds it, and StartCountDown draws and decrements it once per tick.
 * onPause and onRefresh drop the pending per-second handler message.
 */
package com.quaretor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.activity.HomeActivity;
import com.quaretor.activity.ProjectDetailsActivity;
import com.quaretor.activity.ProjectDetailsActivity1;
import com.quaretor.activity.RegisterPhoneActivity;
import com.quaretor.modal.ELoanTopInfo;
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
import com.quaretor.view.CircleProgressBarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;

@SuppressLint("ValidFragment")
public class HomeFragment extends BaseFragment implements RequestListener, RefreshHandler {
    /**
     * Inflated layout kept so that initItmeData, initItmeData2 and initRefresh can find rows by id
     * after onCreateView has run.
     */
    private View rootView;
    // 新手直通车
    private LinearLayout newPanel;
    //更多
    private TextView moreTextView;
    /**
     * Last ELOANTOP response object; the UerVerifyInfo branch of onSuccess checks it for null.
     */
    private ELoanTopInfo eloanInfo;
    /**
     * Set when a UerVerifyInfo response arrives. While logged in, the ELOANTOP branch fills its
     * row only if this is already non-null, so the order in which the two responses arrive
     * matters.
     */
    private UerVerifyInfo verifyInfo;
    /**
     * Whole seconds left in the countdown. countDown seeds it as remainingMillis / 1000 (for
     * example, 5400000 ms gives 5400), and each StartCountDown call decrements it by one.
     */
    private long remainingSeconds;
    /**
     * 新的特惠项目
     */
    public static List<LoanTopInfo.BodyEntity.LoanListEntity> newPloanListEntity;
    /**
     * 热门投资项目
     */
    public static List<LoanTopInfo.BodyEntity.LoanListEntity> loanListEntity;
    /**
     * 一贷通项目
     */
    public static List<ELoanTopInfo.BodyEntity.DataEntity> eloanListEntity;
    //加载进度
    private ProgressBar loadingBar;
    //倒计时
    private CircleProgressBarView countDownView;
    //定时器
    Timer countDownTimer = new Timer();


    //倒计时时间戳
    private long remainingMillis;
    /**
     * The Handler is built with no Looper argument, so it binds to the Looper of the thread that
     * constructs the fragment. Message 1 forms a self-repeating loop: each run updates the
     * countdown text and posts the next message 1 one second later. The loop continues until
     * removeMessages(1) is called in onPause or onRefresh.
     */
    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //倒计时开始
                    StartCountDown();
                    // Forces CircleProgressBarView to redraw with the text that StartCountDown
                    // just set.
                    countDownView.invalidate();
                    countDownHandler.sendEmptyMessageDelayed(1, 1000);
                    break;
            }
        }
    };

    //自定义刷新
    private QRefreshLayout refreshLayout;
    private boolean isActive = true;

    //每秒执行倒计时
    TimerTask tickTask = new TimerTask() {
        long initialSeconds = remainingMillis / 1000;
        @Override
        public void run() {
            // TimerTask.run executes on the Timer's own background thread, so the view work in
            // StartCountDown is handed to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StartCountDown();
                }
            });
        }
    };

    //按秒显示倒计时-暂时不使用
    TimerTask countDownTask = new TimerTask() {
        long initialSeconds = remainingMillis / 1000;
        @Override
        public void run() {

            // Inlines the same per-second step as StartCountDown: at or below zero it shows zeros
            // and cancels the timer, otherwise it renders hours, minutes and seconds, then
            // decrements in both cases.
            getActivity().runOnUiThread(new Runnable() { // UI thread
                @Override
                public void run() {
                    if (remainingSeconds <= 0) {
                        MyLog.i("JM","倒计时取消："+remainingSeconds);
                        countDownView.setCountTime(0,0,0,0,"0");
                        countDownView.invalidate();
                        countDownTimer.cancel();
                    }else {
                        // Hours are not capped at 24, so 90000 seconds gives 90000 / 3600 = 25 and
                        // shows as 25:00:00.
                        long hour=remainingSeconds / 3600;
                        long min=remainingSeconds % 3600 / 60;
                        long second=remainingSeconds % 60;
                        String format=String.format(Locale.CHINA, "%02d:%02d:%02d",hour,min,second);
                        countDownView.setCountDown(format);
                        countDownView.invalidate();
                        MyLog.i("JM","倒计时开启："+remainingMillis+" &&& "+hour+":"+min+":"+second
                            +" \n Format: "+format);
                    }
                    remainingSeconds--;
                }
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against
        // container; the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_home, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns the view from onCreateView, so initView searches rootView. This runs
        // before onResume, which needs loadingBar to exist for requestHomeData.
        initView(getView());
    }

    @Override
    public void onResume() {
        super.onResume();
        RequestData.getInstance();
        PhoneMessageUtil.PushPhoneMessage(getActivity(), RequestData.Action.PageTag, "首页");
        // Data is reloaded on every resume, so returning from a details screen refreshes the rows.
        requestHomeData();
        // Paired with onPageEnd in onPause, so each visible period is reported as one page view.
        YouMeng.onPageStart("HomeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        YouMeng.onPageEnd("HomeFragment");
        // Cancels the Timer that the TimerTask callbacks run on and drops any pending message 1,
        // which stops the handler countdown loop while the fragment is not visible.
        countDownTimer.cancel();
        countDownHandler.removeMessages(1);
        isActive = false;
    }

    /**
     * 请求首页数据
     */
    private void requestHomeData() {
        // Without connectivity only a dialog is shown: no request is sent and the loading bar is
        // left as it is.
        if (!NetworkInfoUtil.isAvailable(getActivity())) {
            DialogUtil.noNetwork(getActivity(), false);
        } else {
            // Shown before the requests are sent; onSuccess hides it when a LOANTOP_NEW or LOANTOP
            // response carries a LoanTopInfo.
            loadingBar.setVisibility(View.VISIBLE);
            // Verification data is fetched only for a logged-in user. Its response sets verifyInfo
            // and the flag read by the initItmeData2 button.
            if (UserInfoService.getLoginState(getActivity())) {
                RequestData.getuserVerify(mContext, this);
            }
            //特惠项目
            RequestData.getInstance();
            // The arguments are passed exactly as given. The responses come back through onSuccess
            // because this fragment is the listener.
            RequestData.getLoanTop_New(getActivity(), "1", "0", this);

            //热门借款标
            RequestData.getInstance();
            RequestData.getLoanTop(getActivity(), "3", "0", this);
        }
    }


    /**
     * 初始化视图
     */
    private void initView(View view) {
        setTitleName(view, "示例理财");
        newPanel = (LinearLayout) view.findViewById(R.id.ll_newP);
        moreTextView = (TextView) view.findViewById(R.id.more_tv);
        // Tapping "more" checks the invest tab radio button of the host. The cast assumes the host
        // is a HomeActivity and throws ClassCastException for any other activity.
        moreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity homeActivity = (HomeActivity) getActivity();
                homeActivity.rb_invest.setChecked(true);
            }
        });
        //自定义刷新
        initRefresh();
        loadingBar = (ProgressBar) view.findViewById(R.id.loading);

    }


    /**
     * Dispatches to initItmeData only for the four known row ids; any other id does nothing.
     */
    public void setItemData(int iId, final LoanTopInfo.BodyEntity.LoanListEntity info) {
        switch (iId) {
            case R.id.new_Pid://新手标
                initItmeData(R.id.new_Pid, info);
                break;
            case R.id.ll_top: //一贷通/散标1
                initItmeData(R.id.ll_top, info);
                break;
            case R.id.ll_below://散标2
                initItmeData(R.id.ll_below, info);
                break;
            case R.id.ll_3://散标3
                initItmeData(R.id.ll_3, info);
                break;
            default:
                break;
        }
    }

    public void initItmeData(int Ipid, final LoanTopInfo.BodyEntity.LoanListEntity info) {
        // Ipid must name a RelativeLayout row in rootView. Every child view is then looked up
        // inside that row, which lets the four rows share the same child ids.
        RelativeLayout ll_invest = (RelativeLayout) rootView.findViewById(Ipid);
        ImageView can_red = (ImageView) ll_invest.findViewById(R.id.can_red);
        RelativeLayout rl_sdjb = (RelativeLayout) ll_invest.findViewById(R.id.rl_sdjb);
        TextView tv_shuangdan = (TextView) ll_invest.findViewById(R.id.tv_shuangdan);
        //双单标
        String sftyb = info.getSFTYB();
        String sdbs = info.getHDBMC();
        // Badge rules: a getSFTYB() value of "3" always wins and shows the newp background with
        // the fixed label. Otherwise a non-empty getHDBMC() becomes the label text; with neither,
        // the badge and label are hidden. In the getHDBMC() case the background is not reassigned,
        // so it keeps whatever it already had. Example: HDBMC "X" with SFTYB "1" shows "X", while
        // SFTYB "3" shows the fixed label.
        if (sdbs == null || sdbs.equalsIgnoreCase("")) {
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

        } else {
            if (sftyb != null && !sftyb.equalsIgnoreCase("")) {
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

            } else {
                MyLog.i("JM", "双旦标标识：" + sdbs);
                rl_sdjb.setVisibility(View.VISIBLE);
                tv_shuangdan.setVisibility(View.VISIBLE);
                tv_shuangdan.setText(sdbs);
            }
        }

        //判断是否为红包标
        if (("3").equals(info.getYHZ_ID())) {
            can_red.setBackgroundResource(R.mipmap.shangyuan);
            can_red.setVisibility(View.VISIBLE);
        } else if ((!TextUtils.isEmpty(info.getTXY())) | (!TextUtils.isEmpty(info.getTXZ()))) {
            can_red.setBackgroundResource(R.mipmap.tiexi);
            can_red.setVisibility(View.VISIBLE);
        } else if ((!TextUtils.isEmpty(info.getSYBL())) | (!TextUtils.isEmpty(info.getSYJE()))) {
            can_red.setBackgroundResource(R.mipmap.can_red);
            can_red.setVisibility(View.VISIBLE);
        } else {
            can_red.setVisibility(View.GONE);
        }

        TextView title = (TextView) ll_invest.findViewById(R.id.title);
        TextView annualInterestRate = (TextView) ll_invest.findViewById(R.id.annualInterestRate);
        TextView tv_tiexi = (TextView) ll_invest.findViewById(R.id.tv_tiexi);
        TextView amount = (TextView) ll_invest.findViewById(R.id.amount);
        TextView termCount = (TextView) ll_invest.findViewById(R.id.termCount);
        // countDownView is reassigned on every row fill, so StartCountDown and the timer tasks
        // draw on the progress view of the most recently filled row.
        countDownView = (CircleProgressBarView) ll_invest.findViewById(R.id.roundProgressBar);
        //标题
        title.setText(info.getJKBT());
        //年利率
        String txy = info.getTXY();
        String txz = info.getTXZ();
        String nhll = info.getNHLL();

        // With no getTXY(), the plain getNHLL() rate is shown and the extra label is hidden. With
        // getTXY() present, getTXZ() becomes the main rate at 16sp and getTXY() appears beside it
        // at 11sp with a leading plus sign.
        if (txy == null || txy.equals("")) {
            annualInterestRate.setText(CommonUtil.subZeroAndDot(nhll) + "%");
            tv_tiexi.setVisibility(View.GONE);
        }else {
            annualInterestRate.setVisibility(View.VISIBLE);
            tv_tiexi.setVisibility(View.VISIBLE);
            annualInterestRate.setTextSize(16);
            tv_tiexi.setTextSize(11);
            annualInterestRate.setText(CommonUtil.subZeroAndDot(txz) + "%");
            tv_tiexi.setText("+" + CommonUtil.subZeroAndDot(txy) + "%");
        }


        //项目总额
        if (Double.valueOf(info.getZE()) >= 10000) {
            amount.setText(CommonUtil.subZeroAndDot(Double.valueOf(info.getZE()) / 10000 + "") + "万元");
        } else {
            amount.setText(CommonUtil.subZeroAndDot((info.getZE() + "")) + "元");
        }
        //判断期限
        String date = "";
        // getHKZQDW() must be an integer string or parseInt throws. Values 1 to 4 map to day,
        // week, month and year suffixes, and any other number leaves the suffix empty; for
        // example, HKZQSL "6" with unit 3 shows six followed by the month suffix.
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
        termCount.setText(info.getHKZQSL() + date);

        // Progress runs on a 0 to 100 scale and getSchedule() is read as a fraction, so "0.35"
        // gives 35.0. The raw string is also stored as the view's tag.
        countDownView.setMax(100);
        countDownView.setTag(info.getSchedule());
        countDownView.setProgress(Double.valueOf(info.getSchedule()) * 100);
        // A row tap opens ProjectDetailsActivity1 with getB_ID() as loanId and getHKFS() as
        // loanProductId. info is captured, so each row keeps the item it was filled with until it
        // is filled again.
        ll_invest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String loanId = info.getB_ID();
                String loanProductId = info.getHKFS();
                Intent intent = new Intent(getActivity(), ProjectDetailsActivity1.class);
                intent.putExtra("loanProductId", loanProductId);
                intent.putExtra("loanId", loanId);
                HomeFragment.this.startActivity(intent);
            }
        });
    }

    /**
     * 倒计时
     *
     * @param info
     * @param roundProgressBar
     */
    public void countDown(CircleProgressBarView roundProgressBar, LoanTopInfo.BodyEntity.LoanListEntity info, int taged) {
        String mDjsKBSJ = info.getDJSKBSJ();
        String mNowDate = info.getNowDate();
        // A null or empty getDJSKBSJ() means there is no countdown: the view shows zeros and the
        // shared countdown state is not touched.
        if (info.getDJSKBSJ() == null || info.getDJSKBSJ().equals("")) {
            roundProgressBar.setCountTime(0, 0, 0, 0, "0");
        } else {
            // Without an explicit Locale or TimeZone these formats use the device defaults.
            // Formatting with df and parsing back truncates both timestamps to whole seconds
            // before they are subtracted.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            SimpleDateFormat df2 = new SimpleDateFormat("HH:mm");//设置日期格式
            SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
            try {
                String format_N = df.format(new Long(Long.parseLong(mNowDate)));
                String format_D = df.format(new Long(Long.parseLong(mDjsKBSJ)));
                String format_D2 = df2.format(new Long(Long.parseLong(mDjsKBSJ)));
                //根据时间戳-只用来判断是否跨天
                String format_N3 = df3.format(new Long(Long.parseLong(mNowDate)));
                String format_D3 = df3.format(new Long(Long.parseLong(mDjsKBSJ)));
                Date parse_N3 = df3.parse(format_N3);
                Date parse_D3 = df3.parse(format_D3);

                long diff3 = parse_D3.getTime() - parse_N3.getTime();

                MyLog.e("JM", "格式化时间：format_N：" + Long.parseLong(mNowDate) + "  ***  format_D: " + Long.parseLong(mDjsKBSJ));
                Date d1 = df.parse(format_N);
                Date d2 = df.parse(format_D);
                long diff = d2.getTime() - d1.getTime();//这样得到的差值是毫秒级别
                // Seeds the shared countdown state that StartCountDown decrements. This happens
                // before the diff <= 0 check, so a past target leaves remainingSeconds at zero or
                // below.
                remainingMillis = diff;
                remainingSeconds = remainingMillis / 1000;
                // diff is split into days, hours, minutes and seconds by successive subtraction;
                // for example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
                long days3 = diff3 / (1000 * 60 * 60 * 24);
                long days = diff / (1000 * 60 * 60 * 24);
                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                long second = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                System.out.println("diff:" + diff + "---& " + days + "天" + hours + "小时" + minutes + "分" + second + "秒");

                // A target in the past shows zeros. A target on a later calendar day shows days3
                // together with hours, minutes, seconds and the target's HH:mm. On the same day
                // the values are drawn, and when fewer than two hours remain, message 1 is posted
                // to start the per-second loop. Example: 5400 s left today gives hours 1, so the
                // loop starts; with 3 hours left the view is drawn once.
                if (diff <= 0) {
                    roundProgressBar.setCountTime(0, 0, 0, 0, "0");
                } else if (days3 > 0) {
                    roundProgressBar.setCountTime(days3, hours, minutes, second, format_D2);
                } else if (days3 == 0) {
                    if (hours < 2 && (minutes >= 0 || second > 0)) {
                        MyLog.i("JMP", "diff:" + diff + "---& " + days + "天" + hours + "小时" + minutes + "分" + second + "秒");
                        roundProgressBar.setCountTime(days3, hours, minutes, second, format_D2);
                        // onRefresh removes message 1 before reloading, so that a fresh call
                        // reaching this line starts a single loop.
                        countDownHandler.sendEmptyMessageDelayed(1, 1000);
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
     * Runs on the UI thread once per tick, from the handler loop or from tickTask. It reads and
     * decrements remainingSeconds and draws on countDownView, so countDown and a row fill must
     * have run first.
     */
    public void StartCountDown() {
        if (remainingSeconds <= 0) {
            MyLog.i("JM", "倒计时取消1111111111111："+remainingSeconds);
            countDownView.setCountTime(0,0,0,0,"0");
            countDownView.invalidate();
            countDownTimer.cancel();
        }else {
            // Example: remainingSeconds 3725 gives 3725 / 3600 = 1 hour, 125 / 60 = 2 minutes and
            // 5 seconds, formatted as "01:02:05".
            long hour=remainingSeconds / 3600;
            long min=remainingSeconds % 3600 / 60;
            long second=remainingSeconds % 60;
            String format=String.format(Locale.CHINA,"%02d:%02d:%02d",hour,min,second);
            countDownView.setCountDown(format);
            countDownView.invalidate();
            MyLog.i("JM","倒计时开启111111111111："+remainingMillis+" &&& "+hour+":"+min+":"+second
                    +" \n Format: "+format);
        }
        // The decrement comes after drawing, so the value shown is the one from before this tick.
        // It keeps going below zero while ticks continue, and the first branch handles those
        // values.
        remainingSeconds--;
    }

    //一贷通

    public void initItmeData2(int Ipid, final ELoanTopInfo.BodyEntity.DataEntity info) {
        // The row for this item is a LinearLayout, unlike the RelativeLayout rows of initItmeData;
        // onSuccess passes only ll_top_top here.
        LinearLayout ll_invest = (LinearLayout) rootView.findViewById(Ipid);
        LinearLayout immediately = (LinearLayout) ll_invest.findViewById(R.id.immediately);
        TextView annualInterestRate = (TextView) ll_invest.findViewById(R.id.annualInterestRate);
        TextView termCount = (TextView) ll_invest.findViewById(R.id.termCount);
        TextView txdate = (TextView) ll_invest.findViewById(R.id.date);
        annualInterestRate.setText(CommonUtil.subZeroAndDot(info.getNHLL()) + "%");

        //判断期限
        String date = "";
        // Uses the same unit mapping as initItmeData, but the suffix goes into its own view
        // instead of being appended to the count.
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
        // Saves this item's getB_ID() through UserInfoService each time the row is filled.
        UserInfoService.saveLOANID(mContext, info.getB_ID());
        txdate.setText(date);
        termCount.setText(info.getHKZQSL());
        //立即出借
        immediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                    HomeFragment.this.startActivity(intent);
                }
            }
        });
        //整体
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

    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        // Each list branch first replaces its static list with an empty ArrayList. A response of
        // the wrong type or with a failing code therefore leaves that list empty rather than
        // holding the previous results.
        switch (method) {
            case LOANTOP_NEW: //新手项目-新用户特惠
                newPloanListEntity = new ArrayList<LoanTopInfo.BodyEntity.LoanListEntity>();
                if (obj != null && obj instanceof LoanTopInfo) {
                    loadingBar.setVisibility(View.GONE);
                    LoanTopInfo loanTopInfo = (LoanTopInfo) obj;
                    // Result code 0 fills the newcomer panel with the first item, or hides the
                    // panel if the list is empty. Code -1 hides it and shows the server message,
                    // and -2 hides it only while attached to an activity; other codes change
                    // nothing.
                    if (loanTopInfo.getBody().getResultcode() == 0) {  // 返回成功
                        isActive = true;
                        newPloanListEntity = loanTopInfo.getBody().getLoanList();
                        if (newPloanListEntity.size() >= 1) {
                            newPanel.setVisibility(View.VISIBLE);
                            setItemData(R.id.new_Pid, newPloanListEntity.get(0));
                        }else {
                            newPanel.setVisibility(View.GONE);
                        }

                    } else if (loanTopInfo.getBody().getResultcode() == -1) {// 失败
                        newPanel.setVisibility(View.GONE);
                        toastLong(loanTopInfo.getBody().getResultinfo());
                    } else if (loanTopInfo.getBody().getResultcode() == -2) {
                        if (getActivity() != null) {
                            MyLog.i("JM", "首页：" + loanTopInfo.getBody().getResultinfo());
                            newPanel.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case LOANTOP: // 首页项目信息
                loanListEntity = new ArrayList<LoanTopInfo.BodyEntity.LoanListEntity>();
                if (obj != null && obj instanceof LoanTopInfo) {
                    System.out.print("成功");
                    loadingBar.setVisibility(View.GONE);
                    LoanTopInfo loanTopInfo = (LoanTopInfo) obj;
                    if (loanTopInfo.getBody().getResultcode() == 0) {  // 返回成功
                        isActive = true;
                        loanListEntity = loanTopInfo.getBody().getLoanList();
                        // With fewer than two items all three rows stay as they were. Two items
                        // fill ll_top and ll_below; three or more also fill ll_3, and items beyond
                        // the third are ignored.
                        if (loanListEntity.size() >= 2) {
                            setItemData(R.id.ll_top, loanListEntity.get(0));
                            setItemData(R.id.ll_below, loanListEntity.get(1));
                            //加载第三条数据
                            if (loanListEntity.size() >= 3) {
                                setItemData(R.id.ll_3, loanListEntity.get(2));
                            }
                        }
                    } else if (loanTopInfo.getBody().getResultcode() == -1) {// 失败
                        // Both failure codes show the server message, but -2 does so only while
                        // the fragment is attached to an activity.
                        toastLong(loanTopInfo.getBody().getResultinfo());
                    } else if (loanTopInfo.getBody().getResultcode() == -2) {
                        if (getActivity() != null) {
                            toastLong(loanTopInfo.getBody().getResultinfo());
                        }
                    }
                }
                break;
            case ELOANTOP: // 首页一贷通项目
                eloanListEntity = new ArrayList<ELoanTopInfo.BodyEntity.DataEntity>();
                if (obj != null && obj instanceof ELoanTopInfo) {
                    eloanInfo = (ELoanTopInfo) obj;
                    if (eloanInfo.getBody().getResultcode() == 0) {  // 返回成功
                        isActive = true;
                        eloanListEntity = eloanInfo.getBody().getData();
                        if (eloanListEntity.size() >= 1) {
                            // When logged in, the row is filled only if verifyInfo has already
                            // arrived, so this response must follow the UerVerifyInfo one; when
                            // logged out, it is filled directly.
                            if (UserInfoService.getLoginState(mContext)) {
                                if (verifyInfo != null) {
                                    initItmeData2(R.id.ll_top_top, eloanListEntity.get(0));
                                }
                            } else {
                                initItmeData2(R.id.ll_top_top, eloanListEntity.get(0));
                            }
                        }
                    } else if (eloanInfo.getBody().getResultcode() == -1) {// 失败
                        toastLong(eloanInfo.getBody().getResultinfo());
                    } else if (eloanInfo.getBody().getResultcode() == -2) {
                        toastLong(eloanInfo.getBody().getResultinfo());
                    }
                }
                break;
            case UerVerifyInfo: //获取用户信息
                if (obj != null && obj instanceof UerVerifyInfo) {
                    verifyInfo = (UerVerifyInfo) obj;
                    if (verifyInfo != null) {
                        //更新用户信息
                        if (verifyInfo.getBody().getResultcode() == 0) {
                            // An empty getHFZH() on the current user clears the flag that the
                            // initItmeData2 button reads. Any other value sets it, including null,
                            // because "".equals(null) is false.
                            if ("".equals(verifyInfo.getBody().getCurrUser().getHFZH())) {
                                userInfo.setSFKTDSF(false);
                            } else {
                                userInfo.setSFKTDSF(true);
                            }
                            if (eloanInfo != null) {

                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    //初始化自定义刷新控件
    private void initRefresh() {
        // Uses rootView, so it must run after onCreateView. Registering this fragment routes
        // pull-to-refresh to onRefresh and load-more to onLoadMore.
        refreshLayout = (QRefreshLayout) rootView.findViewById(R.id.qrefreshlayout);
        refreshLayout.setRefreshHandler(this);
    }

    //自定义刷新
    @Override
    public void onRefresh(QRefreshLayout refresh) {
        // Removes any pending message 1 before reloading, so a later countDown call starts a
        // single per-second loop. refreshComplete is called as soon as requestHomeData returns.
        countDownHandler.removeMessages(1);
        requestHomeData();
        refreshLayout.refreshComplete();
    }

    /**
     * Load-more gestures do nothing; all home data comes from requestHomeData.
     */
    @Override
    public void onLoadMore(QRefreshLayout refresh) {

    }

    /**
     * Request failures cause no UI change here, so the loading bar keeps whatever visibility it
     * has.
     */
    @Override
    public void onError(RequestData.Action method, Object statusCode) {

    }
}
