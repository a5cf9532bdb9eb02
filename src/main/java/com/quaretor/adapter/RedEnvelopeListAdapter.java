/*
 * Shows red packet records in rows of R.layout.redenvelopelist_item2 and looks the row views up
 * only when a row is inflated. Each bind shows the first ten characters of LSSJ, a label chosen
 * from the LSLX code, and HBJE with a sign that also depends on LSLX.
 */
package com.quaretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.RedpacketInfo;

import java.util.List;

public class RedEnvelopeListAdapter extends BaseAdapter {
    /**
     * Kept by reference; the caller's changes appear after notifyDataSetChanged.
     */
    private List<RedpacketInfo.BodyEntity.PageDataEntity.DataEntity> dataList;
    private LayoutInflater inflater;

    public RedEnvelopeListAdapter(Context context, List<RedpacketInfo.BodyEntity.PageDataEntity.DataEntity> infos) {
        dataList = infos;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        public TextView time;
        public TextView type;
        public TextView price;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.redenvelopelist_item2, null);
            mHolder.time = (TextView) convertView.findViewById(R.id.time);
            mHolder.type = (TextView) convertView.findViewById(R.id.type);
            mHolder.price = (TextView) convertView.findViewById(R.id.price);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        RedpacketInfo.BodyEntity.PageDataEntity.DataEntity info = dataList.get(position);
        // Throws if LSSJ is shorter than ten characters.
        mHolder.time.setText(info.getLSSJ().subSequence(0, 10));

        // A null LSLX gets the same label as code "1"; codes are matched as exact strings.
        if (info.getLSLX() == null) {
            mHolder.type.setText("邀请");
        } else if ("1".equals(info.getLSLX())) {
            mHolder.type.setText("邀请");
        } else if ("2".equals(info.getLSLX())) {
            mHolder.type.setText("被邀请");
        } else if ("3".equals(info.getLSLX())) {
            mHolder.type.setText("注册");
        } else if ("4".equals(info.getLSLX())) {
            mHolder.type.setText("出借");
        } else if ("5".equals(info.getLSLX())) {
            mHolder.type.setText("流标");
        } else if ("6".equals(info.getLSLX())) {
            mHolder.type.setText("奖励");
        } else if ("7".equals(info.getLSLX())) {
            mHolder.type.setText("补偿");
        } else if ("8".equals(info.getLSLX())) {
            mHolder.type.setText("活动");
        } else if ("9".equals(info.getLSLX())) {
            mHolder.type.setText("体验金收益");
        } else if ("-1".equals(info.getLSLX())) {
            mHolder.type.setText("添加体验金");
        } else if ("-2".equals(info.getLSLX())) {
            mHolder.type.setText("消耗体验金");
        }

        //返回参数加-号
        mHolder.price.setText(info.getLSLX() != null && Integer.valueOf(info.getLSLX())==4?"-"+info.getHBJE():"+"+info.getHBJE());

        return convertView;
    }

}
