/*
 * Lists a user's coupons (cash coupons, rate-boost coupons and cash red packets) for one tab
 * chosen by recordType: unused, used or expired. It also lets an unused red packet be turned into
 * cash. getItemViewType turns the tab string and each row's YHQLB category into one of nine
 * view-type codes, and bindView uses that code to set the background, badge, button text and click
 * action on the one shared jiaxiquan_item layout. A red-packet tap checks the depository account
 * and the bound card, then calls RequestData with this adapter as listener. After a successful
 * conversion, onSuccess requests the coupon list again and refills XTdatas in place; the progress
 * dialog created in bindView is dismissed by these callbacks.
 */
package com.quaretor.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.activity.Entrance.OpenAccountActivity;
import com.quaretor.activity.HomeActivity;
import com.quaretor.adapter.base.BaseListAdapter;
import com.quaretor.adapter.base.ViewHolder;
import com.quaretor.modal.AllcouponListInfo;
import com.quaretor.modal.UerVerifyInfo;
import com.quaretor.modal.UserInfo;
import com.quaretor.modal.XianjinRedPacketInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.ActivityManager;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.MyLog;
import com.quaretor.view.MyDialog0918;
import com.quaretor.view.MyDialog2;

import java.util.List;

public class JiaxiquanAdapter extends BaseListAdapter<AllcouponListInfo.BodyEntity.PageDataEntity.DataEntity> implements RequestListener {
    /**
     * View-type codes returned by getItemViewType: 0, 1 and 4 belong to the unused tab, 2, 3 and 5
     * to the used tab, and 6, 7 and 8 to the expired tab. All of them stay below the count of 9
     * that getViewTypeCount reports.
     */
    public static int XIANJINQUAN = 0; // 可使用 现金券
    public static int JIAXIJUAN = 1;  //可使用 加息券
    public static int XIANJINREDP = 4;  //可使用现金红包
    public static int YIXIANJINQUAN = 2; //已使用 现金券
    public static int YIJIAXIJUAN = 3;  //已使用 加息券
    public static int YIXIANJINREDP = 5; //已使用 现金红包
    public static int GQXIANJINQUAN = 6; //过期 现金券
    public static int GQJIAXIJUAN = 7;  //过期 加息券
    public static int GQXIANJINREDP = 8;//过期 现金红包
    /**
     * Holds the list reference given to the constructor; getItemViewType and bindView read rows
     * from it, and onSuccess clears and refills it in place before calling notifyDataSetChanged.
     */
    public List<AllcouponListInfo.BodyEntity.PageDataEntity.DataEntity> XTdatas;
    public final Context mContext;
    /**
     * Compared against "未使用", "已使用" and "已过期"; any other value makes getItemViewType fall back to
     * XIANJINQUAN, and bindView then takes its unused-tab branches.
     */
    String recordType;
    private ZXCallBack callBack;
    private ProgressDialog progressDialog;
    /**
     * Starts at -1 until clickId stores a position.
     */
    public int mPosition = -1;
    /**
     * A red-packet conversion is requested only when this is non-null and its SFMRTX equals "1";
     * otherwise the bind-card prompt is shown.
     */
    public UerVerifyInfo.BodyEntity.BankcardBindEntity mBindingCard;
    public JiaxiquanAdapter(Context Context, List<AllcouponListInfo.BodyEntity.PageDataEntity.DataEntity> onetraderecordinfo, String recordtype, UerVerifyInfo.BodyEntity.BankcardBindEntity bindingCard) {
        super(Context, onetraderecordinfo);
        this.XTdatas = onetraderecordinfo;
        this.recordType = recordtype;
        mContext = Context;
        mBindingCard = bindingCard;
    }

    @Override
    public int getViewTypeCount() {
        // One more than the highest code (8), so each code from getItemViewType is a valid index
        // below this count.
        return 9;
    }

