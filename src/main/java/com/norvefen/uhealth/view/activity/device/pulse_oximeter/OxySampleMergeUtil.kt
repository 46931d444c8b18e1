/*
 * Cleans and checks pulse oximeter samples, each of which stands for one 4-second time slot. Pulls
 * are merged into an index-keyed map with mergeByIndex and read back in key order. Before upload,
 * prepareUploadSamples keeps one sample per slot and drops the invalid tail. The remaining
 * functions read the time stamps: range helpers, a test of a time span against a sample count, and
 * gap analysis between neighbouring samples. Only normalizeSampleTimes changes the samples
 * themselves, by rewriting their times in place.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiData

/**
 * 血氧样本的合并、去重与时间分析工具。
 */
object OxySampleMergeUtil {

    /** 单个样本占用的时间槽长度（4s） */
    const val SAMPLE_INTERVAL_MS = 4_000L

    /** 两条样本间隔超过此值视为缺口 */
    const val GAP_THRESHOLD_MS = 8_000L

    /**
     * Counts from one mergeByIndex call: mergedCount is the map size after the merge, and
     * newlyAdded plus overwritten equals pullSampleCount.
     */
    data class MergeResult(
        val mergedCount: Int,
        val pullSampleCount: Int,
        val newlyAdded: Int,
        val overwritten: Int
    )

    /** 段落内缺失样本检测结果 */
    data class TimeGapInfo(
        val gapCount: Int,
        val largestGapMs: Long,
        val estimatedMissingSamples: Int,
        val startMillis: Long?,
        val endMillis: Long?,
        val expectedByDuration: Int,
        val mergedCount: Int = 0,
    )

    /**
     * 按时间排序后，以序号为键合并本段样本到目标数据集。
     * 同序号已有样本时由新样本覆盖。
     */
    fun mergeByIndex(
        target: LinkedHashMap<Int, PulseOxiData>,
        pullSamples: List<PulseOxiData>
    ): MergeResult {
        var added = 0
        var overwritten = 0
        val sorted = pullSamples.sortedBy { it.time }
        for ((offset, sample) in sorted.withIndex()) {
            // The key is the sample's position in the time-sorted pull, not a value read from the
            // sample, so the k-th earliest sample of every pull lands on key k. Merging 3 samples
            // into a map holding keys 0 to 4 gives 0 added, 3 overwritten and mergedCount 5.
            val index = offset
            val prev = target[index]
            target[index] = sample
            if (prev == null) added++ else overwritten++
        }
        return MergeResult(target.size, sorted.size, added, overwritten)
    }

    /** 按键升序生成列表 */
    fun sortedSamplesFromIndex(sampleByIndex: Map<Int, PulseOxiData>): List<PulseOxiData> =
        sampleByIndex.toSortedMap().values.toList()

    /**
     * 上传前清洗：时间槽去重 + 去掉无效尾段。
     * 不拉伸、不填补。
     */
    fun prepareUploadSamples(samples: List<PulseOxiData>): List<PulseOxiData> {
        // Collapsing runs first and returns the samples in time order, so the tail trimmed next is
        // the latest samples in time, not the last ones in input order.
        if (samples.isEmpty()) return samples
        val deduped = collapseSamplesByTimeSlot(samples)
        return trimInvalidWearTail(deduped)
    }

    /**
     * 同一时间槽内保留时间戳更晚的样本。
     */
    fun collapseSamplesByTimeSlot(samples: List<PulseOxiData>): List<PulseOxiData> {
        if (samples.isEmpty()) return samples
        val bySlot = LinkedHashMap<Long, PulseOxiData>()
        for (sample in samples.sortedBy { it.time }) {
            // Integer division puts times 4000 through 7999 in slot 1, so samples at 4000 and 7999
            // collapse to the one at 7999.
            val slot = sample.time / SAMPLE_INTERVAL_MS
            val existing = bySlot[slot]
            if (existing != null && sample.time < existing.time) {
                continue
            }
            // The input is sorted ascending, so a sample that reaches this line replaces an
            // earlier or equal-time sample in its slot.
            bySlot[slot] = sample
        }
        return bySlot.values.sortedBy { it.time }
    }

    /**
     * 去掉末尾连续无效样本（oxi/pulse≤0）。
     */
    fun trimInvalidWearTail(samples: List<PulseOxiData>): List<PulseOxiData> {
        if (samples.isEmpty()) return samples
        var end = samples.size
        while (end > 0 && !isValidWearSample(samples[end - 1])) {
            end--
        }
        // Returns the same list when nothing is trimmed and a subList view otherwise; if every
        // sample is invalid, the result is empty.
        return if (end == samples.size) samples else samples.subList(0, end)
    }

    /**
     * Both readings must be positive; a zero or negative value in either one makes the sample
     * count as invalid for tail trimming.
     */
    private fun isValidWearSample(sample: PulseOxiData): Boolean =
        sample.oxi > 0 && sample.pulse > 0

