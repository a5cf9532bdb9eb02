/*
 * Shows the coupons available for one investment in a popup list and tracks which coupon is
 * picked. The constructor stores the amount and the term. getItemViewType sorts each coupon into
 * one of six types using its kind code YHQLB and whether its minimum amount SYTJ or its term QTQX
 * rules it out, and bindView draws the row from that type. clickId changes the selection held in
 * the static mPosition and couponId, then refreshes the list so that bindView marks the row at
 * mPosition. Because those two fields are static, every instance shares them and they outlive any
 * one adapter.
 */
package com.quaretor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.adapter.base.BaseListAdapter;
import com.quaretor.adapter.base.ViewHolder;
import com.quaretor.modal.LoanDetailInfo.BodyEntity.CouponListEntity;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.MyLog;

import java.util.List;

public class MyYouhuiPopwindowAdapter extends BaseListAdapter<CouponListEntity> {
    /**
     * Types 0, 1 and 4 are usable coupons and 2, 3 and 5 are their ruled-out forms; together they
     * fill 0 to 5, the range that getViewTypeCount allows.
     */
    public static int XIANJINQUAN = 0;//现金券
    public static int YIXIANJINQUAN = 2;//现金券已使用状态
    public static int JIAXIJUAN = 1;//加息券
    public static int YIJIAXIJUAN = 3;//加息券已使用状态
    public static int XIANJINREDP = 4;//现金红包
    public static int YIXIANJINREDP = 5;//现金红包已使用状态
    /**
     * A value of -1 means nothing is selected; any other value is the list position of the
     * selected coupon.
     */
    public static int mPosition = -1;
    public static String couponId = "";//优惠券ID
    /**
     * Each coupon's SYTJ is compared with this amount, and a coupon whose SYTJ is larger is ruled
     * out.
     */
    private double inputAmount;  //投标金额
    /**
     * For YHQLB 1 coupons this is compared with QTQX, which getItemViewType scales according to
     * termUnit.
     */
    private int termCount;     //标期限
    private final int termUnit;  //标期限单位

    public MyYouhuiPopwindowAdapter(Context context, List<CouponListEntity> myList, double inputNum, int termCountValue, int termUnit) {
        super(context, myList);
        inputAmount = inputNum;
        if (inputNum == 0) { //投资金额为零时，无金额使用限制
            // Once stored as a double, Integer.MAX_VALUE means only an SYTJ above 2147483647 could
            // rule a coupon out through the amount check.
            inputAmount = Integer.MAX_VALUE;
        }
        this.termCount = termCountValue;
        this.termUnit = termUnit;
    }

    @Override
    public int getViewTypeCount() {
        return 6; //返回值必须包括全部类型个数，否则会报错
    }

    @Override
    public int getItemViewType(int position) {
        // The term check applies only to YHQLB 1. With termUnit 1, QTQX is multiplied by 30 before
        // the comparison; with 3 it is compared as it is; other units skip the check. E.g. QTQX
        // "2", termUnit 1 and termCount 45 give 60 > 45, so the type is 2. QTQX must parse as an
        // int here.
        if (termUnit == 1) {
            if (getList().get(position).getYHQLB().equalsIgnoreCase("1") && Integer.parseInt(getList().get(position).getQTQX()) * 30 > termCount) {
                return YIXIANJINQUAN;
            }
        } else if (termUnit == 3) {
            if (getList().get(position).getYHQLB().equalsIgnoreCase("1") && Integer.parseInt(getList().get(position).getQTQX()) > termCount) {
                return YIXIANJINQUAN;
            }
        }
        // Otherwise the amount check returns the ruled-out form of kinds 1, 2 and 3 when SYTJ
        // exceeds inputAmount, and the usable form when it does not; any other YHQLB falls to type
        // 0. E.g. YHQLB "2", SYTJ "5000" and inputAmount 3000 give 3.
        return getList().get(position).getYHQLB().equalsIgnoreCase("1") && CommonUtil.StringToDouble(getList().get(position).getSYTJ()) > inputAmount ? YIXIANJINQUAN
                : getList().get(position).getYHQLB().equalsIgnoreCase("2") && CommonUtil.StringToDouble(getList().get(position).getSYTJ()) > inputAmount ? YIJIAXIJUAN
                : getList().get(position).getYHQLB().equalsIgnoreCase("3") && CommonUtil.StringToDouble(getList().get(position).getSYTJ()) > inputAmount ? YIXIANJINREDP
                : getList().get(position).getYHQLB().equalsIgnoreCase("1") ? XIANJINQUAN
                : getList().get(position).getYHQLB().equalsIgnoreCase("2") ? JIAXIJUAN
                : getList().get(position).getYHQLB().equalsIgnoreCase("3") ? XIANJINREDP
                : XIANJINQUAN;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // The type is computed once per bind and decides the background, the corner icon, the day
        // text and the state of the choose button.
        int type = getItemViewType(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.danx_hb_item, null);
        }

