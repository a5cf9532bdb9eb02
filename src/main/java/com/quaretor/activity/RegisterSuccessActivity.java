/*
 * Shows one result screen after a registration, account-opening, top-up, withdrawal, card-binding,
 * lending or subscription attempt, picked by the "page" intent extra, and sends the user on from
 * there. onCreate reads the extras, bindViews caches the views, and renderPage then branches on
 * page: it reports a page tag, sets the title, adjusts the extra tip views and finishes with
 * fillResultViews. onClick branches on page again to decide where next_bt and next_bt2 lead,
 * mostly by finishing this screen or switching a tab on the HomeActivity held by ActivityManager.
 * onActivityResult handles the account-opening screen started with request code 3 by replacing
 * page and rendering again.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.activity.Entrance.OpenAccountActivity;
import com.quaretor.request.RequestData;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.ActivityManager;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

/**
 * 注册成功
 * 充值成功
 * 充值失败
 */
public class RegisterSuccessActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Label passed to YouMeng in onPause and onResume. It starts as "success" and each renderPage
     * branch overwrites it with that page's Chinese label. Because it is static, the last value
     * assigned stays for later instances too.
     */
    private static String PAGETAG = "success";
    /**
     * Outcome key from the "page" extra, replaced in onActivityResult. A value that matches no
     * branch leaves the layout defaults in place and makes next_bt do nothing.
     */
    private String page;

    private ImageView stateImage;
    private TextView stateText;
    private TextView tip1Text;
    private TextView tip2Text;
    private Button nextButton;
    private Button nextButton2;
    private TextView bottomTip1, bottomTip2;
    private RelativeLayout titleLayout;
    private Button btnCheck;
    /**
     * Server failure text from the "fail_response" extra. Only the top_fail, bindcard_fail,
     * invest_fail and confirmbuy_fail branches read it, and in each of them null or empty selects
     * the fallback display.
     */
    private String failResponse;
    /**
     * Read from the "localtion" extra. Only the open_success case of next_bt uses it.
     */
    private String location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before bindViews runs, because every findViewById there
        // looks inside it.
        setContentView(R.layout.act_register_success);
        OnlyImageBack(this);
        OnlyImageBack(this);
        Intent intent = getIntent();
        page = intent.getStringExtra("page");

        failResponse = intent.getStringExtra("fail_response");
        location = intent.getStringExtra("localtion");
        // bindViews must come before renderPage, because renderPage dereferences the bound fields
        // straight away.
        bindViews();
        renderPage();
    }

    @Override
    protected void onPause() {
        YouMeng.onPause(this, PAGETAG);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // By the time onResume follows onCreate, renderPage has already replaced PAGETAG for any
        // matched page, so the page's own label is reported instead of "success".
        YouMeng.onResume(this, PAGETAG);

        super.onResume();
    }

    /**
     * Every branch follows the same pattern: assign PAGETAG, push it through PhoneMessageUtil, set
     * the title, change extra views, then call fillResultViews last. Views that a branch does not
     * touch keep their layout defaults.
     */
    private void renderPage() {
        if ("register".equals(page)) {
            //注册成功
            PAGETAG = "注册成功";
            RequestData.getInstance();
            PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag,
                    PAGETAG);
            setTitleName("注册成功");
            // Only the register, top_success, withdraw_success, trading, invest_success and
            // confirmbuy_success branches make nextButton2 visible. Their texts match the next_bt2
            // cases in onClick.
            nextButton2.setVisibility(View.VISIBLE);
            nextButton2.setText("随便逛逛");
            fillResultViews(R.mipmap.register_success, "", "",
                    "开通银行存管，让您的资金更放心", "开通资金账户");
            // Only the register page hides the shared title bar, shows rl_title and attaches the
            // click listener to btn_check, so the btn_check case in onClick is wired only for this
            // page.
            findViewById(R.id.title_bar).setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            btnCheck.setOnClickListener(this);
        } else if ("open_success".equals(page)) {
            //开户成功
            PAGETAG = "开户成功";
            RequestData.getInstance();
            PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag,
                    PAGETAG);
            setTitleName("开户");
            // open_success and open_fail are the only branches that color stateText red.
            stateText.setTextColor(this.getResources().getColor(R.color.red));
            fillResultViews(R.mipmap.open_success, "恭喜您，开通成功", " ",
                    "开启您的财富之旅", "立即出借");
        } else if ("open_fail".equals(page)) {
            //开户失败
            PAGETAG = "开户失败";
            RequestData.getInstance();
            PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag,
                    PAGETAG);
            setTitleName("开户");
            stateText.setTextColor(this.getResources().getColor(R.color.red));
            // The tip2 text passed here is not shown as given: fillResultViews sees page
            // "open_fail" and puts an HTML customer-service line in tip2Text instead.
            fillResultViews(R.mipmap.open_fail, "很遗憾，开通失败", " ",
                    "客服电话：40000-00000", "重新开通");
        } else if ("top_success".equals(page)) {
            //充值成功
            PAGETAG = "充值成功";
            RequestData.getInstance();
            PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag,
                    PAGETAG);
            setTitleName("充值成功");
            nextButton2.setVisibility(View.VISIBLE);
            nextButton2.setText("继续充值");
            fillResultViews(R.mipmap.top_success, "恭喜您，充值成功！", "让您的资金，去产生收益吧", "",
                    "立即出借");

        } else if ("top_fail".equals(page)) {
            //充值失败
            PAGETAG = "充值失败";

            RequestData.getInstance();
            PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag,
                    PAGETAG);

            setTitleName("充值");
            // Here the failure details go to the two bottom tips, and tip2Text is hidden.
            tip2Text.setVisibility(View.GONE);
            bottomTip1.setVisibility(View.VISIBLE);
            bottomTip2.setVisibility(View.VISIBLE);
            // With a server reason, bottomTip1 shows a grey label, a line break and failResponse,
            // all parsed together by Html.fromHtml. Without one it lists four fixed possible
            // causes.
            if (failResponse != null && !"".equals(failResponse)) {
                String source = "<font color='#5E5E5E'font-size:28px>失败原因：</font>" + "<br>" + failResponse;
                bottomTip1.setText(Html.fromHtml(source));
            } else {
                String source = "<font color='#5E5E5E'font-size:28px>失败的可能原因：</font>" + "1.银行预留手机号不正确（快捷支付）" + "<br>" + "2.充值金额超出了当天限额或累计限额" + "<br>" + "3.充值银行卡余额小于充值金额；" + "<br>" + "4.银行卡未开通网银";
                bottomTip1.setText(Html.fromHtml(source));
            }

            String source1 = "<font color='#5E5E5E'font-size:28px>客服电话：</font> <font color='#2EB2FF' font-size:28px> 40000-00000 </font>";
            bottomTip2.setText(Html.fromHtml(source1));

            // The empty tip1 and tip2 arguments leave those views blank; tip2Text is already
            // hidden above.
            fillResultViews(R.mipmap.top_fail, "很遗憾,充值失败!", "", "",
                    "重新充值");

        } else if ("withdraw_success".equals(page)) {
            //提现成功
            PAGETAG = "提现成功";

            RequestData.getInstance();
            PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag,
                    PAGETAG);

            setTitleName("提现成功");
            nextButton2.setVisibility(View.VISIBLE);
            nextButton2.setText("我的账户");
            fillResultViews(R.mipmap.withdraw_success, "恭喜您,申请提现成功!", "您的资金将于1-3个工作日到账请注意查收",
                    "", "回到首页");

        } else if ("trading".equals(page)) {
            //交易处理中
            PAGETAG = "提现处理中";

            RequestData.getInstance();
            PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag,
                    PAGETAG);

            // This page's tag is the withdrawal-processing label, even though the page key is
            // "trading".
            setTitleName("提现");
            nextButton2.setVisibility(View.VISIBLE);
            nextButton2.setText("我的账户");
            fillResultViews(R.mipmap.trading, "银行处理中......", "",
                    "提现操作银行将与一小时内处理", "重新出借");

        } else if ("withdraw_fail".equals(page)) {
            //提现失败
            PAGETAG = "提现失败";
            setTitleName("提现");
            RequestData.getInstance();
            PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag,
                    PAGETAG);

            // Unlike top_fail, only bottomTip1 is shown here, and it carries the contact line
            // instead of a reason.
            tip2Text.setVisibility(View.GONE);
            bottomTip1.setVisibility(View.VISIBLE);

            String source = "<font color='#5E5E5E'font-size:28px>如有需要，请您联系客服：</font> <font color='#2EB2FF' font-size:28px> 40000-00000 </font>";
            bottomTip1.setText(Html.fromHtml(source));

            fillResultViews(R.mipmap.withdraw_fail, "很遗憾，申请提现失败!", "", "",
                    "重新提现");

        } else if ("bindcard_success".equals(page)) {
            //绑卡成功
            PAGETAG = "绑卡成功";

            RequestData.getInstance();
            PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag,
                    PAGETAG);

            setTitleName("绑卡成功");
            tip2Text.setVisibility(View.GONE);
            fillResultViews(R.mipmap.bindcard_success, "恭喜您,绑卡成功!", "", "",
                    "确定");

        } else if ("bindcard_fail".equals(page)) {
            //绑卡失败
            PAGETAG = "绑卡失败";

            RequestData.getInstance();
            PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag,
                    PAGETAG);

            setTitleName("绑卡失败");
            // bottomTip1 is shown only when a server reason exists, while bottomTip2 always shows
            // the customer-service line.
            tip2Text.setVisibility(View.GONE);
            if (failResponse != null && !"".equals(failResponse)) {
                bottomTip1.setVisibility(View.VISIBLE);
                String source = "<font color='#5E5E5E'font-size:28px>失败原因：</font>" + "<br>" + failResponse;
                bottomTip1.setText(Html.fromHtml(source));
            } else {
                bottomTip1.setVisibility(View.GONE);
            }
            bottomTip2.setVisibility(View.VISIBLE);

            String source = "<font color='#5E5E5E'font-size:28px>客服电话：</font> <font color='#2EB2FF' font-size:28px> 40000-00000 </font>";
            bottomTip2.setText(Html.fromHtml(source));

            fillResultViews(R.mipmap.bindcard_fail, "很遗憾,绑卡失败!", "", "",
                    "确定");

        } else if ("invest_success".equals(page)) {
            //出借成功
            PAGETAG = "出借成功";

            setTitleName("出借成功");
            RequestData.getInstance();
            PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag,
                    PAGETAG);
            nextButton2.setVisibility(View.VISIBLE);
            nextButton2.setText("查看我的出借");
            tip2Text.setVisibility(View.GONE);
            fillResultViews(R.mipmap.invest_success, "恭喜您，出借成功！", "", "",
                    "继续出借");

        } else if ("invest_fail".equals(page)) {
            //出借失败
            PAGETAG = "出借失败";
            setTitleName("出借");
            RequestData.getInstance();
            PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag,
                    PAGETAG);

            tip2Text.setVisibility(View.GONE);
            if (failResponse != null && !"".equals(failResponse)) {
                bottomTip1.setVisibility(View.VISIBLE);
                // Unlike the other failure branches, the reason is set as plain text, with no
                // label and without Html.fromHtml.
                bottomTip1.setText(failResponse);
            } else {
                bottomTip1.setVisibility(View.GONE);
            }

            bottomTip2.setVisibility(View.VISIBLE);
            String source = "<font color='#5E5E5E' font-size:28px>客服电话：</font> <font color='#2EB2FF' font-size:28px> 40000-00000 </font>";
            bottomTip2.setText(Html.fromHtml(source));

            fillResultViews(R.mipmap.invest_fail, "很遗憾,出借失败!", "", "",
                    "重新出借");

        } else if ("confirmbuy_success".equals(page)) {
            //认购成功
            PAGETAG = "认购成功";

            setTitleName("认购");
            RequestData.getInstance();
            PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag,
                    PAGETAG);

            nextButton2.setVisibility(View.VISIBLE);
            nextButton2.setText("查看我的出借");
            tip2Text.setVisibility(View.GONE);
            fillResultViews(R.mipmap.confirm_buy_success, "恭喜您,认购成功!", "", "",
                    "继续认购");

        } else if ("confirmbuy_fail".equals(page)) {
            //认购失败
            PAGETAG = "认购失败";
            RequestData.getInstance();
            PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag,
                    PAGETAG);

            setTitleName("认购");
            tip2Text.setVisibility(View.GONE);
            // Same reason handling as bindcard_fail: labelled HTML when failResponse is non-empty,
            // hidden otherwise.
            if (failResponse != null && !"".equals(failResponse)) {
                bottomTip1.setVisibility(View.VISIBLE);
                String source = "<font color='#5E5E5E'font-size:28px>失败原因：</font>" + "<br>" + failResponse;
                bottomTip1.setText(Html.fromHtml(source));
            } else {
                bottomTip1.setVisibility(View.GONE);
            }
            bottomTip2.setVisibility(View.VISIBLE);

            String source = "<font color='#5E5E5E'font-size:28px>客服电话：</font> <font color='#2EB2FF' font-size:28px> 40000-00000 </font>";
            bottomTip2.setText(Html.fromHtml(source));

            fillResultViews(R.mipmap.confirm_buy_fail, "很遗憾,认购失败!", "", "",
                    "重新认购");

        }

    }

    /**
     * Caches the views and makes this activity the click listener of both next buttons. btn_check
     * gets its listener later, and only from the register branch.
     */
    private void bindViews() {
        stateImage = (ImageView) findViewById(R.id.iv_register_state);
        stateText = (TextView) findViewById(R.id.tv_state);
        tip1Text = (TextView) findViewById(R.id.tv_tip1);
        tip2Text = (TextView) findViewById(R.id.tv_tip2);
        nextButton = (Button) findViewById(R.id.next_bt);
        nextButton.setOnClickListener(this);
        nextButton2 = (Button) findViewById(R.id.next_bt2);
        nextButton2.setOnClickListener(this);
        bottomTip1 = (TextView) findViewById(R.id.bottom_tip1);
        bottomTip2 = (TextView) findViewById(R.id.bottom_tip2);

        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        btnCheck = (Button) findViewById(R.id.btn_check);

    }

    /**
     * Sets the image, the state line, both tips and the next_bt label. The tip2 argument is
     * ignored when page is "open_fail".
     */
    private void fillResultViews(int imageid, String state, String tip1,
                                 String tip2, String next) {

        // The override depends on the page field, not on the arguments, so renderPage must set
        // page before calling this.
        if ("open_fail".equals(page)) {
            String source = "<font color='#5E5E5E'font-size:28px>客服电话：" + "</font> <font color='#2EB2FF' font-size:28px> 40000-00000 </font>";
            tip2Text.setText(Html.fromHtml(source));
        } else {
            tip2Text.setText(tip2);
        }
        // Only the two invest images are shown as passed; any other id is replaced by
        // R.mipmap.logo. For example, fillResultViews(R.mipmap.top_fail, …) displays the logo.
        if (R.mipmap.invest_success != imageid && R.mipmap.invest_fail != imageid) {
            stateImage.setImageResource(R.mipmap.logo);
        } else {
            stateImage.setImageResource(imageid);
        }

        stateText.setText(state);
        tip1Text.setText(tip1);
        nextButton.setText(next);
    }

    @Override
    public void onClick(View v) {
        // Handles three buttons. For next_bt and next_bt2 it branches on page; a page with no
        // matching branch leaves the click without effect.
        switch (v.getId()) {
            case R.id.btn_check:
                // Opens RedEnvelopeActivity and closes this screen. This case is reachable only
                // from the register page.
                startActivity(new Intent(this, RedEnvelopeActivity.class));
                finish();
                break;
            case R.id.next_bt:
                if ("register".equals(page)) {
                    //注册成功
                    if (UserInfoService.getKhfs(this).equalsIgnoreCase("2")) {
                        toastLong("企业用户请前往官网开户");
                    } else {

                        Intent open = new Intent(this, OpenAccountActivity.class);
                        open.putExtra("title",
                                getString(R.string.open_escrow_account));
                        open.putExtra("from", 4);
                        startActivityForResult(open, 3);
                        RegisterSuccessActivity.this.finish();
                    }

                } else if ("open_success".equals(page)) {
                    //开户成功
                    if (location != null && !"".equals(location)) {
                        if ("homeActivity".equals(location)) {
                            // Dismisses the dialog on the registered HomeActivity and removes it
                            // from ActivityManager, then starts a new HomeActivity carrying
                            // bizUpgrade "2" and the same localtion value.
                            HomeActivity homeActivity = (HomeActivity) ActivityManager
                                    .getInstance().getActivity("HomeActivity");
                            homeActivity.dismissCashAccountDialog();

                            ActivityManager.getInstance().closeRemoveActivity(
                                    "HomeActivity");
                            Intent intent1 = new Intent(this, HomeActivity.class);
                            intent1.putExtra("bizUpgrade", "2");
                            intent1.putExtra("localtion", location);
                            startActivity(intent1);
                        }
                    } else {
                        // Without a location, calls closeActivitysNoName with the HomeActivity
                        // key, then checks the invest tab on the registered HomeActivity.
                        ActivityManager.getInstance().closeActivitysNoName(
                                "HomeActivity");
                        HomeActivity homeActivity = (HomeActivity) ActivityManager
                                .getInstance().getActivity("HomeActivity");
                        homeActivity.rb_invest.setChecked(true);
                    }

                    RegisterSuccessActivity.this.finish();
                } else if ("open_fail".equals(page)) {
                    //开户失败
                    if (UserInfoService.getKhfs(this).equalsIgnoreCase("2")) {
                        toastLong("企业用户请前往官网开户");
                    } else {

                        Intent open = new Intent(this, OpenAccountActivity.class);
                        open.putExtra("title",
                                getString(R.string.open_escrow_account));
                        open.putExtra("from", 4);
                        startActivityForResult(open, 3);
                        RegisterSuccessActivity.this.finish();
                    }
                } else if ("top_success".equals(page)) {
                    //充值成功
                    ActivityManager.getInstance().closeActivitysNoName(
                            "HomeActivity");
                    HomeActivity homeActivity = (HomeActivity) ActivityManager
                            .getInstance().getActivity("HomeActivity");
                    homeActivity.rb_invest.setChecked(true);
                } else if ("top_fail".equals(page)) {
                    //充值失败
                    RegisterSuccessActivity.this.finish();
                } else if ("withdraw_success".equals(page)) {
                    //提现成功
                    ActivityManager.getInstance().closeActivitysNoName(
                            "HomeActivity");
                    HomeActivity homeActivity = (HomeActivity) ActivityManager
                            .getInstance().getActivity("HomeActivity");
                    // withdraw_success sends the user to the home tab, not the invest tab.
                    homeActivity.rb_home.setChecked(true);
                    RegisterSuccessActivity.this.finish();
                } else if ("trading".equals(page)) {
                    //交易处理中
                    ActivityManager.getInstance().closeActivitysNoName(
                            "HomeActivity");
                    HomeActivity homeActivity = (HomeActivity) ActivityManager
                            .getInstance().getActivity("HomeActivity");
                    homeActivity.rb_invest.setChecked(true);
                } else if ("withdraw_fail".equals(page)) {
                    //提现失败
                    RegisterSuccessActivity.this.finish();
                } else if ("bindcard_success".equals(page)) {
                    //绑卡成功
                    RegisterSuccessActivity.this.finish();
                } else if ("bindcard_fail".equals(page)) {
                    //绑卡失败
                    RegisterSuccessActivity.this.finish();
                } else if ("invest_success".equals(page)) {
                    //出借成功
                    RegisterSuccessActivity.this.finish();
                    // finish only schedules the close, so the lines after it still run and switch
                    // HomeActivity to the invest tab.
                    HomeActivity homeActivity = (HomeActivity) ActivityManager
                            .getInstance().getActivity("HomeActivity");
                    homeActivity.rb_invest.setChecked(true);
                } else if ("invest_fail".equals(page)) {
                    //出借失败
                    RegisterSuccessActivity.this.finish();
                } else if ("confirmbuy_success".equals(page)) {
                    //认购成功
                    RegisterSuccessActivity.this.finish();
                } else if ("confirmbuy_fail".equals(page)) {
                    //认购失败
                    RegisterSuccessActivity.this.finish();
                }
                break;
            case R.id.next_bt2:
                // Every branch finishes this screen. register selects the home tab;
                // withdraw_success and trading select the mine tab; invest_success and
                // confirmbuy_success open InvestRecordActivity first.
                if (page.equals("register")) {
                    RegisterSuccessActivity.this.finish();
                    HomeActivity homeActivity = (HomeActivity) ActivityManager
                            .getInstance().getActivity("HomeActivity");
                    homeActivity.rb_home.setChecked(true);
                } else if ("top_success".equals(page)) {
                    //充值成功
                    RegisterSuccessActivity.this.finish();
                } else if ("withdraw_success".equals(page)) {
                    //提现成功
                    RegisterSuccessActivity.this.finish();
                    HomeActivity homeActivity = (HomeActivity) ActivityManager
                            .getInstance().getActivity("HomeActivity");
                    homeActivity.rb_mine.setChecked(true);
                } else if ("trading".equals(page)) {
                    //交易处理中
                    RegisterSuccessActivity.this.finish();
                    HomeActivity homeActivity = (HomeActivity) ActivityManager
                            .getInstance().getActivity("HomeActivity");
                    homeActivity.rb_mine.setChecked(true);
                } else if ("invest_success".equals(page)) {
                    //出借成功
                    Intent intent = new Intent(this, InvestRecordActivity.class);
                    startActivity(intent);
                    RegisterSuccessActivity.this.finish();
                } else if ("confirmbuy_success".equals(page)) {
                    //认购成功
                    Intent intent = new Intent(this, InvestRecordActivity.class);
                    startActivity(intent);
                    RegisterSuccessActivity.this.finish();
                }
                break;
        }
    }

    /**
     * Request code 3 matches the OpenAccountActivity launch in onClick. RESULT_OK re-renders as
     * open_success, RESULT_CANCELED as open_fail, and any other result code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //处理开户成功返回时候的页面
        if (requestCode == 3) {

            if (resultCode == RESULT_OK) {
                //开户成功
                page = "open_success";
                // renderPage runs again on the same views and sets only what the new branch
                // touches. Visibility changed by the earlier branch, such as nextButton2 or the
                // title layout, is not reset.
                renderPage();

            } else if (resultCode == RESULT_CANCELED) {
                //开户失败
                page = "open_fail";
                renderPage();
            }
        }

    }


}
