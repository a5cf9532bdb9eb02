/*
 * Shows one paged list of messages, either the system list (recordType "系统") or the personal list,
 * and opens a detail screen when a row is tapped. getInstance stores the type in the arguments and
 * onCreateView reads it back. onActivityCreated then looks up the views, binds the pull and
 * load-more handlers and loads page 1 through reloadData. Each request goes through RequestData
 * with this fragment as listener, so results return in onSuccess or onError, which replace or
 * append rows in the lists the adapter shares. The refreshing flag, currentPage and pageCount
 * carry paging state from a request to its callback, and a visible progress bar marks a request in
 * flight.
 */
package com.quaretor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.quaretor.R;
import com.quaretor.activity.XiaoXiXq;
import com.quaretor.adapter.XiaoXiAdapter;
import com.quaretor.modal.IndustryDetail;
import com.quaretor.modal.IndustryInfo;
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

public class XiaoXiFragment extends BaseFragment implements AdapterView.OnItemClickListener,RequestListener {
    /**
     * Chooses the request and list branch: reloadData, onLoadMore and onItemClick each compare it
     * to "系统", so it must be read from the arguments before any request is made.
     */
    public String recordType="";
    private  QRefreshLayout refreshLayout;
    private LinearLayout noDataLayout;
    private  ListView listView;
    private XiaoXiAdapter adapter;
    /**
     * Rows of the system list. The adapter holds this same instance, so the code only clears and
     * refills it and never reassigns it.
     */
    private List<IndustryInfo.BodyEntity.PageDataEntity.DataEntity> industryList=new ArrayList<>();
    /**
     * Rows of the personal list, shared with the adapter in the same way as industryList.
     */
    private  List<MessageList.BodyEntity.PageDataEntity.DataEntity> messageList=new ArrayList<>();
    private Button refreshButton;//无数据刷新按钮
    /**
     * The 1-based page requested last. reloadData resets it to 1, load-more raises it, and
     * endListRequest lowers it again when a load-more fails.
     */
    private int currentPage=1;//当前页
    /**
     * Sent as a string both to the list requests and to CommonUtil.getPagenet.
     */
    private String pageSize="20";//每页的条数
    /**
     * Set from each successful list response; load-more stops once currentPage would pass it.
     */
    private int pageCount;//总的页数
    private ProgressBar progressBar;
    /**
     * True makes the next list result replace the rows and scroll to the top; false makes it
     * append.
     */
    private boolean  refreshing=true;//是否刷新
    /**
     * Captured in onItemClick and read in the InnerMailById result, so the values from the last
     * tapped row go into the detail screen's extras.
     */
    private String messageTime,messageType;

