/*
 * RecyclerView form of the return-money calendar list. It uses the same status and date rule as
 * HuiKuanAdapter, but each MyViewHolder looks up its views once and handles its own row clicks.
 * The type from getItemViewType is read back from the holder in onBindViewHolder to choose the
 * state icon. A click updates the adapter-wide mPosition and refreshes only the old and new rows;
 * binding then expands only the row equal to mPosition.
 */
package com.quaretor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.ReturnMoneyCalendarDay;
import com.quaretor.util.MyLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HuiKuanRVAdapter extends RecyclerView.Adapter<HuiKuanRVAdapter.MyViewHolder> {

    /**
     * Holds the caller's list as passed; the adapter reads it and never changes it.
     */
    private final List<ReturnMoneyCalendarDay.BodyEntity.PlantListEntity> items;
    private final Context context;

    /**
     * View-type codes; YUQI needs status 0 and a trade date at least a day in the past.
     */
    public static int YUQI = 0;
    public static int WEIHUI = 1;
    public static int YIHUI = 2;

    public HuiKuanRVAdapter(Context context, List<ReturnMoneyCalendarDay.BodyEntity.PlantListEntity> HuiKuanList) {
        this.context = context;
        this.items = HuiKuanList;
    }

    @Override
    public int getItemViewType(int position) {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date tradeDate= formatter.parse(items.get(position).getTradeTime());
            // Whole days from now to the trade date, truncated toward zero. Only a date 24 or more
            // hours in the past gives a negative value, which with status 0 means YUQI.
            long testDate=(tradeDate.getTime()-currentTime.getTime())/(1000*3600*24);
            if (items.get(position).getZt()==0&&testDate<0){
                return YUQI;
            }
        }catch (Exception e){
        }
        // Status 1 is returned; 0 and any other code show as pending.
        return items.get(position).getZt()==0?WEIHUI:items.get(position).getZt()==1?YIHUI:WEIHUI;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout attributes on the item's root are not resolved
        // against the RecyclerView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.huikuan_item, null);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Reads the type RecyclerView got from getItemViewType for this position, so the date is
        // not parsed a second time.
        int type = holder.getItemViewType();

        if (type == YIHUI){
            holder.stateIcon.setImageResource(R.mipmap.yihui);
        }else if(type == WEIHUI){
            holder.stateIcon.setImageResource(R.mipmap.weihui);
        }else if (type == YUQI){
            holder.stateIcon.setImageResource(R.mipmap.yuqi);
        }

        // Binding does not toggle here. onClick clears or moves mPosition, and this line only
        // reflects it.
        if(mPosition == position){
            holder.details.setVisibility(View.VISIBLE);
        }else {
            holder.details.setVisibility(View.GONE);
        }

        ReturnMoneyCalendarDay.BodyEntity.PlantListEntity huiKuanItem =  items.get(position);
        String tv_title=huiKuanItem.getTitle();
        holder.title.setText(tv_title);

        // A null amount shows as ￥0 in both the headline and the detail field.
        if (huiKuanItem.getAmount()!=null){
            holder.money.setText("￥"+huiKuanItem.getAmount());
            holder.benxi.setText("￥"+huiKuanItem.getAmount());
        }else {
            holder.money.setText("￥0");
            holder.benxi.setText("￥0");
        }
        String logMsg="回款日历出借金额："+huiKuanItem.getTzje();
        MyLog.i("JM",logMsg);
        holder.tzje.setText("￥"+huiKuanItem.getTzje());
        holder.hkjd.setText(huiKuanItem.getHkjd());
        holder.lilv.setText(huiKuanItem.getNh()+"%");
        String jxll=huiKuanItem.getJXLL();
        // The badge needs no JXQ_ID and a JXLL that is not null, empty or "0", e.g. "2" shows
        // "+2%". A present JXQ_ID hides the badge and shows stjxIcon instead.
        if (huiKuanItem.getJXQ_ID()==null){
            holder.stjxIcon.setVisibility(View.GONE);
            if (jxll!=null&&!jxll.equals("")&&!jxll.equals("0")){
                holder.jxjbLayout.setVisibility(View.VISIBLE);
                holder.jxjbLayout.setBackgroundResource(R.mipmap.jxjb);
                holder.jxllText.setText("+" + jxll + "%");
            }else {
                holder.jxjbLayout.setVisibility(View.GONE);
            }
        }else {
            holder.jxjbLayout.setVisibility(View.GONE);
            holder.stjxIcon.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return items == null ? 0 : items.size();
    }


    /**
     * Adapter position of the expanded row, or -1 for none. Every holder reads and writes it
     * through the inner-class link to the adapter.
     */
    public int mPosition = -1;
    // ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RelativeLayout root;
        private LinearLayout details;
        private TextView title;
        private ImageView stateIcon;
        private TextView money;
        private TextView benxi; // 本息(本期)
        private TextView hkjd; // 还款进度
        private TextView lilv;
        private TextView tzje;
        private ImageView stjxIcon;
        private RelativeLayout jxjbLayout;
        private TextView jxllText;

        public MyViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            root = (RelativeLayout) itemView.findViewById(R.id.rl_item_root_huikuan);
            details = (LinearLayout) itemView.findViewById(R.id.details);
            title = (TextView) itemView.findViewById(R.id.title);
            stateIcon = (ImageView) itemView.findViewById(R.id.state);
            money = (TextView) itemView.findViewById(R.id.money);
            benxi = (TextView) itemView.findViewById(R.id.benxi_benqi);
            hkjd = (TextView) itemView.findViewById(R.id.hkjd);
            lilv = (TextView) itemView.findViewById(R.id.lilv);
            tzje = (TextView) itemView.findViewById(R.id.Tzje);
            stjxIcon = (ImageView) itemView.findViewById(R.id.iv_hkrl_stjx);
            jxjbLayout = (RelativeLayout) itemView.findViewById(R.id.rl_hkrl_jxjb);
            jxllText = (TextView) itemView.findViewById(R.id.tv_hkrl_jxll);
            setListeners();
        }

        private void setListeners() {
            root.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Tapping the open row closes it. Tapping another row saves the old position before
            // mPosition is overwritten, then refreshes both rows. Example: row 2 open, tap row 5,
            // so rows 2 and 5 rebind with only row 5 expanded.
            if(mPosition == getAdapterPosition()){
                mPosition = -1;
                notifyItemChanged(getAdapterPosition());
            }else {
                int oldClickPosition = mPosition;
                mPosition = getAdapterPosition();
                notifyItemChanged(oldClickPosition);
                notifyItemChanged(mPosition);
            }
        }
    }
}
