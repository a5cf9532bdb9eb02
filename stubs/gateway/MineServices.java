// Stands in for the remote platform gateway's "my account" services: the user's verification and
// card state, balances computed from the Store, cash flow, lending records, the collection and
// repayment calendars, bank limits and the risk evaluation.
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static gateway.Gateway.obj;
import static gateway.Gateway.ok;
import static gateway.Store.m;

class MineServices {
    static void register(Gateway g) {
        g.on("uc.myCenter.userVerify", true, MineServices::userVerify);
        g.on("uc.myCenter.queryAccountInfo", true, MineServices::balance);
        g.on("uc.myCenter.accountInfo", true, MineServices::accountInfo);
        g.on("uc.myCenter.cashFlowRecordList", true, MineServices::cashFlow);
        g.on("uc.myCenter.investRecordList", true, MineServices::records);
        g.on("uc.myCenter.investRecordDetail", true, MineServices::recordDetail);
        g.on("uc.myCenter.returnMoneyCalendarMonth", true, MineServices::collectMonth);
        g.on("uc.myCenter.returnMoneyCalendarDay", true, MineServices::collectDay);
        g.on("uc.myCenter.repaymentCalendarMonth", true, MineServices::repayMonth);
        g.on("uc.myCenter.repaymentCalendarDay", true, MineServices::repayDay);
        g.on("uc.myCenter.bankCardList", true, MineServices::cards);
        g.on("uc.myCenter.queryFasterCard", true, MineServices::fasterCard);
        g.on("uc.bank.bankLimitInfo_OPEN", false, MineServices::bankLimits);
        g.on("uc.user.riskLevelEval", true, MineServices::riskEval);
    }

    static String bankName(Store s, String code) {
        for (JSONObject b : s.bankLimits) if (code.equals(b.getString("YHDM"))) return b.getString("YHMC");
        return code;
    }

    static JSONObject cardJson(Store s, Store.User u, Store.Card c) {
        JSONObject limit = new JSONObject();
        for (JSONObject b : s.bankLimits) if (c.bank.equals(b.getString("YHDM"))) limit = b;
        return obj("YHK_ID", c.id, "YHKH", c.no, "YHBM", c.bank, "HFYHDM", c.bank, "BankCode", c.bank, "BankName", bankName(s, c.bank),
                "KHHMC", bankName(s, c.bank), "AccountBankName", bankName(s, c.bank), "YHXM", u.realName, "UserRealName", u.realName,
                "SFMRTX", "1", "SFKJK", c.quick ? "Y" : "N", "SSQD", "1", "ZH_ID", u.id, "CJSJ", Store.fmt(c.time), "CZSJ", Store.fmt(c.time),
                "DBXE", limit.getString("DBXE"), "MRXE", limit.getString("MRXE"), "DKH", c.mobile);
    }

    static JSONObject userVerify(Gateway.Req r) {
        Store.User u = r.user;
        String id = u.idCard.length() > 10 ? u.idCard.substring(0, 6) + "********" + u.idCard.substring(u.idCard.length() - 4) : u.idCard;
        JSONObject cu = obj("ZH_ID", u.id, "VobankId", u.id, "SJH", u.mobile, "NickName", u.nickName, "ZSXM", u.realName, "SFZH", id,
                "HFZH", u.hfzh, "KYXJYE", u.cash, "FrozenBiddingCash", "0.00", "LDKTXYE", m(u.oldCash), "ACTIVATED", u.activated ? "1" : "0",
                "KHFS", u.khfs, "SF_Vip", u.vip ? "1" : "0", "SXSJ", u.vipUntil, "BANK_RESERVE_MOBILE", u.reserveMobile,
                "RegisterTime", Store.fmt(u.regTime), "LastLoginTime", Store.fmt(u.lastLogin), "ZTM", "1", "JS", u.roles,
                "SecurityLevel", u.hfzh.isEmpty() ? "1" : "3", "Referee", u.inviterId, "ForbidStatus", "0", "IdVerifyLimit", "3",
                "RaffleCount", "0", "Origin", "android", "City", "", "Email", "", "Portrait", "", "AlbumCapacity", "0", "StaffId", "",
                "QqUId", "", "QqAccessToken", "", "WeiboUId", "", "WeiboAccessToken", "");
        JSONObject b = ok();
        b.put("currUser", cu);
        if (!u.cards.isEmpty()) b.put("bankcardBind", cardJson(r.store, u, u.cards.get(0)));
        b.put("signAccount", u.signed ? "1" : "0");
        b.put("levelName", u.riskLevel);
        b.put("levelDesc", u.riskDesc);
        return b;
    }

