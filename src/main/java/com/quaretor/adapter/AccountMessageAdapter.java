/*
 * List adapter that shows one row per message, with its title and send time. Rows are recycled
 * through a holder stored in the view tag. A single fixed message type, set at construction,
 * decides whether every title is drawn in the read colour.
 */
package com.quaretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.MessageList;

import java.util.List;

public class AccountMessageAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<MessageList.BodyEntity.PageDataEntity.DataEntity> messages;
	private final Context context;
	private final String messageType;

	public AccountMessageAdapter(Context context, List<MessageList.BodyEntity.PageDataEntity.DataEntity> messageDatas, String messageType) {
		this.context=context;
		this.messages = messageDatas;
		this.messageType=messageType;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Only this method guards against a null list; getItem and getView call messages.get
		// directly, so a null list works only while the count stays 0.
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AMViewHolder mViewHolder;
		// A fresh row is inflated and its two TextViews are looked up once; recycled rows reuse
		// the holder from their tag and skip the findViewById calls.
		if (convertView == null) {
			mViewHolder = new AMViewHolder();
			convertView = inflater.inflate(R.layout.item_account_message, null);
			mViewHolder.tv_msgtitle = (TextView) convertView.findViewById(R.id.tv_msgtitle);
			mViewHolder.tv_msgtime = (TextView) convertView.findViewById(R.id.tv_msgtime);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (AMViewHolder) convertView.getTag();
		}
		// The colour is applied only for the read type and never reset. This holds together
		// because messageType is final, so every row in one adapter takes the same branch.
		if ("已读".equals(messageType)){
			mViewHolder.tv_msgtitle.setTextColor(context.getResources().getColor(R.color.b9CA8BA));
		}
		MessageList.BodyEntity.PageDataEntity.DataEntity message = messages.get(position);
		mViewHolder.tv_msgtitle.setText(message.getTitle());
		mViewHolder.tv_msgtime.setText(message.getFSSJ());
		
		return convertView;
	}
	public class AMViewHolder {
		public TextView tv_msgtitle;
		public TextView tv_msgtime;
	}
}
