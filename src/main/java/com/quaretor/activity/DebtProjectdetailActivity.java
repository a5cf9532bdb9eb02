/*
 * Shows the details of one debt-transfer listing and lets a logged-in user buy it. On every
 * resume, if the network is up, two requests go out: user verification and debt detail. Their
 * results come back through onSuccess, which dispatches on the Action. The debt detail fills the
 * views through bindDebtDetail, and the verification result supplies the cash balance. The stored
 * debtDetail and verifyInfo are the shared state that the click handlers depend on, so clicks that
 * need them do nothing until the responses arrive. A successful credit-assignment request opens a
 * web page for result, and a RESULT_OK from it closes this screen with RESULT_OK.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.DebtDetailInfo;
import com.quaretor.modal.LoanDetailInfo;
import com.quaretor.modal.StartCreditAssignInfo;
import com.quaretor.modal.UerVerifyInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestData.Action;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.BigDecimalUtility;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

/**
 * 债权转让详情界面
 */
public class DebtProjectdetailActivity extends BaseFragmentActivity implements
		OnClickListener, RequestListener {

	private TextView projectName;// 项目名称
	private TextView annualInterestRate;
	private TextView transferRatio;
	private TextView leftTermCount;// 期限
	private TextView toBeCollectedPrincipal;// 待收本金
	private TextView soldDiscountRate;// 折让比例
	private TextView nextRepayDate;// 下一还款日
	private TextView repayTypeView;// 还款方式
	private TextView toBeCollectedInterest;// 待收利息
	private TextView soldPrice;// 售价
	private TextView cashBalance;// 账户余额
	private ImageView projectDescriptImage;// 项目说明
	private ImageView relevantDocImage;// 相关文档
	private ImageView investRecordImage;// 投资记录
	
	private TextView rechargeView;// 立即充值
	private TextView riskWarningView;// 风险提示

	private ProgressBar loadingBar;
	private Button confirmBuyButton;
	private TextView availableBalanceLabel;// 可用余额 标题
	/**
	 * Listing id read from the "id2" extra; sent with both the detail request and the
	 * credit-assignment request.
	 */
	private String debtId;
	/**
	 * Last detail response with result code 0 or not; null until the first DebtDetail response
	 * arrives, which is what the click handlers test.
	 */
	private DebtDetailInfo debtDetail;// 债权详情
	private String productId;//项目详情pId
	/**
	 * Set from the verification response and reset to null when its result code is nonzero, so the
	 * recharge and buy paths treat the user as not yet verified.
	 */
	private UerVerifyInfo verifyInfo;//用户验证信息
	
	/**
	 * Request code that marks the return from the subscription web page in onActivityResult.
	 */
	private int assignRequestCode = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_debt_projectdetails);
		
		OnlyImageBack(this);
		setTitleName("债权转让");
		
		debtId = getIntent().getStringExtra("id2");// 债券id
		productId = getIntent().getStringExtra("ProductId");
		
		setTitleRright("详情", new  OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DebtProjectdetailActivity.this, CompanyJianjieActivity.class);
				intent.putExtra("title", "项目详情");
				// productId from the "ProductId" extra is appended as the loanid query value; if
				// the extra was absent, the text "null" is appended.
				intent.putExtra("url", "https://service.p2plender.example/m/p2p/loan/enterprise/enterpriseLoanInfosv1.html?loanid=" + productId + "&hidden=1");
				startActivity(intent);
				
			}
		});
		initViews();
	}

	/***
	 * 初始化元素
	 */
	private void initViews() {
		loadingBar = (ProgressBar) findViewById(R.id.loading);

		projectName = (TextView) findViewById(R.id.tv_project_name);
		annualInterestRate = (TextView) findViewById(R.id.annualInterestRate);
		transferRatio = (TextView) findViewById(R.id.tv_annualInterestRat);
		leftTermCount = (TextView) findViewById(R.id.tv_leftTermCount);
		toBeCollectedPrincipal = (TextView) findViewById(R.id.tv_toBeCollectedPrincipa);
		soldDiscountRate = (TextView) findViewById(R.id.tv_soldDiscountRate);
		availableBalanceLabel = (TextView) findViewById(R.id.keyongyve);
		nextRepayDate = (TextView) findViewById(R.id.tv_nextRepayDate);
		repayTypeView = (TextView) findViewById(R.id.tv_productId);
		toBeCollectedInterest = (TextView) findViewById(R.id.tv_toBeCollectedInterest);
		soldPrice = (TextView) findViewById(R.id.tv_soldPrice);
		cashBalance = (TextView) findViewById(R.id.tv_cash);
		
		projectDescriptImage = (ImageView) findViewById(R.id.iv_project_descript);
		relevantDocImage = (ImageView) findViewById(R.id.iv_relevent_doc);
		investRecordImage = (ImageView) findViewById(R.id.iv_invest_record_list);
		
		projectDescriptImage.setOnClickListener(this);
		relevantDocImage.setOnClickListener(this);
		investRecordImage.setOnClickListener(this);
		
		
		rechargeView = (TextView) findViewById(R.id.tv_recharge);
		rechargeView.setOnClickListener(this);
		riskWarningView = (TextView) findViewById(R.id.Risk_warning);
		riskWarningView.setOnClickListener(this);
		
		confirmBuyButton = (Button) findViewById(R.id.bt_confirm_buy);
		confirmBuyButton.setOnClickListener(this);
	}
	
	/***
	 * 绑定债券详情数据
	 */
	private void bindDebtDetail(){
		
		// Re-enables the button on every bind, so a later bind starts fresh before the
		// self-purchase checks below may disable it again.
		confirmBuyButton.setEnabled(true);
		confirmBuyButton.setBackgroundResource(R.drawable.button_bg);
		// 绑定数据、显示视图
		if(debtDetail.getBody().getLoanInvest() != null){
			// 项目名称
			projectName.setText(debtDetail.getBody().getLoanInvest().get(0).getJKBT());
			// Takes getZQJYZRL of the first entry times 10, e.g. 0.95 gives 9.5, then passes the
			// text through subZeroAndDot.
			annualInterestRate.setText(CommonUtil.subZeroAndDot(String.valueOf(BigDecimalUtility.mul(debtDetail.getBody().getLoanInvest().get(0).getZQJYZRL().doubleValue(), 10.0))));
			transferRatio.setText(CommonUtil.subZeroAndDot(debtDetail.getBody().getLoanInvest().get(0).getNHLL())+"%");
			
			String danwei="";
			// getHKZQDW is parsed as an integer and picks the unit suffix: 1, 2, 3 or 4 map to the
			// four units below. Any other value leaves the suffix empty, so the term shows as a
			// bare number.
			int type=Integer.valueOf(debtDetail.getBody().getLoanInvest().get(0).getHKZQDW());
			if (type==1) {
				danwei="天";
			}else if (type==2) {
				danwei="周";
			}else if (type==3) {
				danwei="个月";
			}else if (type==4) {
				danwei="年";				
			}
			//判断投资人是不是自己
			if(debtDetail.getBody().getLoanInvest().get(0).getTZR_ID().equalsIgnoreCase(UserInfoService.getUserId(DebtProjectdetailActivity.this))) {
				confirmBuyButton.setText("不可购买自己的债权");
				confirmBuyButton.setEnabled(false);
			}
			//判断借款人是不是自己
			if(debtDetail.getBody().getLoanInvest().get(0).getJKZH_ID().equalsIgnoreCase(UserInfoService.getUserId(DebtProjectdetailActivity.this))){
				confirmBuyButton.setText("不可购买自己发起的借款");
				confirmBuyButton.setEnabled(false);
			}
			
			// 期限
			leftTermCount.setText(debtDetail.getBody().getLoanInvest().get(0).getSYHKQS()+danwei);
			// 待收本金
			toBeCollectedPrincipal.setText(CommonUtil.subZeroAndDot(debtDetail.getBody().getLoanInvest().get(0).getJYHSBJ())+"元");
			// 折让比例
			soldDiscountRate.setText(CommonUtil.DFTwoPont(Double.valueOf(debtDetail.getBody().getLoanInvest().get(0).getZQJYZRL().doubleValue())*100)+"%");
			// 下一个还款日
			nextRepayDate.setText(debtDetail.getBody().getLoanInvest().get(0).getXYGHKRQ().substring(0, 10));
			// 还款方式
			String[] type1 = getResources().getStringArray(R.array.repayType2);
			// getHKFS is 1-based while the array is 0-based, e.g. "1" selects element 0 of
			// repayType2.
			repayTypeView.setText(type1[Integer.valueOf(debtDetail.getBody().getLoanInvest().get(0).getHKFS())-1]);

			// 待收利息
			toBeCollectedInterest.setText(debtDetail.getBody().getLoanInvest().get(0).getJYHSLX()+"元");
			// 售价
			soldPrice.setText(debtDetail.getBody().getLoanInvest().get(0).getXSJG()+"元");
			
			// Without a login the balance view is hidden and only the prompt label shows; the
			// balance text itself is filled later from the verification response.
			if (!UserInfoService.getLoginState(DebtProjectdetailActivity.this)) {
				availableBalanceLabel.setText("登录后可查看余额");
				cashBalance.setVisibility(View.GONE);
			}else{
				availableBalanceLabel.setText("可用余额：");
				cashBalance.setVisibility(View.VISIBLE);
			}
		}
	}

	protected void onPause() {
		YouMeng.onPause(this,"债权转让详情");
		super.onPause();
	};

	protected void onResume() {
		RequestData.getInstance();
		// Page-tag message is sent before the network check, so it happens on every resume.
		PhoneMessageUtil.PushPhoneMessage(this,RequestData.Action.PageTag, "债权转让详情");
		YouMeng.onResume(this, "债权转让详情");
		
		// 检查网络状态
		if (!NetworkInfoUtil.isAvailable(this)) {
			toastLong("请确认网络已连接");
		} else {
			// 加载数据
			loadData();
		}
		super.onResume();
	};


	/**
	 * 加载相关数据
	 */
	private void loadData() {
		RequestData.getInstance();
		// The two requests are issued back to back and their responses may arrive in either order;
		// onSuccess handles each independently by Action.
		RequestData.getuserVerify(this, this);
		RequestData.getInstance();
		RequestData.getdebtDetail(this, debtId, this);//债权详情
		// The bar is shown here and hidden either by onError or by a DebtDetail response with
		// result code 0.
		loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onError(Action method, Object statusCode) {
		loadingBar.setVisibility(View.GONE);
		toastLong("网络异常，请稍后重试");
	}

	@Override
	public void onSuccess(Action method, Object obj) {
		switch (method) {
		case DebtDetail:
			if (obj != null && obj instanceof DebtDetailInfo) {
				debtDetail = (DebtDetailInfo) obj;
				// A result code of 0 means success; otherwise the server's result info is shown as
				// a toast.
				if (debtDetail.getBody().getResultcode() == 0) {
					loadingBar.setVisibility(View.GONE);
					bindDebtDetail();
				} else {
					toastLong(debtDetail.getBody().getResultinfo());
				}
			}
			break;
		case startCreditAssign:
			if (obj != null && obj instanceof StartCreditAssignInfo) {
				StartCreditAssignInfo startCreditAssignInfo = (StartCreditAssignInfo) obj;
				if (startCreditAssignInfo.getBody().getResultcode() == 0) {
					Intent intent = new Intent(this,WebActivity.class);
					intent.putExtra("title", "认购");
					intent.putExtra("from",6);
					intent.putExtra("startCreditAssignInfo",startCreditAssignInfo);
					// The assignment info object is passed to WebActivity with "from" 6, and its
					// result is awaited under assignRequestCode.
					startActivityForResult(intent,assignRequestCode);
					
				} else {
					toastLong(startCreditAssignInfo.getBody().getResultinfo());
				}
			}
			break;
		case LoanDetail:
			if (obj != null && obj instanceof LoanDetailInfo) {
				LoanDetailInfo loanDetailInfo = (LoanDetailInfo) obj;
				if (loanDetailInfo.getBody().getResultcode() == 0) {
					Intent intent = new Intent(this, ProjectDescriptActivity.class);
					// Loan object comes from the LoanDetail response that the project-description
					// click requested.
					intent.putExtra("Loan",loanDetailInfo.getBody().getLoan());
					intent.putExtra("tag", "debt_detail");
					startActivity(intent);
				} else {
					toastShort(loanDetailInfo.getBody().getResultinfo());
				}
			}
			break;
		case UerVerifyInfo:
			if(obj != null && obj instanceof UerVerifyInfo){
				verifyInfo = (UerVerifyInfo) obj;
				if(verifyInfo.getBody().getResultcode() == 0){
					if(!TextUtils.isEmpty(String.valueOf(verifyInfo.getBody().getCurrUser().getKYXJYE()))){
						// Displays getKYXJYE with a unit suffix; the same value is compared with
						// the sale price before buying.
						cashBalance.setText(String.valueOf(verifyInfo.getBody().getCurrUser().getKYXJYE()) +"元");
					}else{
						cashBalance.setText("0.0元");
					}
				}else{
					verifyInfo = null;
				}
			}
			break;
		default:
			break;
		}
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == assignRequestCode){
			switch (resultCode) {
			case RESULT_OK:
				// Subscription finished: passes RESULT_OK back to whatever started this screen and
				// closes it. A cancel leaves the user on this page.
				this.setResult(RESULT_OK);
				this.finish();
				break;
			case RESULT_CANCELED:

				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 立即充值
		case R.id.tv_recharge:
			if(UserInfoService.getLoginState(DebtProjectdetailActivity.this)){
				if(verifyInfo != null){
					// An empty getHFZH routes the user to the open-account dialog first; otherwise
					// the top-up screen opens.
					if(verifyInfo.getBody().getCurrUser().getHFZH().equals("")){
						DialogUtil.openAccount(DebtProjectdetailActivity.this,"充值",2);
					}else{
						startActivityForResult(new Intent(DebtProjectdetailActivity.this, TopUpJKRActivity.class), 0);
					}
				}else{
					RequestData.getInstance();
					// No verification yet: this click only re-requests it, so the user must tap
					// again after the response arrives.
					RequestData.getuserVerify(this, this);
				}
				
			}else{
				startActivity(new Intent(DebtProjectdetailActivity.this, LoginActivity.class));
			}
			break;
		// 风险提示
		case R.id.Risk_warning:
			Intent intent = new  Intent(DebtProjectdetailActivity.this, CompanyJianjieActivity.class);
			intent.putExtra("title", "风险提示");
			intent.putExtra("url", "https://service.p2plender.example/m/about/riskWarning.html?hidden=1");
			startActivity(intent);
			break;
		// 项目说明
		case R.id.iv_project_descript:
			// 获取项目说明——项目说明
			if (debtDetail != null) {
				RequestData.getInstance();
				// Loan details are fetched first; the LoanDetail branch of onSuccess opens the
				// description screen.
				RequestData.getloanDetail(this,debtDetail.getBody().getLoanInvest().get(0).getB_ID(),this);
			}
			break;
		// 相关文档
		case R.id.iv_relevent_doc:

			if (debtDetail != null) {
				Intent intent1 = new Intent();
				intent1.setClass(DebtProjectdetailActivity.this,RelevantDocActivity.class);
				// getB_ID of the first entry is used as the loan id by the document and
				// investment-record screens alike.
				intent1.putExtra("loanId",debtDetail.getBody().getLoanInvest().get(0).getB_ID());// 标的id
				intent1.putExtra("tag", "debt_detail");// 债权详情
				startActivity(intent1);
			}
			break;
		// 投资记录
		case R.id.iv_invest_record_list:
			if (debtDetail != null) {
				Intent intent1 = new Intent();
				intent1.setClass(DebtProjectdetailActivity.this,InvestRecordListActivity.class);
				intent1.putExtra("loanId",debtDetail.getBody().getLoanInvest().get(0).getB_ID());
				intent1.putExtra("tag", "debt_detail");
				startActivity(intent1);
			}
			break;
		// 确认购买
		case R.id.bt_confirm_buy:
			if (UserInfoService.getLoginState(DebtProjectdetailActivity.this)) {

				// If the detail or verification data is not loaded yet, the click does nothing.
				if (debtDetail != null && debtDetail.getBody() != null && debtDetail.getBody().getLoanInvest()!= null && debtDetail.getBody().getLoanInvest().get(0)!= null && verifyInfo!= null) {
					// 判断可用余额是否足够
					if (verifyInfo.getBody().getCurrUser().getKYXJYE() < Double.valueOf(debtDetail.getBody().getLoanInvest().get(0).getXSJG())) {
						toastShort("账户余额不足");
						return;
					}
					RequestData.getInstance();
					// Sends the stored user id and this listing's id; the startCreditAssign branch
					// of onSuccess continues the flow.
					RequestData.startCreditAssign(this,UserInfoService.getUserId(this),debtId,this);
				}
			} else {
				startActivity(new Intent(DebtProjectdetailActivity.this,LoginActivity.class));
			}

			break;
		default:
			break;
		}
	}
}
