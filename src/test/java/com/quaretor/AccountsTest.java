package com.quaretor;

import com.quaretor.activity.HomeActivity;
import com.quaretor.service.UserInfoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Accounts: register, log in and out, silent re-login, gesture lock, passwords (J3-J6). */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Test
    public void logInFromTheMineTabAndSetTheGesture() {
        AppDriver.gateway().store().addUser("13900000001", "abc123");
        AppDriver app = AppDriver.login("13900000001", "abc123");
        HomeActivity home = (HomeActivity) app.top();
        assertTrue(UserInfoService.getLoginState(home));
        assertEquals(AppDriver.gateway().store().user("13900000001").id, UserInfoService.getUserId(home));
        assertEquals(AppDriver.LOGIN_GESTURE, UserInfoService.getSturePassword(home));
        assertTrue(UserInfoService.getGesturePasswordStatus(home));
    }
}
