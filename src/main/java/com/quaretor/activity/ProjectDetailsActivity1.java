/*
 * Shows one loan's details and lets a logged-in user invest in it, with optional coupons (cash red
 * packets and interest-rate coupons). On start the activity asks for the loan detail. A successful
 * reply fills the screen, sorts the coupons into a single-use list and a stackable list, and sets
 * the invest button's state, which can be a countdown until the loan opens. Each edit of the
 * amount field runs amountWatcher, which either auto-matches a coupon or re-checks the user's
 * manual pick, then recomputes the actual pay amount and the expected income. The coupon chooser's
 * result comes back through onActivityResult. The invest click and submitInvest read shared state:
 * couponEnabled, autoMatch, couponValid, position, selectedPositions, couponId, inputAmount and
 * payAmount.
 */
package com.quaretor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.quaretor.R;
import com.quaretor.activity.Entrance.bean.OpenAccount;
import com.quaretor.adapter.MyYouhuiPopwindowAdapter;
import com.quaretor.modal.LoanDetailInfo;
import com.quaretor.modal.StartBindCardInfo;
import com.quaretor.modal.StartInitiativeTenderInfo;
import com.quaretor.modal.UerVerifyInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.MyLog;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;
import com.quaretor.view.MyDialog2;
import com.quaretor.view.UpDateCashAccountDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import static com.quaretor.util.BigDecimalUtility.add;
import static com.quaretor.util.CommonUtil.DFNoPont;
import static com.quaretor.util.CommonUtil.DFTwoPont;
import static com.quaretor.util.CommonUtil.StringToDouble;
import static com.quaretor.util.CommonUtil.subZeroAndDot;

/**
 * 项目详情
 */
public class ProjectDetailsActivity1 extends BaseFragmentActivity implements View.OnClickListener, RequestListener {
    /**
     * Request code given to DialogUtil.openAccount from the recharge click when the user's HFZH is
     * empty; a RESULT_OK return for it finishes this screen with RESULT_OK.
     */
    public static final int REQUEST_CODE_KTDSF = 2;
    /**
     * Request code for RedPacketChooseActivity; its RESULT_OK extras (DKZE, TAG, redPNum,
     * mPosition_list, mId_list, mSytjMoney) are applied in onActivityResult.
     */
    public static final int REQUEST_CODE_RPC = 3;
    /**
     * Progress bar strip whose width fillLoanDetail sets to the whole-number percent times 4
     * pixels, with a fixed height of 20.
     */
    private View scheduleView;
    private TextView userCashText;
    private TextView redStateText;
    private TextView titleText;
    private TextView amountText;
    private TextView termCountText;
    private TextView annualRateText;
    private TextView tiexiText;
    private TextView beginInvestText;
    private TextView repayTypeText;
    private TextView scheduleText;
    private TextView biddingAmountText;
    private TextView remainingAmountText;
    private TextView actualText;
    private TextView availableText;
    private TextView expectedIncomeText;
    private Button investButton;
    private ProgressBar loadingBar;
    /**
     * Null until the first successful UerVerifyInfo reply; while it is null the recharge click
     * does nothing for a logged-in user.
     */
    private UerVerifyInfo userVerifyInfo;
    /**
     * Set in fillLoanDetail. JIAxiJisuan, updateInvestButton and setYouhuiquan all read it, so
     * none of them may run before a loan detail reply has been applied.
     */
    public LoanDetailInfo.BodyEntity.LoanEntity loanEntity;
    public LoanDetailInfo loanDetailInfo;
    /**
     * Kept from the tender reply and passed whole as an extra to WebActivity.
     */
    private StartInitiativeTenderInfo startTenderInfo;
    private String loanId;
    private String loanProductId;
    private String loanTitle;
    /**
     * Text such as "62.50%". fillLoanDetail takes the digits before the first '.' for the bar
     * width, and updateInvestButton sets it to "100.00%" when the loan is full.
     */
    private String progressPercent;
    /**
     * Repayment term count from HKZQSL, kept as text. JIAxiJisuan parses it as an int, and the
     * coupon chooser receives it as an extra.
     */
    private String termCountValue;
    /**
     * ZE minus MQYTBJE, e.g. 100000 - 62500 = 37500. The invest click checks the amount against
     * it.
     */
    private Double remainingInvestable;
    /**
     * Minimum first investment (QTJE), parsed in fillLoanDetail; stepInvest below is the increment
     * (DZJE).
     */
    private Double minInvest;
    private Double stepInvest;
    /**
     * Starts false. fillLoanDetail sets it true only when the loan has no YHZ_ID or one of the
     * user's groups equals it.
     */
    private Boolean hasPermission = false;
    /**
     * Set true at the start of updateInvestButton and back to false only in its "立即出借" branch.
     * amountWatcher enables the button only while this is false.
     */
    private boolean investBlocked = false; // 满标、无权限等不可出借状态
    /**
     * The stored user group string split on commas, compared one by one with the loan's YHZ_ID.
     */
    private String[] userGroups;
    /**
     * HKZQDW: 1 day, 2 week, 3 month, 4 year for the label. ZiDongPipei matches coupons only for
     * units 1 and 3.
     */
    private int termUnit;
    /**
     * Seconds until the loan opens, from bindInvestButton. The timer task shows it and decrements
     * it once a second. The verify reply and its error restore the button's clickability only
     * while it is at or below 0.
     */
    private long countdownSeconds;
    /**
     * 红包张数
     */
    private int couponNum;
    /**
     * 抵扣现金金额
     */
    private double couponDeductAmount;
    /**
     * Chooser's mSytjMoney. When the typed amount is 0 or below it, the stackable-result path
     * fills the field with it.
     */
    private double couponSytjMoney;
    /**
     * KYXJYE from the verify reply. The invest click compares it with payAmount when coupons are
     * in use, otherwise with the raw amount.
     */
    private double availableBalance;
    private ImageView ivProjectDescript, ivRelevantDoc, ivInvestRecordList, btnTzxy, ivShangyuan, ivXqtx; //项目描述、相关文档、投资记录列表
    private TextView riskWarningText, tvTzfwxy, tvFxgzs, tvJkht, jxfsText, tvShuangdan, tvNewpDetail;
    private LinearLayout llJxfs, llHaveRed;
    private RelativeLayout rlSdjb;
    /**
     * Coupons whose SFDJSY is "0". position indexes into this list; stackableCoupons holds every
     * other coupon, and mPosition_list, selectedPositions and ZiDPiPei index into that one.
     */
    private ArrayList<LoanDetailInfo.BodyEntity.CouponListEntity> singleCoupons;
    /**
     * Holds the coupon last visited by the split loop in fillLoanDetail; nothing else reads it.
     */
    private LoanDetailInfo.BodyEntity.CouponListEntity mCouponListInfo;
    private EditText etMoney;
    private ImageView redButton;
    private TextView rechargeText;
    private ArrayList<LoanDetailInfo.BodyEntity.CouponListEntity> stackableCoupons;
    /**
     * Static, so the list from the most recently loaded loan is kept at class level and shared by
     * every instance of this activity. fillLoanDetail replaces it.
     */
    private static List<LoanDetailInfo.BodyEntity.CouponListEntity> couponList;

    /**
     * ButterKnife binding for the coupon chooser entry. initViews calls test.setOnClickListener,
     * so the field must already be bound when initViews runs.
     */
    @InjectView(R.id.test)
    TextView test;
    /**
     * State of the coupon on/off switch (redButton). ZiDongPipei sets it true. The watcher sets it
     * false when a manually picked cash-deduct coupon stops meeting its threshold.
     */
    private Boolean couponEnabled = true;
    /**
     * True means each amount edit runs ZiDongPipei. Choosing through the chooser sets it false.
     * setYouhuiquan sets it false when the loan forbids coupons.
     */
    private Boolean autoMatch = true;
    /**
     * Whether the current pick meets its conditions. submitInvest sends couponId only when this,
     * couponEnabled and couponAllowed are all true.
     */
    private Boolean couponValid = true;
    /**
     * investAmount is parsed from the field on the invest click. payAmount is the amount after the
     * coupon deduction, set by the watcher and by chooser results.
     */
    private double investAmount = 0, payAmount = 0;
    /**
     * Cash deduction of the current pick. Reset to 0 on each watcher pass where coupons are
     * allowed, so an old deduction never leaks into payAmount.
     */
    private double couponDeduct = 0;
    /**
     * Last parsed amount. Set to 0 when the field is empty, and left unchanged when the text
     * starts or ends with '.'.
     */
    private double inputAmount = 0;
    /**
     * Agreement checkbox state, toggled by btn_tzxy; every path that calls submitInvest requires
     * it.
     */
    private boolean iv_selected = false;
    /**
     * One coupon id, or several ids joined by commas for a stackable pick; "" means none.
     */
    public String couponId = "";
    /**
     * ZH_ID from the verify reply, sent with the tender request.
     */
    public String userId;
    /**
     * Chooser's TAG: 0 means a single-use coupon was picked, anything else means a stackable
     * selection.
     */
    private int couponTag;
    /**
     * False when the loan's SFSYYHQ is not "Y". Then the watcher skips all coupon logic and
     * submitInvest sends no coupon.
     */
    private Boolean couponAllowed = true;

