/*
 * Stateless timing and sizing rules for re-requesting missing packets during sync. Callers ask how
 * many retry rounds to allow, how large the next batch should be, and how long to wait between
 * rounds or before a write counts as stalled. Every answer depends only on the arguments and the
 * constants here. Several grace functions return a fixed value whatever their inputs.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

/**
 * F1/D1 同步协议补包时序策略。
 */
object OxyF1D1RepairPolicy {

    /** 默认每批请求补包数 */
    const val DEFAULT_BATCH_SIZE = 30

    /** F1C1 停滞判定时长（ms） */
    const val F1C1_STALL_MS = 3500L

    /** F1D1 停滞判定时长（ms），整轮无收获时的轮间等待 */
    const val F1D1_STALL_MS = 1050L
    const val LARGE_GROUP_PACKET_THRESHOLD = 50
    private const val MAX_RETRY_ROUNDS = 20
    private const val MIN_RETRY_ROUNDS = 12
    const val GRACE_BASE_MS = 1500L
    const val MISSING_PACKET_GRACE_MS = 1500L
    const val TAIL_SOAK_MS = 1500L
    const val FAST_PATH_GRACE_MS = 1500L

    const val GROUP_IDLE_TIMEOUT_MS = 7000L

    fun maxRetryRounds(totalPackets: Int, receivedCount: Int): Int {
        if (totalPackets <= 0 || receivedCount >= totalPackets) return 0
        val missing = totalPackets - receivedCount
        // Example: 100 total, 10 received gives ceil(90/30)+1 = 4, raised to the floor of 12; when
        // retries are needed the result is always within 12..20.
        val rounds = kotlin.math.ceil(missing / DEFAULT_BATCH_SIZE.toDouble()).toInt() + 1
        return rounds.coerceIn(MIN_RETRY_ROUNDS, MAX_RETRY_ROUNDS)
    }

    fun roundWaitMs(
        batchSize: Int,
        sendIntervalMs: Int = 50
    ): Long {
        val safeInterval = sendIntervalMs.coerceIn(45, 200).toLong()
        val overheadMsPerPacket = 70L
        val marginMs = 1400L
        // Example: batch 30 at 50 ms gives 30*(50+70)+1400 = 5000 ms; any result is clamped to
        // 1050..8400.
        return (batchSize.toLong() * (safeInterval + overheadMsPerPacket) + marginMs)
            .coerceIn(1050L, 8400L)
    }

    fun writeWatchdogMs(requestedCount: Int): Long {
        val rounds = kotlin.math.ceil(requestedCount / DEFAULT_BATCH_SIZE.toDouble()).toInt().coerceAtLeast(1)
        val decrypt50Ms = 1700L
        val slowerThanPacedMs = 2300L
        val sameCompareTolerateMs = 5000L
        // Example: 90 requested gives 3 rounds * 4000 + 5000 = 17000 ms; a zero count still counts
        // as one round, and small requests end at the 15000 floor.
        return (rounds * (decrypt50Ms + slowerThanPacedMs) + sameCompareTolerateMs)
            .coerceAtLeast(15000L)
    }

    /** 快轮补包使用固定宽限，与包数无关 */
    fun fastPathGraceMs(totalPackets: Int, missingCount: Int): Long =
        FAST_PATH_GRACE_MS

    fun interRoundDelayMs(
        lastGained: Int,
        lastRequested: Int
    ): Long = when {
        lastRequested <= 0 -> 50L
        lastGained == 0 ->
            // full miss: wait a full stall interval
            F1D1_STALL_MS
        // Example: 5 of 30 gained (about 0.17) falls here and waits 560 ms.
        lastGained.toDouble() / lastRequested < 0.3 ->
            // poor round: ~half-stall wait
            560L
        else -> 50L
    }

    /** 固定宽限间隔，与参数无关 */
    fun missingPacketGraceIntervalMs(
        totalPackets: Int,
        receivedCount: Int,
        missingCount: Int
    ): Long = MISSING_PACKET_GRACE_MS

    /** 不延长宽限 */
    fun missingPacketGraceMaxExtends(totalPackets: Int, missingCount: Int): Int = 0

    fun nextBatchSize(
        lastRequested: Int,
        lastGained: Int,
        currentDefault: Int = DEFAULT_BATCH_SIZE
    ): Int {
        if (lastRequested <= 0) return currentDefault
        val ratio = lastGained.toDouble() / lastRequested.toDouble()
        // Example: 27 of 30 (0.9) gives 60, and 20 of 30 (about 0.67) gives 15; currentDefault is
        // used only when nothing was requested.
        return when {
            ratio >= 0.9 -> 60
            ratio < 0.7 -> 15
            else -> 30
        }
    }

    fun shouldFastPathF1D1(totalPackets: Int, missingCount: Int): Boolean =
        totalPackets > 0 && missingCount > 0

    fun shouldSkipTailSoak(missingCount: Int): Boolean = true
}
