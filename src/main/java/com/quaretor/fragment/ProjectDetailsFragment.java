/*
 * Shows the details of one loan project. The loan entity comes in through the fragment arguments.
 * Once the activity exists, the views are looked up and a borrower-details request is sent with
 * this fragment as its listener. On success, the borrower section of the response is stored, and
 * bindLoanData fills the header, the regulatory-notice labels, either the personal or the company
 * borrower block, the detail rows and the rating stars, then hands off to applyLoanDetailLayout.
 * bindLoanData reads both loan and borrowerInfo, so it runs only after borrowerInfo is set.
 * Page-start and page-end calls are paired in onResume and onPause under one page name.
 */
package com.quaretor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.BorrowDetailsInfo;
import com.quaretor.modal.LoanDetailInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.YouMeng;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ProjectDetailsFragment extends BaseFragment implements RequestListener {
    private TextView interestRate;//利率
    private ImageView rateHikeIcon;//加息图标

    private TextView loanLife;//项目期限
    private TextView loanRepaymentMode;//还款方式
    private TextView investAmount;//起投金额
    private LinearLayout moneyLayout;
    private TextView newbieNotice;


    private TextView loanTotal;//总额
    private TextView loanTotalText;//总额文字
    private ImageView loanTotalMark;//标示符
    private TextView residualAmountText;//剩余可投金额

    private TextView projectDescriptionText;//项目描述
    private TextView projectDescriptionLabel;//项目描述标签
    private TextView proceedsUse;//资金用途文字
    private TextView proceedsUseLabel;//资金用途标签


    private TextView borrowerInfoLabel;


    /**
     * Parsed from getHKZQDW in bindLoanData, before any detail row is built, because setDetailItem
     * reads it to choose the repayment-mode tooltip. Values 1, 2, 3 and 4 give the suffixes 天, 周,
     * 个月 and 年.
     */
    private int periodUnit;//项目期限单位

    //借款企业
    private TextView borrowEnterpriseName;//借款企业名称
    private TextView foundingTime;//成立时间
    private TextView industry;//所属行业
    private TextView operationState;//经营状况
    private TextView projectLocation;//项目地区
    private TextView registerCapital;//注册资本
    private TextView staffNum;//员工人数
    private TextView annualEarnings;//企业年收入或家庭净资产
    //借款人
    private TextView borrowerName;//借款人
    private TextView highestEducation;//最高学历
    private TextView borrowerAge;//年龄
    private TextView houseProperty;//房产
    private TextView housingLoan;//房贷
    private TextView borrowerSex;//性别
    private TextView maritalStatus;//婚姻状况
    private TextView workingCity;//工作城市
    private TextView carProduction;//车产
    private TextView carLoan;//车贷
    //项目概要
    private LinearLayout starLevelContainer;

    /**
     * Read back from the arguments in onCreateView, so it is available before onActivityCreated
     * sends the request.
     */
    private LoanDetailInfo.BodyEntity.LoanEntity loan;
    private ProgressBar loadingBar;
    private LinearLayout companyInfoLayout, personalInfoLayout;
    /**
     * Assigned only in onSuccess; bindLoanData relies on it being set there first.
     */
    private BorrowDetailsInfo.BodyEntity.XxplEntity borrowerInfo;

    /**
     * Stores the loan under the key "loan", which onCreateView reads back. Arguments survive
     * fragment re-creation, so the entity must be Serializable.
     */
    public static ProjectDetailsFragment getInstance(LoanDetailInfo.BodyEntity.LoanEntity loan) {
        ProjectDetailsFragment fenlei = new ProjectDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("loan", loan);
        fenlei.setArguments(bundle);
        return fenlei;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container is not used; the returned view is what
        // getView() yields later.
        View view = View.inflate(getActivity(), R.layout.fragment_project_details, null);
        loan = (LoanDetailInfo.BodyEntity.LoanEntity) getArguments().getSerializable("loan");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindViews must run before the response arrives, because onSuccess and bindLoanData use
        // the cached fields.
        View view = getView();
        bindViews(view);
        // The loading bar stays visible until onSuccess hides it. The request is keyed by the
        // loan's getJKZH_ID and getRZSQ_ID, and its result comes back to onSuccess or onError.
        loadingBar.setVisibility(View.VISIBLE);
        RequestData.getInstance();
        RequestData.getBorrowerDetails(getActivity(), loan.getJKZH_ID(), loan.getRZSQ_ID(), this);
    }

    /**
     * Caches every child view in fields once per created view, so later binding code needs no
     * lookups except for rows handled by setDetailItem.
     */
    private void bindViews(View view) {
        interestRate = (TextView) view.findViewById(R.id.interestRate);
        rateHikeIcon = (ImageView) view.findViewById(R.id.iv_rete_hike);

        loanLife = (TextView) view.findViewById(R.id.loan_life);
        loanRepaymentMode = (TextView) view.findViewById(R.id.loan_hkfs);
        investAmount = (TextView) view.findViewById(R.id.invest_amount);

        moneyLayout = (LinearLayout) view.findViewById(R.id.ll_money);

        newbieNotice = (TextView) view.findViewById(R.id.tv_noob);

        loanTotal = (TextView) view.findViewById(R.id.loan_total);
        loanTotalText = (TextView) view.findViewById(R.id.loan_total_tv);
        loanTotalMark = (ImageView) view.findViewById(R.id.loan_total_mark);
        residualAmountText = (TextView) view.findViewById(R.id.residual_amount);
        //<!--项目概要-->
        projectDescriptionText = (TextView) view.findViewById(R.id.pro_description);
        projectDescriptionLabel = (TextView) view.findViewById(R.id.pro_description_tv);
        proceedsUse = (TextView) view.findViewById(R.id.proceeds_use);
        proceedsUseLabel = (TextView) view.findViewById(R.id.proceeds_use_tv);

        borrowerInfoLabel = (TextView) view.findViewById(R.id.borrower_tv);

        borrowEnterpriseName = (TextView) view.findViewById(R.id.borrow_venture);
        foundingTime = (TextView) view.findViewById(R.id.founding_time);
        industry = (TextView) view.findViewById(R.id.industry);
        operationState = (TextView) view.findViewById(R.id.operation_state);
        projectLocation = (TextView) view.findViewById(R.id.pro_location);
        registerCapital = (TextView) view.findViewById(R.id.register_capital);
        staffNum = (TextView) view.findViewById(R.id.staff_num);
        annualEarnings = (TextView) view.findViewById(R.id.annual_earnings);
        borrowerName = (TextView) view.findViewById(R.id.borrower);
        highestEducation = (TextView) view.findViewById(R.id.highest_education);
        borrowerAge = (TextView) view.findViewById(R.id.borrower_age);
        houseProperty = (TextView) view.findViewById(R.id.house_property);
        housingLoan = (TextView) view.findViewById(R.id.housing_loan);
        borrowerSex = (TextView) view.findViewById(R.id.borrower_sex);
        maritalStatus = (TextView) view.findViewById(R.id.marital_status);
        workingCity = (TextView) view.findViewById(R.id.working_city);
        carProduction = (TextView) view.findViewById(R.id.car_production);
        carLoan = (TextView) view.findViewById(R.id.car_loan);
        starLevelContainer = (LinearLayout) view.findViewById(R.id.linear_star_level);

        loadingBar = (ProgressBar) view.findViewById(R.id.loading);

        companyInfoLayout = (LinearLayout) view.findViewById(R.id.company_info);
        personalInfoLayout = (LinearLayout) view.findViewById(R.id.personal_info);
    }

    /**
     * Each detail row is a RelativeLayout holding detail_left and detail_right. The right side
     * always gets the value. The left side gets either the plain label or, for two rows, a label
     * carrying an explanatory text through CommonUtil.setTextImage.
     */
    private void setDetailItem(View view, int layoutId, String label, String value) {
        RelativeLayout itemLayout = (RelativeLayout) view.findViewById(layoutId);

        TextView detail_left = (TextView) itemLayout.findViewById(R.id.detail_left);
        TextView detail_right = (TextView) itemLayout.findViewById(R.id.detail_right);

        ImageView view1 = (ImageView) itemLayout.findViewById(R.id.detail_icon);

        // For the repayment row the tooltip depends first on HKFS and then on periodUnit. With
        // period units 2 or 4 and HKFS other than 3, no branch runs, so the left text is not set
        // here.
        if (layoutId == R.id.repayment_mode) {
            if (3 == Integer.parseInt(loan.getHKFS())) {
                CommonUtil.setTextImage(getActivity(), detail_left, label,
                        "<font color='#fbb51a'>等额本息</font>：指的是将借款本金和利息总额相加，然后平均分摊到还款期限的每个月中。作为还款人，每个月还给出借人固定金额，但每月还款额中的本金比重逐月递增、利息比重逐月递减。相应出借人每月回款额中本金的比重逐月递增，利息比重是逐月递减。<br><br>注：实际收益以系统计算为准", "");
            } else if (periodUnit == 1) {
                // Example of the day formula: 10000 × 8% × 30 / 365 ≈ 65.75.
                CommonUtil.setTextImage(getActivity(), detail_left, label,
                        "出借预期利息（天标） = 出借金额 * 约定年化利率 * 项目期限（天）/ 365<br><br>注：实际收益以系统计算为准", "");
            } else if (periodUnit == 3) {
                // Example of the month formula: 10000 × 8% × 3 / 12 = 200.
                CommonUtil.setTextImage(getActivity(), detail_left, label,
                        "出借预期利息（月标） = 出借金额 * 约定年化利率 * 项目期限（月）/ 12<br><br>注：实际收益以系统计算为准", "");
            }
        } else if (R.id.collect_period == layoutId) {
            CommonUtil.setTextImage(getActivity(), detail_left, label, "“网络借贷信息中介机构应当为单一融资项目设置募集期，最长不超过20个工作日。”", "");
        } else {
            detail_left.setText(label);
        }
        detail_right.setText(value);

    }

    /**
     * Fills every section from loan and borrowerInfo, then calls applyLoanDetailLayout last. It
     * needs bindViews to have run and borrowerInfo to be set.
     */
    private void bindLoanData(View view) {
        String txy = loan.getTXY();
        // A non-empty TXY means a rate hike: the text becomes TXZ and TXY joined by "+", and the
        // hike icon is shown. Otherwise only NHLL is shown and the icon is hidden.
        if (txy != null && !"".equals(txy)) {
            interestRate.setText(CommonUtil.subZeroAndDot(loan.getTXZ()) + "+" + CommonUtil.subZeroAndDot(loan.getTXY()));
            rateHikeIcon.setVisibility(View.VISIBLE);
        } else {
            interestRate.setText(CommonUtil.subZeroAndDot(loan.getNHLL()));
            rateHikeIcon.setVisibility(View.GONE);
        }
        String date = "";
        // HKZQDW must be numeric for parseInt. A unit outside 1 to 4 leaves the suffix empty.
        // Example: HKZQSL "30" with unit 1 gives "项目期限30天".
        periodUnit = Integer.parseInt(loan.getHKZQDW());
        if (periodUnit == 1) {
            date = "天";
        } else if (periodUnit == 2) {
            date = "周";
        } else if (periodUnit == 3) {
            date = "个月";
        } else if (periodUnit == 4) {
            date = "年";
        }
        loanLife.setText("项目期限" + loan.getHKZQSL() + date);

        investAmount.setText("起投金额" + CommonUtil.DFTwoPont(loan.getQTJE()) + "元");

        loanTotal.setText(loan.getZE());

        // Tapping the mark opens a left-aligned compliance dialog quoting the borrowing-balance
        // caps.
        loanTotalMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.complianceDialog(getActivity(),
                        "\u201c" + "同一自然人在同一网络借贷信息中介机构平台的借款余额上限不超过人民币20万元；同一法人或其他组织在同一网络借贷信息中介机构平台的借款余额上限不超过人民币100万元" + "\u201d",
                        "出自《网络借贷信息中介机构业务活动管理暂行办法》第十七条",
                        "我知道了", Gravity.LEFT);
            }
        });
        // The remaining amount is ZE minus MQYTBJE, both parsed as doubles. Example: ZE "100000"
        // and MQYTBJE "35000" pass 65000 to DFTwoPont.
        residualAmountText.setText("" + CommonUtil.DFTwoPont(Double.parseDouble(loan.getZE())-Double.parseDouble(loan.getMQYTBJE())));

        projectDescriptionText.setText(loan.getJKMS());
        CommonUtil.setTextImage(getActivity(), projectDescriptionLabel, "项目描述", "“项目基本信息，应当包含项目名称和简介、借款金额、借款期限、借款用途、还款方式、年化利率、起息日、还款来源、还款保障措施”", "出自《网络借贷信息中介机构业务活动信息披露指引》第九条（二）");

        proceedsUse.setText(loan.getZJYT());
        CommonUtil.setTextImage(getActivity(), proceedsUseLabel, "资金用途", "“充分披露融资项目信息，信息内容公开透明，符合政策标准”", "");

        CommonUtil.setTextImage(getActivity(), borrowerInfoLabel, "借款方信息", "“借款人基本信息，应当包含借款人主体性质（自然人、法人或其他组织）、借款人所属行业、借款人收入及负债情况、截至借款前6个月内借款人征信报告中的逾期情况、借款人在其他网络借贷平台借款情况”", "出自《网络借贷信息中介机构业务活动信息披露指引》第九条（一）");

        // KHLX "1" shows the personal block and hides the company block; "2" does the reverse. For
        // any other value neither branch runs, and both blocks keep their layout visibility.
        String khlx = borrowerInfo.getKHLX();
        if (khlx.equals("1")) {
            companyInfoLayout.setVisibility(View.GONE);
            personalInfoLayout.setVisibility(View.VISIBLE);
            borrowerName.setText("借款人：" + borrowerInfo.getKHMC());
            String xl = borrowerInfo.getXL();
            String education = "";
            // XL codes 0 to 2 map to education levels; any other code leaves the text after the
            // label empty.
            if (xl.equals("0")) {
                education = "大专及以下";
            } else if (xl.equals("1")) {
                education = "本科";
            } else if (xl.equals("2")) {
                education = "硕士及以上";
            }
            highestEducation.setText("最高学历：" + education);
            String birth = borrowerInfo.getCSRQ();
            // Age is the current year minus the first four characters of CSRQ. Month and day are
            // ignored, so someone whose birthday has not yet come this year shows one year too
            // many.
            int birthYear = Integer.parseInt(birth.substring(0, 4));
            int nowYear = Calendar.getInstance().get(Calendar.YEAR);
            borrowerAge.setText("年龄：" + (nowYear - birthYear));
            String ywfc = borrowerInfo.getYWFC();
            // Y/N flags map to fixed phrases. Any other value leaves that TextView unchanged, and
            // the same applies to the other flag checks below.
            if (ywfc.equals("Y")) {
                houseProperty.setText("有无房产：有房");
            } else if (ywfc.equals("N")) {
                houseProperty.setText("有无房产：无");
            }
            String ywfd = borrowerInfo.getYWFD();
            if (ywfd.equals("Y")) {
                housingLoan.setText("有无房贷：有房贷");
            } else if (ywfd.equals("N")) {
                housingLoan.setText("有无房贷：无房贷");
            }
            String xb = borrowerInfo.getXB();
            if (xb.equals("0")) {
                borrowerSex.setText("性别：男");
            } else if (xb.equals("1")) {
                borrowerSex.setText("性别：女");
            }
            String hyzk = borrowerInfo.getHYZK();
            if (hyzk.equals("0")) {
                maritalStatus.setText("婚姻状况：已婚");
            } else if (hyzk.equals("1")) {
                maritalStatus.setText("婚姻状况：未婚");
            } else if (hyzk.equals("2")) {
                maritalStatus.setText("婚姻状况：离异");
            }
            workingCity.setText("工作城市：" + borrowerInfo.getGZCS());
            String ywcc = borrowerInfo.getYWCC();
            if (ywcc.equals("Y")) {
                carProduction.setText("有无车产：有车");
            } else if (ywcc.equals("N")) {
                carProduction.setText("有无车产：无");
            }
            String ywcd = borrowerInfo.getYWCD();
            if (ywcd.equals("Y")) {
                carLoan.setText("有无车贷：有车贷");
            } else if (ywcd.equals("N")) {
                carLoan.setText("有无车贷：无车贷");
            }
            String[] arrayAsset = {"500000.00元以下", "500000.00元-1000000.00元", "1000000.00元-2000000.00元", "2000000.00元-4000000.00元", "4000000.00元-6000000.00元", "6000000.00元以上"};
            // A non-empty JTJZC is an index from 0 to 5 into arrayAsset; for example, "2" selects
            // the third bracket. An empty value shows the bare label.
            if (!borrowerInfo.getJTJZC().equals("")) {
                annualEarnings.setText("家庭净资产：" + arrayAsset[Integer.parseInt(borrowerInfo.getJTJZC())]);
            } else {
                annualEarnings.setText("家庭净资产：");
            }
        } else if (khlx.equals("2")) {
            companyInfoLayout.setVisibility(View.VISIBLE);
            personalInfoLayout.setVisibility(View.GONE);
            borrowEnterpriseName.setText("借款企业：" + borrowerInfo.getKHMC());
            // CLSJ is parsed with the full date-time pattern and reformatted with the date
            // pattern, dropping the time of day. On a ParseException, time stays empty and only
            // the label is shown.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            String time = "";
            try {
                time = sdf2.format(sdf.parse(borrowerInfo.getCLSJ()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            foundingTime.setText("成立时间：" + time);
            String[] arraySSHY = {"农、林、牧、渔业", "采矿业", "制造业", "电力、热力、燃气及水的生产和供应业", "环境和公共设施管理业", "建筑业", "交通运输、仓储业和邮政业",
                    "信息传输、计算机服务和软件业", "批发和零售业", "住宿、餐饮业", "金融、保险业", "房地产业", "租赁和商务服务业", "科学研究、技术服务和地质勘查业",
                    "水利、环境和公共设施管理业", "居民服务和其它服务业", "教育", "卫生、社会保障和社会服务业", "文化、体育、娱乐业", "综合（含出借类、主业不明显）", "其它"};
            String sshy = "";
            // A non-empty SSHY is an index from 0 to 20 into the 21-entry arraySSHY.
            if (!borrowerInfo.getSSHY().equals("")) {
                sshy = arraySSHY[Integer.parseInt(borrowerInfo.getSSHY())];
            }
            industry.setText("所属行业：" + sshy);
            operationState.setText("经营状况：" + borrowerInfo.getJYZK());
            projectLocation.setText("项目地区：" + borrowerInfo.getXMDQ());
            if (borrowerInfo.getZCZB().equals("")) {
                registerCapital.setText("注册资本：");
            } else {
                registerCapital.setText("注册资本：" + CommonUtil.DFTwoPont(borrowerInfo.getZCZB()) + "元");
            }
            // -1 marks an empty YGRS, so no branch below matches and the staff text stays empty.
            // Codes 0 to 6 select the size ranges.
            int numUnit = -1;
            if (!borrowerInfo.getYGRS().equals("")) {
                numUnit = Integer.parseInt(borrowerInfo.getYGRS());
            }
            String number = "";
            if (numUnit == 0) {
                number = "10人以内";
            } else if (numUnit == 1) {
                number = "10~20人";
            } else if (numUnit == 2) {
                number = "20~50人";
            } else if (numUnit == 3) {
                number = "50~100人";
            } else if (numUnit == 4) {
                number = "100~200人";
            } else if (numUnit == 5) {
                number = "200~500人";
            } else if (numUnit == 6) {
                number = "500人以上";
            }
            staffNum.setText("员工人数：" + number);
            String[] arrayAnnual = {"500000.00元以下", "500000.00元-1500000.00元", "1500000.00元-5000000.00元", "5000000.00元-20000000.00元", "20000000.00元以上"};
            String annual = "";
            // A non-empty QYNSR is an index from 0 to 4 into arrayAnnual.
            if (!borrowerInfo.getQYNSR().equals("")) {
                annual = arrayAnnual[Integer.parseInt(borrowerInfo.getQYNSR())];
            }
            annualEarnings.setText("企业年收入：" + annual);
        }
        // Keeps the first 16 characters of the timestamp, so the string must be at least that
        // long. A value written as "yyyy-MM-dd HH:mm:ss" would be cut to minute precision.
        setDetailItem(view, R.id.tender_open_time, "投标开始时间", loan.getOpenDate().substring(0, 16));//投标开始时间
        setDetailItem(view, R.id.collect_period, "募集期", loan.getTBKFQ() + "天");//募集期
        setDetailItem(view, R.id.tender_deadline, "投标截止时间", loan.getZBJSSJ().substring(0, 16));//投标截止时间
        // The investor-condition row embeds the XMPJ_NAME risk level in quotes, followed by 及以上.
        setDetailItem(view, R.id.investor_term, "出借人条件", "风险承受能力\"" + loan.getXMPJ_NAME() + "\"及以上");//风险承受能力

        setDetailItem(view, R.id.project_type, "项目类型", loan.getXMLX());//项目类型
        String[] produceTypeArray = getResources().getStringArray(R.array.produce_type);
        // getProjectType is used directly as an index into the produce_type resource array.
        setDetailItem(view, R.id.product_type, "产品类型", produceTypeArray[loan.getProjectType()]);//产品类型

        // The financing-party and payer rows both show the borrower's KHMC.
        setDetailItem(view, R.id.financing_party, "借款方", borrowerInfo.getKHMC());//借款方
        setDetailItem(view, R.id.payer, "付款方", borrowerInfo.getKHMC());//付款方

        String repaymentMode = "";
        int repayNum = Integer.parseInt(loan.getHKFS());
        String[] stringArray = getResources().getStringArray(R.array.repayType);
        // HKFS is 1-based: 1 selects stringArray[0]. Zero, negative values or values past the
        // array end leave the mode text empty.
        if (repayNum - 1 < stringArray.length && repayNum > 0) {
            repaymentMode = stringArray[repayNum - 1];
        }
        setDetailItem(view, R.id.repayment_mode, "还款方式", repaymentMode);//还款方式
        // The header repayment label appears only for HKFS 3; for every other mode it is hidden.
        if (repayNum == 3) {
            loanRepaymentMode.setText(stringArray[repayNum - 1]);
            loanRepaymentMode.setVisibility(View.VISIBLE);
        } else {
            loanRepaymentMode.setVisibility(View.GONE);
        }
        String interestMode = "";
        // JXFS 1 gives T+1 and 2 gives same-day interest; other codes leave the row value empty.
        int interestNum = Integer.parseInt(loan.getJXFS());
        if (interestNum == 1) {
            interestMode = "T+1个自然日";
        } else if (interestNum == 2) {
            interestMode = "出借当日计息";
        }
        setDetailItem(view, R.id.interest_mode, "计息方式", interestMode);//计息方式
        //项目概要
        starLevelContainer.removeAllViews();
        // Adds one 18dp-square star per point of XMPJ, with a right margin of 10 raw pixels. A
        // value of zero or less adds none.
        int num = loan.getXMPJ();
        for (int i = 0; i < num; i++) {
            View views = new View(getActivity());
            views.setBackgroundResource(R.mipmap.star_level);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.DIMEN_18dp),
                    (int) getResources().getDimension(R.dimen.DIMEN_18dp));
            params.rightMargin = 10;
            views.setLayoutParams(params);
            starLevelContainer.addView(views);
        }

        applyLoanDetailLayout(view);
    }

    /**
     * Adjusts the header according to SFTYB: "1" is the regular layout and "3" shows the newbie
     * notice with the ZDTZJE limit. Any other value leaves the layout untouched.
     */
    private void applyLoanDetailLayout(View view) {
        View view_line = view.findViewById(R.id.view_line);

        LinearLayout ll_total = (LinearLayout) view.findViewById(R.id.ll_total);
        LinearLayout ll_residual_amount = (LinearLayout) view.findViewById(R.id.ll_residual_amount);

        RelativeLayout rl_loan_detail = (RelativeLayout) view.findViewById(R.id.rl_loan_detail);
        TextView tv_loan_detail = (TextView) view.findViewById(R.id.tv_loan_detail);

        // 3：新手标；为空时按 "1" 处理
        String sftyb=loan.getSFTYB();
        // A switch on a null String throws NullPointerException, so null is replaced with "1"
        // first.
        if (sftyb == null){
            sftyb="1";
        }
        switch (sftyb){
            case "1":
                newbieNotice.setVisibility(View.GONE);
                moneyLayout.setGravity(Gravity.CENTER_VERTICAL);
                ll_total.setGravity(Gravity.CENTER);
                ll_residual_amount.setGravity(Gravity.CENTER);

                // Only the width and height are carried over from the existing params, so the
                // BELOW rule must be added again here. The row is 37dp tall and placed under
                // ll_money.
                RelativeLayout.LayoutParams rl_lp = new RelativeLayout.LayoutParams(rl_loan_detail.getLayoutParams());
                rl_lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                rl_lp.height = (int) getResources().getDimension(R.dimen.DIMEN_37dp);
                rl_lp.addRule(RelativeLayout.BELOW, R.id.ll_money);
                rl_loan_detail.setLayoutParams(rl_lp);

                // The label is 17dp tall, inset 9dp from the left and centred vertically in its
                // row.
                RelativeLayout.LayoutParams rl_lp_text = new RelativeLayout.LayoutParams(tv_loan_detail.getLayoutParams());
                rl_lp_text.width = ViewGroup.LayoutParams.MATCH_PARENT;
                rl_lp_text.height = (int) getResources().getDimension(R.dimen.DIMEN_17dp);
                rl_lp_text.leftMargin = (int) getResources().getDimension(R.dimen.DIMEN_9dp);
                rl_lp_text.addRule(RelativeLayout.CENTER_VERTICAL);
                tv_loan_detail.setLayoutParams(rl_lp_text);
                break;
            case "3":
                // Building LinearLayout params implies view_line sits in a LinearLayout; the line
                // gets a 10dp top margin to make room for the notice.
                LinearLayout.LayoutParams LL_lp = new LinearLayout.LayoutParams(view_line.getLayoutParams());
                LL_lp.setMargins(0, (int) getResources().getDimension(R.dimen.DIMEN_10dp), 0, 0);
                view_line.setLayoutParams(LL_lp);

                newbieNotice.setVisibility(View.VISIBLE);
                newbieNotice.setText("该项目为新手专享，单人单笔最大出借金额："+loan.getZDTZJE()+"元");
                break;
        }
    }

    @Override
    public void onSuccess(final RequestData.Action method, Object obj) {
        switch (method) {
            case BorrowerDetails:
                if (obj != null && obj instanceof BorrowDetailsInfo && getView() != null) {
                    loadingBar.setVisibility(View.GONE);
                    BorrowDetailsInfo borrowDetailsInfo = (BorrowDetailsInfo) obj;
                    borrowerInfo = borrowDetailsInfo.getBody().getXxpl();
                    bindLoanData(getView());
                }
                break;
        }
    }

    @Override
    public void onError(final RequestData.Action method, Object obj) {

    }

    @Override
    public void onResume() {
        // The page-start call here and the page-end call in onPause use the same page name, so
        // each visible period is reported as one pair.
        super.onResume();
        YouMeng.onPageStart("项目概要");
    }

    @Override
    public void onPause() {
        super.onPause();
        YouMeng.onPageEnd("项目概要");
    }
}
