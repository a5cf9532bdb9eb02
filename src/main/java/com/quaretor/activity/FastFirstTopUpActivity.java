/*
 * Runs the card-binding step of a quick top-up. It reads the amount, an entry type and a
 * FasterCardInfo from the launching Intent. In the "huifu" type the bank and card come fixed from
 * FasterCardInfo; otherwise the user picks a bank in a popup and types a card number. Tapping the
 * code label sends BillServiceIndAuth, whose reply stores billAuthInfo and starts a 60-second
 * countdown. The next button then sends BillServiceIndAuthVerify with that trade number and the
 * typed code. A successful verify opens FastSecondTopUpActivity with bank, card and amount, and
 * finishes this screen.
 */
package com.quaretor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.adapter.MyPopwindowAdapter;
import com.quaretor.modal.BillServiceIndAuthInfo;
import com.quaretor.modal.BillServiceIndAuthVerifyInfo;
import com.quaretor.modal.FasterCardInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestData.Action;
import com.quaretor.request.RequestListener;
import com.quaretor.util.FindBankAttribute;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;
import com.quaretor.view.MyDialog6;
import com.quaretor.view.SelectBankPopwindow;

public class FastFirstTopUpActivity extends BaseFragmentActivity implements View.OnClickListener,
		RequestListener {
	/**
	 * Index into MyPopwindowAdapter.kuaijiebank, or -1 while no bank is chosen. It is copied from
	 * MyPopwindowAdapter.chooseId on btn_sure and handed back to the popup so it can show the
	 * current choice.
	 */
	public int position = -1;
	private RelativeLayout chooseBankLayout;
	private TextView chooseBankText;
	private Button nextButton;
	private TextView topupMoneyText;
	private ImageView arrowImage;
	private TextView ownerText;
	private TextView connectServiceText;
	private TextView limitDescText;
	/** 获取验证码 **/
	private TextView getCodeText;
	private SelectBankPopwindow bankPopwindow;
	private String topupMoney;
	private FasterCardInfo fasterCardInfo;
	private TimeCount countTimer;
	/** 恢复支付返回的value **/
	private String topupType = "other";
	/**
	 * Holds the card number sent with the code request: from FasterCardInfo in "huifu", or the
	 * space-free typed number. A successful verify forwards it as "cardid".
	 */
	private String cardNumber = "";
	private String cardNo;
	/** 银行预留限额提示的Text **/
	private TextView limitTipText;
	private EditText confirmMessageEdit;
	/**
	 * Reply to the code request; the next button refuses to verify until it holds a trade number.
	 */
	private BillServiceIndAuthInfo billAuthInfo;
	/** 银行卡号编辑框 **/
	private EditText cardNumEdit;
	/**
	 * Created lazily once and reused; its message is set only on creation, so whichever action
	 * first creates it fixes the text for later shows.
	 */
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_fastfirst);
		setTitleName(getString(R.string.mine_topup));
		OnlyImageBack(this);
		topupMoney = getIntent().getStringExtra("money");
		topupType = getIntent().getStringExtra("type");
		// FasterCardInfo is required: initViews dereferences its body with no null check.
		fasterCardInfo = (FasterCardInfo) getIntent().getSerializableExtra("fasterCardInfo");
		initViews();
		showTopupMoney();
	}

	private void initViews() {
		getCodeText = (TextView) findViewById(R.id.text1);
		getCodeText.setOnClickListener(this);
		chooseBankText = (TextView) findViewById(R.id.tv_choose_bank);
		topupMoneyText = (TextView) findViewById(R.id.tv_topup_money);
		limitTipText = (TextView) findViewById(R.id.limit_tip);
		ownerText = (TextView) findViewById(R.id.et_owner);
		connectServiceText = (TextView) findViewById(R.id.connect_service);
		cardNumEdit = (EditText) findViewById(R.id.et_card_num);
		limitDescText = (TextView) findViewById(R.id.limit_discrip);
		arrowImage = (ImageView) findViewById(R.id.imageView2);
		chooseBankLayout = (RelativeLayout) findViewById(R.id.rl_choose_bank);
		nextButton = (Button) findViewById(R.id.bt_next);
		nextButton.setOnClickListener(this);
		nextButton.setEnabled(false);
		connectServiceText.setOnClickListener(this);
		limitDescText.setOnClickListener(this);
		addCardNumberFormatter(cardNumEdit);
		confirmMessageEdit = (EditText) findViewById(R.id.et_confirm_message);
		// Only this branch disables the card field and hides the arrow. No click listener goes on
		// the bank row, so the bank cannot be changed.
		if ("huifu".equals(topupType)) { // 如果是恢复支付进入，就是用恢复支付返回的银行卡信息
			chooseBankText.setText(FindBankAttribute.getInstance()
					.getBank(fasterCardInfo.getBody().getBankId()).getName());
			cardNumber = fasterCardInfo.getBody().getCard();
			cardNumEdit.setText(cardNumber);
			cardNumEdit.setEnabled(false);
			arrowImage.setVisibility(View.GONE);
			limitTipText.setVisibility(View.VISIBLE);
			limitTipText.setText(FindBankAttribute.getInstance()
					.getBank(fasterCardInfo.getBody().getBankId()).getLimitText());
		} else {
			// Only this branch makes the bank row clickable.
			chooseBankText.setText("请选择银行");
			chooseBankLayout.setOnClickListener(this);
		}

		// 如果有实名认证过，就使用认证信息
		if (fasterCardInfo.getBody().getCardNo() != null
				&& !TextUtils.isEmpty(fasterCardInfo.getBody().getCardNo())) {
			cardNo = fasterCardInfo.getBody().getCardNo();
		} else {
			// Fallback of asterisks so the masking below still has at least seven characters to
			// slice.
			cardNo = "*************";
		}
		// Keeps the first 3 and last 4 characters, e.g. "1234567890" shows as "123*** ****
		// ****7890"; a value shorter than 4 characters would throw here.
		ownerText.setText(fasterCardInfo.getBody().getRealName() + "("
				+ cardNo.substring(0, 3) + "*** **** ****" + cardNo.substring(cardNo.length() - 4)
				+ ")");
		addConfirmMessageWatcher();
	}

	/**
	 * Enables next as soon as one character is present; the stricter six-character check runs in
	 * onClick.
	 */
	private void addConfirmMessageWatcher() {
		confirmMessageEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() >= 1) {
					nextButton.setEnabled(true);
				} else {
					nextButton.setEnabled(false);
				}
			}
		});
	}

	private void showTopupMoney() {
		topupMoneyText.setText(topupMoney);
	}

	@Override
	protected void onPause() {
		YouMeng.onPause(FastFirstTopUpActivity.this, "FastFirstTopUpActivity");
		super.onPause();
	}

	@Override
	protected void onResume() {
		RequestData.getInstance();
		PhoneMessageUtil.PushPhoneMessage(this, Action.PageTag, "快捷充值绑卡");
		YouMeng.onResume(FastFirstTopUpActivity.this, "FastFirstTopUpActivity");
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Hides any soft keyboard from this window, then shows the bank popup at the bottom. The
		// popup gets this activity as its click listener, which is how its btn_sure reaches the
		// case below.
		case R.id.rl_choose_bank:
			arrowImage.setImageResource(R.mipmap.arrow_right_normal);
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			bankPopwindow = new SelectBankPopwindow(FastFirstTopUpActivity.this, this, position);
			bankPopwindow.showAtLocation((View) findViewById(R.id.activity_bank_id),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.btn_sure:
			// With chooseId still -1 the popup closes but the label and limit text stay unchanged.
			position = MyPopwindowAdapter.chooseId;
			arrowImage.setImageResource(R.mipmap.bot_fx);
			bankPopwindow.dismiss();
			if (position != -1) {
				chooseBankText.setText(MyPopwindowAdapter.kuaijiebank[position]);
				updateLimitText();
			}
			break;
		case R.id.limit_discrip:
			Intent intent = new Intent(this, CompanyJianjieActivity.class);
			intent.putExtra("title", "限额说明");
			intent.putExtra("url",
					"https://service.topup.example/m/p2p/mycenter/recharge-infos-new.html?type=nhf&hidden=1");
			startActivity(intent);
			break;
		// Opens the dialer with the number filled in; it does not place the call.
		case R.id.connect_service:
			Intent mIntent2 = new Intent();
			mIntent2.setAction("android.intent.action.DIAL");
			try {
				mIntent2.setData(Uri.parse("tel:40000-00000"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			startActivity(mIntent2);
			break;
		case R.id.bt_next:
			// 判断是否发送接口获取到验证码
			if (billAuthInfo == null || billAuthInfo.getBody().getTradeNo() == null) {
				toastLong("请获取验证码");
				break;
			} else {
				// Counts trimmed characters only, so any six or more characters pass this check;
				// the server decides validity in BillServiceIndAuthVerify.
				if (confirmMessageEdit.getText().toString().trim().length() < 6) {
					toastLong("请输入六位验证码");
					break;
				}

				if (progressDialog == null) {
					progressDialog = new ProgressDialog(this);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.setMessage(getString(R.string.loading));
				}
				progressDialog.show();
				RequestData.getInstance();
				RequestData.BillServiceIndAuthVerify(this, billAuthInfo.getBody().getTradeNo(),
						confirmMessageEdit.getText().toString().trim(), this);
			}
			break;
		case R.id.text1:
			// Disabled at once to block repeated requests. Every early exit below re-enables it,
			// as do failed replies and onError. After success the countdown keeps it off until it
			// finishes.
			getCodeText.setClickable(false);
			if (!NetworkInfoUtil.isAvailable(this)) {
				toastLong("请确认网络连接");
				getCodeText.setClickable(true);
				break;
			}
			if ("huifu".equals(topupType)) { // 如果是恢复支付进入，就是用恢复支付返回的银行卡信息
				if (fasterCardInfo != null) {
					if (progressDialog == null) {
						progressDialog = new ProgressDialog(this);
						progressDialog.setCanceledOnTouchOutside(false);
						progressDialog.setMessage("银行卡验证中");
					}
					progressDialog.show();
					RequestData.getInstance();
					RequestData.BillServiceIndAuth(this, fasterCardInfo.getBody().getCard(),
							fasterCardInfo.getBody().getBankId(), this);
				}
			} else {
				if (position == -1) {
					getCodeText.setClickable(true);
					toastLong("请选择银行卡");
					break;
				}
				if (TextUtils.isEmpty(cardNumEdit.getText().toString().trim())) {
					toastLong("银行卡号不能为空");
					getCodeText.setClickable(true);
					break;
				}
				// Strips the single spaces the formatter inserts, e.g. "6222 0212 3456" becomes
				// "622202123456".
				StringBuffer buffer = new StringBuffer();
				buffer.append(cardNumEdit.getText().toString().trim());
				for (int i = 0; i < buffer.length(); i++) {
					if (buffer.charAt(i) == ' ') {
						buffer.deleteCharAt(i);
					}
				}

				// 没有选择快捷，选择充值进行请求
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(this);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.setMessage("银行卡验证中");
				}
				progressDialog.show();
				// Saved here so a later successful verify forwards the unformatted number.
				cardNumber = buffer.toString().trim();
				RequestData.getInstance();
				// Unlike "huifu", which sends the bank id from FasterCardInfo, this path sends the
				// bank name found by FindBankAttribute for the chosen label.
				RequestData.BillServiceIndAuth(this, buffer.toString().trim(), 
						FindBankAttribute
						.getInstance().getBank(MyPopwindowAdapter.kuaijiebank[position]).getName(), this);
			}
			break;
		default:
			break;
		}
	}

	private void updateLimitText() {
		if (position != -1) {
			limitTipText.setVisibility(View.VISIBLE);
			limitTipText.setText(FindBankAttribute.getInstance()
					.getBank(MyPopwindowAdapter.kuaijiebank[position]).getLimitText());
		} else {
			limitTipText.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Groups the card number in fours as the user types. beforeTextChanged records the old length
	 * and space count and clears the buffer. onTextChanged copies the new text and sets
	 * needFormat. afterTextChanged rebuilds the text with spaces and moves the cursor.
	 */
	protected void addCardNumberFormatter(EditText mEditText) {
		mEditText.addTextChangedListener(new TextWatcher() {
			int lastLength = 0;
			int currentLength = 0;
			boolean needFormat = false;
			int cursorPos = 0;
			private char[] chars;
			private StringBuffer buffer = new StringBuffer();
			int spaceCount = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				currentLength = s.length();
				buffer.append(s.toString());
				// The !needFormat test stops recursion: setText below re-enters this method while
				// needFormat is still true, so it resets to false and the nested afterTextChanged
				// does nothing. Texts of three characters or fewer are never reformatted.
				if (currentLength != lastLength && currentLength > 3 && !needFormat) {
					needFormat = true;
				} else {
					needFormat = false;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				lastLength = s.length();

				// 如果buffer不为0，清空buffer;

				if (buffer.length() > 0) {
					buffer.delete(0, buffer.length());
				}
				spaceCount = 0;
				// 记录空格数
				for (int i = 0; i < s.length(); i++) {
					if (s.charAt(i) == ' ') {
						spaceCount++;
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (needFormat) {
					cursorPos = mEditText.getSelectionEnd();
					// 删除所有空格,生成无空格的字符串buffer

					for (int i = 0; i < buffer.length();) {
						if (buffer.charAt(i) == ' ') {
							buffer.deleteCharAt(i);
						} else {
							i++;
						}
					}

					int konggeNumberC = 0;
					// 重新每4位加入空格
					for (int i = 0; i < buffer.length(); i++) {
						// Checked against the growing buffer, so each insert shifts later digits.
						// E.g. 16 digits yield "1234 5678 9012 3456" (spaces at 4, 9, 14); a 17th
						// digit adds one at 19.
						if (i == 4 || i == 9 || i == 14 || i == 19) {
							buffer.insert(i, ' ');
							konggeNumberC++;
						}
					}

					// 如果没有删除空格
					if (konggeNumberC > spaceCount) {
						cursorPos += (konggeNumberC - spaceCount);

					}

					chars = new char[buffer.length()];
					buffer.getChars(0, buffer.length(), chars, 0);
					String str = buffer.toString();
					// Clamped because Selection.setSelection needs a position within the new text.
					if (cursorPos > str.length()) {
						cursorPos = str.length();
					} else if (cursorPos < 0) {
						cursorPos = 0;
					}

					mEditText.setText(str);
					Editable etable = mEditText.getText();
					Selection.setSelection(etable, cursorPos);
					needFormat = false;
				}
			}

		});

	}

	@Override
	public void onSuccess(Action method, Object obj) {
		switch (method) {
		case BillServiceIndAuth:
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (obj != null && obj instanceof BillServiceIndAuthInfo) {
				billAuthInfo = (BillServiceIndAuthInfo) obj;
				// Needs both a non-negative result code and a "SUCCESS" result, compared
				// case-insensitively; only then does the countdown start.
				if (billAuthInfo.getBody().getResultcode() >= 0 && "SUCCESS"
						.equalsIgnoreCase(billAuthInfo.getBody().getResult())) {
					toastLong("发送成功");
					startCountDown();
				} else {
					// With a null result info, no toast or dialog appears, but the code label is
					// still re-enabled.
					if (billAuthInfo.getBody().getResultinfo() != null) {
						toastLong(billAuthInfo.getBody().getResultinfo());
						final MyDialog6 myDialog6 = new MyDialog6(this);
						// Confirm opens the dialer with the service number; both buttons close the
						// dialog.
						myDialog6.setClicklistener(new MyDialog6.ClickListener() {

							@Override
							public void doConfirm() {
								Intent mIntent2 = new Intent();
								mIntent2.setAction("android.intent.action.DIAL");
								try {
									mIntent2.setData(Uri.parse("tel:40000-00000"));
								} catch (Exception e) {
									e.printStackTrace();
								}
								startActivity(mIntent2);
								myDialog6.dismiss();
							}

							@Override
							public void doCancel() {
								myDialog6.dismiss();
							}
						});
						myDialog6.show();
					}
					getCodeText.setClickable(true);
				}
			} else {
				getCodeText.setClickable(true);
			}
			break;
		case BillServiceIndAuthVerify: //实名验证
			if (obj != null && obj instanceof BillServiceIndAuthVerifyInfo) {
				BillServiceIndAuthVerifyInfo billServiceIndAuthVerifyInfo = (BillServiceIndAuthVerifyInfo) obj;
				// Only a non-negative result code moves on. The dialog was shown by the next
				// button before this request, so it is non-null here.
				if (billServiceIndAuthVerifyInfo.getBody().getResultcode() >= 0) {
					
					progressDialog.dismiss();
					Intent mIntent2 = new Intent(this, FastSecondTopUpActivity.class);
					// Bank name comes from FasterCardInfo in "huifu", else from the chosen popup
					// index, matching what the code request used.
					if ("huifu".equals(topupType)) { // 恢复支付进入，恢复支付返回的key
						mIntent2.putExtra("bankid",FindBankAttribute.getInstance()
								.getBank(fasterCardInfo.getBody().getBankId()).getName());
					} else {
						mIntent2.putExtra("bankid",
								FindBankAttribute.getInstance()
										.getBank(MyPopwindowAdapter.kuaijiebank[position]).getName());
					}
					
					mIntent2.putExtra("cardid", cardNumber);
					mIntent2.putExtra("money", topupMoney);
					this.startActivity(mIntent2);
					// Finishes so Back from the next step skips this screen.
					finish();
				} else {
					if (billServiceIndAuthVerifyInfo.getBody().getResultinfo() != null) {
						toastLong(billServiceIndAuthVerifyInfo.getBody().getResultinfo());
					}
					progressDialog.dismiss();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(Action method, Object statusCode) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Only a failed code request re-enables the code label; a failed verify just closes the
		// dialog so the user can retry.
		if (method == Action.BillServiceIndAuth) {
			getCodeText.setClickable(true);
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelled so ticks do not update the label after the activity is gone.
		if (countTimer != null) {
			countTimer.cancel();
		}
		super.onDestroy();
	}

	private void startCountDown() {
		// 60 000 ms in 1 000 ms ticks, one minute before a new code can be requested.
		countTimer = new TimeCount(60000, 1000);
		countTimer.start();
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getCodeText.setText("获取验证码");
			getCodeText.setTextColor(0xffff7800);
			getCodeText.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			getCodeText.setClickable(false);
			getCodeText.setTextColor(0xff359df5);
			// Integer seconds, e.g. 59 500 ms remaining shows "(59)重新获取"; clickable is reapplied
			// each tick, and onFinish restores the label.
			getCodeText.setText("(" + millisUntilFinished / 1000 + ")重新获取");
		}
	}
}
