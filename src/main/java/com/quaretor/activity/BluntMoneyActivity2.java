/*
 * Shows a top-up screen for the amount passed in the launching intent, with the bound card's bank,
 * masked card number and single and daily limits, and sends a recharge request when the next
 * button is tapped. Each onResume asks RequestData for the limits of fasterCardInfo's bank. The
 * BankLimit response fills bankName, the limit strings and limit URLs, then calls updateBankView,
 * which redraws the views and creates the adapter that onClick reads the payment type and chosen
 * bank from. The canTopUp flag blocks further recharge requests until a failed result code,
 * onError or the next onResume sets it back to true. A successful recharge opens WebActivity with
 * the response and closes this screen.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.activity.Entrance.bean.StartRechargeInfo;
import com.quaretor.adapter.bluntmoneyAdapter;
import com.quaretor.modal.BankLimitInfo;
import com.quaretor.modal.FasterCardInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.FindBankAttribute;
import com.quaretor.util.MyLog;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;
import com.quaretor.view.MyDialog2;

public class BluntMoneyActivity2 extends BaseFragmentActivity implements View.OnClickListener, RequestListener {

    /**
     * Passed as the second constructor argument of bluntmoneyAdapter each time updateBankView
     * builds a new adapter.
     */
    private int initialTab = 0;

    private int secondTab = 1;

    private int thirdTab = 2;

    private boolean submitted = false;

    private LinearLayout serviceLayout;

    private Button nextButton;

    private ImageView bankBrandImage;


    /**
     * Nothing in this class assigns it, so it stays 1, and updateBankView and onClick take their
     * bound-card branches.
     */
    private int bindMode = 1; // 1 已绑卡 0 未绑卡

    /**
     * Drawable resource id that FindBankAttribute returns for the bound card's bank id; set in
     * updateBankView just before the logo is drawn.
     */
    private int bankLogoRes = 0;


    /**
     * Gate for TopUp. It is cleared when a request is sent and set back to true by a non-zero
     * recharge result, by onError for any action, and at the end of every onResume.
     */
    private boolean canTopUp = true;


    /**
     * Text of the "money" extra after CommonUtil.DFTwoPont formats it; shown in cashText and sent
     * as the recharge amount.
     */
    private String amount;


    private TextView cashText;

    private TextView servicePhoneText;

    private TextView singleLimitText;

    private TextView dailyLimitText;


    private BankLimitInfo bankLimitInfo;

    /**
     * Built from the response's file path and the first limit entry's getXETP_APP value;
     * updateBankView only logs it.
     */
    private String limitUrl;

    private String secondLimitUrl;

    /**
     * Bank name from the first limit entry. It stays empty until a BankLimit response with result
     * code 0 has at least one entry, and updateBankView shows it on the card.
     */
    private String bankName = "";

    /**
     * Index returned by adapter.getChooseid(); -1 means no bank was picked, and any other value
     * indexes the adapter's bank code arrays.
     */
    private int chosenIndex;


    private int cardType;

    /**
     * Limits from the first limit entry; when null or empty, updateBankView shows 无限制 instead.
     */
    private String singleLimit = "";
    private String dailyLimit = "";

    /**
     * Stays null until the first BankLimit response reaches updateBankView, and the next button
     * does nothing until then. Each later response replaces it with a new adapter.
     */
    public bluntmoneyAdapter adapter ;

    private LinearLayout bindCardLayout;


    /**
     * Required extra: onResume and updateBankView dereference it with no null check, so a launch
     * without "fasterCardInfo" fails on the first resume.
     */
    private FasterCardInfo fasterCardInfo;




    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money2);
        setTitleName(getString(R.string.mine_topup));
        OnlyImageBack(this);
        // Double.valueOf throws if the "money" extra is missing (NullPointerException) or not
        // numeric (NumberFormatException), so the caller must always pass a number string.
        amount = getIntent().getStringExtra("money");
        amount = CommonUtil.DFTwoPont(Double.valueOf(amount));
        MyLog.e("JM","充值的金额："+amount);
        fasterCardInfo = (FasterCardInfo) getIntent().getSerializableExtra("fasterCardInfo");
        // Only looks up views and wires listeners here; the card block is filled later, once the
        // limit response arrives.
        initViews();
    }

    @Override
    protected void onResume()
    {
        RequestData.getInstance();
        PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "网银充值");
        YouMeng.onResume(this,"充值方式");
        // The query runs on every resume, so the limits are refreshed each time the screen
        // returns; the reply comes back through onSuccess as BankLimit.
        RequestData.queryBankLimit(this, fasterCardInfo.getBody().getBankId(), BluntMoneyActivity2.this);
        super.onResume();
        // Re-enables TopUp when the user comes back to this screen, for example after leaving
        // while a request was pending.
        canTopUp = true;
    }

    @Override
    protected void onPause()
    {
        YouMeng.onPause(this,"充值方式");
        super.onPause();
    }

    /**
     * 更新绑定银行卡
     */
    private void updateBankView()
    {
        // A value of 0 hides the whole card block. Otherwise the block is filled from
        // fasterCardInfo and the bank table.
        if (bindMode == 0)
        {//没有绑定银行卡
            bindCardLayout.setVisibility(View.GONE);
        }
        else
        {
            bindCardLayout.setVisibility(View.VISIBLE);
            String mBankName = FindBankAttribute.getInstance().getBank(fasterCardInfo.getBody().getBankId()).getName();
            bankLogoRes = FindBankAttribute.getInstance().getBank(fasterCardInfo.getBody().getBankId()).getLogo();
            String mBankId = fasterCardInfo.getBody().getBankId();
            MyLog.i("JM","mBankId："+mBankId);
            bankBrandImage.setVisibility(View.VISIBLE);
            bankBrandImage.setImageResource(bankLogoRes);

            TextView bankName = (TextView) bindCardLayout.findViewById(R.id.bank_name);
            // The local TextView named bankName shadows the field, so this.bankName is needed to
            // read the name that came from the limit response.
            bankName.setText(this.bankName);

            TextView bankCard = (TextView) bindCardLayout.findViewById(R.id.CardNumber);
            // Only the last four characters of the card are shown, e.g. a number ending in 1234
            // becomes "**** **** **** 1234"; a card string shorter than four characters makes
            // subSequence throw.
            bankCard.setText("**** **** **** " + fasterCardInfo.getBody().getCard().subSequence(fasterCardInfo.getBody().getCard().length() - 4, fasterCardInfo.getBody().getCard().length()));
        }

        if (bindMode == 1)
        {//已绑定银行卡
            MyLog.e("JM","xetpUrl:"+limitUrl);
            if (limitUrl!=null)
            {

            }

        }
        cashText.setText(amount);

        // A fresh adapter on every limit response resets any earlier type or bank choice.
        adapter = new bluntmoneyAdapter(this,initialTab);


        // Null and empty are treated alike and shown as 无限制; any other value is shown as received.
        if (singleLimit==null||"".equals(singleLimit))
        {
            singleLimitText.setText("无限制");
        }
        else
        {
            singleLimitText.setText(singleLimit);
        }
        if (dailyLimit==null||"".equals(dailyLimit))
        {
            dailyLimitText.setText("无限制");
        }
        else
        {
            dailyLimitText.setText(dailyLimit);
        }
    }

    private void initViews()
    {
        cashText = (TextView)findViewById(R.id.tv_cash);
        serviceLayout = (LinearLayout) findViewById(R.id.kefu);
        servicePhoneText = (TextView) findViewById(R.id.service_phone);
        nextButton = (Button) findViewById(R.id.next_bt);
        nextButton.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        bindCardLayout = (LinearLayout)findViewById(R.id.bind_card_state);
        bankBrandImage = (ImageView)bindCardLayout.findViewById(R.id.card_brand);
        bankBrandImage.setVisibility(View.GONE);
        singleLimitText = (TextView)findViewById(R.id.tv_limitsingle_value);
        dailyLimitText = (TextView)findViewById(R.id.tv_limitdaily_value);
       }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_bt:
            	// The adapter only exists after the first limit response, so taps made earlier are
            	// ignored.
            	if (adapter == null) {
            		break;
            	}
            	chosenIndex = adapter.getChooseid();
            	// 0快捷支付 1个人网银支付 2企业网银支付
            	cardType = adapter.getType();
                // With a bound card, quick pay uses the card's own bank id and needs no selection;
                // the two online-banking types need a bank picked from the adapter's list.
                if(bindMode==1) {
                	if(cardType != 0 && chosenIndex == -1){
                		toastLong("请选择银行");
                		return;
                	}
                	if (cardType == 0) {//快捷支付
                        TopUp("QP", fasterCardInfo.getBody().getBankId());
                    }
                    else if (cardType == 1) {//个人网银
                        TopUp("B2C",adapter.gerenBankCode[chosenIndex]);
                    }
                    else if (cardType == 2) {//企业网银
                        TopUp("B2B",adapter.qiyeBankCode[chosenIndex]);
                    }
                }else {
                	// Without a bound card, every type needs a chosen bank, and quick pay first
                	// goes through the confirmation dialog instead of sending at once.
                	if(chosenIndex == -1){
                		toastLong("请选择银行");
                		return;
                	}
                	if (cardType == 0) {//快捷支付
                        WarmtipDialog();
                    }
                    else if (cardType == 1) {//个人网银
                        TopUp("B2C",adapter.gerenBankCode[chosenIndex]);
                    }
                    else if (cardType == 2) {//企业网银
                        TopUp("B2B",adapter.qiyeBankCode[chosenIndex]);
                    }
                }
                break;
            case R.id.kefu:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call. The try wraps only Uri.parse, so startActivity runs either
                // way.
                Intent mIntent2 = new Intent();
                mIntent2.setAction(Intent.ACTION_DIAL);
                try {
                    mIntent2.setData(Uri.parse("tel:40000-00000"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(mIntent2);
                break;
        }
    }


    /**
     * 发送充值订单
     */
    public void TopUp(String GateBusiId,String OpenBankId)
    {
        // The flag is cleared before the request goes out, so repeated taps send nothing until a
        // response or a resume sets it back.
        if (canTopUp)
        {

            canTopUp = false;
            String userId = UserInfoService.getUserId(this);

            RequestData.getInstance();
            RequestData.startRecharge(this,String.valueOf(amount), BluntMoneyActivity2.this);
        }
    }

    @Override
    public void onSuccess(RequestData.Action method, Object obj)
    {
        switch (method)
        {
            case startRecharge:
                if (obj != null && obj instanceof StartRechargeInfo)
                {
                    StartRechargeInfo umpayStartServiceInfo = (StartRechargeInfo) obj;
                    // Result code 0 hands the whole response to WebActivity with from 0 and then
                    // finishes this activity. Any other code shows resultinfo when present and
                    // allows another attempt.
                    if ( umpayStartServiceInfo.getBody().getResultcode()== 0)
                    {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("title", "充值密码");
                        intent.putExtra("from", 0);
                        intent.putExtra("umpayStartServiceInfo", umpayStartServiceInfo);
                        startActivityForResult(intent, 0);
                        finish();
                    }
                    else
                    {
                        if ( umpayStartServiceInfo.getBody().getResultinfo() != null)
                        {
                            toastLong( umpayStartServiceInfo.getBody().getResultinfo());
                        }
                        canTopUp = true;
                    }
                }
                break;
            // Only the first limit entry is read. A non-zero result code or an empty list keeps
            // the earlier field values, and updateBankView still runs in every case.
            case BankLimit:
                if (obj != null && obj instanceof BankLimitInfo)
                {
                    bankLimitInfo = (BankLimitInfo) obj;
                    if (bankLimitInfo.getBody().getResultcode() == 0)
                    {
                        String filePath = bankLimitInfo.getBody().getFilePath();
                        if (bankLimitInfo.getBody().getLimitInfos()!=null&&bankLimitInfo.getBody().getLimitInfos().size()>0)
                        {
                             String xetp= bankLimitInfo.getBody().getLimitInfos().get(0).getXETP_APP();
                             String yhtb= bankLimitInfo.getBody().getLimitInfos().get(0).getYHTB();
                             bankName= bankLimitInfo.getBody().getLimitInfos().get(0).getYHMC();
                             String zjtgxe = bankLimitInfo.getBody().getLimitInfos().get(0).getZJTGXE();
                             MyLog.e("JM","资金托管限额："+zjtgxe);
                             // Both URLs combine the same file path with a different field of the
                             // entry.
                             limitUrl  = CommonUtil.getBankLimitUrl(filePath,xetp);
                             secondLimitUrl =CommonUtil. getBankLimitUrl(filePath,yhtb);
                             singleLimit = bankLimitInfo.getBody().getLimitInfos().get(0).getDBXE();
                            dailyLimit = bankLimitInfo.getBody().getLimitInfos().get(0).getMRXE();
                        }

                    } else{
                        if (bankLimitInfo.getBody().getResultinfo() != null)
                        {
                        }
                    }
                    updateBankView();
                }
                break;

        }
    }



    /**
     * This runs for failures of any action, including the limit query, so a failed limit query
     * also unlocks TopUp.
     */
    @Override
    public void onError(RequestData.Action method, Object statusCode) {
        canTopUp = true;
    }


    /**
     * The dialog is not cancelable, so the user must press one of its two buttons. Confirm sends
     * quick pay with the bank code at chosenIndex, which onClick has already checked is not -1.
     */
    public  void WarmtipDialog()
    {
    	String message = "您设定的快捷卡将默认为您唯一的提现银行卡\n \n 是否设定该卡为唯一提现卡";
        final MyDialog2 mDialog = new MyDialog2(this, message, "取消", "确定");
        mDialog.setTitle(getString(R.string.tips));
        mDialog.show();
        mDialog.setCancelable(false);
        mDialog.setClicklistener(new MyDialog2.ClickListener() {
            @Override
            public void doConfirm()
            {
            	TopUp("QP", adapter.kuaijieBankCode[chosenIndex]);
                mDialog.dismiss();
            }
            @Override
            public void doCancel() {
                mDialog.dismiss();
            }
        });
    }
}
