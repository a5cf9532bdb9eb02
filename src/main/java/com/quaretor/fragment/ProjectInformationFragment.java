package com.quaretor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.activity.ProjectDetailsActivity;
import com.quaretor.modal.EloanDetailInfo;

/**
 * 项目信息：新手体验标详情的第一个标签页，显示标的的项目描述。
 * The loan comes from the host ProjectDetailsActivity, which builds the tabs only after its
 * detail has arrived. The layout is shared with ProjectDescriptActivity; its title bar and invest
 * button are hidden here because the host has its own.
 */
public class ProjectInformationFragment extends Fragment {

    private TextView description, fundsUse, repaymentSource, companyBackground, businessScope, businessState, mortgage, riskMeasures;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_projectinformation, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        view.findViewById(R.id.title).setVisibility(View.GONE);
        view.findViewById(R.id.bt_invest_now).setVisibility(View.GONE);
        description = (TextView) view.findViewById(R.id.description);
        fundsUse = (TextView) view.findViewById(R.id.fundsUse);
        repaymentSource = (TextView) view.findViewById(R.id.repaymentSource);
        companyBackground = (TextView) view.findViewById(R.id.companyBackground);
        businessScope = (TextView) view.findViewById(R.id.businessScope);
        businessState = (TextView) view.findViewById(R.id.businessState);
        mortgage = (TextView) view.findViewById(R.id.pawn);
        riskMeasures = (TextView) view.findViewById(R.id.riskMeasures);

        EloanDetailInfo.BodyEntity.LoanEntity loanEntity =
                ((ProjectDetailsActivity) getActivity()).eloanDetailInfo.getBody().getLoan();
        bindLoanInfo(loanEntity);
    }

    /**
     * As in ProjectDescriptActivity: an empty or missing JKMS shows "暂无内容", and each other field
     * is trimmed and shown as HTML. A field the experience loan does not carry is left blank.
     */
    private void bindLoanInfo(EloanDetailInfo.BodyEntity.LoanEntity loanEntity) {
        if (loanEntity.getJKMS() == null || "".equals(loanEntity.getJKMS()))
            description.setText(Html.fromHtml("暂无内容"));
        else
            description.setText(Html.fromHtml(loanEntity.getJKMS()));
        showHtml(fundsUse, loanEntity.getZJYT());
        showHtml(repaymentSource, loanEntity.getHKLY());
        showHtml(companyBackground, loanEntity.getQYBJ());
        showHtml(businessScope, loanEntity.getJYFW());
        showHtml(businessState, loanEntity.getJYZK());
        showHtml(mortgage, loanEntity.getDYWJJ());
        showHtml(riskMeasures, loanEntity.getFKCS());
    }

    private void showHtml(TextView textView, String html) {
        if (html != null) {
            textView.setText(Html.fromHtml(html.trim()));
        }
    }
}
