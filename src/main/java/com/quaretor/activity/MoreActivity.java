/*
 * About page. Four rows open the company introduction, the about screen, the phone dialer with the
 * service number, or a background update check. A label shows the app version read when the views
 * are set up.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.appupdate.CheckAppUpdateService;
import com.quaretor.request.RequestData;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.MyLog;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

public class MoreActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * 公司简介
     */
    private LinearLayout introduceLayout;
    /**
     * 关于我们
     */
    private LinearLayout aboutUsLayout;
    /**
     * 服务电话
     */
    private LinearLayout servicePhoneLayout;
    /**
     * 检查版本更新
     */
    private LinearLayout versionLayout;
    /**
     * 版本号
     */
    private TextView versionText;
    /**
     * 加载条
     */
    public ProgressBar mLoading;

    /**
     * Version string shown in versionText. It stays null if CommonUtil.GetVersion throws.
     */
    private String versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_more);
        initViews();
        setTitleName("关于我们");
        OnlyImageBack(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        YouMeng.onPause(this, "关于我们");
    }

    @Override
    public void onResume() {
        RequestData.getInstance();
        PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "关于我们");
        super.onResume();
        YouMeng.onResume(this, "关于我们");
    }

    private void initViews() {
        introduceLayout = (LinearLayout) findViewById(R.id.introduce);
        aboutUsLayout = (LinearLayout) findViewById(R.id.aboutus);
        servicePhoneLayout = (LinearLayout) findViewById(R.id.servicephone);
        versionLayout = (LinearLayout) findViewById(R.id.versionnum);
        versionText = (TextView) findViewById(R.id.tv_version);

        introduceLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        servicePhoneLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);

        // Reading the version can throw. On failure the exception is logged and the label keeps
        // its layout text.
        try {
            versionName = CommonUtil.GetVersion(this);
            versionText.setText(versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mLoading = (ProgressBar) findViewById(R.id.loading);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.introduce://公司简介
                Intent intent = new Intent(this, CompanyDetailActivity.class);
                intent.putExtra("title", "公司介绍");
                startActivity(intent);
                break;
            case R.id.aboutus://关于我们
                Intent intent1 = new Intent(this, AboutSinVoActivity.class);
                intent1.putExtra("title", "关于我们");
                startActivity(intent1);
                break;
            case R.id.servicephone://拨打电话
                // ACTION_DIAL only fills in the number in the dialer, and the user places the
                // call. It therefore needs no call permission.
                Intent mIntent2 = new Intent();
                mIntent2.setAction(Intent.ACTION_DIAL);
                try {
                    mIntent2.setData(Uri.parse("tel:400-000-0000"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(mIntent2);
                break;
            case R.id.versionnum://版本更新
                // The row is disabled before the check starts so repeated taps do not launch
                // another one. The row is handed to CheckAppUpdateService along with the "more"
                // tag.
                versionLayout.setClickable(false);
                MyLog.e("JM", "关于我们版本号检查更新");
                // THREAD_POOL_EXECUTOR runs the task in the parallel pool, so it is not queued
                // behind other AsyncTasks on the default serial executor.
                new CheckAppUpdateService(this, "more", versionLayout)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
        }
    }


}