    /**
     * The type string goes under "id", which is the key onCreateView reads back into recordType.
     */
    public static XiaoXiFragment getInstance(String id) {
        XiaoXiFragment fragment = new XiaoXiFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Relies on the "id" argument set by getInstance; it is read here so initView can hand it
        // to the adapter.
        this.recordType = getArguments().getString("id");
        MyLog.i("JM","XiaoXiFragment_recordType："+recordType);
        return inflater.inflate(R.layout.fragment_xiao, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs first because bindListeners and reloadData both use the views it looks up.
        initView(getView());
        bindListeners();
        reloadData();
    }

    private void bindListeners() {
        refreshLayout.setRefreshHandler(new RefreshHandler() {

            @Override
            public void onRefresh(QRefreshLayout refresh) {
                // A visible progress bar means a full reload or a detail request is running, so
                // the pull is ended at once instead of starting a second request.
                if (progressBar.isShown()){
                    refreshLayout.refreshComplete();
                }
                else{
                    refreshing=true;
                    reloadData();
                }
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh)  {
                if (progressBar.isShown()){
                    refreshLayout.loadMoreComplete();
                }
                else{
                    // Example: after page 1 with pageCount 3, two load-mores request pages 2 and
                    // 3. A third raises currentPage to 4, shows the last-page toast and only ends
                    // the indicator.
                    currentPage++;
                    if (currentPage>pageCount) {
                        MyLog.e("JM","当前页码："+currentPage);
                        MyLog.e("JM","pagenet："+pageCount);
                        toastLong("已经是最后一页");
                        refreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.loadMoreComplete();
                            }
                        }, 200);
                        return;
                    }
                    // Marks the coming result as an append. Load-more does not show the progress
                    // bar, so the pull handler is not blocked during this request.
                    refreshing=false;
                    MyLog.e("JM", "当前页currentPage："+currentPage);
                    if (recordType.equals("系统")) {//系统消息
                        RequestData.getInstance();
                        RequestData.getindustry(getActivity(),String.valueOf(currentPage),pageSize,XiaoXiFragment.this);
                    }
                    else {//个人消息
                        RequestData.getInstance();
                        RequestData.getMessageList(getActivity(),"",String.valueOf(currentPage),pageSize,XiaoXiFragment.this);
                    }
                }
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadData();
            }
        });
    }

    /**
     * Starts over from page 1 in replace mode and shows the progress bar, which blocks pull and
     * load-more until a callback hides it.
     */
    private void reloadData() {
        refreshing=true;
        currentPage=1;
        progressBar.setVisibility(View.VISIBLE);
        if (recordType.equals("系统")) {//系统消息
            RequestData.getInstance();
            RequestData.getindustry(getActivity(),String.valueOf(currentPage),pageSize,this);
        }
        else {//个人消息
            RequestData.getInstance();
            RequestData.getMessageList(getActivity(),"",String.valueOf(currentPage),pageSize,this);
        }
    }

    public void initView(View view) {
        noDataLayout = (LinearLayout) view.findViewById(R.id.nodata_layout);
        refreshButton=(Button) view.findViewById(R.id.btn_refresh);
        progressBar=(ProgressBar) view.findViewById(R.id.loading);
        // Starts hidden so the first isShown checks in the refresh handler read false.
        progressBar.setVisibility(View.GONE);
        refreshLayout= (QRefreshLayout) view.findViewById(R.id.qrefreshlayout);
        refreshLayout.setLoadMoreEnable(true);
        listView=(ListView) view.findViewById(R.id.lv);
        // The adapter receives both list instances and the type, so onSuccess must change these
        // lists in place and then call notifyDataSetChanged.
        adapter=new XiaoXiAdapter(getActivity(),industryList,messageList,recordType);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        initExtra();
    }

    private void initExtra() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (recordType.equals("系统")) {//系统消息
            RequestData.getInstance();
            // position indexes the row list directly; the answer comes back as industryDetail in
            // onSuccess.
            RequestData.getindustryDetail(getActivity(),industryList.get(position).getWZZX_ID(),XiaoXiFragment.this);
            progressBar.setVisibility(View.VISIBLE);
        }
        else {//个人消息
            MessageList.BodyEntity.PageDataEntity.DataEntity GRItem=messageList.get(position);

            // Maps the row's ZNZLX code to the label sent as "name". "101" and "102" each have
            // their own label, while "199" and any other code share "其他".
            switch (GRItem.getZNZLX()){
                case "101":
                    messageType="出借成功";
                    break;
                case "102":
                    messageType="新回款";
                    break;
                case "199":
                    messageType="其他";
                    break;
                default:
                    messageType="其他";
                    break;
            }
            messageTime=GRItem.getFSSJ();

            RequestData.getInstance();
            // The answer comes back as InnerMailById in onSuccess, which sends messageTime and
            // messageType along with it.
            RequestData.getInnerMailById(getActivity(),messageList.get(position).getZNX_ID(),XiaoXiFragment.this);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        // For the list actions, resultcode 0, -1 and -2 all hide the progress bar and end the
        // refresh and load-more indicators. Only resultcode 0 changes the rows.
        switch (method) {
            case Industry: {//系统消息
                // A missing or wrongly typed result returns before anything else, so the progress
                // bar and indicators are not touched.
                if (obj == null || !(obj instanceof IndustryInfo)) {
                    return;
                }
                final IndustryInfo industryInfo = (IndustryInfo) obj;
                if (industryInfo.getBody().getResultcode() == 0) {
                    // pageCount is recomputed from totalCount on every page, so the load-more
                    // limit follows the latest total.
                    pageCount = CommonUtil.getPagenet(industryInfo.getBody().getPageData().getTotalCount(), pageSize);
                    MyLog.e("JM", "####系统消息页数pagerNum：pagenet：" + pageCount);
                    List<IndustryInfo.BodyEntity.PageDataEntity.DataEntity> IndustryList = industryInfo.getBody().getPageData().getData();
                    // On a refresh an empty page clears the rows. On a load-more it only shows the
                    // last-page toast and keeps the rows already shown.
                    if (IndustryList != null && IndustryList.size() != 0) {
                        if (refreshing) {
                            industryList.clear();
                            industryList.addAll(IndustryList);
                            adapter.notifyDataSetChanged();
                            listView.setSelection(0);
                        } else {
                            industryList.addAll(IndustryList);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (refreshing) {
                            industryList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (!refreshing)
                            toastLong("已经是最后一页");
                    }
                    // Both indicators are ended whichever kind of list request this answered.
                    refreshLayout.refreshComplete();//刷新
                    refreshLayout.loadMoreComplete();//加载完成后调用
                    // The no-data layout follows the row count after the merge, not the size of
                    // this page.
                    if (industryList != null && industryList.size() != 0) {
                        noDataLayout.setVisibility(View.GONE);
                    } else
                        noDataLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else if (industryInfo.getBody().getResultcode() == -1) {
                    endListRequest();
                    toastLong(industryInfo.getBody().getResultinfo());
                } else if (industryInfo.getBody().getResultcode() == -2) {
                    endListRequest();
                    if (industryInfo.getBody().getResultinfo() != null) {
                        if (getActivity() != null) {
                            toastLong(industryInfo.getBody().getResultinfo());
                        }
                    }
                }
                break;
            }
            case industryDetail: {//系统消息详情

                if (obj == null || !(obj instanceof IndustryDetail)) {
                    return;
                }
                // Hidden before the result code is checked, so both the success and the failure
                // path end the progress.
                progressBar.setVisibility(View.GONE);
                final IndustryDetail industryDetail = (IndustryDetail) obj;
                if (industryDetail.getBody().getResultcode() == 0) {
                    Intent i=new Intent(getActivity(),XiaoXiXq.class);
                    i.putExtra("from","系统");
                    // The whole detail object travels in the extras, with "from" set to the system
                    // type.
                    i.putExtra("industryDetail",industryDetail);
                    startActivity(i);
                } else {
                    toastLong(industryDetail.getBody().getResultinfo());
                }
                break;
            }
            case messageList: {//站内消息
                if (obj == null || !(obj instanceof MessageList)) {
                    return;
                }
                // This local shadows the field of the same name, so the rows are reached through
                // this.messageList below.
                final MessageList messageList = (MessageList) obj;
                if (messageList.getBody().getResultcode() == 0) {

                    pageCount=CommonUtil.getPagenet(messageList.getBody().getPageData().getTotalCount(),pageSize);

                    List<MessageList.BodyEntity.PageDataEntity.DataEntity> message = messageList.getBody().getPageData().getData();
                    if (message != null && message.size() != 0) {
                        if (refreshing) {
                            this.messageList.clear();
                            this.messageList.addAll(message);
                            adapter.notifyDataSetChanged();
                            listView.setSelection(0);
                        } else {
                            this.messageList.addAll(message);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (refreshing) {
                            this.messageList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (!refreshing)
                            toastLong("已经是最后一页");
                    }
                    refreshLayout.refreshComplete();//刷新
                    refreshLayout.loadMoreComplete();//加载完成后调用
                    if (this.messageList != null && this.messageList.size() != 0) {
                        noDataLayout.setVisibility(View.GONE);
                    } else
                        noDataLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else if (messageList.getBody().getResultcode() == -1) {
                    endListRequest();
                    toastLong(messageList.getBody().getResultinfo());
                } else if (messageList.getBody().getResultcode() == -2) {
                    endListRequest();
                    if (messageList.getBody().getResultinfo() != null) {
                        if (getActivity() != null) {
                            toastLong(messageList.getBody().getResultinfo());
                        }
                    }
                }
                break;
            }
            case InnerMailById: {//站内信详情
                if (obj == null || !(obj instanceof InnerMailById)) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                final InnerMailById innerMailById = (InnerMailById) obj;
                if (innerMailById.getBody().getResultcode() == 0) {
                    Intent i=new Intent(getActivity(),XiaoXiXq.class);
                    i.putExtra("from","个人");
                    // Uses the time and label saved by the last onItemClick.
                    i.putExtra("shijian",messageTime);
                    i.putExtra("name",messageType);
                    i.putExtra("innerMailById",innerMailById);
                    startActivity(i);
                } else {
                    toastLong(innerMailById.getBody().getResultinfo());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onError(RequestData.Action method, Object statusCode) {

        // Shows the no-data layout and ends the progress bar and refresh indicators. The rows stay
        // as they were.
        noDataLayout.setVisibility(View.VISIBLE);
        if (method == RequestData.Action.Industry || method == RequestData.Action.messageList) {
            endListRequest();
        } else {
            // Detail requests only hide the progress bar; currentPage is left alone because they
            // do not page.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Example: at currentPage 2 a load-more asks for page 3 and fails, so currentPage returns to 2
     * and the next load-more asks for page 3 again. After a refresh the page stays at 1.
     */
    private void endListRequest() {
        if (!refreshing) {
            currentPage--;
        }
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the type plus "消息", and onPause passes the same string so start and end
        // pair up.
        YouMeng.onPageStart(recordType + "消息");
    }

    @Override
    public void onPause() {
        super.onPause();
        YouMeng.onPageEnd(recordType + "消息");
    }
}