        TextView choose = (TextView) ViewHolder.get(convertView, R.id.choose);
        TextView qian = (TextView) ViewHolder.get(convertView, R.id.qian);//钱
        TextView number = (TextView) ViewHolder.get(convertView, R.id.number);//值
        TextView baifen = (TextView) ViewHolder.get(convertView, R.id.baifen);//百分号

        TextView day = (TextView) ViewHolder.get(convertView, R.id.day);
        TextView quanhao = (TextView) ViewHolder.get(convertView, R.id.quanhao);
        TextView shiyongtiaojian = (TextView) ViewHolder.get(convertView, R.id.shiyongtiaojian);

        TextView qitouqx = (TextView) ViewHolder.get(convertView, R.id.qitouqx);
        TextView KTXMZ = (TextView) ViewHolder.get(convertView, R.id.KTXMZ);
        TextView shijian = (TextView) ViewHolder.get(convertView, R.id.shijian);
        ImageView jiaobiao = (ImageView) ViewHolder.get(convertView, R.id.jiaobiao);
        RelativeLayout Relative_bg = (RelativeLayout) ViewHolder.get(convertView, R.id.relative_bg);

        // The first chain styles the usable types and the second styles the ruled-out ones; since
        // each type is a single value, at most one branch across both chains runs.
        if (type == XIANJINQUAN) {
            MyLog.i("JM", "红包：" + XIANJINQUAN);
            Relative_bg.setBackgroundResource(R.mipmap.redpacketbg);
            jiaobiao.setImageResource(R.mipmap.redpacket);
            qian.setVisibility(View.VISIBLE);
            day.setText("");
        } else if (type == JIAXIJUAN) {
            Relative_bg.setBackgroundResource(R.mipmap.jiaxiquanx);
            jiaobiao.setImageResource(R.mipmap.jiaxij);
            baifen.setVisibility(View.VISIBLE);
            // Both forms of the interest coupon show the JXTS day count in brackets, while the
            // other types clear the day text.
            day.setText("(" + getList().get(position).getJXTS() + "天)");
        } else if (type == XIANJINREDP) {
            Relative_bg.setBackgroundResource(R.mipmap.xianjinquanx);
            jiaobiao.setImageResource(R.mipmap.xianjin_redp);
            qian.setVisibility(View.VISIBLE);
            day.setText("");
        }
        if (type == YIXIANJINQUAN) {
            MyLog.i("JM", "已使用的红包：" + YIXIANJINQUAN);
            Relative_bg.setBackgroundResource(R.mipmap.yishiyongx);
            jiaobiao.setImageResource(R.mipmap.redpacketn);
            qian.setVisibility(View.VISIBLE);
            day.setText("");
        } else if (type == YIJIAXIJUAN) {
            Relative_bg.setBackgroundResource(R.mipmap.yishiyongx);
            jiaobiao.setImageResource(R.mipmap.jiaxijy);
            baifen.setVisibility(View.VISIBLE);
            day.setText("(" + getList().get(position).getJXTS() + "天)");
        } else if (type == YIXIANJINREDP) {
            Relative_bg.setBackgroundResource(R.mipmap.yishiyongx);
            jiaobiao.setImageResource(R.mipmap.xianjin_redpn);
            qian.setVisibility(View.VISIBLE);
            day.setText("");
        }
        number.setText(CommonUtil.subZeroAndDot(getList().get(position).getMZ()));
        quanhao.setText("¥" + CommonUtil.subZeroAndDot(getList().get(position).getMZ()) + "返现券");
        // Only a usable cash red packet (type 4) gets the fixed no-condition text; every other
        // type shows SYTJ as the minimum single amount.
        if (type == XIANJINREDP) {
            shiyongtiaojian.setText("所有项目可投");
        } else {
            shiyongtiaojian.setText("单笔满" + CommonUtil.subZeroAndDot(getList().get(position).getSYTJ()) + "元可用");
        }
        // A null or empty QTQX clears qitouqx so no text from a recycled row remains.
        String qtqx = getList().get(position).getQTQX();
        if (qtqx != null && !qtqx.equals("")) {
            if (qtqx.equals("0")) {
                qitouqx.setText("无起投期限限制");
            } else {
                qitouqx.setText("起投期限：" + getList().get(position).getQTQX() + "个月");
            }
        } else {
            qitouqx.setText("");
        }
        // KTXMZ values 1 and 2 each set a fixed label, and the two checks cannot both match;
        // getKTXMZ must be non-null because equals is called on it.
        if (getList().get(position).getKTXMZ().equals("1")) {
            KTXMZ.setText("所有项目可投");
        }
        if (getList().get(position).getKTXMZ().equals("2")) {
            KTXMZ.setText("仅限标示“券”字样的标");
        }
        // The first 10 characters of KSRQ and JZRQ form the validity range, so both values must be
        // at least 10 characters long.
        shijian.setText(getList().get(position).getKSRQ().substring(0, 10) + "至" + getList().get(position).getJZRQ().substring(0, 10) + "有效");

