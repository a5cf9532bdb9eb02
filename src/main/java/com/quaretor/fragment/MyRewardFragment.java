/*
 * Shows one paged list of reward records whose type comes from the "id" argument: "已收奖励" requests
 * type "1" and anything else type "0", twenty records per page. refreshData reloads page 1 and
 * sets isRefreshing so onSuccess replaces the list, while onLoadMore advances currentPage and
 * clears the flag so results are appended. onSuccess also sets totalPages, which limits further
 * load-more pulls. A visible loadingBar marks a refresh in flight and makes pull gestures finish
 * at once. On resume the list reloads, or a no-network dialog is shown through networkHandler.
 */
package com.quaretor.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.adapter.MyRewardAdapter;
import com.quaretor.modal.IndustryInfo;
import com.quaretor.modal.MyRewardRecordInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.MyLog;
import com.quaretor.util.NetworkInfoUtil;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;

public class MyRewardFragment extends BaseFragment implements RequestListener {
    /**
     * Set from the "id" argument in onCreateView; it picks the request type and is handed to the
     * adapter.
     */
    String recordType = "";
    private TextView statusText;
    private QRefreshLayout refreshLayout;
    private LinearLayout noDataLayout;
    private ProgressBar loadingBar;
    /**
     * True means the next successful page replaces rewardList, false means it is appended.
     */
    private boolean isRefreshing = true;
    private int currentPage = 1;
    /**
     * Kept as a string because it is passed straight to the request and to CommonUtil.getPagenet.
     */
    private String pageSize = "20";
    /**
     * Zero until the first successful response, so a load-more before then always hits the
     * last-page branch.
     */
    private int totalPages;

