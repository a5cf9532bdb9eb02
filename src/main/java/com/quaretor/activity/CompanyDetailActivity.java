/*
 * Shows an about page with three rows, and opens CompanyJianjieActivity with that row's title and
 * url when a row is tapped. bindSettingItem switches each row to its title-only look, and the
 * "title" extra from the launching intent is passed to YouMeng on every resume and pause.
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

public class CompanyDetailActivity extends BaseFragmentActivity implements View.OnClickListener
{

    /**
     * Copied from the launching intent's "title" extra; it is null when that extra is absent and
     * is passed on to YouMeng as it is.
     */
    private String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_compaydetail);
        pageTitle = getIntent().getStringExtra("title");
        setupItems();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        YouMeng.onResume(this, pageTitle);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        YouMeng.onPause(this, pageTitle);
    }

    private void setupItems()
    {
        setTitleName("关于示例金融");
        OnlyImageBack(this);

        bindSettingItem(R.id.ll_jianjie, "公司简介");
        bindSettingItem(R.id.ll_safety, "安全保障");
        bindSettingItem(R.id.ll_product, "产品介绍");
    }

    /**
     * Each row layout must contain all four child ids, or the lookups return null and
     * setVisibility throws. The description uses INVISIBLE and so keeps its space, while the
     * picture and the normal title use GONE and take none.
     */
    private void bindSettingItem(int id, String text)
    {
        LinearLayout settingItem = (LinearLayout) findViewById(id);
        settingItem.setOnClickListener(this);

        ImageView more_find_pic = (ImageView) settingItem.findViewById(R.id.more_find_pic);
        TextView more_find_desc = (TextView) settingItem.findViewById(R.id.more_find_desc);
        TextView more_find_title = (TextView) settingItem.findViewById(R.id.more_find_title);
        TextView more_find_nopic_title = (TextView) settingItem.findViewById(R.id.more_find_nopic_title);

        more_find_desc.setVisibility(View.INVISIBLE);
        more_find_pic.setVisibility(View.GONE);
        more_find_title.setVisibility(View.GONE);
        more_find_nopic_title.setVisibility(View.VISIBLE);
        more_find_nopic_title.setText(text);
    }

    @Override
    public void onClick(View v)
    {
        // One intent is built per tap and only its extras depend on the row; ids outside the three
        // rows start nothing.
        Intent intent = new Intent();
        intent.setClass(CompanyDetailActivity.this, CompanyJianjieActivity.class);
        switch (v.getId())
        {
            case R.id.ll_jianjie:
                intent.putExtra("title", "公司简介");
                intent.putExtra("url", "https://m.lendingapp.example/#/Culture");
                startActivity(intent);
                break;
            case R.id.ll_safety:
                intent.putExtra("title", "安全保障");
                intent.putExtra("url", "https://m.lendingapp.example/#/selfUs");
                startActivity(intent);
                break;
            case R.id.ll_product:
                intent.putExtra("title", "产品介绍");
                intent.putExtra("url", "https://m.lendingapp.example/#/pIntroduction");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
