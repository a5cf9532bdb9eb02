/*
 * Banner landing page whose invest button returns the user to the home screen with its invest tab
 * selected. The login state is read and logged, but it does not change what the button does.
 */
package com.quaretor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quaretor.R;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.ActivityManager;
import com.quaretor.util.MyLog;

public class BannerSelectSkipActivity extends BaseFragmentActivity implements View.OnClickListener{
    private boolean loginState;
    private ImageView investButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_select_skip);
        String title = getIntent().getStringExtra("title");
        setTitleName(title);
        OnlyImageBack(this);

        loginState = UserInfoService.getLoginState(this);
        MyLog.i("JM","登录状态值："+ loginState );

        bindInvestButton();
    }

    private void bindInvestButton() {
        investButton = (ImageView) findViewById(R.id.iv_immediateinvestment);
        investButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Relies on HomeActivity being registered in ActivityManager under "HomeActivity";
        // checking rb_invest switches that screen's tab, and finish then closes this page.
        HomeActivity homeActivity  = (HomeActivity)ActivityManager.getInstance().getActivity("HomeActivity");
        homeActivity.rb_invest.setChecked(true);
        finish();

    }
}
