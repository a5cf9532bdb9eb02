/*
 * Adds nothing to MyDialog2; it passes the message and both button texts straight through.
 */
package com.quaretor.view;

import android.content.Context;

/**
 * 
 * @类功能 带提示内容和取消、确认按钮的dialog，由使用方调用cancel()关闭
 *
 */
public class MyDialog5 extends MyDialog2 {

	public MyDialog5(Context context, String message, String cancelText, String confirmText) {
		super(context, message, cancelText, confirmText);
	}
}
