/*
 * Drives the app end to end under Robolectric against the local gateway through AppDriver,
 * covering registration, login and logout, the gesture lock, silent re-login and password changes.
 * Each test seeds a user in the gateway's store under its own phone number, moves through screens
 * by view ids and visible texts, then checks both the store and the login state the app saved
 * through UserInfoService. Captcha and SMS codes are read back from the store, which records what
 * the gateway drew or sent. Tests of the gesture lock first log in, quit, and launch again so the
 * saved login brings up GestureVerifyActivity.
 */
package com.quaretor;

import android.view.KeyEvent;
import android.widget.TextView;

import com.quaretor.activity.BannerSelectSkipActivity1;
import com.quaretor.activity.BannerWebActivity;
import com.quaretor.activity.ForgetPassword1;
import com.quaretor.activity.ForgetPasswordReset;
import com.quaretor.activity.GestureEditActivity;
import com.quaretor.activity.GestureVerifyActivity;
import com.quaretor.activity.HomeActivity;
import com.quaretor.activity.InviteFriendsActivity;
import com.quaretor.activity.LoginActivity;
import com.quaretor.activity.LoginActivity2;
import com.quaretor.activity.LoginActivity3;
import com.quaretor.activity.RegisterActivity1;
import com.quaretor.activity.RegisterPhoneActivity;
import com.quaretor.activity.RegisterSuccessActivity1;
import com.quaretor.activity.ResetPasswordActivity;
import com.quaretor.activity.SettingActivity;
import com.quaretor.service.UserInfoService;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Accounts: register, log in and out, silent re-login, gesture lock, passwords. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * The store belongs to the gateway that AppDriver holds in a static field and starts once, so
     * users added here stay for later tests; that is why every test seeds a different phone
     * number.
     */
    private final Store store = AppDriver.gateway().store();

    /** The captcha the gateway drew for the image on screen (its session is the app's UUID). */
    private String captcha(AppDriver app) {
        // The gateway keys each captcha by the session the app sends, which is the app's UUID, so
        // it is read from the screen on top.
        String session = UserInfoService.getUUID(app.top());
        // The image loads asynchronously; until() keeps stepping the looper for up to 5 seconds,
        // and the assert fails with a message instead of returning null.
        assertTrue("no captcha image was loaded", app.until(() -> store.captcha(session) != null, 5000));
        return store.captcha(session);
    }

    /**
     * Returns the most recent code the store recorded for this mobile, waiting up to 5 seconds for
     * the app's request to reach the gateway.
     */
    private String sms(AppDriver app, String mobile) {
        assertTrue("no SMS code was sent", app.until(() -> store.lastSmsCode(mobile) != null, 5000));
        return store.lastSmsCode(mobile);
    }

    /** From a later start, the login screen through the mine tab's login button. */
    private AppDriver loginScreen() {
        // Starts logged out on the home screen; the mine tab then shows a login button rather than
        // the account.
        AppDriver app = AppDriver.laterStart();
        app.click(R.id.rb_mine);
        // The result is not checked: if the button never appears, click() fails in view() with the
        // missing id.
        app.until(() -> app.top().findViewById(R.id.btn_login) != null, 5000);
        app.click(R.id.btn_login);
        app.waitFor(LoginActivity.class, 5000);
        return app;
    }

    /** The account settings, from the mine tab once its balance has come. */
    private SettingActivity settings(AppDriver app) {
        app.click(R.id.rb_mine);
        // The loading view goes GONE once the tab's request is answered, so the settings entry is
        // tapped only after that.
        assertTrue(app.until(() -> app.view(R.id.loading).getVisibility() == android.view.View.GONE, 5000));
        app.click(R.id.account_setting);
        return app.waitFor(SettingActivity.class, 5000);
    }

    /** Taps the home tab's banner at index (of the seed's banners) once the banners have come. */
    private void clickBanner(AppDriver app, int index) {
        // The adapter's count must exceed index before tapping, e.g. index 1 needs at least two
        // banners; banners come from the gateway, hence the 10-second wait.
        assertTrue(app.until(() -> {
            android.support.v4.view.ViewPager p = app.top().findViewById(R.id.viewPager);
            return p != null && p.getAdapter() != null && p.getAdapter().getCount() > index;
        }, 10000));
        StartTest.clickBanner(app, app.view(R.id.viewPager), index);
    }

    /** Leaves the app as a user does: back twice on the home screen. */
    private void quit(AppDriver app) {
        HomeActivity home = app.waitFor(HomeActivity.class, 5000);
        // Two back presses on the home screen close it; the driver then reaps each finished screen
        // until its stack is empty.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // An empty stack means top() is null, so the next launch starts with no screen left from
        // this run.
        assertTrue(app.until(() -> app.top() == null, 3000));
    }

    /** The next start of the app after login(): the gesture lock asks for the pattern. */
    private AppDriver nextStart() {
        // launch() skips laterStart()'s wait for HomeActivity, because with a saved login the
        // gesture check comes first.
        AppDriver app = AppDriver.launch();
        app.waitFor(GestureVerifyActivity.class, 10000);
        return app;
    }

    @Test
    public void logInFromTheMineTabAndSetTheGesture() {
        store.addUser("13610000001", "abc123");
        AppDriver app = AppDriver.login("13610000001", "abc123");
        HomeActivity home = (HomeActivity) app.top();
        assertTrue(UserInfoService.getLoginState(home));
        assertEquals(store.user("13610000001").id, UserInfoService.getUserId(home));
        // login() drew LOGIN_GESTURE twice on GestureEditActivity, and that pattern is what gets
        // stored.
        assertEquals(AppDriver.LOGIN_GESTURE, UserInfoService.getSturePassword(home));
        assertTrue(UserInfoService.getGesturePasswordStatus(home));
        // The push alias is the nickname (the gateway's nickname of a new user is the phone).
        assertEquals("13610000001", PushAgent.getInstance(home).getAlias());
    }

    @Test
    public void registerANewPhoneFromTheMineTab() {
        AppDriver app = AppDriver.laterStart();
        app.click(R.id.rb_mine);
        app.until(() -> app.top().findViewById(R.id.btn_regist) != null, 5000);
        app.click(R.id.btn_regist);
        app.waitFor(RegisterPhoneActivity.class, 5000);
        app.type(R.id.et_phonenumber, "13610000002");
        app.click(R.id.next);
        app.waitFor(RegisterActivity1.class, 5000);
        // The captcha must be filled before tv_authcode asks for the SMS; sms() below waits for
        // the code that request produced.
        app.type(R.id.registe_image_verify_edit, captcha(app));
        app.click(R.id.tv_authcode);
        app.type(R.id.Registaer_authcode, sms(app, "13610000002"));
        app.type(R.id.Registaer_password, "abcd1234");
        // The check box is clicked once; click() accepts a compound button even when no listener
        // handles the click.
        app.click(R.id.checkBox);
        app.click(R.id.Registe_bt_next);
        // Registration logs the new user in, so the success screen already holds the gateway's id
        // for that phone.
        RegisterSuccessActivity1 done = app.waitFor(RegisterSuccessActivity1.class, 10000);
        Store.User u = store.user("13610000002");
        assertNotNull(u);
        assertTrue(UserInfoService.getLoginState(done));
        assertEquals(u.id, UserInfoService.getUserId(done));
        app.clickText("随便逛逛");
        app.waitFor(HomeActivity.class, 5000);
    }

    @Test
    public void theGestureUnlocksTheNextStart() {
        store.addUser("13610000003", "abc123");
        quit(AppDriver.login("13610000003", "abc123"));
        AppDriver app = nextStart();
        // Pattern "147" differs from "12369", so one of the five tries is used and the message
        // reports four left.
        app.drawGesture("147");
        assertTrue(app.screenText(), app.screenText().contains("密码错误，您还可以可输入4次"));
        app.drawGesture(AppDriver.LOGIN_GESTURE);
        HomeActivity home = app.waitFor(HomeActivity.class, 10000);
        assertTrue(UserInfoService.getLoginState(home));
        // A correct pattern resets the remaining tries to 5.
        assertEquals(5, UserInfoService.getSturePasswordNum(home));
    }

    @Test
    public void fiveWrongGesturesLogOut() {
        store.addUser("13610000004", "abc123");
        quit(AppDriver.login("13610000004", "abc123"));
        AppDriver app = nextStart();
        // Five wrong patterns use every try, which brings up the dialog asserted below.
        for (int i = 0; i < 5; i++) {
            app.drawGesture("1478");
        }
        assertTrue(app.screenText(), app.screenText().contains("手势密码错误次数过多，请重新登录"));
        app.clickText("确定");
        HomeActivity home = app.waitFor(HomeActivity.class, 10000);
        // After confirming, the app is logged out and the gesture lock is turned off, but it still
        // returns to the home screen.
        assertFalse(UserInfoService.getLoginState(home));
        assertFalse(UserInfoService.getGesturePasswordStatus(home));
    }

    @Test
    public void aForgottenGestureLogsOutAndOpensTheLogin() {
        store.addUser("13610000005", "abc123");
        quit(AppDriver.login("13610000005", "abc123"));
        AppDriver app = nextStart();
        app.clickText("忘记手势密码");
        app.clickText("重新登录");
        LoginActivity login = app.waitFor(LoginActivity.class, 10000);
        assertFalse(UserInfoService.getLoginState(login));
        // Logging out this way also clears the stored gesture to an empty string.
        assertEquals("", UserInfoService.getSturePassword(login));
    }

    @Test
    public void anExpiredSessionLogsInAgainSilently() {
        store.addUser("13610000006", "abc123");
        store.addBalance("13610000006", 1234.5);
        quit(AppDriver.login("13610000006", "abc123"));
        // The token is taken before the next start so the check below can tell that a fresh login
        // took place.
        String oldToken = store.user("13610000006").token;
        // The next start makes a new session id: the gateway answers the first requests 用户信息失效.
        AppDriver app = nextStart();
        app.drawGesture(AppDriver.LOGIN_GESTURE);
        app.waitFor(HomeActivity.class, 10000);
        Store.User u = store.user("13610000006");
        // Both sides must agree: the gateway issued a new token and the app stored that same
        // token, with no login screen shown.
        assertTrue(app.until(() -> !oldToken.equals(u.token) && u.token.equals(UserInfoService.getUesrT(app.top())), 10000));
        assertEquals(u.sessionId, UserInfoService.getUUID(app.top()));
        // The mine tab's requests carry the new session and show the balance.
        app.click(R.id.rb_mine);
        TextView cash = app.view(R.id.tv_cash);
        // The balance of 1234.5 seeded above is shown with two decimals, "1234.50", and it only
        // shows if the request carried the new session.
        assertTrue(app.screenText(), app.until(() -> "1234.50".contentEquals(cash.getText()), 5000));
        assertTrue(app.top() instanceof HomeActivity);
    }

    @Test
    public void aStoredPasswordChangedElsewhereSendsToTheLogin() {
        store.addUser("13610000007", "abc123");
        quit(AppDriver.login("13610000007", "abc123"));
        // The password is changed only in the store, so the credentials the app kept from login no
        // longer work.
        store.user("13610000007").password = "xyz789";
        AppDriver app = nextStart();
        app.drawGesture(AppDriver.LOGIN_GESTURE);
        // With the silent login refused after the correct gesture, the app falls back to the login
        // screen, logged out.
        LoginActivity login = app.waitFor(LoginActivity.class, 10000);
        assertFalse(UserInfoService.getLoginState(login));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheGatewaysMessage() {
        store.addUser("13610000008", "abc123");
        AppDriver app = loginScreen();
        app.type(R.id.et_phonenumber, "13610000008");
        app.type(R.id.et_password, "abc124");
        app.click(R.id.bt_longin);
        assertTrue(app.until(() -> "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(app.top() instanceof LoginActivity);
        // After the refusal the password field is emptied, while the phone number stays as typed.
        assertEquals("", app.<android.widget.EditText>view(R.id.et_password).getText().toString());
        assertFalse(UserInfoService.getLoginState(app.top()));
    }

    @Test
    public void findAForgottenPasswordFromTheLogin() {
        store.addUser("13610000009", "abc123");
        AppDriver app = loginScreen();
        app.click(R.id.tv_forgetPassword);
        app.waitFor(ForgetPassword1.class, 5000);
        app.type(R.id.et_phoneNumber, "13610000009");
        app.type(R.id.image_Verify_edi, captcha(app));
        app.click(R.id.tv_getPhoneCode);
        String code = sms(app, "13610000009");
        // Picks a code sure to differ from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        app.type(R.id.et_phoneCode, code.equals("000000") ? "111111" : "000000");
        app.click(R.id.bt_next);
        app.waitFor(ForgetPasswordReset.class, 5000);
        app.type(R.id.et_password, "newpass88");
        app.click(R.id.bt_next);
        // The wrong code is let through to the reset screen; it is refused only when the new
        // password is sent, and the store keeps "abc123".
        assertTrue(app.until(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(store.user("13610000009").password.equals("abc123"));
        // Back returns to the first step, where the phone and captcha are still filled, so only
        // the code is typed again.
        app.back();
        app.waitFor(ForgetPassword1.class, 5000);
        app.type(R.id.et_phoneCode, code);
        app.click(R.id.bt_next);
        app.waitFor(ForgetPasswordReset.class, 5000);
        app.type(R.id.et_password, "newpass88");
        app.click(R.id.bt_next);
        app.waitFor(LoginActivity.class, 5000);
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_phonenumber, "13610000009");
        app.type(R.id.et_password, "newpass88");
        app.click(R.id.bt_longin);
        // A fresh login with the new password reaches the gesture setup, which shows the reset
        // took effect.
        app.waitFor(GestureEditActivity.class, 5000);
    }

    @Test
    public void registerRefusesAShortPhoneAWrongCaptchaAndATakenPhone() {
        store.addUser("13610000010", "abc123");
        AppDriver app = loginScreen();
        app.click(R.id.tv_register);
        app.waitFor(RegisterPhoneActivity.class, 5000);
        // Ten digits, one short of the eleven used elsewhere; this is refused on screen before any
        // request, not by a toast.
        app.type(R.id.et_phonenumber, "1361000001");
        app.click(R.id.next);
        assertTrue(app.screenText(), app.screenText().contains("手机号码长度不正确"));
        app.type(R.id.et_phonenumber, "13610000010");
        app.click(R.id.next);
        app.waitFor(RegisterActivity1.class, 5000);
        String right = captcha(app);
        // Same trick as the SMS code: "1111" if the real captcha is "0000", otherwise "0000", so
        // the guess is never right.
        app.type(R.id.registe_image_verify_edit, right.equals("0000") ? "1111" : "0000");
        app.click(R.id.tv_authcode);
        assertTrue(app.until(() -> "图片验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        app.type(R.id.registe_image_verify_edit, right);
        app.click(R.id.tv_authcode);
        assertTrue(app.until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The taken phone is refused before any SMS is sent, so the store holds no code for it.
        assertNull(store.lastSmsCode("13610000010"));
    }

    @Test
    public void logOutFromTheSettings() {
        store.addUser("13610000011", "abc123");
        AppDriver app = AppDriver.login("13610000011", "abc123");
        settings(app);
        app.click(R.id.bt_longout);
        LoginActivity login = app.waitFor(LoginActivity.class, 5000);
        assertFalse(UserInfoService.getLoginState(login));
        // Logging out clears the stored user id to an empty string as well as the login state.
        assertEquals("", UserInfoService.getUserId(login));
    }

    @Test
    public void changeTheLoginPasswordFromTheSettings() {
        store.addUser("13610000012", "abc123");
        AppDriver app = AppDriver.login("13610000012", "abc123");
        settings(app);
        app.clickText("修改登录密码");
        app.waitFor(ResetPasswordActivity.class, 5000);
        // The first captcha is kept so a reload after the refused try can be detected.
        String first = captcha(app);
        // The original password here is wrong on purpose; the new password fields are filled
        // correctly so only that check fails.
        app.type(R.id.original_password, "abc999");
        app.type(R.id.now_password, "newpass99");
        app.type(R.id.again_password, "newpass99");
        app.type(R.id.Registe_image_Verify_edi, first);
        app.click(R.id.Reset_bt_next);
        assertTrue(app.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("abc123", store.user("13610000012").password);
        // The refused try loaded a new captcha.
        assertTrue(app.until(() -> !first.equals(store.captcha(UserInfoService.getUUID(app.top()))), 5000));
        app.type(R.id.original_password, "abc123");
        // The original password is corrected, and captcha() now returns the reloaded captcha.
        app.type(R.id.Registe_image_Verify_edi, captcha(app));
        app.click(R.id.Reset_bt_next);
        assertTrue(app.until(() -> app.screenText().contains("修改成功,请重新登录"), 5000));
        app.clickText("确认");
        // After confirming, the app opens LoginActivity2 with the phone already filled in, as the
        // assertion below checks.
        app.waitFor(LoginActivity2.class, 5000);
        assertEquals("13610000012", app.<android.widget.EditText>view(R.id.et_phonenumber).getText().toString());
        app.type(R.id.et_password, "newpass99");
        app.click(R.id.bt_longin);
        // This login goes straight to the home screen, with no gesture setup screen in between.
        HomeActivity home = app.waitFor(HomeActivity.class, 5000);
        assertTrue(UserInfoService.getLoginState(home));
        assertEquals("newpass99", store.user("13610000012").password);
    }

    @Test
    public void changeTheGestureFromTheSettings() {
        store.addUser("13610000013", "abc123");
        AppDriver app = AppDriver.login("13610000013", "abc123");
        settings(app);
        app.clickText("修改手势密码");
        // The current gesture is checked before a new one can be drawn.
        app.waitFor(GestureVerifyActivity.class, 5000);
        app.drawGesture(AppDriver.LOGIN_GESTURE);
        app.waitFor(GestureEditActivity.class, 5000);
        // The new pattern is drawn twice, the second time to confirm it.
        app.drawGesture("7415963");
        app.drawGesture("7415963");
        HomeActivity home = app.waitFor(HomeActivity.class, 5000);
        assertEquals("7415963", UserInfoService.getSturePassword(home));
        assertTrue(UserInfoService.getGesturePasswordStatus(home));
    }

    @Test
    public void theInviteBannerAsksAGuestToLogInFirst() {
        store.addUser("13610000015", "abc123");
        AppDriver app = AppDriver.laterStart();
        // Banner 0 leads to BannerSelectSkipActivity1, whose invite button sends a guest to
        // LoginActivity2 first.
        clickBanner(app, 0);
        app.waitFor(BannerSelectSkipActivity1.class, 5000);
        app.click(R.id.invite_friend);
        app.waitFor(LoginActivity2.class, 5000);
        app.type(R.id.et_phonenumber, "13610000015");
        app.type(R.id.et_password, "abc123");
        app.click(R.id.bt_longin);
        // Once logged in there, the app continues to the invite screen instead of going back.
        InviteFriendsActivity invite = app.waitFor(InviteFriendsActivity.class, 5000);
        assertTrue(UserInfoService.getLoginState(invite));
    }

    @Test
    public void aBannerPageAsksAGuestToLogInBeforeInvitingFriends() {
        store.addUser("13610000014", "abc123");
        AppDriver app = AppDriver.laterStart();
        // Banner 1 opens a web page in BannerWebActivity.
        clickBanner(app, 1);
        BannerWebActivity page = app.waitFor(BannerWebActivity.class, 5000);
        // The page's script calls the app's bridge as a guest taps its invite button.
        android.webkit.WebView web = app.view(R.id.webView);
        ((BannerWebActivity.AndroidAndJsInterface) org.robolectric.Shadows.shadowOf(web)
                .getJavascriptInterface("Android")).invite_friend();
        // Calling the bridge registered as "Android" sends a guest to LoginActivity3, and logging
        // in there continues to the invite screen.
        app.waitFor(LoginActivity3.class, 5000);
        app.type(R.id.et_phonenumber, "13610000014");
        app.type(R.id.et_password, "abc123");
        app.click(R.id.bt_longin);
        InviteFriendsActivity invite = app.waitFor(InviteFriendsActivity.class, 5000);
        assertTrue(UserInfoService.getLoginState(invite));
        // The banner page closes on the way, so it must be finishing or already destroyed.
        assertTrue(page.isFinishing() || page.isDestroyed());
    }
}
