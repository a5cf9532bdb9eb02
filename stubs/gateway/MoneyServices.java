// Stands in for the remote platform gateway's money services (custody account, e-signature, cards,
// top up, withdraw, trade status) and for the custody bank itself: a trade start leaves a pending
// trade and hands back the bank form; posting that form to /bank/ performs the trade on the Store.
// The 99Bill quick-pay services complete directly, with an SMS code from the SMS stand-in.
package gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static gateway.Gateway.err;
import static gateway.Gateway.obj;
import static gateway.Gateway.ok;
import static gateway.Store.m;

class MoneyServices {
    static void register(Gateway g) {
        g.on("uc.lmStartService.startUserRegister", true, MoneyServices::openAccount);
        g.on("uc.chinapnrStartService.startUserRegister", true, MoneyServices::openAccountChinapnr);
        g.on("uc.lmStartService.userActivated", true, MoneyServices::activate);
        g.on("uc.user.openPersonSignAccount", true, MoneyServices::esign);
        g.on("uc.lmStartService.startBindCard", true, MoneyServices::bindCard);
        g.on("uc.chinapnrStartService.startBgBindCard", true, MoneyServices::bgBindCard);
        g.on("uc.lmStartService.startUnbindCard", true, MoneyServices::unbindCard);
        g.on("uc.chinapnrStartService.startDelCard", true, MoneyServices::delCard);
        g.on("uc.lmStartService.changeReserveMobile", true, MoneyServices::changeMobile);
        g.on("uc.lmStartService.changeTransPwd", true, MoneyServices::changeTransPwd);
        g.on("uc.lmStartService.startRecharge", true, MoneyServices::recharge);
        g.on("uc.chinapnrStartService.startRecharge", true, MoneyServices::rechargeChinapnr);
        g.on("uc.99BillService.indAuth", true, MoneyServices::indAuth);
        g.on("uc.99BillService.indAuthVerify", true, MoneyServices::indAuthVerify);
        g.on("uc.99BillService.purchaseMsg", true, MoneyServices::purchaseMsg);
        g.on("uc.99BillService.purchase", true, MoneyServices::purchase);
        g.on("uc.lmStartService.startCash", true, MoneyServices::cash);
        g.on("uc.umpayStartService.startCash", true, MoneyServices::cashOldAccount);
        g.on("uc.umpayStartService.startECash", true, MoneyServices::cashEnterprise);
        g.on("uc.lmStartService.queryTradeStatus", true, MoneyServices::tradeStatus);
    }

    /** The withdrawal fee TiXianActivity shows: none for VIP, 2 for a person, 3 for a company. */
    static double fee(Store.User u) { return u.vip ? 0 : "2".equals(u.khfs) ? 3 : 2; }

    static Store.Trade trade(Gateway.Req r, String type, String jylx, JSONObject args) {
        Store.Trade t = new Store.Trade();
        t.no = "T" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + r.store.nextId();
        t.type = type; t.jylx = jylx; t.userId = r.user.id; t.args = args; t.time = System.currentTimeMillis();
        r.store.trades.put(t.no, t);
        return t;
    }

    /** A custody-bank trade with the lm form: requestNo in the body, the form WebActivity posts to url. */
    static JSONObject lm(Gateway.Req r, String type, String jylx, String serviceName, JSONObject args) {
        Store.Trade t = trade(r, type, jylx, args);
        String reqData = JSON.toJSONString(obj("requestNo", t.no, "platformUserNo", r.user.id, "serviceName", serviceName, "args", args));
        JSONObject pay = obj("reqData", reqData, "platformNo", "QT0001", "sign", Store.md5(reqData + t.no), "keySerial", "1",
                "serviceName", serviceName, "userDevice", "MOBILE", "url", r.base + "/bank/gateway");
        JSONObject b = ok();
        b.put("requestNo", t.no);
        b.put("payReqToThird", pay);
        return b;
    }