    /** The balances the mine tab and the asset chart show, computed from the user's money and lendings. */
    static JSONObject balance(Gateway.Req r) {
        Store s = r.store;
        Store.User u = r.user;
        double pr = 0, in = 0, earned = 0, got = 0, toGet = 0, recharge = 0, redpacket = 0, due = 0, nextDue = 0;
        long nextDate = Long.MAX_VALUE;
        for (Store.Invest i : s.invests) {
            if (i.userId.equals(u.id)) {
                earned += s.paidInterest(i);
                if ("1".equals(i.state)) { if (!i.experience) pr += s.unpaidPrincipal(i); in += s.unpaidInterest(i); }
            }
            Store.Loan l = s.loans.get(i.loanId);
            if (l.borrowerId.equals(u.id) && "1".equals(i.state) && !i.experience) {
                for (Store.Phase p : i.phases) {
                    if (p.paid) continue;
                    due += p.principal + p.interest;
                    if (p.date < nextDate) { nextDate = p.date; nextDue = 0; }
                    if (p.date == nextDate) nextDue += p.principal + p.interest;
                }
            }
        }
        for (Store.Reward w : s.rewards) if (w.userId.equals(u.id)) { if (w.paid) got += w.amount; else toGet += w.amount; }
        for (Store.Flow f : s.flows) if (f.userId.equals(u.id) && "100".equals(f.code)) recharge += f.amount;
        for (Store.Coupon c : s.coupons) if (c.userId.equals(u.id) && "3".equals(c.type) && "1".equals(s.state(c))) redpacket += c.mz;
        double total = Store.r2(u.cash + pr + in);
        JSONObject b = ok();
        b.putAll(obj("cash", u.cash, "amount", total, "totalAssets", m(total), "toCollectPrincipal", Store.r2(pr), "toCollectInterest", Store.r2(in),
                "totalEarnedInterest", Store.r2(earned), "collectedReward", Store.r2(got), "toCollectReward", Store.r2(toGet),
                "collectRecharge", m(recharge), "usedredpacket", Store.r2(redpacket), "usedmoney", u.experienceMoney,
                "frozenBiddingCash", "0.00", "YDJTBZXJ", "0.00", "YDJTXZXJ", "0.00", "totalToRepayAmount", m(due), "zjdhje", m(nextDue),
                "khfs", u.khfs));
        return b;
    }

    static JSONObject accountInfo(Gateway.Req r) {
        JSONObject bal = balance(r);
        List<Object> bidding = new ArrayList<>(), repaying = new ArrayList<>(), records = new ArrayList<>();
        for (Store.Invest i : r.store.invests) {
            if (!i.userId.equals(r.user.id) || !"1".equals(i.state)) continue;
            (r.store.full(r.store.loans.get(i.loanId)) ? repaying : bidding).add(investJson(r.store, i));
        }
        for (Store.Flow f : r.store.flows) if (f.userId.equals(r.user.id)) records.add(0, flowJson(f));
        JSONObject b = ok();
        b.put("userstatis", Collections.singletonList(bal));
        b.put("bidding", bidding);
        b.put("repaying", repaying);
        b.put("records", records.size() > 10 ? records.subList(0, 10) : records);
        return b;
    }

    static JSONObject flowJson(Store.Flow f) {
        return obj("B_ID", f.id, "JYJE", m(f.amount), "JYFSSJ", Store.fmt(f.time), "CZSJ", Store.fmt(f.time), "ZJLWLX", f.code,
                "Mtype", f.label, "JKBT", f.title, "TradeComment", f.comment, "AccountBalance", m(f.balance), "YHK_ID", f.userId,
                "FromUserId", Integer.parseInt(f.code) < 1000 ? "" : f.userId, "ToUserId", Integer.parseInt(f.code) < 1000 ? f.userId : "");
    }

