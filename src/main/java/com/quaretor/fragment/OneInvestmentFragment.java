/*
 * Shows a paged list of loans that the user can pull to refresh, pull up to extend and narrow with
 * a filter screen, and keeps a live countdown to each loan's start time. onResume calls
 * onRefreshData, which requests page 1 through RequestData with the current filter values.
 * onSuccess either replaces or appends to dataList, the list the adapter also reads, then calls
 * startCountdown to store each item's remaining time. A MyThread runnable is then reposted on the
 * handler every second to turn those times into display fields, while handler message 2 moves each
 * item's "now" time forward by a second. The pull handlers, onSuccess and onPause remove that
 * runnable and null its fields before startCountdown builds a fresh one.
 */
package com.quaretor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.activity.DetailsActivity;
import com.quaretor.activity.InvestFilterActivity;
import com.quaretor.adapter.OneInvestAdapter;
import com.quaretor.modal.LoanListInfo;
import com.quaretor.modal.LoanListInfo.BodyEntity;
import com.quaretor.modal.LoanListInfo.BodyEntity.PageDataEntity.DataEntity;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestData.Action;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.MyLog;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;

/**
 * Acts as its own top-button click listener, list item listener and RequestData callback, so every
 * loan-list response arrives in onSuccess or onError below.
 */
public class OneInvestmentFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, RequestListener {


    private ProgressBar loadingBar;
    private LinearLayout noDataLayout;
    private ListView listView;
    private QRefreshLayout refreshLayout;
    private OneInvestAdapter adapter;
    /**
     * The same list object is handed to the adapter in initViews, so changes made here show up
     * after notifyDataSetChanged without a new adapter.
     */
    private List<DataEntity> dataList = new ArrayList<>();

    private ImageButton topButton;
    /**
     * One-based number of the last page asked for; a pull-up raises it before the request and
     * onError lowers it again if that request fails.
     */
    private int page = 1;
    /**
     * Kept as a string because it goes straight into the request and into CommonUtil.getPagenet.
     */
    private String pageSize = "20";
    /**
     * True when the next successful response should replace the list (refresh) and false when it
     * should be appended (load more); it also picks which pull animation finishLoading ends and
     * whether onError rolls back page.
     */
    private boolean replaceData = true;

    /**
     * Set on each successful load and 0 until then, so a pull-up before the first success already
     * counts as past the last page.
     */
    private int totalPages;
    private MyThread countdownThread;//倒计时线程，每秒钟计时刷新一次Adapter
    public boolean DJS = true;
    private Button refreshButton;
    /**
     * Filter choices sent as strings with every list request and handed to the filter screen; 0 is
     * the default for each.
     */
    private int termCount = 0, interestRange = 0, projType = 0;
    private boolean refreshing = true;
    /**
     * startCountdown posts the runnable again only while this is null, so every place that stops
     * the countdown also clears it.
     */
    private Thread thread;

