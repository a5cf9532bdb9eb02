/*
 * Static wrappers over MobclickAgent analytics calls. The overloads that take TAG pair page
 * tracking with session tracking.
 */
package com.quaretor.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class YouMeng {
	/**
	 * Pass the same TAG to the matching onPause so the page start and end pair up.
	 */
	public static void onResume(Context c, String TAG) {
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(c);
	}

	public static void onPause(Context c, String TAG) {
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(c);
	}

	public static void onResume(Context c) {
		MobclickAgent.onResume(c);
	}

	public static void onPause(Context c) {
		MobclickAgent.onPause(c);
	}

	public static void onPageEnd(String TAG) {
		MobclickAgent.onPageEnd(TAG);
	}

	public static void onPageStart(String TAG) {
		MobclickAgent.onPageStart(TAG);
	}
}