    @Override
    public int getItemViewType(int position) {
        // The tab picks the group of codes and YHQLB ("1", "2" or "3") picks the kind within it.
        // For example, tab "已使用" with YHQLB "2" returns YIJIAXIJUAN, which is 3.
        if (recordType.equalsIgnoreCase("未使用")) {
            if (XTdatas.get(position).getYHQLB().equalsIgnoreCase("1")) {
                return XIANJINQUAN;
            }
            if (XTdatas.get(position).getYHQLB().equalsIgnoreCase("2")) {
                return JIAXIJUAN;
            }
            if (XTdatas.get(position).getYHQLB().equalsIgnoreCase("3")) {
                return XIANJINREDP;
            }
        }
        if (recordType.equalsIgnoreCase("已使用")) {
            if (XTdatas.get(position).getYHQLB().equalsIgnoreCase("1")) {
                return YIXIANJINQUAN;
            }
            if (XTdatas.get(position).getYHQLB().equalsIgnoreCase("2")) {
                return YIJIAXIJUAN;
            }
            if (XTdatas.get(position).getYHQLB().equalsIgnoreCase("3")) {
                return YIXIANJINREDP;
            }
        }
        if (recordType.equalsIgnoreCase("已过期")) {
            if (XTdatas.get(position).getYHQLB().equalsIgnoreCase("1")) {
                return GQXIANJINQUAN;
            }
            if (XTdatas.get(position).getYHQLB().equalsIgnoreCase("2")) {
                return GQJIAXIJUAN;
            }
            if (XTdatas.get(position).getYHQLB().equalsIgnoreCase("3")) {
                return GQXIANJINREDP;
            }
        }
        // Reached for an unknown tab or YHQLB value, so such a row is drawn as an unused cash
        // coupon.
        return XIANJINQUAN;
    }

    //回调进入app绑卡
    public interface ZXCallBack {
        /**
         * Called by WarmtipDialog when the user confirms going to bind a card.
         */
        void startBindCard();
    }

