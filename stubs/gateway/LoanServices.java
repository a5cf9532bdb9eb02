// Stands in for the remote platform gateway's loan services: the loan list and its filters,
// recommendations, loan detail, borrower, documents, investors, the experience-money loan, and the
// tender (started here, completed by the custody-bank stand-in in MoneyServices).
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static gateway.Gateway.err;
import static gateway.Gateway.obj;
import static gateway.Gateway.ok;
import static gateway.Store.m;

class LoanServices {
    static final String[] RATINGS = {"", "保守型", "稳健型", "平衡型", "进取型", "激进型"};
    /** The level a loan's rating asks of a lender, as ConfirmInvestActivity checks it (3: 进取型 and up, 4: all but 保守型). */
    static final String[] RATING_NEEDS = {"", "保守型", "保守型", "进取型", "稳健型"};

    static void register(Gateway g) {
        g.on("uc.loanService.loanList_PC_OPEN", false, LoanServices::list);
        g.on("uc.loanService.loan_Recommend_OPEN", false, LoanServices::top);
        g.on("uc.loanService.loanTopList_PC_OPEN", false, LoanServices::top);
        g.on("uc.loanService.loanDetail_PC_OPEN", false, LoanServices::detail);
        g.on("uc.loanService.borrowerDetails_OPEN", false, LoanServices::borrower);
        g.on("uc.loanService.loanImage_OPEN", false, LoanServices::images);
        g.on("uc.loanService.loanInvest_OPEN", false, LoanServices::investors);
        g.on("uc.loanService.loanInvest_PC_OPEN", false, LoanServices::investorPage);
        g.on("uc.activity.getActivityAward_OPEN", false, LoanServices::award);
        g.on("uc.eloanService.loanList_OPEN", false, LoanServices::eloanList);
        g.on("uc.eloanService.loanDetail_OPEN", false, LoanServices::eloanDetail);
        g.on("uc.eloanService.investLoan", true, LoanServices::investLoan);
        g.on("uc.myCenter.useCouponList", true, LoanServices::useCouponList);
        g.on("uc.lmStartService.startInitiativeTender", true, LoanServices::startTender);
    }

    static double months(Store.Loan l) {
        int unit = Integer.parseInt(l.unit);
        return unit == 1 ? l.term / 30.0 : unit == 2 ? l.term * 7 / 30.0 : unit == 4 ? l.term * 12 : l.term;
    }

    /** Every field the list, recommendation and detail beans read for a loan. */
    static JSONObject loanJson(Store s, Store.Loan l) {
        long now = System.currentTimeMillis();
        double rem = s.remaining(l);
        Store.User b = s.users.get(l.borrowerId);
        JSONObject o = obj("B_ID", l.id, "BCP_ID", l.productId, "JKBT", l.title, "ZE", m(l.total), "MQYTBJE", m(l.invested),
                "SYJE", m(rem), "SYBL", Store.num(rem / l.total), "Schedule", String.valueOf(Math.round(l.invested / l.total * 10000) / 10000.0),
                "NHLL", Store.num(l.rate), "TXY", l.txy, "TXZ", l.txz, "HKFS", l.hkfs, "HKZQSL", String.valueOf(l.term), "HKZQDW", l.unit,
                "JXFS", l.jxfs, "QTJE", m(l.min), "DZJE", m(l.step), "ZDTZJE", m(l.max), "YHZ_ID", l.yhz, "SFSYYHQ", l.coupons,
                "SFTYB", l.sftyb, "HDBMC", l.hdbmc, "ZTM", s.status(l), "XMPJ", l.rating, "XMPJ_NAME", RATING_NEEDS[l.rating],
                "ProjectType", l.projectType, "XMLX", l.kind, "LoanType", String.valueOf(l.projectType), "Istop", "0",
                "DJSKBSJ", String.valueOf(l.openTime), "NowDate", String.valueOf(now), "KBSJ", Store.fmt(l.openTime),
                "ReleaseTime", Store.fmt(l.openTime), "OpenDate", Store.fmt(l.openTime), "TBKFQ", String.valueOf(l.collectDays),
                "ZBJSSJ", Store.fmt(l.openTime + l.collectDays * Store.DAY), "EndTime", Store.fmt(l.openTime + l.collectDays * Store.DAY),
                "OpenEndTime", Store.fmt(l.openTime + l.collectDays * Store.DAY), "FullTime", Store.fmt(l.fullTime),
                "JKZH_ID", l.borrowerId, "BorrowerId", l.borrowerId, "RZSQ_ID", l.id, "RZFWXY_ID", l.id,
                "BorrowerNickname", b == null ? "" : Store.mask(b.mobile), "LoanPortraitId", "", "SFTQHK", "N", "TQHKXDQ", "", "TQHKFX", "0",
                "XDQDW", "", "JKMS", l.desc, "ZJYT", l.use, "UseFunds", l.use, "HKLY", l.source, "FKCS", l.risk,
                "RiskResults", l.riskResult, "QYBJ", l.borrower.getString("QYBJ"), "JYFW", l.borrower.getString("JYFW"),
                "JYZK", l.borrower.getString("JYZK"), "DYWJJ", "无", "FinancialSituation", l.borrower.getString("FinancialSituation"),
                "RepaymentAbility", "借款人经营收入稳定，还款能力良好", "OverdueNumber", "0", "Representation", "借款人承诺所提供信息真实有效",
                "PunishPenalty", "无", "XMDQ", l.area, "ViewCount", "0");
        return o;
    }

