/*
 * Shows an investor's records as rows of one item layout, drawing each row from one of three
 * lists. The choice rests on recordType and, only when recordType is "1", on the screening string
 * set by setScreening. getCount, getItem, getItemViewType and getView must all pick the same list
 * for a given state, so a position always indexes the list being shown. getItemViewType gives each
 * row one of four types. getView sets the type-specific labels, icons and hidden columns only when
 * it inflates a new row, then fills the text fields on every call. Rows are recycled through a
 * ViewHolder kept as the view's tag.
 */
package com.quaretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.CanBeSelledCreditRightsListInfo;
import com.quaretor.modal.InvestmentRecordInfo;
import com.quaretor.modal.SellingCreditRightsListInfo;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.MyLog;

import java.util.List;

/**
 * Stores the three lists it is given as references, so outside changes to them show up here. It
 * reads only the list that the current recordType and screening select.
 */
public class InvestmentRecordAdapter extends BaseAdapter {
    private Context context;

    private List<InvestmentRecordInfo.BodyEntity.PageDataEntity.DataEntity> investments;
    private List<SellingCreditRightsListInfo.BodyEntity.DataEntity> sellingRights; // 出售中的债权数据
    private List<CanBeSelledCreditRightsListInfo.BodyEntity.DataEntity> canBeSoldRights; //可转让的债权数据
    /**
     * Compared against "8080", "1", "2" and "3". getCount and getItem compare from the literal
     * side, but getView calls recordType.equals, so it must be non-null by the time rows are
     * bound.
     */
    public String recordType;

    /**
     * 回款中
     */
    public static final int MOREN = 0;
    /**
     * 受让的项目
     */
    public static final int ZHUAN = 1;
    /**
     * 可转让
     */
    public static final int ZHUANRANG = 2;
    /**
     * 转让中
     */
    public static final int ZHUANRANGZHONG = 3;
    private LayoutInflater inflater;
    /**
     * Only the exact value "关闭" switches recordType "1" over to canBeSoldRights. The default "转让",
     * or any other value, keeps that record type on investments.
     */
    private String screening="转让";

