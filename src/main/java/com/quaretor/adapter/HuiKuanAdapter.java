/*
 * Binds return-money calendar entries into huikuan_item rows. getItemViewType works out overdue,
 * pending or returned from the entry's status code and trade date, and bindView turns that into
 * the state icon. bindView then fills the title, amounts, progress, rate and extra-rate badge.
 * clickId stores the tapped row in mPosition and triggers a full rebind, which bindView uses to
 * expand or collapse the details panel.
 */
package com.quaretor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.adapter.base.BaseListAdapter;
import com.quaretor.adapter.base.ViewHolder;
import com.quaretor.modal.ReturnMoneyCalendarDay;
import com.quaretor.util.MyLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HuiKuanAdapter extends BaseListAdapter<ReturnMoneyCalendarDay.BodyEntity.PlantListEntity> {
    /**
     * View-type codes; they must stay within 0..2 because getViewTypeCount returns 3.
     */
    public static int YUQI=0;
    public static int WEIHUI=1;
    public static int YIHUI=2;
    public HuiKuanAdapter(Context context,List<ReturnMoneyCalendarDay.BodyEntity.PlantListEntity> HuiKuanList) {
        super(context, HuiKuanList);
    }
    @Override
    public int getViewTypeCount() {
        return 3;
    }
    @Override
    public int getItemViewType(int position) {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date tradeDate= formatter.parse(getList().get(position).getTradeTime());
            // The day difference truncates toward zero, so it turns negative only once the trade
            // date is at least a full day behind now. A date 30 hours back gives -1.25, kept as
            // -1, so the entry is overdue; 10 hours back gives 0, so it is not.
            long testDate=(tradeDate.getTime()-currentTime.getTime())/(1000*3600*24);
            // Only status 0 can become overdue; a returned entry keeps its status even with a past
            // date.
            if (getList().get(position).getZt()==0&&testDate<0){
                return YUQI;
            }
        }catch (Exception e){
        }
        // Reached after a parse failure, including a null trade time. Status 0 is pending, 1 is
        // returned, and any other code also shows as pending.
        return getList().get(position).getZt()==0?WEIHUI:getList().get(position).getZt()==1?YIHUI:WEIHUI;
    }
    public int mPosition = -1;
    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if(null == convertView){
            convertView = mInflater.inflate(R.layout.huikuan_item, null);
        }
        LinearLayout details = (LinearLayout) ViewHolder.get(convertView, R.id.details);
        TextView title = (TextView) ViewHolder.get(convertView, R.id.title);
        ImageView  state = (ImageView) ViewHolder.get(convertView,R.id.state);
        TextView money = (TextView) ViewHolder.get(convertView,R.id.money);
        TextView benxi=(TextView) ViewHolder.get(convertView,R.id.benxi_benqi);
        TextView hkjd=(TextView) ViewHolder.get(convertView,R.id.hkjd);
        TextView lilv=(TextView) ViewHolder.get(convertView,R.id.lilv);
        TextView Tzje=(TextView) ViewHolder.get(convertView,R.id.Tzje);
        ImageView iv_hkrl_stjx=(ImageView) ViewHolder.get(convertView,R.id.iv_hkrl_stjx);
        RelativeLayout rl_hkrl_jxjb=(RelativeLayout) ViewHolder.get(convertView,R.id.rl_hkrl_jxjb);
        TextView tv_hkrl_jxll=(TextView) ViewHolder.get(convertView,R.id.tv_hkrl_jxll);
        if (type==YIHUI){
            state.setImageResource(R.mipmap.yihui);
        }else if(type==WEIHUI){
            state.setImageResource(R.mipmap.weihui);
        }else if (type==YUQI){
            state.setImageResource(R.mipmap.yuqi);
        }
        if(mPosition == position){
            // A one-item list keeps its only row open when it is clicked again instead of toggling
            // it closed.
            if (getList().size()==1&&position==0){
                details.setVisibility(View.VISIBLE);
            }else if(details.getVisibility()==View.VISIBLE){
                details.setVisibility(View.GONE);
            }else {
                details.setVisibility(View.VISIBLE);
            }
        }else {
            details.setVisibility(View.GONE);
        }
        ReturnMoneyCalendarDay.BodyEntity.PlantListEntity huiKuanItem =  getList().get(position);
        String tv_title=huiKuanItem.getTitle();
        title.setText(tv_title);

        // A null amount shows as ￥0 in both the headline and the detail field.
        if (huiKuanItem.getAmount()!=null){
            money.setText("￥"+huiKuanItem.getAmount());
            benxi.setText("￥"+huiKuanItem.getAmount());
        }else {
            money.setText("￥0");
            benxi.setText("￥0");
        }
        String logMsg="回款日历出借金额："+huiKuanItem.getTzje();
        MyLog.i("JM",logMsg);
        Tzje.setText("￥"+huiKuanItem.getTzje());
        hkjd.setText(huiKuanItem.getHkjd());
        lilv.setText(huiKuanItem.getNh()+"%");
        String jxll=huiKuanItem.getJXLL();
        // With no JXQ_ID, the rate badge appears only for a JXLL that is not null, empty or "0",
        // so "1.5" shows "+1.5%". With a JXQ_ID, the badge is hidden and the iv_hkrl_stjx icon is
        // shown instead.
        if (huiKuanItem.getJXQ_ID()==null){
            iv_hkrl_stjx.setVisibility(View.GONE);
            if (jxll!=null&&!jxll.equals("")&&!jxll.equals("0")){
                rl_hkrl_jxjb.setVisibility(View.VISIBLE);
                rl_hkrl_jxjb.setBackgroundResource(R.mipmap.jxjb);
                tv_hkrl_jxll.setText("+"+jxll+"%");
            }else {
                rl_hkrl_jxjb.setVisibility(View.GONE);
            }
        }else {
            rl_hkrl_jxjb.setVisibility(View.GONE);
            iv_hkrl_stjx.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Rebinds all visible rows so bindView applies the toggle to the stored position.
     */
    public void clickId(int position) {
        mPosition = position;
        notifyDataSetChanged();
        MyLog.i("JM","回款日历---刷新列表!!!");
    }
}
