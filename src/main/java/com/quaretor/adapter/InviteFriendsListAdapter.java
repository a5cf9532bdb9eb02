/*
 * Binds invitation records into list rows whose backgrounds alternate between two colours by
 * position. It relies on BaseListAdapter for the inflater, the data list and recycling, and looks
 * up each child view through ViewHolder.get. Every bind rewrites the time, name, reward and
 * person-count fields.
 */
package com.quaretor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.adapter.base.BaseListAdapter;
import com.quaretor.adapter.base.ViewHolder;
import com.quaretor.modal.InviteFriendsInfo;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.MyLog;

import java.util.List;

/**
 * 展示朋友邀请的列表
 */
public class InviteFriendsListAdapter extends
		BaseListAdapter<InviteFriendsInfo.BodyEntity.PageDataEntity.DataEntity> {

	public static int HUISE = 0;
	public static int BAISE = 1;

	public InviteFriendsListAdapter(Context context, List<InviteFriendsInfo.BodyEntity.PageDataEntity.DataEntity> infos) {
		super(context, infos);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Even positions get HUISE (the f6f6f6 background) and odd positions get BAISE (white),
		// giving alternating stripes.
		return position % 2 == 0 ? HUISE : BAISE;
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		int type = getItemViewType(position);
		if (null == view) {
			view = mInflater.inflate(R.layout.redenvelopelist_item, null);
		}
		TextView time = ViewHolder.get(view, R.id.time);
		TextView name = ViewHolder.get(view, R.id.name);
		TextView price = ViewHolder.get(view, R.id.price);
		TextView personNum = ViewHolder.get(view, R.id.personNum);
		LinearLayout item = ViewHolder.get(view, R.id.item);
		if (type == BAISE) {
			item.setBackgroundResource(R.color.white);
		} else {
			item.setBackgroundResource(R.color.f6f6f6);
		}
		InviteFriendsInfo.BodyEntity.PageDataEntity.DataEntity info = getList().get(position);
		String mByqzzcsj = info.getBYQZZCSJ();
		MyLog.i("JM","邀请时间timeStr："+mByqzzcsj+"%%%% 长度："+mByqzzcsj.length());
		// Turns a value shaped like yyyy-MM-ddTHH:mm:ss into a space-separated one before it is
		// trimmed below.
		if(mByqzzcsj.contains("T")){
			mByqzzcsj = mByqzzcsj.replaceAll("T"," ");
		}
		// Values shorter than 10 characters clear the time view. Longer values keep at most 11
		// characters, the date plus the following
		// space.
		if(mByqzzcsj.length() >= 10){
			time.setText(mByqzzcsj.substring(0, Math.min(11, mByqzzcsj.length())));
		}else{
			time.setText("");
		}
		name.setText(info.getBYQZNC());
		// getYQJLHB must parse as a double. Example: if the formatted amount is "50", the row
		// reads "50元返现券", while a formatted "0" shows "-".
		String mYqjlHB = CommonUtil.DFNoPont(Double.valueOf(info.getYQJLHB()));
		if(!"0".equals(mYqjlHB)){
			price.setText(mYqjlHB+"元返现券");
		}else{
			price.setText("-");
		}
		personNum.setText(info.getJJHYS());
		return view;
	}
}
