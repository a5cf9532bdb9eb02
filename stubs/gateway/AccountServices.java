// Stands in for the remote platform gateway's user services (login, register, codes, passwords);
// the captcha image and the SMS provider are plain stand-ins here too: codes are kept in the Store
// and printed to stdout.
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;

import static gateway.Gateway.err;
import static gateway.Gateway.obj;
import static gateway.Gateway.ok;

class AccountServices {
    static void register(Gateway g) {
        g.on("uc.user.login_OPEN", false, AccountServices::login);
        g.on("uc.user.register_OPEN", false, AccountServices::registerUser);
        g.on("uc.user.sendPicCodeSV_OPEN", false, AccountServices::registerCode);
        g.on("uc.user.sendFindVerifyCode_OPEN", false, AccountServices::findCode);
        g.on("uc.user.findLoginPassword_OPEN", false, AccountServices::findPassword);
        g.on("uc.user.resetPassword", true, AccountServices::resetPassword);
    }

    /** A new 4-digit captcha for this session, drawn on a PNG. */
    static byte[] captcha(Store s, String sessionId) {
        String code = s.code(4);
        s.captchas.put(sessionId == null ? "" : sessionId, code);
        System.out.println("captcha for " + sessionId + ": " + code);
        return Gateway.png(98, 40, new Color(0xE8, 0xF0, 0xFA), code);
    }

    static boolean captchaOk(Gateway.Req r, String sent) {
        String c = r.store.captchas.get(r.sessionId());
        return c != null && c.equalsIgnoreCase(sent);
    }

    static JSONObject login(Gateway.Req r) {
        String name = r.s("userName"), pw = r.s("password");
        if (name.length() < 2 || pw.length() < 6) return err("登录时传入的用户名或密码为空或过短");
        Store.User u = r.store.byMobile(name);
        if (u == null) for (Store.User x : r.store.users.values()) if (x.nickName.equals(name)) u = x;
        if (u == null) return err("用户名或密码错误");
        if (!Store.passwordMatches(u, pw)) return err("密码错误，请重新输入");
        u.token = r.store.hex32();
        u.sessionId = r.store.hex32();
        u.lastLogin = System.currentTimeMillis();
        JSONObject b = ok();
        b.putAll(obj("_U", u.id, "_T", u.token, "sessionId", u.sessionId, "nickName", u.nickName, "roles", u.roles,
                "mobile", u.mobile, "SJH", u.mobile, "cash", u.cash, "khfs", u.khfs, "TS", u.realName.isEmpty() ? "0" : "1",
                "QP", "Allow", "SXSJ", u.vip ? u.vipUntil : "", "vipFlag", u.vip ? "1" : "0", "bizUpgrade", r.store.bizUpgrade,
                "signAccountStatus", u.signed ? "0" : "1", "usergroup", u.usergroup, "businessErrCode", "0"));
        return b;
    }

    static JSONObject registerCode(Gateway.Req r) {
        String mobile = r.s("mobilePhone");
        if (!captchaOk(r, r.s("picCode"))) return obj("resultcode", -1, "resultinfo", "图片验证码错误", "businessErrCode", "1");
        if (!mobile.matches("1\\d{10}")) return err("请输入正确的手机号码");
        if (r.store.byMobile(mobile) != null) return obj("resultcode", -1, "resultinfo", "该手机号已注册", "businessErrCode", "2");
        r.store.sms(mobile);
        return obj("resultcode", 0, "resultinfo", "验证码已发送", "businessErrCode", "0");
    }

