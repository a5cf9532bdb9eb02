/*
 * Shows the customer-service screen, whose one button opens the dialer on service_phone_value, the
 * same resource ContactUsActivity dials.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.quaretor.R;

/**
 * 在线客服: the service hours and a button that calls the hotline.
 */
public class CustomServiceActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_custom_service);
		setTitleName("客服中心");
		OnlyImageBack(this);
		findViewById(R.id.bt_call_service).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialer is prefilled but does not dial, so no call permission is requested
				// here.
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.service_phone_value))));
			}
		});
	}
}
