package com.quaretor;

import com.quaretor.activity.HomeActivity;
import com.quaretor.activity.RegisterActivity1;
import com.quaretor.activity.RegisterPhoneActivity;
import com.quaretor.activity.RegisterSuccessActivity1;
import com.quaretor.service.UserInfoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Accounts: register, log in and out, silent re-login, gesture lock, passwords (J3-J6). */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    private final Store store = AppDriver.gateway().store();

    /** The captcha the gateway drew for the image on screen (its session is the app's UUID). */
    private String captcha(AppDriver app) {
        String session = UserInfoService.getUUID(app.top());
        assertTrue("no captcha image was loaded", app.until(() -> store.captcha(session) != null, 5000));
        return store.captcha(session);
    }

    private String sms(AppDriver app, String mobile) {
        assertTrue("no SMS code was sent", app.until(() -> store.lastSmsCode(mobile) != null, 5000));
        return store.lastSmsCode(mobile);
    }

    @Test
    public void logInFromTheMineTabAndSetTheGesture() {
        store.addUser("13900000001", "abc123");
        AppDriver app = AppDriver.login("13900000001", "abc123");
        HomeActivity home = (HomeActivity) app.top();
        assertTrue(UserInfoService.getLoginState(home));
        assertEquals(store.user("13900000001").id, UserInfoService.getUserId(home));
        assertEquals(AppDriver.LOGIN_GESTURE, UserInfoService.getSturePassword(home));
        assertTrue(UserInfoService.getGesturePasswordStatus(home));
    }

    @Test
    public void registerANewPhoneFromTheMineTab() {
        AppDriver app = AppDriver.laterStart();
        app.pastHomeTab(() -> app.click(R.id.rb_mine));
        app.pastHomeTab(() -> app.until(() -> app.top().findViewById(R.id.btn_regist) != null, 5000));
        app.click(R.id.btn_regist);
        app.waitFor(RegisterPhoneActivity.class, 5000);
        app.type(R.id.et_phonenumber, "13900000002");
        app.click(R.id.next);
        app.waitFor(RegisterActivity1.class, 5000);
        app.type(R.id.registe_image_verify_edit, captcha(app));
        app.click(R.id.tv_authcode);
        app.type(R.id.Registaer_authcode, sms(app, "13900000002"));
        app.type(R.id.Registaer_password, "abcd1234");
        app.click(R.id.checkBox);
        app.click(R.id.Registe_bt_next);
        RegisterSuccessActivity1 done = app.waitFor(RegisterSuccessActivity1.class, 10000);
        Store.User u = store.user("13900000002");
        assertNotNull(u);
        assertTrue(UserInfoService.getLoginState(done));
        assertEquals(u.id, UserInfoService.getUserId(done));
        app.clickText("随便逛逛");
        app.pastHomeTab(() -> app.waitFor(HomeActivity.class, 5000));
    }
}
