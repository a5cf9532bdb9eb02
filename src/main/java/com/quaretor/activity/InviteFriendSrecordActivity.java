/*
 * Shows the user's invite records as a paged list, with pull-to-refresh and load-more driven by
 * QRefreshLayout through the RefreshHandler callbacks. A refresh goes through onRefreshData, which
 * always asks RequestData for page 1; a load-more raises currentPage and asks for that page. Both
 * answers come back through onSuccess or onError. The firstPage flag decides whether rows replace
 * or extend dataList. The refreshing flag decides which of the layout's two indicators gets
 * closed, and a visible loadingBar marks a page-1 request still in flight.
 */
package com.quaretor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.quaretor.R;
import com.quaretor.adapter.InviteFriendsListAdapter;
import com.quaretor.modal.InviteFriendsInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;

public class InviteFriendSrecordActivity extends BaseFragmentActivity implements RequestListener,RefreshHandler {

    private ProgressBar loadingBar;
    private LinearLayout noDataLayout;
    private QRefreshLayout refreshLayout;
    private ListView listView;
    private InviteFriendsListAdapter adapter;
    /**
     * Kept as a string because it is passed as-is to both the request and CommonUtil.getPagenet.
     */
    private String pageSize = "20";
    private int currentPage = 1;
    /**
     * True for a page-1 request (rows replace the list) and false for a later page (rows are
     * appended).
     */
    private boolean firstPage = true;
    /**
     * Backing list owned here and shared with the adapter, so it is changed in place and then
     * followed by notifyDataSetChanged rather than being reassigned.
     */
    private List<InviteFriendsInfo.BodyEntity.PageDataEntity.DataEntity> dataList = new ArrayList<>();
    /**
     * Set from the total count on each successful reply; onLoadMore compares currentPage against
     * it before making any request.
     */
    private int pageCount;
    private InviteFriendsInfo.BodyEntity body;
    /**
     * Records which gesture started the pending request, so replies and errors close the matching
     * indicator; it starts true because the first load runs through the refresh path.
     */
    private boolean refreshing = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invite_friends_record);
        setTitleName("邀请记录");
        OnlyImageBack(this);
        initViews();
        onRefreshData();
    }

    /**
     * Resets paging and shows loadingBar before requesting page 1; onRefresh and onLoadMore treat
     * the visible bar as "busy" and ignore gestures until a reply hides it.
     */
    public void onRefreshData() {
        firstPage = true;
        currentPage = 1;
        loadingBar.setVisibility(View.VISIBLE);
        RequestData.getInstance().getinviteFriends(this, "1", pageSize, "", this);
    }

    private void initViews() {
        View headerView = getLayoutInflater().inflate(R.layout.invitehead, null);

        loadingBar = (ProgressBar) findViewById(R.id.loading);
        noDataLayout = (LinearLayout) findViewById(R.id.nodata_layout);
        initEmptyView();

        refreshLayout = (QRefreshLayout) findViewById(R.id.qrefreshlayout);

        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setRefreshHandler(this);

        listView = (ListView) findViewById(R.id.lv);
        // The header must be added before setAdapter, and the adapter owns dataList by reference.
        listView.addHeaderView(headerView);

        adapter = new InviteFriendsListAdapter(this, dataList);
        listView.setAdapter(adapter);
    }

    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        if (obj != null && obj instanceof InviteFriendsInfo) {
            InviteFriendsInfo inviteFriendsInfo = (InviteFriendsInfo) obj;
            // A non-zero resultcode is a server-side failure, handled below by closing indicators
            // and toasting resultinfo.
            if (inviteFriendsInfo.getBody().getResultcode() == 0) {
                body = inviteFriendsInfo.getBody();
                pageCount = CommonUtil.getPagenet(body.getPageData().getTotalCount(), pageSize);
                List<InviteFriendsInfo.BodyEntity.PageDataEntity.DataEntity> data = body.getPageData().getData();
                // Clearing happens only when the reply carries rows, so an empty page-1 reply
                // leaves the current rows in place. An empty later page only shows the "last page"
                // toast.
                if (data != null && data.size() > 0) {
                    if (firstPage) {
                        dataList.clear();
                    }
                    dataList.addAll(data);
                    adapter.notifyDataSetChanged();
                } else {
                    if (!firstPage) {
                        toastShort("已经是最后一页");
                    }
                }
                if (refreshing) {
                    refreshLayout.refreshComplete();
                } else {
                    refreshLayout.loadMoreComplete();
                }
                // The empty-state view follows the accumulated list, not just this reply.
                if (dataList == null || dataList.size() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);

                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
                loadingBar.setVisibility(View.GONE);
            } else {
                finishLoading();
                toastShort(inviteFriendsInfo.getBody().getResultinfo());
            }
        }
    }

    @Override
    public void onError(RequestData.Action method, Object statusCode) {
        finishLoading();
    }

    private void finishLoading() {
        if (refreshing) {
            refreshLayout.refreshComplete();
        } else {
            refreshLayout.loadMoreComplete();
        }
        loadingBar.setVisibility(View.GONE);
    }


    private void initEmptyView() {
    }

    @Override
    public void onRefresh(QRefreshLayout refresh) {
        // A page-1 request is already in flight, so this gesture is closed at once instead of
        // starting a second request.
        if (loadingBar.isShown()) {
            refreshLayout.refreshComplete();
        } else {
            refreshing = true;
            onRefreshData();
        }
    }

    @Override
    public void onLoadMore(QRefreshLayout refresh) {
        if (loadingBar.isShown()) {
            refreshLayout.loadMoreComplete();
        } else {
            refreshing = false;
            currentPage++;
            // Example: with pageCount 3, successive load-mores move currentPage 1→2 and 2→3 and
            // request those pages. The next one moves it to 4, which fails this test, so no
            // request is made and the indicator is closed after 200 ms.
            if (currentPage > pageCount) {
                toastShort("已经是最后一页");
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.loadMoreComplete();
                    }
                }, 200);
            } else {
                firstPage = false;
                RequestData.getInstance().getinviteFriends(this, String.valueOf(currentPage), pageSize, "", this);
            }
        }
    }

    @Override
    protected void onPause() {
        YouMeng.onPause(this, "邀请好友记录");
        super.onPause();
    }

    @Override
    protected void onResume() {
        RequestData.getInstance();
        PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "邀请记录");
        YouMeng.onResume(this, "邀请好友记录");
        super.onResume();
    }
}
