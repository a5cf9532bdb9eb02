/*
 * Shows a VIP expiry line built from the stored SXSJ value and the VIP flag.
 */
package com.quaretor.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.service.UserInfoService;

/**
 * VIP会员特权: the member's expiry date (SXSJ, saved at login) and what membership gives.
 */
public class VIPDetailActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_vip_detail);
		setTitleName("VIP会员特权");
		OnlyImageBack(this);
		// The length check keeps substring(0, 10) in range. A flag of "1" with an SXSJ shorter
		// than ten characters falls back to the non-member text.
		String sxsj = UserInfoService.getSXSJ(this);
		((TextView) findViewById(R.id.tv_vip_expire)).setText(
				"1".equals(UserInfoService.getVipFlag(this)) && sxsj.length() >= 10
						? "有效期至 " + sxsj.substring(0, 10) : "您还不是VIP会员");
	}
}