    private ListView listView;
    private MyRewardAdapter adapter;
    /**
     * Any message, whatever its what value, shows the no-network dialog for the host activity.
     */
    private Handler networkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DialogUtil.noNetwork(getActivity(), false);
        }
    };

    private List<IndustryInfo.BodyEntity.PageDataEntity.DataEntity> industryList = new ArrayList<>();
    /**
     * Shared by reference with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    List<MyRewardRecordInfo.BodyBean.DataBean> rewardList = new ArrayList<>();

    /**
     * The fragment must be created through this factory, because onCreateView reads the "id"
     * argument without a null check.
     */
    public static MyRewardFragment getInstance(String id) {
        MyRewardFragment f = new MyRewardFragment();

        Bundle args = new Bundle();
        args.putString("id", id);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recordType = getArguments().getString("id");
        MyLog.i("JM", "MyRewardFragment_recordType：" + recordType);
        return inflater.inflate(R.layout.fragment_my_reward, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first, because setupRefresh and refreshData use refreshLayout and
        // loadingBar, which it assigns.
        initViews(getView());
        setupRefresh();
        refreshData();
    }

    private void setupRefresh() {
        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                // The loading bar is only visible during a refreshData request, so a pull during
                // it just closes the pull indicator.
                if (loadingBar.isShown()) {
                    refreshLayout.refreshComplete();
                } else {
                    // refreshData sets isRefreshing back to true, so a pull-to-refresh still
                    // replaces the list.
                    isRefreshing = false;
                    refreshData();
                }
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {
                if (loadingBar.isShown()) {
                    refreshLayout.loadMoreComplete();
                } else {
                    // The page is advanced before the check, so with totalPages 3 and currentPage
                    // 3 the next pull makes it 4 and shows the last-page toast without a request.
                    currentPage++;
                    if (currentPage > totalPages) {
                        toastLong("已经是最后一页");
                        // The indicator closes two seconds later so it stays on screen while the
                        // toast is read.
                        refreshLayout.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                refreshLayout.loadMoreComplete();
                            }
                        }, 2000);
                    } else {
                        isRefreshing = false;
                        // Same type mapping as refreshData, but for the advanced page.
                        if (recordType.equals("已收奖励")) {
                            MyLog.i("JM", "已收奖励列表访问网络请求数据");
                            RequestData.getInstance();
                            RequestData.getMyRewardRecord(getActivity(), "1", String.valueOf(currentPage), pageSize, MyRewardFragment.this);
                        } else {
                            MyLog.i("JM", "待收奖励列表访问网络请求数据");
                            RequestData.getInstance();
                            RequestData.getMyRewardRecord(getActivity(), "0", String.valueOf(currentPage), pageSize, MyRewardFragment.this);
                        }
                    }
                }
            }

        });
    }

    private void refreshData() {
        isRefreshing = true;
        currentPage = 1;
        // Showing the bar here makes the pull handlers in setupRefresh ignore gestures until
        // onSuccess or onError hides it.
        loadingBar.setVisibility(View.VISIBLE);

        if (recordType.equals("已收奖励")) {
            MyLog.i("JM", "已收奖励列表访问网络请求数据");
            RequestData.getInstance();
            RequestData.getMyRewardRecord(getActivity(), "1", String.valueOf(currentPage), pageSize, MyRewardFragment.this);
        } else {
            MyLog.i("JM", "待收奖励列表访问网络请求数据");
            RequestData.getInstance();
            RequestData.getMyRewardRecord(getActivity(), "0", String.valueOf(currentPage), pageSize, MyRewardFragment.this);
        }
    }

    private void initViews(View v) {
        loadingBar = (ProgressBar) v.findViewById(R.id.loading);
        // onSuccess and onError hide the bar again after refreshData shows it.
        loadingBar.setVisibility(View.GONE);
        noDataLayout = (LinearLayout) v.findViewById(R.id.nodata_layout);
        listView = (ListView) v.findViewById(R.id.lv);
        refreshLayout = (QRefreshLayout) v.findViewById(R.id.qrefreshlayout);
        // The adapter receives the same list object that onSuccess fills.
        adapter = new MyRewardAdapter(getActivity(), rewardList, recordType);
        listView.setAdapter(adapter);
        initEmptyState();
    }

    private void initEmptyState() {
    }

    public void showRecordType() {
        if (recordType.equals("已收奖励")) {
            statusText.setText(recordType);
        } else {
            statusText.setText(recordType);
        }
    }

    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        switch (method) {
            case MyReward:
                if (obj == null) {
                    break;
                }
                if (obj instanceof MyRewardRecordInfo) {
                    MyRewardRecordInfo myRewardRecordInfo = (MyRewardRecordInfo) obj;
                    // Only result code 0 touches the list; -1 and -2 show the server's message,
                    // and -2 only when it is non-null and the fragment is attached.
                    if (myRewardRecordInfo.getBody().getResultcode() == 0) {
                        // TotalPages计算
                        totalPages = CommonUtil.getPagenet(myRewardRecordInfo.getBody().getTotalCount(), pageSize);
                        List<MyRewardRecordInfo.BodyBean.DataBean> mRewardDataList = myRewardRecordInfo.getBody().getData();
                        // A non-empty page either replaces the list and scrolls back to the top on
                        // refresh, or is appended on load-more.
                        if (mRewardDataList != null && mRewardDataList.size() != 0) {
                            if (isRefreshing) {
                                rewardList.clear();
                                rewardList.addAll(mRewardDataList);
                                adapter.notifyDataSetChanged();
                                listView.setSelection(0);
                            } else {
                                rewardList.addAll(mRewardDataList);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty page on refresh empties the list, while on load-more it
                            // only shows the last-page toast.
                            if (isRefreshing) {
                                rewardList.clear();
                                adapter.notifyDataSetChanged();
                            }
                            if (!isRefreshing) {
                                toastShort("已经是最后一页");
                            }
                        }
                        refreshLayout.refreshComplete();
                        refreshLayout.loadMoreComplete();
                        // The empty-state layout follows the whole list, not just the page that
                        // arrived.
                        if (rewardList == null || rewardList.size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                        }
                        loadingBar.setVisibility(View.GONE);
                    } else if (myRewardRecordInfo.getBody().getResultcode() == -1) {
                        toastLong(myRewardRecordInfo.getBody().getResultinfo());
                    } else if (myRewardRecordInfo.getBody().getResultcode() == -2) {
                        if (myRewardRecordInfo.getBody().getResultinfo()!=null&&getActivity()!=null) {
                            toastLong(myRewardRecordInfo.getBody().getResultinfo());
                        }
                    }
                    // Runs for every result code, so both pull indicators and the loading bar are
                    // reset even when the server reports an error.
                    refreshLayout.refreshComplete();
                    refreshLayout.loadMoreComplete();
                    loadingBar.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onError(RequestData.Action method, Object obj) {
        // A failed request leaves the list and currentPage unchanged and only resets the
        // indicators.
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no network, the dialog is posted through networkHandler instead of reloading;
        // otherwise every resume reloads page 1.
        if (!NetworkInfoUtil.isAvailable(getActivity())) {
            toastShort("请确认网络已连接");
            networkHandler.sendEmptyMessage(0);
        } else {
            refreshData();
        }
    }

}
