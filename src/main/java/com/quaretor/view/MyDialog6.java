/*
 * Shows a title-less dialog with a phone-number field and confirm and cancel buttons, and passes
 * each button tap to a caller-supplied ClickListener. The layout is built in onCreate, so et_phone
 * stays null until the dialog is first shown, and callers read it inside doConfirm. Call
 * setClicklistener before the user can tap, since onClick invokes the listener without a check.
 */
package com.quaretor.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.quaretor.R;

/**
 * 
 * @类功能 带手机号输入框和确认、取消按钮的dialog
 *
 *
 */
public class MyDialog6 extends Dialog implements View.OnClickListener {
	private LayoutInflater layoutInflater;
	/**
	 * Public so the caller can read the entered number; it is assigned only in onCreate.
	 */
	public EditText et_phone;
	private ClickListener clickListener;

	public MyDialog6(Context context) {
		super(context);
		layoutInflater = LayoutInflater.from(context);
	}

	//提供接口后，供使用对象注册相关方法后调用
	public interface ClickListener {
		void doConfirm();
		void doCancel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(getContext(), R.layout.mydialog6, null);
		setContentView(view);
		et_phone = (EditText) view.findViewById(R.id.et_phone);

		Button btn_confirm = (Button) view.findViewById(R.id.dlg_confirm);
		Button btn_cancel = (Button) view.findViewById(R.id.dlg_cancel);
		//绑定对话框点击事件（由于用此类对象的方法作为回调 无需再set对象 直接将对象默认绑定到此对象上）
		btn_confirm.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		// 点击外部区域不取消
		setCanceledOnTouchOutside(false);
	}

	//使用方在activity中配置点击事件调用方法并注册自定义接口
	public void setClicklistener(ClickListener ClickListenerInterface) {
		this.clickListener = ClickListenerInterface;
	}

	//和使用方在activity中配置点击事件方法
	@Override
	public void onClick(View v) {

		// Both buttons share this handler, so the view id picks which callback runs. The dialog
		// never dismisses itself here, which leaves that to the listener.
		switch (v.getId()) {
		case R.id.dlg_confirm:
			//调用接口中confirm方法，注入给使用对象的已override后的confirm，从而绑定事件
			clickListener.doConfirm();
			break;
		case R.id.dlg_cancel:
			//调用接口中cancel方法，注入给使用对象的已override后的cancel，从而绑定事件
			clickListener.doCancel();
			break;
		default:
			break;
		}

	}
}
