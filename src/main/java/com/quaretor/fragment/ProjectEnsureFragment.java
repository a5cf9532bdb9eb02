/*
 * Shows a loan's risk-control page: repayment source, risk control text, risk result, six detail
 * rows and a grid of related-material images that open in a swipeable full-screen dialog. The loan
 * travels in through the fragment arguments and is read back in onCreateView. onActivityCreated
 * binds the views, shows the loading bar and requests the related material by the loan's RZSQ_ID
 * with this fragment as listener. onSuccess stores the image list in loanImages and only then
 * calls bindData, so the grid, the click handlers and the text fields stay empty until the request
 * succeeds. Both adapters and the dialog read the shared loanImages list.
 */
package com.quaretor.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quaretor.R;
import com.quaretor.modal.LoanDetailInfo;
import com.quaretor.modal.RelatedMaterialInfo;
import com.quaretor.request.MyImageLoader;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.YouMeng;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 风控措施
 */
public class ProjectEnsureFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, RequestListener {

    private TextView repaymentSource;
    private TextView repaymentSourceHeader;
    private TextView riskControlValue;
    private TextView riskControlHeader;
    private ImageView ensureImage;
    private LinearLayout honourGuaranteeLayout;
    private GridView gridView;
    /**
     * Filled only in onSuccess; the grid adapter, the pager adapter, the page indicators and the
     * page-change listener all index into this one list.
     */
    private List<RelatedMaterialInfo.BodyEntity.LoanImageEntity> loanImages;
    private ProgressBar loadingBar;
    private TextView riskResultContent;

    /**
     * The loan is stored as a Serializable under "loan", the key onCreateView reads back, so the
     * arguments come back with the fragment when it is recreated.
     */
    public static ProjectEnsureFragment getInstance(LoanDetailInfo.BodyEntity.LoanEntity loan) {
        ProjectEnsureFragment fragment = new ProjectEnsureFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("loan", loan);
        fragment.setArguments(bundle);
        return fragment;
    }

    private LoanDetailInfo.BodyEntity.LoanEntity loanEntity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's own root layout params are not applied
        // against the container.
        View view = View.inflate(getActivity(), R.layout.fragment_project_ensure, null);

