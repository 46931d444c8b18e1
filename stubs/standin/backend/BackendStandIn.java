// Stand-in for the app's backend (its servers can't be reached here): one HTTP server on 127.0.0.1 that
// serves the current REST API (bases A/B, envelope {code,msg,data,total}), the AI stream (SSE), the legacy
// REST bases C-F (envelope Ret{success,code,msg,data}), the legacy SOAP services, the ring calculator, the
// log upload and mPaaS report URLs, plus a WebSocket server for the 4G oxygen concentrator.
//
// Use (tests and the start command):
//   BackendStandIn s = BackendStandIn.start();        // ephemeral ports; sets every uhealth.* host setting
//                                                      // (read by com.norvefen.uhealth.network.HostSettings)
//                                                      // to this server. Start it BEFORE the app touches
//                                                      // HttpManager/ServiceGenerator (they read the base once).
//   BackendStandIn.start(new File("target/backend.json")) also persists the store as JSON (reloaded on start).
//   s.baseUrl()                                        // http://127.0.0.1:<port>
//   BackendStandIn.lastSmsCode("13800000000")          // code "sent" by smsCaptcha / legacy sendcode / SOAP;
//   BackendStandIn.expireSmsCodes(phone)               // ages its codes past their 5-minute life
//   BackendStandIn.tokenOf("13800000000") / expireToken(token) / expireTokensOf(phone)  // next call -> 401
//   BackendStandIn.setLegacyAccessTtl(ms)              // legacy access-token lifetime (negative = already expired)
//   BackendStandIn.userIdOf(phone); records(userId); rows("member"|"device"|"message"|"reminder"|"document"|
//   "report"|"chatRecord"|"chatDetail"|"feedback"|"sync4g"|"btBpSync"|"scaleSync"|"file"|...) // stored rows
//   BackendStandIn.file(url)                           // bytes stored by a presigned PUT
//   BackendStandIn.deviceReport(sn, type, fields)      // a 4G device (ARTERIOTONY|GLUCOSE|VENTILATOR) uploads
//   BackendStandIn.concentrator(sn)                    // the stand-in concentrator behind the oxygen WebSocket
//   BackendStandIn.pushMessage(userId, type, title, content, link); publishAppVersion(code, name, note, must)
//   AiStream.busy = true (answers error 50000); AiStream.chunkDelayMs; OxygenSocket.reportIntervalMs
//   BackendStandIn.reset()                             // empties the store (same port; tests share one server)
//   BackendStandIn.stop()                              // stops both servers, clears the uhealth.* settings; a later
//                                                      // start() in the same JVM takes the same port again
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

public final class BackendStandIn {
    static final Gson GSON_IN = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String[] KEYS = {"base_a", "base_b", "base_c", "base_d", "base_e", "base_f", "sse_service",
            "sse_assistant", "oxygen_ws", "calc", "calc_test", "upload", "soap_host", "mpaas_report", "ws_url", "youzan.store"};

