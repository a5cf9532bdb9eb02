/*
 * Fills the rows of a loan list from LoanTopInfo entries. getItemViewType ranks each loan into one
 * of six types from YHZ_ID "3", a non-empty TXY or TXZ, and SFSYYHQ "Y", checked in a fixed order.
 * getView uses that type only when it inflates a new row, to set the can_red badge. On every call
 * it fills the title, rate, amount, term, progress ring and top label from the loan. Each inflated
 * row's views sit in a ViewHolder, stored as the row's tag and appended to viewHolders, and
 * roundProgressBar keeps the progress bar of the row inflated last.
 */
package com.quaretor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.LoanTopInfo;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.MyLog;
import com.quaretor.view.CircleProgressBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页投资列表适配器
 */
public class HomeStarAdapter extends BaseAdapter {

    private final Context context;

    /**
     * Row types 0 to 5. getViewTypeCount returns 6 to cover each of them.
     */
    public static final int MOREN = 0;
    public static final int SHANGYUANYOUHUIQUAN = 1;
    public static final int SHANGYUAN = 2;
    public static final int TIEXI = 3;
    public static final int TIEXIYOUHUIQUAN = 4;
    public static final int YOUHUIQUAN = 5;

    private LayoutInflater inflater;

    private List<LoanTopInfo.BodyEntity.LoanListEntity>investments;

    /**
     * Gets one entry per inflated row; this class never removes any.
     */
    List<ViewHolder> viewHolders = new ArrayList<ViewHolder>();
    private CircleProgressBarView roundProgressBar;

    public HomeStarAdapter(Context context, List<LoanTopInfo.BodyEntity.LoanListEntity> investments) {
        this.context = context;
        this.investments = investments;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // Order of the tests: YHZ_ID "3" with "Y" gives 1; TXY or TXZ with "Y" gives 4; YHZ_ID "3"
        // alone gives 2; TXY or TXZ alone gives 3; "Y" alone gives 5; anything else gives 0. For
        // example, YHZ_ID "3" with a TXY of "1.5" and SFSYYHQ "N" gives SHANGYUAN, because the
        // YHZ_ID test comes first. The single "|" evaluates both isEmpty calls but yields the same
        // result as "||".
        if ("3".equals(investments.get(position).getYHZ_ID()) && investments.get(position).getSFSYYHQ().equalsIgnoreCase("Y")) {
            return SHANGYUANYOUHUIQUAN;
        }
        if ((!TextUtils.isEmpty(investments.get(position).getTXY()) | !TextUtils.isEmpty(investments.get(position).getTXZ()))
                && investments.get(position).getSFSYYHQ().equalsIgnoreCase("Y")) {
            return TIEXIYOUHUIQUAN;
        }
        if ("3".equals(investments.get(position).getYHZ_ID())) {
            return SHANGYUAN;
        }
        if (!TextUtils.isEmpty(investments.get(position).getTXY()) | !TextUtils.isEmpty(investments.get(position).getTXZ())) {
            return TIEXI;
        }
        return investments.get(position).getSFSYYHQ().equalsIgnoreCase("Y") ? YOUHUIQUAN : MOREN;
    }

    @Override
    public int getCount() {

        return investments.size();
    }

