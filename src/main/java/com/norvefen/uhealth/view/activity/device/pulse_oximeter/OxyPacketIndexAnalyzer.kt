/*
 * Checks the packet sequence of a batch of pulse-oximeter samples. analyze counts samples for each
 * non-negative packageIndex and decides how many packets to expect: the first positive
 * totalPacketsInGroup if one exists, otherwise the highest received index plus one. It then lists
 * the indices in 0 until expected that never arrived.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiData

/**
 * 血氧实时帧的包序校验。
 * - 总包数：优先设备上报的 [PulseOxiData.totalPacketsInGroup]；若无则用最大 packageIndex+1 推断。
 * - 缺包：expected 个连续编号中，未收到的 packageIndex。
 */
object OxyPacketIndexAnalyzer {

    enum class ExpectedSource {
        DEVICE,           // 设备上报的总包数
        INFERRED_MAX_INDEX, // 无设备总包数，用最大packageIndex+1推断
        UNKNOWN           // 无法确定
    }

    data class Analysis(
        val sampleCount: Int,
        val indexedSampleCount: Int,
        val receivedPacketIndices: List<Int>,
        val totalPacketsFromDevice: Int?,
        val expectedPacketCount: Int?,
        val expectedSource: ExpectedSource,
        val missingPacketIndices: List<Int>,
        val samplesPerPacket: Map<Int, Int>,
        val hasUnindexedSamples: Boolean
    ) {
        /**
         * Requires an expected count, no gaps, every sample indexed, and as many distinct indices
         * as expected; e.g. expected 3 with indices 0,1,2,3 has no gaps but fails the size check.
         */
        val isComplete: Boolean
            get() = expectedPacketCount != null && missingPacketIndices.isEmpty()
                && !hasUnindexedSamples && indexedSampleCount == sampleCount
                && receivedPacketIndices.size == expectedPacketCount

        val missingPacketCount: Int
            get() = missingPacketIndices.size
    }

    fun analyze(samples: List<PulseOxiData>): Analysis {
        if (samples.isEmpty()) return emptyAnalysis()

        // A negative packageIndex means the sample has no packet number, so it counts toward
        // sampleCount but toward no packet.
        val indexed = samples.filter { it.packageIndex >= 0 }
        val unindexed = indexed.size < samples.size
        // Without any indexed sample, expected stays null and the source is UNKNOWN, even if the
        // device reported a total.
        if (indexed.isEmpty()) {
            return Analysis(
                samples.size,
                0,
                emptyList(),
                resolveTotalPacketsFromDevice(samples),
                null,
                ExpectedSource.UNKNOWN,
                emptyList(),
                emptyMap(),
                unindexed
            )
        }

        val perPacket = indexed.groupingBy { it.packageIndex }.eachCount()
        val received = perPacket.keys.sorted()
        val deviceTotal = resolveTotalPacketsFromDevice(samples)
        val (expected, source) = when {
            deviceTotal != null && deviceTotal > 0 -> deviceTotal to ExpectedSource.DEVICE
            else -> {
                // received is sorted and non-empty, so last() is the maximum; indices 0,2,5 give 6
                // expected, with 1,3,4 missing. Packets lost after the highest index go unseen.
                val inferred = received.last() + 1
                inferred to ExpectedSource.INFERRED_MAX_INDEX
            }
        }

        val expectedIndices = (0 until expected).toSet()
        // Indices at or beyond expected are never listed as extra.
        val missing = expectedIndices.filter { it !in received }.sorted()

        return Analysis(
            sampleCount = samples.size,
            indexedSampleCount = indexed.size,
            receivedPacketIndices = received,
            totalPacketsFromDevice = deviceTotal,
            expectedPacketCount = expected,
            expectedSource = source,
            missingPacketIndices = missing,
            samplesPerPacket = perPacket,
            hasUnindexedSamples = unindexed
        )
    }

    /** 取设备上报的总包数（第一条大于0的值） */
    private fun resolveTotalPacketsFromDevice(samples: List<PulseOxiData>): Int? {
        // Later samples reporting a different total are ignored.
        return samples.firstOrNull { it.totalPacketsInGroup > 0 }?.totalPacketsInGroup
    }

    private fun emptyAnalysis() = Analysis(
        sampleCount = 0,
        indexedSampleCount = 0,
        receivedPacketIndices = emptyList(),
        totalPacketsFromDevice = null,
        expectedPacketCount = null,
        expectedSource = ExpectedSource.UNKNOWN,
        missingPacketIndices = emptyList(),
        samplesPerPacket = emptyMap(),
        hasUnindexedSamples = false
    )
}
