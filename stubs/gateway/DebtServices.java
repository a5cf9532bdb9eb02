// Stands in for the remote platform gateway's debt-transfer market: debts on sale, a debt's detail,
// the lists of debts a user can sell or has on sale, the price and fee, selling and withdrawing a
// sale, and buying one (started here, completed by the custody-bank stand-in).
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static gateway.Gateway.err;
import static gateway.Gateway.obj;
import static gateway.Gateway.ok;
import static gateway.Store.m;

class DebtServices {
    /** The platform's commission on a sold debt, as a share of its price. */
    static final double FEE_RATE = 0.005;

    static void register(Gateway g) {
        g.on("uc.debtService.rightsList_OPEN", false, DebtServices::market);
        g.on("uc.debtService.rightsDetail_OPEN", false, DebtServices::detail);
        g.on("uc.myCenter.getCanBeSelledCreditRightsList", true, DebtServices::sellable);
        g.on("uc.myCenter.getSellingCreditRightsList", true, DebtServices::selling);
        g.on("uc.myCenter.computingFee", true, DebtServices::computingFee);
        g.on("uc.myCenter.sellCreditRights", true, DebtServices::sell);
        g.on("uc.myCenter.unsellCreditRights", true, DebtServices::unsell);
        g.on("uc.umpayStartService.startCreditAssign", true, DebtServices::startBuy);
    }

    /** A holding can be put on sale once its loan is full and repaying, while it still has principal to collect. */
    static boolean sellable(Store s, Store.Invest i) {
        return "1".equals(i.state) && !i.experience && !i.onSale && s.full(s.loans.get(i.loanId)) && s.next(i) != null
                && s.unpaidPrincipal(i) > 0;
    }

