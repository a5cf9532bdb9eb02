/*
 * Prize list using the same paging scheme as the cash-flow screen. onResume loads page 1,
 * pull-to-refresh reloads it, and load-more appends later pages while currentPage stays within the
 * pageCount read from each response. The isRefresh and isFirstPage flags decide whether rows are
 * replaced or appended and which spinner stops. Unlike the cash-flow screen, an empty first page
 * clears the list, no result code is checked, and every error shows a retry toast.
 */
package com.quaretor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.quaretor.R;
import com.quaretor.adapter.MyPrizeAdapter;
import com.quaretor.modal.MyPrizeInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.MyLog;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;

public class MyPrizeActivity extends BaseFragmentActivity implements RequestListener, RefreshHandler {
    private MyPrizeAdapter adapter;
    private ProgressBar loadingBar;
    private ListView listView;
    private LinearLayout noDataLayout;
    private QRefreshLayout refreshLayout;
    /**
     * One-based index of the page last requested. A failed load-more steps it back.
     */
    private int currentPage = 1;
    private String pageSize = "20";
    private boolean isFirstPage = true;
    /**
     * Total pages as reported in the last response body. It is 0 before any response arrives.
     */
    private int pageCount;
    private boolean isRefresh = true;
    List<MyPrizeInfo.BodyBean.ListBean> prizeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_prize);
        setTitleName("我的奖品");
        OnlyImageBack(this);
        initViews();
    }

    private void initViews() {
        loadingBar = (ProgressBar) findViewById(R.id.prize_loading);
        // Hidden at start so the isShown checks in the gesture handlers read false until
        // loadMyPrize shows it.
        loadingBar.setVisibility(View.GONE);
        noDataLayout = (LinearLayout) findViewById(R.id.prize_nodata_layout);
        refreshLayout = (QRefreshLayout) findViewById(R.id.qrefreshlayout);
        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setRefreshHandler(this);
        listView = (ListView) findViewById(R.id.lv);
        adapter = new MyPrizeAdapter(this, prizeList);
        listView.setAdapter(adapter);
        initListeners();
    }

    private void initListeners() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads page 1 and replaces the list.
        loadMyPrize();
        PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.MyPrize, "我的奖品");
        YouMeng.onResume(this, "我的奖品");
    }

    @Override
    protected void onPause() {
        super.onPause();
        YouMeng.onPause(this, "我的奖品");
    }

    /**
     * 我的奖品
     */
    private void loadMyPrize() {
        // Shown first so that gestures made while the request runs are ignored.
        loadingBar.setVisibility(View.VISIBLE);
        currentPage = 1;
        isFirstPage = true;
        isRefresh = true;
        if (!NetworkInfoUtil.isAvailable(this)) {
            loadingBar.setVisibility(View.GONE);
            refreshLayout.refreshComplete();
            DialogUtil.noNetwork(this, false);
        } else {
            RequestData.getInstance();
            // The first page is requested as "1", matching the reset of currentPage above.
            RequestData.getMyPrize(this, "1", pageSize, this);
        }
    }

    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        switch (method) {
            case MyPrize:
                if (obj != null && obj instanceof MyPrizeInfo) {
                    MyPrizeInfo myPrizeInfo = (MyPrizeInfo) obj;
                    // pageCount is taken from each response without checking a result code.
                    pageCount = myPrizeInfo.getBody().getPageCount();
                    List<MyPrizeInfo.BodyBean.ListBean> mPrizeList = myPrizeInfo.getBody().getList();
                    if (mPrizeList != null && mPrizeList.size() != 0) {
                        if (isFirstPage) {
                            prizeList.clear();
                            prizeList.addAll(mPrizeList);
                            adapter.notifyDataSetChanged();
                            // Scrolls back to the top after the list is replaced.
                            listView.setSelection(0);
                        } else {
                            prizeList.addAll(mPrizeList);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty first page clears the old rows, so the no-data panel appears
                        // below.
                        if (isFirstPage) {
                            prizeList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (!isFirstPage) {
                            toastShort("暂无更多数据");
                        }
                    }
                    if (isRefresh) {
                        refreshLayout.refreshComplete();
                    } else {
                        refreshLayout.loadMoreComplete();
                    }
                    if (prizeList == null || prizeList.size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                    }

                    loadingBar.setVisibility(View.GONE);

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(RequestData.Action method, Object obj) {
        loadingBar.setVisibility(View.GONE);
        // A failed load-more rolls back the page. For example, if page 2 fails the index goes back
        // to 1, and the next load-more asks for 2 again.
        if (isRefresh) {
            refreshLayout.refreshComplete();
        } else {
            refreshLayout.loadMoreComplete();
            currentPage--;
        }
        toastLong("请稍后重试!");
    }

    @Override
    public void onRefresh(QRefreshLayout refresh) {
        if (loadingBar.isShown()) {
            refreshLayout.refreshComplete();
        } else {
            isRefresh = true;
            isFirstPage = true;
            loadMyPrize();
        }
    }

    @Override
    public void onLoadMore(QRefreshLayout refresh) {
        MyLog.e("JM", "上拉加载更多!");
        if (loadingBar.isShown()) {
            refreshLayout.loadMoreComplete();
        } else {
            isRefresh = false;
            currentPage++;

            // The index stays past pageCount, so further load-mores keep showing this toast until
            // a refresh resets it to 1.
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
                RequestData.getMyPrize( this, String.valueOf(currentPage), pageSize, this);
            }
        }
    }
}
