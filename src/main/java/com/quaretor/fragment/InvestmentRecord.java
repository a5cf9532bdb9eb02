/*
 * Shows one tab of a user's investment records, choosing among three paged lists by recordType and
 * by a screen state set from outside. Type 8080 loads the selling list; otherwise screenState "转让"
 * loads investment records of recordType and "关闭" loads the sellable list. onRefreshData, the
 * load-more handler and onInthetransferListener send the requests. onSuccess routes each reply by
 * its action into its own list, and one adapter receives all three lists plus recordType.
 * refreshing, isRefreshAction and pageIndex are shared between the senders and onSuccess, and
 * initViews must run before setupListeners.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.quaretor.R;
import com.quaretor.activity.FillDebtActivity;
import com.quaretor.activity.InvestmentRecordDetailActivity;
import com.quaretor.adapter.InvestmentRecordAdapter;
import com.quaretor.modal.CanBeSelledCreditRightsListInfo;
import com.quaretor.modal.InvestmentRecordInfo;
import com.quaretor.modal.SellingCreditRightsListInfo;
import com.quaretor.modal.UnsellCreditRightsInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.YouMeng;
import com.quaretor.view.MyDialog5;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;

public class InvestmentRecord extends BaseFragment implements AdapterView.OnItemClickListener, RequestListener {
	/**
	 * Static, so it is shared by all instances. Each onCreateView copies it into pageTitle, the page
	 * name sent to YouMeng in onResume and onPause.
	 */
	public static String TabTitle = "出借记录";
	private String pageTitle = TabTitle;
	private QRefreshLayout refreshLayout;
	private ListView listView;
	private ProgressBar loadingBar;
	private InvestmentRecordAdapter adapter;
	public String recordType = "";// 出借记录类型：1回款中，2筹款中，3已完成，8080转让中
	private LinearLayout noDataLayout;
	private Button refreshButton;
	private String pageSize = "20";
	/**
	 * Shared by all three lists, so it holds the total from whichever list reply last succeeded; a
	 * change of screenState is followed by a page-1 reload that resets it.
	 */
	private int pageCount;// 总页数
	private int pageIndex = 1;// 页码
	private boolean refreshing = true;// 是否刷新的事件，false加载更多
	/**
	 * Changed by onInthetransferListener. Only "转让" and "关闭" select a request, so with any other
	 * value and a recordType other than 8080, onRefreshData and load-more send nothing.
	 */
	private String screenState = "转让";
	private List<InvestmentRecordInfo.BodyEntity.PageDataEntity.DataEntity> investList = new ArrayList<InvestmentRecordInfo.BodyEntity.PageDataEntity.DataEntity>();
	private List<CanBeSelledCreditRightsListInfo.BodyEntity.DataEntity> canBeSelledList = new ArrayList<CanBeSelledCreditRightsListInfo.BodyEntity.DataEntity>();
	private List<SellingCreditRightsListInfo.BodyEntity.DataEntity> sellingList = new ArrayList<SellingCreditRightsListInfo.BodyEntity.DataEntity>();
	/**
	 * onResume posts an empty message here, so the no-network dialog is shown after onResume
	 * returns.
	 */
	private Handler networkHandler = new Handler() {
		public void handleMessage(Message msg) {
			DialogUtil.noNetwork(getActivity(), false);
		};
	};
	/**
	 * Set only by the swipe handlers, not by onRefreshData. It decides whether an
	 * investment-record reply ends the refresh or the load-more indicator; the other two list
	 * replies end both.
	 */
	private boolean isRefreshAction = true;// 是否为刷新动作

	/**
	 * The id becomes recordType in onCreateView, and a fragment built without these arguments
	 * fails there.
	 */
	public static InvestmentRecord getInstance(String id) {
		InvestmentRecord fragment = new InvestmentRecord();
		Bundle args = new Bundle();
		args.putString("id", id);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Writes the title for this record type into the static TabTitle before copying it to
	 * pageTitle. An unknown type keeps whatever TabTitle already held: its initial value or the
	 * title set by the last fragment created.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		recordType = getArguments().getString("id");
		if ("1".equals(recordType)) {
			TabTitle = "出借记录-回款中";
		} else if ("2".equals(recordType)) {
			TabTitle = "出借记录-筹款中";
		} else if ("3".equals(recordType)) {
			TabTitle = "出借记录-已完成";
		} else if ("8080".equals(recordType)) {
			TabTitle = "出借记录-转让中";
		}
		pageTitle = TabTitle;
		return inflater.inflate(R.layout.my_frag_investmentlist, null);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews(getView());
		setupListeners();
	}

	/**
	 * Routes by action. Each list reply recomputes pageCount from its own total, then replaces or
	 * appends its own list. An empty page, -1 and -2 are handled as for investment records, and
	 * any nonzero code hides loadingBar and ends both indicators. A null reply or one of the wrong
	 * type is ignored.
	 */
	public void onSuccess(RequestData.Action method, Object obj) {
		switch (method) {
		case InvestRecordList:
			if (obj != null && obj instanceof InvestmentRecordInfo) {
				InvestmentRecordInfo investmentRecordInfo = (InvestmentRecordInfo) obj;
				if (investmentRecordInfo.getBody().getResultcode() == 0) {
					pageCount = CommonUtil.getPagenet(investmentRecordInfo.getBody().getPageData().getTotalCount(), pageSize);
					List<InvestmentRecordInfo.BodyEntity.PageDataEntity.DataEntity> dateList = investmentRecordInfo.getBody().getPageData().getData();
					if (dateList == null || dateList.size() == 0) {
						if (refreshing) {
							investList.clear();
							adapter.notifyDataSetChanged();
						}
						if (!refreshing) {
							toastLong("已经是最后一页");
						}
					} else {
						if (refreshing) {
							investList.clear();
						}

						investList.addAll(dateList);
						adapter.notifyDataSetChanged();
					}
					if (isRefreshAction) {
						refreshLayout.refreshComplete();
					} else {
						refreshLayout.loadMoreComplete();
					}
					if (investList == null || investList.size() == 0) {
						noDataLayout.setVisibility(View.VISIBLE);
					} else {
						noDataLayout.setVisibility(View.GONE);
					}
					loadingBar.setVisibility(View.GONE);
				} else if (investmentRecordInfo.getBody().getResultcode() == -1) {
					toastLong(investmentRecordInfo.getBody().getResultinfo());
				} else if (investmentRecordInfo.getBody().getResultcode() == -2) {
					toastLong(investmentRecordInfo.getBody().getResultinfo());
				}
				if (investmentRecordInfo.getBody().getResultcode() != 0) {
					loadingBar.setVisibility(View.GONE);
					refreshLayout.refreshComplete();
					refreshLayout.loadMoreComplete();
				}
			}
			break;
		case CanBeSelledCreditRightsList:
			if (obj != null && obj instanceof CanBeSelledCreditRightsListInfo) {
				CanBeSelledCreditRightsListInfo canBeSelledCreditRightsListInfo = (CanBeSelledCreditRightsListInfo) obj;
				if (canBeSelledCreditRightsListInfo.getBody().getResultcode() == 0) {
					pageCount = CommonUtil.getPagenet(canBeSelledCreditRightsListInfo.getBody().getTotalCount(), pageSize);
					List<CanBeSelledCreditRightsListInfo.BodyEntity.DataEntity> rightsListdate = canBeSelledCreditRightsListInfo.getBody().getData();
					if (rightsListdate == null || rightsListdate.size() == 0) {
						if (refreshing) {
							canBeSelledList.clear();
							adapter.notifyDataSetChanged();
						}
						if (!refreshing) {
							toastLong("已经是最后一页");
						}
					} else {
						if (refreshing) {
							canBeSelledList.clear();
						}

						canBeSelledList.addAll(rightsListdate);
						adapter.notifyDataSetChanged();
					}

					refreshLayout.refreshComplete();
					refreshLayout.loadMoreComplete();
					if (canBeSelledList == null || canBeSelledList.size() == 0) {
						noDataLayout.setVisibility(View.VISIBLE);
					} else {
						noDataLayout.setVisibility(View.GONE);
					}
					loadingBar.setVisibility(View.GONE);
				} else if (canBeSelledCreditRightsListInfo.getBody().getResultcode() == -1) {
					toastLong(canBeSelledCreditRightsListInfo.getBody().getResultinfo());
				} else if (canBeSelledCreditRightsListInfo.getBody().getResultcode() == -2) {
					toastLong(canBeSelledCreditRightsListInfo.getBody().getResultinfo());
				}
				if (canBeSelledCreditRightsListInfo.getBody().getResultcode() != 0) {
					loadingBar.setVisibility(View.GONE);
					refreshLayout.refreshComplete();
					refreshLayout.loadMoreComplete();
				}
			}
			break;

		case SellingCreditRightsList:
			if (obj != null && obj instanceof SellingCreditRightsListInfo) {
				SellingCreditRightsListInfo sellingCreditRightsListInfo = (SellingCreditRightsListInfo) obj;
				if (sellingCreditRightsListInfo.getBody().getResultcode() == 0) {
					pageCount = CommonUtil.getPagenet(sellingCreditRightsListInfo.getBody().getTotalCount(), pageSize);
					List<SellingCreditRightsListInfo.BodyEntity.DataEntity> creditRightsListdate = sellingCreditRightsListInfo.getBody().getData();
					if (creditRightsListdate == null || creditRightsListdate.size() == 0) {
						if (refreshing) {
							sellingList.clear();
							adapter.notifyDataSetChanged();
						}
						if (!refreshing) {
							toastLong("已经是最后一页");
						}
					} else {
						if (refreshing) {
							sellingList.clear();
						}

						sellingList.addAll(creditRightsListdate);
						adapter.notifyDataSetChanged();
					}

					refreshLayout.refreshComplete();
					refreshLayout.loadMoreComplete();
					if (sellingList == null || sellingList.size() == 0) {
						noDataLayout.setVisibility(View.VISIBLE);
					} else {
						noDataLayout.setVisibility(View.GONE);
					}
					loadingBar.setVisibility(View.GONE);
				} else if (sellingCreditRightsListInfo.getBody().getResultcode() == -1) {
					toastLong(sellingCreditRightsListInfo.getBody().getResultinfo());
				} else if (sellingCreditRightsListInfo.getBody().getResultcode() == -2) {
					toastLong(sellingCreditRightsListInfo.getBody().getResultinfo());
				}
				if (sellingCreditRightsListInfo.getBody().getResultcode() != 0) {
					loadingBar.setVisibility(View.GONE);
					refreshLayout.refreshComplete();
					refreshLayout.loadMoreComplete();
				}
			}
			break;

		case unsellCreditRights:
			if (obj != null && obj instanceof UnsellCreditRightsInfo) {
				UnsellCreditRightsInfo unsellCreditRightsInfo = (UnsellCreditRightsInfo) obj;
				if (unsellCreditRightsInfo.getBody().getResultcode() == 0) {
					toastLong("撤回成功");
					// Reloads page 1 of the current view so the list reflects the withdrawal; on
					// failure only the server message is shown.
					onRefreshData();
				} else {
					toastLong(unsellCreditRightsInfo.getBody().getResultinfo());
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Any failed request, whether for a list or a withdrawal, hides loadingBar and ends both swipe
	 * indicators.
	 */
	public void onError(RequestData.Action method, Object statusCode) {
		loadingBar.setVisibility(View.GONE);
		refreshLayout.refreshComplete();
		refreshLayout.loadMoreComplete();
	}

	private void initViews(View view) {
		loadingBar = (ProgressBar) view.findViewById(R.id.loading);
		listView = (ListView) view.findViewById(R.id.lv);
		refreshLayout = (QRefreshLayout) view.findViewById(R.id.qrefreshlayout);
		// All three lists and recordType go to one adapter; onSuccess changes only the list
		// matching the reply, then notifies the adapter.
		adapter = new InvestmentRecordAdapter(getActivity(), investList, canBeSelledList, sellingList, recordType);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		initExtras();
		noDataLayout = (LinearLayout) view.findViewById(R.id.nodata_layout);
		refreshButton = (Button) view.findViewById(R.id.btn_refresh);
	}

	private void setupListeners() {
		refreshLayout.setLoadMoreEnable(true);
		refreshLayout.setRefreshHandler(new RefreshHandler() {

			@Override
			public void onRefresh(QRefreshLayout refresh) {
				// A visible loadingBar means an onRefreshData request is still pending, so the
				// gesture is ended at once instead of sending a second request.
				if (loadingBar.isShown()) {
					refreshLayout.refreshComplete();
				} else {
					isRefreshAction = true;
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
					isRefreshAction = false;
					pageIndex++;
					// Compared with pageCount from the last successful reply of any list. For
					// example, pageCount 2 and pageIndex 2 give 3 here, so only the last-page
					// toast appears.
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
						refreshing = false;

						// Same order as onRefreshData, recordType 8080 first and then screenState,
						// so load-more fetches the next page of the list the last refresh chose.
						if ("8080".equals(recordType)) { // 加载更多转让中的列表
							RequestData.getSellingCreditRightsList(getActivity(), String.valueOf(pageIndex), pageSize, UserInfoService.getUserId(getActivity()), "", InvestmentRecord.this);
						} else if ("转让".equals(screenState)) {
							RequestData.getInstance().getInvestRecordList(getActivity(), String.valueOf(pageIndex), pageSize, recordType, "", InvestmentRecord.this);
						} else if ("关闭".equals(screenState)) {
							RequestData.getCanBeSelledCreditRightsList(getActivity(), String.valueOf(pageIndex), pageSize, UserInfoService.getUserId(getActivity()), "", InvestmentRecord.this);
						}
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
	 * Resets to page 1 and shows loadingBar, which makes both swipe handlers ignore gestures until
	 * a reply or error hides it.
	 */
	public void onRefreshData() {
		refreshing = true;
		pageIndex = 1;
		loadingBar.setVisibility(View.VISIBLE);
		if ("8080".equals(recordType)) { // 转让中的
			RequestData.getSellingCreditRightsList(getActivity(), "1", pageSize, UserInfoService.getUserId(getActivity()), "", InvestmentRecord.this);

		} else if ("转让".equals(screenState)) {
			RequestData.getInstance().getInvestRecordList(getActivity(), "1", pageSize, recordType, "", InvestmentRecord.this);

		} else if ("关闭".equals(screenState)) {
			RequestData.getCanBeSelledCreditRightsList(getActivity(), "1", pageSize, UserInfoService.getUserId(getActivity()), "", InvestmentRecord.this);
		}
	}

	/**
	 * Two separate checks run on each click. For recordType 8080, confirming the dialog withdraws
	 * the selling row by its TZJL_ID. Then, when screenState is "关闭", the sellable row opens
	 * FillDebtActivity; otherwise recordType 1 opens the detail page. position is used directly as
	 * an index into sellingList, canBeSelledList or investList.
	 */
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		if ("8080".equals(recordType)) {
			String message = "确认撤回此笔债权转让？";
			final MyDialog5 mDialog = new MyDialog5(getActivity(), message, "取消", "确认");
			mDialog.show();
			mDialog.setCancelable(false);
			mDialog.setClicklistener(new MyDialog5.ClickListener() {

				public void doConfirm() {
					// The row is looked up when confirm is pressed, using the captured position;
					// the reply arrives in onSuccess under unsellCreditRights.
					RequestData.getUnsellCreditRights(getActivity(), sellingList.get(position).getTZJL_ID(), InvestmentRecord.this);
					mDialog.cancel();
				}

				public void doCancel() {
					mDialog.cancel();
				}
			});
		}
		if ("关闭".equals(screenState)) {
			String progress = "";
			// Repay type "2" always gives progress 0/1. Otherwise it is periods paid over total
			// periods: with HKZQSL 12 and LeftTermCount 9 the string is "3/12".
			if (canBeSelledList.get(position).getLoanRepayType().equals("2")) {
				progress = "0" + "/" + "1";
			} else {
				progress = (canBeSelledList.get(position).getHKZQSL() - canBeSelledList.get(position).getLeftTermCount()) + "/" + canBeSelledList.get(position).getHKZQSL();
			}
			Intent intent = new Intent(getActivity(), FillDebtActivity.class);
			intent.putExtra("id", canBeSelledList.get(position).getTZJL_ID());
			intent.putExtra("toBecollectedPrincipal", canBeSelledList.get(position).getToBeCollectedPrincipal());
			intent.putExtra("title", canBeSelledList.get(position).getLoanTitle());
			intent.putExtra("progress", progress);
			startActivity(intent);
		} else if ("1".equals(recordType)) { // 回款中的，可以进到详细页面
			Intent intent = new Intent(mContext, InvestmentRecordDetailActivity.class);
			intent.putExtra("title", investList.get(position).getJKBT());
			intent.putExtra("investRecordId", investList.get(position).getTZJL_ID());
			startActivity(intent);
		}
	}

	private void initExtras() {

	}

	/**
	 * Reloads page 1 on every resume while the network is available; otherwise the list keeps its
	 * rows.
	 */
	public void onResume() {
		super.onResume();
		if (!NetworkInfoUtil.isAvailable(getActivity())) {
			toastLong("请确认网络已连接");
			networkHandler.sendEmptyMessage(0);
		} else {
			onRefreshData();
		}
		// Paired with onPageEnd in onPause under the same pageTitle.
		YouMeng.onPageStart(pageTitle);
	}

	public void onPause() {
		super.onPause();
		YouMeng.onPageEnd(pageTitle);
	}

	/**
	 * The state is stored before onRefreshData, so the reload already uses it. The same value is
	 * then passed to the adapter, and the list is redrawn at once, before the reply arrives.
	 */
	public void onInthetransferListener(String screening) {
		this.screenState = screening;
		onRefreshData();
		adapter.setScreening(screening);
		adapter.notifyDataSetChanged();
	}
}
