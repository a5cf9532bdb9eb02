package com.quaretor;

import android.content.Intent;
import android.widget.TextView;

import com.quaretor.activity.AssetsActivity;
import com.quaretor.activity.CompanyJianjieActivity;
import com.quaretor.activity.HelpCenterActivity;
import com.quaretor.activity.InvestSuccessActivity;
import com.quaretor.activity.SplashActivity;
import com.quaretor.push.MiPushActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The more tab and information pages, the update check, push entry points and no-route screens. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** J24: a notification click opens MiPushActivity, which starts the app at its splash screen. */
    @Test
    public void pushClickOpensTheSplash() {
        AppDriver app = AppDriver.open(intent(MiPushActivity.class).putExtra("body", "{\"title\":\"回款到账\"}"));
        app.waitFor(SplashActivity.class, 2000);
        assertTrue(app.stack.size() == 1);
    }

    /** J25 and J22: the screens nothing in the app starts open from their intents with their content. */
    @Test
    public void noRouteScreensOpenFromTheirIntents() {
        AppDriver help = AppDriver.open(intent(HelpCenterActivity.class));
        assertTrue(help.screenText(), help.screenText().contains("帮助中心"));
        help.clickText("充值与提现");
        CompanyJianjieActivity page = help.waitFor(CompanyJianjieActivity.class, 2000);
        assertTrue(help.screenText().contains("充值与提现"));
        assertEquals("https://m.loan-portal.example/#/rechargeDrawal",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        AppDriver assets = AppDriver.open(intent(AssetsActivity.class)
                .putExtra(AssetsActivity.TITLE_NAME, "服务协议").putExtra(AssetsActivity.URL, "service_agreement.html"));
        String text = ((TextView) assets.view(R.id.tv_content)).getText().toString();
        assertTrue(text, text.contains("出借有风险"));

        AppDriver done = AppDriver.open(intent(InvestSuccessActivity.class).putExtra("page", "invest_fail"));
        assertTrue(done.screenText(), done.screenText().contains("出借失败"));
        assertTrue(done.screenText().contains("失败原因：可能账户余额不足"));
        done.clickText("重新出借");
        assertTrue(done.top() == null);
    }
}
