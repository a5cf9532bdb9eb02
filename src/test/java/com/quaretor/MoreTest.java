/*
 * Robolectric tests drive the app through AppDriver over the more tab, the settings' statistics
 * and about-us pages, the update check, the push entry and screens that are opened only from
 * intents. The update check compares the app with the version held in the gateway's store. Tests
 * that raise that version to 55 reset it to 54 in a finally block, so the shared store does not
 * keep the newer version for later tests even when an assertion fails. toHome is called first
 * after a fresh launch, and installerAsked is polled after an update is accepted.
 */
package com.quaretor;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.quaretor.activity.AboutSinVoActivity;
import com.quaretor.activity.AssetsActivity;
import com.quaretor.activity.CompanyDetailActivity;
import com.quaretor.activity.CompanyJianjieActivity;
import com.quaretor.activity.ContactUsActivity;
import com.quaretor.activity.CustomServiceActivity;
import com.quaretor.activity.HelpCenterActivity;
import com.quaretor.activity.HomeActivity;
import com.quaretor.activity.InvestSuccessActivity;
import com.quaretor.activity.MoreActivity;
import com.quaretor.activity.NavigationActivity;
import com.quaretor.activity.NoticeActivity;
import com.quaretor.activity.PermissionsActivity;
import com.quaretor.activity.PtsjActivity;
import com.quaretor.activity.SettingActivity;
import com.quaretor.activity.SplashActivity;
import com.quaretor.push.MessageReceiver;
import com.quaretor.push.MiPushActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The more tab and information pages, the update check, push entry points and no-route screens. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    /**
     * Builds an explicit intent against the application context, so AppDriver.open can start a
     * screen that no click in the app reaches.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** From the splash, past the first-run guide, to the home screen, which asks for the storage permission. */
    private static void toHome(AppDriver app, boolean grantStorage) {
        // Waits up to 15 s because the splash passes to the guide only after its own startup.
        // Three leftward 300 px swipes then carry the pager past its last page, which brings up
        // the permission screen.
        app.waitFor(NavigationActivity.class, 15000);
        ViewPager pager = app.top().findViewById(R.id.pager);
        for (int i = 0; i < 3; i++) {
            app.swipe(pager, -300, 0);
        }
        app.waitFor(PermissionsActivity.class, 5000);
        // grantStorage decides the storage prompt; passing false leads into the refused path that
        // refusedStoragePermissionStillLeadsToTheUpdate checks.
        app.answerPermissions(grantStorage);
    }

    private static File apk() {
        // The place on external storage where the update download is expected to land;
        // newerVersionIsOfferedAndDownloaded reads it back.
        return new File(Environment.getExternalStorageDirectory(), "hdb/hbd.apk");
    }

    private static boolean installerAsked(AppDriver app) {
        // app.external collects intents sent outside the app. An installer request is recognised
        // by the APK MIME type rather than by a component, so any intent of that type counts.
        for (Intent i : app.external) {
            if ("application/vnd.android.package-archive".equals(i.getType())) {
                return true;
            }
        }
        return false;
    }

    /** Each row of the more tab opens its screen with its content; the version row finds no newer version. */
    @Test
    public void moreTabRowsOpenTheirScreens() {
        AppDriver app = AppDriver.launch();
        toHome(app, true);
        app.waitFor(HomeActivity.class, 2000);
        // Gives the start-up version check a second to answer before the test asserts that no
        // update dialog is shown.
        app.run(1000);
        assertNull("same version: no update dialog", app.dialog());
        app.clickText("更多");
        assertTrue(app.screenText(), app.screenText().contains("当前版本为v3.2.4"));

        app.clickText("客户服务");
        app.waitFor(CustomServiceActivity.class, 2000);
        app.clickText("拨打客服热线");
        // Only the newest external intent is read, so intents sent earlier in the test do not
        // affect the dial check.
        assertEquals("tel:400-000-0000", app.external.get(app.external.size() - 1).getData().toString());
        app.back();

        app.clickText("平台公告");
        app.waitFor(NoticeActivity.class, 2000);
        // Notices arrive asynchronously from the gateway, so the text is polled for up to 5 s
        // instead of read once.
        assertTrue(app.until(() -> app.screenText().contains("银行存管系统升级完成"), 5000));
        app.back();

        app.clickText("联系我们");
        app.waitFor(ContactUsActivity.class, 2000);
        assertTrue(app.screenText(), app.screenText().contains("公司地址：公司注册地址"));
        app.back();

        app.clickText("信息披露");
        CompanyJianjieActivity page = app.waitFor(CompanyJianjieActivity.class, 2000);
        assertTrue(app.screenText().contains("信息披露"));
        assertEquals("https://m.lender.example/#/about?hidden=1",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        app.back();

        // Back from the web page must return to HomeActivity before the version row can be clicked
        // on it.
        app.waitFor(HomeActivity.class, 2000);
        app.clickText("当前版本");
        assertTrue(app.until(() -> "当前版本为最新".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(app.dialog());
    }

    /**
     * From the account settings, the platform figures come from the gateway's store, and "about
     * us" leads to the company pages, the company info rows and the version check.
     */
    @Test
    public void statisticsAndAboutUsFromTheSettings() {
        // The user and the account are created directly in the store, so the login below succeeds
        // without going through registration screens.
        gateway.Store store = AppDriver.gateway().store();
        store.addUser("13900009001", "abc123");
        store.openAccount("13900009001", "钱多多", "110101199001011234");
        AppDriver app = AppDriver.login("13900009001", "abc123");
        app.click(R.id.rb_mine);
        // The click is repeated inside the poll because the mine tab may not have built its
        // account_setting row when the first click lands.
        app.until(() -> {
            app.click(R.id.account_setting);
            return app.top() instanceof SettingActivity;
        }, 5000);

        app.click(R.id.PTSJ);
        app.waitFor(PtsjActivity.class, 2000);
        // The expected text is derived from the store at run time. For example, with 3 users it
        // reads "已有 3 位小伙伴加入", so users that other tests added do not break it.
        String users = "已有 " + store.users.size() + " 位小伙伴加入";
        assertTrue(app.screenText(), app.until(() -> app.screenText().contains(users), 5000));
        app.back();

        app.click(R.id.GYWM);
        app.waitFor(MoreActivity.class, 2000);
        app.click(R.id.introduce);
        app.waitFor(CompanyDetailActivity.class, 2000);
        app.clickText("公司简介");
        CompanyJianjieActivity page = app.waitFor(CompanyJianjieActivity.class, 2000);
        assertEquals("https://m.lendingapp.example/#/Culture",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        app.back();
        // The first back leaves the company-profile web page and the second leaves
        // CompanyDetailActivity, which returns to MoreActivity, where the aboutus and versionnum
        // rows are.
        app.back();
        app.click(R.id.aboutus);
        app.waitFor(AboutSinVoActivity.class, 2000);
        assertTrue(app.screenText(), app.screenText().contains("官方网站\nwww.lender.example"));
        app.back();
        app.click(R.id.versionnum);
        assertTrue(app.until(() -> "当前版本为最新".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A newer version found here downloads and goes to the installer
        store.setVersion(55, false);
        // From here on the store offers version 55; the finally block puts back 54 however the
        // checks end.
        try {
            app.click(R.id.versionnum);
            assertTrue(app.until(() -> app.screenText().contains("检测到最新版本，请及时更新！"), 5000));
            app.clickText("确定");
            assertTrue(app.until(() -> installerAsked(app), 10000));
        } finally {
            store.setVersion(54, false);
        }
    }

    /** With a higher version on the gateway the start offers it, and the download writes the apk it names. */
    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        AppDriver.gateway().store().setVersion(55, false);
        try {
            AppDriver app = AppDriver.launch();
            toHome(app, true);
            assertTrue(app.until(() -> app.screenText().contains("检测到最新版本，请及时更新！"), 5000));
            app.clickText("确定");
            assertTrue(app.until(() -> installerAsked(app), 10000));
            // The downloaded file is read as UTF-8 text and must contain "version 55", which shows
            // that the file written is the one the gateway served for that version.
            String apk = new String(Files.readAllBytes(apk().toPath()), StandardCharsets.UTF_8);
            assertTrue(apk.contains("version 55"));
        } catch (java.io.IOException e) {
            // Files.readAllBytes declares IOException; wrapping it in an AssertionError turns an
            // unreadable or missing APK into a test failure.
            throw new AssertionError(e);
        } finally {
            AppDriver.gateway().store().setVersion(54, false);
        }
    }

    /**
     * A refused storage permission returns 3: home still looks the version up and asks again
     * for the newer one; the more tab's version row says it can't check, and checks once granted (2).
     */
    @Test
    public void refusedStoragePermissionStillLeadsToTheUpdate() {
        AppDriver.gateway().store().setVersion(55, false);
        try {
            AppDriver app = AppDriver.launch();
            toHome(app, false);
            // The first 取消 dismisses what the refusal brings up; the second one, below, declines
            // the permission request tied to the newer version.
            app.clickText("取消");
            app.waitFor(HomeActivity.class, 2000);
            assertTrue(app.until(() -> app.screenText().contains("检测到最新版本，需要您及时授权!"), 5000));
            app.clickText("取消");
            assertNull(app.dialog());

            app.clickText("更多");
            app.clickText("当前版本");
            app.waitFor(PermissionsActivity.class, 2000);
            // A second refusal, this time from the version row, gives the toast instead of a
            // dialog, and the app returns to HomeActivity.
            app.answerPermissions(false);
            app.waitFor(HomeActivity.class, 2000);
            assertEquals("权限申请失败,无法进行更新升级提示!", ShadowToast.getTextOfLatestToast());

            app.clickText("当前版本");
            app.waitFor(PermissionsActivity.class, 2000);
            // Granting the permission here lets the same row go on to the update offer.
            app.answerPermissions(true);
            app.waitFor(HomeActivity.class, 2000);
            assertTrue(app.until(() -> app.screenText().contains("检测到最新版本，请及时更新！"), 5000));
        } finally {
            AppDriver.gateway().store().setVersion(54, false);
        }
    }

    /**
     * A notification click opens MiPushActivity, which starts the app at its splash screen; once
     * home is up, MessageReceiver is registered for the app's message broadcast.
     */
    @Test
    public void pushClickOpensTheApp() {
        // The body extra holds a JSON title; the test only checks that the push activity hands
        // over to the normal splash and guide path.
        AppDriver app = AppDriver.open(intent(MiPushActivity.class).putExtra("body", "{\"title\":\"回款到账\"}"));
        app.waitFor(SplashActivity.class, 2000);
        toHome(app, true);
        app.waitFor(HomeActivity.class, 2000);
        boolean received = false;
        // Scans every receiver registered for the message action; the |= keeps the flag true once
        // any of them is a MessageReceiver, whatever the order.
        for (Object r : shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(HomeActivity.MESSAGE_RECEIVED_ACTION))) {
            received |= r instanceof MessageReceiver;
        }
        assertTrue(received);
    }

    /** The screens nothing in the app starts open from their intents with their content. */
    @Test
    public void noRouteScreensOpenFromTheirIntents() {
        AppDriver help = AppDriver.open(intent(HelpCenterActivity.class));
        assertTrue(help.screenText(), help.screenText().contains("帮助中心"));
        help.clickText("充值与提现");
        CompanyJianjieActivity page = help.waitFor(CompanyJianjieActivity.class, 2000);
        assertTrue(help.screenText().contains("充值与提现"));
        assertEquals("https://m.loan-portal.example/#/rechargeDrawal",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // The title and the asset file name are passed as extras; the page text is then read from
        // tv_content rather than from the whole screen.
        AppDriver assets = AppDriver.open(intent(AssetsActivity.class)
                .putExtra(AssetsActivity.TITLE_NAME, "服务协议").putExtra(AssetsActivity.URL, "service_agreement.html"));
        String text = ((TextView) assets.view(R.id.tv_content)).getText().toString();
        assertTrue(text, text.contains("出借有风险"));

        // The "page" extra set to invest_fail selects the failure content. Pressing 重新出借 then
        // closes the screen, which leaves no activity on top.
        AppDriver done = AppDriver.open(intent(InvestSuccessActivity.class).putExtra("page", "invest_fail"));
        assertTrue(done.screenText(), done.screenText().contains("出借失败"));
        assertTrue(done.screenText().contains("失败原因：可能账户余额不足"));
        done.clickText("重新出借");
        assertTrue(done.top() == null);
    }
}
