/*
 * Shows a paged list of platform announcements with pull-to-refresh and load-more. loadData resets
 * to page 1, and load-more increments currentPage. Both send the same list request with this
 * activity as the listener. onSuccess uses isRefresh to decide whether to replace or append items,
 * updates totalPages and the empty view, and ends whichever gesture is running. Tapping an item
 * requests its detail, and a successful detail response opens XiaoXiXq. A visible progress bar
 * acts as the busy flag that makes gestures end at once without sending a request.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.IndustryDetail;
import com.quaretor.modal.IndustryInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.MyLog;
import com.quaretor.util.YouMeng;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;

/**
 * 
 * @ClassName: NoticeActivity
 * @Description: 平台公告
 */
public class NoticeActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener, RequestListener{
	private ListView listView;
	private QRefreshLayout refreshLayout;
	private ProgressBar progressBar;
	private LinearLayout noDataView;
	private NoticeAdapter adapter;
	private int totalPages;
	/**
	 * 1-based page number of the most recently requested page.
	 */
	private int currentPage = 1;
	/**
	 * True when the next list response should replace items; false when it should be appended.
	 */
	private boolean isRefresh = true;
	/**
	 * Kept as a string because it is passed both to the request and to CommonUtil.getPagenet.
	 */
	private String pageSize = "20";
	/**
	 * The adapter reads this list directly, so every change to it is followed by
	 * notifyDataSetChanged.
	 */
	private List<IndustryInfo.BodyEntity.PageDataEntity.DataEntity>items = new ArrayList<IndustryInfo.BodyEntity.PageDataEntity.DataEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);
		initViews();
		initRefresh();
		loadData();
	}

	/**
	 * Always fetches page 1 and shows the progress bar, which also blocks further gestures until
	 * the response arrives.
	 */
	private void loadData() {
		isRefresh = true;
		currentPage = 1;
		progressBar.setVisibility(View.VISIBLE);
		RequestData.getInstance();
		RequestData.getindustry(this,String.valueOf(currentPage), pageSize, this);	
	}

	/** 
	* @Title: initViews 
	* @Description: 初始化控件并添加监听
	*/ 
	private void initViews() {
		setTitleName("平台公告");
		OnlyImageBack(this);
		listView = (ListView) findViewById(R.id.gg_lv);
		progressBar = (ProgressBar) findViewById(R.id.loading_notice);
		progressBar.setVisibility(View.GONE);
		noDataView = (LinearLayout) findViewById(R.id.nodata_notice);
		refreshLayout = (QRefreshLayout) findViewById(R.id.qrefreshlayout_notice);
		refreshLayout.setLoadMoreEnable(true);
		adapter = new NoticeAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	/** 
	* @Title: initRefresh 
	* @Description: 下拉刷新与上拉加载
	*/ 
	private void initRefresh() {
		RefreshHandler handler = new RefreshHandler() {
			@Override
			public void onRefresh(QRefreshLayout refresh) {
				// While a request is in flight the pull is ended at once, so only one list request
				// runs at a time.
				if (progressBar.isShown()) {
					refreshLayout.refreshComplete();
				}else {
					isRefresh = true;
					loadData();
				}
			}

			@Override
			public void onLoadMore(QRefreshLayout refresh) {
				if (progressBar.isShown()) {
					refreshLayout.loadMoreComplete();
				}else {
					// The page is incremented before the bounds check. totalPages is 0 until the
					// first successful response, so a load-more before then always reports the
					// last page.
					currentPage++;
					// Example: with totalPages 3 and currentPage 3, the next pull makes it 4,
					// which is more than 3. The user sees the last-page toast and the load-more
					// spinner is closed 200 ms later.
					if (currentPage>totalPages) {
						MyLog.e("JM", "当前页码："+currentPage);
						MyLog.e("JM", "pagenet："+totalPages);
						toastLong("已经是最后一页");
						refreshLayout.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								refreshLayout.loadMoreComplete();
							}
						}, 200);
					}else {
						isRefresh = false;
						MyLog.e("JM", "当前页currentPage："+currentPage);
						RequestData.getInstance();
						RequestData.getindustry(NoticeActivity.this,String.valueOf(currentPage), pageSize, NoticeActivity.this);
					}
				}
			}
		};
		refreshLayout.setRefreshHandler(handler);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		RequestData.getInstance();
		// pos indexes items directly; no header views are added to this ListView.
		String wzzx_id = items.get(pos).getWZZX_ID();
		RequestData.getindustryDetail(this, wzzx_id, this);
		// The spinner is shown after the detail request is sent, which also blocks refresh and
		// load-more until the detail answer comes back.
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(RequestData.Action method, Object response) {
		switch (method) {
		case Industry:
			if (response!=null&&response instanceof IndustryInfo) {
				IndustryInfo info = (IndustryInfo) response;
				if (info.getBody().getResultcode()==0) {
					totalPages = CommonUtil.getPagenet(info.getBody().getPageData().getTotalCount(),pageSize);  //返回可用的总页数
					MyLog.e("JM", "####系统消息页数pagerNum："+"pagenet：" +totalPages);
					List<IndustryInfo.BodyEntity.PageDataEntity.DataEntity> IndustryList = info.getBody().getPageData().getData();
					// An empty page clears the list on refresh. On load-more it keeps the current
					// items and only shows the last-page toast.
					if (IndustryList==null||IndustryList.size()==0) {//说明没有新消息
						if (isRefresh) {
							items.clear();
							adapter.notifyDataSetChanged();
						}
						if (!isRefresh) { //不是刷新时，才显示已为末页提示
							toastLong("已经是最后一页");
						}
					}else { //说明还有新消息或是加载完了最后一页
						// A refresh replaces the items and scrolls back to the top. A load-more
						// appends the page below the existing rows.
						if (isRefresh) {
							items.clear();
							items.addAll(IndustryList);
							adapter.notifyDataSetChanged();
							listView.setSelection(0);
						}else {
							items.addAll(IndustryList);
							adapter.notifyDataSetChanged();
						}
					}
					if (isRefresh) {
						refreshLayout.refreshComplete();
					}else {
						refreshLayout.loadMoreComplete();
					}
					// The empty view follows the merged list rather than the page just received.
					if (items==null||items.size()==0) {
						noDataView.setVisibility(View.VISIBLE);
					}else {
						noDataView.setVisibility(View.GONE);
					}
					progressBar.setVisibility(View.GONE);
				}else if (info.getBody().getResultcode()==-1) {
					toastLong(info.getBody().getResultinfo());
				}else if (info.getBody().getResultcode()==-2) {
					if (info.getBody().getResultinfo()!=null&&this!=null) {
						toastLong(info.getBody().getResultinfo());
					}
				}
				// Any non-zero result code, including ones with no toast above, still hides the
				// spinner and ends the gesture through finishLoading.
				if (info.getBody().getResultcode()!=0) {
					finishLoading();
				}
			}
			break;
		case industryDetail:
			if (response!=null&&response instanceof IndustryDetail) {
				// The spinner is hidden before the result code is checked, so it goes away whether
				// the detail opens or an error toast is shown.
				progressBar.setVisibility(View.GONE);
				IndustryDetail detail = (IndustryDetail) response;
				if (detail.getBody().getResultcode() == 0 ) {
					Intent intent = new Intent(this, XiaoXiXq.class);
					intent.putExtra("from", "系统");
					intent.putExtra("pageName", "公告详情");
					intent.putExtra("industryDetail", detail);
					startActivity(intent);
				}else {
					toastLong(detail.getBody().getResultinfo());
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Ends the gesture that matches isRefresh, so a failed load-more does not leave the refresh
	 * spinner open, or the reverse.
	 */
	private void finishLoading() {
		progressBar.setVisibility(View.GONE);
		if (isRefresh) {
			refreshLayout.refreshComplete();
		}else {
			refreshLayout.loadMoreComplete();
		}
	}

	@Override
	public void onError(RequestData.Action method, Object response) {
		// On error the empty view is shown, the progress bar is hidden and a list request's
		// gesture is completed.
		noDataView.setVisibility(View.VISIBLE);
		if (method == RequestData.Action.Industry) {
			finishLoading();
		}else {
			progressBar.setVisibility(View.GONE);
		}
	}

	class NoticeAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return items==null?0:items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Rows are recycled: a new row is inflated and its holder stored in the tag only when
			// convertView is null.
			ViewHolder holder = null;
			if (convertView==null) {
				convertView = View.inflate(NoticeActivity.this, R.layout.notice_lv_item, null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			IndustryInfo.BodyEntity.PageDataEntity.DataEntity XTItem = items.get(position);
			holder.title.setText(XTItem.getBT());
			// The publish date is compared as a string with CommonUtil.getdate(). On a match the
			// row shows "今天"; otherwise it shows the raw date text.
			if (XTItem.getFBSJ().equals(CommonUtil.getdate())) {
				holder.time.setText("今天");
			}else {
				holder.time.setText(XTItem.getFBSJ());
			}
			return convertView;
		}
		class ViewHolder{
			public TextView title;
			public TextView time;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		YouMeng.onPageStart("平台公告");
	}
	@Override
	public void onPause() {
		super.onPause();
		YouMeng.onPageEnd("平台公告");
	}

}
