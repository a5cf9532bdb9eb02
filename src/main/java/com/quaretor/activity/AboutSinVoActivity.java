/*
 * Shows one of three static info pages, chosen by the "title" intent extra: a payment-limit image,
 * a limit-description panel, or a list of company details. onCreate reads the extra once into
 * title, and onPause and onResume use that same value as the YouMeng page name, so the extra must
 * be present before any lifecycle callback runs.
 */
package com.quaretor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.request.RequestData;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

public class AboutSinVoActivity extends BaseFragmentActivity {

    /**
     * Raw title extra; it stays unchanged even when the displayed heading is replaced, so
     * analytics receive the original value.
     */
    private String title;
    private LinearLayout aboutItem;
    private RelativeLayout rl_one, rl_two;
    private ImageView img;
    private TextView topTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_about_sinvo);
        title = getIntent().getStringExtra("title");
        setTitleName(title);
        OnlyImageBack(this);
        aboutItem = (LinearLayout) findViewById(R.id.about_item);
        img = (ImageView) findViewById(R.id.img);
        topTip = (TextView) findViewById(R.id.top_lim);
        // "支付说明" is shown under the heading "限额说明", but title keeps "支付说明", so YouMeng records
        // "支付说明" for this page.
        if (title.equals("支付说明")) {
            setTitleName("限额说明");
            aboutItem.setVisibility(View.GONE);
            img.setImageResource(R.mipmap.quick_payment);
        } else if (title.equals("限额说明")) {
            RequestData.getInstance();
            PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "快捷限额说明");
            rl_one = (RelativeLayout) findViewById(R.id.rl_one);
            rl_two = (RelativeLayout) findViewById(R.id.rl_two);
            aboutItem.setVisibility(View.GONE);
            topTip.setVisibility(View.VISIBLE);
            rl_one.setVisibility(View.GONE);
            rl_two.setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.img2)).setImageResource(R.mipmap.limit_description);
        } else {
            RequestData.getInstance();
            PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "关于我们");
            fillCompanyItems();
        }
    }

    @Override
    protected void onPause() {
        // "关于我们" is reported as "公司信息"; any other title is reported as it is. onResume applies the
        // same mapping so both calls use one page name.
        YouMeng.onPause(this, title.equals("关于我们") ? "公司信息" : title);
        super.onPause();
    }

    @Override
    protected void onResume() {
        YouMeng.onResume(this, title.equals("关于我们") ? "公司信息" : title);
        super.onResume();
    }

    /**
     * Fills four rows that share one item layout; each call supplies the row's container id, a
     * label string resource and a value string resource.
     */
    private void fillCompanyItems() {
        setupInfoItem(R.id.official_website, R.string.official_website, R.string.official_website_value);
        setupInfoItem(R.id.service_phone, R.string.service_phone, R.string.service_phone_value);
        setupInfoItem(R.id.company_address, R.string.company_address, R.string.company_address_value);
        setupInfoItem(R.id.post_num, R.string.post_num, R.string.post_num_value);
    }

    private void setupInfoItem(int itemLayoutId, int tvKeyId, int tvValueId) {
        // Child views are looked up inside the row because every row reuses the same child ids, so
        // an activity-wide lookup would return the first row's views.
        RelativeLayout item = (RelativeLayout) findViewById(itemLayoutId);
        TextView key = (TextView) item.findViewById(R.id.tv_about_sinvo_item_key);
        key.setText(tvKeyId);
        TextView value = (TextView) item.findViewById(R.id.tv_about_sinvo_item_value);
        value.setText(tvValueId);
        ImageView rightArrow = (ImageView) item.findViewById(R.id.iv_right_arrow);
    }
}
