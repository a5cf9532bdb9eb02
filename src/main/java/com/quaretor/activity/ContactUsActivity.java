/*
 * Fills four contact lines, each built from a label string, a full-width colon and a value string
 * from resources. Tapping the phone line opens the dialer.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quaretor.R;

/**
 * 联系我们: the company's hotline, website, address and postcode; a tap on the hotline dials it.
 */
public class ContactUsActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_contact_us);
		setTitleName("联系我们");
		OnlyImageBack(this);
		TextView phone = (TextView) findViewById(R.id.tv_contact_phone);
		// The visible text includes the label, so the click handler below rebuilds the number from
		// service_phone_value alone.
		phone.setText(getString(R.string.service_phone) + "：" + getString(R.string.service_phone_value));
		phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL only opens the dialer with the number filled in. The user still
				// places the call, so no call permission is needed.
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.service_phone_value))));
			}
		});
		((TextView) findViewById(R.id.tv_contact_website)).setText(getString(R.string.official_website) + "：" + getString(R.string.official_website_value));
		((TextView) findViewById(R.id.tv_contact_address)).setText(getString(R.string.company_address) + "：" + getString(R.string.company_address_value));
		((TextView) findViewById(R.id.tv_contact_post)).setText(getString(R.string.post_num) + "：" + getString(R.string.post_num_value));
	}
}
