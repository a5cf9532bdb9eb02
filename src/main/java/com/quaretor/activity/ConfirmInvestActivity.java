/*
 * Confirms an investment in one loan: it fetches the loan's details and the user's account data,
 * shows rate, remaining amount, opening time and expected income, checks the amount typed in, and
 * sends a tender request. onCreate reads the loanId and loanProductId extras, and initViews sends
 * the loan-detail request. That response's onSuccess branch first re-requests the user data and
 * then calls bindLoanDetail, which splits the coupon list, decides whether the user may invest and
 * sets the button through setInvestButtonByTime and setInvestButtonState. While the user types,
 * inputWatcher keeps inputMoney, the shown actual amount and the expected income (JIAxiJisuan,
 * CalculateInvestRate) in step. A click on the invest button runs the amount checks, then
 * checkRiskLevel and startInvest; the tender response opens WebActivity, whose RESULT_OK closes
 * this screen, and the coupon chooser reports back through onActivityResult and shared fields such
 * as position, couponId and the coupon flags.
 */
package com.quaretor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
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
import com.quaretor.util.BigDecimalUtility;
import com.quaretor.util.CenterAlignImageSpan;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.MyLog;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;
import com.quaretor.view.MyDialog2;
import com.quaretor.view.MyDialogPrizeTips;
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

/**
 * 依据借款id查询标的详细信息并确认出借
 */
public class ConfirmInvestActivity extends BaseFragmentActivity implements View.OnClickListener,RequestListener{
	/**
	 * Account balance from the KYXJYE field of the user-verify response; the invest click rejects
	 * any amount above it, so while it is still 0 every positive amount gets the low-balance
	 * message.
	 */
	private double availableCash;
	private String loanId;
	private TextView titleView;
	private TextView rateView;
	private TextView remainingView;
	private Button investButton;
	private TextView expectedIncomeView;
	private String progressText;
	private String loanTitle;
	/**
	 * Amount parsed from the input on the invest click; startInvest sends it as
	 * String.valueOf(double), so an input of 1000 goes out as "1000.0".
	 */
	private double investMoney = 0;
	/**
	 * Copy of inputMoney taken when a coupon is applied, used only to fill the actual-amount
	 * label.
	 */
	private double confirmedMoney=0;
	private double couponAmount=0; // 投资使用的优惠券抵扣的总的金额
	public String userId;
	private UerVerifyInfo verifyInfo;
	private StartInitiativeTenderInfo tenderInfo;
	private EditText moneyInput;
	private String repayTermCount;  //  还款期数
	private LinearLayout checkboxLayout;

	/**
	 * Parsed from QTJE in bindLoanDetail and null until then; the invest and coupon checks unbox
	 * it, so they rely on the loan detail having been bound first.
	 */
	private Double minInvestAmount;
	/**
	 * Comma-split user groups, read once in onCreate; bindLoanDetail matches them against the
	 * loan's YHZ_ID. An empty stored value splits into a single empty element.
	 */
	private String[] userGroups;
	/**
	 * Parsed from DZJE; amounts above the minimum must differ from it by a whole multiple of this
	 * value.
	 */
	private Double stepAmount;
	private ImageView checkboxBg;
	private ImageView checkboxChecked;
	private ImageView checkboxSrc;
	private ImageView rateHikeIcon;
	private TextView redStateView;
	private ImageView redArrow;
	private TextView cashView;
	private TextView actualAmountView;
	private Boolean useCoupon = true;//是否使用奖券
	private Boolean couponValid = true;// 优惠券是否有效，如果有效则能用
	/**
	 * Static, so the list survives across instances of this screen; bindLoanDetail replaces it
	 * with each loan-detail response and passes it whole to the coupon chooser.
	 */
	private static List<LoanDetailInfo.BodyEntity.CouponListEntity> couponList;
	/**
	 * Last successful loan-detail response; the invest click reads the already-invested amount and
	 * the borrower account from it.
	 */
	public LoanDetailInfo loanDetailInfo;
	private double inputMoney = 0; // 输入金额
	private TextView rechargeView; //跳转充值界面
	private TextView riskAgreementView;
	private String loanProductId;
	/**
	 * Loan part of loanDetailInfo; nearly every method after bindLoanDetail dereferences it, so
	 * they must not run before the first successful detail response.
	 */
	public LoanDetailInfo.BodyEntity.LoanEntity loanEntity;
	/**
	 * Set to the matchedCoupons list itself, not a copy, so it changes whenever ZiDongPipei clears
	 * and refills that list.
	 */
	public List<LoanDetailInfo.BodyEntity.CouponListEntity> autoMatchedCoupons;
	/**
	 * Open amount, ZE minus MQYTBJE; for ZE 10000 and MQYTBJE 3000 it is 7000, the largest amount
	 * one click may invest.
	 */
	private Double remainingBalance;
	private TextView platformAgreementView;
	private TextView loanContractView;
	private TextView riskNoticeView;
	private TextView repayTypeView;
	/**
	 * Flipped by the checkbox row; every accepted invest path needs it true before checkRiskLevel
	 * runs.
	 */
	private boolean agreementChecked = false;
	private ProgressBar loadingBar;
	/**
	 * Coupons whose SFDJSY is "0"; position indexes into this list.
	 */
	private ArrayList<LoanDetailInfo.BodyEntity.CouponListEntity> singleCoupons;
	/**
	 * Coupons whose SFDJSY is anything other than "0"; mPosition_list, ZiDPiPei and
	 * selectedPositions hold indices into this list.
	 */
	private ArrayList<LoanDetailInfo.BodyEntity.CouponListEntity> stackableCoupons;
	/**
	 * Holds whichever coupon the split loop in bindLoanDetail looked at last.
	 */
	private LoanDetailInfo.BodyEntity.CouponListEntity item;
	/**
	 * True while ZiDongPipei should pick the coupon by itself; a manual choice in the coupon
	 * chooser sets it false, and choosing none sets it back to true.
	 */
	private Boolean autoMatch = true;
	/**
	 * Starts false and is only ever set to true by the group check in bindLoanDetail;
	 * setInvestButtonState shows "没有出借权限" while it is false.
	 */
	private Boolean hasInvestRight = false;
	private boolean investOpen = false; // 标的已开放且可出借
	private boolean investBlocked = false; // 满标、无权限等不可出借状态
	private Boolean couponFeatureEnabled = true; //优惠券功能是否可用，默认可用(true),若不可用，则为false.
	private double usageThreshold; // 使用门槛
	private int redPacketCount; // 拆分到的（抵扣）红包数目
	/**
	 * Request code for the account-opening dialog started from the recharge link; a RESULT_OK for
	 * it closes this screen.
	 */
	public static final int REQUEST_CODE_KTDSF = 2;
	public static final int REQUEST_CODE_RPC = 3;
	private int repayUnit; //还款单位
	private double deductionAmount; // 拆分到的 红包抵扣的总金额
	/**
	 * Request code of GiftCouponChooseActivity; its result carries the chosen coupon data back to
	 * onActivityResult.
	 */
	public static final int REQUEST_CODE_JQ = 31;
	/**
	 * TAG extra from the coupon chooser; only a value of 0 makes onActivityResult apply the
	 * adapter's selected position and coupon id.
	 */
	private int resultTag;
	/**
	 * Working list reused by every ZiDongPipei run: cleared at the start, filled with the coupons
	 * that pass the threshold and term tests, then sorted so element 0 is the pick.
	 */
	List<LoanDetailInfo.BodyEntity.CouponListEntity> matchedCoupons = new ArrayList<>();

