/*
 * Adds nothing to MyDialog2; it only forwards the message and both button texts.
 */
package com.quaretor.view;

import android.content.Context;

/**
 * 
 * @类功能 带标题、提示内容和取消、确认按钮的dialog（DialogUtil 用），与 MyDialog2 相同
 *
 */
public class MyDialog0 extends MyDialog2 {

	public MyDialog0(Context context, String message, String cancelText, String confirmText) {
		super(context, message, cancelText, confirmText);
	}
}