    static boolean termMatches(Store.Loan l, String code) {
        double mo = months(l);
        switch (code) {
            case "1": return mo < 3;
            case "2": return mo >= 3 && mo <= 6;
            case "3": return mo > 6;
            default: return true;
        }
    }

    static boolean rateMatches(Store.Loan l, String code) {
        double r = l.rate;
        switch (code) {
            case "5": return r < 6;
            case "6": return r >= 6 && r < 8;
            case "7": return r >= 8 && r < 10;
            case "2": return r >= 10 && r <= 12;
            case "8": return r > 12;
            default: return true;
        }
    }

    /** Raising loans first, then announced, then full and settled ones; newest first within each. */
    static List<Store.Loan> sorted(final Store s, boolean experience) {
        List<Store.Loan> ls = new ArrayList<>();
        for (Store.Loan l : s.loans.values()) if (l.experience == experience) ls.add(l);
        final String order = "1034";
        ls.sort(new Comparator<Store.Loan>() {
            public int compare(Store.Loan a, Store.Loan b) {
                int c = order.indexOf(s.status(a)) - order.indexOf(s.status(b));
                return c != 0 ? c : Long.compare(b.openTime, a.openTime);
            }
        });
        return ls;
    }

    static JSONObject list(Gateway.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        String status = r.s("loanStatus"), term = r.s("termCount"), rate = r.s("interestRange"), type = r.s("projectType");
        for (Store.Loan l : sorted(r.store, "1".equals(r.s("isExperience")))) {
            if (!status.isEmpty() && !"0".equals(status) && !status.equals(r.store.status(l))) continue;
            if (!termMatches(l, term) || !rateMatches(l, rate)) continue;
            if (!type.isEmpty() && !"0".equals(type) && !type.equals(String.valueOf(l.projectType))) continue;
            rows.add(loanJson(r.store, l));
        }
        JSONObject b = ok();
        b.put("pageData", Gateway.page(rows, r));
        return b;
    }

