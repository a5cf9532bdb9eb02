/*
 * Robolectric tests for the money screens: opening the custody and e-signature accounts, upgrading
 * the cash account, top-ups by quick pay and web bank, withdrawals, bank cards and the settings
 * rows. Each test makes its user directly in the gateway's Store with newUser or readyUser, drives
 * the app through AppDriver by view ids and visible texts, then checks both what the screens and
 * toasts show and what the store recorded. Changes the test makes to several store fields at once
 * are done while holding the store object's lock. Any availability flag a test sets is put back to
 * "0" in a finally block, so later tests start from normal service.
 */
package com.quaretor;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quaretor.activity.BannerWebActivity;
import com.quaretor.activity.BluntMoneyActivity;
import com.quaretor.activity.BluntMoneyActivity2;
import com.quaretor.activity.CardManageActivity;
import com.quaretor.activity.ConfirmInvestActivity;
import com.quaretor.activity.ESignatureActivity;
import com.quaretor.activity.Entrance.OpenAccountActivity;
import com.quaretor.activity.FastFirstTopUpActivity;
import com.quaretor.activity.FastSecondTopUpActivity;
import com.quaretor.activity.HomeActivity;
import com.quaretor.activity.LDAccountActivity;
import com.quaretor.activity.PingGuResultActivity;
import com.quaretor.activity.RegisterSuccessActivity;
import com.quaretor.activity.SettingActivity;
import com.quaretor.activity.TiXian99;
import com.quaretor.activity.TiXianActivity;
import com.quaretor.activity.TopUpActivity;
import com.quaretor.activity.TopUpJKRActivity;
import com.quaretor.activity.VIPDetailActivity;
import com.quaretor.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Custody and e-signature accounts, top up, withdraw, cards and settings. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    /**
     * Password given to every user newUser adds, and the one each login here uses.
     */
    private static final String PASSWORD = "123456";
    /**
     * The mobile serial starts from the clock's nanoseconds mod 100000, so separate runs against
     * one store tend to start on different numbers.
     */
    private static int serial = (int) (System.nanoTime() % 100000);
    /**
     * Every instance reads the same gateway store the app under test uses.
     */
    private final Store store = AppDriver.gateway().store();

    // ---- users and routes -------------------------------------------------------------------

    /** A fresh user with no custody account yet. */
    private String newUser() {
        String mobile;
        synchronized (store) {
            do {
                // The mobile is "1370" plus the serial mod 10^7 in seven digits, eleven digits in
                // all: serial 4521 gives "13700004521". Any mobile the store already has is
                // skipped, and the check and the add happen under one lock, so code that also
                // locks the store sees them as a single step.
                mobile = "1370" + String.format("%07d", (serial++) % 10000000);
            } while (store.user(mobile) != null);
            store.addUser(mobile, PASSWORD);
        }
        return mobile;
    }

    /** A user with a custody account, a bound quick-pay card (ICBC) and this balance. */
    private String readyUser(double cash) {
        String mobile = newUser();
        synchronized (store) {
            // The account, the card and the reserved mobile are all set under one lock. The card's
            // id is the mobile and its number ends in the mobile's last eight digits, so each
            // user's card number differs, and quick marks it as the quick-pay card.
            store.openAccount(mobile, "李四", "110101199001011234");
            Store.Card c = new Store.Card();
            c.id = mobile;
            c.no = "62220202" + mobile.substring(3);
            c.bank = "ICBC";
            c.mobile = mobile;
            c.quick = true;
            c.time = System.currentTimeMillis();
            user(mobile).cards.add(c);
            user(mobile).reserveMobile = mobile;
        }
        // Cash is added only when positive, so readyUser(0) leaves the balance at what opening the
        // account gave.
        if (cash > 0) {
            store.addBalance(mobile, cash);
        }
        return mobile;
    }

    private Store.User user(String mobile) {
        return store.user(mobile);
    }

    private int trades(String mobile) {
        // The trades map is walked while holding the store's lock, and only the trades whose
        // userId is this user's id are counted; the refusal tests expect 0.
        synchronized (store) {
            int n = 0;
            for (Store.Trade t : store.trades.values()) {
                if (t.userId.equals(user(mobile).id)) n++;
            }
            return n;
        }
    }

    /** Logged in, on the mine tab, its figures loaded. */
    private AppDriver mineTab(String mobile) {
        AppDriver app = AppDriver.login(mobile, PASSWORD);
        app.click(R.id.rb_mine);
        // loaded: top up and withdraw answer taps (the user check came back), the balance bar is gone
        assertTrue("the mine tab did not load", app.until(() -> {
            // A missing ll_Topup, or one with no click listener yet, counts as not loaded.
            View topUp = app.top().findViewById(R.id.ll_Topup);
            if (topUp == null || !topUp.hasOnClickListeners()) return false;
            View tab = topUp;
            while (tab.findViewById(R.id.loading) == null && tab.getParent() instanceof View) tab = (View) tab.getParent();
            return tab.findViewById(R.id.loading).getVisibility() != View.VISIBLE;
        }, 8000));
        return app;
    }

    /** The settings screen, reached from the mine tab, its rows loaded. */
    private AppDriver settings(String mobile) {
        AppDriver app = mineTab(mobile);
        app.click(R.id.account_setting);
        app.waitFor(SettingActivity.class, 5000);
        // The settings rows are read only after the screen's own loading view is no longer
        // visible.
        assertTrue(app.until(() -> app.view(R.id.loading).getVisibility() != View.VISIBLE, 8000));
        return app;
    }

    /** Whether any dialog on screen (not only the latest) shows this text. */
    private static boolean showing(String text) {
        // ShadowDialog lists every dialog shown during the test, so each is checked for still
        // showing. AppDriver.find then searches that dialog's window for a view with the text.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && AppDriver.find(d.getWindow().getDecorView(), text) != null) return true;
        }
        return false;
    }

    /** What the risk questionnaire page does on submit: it hands its answers to the page's Android bridge. */
    private static void submitQuestionnaire(AppDriver app, String answers) {
        WebView page = app.view(R.id.webView);
        // The bridge is the object the WebView registered under the name "Android".
        // sendRiskEvaluate is called on it by reflection with the answers and an empty second
        // argument, and a missing method fails as an AssertionError.
        Object bridge = shadowOf(page).getJavascriptInterface("Android");
        try {
            Method submit = bridge.getClass().getMethod("sendRiskEvaluate", String.class, String.class);
            submit.invoke(bridge, answers, "");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Lets the screen that the submit opens start before the caller waits on it.
        app.step();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static Intent intent(Class<?> screen) {
        // An explicit intent for a screen, so a test can open it straight away without walking to
        // it.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    // ---- custody account, e-signature, account upgrade --------------------------------------

    @Test
    public void openTheCustodyAndESignatureAccountsFromTheSettings() {
        String mobile = newUser();
        AppDriver app = settings(mobile);
        app.clickText("银行存管");
        app.waitFor(OpenAccountActivity.class, 5000);
        // The opening screen is used only once it shows the single and daily limit text.
        assertTrue(app.screenText(), app.until(() -> app.screenText().contains("单笔50000，日累计50000"), 5000));
        app.type(R.id.userName, "王五");
        app.type(R.id.idCard, "11010119900101123X");
        // The authorization box is ticked before submitting; the refusal test shows the prompt
        // that appears without it.
        app.click(R.id.iv_open_sqs);
        app.click(R.id.Open_account);
        // the bank's page is done: back on the settings, over the home screen now on its mine tab
        app.waitFor(SettingActivity.class, 8000);
        // After the account opens, the app returns to the settings screen and a toast confirms it.
        assertEquals("开通成功", toast());
        assertTrue(app.until(() -> app.screenText().contains("银行存管\n已开通"), 5000));
        // stack.get(0) is the bottom of the stack, the home screen, whose mine radio button must
        // be checked after the return.
        assertTrue(((HomeActivity) app.stack.get(0).controller.get()).rb_mine.isChecked());
        // The store now holds a non-empty hfzh and the name and id number that were typed.
        assertFalse(user(mobile).hfzh.isEmpty());
        assertEquals("王五", user(mobile).realName);
        assertEquals("11010119900101123X", user(mobile).idCard);

        // then the e-signature account, on the same settings screen
        assertTrue(app.screenText(), app.screenText().contains("e签宝\n未开通"));
        app.clickText("e签宝");
        app.waitFor(ESignatureActivity.class, 5000);
        assertTrue(app.until(() -> app.screenText().contains("王五"), 5000));
        app.click(R.id.open_account);
        // Without the box ticked, the button only toasts the authorization prompt.
        assertEquals("请知悉并同意《授权书》", toast());
        app.click(R.id.iv_checked);
        app.click(R.id.open_account);
        app.waitFor(SettingActivity.class, 5000);
        assertEquals("开通成功", toast());
        assertTrue(user(mobile).signed);
        assertTrue(app.until(() -> app.screenText().contains("e签宝\n已开通"), 5000));
    }

    @Test
    public void openingAnAccountNeedsNameIdAndTheAuthorization() {
        String mobile = newUser();
        AppDriver app = settings(mobile);
        app.clickText("银行存管");
        app.waitFor(OpenAccountActivity.class, 5000);
        app.click(R.id.Open_account);
        // With both fields empty, the first tap only toasts a request for the name and id number.
        assertEquals("请输入姓名和身份证号", toast());
        app.type(R.id.userName, "王五");
        app.type(R.id.idCard, "110101");
        app.click(R.id.Open_account);
        // With a name and a short id but no authorization, the prompt comes as a dialog rather
        // than a toast, and "确定" closes it.
        assertTrue(app.screenText(), app.screenText().contains("请知悉并同意《授权书》"));
        app.clickText("确定");
        app.click(R.id.iv_open_sqs);
        app.click(R.id.Open_account);
        // Once the box is ticked, the short id is refused by the id check: the screen stays and no
        // hfzh is stored.
        assertTrue(app.until(() -> "请输入正确的身份证号码".equals(toast()), 5000));
        assertTrue(app.top() instanceof OpenAccountActivity);
        assertTrue(user(mobile).hfzh.isEmpty());
    }

    @Test
    public void upgradeTheCashAccountFromTheHomeDialog() {
        String mobile = readyUser(0);
        user(mobile).activated = false;
        // The availability changes only around the login and goes back to "0" in finally, even if
        // the login throws.
        store.setAvailability(0, "2");
        AppDriver app;
        try {
            app = AppDriver.login(mobile, PASSWORD);
        } finally {
            store.setAvailability(0, "0");
        }
        // With the user not activated, the home screen offers the upgrade notice.
        assertTrue(app.screenText(), app.until(() -> app.screenText().contains("点击升级资金账户"), 8000));
        app.clickText("点击升级资金账户");
        // Tapping the notice activates the user in the store and lands on the home screen with its
        // mine tab selected.
        assertTrue(app.until(() -> user(mobile).activated && app.top() instanceof HomeActivity, 8000));
        assertTrue(((HomeActivity) app.top()).rb_mine.isChecked());
        // showing checks every dialog still up, so a notice left under another one fails here as
        // well.
        assertFalse("the upgrade notice stays up", showing("点击升级资金账户"));
    }

    @Test
    public void upgradeTheCashAccountWhereTheInvestScreenAsks() {
        String mobile = readyUser(0);
        synchronized (store) {
            // Signed and rated, this user has only the activation still undone.
            user(mobile).activated = false;
            user(mobile).signed = true;
            user(mobile).riskLevel = "稳健型";
        }
        AppDriver app = AppDriver.login(mobile, PASSWORD);
        app.click(R.id.rb_home);
        assertTrue(app.until(() -> app.top().findViewById(R.id.bt_invest) != null
                && app.top().findViewById(R.id.bt_invest).isShown(), 8000));
        // Gives pending work on the home screen half a second before the invest button is tapped.
        app.run(500);
        app.click(R.id.bt_invest);
        app.waitFor(ConfirmInvestActivity.class, 5000);
        assertTrue(app.until(() -> showing("点击升级资金账户"), 8000));
        app.clickText("点击升级资金账户");
        assertTrue(app.until(() -> user(mobile).activated && app.top() instanceof ConfirmInvestActivity, 8000));
        // the screen asks twice (its user check runs on resume and again after the loan detail):
        // the second notice is closed the same way, and the account is already activated
        for (int k = 0; k < 2 && showing("点击升级资金账户"); k++) {
            tapInDialog(app, "点击升级资金账户");
            app.run(500);
        }
        assertFalse("the upgrade notice stays up", showing("点击升级资金账户"));
        assertTrue(app.top() instanceof ConfirmInvestActivity);
    }

    /** Taps this text in a dialog on screen that may lie under the latest one. */
    private static void tapInDialog(AppDriver app, String text) {
        // Looks through every dialog ShadowDialog lists, in its order, and taps the first view
        // showing the text in one still showing, then steps. It fails when no showing dialog has
        // the text.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? AppDriver.find(d.getWindow().getDecorView(), text) : null;
            if (v != null) {
                v.performClick();
                app.step();
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    @Test
    public void theMaintenanceNoticeClosesTheLoginScreen() {
        AppDriver app = AppDriver.laterStart();
        // The availability is set after the app has started and before the login screen opens,
        // then reset in finally.
        store.setAvailability(0, "1");
        try {
            app.click(R.id.rb_mine);
            assertTrue(app.until(() -> app.top().findViewById(R.id.btn_login) != null, 5000));
            app.click(R.id.btn_login);
            app.waitFor(com.quaretor.activity.LoginActivity.class, 5000);
            // The maintenance notice shows on the login screen, and confirming it closes that
            // screen back to the home screen.
            assertTrue(app.until(() -> showing("平台正在升级维护，部分功能暂停使用，请稍后再试"), 5000));
            app.clickText("确定");
            app.waitFor(HomeActivity.class, 5000);
        } finally {
            store.setAvailability(0, "0");
        }
    }

    // ---- top up -----------------------------------------------------------------------------

    @Test
    public void topUpFromTheMineTab() {
        String mobile = readyUser(0);
        AppDriver app = mineTab(mobile);
        app.click(R.id.ll_Topup);
        // From the mine tab, top up opens TopUpJKRActivity.
        app.waitFor(TopUpJKRActivity.class, 5000);
        app.type(R.id.et_money, "1000");
        app.click(R.id.rukou);
        app.waitFor(BluntMoneyActivity2.class, 5000);
        // The card screen is read only once the single and daily limits are shown.
        assertTrue(app.until(() -> app.screenText().contains("单笔限额\n50000\n单日限额\n50000"), 5000));
        String card = user(mobile).cards.get(0).no;
        // The card line gives the bank's name and only the last four digits of the card number
        // after the masked groups.
        assertTrue(app.screenText().contains("中国工商银行\n**** **** **** " + card.substring(card.length() - 4)));
        app.click(R.id.next_bt);
        app.waitFor(RegisterSuccessActivity.class, 8000);
        assertTrue(app.screenText(), app.screenText().contains("恭喜您，充值成功！"));
        // The store's cash is the 1000 just topped up.
        assertEquals(1000, user(mobile).cash, 0.001);
        app.clickText("继续充值");
        app.waitFor(TopUpJKRActivity.class, 5000);
        // Going on returns to the top-up screen, whose cash now shows the 1000 with two decimals.
        assertTrue(app.until(() -> "1000.00".contentEquals(app.<android.widget.TextView>view(R.id.tv_cash).getText()), 5000));
    }

    @Test
    public void topUpAmountsTheScreenRefuses() {
        String mobile = readyUser(0);
        AppDriver app = mineTab(mobile);
        app.click(R.id.ll_Topup);
        app.waitFor(TopUpJKRActivity.class, 5000);
        // Each pair is an input and the toast it must raise: empty, below 1, above one million,
        // and three decimals.
        String[][] cases = {{"", "请输入充值金额"}, {"0.5", "充值金额不可小于1元"}, {"1000001", "充值金额不可超过100万"},
                {"10.123", "最多输入两位小数"}};
        for (String[] c : cases) {
            app.type(R.id.et_money, c[0]);
            app.click(R.id.rukou);
            app.run(300);
            // The input is the message, so a failure names the case.
            assertEquals(c[0], c[1], toast());
            assertTrue(app.top() instanceof TopUpJKRActivity);
        }
        // None of the refused amounts recorded a trade.
        assertEquals(0, trades(mobile));
    }

    @Test
    public void quickTopUpFirstTimeWithACardToVerify() {
        String mobile = newUser();
        store.openAccount(mobile, "张三", "110101199001011234");
        AppDriver.login(mobile, PASSWORD);
        AppDriver app = AppDriver.open(intent(TopUpActivity.class));
        app.type(R.id.et_money, "500");
        app.click(R.id.rukou);
        app.waitFor(FastFirstTopUpActivity.class, 5000);
        // The holder line shows the name with the id number masked except its first three and last
        // four digits.
        assertTrue(app.screenText(), app.screenText().contains("张三(110*** **** ****1234)"));
        app.click(R.id.rl_choose_bank);
        // The bank choice is a popup window, reached as the application shadow's latest popup; its
        // first bank is picked and then confirmed.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView banks = pop.getContentView().findViewById(R.id.my_list);
        banks.performItemClick(banks.getChildAt(0), 0, 0);
        pop.getContentView().findViewById(R.id.btn_sure).performClick();
        app.step();
        assertTrue(app.screenText().contains("中国工商银行"));
        app.type(R.id.et_card_num, "1234");
        // A four-digit card number is refused with both a dialog and a toast.
        app.click(R.id.text1);
        assertTrue(app.until(() -> showing("银行卡验证失败"), 5000));
        assertEquals("请输入正确的银行卡号", toast());
        app.clickText("取消");
        app.type(R.id.et_card_num, "6222020200009999");
        app.click(R.id.text1);
        // The proper card number makes the store issue an SMS code, which the test reads back and
        // types.
        assertTrue(app.until(() -> store.lastSmsCode(mobile) != null, 5000));
        app.type(R.id.et_confirm_message, store.lastSmsCode(mobile));
        app.click(R.id.bt_next);
        app.waitFor(FastSecondTopUpActivity.class, 5000);
        assertTrue(app.screenText(), app.screenText().contains("单笔5万，单日限额5万"));
        // Passing the first step binds the typed card number in the store.
        assertEquals("6222020200009999", user(mobile).cards.get(0).no);
        app.click(R.id.text1);
        assertTrue(app.until(() -> store.lastSmsCode(mobile) != null, 5000));
        String code = store.lastSmsCode(mobile);
        // A wrong code is formed so it differs from the real one: "111111" when the code is
        // "000000", otherwise "000000".
        app.type(R.id.et_confirm_message, code.equals("000000") ? "111111" : "000000");
        app.click(R.id.bt_next);
        assertTrue(app.until(() -> "短信验证码错误".equals(toast()), 5000));
        assertTrue(app.top() instanceof FastSecondTopUpActivity);
        // The refused code leaves the screen in place and the balance at 0; the real code then
        // completes the 500 top-up.
        assertEquals(0, user(mobile).cash, 0.001);
        app.type(R.id.et_confirm_message, code);
        app.click(R.id.bt_next);
        app.waitFor(RegisterSuccessActivity.class, 5000);
        assertTrue(app.screenText(), app.screenText().contains("恭喜您，充值成功！"));
        assertEquals(500, user(mobile).cash, 0.001);
    }

    @Test
    public void topUpThroughTheWebBank() {
        String mobile = readyUser(0);
        AppDriver.login(mobile, PASSWORD);
        AppDriver app = AppDriver.open(intent(TopUpActivity.class));
        app.type(R.id.et_money, "300");
        app.click(R.id.web_bank_topup);
        app.waitFor(BluntMoneyActivity.class, 5000);
        app.click(R.id.next_bt);
        // With no bank picked in the grid, next only toasts.
        assertEquals("请选择银行", toast());
        GridView grid = app.view(R.id.my_gridView);
        // Picks position 1, id 1, with no row view passed.
        grid.performItemClick(null, 1, 1);
        app.click(R.id.next_bt);
        app.waitFor(RegisterSuccessActivity.class, 8000);
        assertTrue(app.screenText(), app.screenText().contains("恭喜您，充值成功！"));
        assertEquals(300, user(mobile).cash, 0.001);
    }

    /** Quick pay with no bound card: the bank picked in the grid is the bank the top-up goes to. */
    @Test
    public void quickTopUpThroughTheWebBankGoesToThePickedBank() {
        String mobile = newUser();
        store.openAccount(mobile, "李四", "110101199001011234");
        AppDriver.login(mobile, PASSWORD);
        AppDriver app = AppDriver.open(intent(TopUpActivity.class));
        app.type(R.id.et_money, "300");
        app.click(R.id.web_bank_topup);
        app.waitFor(BluntMoneyActivity.class, 5000);
        app.click(R.id.rl_kuaijie);
        // With no bound card, the quick-pay row opens a bank list, and the bank is picked by its
        // text.
        InvestTest.clickItem(app, "平安银行");
        app.click(R.id.next_bt);
        app.clickText("确定");
        // Waits for the store to record the one trade.
        assertTrue(app.until(() -> trades(mobile) == 1, 8000));
        synchronized (store) {
            for (Store.Trade t : store.trades.values()) {
                // The recorded trade's OpenBankId must be the code of the bank picked in the list.
                if (t.userId.equals(user(mobile).id)) assertEquals("PINGAN", t.args.getString("OpenBankId"));
            }
        }
    }

    // ---- withdraw ---------------------------------------------------------------------------

    /** From the mine tab, past the withdrawal notice, to the withdrawal screen with its card shown. */
    private AppDriver withdrawScreen(String mobile) {
        AppDriver app = mineTab(mobile);
        app.click(R.id.ll_WithdrawCash);
        app.waitFor(TiXian99.class, 5000);
        // The withdrawal notice comes first, and its next button leads to the withdrawal screen.
        app.click(R.id.bt_next);
        app.waitFor(TiXianActivity.class, 5000);
        // The screen is used once its card's bank name is shown.
        assertTrue(app.until(() -> app.screenText().contains("中国工商银行"), 5000));
        return app;
    }

    @Test
    public void withdrawFromTheMineTab() {
        String mobile = readyUser(1000);
        AppDriver app = withdrawScreen(mobile);
        // With 1000 cash and a 2.00 fee shown, 998.00 can be withdrawn.
        assertTrue(app.screenText(), app.screenText().contains("998.00元"));
        assertEquals("2.00", app.<android.widget.TextView>view(R.id.tx_poundage).getText().toString());
        app.type(R.id.et_money, "200");
        app.click(R.id.bt_tixian);
        // A dialog asks whether to go on, and going on leads to the success screen.
        app.clickText("继续提现");
        app.waitFor(RegisterSuccessActivity.class, 8000);
        assertTrue(app.screenText(), app.screenText().contains("恭喜您,申请提现成功!"));
        // 798 is 1000 minus the 200 withdrawn minus the 2.00 fee.
        assertEquals(798, user(mobile).cash, 0.001);
        app.clickText("我的账户");
        app.waitFor(HomeActivity.class, 5000);
        // The mine tab's available balance is refreshed to the same 798.00.
        assertTrue(app.screenText(), app.until(() -> app.screenText().contains("可用余额（元）\n798.00"), 5000));
    }

    @Test
    public void aCompanyWithdrawsAtOnceWithTheCompanyFee() {
        String mobile = readyUser(500);
        // With khfs "2", 500 shows as 497.00 withdrawable. A withdrawal of 100 leaves 397 and ends
        // with a toast, with no dialog.
        user(mobile).khfs = "2";
        AppDriver app = withdrawScreen(mobile);
        assertTrue(app.until(() -> app.screenText().contains("497.00元"), 5000));
        app.type(R.id.et_money, "100");
        app.click(R.id.bt_tixian);
        assertTrue(app.until(() -> !(app.top() instanceof TiXianActivity), 5000));
        assertEquals("提现成功", toast());
        assertEquals(397, user(mobile).cash, 0.001);
    }

    @Test
    public void withdrawalsTheScreenRefuses() {
        String mobile = readyUser(100);
        user(mobile).cards.get(0).quick = false; // a card without quick pay is listed to pick from
        AppDriver app = withdrawScreen(mobile);
        app.click(R.id.bt_tixian);
        // Refusals show inline in tv_error_tips, not as toasts.
        assertEquals("请输入提现金额", app.<android.widget.TextView>view(R.id.tv_error_tips).getText().toString());
        app.type(R.id.et_money, "99");
        app.click(R.id.bt_tixian);
        // 99 against a balance of 100 is refused inline, and no dialog opens.
        assertEquals("账户余额不足", app.<android.widget.TextView>view(R.id.tv_error_tips).getText().toString());
        assertEquals(null, app.dialog());
        app.type(R.id.et_money, "0.5");
        app.click(R.id.bt_tixian);
        assertEquals("提现金额最少为1元", app.<android.widget.TextView>view(R.id.tv_error_tips).getText().toString());
        app.click(R.id.tv_tx_all);
        // The all button fills in 98.0, the 100 balance less 2, in the field's one-decimal form.
        assertEquals("98.0", app.<android.widget.EditText>view(R.id.et_money).getText().toString());
        app.click(R.id.bt_tixian);
        // The valid amount only reaches the confirm dialog, so no trade is recorded.
        assertTrue(app.screenText(), app.screenText().contains("继续提现"));
        assertEquals(0, trades(mobile));
    }

    @Test
    public void withdrawTheOldAccountAll() {
        // MineFragment hides its button (bt_my_old_account is GONE): started from its intent.
        String mobile = readyUser(0);
        user(mobile).oldCash = 80;
        AppDriver.login(mobile, PASSWORD);
        Intent i = intent(LDAccountActivity.class);
        // The old balance is passed as text in the LDKTXYE extra.
        i.putExtra("LDKTXYE", "80.00");
        AppDriver app = AppDriver.open(i);
        app.click(R.id.bt_cash_all);
        app.waitFor(RegisterSuccessActivity.class, 8000);
        assertTrue(app.screenText(), app.screenText().contains("恭喜您,申请提现成功!"));
        // Withdrawing all of the old balance leaves oldCash at 0 in the store.
        assertEquals(0, user(mobile).oldCash, 0.001);
    }

    // ---- cards and settings -----------------------------------------------------------------

    @Test
    public void bindAndUnbindACard() {
        String mobile = newUser();
        store.openAccount(mobile, "赵六", "110101199001011234");
        AppDriver app = settings(mobile);
        // Without a card, the row offers to bind one.
        assertTrue(app.screenText(), app.screenText().contains("银行卡管理\n立即绑定"));
        app.clickText("银行卡管理");
        app.waitFor(CardManageActivity.class, 8000);
        // Opening the card screen binds a card, shown by its success dialog, and the store then
        // holds one card.
        assertTrue(app.until(() -> app.screenText().contains("绑卡成功!"), 5000));
        assertEquals(1, user(mobile).cards.size());
        app.clickText("确定");
        assertTrue(app.until(() -> app.view(R.id.bt_unBundle_bankCard).getVisibility() == View.VISIBLE, 5000));
        app.click(R.id.bt_unBundle_bankCard);
        // Unbinding returns to settings and empties the store's cards, so the row offers binding
        // again.
        app.waitFor(SettingActivity.class, 8000);
        assertTrue(user(mobile).cards.isEmpty());
        assertTrue(app.until(() -> app.screenText().contains("银行卡管理\n立即绑定"), 5000));
    }

    @Test
    public void changeTheReservedPhoneAndTheTradePassword() {
        String mobile = readyUser(0);
        AppDriver app = settings(mobile);
        app.clickText("银行预留手机号");
        // Tapping the row alone completes the change: the app stays on settings and shows the
        // success dialog.
        assertTrue(app.until(() -> app.top() instanceof SettingActivity && app.screenText().contains("银行预留手机号修改成功!"), 8000));
        app.clickText("确认");
        app.clickText("修改交易密码");
        assertTrue(app.until(() -> app.top() instanceof SettingActivity && app.screenText().contains("交易密码修改成功!"), 8000));
        // Only the trade password change adds to tradePwdChanges, which ends at 1.
        assertEquals(1, user(mobile).tradePwdChanges);
    }

    @Test
    public void riskLevelAndVipRows() {
        String mobile = readyUser(0);
        // The VIP flag and its expiry make the settings screen show the VIP row with its end date.
        user(mobile).vip = true;
        user(mobile).vipUntil = "2031-06-30 23:59:59";
        AppDriver app = settings(mobile);
        app.clickText("完成评估有惊喜");
        app.waitFor(BannerWebActivity.class, 5000);
        // These answers give the level that the result page and the store both show.
        submitQuestionnaire(app, "BBBCCBBCCB");
        app.waitFor(PingGuResultActivity.class, 5000);
        assertTrue(app.screenText(), app.screenText().contains("稳健型"));
        assertEquals("稳健型", user(mobile).riskLevel);
        // 重新测试: the questionnaire again, its answer comes back to the result page
        app.clickText("重新测试");
        app.waitFor(BannerWebActivity.class, 5000);
        submitQuestionnaire(app, "DDDDDDDDDD");
        app.waitFor(PingGuResultActivity.class, 5000);
        assertTrue(app.screenText(), app.screenText().contains("进取型"));
        // Back on settings, the row shows the level from the second questionnaire.
        app.back();
        app.waitFor(SettingActivity.class, 5000);
        assertTrue(app.until(() -> app.screenText().contains("风险承受能力\n进取型"), 5000));
        app.clickText("2031-06-30 到期");
        app.waitFor(VIPDetailActivity.class, 5000);
        // The VIP detail repeats the expiry date given to the user.
        assertTrue(app.screenText(), app.screenText().contains("有效期至 2031-06-30"));
    }
}
