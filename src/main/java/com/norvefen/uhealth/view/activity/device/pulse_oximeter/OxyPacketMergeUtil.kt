/*
 * Merges and retimes pulse oximeter samples that arrive in BLE packets of 15, using each sample's
 * packet index and in-packet index as its position. estimateSessionBaseTime derives a session
 * start that realignSampleTimesByPacketSlot and sessionTimeRangeMillis use to place every slotted
 * sample at base plus slot times 4 seconds. uploadSessionTimeRangeMillis falls back to
 * OxySampleMergeUtil's duration-based range when the slot range is missing or judged suspicious.
 * finalizeForUpload realigns times before handing samples to prepareUploadSamples.
 * mergeByBlePacketIndex deduplicates two lists by packet position and keeps the primary sample
 * when both lists fill a position.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiData

/**
 * BLE 血氧数据包拼接工具。
 *
 * 数据包结构（15个样本/包）：
 *   - packageIndex       : 包索引，从 0 开始
 *   - sampleIndexInPacket: 包内样本序号 0-14
 *
 * 全局槽位：slot = packageIndex * 15 + sampleIndexInPacket
 * 每样本固定 4 秒，可据此重算时间戳并拼接补传数据。
 */
object OxyPacketMergeUtil {

    /**
     * Consecutive slots are 4000 ms apart, so slot 16 sits 64000 ms after the base time.
     */
    private const val SAMPLE_INTERVAL_MS = 4000L
    private const val SAMPLES_PER_PACKET = 15

    /** 用 (packageIndex, sampleIndexInPacket) 作为唯一键，无需 importDate / sampleInterval */
    private fun slotKey(sample: PulseOxiData): Long? {
        // A negative index means the sample has no packet position, so it gets no key and the
        // merge drops it.
        if (sample.packageIndex < 0 || sample.sampleIndexInPacket < 0) return null
        // The packet index goes in the high 32 bits and the in-packet index in the low 32 bits.
        // This keeps (packet 1, sample 2) apart from (packet 0, sample 17), which packetSlot would
        // both map to slot 17.
        return (sample.packageIndex.toLong() shl 32) or
            (sample.sampleIndexInPacket.toLong() and 0xFFFFFFFFL)
    }

    private fun packetSlot(sample: PulseOxiData): Long? {
        if (sample.packageIndex < 0 || sample.sampleIndexInPacket < 0) return null
        // Example: packet 2, sample 4 gives slot 2*15+4 = 34.
        return sample.packageIndex.toLong() * SAMPLES_PER_PACKET + sample.sampleIndexInPacket
    }

    /**
     * 优先以 packageIndex=0 中包内序号最小的样本推算 session 起始时间，
     * 否则取各样本按槽位推算出的起始时间的中位数。
     */
    fun estimateSessionBaseTime(samples: List<PulseOxiData>): Long? {
        // Samples from packet 0 are used as the anchor because their slot is small and directly
        // known.
        val firstPacket = samples.filter { it.packageIndex == 0 && it.sampleIndexInPacket >= 0 }
        if (firstPacket.isNotEmpty()) {
            val anchor = firstPacket.minByOrNull { it.sampleIndexInPacket }!!
            val anchorSlot = packetSlot(anchor) ?: 0L
            // Example: an anchor at in-packet index 3 with time T gives a base of T - 12000.
            return anchor.time - anchorSlot * SAMPLE_INTERVAL_MS
        }
        // Without packet 0, each slotted sample implies its own base time.
        val bases = samples.mapNotNull { s ->
            val slot = packetSlot(s) ?: return@mapNotNull null
            s.time - slot * SAMPLE_INTERVAL_MS
        }
        if (bases.isEmpty()) return null
        // Takes the median so that a few bad timestamps do not shift the base. With an even count
        // it takes the upper middle, for example index 2 of 4.
        return bases.sorted()[bases.size / 2]
    }

    /** 按 packageIndex*15+sampleIndexInPacket 重排时间轴 */
    fun realignSampleTimesByPacketSlot(samples: List<PulseOxiData>): List<PulseOxiData> {
        // There is no base when no sample has a slot, so the samples are only ordered by time.
        val baseTime = estimateSessionBaseTime(samples) ?: return samples.sortedBy { it.time }
        return samples.map { sample ->
            val slot = packetSlot(sample) ?: return@map sample
            // This writes the new time into the given sample objects themselves. Samples without a
            // slot keep their original time.
            sample.apply { time = baseTime + slot * SAMPLE_INTERVAL_MS }
        }.sortedBy { it.time }
    }

