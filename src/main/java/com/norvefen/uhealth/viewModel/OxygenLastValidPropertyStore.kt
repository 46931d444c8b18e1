/*
 * Keeps in-memory, per-serial-number last valid readings for an oxygen concentrator: flow gear,
 * concentration with its report time, the start time of the current run, and a timing in minutes.
 * Every method is @Synchronized on the object, so calls from different threads act on one
 * consistent set of maps. Writers ignore blank serial numbers and out-of-range values, except that
 * a timing of zero or less clears the stored timing. Readers check the same ranges again and
 * return null when nothing valid is stored. clearLiveRunMetrics removes the run readings for one
 * device, and clear also removes its flow gear.
 */
package com.norvefen.uhealth.viewModel

/**
 * 制氧机最近一次有效属性（仅内存缓存）。
 * - 流量、浓度：仅保存 >0 的值
 * - 调整时长：仅保存 1..720 分钟；写入 ≤0 时清除
 */
object OxygenLastValidPropertyStore {
    private val oxygenFlowGearBySn = mutableMapOf<String, Float>()
    private val oxygenConcentrationBySn = mutableMapOf<String, Int>()
    /** 浓度最近一次上报时刻（时间字符串） */
    private val concentrationReportTimeBySn = mutableMapOf<String, String>()
    /** 当前运行会话内「起始上报时刻」（时间字符串）。 */
    private val runStartReportTimeBySn = mutableMapOf<String, String>()
    private val timingBySn = mutableMapOf<String, Int>()

    @Synchronized
    fun putOxygenFlowGear(sn: String, gear: Float) {
        if (sn.isBlank() || gear <= 0f) return
        oxygenFlowGearBySn[sn] = gear
    }

    /**
     * sn 无效或从未收到过有效值时返回 null。
     */
    @Synchronized
    fun getOxygenFlowGear(sn: String?): Float? {
        if (sn.isNullOrBlank()) return null
        return oxygenFlowGearBySn[sn]?.takeIf { it > 0f }
    }

    /**
     * 用 [rawGear] 刷新流量档；无有效值时沿用内存中上次有效值；
     * 从未收到过值时返回 null。
     */
    @Synchronized
    fun resolveOxygenFlowGear(sn: String?, rawGear: String?): Float? {
        if (sn.isNullOrBlank()) return null
        // Blank input, the text "null" in any letter case, unparsable text, zero and negative
        // numbers all give null. For example, " 2.5 " becomes 2.5f and is cached, while "0" falls
        // back to the cached gear.
        val fromApi = rawGear?.trim()?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
            ?.toFloatOrNull()
            ?.takeIf { it > 0f }
        if (fromApi != null) {
            oxygenFlowGearBySn[sn] = fromApi
            return fromApi
        }
        return oxygenFlowGearBySn[sn]?.takeIf { it > 0f }
    }

    /**
     * 仅接受 [rawGear] 中 >0 的流量档并写入缓存，返回该值；无效时返回 null（不回退缓存）。
     */
    @Synchronized
    fun acceptOxygenFlowGear(sn: String?, rawGear: String?): Float? {
        if (sn.isNullOrBlank()) return null
        // Unlike resolveOxygenFlowGear, an invalid rawGear returns null at once. It leaves the
        // cached gear untouched and does not return it.
        val gear = rawGear?.trim()?.toFloatOrNull()?.takeIf { it > 0f } ?: return null
        oxygenFlowGearBySn[sn] = gear
        return gear
    }

    /**
     * 仅当浓度 >0 时写入；[reportTime] 非空时一并记录上报时刻。
     */
    @Synchronized
    fun putOxygenConcentration(sn: String, value: Int, reportTime: String?) {
        if (sn.isBlank() || value <= 0) return
        oxygenConcentrationBySn[sn] = value
        // A null or blank reportTime keeps the previous report time, so the stored time can belong
        // to an earlier concentration value.
        val time = reportTime?.trim().orEmpty()
        if (time.isNotBlank()) {
            concentrationReportTimeBySn[sn] = time
        }
    }

    @Synchronized
    fun getOxygenConcentration(sn: String?): Int? {
        if (sn.isNullOrBlank()) return null
        return oxygenConcentrationBySn[sn]?.takeIf { it > 0 }
    }

    @Synchronized
    fun getConcentrationReportTime(sn: String?): String? {
        if (sn.isNullOrBlank()) return null
        return concentrationReportTimeBySn[sn]?.takeIf { it.isNotBlank() }
    }

    /**
     * 在运行会话内锁定「起始上报时刻」：首次非空上报写入；之后不覆盖，返回已有值。
     */
    @Synchronized
    fun tryPutRunStartReportTime(sn: String, reportTime: String?): String? {
        if (sn.isBlank()) return null
        // The first non-blank time wins for the session. It stays until clearRunSession,
        // clearLiveRunMetrics or clear removes it.
        val existing = runStartReportTimeBySn[sn]?.takeIf { it.isNotBlank() }
        if (existing != null) return existing
        val time = reportTime?.trim().orEmpty()
        if (time.isBlank()) return null
        runStartReportTimeBySn[sn] = time
        return time
    }

    @Synchronized
    fun getRunStartReportTime(sn: String?): String? {
        if (sn.isNullOrBlank()) return null
        return runStartReportTimeBySn[sn]?.takeIf { it.isNotBlank() }
    }

    /** 清除运行会话的起始上报时刻 */
    @Synchronized
    fun clearRunSession(sn: String) {
        if (sn.isBlank()) return
        runStartReportTimeBySn.remove(sn)
    }

    /**
     * 调整时长分钟：1..720 写入；≤0 清除；其它值忽略，不覆盖已有值。
     */
    @Synchronized
    fun putTiming(sn: String, minutes: Int) {
        if (sn.isBlank()) return
        // For example, 30 is stored, 0 or -5 removes the entry, and 721 is ignored so the earlier
        // value stays.
        if (minutes in 1..720) {
            timingBySn[sn] = minutes
        } else if (minutes <= 0) {
            timingBySn.remove(sn)
        }
    }

    /** 运行中的调整时长分钟，无有效值为 null */
    @Synchronized
    fun getTiming(sn: String?): Int? {
        if (sn.isNullOrBlank()) return null
        return timingBySn[sn]?.takeIf { it in 1..720 }
    }

    /** 清除存储的最新一条运行指标（不含流量档位） */
    @Synchronized
    fun clearLiveRunMetrics(sn: String) {
        if (sn.isBlank()) return
        oxygenConcentrationBySn.remove(sn)
        concentrationReportTimeBySn.remove(sn)
        runStartReportTimeBySn.remove(sn)
        timingBySn.remove(sn)
    }

    @Synchronized
    fun clear(sn: String) {
        if (sn.isBlank()) return
        oxygenFlowGearBySn.remove(sn)
        // This nested call enters the same object lock again, which works because JVM synchronized
        // locks are reentrant.
        clearLiveRunMetrics(sn)
    }
}