    /**
     * The parameter order (investments, transferable, selling, type) differs from the order of the
     * field assignments below, so callers must pass the lists in parameter order.
     */
    public InvestmentRecordAdapter(Context context, List<InvestmentRecordInfo.BodyEntity.PageDataEntity.DataEntity> investments,
                                   List<CanBeSelledCreditRightsListInfo.BodyEntity.DataEntity> rightsList, List<SellingCreditRightsListInfo.BodyEntity.DataEntity> sellingCreditRightsList, String recordType) {
        this.context = context;
        sellingRights = sellingCreditRightsList;
        this.investments = investments;
        canBeSoldRights = rightsList;
        this.recordType = recordType;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Example: recordType "1" with screening "关闭" counts canBeSoldRights, while "1" with any
        // other screening counts investments. "8080" counts sellingRights whatever screening is,
        // and "2", "3" or any other value counts investments.
        if ("8080".equals(recordType)) {
            return sellingRights.size();
        } else if ("1".equals(recordType)) {
            if ("关闭".equals(screening)) {
                return canBeSoldRights.size();
            } else {
                return investments.size();
            }
        } else {
            return investments.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Mirrors the branches of getCount, so a position valid for the count is valid here.
        if ("8080".equals(recordType)) {
            return sellingRights.get(position);
        } else if ("1".equals(recordType)) {
            if ("关闭".equals(screening)) {
                return canBeSoldRights.get(position);
            } else {
                return investments.get(position);
            }
        } else {
            return investments.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay attached to a record when the list
        // changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay at least one more than the largest constant (ZHUANRANGZHONG = 3), because
        // ListView keeps a separate recycle pool per type in [0, count).
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // For recordType "1", screening decides the type: "关闭" makes every row ZHUANRANG.
        // Otherwise a row is ZHUAN only when its two investor ids compare unequal, and falls
        // through to MOREN when they match.
        if ("1".equals(recordType)) {
            // 受让的项目
            if ("关闭".equals(screening)) {
                return ZHUANRANG;
            } else {
                if (investments.get(position).getTZR_ID() != investments.get(position).getSYGTZR_ID()) {
                    return ZHUAN;
                }
            }
        }
        // Reached for every recordType other than "1", and for "1" rows whose ids match. Only
        // "8080" gives ZHUANRANGZHONG; everything else ends as MOREN.
        if ("8080".equals(recordType)) {
            // 转让中
            return ZHUANRANGZHONG;
        }
        return MOREN;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvestmentRecordInfo.BodyEntity.PageDataEntity.DataEntity investmentInfo;
        int type = getItemViewType(position);
        ViewHolder mHolder;
        // The per-type setup below runs only at inflation. It stays correct because ListView hands
        // back a recycled view only to a row of the same view type.
        if (convertView == null) {
            mHolder = new ViewHolder();
            // Inflated with a null parent, so layout params from the item's root are not applied
            // against the list.
            convertView = inflater.inflate(R.layout.investment_record_item, null);
            mHolder.title = (TextView) convertView.findViewById(R.id.title);
            mHolder.iv_next = (ImageView) convertView.findViewById(R.id.iv_next);
            mHolder.investAmount = (TextView) convertView.findViewById(R.id.investAmount);
            mHolder.annualInterestRate = (TextView) convertView.findViewById(R.id.annualInterestRate);
            mHolder.toBeCollectedInterest = (TextView) convertView.findViewById(R.id.toBeCollectedInterest);
            mHolder.one = (TextView) convertView.findViewById(R.id.one);
            mHolder.four = (TextView) convertView.findViewById(R.id.four);
            mHolder.three = (TextView) convertView.findViewById(R.id.three);
            mHolder.iv_tzjl_stjx = (ImageView) convertView.findViewById(R.id.iv_tzjl_stjx);
            mHolder.rl_jxjb = (RelativeLayout) convertView.findViewById(R.id.rl_jxjb);
            mHolder.tv_jxll = (TextView) convertView.findViewById(R.id.tv_jxll);
            // imageZhuan is looked up only for ZHUAN rows and stays null in holders of other
            // types.
            if (type == ZHUAN) {
                mHolder.imageZhuan = (ImageView) convertView.findViewById(R.id.imageZhuan);
                mHolder.imageZhuan.setVisibility(View.VISIBLE);
            }

            // Transferable rows hide the fourth label and the date or income column, and show the
            // transfer icon instead.
            if (type == ZHUANRANG) {
                mHolder.image_zhuanrang = (ImageView) convertView.findViewById(R.id.image_zhuanrang);
                mHolder.four.setVisibility(View.GONE);
                mHolder.toBeCollectedInterest.setVisibility(View.GONE);
                mHolder.image_zhuanrang.setVisibility(View.VISIBLE);
            }

            // Rows on sale reuse the transfer icon slot with the chehui image and relabel two
            // columns for fee and principal. The fee value itself is written into
            // annualInterestRate during binding.
            if (type == ZHUANRANGZHONG) {
                mHolder.image_zhuanrang = (ImageView) convertView.findViewById(R.id.image_zhuanrang);
                mHolder.image_zhuanrang.setImageResource(R.mipmap.chehui);
                mHolder.three.setText("费用");
                mHolder.one.setText("待收本金");
                mHolder.four.setVisibility(View.GONE);
                mHolder.toBeCollectedInterest.setVisibility(View.GONE);
                mHolder.image_zhuanrang.setVisibility(View.VISIBLE);
            }
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // For recordType "1", ZHUAN and MOREN rows are filled from investments on every bind, so
        // recycled rows never keep old data.
        if (recordType.equals("1")) {
            if (type != ZHUANRANG) {
                investmentInfo = investments.get(position);
                mHolder.four.setText("出借时间");
                // getTBSJ must return at least 10 characters, and its first 10 are shown.
                mHolder.toBeCollectedInterest.setText(investmentInfo.getTBSJ().substring(0, 10));
                mHolder.title.setText(investmentInfo.getJKBT());
                mHolder.iv_next.setVisibility(View.VISIBLE);
                //加息券ID
                String jxq_id = investmentInfo.getJXQ_ID();
                //加息利率
                String jxll = investmentInfo.getJXLL();
                MyLog.i("JM", "回款中----" + "首投加息ID：" + jxq_id + "   &&&&&  " + "加息利率：" + jxll);
                // Three outcomes. No coupon id and no extra rate: the badge is hidden and the base
                // rate is shown alone. No coupon id but an extra rate, for example jxll "1.5": the
                // badge reads "+1.5%" and the rate reads the base rate followed by "%+1.5%". A
                // coupon id: the badge is hidden and the iv_tzjl_stjx icon is shown beside the
                // base rate.
                if (jxq_id == null || jxq_id.equals("")) {//是否使用加息券
                    mHolder.iv_tzjl_stjx.setVisibility(View.GONE);
                    if (jxll == null || jxll.equals("")) {//判断加息利率字段是否为空
                        MyLog.i("JM", "回款中----" + "加息券id为空 进入加息利率为空的判断");
                        mHolder.rl_jxjb.setVisibility(View.GONE);
                        mHolder.annualInterestRate.setText(CommonUtil.DFTwoPont2(investmentInfo.getNHLL()) + "%");
                    } else {
                        MyLog.i("JM", "回款中----" + "加息券id为空 进入加息利率   不  为空的判断");
                        mHolder.rl_jxjb.setVisibility(View.VISIBLE);
                        mHolder.rl_jxjb.setBackgroundResource(R.mipmap.jxjb);
                        mHolder.tv_jxll.setText("+" + jxll + "%");
                        mHolder.annualInterestRate.setText(CommonUtil.DFTwoPont2(investmentInfo.getNHLL()) + "%" + "+" + jxll + "%");
                    }
                } else {
                    MyLog.i("JM", "回款中----" + "加息券id不为空");
                    mHolder.rl_jxjb.setVisibility(View.GONE);
                    mHolder.annualInterestRate.setText(CommonUtil.DFTwoPont2(investmentInfo.getNHLL()) + "%");
                    mHolder.iv_tzjl_stjx.setVisibility(View.VISIBLE);
                }
                mHolder.investAmount.setText(investmentInfo.getJCJE());
            }
        }

        // Only recordType "8080" produces this type, so sellingRights is indexed with the same
        // position that getCount sized. getCost must parse with Double.valueOf, and the parsed
        // value is formatted into the rate column.
        if (type == ZHUANRANGZHONG) {
            SellingCreditRightsListInfo.BodyEntity.DataEntity sellingCreditRightInfo = sellingRights.get(position);
            mHolder.investAmount.setText(sellingCreditRightInfo.getJYHSBJ());
            mHolder.title.setText(sellingCreditRightInfo.getJKBT());
            mHolder.annualInterestRate.setText(CommonUtil.DFTwoPont(Double.valueOf(sellingCreditRightInfo.getCost())));
        }

        // Transferable rows use the loan's own title and rate, passing the rate through
        // subZeroAndDot before the "%" is added.
        if (recordType.equals("1")) {
            if (type == ZHUANRANG) {
                CanBeSelledCreditRightsListInfo.BodyEntity.DataEntity canBeSelledCreditRightInfo = canBeSoldRights.get(position);
                mHolder.investAmount.setText(canBeSelledCreditRightInfo.getJCJE());
                mHolder.title.setText(canBeSelledCreditRightInfo.getLoanTitle());
                mHolder.annualInterestRate.setText(CommonUtil.subZeroAndDot(canBeSelledCreditRightInfo.getLoanAnnualInterestRate()) + "%");

            }
        }

        // Same binding and rate logic as the recordType "1" branch, except that iv_next visibility
        // is left as the layout sets it.
        if (recordType.equals("2")) {
            investmentInfo = investments.get(position);
            mHolder.four.setText("出借时间");
            mHolder.toBeCollectedInterest.setText(investmentInfo.getTBSJ().substring(0, 10));
            mHolder.title.setText(investmentInfo.getJKBT());
            //加息券ID
            String jxq_id = investmentInfo.getJXQ_ID();
            //加息利率
            String jxll = investmentInfo.getJXLL();
            MyLog.i("JM", "筹款----" + "首投加息ID：" + jxq_id + "   &&&&&  " + "加息利率：" + jxll);
            if (jxq_id == null || jxq_id.equals("")) {//是否使用加息券
                mHolder.iv_tzjl_stjx.setVisibility(View.GONE);
                if (jxll == null || jxll.equals("")) {//判断加息利率字段是否为空
                    MyLog.i("JM", "筹款----" + "加息券id为空 进入加息利率为空的判断");
                    mHolder.rl_jxjb.setVisibility(View.GONE);
                    mHolder.annualInterestRate.setText(CommonUtil.DFTwoPont2(investmentInfo.getNHLL()) + "%");
                } else {
                    MyLog.i("JM", "筹款----" + "加息券id为空 进入加息利率   不  为空的判断");
                    mHolder.rl_jxjb.setVisibility(View.VISIBLE);
                    mHolder.rl_jxjb.setBackgroundResource(R.mipmap.jxjb);
                    mHolder.tv_jxll.setText("+" + jxll + "%");
                    mHolder.annualInterestRate.setText(CommonUtil.DFTwoPont2(investmentInfo.getNHLL()) + "%" + "+" + jxll + "%");
                }
            } else {
                MyLog.i("JM", "筹款----" + "加息券id不为空");
                mHolder.rl_jxjb.setVisibility(View.GONE);
                mHolder.annualInterestRate.setText(CommonUtil.DFTwoPont2(investmentInfo.getNHLL()) + "%");
                mHolder.iv_tzjl_stjx.setVisibility(View.VISIBLE);
            }
            mHolder.investAmount.setText(investmentInfo.getJCJE());
        }

        // Completed records show net income in the fourth column in place of the lending date.
        if (recordType.equals("3")) {
            investmentInfo = investments.get(position);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mHolder.four.setText("净收益(元)");
            // Both "0" and an empty string display as "0.00". Any other value is shown exactly as
            // the server sent it.
            if (investmentInfo.getJsy().equals("0") || investmentInfo.getJsy().equals("")) {
                mHolder.toBeCollectedInterest.setText("0.00");
            } else {
                mHolder.toBeCollectedInterest.setText(investmentInfo.getJsy());
            }
            mHolder.toBeCollectedInterest.setTextColor(context.getResources().getColor(R.color.E7383D));
            mHolder.title.setText(investmentInfo.getJKBT());
            MyLog.i("JM","标题investment.getJKBT()："+investmentInfo.getJKBT());
            //加息券ID
            String jxq_id = investmentInfo.getJXQ_ID();
            //加息利率
            String jxll = investmentInfo.getJXLL();
            MyLog.i("JM", "已完成----" + "首投加息ID：" + jxq_id + "   &&&&&  " + "加息利率：" + jxll);
            if (jxq_id == null || jxq_id.equals("")) {//是否使用加息券
                mHolder.iv_tzjl_stjx.setVisibility(View.GONE);
                if (jxll == null || jxll.equals("")) {//判断加息利率字段是否为空
                    MyLog.i("JM", "已完成----" + "加息券id为空 进入加息利率为空的判断");
                    mHolder.rl_jxjb.setVisibility(View.GONE);
                    mHolder.annualInterestRate.setText(CommonUtil.DFTwoPont2(investmentInfo.getNHLL()) + "%");
                } else {
                    MyLog.i("JM", "已完成----" + "加息券id为空 进入加息利率   不  为空的判断");
                    mHolder.rl_jxjb.setVisibility(View.VISIBLE);
                    mHolder.rl_jxjb.setBackgroundResource(R.mipmap.jxjb);
                    mHolder.tv_jxll.setText("+" + jxll + "%");
                    mHolder.annualInterestRate.setText(CommonUtil.DFTwoPont2(investmentInfo.getNHLL()) + "%" + "+" + jxll + "%");
                }
            } else {
                MyLog.i("JM", "已完成----" + "加息券id不为空");
                mHolder.rl_jxjb.setVisibility(View.GONE);
                mHolder.annualInterestRate.setText(CommonUtil.DFTwoPont2(investmentInfo.getNHLL()) + "%");
                mHolder.iv_tzjl_stjx.setVisibility(View.VISIBLE);
            }
            mHolder.investAmount.setText(investmentInfo.getJCJE());
        }
        return convertView;
    }

    /**
     * Only stores the value. The list has to be told its data changed afterwards so that getCount,
     * getItemViewType and the bound rows all switch lists together.
     */
    public void setScreening(String screening) {
        this.screening = screening;
    }

    /**
     * Caches the views looked up at inflation. image_zhuanrang is set only for ZHUANRANG and
     * ZHUANRANGZHONG holders.
     */
    public class ViewHolder {
        public TextView title;
        public TextView investAmount;
        public TextView annualInterestRate;
        public TextView toBeCollectedInterest;
        public ImageView iv_next;
        public TextView one;
        public TextView four;
        public RelativeLayout rl_jxjb;//加息标签布局
        public TextView tv_jxll;//加息标签
        public ImageView imageZhuan;
        public ImageView iv_tzjl_stjx;
        public ImageView image_zhuanrang;
        public TextView three;
    }

}