    /** A custody-bank trade with the umpay form: order_id is the trade number, action the address. */
    static JSONObject umpay(Gateway.Req r, String type, String jylx, String service, JSONObject args, JSONObject extra) {
        Store.Trade t = trade(r, type, jylx, args);
        JSONObject pay = obj("action", r.base + "/bank/umpay", "order_id", t.no, "amount", String.valueOf(Math.round(args.getDoubleValue("amount") * 100)),
                "mer_id", "7000001", "sign", Store.md5(t.no + service), "sign_type", "RSA", "charset", "UTF-8", "version", "4.0",
                "mer_date", new SimpleDateFormat("yyyyMMdd").format(new Date()), "service", service, "res_format", "HTML",
                "ret_url", r.base + "/bank/return", "notify_url", r.base + "/bank/notify", "sourceV", "HTML5", "user_id", r.user.id);
        pay.putAll(extra);
        JSONObject b = ok();
        b.put("requestNo", t.no);
        b.put("payReqToThird", pay);
        return b;
    }

    // ---- the custody bank -------------------------------------------------------------------------

    /** Handles a form posted to /bank/...: finds the trade it names, performs it and answers a page. */
    static String bank(Store s, Map<String, String> form) {
        String no = form.get("requestNo");
        if (no == null && form.get("reqData") != null) no = Gateway.parseJson(form.get("reqData")).getString("requestNo");
        if (no == null) no = form.get("order_id");
        if (no == null) no = form.get("OrdId");
        if (no == null) no = form.get("MerPriv");
        Store.Trade t = no == null ? null : s.trades.get(no);
        if (t == null) return page("交易不存在", "未找到交易 " + no);
        if (!"INIT".equals(t.state)) return page("交易已处理", "交易 " + t.no + " 状态：" + t.state + " " + t.msg);
        String e;
        try {
            e = execute(s, t, form);
        } catch (RuntimeException x) {
            e = "交易处理失败：" + x;
        }
        t.state = e == null ? "SUCCESS" : "FAIL";
        t.msg = e == null ? "" : e;
        t.doneTime = System.currentTimeMillis();
        return page(e == null ? "交易成功" : "交易失败", "交易 " + t.no + (e == null ? " 已完成。" : "：" + e));
    }

    static String page(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>存管银行</h3><h2>" + title
                + "</h2><p>" + text + "</p></body></html>";
    }

    static String execute(Store s, Store.Trade t, Map<String, String> form) {
        Store.User u = s.users.get(t.userId);
        double amt = t.args.getDoubleValue("amount");
        switch (t.type) {
            case "OPEN": {
                if (!u.hfzh.isEmpty()) return "您已开通存管账户";
                String name = t.args.getString("realName"), id = t.args.getString("idCard");
                if (name == null || name.isEmpty()) name = form.containsKey("realName") ? form.get("realName") : "";
                if (id == null || id.isEmpty()) id = form.containsKey("idCard") ? form.get("idCard") : "";
                if (name.isEmpty()) return "缺少实名信息";
                s.openAccount(u.mobile, name, id);
                s.mail(u, "存管账户开通成功", "您的银行存管账户" + u.hfzh + "已开通。");
                return null;
            }
            case "ACTIVATE":
                u.activated = true;
                return null;
            case "BINDCARD": {
                if (!u.cards.isEmpty()) return "您已绑定银行卡";
                String no = form.containsKey("cardNo") ? form.get("cardNo") : "62220200" + String.format("%08d", Long.parseLong(u.id));
                s.addCard(u, no, form.containsKey("bankCode") ? form.get("bankCode") : "ICBC",
                        form.containsKey("mobile") ? form.get("mobile") : u.mobile, true, System.currentTimeMillis());
                return null;
            }
            case "UNBINDCARD":
                if (u.cards.isEmpty()) return "没有已绑定的银行卡";
                u.cards.clear();
                u.reserveMobile = "";
                return null;
            case "MOBILE": {
                if (u.cards.isEmpty()) return "请先绑定银行卡";
                String mobile = form.containsKey("mobile") ? form.get("mobile") : u.mobile;
                u.reserveMobile = mobile;
                for (Store.Card c : u.cards) c.mobile = mobile;
                return null;
            }
            case "TRANSPWD":
                u.tradePwdChanges++;
                return null;
            case "RECHARGE":
                s.credit(u, amt, "100", "充值", "账户充值", "");
                s.mail(u, "充值成功", "您已成功充值" + m(amt) + "元。");
                return null;
            case "CASH": {
                double fee = t.args.getDoubleValue("fee");
                if (amt + fee > u.cash + 0.001) return "账户余额不足";
                s.debit(u, amt, "1000", "提现", "账户提现", "");
                if (fee > 0) s.debit(u, fee, "1002", "提现手续费", "提现手续费", "");
                s.mail(u, "提现成功", "您已成功提现" + m(amt) + "元，手续费" + m(fee) + "元。");
                return null;
            }
            case "OLDCASH":
                if (amt > u.oldCash + 0.001) return "原账户余额不足";
                u.oldCash = Store.r2(u.oldCash - amt);
                return null;
            case "TENDER":
                return LoanServices.tender(s, t);
            case "CREDIT":
                return DebtServices.buy(s, t);
            default:
                return "未知的交易类型";
        }
    }

