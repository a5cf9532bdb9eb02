/*
 * Shows a month calendar for either a return-money (回款) plan or a repayment (还款) plan, picked by
 * the "from" intent extra, and lists the chosen day's entries below it. The arrow buttons, the
 * back-to-today button or a horizontal fling move jumpMonth and request that month's summary.
 * onSuccess turns each day's overdue, pending and settled counts into a day-to-label map and
 * rebuilds CalendarAdapter through refreshCalendar. A labeled refresh selects a day, and selectDay
 * requests that day's detail; the response refills the list the active list adapter shows and
 * updates the two amount texts. fromTitle decides at each step which endpoints and adapter are
 * used, while currentYear, currentMonth, currentDay and jumpMonth are the shared state the shown
 * month is derived from.
 */
package com.quaretor.clander;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.activity.BaseFragmentActivity;
import com.quaretor.activity.TopUpJKRActivity;
import com.quaretor.adapter.HuanKuanAdapter;
import com.quaretor.adapter.HuiKuanRVAdapter;
import com.quaretor.modal.RepaymentCalendarDay;
import com.quaretor.modal.RepaymentCalendarMonth;
import com.quaretor.modal.ReturnMoneyCalendarDay;
import com.quaretor.modal.ReturnMoneyCalendarMonth;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.MyLog;
import com.quaretor.util.YouMeng;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示日历的activity
 */