    /**
     * Message 0 shows the no-network dialog, 1 redraws the list for MyThread, and 2 is a
     * self-repeating one-second tick.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    DialogUtil.noNetwork(getActivity(), false);
                    break;
                case 1://刷新UI
                    adapter.notifyDataSetChanged();
                    break;
                case 2://递增计算时间
                    // Each item's now time is a millisecond count kept as a string; adding 1000
                    // per tick keeps it in step with the one-second decrements in MyThread, and
                    // startCountdown reuses it when the last-page path restarts the countdown on
                    // the current list.
                    for (int i = 0; i < dataList.size(); i++) {
                        String nowDate = dataList.get(i).getNowDate();
                        long nd = Long.parseLong(nowDate);
                        dataList.get(i).setNowDate((nd + 1000) + "");
                    }
                    adapter.notifyDataSetChanged();
                    // Reschedules itself, so after onResume starts it the tick runs until onPause
                    // clears all of the handler's messages.
                    handler.sendEmptyMessageDelayed(2, 1000);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.frag_investmentlist2, null);
        return rootview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each time the view is created, the filters go back to their defaults before the first
        // request is sent.
        termCount = 0;
        interestRange = 0;
        projType = 0;
        initViews(getView());
        bindRefreshButton();
        refreshLayout.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                // The countdown stops before any new data arrives; onSuccess or the last-page path
                // restarts it on the updated list.
                handler.removeCallbacks(countdownThread);
                thread = null;
                countdownThread = null;
                DJS = false;
                // A visible loading bar means a request from onRefreshData is still in progress,
                // so this gesture only ends its animation and sends no second request.
                if (loadingBar.isShown()) {
                    refreshLayout.refreshComplete();
                } else {
                    refreshing = true;
                    replaceData = true;
                    onRefreshData();
                }
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {
                handler.removeCallbacks(countdownThread);
                thread = null;
                countdownThread = null;
                DJS = false;
                if (loadingBar.isShown()) {
                    refreshLayout.loadMoreComplete();
                } else {
                    refreshing = false;
                    page += 1;
                    MyLog.e("JM", "当前页码111：" + page);
                    MyLog.e("JM", "pagenet111：" + totalPages);
                    // Example: with totalPages 3 and page 3 loaded, a pull-up makes page 4, which
                    // is greater, so no request is sent.
                    if (page > totalPages) {
                        MyLog.e("JM", "当前页码：" + page);
                        MyLog.e("JM", "pagenet：" + totalPages);
                        toastLong("已经是最后一页");
                        // The runnable was just removed above, so it has to be started again on
                        // the unchanged list here.
                        startCountdown(dataList);
                        refreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.loadMoreComplete();
                            }
                        }, 200);
                    } else {
                        // Appending mode is set before the request so that onSuccess adds the rows
                        // and onError can step page back.
                        replaceData = false;
                        RequestData.getInstance().getLoanList(getActivity(), String.valueOf(page),
                                pageSize, "0", Integer.toString(termCount), Integer.toString(interestRange), Integer.toString(projType), "", "0", OneInvestmentFragment.this);
                    }
                }
            }
        });
    }

    private void initViews(View view) {
        setTitleName(view, "供应链金融");
        // The filter screen gets the current choices and answers through onActivityResult with
        // request code 100.
        setRightIcon(view, R.mipmap.invest_filter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InvestFilterActivity.class);
                intent.putExtra("termCount", termCount);
                intent.putExtra("interestRange", interestRange);
                intent.putExtra("projType", projType);
                startActivityForResult(intent, 100);
            }
        });
        loadingBar = (ProgressBar) view.findViewById(R.id.loading);
        refreshLayout = (QRefreshLayout) view.findViewById(R.id.qrefreshlayout);
        refreshLayout.setLoadMoreEnable(true);
        listView = (ListView) view.findViewById(R.id.lv);
        adapter = new OneInvestAdapter(getActivity(), getActivity(), dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        initPlaceholder();
        noDataLayout = (LinearLayout) view.findViewById(R.id.nodata_layout);
        refreshButton = (Button) view.findViewById(R.id.btn_refresh);
        topButton = (ImageButton) view.findViewById(R.id.iv_invest_top);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The back-to-top button appears once the first visible row is the third item or
                // later.
                if (firstVisibleItem > 1) {
                    topButton.setVisibility(View.VISIBLE);
                } else {
                    topButton.setVisibility(View.GONE);
                }
            }
        });
        topButton.setOnClickListener(this);
    }


    private void initPlaceholder() {
    }

    // refresh data when click the refresh button
    private void bindRefreshButton() {
        // Reloads page 1 with the current filters, the same as a pull-down, but it does not stop
        // the running countdown first; onSuccess does that.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefreshData();
            }
        });
    }

    // request the first page again
    public void onRefreshData() {
        replaceData = true;
        page = 1;
        // Showing the bar also makes any pull gesture end at once until the response hides it
        // again.
        loadingBar.setVisibility(View.VISIBLE);
        RequestData.getInstance().getLoanList(getActivity(), String.valueOf(page),
                pageSize, "0", termCount + "", interestRange + "", Integer.toString(projType), "", "0", OneInvestmentFragment.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_invest_top:
                // Switching stack-from-bottom on and then off makes the list lay itself out again;
                // this is the top button's only action.
                if (!listView.isStackFromBottom()) {
                    listView.setStackFromBottom(true);
                }
                listView.setStackFromBottom(false);
                break;
        }
    }

    // request success
    @Override
    public void onSuccess(Action method, Object obj) {
        switch (method) {
            case LoanList:
                // Only LoanList responses are handled, and a body result code of 0 means success.
                if (obj != null && obj instanceof LoanListInfo) {
                    LoanListInfo loanListInfo = (LoanListInfo) obj;
                    BodyEntity body = loanListInfo.getBody();
                    if (body.getResultcode() == 0) {
                        handler.removeCallbacks(countdownThread);
                        countdownThread = null;
                        thread = null;
                        DJS = true;
                        // The page count is worked out again from the server's total on every
                        // success, so it follows changes in filter results.
                        totalPages = CommonUtil.getPagenet(body.getPageData().getTotalCount(), pageSize);
                        MyLog.e("JM", "我要出借，成功后的信息条目数：" + totalPages);
                        List<DataEntity> loanList = body.getPageData().getData();
                        // An empty page clears the list on a refresh, but on a pull-up it keeps
                        // the rows and only tells the user this was the last page.
                        if (loanList == null || loanList.size() == 0) {
                            if (replaceData){
                                dataList.clear();
                                adapter.notifyDataSetChanged();
                            }
                            if (!replaceData) {
                                toastLong("已经是最后一页");
                            }
                        } else {
                            // if replaceData is true, replace the data for listview, otherwise, append it
                            if (replaceData) {
                                dataList.clear();//刷新时
                                dataList.addAll(loanList);
                                adapter.notifyDataSetChanged();
                                // After a refresh the list returns to its first row so the new
                                // page 1 starts at the top.
                                listView.setSelection(0);
                            } else {
                                dataList.addAll(loanList);//加载更多时
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // The no-data view is shown whenever the list ends up empty, including
                        // when a filter matches nothing.
                        if (dataList == null || dataList.size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            ImageView noData_iv = (ImageView) noDataLayout.findViewById(R.id.imageView1);
                            TextView noData_tv = (TextView) noDataLayout.findViewById(R.id.tv_nodata);
                            noData_iv.setImageResource(R.mipmap.nodata_bear);
                            noData_tv.setText("暂时没有符合要求的项目哦！");
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                        }
                        loadingBar.setVisibility(View.GONE);
                        // Runs after the list is updated so the remaining times are worked out for
                        // every row shown, both old and appended.
                        startCountdown(dataList);//请求数据加载到展示后,开始倒计时功能
                        // The pull animation is ended only while the layout is on screen, and
                        // which animation ends depends on replaceData.
                        if (refreshLayout.isShown()) {
                            if (replaceData) {
                                refreshLayout.refreshComplete();
                            } else {
                                refreshLayout.loadMoreComplete();
                            }
                        }
                    } else if (body.getResultcode() == -1) {
                        finishLoading();
                        toastLong(body.getResultinfo());
                    } else if (body.getResultcode() == -2 && body.getResultinfo() != null && getActivity() != null) {
                        finishLoading();
                        toastLong(body.getResultinfo());
                    }
                }
                break;
        }
    }

    //倒计时DataEntity子对象对象中
    private void startCountdown(List<DataEntity> loans) {
        int loanLength = loans.size();
        // For each loan, both times are millisecond counts kept as strings; a loan whose fields
        // are missing or not numbers is skipped and keeps its previous values.
        for (int i = 0; i < loanLength; i++) {
            try {
                String mDjsKBSJ = loans.get(i).getDJSKBSJ();
                String mNowDate = loans.get(i).getNowDate();
                long diff = 0;
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
                // Formatting to whole seconds and parsing back drops the milliseconds; for
                // example, now 10:00:00.700 and start 10:00:05.200 give a difference of 5000 ms,
                // always a whole number of seconds.
                String format_N = df.format(new Long(Long.parseLong(mNowDate)));
                String format_D = df.format(new Long(Long.parseLong(mDjsKBSJ)));
                Date d1 = df.parse(format_N);
                Date d2 = df.parse(format_D);
                diff = d2.getTime() - d1.getTime();
                long diffSeconds = diff / 1000;

                loans.get(i).setmCountTime(diff);

                // Formatting to dates only gives the midnights of both days in the default time
                // zone, so this stores the calendar-day gap; for example, now 23:30 and start
                // 00:30 the next day give 86,400,000 here but 3,600,000 for the remaining time.
                String format_N2 = df2.format(new Long(Long.parseLong(mNowDate)));
                String format_D2 = df2.format(new Long(Long.parseLong(mDjsKBSJ)));
                Date d3 = df2.parse(format_N2);
                Date d4 = df2.parse(format_D2);

                diff = d4.getTime() - d3.getTime();
                loans.get(i).setDayCountTime(diff);
            } catch (Exception e) {
                continue;
            }
        }
        // onSuccess nulls both fields just before calling this, so each successful load builds a
        // new runnable over dataList and posts its first run on the handler. Later runs come from
        // the repost at the end of run().
        if (countdownThread == null) {
            countdownThread = new MyThread(loans);
        }
        if (thread == null) {
            thread = new Thread(countdownThread);
            handler.post(countdownThread);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * One tick of the countdown: from the stored times it rebuilds each loan's day, hour, minute
     * and second fields, the start time as HH:mm and an optional timer string, then asks for a
     * redraw and schedules the next tick.
     */
    public class MyThread implements Runnable {
        private final List<DataEntity> loans;