	//倒计时
	Timer countdownTimer = new Timer();
	/**
	 * Runs once per second on the timer thread and posts each tick to the UI thread, because views
	 * may only be changed on the main thread. A TimerTask can be scheduled only once, so this task
	 * serves the single countdown started in setInvestButtonByTime.
	 */
	TimerTask countdownTask = new TimerTask() {
		@Override
		public void run() {
			ConfirmInvestActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The counter is shown first and decremented after, so starting from 2 the
					// button shows 2, 1 and 0 seconds, and on the tick that finds -1 the normal
					// button state is restored and the timer stops.
					if (countdownSeconds < 0) {
						MyLog.i("JM", "倒计时取消：" + countdownSeconds);
						setInvestButtonState(loanProductId, investButton);
						countdownTimer.cancel();
					} else {
						// Splits the remaining seconds for display: 5025 s gives 1 hour, 1425 % 60
						// based 23 minutes and 45 seconds, formatted as " 1小时  23分钟  45秒".
						long hour = countdownSeconds / 3600;
						long min = countdownSeconds % 3600 / 60;
						long second = countdownSeconds % 60;
						String format = String.format(Locale.CHINA, "%2d小时  %02d分钟  %02d秒", hour, min, second);
						// Each tick keeps the button visible but gray and not clickable, since
						// setInvestButtonByTime hid it before scheduling the first tick.
						investButton.setVisibility(View.VISIBLE);
						investButton.setText(format);
						investButton.setClickable(false);
						investButton.setBackgroundResource(R.drawable.button_bg_all_gray);
						MyLog.i("JM", "倒计时开启：" + countdownSeconds + " &&& " + hour + ":" + min + ":" + second + " \n Format: " + format);
					}
					countdownSeconds--;
				}
			});
		}
	};
	/**
	 * Seconds left until the loan opens, set from the millisecond difference in
	 * setInvestButtonByTime and counted down by countdownTask.
	 */
	private long countdownSeconds;


	/**
	 * Bound by the view-injection annotation; initViews makes this activity its click listener,
	 * setYouhuiquan shows it when coupons exist, and its onClick branch opens the coupon chooser.
	 */
	@InjectView(R.id.test)
	TextView test;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews, since initViews looks up every view by id.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_invest);
		setTitleName("出借确认");
        OnlyImageBack(this);

		// A value of "518" later makes setInvestButtonState show "大客户专享" instead of allowing an
		// investment.
		loanProductId = getIntent().getStringExtra("loanProductId");
		MyLog.i("JM", "类型loanProductId：" + loanProductId);
		loanId = getIntent().getStringExtra("loanId");
		MyLog.i("JM", "loanId：" + loanId);

		// Read before initViews because initViews sends the detail request whose response runs the
		// group check in bindLoanDetail.
		userGroups = UserInfoService.getUsergroup(this).split(",");
		initViews();
	}

	// 获取更新详情页数据
	private void requestLoanDetail() {
		// The response arrives in onSuccess under LoanDetail; the loading bar shown next is hidden
		// there on success or in onError on failure.
		RequestData.getInstance().getloanDetail(
				ConfirmInvestActivity.this, loanId,
				ConfirmInvestActivity.this);
		loadingBar.setVisibility(View.VISIBLE);
	}

	/**
	 * 刷新
	 */
	public void RequestRefresh() {
		// Blocks the invest button until the user-verify response or an error arrives; both then
		// make it clickable again only if investOpen is true. With no network the request is not
		// sent and the button stays blocked.
		investButton.setClickable(false);
		if (!NetworkInfoUtil.isAvailable(ConfirmInvestActivity.this)) {
			toastLong("请确认网络已连接");
		} else {

			RequestData.getInstance().getuserVerify(ConfirmInvestActivity.this, ConfirmInvestActivity.this);
		}
	}

	@Override
	protected void onPause() {
		YouMeng.onPause(ConfirmInvestActivity.this, "出借确认");
		super.onPause();
	}

	@Override
	protected void onResume() {
		//后台用户行为
		RequestData.getInstance();
		// Reports a page-view event tagged with RequestData.Action.PageTag and the page name.
		PhoneMessageUtil.PushPhoneMessage(this,RequestData.Action.PageTag,"项目详情");

		YouMeng.onResume(this, "出借确认");
		if (!NetworkInfoUtil.isAvailable(ConfirmInvestActivity.this)) {
			toastLong("请确认网络已连接");
		} else {
			// 刷新用户信息
			RequestRefresh();

		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//取消计时
		countdownTimer.cancel();

		// The adapter's position is static and outlives this screen; resetting it to -1 keeps the
		// next confirm screen from reusing this coupon choice.
		MyYouhuiPopwindowAdapter.mPosition = -1;
	}

	// 初始化界面的UI控件
	private void initViews() {
		checkboxLayout = (LinearLayout) findViewById(R.id.checkbox_rela);
		checkboxBg = (ImageView) findViewById(R.id.checkbox_bg);
		checkboxChecked = (ImageView) findViewById(R.id.checkbox_bg_checked);
		checkboxSrc = (ImageView) findViewById(R.id.checkbox_src);
		checkboxLayout.setOnClickListener(this);
		expectedIncomeView = (TextView) findViewById(R.id.overdue_income);
		cashView = (TextView) findViewById(R.id.user_cash);
		titleView = (TextView) findViewById(R.id.title);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		rateView = (TextView) findViewById(R.id.annualInterestRate);
		rateHikeIcon = (ImageView) findViewById(R.id.iv_rete_hike);
		repayTypeView = (TextView) findViewById(R.id.loan_hkfs);
		remainingView = (TextView) findViewById(R.id.remainingAmount);
		investButton = (Button) findViewById(R.id.bt_invest_rightnow);
		investButton.setOnClickListener(this);
		test.setOnClickListener(this);
		redStateView = (TextView) findViewById(R.id.red_state);
		redStateView.setOnClickListener(this);
		redArrow = (ImageView) findViewById(R.id.red_right);
		actualAmountView = (TextView) findViewById(R.id.tv_actual);
		moneyInput = (EditText) findViewById(R.id.et_Money);
		rechargeView = (TextView) findViewById(R.id.tv_recharge);
		// inputWatcher is the watcher attached to the amount field.
		moneyInput.addTextChangedListener(inputWatcher);  // 获取用户输入的金额
		investButton.setClickable(false);
		investButton.setVisibility(View.GONE);
		platformAgreementView = (TextView) findViewById(R.id.tv_tzfwxy);
		loanContractView = (TextView) findViewById(R.id.tv_jkht);
		riskNoticeView = (TextView) findViewById(R.id.tv_fxgzs);
		platformAgreementView.setOnClickListener(this);
		loanContractView.setOnClickListener(this);
		riskNoticeView.setOnClickListener(this);
		// Builds the clickable agreement links under the checkbox; it finds its own TextView.
		setupAgreementText();
		if (!NetworkInfoUtil.isAvailable(ConfirmInvestActivity.this)) {
			toastLong("请确认网络已连接");
		} else {
			// 获取更新详情页数据
			requestLoanDetail();
		}
	}

	/**
	 * 设置协议显示的文本
	 */
	private void setupAgreementText() {
		riskAgreementView = (TextView) findViewById(R.id.tv_risk_agreements);
		// The text is 26 characters: the first title fills 0–13, the second title 13–23, and three
		// trailing spaces 23–26 carry the "协议提示" link with the question-mark icon drawn over the
		// last two.
		String receivedStr = "《网络借贷平台禁止性行为》《网络借贷风险提示》   ";
		SpannableStringBuilder spannable = new SpannableStringBuilder(receivedStr);
		// Each MyURLSpan stores its label as the URL, and MyURLSpan.onClick switches on that label
		// to pick the page or dialog.
		spannable.setSpan(new MyURLSpan("《网络借贷平台禁止性行为》"),receivedStr.indexOf("《网络借贷平台禁止性行为》"), receivedStr.length()-"《网络借贷风险提示》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable.setSpan(new MyURLSpan("《网络借贷风险提示》"),receivedStr.indexOf("《网络借贷风险提示》"), receivedStr.length()-3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		Drawable drawable =getResources().getDrawable( R.mipmap.question_mark);
		// An ImageSpan needs explicit bounds; the drawable's minimum size is used here.
		drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
		CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
		spannable.setSpan(span, receivedStr.length()-2, receivedStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable.setSpan(new MyURLSpan("协议提示"),receivedStr.length()-3, receivedStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		riskAgreementView.setText(spannable);
		// Without LinkMovementMethod the TextView would not route taps to the spans' onClick.
		riskAgreementView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Copies the loan-detail response into the screen: splits coupons into single and stackable
	 * lists, applies the coupon switch, sets the permission flag, recharge link, title, rate,
	 * repayment type, progress, remaining amount and input hint, and sets the button through
	 * setInvestButtonByTime. It runs from the LoanDetail success branch right after
	 * RequestRefresh.
	 */
	private void bindLoanDetail() {
		couponList = loanDetailInfo.getBody().getCouponList();
		singleCoupons = new ArrayList<>();
		stackableCoupons = new ArrayList<>();
		// A null coupon list fails at size() and lands in the catch, leaving both split lists
		// empty; setYouhuiquan then shows "无可用奖券" for the null list.
		try {
			MyLog.i("JM", "ouponList.size()：" + couponList.size());
			for (int i = 0; i < couponList.size(); i++) {
				String sfdjsy = couponList.get(i).getSFDJSY();
				item = couponList.get(i);
				// A null SFDJSY would throw here too, and the catch would end the split with only
				// the coupons before it sorted.
				if (sfdjsy.equals("0")) {
					singleCoupons.add(item);
				} else {
					// 是否可叠加使用：0:不可使用，1:可使用
					stackableCoupons.add(item);
				}
			}
			MyLog.d("JM", "详情页全体红包列表集合：" + couponList.toString());
			MyLog.d("JM", "详情页单选红包列表集合：" + singleCoupons.toString());
			MyLog.d("JM", "详情页可叠加使用红包列表集合：" + stackableCoupons.toString());
		}catch (Exception e){
			MyLog.i("JM","ouponList.size()："+e.toString());
			e.printStackTrace();
		}

		// setYouhuiquan is called before the null check below and reads loanEntity itself.
		loanEntity = loanDetailInfo.getBody().getLoan();
		setYouhuiquan();//设置优惠券
		if (loanEntity != null) {
			// QTJE and DZJE must be numeric strings; Double.valueOf throws on anything else and
			// nothing here catches it.
			minInvestAmount = Double.valueOf(loanEntity.getQTJE());
			stepAmount = Double.valueOf(loanEntity.getDZJE());

			// An empty YHZ_ID opens the loan to all users; otherwise an empty stored group denies
			// it, and any group equal to YHZ_ID grants it. For groups "A,B" and YHZ_ID "B" the
			// user may invest.
			if ("".equals(loanEntity.getYHZ_ID())) {
				hasInvestRight = true;
			} else if ("".equals(UserInfoService.getUsergroup(ConfirmInvestActivity.this))) {
				hasInvestRight = false;
			} else {
				for (String group : userGroups){
					if (group.equals(loanEntity.getYHZ_ID())) {
						hasInvestRight = true;
					}
				}
			}

			// Recharge needs a logged-in user and loaded user data. An empty HFZH starts account
			// opening with REQUEST_CODE_KTDSF, a bound card with SFMRTX "1" opens the recharge
			// screen, and any other case offers to bind a card. If verifyInfo is still null the
			// tap does nothing.
			rechargeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (UserInfoService.getLoginState(ConfirmInvestActivity.this)) {
						if (verifyInfo != null){
							String HFZH = verifyInfo.getBody().getCurrUser().getHFZH();
							if (HFZH.equals("")) {
								DialogUtil.openAccount(ConfirmInvestActivity.this, "充值", REQUEST_CODE_KTDSF);
							}else {
								if (verifyInfo.getBody().getBankcardBind() != null && verifyInfo.getBody().getBankcardBind().getSFMRTX().equals("1"))
									startActivityForResult(new Intent(ConfirmInvestActivity.this, com.quaretor.activity.TopUpJKRActivity.class), 0);
								else {
									// 未绑卡提示
									WarmtipDialog();
								}
							}
						}

					}else{
						startActivity(new Intent(ConfirmInvestActivity.this, com.quaretor.activity.LoginActivity.class));
					}
				}
			});
			loanTitle = loanEntity.getJKBT();
			titleView.setText(loanTitle);
			// HKZQDW must be numeric; ZiDongPipei handles units 1 and 3, and CalculateInvestRate
			// treats the string "1" as a term counted in days.
			repayUnit = Integer.valueOf(loanEntity.getHKZQDW());
			repayTermCount = loanEntity.getHKZQSL();
			String TXY = loanEntity.getTXY();
			String TXZ = loanEntity.getTXZ();
			String NHLL = loanEntity.getNHLL();

			rateView.setText(CommonUtil.subZeroAndDot(NHLL));
			// Without TXY only NHLL is shown; with TXY the label reads TXZ+"+"+TXY and the
			// rate-hike icon appears.
			if (TXY == null || TXY.equals("")) {
				rateView.setText(CommonUtil.subZeroAndDot(NHLL));
				rateHikeIcon.setVisibility(View.GONE);
			} else {
				rateHikeIcon.setVisibility(View.VISIBLE);
				TXZ = CommonUtil.subZeroAndDot(TXZ);
				TXY = CommonUtil.subZeroAndDot(TXY);
				rateView.setText(TXZ + "+" + TXY);
			}
			// HKFS "3" is also the type CalculateInvestRate treats with the equal-installment
			// formula.
			if (loanEntity.getHKFS() != null && "3".equals(loanEntity.getHKFS())) {
				repayTypeView.setText("等额本息");
				repayTypeView.setVisibility(View.VISIBLE);
			} else {
				repayTypeView.setVisibility(View.GONE);
			}
			// The amounts are compared as strings, so "full" means MQYTBJE and ZE are the same
			// text. For 3333 of 10000 this floors 33.33 to 33 before formatting.
			if (!loanEntity.getMQYTBJE().equals(loanEntity.getZE())) {
				double v = Math.floor(Double.valueOf(loanEntity.getMQYTBJE())* 100/ Double.valueOf(loanEntity.getZE()));
				progressText = CommonUtil.DFTwoPont(v)+"%";
			}
			// 根据标的状态来控制标是否显示和不显示
			setInvestButtonByTime(loanEntity, loanProductId, investButton);
			if (!loanEntity.getMQYTBJE().equals(loanEntity.getZE())) {
				// Recomputes the same ratio without the floor, replacing the earlier value: 3333
				// of 10000 becomes 33.33 formatted plus "%".
				progressText = CommonUtil.DFTwoPont(Double.valueOf(loanEntity.getMQYTBJE()) * 100/ Double.valueOf(loanEntity.getZE()))+"%";
				MyLog.i("JM","标进度str_schedule0："+progressText);
				MyLog.i("JM","标进度0："+Double.valueOf(loanEntity.getMQYTBJE()) * 100/ Double.valueOf(loanEntity.getZE()));
			}
			// Takes the integer part before the point and scales it by 4 for the width, at height
			// 20: "33.33%" gives 33, a width of 132. It needs a "." in progressText.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Integer.valueOf(progressText.substring(0, String.valueOf(progressText).indexOf(".")).replace("%", "").trim()) * 4, 20);

			// Only logs the progress when the loan is not full and under 99.994 percent.
			if (!loanEntity.getMQYTBJE().equals(loanEntity.getZE())
					&& !(Double.valueOf(loanEntity.getMQYTBJE()) * 100/ Double.valueOf(loanEntity.getZE()) > 99.994)) {
				MyLog.i("JM","标进度str_schedule2："+progressText);
				MyLog.i("JM","标进度2："+Double.valueOf(loanEntity.getMQYTBJE()) * 100/ Double.valueOf(loanEntity.getZE()));
			}

			remainingBalance = Double.valueOf(loanEntity.getZE())
					- Double.valueOf(loanEntity.getMQYTBJE());
			// Shows the remaining amount formatted, or "0.00" when nothing remains.
			if (remainingBalance != 0) {
				remainingView.setText(CommonUtil.DFTwoPont(remainingBalance));
			} else {
				remainingView.setText("0.00");
			}
			moneyInput.setHint("起投" +CommonUtil.DFTwoPont(minInvestAmount)+"元,递增"+CommonUtil.DFTwoPont(stepAmount)+"元");
			// Clearing the field runs inputWatcher's empty branch, which zeroes inputMoney, the
			// actual amount and the expected income.
			moneyInput.setText("");

			updateNoobLayout();
		}
	}

	/**
	 * Adjusts the amount area for the loan's SFTYB value, with null read as "1". "1" hides the
	 * notice, centers the money and line rows, drops the divider's top margin and gives the top-up
	 * row a fixed height below ll_money. "3" shows the per-person single-investment limit ZDTZJE.
	 * Any other value leaves the layout as inflated.
	 */
	private void updateNoobLayout() {

		TextView tv_noob = (TextView) findViewById(R.id.tv_noob);
		LinearLayout ll_money = (LinearLayout) findViewById(R.id.ll_money);
		LinearLayout ll_lines = (LinearLayout) findViewById(R.id.ll_lines);
		RelativeLayout rl_topup = (RelativeLayout) findViewById(R.id.rl_topup);
		View view_line1 = findViewById(R.id.view_line1);

		String sftyb = loanEntity.getSFTYB();
		if (sftyb == null){
			sftyb = "1";
		}
		switch (sftyb){
			case "1":
				tv_noob.setVisibility(View.GONE);
				ll_money.setGravity(Gravity.CENTER_VERTICAL);
				ll_lines.setGravity(Gravity.CENTER_VERTICAL);
				// The replacement params are built from the current ones because setLayoutParams
				// swaps the whole object.
				LinearLayout.LayoutParams ll_lp_line1 = new LinearLayout.LayoutParams(view_line1.getLayoutParams());
				ll_lp_line1.topMargin = 0;
				view_line1.setLayoutParams(ll_lp_line1);
				RelativeLayout.LayoutParams rl_lp_topup = new RelativeLayout.LayoutParams(rl_topup.getLayoutParams());
				rl_lp_topup.height = (int) getResources().getDimension(R.dimen.DIMEN_41dp);
				rl_lp_topup.addRule(RelativeLayout.BELOW, R.id.ll_money);
				rl_topup.setLayoutParams(rl_lp_topup);
				break;
			case "3":
				tv_noob.setVisibility(View.VISIBLE);
				tv_noob.setText("该项目为新手专享，单人单笔最大出借金额："+loanEntity.getZDTZJE()+"元");
				break;

		}

	}

	// 根据标的状态来控制标是否显示和不显示
	private void setInvestButtonByTime(final LoanDetailInfo.BodyEntity.LoanEntity loanEntity,
									   final String loanProductId,
									   final Button bt_invest_rightnow) {
		bt_invest_rightnow.setVisibility(View.VISIBLE);
		String mDjsKBSJ = loanEntity.getDJSKBSJ();
		String mNowDate = loanEntity.getNowDate();

		// No opening time means the loan is open now, so the normal button state applies at once.
		if (loanEntity.getDJSKBSJ() != null && !"".equals(loanEntity.getDJSKBSJ())) {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
			SimpleDateFormat df2 = new SimpleDateFormat("HH:mm");
			SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd");

			try {

				String format_N = df.format(new Long(Long.parseLong(mNowDate)));
				String format_D = df.format(new Long(Long.parseLong(mDjsKBSJ)));
				String format_D2= df2.format(new Long(Long.parseLong(mDjsKBSJ)));
				String format_N3 = df3.format(new Long(Long.parseLong(mNowDate)));
				String format_D3 = df3.format(new Long(Long.parseLong(mDjsKBSJ)));

				Date parse_N3 = df3.parse(format_N3);
				long l2 = df3.parse(format_D3).getTime();
				long diff3 = (l2 - parse_N3.getTime());

				MyLog.e("JM","格式化时间：format_N："+ Long.parseLong(mNowDate)+"  ***  format_D: "+ Long.parseLong(mDjsKBSJ));
				Date d1 = df.parse(format_N);
				long l1 = df.parse(format_D).getTime();
				long diff = (l1 - d1.getTime());// 这样得到的差值是毫秒级别
				// Seconds for countdownTask; only the branch for less than 2 hours on the same day
				// uses it.
				countdownSeconds = diff/1000;
				long days3 = (diff3 / (1000 * 60 * 60 * 24));
				long days = (diff / (1000 * 60 * 60 * 24));
				long hours = ((diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
				long minutes = ((diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60));
				long second = ((diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000);

				System.out.println("diff:" + diff + "---& " + days + "天" + hours + "小时" + minutes + "分" + second + "秒");

				// A time already reached takes the normal button path, whatever the day
				// difference.
				if (diff<=0){
					setInvestButtonState(loanProductId,bt_invest_rightnow);
				}else if(days3>0){
					bt_invest_rightnow.setText( days3+ "天后" + format_D2 + "开标");
					bt_invest_rightnow.setClickable(false);
					bt_invest_rightnow.setBackgroundResource(R.drawable.button_bg_all_gray);
				}else if(days3==0){
					// With diff positive, minutes is never negative, so this test comes down to
					// hours < 2.
					if (hours < 2 && (minutes >= 0||second>0)){
						bt_invest_rightnow.setVisibility(View.GONE);
						// The first tick comes after 1 second and shows the countdown on the
						// hidden button again.
						countdownTimer.schedule(countdownTask,1000,1000);
					}else {
						bt_invest_rightnow.setText("今日" + format_D2 + "开标");
						bt_invest_rightnow.setClickable(false);
						bt_invest_rightnow.setBackgroundResource(R.drawable.button_bg_all_gray);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			setInvestButtonState(loanProductId, bt_invest_rightnow);
		}



	}

	/**
	 * Picks the button's final state in a fixed order: full loan, product 518, missing permission,
	 * the user's own loan, and only then the open state. Every refusal keeps investBlocked true
	 * and disables the button. Only the last branch clears investBlocked and sets investOpen,
	 * which the watcher and the request callbacks use to re-enable the button.
	 */
	private void setInvestButtonState(String loanProductId,Button bt_invest_rightnow) {
		bt_invest_rightnow.setVisibility(View.VISIBLE);
		investBlocked = true;
		// The same string comparison as in bindLoanDetail; a full loan also forces progressText to
		// "100.00%".
		if (loanEntity.getMQYTBJE().equals(loanEntity.getZE())) {
			progressText = "100.00%";
			bt_invest_rightnow.setText("满标");
			bt_invest_rightnow.setEnabled(false);
		} else if (loanProductId != null && loanProductId.equals("518")) {
			bt_invest_rightnow.setText("大客户专享");
			bt_invest_rightnow.setEnabled(false);
		} else if (!hasInvestRight) {
			// 补充权限不足的样式
			bt_invest_rightnow.setText("没有出借权限");
			bt_invest_rightnow.setEnabled(false);
		}  else if (loanDetailInfo.getBody().getLoan().getJKZH_ID().equalsIgnoreCase(UserInfoService.getUserId(ConfirmInvestActivity.this))) {
			bt_invest_rightnow
					.setText("不可购买自己发起的借款");
			bt_invest_rightnow.setEnabled(false);
		} else {
			bt_invest_rightnow
					.setText("确认出借");
			bt_invest_rightnow.setClickable(true);
			investOpen = true;
			investBlocked = false;
			bt_invest_rightnow
					.setBackgroundResource(R.drawable.button_bg_all);
		}

		bt_invest_rightnow.invalidate();
	}
	// 弹出提示绑卡框
	public void WarmtipDialog() {
		String message = "您还未绑定银行卡,"+"是否去绑卡?";

		final MyDialog2 mDialog = new MyDialog2(ConfirmInvestActivity.this, message,"取消", "去绑卡");
		mDialog.setTitle(getString(R.string.tips));
		mDialog.show();
		mDialog.setCancelable(false);

		mDialog.setClicklistener(new MyDialog2.ClickListener() {
			@Override
			public void doConfirm() {
				RequestData.getInstance().StartBindCard(ConfirmInvestActivity.this,ConfirmInvestActivity.this);
				mDialog.dismiss();
			}

			@Override
			public void doCancel() {
				mDialog.dismiss();
			}
		});
	}
	/**
	 * A SFSYYHQ other than "Y" in any case turns off the coupon feature and both coupon flags, so
	 * startInvest sends no coupon id. Otherwise a non-empty list shows "有可用" and the picker row
	 * with no coupon chosen and couponValid false until the user or ZiDongPipei picks one.
	 */
	public void setYouhuiquan(){
		if (!loanEntity.getSFSYYHQ().equalsIgnoreCase("Y")){
			couponFeatureEnabled = false;
			autoMatch = false;
			useCoupon = false;
			redStateView.setText("不可使用奖券");
			redArrow.setVisibility(View.GONE);
		} else {
			if (couponList != null && couponList.size() != 0) {
				if (couponList != null && couponList.size() > 0) {
					redStateView.setText("有可用");
					position = -1;
					test.setVisibility(View.VISIBLE);
					couponValid = false;
				}
			} else {
				redStateView.setText("无可用奖券");
				redArrow.setVisibility(View.GONE);
			}
		}
	}


	// ----------------------------------------------------------重写request请求----------------------------------------------//
	@Override
	public void onSuccess(RequestData.Action method, Object obj) {
		// Each branch checks that the result object has the expected type before using it; actions
		// not listed are ignored.
		switch (method) {
			case LoanDetail:
				if (obj != null && obj instanceof LoanDetailInfo) {
					loanDetailInfo = (LoanDetailInfo) obj;
					// The user-data request goes out before bindLoanDetail so the balance and user
					// id are fetched while the detail is bound; the amount field then gets focus.
					if (loanDetailInfo.getBody().getResultcode() == 0) { // 等于0，请求成功
						RequestRefresh();
						bindLoanDetail();
						moneyInput.setFocusable(true);  //输入框获取焦点
						moneyInput.setFocusableInTouchMode(true);
						moneyInput.requestFocus();
						loadingBar.setVisibility(View.GONE);
					}else{
						toastLong(loanDetailInfo.getBody().getResultinfo());
					}
				}
				break;
			case UerVerifyInfo: // 查找用户
				// On any user-info response, whatever its result code, the button becomes
				// clickable again once the loan is open for investing.
				investButton.setClickable(investOpen);
				if (obj != null && obj instanceof UerVerifyInfo) {
					verifyInfo = (UerVerifyInfo ) obj;
					// The balance and the upgrade check are applied only for result code 0 and a
					// logged-in user; otherwise availableCash keeps its last value.
					if (verifyInfo.getBody().getResultcode() == 0
							&& UserInfoService.getLoginState(this)) {
						userId = verifyInfo.getBody().getCurrUser().getZH_ID(); // 登陆账户ID
						// An ACTIVATED value of "0" shows a non-cancelable upgrade dialog; its
						// button requests UpDateCashAccount, answered in the branch below.
						if (verifyInfo.getBody().getCurrUser().getACTIVATED() != null
								&& !"".equals(verifyInfo .getBody().getCurrUser().getACTIVATED())
								&& "0".equals(verifyInfo.getBody().getCurrUser().getACTIVATED())) {
							final UpDateCashAccountDialog upDateCashAccountDialog = new UpDateCashAccountDialog(ConfirmInvestActivity.this,getString(R.string.updatecashaccount_title), getString(R.string.updatecashaccount_titlecontent), getString(R.string.updatecashaccount_userknow),getString(R.string.updatecashaccount_userknowcontent), false, "点击升级资金账户");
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
									DialogUtil.showLoading(ConfirmInvestActivity.this, "加载中,请稍等!");
									RequestData.getUpDateCashAccount(ConfirmInvestActivity.this, ConfirmInvestActivity.this);
								}
							});
						}

						// This balance is the one the invest click compares the amount against.
						availableCash = verifyInfo.getBody().getCurrUser().getKYXJYE();
						cashView.setText(
								String.valueOf(CommonUtil.DFTwoPont(availableCash))); //设置客户的可出借金额
					}
				}
				break;
			case StartInitiativeTender:
				if (obj != null && obj instanceof StartInitiativeTenderInfo) {
					tenderInfo = (StartInitiativeTenderInfo) obj;
					// A successful tender opens WebActivity with request code 1; a RESULT_OK from
					// it ends this screen through onActivityResult.
					if (tenderInfo.getBody().getResultcode() == 0) { // 等于0，请求成功
						Intent intent = new Intent(this, com.quaretor.activity.WebActivity.class);
						intent.putExtra("title", "出借");
						intent.putExtra("from",3);
						intent.putExtra("startInitiativeTenderInfo",
								tenderInfo);
						startActivityForResult(intent, 1);
					}else{
						toastShort(tenderInfo.getBody().getResultinfo());
					}

				}
				break;
			case UpDateCashAccount:
				if (obj != null && obj instanceof OpenAccount) {
					// Closes the loading dialog opened by the upgrade button before the result is
					// checked.
					DialogUtil.dismisLoading();
					OpenAccount openAccount = (OpenAccount) obj;
					if (openAccount.getBody().getResultcode() == 0) { // 等于0，请求成功
						Intent intent = new Intent(this, com.quaretor.activity.WebActivity.class);
						intent.putExtra("title", "开户");
						intent.putExtra("from",4);
						intent.putExtra("openAccountInfo",
								openAccount);
						startActivityForResult(intent, 11);
					}else{
						toastLong(openAccount.getBody().getResultinfo());
					}

				}
				break;
			case StartBindCard:
				if (obj != null && obj instanceof StartBindCardInfo) {
					StartBindCardInfo startBindCardInfo = (StartBindCardInfo) obj;
					// Success opens WebActivity with request code 5; a failure shows a toast only
					// if the server sent a message.
					if (startBindCardInfo.getBody().getResultcode() == 0) { // 等于0，请求成功
						Intent intent = new Intent(this, com.quaretor.activity.WebActivity.class);
						intent.putExtra("from", 5);
						intent.putExtra("title", "绑定银行卡");
						intent.putExtra("startBindCardInfo", startBindCardInfo);
						startActivityForResult(intent, 5);
					} else {
						if (startBindCardInfo.getBody().getResultinfo() != null){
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
	 * Failures hide the loading bar, show a message, and restore the invest button's clickable
	 * state.
	 */
	@Override
	public void onError(RequestData.Action method, Object statusCode) {
		loadingBar.setVisibility(View.GONE);
		DialogUtil.dismisLoading();
		// investOpen stays false until setInvestButtonState reaches its open branch, so an error
		// before that leaves the button not clickable.
		investButton.setClickable(investOpen);
		toastShort("网络请求失败，请稍后重试");
	}

	@Override
	public void onClick(View v) {
		// One fresh Intent per click, filled only by the branches that start another screen.
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.checkbox_rela: // 点击协议前面的框

				// The images change first and the flag flips afterwards, so from unchecked the
				// checked images appear and agreementChecked becomes true.
				if (agreementChecked) {
					checkboxBg.setVisibility(View.VISIBLE);
					checkboxChecked.setVisibility(View.INVISIBLE);
					checkboxSrc.setVisibility(View.INVISIBLE);
				} else {
					checkboxBg.setVisibility(View.INVISIBLE);
					checkboxChecked.setVisibility(View.VISIBLE);
					checkboxSrc.setVisibility(View.VISIBLE);
				}
				agreementChecked = !agreementChecked;
				break;
			case R.id.bt_invest_rightnow: // 出借
				// The checks run in this order, each ending the click: no amount, balance,
				// cumulative limit, remaining amount, the tail cases, the minimum, the step rule.
				// Only an amount that passes all of them and has the agreement checked reaches
				// checkRiskLevel.
				if (!UserInfoService.getLoginState(this)) {
					startActivity(new Intent(ConfirmInvestActivity.this, LoginActivity.class));
				} else {
					String money = moneyInput.getText().toString().trim();
					// A lone point counts as no amount and gets the "请输入出借金额" message.
					if (".".equals(money)){
						money = "";
					}
					investMoney = CommonUtil.StringToDouble(money);
					// What the user has already invested in this loan plus this amount, checked
					// against the ZDTZJE limit. With 3000 invested, 2500 typed and a limit of
					// 5000, 5500 is refused.
					double amountNum = CommonUtil.StringToDouble( loanDetailInfo.getBody().getHaveinvestAmount().getHaveinvestAmount()) + investMoney;
					// 用户已出借的金额 转换成数字再和 用户将要出借的金额相加
					if (TextUtils.isEmpty(money) || (investMoney == 0)) {
						toastLong("请输入出借金额");
						moneyInput.setText("");
						moneyInput.requestFocus();
						return;
					}else {
						// The balance check uses the amount just parsed, with or without a
						// coupon.
						if (investMoney > availableCash) {
							toastLong("你的账户余额不足，请充值");
							return;
						} else if (amountNum > CommonUtil.StringToDouble( loanEntity.getZDTZJE())) {

							// SFTYB null or empty counts as "1" and gives the cumulative-limit
							// message; "3" gives the single-investment message; any other value
							// refuses silently.
							String sftyb = loanEntity.getSFTYB();
							if (sftyb == null || "".equals(sftyb)){
								sftyb = "1";
							}
							switch (sftyb){
								case "1":
									toastShort("累计出借金额不能大于"+loanEntity.getZDTZJE()+"元");
									return;
								case "3":
									toastShort("单人单笔限额不能大于"+loanEntity.getZDTZJE()+"元");
									return;
								default:
									return;
							}
						} else if (investMoney > remainingBalance) {
							toastLong("出借金额不可大于项目可投金额");
							return;
						} else if (remainingBalance <= minInvestAmount) {
							if (investMoney == remainingBalance) {
								if (agreementChecked) {
									checkRiskLevel(loanDetailInfo.getBody().getLoan(),verifyInfo);
								} else {
									toastLong("请知悉并同意《风险告知书》、《借款合同》、《平台服务协议》、《网络借贷平台禁止性行为》、《网络借贷风险提示》");
								}
							} else {
								toastLong("剩余金额小于起投金额时需一笔投完");
							}
						} else if (investMoney < minInvestAmount) {
							toastLong("出借金额不能小于起投金额");
						} else if (remainingBalance <= stepAmount) {
							if (investMoney == minInvestAmount) {
								if (agreementChecked) {
									checkRiskLevel(loanDetailInfo.getBody().getLoan(),verifyInfo);
								} else {
									toastLong("请知悉并同意《风险告知书》、《借款合同》、《平台服务协议》、《网络借贷平台禁止性行为》、《网络借贷风险提示》");
								}
							} else if (investMoney == remainingBalance) {
								if (agreementChecked) {
									checkRiskLevel(loanDetailInfo.getBody().getLoan(),verifyInfo);
								} else {
									toastLong("请知悉并同意《风险告知书》、《借款合同》、《平台服务协议》、《网络借贷平台禁止性行为》、《网络借贷风险提示》");
								}
							} else {
								toastLong("剩余金额小于递增金额时需一笔投完");
							}

						} else if ((investMoney - minInvestAmount) % stepAmount != 0) {// 用户输入金额处理

							toastLong("输入金额不符合规定，请重新输入");
							moneyInput.setText("");
							moneyInput.requestFocus();
						} else {
							if (agreementChecked) {
								// 点击确认出借后
								checkRiskLevel(loanDetailInfo.getBody().getLoan(),verifyInfo);
								// 风险评测
							} else {
								toastLong("请知悉并同意《风险告知书》、《借款合同》、《平台服务协议》、《网络借贷平台禁止性行为》、《网络借贷风险提示》");
							}
						}
					}
				}
				break;
			case R.id.tv_fxgzs:
				// The agreement pages need a logged-in user; otherwise the same tap opens the
				// login screen.
				if (UserInfoService.getLoginState(this)) {
					intent.setClass(this, CompanyJianjieActivity.class);
					intent.putExtra("title", "风险告知书");
					intent.putExtra("url", "https://m.lendplatform.example/#/riskStatement?hidden=1");
					startActivity(intent);
				} else {
					intent.setClass(this, LoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.tv_tzfwxy:
				if (UserInfoService.getLoginState(this)) {
					intent.setClass(this, CompanyJianjieActivity.class);
					intent.putExtra("title", "平台服务协议");
					intent.putExtra("url", "https://m.lendplatform.example/#/fuwuxieyi?hidden=1");
					startActivity(intent);
				} else {
					intent.setClass(this, LoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.tv_jkht:
				if (UserInfoService.getLoginState(this)) {
					intent.setClass(this, CompanyJianjieActivity.class);
					intent.putExtra("title", "借款合同");
					intent.putExtra("url", "https://m.lendplatform.example/#/loanContract?hidden=1");
					startActivity(intent);
				} else {
					intent.setClass(this, LoginActivity.class);
					startActivity(intent);
				}
				break;
			// Runs a lighter version of the invest checks (empty, point at either end, minimum,
			// step) before opening the coupon chooser. The local inputMoney shadows the field, and
			// the "inputNum" extra sends the field value kept by inputWatcher.
			case R.id.test:
				String et_money = moneyInput.getText().toString().trim();
				double inputMoney = CommonUtil.StringToDouble(et_money);
				if (TextUtils.isEmpty(et_money)) {
					toastShort("请输入出借金额");
					break;
				}else if (et_money.startsWith(".") || et_money.endsWith(".")){
					if (et_money.startsWith(".")){
						String s1 = et_money.replaceFirst(".", " ").trim();
					}
					if (et_money.endsWith(".")){
						toastShort("请输入正确的出借金额");
						moneyInput.setText("");
					}
					break;
				}
				else if (inputMoney < minInvestAmount) {
					toastLong("出借金额不能小于起投金额");
				} else if ((inputMoney - minInvestAmount) % stepAmount != 0) {
					toastLong("出借金额必须为递增金额整数倍");
				} else {
					// Sends the coupon list, current amount, single position, stackable selections
					// and loan term so the chooser can offer only fitting coupons; the result
					// comes back as REQUEST_CODE_JQ.
					if(couponList != null) {
						intent.putExtra("couponList", (Serializable) couponList);
						intent.putExtra("inputNum", this.inputMoney);
						intent.putExtra("mPosition", position);
						intent.putExtra("PositionList", selectedPositions);
						intent.putExtra("termCountValue", repayTermCount);
						intent.putExtra("termUnit", repayUnit);
						//跳转优惠券页面
						intent.setClass(ConfirmInvestActivity.this, GiftCouponChooseActivity.class);
						startActivityForResult(intent, REQUEST_CODE_JQ);
					}
				}
				break;
			default:
				break;
		}
	}



	/**
	 * 风险承受能力评估
	 * 项目评级为3或4时校验客户的风险承受能力，不满足则提示重新评估，其余评级直接出借。
	 * @param loan 借款信息对象
	 * @param uerVerifyInfo 客户信息的对象
	 */
	private void checkRiskLevel(LoanDetailInfo.BodyEntity.LoanEntity loan, UerVerifyInfo uerVerifyInfo) {
		// Levels 1, 2 and any other value invest at once. Level 3 needs the user's level name 进取型
		// or 激进型, level 4 any level name other than 保守型; otherwise a dialog names the required
		// XMPJ_NAME. A level-4 loan with 稳健型 goes ahead, with 保守型 or no level it does not. The
		// user data must already be loaded, because its body is read for levels 3 and 4.
		switch (loan.getXMPJ()) {
			case 1:
				startInvest();
				break;
			case 2:
				startInvest();
				break;
			case 3:
				if (uerVerifyInfo.getBody().getLevelName() != null &&
						("进取型".equals(uerVerifyInfo.getBody().getLevelName()) ||
								"激进型".equals(uerVerifyInfo.getBody().getLevelName()))) {
					startInvest();
				} else {
					DialogUtil.showRiskEvaluateInvest(ConfirmInvestActivity.this,
							"风险承受能力\""+loan.getXMPJ_NAME()+"\"及以上的出借人可出借此项目。",
							"确定", "重新评估"
					);
				}
				break;
			case 4:
				if (uerVerifyInfo.getBody().getLevelName() != null &&
						!"保守型".equals(uerVerifyInfo.getBody().getLevelName())) {
					startInvest();
				} else {
					DialogUtil.showRiskEvaluateInvest(ConfirmInvestActivity.this,
							"风险承受能力\""+loan.getXMPJ_NAME()+"\"及以上的出借人可出借此项目。",
							"确定", "重新评估"
					);
				}
				break;
			default://不需要评测
				startInvest();
				break;
		}
	}


	// 奖品提示框
	public void InvestProductPrizeTips(Activity activity,int drawable,String text, String left, String right) {
		// Non-dismissable by outside taps; confirm and the corner close only dismiss, while the
		// cancel action starts the investment and leaves the dialog to the caller.
		final MyDialogPrizeTips myDialogPrizeTips=new MyDialogPrizeTips(activity,drawable,text,left,right);
		myDialogPrizeTips.show();
		myDialogPrizeTips.setCanceledOnTouchOutside(false);//点击dialog外dialog不消失
		myDialogPrizeTips.setClickLiteners(new MyDialogPrizeTips.ClickListener() {

			@Override
			public void doRightTop() {
				//右上角X
				myDialogPrizeTips.dismiss();
			}
			@Override
			public void doConfirm() {
				myDialogPrizeTips.dismiss();
			}

			@Override
			public void doCancel() {
				startInvest();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the tender page or the account-opening flow succeeds, this screen
		// closes and passes RESULT_OK on.
		if (requestCode == 1) { // 出借页面返回
			switch (resultCode) {
				case RESULT_OK:
					setResult(RESULT_OK);
					finish();
					break;

			}
		} else if (requestCode == REQUEST_CODE_KTDSF ) {

			switch (resultCode) {
				case RESULT_OK:
					setResult(RESULT_OK);
					finish();
					break;

			}

		} else if (requestCode == REQUEST_CODE_JQ ) {

			if (resultCode == RESULT_OK) {
				// A RESULT_OK from the coupon chooser is expected to carry extras: total
				// deduction, tag, red-packet count, stackable positions and ids, and the threshold
				// inputWatcher later checks.
				Bundle extras = data.getExtras();
				String id = extras.getString("MZ");
				deductionAmount = extras.getDouble("DKZE");
				resultTag = extras.getInt("TAG");
				redPacketCount = extras.getInt("redPNum");

				mPosition_list = extras.getIntegerArrayList("mPosition_list");
				mYHQId_list = extras.getIntegerArrayList("mId_list");
				usageThreshold = extras.getDouble("mSytjMoney");

				// For TAG 0 the single-coupon choice is read from the adapter's static position
				// and coupon id rather than from the extras.
				if (resultTag == 0) {
					selectedPositions.clear();
					position = MyYouhuiPopwindowAdapter.mPosition;
					couponId = MyYouhuiPopwindowAdapter.couponId;

					if (couponList == null){
						return;
					}
					// A chosen index into singleCoupons turns off auto-matching and marks the
					// coupon usable; -1 returns to auto-matching with no coupon and the plain
					// amount.
					if (position !=-1) {
						autoMatch =false;
						MyLog.i("JM","选择跳回详情页面");
						useCoupon = true;
						// Only a YHQLB "1" coupon updates the label and actual amount here; other
						// types keep the label they had.
						if (singleCoupons.get(position).getYHQLB().equalsIgnoreCase("1")) {
							redStateView.setText("已选择1个返现券,返现金额" + CommonUtil.subZeroAndDot(singleCoupons.get(position).getMZ()) + "元");
							confirmedMoney = inputMoney;
							JIAxiJisuan(false, "", "");
							if (useCoupon) {
								if (confirmedMoney > 0) {
									actualAmountView.setText(CommonUtil.DFTwoPont(confirmedMoney) + "元");
								}
							} else {
								actualAmountView.setText(CommonUtil.DFTwoPont(inputMoney) + "元");
							}
						}

						// With no amount typed yet, the field is filled with the coupon's SYTJ
						// threshold, or with QTJE when the threshold is 0. setText runs
						// inputWatcher, which recomputes the amount and income, and the cursor is
						// moved to the end afterwards.
						if (inputMoney==0){
							if (CommonUtil.StringToDouble(CommonUtil.subZeroAndDot(singleCoupons.get(position).getSYTJ()))==0){
								moneyInput.setText(loanEntity.getQTJE());
							}else {
								moneyInput.setText(CommonUtil.subZeroAndDot(singleCoupons.get(position).getSYTJ()));
							}
						}
						moneyInput.setSelection(moneyInput.getText().length());

						autoMatch =false;
						couponValid = true;
					} else {
						autoMatch =true;
						redStateView.setText("有可用");
						useCoupon = false;
						position =-1;
						couponValid = false;
						JIAxiJisuan(false,"","");
						actualAmountView.setText(CommonUtil.DFTwoPont(inputMoney) + "元");
					}
				}
			}
		} else {
			switch (requestCode) {
				// The bind-card page reports "bindcard_success" or "bindcard_fail" in the "page"
				// extra; anything else shows nothing.
				case 5: // 绑卡结果
					if (data != null) {
						String page = data.getExtras().getString("page");
						if (page != null && !"".equals(page)) {
							if ("bindcard_success".equals(page)) {
								DialogUtil.showThridDialog(ConfirmInvestActivity.this, "绑卡成功!", "",
										"确定");
							} else if ("bindcard_fail".equals(page)) {
								DialogUtil.showThridDialog(ConfirmInvestActivity.this, "绑卡失败,请稍后重试!", "",
										"确定");
							}
						}
					}
					break;
				default:
					break;
			}
		}
	}

	//投资办法
	private void startInvest() {
		MyLog.e("JM","loanId: "+loanId+"  String.valueOf(i_money):"+String.valueOf(investMoney)+"::   couponId ："+couponId);
		if (useCoupon&&couponValid&&couponFeatureEnabled){
			MyLog.e("JM","使用红包 *** loanId: "+loanId+"  String.valueOf(i_money):"+String.valueOf(investMoney)+"::   couponId ："+couponId);
			RequestData.getInstance().StartInitiativeTender(this, loanId, String.valueOf(investMoney), userId,couponId,this);
		}
		else {
			MyLog.e("JM","不使用红包 *** loanId: "+loanId+"  String.valueOf(i_money):"+String.valueOf(investMoney)+"::   couponId ："+couponId);
			RequestData.getInstance().StartInitiativeTender(this, loanId, String.valueOf(investMoney),userId,"",this);
		}
	}

	/**
	 * Indices into stackableCoupons sent to the chooser; ZiDongPipei can replace it with the
	 * ZiDPiPei list itself, after which both names share one list.
	 */
	ArrayList<Integer> selectedPositions = new ArrayList<>();
	/**
	 * Index of the chosen coupon in singleCoupons, -1 for none; sent to the chooser as
	 * "mPosition".
	 */
	public int position = -1;
	// 按输入金额和期限自动匹配最优奖券
	public void ZiDongPipei() {
		useCoupon = true;
		matchedCoupons.clear();
		if (couponList != null) {
			if (singleCoupons != null && singleCoupons.size() > 0) {
				MyLog.i("JM","自动匹配：danXHB_list ！= null ："+ singleCoupons.toString());
				for (int i = 0; i < singleCoupons.size(); i++) {
					if (repayUnit== 1) {
						if ((CommonUtil.StringToDouble(singleCoupons.get(i).getSYTJ()) <= inputMoney)&& (Integer.parseInt(singleCoupons.get(i).getQTQX()) * 30 <= Integer.parseInt(loanEntity.getHKZQSL()))) {
							matchedCoupons.add(singleCoupons.get(i));
						}
					} else if(repayUnit== 3) {
						if ((CommonUtil.StringToDouble(singleCoupons.get(i).getSYTJ()) <= inputMoney)&& (Integer.parseInt(singleCoupons.get(i).getQTQX()) <= Integer.parseInt(loanEntity.getHKZQSL()))) {
							matchedCoupons.add(singleCoupons.get(i));
						}
					}
				}
				MyLog.i("myforcouponList", matchedCoupons.toString()+" &&& myforcouponList.size()："+ matchedCoupons.size());
				if (matchedCoupons != null && matchedCoupons.size() > 0) {
					selectedPositions.clear();
					autoMatchedCoupons = matchedCoupons;
					Collections.sort(matchedCoupons, new PinyinComparator());
					MyLog.e("myforcouponList", matchedCoupons.toString());
					// YHQLB "1" and "3" set couponAmount to the face value MZ; any other type is
					// treated as a rate bonus and recomputes the expected income with MZ and JXTS
					// through JIAxiJisuan.
					if (matchedCoupons.get(0).getYHQLB().equalsIgnoreCase("1")){
						redStateView.setText(CommonUtil.subZeroAndDot("已选择1个返现券,返现金额"+matchedCoupons.get(0).getMZ())+"元");
						couponAmount = CommonUtil.StringToDouble(matchedCoupons.get(0).getMZ());
					}else if (matchedCoupons.get(0).getYHQLB().equalsIgnoreCase("3")){
						redStateView.setText(CommonUtil.subZeroAndDot(matchedCoupons.get(0).getMZ())+"元现金红包"+"  可使用");
						couponAmount = CommonUtil.StringToDouble(matchedCoupons.get(0).getMZ());
					}else {
						redStateView.setText(matchedCoupons.get(0).getMZ()+"%加息券"+"  可使用");
						JIAxiJisuan(true,matchedCoupons.get(0).getMZ(),matchedCoupons.get(0).getJXTS());
					}
					couponId = matchedCoupons.get(0).getYHQ_ID();

					//下面这个循环是找出最优选择的优惠券在列表中的角标位置。
					for (int i = 0; i < singleCoupons.size(); i++) {
						if (couponId.equalsIgnoreCase(singleCoupons.get(i).getYHQ_ID())) {
							position = i;
							MyLog.e("position", position + "");
						}
					}
					couponValid = true;
				} else { //没有自动匹配到合适的单选优惠券
					if (stackableCoupons != null && stackableCoupons.size() > 0){
						for (int i = 0; i < stackableCoupons.size(); i++) {
							if (repayUnit== 1) {
								if ((CommonUtil.StringToDouble(stackableCoupons.get(i).getSYTJ()) <= inputMoney)&& (Integer.valueOf(stackableCoupons.get(i).getQTQX()) * 30 <= Integer.valueOf(loanEntity.getHKZQSL()))) {
									matchedCoupons.add(stackableCoupons.get(i));
								}
							} else if(repayUnit== 3) {
								if ((CommonUtil.StringToDouble(stackableCoupons.get(i).getSYTJ()) <= inputMoney)&& (Integer.valueOf(stackableCoupons.get(i).getQTQX()) <= Integer.valueOf(loanEntity.getHKZQSL()))) {
									matchedCoupons.add(stackableCoupons.get(i));
								}
							}
						}
						if (matchedCoupons != null && matchedCoupons.size() > 0) {
							Collections.sort(matchedCoupons, new PinyinComparator());
							MyLog.e("myforcouponList", matchedCoupons.toString());
							couponId = matchedCoupons.get(0).getYHQ_ID();
							// ZiDPiPei is cleared before each add, so it ends up holding one
							// index, the last one whose id matches.
							for (int j = 0; j < stackableCoupons.size(); j++) {
								if (couponId.equalsIgnoreCase(stackableCoupons.get(j).getYHQ_ID())) {
									MyLog.i("JM","多选红包相应的红包ID："+ stackableCoupons.get(j).getYHQ_ID());
									ZiDPiPei.clear();
									ZiDPiPei.add(j);
									MyLog.e("position", position + "");
								}
							}
							selectedPositions = ZiDPiPei;
							if (matchedCoupons.get(0).getYHQLB().equalsIgnoreCase("1")){
								redStateView.setText("已选择"+selectedPositions.size()+"个红包"+",可抵扣现金"+stackableCoupons.get(selectedPositions.get(0)).getMZ()+"元");
								couponAmount = CommonUtil.StringToDouble(stackableCoupons.get(selectedPositions.get(0)).getMZ());
							}else if (matchedCoupons.get(0).getYHQLB().equalsIgnoreCase("3")){
								redStateView.setText(CommonUtil.subZeroAndDot(matchedCoupons.get(0).getMZ())+"元现金红包"+"  可使用");
								couponAmount = CommonUtil.StringToDouble(matchedCoupons.get(0).getMZ());
							}else {
								redStateView.setText(matchedCoupons.get(0).getMZ()+"%加息券"+"  可使用");
								JIAxiJisuan(true,matchedCoupons.get(0).getMZ(),matchedCoupons.get(0).getJXTS());
							}
							couponValid = true;
						} else {
							redStateView.setText("有可用");
							position = -1;
							couponValid = false;
						}
					}else {
						redStateView.setText("有可用");
						position = -1;
						couponValid = false;
					}
				}
			}else if(stackableCoupons != null && stackableCoupons.size() > 0) {
				MyLog.i("JM","自动匹配：多选红包有数据源 ");
				for (int i = 0; i < stackableCoupons.size(); i++) {
					if (repayUnit== 1) {

						if ((CommonUtil.StringToDouble(stackableCoupons.get(i).getSYTJ()) <= inputMoney)&& (Integer.parseInt(stackableCoupons.get(i).getQTQX()) * 30 <= Integer.parseInt(loanEntity.getHKZQSL()))) {
							matchedCoupons.add(stackableCoupons.get(i));
						}
					} else if(repayUnit== 3) {
						if ((CommonUtil.StringToDouble(stackableCoupons.get(i).getSYTJ()) <= inputMoney)&& (Integer.parseInt(stackableCoupons.get(i).getQTQX()) <= Integer.valueOf(loanEntity.getHKZQSL()))) {
							matchedCoupons.add(stackableCoupons.get(i));
						}
					}
				}
				if (matchedCoupons != null && matchedCoupons.size() > 0) {
					Collections.sort(matchedCoupons, new PinyinComparator());
					MyLog.e("myforcouponList", matchedCoupons.toString());
					couponId = matchedCoupons.get(0).getYHQ_ID();
					for (int j = 0; j < stackableCoupons.size(); j++) {
						if (couponId.equalsIgnoreCase(stackableCoupons.get(j).getYHQ_ID())) {
							MyLog.i("JM","多选红包相应的红包ID："+ stackableCoupons.get(j).getYHQ_ID());
							ZiDPiPei.clear();
							ZiDPiPei.add(j);
							MyLog.e("position", position + "");
						}
					}
					selectedPositions = ZiDPiPei;
					if (matchedCoupons.get(0).getYHQLB().equalsIgnoreCase("1")){
						redStateView.setText("已选择"+selectedPositions.size()+"个红包"+",可抵扣现金"+stackableCoupons.get(selectedPositions.get(0)).getMZ()+"元");
						couponAmount = CommonUtil.StringToDouble(stackableCoupons.get(selectedPositions.get(0)).getMZ());
					}else if (matchedCoupons.get(0).getYHQLB().equalsIgnoreCase("3")){
						redStateView.setText(CommonUtil.subZeroAndDot(matchedCoupons.get(0).getMZ())+"元现金红包"+"  可使用");
						couponAmount = CommonUtil.StringToDouble(matchedCoupons.get(0).getMZ());
					}else {
						redStateView.setText(matchedCoupons.get(0).getMZ()+"%加息券"+"  可使用");
						JIAxiJisuan(true,matchedCoupons.get(0).getMZ(),matchedCoupons.get(0).getJXTS());
					}
					MyLog.i("JM","ZiDPiPei："+"^^^^^^^^^^^^^^::::: "+ZiDPiPei.toString());
					couponValid = true;
				} else { //默认推荐失败后
					redStateView.setText("有可用");
					mPosition_list.clear();
					selectedPositions.clear();
					couponValid = false;
				}
			}
		}
	}

	/**
	 * Stackable positions returned by the coupon chooser; the manual branches of
	 * inputWatcherSimple check each one against the typed amount.
	 */
	public ArrayList<Integer> mPosition_list = new ArrayList<>();
	public ArrayList<Integer> mYHQId_list = new ArrayList<>();
	/**
	 * Holds the stackable index ZiDongPipei picked, at most one entry at a time.
	 */
	public ArrayList<Integer> ZiDPiPei = new ArrayList<>();

	/**
	 * Orders coupons best first: lower YHQLB type first, then higher face value MZ, then for equal
	 * MZ the earlier JZRQ, then for equal dates the larger QTQX. Types 1 and 3 put type 1 first;
	 * two type-1 coupons of 10 and 20 put 20 first. Collections.sort reads only the sign, so the
	 * different magnitudes returned make no difference.
	 */
	public class PinyinComparator implements Comparator<LoanDetailInfo.BodyEntity.CouponListEntity> {
		@Override
		public int compare(LoanDetailInfo.BodyEntity.CouponListEntity o1, LoanDetailInfo.BodyEntity.CouponListEntity o2) {
			int lbDiff = Integer.valueOf(o1.getYHQLB()) - Integer.valueOf(o2.getYHQLB());
			if (lbDiff != 0) {
				return lbDiff > 0 ? 3 : -1;
			} else {
				int f = 0;
				if (Double.valueOf(o1.getMZ()) < Double.valueOf(o2.getMZ())) {
					f = 2;
				}
				if (Double.valueOf(o1.getMZ()) > Double.valueOf(o2.getMZ())) {
					f = -2;
				}
				// The date and QTQX tie-breaks run only when both MZ values are equal.
				// A JZRQ that fails to parse leaves f at the MZ result.
				if (Double.parseDouble(o1.getMZ()) == Double.parseDouble(o2.getMZ())){
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					try {
						Date dt2 =df.parse(o2.getJZRQ());
						Date dt1 =df.parse(o1.getJZRQ());
						long time1 = dt1.getTime();
						long time2 = dt2.getTime();
						if (time1 > time2) {
							//比较第一个时间比第二个时间大，返回正数
							f= 1;
						} else if(time1 < time2) {
							//比较第一个时间比第二个时间小，返回负数
							f= -3;
						} else {
							int qtqx1 = Integer.parseInt(o1.getQTQX());
							int qtqx2 = Integer.parseInt(o2.getQTQX());
							if (qtqx1>qtqx2){
								f = -4;
							}else if (qtqx1<qtqx2){
								f = 4;
							}else {
								f = 0;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return f;
			}
		}
	}

	/**
	 * YHQ_ID of the chosen or auto-matched coupon, empty when none; startInvest sends it only when
	 * all three coupon flags allow.
	 */
	public String couponId = "";

	private TextWatcher inputWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String money = s.toString().trim();
			MyLog.e("JM", "s:" + s + "-----s1:" + money);
			if (!TextUtils.isEmpty(money)) {
				if (money.startsWith(".") || money.endsWith(".")){
					if (money.startsWith(".")){
						String s1 = money.replaceFirst(".", " ").trim();
					}
					if (money.endsWith(".")){
						return;
					}
					investButton.setEnabled(false);
				}else {
					inputMoney = Double.valueOf(money);
					// 输入金额低于所选奖券的使用门槛时重置奖券选择
					if (0 < usageThreshold && inputMoney < usageThreshold) {
						redStateView.setText("有可用");
						MyYouhuiPopwindowAdapter.mPosition = -1;
						position = -1;
						useCoupon = false;
					}
					// setInvestButtonState sets investBlocked, so typing cannot re-enable a button
					// for a full, restricted or own loan.
					investButton.setEnabled(!investBlocked);
				}

				// The actual amount shown is the typed amount; expected income is then recomputed
				// with no rate bonus.
				actualAmountView.setText(CommonUtil.DFTwoPont(inputMoney) + "元");
				JIAxiJisuan(false,"","");

			} else {
				inputMoney = 0;
				actualAmountView.setText("0.00元");
				expectedIncomeView.setText("0.00元");//设置预期收入
				// Only when coupons are allowed and exist is the label reset to "有可用" with nothing
				// selected.
				if (couponFeatureEnabled){
					if (couponList != null && couponList.size() > 0) {
						redStateView.setText("有可用");
						couponValid = false;
						position = -1;
					}
				}
			}
		}
	};
	// 金额输入监听（含奖券匹配）
	private TextWatcher inputWatcherSimple = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			String money = s.toString().trim();
			MyLog.e("JM", "s:" + s + "-----s1:" + money);
			if (!TextUtils.isEmpty(money)) {
				if (money.startsWith(".") || money.endsWith(".")){
					if (money.startsWith(".")){
						String s1 = money.replaceFirst(".", " ").trim();
					}
					if (money.endsWith(".")){
						return;
					}
					investButton.setEnabled(false);
				}else {
					inputMoney = Double.valueOf(money);
					investButton.setEnabled(true);
				}
				JIAxiJisuan(false,"0.00","0.00");

				// Coupon handling on each change: auto mode calls ZiDongPipei; manual mode
				// re-checks the selected coupon, or each selected stackable coupon, against its
				// SYTJ threshold and updates the label, couponValid, couponAmount and couponId.
				if (couponFeatureEnabled){ //奖券功能是否可用
					if (inputMoney>=0){
						couponAmount = 0;
						if (autoMatch){ //自动匹配模式：计算出默认推荐红包
							MyLog.i("JM","进入自动匹配方法11111111111111");
							ZiDongPipei();
						}else { // 手动匹配
							MyLog.i("JM","进入自动匹配方法2222222222222");
							if(singleCoupons != null && singleCoupons.size() >0 ){
								if (position!=-1){
									// Falling below the threshold drops a type "1" coupon and
									// returns to auto-matching; other types keep the selection but
									// are labelled not usable with couponValid false.
									if(CommonUtil.StringToDouble(couponList.get(position).getSYTJ()) >inputMoney){ //当用户输入的金额小于使用门槛
										if (couponList.get(position).getYHQLB().equalsIgnoreCase("1")){
											autoMatch = true;
											redStateView.setText("有可用");
											position =-1;
											couponId = "";
											useCoupon = false;
										}else if (couponList.get(position).getYHQLB().equalsIgnoreCase("3")) {
											redStateView.setText(CommonUtil.subZeroAndDot(couponList.get(position).getMZ())+ "元现金红包"+"  不可使用");
										}else{
											redStateView.setText(couponList.get(position).getMZ()+ "%加息券"+"  不可使用");
										}
										couponValid = false;
									}else{
										couponValid = true;
										if (couponList.get(position).getYHQLB().equalsIgnoreCase("1")){
											redStateView.setText("已选择1个返现券,返现金额" + CommonUtil.subZeroAndDot(couponList.get(position).getMZ())+"元");
											couponAmount = CommonUtil.StringToDouble(couponList.get(position).getMZ());
										}else if (couponList.get(position).getYHQLB().equalsIgnoreCase("3")) {
											redStateView.setText(CommonUtil.subZeroAndDot(couponList.get(position).getMZ())+ "元现金红包"+"  可使用");
											couponAmount = CommonUtil.StringToDouble(couponList.get(position).getMZ());
										}else {
											redStateView.setText(couponList.get(position).getMZ()+ "%加息券"+"  可使用");
											JIAxiJisuan(true,couponList.get(position).getMZ(),couponList.get(position).getJXTS());
										}
										couponId = couponList.get(position).getYHQ_ID();
									}
								}else {
									if(stackableCoupons != null && singleCoupons.size() >0 ){
										ArrayList<String> duoXHB_coupL = new ArrayList<>();
										// Each selected stackable coupon is checked in turn, so
										// the last one in mPosition_list decides the final label
										// and couponValid.
										for (int i = 0; i < mPosition_list.size(); i++) {
											int mPosition_id  = mPosition_list.get(i);
											String duo_couponId = stackableCoupons.get(mPosition_list.get(i)).getYHQ_ID();
											duoXHB_coupL.add(duo_couponId);
											if(CommonUtil.StringToDouble(stackableCoupons.get(mPosition_id).getSYTJ()) >inputMoney){ //当用户输入的金额小于使用门槛
												if (stackableCoupons.get(mPosition_id).getYHQLB().equalsIgnoreCase("1")){
													autoMatch = true;
													redStateView.setText("有可用");
													mPosition_list.clear();
													couponId = "";
													useCoupon = false;
												}else if (couponList.get(mPosition_id).getYHQLB().equalsIgnoreCase("3")) {
													redStateView.setText(CommonUtil.subZeroAndDot(couponList.get(mPosition_id).getMZ())+ "元现金红包"+"  不可使用");
												}else{
													redStateView.setText(couponList.get(mPosition_id).getMZ()+ "%加息券"+"  不可使用");
												}
												couponValid = false;
											}else{
												couponValid = true;
												if (stackableCoupons.get(mPosition_id).getYHQLB().equalsIgnoreCase("1")){
													redStateView.setText("已选择"+redPacketCount+"个红包,可抵扣现金"+deductionAmount+"元");
													couponAmount = deductionAmount;
												}else if (couponList.get(mPosition_id).getYHQLB().equalsIgnoreCase("3")) {
													redStateView.setText(CommonUtil.subZeroAndDot(couponList.get(mPosition_id).getMZ())+ "元现金红包"+"  可使用");
													couponAmount = CommonUtil.StringToDouble(couponList.get(mPosition_id).getMZ());
												}else {
													redStateView.setText(couponList.get(mPosition_id).getMZ()+ "%加息券"+"  可使用");
													JIAxiJisuan(true,couponList.get(mPosition_id).getMZ(),couponList.get(mPosition_id).getJXTS());
												}
											}
										}
										MyLog.i("JM","多选红包手动选择红包 嵌套#####："+duoXHB_coupL.toString());
									}

								}
							}else {
								if(stackableCoupons != null && singleCoupons.size() >0 ){
									ArrayList<String> duoXHB_coupL = new ArrayList<>();
									for (int i = 0; i < mPosition_list.size(); i++) {
										int mPosition_id  = mPosition_list.get(i);
										String duo_couponId = stackableCoupons.get(mPosition_list.get(i)).getYHQ_ID();
										duoXHB_coupL.add(duo_couponId);
										if(CommonUtil.StringToDouble(couponList.get(mPosition_id).getSYTJ()) >inputMoney){ //当用户输入的金额小于使用门槛
											if (stackableCoupons.get(mPosition_id).getYHQLB().equalsIgnoreCase("1")){
												autoMatch = true;
												redStateView.setText("有可用");
												mPosition_list.clear();
												couponId = "";
												useCoupon = false;
											}else if (couponList.get(mPosition_id).getYHQLB().equalsIgnoreCase("3")) {
												redStateView.setText(CommonUtil.subZeroAndDot(couponList.get(mPosition_id).getMZ())+ "元现金红包"+"  不可使用");
											}else{
												redStateView.setText(couponList.get(mPosition_id).getMZ()+ "%加息券"+"  不可使用");
											}
											couponValid = false;
										}else{
											couponValid = true;
											if (stackableCoupons.get(mPosition_id).getYHQLB().equalsIgnoreCase("1")){
												redStateView.setText("已选择"+redPacketCount+"个红包,可抵扣现金"+deductionAmount+"元");
												couponAmount = deductionAmount;
											}else if (couponList.get(mPosition_id).getYHQLB().equalsIgnoreCase("3")) {
												redStateView.setText(CommonUtil.subZeroAndDot(couponList.get(mPosition_id).getMZ())+ "元现金红包"+"  可使用");
												couponAmount = CommonUtil.StringToDouble(couponList.get(mPosition_id).getMZ());
											}else {
												redStateView.setText(couponList.get(mPosition_id).getMZ()+ "%加息券"+"  可使用");
												JIAxiJisuan(true,couponList.get(mPosition_id).getMZ(),couponList.get(mPosition_id).getJXTS());
											}
										}
									}
									MyLog.i("JM","多选红包手动选择红包￥￥￥￥￥￥￥￥￥￥："+duoXHB_coupL.toString());
								}

							}
						}
						// Whatever coupon path ran, the actual amount shown is the typed amount.
						confirmedMoney = inputMoney;
						actualAmountView.setText(CommonUtil.DFTwoPont(confirmedMoney) + "元");
					}else {
						actualAmountView.setText(CommonUtil.DFTwoPont(inputMoney) + "元");
					}
				}else { //不可使用红包的费用公式
					actualAmountView.setText(CommonUtil.DFTwoPont(inputMoney) + "元");//设置输入金额对应的实际金额费用
				}
			} else {
				inputMoney = 0;
				actualAmountView.setText("0.00元");
				expectedIncomeView.setText("0.00元");//设置预期收入
				if (couponFeatureEnabled){
					if (couponList != null && couponList.size() > 0) {
						redStateView.setText("有可用");
						couponValid = false;
						position = -1;
					}
				}
			}
		}
	};

	/**
	 * 计算预期利息
	 * @param JIA 默认为false，加息（加息券）需要重新计算预期利息，直接显示为true
	 * @param lilv 传入需要计算预期利息的数值（利率）
	 * @param touziqixian 传入出借期限
	 */
	public void JIAxiJisuan(Boolean JIA, String lilv,String touziqixian){
		// Without a bonus the income uses the loan's own NHLL, term count, HKFS and unit. With a
		// bonus the base income is added to a bonus computed as type 8 with unit "1", which takes
		// the day formula: 10000 at a 1% bonus for 30 days adds 10000×1/100×30/365, about 8.22.
		// HKFS and the term strings must be numeric.
		if (!JIA){
			//项目详情页面原本的数据源计算
			if (loanEntity.getNHLL() != null && repayTermCount != null){
				MyLog.e("JM","loanEntity.getHKFS():"+loanEntity.getHKFS());
				MyLog.i("JM","预期利息："+CommonUtil.DFTwoPont(CalculateInvestRate(inputMoney, Double.valueOf(loanEntity.getNHLL()), Integer.valueOf(repayTermCount), Integer.valueOf(loanEntity.getHKFS()), String.valueOf(repayUnit)))
				);
				expectedIncomeView.setText(CommonUtil.DFTwoPont(CalculateInvestRate(inputMoney, Double.valueOf(loanEntity.getNHLL()), Integer.valueOf(repayTermCount), Integer.valueOf(loanEntity.getHKFS()), String.valueOf(repayUnit)))+"元");//设置预期收入
			}
		}


		//加息券数据计算
		if (JIA && loanEntity.getNHLL() != null && repayTermCount != null){
			MyLog.e("JM","loanEntity.getHKFS():"+loanEntity.getHKFS());
			MyLog.i("JM","预期利息33333333加息："+CommonUtil.DFTwoPont
					(BigDecimalUtility.add(
							CalculateInvestRate(inputMoney, Double.valueOf(loanEntity.getNHLL()), Integer.valueOf(repayTermCount), Integer.valueOf(loanEntity.getHKFS()), String.valueOf(repayUnit)),
							CalculateInvestRate(inputMoney,Double.valueOf(lilv),Integer.valueOf(touziqixian),8,"1"))));
			expectedIncomeView.setText(CommonUtil.DFTwoPont(BigDecimalUtility.add(CalculateInvestRate(inputMoney, Double.valueOf(loanEntity.getNHLL()), Integer.valueOf(repayTermCount), Integer.valueOf(loanEntity.getHKFS()), String.valueOf(repayUnit)),
					CalculateInvestRate(inputMoney,Double.valueOf(lilv),Integer.valueOf(touziqixian),8,"1")))+"元");//重新设置预期收入利息

		}
	}

	/**
	 * 预期利息计算
	 */
	public Double CalculateInvestRate(Double amount, Double rate, int loandeadline, int type, String termUnit){
		// Returns total expected interest for an amount, annual rate in percent, term length,
		// repayment type and unit.
		MyLog.i("JM","amount ： "+amount+"   ^^^   rate："+rate+"   loandeadline："+loandeadline+"  type: "+type+"  termUnit: "+termUnit);
		Double TotalRate;
		switch (type){ // 还款方式
			// Equal installments: monthly rate r = rate/1200, payment = A·r·(1+r)^n/((1+r)^n−1),
			// interest = payment·n − A. For 12000 at 12% over 12 months, r is 0.01, the payment
			// about 1066.19 and the interest about 794.2. A zero rate makes this zero divided by
			// zero, giving NaN.
			case 3:      //等额本息
				double raterate = rate /1200;  //月利率=年利率/12
				Double monthIn = amount * raterate * Math.pow((1 + raterate), Double.valueOf(loandeadline))/
						(Math.pow((1 + raterate), loandeadline) - 1);
				TotalRate = (monthIn * Double.valueOf(loandeadline)) - amount;
				TotalRate = Double.valueOf(CommonUtil.DFTwoPont(TotalRate));
				break;
			default:
				if (termUnit.equals("1") ){//还款单位为天
					// Day terms: 10000 at 8% for 90 days gives 10000×0.08×90/365, about 197.26.
					TotalRate = amount * rate/100 * ((Double.valueOf( loandeadline)/365));
					TotalRate = Double.valueOf(CommonUtil.DFTwoPont(TotalRate));
				}else {//月
					// Month terms round the monthly interest first and then multiply: 10000 at 6%
					// is 50 a month, so 3 months give 150.
					Double monthSyncIn = (amount * rate/100)/12;
					monthSyncIn = Double.valueOf(CommonUtil.DFTwoPont(monthSyncIn));
					TotalRate = monthSyncIn * Double.valueOf(loandeadline);
					TotalRate = Double.valueOf(CommonUtil.DFTwoPont(TotalRate));
				}
				break;
		}
		return TotalRate;
	}

	/**
	 * A link span whose URL is just its visible label; onClick uses that label as a key to open
	 * the matching agreement page in CompanyJianjieActivity or show the compliance dialog, and any
	 * other label does nothing.
	 */
	public class MyURLSpan extends URLSpan {
		public MyURLSpan(String parcel) {
			super(parcel);
		}

		@Override
		public void onClick(View widget) {
			String url = getURL();
			if (url != null && !"".equals(url)) {
				Intent intent = new Intent();
				intent.setClass(ConfirmInvestActivity.this, CompanyJianjieActivity.class);
				MyLog.e("JM", "协议点击触发：" + url);
				switch (url) {
					case "《网络借贷平台禁止性行为》":
						intent.putExtra("title", "网络借贷禁止性行为");
						intent.putExtra("url", "https://m.lendplatform.example/#/jinzhixing");
						startActivity(intent);
						break;
					case "《网络借贷风险提示》":
						intent.putExtra("title", "网络借贷风险提示");
						intent.putExtra("url", "https://m.lendplatform.example/#/wangluojiedai");
						startActivity(intent);
						break;
					case "协议提示":
						DialogUtil.complianceDialog(ConfirmInvestActivity.this, "“依据法律法规及合同约定为出借人与借款人提供直接借贷信息的采集整理、甄别筛选、网上发布，以及资信评估、借贷撮合、融资咨询、在线争议解决等相关服务”", "出自《网络借贷信息中介机构业务活动管理暂行办法》第三章业务规则与风险管理（一）", "我知道了",Gravity.LEFT);
						break;
				}
			}
		}

		// 设置链接颜色并去掉下划线
		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(getResources().getColor(R.color.F6AB00));
			ds.setUnderlineText(false);
		}
	}
}