    /**
     * Must be set before WarmtipDialog's confirm button is pressed, because callBack is called
     * there without a null check.
     */
    public void setCallBackListener(ZXCallBack zxCallBack) {
        callBack = zxCallBack;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        // The dialog is created on the first bind and reused afterwards, so onSuccess dismisses
        // the same dialog that was shown.
        if (progressDialog == null) progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("正在转现中,请稍等~~~");
        // Computed once per bind; both if-chains below and the later tab branches key on this
        // code.
        final int type = getItemViewType(position);
        // Every type shares this layout, so each branch below reconfigures a possibly recycled row
        // instead of inflating a different layout.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.jiaxiquan_item, null);
        }
        LinearLayout layout = ViewHolder.get(convertView, R.id.details);
        final TextView qian = ViewHolder.get(convertView, R.id.qian);
        final TextView number = ViewHolder.get(convertView, R.id.number);
        final TextView baifen = ViewHolder.get(convertView, R.id.baifen);
        TextView day = ViewHolder.get(convertView, R.id.day);
        TextView laiyuan = ViewHolder.get(convertView, R.id.laiyuan);
        TextView quanhao = ViewHolder.get(convertView, R.id.quanhao);
        TextView shiyongtiaojian = ViewHolder.get(convertView, R.id.shiyongtiaojian);//使用条件 满xxx可用
        TextView btn_zx = ViewHolder.get(convertView, R.id.btn_zx);//按钮 立即投资 转余额 已过期
        TextView tv_qtqx = ViewHolder.get(convertView, R.id.tv_qtqx); //起投期限
        TextView tv_xjhb = ViewHolder.get(convertView, R.id.tv_xjhb);//现金红包，需转化成余额转化中，转化成功，转化失败
        TextView tv_sfdjsy = ViewHolder.get(convertView, R.id.tv_sfdjsy);//是否叠加使用
        TextView KTXMZ = ViewHolder.get(convertView, R.id.KTXMZ); //可投限制
        TextView shijian = ViewHolder.get(convertView, R.id.shijian);//时间
        TextView guizemiaoshu = ViewHolder.get(convertView, R.id.guizemiaoshu);
        ImageView jiaobiao = ViewHolder.get(convertView, R.id.jiaobiao);//角标
        RelativeLayout Relative_bg = ViewHolder.get(convertView, R.id.Relative_bg);//可用背景
        // Shared by unused cash and rate-boost coupons. It looks up the registered HomeActivity,
        // checks its invest radio button, then closes the activity whose class name matches this
        // adapter's context.
        View.OnClickListener goInvest = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity homeActivity = (HomeActivity) ActivityManager.getInstance().getActivity("HomeActivity");
                homeActivity.rb_invest.setChecked(true);//投资/转让 单选键选中投资
                ActivityManager.getInstance().closeActivity(mContext.getClass().getSimpleName());
            }
        };
        // This chain covers the three unused-tab types and attaches the button listeners; the next
        // chain covers used and expired types, which get no listener here.
        if (type == XIANJINQUAN) { //可使用现金券
            Relative_bg.setBackgroundResource(R.mipmap.redpacketbg);
            jiaobiao.setImageResource(R.mipmap.redpacket);
            qian.setVisibility(View.VISIBLE);
            day.setText(""); //加息期限没有
            btn_zx.setOnClickListener(goInvest);
        } else if (type == JIAXIJUAN) {      //可使用加息券
            Relative_bg.setBackgroundResource(R.mipmap.jiaxiquanx);
            jiaobiao.setImageResource(R.mipmap.jiaxij);
            baifen.setVisibility(View.VISIBLE);
            day.setText("(" + XTdatas.get(position).getJXTS() + "天)");
            btn_zx.setOnClickListener(goInvest);
        } else if (type == XIANJINREDP) { //可使用现金红包--点击转余额
            Relative_bg.setBackgroundResource(R.mipmap.xianjinquanx);
            jiaobiao.setImageResource(R.mipmap.xianjin_redp);
            btn_zx.setText("转为现金");
            btn_zx.setBackgroundResource(R.drawable.btn_bg_orange);
            qian.setVisibility(View.VISIBLE);
            btn_zx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyLog.e("JM", "JiaxiquanAdapter中的position  ：" + position);
                    UserInfo userInfo = UserInfo.getInstance();
                    // A false SFKTDSF leads to the account-opening dialog first; the bound card is
                    // checked only once the account exists.
                    if (!userInfo.getSFKTDSF()) {//1、2：已开通ump账户
                        paymentOpening();
                    } else {
                        // 银行卡是否绑定,默认弹框,直到绑卡成功，弹框才消失
                        if (mBindingCard != null && mBindingCard.getSFMRTX().equals("1")) {
                            // Shown before the request; onSuccess or onError for xianjinRedPacket
                            // dismisses it.
                            progressDialog.show();
                            // Sends this row's coupon number QH; the reply comes back to this
                            // adapter's onSuccess or onError as
                            // RequestData.Action.xianjinRedPacket.
                            RequestData.getxianjinRedPacket(mContext, XTdatas.get(position).getQH(), JiaxiquanAdapter.this); //现金红包转现金
                        } else {
                            WarmtipDialog();
                        }
                    }
                }
            });
            day.setText("");
        }

        if (type == YIXIANJINQUAN) {    //已使用现金券
            Relative_bg.setBackgroundResource(R.mipmap.yishiyongx);
            jiaobiao.setImageResource(R.mipmap.redpacketn);
            qian.setVisibility(View.VISIBLE);
            day.setText("");
        } else if (type == YIJIAXIJUAN) { // 已使用加息券
            Relative_bg.setBackgroundResource(R.mipmap.yishiyongx);
            jiaobiao.setImageResource(R.mipmap.jiaxijy);
            baifen.setVisibility(View.VISIBLE);
            day.setText("(" + XTdatas.get(position).getJXTS() + "天)");
        } else if (type == YIXIANJINREDP) {//--已使用现金红包
            Relative_bg.setBackgroundResource(R.mipmap.yishiyongx);
            jiaobiao.setImageResource(R.mipmap.xianjin_redpn);
            qian.setVisibility(View.VISIBLE);
            day.setText("");
        } else if (type == GQJIAXIJUAN) {//--已过期加息券
            Relative_bg.setBackgroundResource(R.mipmap.yishiyongx);
            // Expired types hide the corner badge instead of swapping its image.
            jiaobiao.setVisibility(View.GONE);
            baifen.setVisibility(View.VISIBLE);
            day.setText("(" + XTdatas.get(position).getJXTS() + "天)");
        } else if (type == GQXIANJINREDP || type == GQXIANJINQUAN) {//--已过期现金券、现金红包
            Relative_bg.setBackgroundResource(R.mipmap.yishiyongx);
            jiaobiao.setVisibility(View.GONE);
            qian.setVisibility(View.VISIBLE);
            day.setText("");
        }
        // Amount, source text and coupon number are set for every type; the cash-coupon branch
        // further down overwrites the coupon number line.
        number.setText(CommonUtil.subZeroAndDot(XTdatas.get(position).getMZ())); //金额
        laiyuan.setText(XTdatas.get(position).getHDMC()); //来源
        quanhao.setText("奖券编号:" + XTdatas.get(position).getQH()); //券号
        //起投期限从已使用现金券复制过来  前提是加息券 是否叠加使用从已使用复制
        if (recordType.equals("已使用") || type == XIANJINREDP) {
            tv_qtqx.setVisibility(View.GONE);
            tv_sfdjsy.setVisibility(View.GONE);
        } else {
            String mQtqx = XTdatas.get(position).getQTQX();
            // For example, QTQX "" hides the line, "0" shows the no-limit text, and "3" shows
            // 起投期限：3个月.
            if (mQtqx == null || mQtqx.equals("")) {
                tv_qtqx.setVisibility(View.GONE);
            } else {
                tv_qtqx.setVisibility(View.VISIBLE);
                if (mQtqx == null || mQtqx.equals("0")) {
                    tv_qtqx.setText("无起投期限限制");
                } else {
                    tv_qtqx.setText("起投期限：" + mQtqx + "个月");
                }
            }
            tv_sfdjsy.setVisibility(View.GONE);
        }
        if (recordType.equalsIgnoreCase("已使用")) {
            // Used rows, unused red packets and expired red packets use a smaller coupon number
            // font.
            quanhao.setTextSize(11);
            MyLog.e("JM", "红包已使用时间字段：" + XTdatas.get(position).getSYRQ() + ":");
            // An empty SYRQ leaves shijian unchanged. Otherwise SYRQ must hold at least ten
            // characters, and its first ten are shown before 使用.
            if (!(XTdatas.get(position).getSYRQ().length() == 0)) {
                shijian.setText(XTdatas.get(position).getSYRQ().substring(0, 10) + "使用");
            }
            KTXMZ.setText("出借" + XTdatas.get(position).getJCJE() + "元"); //加息券的可投项目最小值字段对应 红包的【出借金额】
            tv_sfdjsy.setText(XTdatas.get(position).getBMC()); //加息券的叠加使用？字段对应红包的 【标描述】
            // Unlike the other tabs, the used tab shows this line, filled with BMC.
            tv_sfdjsy.setVisibility(View.VISIBLE);
            shiyongtiaojian.setVisibility(View.GONE);
            btn_zx.setTextColor(mContext.getResources().getColor(R.color.CCD8DC));
            btn_zx.setText("已使用");
            btn_zx.setVisibility(View.VISIBLE);
            // On the used tab, only used red packets show the tv_xjhb status line.
            if (YIXIANJINREDP == type) {
                tv_xjhb.setVisibility(View.VISIBLE);
            }
        } else {
            // KTXMZ "1" and "2" choose the two scope texts; any other value leaves the view's
            // previous text.
            if (XTdatas.get(position).getKTXMZ().equals("1")) {
                KTXMZ.setText("所有项目可投");
            }
            if (XTdatas.get(position).getKTXMZ().equals("2")) {
                KTXMZ.setText("仅限标示“券”字样的标");
            }
            // Unused red packets repeat the orange 转为现金 styling from the first chain, show the
            // tv_xjhb line and hide the usage condition.
            if (type == XIANJINREDP) {
                quanhao.setTextSize(11);
                btn_zx.setVisibility(View.VISIBLE);
                shiyongtiaojian.setVisibility(View.GONE);
                btn_zx.setTextColor(mContext.getResources().getColor(R.color.F6AB00));
                btn_zx.setText("转为现金");
                btn_zx.setBackgroundResource(R.drawable.btn_bg_orange);
                tv_xjhb.setVisibility(View.VISIBLE);
            } else {
                if ("已过期".equals(recordType)) { //已过期
                    btn_zx.setTextColor(mContext.getResources().getColor(R.color.CCD8DC));
                    btn_zx.setText("已过期");
                } else { //未使用
                    btn_zx.setText("立即使用");
                    btn_zx.setBackgroundResource(R.drawable.btn_bg_orange);
                }
                if (GQXIANJINREDP == type) { //过期红包
                    quanhao.setTextSize(11);
                    tv_qtqx.setVisibility(View.GONE);
                    tv_xjhb.setVisibility(View.VISIBLE);
                    shiyongtiaojian.setVisibility(View.GONE);
                } else if (XIANJINQUAN == type || GQXIANJINQUAN == type) {//未使用现金券、已过期现金券
                    quanhao.setText("¥" + CommonUtil.subZeroAndDot(XTdatas.get(position).getMZ()) + "返现券");
                    shiyongtiaojian.setText("单笔出借满" + CommonUtil.subZeroAndDot(XTdatas.get(position).getSYTJ()) + "元可用"); //返现券 只显示使用满XXX可使用即可
                }
                btn_zx.setVisibility(View.VISIBLE);
            }
            // Validity range built from the first ten characters of KSRQ and JZRQ, so both must be
            // at least ten characters long.
            shijian.setText((XTdatas.get(position).getKSRQ()).substring(0, 10) + "至" + (XTdatas.get(position).getJZRQ()).substring(0, 10) + "有效");
        }
        // GZXQ is parsed as HTML, so rule text may carry markup.
        guizemiaoshu.setText(Html.fromHtml(XTdatas.get(position).getGZXQ()));
        // Date text is dark only on the unused tab and grey on the used and expired tabs.
        if (shijian != null) {
            if ("未使用".equalsIgnoreCase(recordType)) {
                shijian.setTextColor(mContext.getResources().getColor(R.color.b2D415E));
            } else {
                shijian.setTextColor(mContext.getResources().getColor(R.color.CBD8DC));
            }
        }
        return convertView;
    }

    /**
     * Non-cancelable prompt to open a depository account. On confirm, a KHFS of "2" only gets a
     * toast, while others open OpenAccountActivity with a title extra and a "from" value of 4.
     */
    public void paymentOpening() {
        String message = "开通银行存管账户,才能转现哦";
        final MyDialog0918 mDialog = new MyDialog0918(mContext, message, "立即开通", R.mipmap.open_account);
        mDialog.show();
        mDialog.setCancelable(false);
        mDialog.setClicklistener(new MyDialog0918.ClickListener() {
            @Override
            public void doConfirm() {
                if (UserInfoService.getKhfs(mContext).equalsIgnoreCase("2")) {
                    ShowToast("企业用户请前往官网开户");
                    mDialog.dismiss();
                } else {
                    Intent intent = new Intent(mContext, OpenAccountActivity.class);
                    intent.putExtra("title", mContext.getString(R.string.open_escrow_account));
                    intent.putExtra("from", 4);
                    mContext.startActivity(intent);
                    mDialog.dismiss();
                }
            }

            @Override
            public void doCancel() {
                mDialog.dismiss();
            }
        });
    }

    //提示去绑银行卡
    public void WarmtipDialog() {
        // Non-cancelable prompt; confirm hands off to callBack and cancel only closes the dialog.
        String message = "您还未绑定银行卡,是否去绑卡?";
        final MyDialog2 mDialog = new MyDialog2(mContext, message, "取消", "去绑卡");
        mDialog.setTitle(mContext.getString(R.string.tips));
        mDialog.show();
        mDialog.setCancelable(false);
        mDialog.setClicklistener(new MyDialog2.ClickListener() {
            @Override
            public void doConfirm() {
                callBack.startBindCard();
                mDialog.dismiss();
            }

            @Override
            public void doCancel() {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Records the tapped position in mPosition and redraws the list.
     */
    public void clickId(int position){
        mPosition = position;
        this.notifyDataSetChanged();
    }

    //回调
    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        // Handles two actions: the conversion result, and the coupon-list reply that a successful
        // conversion requests.
        switch (method) {
            case xianjinRedPacket:
                MyLog.e("JM", " 红包转现成功回调！！");
                // Dismissed before the result code is checked, so the dialog closes for any
                // response that arrives.
                progressDialog.dismiss();
                if (obj != null && obj instanceof XianjinRedPacketInfo) {
                    XianjinRedPacketInfo xianjinRedPacketInfo = (XianjinRedPacketInfo) obj;
                    if (xianjinRedPacketInfo.getBody().getResultcode() == 0) {
                        ShowToast("转现成功!");
                        RequestData.getInstance();
                        // Requests the coupon list with this adapter as listener; the reply
                        // returns here as AllcouponList.
                        RequestData.getAllcouponList(mContext, "1", "20", "1", this); //查询优惠券列表
                        notifyDataSetChanged();
                    } else if (xianjinRedPacketInfo.getBody().getResultcode() == -1) {
                        ShowToast("转现失败,请稍后重试!");
                        notifyDataSetChanged();
                    }
                }
                break;
            case AllcouponList:
                if (obj != null && obj instanceof AllcouponListInfo) {
                    AllcouponListInfo allcouponnfo = (AllcouponListInfo) obj;
                    if (allcouponnfo.getBody().getResultcode() == 0) {
                        List<AllcouponListInfo.BodyEntity.PageDataEntity.DataEntity> allcouponList = allcouponnfo.getBody().getPageData().getData();
                        // A null or empty list clears the rows instead of keeping the old ones.
                        if (allcouponList != null && allcouponList.size() != 0) {
                            XTdatas.clear();
                            XTdatas.addAll(allcouponList);
                            notifyDataSetChanged();
                        } else {
                            XTdatas.clear();
                            notifyDataSetChanged();
                        }
                    } else if (allcouponnfo.getBody().getResultcode() == -1) {
                        ShowToast(allcouponnfo.getBody().getResultinfo());
                    } else if (allcouponnfo.getBody().getResultcode() == -2
                            && allcouponnfo.getBody().getResultinfo() != null && mContext != null) {
                        ShowToast(allcouponnfo.getBody().getResultinfo());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(RequestData.Action method, Object obj) {
        // Only conversion failures are handled; an AllcouponList error leaves the current rows as
        // they are and shows nothing.
        if (method == RequestData.Action.xianjinRedPacket && progressDialog != null) {
            progressDialog.dismiss();
            ShowToast("转现失败,请稍后重试!");
        }
    }

}
