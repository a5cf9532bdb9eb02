// Stands in for the remote platform gateway's information services (availability gate, home
// banners, notices, personal mail, platform statistics) and for its image portal and update host
// (SourcePortal pictures, version.xml and the apk it names).
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static gateway.Gateway.err;
import static gateway.Gateway.obj;
import static gateway.Gateway.ok;
import static gateway.Store.m;

class InfoServices {
    static void register(Gateway g) {
        g.on("uc.app.appIsAvailable_OPEN", false, InfoServices::available);
        g.on("uc.medit.indexInfo_PC_OPEN", false, InfoServices::index);
        g.on("uc.contactusService.industry_OPEN", false, InfoServices::notices);
        g.on("uc.contactusService.industryDetail_OPEN", false, InfoServices::notice);
        g.on("uc.myCenter.messageList", true, InfoServices::mails);
        g.on("uc.myCenter.getInnerMailById", true, InfoServices::mail);
        g.on("uc.user.userStatistics_OPEN", false, InfoServices::statistics);
    }

    static JSONObject available(Gateway.Req r) {
        Store s = r.store;
        return obj("resultcode", s.availableCode, "resultinfo", s.availableCode == 0 ? "成功" : "平台维护中，请稍后再试",
                "upgrade", "0", "bizUpgrade", s.bizUpgrade);
    }

    /** Banners; ZDLX "1" is shown by the app, SYTP is the picture under filePath/banner/. */
    static JSONObject index(Gateway.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Banner b : r.store.banners)
            rows.add(obj("BANNER_ID", b.id, "BT", b.title, "SYTP", b.image, "LJDZ", b.link.startsWith("/") ? r.base + b.link : b.link,
                    "ZDLX", b.kind, "SFXS", "1", "XSSX", String.valueOf(b.order), "FXJB", b.share, "BZ", b.note, "BJYS", "#FFFFFF",
                    "CJSJ", Store.fmt(b.time)));
        JSONObject b = ok();
        b.put("filePath", "/mnt/vobank/attachments");
        b.put("banners", rows);
        return b;
    }

    /** FBSJ is the day of publication (the lists show "今天" when it is today's date). */
    static JSONObject noticeJson(Store.Notice n) {
        return obj("WZZX_ID", n.id, "BT", n.title, "NRJJ", n.summary, "NR", n.content, "ZZ", n.author, "WZLY", n.source, "SSLX", n.type,
                "FBSJ", Store.day(n.time), "ZHXGSJ", Store.fmt(n.time), "ZHXGYH", n.author, "PX", "0", "ZT", "1", "SFZD", n.top ? "1" : "0", "LJ", n.link);
    }

    static JSONObject notices(Gateway.Req r) {
        String type = r.s("belong_type");
        List<JSONObject> top = new ArrayList<>(), rest = new ArrayList<>();
        for (Store.Notice n : r.store.notices) {
            if (!type.isEmpty() && !type.equals(n.type)) continue;
            (n.top ? top : rest).add(noticeJson(n));
        }
        top.sort((a, b) -> b.getString("ZHXGSJ").compareTo(a.getString("ZHXGSJ")));
        rest.sort((a, b) -> b.getString("ZHXGSJ").compareTo(a.getString("ZHXGSJ")));
        top.addAll(rest);
        JSONObject b = ok();
        b.put("filePath", "/mnt/vobank/attachments/notice");
        b.put("pageData", Gateway.page(top, r));
        return b;
    }

    static JSONObject notice(Gateway.Req r) {
        for (Store.Notice n : r.store.notices) {
            if (!n.id.equals(r.s("id"))) continue;
            List<JSONObject> one = new ArrayList<>();
            one.add(noticeJson(n));
            JSONObject b = ok();
            b.put("pageData", one);
            return b;
        }
        return err("公告不存在");
    }

    /** isRead "0" unread, "1" read, "" all; newest first. */
    static JSONObject mails(Gateway.Req r) {
        String read = r.s("isRead");
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Mail x : r.store.mails) {
            if (!x.userId.equals(r.user.id)) continue;
            if (!read.isEmpty() && !read.equals(x.read ? "1" : "0")) continue;
            rows.add(0, obj("ZNX_ID", x.id, "Title", x.title, "SenderName", x.sender, "FJR", x.sender, "FSSJ", Store.fmt(x.time),
                    "TimeOrder", String.valueOf(x.time), "SFYD", x.read ? "1" : "0", "ZNZLX", x.type));
        }
        JSONObject b = ok();
        b.put("messageSetup", "1");
        b.put("pageData", Gateway.page(rows, r));
        return b;
    }

    static JSONObject mail(Gateway.Req r) {
        for (Store.Mail x : r.store.mails) {
            if (!x.id.equals(r.s("readId")) || !x.userId.equals(r.user.id)) continue;
            x.read = true;
            JSONObject b = ok();
            b.putAll(obj("ZNX_ID", x.id, "NR", x.content, "YYDNR", x.content, "SendName", x.sender, "SendDate", Store.fmt(x.time), "SJR", r.user.mobile));
            return b;
        }
        return err("站内信不存在");
    }

    /** Platform figures from the Store; no text resultinfo in this bean. */
    static JSONObject statistics(Gateway.Req r) {
        Store s = r.store;
        double invested = 0, interest = 0, lo = Double.MAX_VALUE, hi = 0;
        for (Store.Invest i : s.invests) if (!i.experience && i.origUserId.equals(i.userId)) invested += i.amount;
        for (Store.Invest i : s.invests) interest += s.paidInterest(i);
        for (Store.Loan l : s.loans.values()) if (!l.experience) { lo = Math.min(lo, l.rate); hi = Math.max(hi, l.rate); }
        List<JSONObject> result = new ArrayList<>();
        result.add(obj("userCount", String.valueOf(s.users.size()), "investAmount", m(invested), "collectedInterest", m(interest), "hz", "0"));
        return obj("resultcode", 0, "zgnh", hi == 0 ? "" : Store.num(lo) + "%~" + Store.num(hi) + "%", "yq", "0", "result", result);
    }

    // ---- the image portal and the update host ---------------------------------------------------

    /** A plain PNG for an image path; the colour comes from the path, so each picture looks its own. */
    static byte[] image(String path) {
        if (path == null || path.trim().isEmpty()) return null;
        float hue = (path.hashCode() & 0xffff) / 65536f;
        boolean banner = path.contains("/banner/");
        return Gateway.png(banner ? 640 : 240, banner ? 240 : 320, Color.getHSBColor(hue, 0.35f, 0.95f), null);
    }

    static String versionXml(Store s, String base) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update><version>" + s.version + "</version><url>" + base
                + "/app/update.apk</url><isInstall>" + s.forced + "</isInstall></update>\n";
    }

    /** Some bytes standing for the apk of the current version. */
    static byte[] apk(Store s) {
        StringBuilder b = new StringBuilder();
        while (b.length() < 16 * 1024) b.append("quaretor update package, version ").append(s.version).append('\n');
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }
}