    static JSONObject registerUser(Gateway.Req r) {
        Store s = r.store;
        String mobile = r.s("mobilePhone"), pw = r.s("password"), cdKey = r.s("cdKey");
        // The app sends picCode "无需图形验证码": the captcha was checked when the SMS code was sent.
        if (!mobile.matches("1\\d{10}")) return err("请输入正确的手机号码");
        if (s.byMobile(mobile) != null) return obj("resultcode", -1, "resultinfo", "该手机号已注册", "businessErrCode", 2);
        if (!s.smsOk(mobile, r.s("verifycode"))) return obj("resultcode", -1, "resultinfo", "短信验证码错误", "businessErrCode", 3);
        if (pw.length() < 6) return err("密码长度不能少于6位");
        Store.User inviter = cdKey.isEmpty() ? null : s.byInvite(cdKey);
        if (!cdKey.isEmpty() && inviter == null) return obj("resultcode", -1, "resultinfo", "邀请码不存在", "businessErrCode", 4);
        s.smsCodes.remove(mobile);
        s.captchas.remove(r.sessionId());
        long now = System.currentTimeMillis();
        Store.User u = s.newUser(mobile, pw, now);
        if (!r.s("roles").isEmpty()) u.roles = r.s("roles");
        u.experienceMoney = s.welcome.getDoubleValue("experienceMoney");
        for (Object c : s.welcome.getJSONArray("coupons")) s.giveCoupon(u, (JSONObject) c, now);
        s.mail(u, "注册成功", "欢迎注册！新手红包和" + Store.m(u.experienceMoney) + "元体验金已放入您的账户，开通银行存管账户后即可出借。");
        if (inviter != null) {
            u.inviterId = inviter.id;
            Store.Coupon c = s.giveCoupon(inviter, s.inviteCoupon, now);
            s.mail(inviter, "邀请奖励", "好友" + Store.mask(mobile) + "通过您的邀请注册成功，" + Store.num(c.mz) + "元返现券已放入您的账户。");
        }
        JSONObject b = obj("resultcode", 0, "resultinfo", "注册成功");
        b.put("userId", u.id);
        b.put("businessErrCode", 0);
        return b;
    }

    /** Forgot password (picCode + mobile), or selling a debt (smsType 2: a code to the logged-in user). */
    static JSONObject findCode(Gateway.Req r) {
        if ("2".equals(r.s("smsType"))) {
            String u = r.head.getString("_U");
            if (r.user == null) return err(u == null || u.isEmpty() ? "请先登录" : "用户信息失效");
            r.store.sms(r.user.mobile);
            return obj("resultcode", 0, "resultinfo", "验证码已发送");
        }
        String mobile = r.s("mobile");
        if (!captchaOk(r, r.s("picCode"))) return err("图片验证码错误");
        if (r.store.byMobile(mobile) == null) return err("该手机号未注册");
        r.store.sms(mobile);
        return obj("resultcode", 0, "resultinfo", "验证码已发送");
    }

    static JSONObject findPassword(Gateway.Req r) {
        String mobile = r.s("mobile"), pw = r.s("password");
        Store.User u = r.store.byMobile(mobile);
        if (!captchaOk(r, r.s("picCode"))) return obj("resultcode", -1, "resultinfo", "图片验证码错误", "businessErrCode", 1);
        if (u == null) return obj("resultcode", -1, "resultinfo", "该手机号未注册", "businessErrCode", 2);
        if (!r.store.smsOk(mobile, r.s("verifycode"))) return obj("resultcode", -1, "resultinfo", "短信验证码错误", "businessErrCode", 3);
        if (pw.length() < 6) return obj("resultcode", -1, "resultinfo", "密码长度不能少于6位", "businessErrCode", 4);
        r.store.smsCodes.remove(mobile);
        u.password = pw;
        return obj("resultcode", 0, "resultinfo", "密码重置成功", "businessErrCode", 0);
    }

    static JSONObject resetPassword(Gateway.Req r) {
        Store.User u = r.user;
        if (!captchaOk(r, r.s("code"))) return obj("resultcode", -1, "resultinfo", "图片验证码错误", "businessErrCode", "1");
        if (!Store.passwordMatches(u, r.s("oldPassword"))) return obj("resultcode", -1, "resultinfo", "原密码错误", "businessErrCode", "2");
        if (r.s("newPassword").length() < 6) return obj("resultcode", -1, "resultinfo", "新密码长度不能少于6位", "businessErrCode", "3");
        u.password = r.s("newPassword");
        r.store.captchas.remove(r.sessionId());
        return obj("resultcode", 0, "resultinfo", "密码修改成功", "businessErrCode", "0");
    }
}
