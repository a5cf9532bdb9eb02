/*
 * A title-less dialog built from the mydialog0918 layout. It shows an image, a message, a confirm
 * button and a corner close icon. The constructor stores the texts and the image resource, and
 * onCreate applies them when the dialog is first shown. Both the confirm button and the close icon
 * route to the ClickListener registered through setClicklistener.
 */
package com.quaretor.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaretor.R;

/**
 * 
 * @类功能 带图片、提示内容、确认按钮和右上角关闭按钮的dialog
 *
 */
public class MyDialog0918 extends Dialog implements View.OnClickListener {
	private String message;
	private String confirmText;
	private int imageRes;
	/**
	 * Register it before the dialog is shown; onClick calls it for either control.
	 */
	private ClickListener clickListener;

	public MyDialog0918(Context context, String message, String confirmText, int imageRes) {
		super(context);
		this.message = message;
		this.confirmText = confirmText;
		this.imageRes = imageRes;
	}

	//提供接口后，供使用对象注册相关方法后调用
	public interface ClickListener {
		void doConfirm();
		void doCancel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView; the platform rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(getContext(), R.layout.mydialog0918, null);
		setContentView(view);

		ImageView iv_image = (ImageView) view.findViewById(R.id.dlg_image);
		// imageRes is a drawable resource id handed to setImageResource.
		iv_image.setImageResource(imageRes);
		TextView tv_message = (TextView) view.findViewById(R.id.dlg_message);
		tv_message.setText(message);

		Button btn_confirm = (Button) view.findViewById(R.id.dlg_confirm);
		btn_confirm.setText(confirmText);
		// 右上角的关闭图标作为取消
		ImageView iv_cancel = (ImageView) view.findViewById(R.id.dlg_cancel);
		btn_confirm.setOnClickListener(this);
		iv_cancel.setOnClickListener(this);
		// 点击外部区域不取消
		setCanceledOnTouchOutside(false);
	}

	//使用方在activity中配置点击事件调用方法并注册自定义接口
	public void setClicklistener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View v) {
		// Neither control closes the dialog; the registered listener does.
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
