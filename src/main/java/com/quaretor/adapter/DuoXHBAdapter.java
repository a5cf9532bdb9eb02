/*
 * Builds the rows of a coupon list in which several entries can be selected at once. getView first
 * calls getItemViewType, which picks one of six row types for the coupon. The choice rests on the
 * coupon's getYHQLB() code ("1", "2" or "3"), its SYTJ threshold, its QTQX term and the SYTJ sum
 * of the coupons whose positions are in selectedPositions. getView then fills a reused row from
 * the coupon's fields and sets the choose button from the type and the selection. getItemViewType
 * rewrites the balanceTarget field on every call, so the value the constructor gives it lasts only
 * until the first row is typed.
 */
package com.quaretor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.adapter.base.ViewHolder;
import com.quaretor.modal.LoanDetailInfo;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.MyLog;

import java.util.ArrayList;
import java.util.List;

public class DuoXHBAdapter extends BaseAdapter {
    private List<LoanDetailInfo.BodyEntity.CouponListEntity> couponList;
    private double inputAmount;
    Context context;
    /**
     * Besides this declaration, this class reads it only in log output.
     */
    public static int mPosition = -1;
    /**
     * These six values, 0 to 5, are the view types that getItemViewType returns, and
     * getViewTypeCount must stay at 6 to cover all of them.
     */
    public static int XIANJINQUAN = 0;
    public static int JIAXIJUAN = 1;
    public static int XIANJINREDP = 4;
    public static String couponId = "";
    public static int YIXIANJINQUAN = 2;
    public static int YIJIAXIJUAN = 3;
    public static int YIXIANJINREDP = 5;
    /**
     * Set in the constructor, then recomputed by each getItemViewType call from the selected
     * coupons and inputAmount.
     */
    private double balanceTarget;
    private List<Integer> selectedPositions;
    private int termCount;
    private int termUnit;

