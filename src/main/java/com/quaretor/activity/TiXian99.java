/*
 * Shows a prefilled bank card screen: the bank name looked up by id, the card number (grouped by a
 * formatter and then locked), a masked owner line and the user's cash. Tapping next sends
 * startBgBindCard with the user id, card and bank id under a progress dialog. TiXianActivity opens
 * only when the reply has resultcode 0 and a third-party status of "SUCCESS". A second tap target
 * opens the phone dialer.
 */
package com.quaretor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.FasterCardInfo;
import com.quaretor.modal.StartBgBindCardInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.FindBankAttribute;
import com.quaretor.util.YouMeng;

public class TiXian99 extends BaseFragmentActivity implements View.OnClickListener, RequestListener {
    private TextView chooseBankText;
    private TextView topupMoneyText;
    private TextView ownerText;
    private TextView connectServiceText;
    private Button nextButton;
    /**
     * Must arrive non-null with a body in the "fasterCardInfo" extra, because initViews reads its
     * body without checks.
     */
    private FasterCardInfo fasterCardInfo;
    private String cardNo;
    private EditText cardNumInput;
    private String card = "";
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_top99);
        setTitleName(getString(R.string.mine_tixian));
        OnlyImageBack(this);
        fasterCardInfo = (FasterCardInfo) getIntent().getSerializableExtra("fasterCardInfo");
        initViews();
        showCash();
    }

    private void initViews() {
        chooseBankText = (TextView) findViewById(R.id.tv_choose_bank);
        topupMoneyText = (TextView) findViewById(R.id.tv_topup_money);
        ownerText = (TextView) findViewById(R.id.et_owner);
        connectServiceText = (TextView) findViewById(R.id.connect_service);
        cardNumInput = (EditText) findViewById(R.id.et_card_num);
        nextButton = (Button) findViewById(R.id.bt_next);
        nextButton.setOnClickListener(this);
        connectServiceText.setOnClickListener(this);
        // The watcher is attached before setText(card), so the programmatic card text is grouped
        // into fours as well, provided it is longer than 3 characters.
        addCardNumberFormatter(cardNumInput);
        chooseBankText.setText(FindBankAttribute.getInstance().getBank(fasterCardInfo.getBody().getBankId()).getName());
        card = fasterCardInfo.getBody().getCard();
        cardNumInput.setText(card);
        // Disabled after filling, so the only text the formatter ever sees is the card value set
        // here.
        cardNumInput.setEnabled(false);
        if (fasterCardInfo.getBody().getCardNo() != null) {
            cardNo = fasterCardInfo.getBody().getCardNo();
        } else {
            // The placeholder is long enough for both substrings below; without it, a cardNo
            // shorter than 4 characters would make substring throw.
            cardNo = "****** *******";
        }
        // For example, cardNo "1234567890123456" shows "Name(123*** **** ****3456)"; the
        // placeholder yields "(****** **** ********)".
        ownerText.setText(fasterCardInfo.getBody().getRealName() + "(" + cardNo.substring(0, 3) + "*** **** ****" + cardNo.substring(cardNo.length() - 4) + ")");
    }

    /***
     * 显示可用现金
     */
    private void showCash() {
        // Shows the cash value of userInfo as plain String.valueOf text, with no unit or rounding.
        topupMoneyText.setText(String.valueOf(userInfo.getCash()));
    }

    @Override
    protected void onPause() {
        YouMeng.onPause(this, "TiXian99");
        super.onPause();
    }

    @Override
    protected void onResume() {
        YouMeng.onResume(this, "TiXian99");
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_next:
                // Sends nothing and shows no dialog when the body is null. When a request goes
                // out, the dialog is shown right after it is issued.
                if (fasterCardInfo.getBody() != null) {
                    RequestData.getInstance();
                    RequestData.startBgBindCard(this,
                            UserInfoService.getUserId(this),
                            fasterCardInfo.getBody().getCard(),
                            fasterCardInfo.getBody().getBankId(),
                            this);
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage(getString(R.string.loading));
                    }
                    progressDialog.show();
                }
                break;
            case R.id.connect_service:
                Intent mIntent2 = new Intent();
                // The DIAL action only opens the dialer with the number filled in; it does not
                // place the call.
                mIntent2.setAction("android.intent.action.DIAL");
                try {
                    mIntent2.setData(Uri.parse("tel:" + "40000-00000"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(mIntent2);
                break;
        }
    }

    /***
     * 添加银行卡格式化
     */
    protected void addCardNumberFormatter(EditText mEditText) {
        mEditText.addTextChangedListener(new TextWatcher() {


            // These fields persist across edits and carry state from beforeTextChanged through
            // onTextChanged to afterTextChanged within one change.
            int previousLength = 0;
            int currentLength = 0;
            boolean formatPending = false;
            private char[] charBuffer;
            int cursorPosition = 0;
            private StringBuffer digits = new StringBuffer();
            int spaceCount = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the old length and space count, then empties digits so it will hold only
                // the new text.
                previousLength = s.length();
                if (digits.length() > 0)
                    digits.delete(0, digits.length());

                spaceCount = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        spaceCount++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentLength = s.length();
                digits.append(s.toString());
                // Formatting is requested only if the length changed, the text exceeds 3
                // characters and no format is already pending. The nested setText from
                // afterTextChanged lands in the else branch, which clears the flag and stops
                // recursion.
                if (currentLength != previousLength && currentLength > 3 && formatPending == false) {
                    formatPending = true;
                } else {
                    formatPending = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Regroup the digits with a space after every four
                if (formatPending) {

                    // The cursor is read before the buffer is rebuilt, so it reflects where the
                    // user was typing.
                    cursorPosition = mEditText.getSelectionEnd();
                    int index = 0;
                    // The index advances only when nothing is deleted, so runs of adjacent spaces
                    // are all removed.
                    while (index < digits.length()) {
                        if (digits.charAt(index) == ' ') {
                            digits.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }
                    int konggeNumberC = 0;
                    // The buffer grows as spaces go in, so positions 4, 9, 14 and 19 each fall
                    // after a group of four digits. For example, "1234567890123456" becomes "1234
                    // 5678 9012 3456" with 3 spaces.
                    for (int i = 0; i < digits.length(); i++) {
                        if (i == 4 || i == 9 || i == 14 || i == 19) {
                            digits.insert(i, ' ');
                            konggeNumberC++;
                        }
                    }
                    // The cursor moves right by the number of spaces added compared with before,
                    // but is never moved left when spaces are removed.
                    if (konggeNumberC > spaceCount) {
                        cursorPosition += (konggeNumberC - spaceCount);
                    }
                    charBuffer = new char[digits.length()];
                    digits.getChars(0, digits.length(), charBuffer, 0);
                    String str = digits.toString();
                    // Clamps the cursor into the range 0 to the new length, so setSelection gets a
                    // valid offset.
                    if (cursorPosition > str.length()) {
                        cursorPosition = str.length();
                    } else if (cursorPosition < 0) {

                        cursorPosition = 0;
                    }

                    mEditText.setText(str);
                    Editable etable = mEditText.getText();
                    Selection.setSelection(etable, cursorPosition);
                    formatPending = false;
                }
            }
        });
    }

    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        switch (method) {
            case startBgBindCard:
                if (obj != null && obj instanceof StartBgBindCardInfo) {
                    // The dialog is dismissed before the payload is inspected, for every reply of
                    // the expected type.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    StartBgBindCardInfo startBgBindCardInfo = (StartBgBindCardInfo) obj;
                    // Both checks must pass: resultcode 0, then a case-insensitive "SUCCESS"
                    // status. Otherwise the third-party desc or the resultinfo is toasted.
                    if (startBgBindCardInfo.getBody().getResultcode() == 0) {
                        if ("SUCCESS".equalsIgnoreCase(startBgBindCardInfo.getBody().getPayReqToThird().getStatus())) {
                            Intent intent = new Intent(this, TiXianActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            toastLong(startBgBindCardInfo.getBody().getPayReqToThird().getDesc());
                        }
                    } else {
                        if (startBgBindCardInfo.getBody().getResultinfo() != null) {
                            toastLong(startBgBindCardInfo.getBody().getResultinfo());
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onError(RequestData.Action method, Object statusCode) {
        // Errors only close the dialog, with no message shown to the user.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
