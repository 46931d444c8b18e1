// Stand-in for the app's backend: the current app's account, profile, family, device, message, reminder,
// document, upload, dictionary, feedback, version and AI-chat-record endpoints (base A, "/health/").
package standin.backend;

import static standin.backend.BackendStandIn.Fail;
import static standin.backend.BackendStandIn.Page;
import static standin.backend.BackendStandIn.Req;
import static standin.backend.BackendStandIn.Resp;
import static standin.backend.BackendStandIn.fmt;
import static standin.backend.BackendStandIn.html;
import static standin.backend.BackendStandIn.intOr;
import static standin.backend.BackendStandIn.m;
import static standin.backend.BackendStandIn.now;
import static standin.backend.BackendStandIn.parseTime;
import static standin.backend.BackendStandIn.str;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AppApi {
    private AppApi() { }

    /** Latest app version offered by business/appVersion/last; tests may publish a newer one. */
    static final Map<String, Object> APP_VERSION = m("versionCode", 1, "version", "1.0.0", "note", "当前已是最新版本", "isMust", "0");

    static void register(BackendStandIn s) {
        Store st = s.store;
        // ---- sign in ----
        s.open("GET", "getUuidSign", r -> {
            String phone = r.q("phoneNumber");
            checkPhone(phone);
            return m("uuid", st.uuidFor(phone));
        });
        s.open("POST", "smsCaptcha", r -> {
            String phone = r.b("phoneNumber"), uuid = st.currentUuid(phone);
            checkPhone(phone);
            if (uuid == null) throw new Fail(500, "请先获取签名");
            String expect = md5(uuid + phone + uuid.substring(Math.max(0, uuid.length() - 4)));
            if (!expect.equalsIgnoreCase(r.b("sign"))) throw new Fail(500, "签名校验失败");
            st.uuids.remove(phone);
            String scene = r.b("type");
            if ("user_logoff".equals(scene) && st.userIdOfPhone(phone) == null) throw new Fail(500, "该手机号未注册");
            st.sendSms(phone, scene);
            return m("data", "验证码已发送");
        });
        s.open("POST", "ai/smsLogin", r -> {
            String phone = r.b("phonenumber");
            checkPhone(phone);
            st.useSms(phone, st.sms.containsKey(phone + "|") ? "" : r.b("type"), r.b("smsCode"));
            Map<String, Object> u = st.ensureUser(phone);
            u.put("platformType", r.b("platformType"));
            String uid = str(u.get("id"));
            return m("token", st.issueToken(uid), "userId", uid, "phonenumber", phone);
        });
        s.open("POST", "oneClickLogin", r -> {
            throw new Fail(500, "一键登录认证失败，请使用验证码登录");
        });
        s.api("POST", "openapi/user/refreshToken", r -> {
            st.expireToken(r.token);
            return m("token", st.issueToken(r.userId), "userId", r.userId);
        });
        s.api("DELETE", "system/user/profile/logOffUser", r -> {
            Map<String, Object> u = st.user(r.userId);
            String phone = str(u.get("phonenumber"));
            st.useSms(phone, "user_logoff", r.q("smsCode"));
            st.expireTokensOf(phone);
            for (String t : new ArrayList<>(st.tables.keySet())) st.delete(t, row -> r.userId.equals(str(row.get("_acct"))));
            st.delete("user", row -> r.userId.equals(str(row.get("id"))));
            return null;
        });
        s.api("POST", "system/user/userDeviceUpdate", r -> {
            Map<String, Object> u = st.user(r.userId);
            u.put("appVersion", str(r.header("app-version")));
            u.put("phoneModel", str(r.header("phone-model")));
            u.put("phoneOs", str(r.header("phone-os")));
            u.put("lastActive", now());
            return null;
        });
        s.api("GET", "business/push/message/register", r -> {
            st.user(r.userId).put("registerId", r.q("registerId"));
            return null;
        });
        s.api("GET", "business/push/message/unregister", r -> {
            st.user(r.userId).put("registerId", "");
            return null;
        });
        s.api("GET", "business/appVersion/last", r -> {
            Map<String, Object> v = new LinkedHashMap<>(APP_VERSION);
            v.put("url", s.base + "/health/download/uhealth-" + v.get("versionCode") + ".apk");
            return v;
        });
        s.raw("GET", "/health/download/{name}", r -> new Resp(200, "application/vnd.android.package-archive",
                ("standin apk " + r.var("name")).getBytes(StandardCharsets.UTF_8)));

        // ---- user centre and profile ----
        s.api("GET", "chatCenter/{userId}", r -> center(s, r.person(r.var("userId"))));
        s.api("GET", "chatCenter/getSmallProgram", r -> Dicts.smallPrograms(s.base));
        s.api("GET", "chatCenter/person/{userId}", r -> userInfo(st, r.person(r.var("userId"))));
        s.api("POST", "chatCenter/personData", r -> {
            Map<String, Object> u = st.user(r.person(r.b("userId")));
            if (u == null) throw new Fail(500, "用户不存在");
            for (String k : new String[]{"nickName", "avatar", "voiceStyle", "voiceSwitch", "voiceName", "voiceType", "sex"})
                if (r.body().containsKey(k)) {
                    if (k.equals("nickName") && Dicts.sensitive(r.b(k))) throw new Fail(500, "昵称包含敏感词");
                    u.put(k, r.b(k));
                }
            return true;
        });
        s.api("GET", "chatMine/{userId}", r -> profile(st, r.person(r.var("userId"))));
        s.api("POST", "chatMine/personData", r -> {
            String who = r.person(r.b("userId"));
            Map<String, Object> p = profileRow(st, who, r.userId);
            for (Map.Entry<String, Object> e : r.body().entrySet()) if (!e.getKey().equals("userId")) p.put(e.getKey(), e.getValue());
            Map<String, Object> mem = st.find("member", who);
            if (mem != null) for (String k : new String[]{"sex", "height", "weight"}) if (r.body().containsKey(k)) mem.put(k, r.b(k));
            if (mem != null && r.body().containsKey("birthDateStr")) mem.put("birthday", r.b("birthDateStr"));
            return profile(st, who);
        });
        s.api("GET", "system/dict/data/type/{dictType}", r -> Dicts.dict(r.var("dictType")));
        s.api("GET", "voice/getVoice", r -> voices(st, r.userId));
        s.api("POST", "voice/updateData", r -> {
            Map<String, Object> u = st.user(r.userId);
            String id = r.p("voiceId").isEmpty() ? r.p("id") : r.p("voiceId");
            for (Map<String, Object> v : Dicts.voices())
                if (v.get("voiceId").equals(id)) { u.put("voiceId", id); u.put("voiceName", v.get("voiceName")); u.put("voiceStyle", v.get("voiceStyle")); }
            return null;
        });
        s.api("POST", "api/wechat/aliContentCheck", r -> {
            String content = r.b("content");
            boolean bad = Dicts.sensitive(content);
            return m("code", bad ? "block" : "success", "checkType", r.b("checkType"), "label", bad ? "sensitive" : "normal",
                    "suggestion", bad ? "block" : "pass", "msg", bad ? "内容不合法" : "");
        });

        // ---- family members ----
        s.api("POST", "business/householdMember/queryMemberList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(self(st, r.userId));
            List<Map<String, Object>> mems = st.owned("member", r.userId);
            for (Map<String, Object> mem : mems) list.add(memberView(mem));
            return m("haveMember", mems.isEmpty() ? "0" : "1", "memberList", list);
        });
        s.api("POST", "business/householdMember/add", r -> saveMember(st, r, r.body()));
        s.api("POST", "business/householdMember/edit", r -> { saveMember(st, r, r.body()); return true; });
        s.api("POST", "business/householdMember/remove", r -> {
            String id = r.b("id");
            if (!st.isMemberOf(r.userId, id)) throw new Fail(500, "成员不存在");
            st.delete("member", row -> id.equals(str(row.get("id"))));
            st.delete("record", row -> id.equals(str(row.get("userId"))));
            st.delete("profile", row -> id.equals(str(row.get("id"))));
            return null;
        });
        // EditorFamilyActivity sends "nickname" and saves only on true: true means the name is free
        s.api("POST", "business/householdMember/queryNickNameExist", r -> !nickTaken(st, r.userId, r.b("nickname").isEmpty() ? r.b("nickName") : r.b("nickname"), r.b("id")));

        // ---- devices ----
        s.api("POST", "business/equipment/queryNewEquipments", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            Object list = r.body().get("byModelAndSnList");
            if (list instanceof List) for (Object o : (List<?>) list) {
                Map<?, ?> q = (Map<?, ?>) o;
                String model = str(q.get("sysModel")), sn = str(q.get("sn"));
                String[] p = Dicts.product(HealthApi.typeOfName(model), "BLUETOOTH", sn);
                if (p == null) continue;
                out.add(m("mac", sn, "deviceName", model, "deviceImg", 0, "modelCode", p[4], "modelName", p[3],
                        "firstCategoryName", p[2], "secondCategoryName", p[3], "filePath", picture(s, p[0]),
                        "connection", "蓝牙", "model", model));
            }
            return out;
        });
        s.api("POST", "business/myEquipment/page", r -> {
            List<Map<String, Object>> all = st.owned("device", r.userId);
            for (Map<String, Object> d : all) if ("OXYGEN".equals(d.get("type"))) {
                OxygenSocket.Concentrator c = s.ws.concentrator(str(d.get("sn")));
                d.put("runningStatus", c.online && c.isRunning());
                d.put("deviceStatus", c.online ? 1 : 0);
            }
            return page(all, intOr(r.b("pageNum"), 1), intOr(r.b("pageSize"), 1000));
        });
        s.api("POST", "business/myEquipment/add", r -> addDevice(s, r));
        s.api("POST", "business/myEquipment/bindMyEquipment", r -> {
            List<Map<String, Object>> cgm = st.where("device", d -> r.userId.equals(str(d.get("_acct"))) && "CGM".equals(d.get("fromType")));
            if (!cgm.isEmpty()) return cgm.get(0);
            if (!inCgmCloud(st, r.userId)) throw new Fail(500, "当前手机号未查询到CGM设备");
            Map<String, Object> body = m("type", "CGM", "fromType", "CGM", "sn", "CG" + r.userId, "model", "CGM-C1", "deviceId", "CG" + r.userId);
            return newDevice(s, r.userId, body, Dicts.product("CGM", "CGM", null));
        });
        s.api("POST", "business/myEquipment/unbind", r -> {
            String id = r.b("id");
            if (st.delete("device", d -> id.equals(str(d.get("id"))) && r.userId.equals(str(d.get("_acct")))) == 0)
                throw new Fail(500, "设备不存在或已解绑");
            return null;
        });
        s.api("POST", "business/myEquipment/queryCgmEquipment", r -> {
            boolean bound = !st.where("device", d -> r.userId.equals(str(d.get("_acct"))) && "CGM".equals(d.get("fromType"))).isEmpty();
            return m("isBind", bound ? "1" : "0", "bindStatus", bound ? "haveBind" : inCgmCloud(st, r.userId) ? "canBind" : "canNotBind");
        });
        s.api("GET", "business/myEquipment/{id}", r -> {
            Map<String, Object> d = device(st, r.userId, r.var("id"));
            String uid = str(d.get("equipmentUserId")).isEmpty() ? r.userId : str(d.get("equipmentUserId"));
            Map<String, Object> who = uid.equals(r.userId) ? self(st, r.userId) : memberView(st.find("member", uid));
            return m("id", d.get("id"), "name", d.get("secondCategoryName"), "firstCategoryName", d.get("firstCategoryName"),
                    "secondCategoryName", d.get("secondCategoryName"), "model", d.get("sysModel"), "sn", d.get("sn"),
                    "macIp", d.get("macIp"), "picturePath", d.get("picturePath"), "bindTime", d.get("createTime"),
                    "equipUser", who == null ? null : m("id", who.get("id"), "name", who.get("nickName"), "relation", who.get("relationship"), "avatar", who.get("avatar")),
                    "hasUnreadRecord", HealthApi.unreadRing(st, d));
        });
        s.api("POST", "product/demo-video", r -> s.base + "/web/video/" + URLEncoder.encode(r.b("modelName").isEmpty() ? "demo" : r.b("modelName"), "UTF-8") + ".mp4");
        s.api("POST", "chatPic/analyzeImage", r -> ocr(st, r.b("url")));

        // ---- messages ----
        s.api("POST", "business/MessageCenter/list", r -> {
            HealthApi.ensureWeeklyReports(st, r.userId); // the week's reports are announced as messages
            String status = r.b("status");
            List<Map<String, Object>> list = st.where("message", x -> r.userId.equals(str(x.get("_acct"))) && (status.isEmpty() || status.equals(str(x.get("status")))));
            list.sort(Comparator.comparing((Map<String, Object> x) -> str(x.get("createTime"))).reversed());
            return page(list, intOr(r.b("pageNum"), 1), intOr(r.b("pageSize"), 20));
        });
        s.api("POST", "business/MessageCenter/edit", r -> {
            Map<String, Object> msg = owned(st, "message", r.userId, r.b("id"));
            msg.put("status", r.b("status").isEmpty() ? "1" : r.b("status"));
            return null;
        });
        s.api("POST", "business/MessageCenter/readAll", r -> {
            for (Map<String, Object> x : st.owned("message", r.userId)) x.put("status", "1");
            return new ArrayList<>();
        });
        s.api("DELETE", "business/MessageCenter/batch", r -> {
            List<String> ids = r.qs("ids");
            st.delete("message", x -> r.userId.equals(str(x.get("_acct"))) && ids.contains(str(x.get("id"))));
            return new ArrayList<>();
        });

        // ---- reminders ----
        s.api("GET", "reminder/getMonthList", r -> monthReminders(st, r.person(r.q("userId")), r.q("reminderDate")));
        s.api("POST", "reminder/getPageList", r -> {
            String month = r.b("reminderDate").isEmpty() ? fmt("yyyy-MM", new Date()) : r.b("reminderDate");
            return monthReminders(st, r.person(r.b("userId")), month.length() > 7 ? month.substring(0, 7) : month);
        });
        s.api("POST", "reminder/add", r -> {
            Map<String, Object> row = reminderFields(r);
            row.put("_acct", r.userId);
            row.put("status", "0");
            st.insert("reminder", row).put("reminderId", row.get("id"));
            return true;
        });
        s.api("POST", "reminder/updateData", r -> {
            Map<String, Object> row = owned(st, "reminder", r.userId, r.b("reminderId"));
            row.putAll(reminderFields(r));
            return true;
        });
        s.api("DELETE", "reminder/deleteData", r -> {
            owned(st, "reminder", r.userId, r.q("reminderId"));
            st.delete("reminder", x -> r.q("reminderId").equals(str(x.get("id"))));
            return new ArrayList<>(List.of(true));
        });

        // ---- documents and uploads ----
        s.api("POST", "chatDocument/list", r -> {
            String who = r.person(r.b("userId"));
            List<Map<String, Object>> list = st.where("document", d -> who.equals(str(d.get("userId"))));
            list.sort(Comparator.comparing((Map<String, Object> x) -> str(x.get("createTime"))).reversed());
            return page(list, intOr(r.b("pageNum"), 1), intOr(r.b("pageSize"), 20));
        });
        s.api("POST", "chatDocument/saveDocumentData", r -> {
            String who = r.person(r.b("userId"));
            byte[] bytes = st.fileByUrl(stripQuery(r.b("filePath")));
            Map<String, Object> d = st.insert("document", m("_acct", r.userId, "userId", who, "docName", r.b("docName"),
                    "docType", r.b("docType"), "filePath", r.b("filePath"), "fileSize", bytes == null ? "" : Integer.toString(bytes.length),
                    "aiAnalysis", r.b("aiAnalysis"), "delFlag", "0", "updateTime", now()));
            d.put("docId", d.get("id"));
            return d.get("id");
        });
        s.api("GET", "chatDocument/documents", r -> owned(st, "document", r.userId, r.q("docId")));
        s.api("DELETE", "chatDocument/deleteData", r -> {
            owned(st, "document", r.userId, r.q("docId"));
            st.delete("document", x -> r.q("docId").equals(str(x.get("id"))));
            return null;
        });
        s.open("GET", "system/oss/getPresignedUrl", r -> {
            String name = r.q("path").isEmpty() ? "file" : r.q("path");
            name = name.substring(name.lastIndexOf('/') + 1);
            String id = st.newId();
            String url = s.base + "/oss/" + id + "/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20");
            st.insert("file", m("id", id, "_acct", r.userId == null ? "" : r.userId, "name", name, "path", r.q("path"),
                    "url", url, "uploaded", false));
            return m("uploadUrl", url + "?signature=" + UUID.randomUUID().toString().replace("-", ""), "url", url, "name", name);
        });
        s.raw("PUT", "/oss/{id}/{name}", r -> {
            synchronized (st) { // the object is named by the last segment the app PUT to
                Map<String, Object> f = st.putFile(r.var("id"), r.body, r.header("Content-Type"));
                f.put("name", BackendStandIn.dec(r.var("name")));
                f.put("url", s.base + "/oss/" + r.var("id") + "/" + r.var("name"));
            }
            st.saveSoon();
            return new Resp(200, null, new byte[0]);
        });
        s.raw("GET", "/oss/{id}/{name}", r -> {
            byte[] b = st.fileBytes(r.var("id"));
            if (b == null) return Resp.text(404, "text/plain", "not found");
            Map<String, Object> f = st.find("file", r.var("id"));
            String type = str(f.get("contentType"));
            return new Resp(200, type.isEmpty() ? guessType(str(f.get("name"))) : type, b);
        });
        s.api("POST", "health/file/add", r -> {
            st.insert("logfile", m("_acct", r.userId, "userId", r.b("userId"), "url", r.b("url").isEmpty() ? r.b("fileUrl") : r.b("url"), "body", r.body()));
            return true;
        });

        // ---- feedback ----
        s.api("POST", "business/householdFeedback", r -> feedback(st, r, "feedback"));
        s.open("POST", "system/feedBack/addLogin", r -> feedback(st, r, "login"));
        s.api("POST", "system/feedBack/add", r -> feedback(st, r, "rating"));

        // ---- AI agents, chat records ----
        s.api("POST", "aiAgent/list", r -> {
            String id = r.b("agentId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : Dicts.agents()) if (id.isEmpty() || id.equals(a.get("id"))) out.add(a);
            return out;
        });
        s.api("POST", "ai/chatAppRecord/saveOrUpdate", r -> {
            Map<String, Object> rec = r.b("id").isEmpty() ? null : st.find("chatRecord", r.b("id"));
            if (rec == null) rec = st.insert("chatRecord", m("_acct", r.userId, "userId", r.userId));
            for (String k : new String[]{"title", "answerMode", "chatType", "platformType", "chatParam"})
                if (r.body().containsKey(k)) rec.put(k, r.b(k));
            rec.put("updateTime", now());
            return rec.get("id");
        });
        s.api("POST", "ai/chatAppDetailRecord/save", r -> {
            Map<String, Object> body = r.body();
            Map<String, Object> row = r.b("id").isEmpty() ? null : st.find("chatDetail", r.b("id"));
            if (row == null) row = st.insert("chatDetail", m("_acct", r.userId));
            for (Map.Entry<String, Object> e : body.entrySet()) if (!e.getKey().equals("id")) row.put(e.getKey(), e.getValue());
            Map<String, Object> rec = st.find("chatRecord", r.b("chatRecordId"));
            if (rec != null) {
                rec.put("updateTime", now());
                if (str(rec.get("title")).isEmpty()) rec.put("title", r.b("question"));
                if (body.containsKey("chatParam")) rec.put("chatParam", r.b("chatParam"));
            }
            return row.get("id");
        });
        s.api("POST", "ai/chatAppDetailRecord/updateComment", r -> {
            Map<String, Object> row = owned(st, "chatDetail", r.userId, r.b("id"));
            for (Map.Entry<String, Object> e : r.body().entrySet()) if (!e.getKey().equals("id")) row.put(e.getKey(), e.getValue());
            return null;
        });
        s.api("POST", "ai/chatAppRecord/historyChat/list", r -> {
            List<Map<String, Object>> in7 = new ArrayList<>(), out7 = new ArrayList<>();
            long limit = System.currentTimeMillis() - 7L * 24 * 3600_000L;
            List<Map<String, Object>> recs = st.owned("chatRecord", r.userId);
            recs.sort(Comparator.comparing((Map<String, Object> x) -> str(x.get("updateTime"))).reversed());
            for (Map<String, Object> rec : recs) {
                if (str(rec.get("title")).isEmpty()) continue;
                Map<String, Object> v = m("id", rec.get("id"), "title", rec.get("title"), "longClick", false, "chatParam", rec.get("chatParam"));
                Date t = parseTime(str(rec.get("updateTime")));
                (t != null && t.getTime() >= limit ? in7 : out7).add(v);
            }
            return m("withIn7chatAppRecordVos", in7, "withOut7chatAppRecordVos", out7);
        });
        s.api("POST", "ai/chatAppRecord/clearOne", r -> {
            owned(st, "chatRecord", r.userId, r.b("id"));
            st.delete("chatRecord", x -> r.b("id").equals(str(x.get("id"))));
            st.delete("chatDetail", x -> r.b("id").equals(str(x.get("chatRecordId"))));
            return new ArrayList<>();
        });
        s.api("POST", "ai/chatAppRecord/historyClear", r -> {
            st.delete("chatRecord", x -> r.userId.equals(str(x.get("_acct"))));
            st.delete("chatDetail", x -> r.userId.equals(str(x.get("_acct"))));
            return null;
        });
        s.api("POST", "ai/chatAppDetailRecord/queryGroupChat", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : st.where("chatDetail", x -> r.userId.equals(str(x.get("_acct"))) && r.b("id").equals(str(x.get("chatRecordId"))))) {
                Map<String, Object> v = new LinkedHashMap<>(d);
                for (String k : new String[]{"chatType", "conversationId", "question", "answer", "thought", "answerStop", "comment", "thirdResult"})
                    v.putIfAbsent(k, "");
                v.put("chatType", str(v.get("chatType")).isEmpty() ? "ai" : v.get("chatType"));
                v.putIfAbsent("delFlag", "0");
                v.putIfAbsent("evaluate", null);
                v.putIfAbsent("fileUrls", new ArrayList<>());
                v.putIfAbsent("itemResult", new ArrayList<>());
                out.add(v);
            }
            return out;
        });
        s.api("POST", "ai/stopChat", r -> { AiStream.stop(r.b("taskId")); return null; });
        s.api("POST", "ai/queryPossibleAndOption", r -> AiStream.questionsFor(st, r.userId, r.b("type"), str(r.body().get("url"))));
        s.api("POST", "ai/get/preset-question", r -> AiStream.questionsFor(st, r.userId, r.b("type"), str(r.body().get("files"))));
    }

    // ---- helpers ----
    static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(500, "手机号格式不正确");
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Page page(List<Map<String, Object>> all, int pageNum, int pageSize) {
        int from = Math.max(0, (Math.max(1, pageNum) - 1) * Math.max(1, pageSize));
        List<Map<String, Object>> out = from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + Math.max(1, pageSize)));
        return new Page(new ArrayList<>(out), all.size());
    }

    static Map<String, Object> owned(Store st, String table, String acct, String id) {
        Map<String, Object> row = st.find(table, id);
        if (row == null || !acct.equals(str(row.get("_acct")))) throw new Fail(500, "记录不存在");
        return row;
    }

    static String stripQuery(String url) { int i = url.indexOf('?'); return i < 0 ? url : url.substring(0, i); }

    static String guessType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".json")) return "application/json";
        return "application/octet-stream";
    }

    static String picture(BackendStandIn s, String type) { return s.base + "/web/img/" + type + ".png"; }

    static Map<String, Object> userInfo(Store st, String userId) {
        Map<String, Object> u = st.user(userId);
        if (u == null) {
            Map<String, Object> mem = st.find("member", userId);
            if (mem == null) throw new Fail(500, "用户不存在");
            return m("userId", userId, "userName", mem.get("nickName"), "nickName", mem.get("nickName"), "avatar", mem.get("avatar"),
                    "phonenumber", "", "voiceSwitch", "0", "voiceName", "", "voiceType", "", "createTime", mem.get("createTime"));
        }
        return m("userId", userId, "userName", u.get("userName"), "nickName", u.get("nickName"), "avatar", u.get("avatar"),
                "phonenumber", u.get("phonenumber"), "voiceSwitch", u.get("voiceSwitch"), "voiceName", u.get("voiceName"),
                "voiceType", u.get("voiceType"), "voiceStyle", u.get("voiceStyle"), "createTime", u.get("createTime"));
    }

    static Map<String, Object> center(BackendStandIn s, String userId) {
        Store st = s.store;
        Map<String, Object> p = profile(st, userId);
        String[] keys = {"sex", "birthDateStr", "height", "weight", "waistline", "region", "activityLevel", "smokingStatus",
                "drinkingStatus", "exerciseFrequency"};
        int filled = 0;
        for (String k : keys) if (!str(p.get(k)).isEmpty()) filled++;
        int docs = st.where("document", d -> userId.equals(str(d.get("userId")))).size();
        // today's schedule: the month view's reminders of today, their times with seconds as the centre parses them
        String today = fmt("yyyy-MM-dd", new Date());
        List<Map<String, Object>> todays = new ArrayList<>();
        for (Map<String, Object> day : monthReminders(st, userId, today.substring(0, 7)))
            if (today.equals(day.get("dataTime"))) for (Object o : (List<?>) day.get("list")) {
                @SuppressWarnings("unchecked") Map<String, Object> c = (Map<String, Object>) o;
                c.put("reminderTime", c.get("reminderTime") + ":00");
                todays.add(c);
            }
        return m("userList", userInfo(st, userId), "smallProgramList", Dicts.smallPrograms(s.base), "bannerDtoList", new ArrayList<>(),
                "percentageList", m("healthPercentage", filled * 100 / keys.length, "documentCount", docs), "reminderList", todays);
    }

    static Map<String, Object> profileRow(Store st, String who, String acct) {
        Map<String, Object> p = st.find("profile", who);
        if (p == null) p = st.insert("profile", m("id", who, "_acct", acct));
        return p;
    }

    /** HealthRecordModel of a person: the stored archive, with sex/birthday/height/weight of a member. */
    static Map<String, Object> profile(Store st, String who) {
        Map<String, Object> out = m("userId", who, "sex", "", "birthDateStr", "", "birthday", "", "height", "", "avatar", "",
                "weight", "", "waistline", "", "region", "", "activityLevel", "", "drinkingStatus", "", "smokingStatus", "",
                "exerciseFrequency", "", "pastIllness", "", "allergy", "", "familyHistory", "", "pastIllnessList", new ArrayList<>(),
                "allergyList", new ArrayList<>(), "familyHistoryList", new ArrayList<>());
        Map<String, Object> u = st.user(who);
        if (u != null) { out.put("sex", str(u.get("sex"))); out.put("avatar", str(u.get("avatar"))); }
        Map<String, Object> mem = st.find("member", who);
        if (mem != null) {
            for (String k : new String[]{"sex", "height", "weight", "avatar"}) out.put(k, str(mem.get(k)));
            out.put("birthDateStr", str(mem.get("birthday")));
            out.put("birthday", str(mem.get("birthday")));
        }
        Map<String, Object> p = st.find("profile", who);
        if (p != null) for (Map.Entry<String, Object> e : p.entrySet()) if (!e.getKey().startsWith("_") && !e.getKey().equals("id")) out.put(e.getKey(), e.getValue());
        if (str(out.get("birthday")).isEmpty()) out.put("birthday", out.get("birthDateStr"));
        return out;
    }

    static List<Map<String, Object>> voices(Store st, String userId) {
        Map<String, Object> u = st.user(userId);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : Dicts.voices()) {
            Map<String, Object> x = new LinkedHashMap<>(v);
            x.put("id", v.get("voiceId"));
            x.put("userId", userId);
            x.put("createTime", u == null ? "" : u.get("createTime"));
            x.put("chose", u != null && v.get("voiceId").equals(u.get("voiceId")));
            out.add(x);
        }
        return out;
    }

    static Map<String, Object> self(Store st, String userId) {
        Map<String, Object> u = st.user(userId);
        Map<String, Object> p = profile(st, userId);
        return m("id", userId, "userId", userId, "accountId", userId, "nickName", u == null ? "" : u.get("nickName"),
                "relationship", "本人", "relationshipCode", "me", "sex", p.get("sex"), "birthday", p.get("birthday"),
                "height", p.get("height"), "weight", p.get("weight"), "avatar", u == null ? "" : u.get("avatar"),
                "age", age(str(p.get("birthday"))), "chose", false);
    }

    static Map<String, Object> memberView(Map<String, Object> mem) {
        if (mem == null) return null;
        Map<String, Object> v = new LinkedHashMap<>(mem);
        v.put("userId", mem.get("id"));
        v.put("accountId", mem.get("_acct"));
        v.put("age", age(str(mem.get("birthday"))));
        v.put("chose", false);
        return v;
    }

    static String age(String birthday) {
        Date b = parseTime(birthday);
        if (b == null) return "";
        Calendar now = Calendar.getInstance(), c = Calendar.getInstance();
        c.setTime(b);
        int a = now.get(Calendar.YEAR) - c.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < c.get(Calendar.DAY_OF_YEAR)) a--;
        return Integer.toString(Math.max(0, a));
    }

    static boolean nickTaken(Store st, String acct, String nick, String exceptId) {
        Map<String, Object> u = st.user(acct);
        if (u != null && nick.equals(str(u.get("nickName"))) && !acct.equals(exceptId)) return true;
        for (Map<String, Object> mem : st.owned("member", acct))
            if (nick.equals(str(mem.get("nickName"))) && !str(mem.get("id")).equals(exceptId)) return true;
        return false;
    }

    static Object saveMember(Store st, Req r, Map<String, Object> body) {
        String id = str(body.get("id"));
        if (id.equals(r.userId)) { // the account holder edits itself through the member forms
            Map<String, Object> u = st.user(r.userId), p = profileRow(st, r.userId, r.userId);
            if (body.containsKey("nickName")) u.put("nickName", str(body.get("nickName")));
            for (String k : new String[]{"sex", "height", "weight"}) if (body.containsKey(k)) p.put(k, str(body.get(k)));
            if (body.containsKey("birthday")) p.put("birthDateStr", str(body.get("birthday")));
            if (body.containsKey("sex")) u.put("sex", str(body.get("sex")));
            return self(st, r.userId);
        }
        String nick = str(body.get("nickName"));
        if (!nick.isEmpty() && nickTaken(st, r.userId, nick, id)) throw new Fail(500, "昵称已存在");
        Map<String, Object> mem = id.isEmpty() ? null : st.find("member", id);
        if (mem != null && !r.userId.equals(str(mem.get("_acct")))) throw new Fail(500, "成员不存在");
        if (mem == null) {
            if (nick.isEmpty()) throw new Fail(500, "请填写昵称");
            mem = st.insert("member", m("_acct", r.userId, "nickName", nick, "relationship", "", "relationshipCode", "other",
                    "sex", "", "birthday", "", "height", "", "weight", "", "avatar", ""));
        }
        for (String k : new String[]{"nickName", "relationship", "relationshipCode", "sex", "birthday", "height", "weight", "avatar"})
            if (body.containsKey(k) && body.get(k) != null) mem.put(k, str(body.get(k)));
        return memberView(mem);
    }

    /** True when the CGM maker's cloud holds a sensor under the account's phone number (BackendStandIn.cloudCgm). */
    static boolean inCgmCloud(Store st, String userId) {
        String phone = str(st.user(userId).get("phonenumber"));
        return !st.where("cgmCloud", x -> phone.equals(str(x.get("phone")))).isEmpty();
    }

    static Map<String, Object> device(Store st, String acct, String id) {
        Map<String, Object> d = st.find("device", id);
        if (d == null || !acct.equals(str(d.get("_acct")))) throw new Fail(500, "设备不存在");
        return d;
    }

    static Object addDevice(BackendStandIn s, Req r) {
        Store st = s.store;
        String type = r.b("type"), fromType = r.b("fromType"), sn = r.b("sn").replace(":", "").toUpperCase(Locale.ROOT);
        if (sn.isEmpty()) throw new Fail(500, "设备编号不能为空");
        String[] p = Dicts.product(type, fromType, sn);
        if (p == null) throw new Fail(500, "未识别的设备编号");
        for (Map<String, Object> d : st.all("device"))
            if (sn.equals(d.get("sn")) && p[0].equals(d.get("type"))) {
                if (!r.userId.equals(str(d.get("_acct")))) throw new Fail(500, "该设备已被其他账号绑定");
                if (!r.b("equipUserId").isEmpty()) d.put("equipmentUserId", r.person(r.b("equipUserId")));
                return d;
            }
        Map<String, Object> body = new LinkedHashMap<>(r.body());
        body.put("sn", sn);
        if (!r.b("equipUserId").isEmpty()) r.person(r.b("equipUserId"));
        return newDevice(s, r.userId, body, p);
    }

    static Map<String, Object> newDevice(BackendStandIn s, String acct, Map<String, Object> body, String[] p) {
        String model = str(body.get("model")).isEmpty() ? p[4] : str(body.get("model"));
        Map<String, Object> d = s.store.insert("device", m("_acct", acct, "sn", str(body.get("sn")),
                "equipmentId", p[4], "firstCategoryName", p[2], "secondCategoryName", p[3], "sysModel", model,
                "picturePath", picture(s, p[0]), "type", p[0], "fromType", p[1], "equipmentPicPath", picture(s, p[0]),
                "deviceStatus", 0, "runningStatus", false, "airRemainStatusTag", "", "airScreenStatusTag", "",
                "equipmentUserId", str(body.get("equipUserId")).isEmpty() ? null : str(body.get("equipUserId")),
                "hasUnreadRecord", false, "macIp", str(body.get("macIp")), "deviceId", str(body.get("deviceId")),
                "snInputType", str(body.get("snInputType"))));
        if ("OXYGEN".equals(p[0])) s.ws.concentrator(str(body.get("sn")));
        return d;
    }

    /** Reads "SN:..." and "MODEL:..." texts from an uploaded nameplate image (e.g. a PNG tEXt chunk). */
    static Object ocr(Store st, String url) {
        byte[] b = st.fileByUrl(stripQuery(url));
        if (b == null) throw new Fail(500, "图片不存在");
        String text = new String(b, StandardCharsets.ISO_8859_1);
        Matcher sn = Pattern.compile("SN[:=\\x00]\\s*([A-Za-z0-9]{4,32})").matcher(text);
        Matcher model = Pattern.compile("MODEL[:=\\x00]\\s*([A-Za-z0-9-]{2,32})").matcher(text);
        if (!sn.find()) throw new Fail(500, "未识别到设备铭牌信息，请重新拍摄");
        String snv = sn.group(1).toUpperCase(Locale.ROOT), mv = model.find() ? model.group(1) : "";
        String[] p = null;
        for (String[] f : Dicts.catalog()) if (f[4].equalsIgnoreCase(mv)) p = f;
        if (p == null) p = Dicts.product(null, "", snv);
        if (p == null) throw new Fail(500, "未识别的设备型号");
        return m("deviceBrand", "", "deviceCategory", p[2], "deviceModel", p[4], "deviceNumber", snv,
                "connection", "4G".equals(p[1]) ? "4G" : "蓝牙", "sn", snv);
    }

    static Map<String, Object> reminderFields(Req r) {
        Map<String, Object> f = new LinkedHashMap<>();
        for (String k : new String[]{"eventName", "eventRemark", "reminderTime", "repeatType", "eventId", "eventType"})
            if (r.body().containsKey(k)) f.put(k, r.b(k));
        f.put("userId", r.person(r.b("userId")));
        if (r.body().containsKey("reminderTime") && parseTime(r.b("reminderTime")) == null) throw new Fail(500, "提醒时间格式错误");
        return f;
    }

    /** True when a reminder starting at start (with its repeat label) falls on day. */
    static boolean occurs(Calendar start, String repeat, Calendar day) {
        Calendar s0 = (Calendar) start.clone();
        s0.set(Calendar.HOUR_OF_DAY, 0); s0.set(Calendar.MINUTE, 0); s0.set(Calendar.SECOND, 0); s0.set(Calendar.MILLISECOND, 0);
        if (day.before(s0)) return false;
        int dow = day.get(Calendar.DAY_OF_WEEK);
        switch (repeat) {
            case "每天": return true;
            case "周一至周五": return dow != Calendar.SATURDAY && dow != Calendar.SUNDAY;
            case "每周": return dow == start.get(Calendar.DAY_OF_WEEK);
            case "每月": return day.get(Calendar.DAY_OF_MONTH) == start.get(Calendar.DAY_OF_MONTH);
            default: return day.get(Calendar.YEAR) == start.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == start.get(Calendar.DAY_OF_YEAR);
        }
    }

    static List<Map<String, Object>> monthReminders(Store st, String who, String month) {
        Date first = parseTime(month);
        if (first == null) first = new Date();
        Calendar day = Calendar.getInstance();
        day.setTime(first);
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.HOUR_OF_DAY, 0); day.set(Calendar.MINUTE, 0); day.set(Calendar.SECOND, 0); day.set(Calendar.MILLISECOND, 0);
        int m0 = day.get(Calendar.MONTH);
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        List<Map<String, Object>> rows = st.where("reminder", x -> who.equals(str(x.get("userId"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (; day.get(Calendar.MONTH) == m0; day.add(Calendar.DAY_OF_MONTH, 1)) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> x : rows) {
                Date t = parseTime(str(x.get("reminderTime")));
                if (t == null) continue;
                Calendar start = Calendar.getInstance();
                start.setTime(t);
                if (!occurs(start, str(x.get("repeatType")), day)) continue;
                Map<String, Object> c = m("reminderId", x.get("id"), "userId", x.get("userId"), "eventName", x.get("eventName"),
                        "eventRemark", x.get("eventRemark"), "reminderTime", fmt("yyyy-MM-dd", day.getTime()) + " " + fmt("HH:mm", t),
                        "repeatType", x.get("repeatType"), "eventType", x.get("eventType"), "status", x.get("status"), "eventId", x.get("eventId"));
                list.add(c);
            }
            if (list.isEmpty()) continue;
            list.sort(Comparator.comparing((Map<String, Object> c) -> str(c.get("reminderTime"))));
            out.add(m("dataTime", fmt("yyyy-MM-dd", day.getTime()), "name", weeks[day.get(Calendar.DAY_OF_WEEK) - 1],
                    "time", fmt("dd", day.getTime()), "chose", false, "list", list));
        }
        return out;
    }

    static Object feedback(Store st, Req r, String kind) {
        Map<String, Object> row = new LinkedHashMap<>(r.body());
        row.put("_acct", r.userId == null ? "" : r.userId);
        row.put("kind", kind);
        st.insert("feedback", row);
        return null;
    }

    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** Pages under the ws_url setting and the service page: plain HTML, images as a 1x1 PNG. */
    static Resp webPage(Req r) {
        String p = r.path;
        if (p.startsWith("/web/img/")) return new Resp(200, "image/png", PNG);
        if (p.startsWith("/web/video/")) return new Resp(200, "video/mp4", new byte[0]);
        String title = p.startsWith("/web/kefu") ? "在线客服" : "健康建议";
        String body = p.startsWith("/web/kefu") ? "<p>客服电话：" + BackendStandIn.dec(r.q("tel")) + "</p>"
                : "<p>" + BackendStandIn.dec(p.substring("/web/".length())) + "</p>";
        return Resp.text(200, "text/html; charset=utf-8", html(title, body));
    }

    static List<Map<String, Object>> sortedDesc(List<Map<String, Object>> l, String key) {
        l.sort(Collections.reverseOrder(Comparator.comparing((Map<String, Object> x) -> str(x.get(key)))));
        return l;
    }
}
