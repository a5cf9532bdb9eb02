/*
 * Shows one page-by-page list of in-app mail messages, filtered by the mail type passed in at
 * creation. Each resume requests page 1 through RequestData with this fragment as listener; a
 * pull-down does the same, and a pull-up requests the next page. onSuccess then replaces or
 * appends messages in the list shared with the adapter and closes the matching refresh indicator.
 * A tap on a row fetches that mail and opens XiaoXiXq with it. The refreshing flag links a request
 * to its reply, and the progress bar's visibility serves as the in-flight guard.
 */
package com.quaretor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.quaretor.R;
import com.quaretor.activity.XiaoXiXq;
import com.quaretor.adapter.AccountMessageAdapter;
import com.quaretor.modal.InnerMailById;
import com.quaretor.modal.MessageList;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.MyLog;
import com.quaretor.util.YouMeng;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;

public class AccountMessageFragment extends BaseFragment implements AdapterView.OnItemClickListener, RequestListener {

    private LinearLayout emptyView;
    private  AccountMessageAdapter adapter;

    private ListView listView;
    private ProgressBar progressBar;
    private QRefreshLayout refreshLayout;

    /**
     * Read from the "id" argument. "未读" sends status "0", any other value sends "1", and the value
     * also names the analytics page.
     */
    private String mailType;
    /**
     * 1-based; load-more increments it before checking it against totalPages.
     */
    private int pageIndex = 1;
    private int totalPages;
    private String pageSize = "20";
    /**
     * True means the next list reply replaces the list and closes the pull-down indicator. False
     * means it appends and closes the load-more indicator.
     */
    private boolean refreshing = true;

    /**
     * The same list instance is handed to the adapter, so it is changed in place and then
     * notifyDataSetChanged is called.
     */
    List<MessageList.BodyEntity.PageDataEntity.DataEntity> messages = new ArrayList<>();

