/*
 * Binds a list of loan entries to rows of R.layout.invest_item and starts the lending flow from
 * each row's button. getItemViewType sorts each entry into one of six row types from YHZ_ID, TXY,
 * TXZ and SFSYYHQ, and getView uses that type only when it inflates a row, to set the can_red
 * badge. Every other field is rebound on each getView call, including the label style, which
 * restoreLabelStyle resets from values saved at inflation. A button tap checks login, then the
 * user's verification data, and only then calls gotoInvest.
 */
package com.quaretor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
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
import com.quaretor.activity.ConfirmInvestActivity;
import com.quaretor.activity.LoginActivity;
import com.quaretor.modal.LoanListInfo;
import com.quaretor.modal.UerVerifyInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.MyLog;
import com.quaretor.view.CircleProgressBarView;
import com.quaretor.view.ProgressButton;

import java.util.ArrayList;
import java.util.List;

public class OneInvestAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference, not copied, so getCount, getItem and getView all see the caller's changes
     * once notifyDataSetChanged is called.
     */
    private List<LoanListInfo.BodyEntity.PageDataEntity.DataEntity> investments;
    private LayoutInflater inflater;
    /**
     * Reassigned in getView for every newly inflated row, so it ends up referring to the most
     * recently created ring.
     */
    private CircleProgressBarView circleProgressBar;
    private Activity activity;

    /**
     * Row type codes returned by getItemViewType; they must stay between 0 and getViewTypeCount()
     * - 1.
     */
    public static final int MOREN = 0;// 默认
    public static final int SHANGYUANYOUHUIQUAN = 1; // 上元+优惠券
    public static final int SHANGYUAN = 2; // 上元
    public static final int TIEXI = 3; //贴息
    public static final int TIEXIYOUHUIQUAN = 4; //贴息+优惠券
    public static final int YOUHUIQUAN = 5; //优惠券

    public OneInvestAdapter(Activity activity, Context context, List<LoanListInfo.BodyEntity.PageDataEntity.DataEntity> investments) {
        this.context = context;
        this.investments = investments;
        inflater = LayoutInflater.from(context);
        this.activity = activity;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of type codes above, because ListView keeps one recycle pool per
        // type and a type at or beyond this count breaks recycling.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // The branches below always replace this value, in priority order: a YHZ_ID of "3" beats
        // TXY/TXZ, and each case with SFSYYHQ "Y" is tried before the same case without it.
        // Example: YHZ_ID "3", SFSYYHQ "N", TXZ "7" fails the first two tests and gives SHANGYUAN.
        int type = SHANGYUANYOUHUIQUAN; //默认是上原优惠券

        if("3".equals(investments.get(position).getYHZ_ID())&&(investments.get(position).getSFSYYHQ()).equalsIgnoreCase("Y")){
            type = SHANGYUANYOUHUIQUAN;
        }else if((!TextUtils.isEmpty(investments.get(position).getTXY()))|(!TextUtils.isEmpty(investments.get(position).getTXZ()))&&(investments.get(position).getSFSYYHQ()).equalsIgnoreCase("Y")){
            type = TIEXIYOUHUIQUAN;
        }else if("3".equals(investments.get(position).getYHZ_ID())){
            type = SHANGYUAN;
        }else if((!TextUtils.isEmpty(investments.get(position).getTXY()))|(!TextUtils.isEmpty(investments.get(position).getTXZ()))){
            type = TIEXI;
        }else if((investments.get(position).getSFSYYHQ()).equalsIgnoreCase("Y")){
            type = YOUHUIQUAN;
        } else {
            type = MOREN;
        }

        return type;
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

    List<ViewHolder> viewHolders = new ArrayList<>();

    /**
     * Caches the row's child views and the label's original style, so a recycled row needs no
     * findViewById and can undo the style set for HKFS "3".
     */
    public class ViewHolder {
        // can_red 用来标记是否是上元标 是否是贴息
        public ImageView can_red, iv_rate_pic, iv_noob_tip; //红色标签 利率图 新手标
        public TextView title;
        public TextView annualInterestRate, tv_tiexi, tv_percent_sign;//贴息
        public TextView amount;
        public TextView timeUnit;
        public TextView moneyUnit;
        public TextView termCount;
        public CircleProgressBarView roundProgressBar;
        public ProgressButton progressButton;
        public TextView tv_shuangdan;//双单
        public RelativeLayout rl_sdjb;//双单的布局
        // 双单标签的初始样式
        private Drawable sdjbBackground;
        private ColorStateList shuangdanColors;
        private int[] shuangdanPadding;
        private ViewGroup.LayoutParams shuangdanParams;
    }

    /**
     * Reapplies the saved background, text color, padding (left, top, right, bottom) and layout
     * params. Without it, a recycled row that once showed the HKFS "3" label would keep the
     * btn_stroke_red style on an HDBMC label.
     */
    private void restoreLabelStyle(ViewHolder holder) {
        holder.rl_sdjb.setBackgroundDrawable(holder.sdjbBackground);
        holder.tv_shuangdan.setTextColor(holder.shuangdanColors);
        int[] p = holder.shuangdanPadding;
        holder.tv_shuangdan.setPadding(p[0], p[1], p[2], p[3]);
        holder.tv_shuangdan.setLayoutParams(holder.shuangdanParams);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder mHolder;
        // Needed only when inflating: ListView hands back a convertView made for the same type, so
        // the badge set at creation still fits this entry.
        final int type = getItemViewType(position);
        if (convertView == null) {
            mHolder = new ViewHolder();
            if (!viewHolders.contains(mHolder)) {
                viewHolders.add(mHolder);
            }
            convertView = inflater.inflate(R.layout.invest_item, null);
            mHolder.can_red = (ImageView) convertView.findViewById(R.id.can_red);
            // Runs once per new row: YOUHUIQUAN keeps the layout's own can_red, and only MOREN
            // hides it.
            switch (type) {
                case TIEXIYOUHUIQUAN:
                    mHolder.can_red.setBackgroundResource(R.mipmap.tiexi);
                    break;
                case SHANGYUANYOUHUIQUAN:
                    mHolder.can_red.setBackgroundResource(R.mipmap.shangyuan);
                    break;
                case SHANGYUAN:
                    mHolder.can_red.setBackgroundResource(R.mipmap.shangyuan);
                    break;
                case YOUHUIQUAN:
                    break;
                case TIEXI:
                    mHolder.can_red.setBackgroundResource(R.mipmap.tiexi);
                    break;
                case MOREN:
                    mHolder.can_red.setVisibility(View.GONE);
                    break;
            }

            mHolder.title = (TextView) convertView.findViewById(R.id.title);

            mHolder.annualInterestRate = (TextView) convertView.findViewById(R.id.annualInterestRate);
            mHolder.tv_tiexi = (TextView) convertView.findViewById(R.id.tv_tiexi); //贴息
            mHolder.tv_percent_sign = (TextView) convertView.findViewById(R.id.tv_percent_sign); //% 符
            mHolder.iv_rate_pic = (ImageView) convertView.findViewById(R.id.iv_rate_pic); //利率图标
            mHolder.amount = (TextView) convertView.findViewById(R.id.amount);//项目总额
            mHolder.timeUnit = (TextView) convertView.findViewById(R.id.timeUnit);//时间单位
            mHolder.moneyUnit = (TextView) convertView.findViewById(R.id.moneyUnit);
            mHolder.termCount = (TextView) convertView.findViewById(R.id.termCount);
            circleProgressBar = mHolder.roundProgressBar = (CircleProgressBarView) convertView.findViewById(R.id.roundProgressBar);
            mHolder.progressButton = (ProgressButton) convertView.findViewById(R.id.progressButton);

            mHolder.rl_sdjb = (RelativeLayout) convertView.findViewById(R.id.rl_sdjb);
            mHolder.tv_shuangdan = (TextView) convertView.findViewById(R.id.tv_shuangdan);
            mHolder.sdjbBackground = mHolder.rl_sdjb.getBackground();
            mHolder.shuangdanColors = mHolder.tv_shuangdan.getTextColors();
            mHolder.shuangdanPadding = new int[]{mHolder.tv_shuangdan.getPaddingLeft(), mHolder.tv_shuangdan.getPaddingTop(),
                    mHolder.tv_shuangdan.getPaddingRight(), mHolder.tv_shuangdan.getPaddingBottom()};
            mHolder.shuangdanParams = mHolder.tv_shuangdan.getLayoutParams();
            mHolder.iv_noob_tip = (ImageView) convertView.findViewById(R.id.iv_noob_tip);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        final LoanListInfo.BodyEntity.PageDataEntity.DataEntity investment = investments.get(position);
        mHolder.title.setText(investment.getJKBT());

        //利息 与 贴息
        String txy = investment.getTXY();
        String txz = investment.getTXZ();
        String nhll = investment.getNHLL();

        // Only TXY decides the branch. Example: TXZ "8" and TXY "1.5" show 8 with +1.5 after
        // CommonUtil.subZeroAndDot, while an empty TXY shows NHLL alone. Both branches set every
        // visibility, so recycled rows lose the other state.
        if ((txy == null || txy.equals(""))) {
            //贴息为空
            mHolder.annualInterestRate.setText(CommonUtil.subZeroAndDot(nhll));
            mHolder.tv_tiexi.setVisibility(View.GONE);
            mHolder.tv_percent_sign.setVisibility(View.GONE);
            mHolder.iv_rate_pic.setVisibility(View.GONE);
        } else {
            // 贴息不为空
            mHolder.annualInterestRate.setText(CommonUtil.subZeroAndDot(txz));

            mHolder.tv_tiexi.setText("+" + CommonUtil.subZeroAndDot(txy));
            mHolder.tv_tiexi.setVisibility(View.VISIBLE);
            mHolder.tv_percent_sign.setVisibility(View.VISIBLE);
            mHolder.iv_rate_pic.setVisibility(View.VISIBLE);
        }

        mHolder.amount.setText(CommonUtil.DFTwoPont(investment.getZE()));
        mHolder.moneyUnit.setText("元");
        String date = "";
        // A null or non-numeric HKZQDW throws NumberFormatException; codes 1 to 4 pick the unit,
        // and any other code leaves it empty.
        int termUnit = Integer.parseInt(investment.getHKZQDW());
        if (termUnit == 1) {
            date = "天";
        } else if (termUnit == 2) {
            date = "周";
        } else if (termUnit == 3) {
            date = "个月";
        } else if (termUnit == 4) {
            date = "年";
        }
        mHolder.termCount.setText(investment.getHKZQSL());
        mHolder.timeUnit.setText(date);
        // getSchedule() is read as a fraction and scaled against a max of 100, e.g. "0.856" gives
        // 85.6; the raw string also becomes the ring's tag.
        mHolder.roundProgressBar.setMax(100);
        mHolder.roundProgressBar.setTag(investment.getSchedule());
        mHolder.roundProgressBar.setProgress(Double.valueOf(investment.getSchedule()) * 100);
        MyLog.d("InvestAdapter", "sch:" + investment.getSchedule());
        mHolder.roundProgressBar.setCountTime(investment.getmD(), investment.getmH(), investment.getmM(), investment.getmS(), investment.getmT());
        mHolder.roundProgressBar.setCountDown(investment.getmSCD());

        // The same percentage goes through CommonUtil.DFTwoPont and is parsed back to a double, so
        // the button gets the formatted value.
        mHolder.progressButton.setPercent(Double.parseDouble(CommonUtil.DFTwoPont(Double.valueOf(investment.getSchedule()) * 100)));
        String djskbsj = investment.getDJSKBSJ();
        String nowDate = investment.getNowDate();
        // Both strings must be numeric, or Long.parseLong throws; they are passed as (now,
        // DJSKBSJ).
        long l = Long.parseLong(djskbsj);
        long ll = Long.parseLong(nowDate);
        mHolder.progressButton.setTime(ll, l);
        // A new listener is set on each bind, so a recycled button acts on this row's investment
        // and holder, which it captures as finals.
        mHolder.progressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any other button text makes a tap do nothing.
                if (mHolder.progressButton.getText().equals("立即出借")) {
                    if (UserInfoService.getLoginState(context)) {
                        // The request is asynchronous; onError is empty, so a failed request
                        // leaves the tap without visible effect.
                        RequestData.getInstance().getuserVerify(context, new RequestListener() {
                            @Override
                            public void onSuccess(RequestData.Action method, Object obj) {
                                switch (method) {
                                    case UerVerifyInfo:
                                        if (obj != null && obj instanceof UerVerifyInfo) {
                                            UerVerifyInfo uerVerifyInfo = (UerVerifyInfo) obj;
                                            // The first match wins: an empty HFZH opens the
                                            // account dialog, a SignAccount of "0" opens the
                                            // e-signature dialog, a non-empty LevelName calls
                                            // gotoInvest, and otherwise the risk assessment dialog
                                            // is shown.
                                            if (uerVerifyInfo.getBody().getCurrUser().getHFZH().equals("")) {
                                                DialogUtil.openAccount(activity, "出借", 3); // 3表示开户
                                            } else if (uerVerifyInfo.getBody().getSignAccount() != null && "0".equals(uerVerifyInfo.getBody().getSignAccount())) {
                                                //判断用户是否为电子签名的用户
                                                DialogUtil.ESignatureInvest(activity, activity.getString(R.string.e_signature_invest), 300);
                                            } else if (uerVerifyInfo.getBody().getLevelName() != null && !"".equals(uerVerifyInfo.getBody().getLevelName())) {
                                                gotoInvest(investment);
                                            } else {
                                                DialogUtil.showRiskRedPacket(activity, R.mipmap.risk_evaluate_invest, "完成风险承受能力评估，才能出借哦", "立即评估", 100);
                                            }

                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onError(RequestData.Action method, Object obj) {
                            }
                        });

                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }

                }
            }
        });

        //是否是新手标
        String sftyb = investment.getSFTYB();
        // The else branch clears the tag that a recycled row may still show from an earlier entry.
        if (sftyb.equals("3")) { //3 是新手标
            mHolder.iv_noob_tip.setVisibility(View.VISIBLE);
        } else {
            mHolder.iv_noob_tip.setVisibility(View.GONE);
        }


        //双单
        String sdbs = investment.getHDBMC();
        String hkfs = investment.getHKFS();
        // An HKFS of "3" always shows 等额本息 in the btn_stroke_red style, even when HDBMC is set;
        // otherwise a non-empty HDBMC shows its own text in the restored default style; with
        // neither, the label is hidden and cleared. Example: HDBMC "X" with HKFS "1" shows X, and
        // with HKFS "3" shows 等额本息.
        if (sdbs != null && !sdbs.equalsIgnoreCase("")) {
            if (hkfs != null && !hkfs.equalsIgnoreCase("")) {
                //还款方式为3时显示等额本息
                if (hkfs.equals("3")) {
                    mHolder.rl_sdjb.setBackgroundResource(R.drawable.btn_stroke_red);
                    mHolder.tv_shuangdan.setTextColor(Color.rgb(231, 56, 61));
                    mHolder.tv_shuangdan.setText("等额本息");
                    // DIMEN_5dp is read in pixels and used only for left and right padding; the
                    // new params copy the current width and height and zero every margin.
                    int w_h = (int) context.getResources().getDimension(R.dimen.DIMEN_5dp);
                    mHolder.tv_shuangdan.setPadding(w_h, 0, w_h, 0);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            mHolder.tv_shuangdan.getLayoutParams());
                    lp.setMargins(0, 0, 0, 0);
                    mHolder.tv_shuangdan.setLayoutParams(lp);

                    mHolder.rl_sdjb.setVisibility(View.VISIBLE);
                    mHolder.tv_shuangdan.setVisibility(View.VISIBLE);
                } else {
                    MyLog.i("JM", "双旦标标识：" + sdbs);
                    restoreLabelStyle(mHolder);
                    mHolder.rl_sdjb.setVisibility(View.VISIBLE);
                    mHolder.tv_shuangdan.setVisibility(View.VISIBLE);
                    mHolder.tv_shuangdan.setText(sdbs);
                }
            } else {
                MyLog.i("JM", "双旦标标识：" + sdbs);
                restoreLabelStyle(mHolder);
                mHolder.rl_sdjb.setVisibility(View.VISIBLE);
                mHolder.tv_shuangdan.setVisibility(View.VISIBLE);
                mHolder.tv_shuangdan.setText(sdbs);
            }
        } else {
            if (hkfs != null && !hkfs.equalsIgnoreCase("")) {
                if (hkfs.equals("3")) {
                    MyLog.i("JM", "新手标标识：" + sftyb);
                    mHolder.rl_sdjb.setBackgroundResource(R.drawable.btn_stroke_red);
                    mHolder.tv_shuangdan.setTextColor(Color.rgb(231, 56, 61));
                    int w_h = (int) context.getResources().getDimension(R.dimen.DIMEN_5dp);
                    mHolder.tv_shuangdan.setPadding(w_h, 0, w_h, 0);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            mHolder.tv_shuangdan.getLayoutParams());
                    lp.setMargins(0, 0, 0, 0);
                    mHolder.tv_shuangdan.setLayoutParams(lp);
                    mHolder.tv_shuangdan.setText("等额本息");
                    mHolder.rl_sdjb.setVisibility(View.VISIBLE);
                    mHolder.tv_shuangdan.setVisibility(View.VISIBLE);
                } else {
                    // No style reset is needed when hiding, because every branch that shows the
                    // label either restores the style or sets it itself.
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
     * Uses the adapter's context, not activity, and passes B_ID and BCP_ID under the extras loanId
     * and loanProductId.
     */
    public void gotoInvest(LoanListInfo.BodyEntity.PageDataEntity.DataEntity investment) {
        String loanId = investment.getB_ID();
        String loanProductId = investment.getBCP_ID();
        Intent intent = new Intent(context, ConfirmInvestActivity.class);
        intent.putExtra("loanId", loanId);
        intent.putExtra("loanProductId", loanProductId);
        context.startActivity(intent);
    }

}
