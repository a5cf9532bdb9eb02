/*
 * Displays the signed-in user's assets as seven labeled rows plus a ring chart that splits total
 * assets into five components. All figures come from the inherited userInfo, which must be
 * populated before onCreate calls showAssetDetails. The title bar's right action "明细" opens
 * MoneyWaterActivity.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.request.RequestData;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;
import com.quaretor.view.roundrate.RoundRateBean;
import com.quaretor.view.roundrate.RoundRateView;

import java.util.ArrayList;

public class AccountAssetActivity extends BaseFragmentActivity implements View.OnClickListener {

    private RoundRateView roundRateView;
    /**
     * Ring slices in degrees, one per component; assigned only when total assets are positive.
     */
    private ArrayList<RoundRateBean> rateBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_account_asset);
        setTitleName(getResources().getString(R.string.account_asset));
        OnlyImageBack(this);
        setTitleRright("明细", this);
        showAssetDetails();
    }

    @Override
    protected void onResume() {
        RequestData.getInstance();
        PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "我的资产");
        YouMeng.onResume(this, "我的资产");
        super.onResume();
    }

    @Override
    protected void onPause() {
        YouMeng.onPause(this, "我的资产");
        super.onPause();
    }

    /**
     * Each row's value text uses the same color as its ring slice, so the rows act as the chart's
     * legend; the two cumulative rows share one color and get no slice.
     */
    private void showAssetDetails() {
        setupAssetItem(R.id.DSBJ, "待收本金（元）", CommonUtil.DFTwoPont(userInfo.getToCollectPrincipal()), getResources().getColor(R.color.FFE400));
        setupAssetItem(R.id.DSSY, "待收利息（元）", CommonUtil.DFTwoPont(userInfo.getToCollectInterest()), getResources().getColor(R.color.b64C1DF));
        setupAssetItem(R.id.KYYE, "可用余额（元）", CommonUtil.DFTwoPont(String.valueOf(userInfo.getCash())), getResources().getColor(R.color.b5599F5));
        setupAssetItem(R.id.TZDJJE, "出借冻结金额（元）", CommonUtil.DFTwoPont(userInfo.getYDJTBZXJ()), getResources().getColor(R.color.EC7460));
        setupAssetItem(R.id.TXDJJE, "提现冻结金额（元）", CommonUtil.DFTwoPont(userInfo.getYDJTXZXJ()), getResources().getColor(R.color.b8796A9));
        setupAssetItem(R.id.LJCZ, "累计充值（元）", CommonUtil.DFTwoPont(userInfo.getCollectRecharge()), getResources().getColor(R.color.b2D415E));
        setupAssetItem(R.id.LJYSSY, "累计获得利息（元）", CommonUtil.DFTwoPont(userInfo.getTotalEarnedInterest()), getResources().getColor(R.color.b2D415E));
        // Total assets are parsed from the user's string field; each slice angle is one
        // component's share of this total times 360.
        float total = Float.valueOf(userInfo.getTotalAssets());
        if (0 < total) {
            rateBeans = new ArrayList<>();
            // Example: principal 600 out of a total of 1000 gives 600 / 1000 * 360 = 216 degrees.
            // The five slices add up to 360 only if these five components sum to total assets.
            rateBeans.add(new RoundRateBean(Float.valueOf(userInfo.getToCollectPrincipal()) / total * 360, getResources().getColor(R.color.FFE400)));
            rateBeans.add(new RoundRateBean(Float.valueOf(userInfo.getToCollectInterest()) / total * 360, getResources().getColor(R.color.b64C1DF)));
            rateBeans.add(new RoundRateBean(Float.valueOf(userInfo.getCash()) / total * 360, getResources().getColor(R.color.b5599F5)));
            rateBeans.add(new RoundRateBean(Float.valueOf(userInfo.getYDJTBZXJ()) / total * 360, getResources().getColor(R.color.EC7460)));
            rateBeans.add(new RoundRateBean(Float.valueOf(userInfo.getYDJTXZXJ()) / total * 360, getResources().getColor(R.color.b8796A9)));
        }
        // When total is zero or negative, rateBeans is not assigned here, so the chart receives
        // whatever the field already held, which is null on the first call from onCreate.
        roundRateView = (RoundRateView) findViewById(R.id.roundrate);
        roundRateView.setText(CommonUtil.DFTwoPont(userInfo.getTotalAssets()),"资产总额(元)");
        roundRateView.setRoundRateData(rateBeans);
    }

    /**
     * Fills one row: a color swatch, a label, and the formatted value drawn in the row's color.
     */
    private void setupAssetItem(int itemLayoutId, String key, String value, int color) {
        LinearLayout item = (LinearLayout) findViewById(itemLayoutId);
        ImageView iv_color = (ImageView) item.findViewById(R.id.iv_color);
        // The two cumulative rows have their swatch made INVISIBLE rather than GONE, so it still
        // takes up its space and their text lines up with the other rows.
        if (R.id.LJCZ == itemLayoutId || R.id.LJYSSY == itemLayoutId){
            iv_color.setVisibility(View.INVISIBLE);
        }else{
            // The swatch's background must be a GradientDrawable; setColor recolors the shape that
            // the layout defines.
            GradientDrawable gradientDrawable = (GradientDrawable)iv_color.getBackground();
            gradientDrawable.setColor(color);
        }
        TextView tv_first = (TextView) item.findViewById(R.id.tv_first);
        tv_first.setText(key);
        TextView tv_first_value = (TextView) item.findViewById(R.id.tv_first_value);
        tv_first_value.setTextColor(color);
        tv_first_value.setText(value);
    }

    @Override
    public void onClick(View v) {
        // Opens MoneyWaterActivity whenever this listener fires; it is registered for the title's
        // right action "明细".
        Intent mIntent_moneywater = new Intent(this, MoneyWaterActivity.class);
        startActivity(mIntent_moneywater);
    }
}
