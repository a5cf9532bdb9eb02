/*
 * Shows one status of coupons as a paged, pull-to-refresh list and lets the user start binding a
 * bank card from it. The status string passed to getInstance picks the status code sent with each
 * page request. onRefreshData loads page 1, the load-more gesture asks for the next page, and
 * onSuccess either replaces or appends to the shared couponList depending on replaceData, while
 * isRefresh decides which gesture indicator is ended. Each resume asks for the user's verification
 * info and rebuilds the adapter with the bank card binding it returns. A bind-card request opens
 * WebActivity, and its outcome comes back through onActivityResult.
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
import com.quaretor.activity.WebActivity;
import com.quaretor.adapter.JiaxiquanAdapter;
import com.quaretor.modal.AllcouponListInfo;
import com.quaretor.modal.StartBindCardInfo;
import com.quaretor.modal.UerVerifyInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.MyLog;
import com.quaretor.util.YouMeng;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;

/**
 * 加息券Fragment
 */
public class JiaXiquanFragment extends BaseFragment implements   AdapterView.OnItemClickListener,JiaxiquanAdapter.ZXCallBack ,RequestListener{

	private QRefreshLayout refreshLayout;
    private ListView listView;
    private LinearLayout noDataLayout;
    private Button refreshButton;
    private ProgressBar loadingBar;
    /**
     * Set from the "id" argument in onCreateView; only "未使用", "已使用" and "已过期" send a request, with
     * status codes "1", "3" and "4".
     */
    public String recordType = "";
    private JiaxiquanAdapter adapter;
    private UerVerifyInfo userVerifyInfo;
    /**
     * Null until the verification response arrives, so the first adapter is built without it.
     */
    UerVerifyInfo.BodyEntity.BankcardBindEntity bankcardBind;
    /**
     * Shared with every adapter instance initView creates; responses change this list in place, so
     * rebuilding the adapter keeps the loaded rows.
     */
    private List<AllcouponListInfo.BodyEntity.PageDataEntity.DataEntity>couponList=new ArrayList<>(); 
    /**
     * Starts at 1; it is advanced before a load-more request and stepped back when that request
     * fails or returns a non-zero result code.
     */
    private int pageIndex = 1;
    private String pageSize="20";
    /**
     * 0 until the first successful page, so a load-more before then is treated as past the last
     * page.
     */
    private int totalPages;
    /**
     * True for page-1 loads, whose result replaces couponList; false for load-more, whose result
     * is appended.
     */
    private boolean replaceData = true;
    /**
     * Chooses whether refreshComplete or loadMoreComplete ends the gesture after a response;
     * onRefreshData leaves it unchanged.
     */
    private boolean isRefresh = true;
	
    public static JiaXiquanFragment getInstance(String id) {
        JiaXiquanFragment instance = new JiaXiquanFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before the view exists, because initView passes it to the adapter.
        recordType = getArguments().getString("id");
        return inflater.inflate(R.layout.fragment_jiaxiquan, null);
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first, since setupListeners and onRefreshData use the views it looks
        // up.
        initView(getView());
        setupListeners();
        onRefreshData();
    }

