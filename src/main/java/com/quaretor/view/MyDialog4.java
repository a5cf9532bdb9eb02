/*
 * Adds nothing to MyDialog1; it passes the message and confirm text straight through.
 */
package com.quaretor.view;

import android.content.Context;

/**
 * 
 * @类功能 提示内容和一个确认按钮的dialog，由使用方调用cancel()关闭
 *
 */
public class MyDialog4 extends MyDialog1 {

	public MyDialog4(Context context, String message, String confirmText) {
		super(context, message, confirmText);
	}
}
