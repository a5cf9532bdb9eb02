/*
 * Shows a paged list of transferable debts with pull-to-refresh and load-more. Each page is loaded
 * through RequestData.getDebtList, and the result arrives in onSuccess or onError. onRefreshData
 * asks for page 1 and sets isRefreshing, so the response replaces the list; onLoadMore increments
 * pageIndex and clears isRefreshing, so the response is appended. pageCount is taken from each
 * successful response and caps load-more. The visibility of loadingBar acts as an in-flight flag:
 * only onRefreshData shows it, onError and the three result codes handled in onSuccess hide it,
 * and both gestures are ignored while it is visible.
 */
package com.quaretor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.quaretor.R;
import com.quaretor.activity.DebtProjectdetailActivity;
import com.quaretor.activity.HomeActivity;
import com.quaretor.adapter.BorrowAdapter;
import com.quaretor.modal.DebtListInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;

public class BorrowFragment extends BaseFragment implements OnItemClickListener, RequestListener {

    /**
     * 待转让债权列表
     */
    private ListView listView;
    private BorrowAdapter adapter;
    /**
     * Backing list handed to BorrowAdapter in initViews; onSuccess changes it in place with clear
     * and addAll, then calls notifyDataSetChanged.
     */
    private List<DebtListInfo.BodyEntity.PageDataEntity.DataEntity> debtList = new ArrayList<DebtListInfo.BodyEntity.PageDataEntity.DataEntity>();
    /**
     * One-based page number sent with each request; onRefreshData resets it to 1, and onLoadMore
     * increments it before comparing it with pageCount.
     */
    private int pageIndex = 1;
    private QRefreshLayout refreshLayout;
    /**
     * 标记是否是刷新数据
     */
    private boolean isRefreshing = true;
    /**
     * Held as text because getDebtList takes it that way; it is also passed with the total count
     * to CommonUtil.getPagenet to compute pageCount.
     */
    private String pageSize = "20";
    /**
     * Zero until the first successful response, so a load-more before then makes pageIndex 2,
     * which is above 0, and no request is sent.
     */
    private int pageCount;
    /**
     * 数据加载标记
     */
    private ProgressBar loadingBar;
    /**
     * 无数据提示
     */
    private LinearLayout noDataLayout;
    /**
     * 去投资按钮
     */
    private Button goInvestButton;
    /**
     * 刷新按钮
     */
    private Button refreshButton;
    /**
     * 无网络提示
     */
    private Handler noNetworkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any message posted to this handler shows the no-network dialog; the message content
            // is ignored.
            DialogUtil.noNetwork(getActivity(), false);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_borrow, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run before bindRefreshButton, which uses the refreshButton field assigned
        // at the end of initViews.
        initViews(getView());
        bindRefreshButton();
        // 下拉刷新，上拉加载更多
        refreshLayout.setRefreshHandler(new RefreshHandler() {

            @Override
            public void onRefresh(QRefreshLayout refresh) {
                // 如果数据正在加载, 暂时不刷新数据
                if (loadingBar.isShown()) {
                    refreshLayout.refreshComplete();
                } else {
                    onRefreshData();
                }

            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {
                // 如果数据正在加载, 暂时不刷新数据
                if (loadingBar.isShown()) {
                    refreshLayout.loadMoreComplete();
                } else {
                    // Example: with pageCount 3 and pageIndex 3 this gives 4, so the toast shows
                    // and nothing is sent; pageIndex stays 4 until onRefreshData resets it to 1.
                    pageIndex++;
                    if (pageIndex > pageCount) {
                        toastLong("已经是最后一页");
                        // The load-more indicator is closed 200 ms later, posted on the layout's
                        // queue.
                        refreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.loadMoreComplete();
                            }
                        }, 200);
                    } else {
                        // Cleared so that onSuccess appends this page instead of replacing the
                        // list; load-more does not show loadingBar.
                        isRefreshing = false;
                        RequestData.getInstance().getDebtList(getActivity(),
                                String.valueOf(pageIndex), pageSize, "0", "0", "0", "", BorrowFragment.this);
                    }
                }
            }

        });
    }

    private void initViews(View view) {
        setTitleName(view, "债权转让");
        loadingBar = (ProgressBar) view.findViewById(R.id.loading);
        refreshLayout = (QRefreshLayout) view.findViewById(R.id.qrefreshlayout);
        refreshLayout.setLoadMoreEnable(true);
        listView = (ListView) view.findViewById(R.id.lv_borrow);
        adapter = new BorrowAdapter(getActivity(), debtList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        initPlaceholder();

        noDataLayout = (LinearLayout) view.findViewById(R.id.nodata_layout);
        // The go_invest button is looked up inside nodata_layout, so it is only reachable while
        // the empty-state layout is shown.
        goInvestButton = (Button) noDataLayout.findViewById(R.id.go_invest);
        goInvestButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The host must be a HomeActivity or this cast throws ClassCastException; the
                // click only checks that activity's rb_invest button.
                HomeActivity home = (HomeActivity) getActivity();
                home.rb_invest.setChecked(true);
            }
        });
        refreshButton = (Button) view.findViewById(R.id.btn_refresh);

    }

    private void initPlaceholder() {
    }

    private void bindRefreshButton() {
        refreshButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onRefreshData();
            }
        });
    }

    public void onRefreshData() {
        // Sets replace mode and shows loadingBar, which blocks both gestures until a response
        // hides it again.
        isRefreshing = true;
        pageIndex = 1;
        loadingBar.setVisibility(View.VISIBLE);
        RequestData.getInstance().getDebtList(getActivity(), String.valueOf(pageIndex), pageSize, "0", "0", "0", "", this);

    }

    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        // 债权转让
        switch (method) {
            case DebtList:
                // Any result code other than 0, -1 and -2, or an object that is not a
                // DebtListInfo, leaves the indicators and loadingBar unchanged.
                if (obj != null && obj instanceof DebtListInfo) {
                    DebtListInfo debtListInfo = (DebtListInfo) obj;
                    if (debtListInfo.getBody().getResultcode() == 0) {
                        // Recomputed from the server's total count on every successful page, so
                        // the load-more limit follows changes in the total.
                        pageCount = CommonUtil.getPagenet(debtListInfo.getBody().getPageData().getTotalCount(), pageSize);
                        List<DebtListInfo.BodyEntity.PageDataEntity.DataEntity> loanList = debtListInfo.getBody().getPageData().getData();
                        // 数据填充到列表
                        if (loanList == null || loanList.size() == 0) {
                            if (isRefreshing) { // 下拉刷新时没有数据
                                // 清空数据，刷新界面
                                debtList.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // 上拉加载更多时没有数据
                            if (!isRefreshing) {
                                toastLong("已经是最后一页");
                            }
                        } else {
                            // A refresh replaces the whole list and scrolls back to the first row;
                            // a load-more appends after the existing rows.
                            if (isRefreshing) { // 下拉刷新时有数据
                                debtList.clear();
                                debtList.addAll(loanList);
                                adapter.notifyDataSetChanged();

                                // 保证刷新成功后回到列表顶部
                                listView.setSelection(0);
                            } else { // 上拉加载更多
                                debtList.addAll(loanList);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Both the refresh and load-more indicators are closed, whichever gesture
                        // started the request.
                        refreshLayout.refreshComplete();
                        refreshLayout.loadMoreComplete();
                        // 显示空白页面
                        if (debtList == null || debtList.size() == 0) {
                            // The empty-state layout follows the list after the update, so an
                            // empty refresh shows it and an empty load-more on a filled list does
                            // not.
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                        }
                        loadingBar.setVisibility(View.GONE);

                    } else if (debtListInfo.getBody().getResultcode() == -1) {
                        // Result code -1 shows the server's resultinfo text and closes every
                        // indicator without touching the list.
                        toastLong(debtListInfo.getBody().getResultinfo());
                        refreshLayout.refreshComplete();
                        refreshLayout.loadMoreComplete();
                        loadingBar.setVisibility(View.GONE);

                    } else if (debtListInfo.getBody().getResultcode() == -2) {
                        // Result code -2 closes the indicators first and shows resultinfo only
                        // when it is non-null and the fragment is still attached to an activity.
                        refreshLayout.refreshComplete();
                        refreshLayout.loadMoreComplete();
                        loadingBar.setVisibility(View.GONE);
                        if (debtListInfo.getBody().getResultinfo() != null
                                && getActivity() != null) {
                            loadingBar.setVisibility(View.GONE);
                            toastLong(debtListInfo.getBody().getResultinfo());
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    // 进入债权转让详情
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The row object comes from the adapter; its TZJL_ID goes to DebtProjectdetailActivity as
        // extra "id2" and its B_ID as "ProductId".
        DebtListInfo.BodyEntity.PageDataEntity.DataEntity debt = (DebtListInfo.BodyEntity.PageDataEntity.DataEntity) parent.getAdapter().getItem(position);
        String id2 = debt.getTZJL_ID();
        String ProductId = debt.getB_ID();
        Intent intent = new Intent(getActivity(), DebtProjectdetailActivity.class);
        intent.putExtra("id2", id2);
        intent.putExtra("ProductId", ProductId);
        startActivity(intent);

    }

    @Override
    public void onError(RequestData.Action method, Object statusCode) {
        // 联网错误时显示无数据页面
        noDataLayout.setVisibility(View.VISIBLE);
        // Any request failure shows the empty-state layout, even when earlier rows are still in
        // the list, and ends both gestures.
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        loadingBar.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        RequestData.getInstance();
        // Reports this page to PhoneMessageUtil under RequestData.Action.PageTag, using the same
        // page name as the YouMeng calls.
        PhoneMessageUtil.PushPhoneMessage(getActivity(), RequestData.Action.PageTag, "债权转让");
        // Every resume reloads from page 1, so returning to this screen replaces any pages loaded
        // earlier.
        onRefreshData();
        YouMeng.onPageStart("债权转让");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume and uses the same page name.
        YouMeng.onPageEnd("债权转让");
    }
}
