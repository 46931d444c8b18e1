/*
 * Thresholds for accepting an offline transfer with lost packets. Each bound is the larger of a
 * ratio-based value and a fixed one.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

object OxyOfflinePacketLossAcceptance {
    /** 至少收到总包数的 85% */
    const val MIN_RECEIVE_RATIO = 0.85

    /** 丢包不超过 5% */
    const val MAX_MISSING_RATIO = 0.05

    /** 最少收到包数允许的最大缺口，与比例取较宽者 */
    const val MIN_RECEIVE_PACKET_GAP = 50
    const val MAX_MISSING_FLOOR = 5

    /**
     * Example: 1000 total gives max(850, 950) = 950 required; maxMissing gives max(5, 50) = 50.
     */
    fun minReceived(totalPackets: Int): Int =
        maxOf(
            (totalPackets * MIN_RECEIVE_RATIO).toInt(),
            totalPackets - MIN_RECEIVE_PACKET_GAP
        )

    fun maxMissing(totalPackets: Int): Int =
        maxOf(MAX_MISSING_FLOOR, kotlin.math.ceil(totalPackets * MAX_MISSING_RATIO).toInt())
}
