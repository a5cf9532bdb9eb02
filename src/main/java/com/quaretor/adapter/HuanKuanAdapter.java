/*
 * Binds repayment-calendar loan entries into rows of the huankuan_item layout. getItemViewType
 * sorts each entry into paid, unpaid or overdue, and bindView uses that to pick the state icon.
 * bindView then fills the title, the progress and the four amount fields, and adds those amounts
 * into the row total. clickId stores one expanded row in mPosition and rebinds the list, and
 * bindView reads mPosition to open or close that row's details panel.
 */
package com.quaretor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.adapter.base.BaseListAdapter;
import com.quaretor.adapter.base.ViewHolder;
import com.quaretor.modal.RepaymentCalendarDay;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.MyLog;

import java.util.List;

public class HuanKuanAdapter extends BaseListAdapter<RepaymentCalendarDay.BodyEntity.LoanListEntity> {
    /**
     * View-type codes from getItemViewType; they must stay within 0..2 because getViewTypeCount
     * returns 3.
     */
    public static int YIHUAN=0;
    public static int WEIHUAN=1;
    public static int YUQI=2;
    public HuanKuanAdapter(Context context, List<RepaymentCalendarDay.BodyEntity.LoanListEntity> HuanKuanList) {
        super(context, HuanKuanList);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }
    @Override
    public int getItemViewType(int position) {
        // A paid flag of "1" wins outright. Otherwise a non-empty YQTS marks the entry overdue
        // before a "0" flag can mark it unpaid, and any other flag counts as paid. Example: SFYHK
        // "0" with YQTS "3" gives YUQI.
        return getList().get(position).getSFYHK().equals("1") ? YIHUAN :
                !getList().get(position).getYQTS().isEmpty() ? YUQI : getList().get(position).getSFYHK().equals("0")?WEIHUAN:YIHUAN;
    }

    /**
     * Position of the last clicked row; -1 means none, so every row starts collapsed.
     */
    public int mPosition = -1;
    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if(null == convertView){
            convertView = mInflater.inflate(R.layout.huankuan_item, null);
        }
        LinearLayout details = (LinearLayout) ViewHolder.get(convertView, R.id.details);
        TextView title = (TextView) ViewHolder.get(convertView, R.id.title);
        ImageView  state = (ImageView) ViewHolder.get(convertView,R.id.state);
        TextView money = (TextView) ViewHolder.get(convertView,R.id.money);
        TextView jindu=(TextView) ViewHolder.get(convertView,R.id.jindu);
        TextView benxi=(TextView) ViewHolder.get(convertView,R.id.benxi);
        TextView zhinajin=(TextView) ViewHolder.get(convertView,R.id.zhinajin);
        TextView TV_YFFX=(TextView) ViewHolder.get(convertView,R.id.YFFX);
        TextView TV_SXF=(TextView) ViewHolder.get(convertView,R.id.SXF);
        if (type==WEIHUAN){
            state.setImageResource(R.mipmap.weihuan);
        }else if (type==YIHUAN){
            state.setImageResource(R.mipmap.yihuan);
        }else if (type==YUQI){
            state.setImageResource(R.mipmap.yuqi);
        }
        // The clicked row flips whatever visibility its reused view already has, so each rebind of
        // that row toggles it. Every other row is forced closed, so a recycled view cannot carry
        // an open panel onto another entry.
        if(mPosition == position){
            if(details.getVisibility()==View.VISIBLE){
                details.setVisibility(View.GONE);
            }else {
                details.setVisibility(View.VISIBLE);
            }
        }else {
            details.setVisibility(View.GONE);
        }
        //借款标题
        RepaymentCalendarDay.BodyEntity.LoanListEntity huiKuanItem =  getList().get(position);
        String tv_title=huiKuanItem.getJKBT();
        String logMsg=" HuanKuanAdapter==借款标题tv_title："+tv_title;
        MyLog.i("JM",logMsg);
        // Titles of 12 or more characters keep the first 4 and the last 6 around "...". A
        // 20-character title becomes 4+3+6 = 13 characters.
        if (tv_title.length()>=12){
            StringBuffer buffer=new StringBuffer();
            buffer.append(tv_title.substring(0, 4));
            buffer.append("...");
            buffer.append(tv_title.substring(tv_title.length()-6, tv_title.length()));
            title.setText(buffer.toString());
        }else {
            title.setText(tv_title);
        }

        //判断还款方式 1,2,3 满足条件则显示期数/期数,其余状况显示 0/1
        if (huiKuanItem.getHKFS().equals("1")||huiKuanItem.getHKFS().equals("2")||huiKuanItem.getHKFS().equals("3")){
            String progress=huiKuanItem.getQS()+"/"+huiKuanItem.getHKZQSL();
            jindu.setText(progress);
        }else {
            jindu.setText("0/1");
        }

        String YHBQ;
        // Each blank amount becomes "0.00" so the Double.valueOf sum below gets a number.
        if (huiKuanItem.getYHBQ().equals("")){
            YHBQ="0.00";
        }else {
            YHBQ=huiKuanItem.getYHBQ();
        }
        String YFYQFY;
        if (huiKuanItem.getYFYQFY().equals("")){
            YFYQFY="0.00";
        }else {
            YFYQFY=huiKuanItem.getYFYQFY();
        }
        String YFFX;
        if (huiKuanItem.getYFFX().equals("")){
            YFFX="0.00";
        }else {
            YFFX=huiKuanItem.getYFFX();
        }
        String SXF;
        if (huiKuanItem.getSXF().equals("")){
            SXF="0.00";
        }else {
            SXF=huiKuanItem.getSXF();
        }
        benxi.setText("¥"+YHBQ);
        zhinajin.setText("¥"+YFYQFY);
        TV_YFFX.setText("¥"+YFFX);
        TV_SXF.setText("¥"+SXF);

        // The total adds all four amounts, e.g. 100.00 + 0.00 + 2.50 + 0.00 = 102.5, and passes
        // the sum to CommonUtil.DFTwoPont.
        money.setText("¥"+CommonUtil.DFTwoPont(Double.valueOf(YHBQ)+Double.valueOf(SXF)+Double.valueOf(YFYQFY)+Double.valueOf(YFFX)));
        return convertView;
    }

    /**
     * Rebinds every visible row with the new mPosition; passing the same position again toggles
     * that row's details.
     */
    public void clickId(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }
}