    /** Recommended loans: the first rowsCount open regular loans of the term asked for. */
    static JSONObject top(Gateway.Req r) {
        int n = r.i("rowsCount", 1);
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Loan l : sorted(r.store, false)) {
            if (rows.size() >= n) break;
            if (termMatches(l, r.s("termCount"))) rows.add(loanJson(r.store, l));
        }
        JSONObject b = ok();
        b.put("loanList", rows);
        return b;
    }

    static double heldIn(Store s, Store.User u, Store.Loan l) {
        double sum = 0;
        if (u != null) for (Store.Invest i : s.invests) if (i.loanId.equals(l.id) && i.origUserId.equals(u.id) && i.userId.equals(u.id)) sum += i.amount;
        return Store.r2(sum);
    }

    static boolean usable(Store s, Store.Coupon c, Store.Loan l, double amount) {
        return "1".equals(s.state(c)) && "Y".equals(l.coupons) && !l.experience && c.sytj <= amount + 0.001 && c.qtqx <= months(l) + 0.001;
    }

    static JSONObject couponJson(Store s, Store.Coupon c) {
        return obj("YHQ_ID", c.id, "QH", c.qh, "YHQLB", c.type, "MZ", Store.num(c.mz), "SYTJ", m(c.sytj), "QTQX", String.valueOf(c.qtqx),
                "JXTS", String.valueOf(c.jxts), "SFDJSY", c.sfdjsy, "KTXMZ", c.ktxmz, "KSRQ", Store.fmt(c.start), "JZRQ", Store.fmt(c.end),
                "HQRQ", Store.fmt(c.got), "SYRQ", Store.fmt(c.used), "HDMC", c.source, "GZXQ", c.rule, "ZT", s.state(c),
                "BMC", c.usedLoan, "JCJE", c.usedAmount, "B_ID", c.id, "JBXS", "");
    }

    static JSONObject redpacketUser(Store s, Store.User u) {
        double hb = 0;
        for (Store.Coupon c : s.coupons) if (c.userId.equals(u.id) && "3".equals(c.type) && "1".equals(s.state(c))) hb += c.mz;
        return obj("KYHB", m(hb), "DJHB", "0.00", "YXHHB", "0.00", "FreezeHBJE", "0.00", "ExpendHBJE", "0.00", "UsedHBJE", "0.00",
                "KYTYJ", m(u.experienceMoney), "Freezeredpacket", "0.00", "Expendredpacket", "0.00", "Freezemoney", "0.00",
                "Expendmoney", "0.00", "YHK_ID", u.id, "ZH_ID", u.id);
    }

    static JSONObject detail(Gateway.Req r) {
        Store.Loan l = r.store.loans.get(r.s("loanId"));
        if (l == null) return err("项目不存在");
        Store.User u = r.user;
        List<JSONObject> cs = new ArrayList<>();
        if (u != null) for (Store.Coupon c : r.store.coupons) if (c.userId.equals(u.id) && usable(r.store, c, l, Double.MAX_VALUE)) cs.add(couponJson(r.store, c));
        JSONObject b = ok();
        b.put("loan", loanJson(r.store, l));
        b.put("couponList", cs);
        b.put("haveinvestAmount", obj("haveinvestAmount", m(heldIn(r.store, u, l))));
        if (u != null) {
            b.put("redpacketUser", redpacketUser(r.store, u));
            b.put("cash", m(u.cash));
            b.put("ZH_ID", u.id);
        }
        return b;
    }

    static JSONObject borrower(Gateway.Req r) {
        Store.Loan l = r.store.loans.get(r.s("RZSQ_ID"));
        if (l == null) for (Store.Loan x : r.store.loans.values()) if (x.borrowerId.equals(r.s("JKZH_ID"))) l = x;
        if (l == null) return err("借款人不存在");
        double due = 0, permitted = 0;
        for (Store.Loan x : r.store.loans.values()) {
            if (!x.borrowerId.equals(l.borrowerId) || x.experience) continue;
            permitted += x.total;
            for (Store.Invest i : r.store.invests) if (i.loanId.equals(x.id) && "1".equals(i.state)) due += r.store.unpaidPrincipal(i) + r.store.unpaidInterest(i);
        }
        JSONObject x = l.borrower.clone();
        x.put("RZSQ_ID", l.id);
        JSONObject b = obj("resultcode", "0", "resultinfo", "成功", "totalPermittedAmount", m(permitted), "totalToRepayAmount", m(due),
                "yqyh", "0", "yqwh", "0");
        b.put("xxpl", x);
        return b;
    }

    /** {loanId}: the loan's documents (LoanImagInfo); {RZFWXY_ID} alone: its risk materials (RelatedMaterialInfo). */
    static JSONObject images(Gateway.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        if (!r.s("loanId").isEmpty() || r.s("RZFWXY_ID").isEmpty()) {
            Store.Loan l = loan(r.store, r.s("loanId"));
            if (l == null) return err("项目不存在");
            for (String f : l.docs)
                rows.add(obj("loanId", l.id, "fileName", f, "filePath", "/mnt/vobank/attachments/credit/" + l.id + "/prototype",
                        "materialType", "1", "isMasked", "0", "isDeleted", "0", "state", "1", "uploadTime", Store.fmt(l.openTime)));
            JSONObject b = ok();
            b.put("loanImage", rows);
            return b;
        }
        Store.Loan l = r.store.loans.get(r.s("RZFWXY_ID"));
        if (l == null) return obj("resultcode", -1, "resultinfo", "项目不存在", "loanImage", rows);
        int k = 0;
        for (String[] mt : l.materials) {
            k++;
            rows.add(obj("CCMC", mt[0], "LXMC", mt[0], "WJMC", mt[1], "fileName", mt[1], "loanId", l.id, "FJ_ID", l.id + "-" + k,
                    "XH", String.valueOf(k), "CZSJ", Store.fmt(l.openTime), "SSMK", "credit", "SFYYRX", "1"));
        }
        return obj("resultcode", 0, "filePath", "/mnt/vobank/attachments/credit/" + l.id + "/material", "loanImage", rows);
    }

    /** The lendings made on a loan (not debts bought later), newest first. */
    static List<JSONObject> lendings(Store s, String loanId) {
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Invest i : s.invests) {
            if (!i.loanId.equals(loanId) || !i.origUserId.equals(i.userId)) continue;
            rows.add(0, MineServices.investJson(s, i));
        }
        return rows;
    }

    static JSONObject investors(Gateway.Req r) {
        Store.Loan l = loan(r.store, r.s("loanId"));
        JSONObject b = ok();
        b.put("loanInvest", lendings(r.store, l == null ? r.s("loanId") : l.id));
        return b;
    }

    /** The investors of a loan, a page at a time; statusCode 0: not logged in, -1: not a lender in it, 1: a lender (sees them). */
    static JSONObject investorPage(Gateway.Req r) {
        boolean lender = false;
        if (r.user != null) for (Store.Invest i : r.store.invests) if (i.loanId.equals(r.s("loanId")) && i.origUserId.equals(r.user.id)) lender = true;
        JSONObject p = Gateway.page(lendings(r.store, r.s("loanId")), r);
        p.put("statusCode", r.user == null ? "0" : lender ? "1" : "-1");
        return obj("resultcode", 0, "pageData", p);
    }

    /** The loan's award (一锤定音 to whoever filled it); no text resultinfo, the bean reads an int there. */
    static JSONObject award(Gateway.Req r) {
        Store.Loan l = r.store.loans.get(r.s("loanId"));
        if (l == null || l.awardUserId.isEmpty()) return obj("resultcode", 0, "zhid", "", "sjh", "", "hqsj", "", "jlmc", "");
        return obj("resultcode", 0, "zhid", l.awardUserId, "sjh", Store.mask(r.store.users.get(l.awardUserId).mobile),
                "hqsj", Store.fmt(l.awardTime), "jlmc", "一锤定音");
    }

    static JSONObject eloanList(Gateway.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Loan l : sorted(r.store, true)) rows.add(loanJson(r.store, l));
        JSONObject b = ok();
        b.putAll(Gateway.page(rows, r));
        return b;
    }

    /**
     * The loan an id names; an empty id names the current experience-money loan (the mine tab opens
     * that loan without knowing its id: the app keeps it only from the home tab's experience card).
     */
    static Store.Loan loan(Store s, String id) {
        if (!id.isEmpty()) return s.loans.get(id);
        for (Store.Loan x : s.loans.values()) if (x.experience) return x;
        return null;
    }

    static JSONObject eloanDetail(Gateway.Req r) {
        Store.Loan l = loan(r.store, r.s("loanId"));
        if (l == null || !l.experience) {
            l = loan(r.store, "");
            if (l == null) return err("项目不存在");
        }
        Store.User u = r.user;
        JSONObject loan = loanJson(r.store, l);
        loan.putAll(obj("PrizeValue", 0, "PrizeType", 0, "InvestRight", true, "SFZD", "0", "CJSJ", Store.fmt(l.openTime), "YHZ_ID", ""));
        JSONObject b = ok();
        b.put("loan", loan);
        b.put("haveinvestAmount", obj("haveinvestAmount", m(heldIn(r.store, u, l))));
        if (u != null) {
            b.put("redpacketUser", redpacketUser(r.store, u));
            b.putAll(obj("cash", m(u.cash), "ZH_ID", u.id, "isVip", u.vip ? "1" : "0"));
        }
        return b;
    }

    static JSONObject investLoan(Gateway.Req r) {
        Store.Loan l = loan(r.store, r.s("loanId"));
        double amt = r.d("investAmount");
        if (l == null || !l.experience) return err("项目不存在");
        if (amt <= 0) return err("请输入出借金额");
        if (amt > r.store.remaining(l)) return err("出借金额不可大于项目可投金额");
        if (amt < l.min) return err("出借金额不可小于起投金额");
        if (Math.round((amt - l.min) * 100) % Math.round(l.step * 100) != 0) return err("出借金额不符合递增规则");
        if (amt > r.user.experienceMoney + 0.001) return err("体验金不足");
        r.store.lend(r.user, l, amt, System.currentTimeMillis(), null);
        r.store.mail(r.user, "体验金出借成功", "您已使用" + m(amt) + "元体验金出借" + l.title + "，到期收益将转入您的账户余额。").type = "101";
        return obj("resultcode", 0, "resultinfo", "出借成功");
    }

    static JSONObject useCouponList(Gateway.Req r) {
        List<JSONObject> cs = new ArrayList<>();
        double amount = r.d("TZJE");
        for (Store.Coupon c : r.store.coupons)
            if (c.userId.equals(r.user.id) && "1".equals(r.store.state(c)) && c.sytj <= amount + 0.001) cs.add(couponJson(r.store, c));
        JSONObject b = ok();
        b.put("couponList", cs);
        return b;
    }

    static List<Store.Coupon> coupons(Store s, Store.User u, String ids) {
        List<Store.Coupon> cs = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            Store.Coupon found = null;
            for (Store.Coupon c : s.coupons) if (c.id.equals(id.trim()) || c.qh.equals(id.trim())) found = c;
            if (found == null || !found.userId.equals(u.id)) return null;
            cs.add(found);
        }
        return cs;
    }

    /** Why this tender can't go through, or null. Checked when it starts and again when the bank completes it. */
    static String tenderError(Store s, Store.User u, Store.Loan l, double amt, List<Store.Coupon> cs) {
        if (u.hfzh.isEmpty()) return "请先开通银行存管账户";
        if (l == null) return "项目不存在";
        if (l.experience) return "体验标请使用体验金出借";
        if (l.openTime > System.currentTimeMillis()) return "项目尚未开标";
        if (s.full(l)) return "项目已满标";
        if (!l.yhz.isEmpty() && !("," + u.usergroup + ",").contains("," + l.yhz + ",")) return "您不符合该项目的出借条件";
        double rem = s.remaining(l);
        if (amt <= 0) return "请输入出借金额";
        if (amt > rem + 0.001) return "出借金额不可大于项目可投金额";
        if (rem < l.min) {
            if (Math.abs(amt - rem) > 0.001) return "剩余金额小于起投金额时需一笔投完";
        } else {
            if (amt < l.min - 0.001) return "出借金额不能小于起投金额";
            if (Math.abs(amt - rem) > 0.001 && Math.round((amt - l.min) * 100) % Math.round(l.step * 100) != 0) return "出借金额须为递增金额的整数倍";
        }
        if (heldIn(s, u, l) + amt > l.max + 0.001) return "累计出借金额不能大于" + m(l.max) + "元";
        if (amt > u.cash + 0.001) return "账户余额不足，请充值";
        if (cs == null) return "优惠券不存在";
        for (Store.Coupon c : cs) if (!usable(s, c, l, amt)) return "优惠券" + c.qh + "不可用于本次出借";
        return null;
    }

    static JSONObject startTender(Gateway.Req r) {
        Store.Loan l = r.store.loans.get(r.s("loanId"));
        double amt = r.d("transAmt");
        String e = tenderError(r.store, r.user, l, amt, coupons(r.store, r.user, r.s("couponId")));
        if (e != null) return err(e);
        return MoneyServices.lm(r, "TENDER", "InitiativeTender", "USER_PRE_TRANSACTION",
                obj("loanId", l.id, "amount", Store.r2(amt), "couponId", r.s("couponId")));
    }

    /** Completes a tender at the custody bank: null when done, else why it failed. */
    static String tender(Store s, Store.Trade t) {
        Store.User u = s.users.get(t.userId);
        Store.Loan l = s.loans.get(t.args.getString("loanId"));
        double amt = t.args.getDoubleValue("amount");
        List<Store.Coupon> cs = coupons(s, u, t.args.getString("couponId"));
        String e = tenderError(s, u, l, amt, cs);
        if (e != null) return e;
        Store.Invest i = s.lend(u, l, amt, System.currentTimeMillis(), cs);
        t.resultId = i.id;
        s.mail(u, "出借成功", "您已成功出借" + l.title + " " + m(amt) + "元，出借记录编号" + i.id + "。").type = "101";
        return null;
    }
}
