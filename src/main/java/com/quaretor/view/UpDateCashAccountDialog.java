/*
 * A dialog for changing the withdrawal account. Its title, content, button label and two notice
 * texts are passed to the constructor and applied in onCreate. Texts that are null or empty keep
 * the layout's own text, or hide the notice views. Taps on the close icon and the update button go
 * to a ClickListener, along with the tapped view.
 */
package com.quaretor.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaretor.R;

/**
 * 更改提现账户弹框
 */
public class UpDateCashAccountDialog extends AlertDialog implements View.OnClickListener {

	private LayoutInflater inflater;

	private ClickListener listener;
	private TextView titleView;
	private ImageView closeView;
	private TextView contentView;
	private Button updateButton;
	private TextView userKnowView;
	private TextView userKnowContentView;
	private String titleContent;
	private String titleText;
	private String userKnowText;
	private String userKnowContent;
	private boolean showClose;
	private String buttonText;

	/**
	 * Only the values are stored here. The views do not exist until onCreate inflates the layout.
	 */
	public UpDateCashAccountDialog(Context context, String title, String titleContent, String userKnow,
			String userKnowContent, boolean isShowClose, String btnText) {
		super(context);
		inflater = LayoutInflater.from(context);
		titleText = title;
		this.titleContent = titleContent;
		userKnowText = userKnow;
		this.userKnowContent = userKnowContent;
		this.showClose = isShowClose;
		this.buttonText = btnText;
	}

	/**
	 * All texts stay null and showClose stays false. The dialog then shows the layout's default
	 * title, content and button text, with the close icon and both notice views hidden.
	 */
	public UpDateCashAccountDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = View.inflate(getContext(), R.layout.notice_dialog, null);
		this.setContentView(view);

		// 标题
		titleView = (TextView) view.findViewById(R.id.tv_notice_title);
		// A null or empty title leaves the layout's default text in place, and the view stays
		// visible. The content and button text are handled the same way.
		if (titleText != null && !"".equals(titleText)) {
			titleView.setText(titleText);
		}
		// 关闭按钮
		closeView = (ImageView) view.findViewById(R.id.iv_close);
		// The close icon is shown only when the caller asks for it, since it is GONE otherwise.
		if (showClose) {
			closeView.setVisibility(View.VISIBLE);
		} else {
			closeView.setVisibility(View.GONE);
		}
		// 内容
		contentView = (TextView) view.findViewById(R.id.tv_notice_content);
		if (titleContent != null && !"".equals(titleContent)) {
			contentView.setText(titleContent);
		}
		// 更新按钮
		updateButton = (Button) view.findViewById(R.id.bt_update_account);
		if (buttonText != null && !"".equals(buttonText)) {
			updateButton.setText(buttonText);
		}
		// 用户须知
		userKnowView = (TextView) view.findViewById(R.id.tv_userknow);
		// An empty notice heading hides the view instead of leaving the default text. The notice
		// body below behaves the same way.
		if (userKnowText != null && !"".equals(userKnowText)) {
			userKnowView.setText(userKnowText);
		} else {
			userKnowView.setVisibility(View.GONE);
		}

		userKnowContentView = (TextView) view.findViewById(R.id.tv_userknow_content);
		if (userKnowContent != null && !"".equals(userKnowContent)) {
			userKnowContentView.setText(userKnowContent);
		} else {
			userKnowContentView.setVisibility(View.GONE);
		}

		// Both listeners are set even when the close icon is hidden. A GONE view gets no taps.
		closeView.setOnClickListener(this);
		updateButton.setOnClickListener(this);
	}

	/**
	 * The listener must be set before the user taps, because onClick calls it without a null
	 * check.
	 */
	public void setClicklistener(ClickListener clickListenerInterface) {
		this.listener = clickListenerInterface;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			// The dialog does not dismiss itself. The tapped view is handed to the listener, which
			// decides what happens next.
			listener.closeDialog(closeView);
			break;
		case R.id.bt_update_account:
			listener.startUpDateAccount(updateButton);
			break;
		}
	}

	public interface ClickListener {
		void closeDialog(View closeView);

		void startUpDateAccount(View updateButton);
	}
}