        if (mPosition == position) {//如果点击的position和当前position相等，则变背景图。
            MyLog.i("JM", "mPosition:" + mPosition + "  &&&^^^^&&& position:" + position);

            // Types 2 and 3 show the disabled button even at mPosition, while every other type at
            // mPosition shows the selected label.
            if (type == YIJIAXIJUAN || type == YIXIANJINQUAN) {//不可用的现金券或加息券
                MyLog.i("JM", "自动匹配：");
                choose.setBackgroundResource(R.drawable.btn_bg_redenvelope2);
                choose.setTextColor(mContext.getResources().getColor(R.color.CCD8DC));
                choose.setText("不可选择");
            } else {
                //点亮图标
                MyLog.i("JM", "点亮图标 ++  自动匹配");
                choose.setText("已选择");
                choose.setTextColor(mContext.getResources().getColor(R.color.E7383D));
                choose.setBackgroundResource(R.drawable.btn_bg_orange);
            }
        } else {//不相等，都是默认的背景图了。
            // On rows that are not selected, types 2 and 3 show the disabled button and all other
            // types show the default choose label.
            if (YIXIANJINQUAN == type || YIJIAXIJUAN == type)//如果是现金券已使用红包
            {
                choose.setBackgroundResource(R.drawable.btn_bg_redenvelope2);
                choose.setTextColor(mContext.getResources().getColor(R.color.CCD8DC));
                choose.setText("不可选择");
            } else {
                MyLog.i("JM", "变成默认图标");
                MyLog.i("JM", "mPosition:" + mPosition + "  *$$$$$$$$%%%%%%%%* position:" + position);
                choose.setText("立即选择");
                choose.setTextColor(mContext.getResources().getColor(R.color.E7383D));
                choose.setBackgroundResource(R.drawable.btn_bg_orange);
            }
        }
        return convertView;
    }

    /**
     * 点击状态
     *
     * @param position 点击的Item position;
     */
    public void clickId(int position, Boolean AUTO) {
        // Clears with -1 (couponId is reset too); otherwise selects a usable coupon, and
        // clicks on types 2 and 3 change nothing and trigger no refresh.
        if (position == -1) {//则不选
            mPosition = position;
            couponId = "";
            notifyDataSetChanged();
            MyLog.i("JM", "111111111111");
        } else {//选择使用按钮
            //只判断现金券和加息券是否不可用
            if (getItemViewType(position) == YIJIAXIJUAN || getItemViewType(position) == YIXIANJINQUAN) {
                //如果是不可用的现金券或加息券，则不可选择。
                MyLog.i("JM", "22222222222");
            } else {
                // A true AUTO keeps an already selected position selected, while a manual repeat
                // click clears it; e.g. with mPosition 2, clickId(2, false) sets -1 and clickId(2,
                // true) keeps 2. AUTO must be non-null because it is unboxed.
                if (mPosition == position && !AUTO) {//再次点击已选中项，则取消选择
                    mPosition = -1;
                    MyLog.i("JM", "33333333333");
                } else {//如果点击状态不一致，则选择Position为mPositon，其他返回默认图
                    MyLog.i("JM", "4444444444");
                    mPosition = position;
                }
                // Reset to empty when the click has just cleared the selection.
                couponId = mPosition == -1 ? "" : getList().get(position).getYHQ_ID();
                // The refresh redraws every visible row, so the old selection loses its mark and
                // the new one gains it.
                notifyDataSetChanged();
            }
        }
    }

}
