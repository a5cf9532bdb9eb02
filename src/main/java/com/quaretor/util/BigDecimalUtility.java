/*
 * BigDecimal.valueOf uses each double's shortest decimal string, so add(0.1, 0.2) returns 0.3, not
 * 0.30000000000000004.
 */
package com.quaretor.util;

import java.math.BigDecimal;

/**
 * 用 BigDecimal 做加法、乘法，避免 double 运算的误差
 */
public class BigDecimalUtility {

	public static double add(double v1, double v2) {
		return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
	}

	public static double mul(double v1, double v2) {
		return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
	}
}
