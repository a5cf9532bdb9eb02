/*
 * Shows the screen reached after registration and offers three exits: view red envelopes, open a
 * bank custody account, or keep browsing. All clicks go through one onClick switch, and each exit
 * that leaves this screen finishes it. Analytics pause and resume are reported under one fixed
 * page label.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.activity.Entrance.OpenAccountActivity;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.ActivityManager;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.YouMeng;

public class RegisterSuccessActivity1 extends BaseFragmentActivity implements View.OnClickListener {

	private Button checkButton;
	private Button skipButton;
	private Button openAccountButton;
	private RelativeLayout titleLayout;
	private TextView tipText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_success1);
		initViews();
	}

	private void initViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
		checkButton = (Button) findViewById(R.id.btn_check);
		tipText = (TextView) findViewById(R.id.tv_tip2);
		openAccountButton = (Button) findViewById(R.id.next_bt);
		openAccountButton.setOnClickListener(this);
		skipButton = (Button) findViewById(R.id.next_bt2);
		skipButton.setOnClickListener(this);
		checkButton.setOnClickListener(this);
		// Fills the tip view from three strings: a statement, a quoted rule and the source of that
		// rule.
		CommonUtil.setTextImage(this, tipText,
				"坚决拥护国家政策，用户资金银行存管，平台不碰触用户资金！",
				"“网络借贷信息中介机构应当实行自身资金与出借人和借款人资金的隔离管理，并选择符合条件的银行业金融机构作为出借人与借款人的资金存管机构。”",
				"出自《网络借贷信息中介机构业务活动管理暂行办法》第四章出借人与借款人保护 第二十八条");
		// These labels are set in code, so they replace whatever text the layout gives the two
		// buttons.
		openAccountButton.setText("开通银行资金账户");
		skipButton.setText("随便逛逛");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 查看红包
			case R.id.btn_check :
				startActivity(new Intent(this, RedEnvelopeActivity.class));
				finish();
				break;
			case R.id.next_bt :
				// When the stored value equals "2", ignoring case, only a toast sending the user
				// to the website is shown, and this screen stays open. Any other value opens the
				// account screen.
				if (UserInfoService.getKhfs(this).equalsIgnoreCase("2")) {
					toastLong("企业用户请前往官网开户");
				} else {
					Intent i = new Intent(this, OpenAccountActivity.class);
					i.putExtra("title", getString(R.string.open_escrow_account));
					// The title and a "from" value of 4 tell OpenAccountActivity which caller
					// opened it; this activity finishes right after starting it.
					i.putExtra("from", 4);
					startActivityForResult(i, 3);
					finish();
				}
				break;
			case R.id.next_bt2 :
				// Finishes first, then looks up the running HomeActivity by name in
				// ActivityManager and checks its home tab. Going back then lands on the home page.
				finish();
				HomeActivity activity = (HomeActivity) ActivityManager
						.getInstance().getActivity("HomeActivity");
				activity.rb_home.setChecked(true);
				break;
			default :
				break;
		}
	}

	@Override
	protected void onPause() {
		YouMeng.onPause(this, "注册成功");
		super.onPause();
	};

	@Override
	protected void onResume() {
		YouMeng.onResume(this, "注册成功");
		super.onResume();
	};
}