    static JSONObject cashFlow(Gateway.Req r) {
        String from = r.s("startTime"), to = r.s("endTime"), type = r.s("type");
        List<Store.Flow> fs = new ArrayList<>();
        for (Store.Flow f : r.store.flows) {
            if (!f.userId.equals(r.user.id)) continue;
            String day = Store.day(f.time);
            if (!from.isEmpty() && day.compareTo(from.substring(0, Math.min(10, from.length()))) < 0) continue;
            if (!to.isEmpty() && day.compareTo(to.substring(0, Math.min(10, to.length()))) > 0) continue;
            if ("1".equals(type) && Integer.parseInt(f.code) >= 1000 || "2".equals(type) && Integer.parseInt(f.code) < 1000) continue;
            fs.add(0, f);
        }
        fs.sort((a, c) -> Long.compare(c.time, a.time));
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Flow f : fs) rows.add(flowJson(f));
        JSONObject b = ok();
        b.putAll(Gateway.page(rows, r));
        return b;
    }

    /** What's left of a lending's term, in the loan's own unit (days or months). */
    static int termLeft(Store s, Store.Invest i) {
        Store.Loan l = s.loans.get(i.loanId);
        if (i.phases.isEmpty() || s.next(i) == null) return 0;
        long last = i.phases.get(i.phases.size() - 1).date, now = System.currentTimeMillis();
        if ("1".equals(l.unit) || "2".equals(l.unit)) return (int) Math.max(0, Math.ceil((last - now) / (double) Store.DAY));
        return (int) Math.max(1, Math.ceil((last - now) / (30.0 * Store.DAY)));
    }

    /** Every field the record, debt and investor beans read for one lending. */
    static JSONObject investJson(Store s, Store.Invest i) {
        Store.Loan l = s.loans.get(i.loanId);
        Store.User owner = s.users.get(i.userId), orig = s.users.get(i.origUserId), bor = s.users.get(l.borrowerId);
        Store.Phase nx = s.next(i);
        int total = i.phases.size(), left = total - s.paidCount(i);
        double unpaid = s.unpaidPrincipal(i);
        double practical = i.onSale && i.salePrice > 0 ? l.rate * unpaid / i.salePrice : l.rate;
        JSONObject o = obj("TZJL_ID", i.id, "B_ID", l.id, "JKBT", l.title, "LoanTitle", l.title, "ZE", m(l.total), "MQYTBJE", m(l.invested),
                "NHLL", Store.num(l.rate), "LoanAnnualInterestRate", Store.num(l.rate), "HKFS", l.hkfs, "LoanRepayType", l.hkfs,
                "RepayType", l.hkfs, "HKZQDW", l.unit, "HKZQSL", total, "SYHKQS", termLeft(s, i), "LeftTermCount", left, "GetSYHKQS", left,
                "TZR_ID", Integer.parseInt(i.userId), "SYGTZR_ID", Integer.parseInt(i.origUserId), "InvestorUserId", i.userId,
                "TZRNC", Store.mask(owner.mobile), "InvestorNickname", Store.mask(owner.mobile), "SYGTZRNC", Store.mask(orig.mobile),
                "LastInvestorNickname", Store.mask(orig.mobile), "LastInvestorUserId", i.origUserId,
                "JCJE", m(i.amount), "InvestAmount", m(i.amount), "TBSJ", Store.fmt(i.time), "JXQ_ID", i.jxqId,
                "JXLL", i.jxll > 0 ? Store.num(i.jxll) : "", "ZTM", i.state, "SFZDTB", "0", "AutoInvest", "0",
                "Xqdsbx", nx == null ? "0.00" : m(nx.principal + nx.interest), "XYQYHJE", nx == null ? "0.00" : m(nx.principal + nx.interest),
                "XYQYHLX", nx == null ? "0.00" : m(nx.interest), "NextPhasePrincipal", nx == null ? "0.00" : m(nx.principal),
                "NextPhaseInterest", nx == null ? "0.00" : m(nx.interest), "XYGHKRQ", nx == null ? "" : Store.fmt(nx.date),
                "NextRepayDate", nx == null ? "" : Store.fmt(nx.date), "SYCHKRQ", Store.fmt(i.phases.get(total - 1).date),
                "LastRepayDate", Store.fmt(i.phases.get(total - 1).date), "MQHKE", m(i.phases.get(0).principal + i.phases.get(0).interest),
                "TermReturnAmount", m(i.phases.get(0).principal + i.phases.get(0).interest),
                "ToBeCollectedPrincipal", m(unpaid), "JYHSBJ", m(unpaid), "CurValue", m(unpaid), "YJHSBJ", m(unpaid),
                "ToBeCollectedInterest", m(s.unpaidInterest(i)), "JYHSLX", m(s.unpaidInterest(i)), "YJHSLX", m(s.unpaidInterest(i)),
                "CollectedPrincipal", m(s.paidPrincipal(i)), "CollectedInterest", m(s.paidInterest(i)), "Jsy", m(s.paidInterest(i)),
                "SYQYHBJ", "0.00", "OverDueDays", "0", "OverDueInterest", "0.00", "YQTS", "0", "YQFX", "0.00", "TQHKFX", "0.00",
                "LastTermPrincipalCompensation", "0.00", "RedPack", m(i.couponCash), "HBJE", m(i.couponCash),
                "BorrowerId", l.borrowerId, "LoanBorrowerId", l.borrowerId, "JKZH_ID", l.borrowerId,
                "BorrowerNickname", bor == null ? "" : Store.mask(bor.mobile), "BorrowerCreditPoint", "A", "BorrowType", "1",
                "LoanType", String.valueOf(l.projectType), "ReleaseTime", Store.fmt(l.openTime), "FullTime", Store.fmt(l.fullTime),
                "OpenEndTime", Store.fmt(l.openTime + l.collectDays * Store.DAY), "LoanPortraitId", "", "LoanPortraitPath", "",
                "ContractNo", "HT" + i.id, "HTBH", "HT" + i.id, "SerialNumber", i.id, "XLH", i.id, "YHK_ID", i.userId,
                "PracticalRate", Store.num(practical), "JRZXYFS", "0", "ZQDJQMC", "", "BCP_ID", l.productId);
        if (i.onSale) {
            o.putAll(obj("SoldDiscountRate", Store.num(i.saleRate), "ZQJYZRL", i.saleRate / 100, "Cost", m(i.saleFee),
                    "SoldPrice", m(i.salePrice), "XSJG", m(i.salePrice), "SoldCommission", m(i.saleFee), "ZQJYSXF", m(i.saleFee),
                    "SoldDate", Store.fmt(i.saleTime), "ZQMCSJ", Store.fmt(i.saleTime), "SoldPhaseNum", String.valueOf(left)));
        }
        return o;
    }

    /** recordType 1: collecting (loan full), 2: raising, 3: finished or transferred away, 8080: on sale. */
    static JSONObject records(Gateway.Req r) {
        String type = r.s("recordType");
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Invest i : r.store.invests) {
            if (!i.userId.equals(r.user.id) || i.experience) continue;
            boolean full = r.store.full(r.store.loans.get(i.loanId));
            String t = !"1".equals(i.state) ? "3" : full ? "1" : "2";
            if (type.equals(t) || "8080".equals(type) && "1".equals(i.state) && i.onSale) rows.add(0, investJson(r.store, i));
        }
        JSONObject b = ok();
        b.put("pageData", Gateway.page(rows, r));
        return b;
    }

    static JSONObject recordDetail(Gateway.Req r) {
        Store.Invest i = r.store.invest(r.s("investRecordId"));
        if (i == null || !i.userId.equals(r.user.id)) return obj("resultcode", -1, "resultInfo", "出借记录不存在");
        Store.Loan l = r.store.loans.get(i.loanId);
        Store.Phase nx = r.store.next(i);
        double interest = r.store.paidInterest(i) + r.store.unpaidInterest(i);
        Store.Coupon cash = null;
        for (Store.Coupon c : r.store.coupons) if (("," + i.couponId + ",").contains("," + c.id + ",") && !"2".equals(c.type)) cash = c;
        return obj("resultcode", 0, "resultInfo", "成功", "annualRate", Store.num(l.rate) + "%" + (i.jxll > 0 ? "+" + Store.num(i.jxll) + "%" : ""),
                "investAmount", m(i.amount), "totalAmount", m(r.store.unpaidPrincipal(i) + r.store.paidPrincipal(i) + interest),
                "netEarning", m(interest), "curEarning", m(r.store.paidInterest(i)), "investDate", Store.day(i.time),
                "endDate", Store.day(i.phases.get(i.phases.size() - 1).date), "investCoupon", cash == null ? "0" : Store.num(cash.mz),
                "repaymentProcess", r.store.paidCount(i) + "/" + i.phases.size(),
                "nextTotalAmount", nx == null ? "0.00" : m(nx.principal + nx.interest), "nextRepayDate", nx == null ? "" : Store.day(nx.date));
    }

    // ---- calendars --------------------------------------------------------------------------------

    /** The phases shown for a lending: paid ones, and unpaid ones while the user still holds it. */
    static boolean shown(Store.Invest i, Store.Phase p) { return p.paid || "1".equals(i.state); }

    static JSONObject collectMonth(Gateway.Req r) {
        String month = r.s("JZRQ");
        Map<String, int[]> days = new LinkedHashMap<>();
        long today = Store.dayStart(System.currentTimeMillis());
        for (Store.Invest i : r.store.invests) {
            if (!i.userId.equals(r.user.id)) continue;
            for (Store.Phase p : i.phases) {
                String d = Store.day(p.date);
                if (!shown(i, p) || !d.startsWith(month)) continue;
                int[] c = days.computeIfAbsent(d, k -> new int[3]);
                c[p.paid ? 2 : p.date < today ? 1 : 0]++;
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, int[]> e : days.entrySet())
            rows.add(obj("HKRQ", e.getKey(), "WHSM", e.getValue()[0], "YQSM", e.getValue()[1], "YSSM", e.getValue()[2]));
        JSONObject b = ok();
        b.put("plantList", rows);
        return b;
    }

    static JSONObject collectDay(Gateway.Req r) {
        String day = r.s("JZRQ");
        String month = day.length() >= 7 ? day.substring(0, 7) : day;
        double sumDay = 0, sumMonth = 0;
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Invest i : r.store.invests) {
            if (!i.userId.equals(r.user.id)) continue;
            Store.Loan l = r.store.loans.get(i.loanId);
            for (Store.Phase p : i.phases) {
                String d = Store.day(p.date);
                if (!shown(i, p)) continue;
                if (d.startsWith(month)) sumMonth += p.principal + p.interest;
                if (!d.equals(day)) continue;
                sumDay += p.principal + p.interest;
                JSONObject o = obj("TradeTime", d, "Zt", p.paid ? 1 : 0, "Amount", m(p.principal + p.interest), "Mobile", r.user.mobile,
                        "Nh", Store.num(l.rate), "Title", l.title, "Hkjd", p.no + "/" + i.phases.size(), "Tzje", m(i.amount),
                        "JXLL", i.jxll > 0 ? Store.num(i.jxll) : "");
                if (!i.jxqId.isEmpty()) o.put("JXQ_ID", i.jxqId);
                rows.add(o);
            }
        }
        JSONObject b = ok();
        b.putAll(obj("amountDay", m(sumDay), "amountMonth", m(sumMonth), "plantList", rows));
        return b;
    }

    /** A borrower's repayments: one entry per loan and due day, summed over that loan's lendings. */
    static Map<String, JSONObject> repayments(Gateway.Req r, String prefix) {
        Map<String, JSONObject> due = new LinkedHashMap<>();
        for (Store.Invest i : r.store.invests) {
            Store.Loan l = r.store.loans.get(i.loanId);
            if (!l.borrowerId.equals(r.user.id) || i.experience) continue;
            for (Store.Phase p : i.phases) {
                String d = Store.day(p.date);
                if (!shown(i, p) || !d.startsWith(prefix)) continue;
                JSONObject o = due.get(d + "|" + l.id);
                if (o == null) {
                    o = obj("HKRQ", d, "B_ID", l.id, "JKBT", l.title, "HKFS", l.hkfs, "QS", String.valueOf(p.no), "HKZQSL", String.valueOf(i.phases.size()),
                            "amount", 0.0, "paid", true, "date", p.date);
                    due.put(d + "|" + l.id, o);
                }
                o.put("amount", o.getDoubleValue("amount") + p.principal + p.interest);
                if (!p.paid) o.put("paid", false);
            }
        }
        return due;
    }

    static JSONObject repayMonth(Gateway.Req r) {
        Map<String, int[]> days = new LinkedHashMap<>();
        long today = Store.dayStart(System.currentTimeMillis());
        for (JSONObject o : repayments(r, r.s("JZRQ")).values()) {
            int[] c = days.computeIfAbsent(o.getString("HKRQ"), k -> new int[3]);
            c[o.getBooleanValue("paid") ? 2 : o.getLongValue("date") < today ? 1 : 0]++;
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, int[]> e : days.entrySet())
            rows.add(obj("HKRQ", e.getKey(), "WHSM", e.getValue()[0], "YQSM", e.getValue()[1], "YHSM", e.getValue()[2]));
        JSONObject b = ok();
        b.put("loanPhaseList", rows);
        return b;
    }

    static JSONObject repayDay(Gateway.Req r) {
        double sum = 0;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : repayments(r, r.s("JZRQ")).values()) {
            boolean paid = o.getBooleanValue("paid");
            if (!paid) sum += o.getDoubleValue("amount");
            rows.add(obj("JKBT", o.getString("JKBT"), "B_ID", o.getString("B_ID"), "HKFS", o.getString("HKFS"), "QS", o.getString("QS"),
                    "HKZQSL", o.getString("HKZQSL"), "YHBQ", m(o.getDoubleValue("amount")), "SFYHK", paid ? "1" : "0", "YQTS", "",
                    "YFFX", "0.00", "YFYQFY", "0.00", "SXF", "0.00"));
        }
        JSONObject b = ok();
        b.putAll(obj("repaymentAmout", m(sum), "cash", m(r.user.cash), "loanList", rows));
        return b;
    }

    // ---- cards, limits, risk --------------------------------------------------------------------

    static JSONObject cards(Gateway.Req r) {
        JSONObject b = ok();
        if (!r.user.cards.isEmpty()) b.put("bankCardList", cardJson(r.store, r.user, r.user.cards.get(0)));
        return b;
    }

    static JSONObject fasterCard(Gateway.Req r) {
        JSONObject b = ok();
        if (r.user.cards.isEmpty()) {
            b.putAll(obj("has", "n", "SSQD", "", "card", "", "cardNo", r.user.idCard, "bankId", "", "realName", r.user.realName));
        } else {
            Store.Card c = r.user.cards.get(0);
            b.putAll(obj("has", "y", "SSQD", "1", "card", c.no, "cardNo", r.user.idCard, "bankId", c.bank, "realName", r.user.realName));
        }
        return b;
    }

    static JSONObject bankLimits(Gateway.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject b : r.store.bankLimits) if (r.s("YHDM").isEmpty() || r.s("YHDM").equals(b.getString("YHDM"))) rows.add(b);
        JSONObject b = ok();
        b.put("filePath", "/mnt/vobank/attachments/banklimit");
        b.put("limitInfos", rows);
        return b;
    }

    static final String[] LEVEL_DESC = {"", "您期望在风险较低的情况下，获得稳定的资产保值功能，追求出借金额的安全性。建议出借额度：5万元。",
            "您能承受较低的风险，期望获得稳健的收益。建议出借额度：10万元。", "您能承受一定的风险，期望在风险与收益之间取得平衡。建议出借额度：20万元。",
            "您能承受较高的风险，追求较高的收益。建议出借额度：50万元。", "您能承受高风险，追求高收益。建议出借额度：100万元。"};

    static String levelDesc(String level) {
        for (int k = 1; k < LoanServices.RATINGS.length; k++) if (LoanServices.RATINGS[k].equals(level)) return LEVEL_DESC[k];
        return "";
    }

    /** Scores the answers (A..E or digits, one per question) and keeps the level on the user. */
    static JSONObject riskEval(Gateway.Req r) {
        String a = r.s("usrEval").toUpperCase();
        int sum = 0, n = 0;
        for (char c : a.toCharArray()) {
            if (c >= 'A' && c <= 'E') { sum += c - 'A' + 1; n++; }
            else if (c >= '1' && c <= '5') { sum += c - '0'; n++; }
        }
        if (n == 0) return obj("resultcode", -1, "levelName", "", "levelDesc", "请完成全部题目");
        int level = Math.max(1, Math.min(5, (int) Math.round((double) sum / n)));
        r.user.riskLevel = LoanServices.RATINGS[level];
        r.user.riskDesc = LEVEL_DESC[level];
        return obj("resultcode", 0, "levelName", r.user.riskLevel, "levelDesc", r.user.riskDesc, "couponValue", "0");
    }
}
