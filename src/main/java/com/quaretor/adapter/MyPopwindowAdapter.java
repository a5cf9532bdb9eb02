/*
 * Shows a fixed list of twelve bank names with their logos in a popup and marks one row as
 * selected. getView inflates popwindow_bank_item, caches its views in a ViewHolder tag, and looks
 * up each logo by bank name through FindBankAttribute. The selected index is the static chooseId,
 * which the constructor sets and SetChooseId changes before redrawing.
 */
package com.quaretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.util.FindBankAttribute;

public class MyPopwindowAdapter extends BaseAdapter{
	private LayoutInflater inflater;
    /**
     * Row order here defines the positions that chooseId and SetChooseId refer to.
     */
    public static String[] kuaijiebank = new String[] { "中国工商银行",
            "中国银行", "中国建设银行", "招商银行", "交通银行", "浦东发展银行", "兴业银行",
            "广发银行", "平安银行", "华夏银行", "中国光大银行", "中国民生银行"};
    /**
     * Static, so all instances share one selection; constructing a new adapter overwrites it for
     * every instance.
     */
    public static int chooseId;
	public class ViewHolder {
		public TextView title;
		private ImageView selectedMark;
		private ImageView logo;
	}

	public MyPopwindowAdapter(Context context, int intentPosition) {
		this.inflater = LayoutInflater.from(context);
		this.chooseId = intentPosition;
	}
	@Override
	public int getCount() {
		return kuaijiebank.length;
	}

	@Override
	public Object getItem(int position) {
		return kuaijiebank[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// Views are looked up once per inflated row and kept in the tag, so recycled rows skip
		// findViewById.
		if (convertView == null) {

			mHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.popwindow_bank_item, null);
			mHolder.title = (TextView) convertView.findViewById(R.id.title);
			mHolder.selectedMark = (ImageView) convertView.findViewById(R.id.image);
			mHolder.logo =  (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
        String bank = kuaijiebank[position];
		mHolder.title.setText(bank);
		// The bank name is the lookup key, so each name here must be known to FindBankAttribute.
		mHolder.logo.setImageResource(FindBankAttribute.getInstance().getBank(bank).getLogo());

		// The mark is set both ways because a recycled row may still show the previous row's mark.
		if (chooseId == position) {  //选中项显示标记
			mHolder.selectedMark.setVisibility(View.VISIBLE);

		} else {
			mHolder.selectedMark.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Changes the shared static selection and redraws so the mark moves.
	 */
	public void SetChooseId(int chooseid){
		chooseId = chooseid;
		notifyDataSetChanged();
	}
}
