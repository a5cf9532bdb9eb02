/*
 * Static helpers that pass a tag and message straight to android.util.Log at info, debug or error
 * level.
 */
package com.quaretor.util;

import android.util.Log;

/**
 * 日志（msg 为 null 时记为 "null"）
 */
public class MyLog {

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
