/*
 * Turns a packet-index analysis and time-gap info into a retry decision by collecting every
 * matching Reason. It asks for a retry whenever any reason applies. Time gaps, sample overflow and
 * an untrusted total also set preferRetryOnlyOnSuccess.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

/**
 * 根据包索引分析结果与时间缺口信息，判断是否需要重试补传。
 */
object OxyPacketRetryPolicy {

    const val SAMPLES_PER_PACKET_TYPICAL = 15

    /** 估计缺失样本数达到该值 → 视为时间线缺口 */
    const val TIME_GAP_MISSING_THRESHOLD = 3

    /** 单包最多 18 个样本，超出视为样本数溢出 */
    const val SAMPLES_PER_PACKET_MAX = 18

    enum class Reason {
        MISSING_PACKET_INDICES,
        TIME_GAP,
        PACKET_COUNT_MISMATCH,
        SAMPLE_COUNT_OVERFLOW,
        TOTAL_PACKETS_UNTRUSTED,
    }

    data class Decision(
        val shouldRetry: Boolean,
        val reasons: List<Reason>,
        val preferRetryOnlyOnSuccess: Boolean,
    )

    fun evaluate(
        analysis: OxyPacketIndexAnalyzer.Analysis,
        timeGapInfo: OxySampleMergeUtil.TimeGapInfo,
    ): Decision {
        val reasons = mutableListOf<Reason>()

        /**
         * Missing packets count only when some samples actually carried packet indices.
         */
        if (analysis.missingPacketCount > 0 && analysis.indexedSampleCount > 0) {
            reasons.add(Reason.MISSING_PACKET_INDICES)
        }
        /**
         * A gap triggers a retry only when it implies at least 3 missing samples.
         */
        if (timeGapInfo.gapCount > 0 &&
            timeGapInfo.estimatedMissingSamples >= TIME_GAP_MISSING_THRESHOLD
        ) {
            reasons.add(Reason.TIME_GAP)
        }

        val declared = analysis.totalPacketsFromDevice
        val received = analysis.receivedPacketIndices.size
        /**
         * All count checks are skipped when the device declared no positive packet total.
         */
        if (declared != null && declared > 0) {
            // An exact count match is required only when the expected total came from the device.
            if (analysis.expectedSource == OxyPacketIndexAnalyzer.ExpectedSource.DEVICE && received != declared) {
                reasons.add(Reason.PACKET_COUNT_MISMATCH)
            }
            if (received > declared) {
                reasons.add(Reason.TOTAL_PACKETS_UNTRUSTED)
            }
            // Example: 4 declared packets allow at most 72 samples, so 73 samples set
            // SAMPLE_COUNT_OVERFLOW.
            val maxReasonableSamples = declared * SAMPLES_PER_PACKET_MAX
            if (analysis.sampleCount > maxReasonableSamples) {
                reasons.add(Reason.SAMPLE_COUNT_OVERFLOW)
            }
        }

        val preferSuccessRetry = reasons.any {
            it == Reason.TIME_GAP ||
                it == Reason.SAMPLE_COUNT_OVERFLOW ||
                it == Reason.TOTAL_PACKETS_UNTRUSTED
        }

        return Decision(
            shouldRetry = reasons.isNotEmpty(),
            reasons = reasons,
            preferRetryOnlyOnSuccess = preferSuccessRetry,
        )
    }
}
