/*
 * Shows either system messages or personal messages in rows of R.layout.xiaoxi_item, chosen by the
 * recordType string given to the constructor. Each count, item lookup and bind compares recordType
 * with 系统: a match uses the system list, and any other value uses the personal list. A date equal
 * to CommonUtil.getdate() is shown as 今天.
 */
package com.quaretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.IndustryInfo;
import com.quaretor.modal.MessageList;
import com.quaretor.util.CommonUtil;

import java.util.List;

public class XiaoXiAdapter extends BaseAdapter {
    private List<IndustryInfo.BodyEntity.PageDataEntity.DataEntity> systemMessages;
    private List<MessageList.BodyEntity.PageDataEntity.DataEntity> personalMessages;
    private LayoutInflater inflater;
    /**
     * Fixed at construction and must not be null, since getCount, getItem and getView all call
     * equals on it.
     */
    private String recordType;//记录类型

    public XiaoXiAdapter(Context context, List<IndustryInfo.BodyEntity.PageDataEntity.DataEntity> XTdatas, List<MessageList.BodyEntity.PageDataEntity.DataEntity> GRdatas, String recordType) {
        this.recordType = recordType;
        this.systemMessages = XTdatas;
        this.personalMessages = GRdatas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so ListView never calls getView for it.
        return recordType.equals("系统") ? (systemMessages != null ? systemMessages.size() : 0) : (personalMessages != null ? personalMessages.size() : 0);
    }


    @Override
    public Object getItem(int position) {
        return recordType.equals("系统") ? systemMessages.get(position) : personalMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        public TextView title;
        public TextView message;
        public TextView time;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.xiaoxi_item, null);
            mHolder.title = (TextView) convertView.findViewById(R.id.title);
            mHolder.message = (TextView) convertView.findViewById(R.id.message);
            mHolder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // System entries compare the whole FBSJ string with today's date, so only an FBSJ in
        // exactly the same form becomes 今天.
        if (recordType.equals("系统")) {
            IndustryInfo.BodyEntity.PageDataEntity.DataEntity XTItem = systemMessages.get(position);
            mHolder.title.setText(XTItem.getBT());
            mHolder.message.setText(XTItem.getNRJJ());
            if ((XTItem.getFBSJ()).equals(CommonUtil.getdate())) {
                mHolder.time.setText("今天");
            } else {
                mHolder.time.setText(XTItem.getFBSJ());
            }
        } else {// 个人消息
            MessageList.BodyEntity.PageDataEntity.DataEntity GRItem = personalMessages.get(position);
            // A null ZNZLX throws NullPointerException in this switch; 199 and any unlisted code
            // both give 其他.
            switch (GRItem.getZNZLX()) {
                case "101":
                    mHolder.title.setText("出借成功");
                    break;
                case "102":
                    mHolder.title.setText("新回款");
                    break;
                case "199":
                    mHolder.title.setText("其他");
                    break;
                default:
                    mHolder.title.setText("其他");
            }
            mHolder.message.setText(GRItem.getTitle());

            // Only the first ten characters of FSSJ are compared and shown, and anything after
            // them is dropped; a shorter FSSJ throws StringIndexOutOfBoundsException.
            if ((GRItem.getFSSJ().substring(0, 10)).equals(CommonUtil.getdate())) { //显示今天, yyyy-MM-dd
                mHolder.time.setText("今天");
            } else {
                mHolder.time.setText(GRItem.getFSSJ().substring(0, 10));
            }
        }
        return convertView;
    }
}
