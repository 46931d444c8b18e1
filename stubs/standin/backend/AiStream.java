// Stand-in for the app's backend: the health AI stream (health/ai/streamGet on both SSE hosts). Answers are
// server-sent events in the shapes the app parses (message/message_end, or text_chunk/workflow_finished for
// agent type 1, error, reference, card), built from the question and the asking user's stored records.
package standin.backend;

import static standin.backend.BackendStandIn.GSON;
import static standin.backend.BackendStandIn.Req;
import static standin.backend.BackendStandIn.m;
import static standin.backend.BackendStandIn.str;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AiStream {
    private AiStream() { }

    /** Test hook: while set, every question is answered with error 50000 (server busy). */
    public static volatile boolean busy;
    /** Delay before the first event and between streamed chunks. */
    public static volatile long chunkDelayMs = 20;
    private static final Map<String, AtomicBoolean> TASKS = new ConcurrentHashMap<>();

    static final String[][] KEYWORDS = {{"weight", "体重|BMI|胖|瘦"}, {"bloodSugar", "血糖|糖尿"}, {"bloodPressure", "血压|高压|低压"},
            {"uricacid", "尿酸|痛风"}, {"heartRate", "心率|脉率|心跳"}, {"spo2", "血氧"}, {"temperature", "体温|发烧|发热"},
            {"ahi", "呼吸暂停|呼吸事件|AHI|打鼾"}, {"sleep", "睡眠|失眠|睡觉"}};

    static void register(BackendStandIn s) {
        s.raw("GET", "/health/ai/streamGet", r -> { stream(s, r); return null; });
    }

    static void stop(String taskId) {
        AtomicBoolean f = TASKS.get(taskId);
        if (f != null) f.set(true);
    }

    private static void stream(BackendStandIn s, Req r) throws IOException {
        HttpExchange ex = r.ex;
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        String conv = r.q("conversationId").isEmpty() ? UUID.randomUUID().toString() : r.q("conversationId");
        String task = UUID.randomUUID().toString(), msgId = UUID.randomUUID().toString();
        boolean workflow = "1".equals(r.q("agentType"));
        List<String[]> events = new ArrayList<>();
        String answer;
        synchronized (s.store) {
            r.optionalUser();
            answer = plan(s, r, events);
        }
        AtomicBoolean stopped = new AtomicBoolean(false);
        TASKS.put(task, stopped);
        try {
            if (chunkDelayMs > 0) Thread.sleep(chunkDelayMs); // the server's checks take a moment before the first event
            for (String[] e : events) send(out, e[0], e[1]);
            if (answer != null) {
                for (int i = 0; i < answer.length() && !stopped.get(); i += 8) {
                    String part = answer.substring(i, Math.min(answer.length(), i + 8));
                    send(out, "message", GSON.toJson(workflow
                            ? m("event", "text_chunk", "workflow_run_id", conv, "task_id", task, "data", m("text", part))
                            : m("event", "message", "conversation_id", conv, "message_id", msgId, "created_at", System.currentTimeMillis() / 1000,
                                "task_id", task, "answer", part, "data", m())));
                    if (chunkDelayMs > 0) Thread.sleep(chunkDelayMs);
                }
                send(out, "message", GSON.toJson(workflow
                        ? m("event", "workflow_finished", "workflow_run_id", conv, "task_id", task, "data", m("text", ""))
                        : m("event", "message_end", "conversation_id", conv, "message_id", msgId, "created_at", System.currentTimeMillis() / 1000,
                            "task_id", task, "answer", "", "data", m())));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (IOException ignored) {
            // the app closed the stream
        } finally {
            TASKS.remove(task);
            try { out.close(); } catch (IOException ignored) { }
        }
    }

    private static void send(OutputStream out, String event, String json) throws IOException {
        out.write(("event: " + event + "\ndata: " + json + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static String error(List<String[]> events, int code, String msg) {
        events.add(new String[]{"error", GSON.toJson(m("code", code, "msg", msg))});
        return null;
    }

    /** Fills the leading events (error, reference, card) and returns the text answer (null: none). */
    private static String plan(BackendStandIn s, Req r, List<String[]> events) {
        Store st = s.store;
        if (r.userId == null) return error(events, 401, "登录已过期，请重新登录");
        if (busy) return error(events, 50000, "服务器繁忙");
        String q = r.q("content").trim(), who = r.userId;
        List<String> files = r.qs("list");
        if (q.isEmpty() && files.isEmpty()) return error(events, 20005, "请输入您的问题");
        if (Dicts.sensitive(q)) return error(events, 20005, "您的问题包含不合规内容，请修改后重试");
        StringBuilder a = new StringBuilder();
        for (String f : files) {
            String url = AppApi.stripQuery(f);
            byte[] b = st.fileByUrl(url);
            boolean image = url.matches("(?i).*\\.(png|jpe?g|gif|webp)$");
            if (b == null) return error(events, image ? 20001 : 20002, image ? "图片无法读取，请重新上传" : "文件无法读取，请重新上传");
            if (Dicts.sensitive(new String(b, StandardCharsets.UTF_8))) return error(events, image ? 20001 : 20002, image ? "图片不合规" : "文件内容不合规");
            events.add(new String[]{"error", GSON.toJson(m("code", 200, "msg", "校验通过"))});
            String name = BackendStandIn.dec(url.substring(url.lastIndexOf('/') + 1));
            a.append("已收到您上传的").append(image ? "图片" : "文件").append("《").append(name).append("》（")
                    .append(Math.max(1, b.length / 1024)).append("KB）。");
        }
        if (!files.isEmpty()) events.add(card("", "health_document_code", "document", "保存到健康档案", ""));
        if ("3".equals(r.q("temporaryType"))) return a.append(guide(s, q, events)).toString();
        List<String> metrics = new ArrayList<>();
        for (String[] k : KEYWORDS) if (Pattern.compile(k[1], Pattern.CASE_INSENSITIVE).matcher(q).find()) metrics.add(k[0]);
        Map<String, Object> rec = r.q("recordId").isEmpty() ? null : st.find("record", r.q("recordId"));
        if (rec != null && str(rec.get("_acct")).equals(r.userId)) {
            who = str(rec.get("userId"));
            for (String[] mt : HealthApi.METRICS) if (HealthApi.has(rec, mt[1]) && !metrics.contains(mt[0])) metrics.add(mt[0]);
        }
        boolean record = q.matches(".*(记录|录入|添加|上传).*") && !metrics.isEmpty() && !"0".equals(r.q("flag"));
        if (record) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (String mt : metrics) items.add(m("itemCode", mt, "itemName", HealthApi.label(mt), "itemType", "health_item_code", "value", valueIn(q, mt)));
            events.add(new String[]{"card", GSON.toJson(m("msg", "请确认要记录的" + HealthApi.label(metrics.get(0)) + "数据", "data", items))});
            return "";
        }
        boolean store = q.matches(".*(购买|商城|买).*");
        if (q.matches(".*(绑定|添加设备|连接设备).*")) {
            events.add(card("可以在设备页添加您的设备", "bind_bluetooth_code", "bind", "绑定设备", ""));
        } else if (store || q.matches(".*(售后|维修|保修).*")) { // the store and after-sales mini programs
            Map<String, Object> p = Dicts.smallPrograms(s.base).get(store ? 1 : 0);
            events.add(card("", store ? "shopping_mall_code" : "after_sales_code", str(p.get("appId")), str(p.get("appUserName")), str(p.get("path"))));
        } else if (q.contains("报告")) {
            events.add(card("", "health_report_code", "report", "健康报告", ""));
        } else if (q.contains("档案")) {
            events.add(card("", "complete_file_code", "file", "完善健康档案", ""));
        }
        boolean general = metrics.isEmpty();
        if (general) for (String[] mt : HealthApi.METRICS) if (HealthApi.latest(st, who, mt[1]) != null) metrics.add(mt[0]);
        String name = HealthApi.personName(st, who);
        if (metrics.isEmpty()) {
            a.append("关于您的问题「").append(q).append("」：目前还没有查询到").append(name).append("的健康测量记录，")
                    .append("建议先使用设备测量或手动录入血压、血糖、体重等数据，我会结合您的数据给出更具体的建议。");
        } else {
            a.append(general ? "根据" + name + "最近的健康数据：" : "");
            for (String mt : metrics) a.append(summary(st, who, mt));
        }
        if ("0".equals(r.q("answerMode")) && !metrics.isEmpty()) {
            List<Map<String, Object>> refs = new ArrayList<>();
            for (String mt : metrics)
                refs.add(m("link", s.base + "/web/ref/" + mt, "reference", HealthApi.label(mt) + "参考标准", "title", HealthApi.label(mt) + "的正常范围与管理建议"));
            events.add(new String[]{"reference", GSON.toJson(m("code", 200, "data", m("count", refs.size(), "medicalContentList", refs)))});
        }
        return a.toString();
    }

    private static String[] card(String msg, String kind, String code, String name, String value) {
        return new String[]{"card", GSON.toJson(m("msg", msg, "data", List.of(m("itemCode", code, "itemName", name, "itemType", kind, "value", value))))};
    }

    /** Device guidance (temporaryType 3): steps for the catalogue product named in the question, and the guidance card. */
    static String guide(BackendStandIn s, String q, List<String[]> events) {
        String[] p = null;
        for (String[] f : Dicts.catalog()) if (q.contains(f[4]) || q.contains(f[3])) { p = f; break; }
        if (p == null) return "暂未找到该设备的使用说明，请在设备页确认设备型号后再来咨询。";
        events.add(card("", "use_device_code", p[0], p[3], p[4]));
        String how = "NONSMART".equals(p[0]) ? "测量后在设备页手动录入读数" : "BLUETOOTH".equals(p[1]) ? "打开手机蓝牙，在设备页连接后开始测量，数据会自动同步"
                : "接通电源并确认4G信号，设备会自动上报数据";
        return "《" + p[3] + "（" + p[4] + "）使用指导》：1. 使用前请确认" + p[2] + "电量充足、状态正常；2. " + how + "；3. 测量时保持安静放松，按说明书要求正确佩戴或放置；4. 如遇故障，可在设备页联系售后。";
    }

    /** A number for the metric in the question ("130/85" for blood pressure), or "". */
    static String valueIn(String q, String metric) {
        Matcher mm = Pattern.compile(metric.equals("bloodPressure") ? "(\\d{2,3})\\s*/\\s*(\\d{2,3})" : "(\\d+(?:\\.\\d+)?)").matcher(q);
        if (!mm.find()) return "";
        return metric.equals("bloodPressure") ? mm.group(1) + "/" + mm.group(2) : mm.group(1);
    }

    static String summary(Store st, String who, String metric) {
        String field = HealthApi.metricField(metric), label = HealthApi.label(metric), unit = HealthApi.unit(metric);
        Map<String, Object> last = HealthApi.latest(st, who, field);
        if (last == null) return "暂未查询到" + label + "记录，建议测量后再来咨询。";
        long weekAgo = System.currentTimeMillis() - 7L * 24 * 3600_000L;
        List<Map<String, Object>> week = st.where("record", x -> who.equals(str(x.get("userId"))) && HealthApi.has(x, field)
                && Store.time(BackendStandIn.parseTime(str(x.get("surveyTime")))) >= weekAgo);
        String grade = str(last.get(metric + "ExceptionType"));
        StringBuilder b = new StringBuilder();
        b.append("最近一次").append(label).append("为").append(HealthApi.display(last, metric)).append(unit)
                .append("（").append(str(last.get("surveyTime"))).append("，").append(grade).append("）");
        if (!week.isEmpty()) {
            Map<String, Object> c = HealthApi.circular(week, metric);
            b.append("，近7天测量").append(week.size()).append("次，平均").append(c.get("average")).append(unit)
                    .append("，达标率").append(c.get("complianceRate")).append("%");
        }
        b.append("。");
        String code = str(last.get(metric + "ExceptionTypeCode"));
        b.append(HealthApi.normal(code) ? "目前" + label + "处于正常范围，请继续保持良好的生活习惯。"
                : label + "结果" + grade + "，建议规律复测，如持续异常请及时就医。");
        return b.toString();
    }

    /** Suggested questions for a photo or file (AiCameraModel), from its kind and the user's data. */
    static Map<String, Object> questionsFor(Store st, String userId, String type, String file) {
        List<String> qs = new ArrayList<>();
        String name = file == null || file.isEmpty() ? "" : BackendStandIn.dec(AppApi.stripQuery(file).substring(AppApi.stripQuery(file).lastIndexOf('/') + 1));
        qs.add(name.isEmpty() ? "帮我解读这张图片" : "帮我解读《" + name + "》");
        List<Map<String, Object>> quick = new ArrayList<>();
        for (String[] mt : HealthApi.METRICS) {
            Map<String, Object> last = HealthApi.latest(st, userId, mt[1]);
            if (last == null) continue;
            qs.add("结合我最近的" + mt[2] + "数据给些建议");
            quick.add(m("itemType", "health_item_code", "itemCode", mt[0], "itemName", mt[2], "value", HealthApi.display(last, mt[0]), "itemId", str(last.get("id"))));
        }
        return m("questionList", qs, "quickList", quick, "inType", type == null || type.isEmpty() ? "1" : type);
    }
}
