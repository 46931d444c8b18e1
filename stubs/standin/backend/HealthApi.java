// Stand-in for the app's backend: health records. Readings stored by health/add, the manual-entry, ring,
// scale, weight and device-sync endpoints land in one "record" table and are read back, graded, filtered
// and aggregated by the list, chart, home, card, report and device endpoints.
package standin.backend;

import static standin.backend.BackendStandIn.Fail;
import static standin.backend.BackendStandIn.Page;
import static standin.backend.BackendStandIn.Req;
import static standin.backend.BackendStandIn.fmt;
import static standin.backend.BackendStandIn.intOr;
import static standin.backend.BackendStandIn.m;
import static standin.backend.BackendStandIn.now;
import static standin.backend.BackendStandIn.num;
import static standin.backend.BackendStandIn.parseTime;
import static standin.backend.BackendStandIn.str;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Serves health endpoints from a Store: register binds each path to a lambda, and readings are
 * stored through add, which fills metric fields from surveyValue by upper-cased dataType, derives
 * bmi from profile height, rejects out-of-range values, grades each present metric and keeps the
 * highest-ranked grade as the record's own, then inserts it and messages the person when that
 * grade is abnormal. Readers select rows by resolved person and by has, so a record counts for a
 * metric only when its field parses as a number. Device uploads wait in sync4g, btBpSync or
 * scaleSync until a sync endpoint stores them through add and deletes the pending row.
 */
final class HealthApi {
    private HealthApi() { }

    /** dictValue | record field | label | unit */
    static final String[][] METRICS = {
            {"weight", "weight", "体重", "kg"}, {"bloodSugar", "bloodSugar", "血糖", "mmol/L"},
            {"bloodPressure", "highArteriotony", "血压", "mmHg"}, {"uricacid", "bloodUricAcid", "尿酸", "μmol/L"},
            {"heartRate", "heartRate", "脉率", "次/分"}, {"spo2", "bloodOxygenSaturation", "血氧饱和度", "%"},
            {"temperature", "bodyTemperature", "体温", "℃"}, {"ahi", "ahi", "呼吸事件", "次/小时"},
            {"sleep", "sleepDuration", "睡眠", "分钟"}};
    static final String[] POINTS = {"随机", "", "空腹", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前"};
    static final String[] SOURCES = {"ARTERIOTONY", "血压计", "GLUCOSE", "血糖仪", "GEUDAIO", "血糖尿酸仪", "SPO2", "血氧仪",
            "OXYRING", "血氧指环", "OXYGEN", "制氧机", "TEMPERATURE", "体温计", "HEARTMONITOR", "胎心仪", "BFS", "体脂秤", "NEWBFS", "体脂秤",
            "VENTILATOR", "呼吸机", "CGM", "动态血糖仪", "CHAT", "手动录入", "NONSMART", "手动录入"};

    /** List-only kinds: concentrator usage (oxy), fetal heart, ring records (spo2pulse): dictValue | field | label | unit. */
    static final String[][] EXTRA = {{"oxy", "oxygenTherapyDuration", "氧疗", "分钟"}, {"fetal", "fetalHeart", "胎心", "次/分"},
            {"spo2pulse", "bloodOxygenSaturation", "血氧饱和度", "%"}};

    static String metricField(String type) {
        for (String[] mt : METRICS) if (mt[0].equalsIgnoreCase(type)) return mt[1];
        for (String[] mt : EXTRA) if (mt[0].equals(type)) return mt[1];
        if ("arteriotony".equalsIgnoreCase(type)) return "highArteriotony";
        if ("glucose".equalsIgnoreCase(type)) return "bloodSugar";
        throw new Fail(500, "不支持的指标类型: " + type);
    }

    static String metricOfField(String field) {
        for (String[] mt : METRICS) if (mt[1].equals(field)) return mt[0];
        return field;
    }

    static String label(String type) {
        for (String[] mt : METRICS) if (mt[0].equals(type)) return mt[2];
        for (String[] mt : EXTRA) if (mt[0].equals(type)) return mt[2];
        return type;
    }

    static String unit(String type) {
        for (String[] mt : METRICS) if (mt[0].equals(type)) return mt[3];
        for (String[] mt : EXTRA) if (mt[0].equals(type)) return mt[3];
        return "";
    }

    /** The device type an advertised BLE name stands for (the app sends names as models), in the app's order. */
    static String typeOfName(String name) {
        String n = name == null ? "" : name;
        if (n.startsWith("Norvefen BO-YX5")) return "OXYRING";
        if (n.startsWith("Norvefen HT")) return "TEMPERATURE";
        if (n.equals("Norvefen BloodPressure") || n.contains("Norvefen BP")) return "ARTERIOTONY";
        if (n.startsWith("Norvefen BO")) return "SPO2";
        if (n.startsWith("Norvefen POCT-GH")) return "GEUDAIO";
        if (n.startsWith("Norvefen Glucose") || n.contains("Norvefen BG") || n.startsWith("Norvefen POCT") || n.startsWith("Norvefen GUC")) return "GLUCOSE";
        if (n.contains("Norvefen YTX")) return "HEARTMONITOR";
        if (n.equals("Electronic Scale") || n.contains("Norvefen Scale")) return "BFS";
        if (n.equals("CF597BLE") || n.contains("BFC-2")) return "NEWBFS";
        return null;
    }

    static void register(BackendStandIn s) {
        Store st = s.store;
        s.api("POST", "health/add", r -> Long.parseLong(str(add(st, r, r.body()).get("id"))));
        s.api("POST", "business/common/addHealthData", r -> {
            Map<String, Object> rec = add(st, r, withType(r.body(), "CHAT"));
            String type = str(r.body().get("type")).isEmpty() ? str(r.body().get("itemCode")) : str(r.body().get("type")); // the chat card sends itemCode
            return m("type", type, "record", rec.get("id"), "userId", rec.get("userId"));
        });
        s.api("POST", "business/common/addHealthDataList", r -> {
            List<Object> ids = new ArrayList<>();
            for (Object o : r.bodyList()) if (o instanceof Map) ids.add(add(st, r, withType(asMap(o), "CHAT")).get("id"));
            return ids;
        });
        s.api("POST", "health/list", r -> list(st, r, false));
        s.api("POST", "business/weightRecord/newList", r -> {
            r.body().put("type", "weight");
            return list(st, r, false);
        });
        s.api("POST", "health/getPageList", r -> list(st, r, true));
        s.api("POST", "health/queryOxyRingList", r -> {
            String who = r.person(r.b("userId")), eq = r.b("equipmentId");
            List<Map<String, Object>> rows = st.where("record", x -> who.equals(str(x.get("userId"))) && "OXYRING".equals(x.get("dataType"))
                    && (eq.isEmpty() || eq.equals(str(x.get("myEquipmentId"))))
                    // the record list's tabs: "sleep" lists the sleep reports, "spo2pulse" the SpO2/pulse records
                    && (!"sleep".equals(r.b("type")) || !asMap(x.get("sleepAddBo")).isEmpty())
                    && (!"spo2pulse".equals(r.b("type")) || asMap(x.get("sleepAddBo")).isEmpty() || !asMap(x.get("ringAddBo")).isEmpty()));
            sortTime(rows, !"asc".equalsIgnoreCase(r.b("isAsc")));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : rows) out.add(ringItem(st, x));
            return AppApi.page(out, intOr(r.b("pageNum"), 1), intOr(r.b("pageSize"), 20));
        });
        s.api("POST", "health/queryOxyRingDetail", r -> {
            Map<String, Object> rec = ownRecord(st, r, r.b("recordId"));
            rec.put("_read", true);
            Map<String, Object> d = st.find("device", str(rec.get("myEquipmentId")));
            return m("secondCategoryName", d == null ? "血氧指环" : d.get("secondCategoryName"), "firstCategoryName", d == null ? "血氧仪" : d.get("firstCategoryName"),
                    "sysModel", d == null ? "" : d.get("sysModel"), "fromType", "BLUETOOTH", "picturePath", d == null ? "" : d.get("picturePath"),
                    "sn", d == null ? "" : d.get("sn"), "ringAddVo", ringVo(rec), "sleepAddVo", sleepVo(rec), "equipmentUserId", rec.get("userId"));
        });
        s.api("GET", "business/spo2Record/detail/{recordId}", r -> m("ringAddVo", ringItem(st, ownRecord(st, r, r.var("recordId")))));
        s.api("GET", "business/heartRateRecord/detail/{recordId}", r -> m("ringAddVo", ringItem(st, ownRecord(st, r, r.var("recordId")))));
        s.api("POST", "health/ids", r -> deleteIds(st, r, ids(r.body().get("ids"))) >= 0);
        s.api("POST", "health/deleteByIds", r -> {
            List<String> ids = new ArrayList<>();
            Object l = r.body().get("idWithTypes");
            if (l instanceof List) for (Object o : (List<?>) l) ids.add(o instanceof Map ? str(((Map<?, ?>) o).get("id")) : str(o));
            deleteIds(st, r, ids);
            return null;
        });
        s.api("POST", "business/weightRecord/batchRemove", r -> deleteIds(st, r, ids(r.body().get("ids"))) >= 0);
        s.api("POST", "business/weightRecord/adds", r -> {
            Map<String, Object> b = new LinkedHashMap<>(r.body());
            b.putIfAbsent("dataType", "BFS");
            b.put("bodyFatRate", str(b.get("fat")));
            b.put("muscleMass", str(b.get("muscle")));
            add(st, r, b);
            return new ArrayList<>(List.of(true));
        });
        s.api("GET", "business/weightRecord/index/data", r -> bodyFat(st, ownRecord(st, r, r.q("id"))));
        s.api("POST", "business/weightRecord/index/lists", r -> {
            String who = r.person(r.b("userId")), eq = r.b("equipmentId");
            List<Map<String, Object>> rows = st.where("record", x -> who.equals(str(x.get("userId"))) && has(x, "weight")
                    && (eq.isEmpty() || eq.equals(str(x.get("myEquipmentId")))));
            sortTime(rows, true);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : rows) out.add(bodyFat(st, x));
            return AppApi.page(out, intOr(r.b("pageNum"), 1), intOr(r.b("pageSize"), 20));
        });