        Bundle bundle = getArguments();
        loanEntity = (LoanDetailInfo.BodyEntity.LoanEntity) bundle.getSerializable("loan");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run before loadingBar is touched on the next line, because the view
        // fields are only assigned there.
        initViews(getView());
        loadingBar.setVisibility(View.VISIBLE);
        RequestData.getInstance().getRelatedMaterial(getActivity(), loanEntity.getRZSQ_ID(), this);
    }

    private void initViews(View view) {
        honourGuaranteeLayout = (LinearLayout) view.findViewById(R.id.honour_guarantee);
        honourGuaranteeLayout.setVisibility(View.GONE);
        gridView = (GridView) view.findViewById(R.id.noScrollGrid);

        ensureImage = (ImageView) view.findViewById(R.id.iv_ensure);
        //还款来源
        repaymentSource = (TextView) view.findViewById(R.id.payment);
        repaymentSourceHeader = (TextView) view.findViewById(R.id.payment_tv);

        // Sets the section header from a title, a quoted passage and its cited source; the header
        // for the risk control section below gets the same treatment.
        CommonUtil.setTextImage(getActivity(), repaymentSourceHeader, "还款来源", "“项目基本信息，应当包含项目名称和简介、借款金额、借款期限、借款用途、还款方式、年化利率、起息日、" + "还款来源、还款保障措施”","出自《网络借贷信息中介机构业务活动信息披露指引》第九条（二）");
        //风险控制
        riskControlValue = (TextView) view.findViewById(R.id.risk_control);
        riskControlHeader = (TextView) view.findViewById(R.id.risk_control_tv);

        CommonUtil.setTextImage(getActivity(), riskControlHeader, "风险控制", "“网络借贷信息中介机构应当在其官方网站上向出借人充分披露借款人基本信息、融资项目基本信息、风险评估及可能产生的风险结果”","出自《网络借贷信息中介机构业务活动管理暂行办法》第五章信息披露 第三十条");

        loadingBar = (ProgressBar) view.findViewById(R.id.loading);
        riskResultContent = (TextView) view.findViewById(R.id.tv_risk_result_content);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The grid position is passed straight through, so the dialog opens on the image that was
        // tapped.
        showPhotoDialog(position);

    }

    @Override
    public void onClick(View view) {
        // The single ensure image always opens the dialog on the first image.
        showPhotoDialog(0);
    }

    private void showPhotoDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialog_custom);
        final AlertDialog callDialog = builder.create();
        // setContentView is called after show() because the AlertDialog installs its own layout
        // when first shown, which would replace a custom view set any earlier.
        callDialog.show();
        View view = View.inflate(getActivity(), R.layout.show_pic_dialog, null);
        callDialog.getWindow().setContentView(view);
        callDialog.setCancelable(true);

        ImageView dismiss_pic = (ImageView) view.findViewById(R.id.dismiss_pic);
        ViewPager vp_show = (ViewPager) view.findViewById(R.id.vp_show);
        final LinearLayout linearlayout = (LinearLayout) view.findViewById(R.id.linearlayout);
        dismiss_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.cancel();
            }
        });
        vp_show.setAdapter(new MyVpAdapter());
        vp_show.setCurrentItem(position);
        // The indicator row is rebuilt from scratch on every open, with the dot for the starting
        // page enabled.
        addPageIndicators(linearlayout, position);

        vp_show.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0, size = linearlayout.getChildCount(); i < size; i++) {
                    // The pager count equals loanImages.size(), so the modulo leaves the page
                    // index unchanged: with 3 images, page 2 gives 2 % 3 = 2 and only the third
                    // dot is enabled.
                    if (i == position % loanImages.size()) {
                        linearlayout.getChildAt(i).setEnabled(true);
                    } else {
                        linearlayout.getChildAt(i).setEnabled(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Adds one 10 x 10 pixel dot per image, 10 pixels apart, and the enabled flag picks the
     * selected look from point_selector. With 4 images opened at position 1, the second dot is
     * enabled and the other three are disabled.
     */
    private void addPageIndicators(LinearLayout linearLayout, int position) {
        linearLayout.removeAllViews();
        for (int i = 0; i < loanImages.size(); i++) {
            View view = new View(getActivity());
            view.setBackgroundResource(R.drawable.point_selector);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
            params.rightMargin = 10;
            view.setLayoutParams(params);
            if (i == position) {
                view.setEnabled(true);
            } else {
                view.setEnabled(false);
            }
            linearLayout.addView(view);
        }
    }

    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        switch (method) {
            case RelatedMaterial:
                // getView() is checked because the response can arrive after the fragment's view
                // is gone, and bindData needs that view to find the detail rows.
                if (obj != null && obj instanceof RelatedMaterialInfo && getView() != null) {
                    loadingBar.setVisibility(View.GONE);
                    RelatedMaterialInfo relatedMaterialInfo = (RelatedMaterialInfo) obj;
                    loanImages = relatedMaterialInfo.getBody().getLoanImage();
                    bindData(getView());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Wires the image click handlers only now that loanImages is set, then fills the text fields
     * from the loan. Each of the six detail values falls back to a fixed default when it is null
     * or empty; for example, a null overdue number is shown as "逾期次数为0".
     */
    private void bindData(View view) {
        //相关材料图片
        ensureImage.setOnClickListener(this);
        gridView.setAdapter(new MyAdapter());
        gridView.setOnItemClickListener(this);
        //还款来源
        repaymentSource.setText(loanEntity.getHKLY());
        riskControlValue.setText(loanEntity.getFKCS());
        riskResultContent.setText(loanEntity.getRiskResults());

        //详情
        String useFunds = loanEntity.getUseFunds();
        String financialSituation = loanEntity.getFinancialSituation();
        String repaymentAbility = loanEntity.getRepaymentAbility();
        String overdueNumber = loanEntity.getOverdueNumber();
        String representation = loanEntity.getRepresentation();
        String punishPenalty = loanEntity.getPunishPenalty();

        if (useFunds == null || "".equals(useFunds)) {
            useFunds = "正常";
        }
        setDetailItem(view, R.id.fund_application, "借款资金运用情况", useFunds);

        if (financialSituation == null || "".equals(financialSituation)) {
            financialSituation = "暂无变化";
        }
        setDetailItem(view, R.id.business_financial_status, "借款人经营状况及财务状况", financialSituation);

        if (repaymentAbility == null || "".equals(repaymentAbility)) {
            repaymentAbility = "暂无变化";
        }
        setDetailItem(view, R.id.repayment_ability_change, "借款人还款能力变化情况", repaymentAbility);

        if (overdueNumber == null || "".equals(overdueNumber)) {
            overdueNumber = "逾期次数为0";
        }
        setDetailItem(view, R.id.overdue_situation, "借款人逾期情况", overdueNumber);

        if (representation == null || "".equals(representation)) {
            representation = "暂无";
        }
        setDetailItem(view, R.id.representation_status, "借款人涉述情况", representation);

        if (punishPenalty == null || "".equals(punishPenalty)) {
            punishPenalty = "暂无";
        }
        setDetailItem(view, R.id.administrative_punishment, "借款人受行政处罚情况", punishPenalty);

    }

    /**
     * Each detail row is a container found by its own id, and the title and content views are
     * looked up inside that container. This is why all six rows can reuse the same child ids.
     */
    private void setDetailItem(View view, int id, String title, String content) {
        LinearLayout itemLayout = (LinearLayout) view.findViewById(id);
        TextView detail_title = (TextView) itemLayout.findViewById(R.id.detail_title);
        TextView detail_content = (TextView) itemLayout.findViewById(R.id.detail_content);

        detail_title.setText(title);
        detail_content.setText(content);

    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports zero items while loanImages is still null, so the grid can exist before any
            // data arrives.
            return loanImages == null ? 0 : loanImages.size();
        }

        @Override
        public Object getItem(int position) {
            return loanImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new item view is inflated on every call and convertView is never reused.
            View itemView = View.inflate(getActivity(), R.layout.ensure_gv_item, null);
            ImageView gv_item_iv = (ImageView) itemView.findViewById(R.id.gv_item_iv);

            String url = CommonUtil.getPicUrl(loanImages.get(position).getFileName());
            MyImageLoader.getInstance(getActivity().getApplicationContext()).display(gv_item_iv, R.color.EFEFEF, R.color.EFEFEF,
                    url, (int) getResources().getDimension(R.dimen.DIMEN_88dp), (int) getResources().getDimension(R.dimen.DIMEN_107dp), false);
            return itemView;
        }
    }

    class MyVpAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Shares the same list as the grid, so pager pages and grid positions line up one to
            // one.
            return loanImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a PhotoView built in code; it is added to the container and returned as
            // the page key, which isViewFromObject checks by identity and destroyItem removes
            // again.
            PhotoView iv = new PhotoView(getActivity());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String url = CommonUtil.getPicUrl(loanImages.get(position).getFileName());
            MyImageLoader.getInstance(getActivity().getApplicationContext()).display(iv, R.color.EFEFEF, R.color.EFEFEF,
                    url, (int) getResources().getDimension(R.dimen.DIMEN_88dp), (int) getResources().getDimension(R.dimen.DIMEN_107dp), false);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Errors hide the loading bar and show a short message; the detail fields stay unfilled.
     */
    @Override
    public void onError(RequestData.Action method, Object obj) {
        // Skips the UI update when the view no longer exists, since loadingBar belongs to that
        // view.
        if (getView() == null) {
            return;
        }
        loadingBar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported with the same name so YouMeng can pair the onResume call
        // with the matching onPause call.
        YouMeng.onPageStart("风控措施");
    }
    @Override
    public void onPause() {
        super.onPause();
        YouMeng.onPageEnd("风控措施");
    }
}
