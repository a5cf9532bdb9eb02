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
 * @类功能 可滚动的长提示内容和一个确认按钮的dialog，由使用方调用cancel()关闭
 *
 */
public class MyDialog4 extends Dialog implements View.OnClickListener {
	private String message;
	private String confirmText;
	private ClickListenerInterface clickListenerInterface;

	public MyDialog4(Context context, String message, String confirmText) {
		super(context);
		this.message = message;
		this.confirmText = confirmText;
	}

	//提供接口后，供使用对象注册相关方法后调用
	public interface ClickListenerInterface {
		void doConfirm();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(getContext(), R.layout.mydialog4, null);
		setContentView(view);

		TextView tv_message = (TextView) view.findViewById(R.id.dlg_message);
		tv_message.setText(message);

		Button btn_confirm = (Button) view.findViewById(R.id.dlg_confirm);
		btn_confirm.setText(confirmText);
		btn_confirm.setOnClickListener(this);
		// 点击外部区域不取消
		setCanceledOnTouchOutside(false);
	}

	//使用方在activity中配置点击事件调用方法并注册自定义接口
	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}

	@Override
	public void onClick(View v) {
		// The button does not close the dialog; the registered listener does.
		switch (v.getId()) {
		case R.id.dlg_confirm:
			clickListenerInterface.doConfirm();
			break;
		default:
			break;
		}
	}
}