        public MyThread(List<DataEntity> loans) {
            this.loans = loans;
        }

        @Override
        public void run() {
            MyLog.i("JM", "Thread中的run()倒计时开始睡眠一次");
            int loanLength = loans.size();
            for (int i = 0; i < loanLength; i++) {
                try {
                    long remain = 0;
                    // diff is the remaining time in milliseconds, and diff2 is the calendar-day
                    // gap worked out when the list was loaded.
                    long diff = loans.get(i).getmCountTime();
                    long diff2 = loans.get(i).getDayCountTime();
                    String mDjsKBSJ = loans.get(i).getDJSKBSJ();
                    String mNowDate = loans.get(i).getNowDate();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat df2 = new SimpleDateFormat("HH:mm");
                    SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd");
                    String format_N = df.format(new Long(Long.parseLong(mNowDate)));
                    String format_D = df.format(new Long(Long.parseLong(mDjsKBSJ)));
                    String format_D2 = df2.format(new Long(Long.parseLong(mDjsKBSJ)));
                    String format_N3 = df3.format(new Long(Long.parseLong(mNowDate)));
                    String format_D3 = df3.format(new Long(Long.parseLong(mDjsKBSJ)));

                    remain = diff / 1000;
                    // days counts calendar days and not full days of waiting; for example, now
                    // 10:00:00 and start 11:30:15 on the same day give days 0, hours 1, minutes 30
                    // and seconds 15.
                    long days = diff2 / (24 * 60 * 60 * 1000);
                    long hours = (diff - days * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                    long minutes = (diff - days * (24 * 60 * 60 * 1000) - hours * (60 * 60 * 1000)) / (60 * 1000);
                    long second = (diff - days * (24 * 60 * 60 * 1000) - hours * (60 * 60 * 1000) - minutes * (60 * 1000)) / 1000;
                    System.out.println("diff:" + diff
                            + "---& " + days + "天" + hours + "小时"
                            + minutes + "分" + second + "秒");

                    // With the same example this gives "01:30:15".
                    String format = String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, second);
                    // diff is always a whole number of seconds, so repeated decrements stop at
                    // exactly 0. The fields set below use diff as it was read, from before this
                    // decrement.
                    if (diff > 0) {
                        loans.get(i).setmCountTime(diff - 1000);
                    }

                    // A loan with no start time gets all zeros, "0" as its time and no timer
                    // string.
                    if (loans.get(i).getDJSKBSJ() == null || loans.get(i).getDJSKBSJ().equals("")) {
                        loans.get(i).setmD(0);
                        loans.get(i).setmH(0);
                        loans.get(i).setmM(0);
                        loans.get(i).setmS(0);
                        loans.get(i).setmT("0");
                        loans.get(i).setmSCD("");
                    } else {
                        // Once the start time is reached, the loan falls back to the same zero
                        // state.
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
                            loans.get(i).setmSCD("");//显示优质倒计时，非Timer计时。
                        } else if (days == 0) {
                            // The dates are compared using the now time that message 2 keeps
                            // moving forward, not the day gap stored at load time.
                            if (format_D3.equals(format_N3)) {//是当天时
                                // Since diff is positive and days is 0 here, minutes is never
                                // negative, so this test comes down to hours < 2. Only then is the
                                // HH:MM:SS timer string set.
                                if (hours < 2 && (minutes >= 0 || second > 0)) {//小于2小时
                                    loans.get(i).setmD(days);
                                    loans.get(i).setmH(hours);
                                    loans.get(i).setmM(minutes);
                                    loans.get(i).setmS(second);
                                    loans.get(i).setmT(format_D2);
                                    loans.get(i).setmSCD(format);//显示Timer倒计时
                                } else {//大于2小时
                                    loans.get(i).setmD(days);
                                    loans.get(i).setmH(hours);
                                    loans.get(i).setmM(minutes);
                                    loans.get(i).setmS(second);
                                    loans.get(i).setmT(format_D2);
                                    loans.get(i).setmSCD("");//显示优质倒计时，非Timer计时。
                                }
                            } else {//是次天时
                                loans.get(i).setmD(1);
                                loans.get(i).setmH(hours);
                                loans.get(i).setmM(minutes);
                                loans.get(i).setmS(second);
                                loans.get(i).setmT(format_D2);
                                loans.get(i).setmSCD("");//显示优质倒计时，非Timer计时。
                            }
                        }
                    }
                } catch (Exception e) {
                    continue;
                }
            }
            MyLog.i("JM", "Thread中的run()发送消息给主线程进行更新UI展示：" + DJS);
            // The list redraw goes through message 1 instead of touching the adapter directly.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
            // Reposts whatever runnable the field holds on this fragment's handler, so every tick
            // of run() executes on the handler's thread, not a new thread. The loop goes on until
            // removeCallbacks in onRefresh, onLoadMore, onSuccess or onPause.
            handler.postDelayed(countdownThread, 1000);
        }
    }

    // item click
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read from the adapter at the clicked position, and its B_ID is passed to the
        // details screen as "loanId".
        DataEntity loan = (DataEntity) parent.getAdapter().getItem(position);
        String loanId = loan.getB_ID();
        String BCP_ID = loan.getBCP_ID();
        Intent intent = new Intent(getActivity(), DetailsActivity.class);
        intent.putExtra("loanId", loanId);
        startActivity(intent);
    }

    // request error
    @Override
    public void onError(Action method, Object statusCode) {
        // A failed request shows the no-data view and, for a pull-up, steps page back; for
        // example, a failed request for page 3 sets page to 2, so the next pull-up asks for page 3
        // again.
        noDataLayout.setVisibility(View.VISIBLE);
        if (!replaceData) {
            page -= 1;
        }
        finishLoading();
    }

    /**
     * Shared end of the loading state for errors and failure codes. It hides the bar and ends the
     * pull animation that replaceData points to, but only while the layout is visible.
     */
    private void finishLoading() {
        loadingBar.setVisibility(View.GONE);
        if (refreshLayout.isShown()) {
            if (replaceData) {
                refreshLayout.refreshComplete();
            } else {
                refreshLayout.loadMoreComplete();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        RequestData.getInstance();
        // Sends the page tag for this screen through PhoneMessageUtil before any data is loaded.
        PhoneMessageUtil.PushPhoneMessage(getActivity(), RequestData.Action.PageTag, "我要出借");
        MyLog.i("JM", "UserInfoService.getDRM(getActivity()): " + UserInfoService.getDRM(getActivity()));
        // With no network, the list is not requested and message 0 shows the dialog; otherwise
        // page 1 is loaded with the current filters.
        if (!NetworkInfoUtil.isAvailable(getActivity())) {
            toastLong("请确认网络已连接");
            handler.sendEmptyMessage(0);
        } else {
            onRefreshData();
        }
        YouMeng.onPageStart("供应链金融");
        // Starts the one-second now-time tick; onPause clears it, so each resume starts exactly
        // one tick loop.
        handler.sendEmptyMessageDelayed(2, 0);
    }


    @Override
    public void onPause() {

        super.onPause();
        handler.removeCallbacks(countdownThread);
        // Passing null removes every pending runnable and message on this handler, including the
        // countdown runnable and the message-2 tick.
        handler.removeCallbacksAndMessages(null);
        // Clearing both fields lets the next successful load create and post a new runnable.
        countdownThread = null;
        thread = null;
        DJS = false;
        YouMeng.onPageEnd("供应链金融");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 200 from the filter screen is applied. The new values are only stored
        // here; the reload happens in the onResume that follows the return from that screen.
        if (requestCode == 100 && resultCode == 200) {
            termCount = data.getIntExtra("touzi", 0);
            interestRange = data.getIntExtra("shouyi", 0);
            projType = data.getIntExtra("leixing", 0);
        }
    }
}
