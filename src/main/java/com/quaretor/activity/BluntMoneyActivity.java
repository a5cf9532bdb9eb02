/*
 * Shows a top-up screen for a preset amount, where the user picks quick pay, personal online
 * banking or business online banking and then a bank. onCreate reads the amount and an optional
 * bound-card record from the launching Intent, sets isBound, and then builds the views. Clicks on
 * the tabs, the bank grid and the limit label change the shared adapter's type and selection and
 * show or hide the matching limit image. The next button passes a gateway code and bank code to
 * TopUp, which sends one request at a time and, on success, opens a web page for payment. A
 * RESULT_OK from that page is passed back to this screen's caller.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quaretor.R;
import com.quaretor.activity.Entrance.bean.StartRechargeInfo;
import com.quaretor.adapter.bluntmoneyAdapter;
import com.quaretor.modal.ChinapnrStartServiceInfo;
import com.quaretor.modal.FasterCardInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.FindBankAttribute;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;
import com.quaretor.view.MyDialog2;

public class BluntMoneyActivity extends BaseFragmentActivity implements View.OnClickListener,RequestListener {
	/**
	 * The three TYPE_ values are compared with adapter.getType(), and they pick which of the
	 * adapter's parallel bank, limit and code arrays are read.
	 */
	private int TYPE_QUICK = 0;// 快捷支付
	private int TYPE_PERSONAL = 1; // 个人网银
	private int TYPE_ENTERPRISE = 2; // 企业网银
	private RelativeLayout quickPayLayout;
	private LinearLayout kefuLayout;
	private TextView centerBankName;// 银行名称 中间部分
	private TextView limitText;
	private TextView personalText;
	private TextView enterpriseText;
	private TextView quickPayText;
	private ImageView bankLimitImage;
	private boolean limitShown = false;//限额表是否显示
	private ImageView topImage;
	private GridView bankGrid;
	private Button nextButton;
	public bluntmoneyAdapter adapter;
	private FasterCardInfo cardInfo;
	/**
	 * Set once in onCreate and never changed afterwards; it decides whether quick pay uses the
	 * bound card's bank or a bank picked in the grid.
	 */
	private int isBound = 1; // 1:已绑定，0：未绑定
	private int bankType;
	/**
	 * Copied from the adapter when the next button or limit label is clicked; WarmtipDialog's
	 * confirm handler reads it later, so it must be set before the dialog is shown.
	 */
	private int chooseId;
	private TextView tipText;
	private TextView cashText;
	private RelativeLayout unbindCardLayout;
	private LinearLayout warmTipLayout;
	private LinearLayout bindCardLayout;
	private int logoRes = 0;
	private String amount;
	/**
	 * Guards TopUp against sending duplicate requests; it is set back to true on error, on a
	 * non-zero result code and in onResume.
	 */
	private boolean canTopUp = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money);
		setTitleName(getString(R.string.mine_topup));
		OnlyImageBack(BluntMoneyActivity.this);
		// The amount arrives as a string, is parsed as a double and goes through
		// CommonUtil.DFTwoPont; the formatted string is both shown and sent in the request.
		amount = getIntent().getStringExtra("money");
		amount = CommonUtil.DFTwoPont(Double.valueOf(amount).doubleValue());
		cardInfo = (FasterCardInfo) getIntent().getSerializableExtra(
				"fasterCardInfo");
		// A card counts as bound only when the extra is present and its body's has flag equals
		// "y"; a missing extra or any other value means unbound.
		if (cardInfo != null && "y".equals(cardInfo.getBody().getHas())) {
			isBound = 1;
		}else{
			isBound = 0;
		}
		// bindViews must run first, because setupGrid uses the views it finds and relies on
		// isBound already being set.
		bindViews();
		setupGrid();
	}

	@Override
	protected void onResume() {
		RequestData.getInstance();
		PhoneMessageUtil.PushPhoneMessage(this,
				RequestData.Action.PageTag, "网银充值");
		YouMeng.onResume(BluntMoneyActivity.this, "充值方式");
		super.onResume();
		// Re-enables TopUp whenever the screen comes back to the front.
		canTopUp = true;
	}
	@Override
	protected void onPause() {
		YouMeng.onPause(BluntMoneyActivity.this, "充值方式");
		super.onPause();
	}
	private void setupGrid() {
		// With a bound card, the limit image and the bank name start out showing that card's bank;
		// without one, the limit label is hidden until a bank is picked.
		if (isBound == 1) {
			bankLimitImage.setImageResource(FindBankAttribute.getInstance()
					.getBank(cardInfo.getBody().getBankId()).getLimitTable());
			bankLimitImage.setVisibility(View.VISIBLE);
			centerBankName.setVisibility(View.VISIBLE);
			centerBankName.setText(FindBankAttribute.getInstance()
					.getBank(cardInfo.getBody().getBankId()).getName());
		} else {
			limitText.setVisibility(View.GONE);
		}
		cashText.setText(amount);
		String tip = "<font color='#5E5E5E'font-size:28px>温馨提示："
				+ "</font><br> 1.为保障您的资金安全，您设定的快捷卡将默认为您<font color='#FF6D16' font-size:28px>唯一的提现银行卡</font>；"
				+ "<br>2.您已绑定的提现卡在快捷卡绑定成功后将全部自动解绑；"
				+ "<br>3.快捷卡绑定成功后，系统<font color='#FF6D16' font-size:28px>不再支持</font>新增、解绑或换绑定卡业务；"
				+ "<br>4.如遇银行卡注销等特殊情况，请致电<font color='#2EB2FF' font-size:28px> 40000-12345 "
				+ "</font>协助处理。";
		tipText.setText(Html.fromHtml(tip));
		 // The tip is filled in and then hidden straight away, so it shows only if some other code
		 // makes it visible again.
		 tipText.setVisibility(View.GONE);
		// The grid opens on the personal banking type, which matches the personal tab's
		// highlighted colours set in bindViews.
		adapter = new bluntmoneyAdapter(this, TYPE_PERSONAL);
		bankGrid.setAdapter(adapter);
		bankGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position,
					long arg3) {
				// The position is stored in the adapter first and then read back, so the grid
				// highlight and the arrays below use the same index; for example, tapping the
				// third cell of the personal tab reads gerenlimit[2] and gerenbank[2].
				adapter.setchooseid(position);
				int chooseId = adapter.getChooseid();
				bankType = adapter.getType();
				centerBankName.setVisibility(View.VISIBLE);
				limitText.setVisibility(View.VISIBLE);
				if (bankType == TYPE_QUICK) {
					bankLimitImage.setImageResource(adapter.kuaijielimit[chooseId]);
					centerBankName.setText(adapter.kuaijiebank[chooseId]);
				} else if (bankType == TYPE_PERSONAL) {
					bankLimitImage.setImageResource(adapter.gerenlimit[chooseId]);
					centerBankName.setText(adapter.gerenbank[chooseId]);
				} else if (bankType == TYPE_ENTERPRISE) {
					centerBankName.setText(adapter.qiyebank[chooseId]);
					bankLimitImage.setImageResource(adapter.qiyelimit[chooseId]);
				}
				bankLimitImage.setVisibility(View.VISIBLE);
				// Redraws the grid so that the new selection is highlighted.
				adapter.notifyDataSetChanged();
			}
		});
	}

	private void bindViews() {
		cashText = (TextView) findViewById(R.id.tv_cash);
		topImage = (ImageView) findViewById(R.id.img_top);
		kefuLayout = (LinearLayout) findViewById(R.id.kefu);
		centerBankName = (TextView) findViewById(R.id.center_bank_name);
		limitText = (TextView) findViewById(R.id.xianzhi);
		tipText = (TextView) findViewById(R.id.tip);
		bankLimitImage = (ImageView) findViewById(R.id.my_image);
		bankGrid = (GridView) findViewById(R.id.my_gridView);
		quickPayText = (TextView) findViewById(R.id.kuaijie);
		quickPayLayout = (RelativeLayout) findViewById(R.id.rl_kuaijie);
		personalText = (TextView) findViewById(R.id.geren);
		personalText.setBackgroundColor(0xFF2EB2FF);
		enterpriseText = (TextView) findViewById(R.id.qiye);
		personalText.setTextColor(0xffffffff);
		enterpriseText.setTextColor(0xff000000);
		nextButton = (Button) findViewById(R.id.next_bt);
		nextButton.setOnClickListener(this);
		quickPayLayout.setOnClickListener(this);
		kefuLayout.setOnClickListener(this);
		personalText.setOnClickListener(this);
		enterpriseText.setOnClickListener(this);
		limitText.setOnClickListener(this);
		unbindCardLayout = (RelativeLayout) findViewById(R.id.unbind_card_state);
		warmTipLayout = (LinearLayout) findViewById(R.id.warm_tip);
		bindCardLayout = (LinearLayout) findViewById(R.id.bind_card_state);
		// Unbound users see the empty-card layout and the warning block; bound users see a card
		// layout filled from the bank lookup.
		if (isBound == 0) {
			unbindCardLayout.setVisibility(View.VISIBLE);
			warmTipLayout.setVisibility(View.VISIBLE);
			bindCardLayout.setVisibility(View.GONE);
		} else {
			unbindCardLayout.setVisibility(View.GONE);
			warmTipLayout.setVisibility(View.GONE);
			bindCardLayout.setVisibility(View.VISIBLE);
			String bankName = FindBankAttribute.getInstance()
					.getBank(cardInfo.getBody().getBankId()).getName();
			logoRes = FindBankAttribute.getInstance()
					.getBank(cardInfo.getBody().getBankId()).getLogo();
			ImageView logo = (ImageView) bindCardLayout.findViewById(R.id.card_brand);
			logo.setImageResource(logoRes);
			TextView bankNameTxt = (TextView) bindCardLayout
					.findViewById(R.id.bank_name);
			bankNameTxt.setText(bankName);
			TextView bankCard = (TextView) bindCardLayout
					.findViewById(R.id.CardNumber);
			// Only the last four characters of the card number are kept after a fixed mask; for
			// example, a card ending in 6789 shows as "**** **** **** 6789".
			bankCard.setText("**** **** **** "
					+ cardInfo.getBody()
							.getCard()
							.subSequence(
									cardInfo.getBody().getCard().length() - 4,
									cardInfo.getBody().getCard().length()));
		}
	}

	@Override
	public void onClick(View v) {
		Intent mIntent;
		switch (v.getId()) {
		case R.id.next_bt:
			 chooseId = adapter.getChooseid();
			 bankType = adapter.getType();
			if (isBound == 1) {
				// In the bound case, quick pay is allowed without a grid selection because it pays
				// with the bound card's bank id; the other two types still need a bank picked.
				if (bankType != 0 && chooseId == -1) {
					toastLong("请选择银行");
					break;
				} 
				if (bankType == TYPE_QUICK) {
					TopUp("QP",
							cardInfo.getBody().getBankId());
				} else if (bankType == TYPE_PERSONAL) {
					TopUp(
							"B2C",
							adapter.gerenBankCode[chooseId]);
				} else if (bankType == TYPE_ENTERPRISE) {
					TopUp(
							"B2B",
							adapter.qiyeBankCode[chooseId]);
				}
			} else {
				// Without a bound card, every type needs a grid selection, and quick pay first
				// asks the user to confirm the card in a dialog before TopUp runs.
				if (chooseId == -1) {
					toastLong("请选择银行");
					break;
				}
				if (bankType == TYPE_QUICK) {
					WarmtipDialog();
				} else if (bankType == TYPE_PERSONAL) {
					TopUp(
							"B2C",
							adapter.gerenBankCode[chooseId]);
				} else if (bankType == TYPE_ENTERPRISE) {
					TopUp(
							"B2B",
							adapter.qiyeBankCode[chooseId]);
				}
			}
			break;
		case R.id.rl_kuaijie:
			if (isBound == 1) {
				bankLimitImage.setVisibility(View.VISIBLE);
				limitText.setVisibility(View.VISIBLE);
				centerBankName.setVisibility(View.VISIBLE);
				bankLimitImage.setImageResource(FindBankAttribute.getInstance()
						.getBank(cardInfo.getBody().getBankId()).getLimitTable());
				centerBankName.setText(FindBankAttribute.getInstance()
						.getBank(cardInfo.getBody().getBankId()).getName());
			} else {
				bankLimitImage.setVisibility(View.GONE);
				limitText.setVisibility(View.GONE);
				centerBankName.setVisibility(View.GONE);
			}
			// Switching to quick pay keeps the current selection when a card is bound, but clears
			// it (-1) when unbound, so the user has to pick a quick-pay bank again.
			adapter.settype(TYPE_QUICK);
			quickPayLayout.setBackgroundResource(R.drawable.top_up_bg2);
			topImage.setImageResource(R.mipmap.kuaijie_top2);
			personalText.setBackgroundResource(R.drawable.top_up_bg);
			enterpriseText.setBackgroundResource(R.drawable.top_up_bg);
			if (isBound == 0) {
				adapter.setchooseid(-1);
				adapter.notifyDataSetChanged();
				warmTipLayout.setVisibility(View.VISIBLE);
			} else {
				unbindCardLayout.setVisibility(View.GONE);
				warmTipLayout.setVisibility(View.GONE);
				bindCardLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.geren:
			limitText.setVisibility(View.GONE);
			centerBankName.setVisibility(View.GONE);
			personalText.setBackgroundResource(R.drawable.top_up_bg2);
			personalText.setTextColor(0xffffffff);
			enterpriseText.setTextColor(0xff000000);
			topImage.setImageResource(R.mipmap.kuaijie_top);
			quickPayLayout.setBackgroundResource(R.drawable.top_up_bg);
			enterpriseText.setBackgroundResource(R.drawable.top_up_bg);
			bankLimitImage.setVisibility(View.GONE);
			// Changing the tab to personal or business always clears the selection, because the
			// index would point into a different array.
			adapter.settype(TYPE_PERSONAL);
			adapter.setchooseid(-1);
			adapter.notifyDataSetChanged();
			unbindCardLayout.setVisibility(View.VISIBLE);
			warmTipLayout.setVisibility(View.GONE);
			bindCardLayout.setVisibility(View.GONE);
			break;
		case R.id.qiye:
			enterpriseText.setTextColor(0xffffffff);
			personalText.setTextColor(0xff000000);
			limitText.setVisibility(View.GONE);
			centerBankName.setVisibility(View.GONE);
			enterpriseText.setBackgroundResource(R.drawable.top_up_bg2);
			topImage.setImageResource(R.mipmap.kuaijie_top);
			personalText.setBackgroundResource(R.drawable.top_up_bg);
			quickPayLayout.setBackgroundResource(R.drawable.top_up_bg);
			bankLimitImage.setVisibility(View.GONE);
			adapter.settype(TYPE_ENTERPRISE);
			adapter.setchooseid(-1);
			adapter.notifyDataSetChanged();
			unbindCardLayout.setVisibility(View.VISIBLE);
			warmTipLayout.setVisibility(View.GONE);
			bindCardLayout.setVisibility(View.GONE);
			break;
		// The limit label toggles the limit image instead of opening a new screen.
		case R.id.xianzhi:
			toggleLimit();
			break;
		case R.id.kefu:
			// Opens the dialer with the support number filled in; the user still has to place the
			// call.
			mIntent = new Intent();
			mIntent.setAction(Intent.ACTION_DIAL);
			try {
				mIntent.setData(Uri.parse("tel:" + "40000-12345"));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			startActivity(mIntent);
			break;
		}
	}

	/**
	 * 	确认支付
	 * @param GateBusiId
	 * @param OpenBankId
	 */
	public void TopUp(String GateBusiId,String OpenBankId) {
		// Only the first call goes through until canTopUp is reset, so a double tap or a dialog
		// confirm after a button tap sends just one request.
		if (canTopUp) {
			canTopUp = false;
			String userId = UserInfoService.getUserId(this);
			RequestData.getInstance();
			// Results come back through this activity's onSuccess or onError, because it passes
			// itself as the listener.
			RequestData.ChinapnrStartService(this, 
					String.valueOf(amount), userId, GateBusiId,OpenBankId,this);
		}
	}
	@Override
	public void onSuccess(RequestData.Action method, Object obj) {
		// Objects of other types are ignored, and canTopUp then stays false until the next
		// onResume.
		if (obj != null && obj instanceof ChinapnrStartServiceInfo) {
			ChinapnrStartServiceInfo chinapnrStartServiceInfo = (ChinapnrStartServiceInfo) obj;
			if (chinapnrStartServiceInfo.getBody().getResultcode() == 0) {
				Intent intent = new Intent(this, WebActivity.class);
				intent.putExtra("title", "充值");
				intent.putExtra("from", 0);
				// WebActivity reads a recharge order as a StartRechargeInfo under "umpayStartServiceInfo"
				StartRechargeInfo order = JSON.parseObject(JSON.toJSONString(chinapnrStartServiceInfo), StartRechargeInfo.class);
				order.getBody().setRequestNo(chinapnrStartServiceInfo.getBody().getPayReqToThird().getOrdId());
				order.getBody().getPayReqToThird().setUrl(chinapnrStartServiceInfo.getBody().getPayReqToThird().getReqUrl());
				intent.putExtra("umpayStartServiceInfo", order);
				startActivityForResult(intent, 0);// 0 充值
				// The screen closes right after the web page is started.
				finish();
			} else {
				if (chinapnrStartServiceInfo.getBody().getResultinfo() != null)
					toastLong(chinapnrStartServiceInfo.getBody().getResultinfo());
				// Allows a retry after the server returns a non-zero result code, whether or not a
				// message was shown.
				canTopUp = true;
			}
		}
		
	}
	@Override
	public void onError(RequestData.Action method, Object statusCode) {
		canTopUp = true;
	}	
	/**
	 * 切换限额表
	 */
	private void toggleLimit() {
		
		// Refreshes the shared fields from the adapter, so the toggle uses the current tab and
		// selection.
		chooseId = adapter.getChooseid();
		bankType = adapter.getType();
		// Only a bound card on the quick tab can show a limit table without a grid selection,
		// because it uses the card's bank.
		if (isBound == 1 && bankType == TYPE_QUICK) {
			if (limitShown) { // 已绑定的快捷支付
				limitShown = false;
				bankLimitImage.setVisibility(View.GONE);
			} else {
				limitShown = true;
				bankLimitImage.setImageResource(FindBankAttribute.getInstance()
						.getBank(cardInfo.getBody().getBankId()).getLimitTable());
				bankLimitImage.setVisibility(View.VISIBLE);
			}
		} else { // 未绑定的快捷支付、个人网银、企业网银。 
			if (limitShown) {
				limitShown = false;
				bankLimitImage.setVisibility(View.GONE);
			} else {
				// The flag flips even when no bank is selected; in that case only the toast
				// appears, and the next tap takes the hide branch.
				limitShown = true;
				
				if (chooseId == -1) {
					toastLong("请选择银行");
				} else {
					if (bankType == TYPE_QUICK)
						bankLimitImage.setImageResource(adapter.kuaijielimit[chooseId]);
					else if (bankType == TYPE_PERSONAL)
						bankLimitImage.setImageResource(adapter.gerenlimit[chooseId]);
					else if (bankType == TYPE_ENTERPRISE)
						bankLimitImage.setImageResource(adapter.qiyelimit[chooseId]);
					bankLimitImage.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * 快捷卡绑定提示对话框
	 */
	public void WarmtipDialog() {
		String content = "您设定的快捷卡将默认为您唯一的提现银行卡\n"
				+ " \n 是否设定该卡为唯一提现卡";
		MyDialog2 mDialog = new MyDialog2(this, content, "取消","确定");
		mDialog.setTitle(getString(R.string.tips));
		mDialog.show();
		// The dialog cannot be dismissed with back; it closes only through one of its two buttons.
		mDialog.setCancelable(false);
		mDialog.setClicklistener(new MyDialog2.ClickListener() {
			@Override
			public void doConfirm() {
				// Pays with the quick-pay bank code at the index picked in onClick.
				TopUp("QP", adapter.kuaijieBankCode[chooseId]);
				mDialog.dismiss();
			}

			@Override
			public void doCancel() {
				mDialog.dismiss();
			}
		});
	}

	/*
	 * 处理支付结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		// Other result codes leave this screen open, so the user can choose again.
		case RESULT_OK:
			setResult(RESULT_OK);
			this.finish();
			break;
		}
	}


}
