/*
 * Shows a paged list of investment records of the type given at creation, 20 rows per request,
 * inside a pull-to-refresh layout. onResume and the refresh button call onRefreshData for page 1,
 * and swiping up asks for pageIndex+1 until pageCount is passed. Replies come back through
 * onSuccess or onError. These use the shared refreshing flag and pageIndex to decide whether to
 * replace or append rows and whether to roll the page number back. initViews must run before
 * setupListeners, since the listeners use the views it looks up.
 */
package com.quaretor.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quaretor.R;
import com.quaretor.adapter.IntheTransferAdapter;
import com.quaretor.modal.InvestmentRecordInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.view.MyDialog5;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;

public class IntheTransferFragment extends BaseFragment implements AdapterView.OnItemClickListener,RequestListener{
	private QRefreshLayout refreshLayout;
	private ProgressBar loadingBar;
	private IntheTransferAdapter adapter;
	public String recordType = "";
	private LinearLayout noDataLayout;
	private Button refreshButton;
	private String pageSize = "20";
	/**
	 * Set from the total count on each successful reply; before the first one it is 0, so a
	 * load-more swipe stops at the last-page check.
	 */
	private int pageCount;// 总页数
	private int pageIndex = 1;// 页码
	/**
	 * Set just before each request and read when a reply arrives, so the reply is handled as
	 * whichever kind of request was started last.
	 */
	private boolean refreshing = true;// 是否刷新的事件，false加载更多
	private List<InvestmentRecordInfo.BodyEntity.PageDataEntity.DataEntity> dataList = new ArrayList<InvestmentRecordInfo.BodyEntity.PageDataEntity.DataEntity>();
	
	/**
	 * onResume posts an empty message here instead of calling this directly, so the no-network
	 * dialog is shown after onResume returns.
	 */
	private Handler networkHandler = new Handler() {
		public void handleMessage(Message msg) {
			DialogUtil.noNetwork(getActivity(), false);
		};
	};