    static JSONObject market(Gateway.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Invest i : r.store.invests) if ("1".equals(i.state) && i.onSale) rows.add(0, MineServices.investJson(r.store, i));
        JSONObject b = ok();
        b.put("pageData", Gateway.page(rows, r));
        return b;
    }

    static JSONObject detail(Gateway.Req r) {
        Store.Invest i = r.store.invest(r.s("id"));
        if (i == null || !i.onSale) return err("该债权已下架");
        Store.User u = r.user;
        List<JSONObject> one = new ArrayList<>();
        one.add(MineServices.investJson(r.store, i));
        JSONObject b = ok();
        b.put("loanInvest", one);
        b.put("ZH_ID", u == null ? "" : u.id);
        b.put("cash", u == null ? "0.00" : m(u.cash));
        return b;
    }

    static List<JSONObject> mine(Gateway.Req r, boolean onSale) {
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Invest i : r.store.invests) {
            if (!i.userId.equals(r.user.id)) continue;
            if (onSale ? "1".equals(i.state) && i.onSale : sellable(r.store, i)) rows.add(0, MineServices.investJson(r.store, i));
        }
        return rows;
    }

    static JSONObject sellable(Gateway.Req r) {
        JSONObject b = ok();
        b.putAll(Gateway.page(mine(r, false), r));
        return b;
    }

    static JSONObject selling(Gateway.Req r) {
        JSONObject b = ok();
        b.putAll(Gateway.page(mine(r, true), r));
        return b;
    }

    /** The discount rate FillDebtActivity allows: 90 to 99.5 with at most one decimal. */
    static String rateError(double rate, String text) {
        if (text.isEmpty() || rate < 90 || rate > 99.5) return "折让率须在90~99.5之间";
        if (Math.abs(Math.round(rate * 10) - rate * 10) > 1e-6) return "折让率最多一位小数";
        return null;
    }

    static Store.Invest own(Gateway.Req r) {
        Store.Invest i = r.store.invest(r.s("loanInvestorId"));
        return i != null && i.userId.equals(r.user.id) ? i : null;
    }

    static JSONObject computingFee(Gateway.Req r) {
        Store.Invest i = own(r);
        if (i == null || !sellable(r.store, i)) return err("该债权不可转让");
        double rate = r.d("soldDiscountRate");
        String e = rateError(rate, r.s("soldDiscountRate"));
        if (e != null) return err(e);
        double price = Store.r2(r.store.unpaidPrincipal(i) * rate / 100);
        JSONObject b = ok();
        b.put("calcCreditRightsValue", m(price));
        b.put("tradeCommissionFee", m(price * FEE_RATE));
        return b;
    }

    static JSONObject sell(Gateway.Req r) {
        Store.Invest i = own(r);
        if (i == null || !sellable(r.store, i)) return obj("resultcode", -1, "resultinfo", "该债权不可转让", "businessErrCode", "1");
        double rate = r.d("soldDiscountRate");
        String e = rateError(rate, r.s("soldDiscountRate"));
        if (e != null) return obj("resultcode", -1, "resultinfo", e, "businessErrCode", "2");
        if (!r.store.smsOk(r.user.mobile, r.s("verifycode"))) return obj("resultcode", -1, "resultinfo", "短信验证码错误", "businessErrCode", "3");
        r.store.smsCodes.remove(r.user.mobile);
        i.onSale = true;
        i.saleRate = rate;
        i.salePrice = Store.r2(r.store.unpaidPrincipal(i) * rate / 100);
        i.saleFee = Store.r2(i.salePrice * FEE_RATE);
        i.saleTime = System.currentTimeMillis();
        return obj("resultcode", 0, "resultinfo", "债权转让申请成功", "businessErrCode", "0");
    }

    static JSONObject unsell(Gateway.Req r) {
        Store.Invest i = own(r);
        if (i == null || !i.onSale) return err("该债权不在转让中");
        i.onSale = false;
        return obj("resultcode", 0, "resultinfo", "撤回成功");
    }

    static String buyError(Store s, Store.User buyer, Store.Invest i) {
        if (i == null || !"1".equals(i.state) || !i.onSale) return "该债权已下架";
        if (buyer.hfzh.isEmpty()) return "请先开通银行存管账户";
        if (i.userId.equals(buyer.id)) return "不可购买自己的债权";
        if (s.loans.get(i.loanId).borrowerId.equals(buyer.id)) return "不可购买自己发起的借款";
        if (i.salePrice > buyer.cash + 0.001) return "账户余额不足，请充值";
        return null;
    }

    static JSONObject startBuy(Gateway.Req r) {
        Store.Invest i = r.store.invest(r.s("loanInvestorId"));
        String e = buyError(r.store, r.user, i);
        if (e != null) return err(e);
        return MoneyServices.umpay(r, "CREDIT", "CreditAssign", "project_transfer", obj("investId", i.id, "amount", i.salePrice),
                obj("project_id", i.loanId, "trans_action", "01", "serv_type", "03", "partic_user_id", r.user.id,
                        "partic_acc_type", "01", "partic_type", "01"));
    }

    /** Completes a purchase at the custody bank: the buyer pays, the seller is paid less the fee, the unpaid phases change hands. */
    static String buy(Store s, Store.Trade t) {
        Store.User buyer = s.users.get(t.userId);
        Store.Invest i = s.invest(t.args.getString("investId"));
        String e = buyError(s, buyer, i);
        if (e != null) return e;
        Store.User seller = s.users.get(i.userId);
        Store.Loan l = s.loans.get(i.loanId);
        long now = System.currentTimeMillis();
        Store.Invest n = new Store.Invest();
        n.id = s.nextId(); n.loanId = i.loanId; n.userId = buyer.id; n.origUserId = seller.id; n.time = now;
        n.amount = s.unpaidPrincipal(i);
        for (Store.Phase p : i.phases) {
            if (p.paid) continue;
            Store.Phase c = new Store.Phase();
            c.no = p.no; c.date = p.date; c.principal = p.principal; c.interest = p.interest;
            n.phases.add(c);
        }
        double price = i.salePrice, fee = i.saleFee;
        i.state = "5";
        i.onSale = false;
        s.invests.add(n);
        s.move(buyer, -price, "1003", "购买债权", l.title, "", now);
        s.move(seller, price, "104", "债权转让", l.title, "", now);
        if (fee > 0) s.move(seller, -fee, "1004", "债权转让手续费", l.title, "", now);
        s.mail(seller, "债权转让成功", "您转让的" + l.title + "债权已售出，成交价" + m(price) + "元，手续费" + m(fee) + "元。");
        s.mail(buyer, "债权购买成功", "您已购买" + l.title + "债权，支付" + m(price) + "元，待收本金" + m(n.amount) + "元。");
        t.resultId = n.id;
        return null;
    }
}
