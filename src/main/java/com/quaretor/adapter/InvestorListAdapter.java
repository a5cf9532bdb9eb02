/*
 * Turns a list of invest records into rows of three text views, reusing recycled rows through a
 * ViewHolder kept in each row's tag. The list reference is held, not copied, so changes to it show
 * only after notifyDataSetChanged.
 */
package com.quaretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.LoanInvestInfo;

import java.util.List;

/**
 * 出借记录列表：每行显示出借人昵称、出借金额和出借时间。
 */
public class InvestorListAdapter extends BaseAdapter {
    private List<LoanInvestInfo.BodyEntity.LoanInvestEntity> investors;
    private LayoutInflater inflater;

    public InvestorListAdapter(Context context, List<LoanInvestInfo.BodyEntity.LoanInvestEntity> investors) {
        this.investors = investors;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must not be null, since there is no null guard as BaseListAdapter has.
        return investors.size();
    }

    @Override
    public Object getItem(int position) {
        return investors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent drops the item layout's root layout params, so the row
            // gets the list's default params.
            convertView = inflater.inflate(R.layout.investor_list_item, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_investor_name);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_investor_amount);
            holder.time = (TextView) convertView.findViewById(R.id.tv_investor_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LoanInvestInfo.BodyEntity.LoanInvestEntity investor = investors.get(position);
        holder.name.setText(investor.getTZRNC());
        // The three values are set exactly as the getters return them, with no formatting.
        holder.amount.setText(investor.getJCJE());
        holder.time.setText(investor.getTBSJ());
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView amount;
        TextView time;
    }
}
