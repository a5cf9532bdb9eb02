/*
 * A full-screen popup that lists coupons for a given input amount. It has the same layout setup
 * and outside-release dismissal as the bank popup, but only a confirm button. The constructor
 * stores the coupon list and the amount before calling initView, which needs both to build the
 * adapter. The adapter holds the selection: initView marks intentPosition with the flag true, and
 * each row tap marks the tapped position with false. The confirm listener belongs to the caller,
 * which is left to read the selection and dismiss the popup.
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
import com.quaretor.adapter.MyYouhuiPopwindowAdapter;
import com.quaretor.modal.LoanDetailInfo;

import java.util.List;

public class SelectYouhuiPopwindow extends PopupWindow implements AdapterView.OnItemClickListener{
    /** 列表 */
    private ListView listView;
    private Activity activity;
    private MyYouhuiPopwindowAdapter adapter;

    public int intentPosition;

    private View contentView,btnSure;
    private List<LoanDetailInfo.BodyEntity.CouponListEntity> couponList;
    /**
     * The input amount, passed unchanged to the adapter.
     */
    private double inputNum;

    public SelectYouhuiPopwindow(Activity context, View.OnClickListener itemsOnClick, int intentPosition, List<LoanDetailInfo.BodyEntity.CouponListEntity> XTdatas, double inputNum) {
        super(context);
        this.intentPosition = intentPosition;
        activity = context;
        couponList = XTdatas;
        this.inputNum = inputNum;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // 获取自定义布局文件的视图
        contentView = inflater.inflate(R.layout.select_youhui_popwindow, null);
        // 设置按钮监听
        btnSure = contentView.findViewById(R.id.btn_sure);
        // There is no cancel button here, so the popup closes through the confirm listener or a
        // release above pop_layout.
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

                // A release above pop_layout's top closes the popup. True is returned for every
                // touch, so none goes past contentView.
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (y < height)
                    {
                        dismiss();
                    }
                }
                return true;
            }
        });


        initView();

    }

    public void initView() {
        listView = (ListView) contentView.findViewById(R.id.my_list);
        // The popup is given no loan term, so unit 0 leaves out the adapter's term check.
        adapter = new MyYouhuiPopwindowAdapter(activity, couponList, inputNum, 0, 0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // couponList must not be null. Any index below the list size, negative ones such as -1
        // included, goes to the adapter as the initial choice; a position at or beyond the size
        // skips this step.
        if(intentPosition < couponList.size()){
            adapter.clickId(intentPosition,true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // 有选项选中时选择条目
        adapter.clickId(position,false);
    }

}
