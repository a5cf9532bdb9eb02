// Stands in for the remote platform gateway's database: the in-memory model (users, loans,
// investments and their repayment schedules, coupons, money flows, mails, trades of the custody
// bank, codes sent by the SMS provider) seeded from /gateway/seed.json.
package gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Holds all gateway state in process memory: load reads the seed JSON from the class path, and
 * seed builds the users, loans and lendings, then the notices and banners, and finally runs settle
 * so that every phase already due is paid. Before the lendings are made, each investor receives
 * one top-up, and the lendings then run in date order. Every cash change goes through move, which
 * appends a Flow. lend records a lending and updates the loan's invested total, and may add a
 * full-loan prize and an inviter reward. Nothing is written back anywhere, and SMS codes are
 * printed to standard output rather than delivered.
 */
public class Store {
    static final long DAY = 24L * 3600 * 1000;

    public static class User {
        public String id, mobile, password, nickName, inviteCode, inviterId = "";
        public String roles = "1", usergroup = "1", khfs = "1";
        public String token = "", sessionId = "";
        public String realName = "", idCard = "", hfzh = "", reserveMobile = "";
        public boolean activated = true, signed = false, vip = false;
        public String vipUntil = "", riskLevel = "", riskDesc = "";
        public double cash, experienceMoney, oldCash;
        public long regTime, lastLogin;
        public int tradePwdChanges;
        public final List<Card> cards = new ArrayList<>();
    }

    public static class Card {
        public String id, no, bank, mobile;
        public boolean quick, bgBound;
        public long time;
    }

    public static class Loan {
        public String id, title, productId, borrowerId, hkfs = "1", unit = "3", jxfs = "2", yhz = "";
        public String txy = "", txz = "", hdbmc = "", coupons = "Y", sftyb = "1", kind = "";
        public String desc = "", use = "", source = "", risk = "", riskResult = "", area = "";
        public int term, projectType, rating, collectDays = 20;
        public double total, invested, rate, min, step, max;
        public long openTime, fullTime;
        public boolean experience;
        public JSONObject borrower = new JSONObject();
        public final List<String> docs = new ArrayList<>();
        public final List<String[]> materials = new ArrayList<>();
        public String awardUserId = "";
        public long awardTime;
    }

    public static class Phase {
        public int no;
        public long date;
        public double principal, interest;
        public boolean paid;
    }

    public static class Invest {
        public String id, loanId, userId, origUserId, couponId = "", jxqId = "";
        public double amount, jxll, couponCash;
        public int jxts;
        public long time;
        public boolean experience;
        public String state = "1"; // 1 holding, 3 finished, 5 transferred away
        public boolean onSale;
        public double saleRate, salePrice, saleFee;
        public long saleTime;
        public final List<Phase> phases = new ArrayList<>();
    }

    public static class Coupon {
        public String id, qh, userId, type, source, rule, sfdjsy = "0", ktxmz = "1", state = "1";
        public double mz, sytj;
        public int qtqx, jxts;
        public long start, end, got, used;
        public String usedLoan = "", usedAmount = "";
    }

    public static class Flow {
        public String id, userId, code, label, title, comment;
        public double amount, balance;
        public long time;
    }

    public static class Mail {
        public String id, userId, title, content, sender = "平台客服", type = "199";
        public long time;
        public boolean read;
    }

    public static class Notice {
        public String id, title, summary, content, author, source, type = "notice", link = "";
        public long time;
        public boolean top;
    }

    public static class Banner {
        public String id, title, image, link, kind, share = "", note = "";
        public int order;
        public long time;
    }

    public static class Trade {
        public String no, type, userId, jylx, state = "INIT", msg = "", resultId = "";
        public JSONObject args = new JSONObject();
        public long time, doneTime;
    }

    public static class Prize {
        public String id, userId, name, desc, source, state = "3";
        public long time;
    }

    public static class Reward {
        public String id, userId, fromUserId, investId, title, reason;
        public double amount;
        public boolean paid;
        public long time, paidTime;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Loan> loans = new LinkedHashMap<>();
    public final List<Invest> invests = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final List<Flow> flows = new ArrayList<>();
    public final List<Mail> mails = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Banner> banners = new ArrayList<>();
    public final List<JSONObject> bankLimits = new ArrayList<>();
    public final Map<String, Trade> trades = new LinkedHashMap<>();
    public final List<Prize> prizes = new ArrayList<>();
    public final List<Reward> rewards = new ArrayList<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    JSONObject welcome = new JSONObject(), inviteCoupon = new JSONObject();
    int version = 54;
    boolean forced;
    int availableCode = 0;
    String bizUpgrade = "0";
    private long seq = 10000;
    private final Random random = new Random();

