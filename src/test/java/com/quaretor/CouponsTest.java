/*
 * Drives the app's coupon, red-packet, prize, reward and invite-friend screens from login onwards
 * against the store behind the local gateway. Each test seeds a fresh user and its data into that
 * store, opens a screen through the mine tab, waits for lists to fill, and then checks both the
 * screen text and the store objects the app changed. The static helpers are the shared plumbing
 * for this: they find a state's coupon list among the fragments, count its rows, gather the
 * visible texts of a view tree and page lists by pulling up. The counter `next` is the only state
 * shared between tests; it keeps generated phone numbers apart.
 */
package com.quaretor;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quaretor.activity.HomeActivity;
import com.quaretor.activity.InviteFriendSrecordActivity;
import com.quaretor.activity.InviteFriendsActivity;
import com.quaretor.activity.JiaxiquanActivity;
import com.quaretor.activity.MyPrizeActivity;
import com.quaretor.activity.MyRewardActivity;
import com.quaretor.activity.RedEnvelopeActivity;
import com.quaretor.fragment.JiaXiquanFragment;
import com.quaretor.modal.AllcouponListInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons, red packets, prizes, rewards; invite friends. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
    /**
     * Added to the time-based number in newUser, so two calls within the same microsecond still
     * produce different numbers.
     */
    private static int next = 0;

    /**
     * Each call goes back to the gateway, so every test and helper works on the same store that
     * the app's requests reach.
     */
    static Store store() {
        return AppDriver.gateway().store();
    }

    /** A fresh user; with an account it also has the custody account opened and a card bound. */
    static Store.User newUser(boolean account) {
        // The number is "136" followed by eight digits taken from the time in microseconds, modulo
        // 10^8. For example, 12345 gives "13600012345". The loop draws again while the store
        // already holds that number.
        String mobile;
        do {
            mobile = String.format("136%08d", (System.nanoTime() / 1000 + next++) % 100000000);
        } while (store().user(mobile) != null);
        Store.User u = store().addUser(mobile, "123456");
        // Only users with an account get the custody account and the quick-pay card. The
        // cash-packet test relies on a user without them so that it can see the open-account and
        // bind-card dialogs.
        if (account) {
            store().openAccount(mobile, "李明", "110101199001011234");
            Store.Card c = new Store.Card();
            // The card id is derived from the user id, which makes it unique per user.
            c.id = "C" + u.id;
            c.no = "6222020200009876543";
            c.bank = "ICBC";
            c.mobile = mobile;
            c.quick = true;
            c.time = System.currentTimeMillis();
            u.cards.add(c);
        }
        return u;
    }

    /** Opens a row of the mine tab from the home screen. */
    static void mineRow(AppDriver app, int row) {
        app.click(R.id.rb_mine);
        // Waits up to 5 s for the mine tab's loading view to be gone. This way the row tapped next
        // is laid out and has its data.
        assertTrue(app.until(() -> MineTest.mine(app, R.id.loading).getVisibility() == View.GONE, 5000));
        app.click(row);
    }

    /** Pulls the refresh layout up with its list scrolled to the end: load more. */
    static void loadMore(AppDriver app, ListView list) {
        // Selects the last row so the list sits at its end, which is where the pull-up gesture
        // means load more. step() then lets the selection take effect before the swipe.
        list.setSelection(list.getAdapter().getCount() - 1);
        app.step();
        // A negative dy swipes upward. The gesture goes to the list's parent, the refresh layout
        // that wraps the list.
        app.swipe((android.view.View) list.getParent(), 0, -300);
    }

    /** The coupon list of one state ("未使用", "已使用", "已过期") on the coupon screen on top. */
    static ListView coupons(AppDriver app, String state) {
        // Screens with tabs keep one JiaXiquanFragment per state, and recordType tells them apart.
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            // Fragments whose view is not yet created are skipped. Their list does not exist yet.
            if (f instanceof JiaXiquanFragment && state.equals(((JiaXiquanFragment) f).recordType) && f.getView() != null) {
                return (ListView) f.getView().findViewById(R.id.lv);
            }
        }
        // Returns null while the tab's fragment is missing or has no view. count() treats that as
        // 0, so the until() polls simply keep waiting.
        return null;
    }

    static int count(ListView list) {
        // Returns 0 for a null list or a list without an adapter. This makes it usable before the
        // screen has loaded.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** The texts the view shows. */
    static String text(View v) {
        StringBuilder b = new StringBuilder();
        // A view that is GONE or INVISIBLE contributes nothing, and neither does anything beneath
        // it. Hidden rows therefore never satisfy a contains() check.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        // Walks the tree depth-first, so texts come out in child order. Each TextView's text ends
        // with a newline.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void couponsByStateConvertRedPacketUseNowAndPrizes() {
        Store.User u = newUser(true);
        store().addCoupon(u.mobile, "3", 8, 30, "现金红包");
        store().addCoupon(u.mobile, "1", 20, 30, "新手注册红包");
        store().addCoupon(u.mobile, "2", 1.5, -5, "加息活动");
        Store.Prize p = new Store.Prize();
        p.id = "P" + u.id;
        p.userId = u.id;
        p.name = "一锤定音";
        p.desc = "（满标奖励）";
        p.source = "消费贷-安享6月";
        p.time = System.currentTimeMillis();
        store().prizes.add(p);
        // The balance before conversion. Converting the type-"3" packet worth 8 must raise it by
        // exactly 8.
        double cash = u.cash;

        AppDriver app = AppDriver.login(u.mobile, "123456");
        mineRow(app, R.id.red_envelope);
        app.waitFor(RedEnvelopeActivity.class, 5000);
        assertTrue(app.until(() -> count(coupons(app, "未使用")) == 2, 5000));
        String unused = text(coupons(app, "未使用"));
        // Of the three coupons only two count as unused. The one seeded with -5 and named 加息活动 is
        // expected only under the expired tab.
        assertTrue(unused, unused.contains("现金红包") && unused.contains("¥20返现券") && !unused.contains("加息活动"));
        ViewPager pager = app.view(R.id.vp_redenvelope);
        // Page 2 of the pager holds the 已过期 list. Setting it makes that fragment create its view,
        // which coupons() needs.
        pager.setCurrentItem(2);
        assertTrue(app.until(() -> count(coupons(app, "已过期")) == 1, 5000));
        assertTrue(text(coupons(app, "已过期")).contains("加息活动"));
        pager.setCurrentItem(0);
        app.run(300);

        app.clickText("转为现金");
        assertTrue(app.until(() -> "转现成功!".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After conversion one unused coupon remains, the ¥20 one. The used tab then shows the
        // packet with 转入余额.
        assertEquals(cash + 8, u.cash, 0.001);
        assertTrue(app.until(() -> count(coupons(app, "未使用")) == 1, 5000));
        pager.setCurrentItem(1);
        app.step();
        app.swipe((View) coupons(app, "已使用").getParent(), 0, 300); // pull down: refresh
        assertTrue(app.until(() -> count(coupons(app, "已使用")) == 1, 5000));
        assertTrue(text(coupons(app, "已使用")).contains("转入余额"));
        app.back();

        // The second coupon screen is expected to list only the remaining ¥20 coupon as unused.
        mineRow(app, R.id.youhuiquan);
        app.waitFor(JiaxiquanActivity.class, 5000);
        assertTrue(app.until(() -> count(coupons(app, "未使用")) == 1, 5000));
        app.click(R.id.guize);
        assertTrue(app.screenText(), app.screenText().contains("红包的所有人必须为"));
        app.clickText("我知道了");
        // qiehuan switches to the used list, which holds the converted packet.
        app.click(R.id.qiehuan);
        assertTrue(app.until(() -> count(coupons(app, "已使用")) == 1, 5000));
        app.click(R.id.shiyong);
        HomeActivity home = app.waitFor(HomeActivity.class, 5000);
        assertTrue(home.rb_invest.isChecked());
        mineRow(app, R.id.youhuiquan); // the cash coupon's own 立即使用 goes there too
        app.waitFor(JiaxiquanActivity.class, 5000);
        // Also waits for exactly one laid-out child, so that getChildAt(0) below returns the row
        // and not null.
        assertTrue(app.until(() -> count(coupons(app, "未使用")) == 1 && coupons(app, "未使用").getChildCount() == 1, 5000));
        coupons(app, "未使用").getChildAt(0).findViewById(R.id.btn_zx).performClick();
        app.step();
        assertTrue(app.waitFor(HomeActivity.class, 5000).rb_invest.isChecked());

        mineRow(app, R.id.my_reward);
        app.waitFor(MyPrizeActivity.class, 5000);
        // The prize's name and desc appear together as one string on the prize screen.
        assertTrue(app.until(() -> app.screenText().contains("一锤定音（满标奖励）"), 5000));
        assertTrue(app.screenText().contains("已获得"));
    }

    /** The texts of the pager's page showing this text, or null. */
    static String page(ViewPager pager, String shows) {
        // Only the pages the pager currently holds as children are searched. A page the pager has
        // not created yet is not found, so the caller retries inside until().
        for (int i = 0; i < pager.getChildCount(); i++) {
            String t = text(pager.getChildAt(i));
            // Returns the whole page's text, so the caller can check what else that page shows and
            // what it leaves out.
            if (t.contains(shows)) return t;
        }
        return null;
    }

    @Test
    public void rewardsReceivedAndPending() {
        // Neither user needs an account. The rewards are seeded directly into the store.
        Store.User u = newUser(false);
        Store.User friend = newUser(false);
        Store.Reward paid = new Store.Reward();
        paid.id = "W1" + u.id;
        paid.userId = u.id;
        paid.fromUserId = friend.id;
        // The empty investId applies to both rewards alike.
        paid.investId = "";
        paid.title = "邀请好友出借奖励";
        paid.reason = "好友出借10000.00元";
        paid.amount = 50;
        paid.paid = true;
        paid.time = paid.paidTime = System.currentTimeMillis();
        Store.Reward pending = new Store.Reward();
        pending.id = "W2" + u.id;
        pending.userId = u.id;
        pending.fromUserId = friend.id;
        pending.investId = "";
        pending.title = "邀请好友出借奖励";
        pending.reason = "好友出借3000.00元";
        pending.amount = 15;
        pending.time = System.currentTimeMillis();
        store().rewards.add(paid);
        store().rewards.add(pending);

        // The driver returned by login is not kept. The reward screen is started straight from its
        // intent with a second driver.
        AppDriver.login(u.mobile, "123456");
        AppDriver app = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MyRewardActivity.class));
        ViewPager pager = app.view(R.id.pager);
        // Waits until one page shows the received marker and another shows the pending marker.
        assertTrue(app.until(() -> page(pager, "已发放") != null && page(pager, "待好友首次回款后发放") != null, 5000));
        String received = page(pager, "已发放"), waiting = page(pager, "待好友首次回款后发放");
        // Each page must hold its own reward and not the other one, so the 10000 and 3000 lendings
        // must not both land on one tab.
        assertTrue(received, received.contains("好友出借10000.00元") && received.contains("50") && !received.contains("3000.00"));
        assertTrue(waiting, waiting.contains("好友出借3000.00元") && waiting.contains("15") && !waiting.contains("10000.00"));
    }

    /** The activity names of the coupons a list holds, in order. */
    static String sources(ListView list) {
        // Joins the activity name of each adapter item in order, each followed by a comma; for
        // example "活动24,活动23,". An empty or null list gives "".
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < count(list); i++) {
            // Reads the adapter's data objects rather than the row views, so it also covers rows
            // that are scrolled off screen.
            b.append(((AllcouponListInfo.BodyEntity.PageDataEntity.DataEntity) list.getAdapter().getItem(i)).getHDMC()).append(',');
        }
        return b.toString();
    }

    @Test
    public void couponListsKeepEachStateAndPage() {
        Store.User u = newUser(false);
        // Twenty-five unused coupons, more than the first page of 20 holds.
        for (int i = 0; i < 25; i++) store().addCoupon(u.mobile, "1", 10, 30, "活动" + i);
        Store.Coupon used = store().addCoupon(u.mobile, "1", 30, 30, "已用券");
        // Setting state "3" by hand makes this coupon count as used. The used tab then shows its
        // loan and amount.
        used.state = "3";
        used.used = System.currentTimeMillis();
        used.usedLoan = "惠农贷-稳盈12月";
        used.usedAmount = "5000.00";
        store().addCoupon(u.mobile, "1", 40, -1, "过期券");

        AppDriver app = AppDriver.login(u.mobile, "123456");
        mineRow(app, R.id.red_envelope);
        app.waitFor(RedEnvelopeActivity.class, 5000);
        assertTrue(app.until(() -> count(coupons(app, "未使用")) == 20, 5000));
        // Newest first: the last coupon added, 活动24, heads the first page.
        assertTrue(sources(coupons(app, "未使用")).startsWith("活动24,活动23,"));
        loadMore(app, coupons(app, "未使用"));
        // The second page adds the remaining five, down to 活动0. The used and expired coupons stay
        // out of the unused list.
        assertTrue(app.until(() -> count(coupons(app, "未使用")) == 25, 5000));
        String unused = sources(coupons(app, "未使用"));
        assertTrue(unused, unused.endsWith("活动0,") && !unused.contains("已用券") && !unused.contains("过期券"));
        app.run(300);
        loadMore(app, coupons(app, "未使用"));
        // A further pull-up past the last page only shows a toast, and the count stays at 25.
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
        assertEquals(25, count(coupons(app, "未使用")));

        ViewPager pager = app.view(R.id.vp_redenvelope);
        pager.setCurrentItem(2);
        assertTrue(app.until(() -> count(coupons(app, "已过期")) == 1, 5000));
        assertEquals("过期券,", sources(coupons(app, "已过期")));
        // The used tab is also read here, after the expired one. Its fragment was created beside
        // it when the pager moved.
        assertEquals("已用券,", sources(coupons(app, "已使用")));
        assertTrue(text(coupons(app, "已使用")).contains("出借5000.00元"));
    }

    @Test
    public void cashRedPacketNeedsAnAccountAndACardAndTurnsIntoBalance() {
        // No account and no card. Converting the packet must first lead to opening the account,
        // then to binding a card.
        Store.User u = newUser(false);
        Store.Coupon packet = store().addCoupon(u.mobile, "3", 6, 30, "现金红包");
        Store.Coupon coupon = store().addCoupon(u.mobile, "1", 20, 30, "返现券");
        AppDriver app = AppDriver.login(u.mobile, "123456");
        mineRow(app, R.id.red_envelope); // the bind-card answer comes back to a tab of 我的奖券
        app.waitFor(RedEnvelopeActivity.class, 5000);
        assertTrue(app.until(() -> count(coupons(app, "未使用")) == 2, 5000));
        app.run(500); // the account check answers after the list
        app.clickText("转为现金");
        assertTrue(app.screenText(), app.screenText().contains("开通银行存管账户,才能转现哦"));
        app.clickText("立即开通");
        app.waitFor(com.quaretor.activity.Entrance.OpenAccountActivity.class, 5000);
        // Only the open-account screen was reached, so the packet is still unused.
        assertEquals("1", packet.state);

        store().openAccount(u.mobile, "李明", "110101199001011234"); // opened, no card yet
        app.back();
        app.waitFor(RedEnvelopeActivity.class, 5000);
        app.run(500);
        app.clickText("转为现金");
        assertTrue(app.screenText(), app.screenText().contains("您还未绑定银行卡,是否去绑卡?"));
        app.clickText("去绑卡");
        app.waitFor(RedEnvelopeActivity.class, 8000);
        assertTrue(app.until(() -> app.dialog() != null && app.screenText().contains("绑卡成功!"), 5000));
        // The bind-card flow added one card to the user before the success dialog showed.
        assertEquals(1, u.cards.size());
        app.clickText("确定");
        app.run(500);
        app.clickText("转为现金");
        assertTrue(app.until(() -> count(coupons(app, "未使用")) == 1, 5000));
        // The balance starts at zero, so a balance of 6 means exactly the packet's value went in.
        // The returns coupon keeps state "1" because conversion applies only to the packet.
        assertEquals(6, u.cash, 0.001);
        assertEquals("3", packet.state);
        assertEquals("1", coupon.state);
    }

    @Test
    public void inviteCodeLinkQrCodeShareAndInvitedList() throws Exception {
        Store.User a = newUser(false);
        AppDriver app = AppDriver.login(a.mobile, "123456");
        mineRow(app, R.id.Invite_friends);
        app.waitFor(InviteFriendsActivity.class, 5000);
        TextView code = app.view(R.id.tv_invie_code);
        // Waits until the screen shows the store's invite code for this user.
        assertTrue(app.until(() -> a.inviteCode.contentEquals(code.getText()), 5000));
        // The share link the QR code and the share action are expected to carry.
        String link = "https://m.app.example/#/registered?hidden=1&yqm=" + a.inviteCode;

        app.click(R.id.tv_invie_code);
        ClipboardManager clipboard = (ClipboardManager) app.top().getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the code copies it to the clipboard.
        assertEquals(a.inviteCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        app.run(600);
        app.click(R.id.rl_qrcode);
        // Reads the QR image's pixels and decodes them with ZXing's QRCodeReader. The check covers
        // the encoded content and not only the presence of an image.
        Bitmap qr = ((BitmapDrawable) ((ImageView) app.view(R.id.iv_qr)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        // Closes the QR dialog through its back handling before the next tap.
        app.dialog().onBackPressed();

        app.run(600); // without WeChat the link is copied
        app.click(R.id.rl_share);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers a package with WeChat's package name on the shadow package manager, so the app
        // now finds WeChat installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        app.run(600); // with it, the share sheet gets the link and the saved share icon
        app.click(R.id.rl_share);
        // The newest intent the driver recorded as leaving the app. The share intent itself sits
        // in its EXTRA_INTENT, as Intent.createChooser places it.
        Intent share = app.external.get(app.external.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        assertTrue(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "hbd/share_hbdicon.jpg").isFile());
        // The icon is written to external storage and then offered as a content URI through the
        // app's file provider.
        assertEquals("content://com.quaretor.fileprovider/share/share_hbdicon.jpg", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        Store.User friend = newUser(false); // registered with a's invite code
        // Linking after registration has the same effect as registering with a's code. The record
        // screen should list this friend.
        friend.inviterId = a.id;
        app.run(600);
        app.click(R.id.btn_record);
        app.waitFor(InviteFriendSrecordActivity.class, 5000);
        // The record shows the friend's phone masked: the first three digits, four stars, then the
        // rest from index 7. "13612345678" becomes "136****5678".
        String masked = friend.mobile.substring(0, 3) + "****" + friend.mobile.substring(7);
        assertTrue(app.until(() -> app.screenText().contains(masked), 5000));
        assertTrue(app.screenText().contains("10元返现券"));
    }
}
