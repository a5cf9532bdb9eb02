package com.quaretor.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quaretor.R;

/**
 * 
 * @类功能 带提示内容和取消、确认按钮的dialog，由使用方调用cancel()关闭
 *
 */
public class MyDialog5 extends Dialog implements View.OnClickListener {
	private String message;
	private String cancelText;
	private String confirmText;
	private ClickListener clickListener;

	public MyDialog5(Context context, String message, String cancelText, String confirmText) {
		super(context);
		this.message = message;
		this.cancelText = cancelText;
		this.confirmText = confirmText;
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
		View view = View.inflate(getContext(), R.layout.mydialog5, null);
		setContentView(view);

		TextView tv_message = (TextView) view.findViewById(R.id.dlg_message);
		tv_message.setText(message);

		Button btn_confirm = (Button) view.findViewById(R.id.dlg_confirm);
		Button btn_cancel = (Button) view.findViewById(R.id.dlg_cancel);
		btn_confirm.setText(confirmText);
		btn_cancel.setText(cancelText);
		btn_confirm.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		// 点击外部区域不取消
		setCanceledOnTouchOutside(false);
	}

	//使用方在activity中配置点击事件调用方法并注册自定义接口
	public void setClicklistener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View v) {
		// Neither button closes the dialog; the registered listener does.
		switch (v.getId()) {
		case R.id.dlg_confirm:
			clickListener.doConfirm();
			break;
		case R.id.dlg_cancel:
			clickListener.doCancel();
			break;
		default:
			break;
		}
	}
}
