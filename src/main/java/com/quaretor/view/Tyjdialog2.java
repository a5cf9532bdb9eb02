/*
 * A title-less dialog that shows the message passed to its constructor and has two text buttons.
 * It forwards the button taps to a ClickListener without dismissing itself.
 */
package com.quaretor.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quaretor.R;

/**
 * 体验金弹框
 */
public class Tyjdialog2 extends Dialog implements View.OnClickListener {

	private LayoutInflater inflater;
	
	private ClickListener listener;
	private String message;
	private TextView touziButton;
	private TextView closeButton;

	/**
	 * The message is only stored here. onCreate puts it on the inflated layout.
	 */
	public Tyjdialog2(Context context,String s) {
		super(context, R.style.NoBackgroundDialog);// 设置dialog的样式
		inflater = LayoutInflater.from(context);
		this.message = s;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去标题

		View view = View.inflate(getContext(), R.layout.tyjdialog, null);
		this.setContentView(view);
		
		TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
		tv_message.setText(message);
		// 去投资按钮
		touziButton = (TextView) view.findViewById(R.id.touzi);
		
		// 关闭按钮按钮
		closeButton = (TextView) view.findViewById(R.id.colse);
		
		touziButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}
	
	/**
	 * A listener must be set before either button is tapped, because onClick calls it without a
	 * null check.
	 */
	public void setClicklistener(ClickListener clickListenerInterface) {
		this.listener = clickListenerInterface;	
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.colse:
			// The dialog stays open unless the listener dismisses it.
			listener.colse();
			break;
		case R.id.touzi:
			listener.touzi();
			break;
		}
	}
	
	public interface ClickListener {
		void colse();
		void touzi();
	}
}
