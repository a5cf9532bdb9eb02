/*
 * Builds a help menu of six rows from a shared item layout and opens CompanyJianjieActivity with a
 * title and URL for the tapped row. initHelpItems sets the title bar and calls bindHelpItem for
 * each row id. bindHelpItem registers this activity as the row's click listener and switches the
 * row to its text-only form. onClick maps the clicked view id back to a title and URL. onResume
 * and onPause report page start and end to YouMeng.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.util.YouMeng;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);

        initHelpItems();
    }

    /**
     * 初始化Item信息
     */
    private void initHelpItems() {
        setTitleName("帮助中心");
        OnlyImageBack(this);
        bindHelpItem(R.id.registerAndLogin, "注册与登录");
        bindHelpItem(R.id.authenticationAndSecurity, "认证与安全");
        bindHelpItem(R.id.cashAndValue, "充值与提现");
        bindHelpItem(R.id.investmentDeal, "出借交易");
        bindHelpItem(R.id.legalProtection, "法律保障");
        bindHelpItem(R.id.definitions, "名词解释");
    }

    /**
     * index is a view id, and each row must contain the four child views looked up below.
     */
    private void bindHelpItem(int index, String title) {
        LinearLayout settingItem = (LinearLayout) findViewById(index);
        settingItem.setOnClickListener(this);
        ImageView more_find_pic = (ImageView) settingItem.findViewById(R.id.more_find_pic);
        TextView more_find_desc = (TextView) settingItem.findViewById(R.id.more_find_desc);
        TextView more_find_title = (TextView) settingItem.findViewById(R.id.more_find_title);
        TextView more_find_nopic_title = (TextView) settingItem.findViewById(R.id.more_find_nopic_title);
        // The description is made INVISIBLE, so it keeps its space, while the picture and the
        // picture-style title are GONE and take none.
        more_find_desc.setVisibility(View.INVISIBLE);
        more_find_pic.setVisibility(View.GONE);
        more_find_title.setVisibility(View.GONE);
        more_find_nopic_title.setVisibility(View.VISIBLE);
        more_find_nopic_title.setText(title);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this, CompanyJianjieActivity.class);
        // Only the six bound rows use this listener; any other id matches no case, and nothing is
        // started.
        switch (v.getId()) {
            case R.id.registerAndLogin:
                intent.putExtra("title", "注册与登录");
                intent.putExtra("url", "https://m.loan-portal.example/#/LogInstatic");
                startActivity(intent);
                break;
            case R.id.authenticationAndSecurity:
                intent.putExtra("title", "认证与安全");
                intent.putExtra("url", "https://m.loan-portal.example/#/AthenticSafe");
                startActivity(intent);
                break;
            case R.id.cashAndValue:
                intent.putExtra("title", "充值与提现");
                intent.putExtra("url", "https://m.loan-portal.example/#/rechargeDrawal");
                startActivity(intent);
                break;
            case R.id.investmentDeal:
                intent.putExtra("title", "出借交易");
                intent.putExtra("url", "https://m.loan-portal.example/#/InvestmentTrading");
                startActivity(intent);
                break;
            case R.id.legalProtection:
                intent.putExtra("title", "法律保障");
                intent.putExtra("url", "https://m.loan-portal.example/#/legal");
                startActivity(intent);
                break;
            case R.id.definitions:
                intent.putExtra("title", "名词解释");
                intent.putExtra("url", "https://m.loan-portal.example/#/NameExplain");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        // The page start is recorded before super.onResume, and the page end before super.onPause.
        YouMeng.onPageStart("帮助中心");
        super.onResume();
    }

    @Override
    public void onPause() {
        YouMeng.onPageEnd("帮助中心");
        super.onPause();
    }
}
