// Stand-in for the app's backend: its storage. Rows are JSON-like maps kept per table in memory; every row
// has an "id", rows owned by an account carry "_acct" (keys starting with "_" never leave the server).
// With a file given, the tables, sessions and uploaded files are written there as JSON and read back.
package standin.backend;

import static standin.backend.BackendStandIn.Fail;
import static standin.backend.BackendStandIn.GSON;
import static standin.backend.BackendStandIn.GSON_IN;
import static standin.backend.BackendStandIn.m;
import static standin.backend.BackendStandIn.now;
import static standin.backend.BackendStandIn.str;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public final class Store {
    static final long SMS_TTL_MS = 5 * 60_000L;
    private final File persist;
    private final SecureRandom random = new SecureRandom();
    Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    Map<String, Map<String, Object>> sessions = new LinkedHashMap<>();
    Map<String, Map<String, Object>> sms = new LinkedHashMap<>();
    Map<String, String> uuids = new LinkedHashMap<>();
    Map<String, String> files = new LinkedHashMap<>(); // file id -> base64 bytes
    long nextId = 1000;
    long legacyAccessTtl = 2 * 3600_000L;

    Store(File persist) {
        this.persist = persist;
        if (persist != null && persist.isFile()) load();
    }

    synchronized void clear() {
        tables.clear(); sessions.clear(); sms.clear(); uuids.clear(); files.clear();
        save();
    }

    // ---- tables ----
    synchronized String newId() { return Long.toString(++nextId); }

    synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    synchronized List<Map<String, Object>> all(String name) { return new ArrayList<>(table(name)); }

    synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        if (str(row.get("id")).isEmpty()) row.put("id", newId());
        row.putIfAbsent("createTime", now());
        table(table).add(row);
        return row;
    }

    synchronized Map<String, Object> find(String table, String id) {
        for (Map<String, Object> r : table(table)) if (id.equals(str(r.get("id")))) return r;
        return null;
    }

    synchronized List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) if (p.test(r)) out.add(r);
        return out;
    }

    synchronized List<Map<String, Object>> owned(String table, String acct) {
        return where(table, r -> acct.equals(str(r.get("_acct"))));
    }

    synchronized int delete(String table, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> t = table(table);
        int before = t.size();
        t.removeIf(p);
        return before - t.size();
    }

    // ---- users and members ----
    synchronized String userIdOfPhone(String phone) {
        for (Map<String, Object> u : table("user")) if (phone.equals(str(u.get("phonenumber")))) return str(u.get("id"));
        return null;
    }

    synchronized Map<String, Object> user(String userId) { return userId == null ? null : find("user", userId); }

    synchronized Map<String, Object> ensureUser(String phone) {
        String id = userIdOfPhone(phone);
        if (id != null) return find("user", id);
        String uid = newId();
        Map<String, Object> u = m("id", uid, "userId", uid, "userName", phone, "phonenumber", phone,
                "nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "avatar", "", "sex", "",
                "voiceSwitch", "1", "voiceName", "", "voiceType", "", "voiceStyle", "", "createTime", now());
        table("user").add(u);
        return u;
    }

    synchronized boolean isMemberOf(String acct, String memberId) {
        Map<String, Object> mem = find("member", memberId);
        return mem != null && acct.equals(str(mem.get("_acct")));
    }

    /** The account that owns a person (the person itself, or the account of a member). */
    synchronized String accountOf(String personId) {
        Map<String, Object> mem = find("member", personId);
        return mem != null ? str(mem.get("_acct")) : personId;
    }

    // ---- sessions (current app) ----
    synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.nanoTime());
        sessions.put(token, m("userId", userId, "created", System.currentTimeMillis(), "expired", false, "kind", "app"));
        return token;
    }

    synchronized String userOfToken(String token) {
        if (token == null) return null;
        Map<String, Object> s = sessions.get(token);
        if (s == null || Boolean.TRUE.equals(s.get("expired"))) return null;
        if ("legacy".equals(s.get("kind")) && BackendStandIn.num(s.get("accessExp")) < System.currentTimeMillis()) return null;
        return str(s.get("userId"));
    }

    synchronized void expireToken(String token) {
        Map<String, Object> s = sessions.get(token);
        if (s != null) s.put("expired", true);
    }

    synchronized void expireTokensOf(String phone) {
        String uid = userIdOfPhone(phone);
        for (Map<String, Object> s : sessions.values()) if (str(s.get("userId")).equals(uid)) s.put("expired", true);
    }

    synchronized String tokenOf(String phone) {
        String uid = userIdOfPhone(phone), last = null;
        for (Map.Entry<String, Map<String, Object>> e : sessions.entrySet())
            if (str(e.getValue().get("userId")).equals(uid) && !Boolean.TRUE.equals(e.getValue().get("expired"))) last = e.getKey();
        return last;
    }

    /** Legacy sign-in: access + refresh token with their expiry times. */
    synchronized Map<String, Object> issueLegacy(String userId) {
        long t = System.currentTimeMillis();
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        long accessExp = t + legacyAccessTtl, refreshExp = t + 30L * 24 * 3600_000L;
        sessions.put(access, m("userId", userId, "created", t, "expired", false, "kind", "legacy",
                "accessExp", accessExp, "refresh", refresh, "refreshExp", refreshExp));
        return m("accessToken", access, "refreshToken", refresh, "accessExpiration", accessExp, "refreshExpiration", refreshExp);
    }

    synchronized Map<String, Object> refreshLegacy(String refresh) {
        for (Map.Entry<String, Map<String, Object>> e : sessions.entrySet()) {
            Map<String, Object> s = e.getValue();
            if (refresh != null && refresh.equals(s.get("refresh")) && !Boolean.TRUE.equals(s.get("expired"))) {
                if (BackendStandIn.num(s.get("refreshExp")) < System.currentTimeMillis()) throw new Fail(14, "登录已过期，请重新登录");
                s.put("expired", true);
                return issueLegacy(str(s.get("userId")));
            }
        }
        throw new Fail(14, "登录已过期，请重新登录");
    }

    // ---- SMS codes and sign uuids ----
    synchronized String uuidFor(String phone) {
        String u = UUID.randomUUID().toString().replace("-", "");
        uuids.put(phone, u);
        return u;
    }

    synchronized String currentUuid(String phone) { return uuids.get(phone); }

    synchronized String sendSms(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(phone + "|" + type, m("code", code, "time", System.currentTimeMillis()));
        sms.put(phone + "|*last", m("code", code, "time", System.currentTimeMillis()));
        return code;
    }

    synchronized String lastSmsCode(String phone) {
        Map<String, Object> s = sms.get(phone + "|*last");
        return s == null ? null : str(s.get("code"));
    }

    synchronized void ageSms(String phone, long ms) {
        for (Map.Entry<String, Map<String, Object>> e : sms.entrySet())
            if (e.getKey().startsWith(phone + "|")) e.getValue().put("time", (long) BackendStandIn.num(e.getValue().get("time")) - ms);
    }

    /** Checks and uses up the code sent to phone for type; throws with the app's messages otherwise. */
    synchronized void useSms(String phone, String type, String code) {
        Map<String, Object> s = sms.get(phone + "|" + type);
        if (s == null) throw new Fail(500, "请先获取验证码");
        if (System.currentTimeMillis() - (long) BackendStandIn.num(s.get("time")) > SMS_TTL_MS) {
            sms.remove(phone + "|" + type);
            throw new Fail(500, "验证码已失效");
        }
        if (!str(s.get("code")).equals(code)) throw new Fail(500, "验证码错误");
        sms.remove(phone + "|" + type);
    }

    // ---- files (presigned uploads) ----
    synchronized Map<String, Object> putFile(String id, byte[] bytes, String type) {
        Map<String, Object> f = find("file", id);
        if (f == null) throw new Fail(404, "上传地址无效");
        files.put(id, Base64.getEncoder().encodeToString(bytes));
        f.put("size", bytes.length);
        f.put("contentType", type == null ? "" : type);
        f.put("uploaded", true);
        return f;
    }

    synchronized byte[] fileBytes(String id) {
        String b = files.get(id);
        return b == null ? null : Base64.getDecoder().decode(b);
    }

    /** Bytes behind a stand-in file URL (".../oss/<id>/<name>"), however its name is encoded. */
    synchronized byte[] fileByUrl(String url) {
        java.util.regex.Matcher mt = java.util.regex.Pattern.compile("/oss/(\\d+)/").matcher(url == null ? "" : url);
        return mt.find() ? fileBytes(mt.group(1)) : null;
    }

    // ---- messages ----
    synchronized Map<String, Object> message(String userId, String type, String title, String content, String link) {
        return insert("message", m("_acct", accountOf(userId), "userId", userId, "messageType", type, "title", title,
                "messageContent", content, "actionLink", link == null ? "" : link, "priority", "1", "status", "0"));
    }

    // ---- persistence ----
    synchronized void saveSoon() { if (persist != null) save(); }

    synchronized void save() {
        if (persist == null) return;
        try {
            Map<String, Object> all = m("nextId", nextId, "tables", tables, "sessions", sessions, "sms", sms,
                    "uuids", uuids, "files", files);
            Files.write(persist.toPath(), GSON.toJson(all).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            System.err.println("backend stand-in: save failed: " + e);
        }
    }

    @SuppressWarnings("unchecked")
    private void load() {
        try {
            Map<String, Object> all = (Map<String, Object>) GSON_IN.fromJson(
                    new String(Files.readAllBytes(persist.toPath()), StandardCharsets.UTF_8), Object.class);
            nextId = (long) BackendStandIn.num(all.get("nextId"));
            tables = (Map<String, List<Map<String, Object>>>) (Map<?, ?>) all.getOrDefault("tables", tables);
            sessions = (Map<String, Map<String, Object>>) (Map<?, ?>) all.getOrDefault("sessions", sessions);
            sms = (Map<String, Map<String, Object>>) (Map<?, ?>) all.getOrDefault("sms", sms);
            uuids = (Map<String, String>) (Map<?, ?>) all.getOrDefault("uuids", uuids);
            files = (Map<String, String>) (Map<?, ?>) all.getOrDefault("files", files);
        } catch (Exception e) {
            System.err.println("backend stand-in: load failed, starting empty: " + e);
        }
    }

    static long time(Date d) { return d == null ? 0 : d.getTime(); }
}
