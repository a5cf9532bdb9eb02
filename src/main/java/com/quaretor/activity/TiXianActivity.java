package com.quaretor.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.adapter.CardManageAdapter;
import com.quaretor.listener.WarmtipDialogListener;
import com.quaretor.modal.BindCardInfo;
import com.quaretor.modal.StartBindCardInfo;
import com.quaretor.modal.StartCashInfo;
import com.quaretor.modal.StartECashInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.ActivityManager;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.FindBankAttribute;
import com.quaretor.util.MyLog;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;
import com.quaretor.view.MyDialog2;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现界面
 */
public class TiXianActivity extends BaseFragmentActivity implements View.OnClickListener, WarmtipDialogListener, RequestListener {
    private EditText moneyInput;//输入金额
    private double withdrawAmount;//提现金额
    private String selectedCardNo = "";//银行卡
    private CardManageAdapter cardAdapter;
    private ImageView bankIcon, clearInputIcon; //银行卡图标、清空内容
    private TextView bankName, cardTailNumber, moneyText, poundageText, // 银行卡尾号,钱
            withdrawAllText, cashText, errorTipsText, topTipText; //全部提现、可用金额、提示信息、顶部提示
    private ListView cardListView; //银行卡列表
    private LinearLayout addCardLayout, poundageLayout, quickPayState, unQuickPayState; // 添加银行卡,手续费,银行卡,无卡
    private double amountAfterFee, totalDeduction;     //可提现余额、提现金额加手续费
    public List<BindCardInfo.BodyEntity.BankCardListEntity> cardlist = new ArrayList<>();
    private BindCardInfo bindCardInfo;
    ProgressDialog progressDialog;
    private Button withdrawButton; //提现按钮
    private ProgressBar loadingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        cashText = (TextView) findViewById(R.id.tv_cash);
        moneyInput = (EditText) findViewById(R.id.et_money);
        withdrawButton = (Button) findViewById(R.id.bt_tixian);
        withdrawButton.setOnClickListener(this);
        topTipText = (TextView) findViewById(R.id.top_tip);
        quickPayState = (LinearLayout) findViewById(R.id.kuaijie_state);
        unQuickPayState = (LinearLayout) findViewById(R.id.unkuaijie_state);
        moneyText = (TextView) findViewById(R.id.tv_money);
        poundageText = (TextView) findViewById(R.id.tx_poundage);
        poundageLayout = (LinearLayout) findViewById(R.id.ll_tx);
        withdrawAllText = (TextView) findViewById(R.id.tv_tx_all);
        withdrawAllText.setOnClickListener(this);
        clearInputIcon = (ImageView) findViewById(R.id.iv_empty);
        errorTipsText = (TextView) findViewById(R.id.tv_error_tips);
        setTitleName(getString(R.string.mine_tixian));
        OnlyImageBack(this);
    }

    @Override
    protected void onPause() {
        // Pairs with YouMeng.onResume in onResume under the same page name.
        YouMeng.onPause(this, getString(R.string.mine_tixian));
        super.onPause();
    }

    private void updateBankCardView() {
        if (bindCardInfo.getBody().getBankCardList() != null) {
            // "Y" means one quick-pay card: show it and use it for withdrawal. Otherwise show the
            // list of cards to pick from.
            if ("Y".equals(bindCardInfo.getBody().getBankCardList().getSFKJK())) {  // 是否支持快捷
                BindCardInfo.BodyEntity.BankCardListEntity bankCardListEntity = bindCardInfo.getBody().getBankCardList();
                loadingBar.setVisibility(View.GONE);
                unQuickPayState.setVisibility(View.GONE);
                quickPayState.setVisibility(View.VISIBLE);
                bankIcon = (ImageView) findViewById(R.id.iv_bank_icon);
                bankIcon.setImageResource(FindBankAttribute.getInstance()
                        .getBank(bankCardListEntity.getYHBM()).getLogo());
                bankName = (TextView) findViewById(R.id.tv_bank_name);
                bankName.setText(FindBankAttribute.getInstance()
                        .getBank(bankCardListEntity.getYHBM()).getName());
                cardTailNumber = (TextView) findViewById(R.id.tv_end_num);
                String card = bankCardListEntity.getYHKH();
                selectedCardNo = card;
                MyLog.i("JM", "card：" + card);
                cardTailNumber = (TextView) findViewById(R.id.tv_end_num);
                // Shows only the last four characters, so the card number must be at least four
                // characters long. For example, "6222001234" shows as "（尾号 1234）".
                cardTailNumber.setText("（尾号 " + card.subSequence(card.length() - 4, card.length()) + "）");
                withdrawAllText.setOnClickListener(this);
            } else {
                loadingBar.setVisibility(View.VISIBLE);
                showCardList();
            }
        }
    }

    private void showCardList() {
        loadingBar.setVisibility(View.GONE);
        unQuickPayState.setVisibility(View.VISIBLE);
        quickPayState.setVisibility(View.GONE);
        addCardLayout = (LinearLayout) findViewById(R.id.add_card);
        addCardLayout.setOnClickListener(this);
        // Account type "2" cannot add cards from this screen.
        if (UserInfoService.getKhfs(this).equalsIgnoreCase("2")) {
            addCardLayout.setVisibility(View.GONE);
        }
        if (bindCardInfo.getBody().getBankCardList() != null && !"".equals(bindCardInfo.getBody().getBankCardList())) {
            cardListView = (ListView) findViewById(R.id.lv_card);
            // The reply holds one card, which becomes the list's only row.
            cardlist.add(bindCardInfo.getBody().getBankCardList());
            cardAdapter = new CardManageAdapter(this, cardlist, "tixian");
            if (cardlist.size() != 0) {
                // Preselects the first card so a withdrawal has a card even if the user never taps
                // the list.
                cardAdapter.setChooseid(0);
                selectedCardNo = cardlist.get(0).getYHKH();
                MyLog.i("JM", "openAcctId：" + selectedCardNo);
            }
            cardListView.setDivider(null);
            cardListView.setAdapter(cardAdapter);
            cardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                    cardAdapter.setChooseid(position);
                    selectedCardNo = cardlist.get(position).getYHKH();
                    cardAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 初始化提现界面数据
     */
    private void showWithdrawInfo() {
        String source = "<font>重要提醒：<br>用户提现T+1个工作日到账，如遇周末及节假日顺延至次个工作日到账。<br>温馨提示：<br>1.请确保您输入的提现金额，以及银行账号信息准确无误。<br>" +
                "2.在双休日和法定节假日期间，用户可以申请提现，红包袋会在下一个工作日进行处理。由此造成的不便，请多多谅解。<br>" +
                "3.平台禁止洗钱、信用卡套现、虚假交易等行为，一经发现并确认，将终止该账户的使用。</font>";

        topTipText.setText(Html.fromHtml(source));
        cashText.setText(userInfo.getCash());
        String cash = userInfo.getCash();
        double maxTxje = CommonUtil.StringToDouble(cash);

        // Fees are none for VIP, 2 for personal non-VIP and 3 for enterprise. The shown amount is
        // balance minus fee. For example, a personal balance of 10.50 shows 8.50元, and 2.80 leaves
        // 0.80, under the 1 minimum, so it shows 0.00元.
        if (userInfo.getKhfs().equals("1")) {//个人
            if (UserInfoService.getVipFlag(this).equals("1")) {// VIP 不计算手续费
                // Hides "withdraw all" when the balance cannot cover the 1 minimum.
                if (1 > maxTxje) {
                    withdrawAllText.setVisibility(View.INVISIBLE);
                } else {
                    withdrawAllText.setVisibility(View.VISIBLE);
                }
                poundageLayout.setVisibility(View.GONE);
            } else {//非VIP ,收取2元
                if (maxTxje - 2 < 1) {
                    moneyText.setText("0.00元");
                    withdrawAllText.setVisibility(View.INVISIBLE);
                } else {
                    moneyText.setText(CommonUtil.DFTwoPont(maxTxje - 2) + "元");
                    withdrawAllText.setVisibility(View.VISIBLE);
                }
                poundageText.setText("2.00");
                poundageLayout.setVisibility(View.VISIBLE);
            }
        } else if (userInfo.getKhfs().equals("2")) {//企业
            if (maxTxje - 3 < 1) {
                moneyText.setText("0.00元");
            } else {
                moneyText.setText(CommonUtil.DFTwoPont(maxTxje - 3) + "元");
            }
            poundageText.setText("3.00");
        }

        // With no network the withdraw button is disabled, and the dialog offers settings or
        // leaving.
        if (!NetworkInfoUtil.isAvailable(this)) {
            NetWorkDialog();
            withdrawButton.setClickable(false);
        } else {
            withdrawButton.setClickable(true);
        }
        // Called on every onResume, so the balance and fee text are redrawn each time the screen
        // comes back.
        moneyInput.addTextChangedListener(watcher);// 输入框内容监听
    }
    /**
     * EditText的监听事件，判断输入的内容，清空按钮的显示与隐藏
     */
    public TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 判断EditText中是否有内容，有则显示清空按钮，否则隐藏
            String mStrim = s.toString().trim();
            // Only shows the clear icon when the trimmed text has content, so input of only spaces
            // keeps it hidden.
            if (mStrim.length() > 0) { //输入框有内容
                clearInputIcon.setVisibility(View.VISIBLE);
                clearInputIcon.setOnClickListener(TiXianActivity.this);
            } else { //输入框无内容
                clearInputIcon.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the listener added in showWithdrawInfo.
        moneyInput.removeTextChangedListener(watcher);// 输入框内容监听
    }

    public void NetWorkDialog() {
        String message = getString(R.string.nonetwork);
        final MyDialog2 mDialog = new MyDialog2(this, message, "取消", "去设置");
        mDialog.setTitle(getString(R.string.tips));
        mDialog.show();
        // Not cancelable, so the user must choose settings or leave the screen.
        mDialog.setCancelable(false);
        mDialog.setClicklistener(new MyDialog2.ClickListener() {
            @Override
            public void doConfirm() {
                // 进入系统设置界面
                Intent settingIntent = new Intent(
                        android.provider.Settings.ACTION_SETTINGS);
                startActivity(settingIntent);
                mDialog.dismiss();
            }

            @Override
            public void doCancel() {
                mDialog.dismiss();
                // Leaving is the only way out without a network, so cancel closes the screen.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        YouMeng.onResume(this, getString(R.string.mine_tixian));
        RequestData.getInstance();
        PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "提现");
        super.onResume();
        RequestData.getInstance();
        // The card list arrives later in onSuccess (BankCardList), which then redraws the card
        // area.
        RequestData.getBankCardList(this, this);
        showWithdrawInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_card://添加银行卡
                startActivity(new Intent(TiXianActivity.this, CardManageActivity.class));
                cardAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_tx_all://全额提现
                String vipFlag = UserInfoService.getVipFlag(this);
                if (vipFlag.equals("1")) {//VIP用户
                    // VIP pays no fee, so the whole balance is filled in.
                    moneyInput.setText(userInfo.getCash());
                } else {// 非VIP用户
                    if (userInfo.getKhfs().equals("1")) {//个人用户
                        amountAfterFee = CommonUtil.StringToDouble(userInfo.getCash()) - 2;//减去2元手续费
                    } else if (userInfo.getKhfs().equals("2")) {//企业用户
                        amountAfterFee = CommonUtil.StringToDouble(userInfo.getCash()) - 3;//减去3元手续费
                    }
                    // Non-VIP fills the balance minus the fee. For example, a personal balance of
                    // "100" fills "98.0", the plain double text.
                    moneyInput.setText(String.valueOf(amountAfterFee));
                }
                break;
            case R.id.iv_empty://清空所有文字
                moneyInput.getText().clear();
                break;
            case R.id.bt_tixian:
                if (!NetworkInfoUtil.isAvailable(this)) {
                    DialogUtil.noNetwork(this, false);
                    return;
                }
                MyLog.i("JM", "提现-------------");
                TiXian();
                break;
        }
    }

    public void TiXian() {
        MyLog.i("JM", "提现TiXian()======");
        String money = moneyInput.getText().toString().trim();
        // A lone "." counts as empty, so it gets the "please enter an amount" message instead of a
        // format error.
        if (".".equals(money)) {
            money = "";
        }
        MyLog.i("JM", "银行卡号：" + selectedCardNo + ":  " + "银行卡号长度：" + selectedCardNo.length());
        MyLog.i("JM", "提现VIP标识：" + UserInfoService.getVipFlag(this));
        // The VIP flag decides whether fees are included in the balance check. Both paths then
        // branch on personal or enterprise.
        if (UserInfoService.getVipFlag(this).equals("1")) {
            Vip_true(money);
        } else {
            Vip_false(money);
        }
    }
    /**
     * 非VIP用户
     * @param money
     */
    public void Vip_false(String money) {
        MyLog.i("JM", "提现非Vip账户收取手续费");
        money.indexOf(0);
        if (userInfo.getKhfs().equals("1")) {//个人用户
            withdrawAmount = CommonUtil.StringToDouble(money);
            totalDeduction = CommonUtil.StringToDouble(money) + 2;//加上2元手续费
        } else if (userInfo.getKhfs().equals("2")) {//企业用户
            withdrawAmount = CommonUtil.StringToDouble(money);
            totalDeduction = CommonUtil.StringToDouble(money) + 3;//加上3元手续费
        }

        // Empty input, a lone "." (blanked in TiXian) and any amount that parses to 0 all fall to
        // the "please enter an amount" branch at the end.
        if (!TextUtils.isEmpty(money) && withdrawAmount != 0) {
            // A leading "." is a format error even though the amount parsed to non-zero, so ".5"
            // is rejected rather than read as 0.5.
            if (".".equals(money.substring(0, 1))) {
                errorTipsText.setVisibility(View.VISIBLE);
                errorTipsText.setText("金额格式不正确");
                moneyInput.setText("");
                moneyInput.requestFocus();
            } else if (withdrawAmount < 1) {
                errorTipsText.setVisibility(View.VISIBLE);
                errorTipsText.setText("提现金额最少为1元");
                moneyInput.setText("");
                moneyInput.requestFocus();
            } else if (totalDeduction > Double.valueOf(userInfo.getCash())) { //输入的提现金额 大于账户余额
                errorTipsText.setVisibility(View.VISIBLE);
                errorTipsText.setText("账户余额不足");

            } else if(Double.valueOf(CommonUtil.DFTwoPont2(withdrawAmount)) != withdrawAmount){
                errorTipsText.setVisibility(View.VISIBLE);
                errorTipsText.setText("提现金额最多输入两位小数");
            }else {
                UserInfoService.getUserId(this);
                if (userInfo.getKhfs().equals("1")) {// 个人用户提现
                    MyLog.i("JM", "个人用户*******");
                    showConfirmDialog();
                } else if (userInfo.getKhfs().equals("2")) {// 企业用户提现
                    MyLog.i("JM", "企业用户*******");
                    progressDialog = new ProgressDialog(TiXianActivity.this);
                    progressDialog.setTitle("企业用户提现");
                    progressDialog.setMessage("正在提现中,请稍等。");
                    progressDialog.setCanceledOnTouchOutside(false);
                    // Swallows the back key so the enterprise progress dialog stays up until the
                    // StartECash response arrives.
                    progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
                            if (arg1 == KeyEvent.KEYCODE_BACK) {
                                return true;
                            }
                            return false;
                        }
                    });
                    progressDialog.show();
                    RequestData.getInstance();
                    // Enterprise accounts skip the confirmation dialog and send the request
                    // straight away with the amount formatted to two decimals.
                    RequestData.startECash(TiXianActivity.this, CommonUtil.DFTwoPont2(withdrawAmount), TiXianActivity.this);
                }
            }
        } else {
            errorTipsText.setVisibility(View.VISIBLE);
            errorTipsText.setText("请输入提现金额");
            moneyInput.setText("");
            moneyInput.requestFocus();
        }
    }
    /**
     * VIP
     * 不收取手续费
     *
     * @param money
     */
    public void Vip_true(String money) {
        MyLog.i("JM", "提现Vip账户不收取手续费");
        withdrawAmount = CommonUtil.StringToDouble(money);
        if (!TextUtils.isEmpty(money) && withdrawAmount != 0) {
            if (".".equals(money.substring(0, 1))) {
                errorTipsText.setVisibility(View.VISIBLE);
                errorTipsText.setText("金额格式不正确");
                moneyInput.setText("");
                moneyInput.requestFocus();
            } else if (withdrawAmount < 1) {
                errorTipsText.setVisibility(View.VISIBLE);
                errorTipsText.setText("提现金额最少为1元");
                moneyInput.setText("");
                moneyInput.requestFocus();
            } else if (withdrawAmount > Double.valueOf(userInfo.getCash())) { //输入的提现金额 大于账户余额
                errorTipsText.setVisibility(View.VISIBLE);
                errorTipsText.setText("账户余额不足");

            }  else if(Double.valueOf(CommonUtil.DFTwoPont2(withdrawAmount)) != withdrawAmount){
                errorTipsText.setVisibility(View.VISIBLE);
                errorTipsText.setText("提现金额最多输入两位小数");
            }else {
                UserInfoService.getUserId(this);
                if (userInfo.getKhfs().equals("1")) {// 个人用户提现
                    MyLog.i("JM", "个人用户*******");
                    showConfirmDialog();
                } else if (userInfo.getKhfs().equals("2")) {// 企业用户提现
                    MyLog.i("JM", "企业用户*******");
                    progressDialog = new ProgressDialog(TiXianActivity.this);
                    progressDialog.setTitle("企业用户提现");
                    progressDialog.setMessage("正在提现中,请稍等。");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
                            if (arg1 == KeyEvent.KEYCODE_BACK) {
                                return true;
                            }
                            return false;
                        }
                    });
                    progressDialog.show();
                    RequestData.getInstance();
                    RequestData.startECash(TiXianActivity.this, CommonUtil.DFTwoPont2(withdrawAmount), TiXianActivity.this);
                }
            }
        } else {
            errorTipsText.setVisibility(View.VISIBLE);
            errorTipsText.setText("请输入提现金额");
            moneyInput.setText("");
            moneyInput.requestFocus();
        }
    }

    /**
     * The disabled state changes both clickability and background, so the button also looks
     * disabled.
     */
    public void Clickable(Button button, boolean clickStatus) {
        if (clickStatus) {
            button.setClickable(true);
            button.setBackgroundResource(R.drawable.button_bg);
        } else {
            button.setClickable(false);
            button.setBackgroundResource(R.color.d7);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK matters. Any other result leaves the screen open for another try.
        switch (resultCode) {
            case RESULT_OK:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        Intent intent;
        switch (method) {
            case StartCash://快捷提现（个人用户）
                if (obj != null && obj instanceof StartCashInfo) {
                    StartCashInfo startCashInfo = (StartCashInfo) obj;
                    if (startCashInfo.getBody().getResultcode() == 0) {

                        // Personal withdrawal goes on in the web page. When that page returns
                        // RESULT_OK, onActivityResult passes it up and closes this screen.
                        intent = new Intent(this, WebActivity.class);
                        intent.putExtra("from", 1);
                        intent.putExtra("title","提现");
                        intent.putExtra("startCashInfo", startCashInfo);
                        startActivityForResult(intent, 0);
                    } else {
                        if (startCashInfo.getBody() != null) {
                            MyLog.e("JM", "体现界面点击提现StartCash：" + startCashInfo.getBody().getResultinfo());
                            toastLong(startCashInfo.getBody().getResultinfo());
                        }
                    }

                }
                break;

            case StartECash://企业提现
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (obj != null && obj instanceof StartECashInfo) {
                    StartECashInfo startECashInfo = (StartECashInfo) obj;
                    if (startECashInfo.getBody().getResultcode() == 0) {
                        // Errorcode "0" means success and closes the screen, and "-1" means
                        // failure and keeps it. The progress dialog is dismissed when any response
                        // arrives.
                        if (startECashInfo.getBody().getErrorcode().equals("0")) {
                            progressDialog.dismiss();
                            toastShort("提现成功");
                            moneyInput.setText("");
                            finish();

                        } else if (startECashInfo.getBody().getErrorcode().equals("-1")) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            toastShort("提现失败");
                        }
                    }
                }
                break;
            case StartBindCard://接口开始绑定银行卡的响应
                if (obj != null && obj instanceof StartBindCardInfo) {
                    StartBindCardInfo startBindCardInfo = (StartBindCardInfo) obj;
                    if (startBindCardInfo.getBody().getResultcode() == 0) {
                        intent = new Intent(this, WebActivity.class);
                        intent.putExtra("from", 5);
                        intent.putExtra("title","绑定银行卡");
                        intent.putExtra("startBindCardInfo", startBindCardInfo);
                        startActivity(intent);
                    }
                }
                break;
            case BankCardList://接口获取银行卡
                if (obj != null && obj instanceof BindCardInfo) {
                    bindCardInfo = (BindCardInfo) obj;
                    // A non-zero resultcode shows the server's resultinfo and leaves the card area
                    // unchanged.
                    if (bindCardInfo.getBody().getResultcode() == 0) {
                        // Clears the old list before redrawing so cards from an earlier response
                        // are not kept.
                        if (cardlist != null) {
                            cardlist.clear();
                        }
                        updateBankCardView();
                    } else {
                        MyLog.e("JM", "体现界面点击提现BankCardList：" + bindCardInfo.getBody().getResultinfo());
                        toastLong(bindCardInfo.getBody().getResultinfo());
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onError(RequestData.Action method, Object obj) {
        if (method == RequestData.Action.StartECash && progressDialog != null) {
            progressDialog.dismiss();
            toastShort("提现失败");
        }
    }


    @Override
    public void onItemClick(int position) {
    }
    /**
     * 个人用户提现前的提示框：继续提现或前往投资
     */
    private void showConfirmDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(TiXianActivity.this, R.style.dialog_custom);// 创建一个AlertDialog构造器
        final AlertDialog dialog = builder.create();
        // show() must come before setting the window content, because AlertDialog installs its own
        // layout when first shown and would replace a view set earlier.
        dialog.show();
        View view = View.inflate(this, R.layout.cash_dialog, null);
        // 将自定义的布局文件设置给dialog
        dialog.getWindow().setContentView(view);
        dialog.setCancelable(false);
        final ImageView dismiss_pic = (ImageView) view.findViewById(R.id.dismiss_pic);
        final Button no_thanks = (Button) view.findViewById(R.id.no_thanks);
        final Button of_course = (Button) view.findViewById(R.id.of_course);
        dismiss_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        no_thanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                RequestData.getInstance();
                // Reads withdrawAmount when the button is tapped. The field still holds the value
                // validated in Vip_true or Vip_false just before the dialog opened.
                RequestData.startCash(TiXianActivity.this, CommonUtil.DFTwoPont2(withdrawAmount), TiXianActivity.this);
            }
        });
        of_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Closes this screen and switches the home screen to the invest tab. This needs a
                // live "HomeActivity" registered with ActivityManager.
                finish();
                HomeActivity homeActivity = (HomeActivity) ActivityManager.getInstance().getActivity("HomeActivity");
                homeActivity.rb_invest.setChecked(true);
            }
        });
    }
}