    public DuoXHBAdapter(Context contxt, List<LoanDetailInfo.BodyEntity.CouponListEntity> couponList, double inputNum, ArrayList position_list, double mV, int termCount, int termUnit) {
        this.context = contxt;
        this.couponList = couponList;
        this.inputAmount = inputNum;
        this.balanceTarget = mV;
        // If either amount is 0.0, both become 2147483647.0, so the "greater than inputAmount"
        // tests below grey nothing out. For example, an SYTJ of "500" with inputNum 0 gives 500 >
        // 2.147E9, which is false, and the row stays selectable.
        if (this.inputAmount == 0.0 || this.balanceTarget == 0.0) {
            this.inputAmount = 2.147483647E9d;
            this.balanceTarget = 2.147483647E9d;
        }
        // The raw list is stored as given, without a copy, so later changes by the caller are seen
        // here. Its elements are read with intValue(), so each must be an Integer index into
        // couponList.
        this.selectedPositions = position_list;
        this.termCount = termCount;
        this.termUnit = termUnit;
    }


    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct type constants; each one is in the range 0 to 5.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // balanceTarget becomes the SYTJ sum of the selected coupons, then the part of inputAmount
        // that sum leaves uncovered, when the sum is smaller. With input 1000 and selected SYTJ
        // values 300 and 200, the sum is 500 and balanceTarget ends as 500. With a sum of 1200 it
        // stays 1200.
        this.balanceTarget = 0.0d;
        for (int i = 0; i < selectedPositions.size(); i++) {
            String sytj = this.couponList.get(selectedPositions.get(i).intValue()).getSYTJ();
            // Double.parseDouble throws NumberFormatException if the text is not a number after
            // subZeroAndDot.
            double v = Double.parseDouble(CommonUtil.subZeroAndDot(sytj));
            this.balanceTarget += v;
        }
        if (this.balanceTarget < this.inputAmount) {
            this.balanceTarget = this.inputAmount - this.balanceTarget;
        }
        MyLog.i("JM", "多选红包FragmentAdapter自动匹配：" + this.balanceTarget);
        // For a category "1" coupon that is not selected, this loop greys the row in two cases:
        // its SYTJ exceeds balanceTarget, or the running SYTJ sum of the selected coupons reaches
        // inputAmount. With input 1000 and selected values 600 and 500, the sum hits 1100 on the
        // second pass and the row becomes YIXIANJINQUAN. The loop does not run when nothing is
        // selected.
        double mSytj = 0.0d;
        for (int i2 = 0; i2 < selectedPositions.size(); i2++) {
            MyLog.i("JM", "多选Adapter @@@@@@@: " + selectedPositions.toString() + "^^^^^^^^ mPosition_list.size(): " + selectedPositions.size() + " \n mV:" + this.balanceTarget);
            if (this.couponList.get(position).getYHQLB().equalsIgnoreCase("1") && CommonUtil.StringToDouble(this.couponList.get(position).getSYTJ()) > this.balanceTarget && !selectedPositions.contains(position)) {
                return YIXIANJINQUAN;
            }
            String sytj2 = this.couponList.get(selectedPositions.get(i2).intValue()).getSYTJ();
            double v2 = CommonUtil.StringToDouble(sytj2);
            mSytj += v2;
            MyLog.i("JM", "多选Adapter ：" + " V：" + v2 + "  &&&  \n mSyj：" + mSytj);
            double d = this.inputAmount - mSytj;
            if (this.couponList.get(position).getYHQLB().equalsIgnoreCase("1") && mSytj >= this.inputAmount && !selectedPositions.contains(position)) {
                MyLog.i("JM", "多选Adapter ：" + "选中满足输入框金额外的角标置灰： " + selectedPositions.toString());
                return YIXIANJINQUAN;
            }
        }
        // Only for category "1". With termUnit 3, QTQX is compared with termCount as is; with
        // termUnit 1, QTQX is multiplied by 30 first. For example, QTQX "3" with termUnit 1 and
        // termCount 60 gives 90 > 60, so the row is greyed. Other termUnit values skip this test,
        // and Integer.parseInt throws on text that is not an integer.
        if (this.couponList.get(position).getQTQX() != null && !this.couponList.get(position).getQTQX().equalsIgnoreCase("")) {
            if (termUnit == 3) {
                if (this.couponList.get(position).getYHQLB().equalsIgnoreCase("1") && Integer.parseInt(this.couponList.get(position).getQTQX()) > this.termCount) {
                    return YIXIANJINQUAN;
                }
            } else if (termUnit == 1) {
                if (this.couponList.get(position).getYHQLB().equalsIgnoreCase("1") && Integer.parseInt(this.couponList.get(position).getQTQX()) * 30 > this.termCount) {
                    return YIXIANJINQUAN;
                }
            }
        }
        // A coupon whose SYTJ exceeds inputAmount gets the greyed type of its category: "1" gives
        // YIXIANJINQUAN, "2" gives YIJIAXIJUAN and "3" gives YIXIANJINREDP. Only category "1" also
        // gets the selection and term tests above.
        if (this.couponList.get(position).getYHQLB().equalsIgnoreCase("1") && CommonUtil.StringToDouble(this.couponList.get(position).getSYTJ()) > this.inputAmount) {
            return YIXIANJINQUAN;
        }
        if (this.couponList.get(position).getYHQLB().equalsIgnoreCase("2") && CommonUtil.StringToDouble(this.couponList.get(position).getSYTJ()) > this.inputAmount) {
            return YIJIAXIJUAN;
        }
        if (this.couponList.get(position).getYHQLB().equalsIgnoreCase("3") && CommonUtil.StringToDouble(this.couponList.get(position).getSYTJ()) > this.inputAmount) {
            return YIXIANJINREDP;
        }
        if (this.couponList.get(position).getYHQLB().equalsIgnoreCase("1")) {
            return XIANJINQUAN;
        }
        if (this.couponList.get(position).getYHQLB().equalsIgnoreCase("2")) {
            return JIAXIJUAN;
        }
        if (this.couponList.get(position).getYHQLB().equalsIgnoreCase("3")) {
            return XIANJINREDP;
        }
        // A code other than "1", "2" or "3" falls back to the selectable category "1" type.
        return XIANJINQUAN;
    }

    @Override
    public int getCount() {
        return couponList.size();
    }

    @Override
    public Object getItem(int position) {
        // getView reads the row data straight from couponList by position, not through this
        // method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Called before the row is filled, so balanceTarget is fresh for this position.
        int type = getItemViewType(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_duox_hbitem, null);
        }
        TextView choose = (TextView) ViewHolder.get(convertView, R.id.choose);
        TextView qian = (TextView) ViewHolder.get(convertView, R.id.qian);
        TextView number = (TextView) ViewHolder.get(convertView, R.id.number);
        TextView baifen = (TextView) ViewHolder.get(convertView, R.id.baifen);
        TextView day = (TextView) ViewHolder.get(convertView, R.id.day);
        TextView quanhao = (TextView) ViewHolder.get(convertView, R.id.quanhao);
        TextView shiyongtiaojian = (TextView) ViewHolder.get(convertView, R.id.shiyongtiaojian);
        TextView qitouqx = (TextView) ViewHolder.get(convertView, R.id.qitouqx);
        TextView KTXMZ = (TextView) ViewHolder.get(convertView, R.id.KTXMZ);
        TextView shijian = (TextView) ViewHolder.get(convertView, R.id.shijian);
        ImageView jiaobiao = (ImageView) ViewHolder.get(convertView, R.id.jiaobiao);
        RelativeLayout Relative_bg = (RelativeLayout) ViewHolder.get(convertView, R.id.Relative_bg);

        // The first chain covers the selectable types 0, 1 and 4, and the second covers the greyed
        // types 2, 3 and 5. The values differ, so at most one branch across both chains runs.
        if (type == XIANJINQUAN) {
            Relative_bg.setBackgroundResource(R.mipmap.redpacketbg);
            jiaobiao.setImageResource(R.mipmap.redpacket);
            qian.setVisibility(View.VISIBLE);
            day.setText("");
        } else if (type == JIAXIJUAN) {
            Relative_bg.setBackgroundResource(R.mipmap.jiaxiquanx);
            jiaobiao.setImageResource(R.mipmap.jiaxij);
            baifen.setVisibility(View.VISIBLE);
            day.setText("(" + couponList.get(position).getJXTS() + "天)");
        } else if (type == XIANJINREDP) {
            Relative_bg.setBackgroundResource(R.mipmap.xianjinquanx);
            jiaobiao.setImageResource(R.mipmap.xianjin_redp);
            qian.setVisibility(View.VISIBLE);
            day.setText("");
        }
        if (type == YIXIANJINQUAN) {
            Relative_bg.setBackgroundResource(R.mipmap.yishiyongx);
            jiaobiao.setImageResource(R.mipmap.redpacketn);
            qian.setVisibility(View.VISIBLE);
            day.setText("");
        } else if (type == YIJIAXIJUAN) {
            Relative_bg.setBackgroundResource(R.mipmap.yishiyongx);
            jiaobiao.setImageResource(R.mipmap.jiaxijy);
            baifen.setVisibility(View.VISIBLE);
            day.setText("(" + couponList.get(position).getJXTS() + "天)");
        } else if (type == YIXIANJINREDP) {
            Relative_bg.setBackgroundResource(R.mipmap.yishiyongx);
            jiaobiao.setImageResource(R.mipmap.xianjin_redpn);
            qian.setVisibility(View.VISIBLE);
            day.setText("");
        }
        // The MZ value feeds both the large number and the text in quanhao.
        number.setText(CommonUtil.subZeroAndDot(couponList.get(position).getMZ()));
        quanhao.setText("¥" + CommonUtil.subZeroAndDot(couponList.get(position).getMZ()) + "元出借红包");
        // Only the selectable category "3" type shows the all-projects text. Its greyed type shows
        // the SYTJ threshold like the others.
        if (type == XIANJINREDP) {
            shiyongtiaojian.setText("所有项目可投");
        } else {
            shiyongtiaojian.setText("单笔满" + CommonUtil.subZeroAndDot(couponList.get(position).getSYTJ()) + "元可用");
        }
        String qtqx = couponList.get(position).getQTQX();
        if (qtqx != null && !qtqx.equals("")) {
            // QTQX "0" means no minimum term. Null or empty clears the text below.
            if (qtqx.equals("0")) {
                qitouqx.setText("无起投期限限制");
            } else {
                qitouqx.setText("起投期限：" + couponList.get(position).getQTQX() + "个月");
            }
        } else {
            qitouqx.setText("");
        }
        // Values other than "1" or "2" leave whatever text the reused row already had.
        if (couponList.get(position).getKTXMZ().equals("1")) {
            KTXMZ.setText("所有项目可投");
        }
        if (couponList.get(position).getKTXMZ().equals("2")) {
            KTXMZ.setText("仅限标示“券”字样的标");
        }
        // Keeps the first 10 characters of KSRQ and JZRQ. substring throws
        // StringIndexOutOfBoundsException if either is shorter.
        shijian.setText(couponList.get(position).getKSRQ().substring(0, 10) + "至" + couponList.get(position).getJZRQ().substring(0, 10) + "有效");
        // With nothing selected, only a greyed coupon gets the disabled button. Every other
        // row offers "立即选择".
        if (selectedPositions == null || selectedPositions.size() < 1) {
            // YIXIANJINREDP is not tested here, so a greyed category "3" row still offers "立即选择".
            if (YIXIANJINQUAN == type || YIJIAXIJUAN == type) {
                choose.setBackgroundResource(R.drawable.btn_bg_redenvelope2);
                choose.setTextColor(context.getResources().getColor(R.color.CCD8DC));
                choose.setText("不可选择");
            } else {
                MyLog.i("JM", "变成默认图标");
                MyLog.i("JM", "mPosition:" + mPosition + "  *$$$$$$$$%%%%%%%%* position:" + position);
                choose.setText("立即选择");
                choose.setTextColor(context.getResources().getColor(R.color.b64C1DF));
                choose.setBackgroundResource(R.drawable.btn_bg_orange);
            }
        } else if (selectedPositions.contains(position)) {
            choose.setText("已选择");
            choose.setBackgroundResource(R.drawable.btn_rp_checked);
            type = XIANJINQUAN;
        } else {
            // Rows outside the selection: a greyed coupon shows "不可选择", anything else shows
            // "立即选择".
            for (int i = 0; i < selectedPositions.size(); i++) {
                if (selectedPositions.get(i).intValue() == position) {
                    if (!(type == YIJIAXIJUAN || type == YIXIANJINQUAN)) {
                        choose.setText("已选择");
                        choose.setBackgroundResource(R.drawable.btn_rp_checked);
                        MyLog.i("JM", "点亮图标");
                        type = XIANJINQUAN;
                    }
                } else {
                    MyLog.i("JM", "变成默认图标");
                    if (YIXIANJINQUAN == type || YIJIAXIJUAN == type) {
                        choose.setBackgroundResource(R.drawable.btn_bg_redenvelope2);
                        choose.setTextColor(context.getResources().getColor(R.color.CCD8DC));
                        choose.setText("不可选择");
                    } else {
                        MyLog.i("JM", "变成默认图标");
                        MyLog.i("JM", "mPosition:" + mPosition + "  *$$$$$$$$%%%%%%%%* position:" + position);
                        choose.setText("立即选择");
                        choose.setTextColor(context.getResources().getColor(R.color.b64C1DF));
                        choose.setBackgroundResource(R.drawable.btn_bg_orange);
                    }
                }
            }
        }
        return convertView;
    }

}
