package com.quaretor;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quaretor.activity.BluntMoneyActivity;
import com.quaretor.activity.FastFirstTopUpActivity;
import com.quaretor.activity.FastSecondTopUpActivity;
import com.quaretor.activity.RegisterSuccessActivity;
import com.quaretor.activity.TopUpActivity;
import com.quaretor.activity.WebActivity;
import com.quaretor.service.UserInfoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Custody and e-signature accounts, top up, withdraw, cards and settings (J11-J14). */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    private static int serial = (int) (System.currentTimeMillis() % 10000);

    // ---- users ------------------------------------------------------------------------------

    /** A fresh user, registered on the gateway the way the app registers (captcha, SMS code). */
    static String newUser() {
        String mobile = "139" + String.format("%04d", (serial++) % 10000) + String.format("%04d", (int) (Math.random() * 10000));
        Store store = AppDriver.gateway().store();
        String session = "t" + mobile;
        get("/p2p/SourcePortal?service=uc.user.verifyCode_OPEN&sessionId=" + session);
        String pic = store.captcha(session);
        JSONObject head = new JSONObject();
        head.put("sessionId", session);
        JSONObject body = new JSONObject();
        body.put("picCode", pic);
        body.put("mobilePhone", mobile);
        soa("uc.user.sendPicCodeSV_OPEN", body, head);
        body.put("verifycode", store.lastSmsCode(mobile));
        body.put("password", "123456");
        JSONObject r = soa("uc.user.register_OPEN", body, head);
        assertEquals(r.toJSONString(), 0, r.getIntValue("resultcode"));
        return mobile;
    }

    static Store.User user(String mobile) {
        return AppDriver.gateway().store().user(mobile);
    }

    /** A user with a custody account, a bound quick-pay card and a balance. */
    static String readyUser(double cash) {
        String mobile = newUser();
        Store store = AppDriver.gateway().store();
        synchronized (store) {
            store.openAccount(mobile, "李四", "110101199001011234");
            Store.Card c = new Store.Card();
            c.id = mobile;
            c.no = "6222020200" + mobile.substring(4);
            c.bank = "ICBC";
            c.mobile = mobile;
            c.quick = true;
            c.time = System.currentTimeMillis();
            user(mobile).cards.add(c);
            user(mobile).reserveMobile = mobile;
        }
        if (cash > 0) {
            store.addBalance(mobile, cash);
        }
        return mobile;
    }

    /** Logs in on the gateway and keeps the session where the app's login keeps it. */
    static void session(String mobile) {
        JSONObject body = new JSONObject();
        body.put("userName", mobile);
        body.put("password", "123456");
        JSONObject b = soa("uc.user.login_OPEN", body, new JSONObject());
        Context c = RuntimeEnvironment.getApplication();
        UserInfoService.saveUserId(c, b.getString("_U"));
        UserInfoService.saveUesrT(c, b.getString("_T"));
        UserInfoService.saveUUID(c, b.getString("sessionId"));
        UserInfoService.saveUserMobile(c, b.getString("mobile"));
        UserInfoService.saveDRM(c, mobile);
        UserInfoService.saveQP(c, b.getString("QP"));
        UserInfoService.saveKhfs(c, b.getString("khfs"));
        UserInfoService.saveVipFlag(c, b.getString("vipFlag"));
        UserInfoService.setLoginState(c, true);
    }

    static JSONObject soa(String service, JSONObject body, JSONObject head) {
        String form = "service=" + enc(service) + "&body=" + enc(body.toJSONString()) + "&head=" + enc(head.toJSONString());
        return JSON.parseObject(http("/p2p/soa", form)).getJSONObject("body");
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static String get(String path) {
        return http(path, null);
    }

    static String http(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.gateway().baseUrl() + path).openConnection();
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestMethod("POST");
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream o = c.getOutputStream()) {
                    o.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- J12: the top-up screens nothing starts ---------------------------------------------

    @Test
    public void topUpQuickPayFirstTime() {
        String mobile = newUser();
        AppDriver.gateway().store().openAccount(mobile, "张三", "110101199001011234");
        session(mobile);
        AppDriver app = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), TopUpActivity.class));
        app.until(() -> app.view(R.id.loading).getVisibility() != android.view.View.VISIBLE, 5000);
        app.type(R.id.et_money, "500");
        app.click(R.id.rukou);
        app.waitFor(FastFirstTopUpActivity.class, 5000);
        app.click(R.id.rl_choose_bank);
        PopupWindow pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView banks = pop.getContentView().findViewById(R.id.my_list);
        banks.performItemClick(null, 0, 0);
        pop.getContentView().findViewById(R.id.btn_sure).performClick();
        app.step();
        app.type(R.id.et_card_num, "6222020200009999");
        app.click(R.id.text1);
        app.until(() -> AppDriver.gateway().store().lastSmsCode(mobile) != null, 5000);
        app.type(R.id.et_confirm_message, AppDriver.gateway().store().lastSmsCode(mobile));
        app.click(R.id.bt_next);
        app.waitFor(FastSecondTopUpActivity.class, 5000);
        app.click(R.id.text1);
        app.until(() -> AppDriver.gateway().store().lastSmsCode(mobile) != null, 5000);
        app.type(R.id.et_confirm_message, AppDriver.gateway().store().lastSmsCode(mobile));
        app.click(R.id.bt_next);
        app.waitFor(RegisterSuccessActivity.class, 5000);
        assertTrue(app.screenText(), app.screenText().contains("充值成功"));
        assertEquals(500, user(mobile).cash, 0.001);
    }

    @Test
    public void topUpWebBank() {
        String mobile = readyUser(0);
        session(mobile);
        AppDriver app = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), TopUpActivity.class));
        app.type(R.id.et_money, "300");
        app.click(R.id.web_bank_topup);
        app.waitFor(BluntMoneyActivity.class, 5000);
        android.widget.GridView grid = app.view(R.id.my_gridView);
        grid.performItemClick(null, 1, 1);
        app.click(R.id.next_bt);
        app.waitFor(WebActivity.class, 5000);
        app.waitFor(RegisterSuccessActivity.class, 8000);
        assertTrue(app.screenText(), app.screenText().contains("充值成功"));
        assertEquals(300, user(mobile).cash, 0.001);
    }
}
