// Stand-in for the app's backend: its data files (dictionaries, device catalogue, agents, voices, mini
// programs), kept inline as small text tables so they travel with the source root.
package standin.backend;

import static standin.backend.BackendStandIn.m;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Dicts {
    private Dicts() { }

    /** type|label|value lines (system/dict/data/type/{type}). */
    private static final String DICT = """
            sys_region|华北|north
            sys_region|华东|east
            sys_region|华南|south
            sys_region|华中|central
            sys_region|西南|southwest
            sys_region|西北|northwest
            sys_region|东北|northeast
            sys_activity|久坐少动|1
            sys_activity|轻度活动|2
            sys_activity|中度活动|3
            sys_activity|重度活动|4
            sys_exercise_frequency|从不|0
            sys_exercise_frequency|每周1-2次|1
            sys_exercise_frequency|每周3-5次|2
            sys_exercise_frequency|每天|3
            sys_past_illness|高血压|hypertension
            sys_past_illness|糖尿病|diabetes
            sys_past_illness|高血脂|hyperlipidemia
            sys_past_illness|冠心病|chd
            sys_past_illness|痛风|gout
            sys_past_illness|慢阻肺|copd
            sys_past_illness|睡眠呼吸暂停|osa
            sys_allergy_not|无过敏史|none
            sys_allergy|青霉素|penicillin
            sys_allergy|磺胺类|sulfonamide
            sys_allergy|海鲜|seafood
            sys_allergy|花粉|pollen
            sys_allergy|牛奶|milk
            sys_illness_age|40岁以下|1
            sys_illness_age|40-60岁|2
            sys_illness_age|60岁以上|3
            sys_family|高血压|hypertension
            sys_family|糖尿病|diabetes
            sys_family|冠心病|chd
            sys_family|脑卒中|stroke
            sys_family|肿瘤|tumor
            health_equipment|体重|weight
            health_equipment|血糖|bloodSugar
            health_equipment|血压|bloodPressure
            health_equipment|尿酸|uricacid
            health_equipment|脉率|heartRate
            health_equipment|血氧饱和度|spo2
            health_equipment|体温|temperature
            health_equipment|呼吸事件|ahi
            health_equipment|睡眠|sleep
            ttsType|标准女声|standard
            ttsType|温柔女声|gentle
            sensitive_words|违禁|1
            sensitive_words|赌博|1
            sensitive_words|毒品|1
            """;

    /** type|fromType|firstCategoryName|secondCategoryName|model|snPrefix (device catalogue). */
    private static final String CATALOG = """
            ARTERIOTONY|BLUETOOTH|血压计|电子血压计|BP-B1|
            GLUCOSE|BLUETOOTH|血糖仪|血糖仪|GLU-B1|
            GEUDAIO|BLUETOOTH|血糖尿酸仪|血糖尿酸测试仪|GU-B1|
            SPO2|BLUETOOTH|血氧仪|指夹式血氧仪|SPO2-B1|
            OXYRING|BLUETOOTH|血氧仪|血氧指环|RING-B1|
            TEMPERATURE|BLUETOOTH|体温计|红外额温枪|TEMP-B1|
            HEARTMONITOR|BLUETOOTH|胎心仪|多普勒胎心仪|FHR-B1|
            BFS|BLUETOOTH|体脂秤|智能体脂秤|BFS-B1|
            NEWBFS|BLUETOOTH|体脂秤|八电极体脂秤|BFS-N1|
            OXYGEN|4G|制氧机|4G制氧机|OC-4G|OX
            ARTERIOTONY|4G|血压计|4G血压计|BP-4G|BP
            GLUCOSE|4G|血糖尿酸仪|4G血糖尿酸仪|GU-4G|GL
            VENTILATOR|4G|呼吸机|家用呼吸机|VT-4G|VT
            CGM|CGM|动态血糖仪|动态血糖仪|CGM-C1|CG
            NONSMART|NONSMART|非智能设备|非智能设备|MANUAL|
            """;

    /** id|agentName|description|type (aiAgent/list). */
    private static final String AGENTS = """
            1|健康助手|健康问答与指标解读|
            2|血糖管家|血糖监测与饮食建议|1
            3|血压管家|血压监测与生活方式建议|
            4|睡眠顾问|睡眠与血氧分析|
            5|体重管理|体重与体脂管理|2
            6|用药提醒|用药与复诊提醒|3
            """;

    /** voiceId|voiceName|voiceGender|voiceStyle (voice/getVoice). */
    private static final String VOICES = """
            v1|晓晓|女|温柔
            v2|云扬|男|沉稳
            v3|晓萱|女|活泼
            """;

    static List<Map<String, Object>> dict(String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] f : rows(DICT))
            if (f[0].equals(type)) out.add(m("dictLabel", f[1], "chose", false, "dictValue", f[2], "enable", true, "literature", ""));
        return out;
    }

    static List<String[]> catalog() { return rows(CATALOG); }

    /** The catalogue entry for a type (and fromType when given), or by the SN's prefix for 4G devices. */
    static String[] product(String type, String fromType, String sn) {
        boolean anyFrom = fromType == null || fromType.isEmpty();
        for (String[] f : catalog())
            if (type != null && f[0].equals(type) && (anyFrom || f[1].equals(fromType))) return f;
        for (String[] f : catalog())
            if (sn != null && !f[5].isEmpty() && sn.toUpperCase().startsWith(f[5]) && (anyFrom || f[1].equals(fromType))) return f;
        return null;
    }

    static List<Map<String, Object>> agents() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] f : rows(AGENTS)) out.add(m("id", f[0], "agentName", f[1], "description", f[2], "type", f.length > 3 && !f[3].isEmpty() ? f[3] : null));
        return out;
    }

    static List<Map<String, Object>> voices() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] f : rows(VOICES)) out.add(m("voiceId", f[0], "voiceName", f[1], "voiceGender", f[2], "voiceStyle", f[3]));
        return out;
    }

    /** Mini programs and service pages: type 1 repair, 2 accessories, 3 service web page, 4 user plan. */
    static List<Map<String, Object>> smallPrograms(String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(m("type", 1, "appId", "wx-standin-repair", "appUserName", "gh_repair", "path", "pages/repair/index"));
        out.add(m("type", 2, "appId", "wx-standin-parts", "appUserName", "gh_parts", "path", "pages/parts/index"));
        out.add(m("type", 3, "appId", "", "appUserName", "", "path", base + "/web/kefu?from=app"));
        out.add(m("type", 4, "appId", "wx-standin-plan", "appUserName", "gh_plan", "path", "pages/plan/index"));
        return out;
    }

    static boolean sensitive(String text) {
        for (Map<String, Object> w : dict("sensitive_words")) if (text != null && text.contains((String) w.get("dictLabel"))) return true;
        return false;
    }

    private static final Map<String, List<String[]>> CACHE = new LinkedHashMap<>();

    private static synchronized List<String[]> rows(String table) {
        return CACHE.computeIfAbsent(table, t -> {
            List<String[]> out = new ArrayList<>();
            for (String line : t.split("\n")) if (!line.isBlank()) out.add(line.strip().split("\\|", -1));
            return out;
        });
    }
}
