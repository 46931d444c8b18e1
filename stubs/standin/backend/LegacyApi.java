// Stand-in for the app's backend: what the older Java screens call. Legacy REST bases C ("/app2/" and the
// host root), D and E ("/applet/app/...") and F ("/app2/api/pulseoxi/...") with the Ret{success,code,msg,data}
// envelope; HTTP 401 for a missing or expired access token (the app's TokenAuthenticator then refreshes it
// through api/account/refreshtoken); the SOAP 1.1 services under "/app/Webservice/*.asmx" whose results are
// the old {"result":"1",...} JSON strings; the ring calculator (CalculateOsc / CalculateWakeup, computed from
// the samples sent); the audio-glucose log upload; the mPaaS report sink.
package standin.backend;

import static standin.backend.BackendStandIn.Fail;
import static standin.backend.BackendStandIn.GSON;
import static standin.backend.BackendStandIn.Page;
import static standin.backend.BackendStandIn.Req;
import static standin.backend.BackendStandIn.Resp;
import static standin.backend.BackendStandIn.fmt;
import static standin.backend.BackendStandIn.intOr;
import static standin.backend.BackendStandIn.m;
import static standin.backend.BackendStandIn.now;
import static standin.backend.BackendStandIn.num;
import static standin.backend.BackendStandIn.parseTime;
import static standin.backend.BackendStandIn.str;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LegacyApi {
    private LegacyApi() { }

    /** The older app's catalogue: typeCode|wireless (1 Bluetooth, 2 GPRS by SN, 3 audio jack, 4 Wi-Fi)|typeName|name|code|SN prefix. */
    static final List<String[]> V1_CATALOG = List.of(new String[][]{
            {"000", "1", "血压计", "蓝牙血压计", "BP-B1", ""}, {"000", "2", "血压计", "GPRS血压计", "BP-G1", "BP"},
            {"000", "4", "血压计", "Wi-Fi血压计", "BP-W1", ""}, {"001", "1", "血糖仪", "蓝牙血糖仪", "GLU-B1", ""},
            {"001", "2", "血糖仪", "GPRS血糖仪", "GLU-G1", "GL"}, {"001", "3", "血糖仪", "音频血糖仪", "GLU-A1", ""},
            {"004", "1", "血氧仪", "蓝牙血氧仪", "SPO2-B1", ""}, {"005", "1", "体脂秤", "蓝牙体脂秤", "BFS-B1", ""},
            {"006", "1", "体温计", "蓝牙体温计", "TEMP-B1", ""}});

    static String[] v1Product(String sn) {
        for (String[] p : V1_CATALOG) if (!p[5].isEmpty() && sn.toUpperCase().startsWith(p[5])) return p;
        return null;
    }

    static void register(BackendStandIn s) {
        Store st = s.store;
        // ---- AccountAPI ----
        s.legacy("POST", "/app2/api/account/sendcode", r -> {
            String phone = r.b("mobile");
            AppApi.checkPhone(phone);
            long ts = (long) num(r.b("timestamp"));
            // Only the form of the checksum is tested here (32 hex digits, either case); it is
            // never recomputed from the request, so any such string passes this stub, whereas a
            // checksum check on a real server compares it with a value derived from the request.
            if (!r.b("checksum").matches("[0-9a-fA-F]{32}")) throw new Fail(500, "校验码错误");
            if (Math.abs(System.currentTimeMillis() - ts) > 10 * 60_000L) throw new Fail(500, "请求已过期");
            st.sendSms(phone, "legacy");
            return m("code", 200, "detail", "", "msg", "验证码已发送");
        });
        s.legacy("POST", "/app2/api/account/login", r -> {
            String phone = r.b("mobile");
            AppApi.checkPhone(phone);
            st.useSms(phone, "legacy", r.b("code"));
            Map<String, Object> u = st.ensureUser(phone);
            Map<String, Object> t = st.issueLegacy(str(u.get("id")));
            List<Map<String, Object>> members = new ArrayList<>();
            for (Map<String, Object> mem : st.owned("member", str(u.get("id"))))
                members.add(m("uid", mem.get("id"), "userUid", u.get("id"), "memberName", mem.get("nickName"), "memberSex", mem.get("sex"),
                        "birthday", mem.get("birthday"), "height", intOr(str(mem.get("height")), 0), "weight", num0(mem.get("weight")),
                        "saiatline", 0, "photo", mem.get("avatar"), "memberTelephone", "", "smsFlag", "0", "updateTime", System.currentTimeMillis()));
            if (members.isEmpty()) // the account holder is the first member of every account
                members.add(m("uid", u.get("id"), "userUid", u.get("id"), "memberName", str(u.get("nickName")).isEmpty() ? "本人" : u.get("nickName"),
                        "memberSex", str(u.get("sex")).isEmpty() ? "0" : u.get("sex"), "birthday", "", "height", 0, "weight", 0f, "saiatline", 0,
                        "photo", u.get("avatar"), "memberTelephone", phone, "smsFlag", "0", "updateTime", System.currentTimeMillis()));
            t.put("uid", u.get("id"));
            t.put("memberCount", members.size());
            t.put("user", account(u));
            t.put("members", members);
            return t;
        });
        s.legacy("POST", "/app2/api/account/refreshtoken", r -> st.refreshLegacy(r.b("refreshToken")));
        s.legacy("POST", "/app2/api/account/cancel", r -> {
            String uid = user(r);
            Map<String, Object> u = st.user(uid);
            st.expireTokensOf(str(u.get("phonenumber")));
            for (String t : new ArrayList<>(st.tables.keySet())) st.delete(t, row -> uid.equals(str(row.get("_acct"))));
            st.delete("user", row -> uid.equals(str(row.get("id"))));
            return null;
        });
        s.legacy("POST", "/app2/api/user/uploadphoto", r -> {
            String uid = user(r);
            String url = storeUpload(s, r, uid, "photo.png");
            st.user(uid).put("avatar", url);
            return url;
        });
        Handler update = r -> {
            String uid = user(r);
            Map<String, Object> u = st.user(uid);
            if (r.body().containsKey("userName")) u.put("nickName", r.b("userName"));
            if (r.body().containsKey("userPhoto")) u.put("avatar", r.b("userPhoto"));
            if (r.body().containsKey("userSex")) u.put("sex", r.b("userSex"));
            if (r.body().containsKey("userMail")) u.put("mail", r.b("userMail"));
            return account(u);
        };
        s.legacy("POST", "/app2/api/user/updateuserinfo", update::handle);
        s.legacy("POST", "/api/user/updateuserinfo", update::handle);
        // ---- FetalAPI ----
        s.legacy("POST", "/app2/api/fetalheart/add", r -> {
            String uid = user(r);
            Map<String, Object> row = new LinkedHashMap<>(r.body());
            row.put("_acct", uid);
            row.put("id", str(row.get("uid")).isEmpty() ? UUID.randomUUID().toString() : str(row.get("uid")));
            row.put("uid", row.get("id"));
            if (st.find("legacyFetal", str(row.get("id"))) == null) st.insert("legacyFetal", row);
            return row.get("uid");
        });
        s.legacy("GET", "/app2/api/fetalheart/getinmonth", r -> {
            String uid = user(r), ym = String.format("%04d-%02d", intOr(r.q("year"), 0), intOr(r.q("month"), 0));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : st.owned("legacyFetal", uid)) {
                Date t = parseTime(str(x.get("measureTime")));
                if (r.q("memberUID").equals(str(x.get("memberUID"))) && t != null && fmt("yyyy-MM", t).equals(ym)) out.add(x);
            }
            return out;
        });
        s.legacy("POST", "/app2/api/fetalheart/remove", r -> {
            String uid = user(r), id = r.b("uid").isEmpty() ? r.b("dataUid") : r.b("uid");
            if (st.delete("legacyFetal", x -> uid.equals(str(x.get("_acct"))) && id.equals(str(x.get("uid")))) == 0) throw new Fail(500, "记录不存在");
            return id;
        });
        // ---- OssAPI: upload credentials for one folder; the app PUTs to <endpoint>/<bucket>/<folder>/<name> (path style for an IP host) ----
        s.legacy("GET", "/app2/api/oss/gettoken", r -> {
            String uid = user(r), id = st.newId();
            st.insert("file", m("id", id, "_acct", uid, "folder", r.q("fileName"), "uploaded", false)); // name and url come with the PUT
            return m("accessKeyId", "STS." + id, "accessKeySecret", UUID.randomUUID().toString(), "securityToken", UUID.randomUUID().toString(),
                    "bucket", "oss", "endpoint", s.base, "folder", id);
        });
        // ---- PulseOxiAPI: one row per finished pulse-oximetry session ----
        s.legacy("POST", "/app2/api/PulseOxi/Add", r -> {
            Map<String, Object> row = new LinkedHashMap<>(r.body());
            row.put("_acct", user(r));
            row.put("uid", str(row.get("uid")).isEmpty() ? UUID.randomUUID().toString() : str(row.get("uid")));
            row.put("id", row.get("uid"));
            for (String k : new String[]{"startTime", "endTime"}) row.put(k, (long) num0(row.get(k)));
            if (st.find("legacyPulseOxi", str(row.get("id"))) == null) st.insert("legacyPulseOxi", row);
            return row.get("uid");
        });
        s.legacy("GET", "/app2/api/pulseoxi/getindaterange", r -> {
            String uid = user(r), from = r.q("start"), to = r.q("end");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : st.owned("legacyPulseOxi", uid)) {
                String day = fmt("yyyy-MM-dd", new Date((long) num0(x.get("startTime"))));
                if (r.q("familyUid").equals(str(x.get("familyUid"))) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) out.add(x);
            }
            out.sort((a, b) -> Double.compare(num0(a.get("startTime")), num0(b.get("startTime"))));
            return out;
        });
        s.legacy("POST", "/app2/api/pulseoxi/remove", r -> {
            String uid = user(r), id = r.b("uid");
            if (st.delete("legacyPulseOxi", x -> uid.equals(str(x.get("_acct"))) && id.equals(str(x.get("uid")))) == 0) throw new Fail(500, "记录不存在");
            return id;
        });
        s.legacy("POST", "/app2/api/appshare/tosharefetalheart", r -> {
            user(r);
            return m("ShareFetalheartRequest", r.b("dataUid"), "url", s.base + "/web/fetal/" + r.b("dataUid"));
        });
        // ---- NewsAPI ----
        s.legacy("GET", "/app2/api/healthnews/articleurls", r -> {
            String uid = user(r);
            List<Map<String, Object>> news = new ArrayList<>();
            for (String[] mt : HealthApi.METRICS)
                if (HealthApi.latest(st, uid, mt[1]) != null)
                    news.add(m("coverImageUrl", s.base + "/web/img/news.png", "moreUrl", s.base + "/web/ref/" + mt[0], "type", 1));
            news.add(m("coverImageUrl", s.base + "/web/img/news.png", "moreUrl", s.base + "/web/ref/general", "type", 0));
            return m("favorites", "", "latest", news);
        });
        // ---- ProductAPI ----
        s.legacy("GET", "/app2/api/product/search", r -> {
            user(r);
            List<Map<String, Object>> all = new ArrayList<>();
            for (String[] p : V1_CATALOG)
                if ((r.q("productName").isEmpty() || p[3].contains(r.q("productName"))) && (r.q("productCode").isEmpty() || p[4].equalsIgnoreCase(r.q("productCode"))))
                    all.add(product(s, p));
            int page = Math.max(1, intOr(r.q("page"), 1)), size = Math.max(1, intOr(r.q("pageSize"), 20));
            Page pg = AppApi.page(all, page, size);
            return m("page", m("pageIndex", page, "pageSize", size, "total", all.size(), "totalPage", (all.size() + size - 1) / size), "list", pg.list);
        });
        s.legacy("GET", "/app2/api/product/get", r -> {
            user(r);
            for (String[] p : V1_CATALOG) if (p[4].equals(r.q("id"))) return product(s, p);
            throw new Fail(500, "产品不存在");
        });
        s.legacy("POST", "/app2/api/product/add", r -> terminal(st, r, true));
        s.legacy("PUT", "/app2/api/product/edit", r -> terminal(st, r, false));
        s.legacy("DELETE", "/app2/api/product/remove", r -> {
            String uid = user(r);
            st.delete("legacyTerminal", x -> uid.equals(str(x.get("_acct"))) && r.q("id").equals(str(x.get("id"))));
            return null;
        });
        // ---- SyncAPI ----
        s.legacy("POST", "/app2/api/datasync/index", r -> {
            // uploadData and entityValue are JSON arrays of records, DES-encrypted as the app's EncryptUtil does
            String uid = user(r), key = r.b("entityKey");
            Date since = parseTime(r.b("lastDownTime"));
            String plain = des(false, r.b("uploadData"));
            if (plain.startsWith("[") && plain.length() > 2)
                st.insert("legacySync", m("_acct", uid, "entityKey", key, "deviceId", r.b("deviceId"), "data", plain, "time", System.currentTimeMillis()));
            List<Object> values = new ArrayList<>();
            for (Map<String, Object> x : st.owned("legacySync", uid))
                if (key.equals(x.get("entityKey")) && !r.b("deviceId").equals(x.get("deviceId")) && (since == null || num(x.get("time")) > since.getTime()))
                    values.addAll(GSON.fromJson(str(x.get("data")), List.class));
            return m("entityKey", key, "entityValue", des(true, GSON.toJson(values)), "entityValue2", "", "lastDownTime", System.currentTimeMillis());
        });
        // ---- TerminalAPI ----
        s.legacy("GET", "/app2/api/terminalbinding/checkterminalbinding", r -> {
            String uid = user(r), sn = r.q("terminalSN");
            String[] p = v1Product(sn);
            Map<String, Object> b = st.find("legacyBinding", sn);
            boolean mine = b != null && uid.equals(str(b.get("_acct")));
            return m("productTypeCode", p == null ? "" : p[0], "iotType", p != null && "4G".equals(p[1]) ? 1 : 0, "productID", p == null ? "" : p[4],
                    "product", p == null ? null : product(s, p), "bindStatus", b == null ? 0 : mine ? 1 : 3, "bindStatus2", b == null ? 0 : 1, "exists", p != null,
                    "bindingUser", b == null || mine ? null : m("uid", b.get("_acct")));
        });
        s.legacy("POST", "/app2/api/terminalbindingble/updatemac", r -> {
            String uid = user(r);
            st.insert("legacyMac", m("_acct", uid, "mac", r.b("mac"), "typeName", r.b("typeName"), "category", r.b("category")));
            return null;
        });
        // ---- UploadAPI / VersionAPI ----
        s.legacy("POST", "/app2/api/logger/upload", r -> storeUpload(s, r, user(r), "log.zip"));
        s.legacy("GET", "/app2/api/AppVersion/GetPlatformVersion", r -> {
            user(r);
            Map<String, Object> v = AppApi.APP_VERSION;
            return m("uid", "v" + v.get("versionCode"), "platform", r.q("platform"), "version", v.get("version"), "md5", "",
                    "releaseNotes", List.of(str(v.get("note"))), "path", s.base + "/health/download/uhealth-" + v.get("versionCode") + ".apk");
        });

        // ---- base D: Ho devices (oxygen concentrators of the older app) ----
        s.legacy("GET", "/applet/app/r-user-device/getUserDevice", r -> hoList(st, user(r)));
        s.legacy("POST", "/applet/app/r-user-device/bindingDevice", r -> {
            String uid = user(r), id = first(r, "deviceId", "iotDeviceId", "outsideCode", "sn");
            if (id.isEmpty()) throw new Fail(500, "设备编号不能为空");
            Map<String, Object> d = st.find("hoDevice", id);
            if (d != null && !uid.equals(str(d.get("_acct")))) throw new Fail(10007, "设备已被其他用户绑定");
            if (d == null) st.insert("hoDevice", m("id", id, "_acct", uid, "_bindId", intOr(st.newId(), 0), "deviceId", id, "sn", id, "deviceName", "家用制氧机",
                    "productModel", "YU300", "outsideCode", id, "switchStatus", 0, "voice", 1, "anion", 0, "oxygen", 2, "time", 0, "onSince", 0L));
            return hoList(st, uid);
        });
        s.legacy("POST", "/applet/app/r-user-device/unBindingDevice", r -> {
            String uid = user(r), id = first(r, "deviceId", "iotDeviceId", "sn");
            st.delete("hoDevice", x -> uid.equals(str(x.get("_acct"))) && id.equals(str(x.get("id"))));
            return hoList(st, uid);
        });
        for (String[] set : new String[][]{{"setSwitch", "status", "switchStatus"}, {"setVoice", "status", "voice"}, {"setAnion", "status", "anion"},
                {"setOxygen", "oxygen", "oxygen"}, {"setTime", "time", "time"}}) {
            s.legacy("GET", "/applet/app/f-device/" + set[0], r -> {
                Map<String, Object> d = hoDevice(st, user(r), r.q("deviceId"));
                int v = intOr(r.q(set[1]), 0);
                if (set[2].equals("switchStatus")) switchHo(st, d, v == 1);
                d.put(set[2], v);
                return "true";
            });
        }
        s.legacy("GET", "/applet/app/f-device/getFDevice", r -> List.of(hoState(st, hoDevice(st, user(r), r.q("deviceId")))));
        s.legacy("POST", "/applet/app/f-device-run-data/getDeviceRunData", r -> hoState(st, hoDevice(st, user(r), r.b("deviceId"))));
        s.legacy("POST", "/applet/app/f-device-run-time/getDeviceRunTime", r -> {
            Map<String, Object> d = hoDevice(st, user(r), r.b("deviceId"));
            return runRows(st, d);
        });
        s.legacy("POST", "/applet/app/f-device-run-time/getDeviceRunTimeList", r -> {
            Map<String, Object> d = hoDevice(st, user(r), r.b("deviceId"));
            Map<String, List<Map<String, Object>>> months = new LinkedHashMap<>();
            double total = 0;
            for (Map<String, Object> row : runRows(st, d)) {
                months.computeIfAbsent(str(row.get("runDate")).substring(0, 7), k -> new ArrayList<>()).add(row);
                total += num(row.get("runTime"));
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : months.entrySet()) out.add(m("month", e.getKey(), "list", e.getValue()));
            return m("runTimeOutputList", out, "days", Integer.toString(runRows(st, d).size()), "totalTime", String.format("%.1f", total));
        });
        s.legacy("GET", "/applet/app/dev-device-produce/getDevProduct", r -> {
            user(r);
            // the code is the SN, or the device's QR code, a web address: its 'sn' query value, else its last path segment, is the SN
            String code = r.q("outsideCode"), sn = code;
            Matcher url = Pattern.compile("(?i)https?://[^/?#]*([^?#]*)(?:\\?(?:[^#]*&)?sn=([^&#]+))?.*").matcher(code);
            if (url.matches()) sn = url.group(2) != null ? url.group(2) : url.group(1).substring(url.group(1).lastIndexOf('/') + 1);
            if (!sn.matches("[A-Za-z0-9-]{4,40}")) throw new Fail(10006, "设备不存在");
            return List.of(m("sn", sn, "outsideCode", code, "deviceId", sn, "productModel", "YU300", "deviceName", "家用制氧机"));
        });
        s.legacy("GET", "/applet/app/activity/show", r -> { user(r); return new ArrayList<>(); });
        s.legacy("GET", "/applet/app/activity/mark/read", r -> { user(r); return "true"; });
        // ---- base E: oxygen patterns ----
        s.legacy("POST", "/applet/app/pattern/add", r -> {
            String uid = user(r);
            st.insert("pattern", m("id", Integer.toString(intOr(st.newId(), 0)), "_acct", uid, "userId", uid, "deviceId", r.b("deviceId"),
                    "name", r.b("name"), "oxygenFlow", intOr(r.b("oxygenFlow"), 0), "timeAlarm", intOr(r.b("timeAlarm"), 0), "status", 0,
                    "deleted", 0, "createdTime", now(), "updatedTime", now()));
            return true;
        });
        s.legacy("POST", "/applet/app/pattern/edit", r -> {
            Map<String, Object> p = AppApi.owned(st, "pattern", user(r), r.b("id"));
            for (String k : new String[]{"name", "oxygenFlow", "timeAlarm"}) if (r.body().containsKey(k)) p.put(k, k.equals("name") ? r.b(k) : intOr(r.b(k), 0));
            p.put("updatedTime", now());
            return true;
        });
        s.legacy("GET", "/applet/app/pattern/delete", r -> {
            AppApi.owned(st, "pattern", user(r), r.q("id"));
            st.delete("pattern", x -> r.q("id").equals(str(x.get("id"))));
            return true;
        });
        s.legacy("GET", "/applet/app/pattern/enable", r -> {
            Map<String, Object> p = AppApi.owned(st, "pattern", user(r), r.q("id"));
            for (Map<String, Object> x : st.where("pattern", x -> str(p.get("deviceId")).equals(str(x.get("deviceId"))))) x.put("status", 0);
            p.put("status", 1);
            Map<String, Object> d = st.find("hoDevice", str(p.get("deviceId")));
            if (d != null) { d.put("oxygen", p.get("oxygenFlow")); d.put("time", p.get("timeAlarm")); }
            return true;
        });
        s.legacy("GET", "/applet/app/pattern/query", r -> {
            String uid = user(r);
            return st.where("pattern", x -> uid.equals(str(x.get("_acct"))) && r.q("deviceId").equals(str(x.get("deviceId"))));
        });
        // ---- base F: pulse oximeter statistics ----
        s.legacy("POST", "/app2/api/PulseOxi/Add", r -> {
            String uid = user(r);
            Map<String, Object> row = new LinkedHashMap<>(r.body());
            String id = str(row.get("uid")).isEmpty() ? UUID.randomUUID().toString() : str(row.get("uid"));
            row.put("uid", id);
            row.put("id", id);
            row.put("_acct", uid);
            st.delete("pulseOxi", x -> id.equals(str(x.get("id"))));
            st.insert("pulseOxi", row);
            return id;
        });
        s.legacy("GET", "/app2/api/pulseoxi/getindaterange", r -> {
            String uid = user(r);
            Date from = parseTime(r.q("start")), to = parseTime(r.q("end"));
            long a = from == null ? 0 : from.getTime(), b = to == null ? Long.MAX_VALUE : to.getTime() + 24 * 3600_000L - 1;
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : st.owned("pulseOxi", uid)) {
                long t = (long) num(x.get("startTime"));
                if (t < 1_000_000_000_000L) t *= 1000;
                if (r.q("familyUid").equals(str(x.get("familyUid"))) && t >= a && t <= b) out.add(x);
            }
            return out;
        });
        s.legacy("POST", "/app2/api/pulseoxi/remove", r -> {
            String uid = user(r);
            st.delete("pulseOxi", x -> uid.equals(str(x.get("_acct"))) && r.b("uid").equals(str(x.get("uid"))));
            return r.b("uid");
        });

        // ---- SOAP services and the old host's pages ----
        s.raw("POST", "/app/Webservice/{service}", r -> soap(s, r));
        // A GET on any service name returns only an empty definitions element carrying that name,
        // with no operations, types or bindings, so a client that reads a full WSDL from a real
        // ASMX service finds nothing to generate calls from here.
        s.raw("GET", "/app/Webservice/{service}", r -> Resp.text(200, "text/xml; charset=utf-8",
                "<?xml version=\"1.0\"?><definitions name=\"" + r.var("service") + "\"/>"));
        // The download body is always the fixed UTF-8 text "standin apk" under the Android package
        // content type, not an installable APK, whatever version is being offered.
        s.raw("GET", "/app/download/Uhealth.apk", r -> new Resp(200, "application/vnd.android.package-archive", "standin apk".getBytes(StandardCharsets.UTF_8)));
        s.raw("GET", "/app/Picture/{kind}/{name}", r -> {
            byte[] b = st.fileBytes("pic-" + r.var("name"));
            if (b != null) return new Resp(200, "image/png", b);
            if (r.var("name").endsWith(".html")) return Resp.text(200, "text/html; charset=utf-8", BackendStandIn.html("产品介绍", "<p>" + r.var("name") + "</p>"));
            return new Resp(200, "image/png", AppApi.PNG);
        });
        s.raw("GET", "/app/Plan/Index", r -> Resp.text(200, "text/html; charset=utf-8", BackendStandIn.html("健康计划",
                "<p>" + (st.userOfToken(r.q("token")) == null ? "请先登录" : "您的健康计划") + "</p>")));
        s.raw("GET", "/app/FAQ/Index", r -> Resp.text(200, "text/html; charset=utf-8", BackendStandIn.html("常见问题", "<p>常见问题</p>")));

        // ---- ring calculator, log upload, mPaaS report ----
        for (String base : new String[]{"/jkgjsdk", "/sdk"}) {
            s.raw("POST", base + "/api/v1/Calculator/CalculateOsc", r -> calc(r, true));
            s.raw("POST", base + "/api/v1/Calculator/CalculateWakeup", r -> calc(r, false));
        }
        s.raw("POST", "/api/OrderRecord/UploadImage", r -> {
            synchronized (st) {
                st.insert("uploadLog", m("size", r.body.length, "contentType", str(r.header("Content-Type")), "time", now(),
                        "data", Base64.getEncoder().encodeToString(r.body)));
            }
            return Resp.json(200, "{\"Ret\":1}");
        });
        s.raw("POST", "/report", r -> {
            synchronized (st) { st.insert("mpaasReport", m("body", r.text(), "time", now())); }
            return Resp.json(200, "{\"success\":true}");
        });
    }

    interface Handler { Object handle(Req r) throws Exception; }

    /** DES/ECB/PKCS5 with the app's sync key, Base64 text (what the app's EncryptUtil sends and reads). */
    static String des(boolean encrypt, String text) {
        try {
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(encrypt ? javax.crypto.Cipher.ENCRYPT_MODE : javax.crypto.Cipher.DECRYPT_MODE, javax.crypto.SecretKeyFactory.getInstance("DES")
                    .generateSecret(new javax.crypto.spec.DESKeySpec("uhealth!".getBytes(StandardCharsets.UTF_8))));
            return encrypt ? Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)))
                    : new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return text;
        }
    }

    // ---- helpers ----
    static double num0(Object o) { double d = num(o); return Double.isNaN(d) ? 0 : d; }

    /** The signed-in legacy user (Authorization: bearer .. or token: ..); HTTP 401 otherwise. */
    static String user(Req r) {
        String t = r.header("Authorization");
        if (t == null || t.isEmpty()) t = r.header("token");
        if (t != null && t.regionMatches(true, 0, "bearer ", 0, 7)) t = t.substring(7).trim();
        String uid = r.store.userOfToken(t);
        if (uid == null) throw new Fail(401, "登录已过期，请重新登录");
        r.userId = uid;
        return uid;
    }

    static String first(Req r, String... keys) {
        for (String k : keys) if (!r.p(k).isEmpty()) return r.p(k);
        return "";
    }

    static Map<String, Object> account(Map<String, Object> u) {
        return m("uid", u.get("id"), "userID", u.get("id"), "userMail", str(u.get("mail")), "userTelephone", u.get("phonenumber"),
                "userName", u.get("nickName"), "userPassword", "", "userRegisterTime", System.currentTimeMillis(), "userPhoto", u.get("avatar"),
                "userSmsFlag", "0", "userFlag", 0, "updateTime", System.currentTimeMillis(), "deviceId", "", "userCoin", "0",
                "userSex", str(u.get("sex")).isEmpty() ? "0" : str(u.get("sex")), "userGrade", "0");
    }

    static Map<String, Object> product(BackendStandIn s, String[] p) {
        int wireless = p[1].matches("\\d") ? Integer.parseInt(p[1]) : "4G".equals(p[1]) ? 0 : "BLUETOOTH".equals(p[1]) ? 1 : 2;
        return m("uid", p[4], "productType", m("uid", p[0], "productTypeCode", p[0], "productTypeName", p[2], "productTypeFlag", Integer.toString(wireless),
                "productTypeRemark", ""), "productTypeCode", p[0], "productCode", p[4], "productName", p[3], "productUnit", "台",
                "productModelUID", p[4], "productColor", "", "productPhoto", AppApi.picture(s, p[0]),
                "productModel", m("uid", p[4], "productTypeUID", p[0], "productModelCode", p[4], "productModelName", p[3], "productModelFlag", "1", "productModelRemark", ""),
                "productFlag", "1", "productWirelessType", wireless, "productRemark", "", "breathMode", 0, "iotType", "4G".equals(p[1]) ? 1 : 0,
                "oxygenMode", "OXYGEN".equals(p[0]) ? 1 : 0, "usagesNumber", 2);
    }

    static Object terminal(Store st, Req r, boolean add) {
        String uid = user(r), sn = r.b("terminalSN");
        if (sn.isEmpty()) throw new Fail(500, "终端编号不能为空");
        Map<String, Object> t = add ? null : st.find("legacyTerminal", r.b("uid").isEmpty() ? sn : r.b("uid"));
        if (t == null) {
            if (!add) throw new Fail(500, "终端不存在");
            t = st.insert("legacyTerminal", m("id", sn, "uid", sn, "_acct", uid));
            st.delete("legacyBinding", x -> sn.equals(str(x.get("id"))));
            st.insert("legacyBinding", m("id", sn, "_acct", uid));
        }
        for (Map.Entry<String, Object> e : r.body().entrySet()) if (!e.getKey().equals("uid")) t.put(e.getKey(), e.getValue());
        return t;
    }

    static String storeUpload(BackendStandIn s, Req r, String uid, String fallback) {
        byte[] data = r.body;
        String name = fallback;
        String ct = str(r.header("Content-Type"));
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (bm.find()) {
            String body = new String(r.body, StandardCharsets.ISO_8859_1), boundary = "--" + bm.group(1);
            int start = body.indexOf(boundary);
            int head = start < 0 ? -1 : body.indexOf("\r\n\r\n", start);
            int end = head < 0 ? -1 : body.indexOf("\r\n" + boundary, head + 4);
            if (head >= 0 && end > head) {
                Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(body.substring(start, head));
                if (fn.find() && !fn.group(1).isEmpty()) name = fn.group(1);
                data = body.substring(head + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        Store st = s.store;
        String id = st.newId(), url = s.base + "/oss/" + id + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        st.insert("file", m("id", id, "_acct", uid, "name", name, "url", url, "uploaded", true));
        st.putFile(id, data, "application/octet-stream");
        return url;
    }

    static List<Map<String, Object>> hoList(Store st, String uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : st.owned("hoDevice", uid)) {
            Map<String, Object> v = hoState(st, d);
            v.put("id", d.get("_bindId")); // the binding's own number (the app reads id as a number); deviceId names the device
            out.add(v);
        }
        return out;
    }

    static Map<String, Object> hoDevice(Store st, String uid, String id) {
        Map<String, Object> d = st.find("hoDevice", id);
        if (d == null || !uid.equals(str(d.get("_acct")))) throw new Fail(10006, "设备未绑定");
        return d;
    }

    static void switchHo(Store st, Map<String, Object> d, boolean on) {
        long now = System.currentTimeMillis(), since = (long) num0(d.get("onSince"));
        if (on && since == 0) d.put("onSince", now);
        if (!on && since > 0) {
            String day = fmt("yyyy-MM-dd", new Date());
            Map<String, Object> row = st.find("hoRun", d.get("id") + "-" + day);
            if (row == null) row = st.insert("hoRun", m("id", d.get("id") + "-" + day, "_acct", d.get("_acct"), "deviceId", d.get("id"),
                    "deviceSn", d.get("sn"), "userId", d.get("_acct"), "runDate", day, "runTime", "0", "deleteFlag", "0", "updateTime", now()));
            row.put("runTime", String.format("%.2f", num0(row.get("runTime")) + (now - since) / 3600_000.0));
            d.put("onSince", 0L);
        }
    }

    static Map<String, Object> hoState(Store st, Map<String, Object> d) {
        Map<String, Object> v = new LinkedHashMap<>(d);
        double run = 0;
        for (Map<String, Object> row : runRows(st, d)) run += num0(row.get("runTime"));
        long since = (long) num0(d.get("onSince"));
        if (since > 0) run += (System.currentTimeMillis() - since) / 3600_000.0;
        v.put("runTime", String.format("%.2f", run));
        v.put("status", d.get("switchStatus"));
        // Every device is reported online, even one that has never connected, since the stub has
        // no device link whose loss could change this.
        v.put("online", true);
        // The concentration is a fixed "93" while the switch status is "1" and "0" otherwise;
        // nothing is measured, so the value never changes with the oxygen setting or the run time.
        v.put("oxygenConcentration", "1".equals(str(d.get("switchStatus"))) ? "93" : "0");
        return v;
    }

    static List<Map<String, Object>> runRows(Store st, Map<String, Object> d) {
        List<Map<String, Object>> rows = st.where("hoRun", x -> str(d.get("id")).equals(str(x.get("deviceId"))));
        rows.sort((a, b) -> str(a.get("runDate")).compareTo(str(b.get("runDate"))));
        return rows;
    }

    // ---- SOAP ----
    static Resp soap(BackendStandIn s, Req r) {
        Store st = s.store;
        String xml = r.text();
        Matcher body = Pattern.compile("<(?:\\w+:)?Body[^>]*>\\s*<(?:(\\w+):)?(\\w+)([^>]*)>(.*)</(?:\\w+:)?\\2>\\s*</(?:\\w+:)?Body>", Pattern.DOTALL).matcher(xml);
        if (!body.find()) return fault("Client", "无法解析的SOAP请求");
        String method = body.group(2), ns = "";
        Matcher nsm = Pattern.compile("xmlns(?::\\w+)?=\"([^\"]*)\"").matcher(body.group(3));
        if (nsm.find()) ns = nsm.group(1);
        Map<String, String> a = new LinkedHashMap<>();
        Matcher pm = Pattern.compile("<(?:\\w+:)?(\\w+)[^>/]*>(.*?)</(?:\\w+:)?\\1>", Pattern.DOTALL).matcher(body.group(4));
        while (pm.find()) a.put(pm.group(1), unescape(pm.group(2)));
        Map<String, Object> result;
        synchronized (st) {
            result = soapCall(s, method, a);
            st.saveSoon();
        }
        String json = GSON.toJson(result);
        return Resp.text(200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><" + method + "Response xmlns=\"" + ns + "\"><" + method + "Result>" + escape(json) + "</" + method + "Result></"
                + method + "Response></soap:Body></soap:Envelope>");
    }

    static Map<String, Object> soapCall(BackendStandIn s, String method, Map<String, String> a) {
        Store st = s.store;
        String mobile = a.getOrDefault("Mobile", a.getOrDefault("mobile", ""));
        switch (method) {
            case "GetVerificationCode": case "SendCode2":
                if (!mobile.matches("1\\d{10}")) return m("result", "101");
                st.sendSms(mobile, "legacy");
                return m("result", "1");
            case "Login": case "Login2": case "Register": {
                if (!mobile.matches("1\\d{10}")) return m("result", "112");
                try {
                    st.useSms(mobile, "legacy", a.getOrDefault("Code", a.getOrDefault("code", "")));
                } catch (Fail f) {
                    return m("result", f.getMessage().contains("失效") ? "123" : f.getMessage().contains("获取") ? "121" : "122");
                }
                Map<String, Object> u = st.ensureUser(mobile);
                Map<String, Object> t = st.issueLegacy(str(u.get("id")));
                return m("result", "1", "UID", u.get("id"), "accessToken", t.get("accessToken"));
            }
            case "ForgetPassword": case "UpdatePassword":
                return m("result", "1");
            default:
        }
        String uid = st.userOfToken(a.get("accessToken"));
        if (uid == null) return m("result", "111");
        switch (method) {
            case "GetUserInfo": {
                Map<String, Object> u = st.user(uid);
                return m("result", "1", "UID", uid, "Mobile", u.get("phonenumber"), "UserName", u.get("nickName"), "Photo", u.get("avatar"));
            }
            case "UploadUserPhoto": case "UploadMemberPhoto": {
                byte[] bytes;
                try { bytes = Base64.getMimeDecoder().decode(a.getOrDefault("fileBt", "")); } catch (IllegalArgumentException e) { return m("result", "401"); }
                if (bytes.length == 0) return m("result", "401");
                String name = a.getOrDefault("UID", uid) + "_" + st.newId() + ".png";
                st.files.put("pic-" + name, Base64.getEncoder().encodeToString(bytes));
                String path = "/Picture/" + (method.equals("UploadUserPhoto") ? "User" : "Member") + "/" + name;
                if (method.equals("UploadUserPhoto")) st.user(uid).put("avatar", path);
                Map<String, Object> mem = st.find("member", a.getOrDefault("UID", ""));
                if (mem != null) mem.put("avatar", path);
                return m("result", "1", "fileName", path);
            }
            case "CheckDeviceBindingStatus": {
                String sn = a.getOrDefault("terminalSN", "");
                String[] p = v1Product(sn);
                if (p == null) return m("result", "1", "EXIST_STATUS", "0");
                Map<String, Object> b = st.find("legacyBinding", sn);
                boolean other = b != null && !uid.equals(str(b.get("_acct")));
                return m("result", "1", "EXIST_STATUS", "1", "BINDING_STATUS", other ? "3" : b == null ? "0" : "1", "PRODUCT_UID", p[4],
                        "PRODUCT_TYPE_CODE", p[0], "BINDING_STATUS2", b == null ? "0" : "1");
            }
            case "GetProduct": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (String[] p : V1_CATALOG)
                    out.add(m("PRODUCT_UID", p[4], "PRODUCT_TYPE_CODE", p[0], "PRODUCT_TYPE_NAME", p[2], "PRODUCT_MODEL_CODE", p[4],
                            "PRODUCT_MODEL_NAME", p[3], "PRODUCT_CODE", p[4], "PRODUCT_NAME", p[3], "PRODUCT_PHOTO", AppApi.picture(s, p[0]),
                            "PRODUCT_REMARK", "", "PRODUCT_WIRELESS_TYPE", Integer.parseInt(p[1])));
                return m("result", "1", "products", out);
            }
            case "SynData":
                st.insert("legacySync", m("_acct", uid, "entityKey", "soap", "data", GSON.toJson(a), "time", System.currentTimeMillis()));
                return m("result", "1");
            case "GetVersion":
                return m("result", "1", "version", AppApi.APP_VERSION.get("version"), "url", s.base + "/app/download/Uhealth.apk");
            default:
                return m("result", "101");
        }
    }

    static Resp fault(String code, String msg) {
        return Resp.text(500, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><soap:Fault><faultcode>soap:" + code + "</faultcode><faultstring>" + escape(msg) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>");
    }

    static String escape(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    // ---- ring calculator (OxyBaseResponse{code,message,data,timestamp}) ----
    static Resp calc(Req r, boolean sleep) {
        long t0 = System.currentTimeMillis();
        Map<String, Object> b = r.body();
        // The signature is only checked to be 64 lowercase hex digits beside a non-empty appId; it
        // is never recomputed or matched against the request, so any string of that form is
        // accepted, whereas a real signature check rejects one that does not match the signed
        // content.
        if (str(b.get("appId")).isEmpty() || !str(b.get("signature")).matches("[0-9a-f]{64}"))
            return Resp.json(200, GSON.toJson(m("code", 401, "message", "签名校验失败", "data", null, "timestamp", t0)));
        List<Map<String, Object>> groups = new ArrayList<>();
        Object in = b.get("inputValue");
        if (in instanceof List) for (Object o : (List<?>) in) groups.add(HealthApi.asMap(o));
        else if (in instanceof Map) groups.add(HealthApi.asMap(in));
        if (groups.isEmpty()) return Resp.json(200, GSON.toJson(m("code", 400, "message", "缺少数据", "data", null, "timestamp", t0)));
        Object data;
        if (sleep) {
            List<Map<String, Object>> results = new ArrayList<>();
            for (Map<String, Object> g : groups) { Map<String, Object> x = sleepResult(g); if (x != null) results.add(x); }
            data = m("calculationId", UUID.randomUUID().toString(), "processTimeMs", (int) (System.currentTimeMillis() - t0), "result", results);
        } else {
            data = m("calculationId", UUID.randomUUID().toString(), "processTimeMs", (int) (System.currentTimeMillis() - t0), "result", oxiResult(groups.get(0)));
        }
        return Resp.json(200, GSON.toJson(m("code", 200, "message", "success", "data", data, "timestamp", System.currentTimeMillis())));
    }

    /** Samples of a group as rows of {time(ms), oxi, pulse, move, rr}, sorted by time, invalid ones dropped. */
    static List<double[]> samples(Map<String, Object> g) {
        List<double[]> out = new ArrayList<>();
        Object items = g.get("items");
        if (items instanceof List) for (Object o : (List<?>) items) {
            Map<String, Object> x = HealthApi.asMap(o);
            double t = num0(x.get("time"));
            if (t < 1e11) t *= 1000;
            double oxi = num0(x.get("oxi")), pulse = num0(x.get("pulse"));
            if (oxi <= 0 || oxi > 100 || pulse <= 0) continue;
            out.add(new double[]{t, oxi, pulse, num0(x.get("bodyMove")), num0(x.get("respiratoryRate"))});
        }
        out.sort((a, c) -> Double.compare(a[0], c[0]));
        return out;
    }

    static double step(List<double[]> s) { return s.size() < 2 ? 1000 : Math.max(1, (s.get(s.size() - 1)[0] - s.get(0)[0]) / (s.size() - 1)); }

    /** Desaturations: drops of 4 points or more below the mean of the previous two minutes. */
    static int drops(List<double[]> s, double stepMs) {
        int n = 0, win = (int) Math.max(1, 120_000 / stepMs);
        boolean in = false;
        for (int i = win; i < s.size(); i++) {
            double base = 0;
            for (int j = i - win; j < i; j++) base += s.get(j)[1];
            base /= win;
            boolean drop = s.get(i)[1] <= base - 4;
            if (drop && !in) n++;
            in = drop;
        }
        return n;
    }

    static Map<String, Object> oxiResult(Map<String, Object> g) {
        List<double[]> s = samples(g);
        double stepMs = step(s), sumO = 0, sumP = 0, maxO = 0, minO = 100, maxP = 0, minP = 999, below = 0, over = 0;
        for (double[] x : s) {
            sumO += x[1]; sumP += x[2]; maxO = Math.max(maxO, x[1]); minO = Math.min(minO, x[1]); maxP = Math.max(maxP, x[2]); minP = Math.min(minP, x[2]);
            if (x[1] < 90) below += stepMs;
            if (x[2] > 100) over += stepMs;
        }
        int n = s.size(), d = drops(s, stepMs);
        double hours = n * stepMs / 3600_000.0;
        return m("oxiBelow90Seconds", (int) (below / 1000), "oxiDownGreater4Count", d, "oxiDownGreater4ByHourCount", hours == 0 ? 0.0 : Math.round(d / hours * 10) / 10.0,
                "averageOxi", n == 0 ? 0 : (int) Math.round(sumO / n), "maxOxi", n == 0 ? 0 : (int) maxO, "minOxi", n == 0 ? 0 : (int) minO,
                "oxiLevel", (float) (n == 0 ? 0 : Math.max(0, 100 - d * 2 - below / 60_000.0)), "averagePulse", n == 0 ? 0 : (int) Math.round(sumP / n),
                "maxPulse", n == 0 ? 0 : (int) maxP, "minPulse", n == 0 ? 0 : (int) minP, "over100PulseMins", (int) (over / 60_000));
    }

    /** Sleep from one night's samples: per-minute stages from movement and pulse, SpO2 and pulse bands. */
    static Map<String, Object> sleepResult(Map<String, Object> g) {
        List<double[]> s = samples(g);
        if (s.isEmpty()) return null;
        double stepMs = step(s), meanP = 0, sdP = 0;
        for (double[] x : s) meanP += x[2];
        meanP /= s.size();
        for (double[] x : s) sdP += (x[2] - meanP) * (x[2] - meanP);
        sdP = Math.sqrt(sdP / s.size());
        long start = (long) s.get(0)[0];
        int minutes = (int) Math.max(1, Math.ceil((s.get(s.size() - 1)[0] - start + stepMs) / 60_000));
        int[] stage = new int[minutes];
        double[][] acc = new double[minutes][3];
        for (double[] x : s) { int i = (int) Math.min(minutes - 1, (x[0] - start) / 60_000); acc[i][0] += x[2]; acc[i][1] += x[3]; acc[i][2]++; }
        int[] mins = new int[4];
        for (int i = 0; i < minutes; i++) {
            double p = acc[i][2] == 0 ? meanP : acc[i][0] / acc[i][2], mv = acc[i][2] == 0 ? 0 : acc[i][1] / acc[i][2];
            stage[i] = mv > 2 ? 0 : p < meanP - 0.5 * sdP && mv < 0.5 ? 2 : p > meanP + 0.5 * sdP ? 3 : 1;
            mins[stage[i]]++;
        }
        List<Map<String, Object>> arch = new ArrayList<>();
        for (int i = 0, j; i < minutes; i = j) {
            for (j = i; j < minutes && stage[j] == stage[i]; j++) { }
            arch.add(m("startTime", Long.toString(start + i * 60_000L), "endTime", Long.toString(start + j * 60_000L), "durationMins", Integer.toString(j - i), "state", Integer.toString(stage[i])));
        }
        int[] spo2 = new int[4], pr = new int[3];
        double sumO = 0, maxO = 0, minO = 100, sumP = 0, maxP = 0, minP = 999, sumR = 0, maxR = 0, minR = 999, sumM = 0, maxM = 0, minM = 999;
        for (double[] x : s) {
            spo2[x[1] >= 90 ? 0 : x[1] >= 80 ? 1 : x[1] >= 70 ? 2 : 3]++;
            pr[x[2] > 100 ? 0 : x[2] >= 40 ? 1 : 2]++;
            sumO += x[1]; maxO = Math.max(maxO, x[1]); minO = Math.min(minO, x[1]);
            sumP += x[2]; maxP = Math.max(maxP, x[2]); minP = Math.min(minP, x[2]);
            sumR += x[4]; maxR = Math.max(maxR, x[4]); minR = Math.min(minR, x[4]);
            sumM += x[3]; maxM = Math.max(maxM, x[3]); minM = Math.min(minM, x[3]);
        }
        int n = s.size(), d = drops(s, stepMs);
        double hours = minutes / 60.0, odi = Math.round(d / hours * 10) / 10.0;
        int asleep = minutes - mins[0];
        int score = (int) Math.max(0, Math.min(100, 100 - mins[0] * 100.0 / minutes * 0.6 - Math.max(0, 15 - mins[2] * 100.0 / minutes)
                - Math.min(30, odi * 2) - (asleep < 360 ? (360 - asleep) / 12.0 : 0)));
        Map<String, Object> r = m("score", score, "sleepRecommendations", score >= 80 ? "睡眠质量良好，请保持规律作息。"
                        : odi >= 5 ? "夜间血氧下降次数偏多，建议关注睡眠呼吸情况并咨询医生。" : "睡眠质量一般，建议保持规律作息，睡前避免使用电子设备。",
                "oxiScore", (float) Math.max(0, 100 - odi * 3), "date", fmt("yyyy-MM-dd", new Date(start)), "scoreState", score >= 80 ? 1 : score >= 60 ? 2 : 3,
                "risk", odi >= 30 ? 4 : odi >= 15 ? 3 : odi >= 5 ? 2 : 1, "durationMins", (double) minutes,
                "durationStartTime", Long.toString(start), "durationEndTime", Long.toString(start + minutes * 60_000L), "sleepLevelTotalMins", minutes);
        String[] lv = {"sleepLevel1", "sleepLevel2", "sleepLevel3", "sleepLevel4"};
        for (int i = 0; i < 4; i++) { r.put(lv[i] + "Mins", mins[i]); r.put(lv[i] + "Percent", Math.round(mins[i] * 1000.0 / minutes) / 10.0); }
        r.putAll(m("avgSpO2", sumO / n, "maxSpO2", maxO, "minSpO2", minO, "avgPr", sumP / n, "maxPr", (int) maxP, "minPr", (int) minP,
                "avgRr", sumR / n, "maxRr", (int) maxR, "minRr", (int) minR, "avgMove", sumM / n, "totalMove", (int) sumM, "maxMove", (int) maxM, "minMove", (int) minM,
                "prLevelTotalMins", minutes, "spO2LevelTotalMins", minutes, "spO2Reduction4", d, "spO2Reduction4PerHour", odi, "sleepArchitectureList", arch));
        for (int i = 0; i < 3; i++) { r.put("prLevel" + (i + 1) + "Mins", (int) Math.round(pr[i] * (double) minutes / n)); r.put("prLevel" + (i + 1) + "Percent", Math.round(pr[i] * 1000.0 / n) / 10.0); }
        for (int i = 0; i < 4; i++) { r.put("spO2Level" + (i + 1) + "Mins", (int) Math.round(spo2[i] * (double) minutes / n)); r.put("spO2Level" + (i + 1) + "Percent", Math.round(spo2[i] * 1000.0 / n) / 10.0); }
        return r;
    }
}
