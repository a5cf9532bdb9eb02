/*
 * Fills inthetransfer_item rows from investment-record entries for a ListView, reusing row views
 * through a ViewHolder kept in each view's tag. getView always sets the title, amount and annual
 * rate. Under the dateMode branch it also sets the due date and the term counter.
 */
package com.quaretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.InvestmentRecordInfo;
import com.quaretor.util.CommonUtil;

import java.util.List;

public class IntheTransferAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Never changed in this class, so it stays "1" and the date-and-term branch in getView always
	 * runs.
	 */
	private String dateMode = "1";
	private List<InvestmentRecordInfo.BodyEntity.PageDataEntity.DataEntity> investments;
	private LayoutInflater inflater;

	public IntheTransferAdapter(Context context, List<InvestmentRecordInfo.BodyEntity.PageDataEntity.DataEntity> investments) {
		this.context = context;
		this.investments = investments;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Calls size() on the list directly, so the list must be non-null.
		return this.investments.size();
	}

	@Override
	public Object getItem(int position) {
		return investments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// On first use, a row view has its children looked up and stored in its tag; reused views
		// read them back.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.inthetransfer_item, null);
			mHolder.title = (TextView) convertView.findViewById(R.id.title);
			mHolder.investTime = (TextView) convertView.findViewById(R.id.investTime);
			mHolder.investAmount = (TextView) convertView.findViewById(R.id.investAmount);
			mHolder.annualInterestRate = (TextView) convertView.findViewById(R.id.annualInterestRate);
			mHolder.termCount = (TextView) convertView.findViewById(R.id.termCount);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		InvestmentRecordInfo.BodyEntity.PageDataEntity.DataEntity investment = investments.get(position);
		if (dateMode.equals("1")) {
			// Shows the first 10 characters of XYGHKRQ, so the value must be at least 10
			// characters long.
			mHolder.investTime.setText(investment.getXYGHKRQ().substring(0, 10));
			if (investment.getHKFS().equals("2")) {
				mHolder.termCount.setText("0/1");
			} else {
				// For modes other than "2", the remaining count is HKZQSL minus SYHKQS, followed
				// by "/" and HKZQDW. Example: 12 and 4 give "8/" plus HKZQDW.
				mHolder.termCount.setText(String.valueOf(investment.getHKZQSL()-investment.getSYHKQS())+"/"+investment.getHKZQDW());
			}
		}
		mHolder.title.setText(investment.getJKBT());
		mHolder.investAmount.setText(investment.getJCJE());
		mHolder.annualInterestRate.setText(CommonUtil.subZeroAndDot(investment.getNHLL())+"%");
		return convertView;
	}


	public class ViewHolder {
		public TextView title;
		public TextView investTime;  //投资时间
		public TextView investAmount;  //投资金额
		public TextView annualInterestRate;  //利率
		public TextView termCount;  //期数
	}
}