    // ---- account and cards ------------------------------------------------------------------------

    static JSONObject openAccount(Gateway.Req r) {
        String name = r.s("userName"), id = r.s("idCard");
        if (!r.user.hfzh.isEmpty()) return err("您已开通存管账户");
        if (name.length() < 2) return err("请输入真实姓名");
        if (!id.matches("\\d{15}|\\d{17}[\\dXx]")) return err("请输入正确的身份证号码");
        return lm(r, "OPEN", "UserRegister", "PERSONAL_REGISTER_EXPAND", obj("realName", name, "idCard", id.toUpperCase()));
    }

    static JSONObject openAccountChinapnr(Gateway.Req r) {
        if (!r.user.hfzh.isEmpty()) return err("您已开通存管账户");
        Store.Trade t = trade(r, "OPEN", "UserRegister", obj("realName", r.user.realName, "idCard", r.user.idCard));
        JSONObject pay = obj("ReqUrl", r.base + "/bank/chinapnr", "CmdId", "UserRegister", "Version", "10", "MerCustId", "6000060000000001",
                "UsrId", r.user.id, "UsrMp", r.user.mobile, "UserId", r.user.id, "MerPriv", t.no, "PageType", "1", "CharSet", "UTF-8",
                "RetUrl", r.base + "/bank/return", "BgRetUrl", r.base + "/bank/notify", "ChkValue", Store.md5(t.no), "Message", "");
        JSONObject b = ok();
        b.put("requestNo", t.no);
        b.put("payReqToThird", pay);
        return b;
    }

    static JSONObject activate(Gateway.Req r) {
        if (r.user.activated) return err("账户已激活");
        return lm(r, "ACTIVATE", "UserActivate", "ACTIVATE_STOCKED_USER", new JSONObject());
    }

    static JSONObject esign(Gateway.Req r) {
        if (r.user.hfzh.isEmpty()) return err("请先开通银行存管账户");
        r.user.signed = true;
        return obj("resultcode", 0, "resultinfo", "电子签章账户开通成功", "signAccountStatus", "0");
    }

    static JSONObject bindCard(Gateway.Req r) {
        if (r.user.hfzh.isEmpty()) return err("请先开通银行存管账户");
        if (!r.user.cards.isEmpty()) return err("您已绑定银行卡");
        return lm(r, "BINDCARD", "BindCard", "PERSONAL_BIND_BANKCARD_EXPAND", new JSONObject());
    }

    static JSONObject bgBindCard(Gateway.Req r) {
        for (Store.Card c : r.user.cards) {
            if (c.no.equals(r.s("openAcctId"))) {
                c.bgBound = true;
                JSONObject b = ok();
                b.put("payReqToThird", obj("status", "SUCCESS", "desc", "取现卡绑定成功"));
                return b;
            }
        }
        JSONObject b = ok();
        b.put("payReqToThird", obj("status", "FAIL", "desc", "银行卡信息不一致"));
        return b;
    }

    static JSONObject unbindCard(Gateway.Req r) {
        if (r.user.cards.isEmpty()) return err("没有已绑定的银行卡");
        return lm(r, "UNBINDCARD", "UnbindCard", "UNBIND_BANKCARD", new JSONObject());
    }

    static JSONObject delCard(Gateway.Req r) {
        Store.Card found = null;
        for (Store.Card c : r.user.cards) if (c.no.equals(r.s("cardNo"))) found = c;
        if (found == null) return err("银行卡不存在");
        r.user.cards.remove(found);
        if (r.user.cards.isEmpty()) r.user.reserveMobile = "";
        JSONObject b = ok();
        b.put("payReqToThird", obj("Code", "000", "CodeDesc", "解绑成功", "CardId", found.no, "CmdId", "DelCard", "OrdId", r.store.nextId(),
                "MerCustId", "6000060000000001", "UserId", Integer.parseInt(r.user.id), "CharSet", "UTF-8", "BBH", "10", "ReqUrl", ""));
        return b;
    }

