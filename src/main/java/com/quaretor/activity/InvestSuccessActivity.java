/*
 * Shows the outcome of a lending attempt, chosen by the page extra invest_success or invest_fail,
 * and fills the state button and tips through setResultText. On success the top button closes this
 * screen and switches the HomeActivity found through ActivityManager to its invest tab; the bottom
 * button does the same for the mine tab. On failure the top button only closes the screen. Any
 * other page value keeps the layout's default texts and sets no title.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.util.ActivityManager;
import com.quaretor.util.YouMeng;

public class InvestSuccessActivity extends BaseFragmentActivity implements View.OnClickListener{

	private TextView tip1View;
	private TextView tip2View;
	private Button bottomButton;
	private Button topButton;
	private Button stateButton;
	private String page ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_invest_success);
		OnlyImageBack(this);
		page = getIntent().getStringExtra("page");
		initViews();
		showResult();
	}
	@Override
	protected void onPause() {
		YouMeng.onPause(this, "InvestSuccessActivity");
		super.onPause();
	}
	@Override
    protected void onResume() {
		YouMeng.onResume(this, "InvestSuccessActivity");
        super.onResume();
    }
	private void showResult(){
		if ("invest_success".equals(page)) {
			setTitleName("出借");
			// The bottom button is made visible only for success; in every other case it keeps its
			// visibility from the layout.
			bottomButton.setVisibility(View.VISIBLE);
			bottomButton.setText("我的账户");
			setResultText("恭喜您出借成功", "", "", "继续出借");
		}else if ("invest_fail".equals(page)) {
			setTitleName("出借");
			// The second tip is left empty in both outcomes.
			setResultText("出借失败", "失败原因：可能账户余额不足", "", "重新出借");
		}
	}
	
	
	private void initViews(){
		stateButton = (Button) findViewById(R.id.bt_invest_state);
		topButton = (Button) findViewById(R.id.bt_top);
		bottomButton = (Button) findViewById(R.id.bt_bottom);
		tip1View = (TextView) findViewById(R.id.tv_tip1);
		tip2View = (TextView) findViewById(R.id.tv_tip2);
		topButton.setOnClickListener(this);
		bottomButton.setOnClickListener(this);
	}
	
	private void setResultText(String stateText,String tip1,String tip2,String topText){
		tip2View.setText(tip2);
		stateButton.setText(stateText);
		tip1View.setText(tip1);
		topButton.setText(topText);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_top:
			if ("invest_success".equals(page)) {
				finish();
				// finish() does not destroy this activity immediately, so the lookup and the tab
				// switch still run after it.
				HomeActivity homeActivity = (HomeActivity) ActivityManager.getInstance().getActivity("HomeActivity");
	            homeActivity.rb_invest.setChecked(true);
			}else if ("invest_fail".equals(page)) {
				finish();
			}
			break;
		case R.id.bt_bottom:
			if ("invest_success".equals(page)) {
				finish();
				HomeActivity homeActivity = (HomeActivity) ActivityManager.getInstance().getActivity("HomeActivity");
	            homeActivity.rb_mine.setChecked(true);
			}	
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		
	}
}
