/*
 * Shows the result of a risk assessment. The level name and description come from the launching
 * Intent and are turned into an icon and text. A coupon dialog appears when the result carries a
 * non-zero coupon value. The retest button opens the questionnaire in BannerWebActivity with
 * request code 200, and an OK result replaces the three values and runs bindData again. The invest
 * button switches HomeActivity to its invest tab, then closes this screen and SettingActivity.
 */
package com.quaretor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.RiskEvaluateInfo;
import com.quaretor.util.ActivityManager;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.YouMeng;

/**
 * 
 * @ClassName: PingGuResultActivity
 * @Description: 风险评估结果
 */
public class PingGuResultActivity extends BaseFragmentActivity implements View.OnClickListener{
	
	private ImageView riskIcon;  //风险评估图标
	private TextView riskTypeText;  //风险评估类别
	private TextView riskResultText;  //风险评估结果
	private Button reviewButton;  //重新测试
	private Button investButton;  //立即去投资
	private String levelName;
	private String levelDesc;
	
	private RiskEvaluateInfo riskEvaluateInfo;   //风险评估信息
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pinggu_result);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		levelName = bundle.getString("levelName");
		levelDesc = bundle.getString("levelDesc");
		// These three values are the only inputs to bindData and are replaced after a retest.
		riskEvaluateInfo = (RiskEvaluateInfo) bundle.getSerializable("riskEvaluateInfo");
		initViews();
	}
	@Override
	protected void onResume() {
		super.onResume();
		YouMeng.onResume(this,getString(R.string.risk_evaluate_result));
	}
	@Override
	protected void onPause() {
		super.onPause();
		YouMeng.onPause(this,getString(R.string.risk_evaluate_result));
	}
	
	private void initViews(){
		setTitleName(getString(R.string.risk_evaluate_result));
		OnlyImageBack(this);
		riskIcon = (ImageView) findViewById(R.id.iv_pgpic);
		riskTypeText = (TextView) findViewById(R.id.tv_risk_type);
		riskResultText = (TextView) findViewById(R.id.tv_riskResult);
		reviewButton = (Button) findViewById(R.id.btn_review);
		investButton = (Button) findViewById(R.id.btn_toinvest);
		bindData();
		bindListeners();
	}
	
	/**
	 * 数据绑定
	 */
	private void bindData(){
		// Each known level name selects its own icon. An unknown non-empty name still sets the
		// label text but leaves the icon unchanged, while a null or empty name shows the first
		// icon and leaves the label as it was.
		if (levelName!=null && !"".equals(levelName)) {
			if ("保守型".equals(levelName)) {
				riskIcon.setImageResource(R.mipmap.fxpgbs);
			}
			if ("稳健型".equals(levelName)) {
				riskIcon.setImageResource(R.mipmap.fxpgwj);
			}
			if ("平衡型".equals(levelName)) {
				riskIcon.setImageResource(R.mipmap.fxpgph);
			}
			if ("进取型".equals(levelName)) {
				riskIcon.setImageResource(R.mipmap.fxpgjq);
			}
			if ("激进型".equals(levelName)) {
				riskIcon.setImageResource(R.mipmap.fxpgjj);
			}
			riskTypeText.setText(levelName);
		}else {
			riskIcon.setImageResource(R.mipmap.fxpgbs);
		}
		// Falls back to a fixed description when none was supplied.
		if (levelDesc!=null && !"".equals(levelDesc)) {
			riskResultText.setText(levelDesc);
		}else {
			riskResultText.setText("您期望在风险较低的情况下，获得稳定的资产保值功能，追求出借金额的安全性。建议出借额度：5万元。");
		}
		// The dialog appears only for a non-null coupon value other than "0". Because bindData
		// runs again after a successful retest, it can be shown again then.
		if (riskEvaluateInfo!=null && riskEvaluateInfo.getBody().getCouponValue()!=null &&
				!"0".equals(riskEvaluateInfo.getBody().getCouponValue())) {
			DialogUtil.showRiskRedPacket(this, R.mipmap.risk_result_red, 
					"恭喜您  获得"+riskEvaluateInfo.getBody().getCouponValue()+"元返现券","立即使用",100);
		}
	}
	
	/**
	 * 绑定监听事件
	 */
	private void bindListeners(){
		reviewButton.setOnClickListener(this);
		investButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_toinvest:
			// onClick already runs on the UI thread, so runOnUiThread executes this runnable
			// immediately.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Looks up the running HomeActivity by name through ActivityManager and checks
					// its invest radio button before this screen finishes.
					HomeActivity homeActivity = (HomeActivity)ActivityManager.getInstance().getActivity("HomeActivity");
					homeActivity.rb_invest.setChecked(true);
					finish();
					ActivityManager.getInstance().closeActivity("SettingActivity");
				}
			});
			break;
		case R.id.btn_review:
			String url = "https://m.example/#/riskEvaluationM?hidden=1";
			Intent reviewIntent = new Intent();
			reviewIntent.setClass(PingGuResultActivity.this, BannerWebActivity.class);
			reviewIntent.putExtra("title", getString(R.string.risk_evaluate_questionnaire));
			reviewIntent.putExtra("url", url);
			reviewIntent.putExtra("isShared", false);
			reviewIntent.putExtra("isBack", true);
			// Request code 200 is matched in onActivityResult to pick up the new assessment.
			startActivityForResult(reviewIntent,200);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results with any other code, or cancelled results, leave the views showing the earlier
		// values.
		if (requestCode==200) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				levelName = data.getStringExtra("levelName");
				levelDesc = data.getStringExtra("levelDesc");
				riskEvaluateInfo = (RiskEvaluateInfo)data.getSerializableExtra("riskEvaluateInfo");
				bindData();
				break;
			default:
				break;
			}
		}
	}
}
