/*
 * Picks a Chinese greeting word from the current hour in the device's default time zone.
 */
package com.quaretor.util;

import java.util.Calendar;

/**
 * 时间相关
 */
public class TimeUtil {

	/**
	 * 按当前钟点返回问候语前缀（调用方再接“好,”）
	 */
	public static String getmorningOrafternoon() {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Hours 18 through 4 match no branch, so both 3:00 and 20:00 give 晚上.
		if (hour >= 5 && hour < 9) {
			return "早上";
		} else if (hour >= 9 && hour < 11) {
			return "上午";
		} else if (hour >= 11 && hour < 13) {
			return "中午";
		} else if (hour >= 13 && hour < 18) {
			return "下午";
		}
		return "晚上";
	}
}
