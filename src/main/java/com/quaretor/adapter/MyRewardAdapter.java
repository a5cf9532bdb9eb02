/*
 * Lists reward records from MyRewardRecordInfo in a plain BaseAdapter whose rows show a title,
 * cause, amount, time and progress. The constructor fixes the list and recordType. getView builds
 * a row or reuses one, keeps its five text views in a ViewHolder stored as the view's tag, and
 * fills them from the record at the position. recordType selects between two branches that set the
 * same fields in the same way; they differ only in their log text.
 */
package com.quaretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.MyRewardRecordInfo;
import com.quaretor.util.MyLog;

import java.util.List;

/**
 * 我的奖励适配器
 */

public class MyRewardAdapter extends BaseAdapter {

    /**
     * The caller's list is held by reference, not copied, and getCount and getView read it
     * directly.
     */
    private List<MyRewardRecordInfo.BodyBean.DataBean> rewardList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * This value is compared with a fixed label in getCount and getView, so it must be non-null
     * because equals is called on it.
     */
    private String recordType;

    public MyRewardAdapter(Context context, List<MyRewardRecordInfo.BodyBean.DataBean> rewardDatas,
                           String recordType) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        rewardList = rewardDatas;
        this.recordType = recordType;
    }

    public int getCount() {
        // Both outcomes of the ternary return the list size, so the count is the same for either
        // record type.
        return recordType.equals("已收奖励") ? rewardList.size() : rewardList.size();
    }

    @Override
    public Object getItem(int position) {
        return rewardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so an item's id changes whenever the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // On a row's first use it is inflated, its views are looked up once, and the holder is
        // attached as the tag so later binds skip findViewById.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_myrward, null);
            mViewHolder.title = (TextView) convertView.findViewById(R.id.tv_reward_title);
            mViewHolder.cause = (TextView) convertView.findViewById(R.id.tv_reward_cause);
            mViewHolder.money = (TextView) convertView.findViewById(R.id.tv_reward_money);
            mViewHolder.time = (TextView) convertView.findViewById(R.id.tv_reward_time);
            mViewHolder.schedule = (TextView) convertView.findViewById(R.id.tv_reward_schedule);
            convertView.setTag(mViewHolder);
        } else {
            // A recycled row already carries the holder that was attached in the branch above.
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        if (recordType.equals("已收奖励")) {
            MyRewardRecordInfo.BodyBean.DataBean dataBean = rewardList.get(position);
            mViewHolder.title.setText(dataBean.getJlbt());
            String sksj = dataBean.getSksj();
            if (sksj != null) {
                MyLog.i("JM", "我的奖励《已收》奖励收款时间：" + sksj + "   &&&&&&&&&   长度：" + sksj.length());
                // A time of 11 or more characters is cut to its first 11; e.g. a 19-character
                // value keeps characters 0 to 10, and shorter values are shown whole.
                if (sksj.length() >= 11) {
                    String substring = sksj.substring(0, 11);
                    mViewHolder.time.setText(substring);
                } else {
                    mViewHolder.time.setText(dataBean.getSksj());
                }
            } else {
                // The time is cleared so that a recycled row does not keep the previous record's
                // text.
                mViewHolder.time.setText("");
            }
            MyLog.i("JM", "我的奖励-《已收》奖励奖励金额：" + String.valueOf(dataBean.getJlje()));
            // The amount is shown in its String.valueOf form, with no further formatting.
            mViewHolder.money.setText(String.valueOf(dataBean.getJlje()));
            mViewHolder.cause.setText(dataBean.getJlyy());
            mViewHolder.schedule.setText(dataBean.getJljd());
        } else {
            // Any recordType other than the label above takes this branch, which fills the same
            // fields in the same way.
            MyRewardRecordInfo.BodyBean.DataBean dataBean = rewardList.get(position);
            mViewHolder.title.setText(dataBean.getJlbt());
            String sksj = dataBean.getSksj();
            if (sksj != null) {
                MyLog.i("JM", "我的奖励《待收》奖励收款时间：" + sksj + "   &&&&&&&&&   长度：" + sksj.length());
                if (sksj.length() >= 11) {
                    String substring = sksj.substring(0, 11);
                    mViewHolder.time.setText(substring);
                } else {
                    mViewHolder.time.setText(dataBean.getSksj());
                }
            } else {
                mViewHolder.time.setText("");
            }
            MyLog.i("JM", "我的奖励-<<待收>>奖励奖励金额：" + String.valueOf(dataBean.getJlje()));
            MyLog.i("JM", "我的奖励-<<待收>>奖励奖励金额：" + dataBean.getJlje() + "");
            mViewHolder.money.setText(String.valueOf(dataBean.getJlje()));
            mViewHolder.cause.setText(dataBean.getJlyy());
            mViewHolder.schedule.setText(dataBean.getJljd());
        }

        return convertView;
    }


    /**
     * An inner class holding one row's five views; a single instance is created for each inflated
     * row.
     */
    public class ViewHolder {
        TextView title;
        TextView cause;
        TextView money;
        TextView time;
        TextView schedule;
    }
}
