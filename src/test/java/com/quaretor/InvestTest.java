package com.quaretor;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaretor.activity.DetailsActivity;
import com.quaretor.activity.HomeActivity;
import com.quaretor.activity.InvestFilterActivity;
import com.quaretor.activity.NavigationActivity;
import com.quaretor.view.ProgressButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import gateway.Store;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvestTest {

    /** Storage read is granted, as on a device where the user allowed it before. */
    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** From the app's start to the home screen (through the first-run guide when it shows). */
    static AppDriver home() {
        grant();
        AppDriver app = AppDriver.launch();
        app.until(() -> app.top() instanceof NavigationActivity || app.top() instanceof HomeActivity, 15000);
        if (app.top() instanceof NavigationActivity) {
            ViewPager pager = app.top().findViewById(R.id.pager);
            for (int i = 0; i < 3; i++) app.swipe(pager, -300, 0);
        }
        app.waitFor(HomeActivity.class, 5000);
        return app;
    }

    /** The invest tab with its first page shown. */
    static AppDriver investTab() {
        grant();
        AppDriver app = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("localtion", "homeActivity"));
        //AppDriver app = home();
        //app.click(R.id.rb_invest);
        assertTrue(app.until(() -> list(app) != null && list(app).getCount() > 0, 5000));
        return app;
    }

    static ListView list(AppDriver app) {
        return app.top().findViewById(R.id.lv);
    }

    /** The titles of the rows the invest list holds. */
    static String titles(AppDriver app) {
        StringBuilder b = new StringBuilder();
        ListView lv = list(app);
        for (int i = 0; i < lv.getCount(); i++) {
            b.append(((com.quaretor.modal.LoanListInfo.BodyEntity.PageDataEntity.DataEntity) lv.getItemAtPosition(i)).getJKBT()).append('\n');
        }
        return b.toString();
    }

    /** Renders the top screen once, as the display would before the user taps what it shows. */
    static void draw(AppDriver app) {
        View root = app.top().getWindow().getDecorView();
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
    }

    /** Taps the row of a list or grid that shows this text. */
    static void clickItem(AppDriver app, String text) {
        View v = find(app.top().getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on screen:\n" + app.screenText());
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int pos = list.getPositionForView(v);
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        app.step();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** J7: the invest tab lists the open loans, filters them by term, and a tap opens the loan. */
    @Test
    public void investList() {
        AppDriver app = investTab();
        String all = titles(app);
        assertTrue(all, all.contains("惠农贷-稳盈12月C0302") && all.contains("智造贷-预告F0909") && !all.contains("新手体验标"));
        // an open loan's button invites to lend; the announced one's tells when it opens
        assertEquals("立即出借", buttonText(app, "惠农贷-稳盈12月C0302"));
        assertTrue(buttonText(app, "智造贷-预告F0909"), buttonText(app, "智造贷-预告F0909").endsWith("开标"));

        app.click(R.id.home_user_icon);
        app.waitFor(InvestFilterActivity.class, 2000);
        clickItem(app, "3个月以内");
        app.click(R.id.bt_sure);
        app.waitFor(HomeActivity.class, 2000);
        assertTrue(titles(app), app.until(() -> titles(app).equals("电商贷-30天D1111\n"), 5000));

        clickItem(app, "电商贷-30天D1111");
        app.waitFor(DetailsActivity.class, 3000);
        assertTrue(app.until(() -> app.screenText().contains("店铺流水监控") && app.screenText().contains("借款人：陈**"), 5000));
    }

    /** The invest list pages by 20: pulling up adds the next page, past the last one it says so; pulling down starts again. */
    @Test
    public void investListPages() {
        Store store = AppDriver.gateway().store();
        List<String> added = new ArrayList<>();
        synchronized (store) {
            for (int i = 1; i <= 25; i++) {
                Store.Loan l = new Store.Loan();
                l.id = "P" + i; l.title = "分页测试标" + i; l.productId = "11"; l.borrowerId = store.user("13900000000").id;
                l.term = 6; l.unit = "3"; l.rate = 8; l.total = 10000; l.min = 100; l.step = 100; l.max = 10000; l.projectType = 2; l.rating = 1;
                l.openTime = System.currentTimeMillis() - 60L * 24 * 3600 * 1000 + i;
                store.loans.put(l.id, l);
                added.add(l.id);
            }
        }
        try {
            AppDriver app = investTab();
            assertEquals(20, list(app).getCount());
            pullUp(app);
            assertTrue(app.until(() -> list(app).getCount() == 31, 5000));
            pullUp(app);
            assertTrue(app.until(() -> "已经是最后一页".equals(ShadowToast.getTextOfLatestToast()), 3000));
            assertEquals(31, list(app).getCount());
            app.run(300); // the footer closes 200 ms after the toast
            list(app).setSelection(0);
            app.step();
            app.swipe(app.view(R.id.qrefreshlayout), 0, 400);
            assertTrue(app.until(() -> list(app).getCount() == 20, 5000));
        } finally {
            synchronized (store) {
                for (String id : added) store.loans.remove(id);
            }
        }
    }

    /** Scrolls the invest list to its end and pulls up there. */
    static void pullUp(AppDriver app) {
        ListView lv = list(app);
        lv.setSelection(lv.getCount() - 1);
        app.step();
        app.swipe(app.view(R.id.qrefreshlayout), 0, -400);
    }

    /** The text the progress button of this loan's row shows once the row is on screen and drawn. */
    static String buttonText(AppDriver app, String title) {
        ListView lv = list(app);
        int pos = titles(app).substring(0, titles(app).indexOf(title)).split("\n", -1).length - 1;
        lv.setSelection(pos);
        app.step();
        draw(app);
        return ((ProgressButton) lv.getChildAt(pos - lv.getFirstVisiblePosition()).findViewById(R.id.progressButton)).getText();
    }
}