	/**
	 * The id is read back as recordType in onCreateView and sent as the record type of every list
	 * request; a fragment built without these arguments fails in onCreateView.
	 */
	public static IntheTransferFragment getInstance(String id) {
		IntheTransferFragment fragment = new IntheTransferFragment();
		Bundle args = new Bundle();
		args.putString("id", id);
		fragment.setArguments(args);
		return fragment;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		recordType = getArguments().getString("id");
		return inflater.inflate(R.layout.my_frag_inthetransfer, null);
	}
	 
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews(getView());
		setupListeners();
	}

	/**
	 * With result code 0 this recomputes pageCount, then replaces the rows on a refresh or appends
	 * them on load-more. An empty page clears the list on refresh, but on load-more it keeps the
	 * rows and shows the last-page toast. Codes -1 and -2 toast the server message, and any
	 * nonzero code ends in onRequestFailed. A null reply or one of another type changes nothing.
	 */
	public void onSuccess(RequestData.Action method, Object obj) {
		if (obj != null&&obj instanceof InvestmentRecordInfo ) {
			InvestmentRecordInfo investmentRecordInfo = (InvestmentRecordInfo)obj;
			if (investmentRecordInfo.getBody().getResultcode()==0) {
				pageCount = CommonUtil.getPagenet(investmentRecordInfo.getBody().getPageData().getTotalCount(), pageSize);
				List<InvestmentRecordInfo.BodyEntity.PageDataEntity.DataEntity> dateList = investmentRecordInfo.getBody().getPageData().getData();
				if (dateList == null || dateList.size() == 0) {
					if (refreshing) {
						dataList.clear();
						adapter.notifyDataSetChanged();
					}
					if (!refreshing) {
						toastLong("已经是最后一页");
					}
				} else {
					if (refreshing) {
						dataList.clear();
					}
					dataList.addAll(dateList);
					adapter.notifyDataSetChanged();
				}

				refreshLayout.refreshComplete();
				refreshLayout.loadMoreComplete();
				if (dataList == null || dataList.size() == 0) {
					noDataLayout.setVisibility(View.VISIBLE);
				} else {
					noDataLayout.setVisibility(View.GONE);
				}
				loadingBar.setVisibility(View.GONE);
			}else if (investmentRecordInfo.getBody().getResultcode()==-1) {
				toastLong(investmentRecordInfo.getBody().getResultinfo());
			}else if (investmentRecordInfo.getBody().getResultcode()==-2) {
				toastLong(investmentRecordInfo.getBody().getResultinfo());
			}
			if (investmentRecordInfo.getBody().getResultcode() != 0) {
				onRequestFailed();
			}
		}
	
		
	}



	public void onError(RequestData.Action method, Object statusCode) {
		onRequestFailed();
	}

	/**
	 * Undoes the pageIndex++ from onLoadMore so the same page is asked for again. At page 2 a
	 * swipe moves to 3; if that fails it drops back to 2, and the next swipe requests 3 again.
	 */
	private void onRequestFailed() {
		if (!refreshing) {
			pageIndex--;
		}
		loadingBar.setVisibility(View.GONE);
		refreshLayout.refreshComplete();
		refreshLayout.loadMoreComplete();
	}

	private void initViews(View view) {
		loadingBar = (ProgressBar) view.findViewById(R.id.loading);
		ListView lv = (ListView) view.findViewById(R.id.lv);
		refreshLayout = (QRefreshLayout) view.findViewById(R.id.qrefreshlayout);
		adapter = new IntheTransferAdapter(getActivity(),dataList);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		initExtras();
		noDataLayout = (LinearLayout) view.findViewById(R.id.nodata_layout);
		refreshButton = (Button) view.findViewById(R.id.btn_refresh);
	}

	private void setupListeners() {
		refreshLayout.setLoadMoreEnable(true);
		refreshLayout.setRefreshHandler(new RefreshHandler() {

			@Override
			public void onRefresh(QRefreshLayout refresh) {
				if (loadingBar.isShown()) {
					refreshLayout.refreshComplete();
				} else {
					refreshing = true;
					onRefreshData();
				}
			}

			// 添加下一分页的数据
			@Override
			public void onLoadMore(QRefreshLayout refresh) {
				if (loadingBar.isShown()) {
					refreshLayout.loadMoreComplete();
				} else {
					// Advances before the check: with pageCount 3 and pageIndex 3 this gives 4,
					// which is past the end, so no request is sent.
					pageIndex++;
					if (pageIndex > pageCount) {
						toastLong("已经是最后一页");
						adapter.notifyDataSetChanged();
						refreshLayout.postDelayed(new Runnable() {
							@Override
							public void run() {
								refreshLayout.loadMoreComplete();
							}
						}, 200);
					} else {
						// Set only when a request is actually sent, so its reply appends instead
						// of replacing.
						refreshing = false;
						RequestData.getInstance().getInvestRecordList(getActivity(), String.valueOf(pageIndex), pageSize, recordType,"",
								IntheTransferFragment.this);
					}
				}
			}
		});

		refreshButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onRefreshData();
			}

		});
	}

	/**
	 * Restarts from page 1 and shows loadingBar. That blocks pull and load-more until the request
	 * completes and hides it.
	 */
	public void onRefreshData() {
		refreshing = true;
		pageIndex = 1;
		loadingBar.setVisibility(View.VISIBLE);
		RequestData.getInstance().getInvestRecordList(getActivity(), "1", pageSize, recordType,"", IntheTransferFragment.this);
		
	}
	/**
	 * Opens a confirmation dialog for the clicked row; confirming only shows a toast with the row
	 * position, and cancelling closes the dialog.
	 */
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		String message = "确认撤回此笔债权转让？";
		final MyDialog5 mDialog = new MyDialog5(getActivity(), message, "取消", "确认");
		mDialog.show();
		mDialog.setCancelable(false);
		mDialog.setClicklistener(new MyDialog5.ClickListener() {
			
			public void doConfirm() {
				Toast.makeText(getActivity(), "撤回"+position, Toast.LENGTH_LONG).show();
			}
			
			public void doCancel() {
				mDialog.cancel();
			}
		});
		
	}
	private void initExtras() {
	}

	/**
	 * Reloads page 1 on every resume while the network is available; otherwise the list is left as
	 * it was.
	 */
	public void onResume() {
		super.onResume();
		if (!NetworkInfoUtil.isAvailable(getActivity())) {
			toastLong("请确认网络已连接");
			networkHandler.sendEmptyMessage(0);
		} else {
			onRefreshData();
		}
	}

	

	
}