    private void setupListeners() {
        refreshLayout.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                if (loadingBar.isShown()) {
                    refreshLayout.refreshComplete();
                    return;
                }
                // Marks the response as a pull refresh and clears the adapter's mPosition before
                // the list is reloaded from page 1.
                isRefresh = true;
                adapter.mPosition = -1;
                replaceData = true;
                onRefreshData();
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {
                if (loadingBar.isShown()) {
                    refreshLayout.loadMoreComplete();
                    return;
                }
                isRefresh = false;
                // Example: with totalPages 1 after the first page, pageIndex becomes 2, which
                // exceeds it, so no request is sent and the footer closes after 200 ms.
                pageIndex++;
                if(pageIndex>totalPages)
                {
                	toastLong("已经是最后一页");
                	refreshLayout.postDelayed(new Runnable() {
    					@Override
    					public void run() {
    						refreshLayout.loadMoreComplete();
    					}
    				}, 200);
                	return;
                }
                replaceData = false;
                // The three status checks are separate ifs; a recordType matching none of them
                // sends nothing.
                if (recordType.equals("未使用")) {
                	RequestData.getInstance();
                	RequestData.getAllcouponList(getActivity(), String.valueOf(pageIndex), pageSize,"1", JiaXiquanFragment.this);
                }
                if(recordType.equals("已使用"))
                {
                	RequestData.getInstance();
                	RequestData.getAllcouponList(getActivity(), String.valueOf(pageIndex), pageSize,"3", JiaXiquanFragment.this);
                }
                if(recordType.equals("已过期"))
                {
                	RequestData.getInstance();
                	RequestData.getAllcouponList(getActivity(), String.valueOf(pageIndex), pageSize, "4",JiaXiquanFragment.this);
                }
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefreshData();
            }
        });
        
    }

    /**
     * Starts a page-1 load: resets paging, shows loadingBar and sends the request for recordType's
     * status; the response arrives in onSuccess or onError.
     */
    public void onRefreshData() {
        replaceData = true;
        pageIndex= 1;
        loadingBar.setVisibility(View.VISIBLE);
        MyLog.i("JM", "红包切换按钮类型："+recordType);
        if (recordType.equals("未使用")) {
        	RequestData.getInstance();
        	RequestData.getAllcouponList(getActivity(), String.valueOf(pageIndex), pageSize,"1", JiaXiquanFragment.this);
        }
        if(recordType.equals("已使用"))
        {
        	RequestData.getInstance();
        	RequestData.getAllcouponList(getActivity(), String.valueOf(pageIndex), pageSize,"3", JiaXiquanFragment.this);
        }
        if(recordType.equals("已过期"))
        {
        	RequestData.getInstance();
        	RequestData.getAllcouponList(getActivity(), String.valueOf(pageIndex), pageSize, "4",JiaXiquanFragment.this);
        }
    }

    public void initView(View view) {
    	noDataLayout = (LinearLayout) view.findViewById(R.id.nodata_layout);
    	refreshButton = (Button) view.findViewById(R.id.btn_refresh);
        loadingBar = (ProgressBar) view.findViewById(R.id.loading);
        loadingBar.setVisibility(View.GONE);
    	refreshLayout = (QRefreshLayout) view.findViewById(R.id.qrefreshlayout);
    	refreshLayout.setLoadMoreEnable(true);
        listView = (ListView) view.findViewById(R.id.lv);
		
        // Called again after each verification success, so a new adapter replaces the old one with
        // the latest bankcardBind and the same couponList.
        adapter = new JiaxiquanAdapter(getActivity(),couponList,recordType,bankcardBind);
        MyLog.e("JM", "mBindingCard:++++  "+bankcardBind);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        initExtras();
        // Bind-card taps from the adapter send the StartBindCard request, whose response opens
        // WebActivity in onSuccess.
        adapter.setCallBackListener(new JiaxiquanAdapter.ZXCallBack() {
			
			@Override
			public void startBindCard() {
				RequestData.getInstance();
				RequestData.StartBindCard( mContext, JiaXiquanFragment.this);
			}
		});
    }
    
    
    private void initExtras() {
    	
    	
    	
    }

	@Override
	public void onSuccess(RequestData.Action method, Object obj) {
		switch (method) {
		//红包列表
		case AllcouponList:
    		if ( obj!=null&&(obj instanceof AllcouponListInfo)) {
    			AllcouponListInfo allcouponnfo=(AllcouponListInfo) obj;
    			if (allcouponnfo.getBody().getResultcode()==0) {
    				// Recomputed from totalCount and pageSize on every successful page, so a
    				// changed total takes effect on the next load-more.
    				totalPages=CommonUtil.getPagenet(allcouponnfo.getBody().getPageData().getTotalCount(), pageSize);
    				List<AllcouponListInfo.BodyEntity.PageDataEntity.DataEntity> allcouponList=allcouponnfo.getBody().getPageData().getData();
    				//刷新重载
    				if (allcouponList==null||allcouponList.size()==0) {
						// An empty page-1 result empties the list; an empty load-more result only
						// toasts and keeps the rows already shown.
						if (replaceData) {
							couponList.clear();
							adapter.notifyDataSetChanged();
						}
						//已经是最后一页
						if (!replaceData)
							toastLong("已经是最后一页");
					}
					else {
						if (replaceData) {
							couponList.clear();
							couponList.addAll(allcouponList);
							adapter.notifyDataSetChanged();
							// Scrolls back to the top after a replace so the list starts at the
							// first row of the new page 1.
							listView.setSelection(0);
						}
						//加载更多
						else {
							couponList.addAll(allcouponList);
							adapter.notifyDataSetChanged();
						}
					}
					if (isRefresh)
						refreshLayout.refreshComplete();
					else
						refreshLayout.loadMoreComplete();
					if (couponList==null||couponList.size()==0) {
						noDataLayout.setVisibility(View.VISIBLE);
					}
					else
						 noDataLayout.setVisibility(View.GONE);
					// The loading bar is hidden here for result code 0, and through endCouponLoad
					// for other result codes and failures. While it stays visible, both pull
					// gestures are ended at once.
					loadingBar.setVisibility(View.GONE);
    			}
    			else if (allcouponnfo.getBody().getResultcode()==-1) 
					toastLong(allcouponnfo.getBody().getResultinfo());
    			else if (allcouponnfo.getBody().getResultcode()==-2) {
					if (allcouponnfo.getBody().getResultinfo()!=null) {
						if (getActivity()!=null) {
							toastLong(allcouponnfo.getBody().getResultinfo());
						}
					}
				}
				// Any non-zero code, including ones not toasted above, undoes the load-more page
				// step and ends the indicators.
				if (allcouponnfo.getBody().getResultcode()!=0) {
					if (!replaceData)
						pageIndex--;
					endCouponLoad();
				}
    		}
			break;
			//检验用户是否实名
			case UerVerifyInfo:
				if (obj != null && (obj instanceof UerVerifyInfo)) {
					userVerifyInfo = (UerVerifyInfo) obj;
					// On code 0 the bank card binding is kept and the adapter rebuilt, then the
					// third-party payment flag becomes false only for an empty HFZH and true for
					// null or any other value; other codes toast resultinfo.
					if (userVerifyInfo != null
							&& userVerifyInfo.getBody().getResultcode() == 0) {
						MyLog.e("JM", "-------------------请求数据 : 红包Fragment：");
						
						// Stored before initView so the rebuilt adapter receives it.
						bankcardBind=userVerifyInfo.getBody().getBankcardBind();
						// initView throws if getView returns null, as when the response arrives
						// after the view is destroyed; the exception is caught so the flag below
						// is still set.
						try {
							initView(getView());
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						// 签约标志
						if ("".equals(userVerifyInfo.getBody().getCurrUser()
								.getHFZH())) {
							// 未开通第三方支付
							userInfo.setSFKTDSF(false);
						} else {
							//已开通第三方支付
							userInfo.setSFKTDSF(true);
						}
					}
					else
						toastLong(userVerifyInfo.getBody().getResultinfo());
				}
				break;
			case StartBindCard:
    			 if (obj!=null&&(obj instanceof StartBindCardInfo))
 				  {
 					  StartBindCardInfo startBindCardInfo = (StartBindCardInfo) obj;
 					  if (startBindCardInfo.getBody().getResultcode() ==0) {
 						Intent intent = new Intent(mContext,WebActivity.class);
 						intent.putExtra("from", 5);
 						intent.putExtra("title", "绑定银行卡");
 						intent.putExtra("startBindCardInfo", startBindCardInfo);
 						// Request code 21 is matched in onActivityResult, which reads the bind
 						// outcome back from the returned intent.
 						startActivityForResult(intent, 21);
 					} else if (startBindCardInfo.getBody().getResultinfo() != null){
 						toastLong(startBindCardInfo.getBody().getResultinfo());
 					}
 				}
	
			break;
	    }
	}

	@Override
	public void onError(RequestData.Action method, Object statusCode) {
		// Any request failure shows the no-data layout; a failed coupon list load also ends its
		// indicator and restores the page index.
		if (method == RequestData.Action.AllcouponList) {
			if (!replaceData)
				pageIndex--;
			endCouponLoad();
		}
		noDataLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Ends whichever gesture isRefresh names and hides loadingBar; used for non-zero result codes
	 * and request failures of the coupon list.
	 */
	private void endCouponLoad() {
		if (isRefresh)
			refreshLayout.refreshComplete();
		else
			refreshLayout.loadMoreComplete();
		loadingBar.setVisibility(View.GONE);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MyLog.e("JM", "JiaXiquanFragment：onResume()");
		RequestData.getInstance();
	    // Asked on every resume, so each successful response rebuilds the adapter with current
	    // bank card data.
	    RequestData.getuserVerify(getActivity(), this);
		//红包友盟统计页面
		YouMeng.onPageStart(recordType+"红包");
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume under the same page name, recordType followed by 红包.
		YouMeng.onPageEnd(recordType+"红包");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Forwards the tapped row position to the adapter, which handles the click.
		adapter.clickId(position);
	}

	@Override
	public void startBindCard() {
		// Same request as the adapter callback set in initView; its response opens WebActivity
		// through onSuccess.
		RequestData.getInstance();
		RequestData.StartBindCard( mContext, JiaXiquanFragment.this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 21:
			if (data!=null) {
				// The page extra carries the outcome: "bindcard_success" and "bindcard_fail" each
				// show a dialog, while any other, empty or missing value shows nothing.
				String page=data.getExtras().getString("page");
				if (page!=null&&!"".equals(page)) {
					if ("bindcard_success".equals(page)) {
						//绑卡成功
						DialogUtil.showThridDialog(
								getActivity(), "绑卡成功!", "",
								"确定");
					}
					else if ("bindcard_fail".equals(page)) {
						//绑卡失败
						DialogUtil.showThridDialog(
								getActivity(), "绑卡失败,请稍后重试!", "",
								"确定");
					}
				}
				
			}
			break;
		}
	}
    
    
	
}