    public static AccountMessageFragment newInstance(String id) {
        AccountMessageFragment fragment = new AccountMessageFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the arguments set by newInstance; without them getArguments returns null and this
        // throws.
        mailType=getArguments().getString("id");
        return inflater.inflate(R.layout.fragment_account_message, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
        initRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        YouMeng.onPageStart(mailType);
        // Each resume, including the return from the detail screen, reloads page 1 and replaces
        // the list.
        loadMessages();
    }

    @Override
    public void onPause() {
        super.onPause();
        YouMeng.onPageEnd(mailType);
    }

    private void loadMessages() {
        refreshing=true;
        pageIndex=1;
        // A visible progress bar tells the refresh handler a request is still open.
        progressBar.setVisibility(View.VISIBLE);
        if ("未读".equals(mailType)){
            RequestData.getInstance().getMessageList(getActivity(),"0",String.valueOf(pageIndex),pageSize,this);
        }else{
            RequestData.getInstance().getMessageList(getActivity(),"1",String.valueOf(pageIndex),pageSize,this);
        }
    }

    private void initRefresh() {
        refreshLayout.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                // While a request is open, the pull gesture is closed without sending another
                // request.
                if (progressBar.isShown()) {
                    refreshLayout.refreshComplete();
                } else {
                    refreshing=true;
                    loadMessages();
                }
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {
                if (progressBar.isShown()){
                    refreshLayout.loadMoreComplete();
                }else {
                    // With totalPages 3, a pull on page 3 makes pageIndex 4 and shows the
                    // last-page toast. pageIndex keeps growing on later pulls until loadMessages
                    // resets it to 1.
                    pageIndex++;
                    if (pageIndex > totalPages) {
                        MyLog.e("JM", "当前页码：" + pageIndex);
                        MyLog.e("JM", "pagenet：" + totalPages);
                        toastLong("已经是最后一页");
                        // The load-more indicator is closed after 200 ms.
                        refreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.loadMoreComplete();
                            }
                        }, 200);
                    } else {
                        // Makes the reply append to the list.
                        refreshing=false;
                        progressBar.setVisibility(View.VISIBLE);
                        if ("未读".equals(mailType)){
                            RequestData.getInstance().getMessageList(getActivity(),"0",String.valueOf(pageIndex),pageSize,AccountMessageFragment.this);
                        }else {
                            RequestData.getInstance().getMessageList(getActivity(),"1",String.valueOf(pageIndex),pageSize,AccountMessageFragment.this);
                        }
                    }
                }
            }
        });
    }

    private void initViews(View view) {
        emptyView= (LinearLayout) view.findViewById(R.id.nodata_message);
        progressBar = (ProgressBar) view.findViewById(R.id.loading_message);
        progressBar.setVisibility(View.GONE);

        listView = (ListView) view.findViewById(R.id.lv_message);
        adapter=new AccountMessageAdapter(getActivity(),messages,mailType);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        refreshLayout= (QRefreshLayout) view.findViewById(R.id.qrefreshlayout_message);
        refreshLayout.setLoadMoreEnable(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The reply arrives in onSuccess as InnerMailById.
        RequestData.getInstance().getInnerMailById(getActivity(),messages.get(position).getZNX_ID(),this);
    }

    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        switch (method){
            case messageList:
                // A null or differently typed reply is ignored, and the indicators stay open.
                if (obj != null && obj instanceof MessageList) {
                    MessageList messageList= (MessageList) obj;
                    int resultCode=messageList.getBody().getResultcode();
                    if (resultCode==0) {
                        // Recomputed from the total count on every page reply.
                        totalPages = CommonUtil.getPagenet(messageList.getBody().getPageData().getTotalCount(),pageSize);
                        List<MessageList.BodyEntity.PageDataEntity.DataEntity> pageData = messageList.getBody().getPageData().getData();
                        if (pageData != null && pageData.size() > 0) {
                            // A refresh replaces the list and scrolls to the top.
                            if (refreshing) {
                                messages.clear();
                                messages.addAll(pageData);
                                listView.setSelection(0);
                            } else {
                                messages.addAll(pageData);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty page clears the list on refresh; on load-more it keeps the
                            // list and shows the last-page toast.
                            if (refreshing){
                                messages.clear();
                            }else {
                                toastShort("已经是最后一页");
                            }
                            adapter.notifyDataSetChanged();
                        }
                        if (refreshing){
                            refreshLayout.refreshComplete();
                        }else {
                            refreshLayout.loadMoreComplete();
                        }

                        if (messages != null && messages.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        // The progress bar hides 200 ms later, and until then the refresh handler
                        // refuses new requests.
                        progressBar.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                            }
                        }, 200);


                    } else {
                        // On an error code, the list is left as it is; the indicators are closed
                        // and the server message is shown.
                        finishListRequest();
                        if (messageList.getBody().getResultinfo() != null) {
                            toastShort(messageList.getBody().getResultinfo());
                        }
                    }
                }
                break;
            // A result code of 0 opens the detail screen with the mail object as an extra; any
            // other code shows the server's text.
            case InnerMailById:
                if (obj != null && obj instanceof InnerMailById){
                    progressBar.setVisibility(View.GONE);
                    InnerMailById innerMailById= (InnerMailById) obj;
                    if (innerMailById.getBody().getResultcode()==0){
                        Intent intent=new Intent(getActivity(),XiaoXiXq.class);
                        intent.putExtra("from","个人");
                        intent.putExtra("pageName","信息详情");
                        intent.putExtra("innerMailById",innerMailById);
                        startActivity(intent);
                    }else {
                        toastLong(innerMailById.getBody().getResultinfo());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(RequestData.Action method, Object obj) {
        // Only list failures close the indicators; a failed mail lookup does nothing here.
        if (method == RequestData.Action.messageList) {
            finishListRequest();
        }
    }

    private void finishListRequest() {
        if (refreshing) {
            refreshLayout.refreshComplete();
        } else {
            refreshLayout.loadMoreComplete();
        }
        progressBar.setVisibility(View.GONE);
    }
}
