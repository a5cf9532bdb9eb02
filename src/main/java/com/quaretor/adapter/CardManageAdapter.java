/*
 * List adapter for bound bank cards that serves two screens, chosen by a style string. In "tixian"
 * mode a row shows its last four digits in parentheses, hides the delete control, and highlights
 * the row whose position equals chooseid. In "manage" mode delete is shown, except on the first
 * row, which gets orange type and tip text. Delete taps go back to the hosting Context, which must
 * implement WarmtipDialogListener, via onItemClick with the row position.
 */
package com.quaretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.listener.WarmtipDialogListener;
import com.quaretor.modal.BindCardInfo;
import com.quaretor.util.FindBankAttribute;

import java.util.List;

public class CardManageAdapter extends BaseAdapter {
	private  WarmtipDialogListener listener; 
	private List<BindCardInfo.BodyEntity.BankCardListEntity> cardList;
	private LayoutInflater inflater;
	private String style;
	/**
	 * -1 means no row is selected, since no position matches it.
	 */
	private int chooseid=-1;
	private Context context;

	public CardManageAdapter(Context context,List<BindCardInfo.BodyEntity.BankCardListEntity> arry,String style) {
		// Throws ClassCastException at construction if the Context does not implement
		// WarmtipDialogListener.
		listener=(WarmtipDialogListener)context;
		this.cardList = arry;
		inflater = LayoutInflater.from(context);
		this.context=context;
		this.style=style;
	}

	public int getChooseid() {
		return chooseid;
	}

	public void setChooseid(int chooseid) {
		this.chooseid = chooseid;
	}

	@Override
	public int getCount() {
		// No null check, unlike a count that guards its list; cardList must be non-null.
		return cardList.size();
	}

	@Override
	public Object getItem(int position) {
		return cardList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.card_manager, null);
			mHolder.card_name = (TextView) convertView.findViewById(R.id.card_name);
			mHolder.CardNumber = (TextView) convertView.findViewById(R.id.CardNumber);
			mHolder.ll_bank = (LinearLayout) convertView.findViewById(R.id.ll_bank);
			mHolder.item_tip = (TextView) convertView.findViewById(R.id.item_tip);
			mHolder.type = (TextView) convertView.findViewById(R.id.type);
			mHolder.iv_bank_icon = (ImageView) convertView.findViewById(R.id.iv_bank_icon);
			mHolder.delet_card = (RelativeLayout) convertView.findViewById(R.id.delet_card);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		BindCardInfo.BodyEntity.BankCardListEntity bankCard = cardList.get(position);
		// Logo and name both come from FindBankAttribute, looked up by the card's HFYHDM bank
		// code.
		mHolder.iv_bank_icon.setImageResource(FindBankAttribute.getInstance().getBank(bankCard.getHFYHDM()).getLogo());
		final String number=bankCard.getYHKH();
		mHolder.card_name.setText(FindBankAttribute.getInstance().getBank(bankCard.getHFYHDM()).getName());

		if ("tixian".equals(style)) {
			// substring needs YHKH to be at least 4 characters long, or it throws
			// StringIndexOutOfBoundsException. For example, a number ending 1234 shows "（尾号
			// 1234）".
			mHolder.CardNumber.setText("（尾号 "+number.substring(number.length()-4, number.length())+"）");
			mHolder.delet_card.setVisibility(View.GONE);
		}else {
			mHolder.CardNumber.setText("尾号 "+number.substring(number.length()-4, number.length()));
			mHolder.delet_card.setVisibility(View.VISIBLE);
		}
		
		// The listener is reattached on every bind, so a recycled row reports its current position
		// and not the one it was first built for.
		mHolder.delet_card.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				//弹出警告废除布设提示框
				listener.onItemClick(position);
			}
			
		});
		
		// This check runs after the style branch above, so on manage row 0 it overrides the
		// VISIBLE delete state. The else branch sets fully transparent text so recycled rows do
		// not keep the orange colour.
		if ("manage".equals(style)&&position==0) {
			mHolder.delet_card.setVisibility(View.GONE);
			mHolder.type.setTextColor(0xFFFF7800);
			mHolder.item_tip.setTextColor(0xFFFF7800);
		}else {
			mHolder.type.setTextColor(0x00000000);
			mHolder.item_tip.setTextColor(0x00000000);
		}
		
		// Both branches set a background, so a recycled row never keeps an earlier selection
		// highlight.
		if ("tixian".equals(style)&& chooseid==position){
			mHolder.ll_bank.setBackgroundResource(R.mipmap.bank_choose);
		}else {
			mHolder.ll_bank.setBackgroundResource(R.drawable.card_slide_bg);
		}
		
		return convertView;
	}

	public class ViewHolder {
		public TextView card_name;
		public TextView CardNumber;
		public LinearLayout ll_bank;
		public TextView item_tip;
		public TextView type;
		public ImageView iv_bank_icon;
		public RelativeLayout delet_card;
	}
}