        // ---- charts ----
        s.api("POST", "health/getDayMonth", r -> {
            String who = r.person(r.b("userId")), type = r.b("type");
            Calendar end = Calendar.getInstance();
            List<Date> days = lastDays(end.getTime(), Math.max(1, intOr(r.b("days"), 7)));
            List<Map<String, Object>> hi = new ArrayList<>(), lo = new ArrayList<>();
            for (Date d : days) { // one point per day on the chart's 7/30-day axis: the day's latest reading, or a gap
                List<Map<String, Object>> recs = onDay(st, who, type, d, false);
                hi.add(dayPoint(recs, type, false, d));
                if (type.equals("bloodPressure")) lo.add(dayPoint(recs, type, true, d));
            }
            return m("chartVoList", hi, "chartVoList2", type.equals("bloodPressure") ? lo : null);
        });
        s.api("POST", "health/getDayMonth2", r -> dayMonth2(st, r, false));
        s.api("POST", "health/getAvgDayMonth2", r -> dayMonth2(st, r, true));
        s.api("POST", "health/getNumValue", r -> {
            String who = r.person(r.b("userId")), type = r.b("type");
            List<Map<String, Object>> recs = new ArrayList<>();
            for (Date d : lastDays(new Date(), Math.max(1, intOr(r.b("days"), 7)))) recs.addAll(onDay(st, who, type, d, false));
            return circular(recs, type);
        });
        s.api("POST", "health/getNumValue2", r -> {
            String who = r.person(r.b("userId")), type = r.b("type");
            List<Map<String, Object>> recs = new ArrayList<>();
            for (Date d : range(r.b("date"), r.b("dateType"))) recs.addAll(onDay(st, who, type, d, false));
            return circular(recs, type);
        });
        s.api("POST", "health/getYearData", r -> {
            String who = r.person(r.b("userId")), type = r.b("type"), source = r.b("source");
            int year = intOr(r.b("year").length() >= 4 ? r.b("year").substring(0, 4) : r.b("year"), Calendar.getInstance().get(Calendar.YEAR));
            String field = metricField(type);
            List<Map<String, Object>> months = new ArrayList<>();
            for (int mo = 1; mo <= 12; mo++) {
                String ym = String.format(Locale.ROOT, "%04d-%02d", year, mo);
                Set<String> dates = new java.util.TreeSet<>();
                for (Map<String, Object> x : st.where("record", x -> who.equals(str(x.get("userId"))) && has(x, field)))
                    if (str(x.get("surveyTime")).startsWith(ym) && sourceMatches(x, source)) dates.add(str(x.get("surveyTime")).substring(0, 10));
                months.add(m("month", Integer.toString(mo), "date", ym, "dates", new ArrayList<>(dates)));
            }
            return m("charMap", months);
        });
        s.api("POST", "health/getDayWeekMonth", r -> pulseRate(st, r));
        s.api("POST", "health/getSleepDayWeekMonth", r -> sleepWeek(st, r));
        s.api("POST", "business/glucoseRecord/dynamicBloodSugarQuery", r -> dynamicGlucose(st, r));
        s.api("POST", "business/glucoseRecord/getBloodSugarDateList", r -> {
            String who = r.person(r.b("userId")), month = r.b("dateMonth");
            Set<String> dates = new java.util.TreeSet<>();
            for (Map<String, Object> x : st.where("record", x -> who.equals(str(x.get("userId"))) && has(x, "bloodSugar")))
                if (str(x.get("surveyTime")).startsWith(month)) dates.add(str(x.get("surveyTime")).substring(0, 10));
            return new ArrayList<>(dates);
        });
        s.api("POST", "glucoseGoal/queryGlucoseGoal", r -> goal(st, r.person(r.b("userId"))));
        s.api("POST", "glucoseGoal/addOrUpdateGlucose", r -> {
            String who = r.person(r.b("userId"));
            Map<String, Object> g = goal(st, who);
            for (Map.Entry<String, Object> e : r.body().entrySet())
                if (e.getKey().matches("(min|max)(Kf|Cq|Ch|Sq|Sj)")) {
                    if (Double.isNaN(num(e.getValue()))) throw new Fail(500, "目标值格式错误");
                    g.put(e.getKey(), str(e.getValue()));
                }
            g.put("dataType", r.b("dataType"));
            return true;
        });
        s.api("POST", "health/home", r -> home(st, r.person(r.b("userId"))));
        s.api("GET", "chatCard/{userId}", r -> card(st, r.person(r.var("userId"))));
        s.api("POST", "business/householdReport/getList", r -> {
            String who = r.person(r.b("userId"));
            ensureWeeklyReports(st, who);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> rep : AppApi.sortedDesc(st.where("report", x -> who.equals(str(x.get("userId")))), "reportDate"))
                out.add(m("id", rep.get("id"), "reportDate", rep.get("reportDate")));
            return out;
        });
        s.api("GET", "business/householdReport/{id}", r -> {
            Map<String, Object> rep = AppApi.owned(st, "report", r.userId, r.var("id"));
            rep.put("isRead", "1");
            return rep;
        });

        // ---- devices: latest data, ring sync, fetal, 4G and Bluetooth memory sync ----
        s.api("POST", "health/newData", r -> newData(s, r));
        s.api("POST", "health/querySyncCount", r -> {
            Map<String, Object> d = AppApi.device(st, r.userId, r.b("myEquipmentId"));
            return m("syncCount", st.where("sync4g", x -> str(d.get("sn")).equals(x.get("sn"))).size());
        });
        s.api("POST", "health/oxyUpdateUser", r -> {
            Map<String, Object> d = AppApi.device(st, r.userId, r.b("myEquipmentId"));
            d.put("equipmentUserId", r.person(r.b("userId")));
            return null;
        });
        s.api("POST", "health/queryNoSyncSourceIds", r -> {
            Set<String> have = new LinkedHashSet<>();
            for (Map<String, Object> x : st.owned("record", r.userId)) have.add(str(x.get("sourceId")));
            List<String> out = new ArrayList<>();
            Object l = r.body().get("sourceIdList");
            if (l instanceof List) for (Object o : (List<?>) l) if (!have.contains(str(o))) out.add(str(o));
            return out;
        });
        s.api("POST", "health/addOxy", r -> {
            Object l = r.body().get("list");
            if (l instanceof List) for (Object o : (List<?>) l) {
                Map<String, Object> b = new LinkedHashMap<>(asMap(o));
                b.put("dataType", "OXYRING");
                Map<String, Object> ring = asMap(b.get("ringAddBo")), sleep = asMap(b.get("sleepAddBo"));
                b.put("bloodOxygenSaturation", str(ring.get("avgSpo2")));
                b.put("heartRate", str(ring.get("avgPulseRate")));
                b.put("sleepDuration", str(sleep.get("sleepDuration")));
                b.put("sleepScore", str(sleep.get("sleepScore")));
                String t = str(ring.get("oxyStartTime"));
                if (t.isEmpty()) t = str(sleep.get("sleepStartTime"));
                if (t.isEmpty()) t = str(ring.get("oxySurveyTime"));
                b.put("surveyTime", t);
                b.put("_read", false);
                String src = str(b.get("sourceId"));
                if (!src.isEmpty() && !st.where("record", x -> src.equals(str(x.get("sourceId"))) && r.userId.equals(str(x.get("_acct")))).isEmpty()) continue;
                add(st, r, b);
            }
            return null;
        });
        s.api("POST", "business/fetal/v2/getList", r -> {
            String who = r.person(r.b("userId"));
            List<Map<String, Object>> rows = st.where("record", x -> who.equals(str(x.get("userId"))) && "HEARTMONITOR".equals(x.get("dataType")));
            sortTime(rows, true);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : rows) {
                Map<String, Object> v = m("id", Long.parseLong(str(x.get("id"))), "avgValue", (int) Math.round(avg(fetalRates(st, str(x.get("surveyValue"))))),
                        "exceptionType", x.get("exceptionType"), "exceptionTypeCode", x.get("exceptionTypeCode"), "surveyTimeStr", str(x.get("surveyTime")));
                v.putAll(personFields(st, who));
                out.add(v);
            }
            return out;
        });
        s.api("GET", "business/fetal/{id}", r -> {
            Map<String, Object> x = ownRecord(st, r, r.var("id"));
            Map<String, Object> d = st.find("device", str(x.get("myEquipmentId")));
            Map<String, Object> pf = personFields(st, str(x.get("userId")));
            double avg = avg(fetalRates(st, str(x.get("surveyValue"))));
            return m("id", Long.parseLong(str(x.get("id"))), "chatRecordId", 0, "myEquipmentId", intOr(str(x.get("myEquipmentId")), 0),
                    "sn", d == null ? "" : d.get("sn"), "userId", intOr(str(x.get("userId")), 0), "surveyValue", x.get("surveyValue"),
                    "avgValue", (int) Math.round(avg), "dataType", "HEARTMONITOR", "platformType", str(x.get("platformType")),
                    "exceptionType", x.get("exceptionType"), "exceptionTypeCode", x.get("exceptionTypeCode"), "heartAudio", str(x.get("heartAudio")),
                    "surveyTime", x.get("surveyTime"), "surveyTimeStr", x.get("surveyTime"), "remark", "", "equipment", d == null ? "" : d.get("secondCategoryName"),
                    "createBy", "", "createTime", x.get("createTime"), "updateBy", "", "updateTime", x.get("createTime"), "delFlag", "0",
                    "answer", "平均胎心率" + Math.round(avg) + "次/分，" + x.get("exceptionType"), "heartDataType", "1",
                    "relationShipCode", pf.get("relationshipCode"), "filePath", str(x.get("heartAudio")),
                    "measureLength", count(str(x.get("surveyValue"))), "nickName", pf.get("nickName"));
        });
        s.api("GET", "business/fetal/createLink/{id}", r -> {
            ownRecord(st, r, r.var("id"));
            return s.base + "/web/fetal/" + r.var("id");
        });
        s.api("POST", "business/arteriotonySysc/page", r -> syncPage(st, r, "ARTERIOTONY"));
        s.api("POST", "business/glucoseSysc/page", r -> syncPage(st, r, "GLUCOSE"));
        s.api("POST", "business/ventilatorSysc/page", r -> syncPage(st, r, "VENTILATOR"));
        s.api("POST", "business/equipment/syscData", r -> {
            String type = r.b("type"), who = r.person(r.b("userId"));
            Map<String, String> points = new LinkedHashMap<>();
            Object g = r.body().get("glucoseReqs");
            if (g instanceof List) for (Object o : (List<?>) g) points.put(str(asMap(o).get("id")), str(asMap(o).get("surveyPoint")));
            List<String> ids = ids(r.body().get("ids"));
            ids.addAll(points.keySet());
            for (String id : ids) {
                Map<String, Object> row = st.find("sync4g", id);
                if (row == null || !r.userId.equals(str(row.get("_acct"))) || !type.equals(row.get("type"))) continue;
                Map<String, Object> b = new LinkedHashMap<>(row);
                b.remove("id");
                b.put("userId", who);
                b.put("dataType", type);
                if (points.containsKey(id)) b.put("surveyPoint", points.get(id));
                add(st, r, b);
                st.delete("sync4g", x -> id.equals(str(x.get("id"))));
            }
            return true;
        });
        s.api("POST", "business/equipment/equipmentRemove", r -> {
            List<String> ids = ids(r.body().get("ids"));
            st.delete("sync4g", x -> r.userId.equals(str(x.get("_acct"))) && ids.contains(str(x.get("id"))));
            return true;
        });
        s.api("POST", "business/blutoothArteriotonySysc/batchSaveArteriotony", r -> {
            Object l = r.body().get("list");
            if (l instanceof List) for (Object o : (List<?>) l) {
                Map<String, Object> b = new LinkedHashMap<>(asMap(o));
                b.remove("id");
                b.put("_acct", r.userId);
                b.put("userId", r.person(str(b.get("userId"))));
                b.put("surveyTime", canonicalTime(str(b.get("surveyTime"))));
                String sn = str(b.get("sn")), t = str(b.get("surveyTime"));
                if (st.where("btBpSync", x -> sn.equals(x.get("sn")) && t.equals(x.get("surveyTime"))).isEmpty()) st.insert("btBpSync", b);
            }
            return true;
        });
        s.api("POST", "business/blutoothArteriotonySysc/page", r -> btPage(st, r, "btBpSync"));
        s.api("POST", "business/blutoothArteriotonySysc/remove", r -> {
            List<String> ids = ids(r.body().get("ids"));
            st.delete("btBpSync", x -> r.userId.equals(str(x.get("_acct"))) && ids.contains(str(x.get("id"))));
            return true;
        });
        s.api("POST", "business/blutoothArteriotonySysc/syscArteriotony", r -> {
            String who = r.person(r.b("userId"));
            for (String id : ids(r.body().get("ids"))) {
                Map<String, Object> row = st.find("btBpSync", id);
                if (row == null || !r.userId.equals(str(row.get("_acct")))) continue;
                add(st, r, m("userId", who, "dataType", "ARTERIOTONY", "surveyTime", row.get("surveyTime"), "highArteriotony", row.get("sbp"),
                        "lowArteriotony", row.get("dbp"), "pulse", row.get("pulseRate"), "sn", row.get("sn"), "myEquipmentId", deviceIdOf(st, r.userId, str(row.get("sn")))));
                st.delete("btBpSync", x -> id.equals(str(x.get("id"))));
            }
            return true;
        });
        s.api("POST", "business/bluetoothScaleSync/batchSaveArteriotony", r -> {
            Object l = r.body().get("list");
            if (l instanceof List) for (Object o : (List<?>) l) {
                Map<String, Object> b = new LinkedHashMap<>(asMap(o));
                b.remove("id");
                b.put("_acct", r.userId);
                String sn = str(b.get("sn")), t = str(b.get("dateTimeInterval")) + str(b.get("dateStr"));
                if (st.where("scaleSync", x -> sn.equals(x.get("sn")) && t.equals(str(x.get("dateTimeInterval")) + str(x.get("dateStr")))).isEmpty())
                    st.insert("scaleSync", b);
            }
            return true;
        });
        s.api("POST", "business/bluetoothScaleSync/page", r -> btPage(st, r, "scaleSync"));
        s.api("POST", "business/bluetoothScaleSync/remove", r -> {
            List<String> ids = ids(r.body().get("ids"));
            st.delete("scaleSync", x -> r.userId.equals(str(x.get("_acct"))) && ids.contains(str(x.get("id"))));
            return true;
        });
        s.api("POST", "business/bluetoothScaleSync/syscScale", r -> {
            Object l = r.body().get("list");
            if (l instanceof List) for (Object o : (List<?>) l) {
                Map<String, Object> b = new LinkedHashMap<>(asMap(o));
                String del = str(b.remove("delId"));
                b.put("dataType", str(b.get("dataType")).isEmpty() ? "NEWBFS" : b.get("dataType"));
                add(st, r, b);
                if (!del.isEmpty()) st.delete("scaleSync", x -> del.equals(str(x.get("id"))) && r.userId.equals(str(x.get("_acct"))));
            }
            return true;
        });
    }

    // ---- storing ----
    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object o) { return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>(); }

    static Map<String, Object> withType(Map<String, Object> b, String dataType) {
        Map<String, Object> c = new LinkedHashMap<>(b);
        if (str(c.get("dataType")).isEmpty() || "chat".equalsIgnoreCase(str(c.get("dataType")))) c.put("dataType", dataType);
        if (c.containsKey("survyPoint") && !c.containsKey("surveyPoint")) c.put("surveyPoint", c.get("survyPoint"));
        return c;
    }

    static List<String> ids(Object o) {
        List<String> out = new ArrayList<>();
        if (o instanceof List) for (Object x : (List<?>) o) out.add(str(x));
        else if (o != null) for (String x : str(o).split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    static boolean has(Map<String, Object> rec, String field) { return !Double.isNaN(num(rec.get(field))); }

    static String canonicalTime(String t) {
        Date d = parseTime(t);
        return fmt("yyyy-MM-dd HH:mm:ss", d == null ? new Date() : d);
    }

    /** Normalises a reading into the record table: one field per metric, graded, with its source. */
    static Map<String, Object> add(Store st, Req r, Map<String, Object> body) {
        return add(st, r.userId, r.person(str(body.get("userId"))), body);
    }

    static Map<String, Object> add(Store st, String acct, String who, Map<String, Object> body) {
        Map<String, Object> rec = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : body.entrySet()) if (!e.getKey().startsWith("_") && !e.getKey().equals("id")) rec.put(e.getKey(), e.getValue());
        if (body.containsKey("_read")) rec.put("_read", body.get("_read"));
        String dt = str(body.get("dataType")).toUpperCase(Locale.ROOT);
        if (dt.isEmpty()) dt = "CHAT";
        rec.put("dataType", dt);
        rec.put("userId", who);
        rec.put("_acct", acct);
        rec.put("surveyTime", canonicalTime(str(body.get("surveyTime"))));
        String v = str(body.get("surveyValue")), item = str(body.get("itemCode")) + str(body.get("type"));
        switch (dt) {
            case "ARTERIOTONY":
                if (str(rec.get("highArteriotony")).isEmpty() && v.contains("/")) {
                    rec.put("highArteriotony", v.split("/")[0].trim());
                    rec.put("lowArteriotony", v.split("/")[1].trim());
                }
                if (str(rec.get("highArteriotony")).isEmpty()) rec.put("highArteriotony", str(body.get("sbp")));
                if (str(rec.get("lowArteriotony")).isEmpty()) rec.put("lowArteriotony", str(body.get("dbp")));
                if (str(rec.get("pulse")).isEmpty()) rec.put("pulse", str(body.get("pulseRate")));
                break;
            case "GLUCOSE": case "CGM":
                if (str(rec.get("bloodSugar")).isEmpty()) rec.put("bloodSugar", v);
                break;
            case "GEUDAIO":
                if (item.toLowerCase(Locale.ROOT).contains("uric") && str(rec.get("bloodUricAcid")).isEmpty()) rec.put("bloodUricAcid", v);
                else if (str(rec.get("bloodSugar")).isEmpty() && str(rec.get("bloodUricAcid")).isEmpty()) rec.put("bloodSugar", v);
                break;
            case "URICACI": // the glucose/uric-acid page saves the uric acid under this type
                if (str(rec.get("bloodUricAcid")).isEmpty()) rec.put("bloodUricAcid", v);
                break;
            case "SPO2":
                if (str(rec.get("bloodOxygenSaturation")).isEmpty()) rec.put("bloodOxygenSaturation", v);
                break;
            case "TEMPERATURE":
                if (str(rec.get("bodyTemperature")).isEmpty()) rec.put("bodyTemperature", v);
                break;
            case "VENTILATOR":
                if (str(rec.get("ahi")).isEmpty()) rec.put("ahi", str(body.get("avgAhi")));
                break;
            case "HEARTMONITOR":
                rec.put("_read", false);
                rec.put("fetalHeart", one(avg(fetalRates(st, v))));
                break;
            default:
        }
        if (str(rec.get("heartRate")).isEmpty() && !str(rec.get("pulse")).isEmpty()) rec.put("heartRate", rec.get("pulse"));
        if (num(rec.get("heartRate")) == 0) rec.remove("heartRate");
        if (has(rec, "weight") && !has(rec, "bmi")) {
            double h = num(AppApi.profile(st, who).get("height"));
            if (h > 0) rec.put("bmi", String.format(Locale.ROOT, "%.1f", num(rec.get("weight")) / Math.pow(h / 100.0, 2)));
        }
        rec.put("surveyPoint", pointCode(str(rec.get("surveyPoint"))));
        boolean any = false;
        for (String[] mt : METRICS) if (has(rec, mt[1])) any = true;
        if (!any && !dt.equals("HEARTMONITOR") && !dt.equals("OXYGEN")) throw new Fail(500, "没有可保存的测量值");
        validate(rec);
        rec.put("source", sourceLabel(st, rec));
        Map<String, Object> g = null;
        for (String[] mt : METRICS) if (has(rec, mt[1])) {
            String[] gr = grade(st, mt[0], rec);
            rec.put(mt[0] + "ExceptionTypeCode", gr[0]);
            rec.put(mt[0] + "ExceptionType", gr[1]);
            if (g == null || rank(gr[0]) > rank(str(g.get("code")))) g = m("code", gr[0], "text", gr[1], "metric", mt[0]);
        }
        if (dt.equals("HEARTMONITOR")) {
            double a = avg(fetalRates(st, v));
            g = m("code", a < 110 ? "0" : a > 160 ? "2" : "1", "text", a < 110 ? "偏低" : a > 160 ? "偏高" : "正常", "metric", "fetal");
            rec.put("fetalExceptionTypeCode", g.get("code"));
            rec.put("fetalExceptionType", g.get("text"));
        }
        if (dt.equals("OXYGEN")) {
            double reach = num(rec.get("reachBload"));
            g = m("code", reach < 60 ? "0" : "1", "text", reach < 60 ? "未达标" : "达标", "metric", "oxy");
            rec.put("oxyExceptionTypeCode", g.get("code"));
            rec.put("oxyExceptionType", g.get("text"));
        }
        rec.put("exceptionTypeCode", g.get("code"));
        rec.put("exceptionType", g.get("text"));
        st.insert("record", rec);
        if (!normal(g.get("code")) && !"fetal".equals(g.get("metric")) && !"oxy".equals(g.get("metric")))
            st.message(who, "异常提醒", label(str(g.get("metric"))) + "异常", personName(st, who) + "的" + label(str(g.get("metric")))
                    + "测量结果" + display(rec, str(g.get("metric"))) + unit(str(g.get("metric"))) + "，" + g.get("text") + "，请关注。", str(rec.get("id")));
        return rec;
    }

    static void validate(Map<String, Object> rec) {
        double[][] limits = {{num(rec.get("highArteriotony")), 40, 300}, {num(rec.get("lowArteriotony")), 20, 200},
                {num(rec.get("bloodSugar")), 0.6, 35}, {num(rec.get("bloodUricAcid")), 30, 1500}, {num(rec.get("heartRate")), 20, 300},
                {num(rec.get("bloodOxygenSaturation")), 35, 100}, {num(rec.get("bodyTemperature")), 30, 45}, {num(rec.get("weight")), 1, 300}};
        for (double[] l : limits) if (!Double.isNaN(l[0]) && (l[0] < l[1] || l[0] > l[2])) throw new Fail(500, "测量值超出有效范围");
    }

    static String pointCode(String p) {
        if (p.isEmpty()) return "";
        for (int i = 0; i < POINTS.length; i++) if (POINTS[i].equals(p) && !p.isEmpty()) return Integer.toString(i);
        return p;
    }

    static String pointLabel(String code) {
        int i = intOr(code, -1);
        return i >= 0 && i < POINTS.length ? POINTS[i] : code;
    }

    static String sourceLabel(Store st, Map<String, Object> rec) {
        Map<String, Object> d = st.find("device", str(rec.get("myEquipmentId")));
        if (d != null) return str(d.get("secondCategoryName"));
        String dt = str(rec.get("dataType"));
        for (int i = 0; i < SOURCES.length; i += 2) if (SOURCES[i].equals(dt)) return SOURCES[i + 1];
        return "手动录入";
    }

    /** 正常, 正常高值 and sleep's 优秀/良好 are no abnormal reading (the app shows none as one). */
    static boolean normal(Object code) { return "1".equals(code) || "12".equals(code) || "14".equals(code) || "15".equals(code); }

    static int rank(String code) {
        switch (code) {
            case "1": case "12": case "14": case "15": return 0;
            case "5": case "6": case "9": case "16": return 1;
            case "0": case "2": case "4": case "7": case "10": case "17": return 2;
            case "3": case "8": case "11": return 3;
            default: return 0;
        }
    }

    /** Grade of a metric value: [code, text] in the codes the app's tabs ask for (getExceptionTypeCode: 1 正常, 4 偏高, 5 偏低, 0 过低, 12 正常高值,
     *  6/7/8 轻度/中度/重度, 2 超重, 3 肥胖, 9 低温, 10 低中热, 11 高热, 14-17 优秀/良好/一般/较差). */
    static String[] grade(Store st, String type, Map<String, Object> rec) {
        double v = num(rec.get(metricField(type)));
        switch (type) {
            case "bloodPressure": {
                double lo = num(rec.get("lowArteriotony"));
                if (v >= 180 || lo >= 110) return new String[]{"8", "重度偏高"};
                if (v >= 160 || lo >= 100) return new String[]{"7", "中度偏高"};
                if (v >= 140 || lo >= 90) return new String[]{"6", "轻度偏高"};
                if (v < 90 || lo < 60) return new String[]{"5", "偏低"};
                if (v >= 120 || lo >= 80) return new String[]{"12", "正常高值"};
                return new String[]{"1", "正常"};
            }
            case "bloodSugar": {
                Map<String, Object> g = goal(st, str(rec.get("userId")));
                String p = str(rec.get("surveyPoint")), k;
                switch (p) {
                    case "2": k = "Kf"; break;
                    case "4": case "6": k = "Cq"; break;
                    case "3": case "5": case "7": k = "Ch"; break;
                    case "8": k = "Sq"; break;
                    default: k = "Sj";
                }
                double min = num(g.get("min" + k)), max = num(g.get("max" + k));
                if (v < min) return new String[]{"5", "偏低"};
                if (v > max) return new String[]{"4", "偏高"};
                return new String[]{"1", "正常"};
            }
            case "uricacid": {
                boolean female = "1".equals(str(AppApi.profile(st, str(rec.get("userId"))).get("sex")));
                if (v > (female ? 360 : 420)) return new String[]{"4", "偏高"}; // the app's own bands (GuUtil): men 210-420, women 150-360
                if (v < (female ? 150 : 210)) return new String[]{"5", "偏低"};
                return new String[]{"1", "正常"};
            }
            case "heartRate":
                return v < 60 ? new String[]{"5", "偏低"} : v > 100 ? new String[]{"4", "偏高"} : new String[]{"1", "正常"};
            case "spo2": // the app's bands: 95 and up normal (PulseRateFragment), below 90 counted apart (valueBelowNinety)
                return v < 90 ? new String[]{"0", "过低"} : v < 95 ? new String[]{"5", "偏低"} : new String[]{"1", "正常"};
            case "temperature": // the app holds no bands: the usual fever grades (低热 37.3-38, 中等热 38.1-39, 高热 from 39.1), below 36 low
                return v >= 39.1 ? new String[]{"11", "高热"} : v >= 37.3 ? new String[]{"10", "低中热"} : v < 36 ? new String[]{"9", "低温"} : new String[]{"1", "正常"};
            case "ahi":
                return v >= 30 ? new String[]{"8", "重度"} : v >= 15 ? new String[]{"7", "中度"} : v >= 5 ? new String[]{"6", "轻度"} : new String[]{"1", "正常"};
            case "weight": {
                double bmi = num(rec.get("bmi"));
                if (Double.isNaN(bmi)) return new String[]{"1", "正常"};
                return bmi >= 28 ? new String[]{"3", "肥胖"} : bmi >= 24 ? new String[]{"2", "超重"} : bmi < 18.5 ? new String[]{"5", "偏低"} : new String[]{"1", "正常"};
            }
            case "sleep": {
                double score = num(rec.get("sleepScore"));
                if (!Double.isNaN(score)) // the app's bands (SleepDesDialog): 90 优秀, 80 良好, 60 一般, below 较差
                    return score >= 90 ? new String[]{"14", "优秀"} : score >= 80 ? new String[]{"15", "良好"} : score >= 60 ? new String[]{"16", "一般"} : new String[]{"17", "较差"};
                return v < 360 ? new String[]{"17", "较差"} : new String[]{"15", "良好"};
            }
            default:
                return new String[]{"1", "正常"};
        }
    }

    static Map<String, Object> goal(Store st, String who) {
        Map<String, Object> g = st.find("goal", "goal-" + who);
        if (g == null) g = st.insert("goal", m("id", "goal-" + who, "_acct", st.accountOf(who), "userId", who, "minKf", "3.9", "maxKf", "6.1",
                "minCq", "3.9", "maxCq", "6.1", "minCh", "3.9", "maxCh", "7.8", "minSq", "3.9", "maxSq", "7.8", "minSj", "3.9",
                "maxSj", "11.1", "dataType", "", "platformType", "android"));
        return g;
    }

    static String display(Map<String, Object> rec, String type) {
        if (type.equals("bloodPressure")) return str(rec.get("highArteriotony")) + "/" + str(rec.get("lowArteriotony"));
        if (type.equals("fetal") && !has(rec, "fetalHeart")) return Long.toString(Math.round(avg(str(rec.get("surveyValue")))));
        return str(rec.get(metricField(type)));
    }

    /** The fetal rates of a record: the app uploads them as a JSON file {"fetalHeart":[...]} and sends its URL. */
    static String fetalRates(Store st, String v) {
        byte[] f = v.startsWith("http") ? st.fileByUrl(v) : null;
        return f == null ? v : new String(f, java.nio.charset.StandardCharsets.UTF_8).replaceAll("[^0-9.]+", " ");
    }

    static double avg(String csv) {
        double sum = 0;
        int n = 0;
        for (String p : csv.split("[,;\\s]+")) { double d = num(p); if (!Double.isNaN(d) && d > 0) { sum += d; n++; } }
        return n == 0 ? 0 : sum / n;
    }

    static int count(String csv) {
        int n = 0;
        for (String p : csv.split("[,;\\s]+")) if (!Double.isNaN(num(p))) n++;
        return n;
    }

    static String personName(Store st, String who) {
        Map<String, Object> u = st.user(who);
        if (u != null) return str(u.get("nickName"));
        Map<String, Object> mem = st.find("member", who);
        return mem == null ? "" : str(mem.get("nickName"));
    }

    static Map<String, Object> personFields(Store st, String who) {
        Map<String, Object> u = st.user(who), mem = st.find("member", who);
        Map<String, Object> p = AppApi.profile(st, who);
        return m("relationship", mem == null ? "本人" : mem.get("relationship"), "relationshipCode", mem == null ? "me" : mem.get("relationshipCode"),
                "avatar", u != null ? u.get("avatar") : mem == null ? "" : mem.get("avatar"), "nickName", personName(st, who),
                "sex", str(p.get("sex")), "birthday", str(p.get("birthday")));
    }

    static Map<String, Object> ownRecord(Store st, Req r, String id) {
        Map<String, Object> rec = st.find("record", id);
        if (rec == null || !r.userId.equals(str(rec.get("_acct")))) throw new Fail(500, "记录不存在");
        return rec;
    }

    /** No ids (a records list's 清空): every record that list shows, i.e. the user's readings of the type (and grade, if given). */
    static int deleteIds(Store st, Req r, List<String> ids) {
        if (ids.isEmpty() && !r.b("type").isEmpty()) return st.delete("record", listed(r, r.b("type")));
        return st.delete("record", x -> r.userId.equals(str(x.get("_acct"))) && ids.contains(str(x.get("id"))));
    }

    static void sortTime(List<Map<String, Object>> rows, boolean desc) {
        Comparator<Map<String, Object>> c = Comparator.comparing((Map<String, Object> x) -> str(x.get("surveyTime")));
        rows.sort(desc ? c.reversed() : c);
    }

    static boolean sourceMatches(Map<String, Object> rec, String source) {
        boolean continuous = "OXYRING".equals(rec.get("dataType")) || !str(rec.get("lineSpoPath")).isEmpty();
        return source.isEmpty() || ("continue".equals(source) == continuous);
    }

    // ---- lists ----
    static final String[] RECORD_FIELDS = {"weight", "userId", "surveyValue", "surveyPoint", "surveyTime", "bmi", "surveyTimeStr",
            "surveyTimeStr2", "exceptionTypeCode", "exceptionType", "dataType", "oai", "hi", "cai", "type", "dictLabel", "reportTimeStart",
            "reportTimeEnd", "exceptionTypeCode2", "exceptionType2", "pulseExceptionTypeCode", "pulseExceptionType", "bloodExceptionType",
            "bloodExceptionTypeCode", "pulse", "bloodSugar", "relationship", "relationshipCode", "avatar", "nickName", "sex", "birthday"};

    static Page list(Store st, Req r, boolean pulsePage) {
        String type = r.b("type");
        if (type.isEmpty()) return new Page(new ArrayList<>(), 0);
        List<Map<String, Object>> rows = st.where("record", listed(r, type));
        sortTime(rows, !"asc".equalsIgnoreCase(r.b("isAsc")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : rows) out.add(pulsePage ? pulseItem(x, type) : item(st, x, type));
        return AppApi.page(out, intOr(r.b("pageNum"), 1), intOr(r.b("pageSize"), 20));
    }

    /** The records a list of this type shows: the user's (or member's) readings, of the device and grade when given. */
    static java.util.function.Predicate<Map<String, Object>> listed(Req r, String type) {
        String who = r.person(r.b("userId")), eq = r.b("equipmentId"), ex = r.b("exceptionType"), field = metricField(type);
        return x -> who.equals(str(x.get("userId"))) && has(x, field)
                && (eq.isEmpty() || eq.equals(str(x.get("myEquipmentId"))))
                && (ex.isEmpty() || ex.equals(str(x.get(type + "ExceptionTypeCode"))) || ex.equals(str(x.get(type + "ExceptionType"))));
    }

    /** IndexRecordBean of a record for one metric. */
    static Map<String, Object> item(Store st, Map<String, Object> x, String type) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (String f : RECORD_FIELDS) v.put(f, "");
        for (Map.Entry<String, Object> e : x.entrySet()) if (!e.getKey().startsWith("_")) v.put(e.getKey(), e.getValue() == null ? "" : str(e.getValue()));
        Date t = parseTime(str(x.get("surveyTime")));
        v.putAll(personFields(st, str(x.get("userId"))));
        v.put("type", type);
        v.put("dictLabel", label(type));
        v.put("dataType", str(x.get("source")));
        v.put("surveyValue", display(x, type));
        v.put("surveyPoint", type.equals("bloodSugar") ? pointLabel(str(x.get("surveyPoint"))) : str(x.get("surveyPoint")));
        v.put("surveyTimeStr", fmt("HH:mm", t));
        v.put("surveyTimeStr2", fmt("yyyy-MM-dd HH:mm", t));
        v.put("exceptionTypeCode", str(x.get(type + "ExceptionTypeCode")));
        v.put("exceptionType", str(x.get(type + "ExceptionType")));
        v.put("pulse", str(x.get("heartRate")));
        if (has(x, "heartRate")) {
            v.put("pulseExceptionTypeCode", str(x.get("heartRateExceptionTypeCode")));
            v.put("pulseExceptionType", str(x.get("heartRateExceptionType")));
        }
        if (type.equals("weight")) {
            v.put("weightExceptionType", str(x.get("weightExceptionType")));
            v.put("bmiExceptionType", str(x.get("weightExceptionType")));
            v.put("bmiExceptionTypeCode", str(x.get("weightExceptionTypeCode")));
        }
        if (type.equals("sleep")) {
            v.put("sleepScore", str(x.get("sleepScore")));
            v.put("startMonthDayTime", fmt("MM-dd HH:mm", t));
            v.put("endMonthDayTime", str(asMap(x.get("sleepAddBo")).get("sleepEndTime")));
        }
        v.putIfAbsent("chose", false);
        v.put("chose", false);
        v.put("showDelete", false);
        return v;
    }

    /** OxygenPulseIndexRecordBean: point readings and continuous (ring) records of SpO2 / pulse. */
    static Map<String, Object> pulseItem(Map<String, Object> x, String type) {
        Date t = parseTime(str(x.get("surveyTime")));
        Map<String, Object> ring = asMap(x.get("ringAddBo"));
        boolean cont = "OXYRING".equals(x.get("dataType"));
        String dur = str(ring.get("surveyDuration"));
        return m("id", x.get("id"), "startMonthDayTime", fmt("MM-dd HH:mm", t), "endMonthDayTime", str(ring.get("oxyEndTime")),
                "avgPulseRate", cont ? str(ring.get("avgPulseRate")) : null, "avgSpo2", cont ? str(ring.get("avgSpo2")) : null,
                "surveyValue", display(x, type), "surveyTime", cont ? null : fmt("yyyy-MM-dd HH:mm", t), "dataType", str(x.get("source")),
                "exceptionType", str(x.get(type + "ExceptionType")), "exceptionTypeCode", str(x.get(type + "ExceptionTypeCode")),
                "sortTime", str(x.get("surveyTime")), "sleepScore", str(x.get("sleepScore")), "spo2Score", str(ring.get("spo2Score")),
                "surveyDuration", dur, "spo2SurveyTime", cont ? dur : null, "pulseSurveyTime", cont ? dur : null,
                "type", cont ? "continue" : "point", "chose", false, "showDelete", false);
    }

    static Map<String, Object> ringVo(Map<String, Object> x) {
        Map<String, Object> v = new LinkedHashMap<>(asMap(x.get("ringAddBo")));
        v.put("recordId", x.get("id"));
        v.put("lastSyncTime", x.get("createTime"));
        v.putIfAbsent("lineRingPath", "");
        return v;
    }

    static Map<String, Object> sleepVo(Map<String, Object> x) {
        Map<String, Object> s = asMap(x.get("sleepAddBo"));
        if (s.isEmpty()) return null;
        Map<String, Object> v = new LinkedHashMap<>(s);
        v.put("recordId", x.get("id"));
        v.put("lastSyncTime", x.get("createTime"));
        return v;
    }

    static Map<String, Object> ringItem(Store st, Map<String, Object> x) {
        Map<String, Object> ring = asMap(x.get("ringAddBo")), sleep = asMap(x.get("sleepAddBo"));
        Map<String, Object> v = m("id", x.get("id"), "recordId", x.get("id"),
                "surveyTimeBetween", str(ring.get("oxyStartTime")) + (str(ring.get("oxyEndTime")).isEmpty() ? "" : "~" + str(ring.get("oxyEndTime"))),
                "minSpo2", str(ring.get("minSpo2")), "spo2Score", str(ring.get("spo2Score")), "spo2DropOverFourCount", str(ring.get("spo2DropOverFourCount")),
                "avgPulseRate", str(ring.get("avgPulseRate")).isEmpty() ? str(x.get("heartRate")) : str(ring.get("avgPulseRate")),
                "avgSpo2", str(ring.get("avgSpo2")).isEmpty() ? str(x.get("bloodOxygenSaturation")) : str(ring.get("avgSpo2")),
                "sleepDuration", str(sleep.get("sleepDuration")), "surveyDuration", str(ring.get("surveyDuration")), "sleepScore", str(sleep.get("sleepScore")),
                "dataType", str(x.get("source")), "sleepScoreExceptionTypeCode", str(x.get("sleepExceptionTypeCode")),
                "sleepScoreExceptionType", str(x.get("sleepExceptionType")), "userId", x.get("userId"));
        v.putAll(personFields(st, str(x.get("userId"))));
        return v;
    }

    static Map<String, Object> bodyFat(Store st, Map<String, Object> x) {
        Map<String, Object> pf = personFields(st, str(x.get("userId"))), p = AppApi.profile(st, str(x.get("userId")));
        Map<String, Object> v = m("id", x.get("id"), "userId", x.get("userId"), "surveyTime", x.get("surveyTime"), "myEquipmentId", str(x.get("myEquipmentId")),
                "deviceType", x.get("dataType"), "macId", str(x.get("macId")), "weight", num0(x.get("weight")), "bmi", num0(x.get("bmi")),
                "fat", num0(x.get("bodyFatRate")), "muscle", num0(x.get("muscleMass")), "bones", num0(x.get("bones")), "water", num0(x.get("water")),
                "visceralFat", (int) num0(x.get("visceralFat")), "bmr", (int) num0(x.get("bmr")), "bodyAge", (int) num0(x.get("bodyAge")),
                "height", (int) num0(p.get("height")), "sexCode", "1".equals(str(p.get("sex"))) ? 1 : 0, "age", intOr(AppApi.age(str(p.get("birthday"))), 0),
                "birthdayStr", str(p.get("birthday")), "bmiExceptionType", str(x.get("weightExceptionType")),
                "weightLevel", bmiLevel(x).equals("3") ? "2" : bmiLevel(x), // level codes: 0 偏瘦, 1 标准, 2 偏胖 (bmi: 3 肥胖)
                "bmiLevel", bmiLevel(x), "deepAnalysisData", str(x.get("deepAnalysisData")));
        for (String k : new String[]{"fatLevel", "bonesLevel", "muscleLevel", "visceralFatLevel", "waterLevel", "bmrLevel", "bodyAgeLevel"})
            v.put(k, str(x.get(k)));
        v.putAll(pf);
        return v;
    }

    /** The body-fat report's BMI level (0 偏瘦, 1 标准, 2 超重, 3 肥胖) of a record's weight grade (5 偏低 is its 0). */
    static String bmiLevel(Map<String, Object> x) {
        String c = str(x.get("weightExceptionTypeCode"));
        return c.equals("5") ? "0" : c;
    }

    static double num0(Object o) { double d = num(o); return Double.isNaN(d) ? 0 : d; }

    // ---- charts ----
    static List<Date> lastDays(Date end, int n) {
        List<Date> out = new ArrayList<>();
        Calendar c = dayStart(end);
        c.add(Calendar.DAY_OF_MONTH, -(n - 1));
        for (int i = 0; i < n; i++, c.add(Calendar.DAY_OF_MONTH, 1)) out.add(c.getTime());
        return out;
    }

    static Calendar dayStart(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** The days of a chart: the day, its Monday-Sunday week, or its month. */
    static List<Date> range(String date, String dateType) {
        Date d = parseTime(date);
        if (d == null) d = new Date();
        Calendar c = dayStart(d);
        List<Date> out = new ArrayList<>();
        if ("week".equals(dateType)) {
            int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            c.add(Calendar.DAY_OF_MONTH, -back);
            for (int i = 0; i < 7; i++, c.add(Calendar.DAY_OF_MONTH, 1)) out.add(c.getTime());
        } else if ("month".equals(dateType)) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            int mo = c.get(Calendar.MONTH);
            for (; c.get(Calendar.MONTH) == mo; c.add(Calendar.DAY_OF_MONTH, 1)) out.add(c.getTime());
        } else {
            out.add(c.getTime());
        }
        return out;
    }

    static List<Map<String, Object>> onDay(Store st, String who, String type, Date day, boolean continuousOnly) {
        String ymd = fmt("yyyy-MM-dd", day), field = metricField(type);
        List<Map<String, Object>> rows = st.where("record", x -> who.equals(str(x.get("userId"))) && has(x, field)
                && str(x.get("surveyTime")).startsWith(ymd) && (!continuousOnly || "OXYRING".equals(x.get("dataType"))));
        sortTime(rows, false);
        return rows;
    }

    static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** ChartLinesModel of one reading (low = diastolic series of blood pressure). */
    static Map<String, Object> point(Map<String, Object> x, String type, boolean low) {
        Date t = parseTime(str(x.get("surveyTime")));
        Calendar c = Calendar.getInstance();
        c.setTime(t);
        String value = type.equals("bloodPressure") ? str(x.get(low ? "lowArteriotony" : "highArteriotony")) : display(x, type);
        String code = str(x.get(type + "ExceptionTypeCode"));
        return m("id", x.get("id"), "bmi", str(x.get("bmi")), "meaTime", fmt("HH:mm", t), "meaDate", fmt("MM-dd", t),
                "dayWeek", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1], "surveyTimeStr", fmt("HH:mm", t), "surveyValue", value, "chartValue", value,
                "exceptionType", str(x.get(type + "ExceptionType")), "exceptionTypeCode", code,
                "surveyPoint", type.equals("bloodSugar") ? pointLabel(str(x.get("surveyPoint"))) : value,
                "bodyTemperature", str(x.get("bodyTemperature")), "colour", colour(code), "date", fmt("yyyy-MM-dd", t),
                "week", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1], "highestValue", value, "lowestValue", value, "chose", false,
                "skeletalMuscle", str(x.get("muscleMass")), "bodyFatRate", str(x.get("bodyFatRate")), "weightChangeRise", null,
                "weightChange", null, "bodyFatChange", null, "skeletalMuscleChange", null, "hour", fmt("HH", t),
                "maxPulse", str(x.get("heartRate")), "minPulse", str(x.get("heartRate")),
                "maxOxi", str(x.get("bloodOxygenSaturation")), "minOxi", str(x.get("bloodOxygenSaturation")));
    }

    static Map<String, Object> dayPoint(List<Map<String, Object>> recs, String type, boolean low, Date d) {
        Map<String, Object> p = recs.isEmpty() ? m("meaDate", fmt("MM-dd", d), "dayWeek", WEEK[dayStart(d).get(Calendar.DAY_OF_WEEK) - 1],
                "surveyValue", "", "chartValue", "", "date", fmt("yyyy-MM-dd", d)) : point(recs.get(recs.size() - 1), type, low);
        p.put("surveyTimeStr", fmt("MM-dd", d));
        return p;
    }

    static String colour(String code) {
        switch (code) {
            case "0": case "5": case "9": case "15": return "#3D8BFF";
            case "6": case "10": case "16": return "#FFC53D";
            case "2": case "7": return "#FF8A3D";
            case "3": case "4": case "8": case "11": case "17": return "#FF4D4F";
            default: return "#7CD313";
        }
    }

    static Map<String, Object> dayMonth2(Store st, Req r, boolean average) {
        String who = r.person(r.b("userId")), type = r.b("type");
        List<Map<String, Object>> main = new ArrayList<>(), second = new ArrayList<>();
        Map<String, Object> prev = null;
        for (Date d : range(r.b("date"), r.b("dateType"))) {
            List<Map<String, Object>> recs = onDay(st, who, type, d, false), a = new ArrayList<>(), b = new ArrayList<>();
            if (average && !recs.isEmpty()) {
                Map<String, Object> last = recs.get(recs.size() - 1), p = point(last, type, false);
                double sum = 0;
                for (Map<String, Object> x : recs) sum += num(x.get(metricField(type)));
                String avgV = String.format(Locale.ROOT, "%.1f", sum / recs.size());
                p.put("surveyValue", avgV);
                p.put("chartValue", avgV);
                if (prev != null) {
                    double diff = num(avgV) - num(prev.get("surveyValue"));
                    p.put("weightChange", String.format(Locale.ROOT, "%.1f", Math.abs(diff)));
                    p.put("weightChangeRise", diff > 0 ? "1" : diff < 0 ? "2" : "0");
                    p.put("bodyFatChange", diffText(p.get("bodyFatRate"), prev.get("bodyFatRate")));
                    p.put("skeletalMuscleChange", diffText(p.get("skeletalMuscle"), prev.get("skeletalMuscle")));
                }
                prev = p;
                a.add(p);
            } else for (Map<String, Object> x : recs) {
                if (type.equals("bloodPressure")) { a.add(point(x, type, true)); b.add(point(x, type, false)); }
                else a.add(point(x, type, false));
            }
            main.add(m("date", fmt("yyyy-MM-dd", d), "datas", a));
            second.add(m("date", fmt("yyyy-MM-dd", d), "datas", b));
        }
        return m("charMap", main, "charMap2", type.equals("bloodPressure") ? second : null);
    }

    static String diffText(Object now, Object before) {
        double a = num(now), b = num(before);
        return Double.isNaN(a) || Double.isNaN(b) ? null : String.format(Locale.ROOT, "%.1f", a - b);
    }

    static Map<String, Object> circular(List<Map<String, Object>> recs, String type) {
        String field = metricField(type);
        double sum = 0, min = Double.NaN, max = Double.NaN, bsum = 0, bmin = Double.NaN, bmax = Double.NaN;
        int normal = 0, nb = 0;
        Map<String, Integer> byCode = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        for (Map<String, Object> x : recs) {
            double v = num(x.get(field));
            sum += v;
            min = Double.isNaN(min) ? v : Math.min(min, v);
            max = Double.isNaN(max) ? v : Math.max(max, v);
            double b = num(x.get("bmi"));
            if (!Double.isNaN(b)) { bsum += b; nb++; bmin = Double.isNaN(bmin) ? b : Math.min(bmin, b); bmax = Double.isNaN(bmax) ? b : Math.max(bmax, b); }
            String code = str(x.get(type + "ExceptionTypeCode"));
            if (normal(code)) normal++;
            byCode.merge(code, 1, Integer::sum);
            names.put(code, str(x.get(type + "ExceptionType")));
        }
        List<Map<String, Object>> ann = new ArrayList<>();
        for (Map.Entry<String, Integer> e : byCode.entrySet())
            ann.add(m("times", Integer.toString(e.getValue()), "percentage", Math.round(e.getValue() * 1000.0 / recs.size()) / 10.0,
                    "exceptionType", names.get(e.getKey()), "exceptionTypeCode", e.getKey(), "colour", colour(e.getKey())));
        int n = recs.size();
        return m("average", n == 0 ? "" : one(sum / n), "complianceRate", n == 0 ? "" : Long.toString(Math.round(normal * 100.0 / n)),
                "min", n == 0 ? "" : one(min), "max", n == 0 ? "" : one(max), "averageBmi", nb == 0 ? "" : one(bsum / nb),
                "maxBmi", nb == 0 ? "" : one(bmax), "minBmi", nb == 0 ? "" : one(bmin), "annularChartVos", ann);
    }

    static String one(double d) {
        return d == Math.rint(d) ? Long.toString((long) d) : String.format(Locale.ROOT, "%.1f", d);
    }

    static Map<String, Object> pulseRate(Store st, Req r) {
        String who = r.person(r.b("userId")), type = r.b("type"), dateType = r.b("dateType");
        String field = metricField(type);
        List<Date> days = range(r.b("date"), dateType);
        List<Map<String, Object>> all = new ArrayList<>(), hours = new ArrayList<>(), charMap = new ArrayList<>(), oxy = new ArrayList<>(), pulse = new ArrayList<>();
        for (Date d : days) {
            List<Map<String, Object>> recs = onDay(st, who, type, d, false);
            all.addAll(recs);
            double hi = Double.NaN, lo = Double.NaN;
            for (Map<String, Object> x : recs) { double v = num(x.get(field)); hi = Double.isNaN(hi) ? v : Math.max(hi, v); lo = Double.isNaN(lo) ? v : Math.min(lo, v); }
            Map<String, Object> day = m("date", fmt("yyyy-MM-dd", d), "week", WEEK[dayStart(d).get(Calendar.DAY_OF_WEEK) - 1],
                    "highestValue", Double.isNaN(hi) ? "" : one(hi), "lowestValue", Double.isNaN(lo) ? "" : one(lo), "surveyTimeStr", "", "chose", false,
                    "skeletalMuscle", "", "bodyFatRate", "", "colour", "#7CD313");
            charMap.add(day);
            for (Map<String, Object> x : recs) if ("OXYRING".equals(x.get("dataType")) || !str(x.get("lineSpoPath")).isEmpty()) {
                Map<String, Object> ring = asMap(x.get("ringAddBo"));
                Map<String, Object> vo = m("surveyStartTime", x.get("surveyTime"), "surveyEndTime", str(ring.get("oxyEndTime")),
                        "lineSpoPath", str(x.get("lineSpoPath")).isEmpty() ? str(ring.get("lineRingPath")) : str(x.get("lineSpoPath")),
                        "linePulseRatePath", str(x.get("lineHeartPath")));
                oxy.add(vo);
                pulse.add(vo);
            }
        }
        if (!days.isEmpty()) for (int h = 0; h < 24; h++) {
            String hh = String.format(Locale.ROOT, "%02d", h);
            double[] p = {Double.NaN, Double.NaN}, o = {Double.NaN, Double.NaN};
            for (Map<String, Object> x : all) if (str(x.get("surveyTime")).startsWith(fmt("yyyy-MM-dd", days.get(0)) + " " + hh)) {
                minMax(p, num(x.get("heartRate")));
                minMax(o, num(x.get("bloodOxygenSaturation")));
            }
            hours.add(m("hour", hh, "date", fmt("yyyy-MM-dd", days.get(0)), "maxPulse", z(p[1]), "minPulse", z(p[0]), "maxOxi", z(o[1]), "minOxi", z(o[0]),
                    "highestValue", "", "lowestValue", "", "surveyTimeStr", "", "week", "", "chose", false, "skeletalMuscle", "", "bodyFatRate", "", "colour", "#7CD313"));
        }
        Map<String, Object> c = circular(all, type);
        int over = 0, below = 0;
        for (Map<String, Object> x : all) { if (num(x.get("heartRate")) > 100) over++; if (num(x.get("bloodOxygenSaturation")) < 90) below++; }
        return m("date", fmt("yyyy-MM-dd", days.get(0)), "charOxy", oxy, "charPluseRate", pulse, "hourVitalSignList", hours, "charMap", charMap,
                "valueOverHundred", all.isEmpty() ? null : Integer.toString(over), "valueBelowNinety", all.isEmpty() ? null : Integer.toString(below),
                "avgValue", c.get("average"), "minValue", c.get("min"), "maxValue", c.get("max"));
    }

    static void minMax(double[] mm, double v) {
        if (Double.isNaN(v)) return;
        mm[0] = Double.isNaN(mm[0]) ? v : Math.min(mm[0], v);
        mm[1] = Double.isNaN(mm[1]) ? v : Math.max(mm[1], v);
    }

    static String z(double d) { return Double.isNaN(d) ? "0" : one(d); }

    static Map<String, Object> sleepWeek(Store st, Req r) {
        String who = r.person(r.b("userId"));
        List<Date> days = range(r.b("date"), r.b("dateType"));
        List<Map<String, Object>> charMap = new ArrayList<>();
        List<String> sources = new ArrayList<>();
        double scoreSum = 0, durSum = 0;
        int n = 0;
        Map<String, Object> last = null;
        for (Date d : days) {
            List<Map<String, Object>> recs = onDay(st, who, "sleep", d, false);
            Map<String, Object> cs = null;
            if (!recs.isEmpty()) {
                Map<String, Object> x = recs.get(recs.size() - 1), sl = asMap(x.get("sleepAddBo"));
                cs = new LinkedHashMap<>();
                for (String k : new String[]{"sleepScore", "sleepOdiLevel", "deepSleepRatio", "lightSleepRatio", "remSleepRatio", "awakeRatio",
                        "sleepDuration", "deepSleepDuration", "lightSleepDuration", "remSleepDuration", "awakeDuration"})
                    cs.put(k, str(sl.get(k)).isEmpty() ? str(x.get(k)) : str(sl.get(k)));
                double total = num0(cs.get("sleepDuration")); // CharSleepModel: ratios (percent of the night) are numbers, durations whole minutes
                for (String k : new String[]{"deepSleep", "lightSleep", "remSleep", "awake"}) {
                    double part = num0(cs.get(k + "Duration"));
                    cs.put(k + "Ratio", str(cs.get(k + "Ratio")).isEmpty() ? (total > 0 ? Math.round(part * 1000 / total) / 10.0 : 0) : num0(cs.get(k + "Ratio")));
                    cs.put(k + "Duration", (int) part);
                }
                cs.put("sleepDuration", (int) total);
                scoreSum += num0(cs.get("sleepScore"));
                durSum += num0(cs.get("sleepDuration"));
                n++;
                last = x;
                Object paths = sl.get("sourcePathList");
                if (paths instanceof List) for (Object p : (List<?>) paths) sources.add(str(p));
            }
            charMap.add(m("date", fmt("yyyy-MM-dd", d), "week", WEEK[dayStart(d).get(Calendar.DAY_OF_WEEK) - 1], "charSleep", cs, "chose", false));
        }
        Map<String, Object> body = last == null ? null : sleepVo(last);
        if (body != null) {
            body.put("avgRespiratoryRateDetailBo", body.remove("avgRespiratoryRateDetail"));
            body.put("avgSpo2DetailBo", body.remove("avgSpo2Detail"));
            body.put("avgPulseRateDetailBo", body.remove("avgPulseRateDetail"));
        }
        String avgScore = n == 0 ? null : one(scoreSum / n), avgDur = n == 0 ? null : one(durSum / n);
        return m("date", fmt("yyyy-MM-dd", days.get(0)), "breathPauseRiskNo", null, "breathPauseRiskMiddle", null, "breathPauseRiskLow", null,
                "breathPauseRisk", null, "avgSleepScoreRiseNum", null, "avgSleepScoreRise", null, "avgSleepScore", avgScore,
                "avgSleepDurationRiseNum", null, "avgSleepDurationRise", null, "avgSleepDuration", avgDur, "charMap", charMap,
                "charSleep", body, "sourcePathList", sources);
    }

    static Map<String, Object> dynamicGlucose(Store st, Req r) {
        String who = r.person(r.b("userId"));
        Date cur = parseTime(r.b("currentTime"));
        Calendar c = dayStart(cur == null ? new Date() : cur);
        String dir = r.b("beforeOrAfter");
        if ("before".equals(dir) || "1".equals(dir)) c.add(Calendar.DAY_OF_MONTH, -1);
        if ("after".equals(dir) || "2".equals(dir)) c.add(Calendar.DAY_OF_MONTH, 1);
        List<Map<String, Object>> recs = onDay(st, who, "bloodSugar", c.getTime(), false);
        List<Map<String, Object>> all = st.where("record", x -> who.equals(str(x.get("userId"))) && has(x, "bloodSugar"));
        String ymd = fmt("yyyy-MM-dd", c.getTime());
        boolean before = false, after = false;
        for (Map<String, Object> x : all) { String d = str(x.get("surveyTime")).substring(0, 10); if (d.compareTo(ymd) < 0) before = true; if (d.compareTo(ymd) > 0) after = true; }
        if (recs.isEmpty()) return m("avgValue", "", "tirValue", "", "higValue", "", "higTime", "", "lowValue", "", "lowTime", "", "lowValueTime", "",
                "higValueTime", "", "glucoseStd", "", "cvValue", "", "surveyValue", "", "surveyTime", "", "beforeDay", before, "afterDay", after);
        double sum = 0, sq = 0, hi = -1, lo = 1e9;
        String hiT = "", loT = "";
        int in = 0, high = 0, low = 0;
        for (Map<String, Object> x : recs) {
            double v = num(x.get("bloodSugar"));
            sum += v; sq += v * v;
            if (v > hi) { hi = v; hiT = str(x.get("surveyTime")); }
            if (v < lo) { lo = v; loT = str(x.get("surveyTime")); }
            if (v >= 3.9 && v <= 10) in++; else if (v > 10) high++; else low++;
        }
        int n = recs.size();
        double mean = sum / n, sd = Math.sqrt(Math.max(0, sq / n - mean * mean));
        Map<String, Object> latest = recs.get(n - 1);
        return m("avgValue", one(mean), "tirValue", Long.toString(Math.round(in * 100.0 / n)), "higValue", one(hi),
                "higTime", Long.toString(Math.round(high * 100.0 / n)), "lowValue", one(lo), "lowTime", Long.toString(Math.round(low * 100.0 / n)),
                "lowValueTime", loT, "higValueTime", hiT, "glucoseStd", String.format(Locale.ROOT, "%.2f", sd),
                "cvValue", String.format(Locale.ROOT, "%.1f", mean == 0 ? 0 : sd * 100 / mean), "surveyValue", str(latest.get("bloodSugar")),
                "surveyTime", latest.get("surveyTime"), "beforeDay", before, "afterDay", after);
    }

    // ---- home, card ----
    static Map<String, Object> latest(Store st, String who, String field) {
        List<Map<String, Object>> rows = st.where("record", x -> who.equals(str(x.get("userId"))) && has(x, field));
        sortTime(rows, true);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static Map<String, Object> home(Store st, String who) {
        Map<String, Object> h = m("userId", who);
        String[][] map = {{"weight", "weight", "weight"}, {"bloodSugar", "bloodSugar", "bloodSugar"}, {"uricacid", "bloodUricAcid", "bloodUricAcid"},
                {"heartRate", "heartRate", "heartRate"}, {"spo2", "bloodOxygenSaturation", "bloodOxy"}, {"temperature", "bodyTemperature", "bodyTemperature"},
                {"ahi", "ahi", "ahi"}, {"bloodPressure", "highArteriotony", "arteriotony"}};
        int abnormal = 0;
        for (String[] mp : map) {
            Map<String, Object> x = latest(st, who, mp[1]);
            String timeKey = mp[2].equals("bloodOxy") ? "bloodOxygenSaturation" : mp[2];
            if (x == null) continue;
            String t = str(x.get("surveyTime"));
            if (!mp[0].equals("bloodPressure")) h.put(mp[0].equals("spo2") ? "bloodOxygenSaturation" : mp[1], mp[0].equals("bloodSugar") ? num(x.get(mp[1])) : str(x.get(mp[1])));
            else { h.put("highArteriotony", str(x.get("highArteriotony"))); h.put("lowArteriotony", str(x.get("lowArteriotony"))); }
            h.put(timeKey + "Time", t);
            h.put(timeKey + "TimeYmd", t.substring(0, 10));
            h.put(mp[2] + "ExceptionType", str(x.get(mp[0] + "ExceptionType")));
            h.put(mp[2] + "ExceptionTypeCode", str(x.get(mp[0] + "ExceptionTypeCode")));
            if (!normal(str(x.get(mp[0] + "ExceptionTypeCode")))) abnormal++;
            if (mp[0].equals("weight") && has(x, "bmi")) h.put("bmi", num(x.get("bmi")));
            if (mp[0].equals("bloodSugar")) { h.put("bloodSugarSurveyPoint", str(x.get("surveyPoint"))); h.put("sugarExist", "1"); h.put("bloodSugarFlag", "0"); } // the home gauge reads the point code
        }
        h.putIfAbsent("sugarExist", "0");
        Map<String, Object> sl = latest(st, who, "sleepDuration");
        if (sl != null) {
            h.put("sleepDuration", str(sl.get("sleepDuration")));
            h.put("sleepDate", str(sl.get("surveyTime")));
            h.put("sleepDateYmd", str(sl.get("surveyTime")).substring(0, 10));
            h.put("sleepScoreResult", str(asMap(sl.get("sleepAddBo")).get("sleepScoreResult")));
        }
        boolean ringSpo2 = !st.where("record", x -> who.equals(str(x.get("userId"))) && "OXYRING".equals(x.get("dataType"))).isEmpty();
        boolean pointSpo2 = !st.where("record", x -> who.equals(str(x.get("userId"))) && has(x, "bloodOxygenSaturation") && !"OXYRING".equals(x.get("dataType"))).isEmpty();
        boolean pointHr = !st.where("record", x -> who.equals(str(x.get("userId"))) && has(x, "heartRate") && !"OXYRING".equals(x.get("dataType"))).isEmpty();
        h.put("spo2", m("hasContinuousData", ringSpo2, "hasPointData", pointSpo2));
        h.put("pulse", m("hasContinuousData", ringSpo2, "hasPointData", pointHr));
        h.put("heartRateContinueFlag", ringSpo2 ? "1" : "0");
        h.put("bloodOxygenContinueFlag", ringSpo2 ? "1" : "0");
        h.put("exceptionNum", Integer.toString(abnormal));
        return h;
    }

    static Map<String, Object> card(Store st, String who) {
        String acct = st.accountOf(who);
        Map<String, Object> p = AppApi.profile(st, who);
        long weekAgo = System.currentTimeMillis() - 7L * 24 * 3600_000L;
        List<Map<String, Object>> recent = st.where("record", x -> who.equals(str(x.get("userId"))) && Store.time(parseTime(str(x.get("surveyTime")))) >= weekAgo);
        Map<String, Object> left;
        Set<String> abnormal = new LinkedHashSet<>();
        String lastTime = "";
        for (Map<String, Object> x : recent) {
            for (String[] mt : METRICS) if (has(x, mt[1]) && !normal(str(x.get(mt[0] + "ExceptionTypeCode")))) abnormal.add(mt[2]);
            if (str(x.get("surveyTime")).compareTo(lastTime) > 0) lastTime = str(x.get("surveyTime"));
        }
        if (str(p.get("sex")).isEmpty() || str(p.get("birthDateStr")).isEmpty() || str(p.get("height")).isEmpty())
            left = m("cardCode", "0", "cardState", "0");
        else if (recent.isEmpty()) left = m("cardCode", "1", "cardState", "1");
        else if (abnormal.isEmpty()) left = m("cardCode", "2", "cardState", "2", "abnormalTime", lastTime);
        else left = m("cardCode", "3", "cardState", "3", "abnormalNum", Integer.toString(abnormal.size()), "abnormalItem", String.join("、", abnormal), "abnormalTime", lastTime);
        Map<String, Object> right = m("cardCode", "6");
        List<Map<String, Object>> pending = st.owned("sync4g", acct);
        Map<String, Object> lastAll = null;
        for (Map<String, Object> x : st.where("record", x -> who.equals(str(x.get("userId")))))
            if (lastAll == null || str(x.get("surveyTime")).compareTo(str(lastAll.get("surveyTime"))) > 0) lastAll = x;
        if (st.owned("device", acct).isEmpty() && lastAll == null) right.put("cardCode", "4");
        else if (!pending.isEmpty()) {
            Map<String, Object> last = pending.get(pending.size() - 1);
            right = m("cardCode", "5", "latestSyncTotalNum", Integer.toString(pending.size()), "latestSyncType", last.get("type"),
                    "latestSyncTypeUrl", AppApi.picture(BackendStandIn.get(), str(last.get("type"))));
        } else if (lastAll != null) {
            String metric = null;
            for (String[] mt : METRICS) if (has(lastAll, mt[1]) && !normal(str(lastAll.get(mt[0] + "ExceptionTypeCode")))) { metric = mt[0]; break; }
            right.put("cardCode", metric == null ? "7" : "8");
            right.put("latestTargetAbnormal", metric);
            Map<String, Object> bp = latest(st, who, "highArteriotony");
            if (bp != null) right.put("ywArteriotonyRecordVo", m("highArteriotony", bp.get("highArteriotony"), "lowArteriotony", bp.get("lowArteriotony"), "exceptionType", bp.get("bloodPressureExceptionType")));
            String[][] vos = {{"ywGlucoseRecordVo", "bloodSugar"}, {"ywSpo2RecordVo", "spo2"}, {"ywTemperatureRecordVo", "temperature"},
                    {"ywUricacidRecordVo", "uricacid"}, {"ywHeartRateRecordVo", "heartRate"}, {"ywWeightRecordVo", "weight"}};
            for (String[] vo : vos) {
                Map<String, Object> x = latest(st, who, metricField(vo[1]));
                if (x != null) right.put(vo[0], m(vo[1].equals("weight") ? "weight" : "surveyValue", display(x, vo[1]), "exceptionType", x.get(vo[1] + "ExceptionType")));
            }
            Map<String, Object> ahi = latest(st, who, "ahi");
            if (ahi != null) right.put("ywAhiRecordVo", m("id", ahi.get("id"), "userId", who, "surveyTime", ahi.get("surveyTime"), "surveyValue", ahi.get("ahi"),
                    "oai", str(ahi.get("oai")), "hi", str(ahi.get("hi")), "cai", str(ahi.get("cai")), "dataType", ahi.get("source"),
                    "exceptionType", ahi.get("ahiExceptionType"), "exceptionTypeCode", ahi.get("ahiExceptionTypeCode")));
        }
        return m("chartCardVoLeft", left, "chartCardVoRight", right);
    }

    // ---- device pages ----
    static boolean unreadRing(Store st, Map<String, Object> d) {
        String id = str(d.get("id"));
        return !st.where("record", x -> id.equals(str(x.get("myEquipmentId"))) && Boolean.FALSE.equals(x.get("_read"))).isEmpty();
    }

    static String deviceIdOf(Store st, String acct, String sn) {
        for (Map<String, Object> d : st.owned("device", acct)) if (sn.equalsIgnoreCase(str(d.get("sn")))) return str(d.get("id"));
        return "";
    }

    static Object newData(BackendStandIn s, Req r) {
        Store st = s.store;
        Map<String, Object> d = AppApi.device(st, r.userId, r.b("myEquipmentId"));
        String sn = str(d.get("sn")), id = str(d.get("id"));
        List<Map<String, Object>> recs = st.where("record", x -> id.equals(str(x.get("myEquipmentId")))
                && (r.b("userId").isEmpty() || r.b("userId").equals(str(x.get("userId")))));
        sortTime(recs, true);
        Map<String, Object> info = m("firstCategoryName", d.get("firstCategoryName"), "secondCategoryName", d.get("secondCategoryName"),
                "fromType", d.get("fromType"), "picturePath", d.get("picturePath"), "sysModel", d.get("sysModel"), "sn", sn,
                "arteriotonyCount", count4g(st, sn, "ARTERIOTONY"), "ventilatorCount", count4g(st, sn, "VENTILATOR"),
                "glucoseCount", count4g(st, sn, "GLUCOSE"), "lastSyncTime", recs.isEmpty() ? null : recs.get(0).get("createTime"),
                "chatRecordId", null, "chatRecordId2", null, "answer", null, "answer2", null, "operateFlag", "1", "typeFlag", d.get("type"),
                "pulseRateVo", null, "weightDataVo", null, "ywOxygeneratorRunRecordVo", null);
        if (!recs.isEmpty()) {
            Map<String, Object> x = recs.get(0);
            Date t = parseTime(str(x.get("surveyTime")));
            Map<String, Object> vo = new LinkedHashMap<>();
            for (String k : new String[]{"exceptionType", "surveyTimeStr", "surveyPoint", "meaTime", "meaTime2", "meaDate", "meaDate2", "dayWeek",
                    "dayWeek2", "bloodExceptionType", "bloodExceptionTypeCode", "oai", "hi", "cai", "bmi", "pulse", "pulseExceptionType",
                    "pulseExceptionTypeCode", "useDuration", "startTime", "endTime", "treatmentResult", "avgLeak", "exceptionTypeCode",
                    "highArteriotonyExceptionType", "highArteriotonyExceptionTypeCode", "lowArteriotonyExceptionTypeCode", "lowArteriotonyExceptionType"})
                vo.put(k, str(x.get(k)));
            String type = metricOfDevice(str(d.get("type")), x);
            vo.put("recordsId", x.get("id"));
            vo.put("surveyValue", display(x, type));
            vo.put("bloodSugar", str(x.get("bloodSugar")));
            vo.put("highArteriotony", str(x.get("highArteriotony")));
            vo.put("lowArteriotony", str(x.get("lowArteriotony")));
            vo.put("pulse", str(x.get("heartRate")));
            vo.put("surveyTimeStr", str(x.get("surveyTime")));
            vo.put("meaTime", fmt("HH:mm", t));
            vo.put("meaDate", fmt("yyyy-MM-dd", t));
            vo.put("dayWeek", WEEK[dayStart(t).get(Calendar.DAY_OF_WEEK) - 1]);
            vo.put("exceptionType", str(x.get(type + "ExceptionType")));
            vo.put("exceptionTypeCode", str(x.get(type + "ExceptionTypeCode")));
            vo.put("pulseExceptionType", str(x.get("heartRateExceptionType")));
            vo.put("pulseExceptionTypeCode", str(x.get("heartRateExceptionTypeCode")));
            vo.put("bloodExceptionType", str(x.get("bloodSugarExceptionType")));
            vo.put("bloodExceptionTypeCode", str(x.get("bloodSugarExceptionTypeCode")));
            vo.put("createTime", x.get("createTime"));
            vo.put("operateException", str(x.get("operateException")));
            vo.put("lineSpoPath", str(x.get("lineSpoPath")));
            vo.put("lineHeartPath", str(x.get("lineHeartPath")));
            info.put("pulseRateVo", vo);
            if (has(x, "weight")) info.put("weightDataVo", m("id", x.get("id"), "memberId", x.get("userId"), "recordsId", x.get("id"),
                    "surveyTimeStr", x.get("surveyTime"), "meaTime", fmt("HH:mm", t), "meaDate", fmt("yyyy-MM-dd", t), "surveyValue", str(x.get("weight")),
                    "weightExceptionType", str(x.get("weightExceptionType")), "bmi", str(x.get("bmi")), "bmiExceptionType", str(x.get("weightExceptionType")),
                    "bmiExceptionTypeCode", str(x.get("weightExceptionTypeCode")), "muscleMass", str(x.get("muscleMass")), "bodyFatRate", str(x.get("bodyFatRate")),
                    "deepAnalysisDataFlag", !str(x.get("deepAnalysisData")).isEmpty()));
        }
        if ("OXYGEN".equals(d.get("type"))) info.put("ywOxygeneratorRunRecordVo", s.ws.concentrator(sn).report(d));
        return info;
    }

    static String metricOfDevice(String type, Map<String, Object> x) {
        switch (type) {
            case "ARTERIOTONY": return "bloodPressure";
            case "SPO2": case "OXYRING": return "spo2";
            case "TEMPERATURE": return "temperature";
            case "BFS": case "NEWBFS": return "weight";
            case "VENTILATOR": return "ahi";
            default:
                for (String[] mt : METRICS) if (has(x, mt[1])) return mt[0];
                return "bloodSugar";
        }
    }

    static String count4g(Store st, String sn, String type) {
        return Integer.toString(st.where("sync4g", x -> sn.equals(x.get("sn")) && type.equals(x.get("type"))).size());
    }

    static Page syncPage(Store st, Req r, String type) {
        List<Map<String, Object>> rows = st.where("sync4g", x -> r.userId.equals(str(x.get("_acct"))) && type.equals(x.get("type")));
        sortTime(rows, true);
        return AppApi.page(rows, intOr(r.b("pageNum"), 1), intOr(r.b("pageSize"), 1000));
    }

    static Page btPage(Store st, Req r, String table) {
        String sn = r.b("sn");
        List<Map<String, Object>> rows = st.where(table, x -> r.userId.equals(str(x.get("_acct"))) && (sn.isEmpty() || sn.equalsIgnoreCase(str(x.get("sn")))));
        rows.sort(Comparator.comparing((Map<String, Object> x) -> str(x.get("surveyTime")) + str(x.get("dateStr"))).reversed());
        return AppApi.page(rows, intOr(r.b("pageNum"), 1), intOr(r.b("pageSize"), 1000));
    }

    /** A bound 4G device uploads a reading; it waits in the device-sync list of the device's account. */
    static Map<String, Object> deviceReport(Store st, String sn, String type, Map<String, Object> fields) {
        synchronized (st) {
            Map<String, Object> d = null;
            for (Map<String, Object> x : st.all("device")) if (sn.equalsIgnoreCase(str(x.get("sn")))) d = x;
            if (d == null) throw new IllegalArgumentException("device " + sn + " is not bound");
            Map<String, Object> row = new LinkedHashMap<>(fields);
            row.put("_acct", d.get("_acct"));
            row.put("type", type);
            row.put("sn", str(d.get("sn")));
            row.put("userId", str(d.get("equipmentUserId")).isEmpty() ? d.get("_acct") : d.get("equipmentUserId"));
            row.put("myEquipmentId", d.get("id"));
            row.put("equipment", d.get("secondCategoryName"));
            row.put("surveyTime", canonicalTime(str(fields.get("surveyTime"))));
            for (String k : new String[]{"deviceUser", "deviceBattery", "mnc", "lac", "cid", "arrhythmia", "operateException"}) row.putIfAbsent(k, "");
            if (type.equals("VENTILATOR")) {
                row.putIfAbsent("useDate", str(row.get("surveyTime")).substring(0, 10));
                row.putIfAbsent("startTimeStr", row.get("surveyTime"));
                row.putIfAbsent("treatmentResultStr", "");
            }
            Map<String, Object> out = st.insert("sync4g", row);
            st.message(str(row.get("userId")), "设备同步", "设备数据待同步", d.get("secondCategoryName") + "上传了新的测量数据，请及时同步。", str(d.get("id")));
            st.saveSoon();
            return out;
        }
    }

    // ---- weekly health reports, built from the week's records ----
    static void ensureWeeklyReports(Store st, String who) {
        Map<String, List<Map<String, Object>>> weeks = new java.util.TreeMap<>();
        for (Map<String, Object> x : st.where("record", x -> who.equals(str(x.get("userId"))))) {
            Date t = parseTime(str(x.get("surveyTime")));
            if (t == null) continue;
            weeks.computeIfAbsent(fmt("yyyy-MM-dd", range(fmt("yyyy-MM-dd", t), "week").get(0)), k -> new ArrayList<>()).add(x);
        }
        for (Map.Entry<String, List<Map<String, Object>>> w : weeks.entrySet()) {
            List<Date> days = range(w.getKey(), "week");
            String date = w.getKey() + "~" + fmt("yyyy-MM-dd", days.get(6));
            Map<String, Object> rep = st.find("report", "rep-" + who + "-" + w.getKey());
            boolean fresh = rep == null;
            if (fresh) rep = st.insert("report", m("id", "rep-" + who + "-" + w.getKey(), "_acct", st.accountOf(who), "userId", who, "isRead", "0"));
            List<String> bad = new ArrayList<>();
            // in the app's report markup: <td>summary</td>, then <style-heading-1>/<style-list-1> sections
            StringBuilder target = new StringBuilder("<style-heading-1>" + personName(st, who) + "的健康周报（" + date + "）");
            for (String[] mt : METRICS) {
                List<Map<String, Object>> recs = new ArrayList<>();
                for (Map<String, Object> x : w.getValue()) if (has(x, mt[1])) recs.add(x);
                if (recs.isEmpty()) continue;
                sortTime(recs, true);
                Map<String, Object> c = circular(recs, mt[0]), last = recs.get(0);
                target.append("\n<style-heading-1>").append(mt[2]).append("\n<style-list-1>测量").append(recs.size()).append("次，平均").append(c.get("average")).append(mt[3])
                        .append("，最低").append(c.get("min")).append("，最高").append(c.get("max")).append("，达标率").append(c.get("complianceRate"))
                        .append("%\n<style-list-1>最近一次：").append(display(last, mt[0])).append(mt[3]).append("（").append(last.get(mt[0] + "ExceptionType")).append("）");
                if (!"100".equals(c.get("complianceRate"))) bad.add(mt[2]);
            }
            rep.put("reportDate", date);
            rep.put("exceptionNumber", Integer.toString(bad.size()));
            rep.put("exceptionTarget", String.join("、", bad));
            rep.put("exceptionType", bad.isEmpty() ? "正常" : "异常");
            rep.put("reportTarget", "<td>" + (bad.isEmpty() ? "本周各项指标均在目标范围内" : "本周" + String.join("、", bad) + "需要关注") + "</td>" + target);
            rep.put("reportSport", "<style-heading-1>运动建议<style-paragraph>" + (bad.contains("体重") || bad.contains("血糖") ? "每周进行不少于150分钟的中等强度有氧运动，如快走、游泳。"
                    : bad.contains("血压") ? "避免剧烈运动，以散步、太极等舒缓运动为主。" : "保持规律运动，每天步行30分钟以上。"));
            rep.put("reportFood", "<style-heading-1>饮食建议<style-paragraph>" + (bad.contains("血糖") ? "控制精制碳水与甜食，定时定量进餐。" : bad.contains("血压") ? "低盐饮食，每日食盐不超过5克。"
                    : bad.contains("尿酸") ? "减少高嘌呤食物与酒精，多饮水。" : "饮食均衡，多吃蔬果，少油少盐。"));
            if (fresh) st.message(who, "健康报告", "健康周报已生成", personName(st, who) + "的健康周报（" + date + "）已生成。", str(rep.get("id")));
        }
    }
}
