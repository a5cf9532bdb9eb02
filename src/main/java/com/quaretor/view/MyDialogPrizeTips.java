/*
 * Shows a styled, title-less dialog with an image, a description, two labelled buttons and a small
 * close icon, and forwards each tap to a ClickListener. The five-argument constructor only stores
 * the content, and onCreate inflates the layout and applies it. Changing the stored values after
 * the dialog is first shown therefore has no effect on the views. Each of the three clickable
 * views maps to one callback, and the dialog does not dismiss itself, so the listener decides what
 * follows.
 */
package com.quaretor.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaretor.R;

/**带图片、描述和两个按钮的提示dialog*/
public class MyDialogPrizeTips extends  Dialog implements View.OnClickListener {
    private Context context;
    /**图片*/
    private int imageResId;
    /**描述*/
    private String text ;
    /**左侧按钮显示文字*/
    private String leftText;
    /**右侧按钮显示文字*/
    private String rightText;
    private ImageView btnRightCancel,prizeImage;
    private Button btnCancel;
    private Button btnConfirm;
    private TextView descText;
    private ClickListener clickListener;





    /**
     * Leaves imageResId at 0 and the texts null, and uses the default dialog theme rather than
     * R.style.dialog_custom.
     */
    public MyDialogPrizeTips(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public MyDialogPrizeTips(Context context , int mDrawable, String text, String leftText, String rightText) {
        super(context, R.style.dialog_custom);
        this.context = context;
        imageResId = mDrawable;
        this.text = text;
        this.leftText = leftText;
        this.rightText = rightText;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflated from the stored context rather than getContext(), so the views pick up that
        // context's theme.
        View viewInflate = View.inflate(context, R.layout.prizetips_dialog_view, null);
        setContentView(viewInflate);
        //初始化布局控件
        btnRightCancel = (ImageView) findViewById(R.id.btn_prizetips_dialog_rightcancel);
        prizeImage = (ImageView) findViewById(R.id.iv_prizetips_dialog);
        descText = (TextView) findViewById(R.id.tv_prizetips_dialog_des) ;
        // These lookups need setContentView to have run first; before that, findViewById finds
        // nothing.
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        //加载布局控件数据
        prizeImage.setImageResource(imageResId);
        descText.setText(text);
        btnCancel.setText(leftText);
        btnConfirm.setText(rightText);
        //绑定点击事件
        btnRightCancel.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    public  interface ClickListener{
        void doConfirm();
        /**左侧按钮点击*/
        void doCancel();
        /**这个用于弹窗右上方那个小x取消按钮*/
        void doRightTop();
    }

    /**
     * Must be set before any of the three views can be tapped, because onClick calls the listener
     * without a null check.
     */
    public void setClickLiteners(ClickListener clickListener){
        this.clickListener = clickListener;
    }



    @Override
    public void onClick(View v) {
        // Ids not listed fall through with no action.
        switch (v.getId()){
            case R.id.btn_prizetips_dialog_rightcancel :
                clickListener.doRightTop();
                break;
            case R.id.btn_cancel :
                clickListener.doCancel();
                break;
            case R.id.btn_confirm :
                clickListener.doConfirm();
                break;
        }
    }





}
