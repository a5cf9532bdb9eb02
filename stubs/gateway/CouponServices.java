// Stands in for the remote platform gateway's coupon and reward services: coupons and red packets
// by state, turning a cash red packet into balance, prizes, invite rewards, the invite code and
// the invited friends.
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static gateway.Gateway.err;
import static gateway.Gateway.obj;
import static gateway.Gateway.ok;
import static gateway.Store.m;

class CouponServices {
    static void register(Gateway g) {
        g.on("uc.myCenter.getAllcouponList", true, CouponServices::coupons);
        g.on("uc.umpayStartService.startHBTransferToAmount", true, CouponServices::redPacketToCash);
        g.on("uc.extension.getMyWinningRecord", true, CouponServices::prizes);
        g.on("uc.myCenter.cashRewardRecord", true, CouponServices::rewards);
        g.on("uc.myCenter.copyLink", true, CouponServices::copyLink);
        g.on("uc.myCenter.inviteFriends", true, CouponServices::invited);
        g.on("uc.myCenter.getRedpacketInfo", true, CouponServices::redPackets);
    }

    /** ZT 1 unused, 3 used, 4 expired; newest first. */
    static JSONObject coupons(Gateway.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Coupon c : r.store.coupons)
            if (c.userId.equals(r.user.id) && r.store.state(c).equals(r.s("ZT"))) rows.add(0, LoanServices.couponJson(r.store, c));
        JSONObject b = ok();
        b.put("pageData", Gateway.page(rows, r));
        return b;
    }

    static JSONObject redPacketToCash(Gateway.Req r) {
        if (r.user.hfzh.isEmpty()) return err("请先开通银行存管账户");
        for (Store.Coupon c : r.store.coupons) {
            if (!c.userId.equals(r.user.id) || !c.qh.equals(r.s("couponQh"))) continue;
            if (!"3".equals(c.type) || !"1".equals(r.store.state(c))) return err("该红包不可转为现金");
            c.state = "3";
            c.used = System.currentTimeMillis();
            c.usedLoan = "转入余额";
            c.usedAmount = m(c.mz);
            r.store.credit(r.user, c.mz, "103", "现金红包", c.source, "红包" + c.qh + "转入余额");
            return obj("resultcode", 0, "resultinfo", "转现成功", "payReqToThird", "");
        }
        return err("红包不存在");
    }

    static JSONObject prizes(Gateway.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Prize p : r.store.prizes)
            if (p.userId.equals(r.user.id))
                rows.add(0, obj("SP_ID", p.id, "SP_NAME", p.name, "DESCRIBE", p.desc, "HDMC", p.source, "PRIZE_TIME", Store.fmt(p.time), "STATE", p.state));
        JSONObject page = Gateway.page(rows, r);
        page.put("list", page.remove("data"));
        page.put("resultcode", 0);
        return page;
    }

    /** isRepaid 1: rewards received, 0: waiting on the friend's first repayment. */
    static JSONObject rewards(Gateway.Req r) {
        boolean paid = "1".equals(r.s("isRepaid"));
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Reward w : r.store.rewards)
            if (w.userId.equals(r.user.id) && w.paid == paid)
                rows.add(0, obj("jlbt", w.title, "jlyy", w.reason, "jlje", w.amount, "sksj", paid ? Store.fmt(w.paidTime) : "",
                        "jljd", paid ? "已发放" : "待好友首次回款后发放"));
        JSONObject b = ok();
        b.putAll(Gateway.page(rows, r));
        return b;
    }

    static JSONObject copyLink(Gateway.Req r) {
        return obj("resultcode", 0, "resultinfo", "成功", "copy", r.user.inviteCode);
    }

    static JSONObject invited(Gateway.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        double reward = r.store.inviteCoupon.getDoubleValue("value"), sum = 0;
        for (Store.User f : r.store.users.values()) {
            if (!r.user.id.equals(f.inviterId)) continue;
            int theirs = 0;
            for (Store.User g : r.store.users.values()) if (f.id.equals(g.inviterId)) theirs++;
            sum += reward;
            rows.add(0, obj("inviteeuserid", f.id, "inviteruserid", r.user.id, "inviterusercode", r.user.inviteCode, "BYQZNC", Store.mask(f.mobile),
                    "BYQZZCSJ", Store.fmt(f.regTime), "YQJLHB", m(reward), "JJHYS", String.valueOf(theirs), "inviteeregip", "", "inviteemoney", "0",
                    "YHK_ID", f.id));
        }
        JSONObject b = ok();
        b.put("hbze", m(sum));
        b.put("pageData", Gateway.page(rows, r));
        return b;
    }

    static JSONObject redPackets(Gateway.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Coupon c : r.store.coupons)
            if (c.userId.equals(r.user.id) && "3".equals(c.type))
                rows.add(0, obj("ZH_ID", r.user.id, "userid", r.user.id, "YHK_ID", r.user.id, "HBJE", m(c.mz), "LSSJ", Store.fmt(c.got),
                        "CZSJ", Store.fmt(c.used == 0 ? c.got : c.used), "LSLX", r.store.state(c), "remark", c.source, "loandname", c.usedLoan, "loandid", ""));
        JSONObject b = ok();
        b.put("pageData", Gateway.page(rows, r));
        b.put("redpacketUser", LoanServices.redpacketUser(r.store, r.user));
        return b;
    }
}
