/*
 * Serves as the base for the app's fragment activities: each one registers with ActivityManager in
 * onCreate and leaves it in onDestroy, which also cancels the RequestService requests tied to it.
 * setContentView also runs ButterKnife injection, so injected views exist only after a subclass
 * has set its layout. The title-bar and back-button helpers look up fixed view ids in the current
 * layout, and both toast helpers reuse a single Toast instance.
 */
package com.quaretor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.quaretor.R;
import com.quaretor.app.UmpApp;
import com.quaretor.modal.UserInfo;
import com.quaretor.request.RequestService;
import com.quaretor.util.ActivityManager;

public class BaseFragmentActivity extends FragmentActivity {
	public UserInfo userInfo;
	/**
	 * Shared by toastLong and toastShort, so a new message replaces the one on screen instead of
	 * queuing behind it.
	 */
	Toast toast = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userInfo = UmpApp.getUserInfo();
		ActivityManager.getInstance().addActivity(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Injection must follow inflation; views bound before the layout exists would not be
		// found.
		injectViews();
	}

	protected void injectViews() {// 通过注入的方式
		ButterKnife.inject(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManager.getInstance().removeActivity(this);
		// Its return value is unused; it is called only for its effect before the static cancelAll
		// cancels this activity's requests.
		RequestService.getInstance(this);
		RequestService.cancelAll(this);
	}

	public void setTitleName(String name) {
		// Requires the current layout to contain title_name, otherwise setText throws.
		TextView titleName = (TextView) findViewById(R.id.title_name);
		titleName.setText(name);
	}

	public void setTitleRright(String name, View.OnClickListener l) {
		TextView titleName = (TextView) findViewById(R.id.title_right);
		titleName.setVisibility(View.VISIBLE);
		titleName.setText(name);
		titleName.setOnClickListener(l);
	}

	
	
	public void setTitleRright1( String name) {
		TextView titleName = (TextView) findViewById(R.id.title_right);
		titleName.setVisibility(View.VISIBLE);
		titleName.setText(name);
		
		
	}
	
	public void setTitleRrightGone() {
		TextView titleName = (TextView) findViewById(R.id.title_right);
		titleName.setVisibility(View.GONE);
	}
	
	public void SetTitleRrightVisible() {
		TextView titleName = (TextView) findViewById(R.id.title_right);
		titleName.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * Null messages are ignored; duration and gravity are set again on each call because the same
	 * toast may last have been used as a short one.
	 */
	public void toastLong(String message) {
		if (message != null) {
			if (toast == null) {
				toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
			}
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setText(message);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	public void toastShort(String message) {
		if (message != null) {
			if (toast == null) {
				toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
			}
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setText(message);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	public void OnBackClick(final Activity activity) {
		// Does nothing if the layout has no tv_back view; a tap finishes the given activity.
		TextView back = (TextView) activity.findViewById(R.id.tv_back);
		if (back != null) {
			back.setVisibility(View.VISIBLE);
			back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					activity.finish();

				}
			});
		}
	}

	public void OnlyImageBack(final Activity activity) {
		TextView back = (TextView) activity.findViewById(R.id.tv_back);
		if (back != null) {
			back.setVisibility(View.VISIBLE);
			// Same as OnBackClick except that the text is cleared.
			back.setText("");
			back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					activity.finish();

				}
			});
		}

	}
	public void OnlyImageBackandData(final Activity activity,final String key,final int value) {
		TextView back = (TextView) activity.findViewById(R.id.tv_back);
		final Intent intent=new Intent();
		if (back != null) {
			back.setVisibility(View.VISIBLE);
			back.setText("");
			back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The extra is put at tap time, so the caller receives RESULT_OK with key
					// mapped to value.
					intent.putExtra(key, value);
					activity.setResult(RESULT_OK, intent);
					activity.finish();
				}
			});
		}

	}

}
