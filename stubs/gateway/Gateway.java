// Stands in for the remote platform gateway: a loopback HTTP server that answers the app's
// p2p/soa form posts from an in-memory Store, serves the SourcePortal images and captcha,
// version.xml and the update apk, and hosts the custody-bank stand-in under /bank/.
package gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Gateway {
    /** One service of the p2p/soa gateway. */
    public interface Service { JSONObject call(Req r); }

    /** A p2p/soa request: the service name, its body and head, and the user the head names (null if none). */
    public static class Req {
        public final String service;
        public final JSONObject body, head;
        public final Store store;
        public Store.User user;
        /** The gateway's base URL, for the links a reply carries (the custody-bank stand-in). */
        public String base = "";

        Req(String service, JSONObject body, JSONObject head, Store store) {
            this.service = service; this.body = body; this.head = head; this.store = store;
        }

        public String s(String key) { String v = body.getString(key); return v == null ? "" : v.trim(); }

        public double d(String key) {
            try { return Double.parseDouble(s(key)); } catch (NumberFormatException e) { return 0; }
        }

        public int i(String key, int def) {
            try { return Integer.parseInt(s(key)); } catch (NumberFormatException e) { return def; }
        }

        public String sessionId() { String v = head.getString("sessionId"); return v == null ? "" : v; }
    }

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Store store;
    private final Map<String, Service> services = new HashMap<>();
    private final Map<String, Boolean> needsUser = new HashMap<>();

    private Gateway(int port) throws IOException {
        store = Store.load();
        AccountServices.register(this);
        LoanServices.register(this);
        MoneyServices.register(this);
        MineServices.register(this);
        DebtServices.register(this);
        CouponServices.register(this);
        InfoServices.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static Gateway start(int port) {
        try {
            return new Gateway(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public Store store() { return store; }

    public static void main(String[] args) {
        Gateway g = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(g.baseUrl());
    }

    /** Registers a service; needsUser says it answers only to a logged-in head (head Y and not _OPEN). */
    void on(String service, boolean needsUser, Service s) {
        services.put(service, s);
        this.needsUser.put(service, needsUser);
    }

    // ---- envelope helpers ---------------------------------------------------------------------

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject ok() { return obj("resultcode", 0, "resultinfo", "成功"); }

    static JSONObject err(String info) { return obj("resultcode", -1, "resultinfo", info); }

    /** The pageData shape: pageNum and pageSize from the body, the rows of that page. */
    static JSONObject page(List<JSONObject> rows, Req r) {
        int size = Math.max(1, r.i("pageSize", 10)), num = Math.max(1, r.i("pageNum", 1));
        List<JSONObject> data = new ArrayList<>();
        for (int k = (num - 1) * size; k < Math.min(rows.size(), num * size); k++) data.add(rows.get(k));
        return obj("pageCount", (rows.size() + size - 1) / size, "pageSize", size, "totalCount", rows.size(), "pageNum", num, "data", data);
    }

    // ---- HTTP -----------------------------------------------------------------------------------

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            Map<String, String> q = parse(x.getRequestURI().getRawQuery());
            if ("POST".equals(x.getRequestMethod())) q.putAll(parse(readBody(x.getRequestBody())));
            if (path.equals("/p2p/soa")) {
                send(x, 200, "application/json;charset=UTF-8", soa(q).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/p2p/SourcePortal")) {
                String service = q.containsKey("service") ? q.get("service") : "";
                byte[] png;
                synchronized (store) {
                    png = service.endsWith("verifyCode_OPEN") ? AccountServices.captcha(store, q.get("sessionId"))
                            : InfoServices.image(parseJson(q.get("body")).getString("imgPath"));
                }
                if (png == null) send(x, 404, "text/plain", "no image".getBytes(StandardCharsets.UTF_8));
                else send(x, 200, "image/png", png);
            } else if (path.equals("/version.xml")) {
                String xml;
                synchronized (store) { xml = InfoServices.versionXml(store, baseUrl()); }
                send(x, 200, "text/xml;charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/app/update.apk")) {
                byte[] apk;
                synchronized (store) { apk = InfoServices.apk(store); }
                send(x, 200, "application/vnd.android.package-archive", apk);
            } else if (path.startsWith("/bank/")) {
                String html;
                synchronized (store) { store.settle(); html = MoneyServices.bank(store, q); }
                send(x, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/m/")) { // the banner pages the home tab links to
                send(x, 200, "text/html;charset=UTF-8", ("<html><head><meta charset=\"utf-8\"><title>活动</title></head><body><h2>活动</h2><p>" + path
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                send(x, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Dispatches one p2p/soa form on its service field and wraps the answer in the envelope. */
    String soa(Map<String, String> form) {
        String name = form.containsKey("service") ? form.get("service") : "";
        Req r = new Req(name, parseJson(form.get("body")), parseJson(form.get("head")), store);
        JSONObject body;
        synchronized (store) {
            store.settle();
            Service s = services.get(name);
            String u = r.head.getString("_U");
            Store.User user = u == null || u.isEmpty() ? null : store.users.get(u);
            boolean valid = user != null && user.token.equals(r.head.getString("_T")) && user.sessionId.equals(r.sessionId())
                    && !user.token.isEmpty();
            if (s == null) body = err("未知的服务：" + name);
            else if (needsUser.get(name) && (u == null || u.isEmpty())) body = err("请先登录");
            else if (needsUser.get(name) && !valid) body = err("用户信息失效");
            else {
                r.user = valid ? user : null;
                r.base = baseUrl();
                try {
                    body = s.call(r);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    body = err("系统繁忙：" + e);
                }
            }
        }
        return JSON.toJSONString(obj("compress", "0", "encrypt", "0", "body", body));
    }

    static JSONObject parseJson(String s) {
        if (s == null || s.trim().isEmpty()) return new JSONObject();
        try {
            JSONObject o = JSON.parseObject(s);
            return o == null ? new JSONObject() : o;
        } catch (RuntimeException e) {
            return new JSONObject();
        }
    }

    static Map<String, String> parse(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
                m.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
                // a malformed pair is skipped
            }
        }
        return m;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange x, int code, String type, byte[] data) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, data.length);
        try (OutputStream o = x.getResponseBody()) { o.write(data); }
    }

    // ---- pictures ---------------------------------------------------------------------------

    private static final String[] DIGITS = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** A small PNG of one colour; digits in text are drawn with a built-in 3x5 font. */
    static byte[] png(int w, int h, Color bg, String digits) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        g.setColor(bg.darker().darker());
        g.drawRect(0, 0, w - 1, h - 1);
        if (digits != null) {
            int cell = Math.max(2, Math.min(h / 7, w / (digits.length() * 4 + 1)));
            int x0 = (w - cell * (digits.length() * 4 - 1)) / 2, y0 = (h - cell * 5) / 2;
            g.setColor(Color.BLACK);
            for (int k = 0; k < digits.length(); k++) {
                char c = digits.charAt(k);
                if (c < '0' || c > '9') continue;
                String f = DIGITS[c - '0'];
                for (int p = 0; p < 15; p++)
                    if (f.charAt(p) == '1') g.fillRect(x0 + (k * 4 + p % 3) * cell, y0 + (p / 3) * cell, cell, cell);
            }
        }
        g.dispose();
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, "png", b);
            return b.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
