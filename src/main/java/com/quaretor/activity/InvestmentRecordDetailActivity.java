/*
 * Shows the detail of one lending record that is still being repaid. The record id and the title
 * come from the intent, and each onResume requests the detail again with this activity as the
 * listener. An InvestRecordDetail response with result code 0 fills the text views in bindRecord
 * and only then reveals the scroll view hidden in initViews. Any other result code shows the
 * server's message in a toast, and the content stays hidden.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.InvestmentRecordDetailInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.YouMeng;

public class InvestmentRecordDetailActivity extends BaseFragmentActivity implements RequestListener{
	private TextView annualRateView;//预期年化收益
	private TextView investAmountView;//投资金额
	private TextView totalAmountView;//回款总额
	private TextView netEarningView;//净收益
	private TextView investDateView;//投资日期
	private TextView endDateView;//到期日期
	private TextView couponView;//返现券
	private TextView repaymentProcessView;//回款进度
	private TextView nextTotalView;//预计下期总额
	private TextView curEarningView;//累计收益
	private TextView nextRepayDateView;//预计下期回款时间
	
	private ScrollView rootScroll;//整体滚动layout
	private String title;
	private String recordId;
	
	private InvestmentRecordDetailInfo info;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investment_record_detail);
		Intent intent = getIntent();
		recordId = intent.getStringExtra("investRecordId");
		title = intent.getStringExtra("title");
		setTitleName(title);
		OnlyImageBack(this);
		
		initViews();
	}
	
	/**
	 * 初始化view
	 */
	private void initViews() {
		
		annualRateView = (TextView) findViewById(R.id.tv_yqnhsy);
		investAmountView = (TextView)findViewById(R.id.tv_tzje);
		totalAmountView = (TextView)findViewById(R.id.tv_hkze);
		netEarningView = (TextView)findViewById(R.id.tv_jsy);
		investDateView = (TextView)findViewById(R.id.tv_time);
		endDateView = (TextView)findViewById(R.id.tv_endtime);
		couponView = (TextView)findViewById(R.id.tv_redpacket);
		repaymentProcessView = (TextView)findViewById(R.id.tv_qishu);
		nextTotalView = (TextView)findViewById(R.id.tv_xqdszj);
		curEarningView = (TextView)findViewById(R.id.tv_ljsy);
		nextRepayDateView = (TextView)findViewById(R.id.tv_xqhksj);
		
		rootScroll = (ScrollView)findViewById(R.id.sv_root);
		// Hidden until bindRecord has filled the fields, so the user never sees the layout's empty
		// placeholders.
		rootScroll.setVisibility(View.GONE);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		YouMeng.onPause(this, "回款中详情页");
	}
	@Override
	protected void onResume() {
		super.onResume();
		YouMeng.onResume(this, "回款中详情页");
		// The request is made in onResume rather than onCreate, so returning to this screen
		// fetches fresh data.
		RequestData.getInvestRecordDetail(this, recordId, this);
	}
	@Override
	public void onSuccess(RequestData.Action method, Object obj) {
		// Only the InvestRecordDetail action is handled; results for other actions are ignored.
		switch (method) {
		case InvestRecordDetail:
			if(obj != null && obj instanceof InvestmentRecordDetailInfo ){
				info = (InvestmentRecordDetailInfo)obj;
				if(info.getBody().getResultcode() == 0)
				bindRecord();
				else {
					toastShort(info.getBody().getResultInfo());
				}
			}
			break;

		default:
			break;
		}
	}
	@Override
	public void onError(RequestData.Action method, Object statusCode) {
		
	}
	
	private void bindRecord(){
		annualRateView.setText(info.getBody().getAnnualRate());
		investAmountView.setText(info.getBody().getInvestAmount()+"元");
		totalAmountView.setText(info.getBody().getTotalAmount()+"元");
		netEarningView.setText(info.getBody().getNetEarning()+"元");
		investDateView.setText(info.getBody().getInvestDate());
		endDateView.setText(info.getBody().getEndDate());
		// The coupon amount goes through CommonUtil.subZeroAndDot and the cumulative earning
		// through CommonUtil.DFTwoPont before 元 is added. The other amounts are shown exactly as
		// the response gives them.
		couponView.setText(CommonUtil.subZeroAndDot(info.getBody().getInvestCoupon()) + "元返现券");
		repaymentProcessView.setText(info.getBody().getRepaymentProcess());
		nextTotalView.setText(info.getBody().getNextTotalAmount()+"元");
		curEarningView.setText(CommonUtil.DFTwoPont(info.getBody().getCurEarning()) + "元");
		nextRepayDateView.setText(info.getBody().getNextRepayDate());	
		// The content becomes visible only after every field is set.
		rootScroll.setVisibility(View.VISIBLE);
	}
}