    static JSONObject changeMobile(Gateway.Req r) {
        if (r.user.cards.isEmpty()) return err("请先绑定银行卡");
        return lm(r, "MOBILE", "ChangeMobile", "MODIFY_MOBILE_EXPAND", new JSONObject());
    }

    static JSONObject changeTransPwd(Gateway.Req r) {
        if (r.user.hfzh.isEmpty()) return err("请先开通银行存管账户");
        return lm(r, "TRANSPWD", "ChangeTransPwd", "RESET_PASSWORD", new JSONObject());
    }

    // ---- top up -----------------------------------------------------------------------------------

    static String rechargeError(Gateway.Req r, double amt) {
        if (r.user.hfzh.isEmpty()) return "请先开通银行存管账户";
        if (amt <= 0) return "请输入充值金额";
        return null;
    }

    static JSONObject recharge(Gateway.Req r) {
        double amt = r.d("transAmt");
        String e = rechargeError(r, amt);
        return e != null ? err(e) : lm(r, "RECHARGE", "NetSave", "RECHARGE", obj("amount", Store.r2(amt), "payWay", r.s("payWay")));
    }

    /** The chinapnr form (ReqUrl names the order); it also carries the lm fields, so the same reply reads as a StartRechargeInfo. */
    static JSONObject rechargeChinapnr(Gateway.Req r) {
        double amt = r.d("transAmt");
        String e = rechargeError(r, amt);
        if (e != null) return err(e);
        JSONObject b = lm(r, "RECHARGE", "NetSave", "RECHARGE", obj("amount", Store.r2(amt), "GateBusiId", r.s("GateBusiId"), "OpenBankId", r.s("OpenBankId")));
        String no = b.getString("requestNo");
        b.getJSONObject("payReqToThird").putAll(obj("ReqUrl", r.base + "/bank/chinapnr?OrdId=" + no, "CmdId", "NetSave", "OrdId", no, "TransAmt", m(amt),
                "OrdDate", new SimpleDateFormat("yyyyMMdd").format(new Date()), "GateBusiId", r.s("GateBusiId"), "OpenBankId", r.s("OpenBankId"),
                "UsrCustId", r.user.hfzh, "MerCustId", "6000060000000001", "Version", "10", "CharSet", "UTF-8", "PageType", "1", "DcFlag", "D",
                "RetUrl", r.base + "/bank/return", "BgRetUrl", r.base + "/bank/notify", "ChkValue", Store.md5(no), "userId", r.user.id));
        return b;
    }

    static Store.Trade myTrade(Gateway.Req r, String no, String type) {
        Store.Trade t = r.store.trades.get(no);
        return t != null && t.userId.equals(r.user.id) && t.type.equals(type) ? t : null;
    }

    static JSONObject indAuth(Gateway.Req r) {
        String card = r.s("bankCard").replace(" ", "");
        if (r.user.hfzh.isEmpty()) return err("请先开通银行存管账户");
        if (!card.matches("\\d{12,19}")) return obj("resultcode", -1, "resultinfo", "请输入正确的银行卡号", "result", "FAIL");
        Store.Trade t = trade(r, "AUTH", "BindCard", obj("card", card, "bank", r.s("bankId")));
        r.store.sms(r.user.mobile);
        return obj("resultcode", 0, "resultinfo", "验证码已发送", "result", "SUCCESS", "tradeNo", t.no);
    }

    static JSONObject indAuthVerify(Gateway.Req r) {
        Store.Trade t = myTrade(r, r.s("trade"), "AUTH");
        if (t == null) return err("鉴权交易不存在");
        if (!r.store.smsOk(r.user.mobile, r.s("validCode"))) return err("短信验证码错误");
        r.store.smsCodes.remove(r.user.mobile);
        boolean has = false;
        for (Store.Card c : r.user.cards) if (c.no.equals(t.args.getString("card"))) { c.quick = true; has = true; }
        if (!has) r.store.addCard(r.user, t.args.getString("card"), t.args.getString("bank"), r.user.mobile, true, System.currentTimeMillis());
        t.state = "SUCCESS";
        t.doneTime = System.currentTimeMillis();
        return obj("resultcode", 0, "resultinfo", "鉴权成功");
    }

