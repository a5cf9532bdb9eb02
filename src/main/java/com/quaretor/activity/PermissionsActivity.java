/*
 * Checks each permission named in the caller's array and asks the system for the whole set only
 * when any one is missing. It returns the verdict as the result code and then finishes. A grant
 * leads straight to finishWith. A refusal goes through denied, which either finishes at once or
 * waits on a non-cancelable dialog whose two buttons both end with PERMISSIONS_DENIED.
 */
package com.quaretor.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.quaretor.R;
import com.quaretor.util.AppUtil;
import com.quaretor.view.MyDialog2;

/**
 * Asks for the permissions in "key_permission_array" and answers its caller with
 * PERMISSIONS_GRANTED (2) or PERMISSIONS_DENIED (3). When they are refused, the
 * "key_always_message" text (if any) offers the system settings first.
 */
public class PermissionsActivity extends Activity {
	public static final int PERMISSIONS_GRANTED = 2;
	public static final int PERMISSIONS_DENIED = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Callers must supply this array, because the loop below dereferences it.
		String[] permissions = getIntent().getStringArrayExtra("key_permission_array");
		boolean granted = true;
		for (String permission : permissions) {
			// The &= keeps checking the remaining permissions, but one false makes the whole
			// result false; for example, [granted, denied] gives false.
			granted &= AppUtil.checkPermission(this, permission);
		}
		if (granted) {
			finishWith(PERMISSIONS_GRANTED);
		} else {
			ActivityCompat.requestPermissions(this, permissions, 0);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// An empty result arrives when the request is interrupted. It counts as denied and skips
		// the settings dialog.
		if (grantResults.length == 0) {
			finishWith(PERMISSIONS_DENIED);
			return;
		}
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				denied();
				return;
			}
		}
		finishWith(PERMISSIONS_GRANTED);
	}

	private void denied() {
		String message = getIntent().getStringExtra("key_always_message");
		if (message == null) {
			finishWith(PERMISSIONS_DENIED);
			return;
		}
		final MyDialog2 dialog = new MyDialog2(this, message, getString(R.string.cancel), getString(R.string.go_settings));
		dialog.setTitle(getString(R.string.tips));
		dialog.setCancelable(false);
		dialog.setClicklistener(new MyDialog2.ClickListener() {
			@Override
			public void doConfirm() {
				dialog.dismiss();
				startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
						Uri.parse("package:" + getPackageName())));
				// The result stays denied even though settings were opened, and any grant the user
				// makes there is not reported back here.
				finishWith(PERMISSIONS_DENIED);
			}

			@Override
			public void doCancel() {
				dialog.dismiss();
				finishWith(PERMISSIONS_DENIED);
			}
		});
		dialog.show();
	}

	private void finishWith(int resultCode) {
		setResult(resultCode);
		finish();
	}
}
