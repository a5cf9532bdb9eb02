/*
 * Shows a titled page whose text is loaded by CommonUtil.getAssetsData for the url extra and
 * rendered as HTML. Both the title and the url arrive in the launching intent under the TITLE_NAME
 * and URL keys, and the title also serves as the page name for YouMeng and the page tag.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.request.RequestData;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

import java.io.UnsupportedEncodingException;

public class AssetsActivity extends BaseFragmentActivity {
    public static final String TITLE_NAME = "title_name";
    public static final String URL = "url";

    private String titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_assets);

        Intent intent = getIntent();
        titleName = intent.getStringExtra(TITLE_NAME);
        String url = intent.getStringExtra(URL);

        setTitleName(titleName);
        OnlyImageBack(this);

        TextView tv_content = (TextView) findViewById(R.id.tv_content);

        // The returned bytes are decoded as UTF-8 and passed to Html.fromHtml, so the source text
        // may contain simple markup.
        byte[] b = CommonUtil.getAssetsData(this, url);

        String str = "";
        try {
            str = new String(b, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        tv_content.setText(Html.fromHtml(str));
    }

    @Override
    protected void onPause() {
        YouMeng.onPause(this, titleName);
        super.onPause();
    }

    @Override
    protected void onResume() {
        RequestData.getInstance();
        PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, titleName);
        YouMeng.onResume(this, titleName);
        super.onResume();
    }
}
