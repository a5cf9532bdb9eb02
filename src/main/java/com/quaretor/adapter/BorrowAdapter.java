/*
 * Adapter that turns debt-listing entries into rows showing title, annual rate, amount and
 * remaining term. Row creation and recycling are handled by BaseListAdapter, and this class only
 * inflates and fills borrow_item.
 */
package com.quaretor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.adapter.base.BaseListAdapter;
import com.quaretor.adapter.base.ViewHolder;
import com.quaretor.modal.DebtListInfo;
import com.quaretor.util.BigDecimalUtility;
import com.quaretor.util.CommonUtil;

import java.util.List;

public class BorrowAdapter extends BaseListAdapter<DebtListInfo.BodyEntity.PageDataEntity.DataEntity> {

	public BorrowAdapter(Context context, List<DebtListInfo.BodyEntity.PageDataEntity.DataEntity> list) {
		super(context, list);
	}

	@Override
	public View bindView(int position, View view, ViewGroup parent) {
		// Inflated only when no recycled view is given; otherwise the old view is refilled.
		if (view == null) {
			view = mInflater.inflate(R.layout.borrow_item, null);
		}
		TextView tvTitle = ViewHolder.get(view, R.id.title);
		TextView tvAnnualInterestRate = ViewHolder.get(view, R.id.annualInterestRate);
		TextView tvAmount = ViewHolder.get(view, R.id.amount);
		TextView tvTermCount = ViewHolder.get(view, R.id.termCount);
		DebtListInfo.BodyEntity.PageDataEntity.DataEntity borrow = getList().get(position);
		tvTitle.setText(borrow.getJKBT());
		// The raw ZQJYZRL value is passed through BigDecimalUtility.mul with 10.0, and the result
		// is run through CommonUtil.subZeroAndDot before display.
		tvAnnualInterestRate.setText(CommonUtil.subZeroAndDot(String.valueOf(BigDecimalUtility.mul(borrow.getZQJYZRL().doubleValue(), 10.0))));
		tvAmount.setText(CommonUtil.subZeroAndDot(borrow.getXSJG()) + "元");
		
		String date = "";
		// Integer.parseInt throws NumberFormatException if HKZQDW is null or not numeric. A number
		// outside 1 to 4 leaves the suffix empty.
		int termUnit=Integer.parseInt(borrow.getHKZQDW());
		if(termUnit==1){
			date="天";
		}else if(termUnit==2){
			date="周";
		}else if(termUnit==3){
			date="个月";
		}else if(termUnit==4){
			date="年";
		}
		// For example, SYHKQS of 6 with unit 3 displays as "6个月".
		tvTermCount.setText(borrow.getSYHKQS() + date);
		return view;
	}

}
