/*
 * A full-screen popup that slides in from the bottom and lists banks to choose from. The adapter
 * tracks the chosen row: initView seeds it with intentPosition, and each row tap passes the new
 * position through SetChooseId. The cancel button and any release above the pop_layout area
 * dismiss the popup. The confirm button runs the caller's listener, which is left to read the
 * choice and dismiss.
 */
package com.quaretor.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quaretor.R;
import com.quaretor.adapter.MyPopwindowAdapter;

public class SelectBankPopwindow extends PopupWindow implements AdapterView.OnItemClickListener{
	/** 列表 */
	private ListView listView;
	private Activity activity;
	private MyPopwindowAdapter adapter;
	
	/**
	 * -1 means no starting row. Any other value is handed to the adapter and scrolled to.
	 */
	public int intentPosition;
	
	private View contentView, btnCancel,btnSure;
	
	public SelectBankPopwindow(Activity context, View.OnClickListener itemsOnClick,int intentPosition) {
		super(context);
		this.intentPosition = intentPosition;
		activity = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// 获取自定义布局文件的视图
		contentView = inflater.inflate(R.layout.select_bank_popwindow, null);
		// 设置按钮监听
		btnCancel = contentView.findViewById(R.id.btn_cancel);
		btnSure = contentView.findViewById(R.id.btn_sure);
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		btnSure.setOnClickListener(itemsOnClick);

        /* 设置弹出窗口特征 */
		// 设置视图
		this.setContentView(contentView);
		// 设置弹出窗体的宽和高
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		// 设置弹出窗体可获取焦点
		this.setFocusable(true);

		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);

		// 实例化一个ColorDrawable颜色
		ColorDrawable dw = new ColorDrawable(0xb0000000);

		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// 点击弹出布局上方区域时关闭弹窗
		contentView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{

				// Compares the release y in contentView coordinates with pop_layout's top, so only
				// a release in the dimmed strip above the list closes the popup.
				int height = contentView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					if (y < height)
					{
						dismiss();
					}
				}
				// Returning true consumes every touch that reaches contentView itself, not just
				// the closing one.
				return true;
			}
		});


		initView();

	}

	public void initView() {
		listView = (ListView) contentView.findViewById(R.id.my_list);
		adapter = new MyPopwindowAdapter(activity, intentPosition);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		if(intentPosition != -1){
			listView.setSelection(intentPosition);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// 有选项选中时选择条目
		adapter.SetChooseId(position);
	}

}
