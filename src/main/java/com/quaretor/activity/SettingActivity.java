/*
 * Shows the account-management screen as a list of setting rows. On create it gives every row a
 * title and this activity as its click listener; on each resume it requests the user's
 * verification info. onSuccess turns that reply into status text for the bank card, escrow
 * account, reserve phone and e-signature rows, then refreshSettingItems writes that text into the
 * rows. Taps branch on the fetched ACTIVATED and HFZH values, either opening a local screen or
 * sending a further request whose reply opens WebActivity with a request code. onActivityResult
 * reads the "page" extra those screens return and shows a result dialog.
 */
package com.quaretor.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.activity.Entrance.OpenAccountActivity;
import com.quaretor.activity.Entrance.bean.OpenAccount;
import com.quaretor.modal.StartBindCardInfo;
import com.quaretor.modal.UerVerifyInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.MyLog;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

import java.util.List;

/**
 * 账户管理界面
 */
public class SettingActivity extends BaseFragmentActivity implements
		View.OnClickListener, RequestListener {
	private RelativeLayout phoneConfirmItem;
	private RelativeLayout myCardItem;
	/**
	 * Right-hand text of the bank-card row; it keeps this starting text if the fetched ACTIVATED
	 * value is empty, null, or neither "1" nor "0", because onSuccess still calls
	 * refreshSettingItems in that case.
	 */
	private String bankCardStatus = "绑卡信息";
	private RelativeLayout loginPasswordItem;
	private RelativeLayout gestureItem;
	private RelativeLayout eSignatureItem;
	private RelativeLayout platformDataItem;
	private RelativeLayout aboutUsItem;
	private Button logoutButton;
	private ProgressBar loadingBar;
	private RelativeLayout escrowAccountItem;
	private RelativeLayout vipItem;
	private RelativeLayout riskItem;
	/**
	 * Empty until a fetch succeeds, then "已开通" or "未开通"; an empty value shows the arrow, and the
	 * ZJTGZH tap compares it against "未开通".
	 */
	private String escrowAccountStatus = "";
	private String bankReservePhoneStatus = "";
	private String eSignatureStatus = "";
	private String accountActionText = "";

	/**
	 * Holds the masked phone text built in refreshSettingItems, not the raw number.
	 */
	String phoneNumber;
	/**
	 * Null until the first UerVerifyInfo reply arrives and replaced on every later one; the click
	 * branches check it for null, so most rows do nothing when tapped before that reply.
	 */
	public UerVerifyInfo uerVerifyInfo;

	/**
	 * The default rows must be set up here, because setSettingItem registers the click listeners
	 * and the first data refresh only comes after a network reply.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_setting);

		initViews();
		initDefaultItems();
	}

	/**
	 * Paired with the YouMeng.onResume call in onResume, using the same page name.
	 */
	@Override
	public void onPause() {
		super.onPause();
		YouMeng.onPause(this, "账户管理");
	}

	/**
	 * Looks up the row views and decides VIP and risk row visibility from the inherited userInfo
	 * before any network data exists.
	 */
	private void initViews() {
		setTitleName("账户管理");
		OnlyImageBack(this);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		phoneConfirmItem = (RelativeLayout) findViewById(R.id.setting_phone_confirm);
		myCardItem = (RelativeLayout) findViewById(R.id.setting_my_card);
		loginPasswordItem = (RelativeLayout) findViewById(R.id.setting_edit_login_psw);
		gestureItem = (RelativeLayout) findViewById(R.id.setting_edit_gesture);
		platformDataItem = (RelativeLayout) findViewById(R.id.PTSJ);
		aboutUsItem = (RelativeLayout) findViewById(R.id.GYWM);

		escrowAccountItem = (RelativeLayout) findViewById(R.id.ZJTGZH);
		eSignatureItem = (RelativeLayout) findViewById(R.id.e_signature);
		vipItem = (RelativeLayout) findViewById(R.id.VIP);
		riskItem = (RelativeLayout) findViewById(R.id.risk);
		// 根据客户类型判断是否显示会员特权和风险承受能力
		if (userInfo.getKhfs().equals("1")) {
			// Only customer type "1" sees these two rows here; refreshSettingItems may later hide
			// the VIP row but never makes it visible again.
			vipItem.setVisibility(View.VISIBLE);
			riskItem.setVisibility(View.VISIBLE);
		} else {
			vipItem.setVisibility(View.GONE);
			riskItem.setVisibility(View.GONE);
		}
		// Only the logout button is registered here; the rows get their listener through
		// setSettingItem.
		logoutButton = (Button) findViewById(R.id.bt_longout);

		logoutButton.setOnClickListener(this);
	}

	/**
	 * Refetches on every resume, so returning from any screen this activity opened reloads the
	 * rows, even for request codes onActivityResult ignores.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		RequestData.getInstance();
		PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "账户设置");
		YouMeng.onResume(this, "账户管理");
		// With no network the loading bar stays hidden and the rows keep whatever text they last
		// had.
		if (!NetworkInfoUtil.isAvailable(this)) {
			DialogUtil.noNetwork(this, true);
		} else {
			// The bar is hidden again by refreshSettingItems, by the non-zero result branch in
			// onSuccess, or by onError.
			loadingBar.setVisibility(View.VISIBLE);
			// 1.获取开户实名认证信息（返回实名认证、银行卡绑定、银行预留手机号信息）
			RequestData.getInstance().getuserVerify(this, this);
		}
	}

	/**
	 * Called only from onSuccess right after uerVerifyInfo is assigned, so it reads that object
	 * without a null check.
	 */
	private void refreshSettingItems() {
		// 角色为3时从uerVerifyInfo里取手机号，否则取本地保存的用户名
		phoneNumber = UserInfoService.getUserName(this);
		// Starts from the stored user name and switches to the server value SJH only for role "3"
		// when SJH is present.
		if (UserInfoService.getRoles(this).equals("3")
				&& uerVerifyInfo.getBody().getCurrUser().getSJH() != null) {
			phoneNumber = uerVerifyInfo.getBody().getCurrUser().getSJH();
			MyLog.e("JM", "用户手机号phoneCode：" + phoneNumber);
		}
		try {
			// Masks the first run of 11 digits, e.g. "13812345678" becomes "138****5678"; text
			// without such a run passes through unchanged, and a null value throws inside the try
			// and becomes "****".
			phoneNumber = phoneNumber
					.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
		} catch (Exception e) {
			e.printStackTrace();
			phoneNumber = "****";
		}
		// Passing "1" makes the arrow INVISIBLE, so the phone row keeps its layout space but shows
		// no arrow.
		setSettingItem(R.id.setting_phone_confirm, "手机认证", phoneNumber, "1");
		// 1.判断银行存管开通状态
		if (!"".equals(escrowAccountStatus)
				&& "已开通".equals(escrowAccountStatus)) {
			// Only an opened escrow account hides the arrow; the "未开通" status and the empty
			// starting status both keep it visible.
			setSettingItem(R.id.ZJTGZH, "银行存管", escrowAccountStatus, "1");
		} else {
			setSettingItem(R.id.ZJTGZH, "银行存管", escrowAccountStatus, "0");
		}
		// 2.判断e签宝签署状态
		if (!"".equals(eSignatureStatus) && "已开通".equals(eSignatureStatus)) {
			setSettingItem(R.id.e_signature, "e签宝", eSignatureStatus, "1");
		} else {// 显示跳转
			setSettingItem(R.id.e_signature, "e签宝", eSignatureStatus, "0");
		}
		// 3.刷新银行卡绑定信息
		setSettingItem(R.id.setting_my_card, "银行卡管理", bankCardStatus, "0");
		// 4.刷新银行预留手机号信息
		setSettingItem(R.id.setting_bank_phone, "银行预留手机号", bankReservePhoneStatus,
				"0");
		// 5.修改交易密码
		setSettingItem(R.id.setting_transaction_password, "修改交易密码", "", "0");
		// 6.判断会员特权
		String vipFlag = UserInfoService.getVipFlag(this);
		// Reads the VIP flag and expiry from stored user data rather than from the fetched reply.
		String sxsj = UserInfoService.getSXSJ(this);
		MyLog.i("JM", "会员：" + userInfo.getVipFlag() + "\n 失效时间："
				+ userInfo.getSXSJ());
		MyLog.i("JM", "会员vipFlag：" + vipFlag + "\n 失效时间sxsj：" + sxsj);
		// Each branch below sets the VIP row's text; three of them also hide it with GONE. A flag
		// value other than "", "0" or "1" leaves the row's text and visibility untouched.
		RelativeLayout item_VIP = (RelativeLayout) findViewById(R.id.VIP);
		if (vipFlag == null || vipFlag.equals("")) {
			setSettingItem(R.id.VIP, "VIP会员特权", "", "0");
			item_VIP.setVisibility(View.GONE);
		} else if (vipFlag.equals("1")) {// 1有效
			// With flag "1" the row shows the first 11 characters of sxsj followed by the expiry
			// suffix; an empty or null sxsj hides the row instead.
			if (sxsj == null || sxsj.equals("")) {
				setSettingItem(R.id.VIP, "VIP会员特权", "", "0");
				item_VIP.setVisibility(View.GONE);
			} else {
				setSettingItem(R.id.VIP, "VIP会员特权",
						sxsj.substring(0, 11) + "到期", "0");
			}

		} else if (vipFlag.equals("0")) {// 0无效
			setSettingItem(R.id.VIP, "VIP会员特权", "", "0");
			item_VIP.setVisibility(View.GONE);
		}
		// 7.判断风险承受能力等级信息
		if (uerVerifyInfo.getBody().getLevelName() == null
				|| "".equals(uerVerifyInfo.getBody().getLevelName())) {
			// With no level name the row shows a prompt text in place of a level; the same
			// null-or-empty test decides the tap target in onClick.
			setSettingItem(R.id.risk, "风险承受能力", "完成评估有惊喜", "0");
		} else {
			setSettingItem(R.id.risk, "风险承受能力", uerVerifyInfo.getBody()
					.getLevelName(), "0");
		}
		// dismiss loading
		loadingBar.setVisibility(View.GONE);
	}

	/**
	 * Gives every row its title, an empty right-hand text and a visible arrow ("0"); this covers
	 * the bank-phone and trade-password rows that initViews never looks up.
	 */
	private void initDefaultItems() {
		setSettingItem(R.id.setting_phone_confirm, "手机认证", "", "0");
		setSettingItem(R.id.setting_my_card, "银行卡管理", "", "0");
		setSettingItem(R.id.setting_edit_login_psw, "修改登录密码", "", "0");
		setSettingItem(R.id.setting_edit_gesture, "修改手势密码", "", "0");
		setSettingItem(R.id.PTSJ, "平台数据", "", "0");
		setSettingItem(R.id.GYWM, "关于我们", "", "0");
		setSettingItem(R.id.ZJTGZH, "银行存管", "", "0");
		setSettingItem(R.id.setting_bank_phone, "银行预留手机号", "", "0");
		setSettingItem(R.id.setting_transaction_password, "修改交易密码", "", "0");
		setSettingItem(R.id.e_signature, "e签宝", "", "0");
		setSettingItem(R.id.VIP, "VIP会员特权", "", "0");
		setSettingItem(R.id.risk, "风险承受能力", "", "0");
	}

	/**
	 * Finds the row by id and its three child views by fixed ids. rightImg "0" shows the arrow,
	 * "1" makes it INVISIBLE, "2" makes it GONE; null, empty or any other code leaves it as it
	 * was. Each call sets this activity as the row's click listener again.
	 */
	private void setSettingItem(int id, String title, String rightDiscrp,
			String rightImg) {
		RelativeLayout settingItem = (RelativeLayout) findViewById(id);
		settingItem.setOnClickListener(this);
		ImageView setting_right_img = (ImageView) settingItem
				.findViewById(R.id.setting_right_img);
		if (rightImg != null && !"".equals(rightImg)) {
			switch (rightImg) {
			case "0":// 显示
				setting_right_img.setVisibility(View.VISIBLE);
				break;
			case "1":// 不可见
				setting_right_img.setVisibility(View.INVISIBLE);
				break;
			case "2":// 隐藏
				setting_right_img.setVisibility(View.GONE);
				break;
			}
		}
		TextView itemName = (TextView) settingItem.findViewById(R.id.setting_title_discrp);
		itemName.setText(title);
		TextView rightText = (TextView) settingItem.findViewById(R.id.setting_title_right_discrip);
		rightText.setText(rightDiscrp);
	};

	/**
	 * 开户成功后的提示
	 */
	public void showOpenSuccessDialog(Boolean result) {
		// Shows nothing for false. The dialog cannot be cancelled, so only the positive button
		// closes it.
		if (result) {
			MyLog.e("JM", "开户成功后调用进行跳转操作");
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("开户信息提示");
			builder.setMessage("开户成功！");
			builder.setPositiveButton("确定！",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.setCancelable(false);
			builder.create().show();
		}

	}

	/**
	 * Rows that depend on the account first require a non-empty ACTIVATED: "0" starts the
	 * activation request, and "1" goes on to the HFZH check, where an empty HFZH means no escrow
	 * account is open yet.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.setting_phone_confirm:
			// showOpenSuccessDialog(false) shows nothing, so tapping the phone item has no visible effect.
			showOpenSuccessDialog(false);
			break;
		// An active account with an escrow account already open does nothing on this tap.
		case R.id.ZJTGZH:
			if (uerVerifyInfo != null
					&& uerVerifyInfo.getBody().getCurrUser().getACTIVATED() != null
					&& !"".equals(uerVerifyInfo.getBody().getCurrUser()
							.getACTIVATED())) {

				// 判断账户是否激活(激活的用户到开户方法，非激活用户到账户激活)
				if ("0".equals(uerVerifyInfo.getBody().getCurrUser()
						.getACTIVATED())) {
					// 没激活
					// 2.账户激活调用
					DialogUtil.showLoading(this, "处理中~~~");
					// The loading dialog is closed by the UpDateCashAccount branch of onSuccess or
					// by onError.
					RequestData.getUpDateCashAccount(this, this);
				} else if ("1".equals(uerVerifyInfo.getBody().getCurrUser()
						.getACTIVATED())) {
					// 激活
					// 1.判断是否开户
					if (escrowAccountStatus.equals("未开通")) {
						// 弹出提示开户界面
						Intent intent = new Intent(this,
								OpenAccountActivity.class);
						intent.putExtra("title",
								getString(R.string.open_escrow_account));
						intent.putExtra("from", 4);
						// onActivityResult has no case for 2000, so the result only matters
						// through the refetch in onResume.
						startActivityForResult(intent, 2000);
					}
				}

			}
			break;
		// For an active, opened account, SFMRTX "1" counts as a bound card and opens the
		// management screen; otherwise the bind-card request starts.
		case R.id.setting_my_card:
			if (uerVerifyInfo != null
					&& uerVerifyInfo.getBody().getCurrUser().getACTIVATED() != null
					&& !"".equals(uerVerifyInfo.getBody().getCurrUser()
							.getACTIVATED())) {
				// 判断账户是否激活(激活的用户到开户方法，非激活用户到账户激活)
				if ("0".equals(uerVerifyInfo.getBody().getCurrUser()
						.getACTIVATED())) {
					// 没激活
					// 2.账户激活调用
					DialogUtil.showLoading(this, "处理中~~~");
					RequestData.getUpDateCashAccount(this, this);
				} else if ("1".equals(uerVerifyInfo.getBody().getCurrUser()
						.getACTIVATED())) {

					// 激活
					// 1.判断是否开户,（if条件成立则：未开通； else：已开通）
					if (uerVerifyInfo.getBody().getCurrUser() != null
							&& uerVerifyInfo.getBody().getCurrUser().getHFZH()
									.equals("")) {
						// No request runs here, so no loading dialog was shown on this path.
						DialogUtil.openAccount(this, "管理银行卡", 2000);
					}
					// 已开户
					else {
						// 2.判断是否绑卡（if条件成立则：已绑定；else：未绑定）
						if (uerVerifyInfo.getBody().getBankcardBind() != null
								&& uerVerifyInfo.getBody().getBankcardBind()
										.getSFMRTX().equals("1")) {
							// 打开解绑界面
							Intent intent = new Intent(this,
									CardManageActivity.class);
							// Request code 15 lets onActivityResult show the unbind success or
							// failure dialog.
							startActivityForResult(intent, 15);
						} else {
							// 未绑卡h5打开
							DialogUtil.showLoading(this, "处理中~~~");
							// The StartBindCard reply opens WebActivity with request code 5.
							RequestData.getInstance().StartBindCard(this, this);
						}
					}
				}

			}
			break;
		case R.id.setting_bank_phone:

			// Unlike the card row, the loading dialog is shown before branching, so each path that
			// sends no request must close it itself.
			if (uerVerifyInfo != null
					&& uerVerifyInfo.getBody().getCurrUser().getACTIVATED() != null
					&& !"".equals(uerVerifyInfo.getBody().getCurrUser()
							.getACTIVATED())) {
				// 无论账户是否激活都弹出等待框
				DialogUtil.showLoading(this, "处理中~~~");
				if ("0".equals(uerVerifyInfo.getBody().getCurrUser()
						.getACTIVATED())) {
					// 没激活
					// 2.账户激活调用
					RequestData.getUpDateCashAccount(this, this);
				} else if ("1".equals(uerVerifyInfo.getBody().getCurrUser()
						.getACTIVATED())) {

					// 激活
					// 1.判断是否开户,（if条件成立则：未开通； else：已开通）
					if (uerVerifyInfo.getBody().getCurrUser() != null
							&& uerVerifyInfo.getBody().getCurrUser().getHFZH()
									.equals("")) {
						// 未开户
						DialogUtil.dismisLoading();
						// Closed just above because this path opens a dialog instead of sending a
						// request.
						DialogUtil.openAccount(this, "管理预留手机号", 2000);
					}
					// 已开户
					else {
						// 2.判断是否绑卡
						if (uerVerifyInfo.getBody().getBankcardBind() != null
								&& uerVerifyInfo.getBody().getBankcardBind()
										.getSFMRTX().equals("1")) {
							// 已绑卡
							// 3.调用h5修改银行预留手机号
							RequestData.getUpdateBankObligatePhone(
									this, this);
						} else {
							// 未绑卡，直接调用绑卡
							RequestData.getInstance().StartBindCard(this, this);
						}
					}

				}

			}

			break;
		// An open account with a signing status of "未开通" opens the signing screen; an already
		// signed account only closes the loading dialog.
		case R.id.e_signature:
			if (uerVerifyInfo != null
					&& uerVerifyInfo.getBody().getCurrUser().getACTIVATED() != null
					&& !"".equals(uerVerifyInfo.getBody().getCurrUser()
							.getACTIVATED())) {
				// 无论账户是否激活都弹出等待框
				DialogUtil.showLoading(this, "处理中~~~");
				// 1.判断账户是否激活(激活的用户到开户方法，非激活用户到账户激活)
				if ("0".equals(uerVerifyInfo.getBody().getCurrUser()
						.getACTIVATED())) {
					// 没激活
					// 2.账户激活调用
					RequestData.getUpDateCashAccount(this, this);
				} else if ("1".equals(uerVerifyInfo.getBody().getCurrUser()
						.getACTIVATED())) {

					// 2.判断是否开户
					if (uerVerifyInfo.getBody().getCurrUser() != null
							&& uerVerifyInfo.getBody().getCurrUser().getHFZH()
									.equals("")) {
						// 未开户
						DialogUtil.dismisLoading();
						// Uses the escrow prompt dialog rather than openAccount, with the same
						// request code 2000.
						DialogUtil.paymentOpening(this, "请先开通银行存管账户",
								2000);
					}
					// 已开户
					else {
						// 3.判断签署状态
						if (!"".equals(eSignatureStatus)
								&& "未开通".equals(eSignatureStatus)) {
							// 未签署,启动E签宝签署界面
							Intent intent = new Intent(this,
									ESignatureActivity.class);
							// Closing the loading dialog right after starting the activity is
							// needed, because no request reply will close it.
							startActivityForResult(intent, 500);
							// 隐藏loading
							DialogUtil.dismisLoading();
						} else {// 已签署
							// 隐藏loading
							DialogUtil.dismisLoading();
						}
					}

				}
			}

			break;
		case R.id.VIP:
			// 会员特权
			Intent intent = new Intent(this, VIPDetailActivity.class);
			startActivity(intent);
			break;
		// An empty level name sends the user to the web questionnaire in BannerWebActivity;
		// otherwise PingGuResultActivity shows the level. Both get a levelDesc extra, made empty
		// when the server value is null.
		case R.id.risk:
			// 风险承受能力等级
			// 评估已完成则跳转等级界面，未完成则跳转H5评估界面
			if (uerVerifyInfo != null) {
				MyLog.e("JM", "评估描述语句：" + uerVerifyInfo.getBody().getLevelDesc());
				Intent intent1 = new Intent();
				if (uerVerifyInfo.getBody().getLevelName() == null
						|| "".equals(uerVerifyInfo.getBody().getLevelName())) {
					// 跳转H5评估界面
					intent1.putExtra("levelName", "");
					String url = "https://m.lending.example/#/riskEvaluationM?hidden=1";
					intent1.setClass(SettingActivity.this, BannerWebActivity.class);
					intent1.putExtra("title",
							getString(R.string.risk_evaluate_questionnaire));
					intent1.putExtra("url", url);
					intent1.putExtra("isShared", false);
					intent1.putExtra("isBack", false);
				} else {// 跳转等级界面
					intent1.putExtra("levelName", uerVerifyInfo.getBody()
							.getLevelName());
					intent1.setClass(SettingActivity.this, PingGuResultActivity.class);
				}
				// 评估描述语句
				if (uerVerifyInfo.getBody().getLevelDesc() == null
						|| "".equals(uerVerifyInfo.getBody().getLevelDesc())) {
					intent1.putExtra("levelDesc", "");
				} else {
					intent1.putExtra("levelDesc", uerVerifyInfo.getBody()
							.getLevelDesc());
				}
				startActivity(intent1);
			}
			break;
		case R.id.setting_edit_login_psw:
			// 修改登录密码
			Intent intent2 = new Intent(this, ResetPasswordActivity.class);
			// The stored user name is passed as the phone-number extra the reset screen expects.
			intent2.putExtra("UserPhoneNum", UserInfoService.getUserName(this));
			startActivity(intent2);
			break;
		// Same activation and account gate as the other rows; an open account requests the
		// trade-password web page, whose reply opens WebActivity with request code 3.
		case R.id.setting_transaction_password:
			// 修改交易密码
			if (uerVerifyInfo != null
					&& uerVerifyInfo.getBody().getCurrUser().getACTIVATED() != null
					&& !"".equals(uerVerifyInfo.getBody().getCurrUser()
							.getACTIVATED())) {
				// 无论账户是否激活都弹出等待框
				DialogUtil.showLoading(this, "处理中~~~");
				// 1.判断账户是否激活(激活的用户到开户方法，非激活用户到账户激活)
				if ("0".equals(uerVerifyInfo.getBody().getCurrUser()
						.getACTIVATED())) {
					// 没激活
					// 2.账户激活调用
					RequestData.getUpDateCashAccount(this, this);
				} else if ("1".equals(uerVerifyInfo.getBody().getCurrUser()
						.getACTIVATED())) {
					// 2.判断是否开户
					if (uerVerifyInfo.getBody().getCurrUser() != null
							&& uerVerifyInfo.getBody().getCurrUser().getHFZH()
									.equals("")) {
						// 未开户
						DialogUtil.dismisLoading();
						DialogUtil.openAccount(this, "出借", 2000);
					} else {
						// 3.调用修改交易密码h5界面
						RequestData.getUpdateTradePassword(this, this);
					}
				}

			}
			break;

		case R.id.setting_edit_gesture:
			// 修改手势密码
			Intent intent4 = new Intent(this, GestureVerifyActivity.class);
			// "change_code" selects the change mode of the gesture screen rather than first-time
			// setup.
			intent4.putExtra("type", "change_code");
			startActivity(intent4);
			break;
		case R.id.PTSJ:
			Intent intent5 = new Intent(this, PtsjActivity.class);
			startActivity(intent5);
			break;
		case R.id.GYWM:
			Intent intent6 = new Intent(this, MoreActivity.class);
			startActivity(intent6);
			break;
		// Clears stored user data before leaving; finish only schedules this activity's end, so
		// the login screen is still started.
		case R.id.bt_longout:
			UserInfoService.clearSpData(this);
			finish();
			Intent intent7 = new Intent(this, LoginActivity.class);
			startActivity(intent7);
			break;
		default:
			break;
		}
	}

	/**
	 * Routes each reply by its action; every branch first checks the object type, which also rules
	 * out null.
	 */
	@Override
	public void onSuccess(RequestData.Action method, Object obj) {
		switch (method) {
		// 开户实名认证信息
		case UerVerifyInfo:
			if (obj != null && obj instanceof UerVerifyInfo) {
				uerVerifyInfo = (UerVerifyInfo) obj;
				// A non-zero result code skips the refresh and shows the server message instead.
				if (uerVerifyInfo.getBody().getResultcode() == 0) {
					// With ACTIVATED "1" the statuses come from the bind, HFZH and sign fields;
					// with "0" they are all forced to the unbound or unopened text.
					if (uerVerifyInfo.getBody().getCurrUser().getACTIVATED() != null
							&& !"".equals(uerVerifyInfo.getBody()
									.getCurrUser().getACTIVATED())) {
						// 账户是否激活
						if ("1".equals(uerVerifyInfo.getBody().getCurrUser()
								.getACTIVATED())) {
							// 已激活
							// 1.修改银行卡绑定信息
							// 判断是否绑卡
							if (uerVerifyInfo.getBody().getBankcardBind() != null
									&& uerVerifyInfo.getBody()
											.getBankcardBind().getSFMRTX()
											.equals("1")) {
								// 已绑卡
								bankCardStatus = "已绑定";
								// 判断是否填写银行预留手机号
								if (uerVerifyInfo.getBody().getCurrUser()
										.getBANK_RESERVE_MOBILE() != null
										&& !""
												.equals(uerVerifyInfo
														.getBody()
														.getCurrUser()
														.getBANK_RESERVE_MOBILE())) {
									// 已填写，默认显示
									bankReservePhoneStatus = uerVerifyInfo
											.getBody().getCurrUser()
											.getBANK_RESERVE_MOBILE()
											+ "  修改";
								} else {
									// 未填写，默认显示立即绑定
									bankReservePhoneStatus = "立即绑定";
								}
							} else {
								// 未绑卡
								bankCardStatus = "立即绑定";
								// Without a bound card the reserve phone cannot be set, so both
								// rows get the same action text.
								bankReservePhoneStatus = "立即绑定";
							}
							// 2.修改银行存管开通状态
							if (uerVerifyInfo.getBody().getCurrUser() != null
									&& uerVerifyInfo.getBody().getCurrUser()
											.getHFZH().equals("")) {
								// 未开通
								escrowAccountStatus = "未开通";
								// An empty HFZH is what marks the escrow account as not open,
								// matching the checks in onClick.
								accountActionText = "立即设置";
							} else {
								// 已开通
								escrowAccountStatus = "已开通";
								accountActionText = "修改";
							}
							// 3.修改e签宝签署状态
							if (uerVerifyInfo.getBody().getSignAccount() != null
									&& !"".equals(uerVerifyInfo.getBody()
											.getSignAccount())
									&& ("1").equals(uerVerifyInfo.getBody()
											.getSignAccount())) {
								// 已签署
								eSignatureStatus = "已开通";
							} else {
								// 未签署
								eSignatureStatus = "未开通";
							}
						} else if ("0".equals(uerVerifyInfo.getBody()
								.getCurrUser().getACTIVATED())) {
							// 账户未激活，内容强制显示立即绑定或立即设置
							bankCardStatus = "立即绑定";
							// These status values make the later taps start the activation
							// request, since onClick checks ACTIVATED first.
							escrowAccountStatus = "未开通";
							accountActionText = "立即设置";
							bankReservePhoneStatus = "立即绑定";
							eSignatureStatus = "未开通";
						}
					}
					// 刷新
					refreshSettingItems();
				} else {
					// Hides the bar here because refreshSettingItems, which normally hides it, is
					// skipped.
					loadingBar.setVisibility(View.GONE);
					toastLong(uerVerifyInfo.getBody().getResultinfo());
				}
			}

			break;
		// 账户激活
		case UpDateCashAccount:
			if (obj != null && obj instanceof OpenAccount) {
				// Every click path that sends this request shows a loading dialog, so it is closed
				// before the result code is checked.
				DialogUtil.dismisLoading();
				OpenAccount openAccount = (OpenAccount) obj;
				// 跳转h5界面--激活
				if (openAccount.getBody().getResultcode() == 0) {
					Intent intent = new Intent(SettingActivity.this,
							WebActivity.class);
					intent.putExtra("title", "开户");
					intent.putExtra("from", 4);
					intent.putExtra("openAccountInfo", openAccount);
					// onActivityResult has no case for code 1; the refetch in onResume picks up
					// any change.
					startActivityForResult(intent, 1);
				} else {
					// 页面跳转异常
					toastLong(openAccount.getBody().getResultinfo());
				}

			}
			break;
		// 绑卡
		case StartBindCard:
			if (obj != null && obj instanceof StartBindCardInfo) {
				DialogUtil.dismisLoading();
				StartBindCardInfo startBindCardInfo = (StartBindCardInfo) obj;
				// 跳转h5界面--绑卡
				if (startBindCardInfo.getBody().getResultcode() == 0) {
					Intent intent = new Intent(SettingActivity.this,
							WebActivity.class);
					intent.putExtra("from", 5);
					intent.putExtra("title", "绑定银行卡");
					intent.putExtra("startBindCardInfo", startBindCardInfo);
					intent.putExtra("bindCardisBack", true);
					// Request code 5 routes the web screen's result to the bind-failure check in
					// onActivityResult.
					startActivityForResult(intent, 5);
				} else {
					// 页面跳转异常
					if (startBindCardInfo.getBody().getResultinfo() != null) {
						toastLong(startBindCardInfo.getBody().getResultinfo());
					}

				}

			}
			break;
		// 修改银行预留手机号
		case UpdateBankObligatePhone:
			if (obj != null && obj instanceof OpenAccount) {
				DialogUtil.dismisLoading();
				OpenAccount openAccount = (OpenAccount) obj;
				// 跳转h5界面--修改银行预留手机号
				if (openAccount.getBody().getResultcode() == 0) {
					Intent intent = new Intent(SettingActivity.this,
							WebActivity.class);
					intent.putExtra("title", "修改银行预留手机号");
					intent.putExtra("from", 7);
					intent.putExtra("updateBankPhoneInfo", openAccount);
					// Code 2 pairs with the reserve-phone result case; a non-zero result code
					// closes the loading dialog without any message.
					startActivityForResult(intent, 2);
				}

			}
			break;
		// 修改交易密码
		case UpdateTradePassword:
			if (obj != null && obj instanceof OpenAccount) {
				DialogUtil.dismisLoading();
				OpenAccount openAccount = (OpenAccount) obj;
				// 跳转h5界面--修改交易密码
				if (openAccount.getBody().getResultcode() == 0) {
					Intent intent = new Intent(SettingActivity.this,
							WebActivity.class);
					intent.putExtra("title", "修改交易密码");
					intent.putExtra("from", 8);
					intent.putExtra("updateTradePassword", openAccount);
					// Code 3 pairs with the trade-password result case in onActivityResult.
					startActivityForResult(intent, 3);
				}

			}
			break;

		default:
			break;
		}

	}

	/**
	 * Shared by every request type: it hides both the bar and the dialog, whichever one was
	 * showing, and shows one generic message.
	 */
	@Override
	public void onError(RequestData.Action method, Object statusCode) {
		loadingBar.setVisibility(View.GONE);
		DialogUtil.dismisLoading();
		toastLong("请求数据失败");
	}

	/**
	 * 判断qq是否已安装
	 */
	public static boolean isQQClientAvailable(Context context) {
		// Scans the installed package list for one fixed package name, returning true on the first
		// exact match and false when the list is null or has no match.
		final PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				if (pinfo.get(i).packageName.equals("com.tencent.mobileqq")) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results other than RESULT_OK are ignored, so cancelled screens show no dialog.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 每次h5关闭时，进行相应判断是否成功，然后弹出提示框
			// 银行预留手机号
			case 2:
				// 1.修改银行预留手机号
				String pagePhone = data.getStringExtra("page");
				// Only the two known "page" values produce a dialog; any other value shows
				// nothing.
				if (pagePhone.equals("updatePhone_success")) {
					DialogUtil.showThridDialog(SettingActivity.this,
							"银行预留手机号修改成功!", "", "确认");
				} else if (pagePhone.equals("updatePhone_fail")) {
					DialogUtil.showThridDialog(SettingActivity.this,
							"修改失败，请稍后再试!", "", "确认");
				}
				break;
			// 交易密码
			case 3:
				// 1.交易密码修改
				String pagePwd = data.getStringExtra("page");
				// Same pattern as the reserve-phone case, using the password-specific page values.
				if (pagePwd.equals("updatePwd_success")) {
					DialogUtil.showThridDialog(SettingActivity.this,
							"交易密码修改成功!", "", "确认");
				} else if (pagePwd.equals("updatePwd_fail")) {
					DialogUtil.showThridDialog(SettingActivity.this,
							"修改失败，请稍后再试!", "", "确认");
				}
				break;
			// 银行卡绑定
			case 5:
				// Only the failure page gets a dialog here; a successful bind shows nothing beyond
				// the refreshed rows.
				if (data != null) {
					String page = data.getExtras().getString("page");
					if (page != null && !"".equals(page)
							&& "bindcard_fail".equals(page)) {
						DialogUtil.showThridDialog(SettingActivity.this,
								"绑卡失败,请稍后重试!", "", "确定");
					}
				}
				break;
			// 解绑
			case 15:
				// Reads "page" through getExtras, as the bind case does, and shows a dialog only
				// for the two unbind values.
				if (data != null) {
					String page = data.getExtras().getString("page");
					if (page != null && !"".equals(page)) {
						if ("unbindcard_success".equals(page)) {
							DialogUtil.showThridDialog(SettingActivity.this,
									"银行卡解绑成功!", "", "确定");

						} else if ("unbindcard_fail".equals(page)) {
							DialogUtil.showThridDialog(SettingActivity.this,
									"解绑失败,请稍后重试!", "", "确定");
						}
					}
				}
				break;
			default:
				break;
			}
		}

	}

}
