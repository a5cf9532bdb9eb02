package com.quaretor;

import android.support.v4.view.ViewPager;

import com.quaretor.activity.HomeActivity;
import com.quaretor.activity.NavigationActivity;
import com.quaretor.activity.PermissionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test run): starts the local gateway, launches the
 * app from its launcher intent and prints what each screen shows until the home screen settles;
 * then starts it a second time, as a later start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        AppDriver app = AppDriver.launch();
        System.out.println("gateway: " + AppDriver.gateway().baseUrl());
        app.step();
        System.out.println(app.screenText());
        NavigationActivity guide = app.waitFor(NavigationActivity.class, 15000);
        System.out.println(app.screenText());
        ViewPager pager = guide.findViewById(R.id.pager);
        System.out.println("(a guide of " + pager.getAdapter().getCount() + " pictures: swiped through)\n");
        for (int i = 0; i < 3; i++) {
            app.swipe(pager, -300, 0);
        }
        app.waitFor(PermissionsActivity.class, 5000);
        System.out.println(app.screenText() + "(the system asks for the storage permission: allowed)\n");
        app.answerPermissions(true);
        app.waitFor(HomeActivity.class, 5000);
        app.run(3000);
        System.out.println(app.screenText());

        System.out.println("---- a later start ----");
        AppDriver again = AppDriver.launch();
        again.waitFor(HomeActivity.class, 15000);
        again.run(3000);
        System.out.println(again.screenText());
    }
}
