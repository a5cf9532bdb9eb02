/*
 * First registration step: reads a phone number, checks that it has 11 characters and passes
 * CommonUtil.isMobileNO, and shows an inline tip when it fails. A valid number opens
 * RegisterActivity1 with it in the "phoneNum" extra. The lifecycle hooks only report the page tag
 * and tracking events.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.request.RequestData;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

/**
 * 注册输入手机号码的页面
 */

public class RegisterPhoneActivity extends BaseFragmentActivity implements View.OnClickListener {
    private EditText phoneEdit;
    private TextView phoneTipsView;
    private Button nextButton;
    private String phoneNumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_phone);
        OnlyImageBack(this);
        initViews();
    }

    /**
     * Uses the same white title bar and close icon as the password page.
     */
    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.et_phonenumber);
        phoneTipsView = (TextView) findViewById(R.id.tv_phonetips);
        nextButton = (Button) findViewById(R.id.next);
        RelativeLayout title = (RelativeLayout) findViewById(R.id.title);//标题栏
        title.setBackgroundColor(0xffffffff);
        TextView tv_back = (TextView)title.findViewById(R.id.tv_back);//后退键
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.closepage);
        tv_back.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        initListeners();
    }

    private void initListeners() {
        nextButton.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        YouMeng.onPause(this, "注册_手机号验证");
        super.onPause();
    }

    @Override
    protected void onResume() {
        RequestData.getInstance();
        PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "注册_手机号验证");
        YouMeng.onResume(this , "注册_手机号验证");
        super.onResume();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next://下一步
                // Trimmed so that surrounding spaces do not affect the length check.
                phoneNumber = phoneEdit.getText().toString().trim();
                //错误手机号判断
                if (phoneNumber.contains(".")) {
                    toastLong("请输入正确的手机号码");
                }
                // Length is checked before the pattern. For example, "1380013800" has 10
                // characters, so it shows the length tip without calling isMobileNO.
                if (11 != phoneNumber.length()) {
                    phoneTipsView.setVisibility(View.VISIBLE);
                    phoneTipsView.setText("手机号码长度不正确");
                } else if (!CommonUtil.isMobileNO(phoneNumber)) {
                    phoneTipsView.setVisibility(View.VISIBLE);
                    phoneTipsView.setText("请输入正确的手机号码");
                } else {
                    // This screen stays on the back stack until RegisterActivity1 closes it by
                    // name after a successful login.
                    Intent intent = new Intent();
                    intent.putExtra("phoneNum", phoneNumber);
                    intent.setClass(RegisterPhoneActivity.this, RegisterActivity1.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
