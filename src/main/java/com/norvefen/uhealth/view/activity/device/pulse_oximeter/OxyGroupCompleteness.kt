/*
 * Judges whether a ring data group looks complete and whether to fetch it again. It compares the
 * group with the largest sample count ever stored for the package in MyMkv and with time gaps
 * supplied by the caller. It also sizes the watchdog windows for the BLE and upload phases. The
 * stored maximum only grows, and only from groups judged complete, so an incomplete group never
 * raises the bar.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

import com.norvefen.uhealth.utils.MyMkv

/**
 * 血氧戒分组数据完整性判定与补包/上传超时估算。
 * hasTimeGaps 由调用方计算。
 */
object OxyGroupCompleteness {

    private const val KEY_PREFIX = "oxy_ring_max_samples_"
    const val RETRY_DELAY_MS = 1500L

    /**
     * Returns 0 when nothing is stored for the package, and the checks below treat 0 as having no
     * reference.
     */
    fun persistedMaxSampleCount(packageId: String): Int =
        MyMkv.getInt(KEY_PREFIX + packageId, 0)

    /** 仅完整数据刷新上限 */
    fun saveMaxSampleCountIfComplete(
        packageId: String,
        sampleCount: Int,
        isComplete: Boolean
    ) {
        if (!isComplete) return
        if (sampleCount > persistedMaxSampleCount(packageId)) {
            MyMkv.put(KEY_PREFIX + packageId, sampleCount)
        }
    }

    fun maxGroupRetryForSampleCount(sampleCount: Int): Int = when {
        sampleCount >= 5000 -> 5
        sampleCount >= 2000 -> 4
        else -> 3
    }

    /** 按重试轮次递增等待 */
    fun retryDelayMs(retryRound: Int): Long = when (retryRound) {
        1 -> RETRY_DELAY_MS
        2 -> 3000L
        else -> 5000L
    }

    private const val BLE_BASE_MS = 120_000L
    private const val BLE_PER_GROUP_MS = 45_000L
    private const val BLE_PER_RETRY_ROUND_MS = 60_000L
    private const val BLE_MAX_MS = 900_000L
    private const val BLE_PER_SAMPLE_MS = 50L

    /** 戒指补包 watchdog 窗口：重试轮次增加时延长 */
    fun blePhaseTimeoutMs(
        groupCount: Int,
        estimatedSampleCount: Int,
        retryRound: Int,
        sendIntervalMs: Int = 50
    ): Long {
        val safeGroups = groupCount.coerceAtLeast(1)
        val intervalFactor = sendIntervalMs.coerceIn(45, 200).toLong()
        // Example: 3000 samples, 2 groups, 50 ms, round 1 gives max(200, 20) = 200 bursts, so
        // 200*50 + 2*45000 = 100000. Adding 120000 and 60000 gives 280000 ms, under the 900000
        // cap.
        val burstCount = maxOf(estimatedSampleCount / 15, groupCount * 10)
        val sampleBudget = burstCount.toLong() * intervalFactor +
            safeGroups.toLong() * 45_000L
        val retryExtra = retryRound.toLong() * BLE_PER_RETRY_ROUND_MS
        return (BLE_BASE_MS + sampleBudget + retryExtra)
            .coerceIn(BLE_BASE_MS, BLE_MAX_MS)
    }

    private const val UPLOAD_BASE_MS = 90_000L
    private const val UPLOAD_PER_GROUP_MS = 20_000L
    private const val UPLOAD_MAX_MS = 600_000L
    private const val UPLOAD_PER_SAMPLE_MS = 10L

    /** 按组数与样本数估算上传/解析的 watchdog 窗口 */
    fun uploadPhaseTimeoutMs(groupCount: Int, estimatedSampleCount: Int): Long {
        val safeGroups = groupCount.coerceAtLeast(1)
        val sampleBudget = estimatedSampleCount.toLong() * UPLOAD_PER_SAMPLE_MS
        // Example: 2 groups and 3000 samples give 90000 + 40000 + 30000 = 160000 ms.
        return (UPLOAD_BASE_MS + safeGroups.toLong() * UPLOAD_PER_GROUP_MS + sampleBudget)
            .coerceIn(UPLOAD_BASE_MS, UPLOAD_MAX_MS)
    }

    fun shouldRetryGroup(
        packageId: String,
        currentCount: Int,
        retryRound: Int,
        countAtRoundStart: Int,
        hasTimeGaps: Boolean,
        maxRetryRound: Int = maxGroupRetryForSampleCount(currentCount)
    ): Boolean {
        // The round limit is checked first, so a short or gappy group stops being retried once the
        // limit is reached.
        if (retryRound >= maxRetryRound) return false
        val persistedMax = persistedMaxSampleCount(packageId)
        if (persistedMax > 0 && currentCount < persistedMax) return true
        if (hasTimeGaps) return true
        // With no stored maximum, retrying continues only while the previous round still added
        // samples.
        if (persistedMax == 0 && retryRound > 0 && currentCount > countAtRoundStart) return true
        return false
    }

    fun isGroupDataComplete(
        sampleCount: Int,
        persistedMax: Int,
        hasTimeGaps: Boolean
    ): Boolean {
        if (hasTimeGaps) return false
        if (persistedMax > 0 && sampleCount < persistedMax) return false
        return true
    }
}