    /**
     * Filled and sorted by ZiDongPipei, so index 0 is the auto-matched coupon. The switch-on
     * handler reads index 0 while autoMatch is true.
     */
    List<LoanDetailInfo.BodyEntity.CouponListEntity> matchedCoupons = new ArrayList<>();// 匹配的红包
    public List<LoanDetailInfo.BodyEntity.CouponListEntity> autoMatchedCoupons;// 匹配的红包
    /**
     * Started at a 1-second period by bindInvestButton when the loan opens within two hours. The
     * task cancels it once the count goes negative, and onDestroy cancels it too.
     */
    Timer countdownTimer = new Timer();
    TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            // TimerTask runs on the timer's background thread, and views may only be changed on
            // the UI thread, hence runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Once the count has passed zero the loan is open: the button gets its normal
                    // state from updateInvestButton and the timer stops.
                    if (countdownSeconds < 0) {
                        MyLog.i("JM", "倒计时取消：" + countdownSeconds);
                        updateInvestButton(loanProductId, investButton);
                        countdownTimer.cancel();
                    } else {
                        // Splits the seconds into h:m:s, e.g. 5025 → 1 h, 23 min, 45 s, shown as "
                        // 1小时  23分钟  45秒" (hours padded to width 2).
                        long mHour = countdownSeconds / 3600;
                        long mMin = (countdownSeconds % 3600) / 60;
                        long mSecond = countdownSeconds % 60;
                        String mStr_Time = String.format(Locale.CHINA, "%2d小时  %02d分钟  %02d秒", mHour, mMin, mSecond);
                        investButton.setVisibility(View.VISIBLE);
                        investButton.setText(mStr_Time);
                        // The button shows the countdown but stays unclickable until
                        // updateInvestButton runs after zero.
                        investButton.setClickable(false);
                        investButton.setBackgroundResource(R.drawable.button_bg);
                        MyLog.i("JM", "倒计时开启：" + countdownSeconds + " &&& " + mHour + ":" + mMin + ":" + mSecond + " \n Format: " + mStr_Time);
                    }
                    // Decrement after the display, so the first tick (1 s after scheduling) shows
                    // the value computed in bindInvestButton, e.g. 5025, then 5024.
                    countdownSeconds--;
                }
            });
        }
    };

    /**
     * Only afterTextChanged does work. It recomputes coupon state, actual pay and expected income
     * each time the amount text changes, including the programmatic setText calls in
     * fillLoanDetail and onActivityResult.
     */
    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {//红包 选择和输入金额
            String s1 = s.toString().trim();
            MyLog.e("JM", "s:" + s + "-----s1:" + s1);
            if (!TextUtils.isEmpty(s1)) {
                // Text with a leading or trailing '.' counts as unfinished input. A trailing '.'
                // returns at once and leaves everything as is. A leading '.' disables the invest
                // button and keeps the previous inputAmount for the steps below.
                if (s1.startsWith(".") || s1.endsWith(".")) {
                    if (s1.startsWith(".")) {
                        s1.replaceFirst(".", " ").trim();
                    }
                    if (s1.endsWith(".")) {
                        return;
                    }
                    investButton.setEnabled(false);
                } else {
                    // Double.valueOf throws NumberFormatException for text it cannot parse as a
                    // number.
                    inputAmount = Double.valueOf(s1);
                    investButton.setEnabled(!investBlocked);
                }
                // Hides the switch and resets expected income to the base rate before any coupon
                // logic; an interest coupon below adds its part back.
                redButton.setVisibility(View.GONE);
                JIAxiJisuan(false, "0.00", "0.00");
                if (couponAllowed && inputAmount >= 0) {
                    couponDeduct = 0;
                    // Auto mode lets ZiDongPipei choose a coupon for the new amount. Manual mode
                    // re-checks what the user picked in the chooser.
                    if (autoMatch) {
                        MyLog.i("JM", "进入自动匹配方法11111111111111");
                        ZiDongPipei();
                    } else {
                        MyLog.i("JM", "进入自动匹配方法2222222222222");
                        if (singleCoupons != null && singleCoupons.size() > 0) {//单选红包界面逻辑
                            // position is the index into singleCoupons of the manual single pick;
                            // -1 means none, and control moves to the stackable checks.
                            if (position != -1) {
                                // The pick's SYTJ threshold is above the new amount, so the pick
                                // no longer applies. Example: SYTJ 5000 and an amount of 3000 →
                                // unusable.
                                if (StringToDouble(singleCoupons.get(position).getSYTJ()) > inputAmount) {//如果在单选红包界面选择了某红包后，改变输入金额，则红包更新
                                    // YHQLB "1" drops the pick and returns to auto mode. Other
                                    // types keep the pick and only show it as unusable;
                                    // couponValid false then keeps it out of the request.
                                    if (singleCoupons.get(position).getYHQLB().equalsIgnoreCase("1")) {
                                        autoMatch = true;
                                        redStateText.setText("有未使用红包");
                                        position = -1;
                                        couponId = "";
                                        couponEnabled = false;
                                    } else {
                                        if (singleCoupons.get(position).getYHQLB().equalsIgnoreCase("3")) {
                                            redStateText.setText(subZeroAndDot(singleCoupons.get(position).getMZ()) + "元现金红包" + "  " + "不可使用");
                                        } else {
                                            redStateText.setText(singleCoupons.get(position).getMZ() + "%" + "加息券" + "  " + "不可使用");
                                        }
                                    }
                                    redButton.setImageResource(R.mipmap.wb_more_setting_close_orther);
                                    couponValid = false;
                                } else {
                                    // Threshold met. Types "1" and "3" set couponDeduct to the
                                    // face value MZ. Any other type is treated as an interest
                                    // coupon, which raises expected income via JIAxiJisuan and
                                    // leaves the pay amount alone.
                                    redButton.setImageResource(R.mipmap.wb_more_setting_open);
                                    couponValid = true;
                                    if (singleCoupons.get(position).getYHQLB().equalsIgnoreCase("1")) {
                                        redStateText.setText("已选择1个红包,可抵扣现金" + subZeroAndDot(singleCoupons.get(position).getMZ()) + "元");
                                        couponDeduct = StringToDouble(singleCoupons.get(position).getMZ());
                                    } else {
                                        if (singleCoupons.get(position).getYHQLB().equalsIgnoreCase("3")) {
                                            redStateText.setText(subZeroAndDot(singleCoupons.get(position).getMZ()) + "元现金红包" + "  " + "可使用");
                                            couponDeduct = StringToDouble(singleCoupons.get(position).getMZ());
                                        } else {
                                            redStateText.setText(singleCoupons.get(position).getMZ() + "%" + "加息券" + "  " + "可使用");
                                            JIAxiJisuan(true, singleCoupons.get(position).getMZ(), singleCoupons.get(position).getJXTS());
                                        }
                                    }
                                    redButton.setVisibility(View.GONE);
                                    couponId = singleCoupons.get(position).getYHQ_ID();
                                }
                            } else {
                                // Stackable manual selection. Each index in mPosition_list is
                                // checked against the new amount, and each pass overwrites the
                                // label and couponValid, so the last index decides the final
                                // state.
                                if (stackableCoupons != null && singleCoupons.size() > 0) {//多选红包界面逻辑
                                    // The collected ids are only logged.
                                    ArrayList<String> duoXHB_coupL = new ArrayList<>();
                                    for (int i = 0; i < mPosition_list.size(); i++) {
                                        int mPosition_id = mPosition_list.get(i);
                                        String yhq_id = stackableCoupons.get(mPosition_list.get(i)).getYHQ_ID();
                                        duoXHB_coupL.add(yhq_id);
                                        if (StringToDouble(stackableCoupons.get(mPosition_id).getSYTJ()) > inputAmount) {
                                            if (stackableCoupons.get(mPosition_id).getYHQLB().equalsIgnoreCase("1")) {
                                                autoMatch = true;
                                                redStateText.setText("有未使用红包");
                                                // Clearing the list while looping over it by index
                                                // ends the loop, because the size becomes 0.
                                                mPosition_list.clear();
                                                couponId = "";
                                                couponEnabled = false;
                                            } else {
                                                if (stackableCoupons.get(mPosition_id).getYHQLB().equalsIgnoreCase("3")) {
                                                    redStateText.setText(subZeroAndDot(stackableCoupons.get(mPosition_id).getMZ()) + "元现金红包" + "  " + "不可使用");
                                                } else {
                                                    redStateText.setText(stackableCoupons.get(mPosition_id).getMZ() + "%" + "加息券" + "  " + "不可使用");
                                                }
                                            }
                                            redButton.setImageResource(R.mipmap.wb_more_setting_close_orther);
                                            couponValid = false;
                                        } else {
                                            redButton.setImageResource(R.mipmap.wb_more_setting_open);
                                            couponValid = true;
                                            if (stackableCoupons.get(mPosition_id).getYHQLB().equalsIgnoreCase("1")) {
                                                // For a cash-deduct stackable pick, the label and
                                                // deduction use the chooser's totals (couponNum,
                                                // couponDeductAmount), not one coupon's MZ.
                                                redStateText.setText("已选择" + couponNum + "个红包,可抵扣现金" + couponDeductAmount + "元");
                                                couponDeduct = couponDeductAmount;
                                            } else {
                                                if (stackableCoupons.get(mPosition_id).getYHQLB().equalsIgnoreCase("3")) {
                                                    redStateText.setText(subZeroAndDot(stackableCoupons.get(mPosition_id).getMZ()) + "元现金红包" + "  " + "可使用");
                                                    couponDeduct = StringToDouble(stackableCoupons.get(mPosition_id).getMZ());
                                                } else {
                                                    redStateText.setText(stackableCoupons.get(mPosition_id).getMZ() + "%" + "加息券" + "  " + "可使用");
                                                    JIAxiJisuan(true, stackableCoupons.get(mPosition_id).getMZ(), stackableCoupons.get(mPosition_id).getJXTS());
                                                }
                                            }
                                            redButton.setVisibility(View.GONE);
                                        }
                                    }
                                    MyLog.i("JM", "多选红包手动选择红包 嵌套#####：" + duoXHB_coupL.toString());
                                }
                            }
                        } else {
                            // Runs when there are no single-use coupons but stackable ones exist;
                            // it applies the same per-index threshold rules as the stackable
                            // branch above.
                            if (stackableCoupons != null && stackableCoupons.size() > 0) {//多选红包有数据源
                                ArrayList<String> duoXHB_coupL = new ArrayList<>();
                                for (int i = 0; i < mPosition_list.size(); i++) {
                                    int mPosition_id = mPosition_list.get(i);
                                    String yhq_id = stackableCoupons.get(mPosition_list.get(i)).getYHQ_ID();
                                    duoXHB_coupL.add(yhq_id);
                                    if (StringToDouble(couponList.get(mPosition_id).getSYTJ()) > inputAmount) {
                                        if (stackableCoupons.get(mPosition_id).getYHQLB().equalsIgnoreCase("1")) {
                                            autoMatch = true;
                                            redStateText.setText("有未使用红包");
                                            mPosition_list.clear();
                                            couponId = "";
                                            couponEnabled = false;
                                        } else {
                                            if (couponList.get(mPosition_id).getYHQLB().equalsIgnoreCase("3")) {
                                                redStateText.setText(subZeroAndDot(couponList.get(mPosition_id).getMZ()) + "元现金红包" + "  " + "不可使用");
                                            } else {
                                                redStateText.setText(couponList.get(mPosition_id).getMZ() + "%" + "加息券" + "  " + "不可使用");
                                            }
                                        }
                                        redButton.setImageResource(R.mipmap.wb_more_setting_close_orther);
                                        couponValid = false;
                                    } else {
                                        redButton.setImageResource(R.mipmap.wb_more_setting_open);
                                        couponValid = true;
                                        if (stackableCoupons.get(mPosition_id).getYHQLB().equalsIgnoreCase("1")) {
                                            redStateText.setText("已选择" + couponNum + "个红包,可抵扣现金" + couponDeductAmount + "元");
                                            couponDeduct = couponDeductAmount;
                                        } else {
                                            if (couponList.get(mPosition_id).getYHQLB().equalsIgnoreCase("3")) {
                                                redStateText.setText(subZeroAndDot(couponList.get(mPosition_id).getMZ()) + "元现金红包" + "  " + "可使用");
                                                couponDeduct = StringToDouble(couponList.get(mPosition_id).getMZ());
                                            } else {
                                                redStateText.setText(couponList.get(mPosition_id).getMZ() + "%" + "加息券" + "  " + "可使用");
                                                JIAxiJisuan(true, couponList.get(mPosition_id).getMZ(), couponList.get(mPosition_id).getJXTS());
                                            }
                                        }
                                        redButton.setVisibility(View.GONE);
                                    }
                                }
                                MyLog.i("JM", "多选红包手动选择红包￥￥￥￥￥￥￥￥￥￥：" + duoXHB_coupL.toString());
                            }
                        }
                    }
                    // Pay amount = typed amount minus cash deduction, e.g. 10000 - 50 = 9950 →
                    // "9950.00元". An interest coupon leaves couponDeduct at 0, so pay equals the
                    // typed amount.
                    payAmount = inputAmount - couponDeduct;
                    actualText.setText(DFTwoPont(payAmount) + "元");
                } else {
                    // Coupons not allowed: the typed text is shown as the actual amount.
                    actualText.setText(String.format(s1 + "元"));
                }
            } else {
                // Empty field: amount, actual pay and income go to zero. If coupons are allowed
                // and any exist, the label returns to "有未使用红包" and the single pick is cleared.
                inputAmount = 0;
                actualText.setText("0.00元");
                expectedIncomeText.setText("0.00元");
                if (couponAllowed) {
                    if (couponList != null && couponList.size() > 0) {
                        redStateText.setText("有未使用红包");
                        couponValid = false;
                        position = -1;
                    }
                }
            }
        }
    };

    /**
     * Makes the invest button unclickable until a user-verify response arrives. The UerVerifyInfo
     * case in onSuccess, or onError for that request, makes it clickable again unless the loan
     * has not opened yet (countdownSeconds above 0).
     */
    public void RequestRefresh() {
        investButton.setClickable(false);
        // Without a network no verify request is sent, so the button stays unclickable until a
        // later refresh gets a reply.
        if (!NetworkInfoUtil.isAvailable(this)) {
            toastLong("请确认网络已连接");
        } else {
            RequestData.getInstance().getuserVerify(ProjectDetailsActivity1.this, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_projectdetails);
        setTitleName("我要出借");
        OnlyImageBack(this);
        // Product id from the caller; updateInvestButton treats "518" as a big-client-only
        // product.
        loanProductId = getIntent().getStringExtra("loanProductId");
        MyLog.i("JM", "类型loanProductId：" + loanProductId);

        // Loan id from the caller, used for the detail request, the tender request and the
        // related-document and record pages.
        loanId = getIntent().getStringExtra("loanId");
        MyLog.i("JM", "loanId：" + loanId);
        // The stored group string is split on commas. An empty string yields one empty element,
        // which is why fillLoanDetail checks the empty group string separately.
        userGroups = UserInfoService.getUsergroup(ProjectDetailsActivity1.this).split(",");
        // The title bar's right button opens BannerWebActivity with this loan's detail page, built
        // from loanId, with sharing turned off.
        setTitleRright("详情", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProjectDetailsActivity1.this, BannerWebActivity.class);
                intent.putExtra("title", "项目详情");
                intent.putExtra("isShared", false);
                MyLog.i("JM", "我要出借右上角详情按钮数据：https://www.lendingsite.example/m/p2p/loan/enterprise/enterpriseLoanInfosv1.html?loanid=" + loanId + "&hidden=1");
                intent.putExtra("url", "https://www.lendingsite.example/m/p2p/loan/enterprise/enterpriseLoanInfosv1.html?loanid=" + loanId + "&hidden=1");
                startActivity(intent);
            }
        });
        // initViews also sends the first loan detail request when a network is available.
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The reply comes back in onSuccess (LoanDetail). The loading bar is hidden only when that
     * reply has resultcode 0.
     */
    private void loadLoanDetail() {
        redButton.setVisibility(View.GONE);
        RequestData.getInstance().getloanDetail(ProjectDetailsActivity1.this, loanId, this);
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        YouMeng.onPause(this, "出借详情");
        super.onPause();
    }

    /**
     * Sends a verify refresh on every resume, so the balance and activation state are re-read
     * after returning from recharge, account or bind-card pages. On first open a second verify
     * request follows from the LoanDetail reply.
     */
    @Override
    protected void onResume() {
        RequestData.getInstance();
        PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "项目详情");
        YouMeng.onResume(this, "出借详情");
        if (!NetworkInfoUtil.isAvailable(this)) {
            toastLong("请确认网络已连接");
        } else {
            RequestRefresh();
        }
        super.onResume();
    }

    /**
     * Cancelling the timer stops the task from touching views after destroy. The adapter's static
     * mPosition is reset to -1, the value onActivityResult reads as "no single pick".
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdownTimer.cancel();
        MyYouhuiPopwindowAdapter.mPosition = -1;
    }

    /**
     * Looks up all views and wires the click listeners and the amount watcher. The invest button
     * stays hidden until the loan detail arrives. The detail is requested only if a network is
     * available; otherwise nothing loads.
     */
    private void initViews() {
        ivShangyuan = (ImageView) findViewById(R.id.can_red2);
        ivXqtx = (ImageView) findViewById(R.id.iv_xqtx);
        scheduleView = findViewById(R.id.schedule_view);
        expectedIncomeText = (TextView) findViewById(R.id.overdue_income);
        availableText = (TextView) findViewById(R.id.keyongyve);
        beginInvestText = (TextView) findViewById(R.id.tv_begin_invest);
        ivProjectDescript = (ImageView) findViewById(R.id.iv_project_descript);
        ivRelevantDoc = (ImageView) findViewById(R.id.iv_relevent_doc);
        ivInvestRecordList = (ImageView) findViewById(R.id.iv_invest_record_list);
        riskWarningText = (TextView) findViewById(R.id.Risk_warning);//风险提示
        riskWarningText.setOnClickListener(this);
        ivProjectDescript.setOnClickListener(this);
        ivRelevantDoc.setOnClickListener(this);
        ivInvestRecordList.setOnClickListener(this);
        userCashText = (TextView) findViewById(R.id.user_cash);
        titleText = (TextView) findViewById(R.id.title);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        amountText = (TextView) findViewById(R.id.amount);
        termCountText = (TextView) findViewById(R.id.termCount);
        annualRateText = (TextView) findViewById(R.id.annualInterestRate);
        tiexiText = (TextView) findViewById(R.id.tv_tiexi);
        repayTypeText = (TextView) findViewById(R.id.repayType);
        llJxfs = (LinearLayout) findViewById(R.id.ll_jxfs);
        jxfsText = (TextView) findViewById(R.id.tv_jxfs);
        scheduleText = (TextView) findViewById(R.id.schedule);
        biddingAmountText = (TextView) findViewById(R.id.biddingAmount);
        remainingAmountText = (TextView) findViewById(R.id.remainingAmount);
        investButton = (Button) findViewById(R.id.bt_invest_rightnow);
        investButton.setOnClickListener(this);
        test.setOnClickListener(this);
        redStateText = (TextView) findViewById(R.id.red_state);
        redStateText.setOnClickListener(this);
        actualText = (TextView) findViewById(R.id.tv_actual);
        redButton = (ImageView) findViewById(R.id.red_button);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        etMoney = (EditText) findViewById(R.id.et_Money);
        rechargeText = (TextView) findViewById(R.id.tv_recharge);
        llHaveRed = (LinearLayout) findViewById(R.id.ll_have_red);
        etMoney.addTextChangedListener(amountWatcher);
        // Kept hidden and unclickable until bindInvestButton or updateInvestButton shows it with a
        // state.
        investButton.setClickable(false);
        investButton.setVisibility(View.GONE);
        rlSdjb = (RelativeLayout) findViewById(R.id.rl_sdjb);
        tvShuangdan = (TextView) findViewById(R.id.tv_shuangdan);
        tvNewpDetail = (TextView) findViewById(R.id.tv_newp_detail);
        btnTzxy = (ImageView) findViewById(R.id.btn_tzxy);//同意投资协议
        tvTzfwxy = (TextView) findViewById(R.id.tv_tzfwxy);//平台服务协议
        tvJkht = (TextView) findViewById(R.id.tv_jkht);//借款合同
        tvFxgzs = (TextView) findViewById(R.id.tv_fxgzs);//风险告知书
        btnTzxy.setOnClickListener(this);
        tvTzfwxy.setOnClickListener(this);
        tvJkht.setOnClickListener(this);
        tvFxgzs.setOnClickListener(this);
        if (!NetworkInfoUtil.isAvailable(this)) {
            toastLong("请确认网络已连接");
        } else {
            loadLoanDetail();
        }
    }

    /**
     * Applies loanDetailInfo, which must already hold a reply with resultcode 0. It splits the
     * coupons, sets the login-dependent coupon label, then fills the loan fields, permission,
     * progress, badges and invest button.
     */
    private void fillLoanDetail() {

        couponList = loanDetailInfo.getBody().getCouponList();
        singleCoupons = new ArrayList<>();
        stackableCoupons = new ArrayList<>();
        // If couponList is null, size() throws and the catch leaves both lists empty. An exception
        // partway through keeps whatever was sorted so far.
        try {//将红包列表区分为单选和多选两个集合
            MyLog.i("JM", "ouponList.size()：" + couponList.size());
            for (int i = 0; i < couponList.size(); i++) {
                String sfdjsy = couponList.get(i).getSFDJSY();
                mCouponListInfo = couponList.get(i);
                // SFDJSY "0" marks a coupon that cannot be combined; any other value, including
                // non-"0" text, counts as stackable.
                if (sfdjsy.equals("0")) {//单选
                    singleCoupons.add(mCouponListInfo);
                } else {//多选
                    stackableCoupons.add(mCouponListInfo);
                }
            }
            MyLog.d("JM", "详情页全体红包列表集合：" + couponList.toString());
            MyLog.d("JM", "详情页单选红包列表集合：" + singleCoupons.toString());
            MyLog.d("JM", "详情页可叠加使用红包列表集合：" + stackableCoupons.toString());
        } catch (Exception e) {
            MyLog.i("JM", "ouponList.size()：" + e.toString());
            e.printStackTrace();
        }
        // Assigned before setYouhuiquan, which reads loanEntity.getSFSYYHQ().
        loanEntity = loanDetailInfo.getBody().getLoan();
        if (UserInfoService.getLoginState(ProjectDetailsActivity1.this)) {
            availableText.setText("可用余额：");
            userCashText.setVisibility(View.VISIBLE);
            setYouhuiquan(true);
        } else {
            availableText.setText("登录后可查看余额");
            userCashText.setVisibility(View.GONE);
            setYouhuiquan(false);
        }

        // With no loan object, the rest of the screen keeps its layout defaults and the invest
        // button stays hidden.
        if (loanEntity != null) {
            minInvest = Double.valueOf(loanEntity.getQTJE());
            stepInvest = Double.valueOf(loanEntity.getDZJE());
            // Permission rules: a loan without a group is open to everyone; a user without groups
            // is refused; otherwise any matching group grants it. Example: YHZ_ID "3" and groups
            // "1,3" → true.
            if ("".equals(loanEntity.getYHZ_ID())) {
                hasPermission = true;
            } else if ("".equals(UserInfoService.getUsergroup(this))) {
                hasPermission = false;
            } else {
                for (String group : userGroups) {
                    if (group.equals(loanEntity.getYHZ_ID())) {
                        hasPermission = true;
                    }
                }
            }
            // 红包开关
            redButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (couponEnabled) {
                        redButton.setImageResource(R.mipmap.wb_more_setting_close_orther);
                        couponEnabled = false;
                        actualText.setText(DFTwoPont(inputAmount) + "元");
                        JIAxiJisuan(false, "", "");
                    } else {
                        redButton.setImageResource(R.mipmap.wb_more_setting_open);
                        couponEnabled = true;
                        if (autoMatch) {//如果红包选择是自动匹配的，打开可用红包，显示实际支付金额
                            // Reads index 0 of matchedCoupons, so this branch relies on an earlier
                            // ZiDongPipei call having found a match.
                            if (matchedCoupons.get(0).getYHQLB().equalsIgnoreCase("1")) {
                                actualText.setText(DFTwoPont(payAmount) + "元");//重新打开可用红包，实际支付金额
                            }
                            if (matchedCoupons.get(0).getYHQLB().equalsIgnoreCase("3")) {
                                actualText.setText(DFTwoPont(payAmount) + "元");//重新打开可用红包，实际支付金额
                            }
                            if (matchedCoupons.get(0).getYHQLB().equalsIgnoreCase("2")) {
                                JIAxiJisuan(true, matchedCoupons.get(0).getMZ(), matchedCoupons.get(0).getJXTS());
                            }
                        }
                        if (!autoMatch) {//如果红包选择是手动选择的，打开可用红包，显示实际支付金额或预期收益
                            if (position != -1) {
                                if (singleCoupons.get(position).getYHQLB().equalsIgnoreCase("2")) {//详情页选定单选红包加息券 预期收益重新计算单选加息券
                                    JIAxiJisuan(true, singleCoupons.get(position).getMZ(), singleCoupons.get(position).getJXTS());
                                }
                                if (singleCoupons.get(position).getYHQLB().equalsIgnoreCase("1")) {//详情页选定单选红包 应付实付金额重新计算单选红包
                                    actualText.setText(DFTwoPont(payAmount) + "元");//重新打开可用红包，实际支付金额
                                }
                                if (singleCoupons.get(position).getYHQLB().equalsIgnoreCase("3")) {//详情页选定单选红包 应付实付金额重新计算单选现金红包
                                    actualText.setText(DFTwoPont(payAmount) + "元");//重新打开可用红包，实际支付金额
                                }
                            }
                            // On with no manual single pick: show the typed amount and base
                            // income.
                            if (position == -1) {//详情页点击可用红包，显示输入金额
                                actualText.setText(DFTwoPont(inputAmount) + "元");
                                JIAxiJisuan(false, "", "");
                            }
                        }
                    }
                }
            });
            // Logged in with verify data: an empty HFZH opens the account dialog
            // (REQUEST_CODE_KTDSF); a bound card with SFMRTX "1" opens top-up (request 0);
            // otherwise the bind-card prompt appears. Logged out: login screen.
            rechargeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (UserInfoService.getLoginState(ProjectDetailsActivity1.this)) {
                        if (userVerifyInfo != null) {
                            if (userVerifyInfo.getBody().getCurrUser().getHFZH().equals("")) {
                                DialogUtil.openAccount(ProjectDetailsActivity1.this, "充值", REQUEST_CODE_KTDSF);
                            } else if (null != userVerifyInfo.getBody().getBankcardBind() && userVerifyInfo.getBody().getBankcardBind().getSFMRTX().equals("1")) {
                                startActivityForResult(new Intent(ProjectDetailsActivity1.this, TopUpJKRActivity.class), 0);
                            } else {
                                WarmtipDialog();
                            }
                        }
                    } else {
                        startActivity(new Intent(ProjectDetailsActivity1.this, LoginActivity.class));
                    }
                }
            });
            loanTitle = loanEntity.getJKBT();
            titleText.setText(loanTitle);
            // Badge rules: SFTYB "3" always wins and shows the new-user badge with its detail
            // text. Otherwise a non-empty HDBMC is shown as the badge text, and with neither the
            // badge is hidden.
            String sftyb = loanEntity.getSFTYB();//判断是否是新手标   3代表新手标
            String sdbs = loanEntity.getHDBMC();

            if (sdbs != null && !sdbs.equalsIgnoreCase("")) {
                if (sftyb == null || sftyb.equalsIgnoreCase("")) {
                    MyLog.i("JM", "双旦标标识：" + sdbs);
                    rlSdjb.setVisibility(View.VISIBLE);
                    tvShuangdan.setVisibility(View.VISIBLE);
                    tvNewpDetail.setVisibility(View.GONE);
                    tvShuangdan.setText(sdbs);
                } else {
                    if (sftyb.equals("3")) {//如果是新手标
                        MyLog.i("JM", "新手标标识：" + sftyb);
                        rlSdjb.setVisibility(View.VISIBLE);
                        rlSdjb.setBackgroundResource(R.mipmap.newp);
                        tvShuangdan.setVisibility(View.VISIBLE);
                        tvNewpDetail.setVisibility(View.VISIBLE);
                        tvShuangdan.setText("新手标");
                    } else {
                        MyLog.i("JM", "双旦标标识：" + sdbs);
                        rlSdjb.setVisibility(View.VISIBLE);
                        tvShuangdan.setVisibility(View.VISIBLE);
                        tvNewpDetail.setVisibility(View.GONE);
                        tvShuangdan.setText(sdbs);
                    }
                }
            } else {
                if (sftyb == null || sftyb.equalsIgnoreCase("")) {
                    rlSdjb.setVisibility(View.GONE);
                    tvShuangdan.setVisibility(View.GONE);
                    tvNewpDetail.setVisibility(View.GONE);
                    tvShuangdan.setText("");
                } else {
                    if (sftyb.equals("3")) {//如果是新手标
                        MyLog.i("JM", "新手标标识：" + sftyb);
                        rlSdjb.setVisibility(View.VISIBLE);
                        rlSdjb.setBackgroundResource(R.mipmap.newp);
                        tvShuangdan.setVisibility(View.VISIBLE);
                        tvNewpDetail.setVisibility(View.VISIBLE);
                        tvShuangdan.setText("新手标");
                    } else {
                        rlSdjb.setVisibility(View.GONE);
                        tvShuangdan.setVisibility(View.GONE);
                        tvNewpDetail.setVisibility(View.GONE);
                        tvShuangdan.setText("");
                    }
                }
            }

            // Amounts of 10000 or more are shown in units of 万, e.g. 150000 → "15.0" is passed
            // through subZeroAndDot and then "万元" is appended.
            if (Double.valueOf(loanEntity.getZE()) >= 10000) {
                amountText.setText(subZeroAndDot((Double.valueOf(loanEntity.getZE()) / 10000) + "") + "万元");
            } else {
                amountText.setText(subZeroAndDot(loanEntity.getZE()) + "元");
            }
            String date = "";
            // Unit codes outside 1–4 leave the unit text empty, so only the count is shown.
            termUnit = Integer.valueOf(loanEntity.getHKZQDW());
            if (termUnit == 1) {
                date = "天";
            } else if (termUnit == 2) {
                date = "周";
            } else if (termUnit == 3) {
                date = "个月";
            } else if (termUnit == 4) {
                date = "年";
            }
            termCountValue = loanEntity.getHKZQSL();
            termCountText.setText(termCountValue + date);
            String txy = loanEntity.getTXY();
            String txz = loanEntity.getTXZ();
            String nhll = loanEntity.getNHLL();
            // With TXY present the rate shows TXZ as the base and "+TXY%" as the extra, each at a
            // smaller text size; otherwise NHLL alone is shown.
            if (txy == null || txy.equals("")) {
                annualRateText.setText(subZeroAndDot(nhll) + "%");
                tiexiText.setVisibility(View.GONE);
            } else {
                annualRateText.setVisibility(View.VISIBLE);
                tiexiText.setVisibility(View.VISIBLE);
                annualRateText.setTextSize(15);
                tiexiText.setTextSize(13);
                annualRateText.setText(subZeroAndDot(txz) + "%");
                tiexiText.setText("+" + subZeroAndDot(txy) + "%");
            }
            String[] type = getResources().getStringArray(R.array.repayType2);
            // HKFS is a 1-based index into the repayType2 array, e.g. HKFS "3" → third entry.
            repayTypeText.setText(type[Integer.valueOf(loanEntity.getHKFS()) - 1]);

            // JXFS "1" shows T+1 interest start, "2" same-day start; any other value hides the
            // row.
            if (loanEntity.getJXFS().equals("1")) {
                llJxfs.setVisibility(View.VISIBLE);
                jxfsText.setText("T+1个自然日");
            } else {
                if ("2".equals(loanEntity.getJXFS())) {
                    llJxfs.setVisibility(View.VISIBLE);
                    jxfsText.setText("出借当日计息");
                } else {
                    llJxfs.setVisibility(View.GONE);
                }
            }

            // Percent is computed (floored) before bindInvestButton, which may set "100.00%" for a
            // full loan. It is recomputed without the floor afterwards for display. Example: 62500
            // of 100000 → "62.50%".
            if (!loanEntity.getMQYTBJE().equals(loanEntity.getZE())) {
                progressPercent = DFTwoPont(Math.floor(Double.valueOf(loanEntity.getMQYTBJE()) * 100 / Double.valueOf(loanEntity.getZE()))) + "%";
            }
            bindInvestButton(loanEntity, loanProductId, investButton);
            if (!loanEntity.getMQYTBJE().equals(loanEntity.getZE())) {
                progressPercent = DFTwoPont(Double.valueOf(loanEntity.getMQYTBJE()) * 100 / Double.valueOf(loanEntity.getZE())) + "%";
                MyLog.i("JM", "标进度str_schedule0：" + progressPercent);
                MyLog.i("JM", "标进度0：" + Double.valueOf(loanEntity.getMQYTBJE()) * 100 / Double.valueOf(loanEntity.getZE()));
            }
            // Width uses the digits before the first '.', without '%': "62.50%" → 62 → 248 px,
            // height 20.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Integer.valueOf(progressPercent.substring(0, String.valueOf(progressPercent).indexOf(".")).replace("%", "").trim()) * 4, 20);
            scheduleView.setLayoutParams(layoutParams);
            // Invested and total amounts are compared as text, so a full loan is detected only
            // when both come back in the same format.
            if (loanEntity.getMQYTBJE().equals(loanEntity.getZE())) {
                scheduleText.setText("已满");
            } else {
                // Anything above 99.994 is shown as "99.99%", so a loan that is not full never
                // reads as 100%.
                if (Double.valueOf(loanEntity.getMQYTBJE()) * 100 / Double.valueOf(loanEntity.getZE()) > 99.994) {
                    scheduleText.setText("99.99%");
                } else {
                    MyLog.i("JM", "标进度str_schedule2：" + progressPercent);
                    MyLog.i("JM", "标进度2：" + Double.valueOf(loanEntity.getMQYTBJE()) * 100 / Double.valueOf(loanEntity.getZE()));
                    scheduleText.setText(progressPercent);
                }
            }

            if (Double.valueOf(loanEntity.getMQYTBJE()) != 0) {
                biddingAmountText.setText(DFTwoPont(Double.valueOf(loanEntity.getMQYTBJE())));
            } else {
                biddingAmountText.setText("0");
            }
            // Remaining investable amount, e.g. 100000 - 62500 = 37500, shown with DFNoPont.
            remainingInvestable = Double.valueOf(loanEntity.getZE()) - Double.valueOf(loanEntity.getMQYTBJE());
            if (remainingInvestable != 0) {
                remainingAmountText.setText(DFNoPont(remainingInvestable) + "元");
            } else {
                remainingAmountText.setText("0");
            }
            // Hint such as "起投100元,递增100元" from QTJE and DZJE.
            etMoney.setHint("起投" + DFNoPont(minInvest) + "元,递增" + DFNoPont(stepInvest) + "元");
            beginInvestText.setText(DFNoPont(minInvest) + "元");
            // YHZ_ID "3" shows one badge. Otherwise a present TXY or TXZ shows the rate-boost
            // badge; the non-short-circuit '|' evaluates both checks.
            if ("3".equals(loanEntity.getYHZ_ID())) {
                ivShangyuan.setBackgroundResource(R.mipmap.shangyuan);
                ivShangyuan.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(loanEntity.getTXY()) | !TextUtils.isEmpty(loanEntity.getTXZ())) {//是否享受加息
                ivXqtx.setImageResource(R.mipmap.xqtx);
                ivXqtx.setVisibility(View.VISIBLE);
            } else {
                ivShangyuan.setVisibility(View.INVISIBLE);
            }
            // Clearing the field runs the watcher's empty branch, which zeroes the amount and
            // income and resets the coupon label.
            etMoney.setText("");
        }
    }

    /**
     * Shows the invest button. With no opening time (DJSKBSJ) it applies the normal state.
     * Otherwise it compares the server's NowDate with the opening time, both millisecond strings,
     * and shows a days-ahead label, today's opening time, or a live countdown under two hours.
     */
    private void bindInvestButton(LoanDetailInfo.BodyEntity.LoanEntity loanEntity, String loanProductId, Button bt_invest_rightnow) {
        bt_invest_rightnow.setVisibility(View.VISIBLE);
        String mDjsKBSJ = loanEntity.getDJSKBSJ();
        String mNowDate = loanEntity.getNowDate();
        if (loanEntity.getDJSKBSJ() == null || "".equals(loanEntity.getDJSKBSJ())) {//没有开标倒计时时间，按是否可出借的状态处理
            updateInvestButton(loanProductId, bt_invest_rightnow);
        } else {//计算开标时间差：隔天显示几天后开标，当天两小时内倒计时，否则显示今日开标时间
            // Formatting the millisecond values and parsing them back drops the milliseconds, so
            // diff is in whole seconds. The date-only pair gives a calendar-day difference.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//按标中时间比较
            SimpleDateFormat df2 = new SimpleDateFormat("HH:mm");//按标中时间比较
            SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd");//按日期比较

            try {//接口返回的日期是毫秒数，格式化时间
                String format_N = df.format(new Long(Long.parseLong(mNowDate)));
                String format_D = df.format(new Long(Long.parseLong(mDjsKBSJ)));
                String format_D2 = df2.format(new Long(Long.parseLong(mDjsKBSJ)));
                String format_N3 = df3.format(new Long(Long.parseLong(mNowDate)));
                String format_D3 = df3.format(new Long(Long.parseLong(mDjsKBSJ)));
                Date parse_N3 = df3.parse(format_N3);
                Date parse_D3 = df3.parse(format_D3);
                // Calendar-day difference, not elapsed time. Example: now 23:30, opening 00:30
                // next day → diff3 is one day, so the label reads "1天后00:30开标" though only one
                // hour remains.
                long diff3 = parse_D3.getTime() - parse_N3.getTime();
                MyLog.e("JM", "格式化时间：format_N：" + Long.parseLong(mNowDate) + "  ***  " + "format_D: " + Long.parseLong(mDjsKBSJ));
                Date d1 = df.parse(format_N);
                Date d2 = df.parse(format_D);
                long diff = d2.getTime() - d1.getTime();//毫秒差
                // Seeds the countdown, e.g. a diff of 5,025,000 ms → 5025 s.
                countdownSeconds = diff / 1000;
                long days3 = diff3 / (1000 * 60 * 60 * 24);
                long days = diff / (1000 * 60 * 60 * 24);
                // Hours left after whole days are removed; minutes and seconds follow the same
                // pattern.
                long hours = (diff - days * 86400000) / (1000 * 60 * 60);
                long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                long second = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                System.out.println("diff:" + diff + "---& " + days + "天" + hours + "小时" + minutes + "分" + second + "秒");
                // Opening time reached or passed: apply the normal open/closed state.
                if (diff <= 0) {//如果倒计时结束，按照状态为开始交易处理
                    updateInvestButton(loanProductId, bt_invest_rightnow);
                } else {
                    if (days3 > 0) {
                        bt_invest_rightnow.setText(days3 + "天后" + format_D2 + "开标");
                        bt_invest_rightnow.setClickable(false);
                        bt_invest_rightnow.setBackgroundResource(R.drawable.button_bg);
                    } else {
                        if (days3 == 0) {
                            // For any positive diff the second condition holds, so only hours < 2
                            // decides. Example: 1 h 23 min left → countdown; 3 h left →
                            // "今日HH:mm开标".
                            if (hours < 2 && (minutes >= 0 || second > 0)) {
                                bt_invest_rightnow.setVisibility(View.GONE);
                                // Button hidden until the first tick one second later makes it
                                // visible with the countdown text.
                                countdownTimer.schedule(countdownTask, 1000, 1000);//两小时内开始倒计时
                            } else {
                                bt_invest_rightnow.setText("今日" + format_D2 + "开标");
                                bt_invest_rightnow.setClickable(false);
                                bt_invest_rightnow.setBackgroundResource(R.drawable.button_bg);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the button for a loan that is not counting down. Checks run in order: full → "518"
     * product → no permission → own loan → open. investBlocked stays true unless the last branch
     * is reached.
     */
    private void updateInvestButton(String loanProductId, Button bt_invest_rightnow) {
        bt_invest_rightnow.setVisibility(View.VISIBLE);
        investBlocked = true;
        // Text comparison of invested and total; a full loan forces the stored percent to
        // "100.00%".
        if (loanEntity.getMQYTBJE().equals(loanEntity.getZE())) {
            progressPercent = "100.00%";
            bt_invest_rightnow.setText("满标");
            bt_invest_rightnow.setEnabled(false);
        } else {
            if (loanProductId != null && loanProductId.equals("518")) {
                bt_invest_rightnow.setText("大客户专享");
                bt_invest_rightnow.setEnabled(false);
            } else {
                if (!hasPermission) {
                    bt_invest_rightnow.setText("没有出借权限");
                    bt_invest_rightnow.setEnabled(false);
                } else {
                    //发标人id和投资人id相同，不可购买
                    if (loanDetailInfo.getBody().getLoan().getJKZH_ID().equalsIgnoreCase(UserInfoService.getUserId(ProjectDetailsActivity1.this))) {
                        bt_invest_rightnow.setText("不可购买自己发起的借款");
                        bt_invest_rightnow.setEnabled(false);
                    } else {
                        bt_invest_rightnow.setText("立即出借");
                        // Only clickability is set here; the amount watcher sets the enabled state
                        // from investBlocked when the user types.
                        bt_invest_rightnow.setClickable(true);
                        investBlocked = false;
                        // 设置按钮背景
                        bt_invest_rightnow.setBackgroundResource(R.drawable.button_bg);
                    }
                }
            }
        }
        bt_invest_rightnow.invalidate();
    }

    /**
     * 温馨提示
     */
    public void WarmtipDialog() {
        final String message = "您还未绑定银行卡,是否去绑卡?";
        final MyDialog2 mDialog = new MyDialog2(this, message, "取消", "去绑卡");
        mDialog.setTitle(getString(R.string.tips));
        mDialog.show();
        mDialog.setCancelable(false);
        // Not cancelable, so the user must choose. Confirm sends StartBindCard, whose success
        // opens WebActivity with request code 5; the result is shown in onActivityResult.
        mDialog.setClicklistener(new MyDialog2.ClickListener() {
            @Override
            public void doConfirm() {
                //去绑卡
                RequestData.getInstance().StartBindCard(ProjectDetailsActivity1.this, ProjectDetailsActivity1.this);
                mDialog.dismiss();
            }

            @Override
            public void doCancel() {
                mDialog.dismiss();
            }
        });
    }

    // 详情预加载逻辑判断优惠券适用等状态
    public void setYouhuiquan(Boolean login) {
        redStateText.setVisibility(View.VISIBLE);
        if (login) {//登录后逻辑
            // SFSYYHQ other than "Y" (case-insensitive) turns coupons off for this loan: no auto
            // matching, no deduction, and no coupon in the tender request.
            if (!loanEntity.getSFSYYHQ().equalsIgnoreCase("Y")) {//红包不可用
                couponAllowed = false;
                autoMatch = false;
                redStateText.setText("本标不可使用红包");
            } else {
                if (couponList == null || couponList.size() == 0) {
                    redStateText.setText("无可用红包");
                } else {
                    if (couponList != null && couponList.size() > 0) {
                        // Coupons exist: start with no pick and show the chooser entry (test). The
                        // entry stays hidden when there are no coupons.
                        redStateText.setText("有未使用红包");
                        position = -1;
                        test.setVisibility(View.VISIBLE);
                        couponValid = false;
                    }
                }
            }
        } else {
            // Logged-out label rendered from HTML; clicking it opens the login screen.
            String source1 = "  <font color='#359df5' font-size:44px> " + "登录" + "</font>"
                    + "<font color='#666666' font-size:44px> " + "查看红包信息 " + "</font>";
            redStateText.setText(Html.fromHtml(source1));
        }
    }

    /**
     * Dispatches replies by action. Each case checks the object's type before casting, so a reply
     * of another type is ignored.
     */
    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        switch (method) {
            case LoanDetail:
                if (obj != null && obj instanceof LoanDetailInfo) {
                    loanDetailInfo = (LoanDetailInfo) obj;
                    // Sends the verify request before filling the screen. fillLoanDetail runs at
                    // once, while the verify reply arrives later through this method. A non-zero
                    // resultcode only shows a toast and leaves the loading bar visible.
                    if (loanDetailInfo.getBody().getResultcode() == 0) {
                        RequestRefresh();
                        fillLoanDetail();
                        etMoney.setFocusable(true);
                        etMoney.setFocusableInTouchMode(true);
                        etMoney.requestFocus();
                        loadingBar.setVisibility(View.GONE);
                    } else {

                        toastLong(loanDetailInfo.getBody().getResultinfo());
                    }
                }
                break;
            case UerVerifyInfo:
                // Restores clickability that RequestRefresh removed, except while the countdown is
                // still running.
                if (countdownSeconds <= 0) {
                    investButton.setClickable(true);
                }
                if (obj != null && obj instanceof UerVerifyInfo) {
                    userVerifyInfo = (UerVerifyInfo) obj;
                    // Balance, user id and activation are applied only for a successful reply
                    // while logged in.
                    if (userVerifyInfo.getBody().getResultcode() == 0 && UserInfoService.getLoginState(this)) {
                        userId = userVerifyInfo.getBody().getCurrUser().getZH_ID();
                        //ACTIVATED 为0时弹出升级资金账户框
                        if (null != userVerifyInfo.getBody().getCurrUser().getACTIVATED() && !"".equals(userVerifyInfo.getBody().getCurrUser().getACTIVATED()) && "0".equals(userVerifyInfo.getBody().getCurrUser().getACTIVATED())) {
                            final UpDateCashAccountDialog upDateCashAccountDialog = new UpDateCashAccountDialog(this, getString(R.string.updatecashaccount_title), getString(R.string.updatecashaccount_titlecontent),
                                    getString(R.string.updatecashaccount_userknow), getString(R.string.updatecashaccount_userknowcontent), false, "点击升级资金账户");
                            upDateCashAccountDialog.setCancelable(false);
                            upDateCashAccountDialog.show();
                            upDateCashAccountDialog.setClicklistener(new UpDateCashAccountDialog.ClickListener() {
                                @Override
                                public void closeDialog(View view) {
                                    upDateCashAccountDialog.dismiss();
                                }

                                @Override
                                public void startUpDateAccount(View view) {
                                    upDateCashAccountDialog.dismiss();// 返回时 onResume 重新校验，未激活会再弹出
                                    DialogUtil.showLoading(ProjectDetailsActivity1.this, "加载中,请稍等!");
                                    RequestData.getUpDateCashAccount(ProjectDetailsActivity1.this, ProjectDetailsActivity1.this);
                                }
                            });
                        }
                        availableBalance = userVerifyInfo.getBody().getCurrUser().getKYXJYE();
                        userCashText.setText(DFTwoPont(availableBalance) + "元");
                    }
                }
                break;
            // A successful tender opens WebActivity with request code 1; a RESULT_OK from it makes
            // this screen finish with RESULT_OK.
            case StartInitiativeTender:
                if (obj != null && obj instanceof StartInitiativeTenderInfo) {
                    startTenderInfo = (StartInitiativeTenderInfo) obj;
                    if (startTenderInfo.getBody().getResultcode() == 0) {
                        Intent intent = new Intent(ProjectDetailsActivity1.this, WebActivity.class);
                        intent.putExtra("title", "出借");
                        intent.putExtra("from", 3);
                        intent.putExtra("startInitiativeTenderInfo", startTenderInfo);
                        startActivityForResult(intent, 1);
                    } else {
                        toastShort(startTenderInfo.getBody().getResultinfo());
                    }
                }
                break;

            // Successful account upgrade opens WebActivity with request code 11. onActivityResult
            // has no branch for 11; the verify call in onResume re-reads the activation state.
            case UpDateCashAccount:
                if (obj != null && obj instanceof OpenAccount) {
                    DialogUtil.dismisLoading();
                    OpenAccount openAccount = (OpenAccount) obj;
                    if (openAccount.getBody().getResultcode() == 0) {
                        Intent intent = new Intent(ProjectDetailsActivity1.this, WebActivity.class);
                        intent.putExtra("title", "开户");
                        intent.putExtra("from", 4);
                        intent.putExtra("openAccountInfo", openAccount);
                        startActivityForResult(intent, 11);
                    } else {
                        toastLong(openAccount.getBody().getResultinfo());
                    }
                }
                break;

            // Successful bind-card start opens WebActivity with request code 5; the result page
            // name is shown as a dialog in onActivityResult.
            case StartBindCard:
                if (obj != null && obj instanceof StartBindCardInfo) {
                    StartBindCardInfo startBindCardInfo = (StartBindCardInfo) obj;
                    if (startBindCardInfo.getBody().getResultcode() == 0) {
                        Intent intent = new Intent(ProjectDetailsActivity1.this, WebActivity.class);
                        intent.putExtra("from", 5);
                        intent.putExtra("title", "绑定银行卡");
                        intent.putExtra("startBindCardInfo", startBindCardInfo);
                        startActivityForResult(intent, 5);
                    } else {
                        if (startBindCardInfo.getBody().getResultinfo() != null) {
                            toastLong(startBindCardInfo.getBody().getResultinfo());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only account-upgrade and verify errors are handled. Errors for other actions, such as
     * LoanDetail, do nothing here, so the loading bar stays visible.
     */
    @Override
    public void onError(RequestData.Action method, Object statusCode) {
        switch (method) {
            case UpDateCashAccount:
                DialogUtil.dismisLoading();
                toastShort("网络异常,请稍后重试");
                break;
            case UerVerifyInfo:
                // Same clickability rule as the success case, so a failed verify does not leave
                // the button dead once the loan is open.
                if (countdownSeconds <= 0) {
                    investButton.setClickable(true);
                }
                toastShort("网络异常,请稍后重试");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent reused by most cases via setClass; the risk-warning case builds its own.
        Intent intent = new Intent();
        switch (v.getId()) {
            // Opens BannerWebActivity with the platform's risk-warning page.
            case R.id.Risk_warning://风险提示
                intent = new Intent(ProjectDetailsActivity1.this, BannerWebActivity.class);
                intent.putExtra("title", "风险提示");
                intent.putExtra("url", "https://service.lendingsite.example/m/about/riskWarning.html?hidden=1");
                startActivity(intent);
                break;
            // Needs the loan detail loaded; before that the click does nothing.
            case R.id.iv_project_descript:
                //项目描述
                if (loanDetailInfo != null) {
                    intent.setClass(ProjectDetailsActivity1.this, ProjectDescriptActivity.class);
                    intent.putExtra("Loan", loanDetailInfo.getBody().getLoan());
                    startActivity(intent);
                }
                break;
            case R.id.iv_relevent_doc:
                //相关文档
                intent.setClass(ProjectDetailsActivity1.this, RelevantDocActivity.class);
                intent.putExtra("loanId", loanId);
                startActivity(intent);
                break;
            case R.id.iv_invest_record_list:
                //投资记录列表
                intent.setClass(ProjectDetailsActivity1.this, InvestRecordListActivity.class);
                intent.putExtra("loanId", loanId);
                startActivity(intent);
                break;
            // Toggles the agreement check that every submit path requires.
            case R.id.btn_tzxy:
                if (iv_selected) {
                    iv_selected = false;
                    btnTzxy.setImageResource(R.mipmap.btn_tzxy_false);
                } else {
                    iv_selected = true;
                    btnTzxy.setImageResource(R.mipmap.btn_tzxy_true);
                }
                break;
            // The three agreement documents open only for a logged-in user; otherwise the login
            // screen opens.
            case R.id.tv_fxgzs:
                if (UserInfoService.getLoginState(this)) {
                    intent.setClass(ProjectDetailsActivity1.this, CompanyJianjieActivity.class);
                    intent.putExtra("title", "风险告知书");
                    intent.putExtra("url", "https://www.lendingsite.example/m/p2p/touziHetong/fengxianbook.html");
                    startActivity(intent);
                } else {
                    intent.setClass(ProjectDetailsActivity1.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_tzfwxy:
                if (UserInfoService.getLoginState(this)) {
                    intent.setClass(ProjectDetailsActivity1.this, CompanyJianjieActivity.class);
                    intent.putExtra("title", "平台服务协议");
                    // Picks the service-agreement page by JXFS ("1", "2" or other). Nothing opens
                    // while loanEntity is null or JXFS is empty.
                    if (loanEntity != null && !"".equals(loanEntity.getJXFS())) {
                        if (loanEntity.getJXFS().equals("1")) {  //T+1计息
                            intent.putExtra("url", "https://www.lendingsite.example/m/p2p/touziHetong/mtouziFuWuxieyiT1.html");
                        } else if ("2".equals(loanEntity.getJXFS())) {//出借当日计息
                            intent.putExtra("url", "https://www.lendingsite.example/m/p2p/touziHetong/mtouziFuWuxieyiT0.html");
                        } else {
                            intent.putExtra("url", "https://www.lendingsite.example/m/p2p/touziHetong/mtouziFuWuxieyi.html");
                        }
                        startActivity(intent);
                    }
                } else {
                    intent.setClass(ProjectDetailsActivity1.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_jkht:
                if (UserInfoService.getLoginState(this)) {
                    intent.setClass(ProjectDetailsActivity1.this, CompanyJianjieActivity.class);
                    intent.putExtra("title", "借款合同");
                    intent.putExtra("url", "https://www.lendingsite.example/m/p2p/touziHetong/jiekuanHetong.html");
                    startActivity(intent);
                } else {
                    intent.setClass(ProjectDetailsActivity1.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.red_state://未登录时跳转登录
                if (!UserInfoService.getLoginState(this)) {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            // Opens the coupon chooser with REQUEST_CODE_RPC. It passes the current
            // amount, the single pick (position) and the stackable picks (selectedPositions) so
            // the chooser can show them. Nothing opens while couponList is null.
            case R.id.test:
                if (couponList != null) {
                    intent.putExtra("couponList", (Serializable) couponList);
                    intent.putExtra("inputNum", inputAmount);//输入的投资金额
                    intent.putExtra("mPosition", position);//如果选择的是单选红包，返回的标记是单选红包的标记
                    // selectedPositions may be the same list object as mPosition_list or ZiDPiPei,
                    // since both are assigned to it elsewhere.
                    intent.putExtra("PositionList", selectedPositions);
                    intent.putExtra("termCountValue", termCountValue);//借款期限
                    intent.putExtra("termUnit", termUnit);//借款期限单位
                    intent.setClass(ProjectDetailsActivity1.this, RedPacketChooseActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_RPC);
                }
                break;
            // Checks in order: login, a non-zero amount, balance, remaining amount, then the
            // minimum and step rules, then the agreement checkbox; only after all pass does
            // submitInvest run.
            case R.id.bt_invest_rightnow:// 立即出借
                if (!UserInfoService.getLoginState(this)) {// 未登录
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    String money = etMoney.getText().toString().trim();
                    // A lone "." is treated as empty.
                    if (".".equals(money)) {
                        money = "";
                    }
                    investAmount = StringToDouble(money);
                    if (TextUtils.isEmpty(money) || investAmount == 0) {
                        toastLong("请输入出借金额");
                        etMoney.setText("");
                        etMoney.requestFocus();
                    } else if (couponEnabled && couponAllowed && payAmount > availableBalance) {//使用红包
                        toastLong("你的账户余额不足，请充值");
                    } else if (!(couponEnabled && couponAllowed) && investAmount > availableBalance) {
                        toastLong("你的账户余额不足，请充值");
                    } else {
                        if (investAmount > remainingInvestable) {//判断输入金额大于剩余可投
                            toastLong("出借金额不可大于项目可投金额");
                        } else {
                            // Remaining amount at or below the minimum: only the exact remainder
                            // is accepted, e.g. remaining 80 with minimum 100 → only 80.
                            if (remainingInvestable <= minInvest) {//判断标剩余可投小于一份
                                if (investAmount == remainingInvestable) {
                                    if (iv_selected) {
                                        submitInvest();
                                    } else {
                                        toastLong("请知悉并同意《风险告知书》、《平台服务协议》、《借款合同》");
                                    }
                                } else {
                                    toastLong("剩余金额小于起投金额时需一笔投完");
                                }
                            } else if (investAmount < minInvest) {//判断出借金额小于起投金额
                                toastLong("出借金额不可小于起投金额");
                            } else {//标剩余可投金额大于起投金额
                                // Remaining amount at or below the step: exactly the minimum or
                                // exactly the remainder is accepted. Example: minimum 100, step
                                // 500, remaining 450 → 100 or 450.
                                if (remainingInvestable <= stepInvest) {//标剩余可投金额小于递增金额
                                    if (investAmount == minInvest) {
                                        if (iv_selected) {
                                            submitInvest();
                                        } else {
                                            toastLong("请知悉并同意《风险告知书》、《平台服务协议》、《借款合同》");
                                        }
                                    } else {
                                        if (investAmount == remainingInvestable) {
                                            if (iv_selected) {
                                                submitInvest();
                                            } else {
                                                toastLong("请知悉并同意《风险告知书》、《平台服务协议》、《借款合同》");
                                            }
                                        } else {
                                            toastLong("剩余金额小于递增金额时需一笔投完");
                                        }
                                        // Leaves the switch after the remainder check.
                                        break;
                                    }
                                } else {//标剩余可投大于递增金额
                                    // Amount must be the minimum plus whole steps. Example:
                                    // minimum 100 and step 50 → 250 passes (150 % 50 = 0), 230 is
                                    // rejected (130 % 50 = 30) and the field is cleared.
                                    if ((investAmount - minInvest) % stepInvest != 0) {
                                        toastLong("输入金额不符合规定，请重新输入");
                                        etMoney.setText("");
                                        etMoney.requestFocus();
                                        redButton.setVisibility(View.GONE);
                                    } else {
                                        if (iv_selected) {
                                            submitInvest();
                                        } else {
                                            toastLong("请知悉并同意《风险告知书》、《平台服务协议》、《借款合同》");
                                        }
                                    }
                                }

                            }

                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Index into singleCoupons of the single-use pick; -1 means none. Set by chooser results,
     * ZiDongPipei and the watcher.
     */
    public int position = -1;
    /**
     * Stackable indices sent to the chooser as the current selection. It is reassigned to
     * mPosition_list or ZiDPiPei rather than copied.
     */
    ArrayList<Integer> selectedPositions = new ArrayList<>();
    /**
     * Stackable indices returned by the chooser, replaced by the bundle's list;
     * getIntegerArrayList returns null when the extra is absent.
     */
    public ArrayList<Integer> mPosition_list = new ArrayList<>();
    /**
     * Coupon ids returned by the chooser, joined with commas into couponId.
     */
    public ArrayList<Integer> mYHQId_list = new ArrayList<>();
    /**
     * Holds the one stackable index chosen by ZiDongPipei; it is cleared before each add.
     */
    public ArrayList<Integer> ZiDPiPei = new ArrayList<>();//自动匹配红包的标记

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 (tender page) and REQUEST_CODE_KTDSF both finish this screen with RESULT_OK
        // when their page returns RESULT_OK.
        if (requestCode == 1) {
            switch (resultCode) {
                case RESULT_OK:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        } else if (requestCode == REQUEST_CODE_KTDSF) {
            switch (resultCode) {
                case RESULT_OK:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        } else if (requestCode == REQUEST_CODE_RPC) {    //选择红包之后返回

            if (resultCode == RESULT_OK) {

                // Assumes a RESULT_OK from the chooser always carries data with extras.
                Bundle bundle = data.getExtras();
                bundle.getString("MZ");
                couponDeductAmount = bundle.getDouble("DKZE");
                couponTag = bundle.getInt("TAG");//判断是否为单选
                couponNum = bundle.getInt("redPNum");//详情页选择多少张红包
                mPosition_list = bundle.getIntegerArrayList("mPosition_list");
                mYHQId_list = bundle.getIntegerArrayList("mId_list");
                couponSytjMoney = bundle.getDouble("mSytjMoney");//用户输入金额不满足红包适用条件投资金额时重新计算输入金额

                // Single-use result. The picked index and id are read from the adapter's static
                // fields, not from the bundle.
                if (couponTag == 0) {
                    selectedPositions.clear();
                    position = MyYouhuiPopwindowAdapter.mPosition;
                    couponId = MyYouhuiPopwindowAdapter.couponId;
                    // Without a coupon list there is nothing to index, so the screen is left as
                    // is.
                    if (couponList == null) {
                        return;
                    }
                    if (position != -1) {
                        // autoMatch is set false before etMoney.setText below, so the watcher that
                        // call triggers re-checks this pick instead of auto-matching over it.
                        autoMatch = false;
                        MyLog.i("JM", "选择跳回详情页面");
                        redButton.setImageResource(R.mipmap.wb_more_setting_open);
                        couponEnabled = true;
                        if (singleCoupons.get(position).getYHQLB().equalsIgnoreCase("1")) {
                            redStateText.setText("已选择1个红包,可抵扣现金" + subZeroAndDot(singleCoupons.get(position).getMZ()) + "元");
                            // Pay = amount − face value; when the result is 0 or below, the shown
                            // actual amount is not updated.
                            payAmount = inputAmount - Double.valueOf(singleCoupons.get(position).getMZ());
                            JIAxiJisuan(false, "", "");
                            if (couponEnabled) {//重新打开可用红包
                                if (payAmount > 0) {
                                    actualText.setText(DFTwoPont(payAmount) + "元");
                                }
                            } else {
                                actualText.setText(DFTwoPont(inputAmount) + "元");
                            }
                        } else {
                            if (singleCoupons.get(position).getYHQLB().equalsIgnoreCase("3")) {
                                redStateText.setText(subZeroAndDot(singleCoupons.get(position).getMZ()) + "元现金红包" + "  " + "可使用");
                                payAmount = inputAmount - Double.valueOf(singleCoupons.get(position).getMZ());
                                JIAxiJisuan(false, "", "");
                                if (couponEnabled) {//重新打开可用红包
                                    if (payAmount > 0) {
                                        actualText.setText(DFTwoPont(payAmount) + "元");
                                    }
                                } else {
                                    actualText.setText(DFTwoPont(inputAmount) + "元");

                                }
                            } else {
                                // Interest coupon: pay stays the typed amount and only expected
                                // income gains the coupon's interest.
                                actualText.setText(DFTwoPont(inputAmount) + "元");
                                redStateText.setText(singleCoupons.get(position).getMZ() + "%" + "加息券" + "  " + "可使用");
                                if (couponEnabled) {
                                    JIAxiJisuan(true, singleCoupons.get(position).getMZ(), singleCoupons.get(position).getJXTS());
                                } else {
                                    JIAxiJisuan(false, "", "");
                                }
                            }
                        }
                        // Empty amount: the field is filled with the coupon's SYTJ, or with the
                        // loan's QTJE when SYTJ is 0, so the pick can apply at once.
                        if (inputAmount == 0) {//当输入金额为0时，回显红包适用最低投资金额
                            if (StringToDouble(subZeroAndDot(singleCoupons.get(position).getSYTJ())) == 0) {//如果红包适用投资金额等于0时，用户默认输入金额为该标起投金额
                                etMoney.setText(loanEntity.getQTJE());
                            } else {
                                etMoney.setText(subZeroAndDot(singleCoupons.get(position).getSYTJ()));
                            }
                        }
                        // Moves the cursor to the end of the filled amount.
                        etMoney.setSelection(etMoney.getText().length());
                        redButton.setVisibility(View.GONE);
                        autoMatch = false;
                        couponValid = true;
                    } else {
                        // Chooser returned no single pick: go back to auto matching and base
                        // income.
                        autoMatch = true;
                        redStateText.setText("有未使用红包");
                        position = -1;
                        redButton.setVisibility(View.GONE);
                        couponValid = false;
                        JIAxiJisuan(false, "", "");
                        actualText.setText(DFTwoPont(inputAmount) + "元");
                    }
                } else {
                    // Stackable result: the single pick is dropped and the chooser's indices
                    // become the selection shown next time.
                    position = -1;
                    selectedPositions = mPosition_list;
                    StringBuilder stringBuilder = new StringBuilder();
                    // Joins ids without a trailing comma, e.g. [12, 34, 56] → "12,34,56".
                    for (int i = 0; i < mYHQId_list.size(); i++) {

                        String str = String.valueOf(mYHQId_list.get(i));

                        if (i == mYHQId_list.size() - 1) {
                            stringBuilder.append(str);//最后一个不加逗号
                        } else {
                            stringBuilder.append(str + ",");
                        }
                    }
                    couponId = stringBuilder.toString();
                    MyLog.i("JM", " %%% couponId: " + couponId);
                    // couponId is already set when this returns without a list.
                    if (couponList == null) {
                        return;
                    }
                    if (mPosition_list != null && mPosition_list.size() > 0) {
                        redButton.setImageResource(R.mipmap.wb_more_setting_open);
                        couponEnabled = true;
                        // Each selected index rewrites the label and the pay amount, so the last
                        // index decides what is shown. Cash-deduct types use the chooser's total
                        // DKZE, e.g. two 20元 coupons → 1000 - 40 = 960.
                        for (int i = 0; i < mPosition_list.size(); i++) {
                            int position_id = mPosition_list.get(i);
                            autoMatch = false;
                            if (stackableCoupons.get(position_id).getYHQLB().equalsIgnoreCase("1")) {
                                redStateText.setText("已选择" + couponNum + "个红包,可抵扣金额" + subZeroAndDot(couponDeductAmount + "") + "元");
                                payAmount = inputAmount - couponDeductAmount;
                                MyLog.i("JM", "回跳实际支付金额：" + payAmount);
                                JIAxiJisuan(false, "", "");
                                if (couponEnabled) {//重新打开可用红包
                                    if (payAmount > 0) {
                                        actualText.setText(DFTwoPont(payAmount) + "元");
                                    }
                                } else {
                                    actualText.setText(DFTwoPont(inputAmount) + "元");
                                }
                            } else {
                                if (stackableCoupons.get(position_id).getYHQLB().equalsIgnoreCase("3")) {
                                    redStateText.setText(subZeroAndDot(stackableCoupons.get(position_id).getMZ()) + "元现金红包" + "  " + "可使用");
                                    payAmount = inputAmount - Double.valueOf(stackableCoupons.get(position_id).getMZ());
                                    JIAxiJisuan(false, "", "");
                                    if (couponEnabled) {//重新打开可用红包
                                        if (payAmount > 0) {
                                            actualText.setText(DFTwoPont(payAmount) + "元");
                                        }
                                    } else {
                                        actualText.setText(DFTwoPont(inputAmount) + "元");
                                    }
                                } else {
                                    actualText.setText(DFTwoPont(inputAmount) + "元");
                                    redStateText.setText(stackableCoupons.get(position_id).getMZ() + "%" + "加息券" + "  " + "可使用");
                                    if (couponEnabled) {
                                        JIAxiJisuan(true, stackableCoupons.get(position_id).getMZ(), stackableCoupons.get(position_id).getJXTS());
                                    } else {
                                        JIAxiJisuan(false, "", "");
                                    }
                                }
                            }
                            // Runs inside the loop: an empty or too-small amount is raised to
                            // mSytjMoney, or to QTJE when the total deduction is 0; each setText
                            // runs the watcher again.
                            if (inputAmount == 0 || inputAmount < couponSytjMoney) {
                                if (StringToDouble(subZeroAndDot(couponDeductAmount + "")) == 0) {//回显红包适用最低投资金额
                                    etMoney.setText(loanEntity.getQTJE());
                                } else {
                                    etMoney.setText(subZeroAndDot(couponSytjMoney + ""));
                                }
                            }
                            etMoney.setSelection(etMoney.getText().length());
                            redButton.setVisibility(View.GONE);
                            autoMatch = false;
                            couponValid = true;
                            MyLog.i("JM", "多选红包界面回跳的集合角标id：" + position_id);
                        }
                    } else {
                        // Empty stackable selection: back to auto matching.
                        autoMatch = true;
                        redStateText.setText("有未使用红包");
                        mPosition_list.clear();
                        redButton.setVisibility(View.GONE);
                        couponValid = false;
                        JIAxiJisuan(false, "", "");
                        actualText.setText(DFTwoPont(inputAmount) + "元");
                    }
                }
            }
        } else {
            switch (requestCode) {
                // Bind-card page result: "bindcard_success" or "bindcard_fail" in the extras picks
                // the dialog; any other value shows nothing.
                case 5:
                    if (null != data) {
                        String page = data.getExtras().getString("page");
                        if (null != page && !"".equals(page)) {
                            if ("bindcard_success".equals(page)) {
                                DialogUtil.showThridDialog(ProjectDetailsActivity1.this, "绑卡成功!", "", "确定");
                            } else if ("bindcard_fail".equals(page)) {
                                DialogUtil.showThridDialog(ProjectDetailsActivity1.this, "绑卡失败,请稍后重试!", "", "确定");
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        switch (resultCode) {
            default:
                break;
        }
    }

    /**
     * 出借
     */
    private void submitInvest() {
        MyLog.e("JM", "loanId: " + loanId + "  String.valueOf(i_money):" + String.valueOf(investAmount) + "::   couponId ：" + couponId);
        // The coupon ids go with the request only when the switch is on, the pick is valid and the
        // loan allows coupons; otherwise an empty id is sent. The reply is handled in the
        // StartInitiativeTender case of onSuccess.
        if (couponEnabled && couponValid && couponAllowed) {
            MyLog.e("JM", "使用红包 *** loanId: " + loanId + "  String.valueOf(i_money):" + String.valueOf(investAmount) + "::   couponId ：" + couponId);
            RequestData.getInstance().StartInitiativeTender(this, loanId, String.valueOf(investAmount), userId, couponId, this);
        } else {
            MyLog.e("JM", "不使用红包 *** loanId: " + loanId + "  String.valueOf(i_money):" + String.valueOf(investAmount) + "::   couponId ：" + couponId);
            RequestData.getInstance().StartInitiativeTender(this, loanId, String.valueOf(investAmount), userId, "", this);
        }
    }

    /**********************************************************自动匹配红包逻辑*********************************************************/

    public void ZiDongPipei() {
        // Picks one coupon for the current amount. A coupon qualifies when SYTJ ≤ amount and its
        // QTQX fits the term: QTQX × 30 ≤ HKZQSL for day loans, QTQX ≤ HKZQSL for month loans, and
        // nothing for other units. Example: a 90-day loan accepts QTQX 3 (90) and rejects 4 (120).
        // Single-use coupons are tried first; stackable ones only if no single-use coupon
        // qualifies.
        couponEnabled = true;
        matchedCoupons.clear();

        // With no coupon list at all, labels and flags are left as they are, apart from the switch
        // being set on.
        if (couponList != null) {
            if (singleCoupons != null && singleCoupons.size() > 0) {//有单选红包列表
                MyLog.i("JM", "自动匹配：danXHB_list ！= null ：" + singleCoupons.toString());
                for (int i = 0; i < singleCoupons.size(); i++) {
                    if (termUnit == 1) {
                        if (StringToDouble(singleCoupons.get(i).getSYTJ()) <= inputAmount && Integer.parseInt(singleCoupons.get(i).getQTQX()) * 30 <= Integer.parseInt(loanEntity.getHKZQSL())) {
                            matchedCoupons.add(singleCoupons.get(i));//将可用红包添加到匹配列表
                        }
                    } else if (termUnit == 3) {
                        if (StringToDouble(singleCoupons.get(i).getSYTJ()) <= inputAmount && Integer.parseInt(singleCoupons.get(i).getQTQX()) <= Integer.parseInt(loanEntity.getHKZQSL())) {
                            matchedCoupons.add(singleCoupons.get(i));//将可用红包添加到匹配列表
                        }
                    }
                }
                MyLog.i("myforcouponList", matchedCoupons.toString() + " &&& " + "myforcouponList.size()：" + matchedCoupons.size());
                if (matchedCoupons != null && matchedCoupons.size() > 0) { //有单选红包的适用列表
                    // A single-use auto pick replaces any stackable selection shown to the
                    // chooser.
                    selectedPositions.clear();
                    // autoMatchedCoupons refers to the same list object as matchedCoupons, so it
                    // sees the sort below and the next clear.
                    autoMatchedCoupons = matchedCoupons;
                    Collections.sort(matchedCoupons, new PinyinComparator());
                    MyLog.e("myforcouponList", matchedCoupons.toString());
                    if (matchedCoupons.get(0).getYHQLB().equalsIgnoreCase("1")) {
                        redStateText.setText(subZeroAndDot("已选择1个红包,可抵扣现金" + matchedCoupons.get(0).getMZ()) + "元");
                        couponDeduct = StringToDouble(matchedCoupons.get(0).getMZ());
                    } else {
                        if (matchedCoupons.get(0).getYHQLB().equalsIgnoreCase("3")) {
                            redStateText.setText(subZeroAndDot(matchedCoupons.get(0).getMZ()) + "元现金红包" + "  " + "可使用");
                            couponDeduct = StringToDouble(matchedCoupons.get(0).getMZ());
                        } else {
                            redStateText.setText(matchedCoupons.get(0).getMZ() + "%" + "加息券" + "  " + "可使用");
                            JIAxiJisuan(true, matchedCoupons.get(0).getMZ(), matchedCoupons.get(0).getJXTS());
                        }
                    }
                    redButton.setImageResource(R.mipmap.wb_more_setting_open);
                    couponId = matchedCoupons.get(0).getYHQ_ID();
                    // Maps the chosen id back to its index in singleCoupons; with duplicate ids
                    // the last match wins.
                    for (int i = 0; i < singleCoupons.size(); i++) {
                        if (couponId.equalsIgnoreCase(singleCoupons.get(i).getYHQ_ID())) {
                            position = i;
                            MyLog.e("position", position + "");
                        }
                    }
                    redButton.setVisibility(View.GONE);
                    couponValid = true;
                } else if (stackableCoupons != null && stackableCoupons.size() > 0) {//无适用单选红包，有多选红包
                    for (int i = 0; i < stackableCoupons.size(); i++) {
                        if (termUnit == 1) {
                            if (StringToDouble(stackableCoupons.get(i).getSYTJ()) <= inputAmount && Integer.valueOf(stackableCoupons.get(i).getQTQX()) * 30 <= Integer.valueOf(loanEntity.getHKZQSL())) {
                                matchedCoupons.add(stackableCoupons.get(i));//将可用红包添加到匹配列表
                            }
                        } else if (termUnit == 3) {
                            if (StringToDouble(stackableCoupons.get(i).getSYTJ()) <= inputAmount && Integer.valueOf(stackableCoupons.get(i).getQTQX()) <= Integer.valueOf(loanEntity.getHKZQSL())) {
                                matchedCoupons.add(stackableCoupons.get(i));//将可用红包添加到匹配列表
                            }
                        }
                    }
                    if (matchedCoupons != null && matchedCoupons.size() > 0) {//多选红包匹配到可用红包
                        Collections.sort(matchedCoupons, new PinyinComparator());
                        MyLog.e("myforcouponList", matchedCoupons.toString());
                        couponId = matchedCoupons.get(0).getYHQ_ID();
                        // Records the chosen coupon's index in stackableCoupons; selectedPositions
                        // then points to the same list object.
                        for (int j = 0; j < stackableCoupons.size(); j++) {
                            if (couponId.equalsIgnoreCase(stackableCoupons.get(j).getYHQ_ID())) {
                                MyLog.i("JM", "多选红包相应的红包ID：" + stackableCoupons.get(j).getYHQ_ID());
                                ZiDPiPei.clear();
                                ZiDPiPei.add(j);
                                MyLog.e("position", position + "");
                            }
                        }
                        selectedPositions = ZiDPiPei;
                        if (matchedCoupons.get(0).getYHQLB().equalsIgnoreCase("1")) {
                            redStateText.setText("已选择" + selectedPositions.size() + "个红包,可抵扣现金" + stackableCoupons.get(selectedPositions.get(0)).getMZ() + "元");
                            couponDeduct = StringToDouble(stackableCoupons.get(selectedPositions.get(0)).getMZ());
                        } else {
                            if (matchedCoupons.get(0).getYHQLB().equalsIgnoreCase("3")) {
                                redStateText.setText(subZeroAndDot(matchedCoupons.get(0).getMZ()) + "元现金红包" + "  " + "可使用");
                                couponDeduct = StringToDouble(matchedCoupons.get(0).getMZ());
                            } else {
                                redStateText.setText(matchedCoupons.get(0).getMZ() + "%" + "加息券" + "  " + "可使用");
                                JIAxiJisuan(true, matchedCoupons.get(0).getMZ(), matchedCoupons.get(0).getJXTS());
                            }
                        }
                        couponValid = true;
                    } else {//多选红包未匹配到可用红包
                        redStateText.setText("有未使用红包");
                        // No match: the pick is cleared and couponValid false keeps any old
                        // couponId out of the tender request.
                        position = -1;
                        couponValid = false;
                    }
                } else {//无匹配的单选红包，也无多选红包
                    redStateText.setText("有未使用红包");
                    position = -1;
                    couponValid = false;
                }
            } else if (stackableCoupons != null && stackableCoupons.size() > 0) {//没有单选红包，有多选红包
                MyLog.i("JM", "自动匹配：多选红包有数据源 ");
                for (int i = 0; i < stackableCoupons.size(); i++) {

                    if (termUnit == 1) {
                        if (StringToDouble(stackableCoupons.get(i).getSYTJ()) <= inputAmount && Integer.parseInt(stackableCoupons.get(i).getQTQX()) * 30 <= Integer.parseInt(loanEntity.getHKZQSL())) {
                            matchedCoupons.add(stackableCoupons.get(i));//将可用红包添加到匹配列表
                        }
                    } else if (termUnit == 3) {
                        if (StringToDouble(stackableCoupons.get(i).getSYTJ()) <= inputAmount && Integer.parseInt(stackableCoupons.get(i).getQTQX()) <= Integer.valueOf(loanEntity.getHKZQSL())) {
                            matchedCoupons.add(stackableCoupons.get(i));//将可用红包添加到匹配列表
                        }
                    }
                }
                if (matchedCoupons != null && matchedCoupons.size() > 0) {//自动匹配多选红包有可用红包
                    Collections.sort(matchedCoupons, new PinyinComparator());
                    MyLog.e("myforcouponList", matchedCoupons.toString());
                    couponId = matchedCoupons.get(0).getYHQ_ID();
                    for (int j = 0; j < stackableCoupons.size(); j++) {
                        if (couponId.equalsIgnoreCase(stackableCoupons.get(j).getYHQ_ID())) {
                            MyLog.i("JM", "多选红包相应的红包ID：" + stackableCoupons.get(j).getYHQ_ID());
                            ZiDPiPei.clear();
                            ZiDPiPei.add(j);
                            MyLog.e("position", position + "");
                        }
                    }
                    selectedPositions = ZiDPiPei;
                    if (matchedCoupons.get(0).getYHQLB().equalsIgnoreCase("1")) {
                        redStateText.setText("已选择" + selectedPositions.size() + "个红包,可抵扣现金" + stackableCoupons.get(selectedPositions.get(0)).getMZ() + "元");
                        couponDeduct = StringToDouble(stackableCoupons.get(selectedPositions.get(0)).getMZ());
                    } else {
                        if (matchedCoupons.get(0).getYHQLB().equalsIgnoreCase("3")) {
                            redStateText.setText(subZeroAndDot(matchedCoupons.get(0).getMZ()) + "元现金红包" + "  " + "可使用");
                            couponDeduct = StringToDouble(matchedCoupons.get(0).getMZ());
                        } else {
                            redStateText.setText(matchedCoupons.get(0).getMZ() + "%" + "加息券" + "  " + "可使用");
                            JIAxiJisuan(true, matchedCoupons.get(0).getMZ(), matchedCoupons.get(0).getJXTS());
                        }
                    }
                    MyLog.i("JM", "ZiDPiPei：^^^^^^^^^^^^^^::::: " + ZiDPiPei.toString());
                    couponValid = true;
                } else {//自动匹配多选红包结果没有
                    redStateText.setText("有未使用红包");
                    // selectedPositions may point to the same list as ZiDPiPei, so clearing it can
                    // empty that list too.
                    mPosition_list.clear();
                    selectedPositions.clear();
                    couponValid = false;
                }
            }
        }
    }

    /**
     * Orders coupons so that index 0 is the auto-match pick. Example: two type-"1" coupons worth
     * 50 and 20 → 50 first, and any type "1" comes before a type "3".
     */
    public class PinyinComparator implements Comparator<LoanDetailInfo.BodyEntity.CouponListEntity> {
        @Override
        public int compare(LoanDetailInfo.BodyEntity.CouponListEntity o1, LoanDetailInfo.BodyEntity.CouponListEntity o2) {
          /*排序规则：
                1、按红包类别升序
                2、类别相同按面值降序
                3、面值相同按截止日期升序，再按期限降序*/
            int typeDiff = Integer.valueOf(o1.getYHQLB()) - Integer.valueOf(o2.getYHQLB());

            // Only the sign of cr matters to Collections.sort; the values 1 to 4 carry no extra
            // meaning. If a date cannot be parsed, cr stays 0 and the pair counts as equal.
            int cr = 0;
            if (typeDiff != 0) {
                if (typeDiff > 0) {
                    cr = 3;
                } else {
                    cr = -1;
                }
            } else {
                if (Double.valueOf(o1.getMZ()) < Double.valueOf(o2.getMZ())) {
                    cr = 2;
                }
                if (Double.valueOf(o1.getMZ()) > Double.valueOf(o2.getMZ())) {
                    cr = -2;
                }
                if (Double.parseDouble(o1.getMZ()) == Double.parseDouble(o2.getMZ())) {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date dt2 = df.parse(o2.getJZRQ());
                        Date dt1 = df.parse(o1.getJZRQ());
                        long time1 = dt1.getTime();
                        long time2 = dt2.getTime();
                        if (time1 > time2) {
                            cr = 1;
                        } else if (time1 < time2) {
                            cr = -3;
                        } else {
                            int qtqx1=Integer.parseInt(o1.getQTQX());
                            int qtqx2=Integer.parseInt(o2.getQTQX());
                            if(qtqx1>qtqx2){
                                cr=-4;
                            }else if(qtqx1<qtqx2){
                                cr=4;
                            }else {
                                cr = 0;
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            return cr;
        }
    }

    /**
     * Sets expected income. It always computes the loan's own interest. With JIA true it adds the
     * coupon's interest: rate lilv over touziqixian days, using type 8 and unit "1", which fall to
     * the day formula. Example: 10000 at 1% for 30 days → 10000 × 1/100 × 30/360 ≈ 8.33. Callers
     * pass "" only with JIA false, where those strings are not parsed.
     */
    public void JIAxiJisuan(Boolean JIA, String lilv, String touziqixian) {
        if (!JIA) {//不加息的计算方式
            // Skipped when the rate or term is missing, leaving the previous income text.
            if (loanEntity.getNHLL() != null && termCountValue != null) {
                MyLog.e("JM", "loanEntity.getHKFS():" + loanEntity.getHKFS());
                MyLog.i("JM", "预期利息：" + DFTwoPont(CalculateInvestRate(Double.valueOf(inputAmount), Double.valueOf(loanEntity.getNHLL()), Integer.valueOf(termCountValue), Integer.valueOf(loanEntity.getHKFS()), termUnit + "")));
                expectedIncomeText.setText(DFTwoPont(CalculateInvestRate(Double.valueOf(inputAmount), Double.valueOf(loanEntity.getNHLL()), Integer.valueOf(termCountValue), Integer.valueOf(loanEntity.getHKFS()), termUnit + "")) + "元");
            }
        }
        if (JIA) {//加息的计算方式
            if (loanEntity.getNHLL() != null && termCountValue != null) {
                MyLog.e("JM", "loanEntity.getHKFS():" + loanEntity.getHKFS());
                MyLog.i("JM", "预期利息33333333加息：" + DFTwoPont(add((CalculateInvestRate(Double.valueOf(inputAmount), Double.valueOf(loanEntity.getNHLL()), Integer.valueOf(termCountValue), Integer.valueOf(loanEntity.getHKFS()), termUnit + "")), (CalculateInvestRate(Double.valueOf(inputAmount), Double.valueOf(lilv), Integer.valueOf(touziqixian), 8, "1")))));
                expectedIncomeText.setText(DFTwoPont(add((CalculateInvestRate(Double.valueOf(inputAmount), Double.valueOf(loanEntity.getNHLL()), Integer.valueOf(termCountValue), Integer.valueOf(loanEntity.getHKFS()), termUnit + "")), (CalculateInvestRate(Double.valueOf(inputAmount), Double.valueOf(lilv), Integer.valueOf(touziqixian), 8, "1")))) + "元");
            }
        }
    }

    /**
     * @param amount       投资金额
     * @param rate         年化率
     * @param loandeadline 期限
     * @param type         还款方式
     * @param termUnit     期限单位
     * @return 投资利息
     * 等额本息：
     * 每月还款额 =借款总额  ×  月利率×(1+月利率)^还款月数　/　〔(1+月利率)^还款月数-1〕
     * 利息和 =    每月还款额 × 期限  -    借款总额
     */
    public Double CalculateInvestRate(Double amount, Double rate, int loandeadline, int type, String termUnit) {
        Double in;
        Double TotalRate;
        MyLog.i("JM", "amount ： " + amount + "   ^^^   " + "rate：" + rate + "   loandeadline：" + loandeadline + "  type: " + type + "  termUnit: " + termUnit);
        switch (type) {
            // Type 3 is monthly amortisation with the term in months. Example: 12000 at 12% over
            // 12 months → r = 0.01, payment ≈ 1066.19 after two-decimal formatting, interest =
            // 1066.19 × 12 − 12000 = 794.28.
            case 3:
                rate = rate / 1200.0;
                in = amount * rate * Math.pow((1 + rate), loandeadline) / (Math.pow((1 + rate), loandeadline) - 1);
                TotalRate = Double.valueOf(DFTwoPont(in)) * loandeadline - amount;
                TotalRate = Double.valueOf(DFTwoPont(TotalRate));
                break;
            default:
                // Day-based simple interest on a 360-day year, e.g. 10000 at 8% for 90 days →
                // 200.00.
                if (termUnit.equals("1")) {//按天计算利息
                    TotalRate = amount * rate / 100.0 * ((Double.valueOf(loandeadline) / 360.0));
                    TotalRate = Double.valueOf(DFTwoPont(TotalRate));
                } else {
                    in = amount * rate / 100.0 / 12.0;//按月计算每月利息
                    TotalRate = Double.valueOf(DFTwoPont(in)) * loandeadline;
                    TotalRate = Double.valueOf(DFTwoPont(TotalRate));
                }
                break;
        }
        return TotalRate;
    }

    /**
     * Shows a non-cancelable notice built from notice_dialog. Its close icon dismisses it, and its
     * update button sends UpDateCashAccount, whose reply is handled in onSuccess. The content view
     * is set after show() because the dialog's window content is replaced once it exists.
     */
    public void updateNoticeDialog() {
        AlertDialog.Builder noticeDialog = new AlertDialog.Builder(this);
        final AlertDialog mDialog = noticeDialog.create();
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(false);
        View mView = LayoutInflater.from(this).inflate(R.layout.notice_dialog, null);
        mDialog.getWindow().setContentView(mView);
        ImageView closeDialog = (ImageView) mView.findViewById(R.id.iv_close);
        Button updateAccount = (Button) mView.findViewById(R.id.bt_update_account);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        updateAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showLoading(ProjectDetailsActivity1.this, "加载中,请稍等!");
                RequestData.getUpDateCashAccount(ProjectDetailsActivity1.this, ProjectDetailsActivity1.this);
            }
        });
        mDialog.setCancelable(false);
    }


}
