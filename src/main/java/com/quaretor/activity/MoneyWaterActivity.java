/*
 * Cash-flow record list, paged 20 rows at a time over a window from two years ago to today, with
 * pull-to-refresh and load-more from QRefreshLayout. onResume and pull-to-refresh both call
 * loadMoneyWater, which resets to page 1. onLoadMore steps currentPage and fetches the next page
 * while it stays within the pageCount from the last response. The isRefresh and isFirstPage flags,
 * set before each request, tell onSuccess whether to replace or append rows and which spinner to
 * stop. A visible loadingBar marks a reset load in progress, and while it shows, gestures only
 * stop their animation.
 */
package com.quaretor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.quaretor.R;
import com.quaretor.adapter.MoneyWaterAdapter;
import com.quaretor.modal.MoneyWaterInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.MyLog;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;

public class MoneyWaterActivity extends BaseFragmentActivity implements RequestListener, RefreshHandler {

    private MoneyWaterAdapter adapter;
    private ProgressBar loadingBar;
    private ListView listView;
    private LinearLayout noDataLayout;
    private QRefreshLayout refreshLayout;
    /**
     * One-based index of the page last requested. Load-more failures step it back by one.
     */
    private int currentPage = 1;
    private boolean isFirstPage = true;
    /**
     * nowDate and preDate are computed on each reset and reused by load-more, so later pages query
     * the same date range as page 1.
     */
    private String nowDate;
    private String preDate;
    /**
     * Kept as a string because the request takes strings. It is also the divisor source for
     * CommonUtil.getPagenet.
     */
    private String pageSize = "20";
    /**
     * Backing list shared with the adapter. It is changed in place and then notifyDataSetChanged
     * is called.
     */
    private List<MoneyWaterInfo.BodyEntity.DataEntity> moneyList = new ArrayList<MoneyWaterInfo.BodyEntity.DataEntity>();
    /**
     * Total pages from the last successful response. It is 0 before any response, so a load-more
     * before then takes the last-page branch.
     */
    private int pageCount;
    /**
     * True for a reset load, false for load-more. It picks refreshComplete or loadMoreComplete.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_money_water);
        setTitleName("流水明细");
        OnlyImageBack(this);
        initViews();
    }

    @Override
    protected void onPause() {
        YouMeng.onPause(this, "流水明细");
        super.onPause();
    }

    @Override
    protected void onResume() {
        RequestData.getInstance();
        PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "流水明细");
        YouMeng.onResume(this, "流水明细");
        super.onResume();
        // Every resume reloads from page 1, including when returning from another screen.
        loadMoneyWater();
    }

    /**
     * 初始化控件
     */
    protected void initViews() {
        noDataLayout = (LinearLayout) findViewById(R.id.nodata_layout);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        refreshLayout = (QRefreshLayout) findViewById(R.id.qrefreshlayout);
        listView = (ListView) findViewById(R.id.lv);
        adapter = new MoneyWaterAdapter(this, moneyList);
        listView.setAdapter(adapter);

        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setRefreshHandler(this);
        initListeners();
    }

    private void initListeners() {

    }

    /**
     * 请求网络数据
     */
    protected void loadMoneyWater() {
        currentPage = 1;
        isFirstPage = true;
        isRefresh = true;
        // Shown before the network check. finishLoading hides it again on the no-network path.
        loadingBar.setVisibility(View.VISIBLE);
        if (!NetworkInfoUtil.isAvailable(this)) {
            DialogUtil.noNetwork(this, false);
            finishLoading();
        } else {
            Date date = new Date();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            nowDate = df.format(date);
            Calendar calendar = Calendar.getInstance();
            // The window runs from the same calendar day two years back to today, both formatted
            // as yyyy-MM-dd.
            calendar.add(Calendar.YEAR, -2);
            preDate = df.format(calendar.getTime());
            System.out.println(preDate + "***" + nowDate + "日期前");
            RequestData.getInstance();
            RequestData.getCashFlowRecordList(this, "0", preDate, nowDate, "1", pageSize, "", this);
            MyLog.i("JM", "资金流水请求参数：preDate：" + preDate + "***  now：" + nowDate + "***  pagesize：" + pageSize);
        }
    }

    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        switch (method) {
            case CashFlowRecordList:
                if (obj != null && obj instanceof MoneyWaterInfo) {
                    MoneyWaterInfo moneyWaterInfo = (MoneyWaterInfo) obj;
                    if (moneyWaterInfo.getBody().getResultcode() == 0) {
                        pageCount = CommonUtil.getPagenet(moneyWaterInfo.getBody().getTotalCount(), pageSize);
                        List<MoneyWaterInfo.BodyEntity.DataEntity> moneylist = moneyWaterInfo.getBody().getData();
                        // An empty later page only shows the last-page toast. An empty first page
                        // leaves the list as it was.
                        if (moneylist == null || moneylist.size() == 0) {
                            if (!isFirstPage) {
                                toastLong("已经是最后一页");
                            }
                        } else {
                            if (isFirstPage) {
                                moneyList.clear();
                            }
                            moneyList.addAll(moneylist);
                            adapter.notifyDataSetChanged();
                        }
                        if (isRefresh) {
                            refreshLayout.refreshComplete();
                        } else {
                            refreshLayout.loadMoreComplete();
                        }
                        // The no-data panel follows the whole accumulated list, not just this
                        // response.
                        if (moneyList == null || moneyList.size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                        }

                        loadingBar.setVisibility(View.GONE);
                    } else {
                        // A non-zero result code stops both spinners and keeps the rows already
                        // shown.
                        finishLoading();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onError(RequestData.Action method, Object statusCode) {
        if (method == RequestData.Action.CashFlowRecordList) {
            // Undoes the increment from onLoadMore so a retry asks for the same page. For example,
            // if page 3 fails the index goes back to 2, and the next load-more requests 3 again.
            if (!isRefresh && currentPage > 1) {
                currentPage--;
            }
            finishLoading();
        }
    }

    private void finishLoading() {
        loadingBar.setVisibility(View.GONE);
        if (isRefresh) {
            refreshLayout.refreshComplete();
        } else {
            refreshLayout.loadMoreComplete();
        }
    }

    /**
     * 下拉刷新的方法
     */
    @Override
    public void onRefresh(QRefreshLayout refresh) {
        System.out.println("下拉刷新");
        // A visible loadingBar means a reset load is already running, so this gesture only ends
        // its own animation.
        if (loadingBar.isShown()) {
            refreshLayout.refreshComplete();
        } else {
            isRefresh = true;
            isFirstPage = true;
            loadMoneyWater();
        }
    }

    /**
     * 加载更多时触发的方法
     */
    @Override
    public void onLoadMore(QRefreshLayout refresh) {
        System.out.println("上拉加载");
        if (loadingBar.isShown()) {
            refreshLayout.loadMoreComplete();
        } else {
            isRefresh = false;
            currentPage++;

            // For example, with pageCount 3 the index becomes 4. It is not rolled back, so further
            // load-mores keep showing this toast until a refresh resets it. Completion is posted
            // after 200 ms rather than called right away.
            if (currentPage > pageCount) {
                toastLong("已经是最后一页");
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.loadMoreComplete();
                    }
                }, 200);
            } else {
                isFirstPage = false;
                RequestData.getInstance();
                RequestData.getCashFlowRecordList(MoneyWaterActivity.this, "0", preDate, nowDate,
                        currentPage + "", pageSize, "", MoneyWaterActivity.this);
            }
        }
    }
}