    // ---- the few calls tests make --------------------------------------------------------

    /** The captcha last issued for this sessionId, or null. */
    public synchronized String captcha(String sessionId) { return captchas.get(sessionId); }

    /** The SMS code last "sent" to this mobile, or null. */
    public synchronized String lastSmsCode(String mobile) { return smsCodes.get(mobile); }

    public synchronized void setVersion(int version, boolean forced) { this.version = version; this.forced = forced; }

    /** What appIsAvailable_OPEN answers: a resultcode (0 lets the app start) and bizUpgrade. */
    public synchronized void setAvailability(int resultcode, String bizUpgrade) {
        this.availableCode = resultcode;
        this.bizUpgrade = bizUpgrade;
    }

    /** A new user with this mobile (also the nickname) and login password, as register_OPEN makes one. */
    public synchronized User addUser(String mobile, String password) { return newUser(mobile, password, System.currentTimeMillis()); }

    public synchronized User user(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    public synchronized void addBalance(String mobile, double amount) {
        User u = user(mobile);
        credit(u, amount, "100", "充值", "账户充值", "");
    }

    public synchronized void openAccount(String mobile, String realName, String idCard) {
        User u = user(mobile);
        u.realName = realName;
        u.idCard = idCard;
        if (u.hfzh.isEmpty()) u.hfzh = "QT" + (8000000000L + Long.parseLong(u.id));
    }

    /** A new loan on the terms of a seeded one (its rate, term, repayment type, borrower), with its own title and total, opened daysAgo days ago. */
    public synchronized Loan addLoan(String likeLoanId, String title, double total, double daysAgo) {
        Loan like = loans.get(likeLoanId), l = new Loan();
        l.id = nextId(); l.title = title; l.total = total; l.max = total;
        l.openTime = System.currentTimeMillis() - (long) (daysAgo * DAY);
        l.productId = like.productId; l.borrowerId = like.borrowerId; l.hkfs = like.hkfs; l.unit = like.unit; l.jxfs = like.jxfs;
        l.term = like.term; l.projectType = like.projectType; l.rating = like.rating; l.rate = like.rate; l.min = like.min; l.step = like.step;
        l.kind = like.kind; l.area = like.area; l.desc = like.desc; l.use = like.use; l.source = like.source; l.risk = like.risk;
        l.riskResult = like.riskResult; l.borrower = like.borrower; l.docs.addAll(like.docs); l.materials.addAll(like.materials);
        loans.put(l.id, l);
        return l;
    }

    /** A lending of this user in this loan made daysAgo days ago, topped up just before; phases due by now are paid. */
    public synchronized Invest lend(String mobile, String loanId, double amount, double daysAgo) {
        User u = user(mobile);
        long t = System.currentTimeMillis() - (long) (daysAgo * DAY);
        move(u, amount, "100", "充值", "账户充值", "", t - 60000);
        Invest i = lend(u, loans.get(loanId), amount, t, null);
        settle();
        return i;
    }

    /**
     * Gives the user a coupon: type 1 cash coupon, 2 interest coupon (value % for 30 days), 3 cash
     * red packet. It is valid from now for validDays; a negative validDays gives one that expired
     * that many days ago.
     */
    public synchronized Coupon addCoupon(String mobile, String type, double value, int validDays, String source) {
        JSONObject x = new JSONObject();
        x.put("type", type); x.put("value", value); x.put("days", 30); x.put("validDays", Math.abs(validDays));
        x.put("source", source); x.put("rule", source);
        long now = System.currentTimeMillis();
        return giveCoupon(user(mobile), x, validDays < 0 ? now + 2L * validDays * DAY : now);
    }

    /** A lending the user made on the loan at that time, its money taken from the balance, for tests. */
    public synchronized Invest addLending(String mobile, String loanId, double amount, long time) { return lend(user(mobile), loans.get(loanId), amount, time, null); }

    /** A new unread mail to the user. */
    public synchronized Mail addMail(String mobile, String title, String content) {
        return mail(user(mobile), title, content);
    }

    // ---- helpers ----------------------------------------------------------------------------

    String nextId() { return String.valueOf(++seq); }

    String code(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    String hex32() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 32; i++) b.append(Integer.toHexString(random.nextInt(16)));
        return b.toString();
    }

