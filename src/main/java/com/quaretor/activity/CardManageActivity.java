/*
 * Shows the user's bound bank card and lets them start unbinding it. Each onResume requests the
 * card list. A BankCardList response with result code 0 stores bindCardInfo and calls
 * showBoundCard, which first resets the views to the no-card layout and then fills them with the
 * bank name, logo, masked number, limits and unbind button, but only when the card is flagged "Y".
 * Tapping unbind sends getUnBundlingBankCard. A zero result opens WebActivity with request code
 * 15, and an RESULT_OK return with data is passed on as this screen's own result before it
 * finishes.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.activity.Entrance.bean.OpenAccount;
import com.quaretor.listener.WarmtipDialogListener;
import com.quaretor.modal.BindCardInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.FindBankAttribute;
import com.quaretor.util.MyLog;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;
import com.quaretor.view.MyDialog2;

import java.util.List;

public class CardManageActivity extends BaseFragmentActivity implements View.OnClickListener, WarmtipDialogListener, RequestListener {

    private RelativeLayout supportLayout;

    private RelativeLayout cardLayout;

    private LinearLayout quickPayLayout;

    private Button addCardButton;

    private TextView quotaExplainText;

    private EditText cardNumberInput;

    private ImageView bankIconImage;

    private TextView bankNameText;

    private TextView cardEndText;

    private Button unbindButton;

    private String cardNumber;

    /**
     * Position reported by onItemClick; the delete dialog reads the card at this index when
     * confirmed.
     */
    public int myposition;

    /**
     * The last list response with result code 0; showBoundCard reads the card entry from it.
     */
    private BindCardInfo bindCardInfo;

    /**
     * Cleared on each successful list response; the delete dialog takes the card number of the
     * entry at myposition from it.
     */
    public List<BindCardInfo.BodyEntity.BankCardListEntity> cardlist;

    private String singleLimit;

    private String dailyLimit;

    /**
     * Set to true on every resume and cleared after one delete request, so the dialog sends at
     * most one delete until the screen resumes again.
     */
    private Boolean deleteEnabled;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_card_manage);

        OnlyImageBack(this);
        setTitleName("银行卡管理");

        Bundle extras = getIntent().getExtras();
        // The success dialog appears only when the screen is created with page set to
        // "bindcard_success", not on later resumes.
        if (extras != null) {
            String page = extras.getString("page");

            if (page != null && !"".equals(page) && "bindcard_success".equals(page)) {
                DialogUtil.showThridDialog(this, "绑卡成功!", "", "确定");
            }
        }

    }

    @Override
    protected void onPause() {
        YouMeng.onPause(this, "银行卡管理");
        super.onPause();
    }

    @Override
    protected void onResume() {
        RequestData.getInstance();
        PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "银行卡管理");
        // The flag is reset and the list requested again on every resume, so the card view
        // reflects any unbinding done in the web flow.
        deleteEnabled = true;
        RequestData.getInstance();
        RequestData.getBankCardList(this,CardManageActivity.this);
        YouMeng.onResume(this,"银行卡管理");
        super.onResume();
    }

    /**
     * 已绑卡
     */
    private void showBoundCard() {
        quotaExplainText = (TextView) findViewById(R.id.tv_card_QuotaExplain);
        quotaExplainText.setOnClickListener(this);

        supportLayout = (RelativeLayout) findViewById(R.id.rl_card_support);
        cardNumberInput = (EditText) findViewById(R.id.et_card_number);
        cardLayout = (RelativeLayout) findViewById(R.id.rl_card);
        addCardButton = (Button) findViewById(R.id.add_card);
        unbindButton = (Button) findViewById(R.id.bt_unBundle_bankCard);
        // The card block is only switched on when getSFKJK is "Y". Otherwise the views are reset
        // to the unbound state below. The views are looked up again on each call because every
        // successful list response runs this method.
        quickPayLayout = (LinearLayout) findViewById(R.id.kuaijie);
        supportLayout.setVisibility(View.VISIBLE);
        quickPayLayout.setVisibility(View.GONE);
        addCardButton.setVisibility(View.VISIBLE);
        cardLayout.setVisibility(View.VISIBLE);
        quotaExplainText.setVisibility(View.VISIBLE);
        unbindButton.setVisibility(View.GONE);
        // A null card entry leaves the no-card layout set just above.
        if (bindCardInfo.getBody().getBankCardList() != null)
        {
            MyLog.e("JM","你走不走这个方法11111111111");
            // The constant is written first so that a null flag compares as false instead of
            // throwing.
            if ("Y".equals(bindCardInfo.getBody().getBankCardList().getSFKJK()))
            {
                MyLog.e("JM","你走不走这个方法222222222222");
                BindCardInfo.BodyEntity.BankCardListEntity bankCardListEntity = bindCardInfo.getBody().getBankCardList();

                supportLayout.setVisibility(View.GONE);
                quickPayLayout = (LinearLayout) findViewById(R.id.kuaijie);
                quickPayLayout.setVisibility(View.VISIBLE);
                addCardButton.setVisibility(View.GONE);
                cardLayout.setVisibility(View.GONE);

                quotaExplainText.setVisibility(View.GONE);

                // The bank's display name and logo come from FindBankAttribute, looked up by the
                // entry's bank code.
                String bankName = FindBankAttribute.getInstance().getBank(bankCardListEntity.getYHBM()).getName();
                int bankLogo = FindBankAttribute.getInstance().getBank(bankCardListEntity.getYHBM()).getLogo();

                bankNameText = (TextView) findViewById(R.id.bank_name);
                bankNameText.setText(bankName);

                bankIconImage = (ImageView) findViewById(R.id.iv_bank_icon);
                bankIconImage.setImageResource(bankLogo);

                String card = bankCardListEntity.getYHKH();

                cardEndText = (TextView) findViewById(R.id.card_endnum);
                // Only the last four characters are shown, e.g. a number ending in 5678 gives
                // "**** **** **** 5678"; a card string shorter than four characters makes
                // subSequence throw.
                cardEndText.setText("**** **** **** " + card.subSequence(card.length() - 4, card.length()));

                unbindButton.setVisibility(View.VISIBLE);
                unbindButton.setOnClickListener(this);

                TextView tv_limitSingle = (TextView)findViewById(R.id.tv_limits_value);
                TextView tv_limitDaily= (TextView)findViewById(R.id.tv_limitd_value);

                // The limits are also kept in the fields; null or empty values are shown as 无限制.
                dailyLimit = bankCardListEntity.getMRXE();
                singleLimit = bankCardListEntity.getDBXE();

                if (singleLimit==null||"".equals(singleLimit))
                {
                    tv_limitSingle.setText("无限制");
                }
                else
                {
                    tv_limitSingle.setText(singleLimit);
                }
                if (dailyLimit==null||"".equals(dailyLimit))
                {
                    tv_limitDaily.setText("无限制");
                }
                else
                {
                    tv_limitDaily.setText(dailyLimit);
                }
            }
        }
    }
    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        switch (method) {
            case BankCardList:
                if (obj != null && obj instanceof BindCardInfo) {
                    bindCardInfo = (BindCardInfo) obj;
                    // Result code 0 redraws the card block. Any other code only shows resultinfo
                    // when present and leaves the current views as they are.
                    if (bindCardInfo.getBody().getResultcode() == 0) {
                        if (cardlist != null)
                            cardlist.clear();
                        showBoundCard();
                    } else {
                        if (bindCardInfo.getBody().getResultinfo() != null) {
                            toastLong(bindCardInfo.getBody().getResultinfo());
                        }
                    }
                }

                break;
            case unBundlingBankCard:
                if (obj != null && obj instanceof OpenAccount) {
                    OpenAccount openAccountInfo = (OpenAccount) obj;

                    // On success the response goes to WebActivity with request code 15, and
                    // onActivityResult picks up the outcome.
                    if (openAccountInfo.getBody().getResultcode() == 0) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("from", 15);
                        intent.putExtra("title", "解绑银行卡");
                        intent.putExtra("unBindCardInfo", openAccountInfo);
                        startActivityForResult(intent, 15);
                    } else {
                        if (openAccountInfo.getBody().getResultinfo() != null) {
                            toastLong(openAccountInfo.getBody().getResultinfo());
                        }
                    }
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 15 with RESULT_OK and non-null data passes the data back to this screen's
        // caller and closes it; any other return leaves the screen open.
        switch (requestCode) {
            case 15:
                if (data != null && resultCode == RESULT_OK) {
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    /**
     * Failures of either request are ignored, so the screen keeps whatever it last showed.
     */
    @Override
    public void onError(RequestData.Action method, Object statusCode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_card:
                // The input is trimmed, so a number typed with surrounding spaces still counts as
                // non-empty. A toast is shown for an empty field, and the value is logged in both
                // cases.
                cardNumber = cardNumberInput.getText().toString().trim();
                if (cardNumber == null || cardNumber.length() == 0) {
                    toastShort("您输入的银行卡号为空,请重新输入");
                }
                MyLog.e("JM", "银行卡号card_Num：" + cardNumber);
                break;

            case R.id.tv_card_QuotaExplain:

                // Opens the shared web page activity with a title and url extra for the limit
                // explanation.
                Intent intent = new Intent(this, CompanyJianjieActivity.class);
                intent.putExtra("title", "限额说明");
                intent.putExtra("url", "https://www.lendingapp.example/m/p2p/mycenter/recharge-infos-new.html?hidden=1");
                startActivity(intent);
                break;
            case R.id.bt_unBundle_bankCard:
                // Sends the unbind request; its reply arrives in onSuccess as unBundlingBankCard.
                RequestData.getUnBundlingBankCard(CardManageActivity.this, CardManageActivity.this);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position is stored in a field because the dialog's confirm callback reads it later.
        myposition = position;
        WarmtipDialog(position);
    }

    public void WarmtipDialog(int position) {
        String message = "\n      是否删除该提现卡      ";
        final MyDialog2 mDialog = new MyDialog2(this, message, "取消", "确定");
        mDialog.setTitle(getString(R.string.tips));
        mDialog.show();
        mDialog.setCancelable(false);
        mDialog.setClicklistener(new MyDialog2.ClickListener() {
            @Override
            public void doConfirm() {
                // The delete request carries the card number at myposition and the user id. The
                // dialog is dismissed whether or not a request was sent.
                if (deleteEnabled) {
                    RequestData.getInstance();
                    RequestData.startDelCard(CardManageActivity.this,
                            cardlist.get(myposition).getYHKH(),
                            UserInfoService.getUserId(CardManageActivity.this),
                            CardManageActivity.this);
                    deleteEnabled = false;
                }
                mDialog.dismiss();
            }

            @Override
            public void doCancel() {
                mDialog.dismiss();
            }
        });
    }
}
