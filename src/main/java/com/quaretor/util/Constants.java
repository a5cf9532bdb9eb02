/*
 * Shared constants: one fixed string, plus three distinct int codes for a point's normal, selected
 * and wrong states.
 */
package com.quaretor.util;

/**
 * 常量定义
 * 
 * 
 */
public class Constants {
	
	public static final String KE_FU_DIAN_HUA = "40000-00000";
	public static final int POINT_STATE_NORMAL = 0;
	public static final int POINT_STATE_SELECTED = 1;
	public static final int POINT_STATE_WRONG = 2;
}
