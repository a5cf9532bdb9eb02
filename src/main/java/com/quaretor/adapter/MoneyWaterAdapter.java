/*
 * Binds each money-flow record to the item_money_water2 layout, showing its date, loan title, type
 * text and an amount whose sign comes from the ZJLWLX code.
 */
package com.quaretor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.adapter.base.BaseListAdapter;
import com.quaretor.adapter.base.ViewHolder;
import com.quaretor.modal.MoneyWaterInfo;

import java.util.List;

public class MoneyWaterAdapter extends BaseListAdapter<MoneyWaterInfo.BodyEntity.DataEntity> {

	public MoneyWaterAdapter(Context context,
                             List<MoneyWaterInfo.BodyEntity.DataEntity> moneywaters) {
		super(context, moneywaters);
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_money_water2, null);// 初始化布局
		}

		// 找到控件
		TextView traddate = ViewHolder.get(convertView, R.id.tv_project_date);
		TextView projectname = ViewHolder.get(convertView, R.id.tv_project_name);
		TextView amount = ViewHolder.get(convertView, R.id.tv_project_detail);
		TextView type = ViewHolder.get(convertView, R.id.type);
		// The record is read through getList() from the base adapter.
		MoneyWaterInfo.BodyEntity.DataEntity moneywater = getList().get(position); // 实体对象
		// 塞数据
		if (Double.valueOf(moneywater.getZJLWLX()) < 1000) {  //收入
			amount.setText("+" + moneywater.getJYJE());
		} else {  //支出
			amount.setText("-" + moneywater.getJYJE());
		}
		projectname.setText(moneywater.getJKBT()); // 标题等于借款标题
		// JYFSSJ must hold at least ten characters.
		traddate.setText(moneywater.getJYFSSJ().substring(0, 10)); // 交易时间只取日期部分
		type.setText(moneywater.getMtype());
		return convertView;

	}

}