    /**
     * Session 时间范围（毫秒）。
     * @param useTotalPacketsForEnd 为 true 时用 totalPacketsInGroup 给出的包总数推算结束时间。
     */
    fun sessionTimeRangeMillis(
        samples: List<PulseOxiData>,
        useTotalPacketsForEnd: Boolean = false
    ): Pair<Long, Long>? {
        val baseTime = estimateSessionBaseTime(samples) ?: return null
        val slots = samples.mapNotNull { packetSlot(it) }
        if (slots.isEmpty()) return null
        val startMs = baseTime + slots.min() * SAMPLE_INTERVAL_MS

        val endMs = if (useTotalPacketsForEnd) {
            // The total is taken from the first sample that reports a positive value.
            val total = samples.firstOrNull { it.totalPacketsInGroup > 0 }?.totalPacketsInGroup
            if (total != null && total > 0) {
                val lastPkt = samples.filter { it.packageIndex == total - 1 }
                // If no sample of the last packet arrived, the last packet is assumed to be full,
                // ending at index 14. Example: a total of 3 packets with a highest last index of 9
                // gives slot 39, so the end is base + 156000.
                val maxSampleInLast = lastPkt.maxOfOrNull { it.sampleIndexInPacket } ?: (SAMPLES_PER_PACKET - 1)
                val slotMax = (total - 1).toLong() * SAMPLES_PER_PACKET + maxSampleInLast
                baseTime + slotMax * SAMPLE_INTERVAL_MS
            } else {
                baseTime + slots.max() * SAMPLE_INTERVAL_MS
            }
        } else {
            baseTime + slots.max() * SAMPLE_INTERVAL_MS
        }
        return startMs to endMs
    }

    /** 上传用时间范围；按槽位推算的范围缺失或可疑时改用基于时长的范围 */
    fun uploadSessionTimeRangeMillis(
        samples: List<PulseOxiData>,
        useTotalPacketsForEnd: Boolean = true
    ): Pair<Long, Long>? {
        if (samples.isEmpty()) return null
        val orderedRange = sessionTimeRangeMillis(samples, useTotalPacketsForEnd)
        // The slot-based range is replaced only when it is null or flagged as suspicious for this
        // sample count.
        if (orderedRange == null || OxySampleMergeUtil.isSuspiciousTimeSpan(orderedRange, samples.size)) {
            val durationRange = OxySampleMergeUtil.durationBasedTimeRangeMillis(samples)
            if (durationRange != null &&
                !OxySampleMergeUtil.isSuspiciousTimeSpan(durationRange, samples.size)
            ) {
                return durationRange
            }
            // If both ranges are suspicious, the slot-based range is kept when it exists.
            // Otherwise the duration range is returned even if it is null.
            if (orderedRange == null) {
                return OxySampleMergeUtil.durationBasedTimeRangeMillis(samples)
            }
        }
        return orderedRange
    }

    /** 拼接后写入用于上传：时间轴对齐后交给 prepareUploadSamples 处理 */
    fun finalizeForUpload(samples: List<PulseOxiData>): List<PulseOxiData> {
        // Realignment needs at least one sample with a packet index; otherwise plain time order is
        // used.
        val aligned = if (samples.any { it.packageIndex >= 0 }) {
            realignSampleTimesByPacketSlot(samples)
        } else {
            samples.sortedBy { it.time }
        }
        return OxySampleMergeUtil.prepareUploadSamples(aligned)
    }

    /**
     * 以 (packageIndex, sampleIndexInPacket) 为唯一槽位合并，优先保留 [primary]。
     * 不依赖 importDate / sampleInterval / deviceTimeSeconds。
     */
    fun mergeByBlePacketIndex(
        primary: List<PulseOxiData>,
        supplement: List<PulseOxiData>
    ): MergeResult {
        val merged = linkedMapOf<Long, PulseOxiData>()
        var fromSupplement = 0

        for (sample in primary) {
            val key = slotKey(sample) ?: continue
            // A later duplicate position within primary overwrites the earlier one.
            merged[key] = sample
        }

        for (sample in supplement) {
            val key = slotKey(sample) ?: continue
            // Supplement samples only fill empty positions, and only those are counted as newly
            // added.
            if (!merged.containsKey(key)) {
                merged[key] = sample
                fromSupplement++
            }
        }

        // When no sample has a valid key, primary is returned unchanged. Otherwise, samples
        // without a key are left out of the result.
        val sorted = if (merged.isNotEmpty()) {
            merged.values.sortedWith(compareBy({ it.packageIndex }, { it.sampleIndexInPacket }))
        } else {
            primary
        }

        return MergeResult(
            mergedSamples = sorted,
            mergedCount = sorted.size,
            primaryCount = primary.size,
            supplementCount = supplement.size,
            newlyAdded = fromSupplement
        )
    }

    data class MergeResult(
        val mergedSamples: List<PulseOxiData>,
        val mergedCount: Int,
        val primaryCount: Int,
        val supplementCount: Int,
        val newlyAdded: Int
    )
}
