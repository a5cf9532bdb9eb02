package com.quaretor;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quaretor.activity.BannerSelectSkipActivity;
import com.quaretor.activity.BannerSelectSkipActivity1;
import com.quaretor.activity.BannerShuangdanActivity;
import com.quaretor.activity.BannerWebActivity;
import com.quaretor.activity.DetailsActivity;
import com.quaretor.activity.HomeActivity;
import com.quaretor.activity.NavigationActivity;
import com.quaretor.activity.PermissionsActivity;
import com.quaretor.activity.RegisterPhoneActivity;
import com.quaretor.activity.SplashActivity;
import com.quaretor.activity.XiaoXiXq;
import com.quaretor.fragment.HomeFragment1;
import com.quaretor.view.marquee.MarqueeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and the home tab: launcher, availability gate, first-run guide, home with its
 * five tabs, and the home tab's banners, notices, recommended loan and guest register image.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** From the launcher through the guide to the home screen, filled from the gateway; a later start goes straight home. */
    @Test
    public void firstStartShowsGuideThenHomeAndALaterStartGoesHome() {
        AppDriver app = AppDriver.launch();
        HomeActivity home = firstStart(app);

        // the five tabs, the home tab checked and showing
        String[] labels = {"首页", "出借", "债权转让", "我的", "更多"};
        int[] tabs = {R.id.rb_home, R.id.rb_invest, R.id.rb_borrow, R.id.rb_mine, R.id.rb_morefind};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(labels[i], ((RadioButton) app.view(tabs[i])).getText().toString());
        }
        assertTrue(((RadioButton) app.view(R.id.rb_home)).isChecked());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment1);
        int[] order = {R.id.rb_invest, R.id.rb_borrow, R.id.rb_mine, R.id.rb_morefind, R.id.rb_home};
        for (int tab : order) {
            app.view(tab).performClick();
            assertTrue(app.until(() -> home.getSupportFragmentManager().findFragmentById(R.id.container).getView() != null, 3000));
            assertTrue(((RadioButton) app.view(tab)).isChecked());
        }
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment1);
        assertTrue(app.until(() -> homeTabFilled(app), 10000));

        // banners: the two shown in the app (ZDLX "1"), each with its picture from the image portal
        ViewPager pager = app.view(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue("banner pictures load", app.until(() -> bannerImage(pager, 0) != null
                && bannerImage(pager, 0).getDrawable() != null, 10000));

        // the recommended loan card: the newest loan still raising
        assertEquals(newestRaisingLoan().title, loanTitle(app));
        Button invest = app.view(R.id.bt_invest);
        assertEquals("立即出借", invest.getText().toString());
        assertTrue(invest.isEnabled());

        // the card opens the loan's detail
        app.view(R.id.rl_circlebar).performClick();
        android.content.Intent detail = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(DetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(newestRaisingLoan().id, detail.getStringExtra("loanId"));

        // notices in the ticker, the top one first
        MarqueeView marquee = app.view(R.id.home_marquee);
        assertEquals("关于春节期间充值提现安排的公告", ((TextView) marquee.getChildAt(0)).getText().toString());

        // a guest sees the register image, which opens registration
        assertEquals(View.VISIBLE, app.view(R.id.iv_noob).getVisibility());
        assertEquals(View.GONE, app.view(R.id.ll_loginshow).getVisibility());
        app.view(R.id.iv_noob).performClick();
        android.content.Intent register = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(RegisterPhoneActivity.class.getName(), register.getComponent().getClassName());

        // a later start: no guide, straight to the home screen
        AppDriver again = AppDriver.launch();
        assertTrue(again.until(() -> !(again.top() instanceof SplashActivity), 15000));
        assertTrue("later start goes home, not to " + again.top(), again.top() instanceof HomeActivity);
        assertTrue(again.until(() -> homeTabFilled(again), 10000));
        assertEquals(newestRaisingLoan().title, loanTitle(again));

        // back once only warns; twice in a row leaves the app
        HomeActivity later = (HomeActivity) again.top();
        pressBack(later);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(later.isFinishing());
        pressBack(later);
        assertTrue(later.isFinishing());
    }

    /** A non-zero resultcode from appIsAvailable_OPEN keeps the app on the splash. */
    @Test
    public void unavailablePlatformKeepsTheSplash() {
        Store store = AppDriver.gateway().store();
        store.setAvailability(-1, "0");
        try {
            AppDriver app = AppDriver.launch();
            app.run(2500);
            assertTrue(app.top() instanceof SplashActivity);
            assertFalse(app.top().isFinishing());
            assertEquals(1, app.stack.size());
        } finally {
            store.setAvailability(0, "0");
        }
    }

    /** bizUpgrade "1" (maintenance) shows the maintenance notice on the home screen; 确定 closes it. */
    @Test
    public void maintenanceShowsTheNoticeOnHome() {
        Store store = AppDriver.gateway().store();
        store.setAvailability(0, "1");
        try {
            AppDriver app = AppDriver.launch();
            firstStart(app);
            assertNotNull("maintenance dialog", app.dialog());
            assertTrue(app.screenText().contains("平台正在升级维护"));
            app.clickText("确定");
            assertEquals(null, app.dialog());
        } finally {
            store.setAvailability(0, "0");
        }
    }

    /**
     * Logged in, the home tab shows the three intro images instead of the register image; one opens
     * its page. (The upgrade dialog a logged-in user may get on home is MoneyTest's.)
     */
    @Test
    public void loggedInHomeTabShowsTheIntroImages() {
        AppDriver.gateway().store().addUser("13900000211", "123456");
        AppDriver app = AppDriver.login("13900000211", "123456");
        app.view(R.id.rb_home).performClick();
        assertTrue(app.until(() -> app.view(R.id.ll_loginshow).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, app.view(R.id.iv_noob).getVisibility());
        app.click(R.id.iv_central_enterprise);
        BannerWebActivity page = app.waitFor(BannerWebActivity.class, 5000);
        assertEquals("央企背景", ((TextView) page.findViewById(R.id.title_name)).getText().toString());
    }

    /** Each banner opens the page its link names: invite (a guest logs in there: AccountsTest), invest bag (back to the invest tab), double-holiday, plain web. */
    @Test
    public void bannersRouteByTheirLink() {
        Store store = AppDriver.gateway().store();
        List<Store.Banner> added = new ArrayList<>();
        added.add(banner("出借礼包", "/m/about/investBag.html"));
        added.add(banner("双旦加息", "/m/about/merryChri.html"));
        synchronized (store) {
            store.banners.addAll(added);
        }
        try {
            AppDriver app = AppDriver.launch();
            HomeActivity home = firstStart(app);
            ViewPager pager = app.view(R.id.viewPager);
            assertEquals(4, pager.getAdapter().getCount());

            clickBanner(app, pager, 0);
            assertEquals("邀请好友得返现券", app.waitFor(BannerSelectSkipActivity1.class, 5000).getIntent().getStringExtra("title"));
            app.back();
            app.waitFor(HomeActivity.class, 5000);

            clickBanner(app, pager, 1);
            BannerWebActivity web = app.waitFor(BannerWebActivity.class, 5000);
            assertTrue(web.getIntent().getStringExtra("url").endsWith("/m/about/custody.html"));
            assertEquals("银行资金存管", ((TextView) web.findViewById(R.id.title_name)).getText().toString());
            app.back();
            app.waitFor(HomeActivity.class, 5000);

            clickBanner(app, pager, 3);
            BannerShuangdanActivity holiday = app.waitFor(BannerShuangdanActivity.class, 5000);
            assertTrue(holiday.getIntent().getStringExtra("url").endsWith("/m/about/merryChri.html"));
            app.back();
            app.waitFor(HomeActivity.class, 5000);

            clickBanner(app, pager, 2);
            assertEquals("出借礼包", app.waitFor(BannerSelectSkipActivity.class, 5000).getIntent().getStringExtra("title"));
            app.click(R.id.iv_immediateinvestment);
            app.waitFor(HomeActivity.class, 5000);
            assertTrue(home.rb_invest.isChecked());
        } finally {
            synchronized (store) {
                store.banners.removeAll(added);
            }
        }
    }

    /** A tap on a notice fetches its detail and opens it; a notice gone from the gateway only shows why. */
    @Test
    public void noticeTapOpensItsDetail() {
        AppDriver app = AppDriver.launch();
        firstStart(app);
        MarqueeView marquee = app.view(R.id.home_marquee);
        assertTrue(app.until(() -> marquee.getChildCount() == 3, 5000));

        marquee.getChildAt(1).performClick();
        XiaoXiXq detail = app.waitFor(XiaoXiXq.class, 5000);
        assertEquals("公告详情", ((TextView) detail.findViewById(R.id.title_name)).getText().toString());
        assertTrue(app.screenText(), app.screenText().contains("银行存管系统升级完成"));
        assertTrue(app.screenText().contains("平台银行存管系统已于昨日完成升级"));
        app.back();
        app.waitFor(HomeActivity.class, 5000);

        Store store = AppDriver.gateway().store();
        Store.Notice gone;
        synchronized (store) {
            gone = store.notices.remove(2);
        }
        try {
            marquee.getChildAt(2).performClick();
            app.run(1500);
            assertTrue(app.top() instanceof HomeActivity);
            assertEquals("公告不存在", ShadowToast.getTextOfLatestToast());
        } finally {
            synchronized (store) {
                store.notices.add(2, gone);
            }
        }
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** A first start: the guide, swiped past its last page, then home (allowing the storage permission it asks for). */
    static HomeActivity firstStart(AppDriver app) {
        NavigationActivity guide = app.waitFor(NavigationActivity.class, 15000);
        ViewPager pages = guide.findViewById(R.id.pager);
        assertEquals(3, pages.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            app.swipe(pages, -pages.getWidth() * 0.6f, 0);
        }
        app.waitFor(PermissionsActivity.class, 5000);
        app.answerPermissions(true);
        HomeActivity home = app.waitFor(HomeActivity.class, 5000);
        assertTrue("home tab filled", app.until(() -> homeTabFilled(app), 10000));
        return home;
    }

    static void pressBack(android.app.Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The home tab has its banners, recommended loan and notices from the gateway. */
    static boolean homeTabFilled(AppDriver app) {
        View marquee = app.top().findViewById(R.id.home_marquee);
        return app.top().findViewById(R.id.viewPager) != null && loanTitle(app).length() > 0
                && marquee != null && ((ViewGroup) marquee).getChildCount() > 0;
    }

    static String loanTitle(AppDriver app) {
        View v = app.top() == null ? null : app.top().findViewById(R.id.biao_name);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    static Store.Loan newestRaisingLoan() {
        Store store = AppDriver.gateway().store();
        Store.Loan best = null;
        synchronized (store) {
            for (Store.Loan l : store.loans.values()) {
                if (l.experience || l.openTime > System.currentTimeMillis() || l.total - l.invested < 0.01) continue;
                if (best == null || l.openTime > best.openTime) best = l;
            }
        }
        return best;
    }

    static Store.Banner banner(String title, String link) {
        Store.Banner b = new Store.Banner();
        b.id = "9" + Math.abs(link.hashCode() % 1000);
        b.title = title;
        b.image = link.substring(link.lastIndexOf('/') + 1).replace(".html", ".png");
        b.link = link;
        b.kind = "1";
        b.order = 10;
        b.time = System.currentTimeMillis();
        return b;
    }

    static ImageView bannerImage(ViewPager pager, int index) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            if (v.getId() == index && v instanceof ImageView) return (ImageView) v;
        }
        return null;
    }

    static void clickBanner(AppDriver app, ViewPager pager, int index) {
        // the home tab reloads its banners on resume, which resets the pager: retry until the page shows
        assertTrue("banner " + index + " on the pager", app.until(() -> {
            pager.setCurrentItem(index, false);
            return bannerImage(pager, index) != null;
        }, 5000));
        bannerImage(pager, index).performClick();
        app.step();
    }
}
