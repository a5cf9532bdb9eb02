/*
 * Shows the signed-in user's account summary (balances, earnings, greeting and name) and routes
 * taps to top-up, withdrawal, card binding and other account screens. On each resume, a logged-in
 * user triggers two requests: user verification and account balance. Their replies arrive in
 * onSuccess or onError, which fill shared userInfo, the labels and the click wiring. Views are
 * looked up in onActivityCreated, so every later step assumes initViews has already run. Card
 * binding is a chain: WarmtipDialog, then the StartBindCard reply, then a web page started for
 * result 5, and finally onActivityResult shows the outcome dialog.
 */
package com.quaretor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.activity.AccountAssetActivity;
import com.quaretor.activity.AccountMessageActivity;
import com.quaretor.activity.HomeActivity;
import com.quaretor.activity.InvestRecordActivity;
import com.quaretor.activity.InviteFriendsActivity;
import com.quaretor.activity.JiaxiquanActivity;
import com.quaretor.activity.LDAccountActivity;
import com.quaretor.activity.LoginActivity;
import com.quaretor.activity.MyPrizeActivity;
import com.quaretor.activity.ProjectDetailsActivity;
import com.quaretor.activity.RedEnvelopeActivity;
import com.quaretor.activity.RegisterPhoneActivity;
import com.quaretor.activity.SettingActivity;
import com.quaretor.activity.TiXian99;
import com.quaretor.activity.TiXianActivity;
import com.quaretor.activity.TopUpJKRActivity;
import com.quaretor.activity.WebActivity;
import com.quaretor.activity.XiaoXiZhongXin;
import com.quaretor.clander.CalendarActivity;
import com.quaretor.modal.FasterCardInfo;
import com.quaretor.modal.ForAccBalanceInfo;
import com.quaretor.modal.StartBindCardInfo;
import com.quaretor.modal.UerVerifyInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.request.RequestService;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.MyLog;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.TimeUtil;
import com.quaretor.util.YouMeng;
import com.quaretor.view.MyDialog2;
import com.quaretor.view.Tyjdialog2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;

/**
 * 我的账户界面
 */