public class CalendarActivity extends BaseFragmentActivity implements
        GestureDetector.OnGestureListener, android.view.View.OnClickListener, RequestListener {
    /**
     * Created in requestMonthData, which onCreate calls, so it exists before onTouchEvent or the
     * grid's touch listener forward events to it.
     */
    private GestureDetector gestureDetector = null; // 用户滑动日历使用，比如滑到下个月，上个月
    /**
     * Replaced with a new instance on every refreshCalendar. switchMonth does nothing while it is
     * still null, and addTextToTopTextView and selectDay read the shown year, month and cell text
     * from it.
     */
    private CalendarAdapter calendarAdapter = null; // 日历gridview的适配器
    private LineGridView gridView = null; // 日历
    private TextView topMonthText = null; // 显示view的日期
    /**
     * Months away from currentYear/currentMonth, negative for earlier months. The left arrow and a
     * right swipe decrement it, the right arrow and a left swipe increment it, and back-to-today
     * resets it to 0; it is handed to each new CalendarAdapter and used by switchMonth.
     */
    private int jumpMonth = 0; // 相对当前月份的偏移
    private int jumpYear = 0;
    //当前日期
    private int currentYear = 0; // 当前年
    /**
     * 1-based, because it is parsed from the unpadded M field of currentDate; switchMonth
     * subtracts 1 only inside its month arithmetic.
     */
    private int currentMonth = 0; // 当前月
    private int currentDay = 0; // 当前日
    private ImageView prevMonthImage;// 点击月份向前按钮
    private ImageView nextMonthImage;// 点击月份向后按钮
    private TextView backToTodayText;// 回到今天
    private HuiKuanRVAdapter huiKuanAdapter;// 回款adapter
    private HuanKuanAdapter huanKuanAdapter;// 还款adapter
    private RecyclerView recyclerView;// recyclerView
    /**
     * The same object is handed to HuiKuanRVAdapter in setupReturnMoneyList, and onSuccess clears
     * and refills it in place rather than reassigning the field.
     */
    private List<ReturnMoneyCalendarDay.BodyEntity.PlantListEntity> returnMoneyList = new ArrayList<>();// 回款日历list
    /**
     * Handed to HuanKuanAdapter in setupRepaymentAdapter, and likewise cleared and refilled in
     * place by onSuccess.
     */
    private List<RepaymentCalendarDay.BodyEntity.LoanListEntity> repaymentList = new ArrayList<>();// 还款日历list
    /**
     * dataLayout and noDataLayout are always switched as a pair, so exactly one of them is visible
     * after each day response or day failure.
     */
    private LinearLayout dataLayout;// 普通布局 ，有数据时显示
    private RelativeLayout noDataLayout;// 没有数据时候显示
    private TextView twoNameText;
    private TextView twoMoneyText;
    private TextView oneNameText;
    private TextView oneMoneyText;
    /**
     * Read from the "from" extra and used three ways: as the screen title, as the analytics page
     * name, and as the switch between return-money and repayment mode.
     */
    private String fromTitle;
    private RelativeLayout topUpLayout;
    private ScrollView scrollView;
    private ImageView noDataImage;
    private TextView noDataText;
    /**
     * fromTitle equal to this (ignoring case) selects return-money mode; any other value selects
     * repayment mode.
     */
    private String returnPlanTitle = "回款计划";
    private TextView selectedDateText;
    /**
     * Set by selectDay as month + "月" + day + "日", for example "3月5日".
     */
    private String selectedDay;

    /**
     * Runs before onCreate. The "yyyy-M-d" pattern has no zero padding, so the fifth day of month
     * 3 formats as "<year>-3-5", and the three split parts parse to the year, 3 and 5.
     */
    public CalendarActivity() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        currentDate = sdf.format(date);
        currentYear = Integer.parseInt(currentDate.split("-")[0]);
        currentMonth = Integer.parseInt(currentDate.split("-")[1]);
        currentDay = Integer.parseInt(currentDate.split("-")[2]);
    }

    /**
     * Java runs this "" initializer before the constructor body regardless of where it sits in the
     * class, so the constructor's formatted date is the value that stays. Back-to-today re-reads
     * it, so "today" stays fixed at the moment the activity was created.
     */
    private String currentDate = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar);
        fromTitle = getIntent().getStringExtra("from");
        // The extra doubles as the title, so the title text is also what selects the mode.
        setTitleName(fromTitle);
        OnlyImageBack(this);
        // Must follow the fromTitle read because it branches on it. It draws the grid with null
        // labels, so no day is selected yet; selectDay needs selectedDateText and the list
        // adapters, which initViews and setupListByType create afterwards.
        requestMonthData();
        initViews();
        setupListByType();

    }


    @Override
    protected void onResume() {
        super.onResume();
        //友盟页面统计
        YouMeng.onResume(this, fromTitle);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call and uses the same fromTitle page name.
        YouMeng.onPause(this, fromTitle);
    }

    /**
     * 请求月日期列表
     */
    private void requestMonthData() {
        // Pads the month to two digits: month 3 gives "-03" and month 11 gives "-11", so the
        // request key is year + "-03" or year + "-11".
        String s;
        if (currentMonth < 10) s = "-0" + currentMonth;
        else {
            s = "-" + currentMonth;
        }
        // A new detector is built on each call, including back-to-today. This activity is its
        // listener, so flings arrive in onFling.
        gestureDetector = new GestureDetector(this);
        // 请求日历上需要标出 已还、未还、逾期 的日期
        if (fromTitle.equalsIgnoreCase("回款计划")) {
            // The literal matches returnPlanTitle; any other fromTitle falls through to the
            // repayment request.
            RequestData.getInstance().getreturnMoneyCalendarMonth(CalendarActivity.this, currentYear + s, this);
        } else {
            RequestData.getInstance().getRepaymentCalendarMonth(CalendarActivity.this, currentYear + s, this);
        }
        // Draws the grid immediately without labels. The labeled redraw happens later in
        // onSuccess, or an unlabeled redraw happens in onError.
        refreshCalendar(null);
    }

    /*
        findviewbyid
         */
    private void initViews() {
        // Looks up only the day-detail views here. The calendar grid, header and month buttons are
        // looked up again in every refreshCalendar.
        noDataImage = (ImageView) findViewById(R.id.zwhk);
        dataLayout = (LinearLayout) findViewById(R.id.ll_all);
        topUpLayout = (RelativeLayout) findViewById(R.id.chongzhi);
        noDataLayout = (RelativeLayout) findViewById(R.id.ll_no_data);
        oneNameText = (TextView) findViewById(R.id.one_name);
        noDataText = (TextView) findViewById(R.id.tv_ZWhk);
        oneMoneyText = (TextView) findViewById(R.id.one_money);
        twoMoneyText = (TextView) findViewById(R.id.two_money);
        twoNameText = (TextView) findViewById(R.id.two_name);
        recyclerView = (RecyclerView) findViewById(R.id.refershList);
        scrollView = (ScrollView) findViewById(R.id.mScrollView);

        // Only the top-up layout gets its listener here; the arrow and back-to-today listeners are
        // attached in refreshCalendar.
        topUpLayout.setOnClickListener(this);
        selectedDateText = (TextView) findViewById(R.id.tv_selected_date);
    }

    /*
    设置显示回款还款头信息  和  list信息
     */
    private void setupListByType() {
        // Return-money mode keeps the header labels from the layout; only repayment mode
        // overwrites them.
        if (returnPlanTitle.equalsIgnoreCase(fromTitle)) {
            setupReturnMoneyList();
        } else {
            oneNameText.setText("应还金额");
            twoNameText.setText("账户余额");
            setupRepaymentAdapter();
        }
    }


    /*
    设置回款日历的adapter  ReturnMoneyCalendarDay$BodyEntity$PlantListEntity
     */
    private void setupReturnMoneyList() {
        huiKuanAdapter = new HuiKuanRVAdapter(this, returnMoneyList);

        // canScrollVertically returns false, so this RecyclerView never scrolls vertically on its
        // own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        // Change and move animations for list items last 300 ms.
        recyclerView.getItemAnimator().setChangeDuration(300);
        recyclerView.getItemAnimator().setMoveDuration(300);
        // A vertical divider using R.drawable.divider_bg is drawn between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(huiKuanAdapter);
    }

    /*
    设置还款日历的adapter  RepaymentCalendarDay$BodyEntity$LoanListEntity
     */
    private void setupRepaymentAdapter() {
        // Repayment mode shows its rows in the lv_huankuan LineGridView rather than in the
        // RecyclerView, and row clicks pass the position to clickId.
        huanKuanAdapter = new HuanKuanAdapter(this, repaymentList);
        LineGridView huanKuanList = (LineGridView) findViewById(R.id.lv_huankuan);
        huanKuanList.setAdapter(huanKuanAdapter);
        huanKuanList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                huanKuanAdapter.clickId(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Month changes here only adjust jumpMonth and send a request. The new month is drawn when
        // that request ends, through refreshCalendar from onSuccess, or with null labels from
        // onError.
        switch (v.getId()) {

            case R.id.left_img:
                // initGridView runs before jumpMonth changes and re-attaches the grid's touch and
                // item-click listeners.
                initGridView();
                jumpMonth--;
                switchMonth(true);
                break;
            case R.id.right_img:
                initGridView();
                jumpMonth++;
                switchMonth(false);
                break;

            case R.id.btn_goback_to_today:
                // 回到当前日期
                jumpMonth = 0;
                jumpYear = 0;
                initGridView();
                // Re-reads today's parts from currentDate, the string fixed in the constructor.
                currentYear = Integer.parseInt(currentDate.split("-")[0]);
                currentMonth = Integer.parseInt(currentDate.split("-")[1]);
                currentDay = Integer.parseInt(currentDate.split("-")[2]);
                // Sends the request for today's month and redraws the grid unlabeled before the
                // adapter and header are set again below.
                requestMonthData();
                gridView.setAdapter(calendarAdapter);
                addTextToTopTextView(topMonthText);
                break;
            case R.id.chongzhi:
                // Opens TopUpJKRActivity with request code 0.
                Intent intent = new Intent(this, TopUpJKRActivity.class);
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 切换当前月
     *
     * @param isUder 是否点击向前翻页
     */
    private void switchMonth(boolean isUder) {
        // Nothing is requested until refreshCalendar has created an adapter at least once.
        if (calendarAdapter != null) {
            // Both branches build the same request. The direction is already encoded in jumpMonth
            // by the caller, so the flag only decides which identical branch runs.
            if (isUder) {
                // The target month comes from jumpMonth, which the caller has already moved.
                // Going back from 2024, month 1 gives 2023 and 12, sent as "2023-12".
                int total = currentYear * 12 + currentMonth - 1 + jumpMonth;
                int year = total / 12;
                int month = total % 12 + 1;
                String s2;
                // Months below 10 get "-0", so the key always has a two-digit month, for example
                // "-07".
                if (month < 10) s2 = "-0";
                else s2 = "-";
                String data = year + s2 + month;
                // Picks the return-money or repayment month endpoint by comparing fromTitle with
                // returnPlanTitle.
                if(returnPlanTitle.equalsIgnoreCase(fromTitle)){
                    RequestData.getInstance().getreturnMoneyCalendarMonth(CalendarActivity.this, data, this);
                }else{
                    RequestData.getInstance().getRepaymentCalendarMonth(CalendarActivity.this, data, this);
                }
            } else {
                // Forward example: month 12 with jumpMonth 1 gives total = year * 12 + 12, which
                // is year + 1 and month 1, sent as year + 1 followed by "-01".
                int total = currentYear * 12 + currentMonth - 1 + jumpMonth;
                int year = total / 12;
                int month = total % 12 + 1;
                String s2;
                if (month < 10) s2 = "-0";
                else s2 = "-";
                String data = year + s2 + month;
                if(returnPlanTitle.equalsIgnoreCase(fromTitle)){
                    RequestData.getInstance().getreturnMoneyCalendarMonth(CalendarActivity.this, data, this);
                }else{
                    RequestData.getInstance().getRepaymentCalendarMonth(CalendarActivity.this, data, this);
                }
            }
        }
    }

    /*
    选择时间之后  获取当日的回款信息
     */
    public void ChangeDateHui(int year, int month, int day) {
        String Hmonth;
        String Hday;
        // Zero-pads month and day, so (year, 3, 5) becomes "year-03-05" while 12 and 25 stay as
        // they are. The reply arrives in onSuccess as ReturnMoneyCalendarDay.
        if (month >= 10) Hmonth = month + "";
        else Hmonth = "0" + month;
        if (day >= 10) Hday = day + "";
        else Hday = "0" + day;

        RequestData.getInstance().getReturnMoneyCalendarDay(CalendarActivity.this, year + "-" + Hmonth + "-" + Hday, this);
    }

    /*
    选择时间之后  获取当日的还款信息
     */
    public void ChangeDateHuan(int year, int month, int day) {
        String Hmonth;
        String Hday;
        // Same padding as ChangeDateHui; the reply arrives in onSuccess as RepaymentCalendarDay.
        if (month >= 10) Hmonth = month + "";
        else Hmonth = "0" + month;
        if (day >= 10) Hday = day + "";
        else Hday = "0" + day;

        RequestData.getInstance().getRepaymentCalendarDay(CalendarActivity.this, year + "-" + Hmonth + "-" + Hday, this);
    }

    public static String getWeek(Date date) {
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 indexes weeks
        // directly, so a Monday gives 2, then index 1, then "星期一".
        int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (week_index < 0) {
            week_index = 0;
        }
        return weeks[week_index];
    }


    /*
    请求数据 成功
     */
    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        // Each case checks the object's type before casting, so a null or unexpected object is
        // ignored.
        switch (method) {
            //点击之后当天处理 回款的所有逻辑添加
            case ReturnMoneyCalendarDay:
                if (obj != null && obj instanceof ReturnMoneyCalendarDay) {
                    ReturnMoneyCalendarDay returnMoneyCalendarDay = (ReturnMoneyCalendarDay) obj;
                    // A resultcode of 0 means success. Otherwise the method only toasts and shows
                    // the empty state when resultinfo is non-null, so a nonzero code with null
                    // resultinfo leaves every view unchanged.
                    if (returnMoneyCalendarDay.getBody().getResultcode() == 0) {
                        // The two amounts are shown as returned, with no "￥" prefix, unlike the
                        // repayment branch.
                        oneMoneyText.setText(returnMoneyCalendarDay.getBody().getAmountMonth());
                        twoMoneyText.setText(returnMoneyCalendarDay.getBody().getAmountDay());
                        // Cleared and refilled in place, because the adapter was built around this
                        // same list object.
                        returnMoneyList.clear();
                        List<ReturnMoneyCalendarDay.BodyEntity.PlantListEntity> plantList = returnMoneyCalendarDay.getBody().getPlantList();
                        returnMoneyList.addAll(plantList);
                        // An empty day shows the no-data layout with the return-money image and
                        // keeps noDataText as it was.
                        if (plantList.size() > 0) {
                            dataLayout.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                        } else {
                            dataLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                            noDataImage.setImageResource(R.mipmap.zwhuik);

                        }
                        // The adapter is notified only after the list contents and layout
                        // visibility are both updated.
                        huiKuanAdapter.notifyDataSetChanged();
                    } else if (returnMoneyCalendarDay.getBody().getResultinfo() != null) {
                        toastLong(returnMoneyCalendarDay.getBody().getResultinfo());
                        dataLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        noDataImage.setImageResource(R.mipmap.zwhuik);

                    }

                }
                break;
            //月表格加载完成之后，返回数据在处理，默认选中当前日期
            case ReturnMoneyCalendarMonth:
                if (obj != null && obj instanceof ReturnMoneyCalendarMonth) {
                    ReturnMoneyCalendarMonth returnMoneyCalendarMonth = (ReturnMoneyCalendarMonth) obj;

                    if (returnMoneyCalendarMonth.getBody().getResultcode() == 0) {
                        List<ReturnMoneyCalendarMonth.BodyEntity.PlantListEntity> plantList = returnMoneyCalendarMonth.getBody().getPlantList();

                        Map<String, String> dayLabels = new HashMap<>();
                        // Each plan item adds one entry keyed by its day of month.
                        for (int m = 0; m < plantList.size(); m++) {
                            String label = "";
                            // For an HKRQ shaped like yyyy-MM-dd, substring(8) is the day digits,
                            // so "07" parses to 7 and the key becomes "7", not "07".
                            int day = Integer.parseInt(plantList.get(m).getHKRQ().substring(8));
                            // pendingCount carries WHSM, the 未回 count, and settledCount carries
                            // YSSM, the 已回 count.
                            int pendingCount = plantList.get(m).getWHSM();
                            int settledCount = plantList.get(m).getYSSM();
                            int YQ = plantList.get(m).getYQSM();
                            if (YQ > 0) {
                                // This is a reference check. It holds only while label is still the
                                // initial "" literal, so it means nothing has been appended yet
                                // and the first label gets no dot in front. With YQSM 1, WHSM 2
                                // and YSSM 0 the label is "逾期(1).未回(2)". With all three at zero an
                                // empty label is still stored.
                                if (label == "") {
                                    label += "逾期(" + YQ + ")";
                                } else {
                                    label += ".逾期(" + YQ + ")";
                                }
                            }
                            if (pendingCount > 0) {
                                if (label == "") {
                                    label += "未回(" + pendingCount + ")";
                                } else {
                                    label += ".未回(" + pendingCount + ")";
                                }
                            }
                            if (settledCount > 0) {
                                if (label == "") {
                                    label += "已回(" + settledCount + ")";
                                } else {
                                    label += ".已回(" + settledCount + ")";
                                }
                            }
                            // A second item for the same day overwrites the earlier label in the
                            // HashMap.
                            dayLabels.put(day + "", label);
                        }
                        // With a non-null map, refreshCalendar also selects a day, which in turn
                        // requests that day's detail.
                        refreshCalendar(dayLabels);

                        String MapA = "";
                        if (MapA == "") {
                            MapA += "3>2";
                        } else {
                            MapA += ".3>2";
                        }
                        if (MapA == "") {
                            MapA += "2>1";
                        } else {
                            MapA += ".2>1";
                        }
                        if (MapA == "") {
                            MapA += "2>2";
                        } else {
                            MapA += ".2>2";
                        }

                        MyLog.e("JM", "CalendarActivity:a==" + MapA);

                    } else if (returnMoneyCalendarMonth.getBody().getResultinfo() != null) {
                        // On a failure code with a message, the message is toasted and the
                        // calendar is redrawn without labels, so the month buttons keep working.
                        toastLong(returnMoneyCalendarMonth.getBody().getResultinfo());
                        refreshCalendar(null);
                    }
                }
                break;

            //还款 日历 月 列表请求完成后的状态
            case RepaymentCalendarMonth:
                if (obj != null && obj instanceof RepaymentCalendarMonth) {
                    RepaymentCalendarMonth repaymentCalendarMonth = (RepaymentCalendarMonth) obj;
                    if (repaymentCalendarMonth.getBody().getResultcode() == 0) {

                        List<RepaymentCalendarMonth.BodyEntity.LoanPhaseListEntity> LoanPhaseList = repaymentCalendarMonth.getBody().getLoanPhaseList();
                        Map<String, String> dayLabels = new HashMap<>();
                        for (int i = 0; i < LoanPhaseList.size(); i++) {
                            String label = "";
                            int HKRQ = Integer.parseInt(LoanPhaseList.get(i).getHKRQ().substring(8));
                            // As above, pendingCount carries WHSM for 未还 and settledCount carries
                            // YHSM for 已还. The day key comes from substring(8) of HKRQ in the same way.
                            int pendingCount = LoanPhaseList.get(i).getWHSM();
                            int settledCount = LoanPhaseList.get(i).getYHSM();
                            int YQ = LoanPhaseList.get(i).getYQSM();
                            // Builds the label in the same order as the return-money branch: with
                            // YQSM 0, WHSM 2 and YHSM 3 it becomes "未还(2).已还(3)".
                            if (YQ > 0) {
                                if (label == "") {
                                    label += "逾期(" + YQ + ")";
                                } else {
                                    label += ".逾期(" + YQ + ")";
                                }
                            }
                            if (pendingCount > 0) {
                                if (label == "") {
                                    label += "未还(" + pendingCount + ")";
                                } else {
                                    label += ".未还(" + pendingCount + ")";
                                }
                            }
                            if (settledCount > 0) {
                                if (label == "") {
                                    label += "已还(" + settledCount + ")";
                                } else {
                                    label += ".已还(" + settledCount + ")";
                                }
                            }

                            // As above, a repeated day keeps only the label of the last item for
                            // that day.
                            dayLabels.put(HKRQ + "", label);
                        }
                        refreshCalendar(dayLabels);
                    } else if (repaymentCalendarMonth.getBody().getResultinfo() != null) {
                        toastLong(repaymentCalendarMonth.getBody().getResultinfo());
                        refreshCalendar(null);
                    }
                }
                break;

            //点击之后当天处理 还款的所有逻辑添加
            case RepaymentCalendarDay:
                if (obj != null && obj instanceof RepaymentCalendarDay) {
                    RepaymentCalendarDay repaymentCalendarDay = (RepaymentCalendarDay) obj;
                    if (repaymentCalendarDay.getBody().getResultcode() == 0) {
                        // Both repayment amounts are shown with a "￥" prefix.
                        oneMoneyText.setText("￥" + repaymentCalendarDay.getBody().getRepaymentAmout());
                        // Both strings are compared as numbers, so a repayment of "500" against a
                        // cash value of "320.5" shows the top-up entry, while equal values hide
                        // it. A non-numeric string makes Double.valueOf throw
                        // NumberFormatException.
                        if (Double.valueOf(repaymentCalendarDay.getBody().getRepaymentAmout()) > Double.valueOf(repaymentCalendarDay.getBody().getCash()))
                            topUpLayout.setVisibility(View.VISIBLE);
                        else topUpLayout.setVisibility(View.GONE);
                        twoMoneyText.setText("￥" + repaymentCalendarDay.getBody().getCash());
                        repaymentList.clear();
                        List<RepaymentCalendarDay.BodyEntity.LoanListEntity> loanList = repaymentCalendarDay.getBody().getLoanList();
                        repaymentList.addAll(loanList);
                        if (loanList.size() > 0) {
                            dataLayout.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                        } else {
                            dataLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                            // Unlike the return-money branch, this path sets both the repayment
                            // image and the "暂无还款" text.
                            noDataImage.setImageResource(R.mipmap.zwhuank);
                            noDataText.setText("暂无还款");
                        }
                        huanKuanAdapter.notifyDataSetChanged();
                    } else if (repaymentCalendarDay.getBody().getResultinfo() != null) {
                        // A failure code with a message toasts it and shows the repayment empty
                        // state.
                        toastLong(repaymentCalendarDay.getBody().getResultinfo());
                        dataLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        noDataText.setText("暂无还款");
                        noDataImage.setImageResource(R.mipmap.zwhuank);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 刷新日历
     */
    private void refreshCalendar(Map<String, String> dayLabels) {

        // A new adapter is built on every call from the labels (which may be null), jumpMonth,
        // jumpYear and today's parts. The grid, header text and the three button listeners are
        // then set up again around it.
        calendarAdapter = new CalendarAdapter(this, dayLabels, getResources(),
                jumpMonth, jumpYear, currentYear, currentMonth, currentDay);

        initGridView();
        gridView.setAdapter(calendarAdapter);
        // The header reads the shown year and month from calendarAdapter, so it must be set after
        // the adapter is replaced.
        topMonthText = (TextView) findViewById(R.id.tv_month);

        addTextToTopTextView(topMonthText); // 显示日历头部内容

        prevMonthImage = (ImageView) findViewById(R.id.left_img);
        nextMonthImage = (ImageView) findViewById(R.id.right_img);
        backToTodayText = (TextView) findViewById(R.id.btn_goback_to_today);

        prevMonthImage.setOnClickListener(this);
        nextMonthImage.setOnClickListener(this);
        backToTodayText.setOnClickListener(this);

        // Only labeled refreshes select a day. The adapter's currentFlag is used unless it is -1,
        // in which case the position in huanyue is used; either way, selectDay then requests that
        // day's detail.
        if (dayLabels != null) {
            if (calendarAdapter.currentFlag != -1)
                selectDay(calendarAdapter.currentFlag);
            else selectDay(calendarAdapter.huanyue);
        }
    }

    /*
    请求数据失败
     */
    @Override
    public void onError(RequestData.Action method, Object statusCode) {
        // A failed day request switches to the no-data layout without touching its image or text.
        // A failed month request redraws the calendar without labels.
        switch (method) {
            //点击之后当天处理 回款的所有逻辑添加
            case ReturnMoneyCalendarDay:
                dataLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                break;
            //回款 日历 月 列表请求失败
            case ReturnMoneyCalendarMonth:
                refreshCalendar(null);
                break;

            //还款 日历 月 列表请求失败
            case RepaymentCalendarMonth:
                refreshCalendar(null);
                break;

            //点击之后当天处理 还款的所有逻辑添加
            case RepaymentCalendarDay:
                dataLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        boolean ret = false;
        // The horizontal distance must be more than 120 pixels. A finger moving from x 400 to x
        // 250 gives 150, a left swipe to the next month; moving from 100 to 300 gives -200, a
        // right swipe to the previous month. Smaller horizontal moves are ignored, whatever the
        // vertical movement.
        if (e1.getX() - e2.getX() > 120) { // 向左滑动
            initGridView();
            jumpMonth++;
            switchMonth(false);
            // Returning true tells the detector that this fling was used.
            ret = true;
        } else if (e1.getX() - e2.getX() < -120) { // 向右滑动
            initGridView();
            jumpMonth--;
            switchMonth(true);
            ret = true;
        }
        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches outside the grid go straight to the detector; touches on the grid reach it
        // through the listener set in initGridView.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * onDown and the other unused callbacks return false or do nothing. Only a recognized fling
     * reports an event as handled, so the grid's own tap handling and item clicks still run.
     */
    @Override
    public boolean onDown(MotionEvent arg0) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        return false;
    }

    /**
     * 移动日历后 屏幕头部显示的日期
     *
     * @param view
     */
    public void addTextToTopTextView(TextView view) {
        // Builds the header as showYear + "年" + showMonth + "月" + a tab; a shown month "3" yields
        // "<year>年3月\t", drawn in bold.
        StringBuffer textDate = new StringBuffer();
        textDate.append(calendarAdapter.getShowYear()).append("年").append(calendarAdapter.getShowMonth()).append("月").append("\t");
        view.setText(textDate);
        view.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * 初始化gridView
     */
    private void initGridView() {

        // Re-finds the grid and replaces both of its listeners on every call, so repeated calls do
        // not stack listeners.
        gridView = (LineGridView) findViewById(R.id.gridview);
        gridView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Forwarding grid touches to the detector lets a fling that starts on a day cell
                // change the month.
                return gestureDetector.onTouchEvent(event);
            }
        });

        // 事件监听
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {

                // A tap on a cell goes through the same selectDay path that refreshCalendar uses
                // for its automatic selection.
                selectDay(position);
            }
        });

    }

    private void selectDay(int position) {
        int startPosition = calendarAdapter.getStartPositon();
        int endPosition = calendarAdapter.getEndPosition();
        // Only positions from startPosition - 7 through endPosition - 7 pass this check. Any other
        // position skips the request and only moves the highlight through setSeclection below.
        if (startPosition <= position + 7 && position <= endPosition - 7) {
            // The text before the first "." in the cell text is taken as the day number.
            String scheduleDay = calendarAdapter.getDateByClickItem(position).split("\\.")[0]; // 这一天的阳历
            String scheduleYear = calendarAdapter.getShowYear();
            String scheduleMonth = calendarAdapter.getShowMonth();

            // s1 to s4 and the weekday are only printed to standard output; nothing else reads
            // them.
            String s1 = calendarAdapter.getCyclical();// 天干地支
            String s2 = calendarAdapter.getDateByClickItem(position); // 农历
            String s3 = calendarAdapter.getAnimalsYear();
            String s4 = calendarAdapter.getLeapMonth(); // 闰字编码 \u95f0
            // Integer.valueOf throws NumberFormatException if any of these parts is not a plain
            // number.
            int year = Integer.valueOf(scheduleYear);
            int month = Integer.valueOf(scheduleMonth);
            int day = Integer.valueOf(scheduleDay);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dstr = year + "-" + month + "-" + day;
            try {
                Date date = sdf.parse(dstr);
                String week = getWeek(date);
                System.out.println("week:" + week);
            } catch (ParseException e) {
                // A parse failure is only printed, and nothing after this block depends on the
                // parsed date.
                e.printStackTrace();
            }
            System.out.println("s1：" + s1 + ";s2:" + s2 + ";s3:" + s3 + ";s4:" + s4 + ";week");
            // 请求选中日期的详细信息
            selectedDay = scheduleMonth + "月" + scheduleDay + "日";
            // The shown date is unpadded, for example "<year>-3-5", while the request built by
            // ChangeDateHui/ChangeDateHuan pads it to "-03-05".
            selectedDateText.setText(scheduleYear + "-" + scheduleMonth + "-" + scheduleDay);
            if (returnPlanTitle.equalsIgnoreCase(fromTitle)) {
                ChangeDateHui(Integer.valueOf(scheduleYear), Integer.valueOf(scheduleMonth), Integer.valueOf(scheduleDay));
                // Resets mPosition on the adapter of the active mode after the day request is
                // sent; the other mode's adapter is never created, so it is never touched.
                huiKuanAdapter.mPosition = -1;
            } else {
                ChangeDateHuan(Integer.valueOf(scheduleYear), Integer.valueOf(scheduleMonth), Integer.valueOf(scheduleDay));
                huanKuanAdapter.mPosition = -1;
            }
        }
        // Runs for every position, including positions rejected by the range check above.
        calendarAdapter.setSeclection(position);
    }


}