    static JSONObject purchaseMsg(Gateway.Req r) {
        double amt = r.d("amount");
        String e = rechargeError(r, amt);
        if (e == null && r.user.cards.isEmpty()) e = "请先绑定银行卡";
        if (e != null) return obj("resultcode", -1, "resultinfo", e, "result", "FAIL");
        Store.Trade t = trade(r, "QPAY", "NetSave", obj("amount", Store.r2(amt)));
        r.store.sms(r.user.mobile);
        return obj("resultcode", 0, "resultinfo", "验证码已发送", "result", "SUCCESS", "tradeNo", t.no);
    }

    static JSONObject purchase(Gateway.Req r) {
        Store.Trade t = myTrade(r, r.s("trade"), "QPAY");
        if (t == null || !"INIT".equals(t.state)) return obj("resultcode", -1, "resultinfo", "充值交易不存在", "businessErrCode", "T1", "result", "FAIL");
        if (!r.store.smsOk(r.user.mobile, r.s("validCode")))
            return obj("resultcode", -1, "resultinfo", "短信验证码错误", "businessErrCode", "T6", "result", "FAIL");
        r.store.smsCodes.remove(r.user.mobile);
        double amt = t.args.getDoubleValue("amount");
        r.store.credit(r.user, amt, "100", "充值", "快捷充值", "");
        t.state = "SUCCESS";
        t.doneTime = System.currentTimeMillis();
        return obj("resultcode", 0, "resultinfo", "充值成功", "result", "SUCCESS", "tradeId", t.no, "businessErrCode", "0");
    }

    // ---- withdraw ---------------------------------------------------------------------------------

    static JSONObject cash(Gateway.Req r) {
        double amt = r.d("transAmt"), fee = fee(r.user);
        if (r.user.hfzh.isEmpty()) return err("请先开通银行存管账户");
        if (r.user.cards.isEmpty()) return err("请先绑定银行卡");
        if (amt < 1) return err("提现金额最少为1元");
        if (amt + fee > r.user.cash + 0.001) return err("账户余额不足");
        return lm(r, "CASH", "Cash", "WITHDRAW", obj("amount", Store.r2(amt), "fee", fee));
    }

    static JSONObject cashOldAccount(Gateway.Req r) {
        double amt = r.d("transAmt");
        if (amt < 1) return err("提现金额不足1元");
        if (amt > r.user.oldCash + 0.001) return err("原账户余额不足");
        return umpay(r, "OLDCASH", "Cash", "cust_withdrawals", obj("amount", Store.r2(amt)), obj("apply_notify_flag", "1", "com_amt_type", "2"));
    }

    /** Company withdrawal: done at once, errorcode "0" or "-1". */
    static JSONObject cashEnterprise(Gateway.Req r) {
        double amt = r.d("transAmt"), fee = fee(r.user);
        if (r.user.hfzh.isEmpty() || r.user.cards.isEmpty() || amt < 1 || amt + fee > r.user.cash + 0.001)
            return obj("resultcode", 0, "errorcode", "-1");
        r.store.debit(r.user, amt, "1000", "提现", "企业提现", "");
        if (fee > 0) r.store.debit(r.user, fee, "1002", "提现手续费", "提现手续费", "");
        return obj("resultcode", 0, "errorcode", "0");
    }

    static JSONObject tradeStatus(Gateway.Req r) {
        Store.Trade t = r.store.trades.get(r.s("ordId"));
        if (t == null || !t.userId.equals(r.user.id)) return err("交易不存在");
        JSONObject tr = obj("JYJL_ID", t.no, "Request_id", t.no, "JYZT", t.state, "JYLX", t.jylx, "HFFHCWXX", t.msg,
                "JYSJ", Store.fmt(t.time), "QQJYJE", m(t.args.getDoubleValue("amount")), "XYJYJE", m(t.args.getDoubleValue("amount")),
                "ZH_ID", t.userId, "QQJYZH", r.user.hfzh, "B_ID", t.args.getString("loanId") == null ? "" : t.args.getString("loanId"),
                "TZJL_ID", t.resultId, "ZQZRCGSJ", Store.fmt(t.doneTime));
        JSONObject b = ok();
        b.put("trade", tr);
        return b;
    }
}