    static double r2(double v) { return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue(); }

    static String m(double v) { return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    /** A rate or face value as the platform writes it: "8.5", "10". */
    static String num(double v) { return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString(); }

    static String fmt(long t) { return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    static String day(long t) { return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)); }

    static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static long addMonths(long t, int months) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis();
    }

    static String mask(String mobile) {
        return mobile != null && mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x & 0xff));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app sends the raw password when the user types it, and MD5(raw + "quaretor") when it logs in again by itself. */
    static boolean passwordMatches(User u, String sent) {
        return sent != null && (sent.equals(u.password) || sent.equalsIgnoreCase(md5(u.password + "quaretor")));
    }

    User byMobile(String mobile) { return user(mobile); }

    User byInvite(String code) {
        for (User u : users.values()) if (u.inviteCode.equalsIgnoreCase(code) || u.mobile.equals(code)) return u;
        return null;
    }

    Invest invest(String id) {
        for (Invest i : invests) if (i.id.equals(id)) return i;
        return null;
    }

    void sms(String mobile) {
        String c = code(6);
        smsCodes.put(mobile, c);
        System.out.println("SMS to " + mobile + ": " + c);
    }

    boolean smsOk(String mobile, String sent) {
        String c = smsCodes.get(mobile);
        return c != null && c.equals(sent == null ? "" : sent.trim());
    }

    Mail mail(User u, String title, String content) {
        Mail m = new Mail();
        m.id = nextId(); m.userId = u.id; m.title = title; m.content = content; m.time = System.currentTimeMillis();
        mails.add(m);
        return m;
    }

    void credit(User u, double amount, String code, String label, String title, String comment) { move(u, amount, code, label, title, comment, System.currentTimeMillis()); }

    void debit(User u, double amount, String code, String label, String title, String comment) { move(u, -amount, code, label, title, comment, System.currentTimeMillis()); }

    /** Every change of a user's cash goes through here and leaves a flow (codes below 1000 are income). */
    void move(User u, double delta, String code, String label, String title, String comment, long time) {
        u.cash = r2(u.cash + delta);
        Flow f = new Flow();
        f.id = nextId(); f.userId = u.id; f.code = code; f.label = label; f.title = title; f.comment = comment;
        f.amount = r2(Math.abs(delta)); f.balance = u.cash; f.time = time;
        flows.add(f);
    }

    double remaining(Loan l) { return r2(l.total - l.invested); }

    boolean full(Loan l) { return remaining(l) <= 0.001; }

    /** ZTM: 0 announced, 1 raising, 3 repaying (full), 4 settled. */
    String status(Loan l) {
        if (l.openTime > System.currentTimeMillis()) return "0";
        if (!full(l)) return "1";
        for (Invest i : invests) if (i.loanId.equals(l.id) && "1".equals(i.state)) return "3";
        boolean any = false;
        for (Invest i : invests) if (i.loanId.equals(l.id)) any = true;
        return any ? "4" : "3";
    }

    /** Repayment schedule from the day of the investment (loans accrue from the day of lending, JXFS 2). */
    List<Phase> schedule(Loan l, double p, long start, double extraInterest) {
        List<Phase> ps = new ArrayList<>();
        long s = dayStart(start);
        double r = l.rate / 100;
        int unit = Integer.parseInt(l.unit);
        if (unit == 1 || unit == 2 || l.experience) {
            int days = l.term * (unit == 2 ? 7 : 1);
            ps.add(phase(1, s + days * DAY, l.experience ? 0 : p, r2(p * r * days / 365))); // experience money is taken back, only its interest is paid
        } else {
            int n = l.term * (unit == 4 ? 12 : 1);
            if ("2".equals(l.hkfs)) {
                ps.add(phase(1, addMonths(s, n), p, r2(p * r / 12 * n)));
            } else if ("3".equals(l.hkfs)) {
                double mr = r / 12, pay = p * mr * Math.pow(1 + mr, n) / (Math.pow(1 + mr, n) - 1), left = p;
                for (int k = 1; k <= n; k++) {
                    double in = r2(left * mr), pr = k == n ? r2(left) : r2(pay - in);
                    left = r2(left - pr);
                    ps.add(phase(k, addMonths(s, k), pr, in));
                }
            } else {
                for (int k = 1; k <= n; k++) ps.add(phase(k, addMonths(s, k), k == n ? p : 0, r2(p * r / 12)));
            }
        }
        ps.get(0).interest = r2(ps.get(0).interest + extraInterest);
        return ps;
    }

    private static Phase phase(int no, long date, double principal, double interest) {
        Phase ph = new Phase();
        ph.no = no; ph.date = date; ph.principal = principal; ph.interest = interest;
        return ph;
    }

    double unpaidPrincipal(Invest i) { double s = 0; for (Phase p : i.phases) if (!p.paid) s += p.principal; return r2(s); }

    double unpaidInterest(Invest i) { double s = 0; for (Phase p : i.phases) if (!p.paid) s += p.interest; return r2(s); }

    double paidInterest(Invest i) { double s = 0; for (Phase p : i.phases) if (p.paid) s += p.interest; return r2(s); }

    double paidPrincipal(Invest i) { double s = 0; for (Phase p : i.phases) if (p.paid) s += p.principal; return r2(s); }

    Phase next(Invest i) { for (Phase p : i.phases) if (!p.paid) return p; return null; }

    int paidCount(Invest i) { int n = 0; for (Phase p : i.phases) if (p.paid) n++; return n; }

    /** Pays every repayment phase that has fallen due, and the invite rewards that wait on them. */
    void settle() {
        long now = System.currentTimeMillis();
        for (Invest i : invests) {
            if (!"1".equals(i.state)) continue;
            Loan l = loans.get(i.loanId);
            User u = users.get(i.userId);
            User borrower = users.get(l.borrowerId);
            for (Phase p : i.phases) {
                if (p.paid || p.date > now) continue;
                p.paid = true;
                if (p.principal > 0) move(u, p.principal, "101", "回款本金", l.title, "第" + p.no + "期", p.date);
                if (p.interest > 0) move(u, p.interest, "102", i.experience ? "体验金收益" : "回款利息", l.title, "第" + p.no + "期", p.date);
                if (borrower != null && !i.experience) move(borrower, -(p.principal + p.interest), "1005", "还款", l.title, "第" + p.no + "期", p.date);
                Mail back = mail(u, "回款到账", "您出借的" + l.title + "第" + p.no + "期回款" + m(p.principal + p.interest) + "元已到账。");
                back.type = "102";
                back.time = p.date;
                for (Reward w : rewards) {
                    if (!w.paid && w.investId.equals(i.id)) {
                        w.paid = true;
                        w.paidTime = p.date;
                        move(users.get(w.userId), w.amount, "105", "邀请奖励", w.title, "", p.date);
                    }
                }
            }
            if (next(i) == null) {
                i.state = "3";
                i.onSale = false;
            }
        }
    }

    // ---- seed -----------------------------------------------------------------------------------

    static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("/gateway/seed.json")) {
            if (in == null) throw new IllegalStateException("/gateway/seed.json is not on the class path");
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            Store s = new Store();
            s.seed(JSON.parseObject(new String(b.toByteArray(), StandardCharsets.UTF_8)));
            return s;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long ago(JSONObject o, String key, long now) {
        return now - (long) (o.getDoubleValue(key) * DAY);
    }

    void seed(JSONObject j) {
        long now = System.currentTimeMillis();
        version = j.getIntValue("version");
        forced = j.getBooleanValue("forced");
        welcome = j.getJSONObject("welcome");
        inviteCoupon = j.getJSONObject("inviteCoupon");
        for (Object o : j.getJSONArray("users")) {
            JSONObject x = (JSONObject) o;
            User u = newUser(x.getString("mobile"), x.getString("password"), ago(x, "registeredDaysAgo", now));
            u.roles = x.getString("roles") != null ? x.getString("roles") : "1";
            u.usergroup = "3".equals(u.roles) ? "0" : "1";
            u.experienceMoney = x.getDoubleValue("experienceMoney");
            u.oldCash = x.getDoubleValue("oldCash");
            u.riskLevel = x.getString("riskLevel") != null ? x.getString("riskLevel") : "";
            u.riskDesc = MineServices.levelDesc(u.riskLevel);
            u.signed = x.getBooleanValue("signed");
            if (x.getIntValue("vipDays") > 0) { u.vip = true; u.vipUntil = fmt(now + x.getIntValue("vipDays") * DAY); }
            if (x.getString("realName") != null) openAccount(u.mobile, x.getString("realName"), x.getString("idCard"));
            JSONObject c = x.getJSONObject("card");
            if (c != null) addCard(u, c.getString("no"), c.getString("bank"), u.mobile, true, u.regTime);
            if (x.getJSONArray("coupons") != null) for (Object k : x.getJSONArray("coupons")) giveCoupon(u, (JSONObject) k, now - DAY);
            if (x.getJSONArray("mails") != null) for (Object k : x.getJSONArray("mails")) mail(u, ((JSONObject) k).getString("title"), ((JSONObject) k).getString("content"));
        }
        for (Object o : j.getJSONArray("loans")) {
            JSONObject x = (JSONObject) o;
            Loan l = new Loan();
            l.id = x.getString("id"); l.title = x.getString("title"); l.productId = x.getString("productId");
            l.borrowerId = user(x.getString("borrower")).id;
            l.term = x.getIntValue("term"); l.unit = x.getString("unit"); l.hkfs = x.getString("repayType");
            l.rate = x.getDoubleValue("rate"); l.total = x.getDoubleValue("total");
            l.min = x.getDoubleValue("min"); l.step = x.getDoubleValue("step"); l.max = x.getDoubleValue("max");
            l.projectType = x.getIntValue("projectType"); l.rating = x.getIntValue("rating");
            l.kind = x.getString("kind"); l.area = x.getString("area");
            l.openTime = ago(x, "openDaysAgo", now);
            l.experience = x.getBooleanValue("experience");
            if (x.getString("txy") != null) { l.txy = x.getString("txy"); l.txz = num(l.rate - Double.parseDouble(l.txy)); }
            if (x.getString("sftyb") != null) l.sftyb = x.getString("sftyb");
            if (x.getString("coupons") != null) l.coupons = x.getString("coupons");
            if (x.getString("hdbmc") != null) l.hdbmc = x.getString("hdbmc");
            l.desc = x.getString("desc"); l.use = x.getString("use"); l.source = x.getString("source");
            l.risk = x.getString("risk"); l.riskResult = x.getString("riskResult");
            l.borrower = x.getJSONObject("borrowerInfo");
            for (Object d : x.getJSONArray("docs")) l.docs.add((String) d);
            for (Object d : x.getJSONArray("materials")) {
                JSONArray a = (JSONArray) d;
                l.materials.add(new String[]{a.getString(0), a.getString(1)});
            }
            loans.put(l.id, l);
        }
        // seeded lendings: each investor first tops up what its lendings and its stated balance need,
        // then the lendings are made in the order of their dates
        List<Object[]> lendings = new ArrayList<>();
        for (Object o : j.getJSONArray("users")) {
            JSONObject x = (JSONObject) o;
            JSONArray inv = x.getJSONArray("invests") != null ? x.getJSONArray("invests") : new JSONArray();
            User u = user(x.getString("mobile"));
            double total = 0;
            long first = now;
            for (Object k : inv) {
                JSONObject y = (JSONObject) k;
                total += y.getDoubleValue("amount");
                first = Math.min(first, ago(y, "daysAgo", now));
                lendings.add(new Object[]{u, loans.get(y.getString("loan")), y.getDoubleValue("amount"), ago(y, "daysAgo", now)});
            }
            if (total + x.getDoubleValue("cash") > 0) move(u, total + x.getDoubleValue("cash"), "100", "充值", "账户充值", "", Math.min(first - DAY, u.regTime + 3600000));
        }
        lendings.sort((a, b) -> Long.compare((Long) a[3], (Long) b[3]));
        for (Object[] a : lendings) lend((User) a[0], (Loan) a[1], (Double) a[2], (Long) a[3], null);
        for (Object o : j.getJSONArray("notices")) {
            JSONObject x = (JSONObject) o;
            Notice n = new Notice();
            n.id = nextId(); n.title = x.getString("title"); n.summary = x.getString("summary"); n.content = x.getString("content");
            n.author = x.getString("author"); n.source = x.getString("source"); n.top = x.getBooleanValue("top");
            n.time = ago(x, "daysAgo", now);
            notices.add(n);
        }
        int order = 0;
        for (Object o : j.getJSONArray("banners")) {
            JSONObject x = (JSONObject) o;
            Banner b = new Banner();
            b.id = nextId(); b.title = x.getString("title"); b.image = x.getString("image"); b.link = x.getString("link");
            b.kind = x.getString("kind"); b.note = x.getString("note"); b.order = ++order; b.time = now;
            banners.add(b);
        }
        for (Object o : j.getJSONArray("bankLimits")) bankLimits.add((JSONObject) o);
        settle();
    }

    User newUser(String mobile, String password, long time) {
        User u = new User();
        u.id = nextId();
        u.mobile = mobile; u.nickName = mobile; u.password = password; u.regTime = time;
        u.inviteCode = Long.toString(Long.parseLong(u.id) * 7919 + 104729, 36).toUpperCase();
        users.put(u.id, u);
        return u;
    }

    Card addCard(User u, String no, String bank, String mobile, boolean quick, long time) {
        Card c = new Card();
        c.id = nextId(); c.no = no; c.bank = bank; c.mobile = mobile; c.quick = quick; c.time = time;
        u.cards.add(c);
        u.reserveMobile = mobile;
        return c;
    }

    Coupon giveCoupon(User u, JSONObject x, long time) {
        Coupon c = new Coupon();
        c.id = nextId(); c.qh = "Q" + c.id; c.userId = u.id; c.type = x.getString("type");
        c.mz = x.getDoubleValue("value"); c.sytj = x.getDoubleValue("minAmount"); c.qtqx = x.getIntValue("minMonths");
        c.jxts = x.getIntValue("days"); c.source = x.getString("source"); c.rule = x.getString("rule");
        if (x.getString("stackable") != null) c.sfdjsy = x.getString("stackable");
        c.got = time; c.start = time; c.end = time + x.getIntValue("validDays") * DAY;
        coupons.add(c);
        return c;
    }

    /** The state shown for a coupon: 1 unused, 3 used, 4 expired. */
    String state(Coupon c) { return "1".equals(c.state) && c.end < System.currentTimeMillis() ? "4" : c.state; }

    /** Records a lending (money already checked): cash out, the loan's remainder down, the schedule made. */
    Invest lend(User u, Loan l, double amount, long time, List<Coupon> used) {
        Invest i = new Invest();
        i.id = nextId(); i.loanId = l.id; i.userId = u.id; i.origUserId = u.id; i.amount = r2(amount); i.time = time;
        i.experience = l.experience;
        double extra = 0;
        if (used != null) {
            for (Coupon c : used) {
                c.state = "3"; c.used = time; c.usedLoan = l.title; c.usedAmount = m(amount);
                i.couponId = i.couponId.isEmpty() ? c.id : i.couponId + "," + c.id;
                if ("2".equals(c.type)) { i.jxqId = c.id; i.jxll = c.mz; i.jxts = c.jxts; extra += amount * c.mz / 100 * c.jxts / 365; }
                else i.couponCash = r2(i.couponCash + c.mz);
            }
        }
        i.phases.addAll(schedule(l, i.amount, time, r2(extra)));
        if (l.experience) u.experienceMoney = r2(u.experienceMoney - amount);
        else move(u, -amount, "1001", "出借", l.title, "", time);
        if (i.couponCash > 0) move(u, i.couponCash, "103", "红包返现", l.title, "", time);
        l.invested = r2(l.invested + amount);
        invests.add(i);
        if (full(l)) {
            l.fullTime = time;
            if (!l.experience) {
                l.awardUserId = u.id;
                l.awardTime = time;
                Prize p = new Prize();
                p.id = nextId(); p.userId = u.id; p.name = "一锤定音"; p.desc = "（满标奖励）"; p.source = l.title; p.time = time;
                prizes.add(p);
            }
        }
        User inviter = users.get(u.inviterId);
        if (inviter != null && !l.experience) {
            Reward w = new Reward();
            w.id = nextId(); w.userId = inviter.id; w.fromUserId = u.id; w.investId = i.id; w.time = time;
            w.amount = r2(amount * 0.005); w.title = "邀请好友出借奖励";
            w.reason = "好友" + mask(u.mobile) + "出借" + m(amount) + "元";
            rewards.add(w);
        }
        return i;
    }
}
