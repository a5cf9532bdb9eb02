package com.quaretor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.quaretor.activity.GestureEditActivity;
import com.quaretor.activity.HomeActivity;
import com.quaretor.activity.LoginActivity;
import com.quaretor.activity.SplashActivity;
import com.quaretor.service.ConfigService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import gateway.Gateway;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the launcher and the system would under Robolectric: it starts the local
 * gateway, launches SplashActivity, and keeps following the activities the app starts and
 * finishes (with their results), letting real time and the main looper run together.
 */
public class AppDriver {
    private static Gateway gateway;

    static class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        /** The screen that started this one for a result; it gets the result if it is still open. */
        final Activity caller;

        Screen(ActivityController<? extends Activity> controller, int requestCode, Activity caller) {
            this.controller = controller;
            this.requestCode = requestCode;
            this.caller = caller;
        }
    }

    final List<Screen> stack = new ArrayList<>();
    /** Intents for activities outside the app (browser, dialer, share sheet). */
    public final List<Intent> external = new ArrayList<>();

    public static synchronized Gateway gateway() {
        if (gateway == null) {
            gateway = Gateway.start(0);
        }
        System.setProperty("quaretor.gateway", gateway.baseUrl());
        return gateway;
    }

    /** Starts the app from its launcher intent. */
    public static AppDriver launch() {
        forgetEarlierScreens();
        AppDriver app = new AppDriver();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.quaretor", SplashActivity.class.getName());
        app.stack.add(new Screen(Robolectric.buildActivity(SplashActivity.class, intent).setup(), -1, null));
        return app;
    }

    /**
     * A later start of the app, logged out: the first-run guide was seen and storage allowed at the
     * first start. Returns on the home screen.
     */
    public static AppDriver laterStart() {
        ConfigService.setNotFirstStart(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver app = launch();
        app.waitFor(HomeActivity.class, 15000);
        return app;
    }

    /**
     * From a later start of the app, logs in as a user does: the mine tab's login button, phone
     * and password, then the gesture lock the app asks for after login (LOGIN_GESTURE, drawn
     * twice). Returns on the home screen, logged in.
     */
    public static AppDriver login(String phone, String password) {
        AppDriver app = laterStart();
        app.click(R.id.rb_mine);
        app.until(() -> app.top().findViewById(R.id.btn_login) != null, 5000);
        app.click(R.id.btn_login);
        app.waitFor(LoginActivity.class, 5000);
        app.type(R.id.et_phonenumber, phone);
        app.type(R.id.et_password, password);
        app.click(R.id.bt_longin);
        app.waitFor(GestureEditActivity.class, 10000);
        app.drawGesture(LOGIN_GESTURE);
        app.drawGesture(LOGIN_GESTURE);
        app.waitFor(HomeActivity.class, 5000);
        app.run(300);
        return app;
    }

    /** The gesture pattern login() sets. */
    public static final String LOGIN_GESTURE = "12369";

    /**
     * Draws a pattern on the gesture lock on screen (its grid in R.id.gesture_container): the
     * finger goes down on the first point, through the others (1-9, by rows) and is lifted.
     */
    public void drawGesture(String points) {
        ViewGroup container = view(R.id.gesture_container);
        ViewGroup grid = (ViewGroup) container.getChildAt(0);
        long t = android.os.SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < points.length(); i++) {
            View p = grid.getChildAt(points.charAt(i) - '1');
            x = (p.getLeft() + p.getRight()) / 2f;
            y = (p.getTop() + p.getBottom()) / 2f;
            grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, i == 0
                    ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + points.length() * 20,
                android.view.MotionEvent.ACTION_UP, x, y, 0));
        step();
    }

    /** Starts one screen by its intent, as another app or the system would. */
    public static AppDriver open(Intent intent) {
        forgetEarlierScreens();
        AppDriver app = new AppDriver();
        app.stack.add(new Screen(app.build(intent).setup(), -1, null));
        return app;
    }

    /**
     * The app's register of open screens is static: an earlier test's screens stay in it. So do
     * FileProvider's roots, which name an earlier test's storage folder.
     */
    private static void forgetEarlierScreens() {
        gateway();
        com.quaretor.util.ActivityManager.getInstance().closeActivitys();
        try {
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Lets time pass for the app: the main looper, background threads and started screens. */
    public void step() {
        try {
            Thread.sleep(15);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
        follow();
    }

    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    public boolean until(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T waitFor(Class<T> type, long timeoutMillis) {
        if (!until(() -> type.isInstance(top()), timeoutMillis)) {
            throw new AssertionError("expected " + type.getSimpleName() + " but the screen is "
                    + (top() == null ? "none" : top().getClass().getSimpleName()) + "\n" + screenText());
        }
        return (T) top();
    }

    private void follow() {
        for (int guard = 0; guard < 20 && !stack.isEmpty(); guard++) {
            Activity top = top();
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                launchChild(next.intent, next.requestCode);
                continue;
            }
            if (!reapFinished()) {
                return;
            }
        }
    }

    private void launchChild(Intent intent, int requestCode) {
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals("com.quaretor")) {
            external.add(intent);
            return;
        }
        Screen parent = stack.get(stack.size() - 1);
        parent.controller.pause();
        // The child is on the stack before it is set up, so a crash while it starts leaves it there.
        Screen child = new Screen(build(intent), requestCode, parent.controller.get());
        stack.add(child);
        try {
            child.controller.setup();
        } finally {
            if (!parent.controller.get().isFinishing()) {
                parent.controller.stop();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private ActivityController<? extends Activity> build(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** As on a device, a finished screen's result goes to its caller only while that is still open. */
    private void deliverResult(Screen s) {
        if (s.requestCode < 0 || s.caller == null || s.caller.isFinishing()) {
            return;
        }
        for (Screen open : stack) {
            if (open.controller.get() == s.caller) {
                shadowOf(s.caller).callOnActivityResult(s.requestCode,
                        shadowOf(s.controller.get()).getResultCode(), shadowOf(s.controller.get()).getResultIntent());
                return;
            }
        }
    }

    private boolean reapFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            Activity a = s.controller.get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (wasTop) {
                s.controller.pause();
                if (!stack.isEmpty()) {
                    Screen back = stack.get(stack.size() - 1);
                    deliverResult(s);
                    if (!back.controller.get().isFinishing()) {
                        back.controller.restart().resume();
                    }
                }
                s.controller.stop();
            } else {
                // Finished under a screen it started: its caller gets the result at once, as on a device.
                deliverResult(s);
            }
            if (!a.isDestroyed()) {
                s.controller.destroy();
            }
            return true;
        }
        return false;
    }

    /** Drags a finger across the view by (dx, dy) pixels from its centre. */
    public void swipe(View v, float dx, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10,
                    android.view.MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        step();
    }

    /** Answers the system's permission dialog on the top screen, allowing or denying what it asked. */
    public void answerPermissions(boolean allow) {
        Activity a = top();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        if (request == null) {
            throw new AssertionError("no permission asked on " + a.getClass().getSimpleName());
        }
        if (allow) {
            shadowOf(a.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED
                : android.content.pm.PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        step();
    }

    /** Presses the system back key on the top screen. */
    public void back() {
        top().onBackPressed();
        step();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V view(int id) {
        Dialog d = dialog();
        View v = d != null ? d.findViewById(id) : null;
        if (v == null) {
            v = top().findViewById(id);
        }
        if (v == null) {
            throw new AssertionError("no view " + top().getResources().getResourceEntryName(id)
                    + " on " + top().getClass().getSimpleName());
        }
        return (V) v;
    }

    public void click(int id) {
        View v = view(id);
        if (!v.isShown()) {
            throw new AssertionError(v.getResources().getResourceEntryName(id) + " is not shown");
        }
        // A radio button or check box handles its own click (it toggles) without a listener.
        if (!v.performClick() && !(v instanceof android.widget.CompoundButton)) {
            throw new AssertionError("nothing handles a click on " + v.getResources().getResourceEntryName(id));
        }
        step();
    }

    public void type(int id, String text) {
        EditText e = view(id);
        e.setText(text);
        step();
    }

    /** The dialog on screen, if any. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Clicks the first view showing this text, in the dialog on screen or else on the screen (in a list: taps its row). */
    public void clickText(String text) {
        Dialog d = dialog();
        View v = d != null ? find(d.getWindow().getDecorView(), text) : null;
        if (v == null) {
            v = find(top().getWindow().getDecorView(), text);
        }
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen:\n" + screenText());
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) { // a row of a list: tap the item
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                step();
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
        step();
    }

    /** The first visible view under v that shows this text, or null. */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** What the top screen (and a dialog over it) shows, one text per line. */
    public String screenText() {
        StringBuilder out = new StringBuilder();
        if (top() != null) {
            out.append("== ").append(top().getClass().getSimpleName()).append('\n');
            dump(top().getWindow().getDecorView(), out);
        }
        Dialog d = dialog();
        if (d != null) {
            out.append("== dialog\n");
            dump(d.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private void dump(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) {
                out.append(v instanceof EditText ? "[edit] " : v.isClickable() ? "[" + s + "]" : "");
                out.append(v instanceof EditText || !v.isClickable() ? s.toString().replace('\n', ' ') : "").append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), out);
            }
        }
    }
}