    /**
     * 以最早时间戳为起点，将各点时间改写为等间距（SAMPLE_INTERVAL_MS）连续时间。
     * 直接修改传入的样本对象。
     */
    fun normalizeSampleTimes(samples: List<PulseOxiData>): List<PulseOxiData> {
        if (samples.isEmpty()) return samples
        val sorted = samples.sortedBy { it.time }
        val start = sorted.first().time
        // Times become start plus offset times 4 s, so times 1000, 6000 and 30000 become 1000,
        // 5000 and 9000, and any gaps disappear.
        return sorted.mapIndexed { offset, sample ->
            sample.time = start + offset * SAMPLE_INTERVAL_MS
            sample
        }
    }

    /** 用于 UI 展示：段落 [first, last]（毫秒） */
    fun displayTimeRangeMillis(samples: List<PulseOxiData>): Pair<Long, Long>? {
        if (samples.isEmpty()) return null
        val sorted = samples.sortedBy { it.time }
        return sorted.first().time to sorted.last().time
    }

    /**
     * 以最早时间戳为起点，按 (条数-1)×4s 推算的时间范围。
     */
    fun durationBasedTimeRangeMillis(samples: List<PulseOxiData>): Pair<Long, Long>? {
        if (samples.isEmpty()) return null
        val sorted = samples.sortedBy { it.time }
        val startTime = sorted.first().time
        // Ten samples starting at time T give an end of T+36000, whatever their real last time is.
        val endTime =
            sorted.first().time + (sorted.size - 1).coerceAtLeast(0) * SAMPLE_INTERVAL_MS
        return startTime to endTime
    }

    /**
     * 段落跨度相对样本条数明显不合理时，认为时间戳不可信。
     * 正常数据跨度约等于 (count-1)*4s。
     */
    fun isSuspiciousTimeSpan(range: Pair<Long, Long>, sampleCount: Int): Boolean {
        if (sampleCount <= 0) return true
        val durationMs = range.second - range.first
        // A reversed or zero-length range is always suspicious, so a single sample at one instant
        // is flagged.
        if (durationMs <= 0L) return true
        val expectedIntervalMs = (sampleCount - 1).coerceAtLeast(0) * SAMPLE_INTERVAL_MS
        // 实际跨度最多允许预期跨度的 1.5 倍 + 30 分钟
        val maxReasonableMs = (expectedIntervalMs * 1.5).toLong() + 30 * 60_000L
        // For 901 samples, the expected span is 3,600,000 ms and the limit is 7,200,000 ms. A
        // single sample with any positive span is allowed up to 30 minutes.
        if (durationMs > maxReasonableMs) return true
        // 14 小时以上却不足 2500 条，不可信
        if (durationMs > 14 * 60 * 60_000L && sampleCount < 2500) return true
        return false
    }

    /**
     * 按时间戳分析段落内缺失（相邻样本间隔 > GAP_THRESHOLD_MS）。
     * 缺失样本数按每 SAMPLE_INTERVAL_MS 一个槽估算。
     */
    fun analyzeTimeGaps(samples: List<PulseOxiData>): TimeGapInfo {
        if (samples.isEmpty()) {
            return TimeGapInfo(0, 0L, 0, null, null, 0)
        }
        val times = samples.sortedBy { it.time }.map { it.time }
        var gapCount = 0
        var largestGap = 0L
        var estimatedMissing = 0
        for (i in 1 until times.size) {
            val delta = times[i] - times[i - 1]
            if (delta > GAP_THRESHOLD_MS) {
                gapCount++
                largestGap = maxOf(largestGap, delta)
                // A step of 20000 ms is a gap with 4 missing slots, and a step of 12000 ms gives
                // 2. A step of exactly 8000 ms is not a gap.
                val slots = (delta / SAMPLE_INTERVAL_MS) - 1
                estimatedMissing += slots.toInt().coerceAtLeast(0)
            }
        }
        val start = times.first()
        val end = times.last()
        val durationMs = (end - start).coerceAtLeast(0L)
        // 按首尾跨度推算的应有样本数
        val expectedByDuration = (durationMs / SAMPLE_INTERVAL_MS).toInt() + 1
        return TimeGapInfo(
            gapCount = gapCount,
            largestGapMs = largestGap,
            estimatedMissingSamples = estimatedMissing,
            startMillis = start,
            endMillis = end,
            expectedByDuration = expectedByDuration,
            mergedCount = samples.size,
        )
    }

    fun hasSignificantGaps(samples: List<PulseOxiData>): Boolean {
        val info = analyzeTimeGaps(samples)
        // Every gap is larger than 8000 ms and so yields at least one missing slot, which makes
        // the two tests agree.
        return info.gapCount > 0 || info.estimatedMissingSamples > 0
    }
}
