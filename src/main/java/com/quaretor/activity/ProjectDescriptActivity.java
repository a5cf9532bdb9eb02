/*
 * Shows the descriptive sections of one loan, read from a serialized loan object passed in the
 * launching intent, with each section rendered as HTML text. onCreate reads the intent extras
 * first, then calls initViews and bindLoanInfo, because initViews uses the "tag" extra to choose
 * the button label. The bottom button only closes this screen. The page name sent to YouMeng in
 * onPause and onResume is the same string, so both records refer to one page.
 */
package com.quaretor.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.LoanDetailInfo;
import com.quaretor.request.RequestData;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

/**
 * 项目描述
 */
public class ProjectDescriptActivity extends BaseFragmentActivity {

    private TextView description, fundsUse, repaymentSource, companyBackground, businessScope, businessState, mortgage, riskMeasures;
    private Button investButton;
    private LoanDetailInfo.BodyEntity.LoanEntity loanEntity;
    private String loanTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_projectinformation);
        setTitleName("项目描述");
        OnlyImageBack(this);
        // If the "Loan" extra is absent, loanEntity stays null and bindLoanInfo shows only the
        // placeholder description.
        loanEntity = (LoanDetailInfo.BodyEntity.LoanEntity) getIntent().
                getSerializableExtra("Loan");
        // This must be read before initViews, which is the only place it is used.
        loanTag = getIntent().getStringExtra("tag");
        initViews();
        bindLoanInfo();
    }

    @Override
    protected void onPause() {
        YouMeng.onPause(this, "ProjectDesciptActivity");
        super.onPause();
    }

    @Override
    protected void onResume() {
        RequestData.getInstance();
        PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "项目描述");
        YouMeng.onResume(this, "ProjectDesciptActivity");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        description = (TextView) findViewById(R.id.description);
        fundsUse = (TextView) findViewById(R.id.fundsUse);
        repaymentSource = (TextView) findViewById(R.id.repaymentSource);
        companyBackground = (TextView) findViewById(R.id.companyBackground);
        businessScope = (TextView) findViewById(R.id.businessScope);
        businessState = (TextView) findViewById(R.id.businessState);
        mortgage = (TextView) findViewById(R.id.pawn);
        riskMeasures = (TextView) findViewById(R.id.riskMeasures);

        investButton = (Button) findViewById(R.id.bt_invest_now);
        // Only the exact tag "debt_detail" changes the label; a missing or different tag keeps the
        // text from the layout.
        if (loanTag != null && "debt_detail".equals(loanTag)) {
            investButton.setText("立即认购");
        }
        investButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only returns to the previous screen; no request is made from here.
                finish();
            }
        });
    }

    private void bindLoanInfo() {
        // Both a missing loan and an empty description show the placeholder "暂无内容", so the
        // description view is never left blank for those cases.
        if (loanEntity == null || "".equals(loanEntity.getJKMS()))
            description.setText(Html.fromHtml("暂无内容"));
        else
            description.setText(Html.fromHtml(loanEntity.getJKMS()));
        if (loanEntity != null) {
            // Every getter below must return non-null when loanEntity is present, because trim()
            // is called on each one. Unlike the description, an empty value here shows a blank
            // section and no placeholder.
            fundsUse.setText(Html.fromHtml(loanEntity.getZJYT().trim()));
            repaymentSource.setText(Html.fromHtml(loanEntity.getHKLY().trim()));
            companyBackground.setText(Html.fromHtml(loanEntity.getQYBJ().trim()));
            businessScope.setText(Html.fromHtml(loanEntity.getJYFW().trim()));
            businessState.setText(Html.fromHtml(loanEntity.getJYZK().trim()));
            mortgage.setText(Html.fromHtml(loanEntity.getDYWJJ().trim()));
            riskMeasures.setText(Html.fromHtml(loanEntity.getFKCS().trim()));
        }
    }
}