    private static BackendStandIn instance;
    final Store store;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-standin");
        t.setDaemon(true);
        return t;
    });
    final OxygenSocket ws;
    private final List<Route> routes = new ArrayList<>();
    final String base;

    private BackendStandIn(File persist) throws IOException {
        store = new Store(persist);
        http = bind(Integer.getInteger("uhealth.standin.port", 0));
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        System.setProperty("uhealth.standin.port", Integer.toString(port()));
        ws = new OxygenSocket(store);
        AppApi.register(this);
        HealthApi.register(this);
        AiStream.register(this);
        LegacyApi.register(this);
        OxygenSocket.register(this);
        routes.sort(java.util.Comparator.comparingInt(rt -> (int) java.util.Arrays.stream(rt.parts).filter(p -> p.startsWith("{")).count()));
        http.start();
    }

    /** Binds the port of an earlier run in this JVM when it is free (the app keeps base URLs once read). */
    private static HttpServer bind(int port) throws IOException {
        try {
            return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
    }

    public static synchronized BackendStandIn start() { return start(null); }

    public static synchronized BackendStandIn start(File persist) {
        if (instance != null) return instance;
        try {
            instance = new BackendStandIn(persist);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
        instance.pointAppHere();
        return instance;
    }

    public static synchronized void stop() {
        if (instance == null) return;
        instance.http.stop(0);
        instance.ws.close();
        instance.pool.shutdownNow();
        instance.store.save();
        instance = null;
        for (String k : KEYS) System.clearProperty("uhealth." + k);
    }

    public static BackendStandIn get() { return instance; }
    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return base; }

    /** Sets every host setting to this server, keeping each base's own path. */
    void pointAppHere() {
        String b = base;
        String[][] v = {{"base_a", b + "/health/"}, {"base_b", b + "/health/"}, {"base_c", b + "/app2/"},
                {"base_d", b + "/"}, {"base_e", b + "/"}, {"base_f", b + "/app2/"},
                {"sse_service", b + "/health/ai/streamGet"}, {"sse_assistant", b + "/health/ai/streamGet"},
                {"oxygen_ws", "ws://127.0.0.1:" + ws.port() + "/ws/webSocket/link"}, {"calc", b + "/jkgjsdk"},
                {"calc_test", b + "/sdk"}, {"upload", b + "/api/OrderRecord/UploadImage"},
                {"soap_host", b + "/app"}, {"mpaas_report", b + "/report"}, {"ws_url", b + "/web/"},
                {"youzan.store", b + "/web/youzan/shop"}};
        for (String[] kv : v) System.setProperty("uhealth." + kv[0], kv[1]);
    }

    // ---- static accessors for tests and the start command ----
    /** Forgets every user, token, record and file (the server keeps running on its port). */
    public static void reset() { s().store.clear(); }
    public static String lastSmsCode(String phone) { return s().store.lastSmsCode(phone); }
    /** Ages every code sent to phone past its 5-minute life, as if it had been sent long ago. */
    public static void expireSmsCodes(String phone) { s().store.ageSms(phone, Store.SMS_TTL_MS + 1000); }
    public static String tokenOf(String phone) { return s().store.tokenOf(phone); }
    public static void expireToken(String token) { s().store.expireToken(token); }
    public static void expireTokensOf(String phone) { s().store.expireTokensOf(phone); }
    public static void setLegacyAccessTtl(long ms) { s().store.legacyAccessTtl = ms; }
    public static String userIdOf(String phone) { return s().store.userIdOfPhone(phone); }
    public static List<Map<String, Object>> records(String userId) { return rows("record", "userId", userId); }
    public static List<Map<String, Object>> rows(String table) { return s().store.all(table); }
    public static List<Map<String, Object>> rows(String table, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : s().store.all(table)) if (value.equals(str(r.get(key)))) out.add(r);
        return out;
    }
    public static byte[] file(String url) { return s().store.fileByUrl(url); }
    /** The CGM maker's cloud holds a sensor registered under this phone number (the app may then authorise it). */
    public static void cloudCgm(String phone) { s().store.insert("cgmCloud", m("phone", phone)); }
    public static OxygenSocket.Concentrator concentrator(String sn) { return s().ws.concentrator(sn); }
    public static Map<String, Object> deviceReport(String sn, String type, Map<String, Object> fields) {
        return HealthApi.deviceReport(s().store, sn, type, fields);
    }
    /** Offers a newer app version through business/appVersion/last and the legacy version calls. */
    public static void publishAppVersion(int versionCode, String version, String note, boolean must) {
        AppApi.APP_VERSION.putAll(m("versionCode", versionCode, "version", version, "note", note, "isMust", must ? "1" : "0"));
    }
    public static Map<String, Object> pushMessage(String userId, String type, String title, String content, String link) {
        return s().store.message(userId, type, title, content, link);
    }

    private static BackendStandIn s() {
        if (instance == null) throw new IllegalStateException("BackendStandIn.start() first");
        return instance;
    }

    // ---- routing ----
    enum Kind { API, OPEN, LEGACY, RAW }

    interface Handler { Object handle(Req r) throws Exception; }

    static final class Route {
        final String method; final String[] parts; final Kind kind; final Handler h;
        Route(String method, String path, Kind kind, Handler h) {
            this.method = method; this.parts = trim(path).split("/"); this.kind = kind; this.h = h;
        }
    }

    /** Current-app route under base A/B ("/health/" + path), signed in. */
    void api(String method, String path, Handler h) { routes.add(new Route(method, "/health/" + path, Kind.API, h)); }
    /** Current-app route that works signed out. */
    void open(String method, String path, Handler h) { routes.add(new Route(method, "/health/" + path, Kind.OPEN, h)); }
    void legacy(String method, String path, Handler h) { routes.add(new Route(method, path, Kind.LEGACY, h)); }
    void raw(String method, String path, Handler h) { routes.add(new Route(method, path, Kind.RAW, h)); }

    private static String trim(String p) {
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = null;
        try {
            r = new Req(this, ex);
            Route found = null;
            String[] seg = trim(r.path).split("/");
            boolean pathSeen = false;
            for (Route rt : routes) {
                if (!match(rt.parts, seg, r)) continue;
                pathSeen = true;
                if (rt.method.equals("*") || rt.method.equals(r.method)) { found = rt; break; }
            }
            if (found == null) {
                if (r.method.equals("GET") && r.path.startsWith("/web/")) { AppApi.webPage(r).send(ex); return; }
                Resp.json(pathSeen ? 405 : 404, GSON.toJson(envelope(pathSeen ? 405 : 404, "接口不存在: " + r.path, null, null))).send(ex);
                return;
            }
            r.vars.clear();
            match(found.parts, seg, r);
            Object out;
            if (found.kind == Kind.RAW) out = found.h.handle(r);
            else synchronized (store) {
                if (found.kind == Kind.API) r.requireUser();
                else if (found.kind == Kind.OPEN) r.optionalUser();
                out = found.h.handle(r);
            }
            if (out instanceof Resp) { ((Resp) out).send(ex); store.saveSoon(); return; }
            if (found.kind == Kind.RAW) return;
            if (found.kind == Kind.LEGACY) { Resp.json(200, GSON.toJson(ret(true, 200, "成功", out))).send(ex); return; }
            Object data = out instanceof Page ? ((Page) out).list : out;
            Integer total = out instanceof Page ? ((Page) out).total : null;
            Resp.json(200, GSON.toJson(envelope(200, "操作成功", data, total))).send(ex);
            store.saveSoon();
        } catch (Fail f) {
            boolean legacy = r != null && r.legacyPath();
            int status = f.code == 401 ? 401 : 200;
            String body = legacy ? GSON.toJson(ret(false, f.code, f.getMessage(), null))
                    : GSON.toJson(envelope(f.code, f.getMessage(), null, null));
            Resp.json(status, body).send(ex);
        } catch (Throwable t) {
            t.printStackTrace();
            Resp.json(500, GSON.toJson(envelope(500, "服务器异常: " + t, null, null))).send(ex);
        } finally {
            ex.close();
        }
    }

    private static boolean match(String[] parts, String[] seg, Req r) {
        if (parts.length != seg.length) return false;
        for (int i = 0; i < parts.length; i++) {
            String p = parts[i];
            if (p.startsWith("{") && p.endsWith("}")) r.vars.put(p.substring(1, p.length() - 1), seg[i]);
            else if (!p.equals(seg[i])) return false;
        }
        return true;
    }

    static Map<String, Object> envelope(int code, String msg, Object data, Integer total) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", clean(data));
        m.put("total", total == null ? (data instanceof Collection ? ((Collection<?>) data).size() : 0) : total);
        return m;
    }

    static Map<String, Object> ret(boolean success, int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", clean(data));
        return m;
    }

    /** Copies maps and lists without the store's private keys (those starting with "_"). */
    @SuppressWarnings("unchecked")
    static Object clean(Object o) {
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet())
                if (!e.getKey().startsWith("_")) out.put(e.getKey(), clean(e.getValue()));
            return out;
        }
        if (o instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object x : (Collection<Object>) o) out.add(clean(x));
            return out;
        }
        return o;
    }

    // ---- request / response ----
    static final class Page {
        final List<?> list; final int total;
        Page(List<?> list, int total) { this.list = list; this.total = total; }
    }

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static final class Resp {
        final int status; final String type; final byte[] body; final Map<String, String> headers = new LinkedHashMap<>();
        Resp(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        static Resp json(int status, String json) { return new Resp(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8)); }
        static Resp text(int status, String type, String text) { return new Resp(status, type, text.getBytes(StandardCharsets.UTF_8)); }
        void send(HttpExchange ex) throws IOException {
            Headers h = ex.getResponseHeaders();
            if (type != null) h.set("Content-Type", type);
            for (Map.Entry<String, String> e : headers.entrySet()) h.set(e.getKey(), e.getValue());
            boolean head = "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
            if (!head && body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        }
    }

    static final class Req {
        final BackendStandIn srv; final Store store; final HttpExchange ex; final String method; final String path;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, String> vars = new LinkedHashMap<>();
        final byte[] body;
        private Object json;
        private boolean parsed;
        String userId;
        String token;

        Req(BackendStandIn srv, HttpExchange ex) throws IOException {
            this.srv = srv; this.store = srv.store; this.ex = ex;
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getRawPath();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = dec(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : dec(kv.substring(i + 1));
                query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
            body = readAll(ex.getRequestBody());
        }

        boolean legacyPath() { return !path.startsWith("/health/"); }
        String header(String name) { return ex.getRequestHeaders().getFirst(name); }
        String q(String k) { List<String> l = query.get(k); return l == null || l.isEmpty() ? "" : l.get(0); }
        List<String> qs(String k) { List<String> l = query.get(k); return l == null ? new ArrayList<>() : l; }
        String var(String k) { return vars.getOrDefault(k, ""); }
        String text() { return new String(body, StandardCharsets.UTF_8); }

        Object json() {
            if (!parsed) {
                parsed = true;
                String t = text().trim();
                json = t.isEmpty() ? null : GSON_IN.fromJson(t, Object.class);
            }
            return json;
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> body() {
            Object j = json();
            return j instanceof Map ? (Map<String, Object>) j : new LinkedHashMap<>();
        }

        @SuppressWarnings("unchecked")
        List<Object> bodyList() {
            Object j = json();
            return j instanceof List ? (List<Object>) j : new ArrayList<>();
        }

        String b(String k) { return str(body().get(k)); }

        /** Body field, else query parameter. */
        String p(String k) { String v = b(k); return v.isEmpty() ? q(k) : v; }

        private String bearer() {
            String a = header("authorization");
            if (a == null) return null;
            a = a.trim();
            return a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : a;
        }

        void requireUser() {
            token = bearer();
            userId = store.userOfToken(token);
            if (userId == null) throw new Fail(401, token == null || token.isEmpty() ? "请先登录" : "登录状态已过期，请重新登录");
        }

        void optionalUser() {
            token = bearer();
            userId = store.userOfToken(token);
        }

        /** The person a call is about: the given userId when it is the account or one of its members. */
        String person(String given) {
            if (given == null || given.isEmpty() || given.equals(userId)) return userId;
            if (store.isMemberOf(userId, given)) return given;
            throw new Fail(403, "无权访问该成员数据");
        }
    }

    // ---- small helpers shared by the handlers ----
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double) {
            double d = (Double) o;
            if (d == Math.rint(d) && !Double.isInfinite(d)) return Long.toString((long) d);
        }
        return o.toString();
    }

    static double num(Object o) {
        String s = str(o).trim();
        if (s.isEmpty()) return Double.NaN;
        try { return Double.parseDouble(s); } catch (NumberFormatException e) { return Double.NaN; }
    }

    static int intOr(String s, int def) {
        try { return Integer.parseInt(s.trim()); } catch (Exception e) { return def; }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String fmt(String pattern, Date d) { return new SimpleDateFormat(pattern, Locale.CHINA).format(d); }
    static String now() { return fmt("yyyy-MM-dd HH:mm:ss", new Date()); }

    /** Parses "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" or epoch millis; null if none fits. */
    static Date parseTime(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        s = s.trim();
        if (s.matches("\\d{12,14}")) return new Date(Long.parseLong(s));
        if (s.matches("\\d{9,10}")) return new Date(Long.parseLong(s) * 1000);
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd", "yyyy-MM"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
                f.setLenient(false);
                return f.parse(s);
            } catch (Exception ignored) { }
        }
        return null;
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }
}
