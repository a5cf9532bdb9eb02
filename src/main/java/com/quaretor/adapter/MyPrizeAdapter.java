/*
 * Renders the rows of a prize list from MyPrizeInfo entries, building on BaseListAdapter, which
 * supplies mInflater, mContext and getList(). bindView reuses a recycled row when one is given. It
 * then looks up the row's four text views through ViewHolder.get and fills them from the entry at
 * the position: a two-part styled title, the source, a shortened time and a status label.
 */
package com.quaretor.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.adapter.base.BaseListAdapter;
import com.quaretor.adapter.base.ViewHolder;
import com.quaretor.modal.MyPrizeInfo;

import java.util.List;

/**
 * 我的奖品适配器
 */

public class MyPrizeAdapter extends BaseListAdapter<MyPrizeInfo.BodyBean.ListBean> {

    /**
     * The list is passed to BaseListAdapter, and bindView reads entries from it by position
     * through getList().
     */
    public MyPrizeAdapter(Context context, List<MyPrizeInfo.BodyBean.ListBean> prizeDatas) {
        super(context, prizeDatas);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is recycled; a recycled row keeps its views, and all
        // four texts are set again below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_my_prize_item, null);
        }
        TextView prize_name = (TextView) ViewHolder.get(convertView, R.id.tv_prize_name);
        TextView prize_source = (TextView) ViewHolder.get(convertView, R.id.tv_prize_source);
        TextView prize_time = (TextView) ViewHolder.get(convertView, R.id.tv_prize_time);
        TextView prize_state = (TextView) ViewHolder.get(convertView, R.id.tv_prize_state);
        MyPrizeInfo.BodyBean.ListBean prizeData = getList().get(position);
        // SP_NAME is followed directly by DESCRIBE, and the span below covers only the DESCRIBE
        // part; e.g. SP_NAME "ab" and DESCRIBE "cd" give "abcd" with the span over indices 2 to 4.
        String prize_title = prizeData.getSP_NAME() + prizeData.getDESCRIBE();
        SpannableStringBuilder ssb = new SpannableStringBuilder(prize_title);
        //设置文字样式
        ColorStateList describeColors = ColorStateList.valueOf(mContext.getResources().getColor(R.color.F6AB00));
        // For TextAppearanceSpan the size 35 is in pixels; the null family and null link color
        // leave those values as the TextView already has them.
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface.NORMAL, 35, describeColors, null);
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the end of the span would take the
        // style, but text inserted at its start would not.
        ssb.setSpan(textAppearanceSpan, prizeData.getSP_NAME().length(), prize_title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        prize_name.setText(ssb);
        prize_source.setText(prizeData.getHDMC());
        // Only the first 10 characters of PRIZE_TIME are shown, so the value must be at least 10
        // long or substring throws.
        prize_time.setText(prizeData.getPRIZE_TIME().substring(0, 10));
        // A null, empty or unlisted STATE leaves prize_state blank.
        prize_state.setText("");
        if (prizeData.getSTATE() != null && !"".equals(prizeData.getSTATE())) {
            String state = prizeData.getSTATE();
            // Codes are matched as exact strings, so values such as "00" or " 1" match none of the
            // four branches.
            if ("0".equals(state)) {
                prize_state.setText("未激活");
            } else if ("1".equals(state)) {
                prize_state.setText("已激活");
            } else if ("2".equals(state)) {
                prize_state.setText("已过期");
            } else if ("3".equals(state)) {
                prize_state.setText("已获得");
            }
        }
        return convertView;
    }
}