    @Override
    public Object getItem(int position) {
        return investments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder mHolder = null;
        if (convertView == null) {
            mHolder = new ViewHolder();
            // A new holder uses Object identity for equals, so this test passes for every inflated
            // row.
            if (!viewHolders.contains(mHolder)) {
                viewHolders.add(mHolder);
            }
            convertView = inflater.inflate(R.layout.invest_item, null);
            mHolder.can_red = (ImageView) convertView.findViewById(R.id.can_red);
            // This runs only when a row is inflated, so a reused row keeps the badge of the type
            // it was built for. With several view types, ListView hands getView a convertView of
            // the same type. YOUHUIQUAN falls to default and keeps the badge as the layout defines
            // it.
            switch (type) {
                case MOREN://默认什么都不显示
                    mHolder.can_red.setVisibility(View.GONE);
                    break;
                case SHANGYUANYOUHUIQUAN://上元优惠券
                    mHolder.can_red.setBackgroundResource(R.mipmap.shangyuan);
                    mHolder.can_red.setVisibility(View.VISIBLE);
                    break;
                case SHANGYUAN://上元
                    mHolder.can_red.setBackgroundResource(R.mipmap.shangyuan);
                    mHolder.can_red.setVisibility(View.VISIBLE);
                    break;
                case TIEXI://贴息
                    mHolder.can_red.setBackgroundResource(R.mipmap.tiexi);
                    mHolder.can_red.setVisibility(View.VISIBLE);
                    break;
                case TIEXIYOUHUIQUAN://贴息优惠券
                    mHolder.can_red.setBackgroundResource(R.mipmap.tiexi);
                    mHolder.can_red.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            mHolder.title = (TextView) convertView.findViewById(R.id.title);
            mHolder.annualInterestRate = (TextView) convertView.findViewById(R.id.annualInterestRate);
            mHolder.tv_tiexi = (TextView) convertView.findViewById(R.id.tv_tiexi);
            mHolder.amount = (TextView) convertView.findViewById(R.id.amount);
            mHolder.termCount = (TextView) convertView.findViewById(R.id.termCount);
            mHolder.roundProgressBar = (CircleProgressBarView) convertView.findViewById(R.id.roundProgressBar);
            mHolder.rl_sdjb = (RelativeLayout)convertView.findViewById(R.id.rl_sdjb);
            mHolder.tv_shuangdan = (TextView)convertView.findViewById(R.id.tv_shuangdan);
            // Saves the layout's own label background so that a row reused after being given the
            // newp image can get it back.
            mHolder.sdjbBackground = mHolder.rl_sdjb.getBackground();
            roundProgressBar = mHolder.roundProgressBar;
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        LoanTopInfo.BodyEntity.LoanListEntity investment = investments.get(position);

        mHolder.title.setText(investment.getJKBT());
        String txy = investment.getTXY();
        String txz = investment.getTXZ();
        String nhll = investment.getNHLL();
        String sdbs = investment.getHDBMC();
        String sftyb = investment.getSFTYB();
        // Only TXY decides the layout. When TXY is set, the main text shows TXZ and tv_tiexi shows
        // "+TXY%"; otherwise the main text shows NHLL and tv_tiexi is hidden.
        if (txy != null && !txy.equals("")) {
            mHolder.annualInterestRate.setVisibility(View.VISIBLE);
            mHolder.tv_tiexi.setVisibility(View.VISIBLE);
            mHolder.annualInterestRate.setTextSize(16);
            mHolder.tv_tiexi.setTextSize(11);
            mHolder.annualInterestRate.setText(CommonUtil.subZeroAndDot(txz)+"%");
            mHolder.tv_tiexi.setText("+"+CommonUtil.subZeroAndDot(txy)+"%");
        } else {
            mHolder.annualInterestRate.setText(CommonUtil.subZeroAndDot(investment.getNHLL())+"%");
            mHolder.tv_tiexi.setVisibility(View.GONE);
        }
        // Amounts of 10000 or more are divided by 10000 and given the "万元" suffix. For example, ZE
        // "250000" gives 25.0, then the string "25.0", which goes through subZeroAndDot.
        // Double.valueOf throws NumberFormatException on text that is not a number.
        if (Double.valueOf(investment.getZE()) >= 10000) {
            mHolder.amount.setText(CommonUtil.subZeroAndDot("" + Double.valueOf(investment.getZE()) / 10000 )+ "万元");
        } else {
            mHolder.amount.setText(CommonUtil.subZeroAndDot(investment.getZE())+"元");
        }

        String str = "";
        // HKZQDW values 1 to 4 pick the unit suffix. Any other integer leaves it empty, so only
        // the HKZQSL number shows. parseInt throws on text that is not an integer.
        int i = Integer.parseInt(investment.getHKZQDW());
        if (i == 1) {
            str = "天";
        } else if (i == 2) {
            str = "周";
        } else if (i == 3) {
            str = "个月";
        } else if (i == 4) {
            str = "年";
        }
        mHolder.termCount.setText(investment.getHKZQSL()+str);
        // Schedule is a fraction scaled by 100 against a maximum of 100; for example, "0.35" gives
        // progress 35.0. The tag keeps the unscaled string.
        mHolder.roundProgressBar.setMax(100);
        mHolder.roundProgressBar.setTag(investment.getSchedule());
        mHolder.roundProgressBar.setProgress(Double.valueOf(investment.getSchedule()) * 100);
        MyLog.d("InvestAdapter","sch:"+investment.getSchedule());
        mHolder.roundProgressBar.setCountTime(investment.getmD(),
                investment.getmH(), investment.getmM(),
                investment.getmS(), investment.getmT());
        mHolder.roundProgressBar.setCountDown(investment.getmSCD());

        // An SFTYB of "3" outranks HDBMC and shows "新手标" on the newp image. Otherwise a non-empty
        // HDBMC shows its own text on the saved background. Otherwise the label is hidden and its
        // text cleared. So an empty HDBMC with SFTYB "3" still shows the newp label.
        if ((sdbs!=null) && !sdbs.equalsIgnoreCase("")) {
            if (sftyb!=null && !sftyb.equalsIgnoreCase("")) {
                if (sftyb.equals("3")) {
                    MyLog.i("JM", "新手标标识：" + sftyb);
                    mHolder.rl_sdjb.setVisibility(View.VISIBLE);
                    mHolder.rl_sdjb.setBackgroundResource(R.mipmap.newp);//顶部图标
                    mHolder.tv_shuangdan.setVisibility(View.VISIBLE);
                    mHolder.tv_shuangdan.setText("新手标");
                } else{
                    MyLog.i("JM", "双旦标标识：" + sdbs);
                    mHolder.rl_sdjb.setVisibility(View.VISIBLE);
                    // Restores the saved drawable, since this reused row may carry the newp image
                    // from an earlier position.
                    mHolder.rl_sdjb.setBackgroundDrawable(mHolder.sdjbBackground);
                    mHolder.tv_shuangdan.setVisibility(View.VISIBLE);
                    mHolder.tv_shuangdan.setText(sdbs);
                }
            } else {
                MyLog.i("JM", "双旦标标识：" + sdbs);
                mHolder.rl_sdjb.setVisibility(View.VISIBLE);
                mHolder.rl_sdjb.setBackgroundDrawable(mHolder.sdjbBackground);
                mHolder.tv_shuangdan.setVisibility(View.VISIBLE);
                mHolder.tv_shuangdan.setText(sdbs);
            }
        } else{
            if (sftyb!=null && !sftyb.equalsIgnoreCase("")) {
                if (sftyb.equals("3")) {
                    MyLog.i("JM", "新手标标识：" + sftyb);
                    mHolder.rl_sdjb.setVisibility(View.VISIBLE);
                    mHolder.rl_sdjb.setBackgroundResource(R.mipmap.newp);//顶部图标
                    mHolder.tv_shuangdan.setVisibility(View.VISIBLE);
                    mHolder.tv_shuangdan.setText("新手标");
                } else {
                    mHolder.rl_sdjb.setVisibility(View.GONE);
                    mHolder.tv_shuangdan.setVisibility(View.GONE);
                    mHolder.tv_shuangdan.setText("");
                }
            } else {
                mHolder.rl_sdjb.setVisibility(View.GONE);
                mHolder.tv_shuangdan.setVisibility(View.GONE);
                mHolder.tv_shuangdan.setText("");
            }
        }

        return convertView;

    }

    /**
     * One instance per inflated row. Its fields are set once, when getView inflates the row, and
     * then read back through the row's tag.
     */
    public class ViewHolder {
        public TextView title, annualInterestRate, amount,
                termCount,tv_tiexi,tv_shuangdan;
        public ImageView can_red;
        public CircleProgressBarView roundProgressBar;
        public RelativeLayout rl_sdjb;
        public Drawable sdjbBackground;
    }

}