public class MineFragment extends BaseFragment implements View.OnClickListener,
		RequestListener,RefreshHandler {
	/**
	 * Shown while a balance request is in flight; hidden again by the ForAccBalance success or
	 * error reply.
	 */
	private ProgressBar loadingProgress;
	/**
	 * Last balance reply; stays null until the first one arrives, and the asset and setting taps
	 * use that null to decide whether to refresh instead of navigating.
	 */
	private ForAccBalanceInfo accBalanceInfo;
	private RelativeLayout accountSettingLayout, accountAssetLayout,
			redEnvelopeLayout, inviteFriendsLayout, repaymentCalendarLayout,
			myRewardLayout, repaymentScheduleLayout, messageLayout,couponLayout;
	private LinearLayout repaymentLayout, topUpLayout, withdrawLayout;
	private Button oldAccountButton;
	private ImageView accountMessageIcon,experienceTipImage;
	private TextView userNameText, pendingAmountText, cashText, greetingText,
			earningsText, cumulativeEarningsText;

	private DecimalFormat decimalFormat;
	private RelativeLayout investListLayout,noLoginLayout;
	private String userDisplayName;
	/**
	 * Set by the UerVerifyInfo reply; the top-up and withdraw handlers read it without a null
	 * check, which holds because their listeners are attached only after that reply succeeds.
	 */
	private UerVerifyInfo verifyInfo;
	/**
	 * Recomputed by Refresh from the stored role; role "3" means borrower and switches the third
	 * summary figure to the next amount due.
	 */
	private Boolean isBorrower = false;
	private QRefreshLayout refreshLayout;

	/**
	 * Routes the no-network dialog through a message so Refresh only has to post an empty message;
	 * any message shows the dialog.
	 */
	private Handler networkHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			DialogUtil.noNetwork(getActivity(), false);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		MyLog.d("MineFragment", "onCreateView ");
		View layout = inflater.inflate(R.layout.fragment_mine1, null);
		return layout;
	}

	/**
	 * Without a connection this only toasts and sends nothing, so verifyInfo keeps its previous
	 * value.
	 */
	private void requestUserVerify() {
		if (!NetworkInfoUtil.isAvailable(mContext)) {
			toastLong("请确认网络已连接");
		} else {
			RequestData.getuserVerify(mContext, this);
		}
	}

	@Override
	public void onResume() {
		MyLog.d("MineFragment", "onResume ");
		RequestData.getInstance();
		PhoneMessageUtil.PushPhoneMessage(mContext,
				RequestData.Action.PageTag, "我的账户");
        YouMeng.onPageStart("我的账户");
		if (UserInfoService.getLoginState(mContext)) {
			requestUserVerify();
			noLoginLayout.setVisibility(View.GONE);
			Refresh();
		}else{
			noLoginLayout.setVisibility(View.VISIBLE);
			userNameText.setText("用户名");
			pendingAmountText.setText("0.00");
			cashText.setText("0.00");
			earningsText.setText("0.00");
		}
		greetingText.setText(TimeUtil.getmorningOrafternoon() + "好,");
		
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Drops every pending request for this context so late replies do not reach the fragment's
		// views after it leaves the screen.
		RequestService.cancelAll(mContext);
        YouMeng.onPageEnd("我的账户");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		MyLog.d("MineFragment", "onActivityCreated");
		// US symbols force a dot as the decimal separator, so formatted text can be read back with
		// Double.valueOf (as the DSBX sum does) whatever the device locale. "#0.00" keeps a
		// leading zero and two decimals, e.g. 0.5 becomes "0.50".
		decimalFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
		// Must run before onResume touches any view; all view fields are null until this call.
		initViews(getView());
	}

	/**
	 * 初始化界面控件
	 */
	private void initViews(View view) {
		accountAssetLayout = (RelativeLayout) view
				.findViewById(R.id.account_asset);
		investListLayout = (RelativeLayout) view
				.findViewById(R.id.invest_list);
		redEnvelopeLayout = (RelativeLayout) view
				.findViewById(R.id.red_envelope);
		couponLayout = (RelativeLayout) view
				.findViewById(R.id.youhuiquan);
		inviteFriendsLayout = (RelativeLayout) view
				.findViewById(R.id.Invite_friends);
		repaymentCalendarLayout = (RelativeLayout) view
				.findViewById(R.id.Huikuanrili);
		messageLayout = (RelativeLayout) view.findViewById(R.id.xiaoxi);
		repaymentScheduleLayout = (RelativeLayout) view
				.findViewById(R.id.huanKrl);
		repaymentLayout = (LinearLayout) view.findViewById(R.id.viewHuan);
		myRewardLayout = (RelativeLayout) view.findViewById(R.id.my_reward);
		accountSettingLayout = (RelativeLayout) view
				.findViewById(R.id.account_setting);
		accountMessageIcon = (ImageView) view.findViewById(R.id.account_message);
		loadingProgress = (ProgressBar) view.findViewById(R.id.loading);

		userNameText = (TextView) view.findViewById(R.id.userName);
		greetingText = (TextView) view.findViewById(R.id.time);
		noLoginLayout = (RelativeLayout) view.findViewById(R.id.rl_no_login);
		cashText = (TextView) view.findViewById(R.id.tv_cash);
		earningsText = (TextView) view.findViewById(R.id.tv_earnings);
		cumulativeEarningsText = (TextView) view.findViewById(R.id.TV_LJSY);
		pendingAmountText = (TextView) view.findViewById(R.id.DSBX);
		experienceTipImage = (ImageView) view.findViewById(R.id.TYJTP); 
		
		experienceTipImage.setOnClickListener(this);
		accountAssetLayout.setOnClickListener(this);
		investListLayout.setOnClickListener(this);
		redEnvelopeLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		inviteFriendsLayout.setOnClickListener(this);
		accountSettingLayout.setOnClickListener(this);
		accountMessageIcon.setOnClickListener(this);
		repaymentCalendarLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		repaymentScheduleLayout.setOnClickListener(this);
		myRewardLayout.setOnClickListener(this);
		oldAccountButton = (Button) view.findViewById(R.id.bt_my_old_account);
		// Hidden here and never shown in this class, so its click case in onClick is not reached
		// from this screen.
		oldAccountButton.setVisibility(View.GONE);

		initRechargeViews(view);
		// Only login and register are wired here; top-up and withdraw get their listeners later,
		// in the verify reply.
		initLoginButtons(view);
		initRefreshLayout(view);
		
	}

	private void initRechargeViews(View view) {
		LinearLayout recharge = (LinearLayout) view
				.findViewById(R.id.recharge_withdraw);

		topUpLayout = (LinearLayout) recharge.findViewById(R.id.ll_Topup);
		withdrawLayout = (LinearLayout) recharge
				.findViewById(R.id.ll_WithdrawCash);
	}



	/**
	 * Called only when the balance reply has resultcode 0. It copies each body field into the
	 * shared userInfo, formatting money to two decimals, and then refreshes the visible labels.
	 * Fields read through Double.valueOf are strings and throw NumberFormatException if the text
	 * is not numeric.
	 */
	private void updateUserInfo() {
		userInfo.setTotalEarnedInterest(decimalFormat.format(Double
				.valueOf(accBalanceInfo.getBody().getTotalEarnedInterest())));
		MyLog.i("JM", "已收奖励获取网络数据："
				+ accBalanceInfo.getBody().getCollectedReward() + "");
		MyLog.i("JM", "待收奖励获取网络数据："
				+ accBalanceInfo.getBody().getToCollectReward() + "");
		userInfo.setCollectedReward(decimalFormat.format(Double
				.valueOf(accBalanceInfo.getBody().getCollectedReward())));
		userInfo.setToCollectReward(decimalFormat.format(Double
				.valueOf(accBalanceInfo.getBody().getToCollectReward())));
		userInfo.setCash(decimalFormat.format(accBalanceInfo.getBody().getCash()));
		userInfo.setCollectRecharge(accBalanceInfo.getBody()
				.getCollectRecharge());

		userInfo.setYDJTBZXJ(accBalanceInfo.getBody().getYDJTBZXJ());
		userInfo.setYDJTXZXJ(accBalanceInfo.getBody().getYDJTXZXJ());
		MyLog.i("JM", "余额：" + accBalanceInfo.getBody().getCash());
		String hkfs = accBalanceInfo.getBody().getKhfs();
		MyLog.i("JM",
				"开户方式,企业和个人：" + accBalanceInfo.getBody().getKhfs() + ": hkfs:  "
						+ hkfs);
		userInfo.setKhfs(hkfs);

		userInfo.setUsedredpacket(decimalFormat.format(accBalanceInfo.getBody()
				.getUsedredpacket()));
		userInfo.setAmount(decimalFormat.format(accBalanceInfo.getBody()
				.getAmount()));
		userInfo.setToCollectPrincipal(decimalFormat.format(accBalanceInfo
				.getBody().getToCollectPrincipal()));

		userInfo.setToCollectInterest(decimalFormat.format(accBalanceInfo
				.getBody().getToCollectInterest()));
		userInfo.setFrozenBiddingCash(decimalFormat.format(Double
				.valueOf(accBalanceInfo.getBody().getFrozenBiddingCash())));
		userInfo.setUsedmoney(decimalFormat.format(accBalanceInfo.getBody()
				.getUsedmoney()));
		userInfo.setZjdhje(decimalFormat.format(Double.valueOf(accBalanceInfo.getBody().getZjdhje())));
		userInfo.setTotalToRepayAmount(decimalFormat.format(Double.valueOf(accBalanceInfo.getBody().getTotalToRepayAmount())));
		userInfo.setTotalAssets(decimalFormat.format(Double.valueOf(accBalanceInfo.getBody().getTotalAssets())));

		

		// Pending principal plus interest is rebuilt from the already formatted strings, e.g.
		// "1200.50" + "30.25" = 1230.75, giving "1230.75".
		userInfo.setDSBX(decimalFormat.format(Double.valueOf(userInfo
				.getToCollectPrincipal())
				+ Double.valueOf(userInfo.getToCollectInterest())));
		pendingAmountText.setText(userInfo.getDSBX());
		cashText.setText(String.valueOf(userInfo.getCash()));
		
		
		// A text comparison with the formatted value: any experience-money amount other than
		// exactly "0.00" shows the tip icon. INVISIBLE keeps its layout space.
		if(!userInfo.getUsedmoney().equals("0.00")){
			experienceTipImage.setVisibility(View.VISIBLE);
		}else{
			experienceTipImage.setVisibility(View.INVISIBLE);
		}
		
		MyLog.i("JM", "我的账户界面SFJKR：" + isBorrower);

		// Uses the flag Refresh set just before sending this request, so the label matches the
		// role at request time.
		if (isBorrower) { // 借款人
			cumulativeEarningsText.setText("下期应还（元）");
			earningsText.setText(userInfo.getZjdhje());

		} else {// 投资人
			cumulativeEarningsText.setText("已收收益（元）");
			earningsText.setText(String.valueOf(decimalFormat
					.format(Double.valueOf(accBalanceInfo.getBody()
							.getTotalEarnedInterest()))));
		}

	}

	private void initLoginButtons(View view) {
		Button login = (Button) view.findViewById(R.id.btn_login);

		Button regist = (Button) view.findViewById(R.id.btn_regist);

		login.setOnClickListener(this);
		regist.setOnClickListener(this);
	}

	/**
	 * Sets the role-dependent views first, then either posts the no-network message or sends the
	 * balance request and shows the spinner. It does not check login state, so callers must only
	 * use it for a logged-in user.
	 */
	public void Refresh() {
		MyLog.i("JM", "我的账户界面roles：" + UserInfoService.getRoles(mContext));
		if (UserInfoService.getRoles(mContext).equals("3")) {
			isBorrower = true;
			repaymentLayout.setVisibility(View.VISIBLE);
			repaymentScheduleLayout.setVisibility(View.VISIBLE);
		} else {
			isBorrower = false;
			repaymentLayout.setVisibility(View.GONE);
			repaymentScheduleLayout.setVisibility(View.GONE);
		}
		if (!NetworkInfoUtil.isAvailable(mContext)) {
			networkHandler.sendEmptyMessage(0);
		} else {
			RequestData.getInstance();
			RequestData.getForAccBalanceInfo(mContext, this);
			loadingProgress.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * Non-cancelable prompt shown when no default card is bound. Confirming sends StartBindCard,
	 * whose reply in onSuccess opens the binding web page.
	 */
	public void WarmtipDialog() {
		String message = "您还未绑定银行卡,是否去绑卡?";
		final MyDialog2 mDialog = new MyDialog2(mContext, message, "取消",
				"去绑卡");
		mDialog.setTitle(getString(R.string.tips));
		mDialog.show();
		mDialog.setCancelable(false);
		mDialog.setClicklistener(new MyDialog2.ClickListener() {
			@Override
			public void doConfirm() {
				// 调取绑定银行卡接口
				RequestData.getInstance();
				RequestData.StartBindCard(mContext, MineFragment.this);
				mDialog.dismiss();

			}

			@Override
			public void doCancel() {
				mDialog.dismiss();
			}
		});
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {

		case R.id.ll_WithdrawCash:
			// Users without an opened custodial account (SFKTDSF false, set from an empty HFZH in
			// the verify reply) are sent to account opening instead.
			if (!userInfo.getSFKTDSF()) {
				DialogUtil.openAccount(getActivity(), "提现", 2000);
				break;
			}

			// A bound card with SFMRTX "1" is required. The FasterCard reply then picks which
			// withdrawal screen opens; otherwise the user is asked to bind a card.
			if (verifyInfo.getBody().getBankcardBind() != null
					&& verifyInfo.getBody().getBankcardBind().getSFMRTX()
							.equals("1")) {
				RequestData.getInstance();
				RequestData.queryFasterCard(mContext, this);
			} else {
				WarmtipDialog();
			}
			break;

		case R.id.ll_Topup:
			if (!userInfo.getSFKTDSF()) {
				DialogUtil.openAccount(getActivity(), "充值", 2000);
				break;
			}
			// 已绑卡且SFMRTX为1时才跳转充值界面
			if (verifyInfo.getBody().getBankcardBind() != null
					&& verifyInfo.getBody().getBankcardBind().getSFMRTX()
							.equals("1")) {
				Intent intent = new Intent(mContext,TopUpJKRActivity.class) ;
				startActivityForResult(intent, 0);
				
			} else {
				WarmtipDialog();
			}
			break;

		case R.id.account_asset:
			// Until balance data has loaded, a tap retries the load instead of opening the assets
			// screen.
			if (accBalanceInfo != null) {
				Intent intent = new Intent(mContext.getApplicationContext(),
						AccountAssetActivity.class);
				startActivity(intent);
			} else {
				Refresh();
			}
			break;
		case R.id.btn_login:
			Intent intent = new Intent(mContext, LoginActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_regist:
			Intent registerIntent = new Intent(mContext,
					RegisterPhoneActivity.class);
			startActivity(registerIntent);
			break;
		case R.id.account_message:
			startActivity(new Intent(mContext.getApplicationContext(),
					AccountMessageActivity.class));
			break;
		case R.id.bt_my_old_account:
			Intent intent2 = new Intent(getActivity(),
					LDAccountActivity.class);
			Bundle bundle1 = new Bundle();
			bundle1.putString("LDKTXYE", verifyInfo.getBody().getCurrUser()
					.getLDKTXYE());

			intent2.putExtras(bundle1);
			startActivity(intent2);
			break;
		case R.id.account_setting:
			if (accBalanceInfo != null) {
				startActivity(new Intent(mContext.getApplicationContext(),
						SettingActivity.class));
			} else {
				Refresh();
			}
			MyLog.d("MineFragment", "InvestRecordActivity");
			break;
		case R.id.invest_list:
			startActivity(new Intent(mContext,InvestRecordActivity.class));
			break;
			
		case R.id.Huikuanrili:

			Intent intent3 = new Intent(mContext, CalendarActivity.class);
			intent3.putExtra("from", "回款计划");
			startActivity(intent3);
			break;

		case R.id.huanKrl:

			Intent intent4 = new Intent(mContext,
					CalendarActivity.class);
			intent4.putExtra("from", "还款日历");
			startActivity(intent4);
			break;
		case R.id.red_envelope:
			startActivity(new Intent(mContext.getApplicationContext(),
					RedEnvelopeActivity.class));
			MyLog.d("MineFragment", "RedEnvelopeActivity");
			break;
		case R.id.youhuiquan:
			startActivity(new Intent(mContext.getApplicationContext(),
					JiaxiquanActivity.class));
			MyLog.d("MineFragment", "RedEnvelopeActivity");
			break;
		case R.id.my_reward:
			Intent intent6 = new Intent(mContext, MyPrizeActivity.class);
			startActivity(intent6);
			break;
		case R.id.Invite_friends:
			startActivity(new Intent(mContext.getApplicationContext(),
					InviteFriendsActivity.class));
			MyLog.d("MineFragment", "AboutSinVoActivity");
			break;
		case R.id.xiaoxi:

			Intent intent8 = new Intent(mContext, XiaoXiZhongXin.class);
			startActivity(intent8);
			break;
			
		case R.id.TYJTP:
			// Offers to invest unused experience money. Invest opens the project whose id is
			// stored as LOANID; close only cancels the dialog.
			final Tyjdialog2 mDialog = new Tyjdialog2(mContext,"您获得"+userInfo.getUsedmoney()+"元体验金还未使用是否立即出借货获得收益");
			mDialog.show();
			mDialog.setCancelable(false);
			mDialog.setClicklistener(new Tyjdialog2.ClickListener() {
				@Override
				public void touzi() {
					mDialog.cancel();

					Intent intent = new Intent(getActivity(),ProjectDetailsActivity.class);
					intent.putExtra("loanId", UserInfoService.getLOANID(mContext));
					startActivity(intent);
			 
				}
				@Override
				public void colse() {
					mDialog.cancel();

				}
			});

			break;
			
		default:
			break;

		}
	}

	@Override
	public void onSuccess(RequestData.Action method, Object obj) {
		switch (method) {
		// Any other payload type is ignored and returns before the spinner is hidden.
		case ForAccBalance:
			if (obj == null || !(obj instanceof ForAccBalanceInfo)) {
				return;
			}
			// The progress bar is hidden here and in onError, so a failed balance request does
			// not leave it visible.
			loadingProgress.setVisibility(View.GONE);
			accBalanceInfo = (ForAccBalanceInfo) obj;
			// Resultcode -1 clears stored login data and sends the user to log in. Any code other
			// than -1 or 0 only hides the spinner and changes no labels.
			if (accBalanceInfo.getBody().getResultcode() == -1) {
				if (accBalanceInfo.getBody().getResultinfo() != null) {
					toastLong(accBalanceInfo.getBody().getResultinfo());
				}
				UserInfoService.clearSpData(mContext);
				Intent intent = new Intent(mContext, LoginActivity.class);
				startActivity(intent);
			}
			if (accBalanceInfo.getBody().getResultcode() == 0) {
				updateUserInfo();
			}

			break;
		case UerVerifyInfo:
			if (obj == null || !(obj instanceof UerVerifyInfo)) {
				return;
			}
			this.verifyInfo = (UerVerifyInfo) obj;
			// The verifyInfo null check is always true here because of the instanceof guard. An
			// empty HFZH marks the account as not opened with the custodian.
			if (verifyInfo != null && verifyInfo.getBody().getResultcode() == 0) {
				if ("".equals(verifyInfo.getBody().getCurrUser().getHFZH())) {
					// 没有开通托管
					userInfo.setSFKTDSF(false);
				} else {
					// 已经开通托管
					userInfo.setSFKTDSF(true);
				}
				
				UserInfoService.saveVipFlag(mContext, verifyInfo.getBody().getCurrUser().getSF_Vip());
				MyLog.i("JM", "MineFragment的IsVip："+verifyInfo.getBody().getCurrUser().getSF_Vip());
				
				UserInfoService.saveSXSJ(mContext, verifyInfo.getBody().getCurrUser().getSXSJ());
				userDisplayName = UserInfoService.getUserName(mContext);
				// Borrowers with a phone number on file see that number instead of the stored user
				// name.
				if (UserInfoService.getRoles(mContext).equals("3")
						&& verifyInfo.getBody().getCurrUser().getSJH() != null) { // 借款人
					userDisplayName = verifyInfo.getBody().getCurrUser()
							.getSJH();
				} 

				// 隐藏手机号中间四位
				userDisplayName = userDisplayName.replaceAll(
						"(\\d{3})\\d{4}(\\d{4})", "$1****$2");
				userNameText.setText(userDisplayName);
				
				// Top-up and withdraw become clickable only here, which is what guarantees
				// verifyInfo is set when onClick reads it.
				topUpLayout.setOnClickListener(this);
				withdrawLayout.setOnClickListener(this);
			} else {
				
				toastLong(verifyInfo.getBody().getResultinfo());
			}
			break;
		case StartBindCard:
			if (obj == null || !(obj instanceof StartBindCardInfo)) {
				return;
			}
			StartBindCardInfo startBindCardInfo = (StartBindCardInfo) obj;

			// On success the bind info goes to the web page, started with request code 5 so
			// onActivityResult can report the outcome.
			if (startBindCardInfo.getBody().getResultcode() == 0) {
				Intent intent = new Intent(mContext, WebActivity.class);
				intent.putExtra("from", 5);
				intent.putExtra("title", "绑定银行卡");
				intent.putExtra("startBindCardInfo", startBindCardInfo);
				startActivityForResult(intent, 5);

			} else {
				if (startBindCardInfo.getBody().getResultinfo() != null) {
					toastLong(startBindCardInfo.getBody().getResultinfo());
				}
			}

			break;
		case FasterCard:

			if (obj == null || !(obj instanceof FasterCardInfo)) {
				return;
			}
			FasterCardInfo fasterCardInfo = (FasterCardInfo) obj;
			if (fasterCardInfo.getBody().getResultcode() == 0) {
				// "y" is compared without case and SSQD must be exactly "1". That case goes to
				// TiXian99 with the card info; every other success goes to TiXianActivity.
				if ("y".equalsIgnoreCase(fasterCardInfo.getBody().getHas())
						&& "1".equals(fasterCardInfo.getBody().getSSQD())) {
					// 已有银行卡且SSQD为1时进入TiXian99提现页面
					Intent intent = new Intent(mContext, TiXian99.class);
					intent.putExtra("fasterCardInfo", fasterCardInfo);
					startActivity(intent);
				} else {
					Intent intent = new Intent(mContext, TiXianActivity.class);
					startActivityForResult(intent, 0);
				}
			} else {
				MyLog.e("JM", "提现按钮信息:"
						+ fasterCardInfo.getBody().getResultinfo());
				toastShort(fasterCardInfo.getBody().getResultinfo());
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 5:
			if (data != null) {
				// Throws if the result intent has no extras bundle; a page value other than the
				// two known ones shows nothing.
				String page = data.getExtras().getString("page");

				if (page != null && !"".equals(page)) {
					if ("bindcard_success".equals(page)) // 绑卡成功
					{
						// The cast requires the fragment to be hosted by HomeActivity; any other
						// host throws ClassCastException.
						DialogUtil.showThridDialog((HomeActivity) mContext,
								"绑卡成功!", "", "确定");
					} else if ("bindcard_fail".equals(page)) // 绑卡失败
					{
						DialogUtil.showThridDialog((HomeActivity) mContext,
								"绑卡失败,请稍后重试!", "", "确定");
					}
				}

			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onError(RequestData.Action method, Object statusCode) {
		switch (method) {
		case ForAccBalance:
			loadingProgress.setVisibility(View.GONE);
			toastShort("获取账户信息失败,请稍后重试");
			break;
		case UerVerifyInfo:
			toastShort("获取用户信息失败,请稍后重试");
			break;
		default:
			break;
		}
	}

	private void initRefreshLayout(View view) {
		refreshLayout = (QRefreshLayout) view.findViewById(R.id.qrefreshlayout);
		refreshLayout.setRefreshHandler(this);
}
	@Override
	public void onRefresh(QRefreshLayout refresh) {
		Refresh();
		refreshLayout.refreshComplete();
	}
	@Override
	public void onLoadMore(QRefreshLayout refresh) {
	}
}
