/*
 * Turns offline-sync and ring-battery events into single-line key=value diagnostic messages. Sync
 * methods build their text and pass it to the private log, which adds a [Sync] prefix and hands it
 * to OxyRingDiagLog.i. The battery methods go through logBattery with a [Battery] prefix instead.
 * The object keeps no mutable state, so the methods can be called in any order and from any point
 * of the sync flow. Apart from building strings, the only logic derives summaries: group indexes
 * from a request mask, runs and a loss pattern from missing packet indices, a gain percentage and
 * a few flags. logGroupPacketAnalysis feeds logPacketLossProfile, which relies on
 * missingIndexRuns.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

/**
 * 指氧离线同步 / 数据包序号 结构化日志
 *
 * - 同步相关日志经 OxyRingDiagLog 输出，前缀 [Sync]
 * - 指环电量调试日志前缀 [Battery]
 * - 打印关键摘要：packageId、groupIndex、sampleCount、pakIndex 分布、received/missing
 */
object OxyPacketSyncLogger {

    /**
     * Only referenced inside the logSyncTimeout hint text. log itself tags lines with [Sync], not
     * with this value, so changing it alters nothing but that hint.
     */
    private const val TAG = "OxyPacketSync"

    // ==================== 同步入口 ====================

    fun logSyncStart(
        pendingIds: List<String>,
        requestMask: Int,
    ) {
        // Decodes only bits 0 to 4 of requestMask, so the line lists at most five group indexes.
        // For example, mask 21 (binary 10101) prints requestGroups=[0, 2, 4], while higher bits
        // show up only in the raw requestGroupMask value.
        val groups = maskToGroupIndexes(requestMask)
        log(
            "syncStart pendingCount=${pendingIds.size} " +
                    "pendingIds=$pendingIds requestGroupMask=$requestMask " +
                    "requestGroups=$groups mode=sequentialSingleGroupF1C1"
        )
    }

    fun logSyncEnvSnapshot(env: String) {
        log("syncEnvSnapshot $env")
    }

    /** 单页读取间隔；小于 800ms 不记录，大间隔可能表示链路停滞或干扰 */
    fun logOfflineReadGap(groupId: Int, gapMs: Long, sampleCount: Int, isPullEnd: Boolean, inSupplement: Boolean) {
        // The comparison is strict, so a gap of exactly 800 ms is still logged; below that the
        // call does nothing.
        if (gapMs < 800L) return
        log(
            "offlineReadGap groupId=$groupId gapMs=$gapMs sampleCount=$sampleCount " +
                    "isPullEnd=$isPullEnd inSupplement=$inSupplement hint=largeGapMayMeanLinkStallOrInterference"
        )
    }

    fun logGroupReceived(
        groupId: Int,
        packageId: String?,
        sampleCount: Int,
        startTime: Long,
        endTime: Long,
        isAllPullEnd: Boolean,
        isOffLineSync: Boolean,
        curSyncCount: Int,
        syncDataCount: Int,
    ) {
        // progress is printed as curSyncCount/syncDataCount with no check, so a zero total shows
        // as, e.g., 3/0 rather than failing.
        log(
            "groupReceived groupId=$groupId packageId=$packageId sampleCount=$sampleCount " +
                    "startTime=$startTime endTime=$endTime isAllPullEnd=$isAllPullEnd " +
                    "isOffLineSync=$isOffLineSync progress=$curSyncCount/$syncDataCount"
        )
    }

    fun logGroupPacketAnalysis(
        groupId: Int,
        packageId: String?,
        analysis: OxyPacketIndexAnalyzer.Analysis,
        timeGapInfo: OxySampleMergeUtil.TimeGapInfo?,
    ) {
        // A group whose samples exist but none of which carries a packet index gets one short line
        // and returns early, so neither the full analysis nor any loss profile is printed for it.
        // A group with at least one indexed sample takes the full path below.
        if (analysis.hasUnindexedSamples && analysis.indexedSampleCount == 0) {
            log(
                "groupPacketAnalysis groupId=$groupId packageId=$packageId " +
                        "status=noPackageIndex sampleCount=${analysis.sampleCount} " +
                        "hint=oldAarOrParseError"
            )
            return
        }
        // timeHint is an empty string when timeGapInfo is null, so the suffix disappears instead
        // of printing null fields. It starts with a space because it is appended directly after
        // hasUnindexedSamples.
        val timeHint = timeGapInfo?.let {
            " timeGapCount=${it.gapCount} estimatedMissingByTime=${it.estimatedMissingSamples}"
        }.orEmpty()
        // receivedPackets is shown as received/expected. When expectedPacketCount is null the
        // denominator prints as "?", e.g. receivedPackets=12/?.
        log(
            "groupPacketAnalysis groupId=$groupId packageId=$packageId " +
                    "sampleCount=${analysis.sampleCount} indexedSamples=${analysis.indexedSampleCount} " +
                    "totalPacketsFromDevice=${analysis.totalPacketsFromDevice} " +
                    "expectedSource=${analysis.expectedSource} " +
                    "receivedPackets=${analysis.receivedPacketIndices.size}/${analysis.expectedPacketCount ?: "?"} " +
                    "receivedIndices=${analysis.receivedPacketIndices} " +
                    "missingPackets=${analysis.missingPacketIndices} missingCount=${analysis.missingPacketCount} " +
                    "packetComplete=${analysis.isComplete} hasUnindexedSamples=${analysis.hasUnindexedSamples}" +
                    timeHint
        )
        // Only when indices are missing are two more lines emitted, in this order: a compact
        // groupPacketLoss line and then the run-based profile. A group with no missing indices
        // therefore produces exactly one line here.
        if (analysis.missingPacketIndices.isNotEmpty()) {
            log(
                "groupPacketLoss groupId=$groupId packageId=$packageId " +
                        "missingPacketIndices=${analysis.missingPacketIndices} " +
                        "missingCount=${analysis.missingPacketCount}"
            )
            // Passes the analysis' expected count as totalPackets, so the profile line shows
            // totalPackets=null when that count was unknown.
            logPacketLossProfile(
                groupId = groupId,
                packageId = packageId,
                missing = analysis.missingPacketIndices,
                totalPackets = analysis.expectedPacketCount,
                receivedCount = analysis.receivedPacketIndices.size,
            )
        }
    }

    /** 丢包形态摘要：连续块 vs 零散 vs 混合 */
    fun logPacketLossProfile(
        groupId: Int,
        packageId: String?,
        missing: List<Int>,
        totalPackets: Int?,
        receivedCount: Int,
    ) {
        // Returns without logging on an empty list, which also guarantees that missingIndexRuns
        // below gets a non-empty input.
        if (missing.isEmpty()) return
        // Runs are computed on the distinct, sorted indices, so unsorted input or repeated indices
        // do not split or inflate runs.
        val runs = missingIndexRuns(missing)
        // Run length is inclusive: the run (5, 6) has length 2 and a single index (9, 9) has
        // length 1. The fallback of 0 is never reached here because runs is non-empty.
        val longestRun = runs.maxOfOrNull { (s, e) -> e - s + 1 } ?: 0
        val pattern = when {
            // Checked first, so any run of 8 or more consecutive missing packets classifies the
            // whole group as consecutiveBlocks even if other losses are isolated. For example,
            // missing 10..17 plus 30 gives maxRunLen=8 and this pattern.
            longestRun >= 8 -> "consecutiveBlocks"
            // Compares the number of runs with 70 percent of the missing count. Missing [1, 3, 5,
            // 7] gives 4 runs against 2.8, so scattered. [1, 2, 3, 10] gives 2 runs against 2.8,
            // so mixed.
            runs.size >= missing.size * 0.7 -> "scattered"
            else -> "mixed"
        }
        // Only the first 12 runs are printed, while runCount and maxRunLen still reflect every
        // run, so only the runs= field is cut short.
        log(
            "packetLossProfile groupId=$groupId packageId=$packageId " +
                    "missingCount=${missing.size} totalPackets=$totalPackets received=$receivedCount " +
                    "runCount=${runs.size} maxRunLen=$longestRun pattern=$pattern " +
                    "runs=${runs.take(12)}"
        )
    }

    fun logSyncPhaseDisconnect(
        reason: String,
        progress: String,
        supplementing: Collection<Int>,
        f1d1Writing: Collection<Int>,
        env: String? = null,
    ) {
        // A null env, the default, prints as n/a. The disconnect reason and progress are printed
        // exactly as passed, with no formatting of their own.
        log(
            "syncPhaseDisconnect reason=$reason progress=$progress supplementing=$supplementing " +
                    "f1d1Writing=$f1d1Writing hint=disconnectDuringTransferMayCauseMissingPackets " +
                    "env=${env ?: "n/a"}"
        )
    }

    fun logBleInterference(event: String, env: String? = null) {
        // Uses the same n/a substitution for a null env as logSyncPhaseDisconnect.
        log(
            "bleInterference event=$event hint=scanOrSwitchDuringSyncMayDropPackets " +
                    "env=${env ?: "n/a"}"
        )
    }

    // ==================== F1D1 补包轮次 ====================

    /** 补包轮次开始（F1D1） */
    fun logSupplementRoundStart(
        groupId: Int,
        packageId: String?,
        round: Int,
        maxRounds: Int,
        missingPacketIndices: List<Int>,
        waitSec: Long,
    ) {
        // round is shown as round/maxRounds, e.g. round=2/3. The strategy label is fixed text, not
        // derived from any argument.
        log(
            "supplementRoundStart groupId=$groupId packageId=$packageId " +
                    "round=$round/$maxRounds missingPacketIndices=$missingPacketIndices " +
                    "strategy=F1D1 waitSec=$waitSec"
        )
    }

    fun logSupplementRoundResult(
        groupId: Int,
        packageId: String?,
        round: Int,
        success: Boolean,
        supplementSampleCount: Int,
        missingCountAfter: Int,
        reason: String? = null,
        requestedPacketCount: Int? = null,
        gainedPacketCount: Int? = null,
    ) {
        // gainRate is null when either packet count is absent, "n/a" when requestedPacketCount is
        // zero or negative, and otherwise a whole-number percentage.
        val gainRate = if (requestedPacketCount != null && gainedPacketCount != null) {
            if (requestedPacketCount > 0) {
                // Format "%.0f" rounds to no decimals, so 7 gained of 9 requested is 77.78,
                // printed as 78. gained may exceed requested, which gives values above 100.
                String.format("%.0f", gainedPacketCount * 100.0 / requestedPacketCount)
            } else {
                "n/a"
            }
        } else {
            null
        }
        // The same null test as for gainRate guards this block, so gainRate is never null when
        // interpolated here. With a zero request the suffix carries n/a followed by the percent
        // sign.
        val packetStats = if (requestedPacketCount != null && gainedPacketCount != null) {
            " requestedPackets=$requestedPacketCount gainedPackets=$gainedPacketCount " +
                "gainRate=${gainRate}%"
        } else {
            ""
        }
        // A null reason prints as reason=ok even when success is false. packetStats already begins
        // with a space, so it is appended directly.
        log(
            "supplementRoundFinished groupId=$groupId packageId=$packageId round=$round " +
                    "success=$success supplementSampleCount=$supplementSampleCount " +
                    "missingCountAfter=$missingCountAfter reason=${reason ?: "ok"}$packetStats"
        )
    }

    // ==================== 整组重试兜底 ====================

    fun logGroupRetryForMissing(
        groupId: Int,
        packageId: String?,
        missingPacketIndices: List<Int>,
        waitSec: Long,
        reasons: List<OxyPacketRetryPolicy.Reason> = emptyList(),
    ) {
        // Emits the same groupRetryStart event name as logGroupRetryStart but with per-package
        // fields, so a log filter on that name matches both kinds of line.
        log(
            "groupRetryStart groupId=$groupId packageId=$packageId reasons=$reasons " +
                    "missingPacketIndices=$missingPacketIndices " +
                    "strategy=wholeGroupFallbackOnce waitSec=$waitSec note=afterF1d1Rounds noNormalize/noListIndexMerge"
        )
    }

    fun logGroupRetryUseRetryOnly(
        groupId: Int,
        packageId: String?,
        initialSampleCount: Int,
        retrySampleCount: Int,
    ) {
        // The reason text is fixed. The caller decides whether the initial pull was discarded;
        // this line only records both sample counts.
        log(
            "groupRetryUseRetryOnly groupId=$groupId packageId=$packageId " +
                    "initialSampleCount=$initialSampleCount retrySampleCount=$retrySampleCount " +
                    "reason=firstPullDirtyDiscardInitial"
        )
    }

    fun logGroupRetryResult(
        groupId: Int,
        packageId: String?,
        success: Boolean,
        supplementSampleCount: Int,
        reason: String? = null,
    ) {
        // Shares the groupRetryFinished event name with logGroupRetryFinished, which prints a
        // retry round and per-package counts instead of a group id. A null reason prints as ok.
        log(
            "groupRetryFinished groupId=$groupId packageId=$packageId success=$success " +
                    "supplementSampleCount=$supplementSampleCount reason=${reason ?: "ok"}"
        )
    }

    // ==================== 组包按包合并 ====================

    fun logGroupMergedByPacket(
        groupId: Int,
        packageId: String?,
        mergeResult: OxyPacketMergeUtil.MergeResult,
        startTime: Long,
        endTime: Long,
        missingCountAfter: Int,
    ) {
        // All counts come straight from mergeResult. timeSource and noNormalize=true are constant
        // labels, not values checked here.
        log(
            "groupMergedByPacket groupId=$groupId packageId=$packageId " +
                    "primaryCount=${mergeResult.primaryCount} supplementCount=${mergeResult.supplementCount} " +
                    "mergedCount=${mergeResult.mergedCount} newlyAdded=${mergeResult.newlyAdded} " +
                    "startTime=$startTime endTime=$endTime missingCountAfter=$missingCountAfter " +
                    "timeSource=sdkRealTime noNormalize=true"
        )
    }

    // ==================== F1D1 命令 ====================

    fun logF1D1BatchesSent(groupId: Int, batches: List<List<Int>>, sendIntervalMs: Int, waitMs: Long) {
        // maxIndicesPerCmd=10 is a fixed label; this method does not verify that each entry of
        // batches holds ten or fewer indices.
        log(
            "f1d1BatchesSent groupId=$groupId batchCount=${batches.size} batches=$batches " +
                    "sendIntervalMs=$sendIntervalMs waitMs=$waitMs maxIndicesPerCmd=10"
        )
    }

    fun logF1D1SupplementReceived(groupId: Int, receivedPacketIndices: List<Int>, sampleCount: Int) {
        log(
            "f1d1SupplementReceived groupId=$groupId receivedPacketIndices=$receivedPacketIndices " +
                    "sampleCount=$sampleCount"
        )
    }

    fun logGroupMerged(
        packageId: String,
        retryRound: Int,
        pullSampleCount: Int,
        mergedCount: Int,
        newlyAdded: Int,
        overwritten: Int,
    ) {
        // mergeStrategy=byIndex is constant text. The merged, added and overwritten counts are
        // taken as given, without checking that they add up.
        log(
            "groupMerged packageId=$packageId retryRound=$retryRound " +
                    "pullSampleCount=$pullSampleCount mergedCount=$mergedCount " +
                    "newlyAdded=$newlyAdded overwritten=$overwritten mergeStrategy=byIndex"
        )
    }

    fun logGroupTimeGaps(
        packageId: String,
        gapInfo: OxySampleMergeUtil.TimeGapInfo,
    ) {
        log(
            "groupTimeGaps packageId=$packageId gapCount=${gapInfo.gapCount} " +
                    "largestGapMs=${gapInfo.largestGapMs} estimatedMissingSamples=${gapInfo.estimatedMissingSamples} " +
                    "expectedByDuration=${gapInfo.expectedByDuration} mergedCount=${gapInfo.mergedCount}"
        )
    }

    fun logIntraGroupIncomplete(
        packageId: String,
        sampleCount: Int,
        persistedMax: Int,
        hasTimeGaps: Boolean,
        retryRound: Int,
    ) {
        log(
            "intraGroupIncomplete packageId=$packageId sampleCount=$sampleCount " +
                    "persistedMax=$persistedMax hasTimeGaps=$hasTimeGaps retryRound=$retryRound"
        )
    }

    fun logGroupRetryStart(retryRound: Int, groupIndexes: List<Int>, requestMask: Int) {
        log(
            "groupRetryStart retryRound=$retryRound groupIndexes=$groupIndexes " +
                    "requestMask=$requestMask"
        )
    }

    fun logGroupRetryNoBenefit(packageId: String, retryRound: Int, mergedCount: Int) {
        log(
            "groupRetryNoMergeBenefit packageId=$packageId retryRound=$retryRound " +
                    "mergedCount=$mergedCount hint=sameMissingSegmentLikely"
        )
    }

    fun logGroupRetryFinished(retryRound: Int, finalCounts: Map<String, Int>) {
        // Builds a second map keyed by the same package ids by calling
        // OxyGroupCompleteness.persistedMaxSampleCount once per key. This is the only call here
        // that looks up values outside its arguments; an empty finalCounts makes no lookups.
        log(
            "groupRetryFinished retryRound=$retryRound finalCounts=$finalCounts " +
                    "persistedMaxCounts=${finalCounts.keys.associateWith { OxyGroupCompleteness.persistedMaxSampleCount(it) }}"
        )
    }

    fun logGroupUploadSummary(
        packageId: String,
        mergedCount: Int,
        persistedMax: Int,
        retryRound: Int,
        gapInfo: OxySampleMergeUtil.TimeGapInfo,
    ) {
        // incompleteVsPersisted is true only when a positive persisted maximum exists and the
        // merged count falls short of it. For example, 300 merged against 360 gives true, while
        // persistedMax 0 gives false whatever the merged count.
        log(
            "groupUploadSummary packageId=$packageId mergedCount=$mergedCount " +
                    "persistedMax=$persistedMax retryRound=$retryRound " +
                    "gapCount=${gapInfo.gapCount} estimatedMissingSamples=${gapInfo.estimatedMissingSamples} " +
                    "incompleteVsPersisted=${persistedMax > 0 && mergedCount < persistedMax}"
        )
    }

    /**
     * persistedMaxUpdated=true is a fixed label; this method updates nothing itself.
     */
    fun logCompleteUploadGroup(packageId: String, mergedCount: Int, retryRound: Int) {
        log(
            "completeUploadGroup packageId=$packageId mergedCount=$mergedCount " +
                    "retryRound=$retryRound persistedMaxUpdated=true"
        )
    }

    fun logPartialUploadGroup(
        packageId: String,
        mergedCount: Int,
        persistedMax: Int,
        gapInfo: OxySampleMergeUtil.TimeGapInfo,
        retryRound: Int,
    ) {
        // Repeats logGroupUploadSummary's gap fields but without the comparison flag.
        // skippedPersistedMaxUpdate=true is constant text.
        log(
            "partialUploadGroup packageId=$packageId mergedCount=$mergedCount " +
                    "persistedMax=$persistedMax retryRound=$retryRound " +
                    "gapCount=${gapInfo.gapCount} estimatedMissingSamples=${gapInfo.estimatedMissingSamples} " +
                    "skippedPersistedMaxUpdate=true"
        )
    }

    fun logUploadDecision(
        allComplete: Boolean,
        partialPackageIds: List<String>,
        completePackageIds: List<String>,
        retryRound: Int,
    ) {
        // partialUploadFallback is derived only from whether partialPackageIds is non-empty,
        // independently of the allComplete argument printed beside it.
        log(
            "uploadDecision allComplete=$allComplete retryRound=$retryRound " +
                    "partialPackageIds=$partialPackageIds completePackageIds=$completePackageIds " +
                    "partialUploadFallback=${partialPackageIds.isNotEmpty()}"
        )
    }

    fun logSleepAnalysis(success: Boolean, sleepResultCount: Int, totalPendingUpload: Int) {
        log(
            "sleepAnalysis success=$success sleepResultCount=$sleepResultCount " +
                    "totalPendingUpload=$totalPendingUpload"
        )
    }

    fun logUploadSchedule(oxyCount: Int, sleepCount: Int) {
        // totalResponseCount is the plain Int sum of the two counts, e.g. 5 and 2 give 7.
        log(
            "uploadSchedule oxyResponseCount=$oxyCount sleepResponseCount=$sleepCount " +
                    "totalResponseCount=${oxyCount + sleepCount}"
        )
    }

    fun logSyncTimeout(limitSec: Long) {
        // The hint embeds TAG in brackets, while the line itself is still prefixed with [Sync] by
        // log.
        log(
            "syncTimeout limitSec=$limitSec mode=sequentialSingleGroupF1C1 " +
                "hint=check offlineDataRead / pullNextGroup / closeRealTime filter=[$TAG]"
        )
    }

    fun logPostBlePullPipeline(phase: String, detail: String = "") {
        // A blank detail, including the default empty string, adds nothing. Otherwise a single
        // space separates it, so detail "count=3" yields phase=<phase> count=3. The if expression
        // is the whole right operand of the plus.
        log("postBlePullPipeline phase=$phase" + if (detail.isBlank()) "" else " $detail")
    }

    fun logBleTimeoutStarted(
        retryRound: Int,
        timeoutMs: Long,
        groupCount: Int,
        estimatedSampleCount: Int,
    ) {
        // limitSec uses integer division, so 90500 ms prints as 90 and any timeout under 1000 ms
        // as 0.
        log(
            "bleTimeoutStarted retryRound=$retryRound limitSec=${timeoutMs / 1000} " +
                    "groupCount=$groupCount estimatedSampleCount=$estimatedSampleCount"
        )
    }

    fun logBleTimeoutFinished(limitSec: Long) {
        // Takes seconds directly, unlike logBleTimeoutStarted, which converts from milliseconds.
        log("bleTimeoutFinished limitSec=$limitSec reason=syncCompletedNormally")
    }

    fun logCloseRealTime(reason: String) {
        log("closeRealTime reason=$reason")
    }

    fun logOpenRealTime(reason: String) {
        log("openRealTime reason=$reason")
    }

    fun logNotifyOfflineSyncComplete() {
        // The command label is constant text; nothing is sent to the device from here.
        log("notifyOfflineSyncComplete cmd=F4A195")
    }

    fun logSkipOpenRealTimeDuringSync(progress: String) {
        log("skipOpenRealTime reason=syncInProgress progress=$progress")
    }

    fun logGetOfflineData(groupMask: Int, sendIntervalMs: Int, protocolVersion: Int) {
        log(
            "getOfflineData groupMask=$groupMask sendIntervalMs=$sendIntervalMs " +
                    "protocolVersion=$protocolVersion"
        )
    }

    fun logPullNextGroup(groupId: Int, groupMask: Int, receivedMask: Int, requestedMask: Int) {
        log(
            "pullNextGroup groupId=$groupId groupMask=$groupMask receivedMask=$receivedMask " +
                    "requestedMask=$requestedMask"
        )
    }

    fun logOfflineDataRead(groupId: Int, sampleCount: Int, isPullEnd: Boolean, protocolVersion: Int) {
        log(
            "offlineDataRead groupId=$groupId sampleCount=$sampleCount isPullEnd=$isPullEnd " +
                    "protocolVersion=$protocolVersion"
        )
    }

    fun logEmptyGroupEnd(groupId: Int) {
        log("emptyGroupEnd groupId=$groupId hint=checkSdkFrameParseOrF1C1")
    }

    fun logSyncPackageIdReceived(ids: List<String>) {
        log("syncPackageIdReceived ids=$ids")
    }

    fun logSyncPackageIdEmpty() {
        log("syncPackageIdEmpty hint=sdkReturnedNullOrEmpty checkRingFirmwareOrConnection")
    }

    fun logSyncPackageIdAllFiltered(rawIds: List<String>) {
        // The hint text is fixed. rawIds are printed as received, and this method does not check
        // their prefix.
        log("syncPackageIdAllFiltered rawIds=$rawIds hint=allIdsStartWith0000FF")
    }

    fun logQueryNoSyncEmpty(requestedIds: List<String>) {
        log(
            "queryNoSyncEmpty requestedIds=$requestedIds hint=serverSaysAllSyncedOrNoPending " +
                    "noSyncWillStart"
        )
    }

    fun logQueryNoSyncResult(requestedIds: List<String>, pendingIds: List<String>) {
        log("queryNoSyncResult requestedIds=$requestedIds pendingIds=$pendingIds")
    }

    fun logSyncPackageIdIgnored(ids: List<String>, curSync: Int, syncTotal: Int) {
        log("syncPackageIdIgnored ids=$ids progress=$curSync/$syncTotal")
    }

    fun logQueryNoSyncSkipped(reason: String) {
        log("queryNoSyncSkipped reason=$reason")
    }

    fun logStartUpdateOffLineSkipped(
        reason: String,
        pending: Int = 0,
        progress: String = "",
    ) {
        // pending defaults to 0 and progress to an empty string, so a call with only a reason
        // prints pending=0 and progress= with nothing after it.
        log(
            "startUpdateOffLineSkipped reason=$reason pending=$pending progress=$progress"
        )
    }

    fun logChannelEnqueue(groupId: Int, success: Boolean) {
        log("channelEnqueue groupId=$groupId success=$success")
    }

    fun logProcessGroupStart(groupId: Int, sampleCount: Int) {
        log("processGroupStart groupId=$groupId sampleCount=$sampleCount")
    }

    fun logProcessGroupPending(curSync: Int, syncTotal: Int) {
        log(
            "processGroupPending progress=$curSync/$syncTotal waitingForMoreGroups=true"
        )
    }

    fun logWakeupParsed(packageId: String, success: Boolean, pendingUpload: Int) {
        log("wakeupParsed packageId=$packageId success=$success pendingUpload=$pendingUpload")
    }

    fun logSyncFinished(curSync: Int, syncTotal: Int, dataGroupCount: Int) {
        log("syncFinished progress=$curSync/$syncTotal dataGroupCount=$dataGroupCount")
    }

    fun logSyncCleared(reason: String) {
        log("syncCleared reason=$reason")
    }

    fun logExceptionReport(message: String?) {
        log("exceptionReport message=$message")
    }

    fun logOfflineOverviewReceived(message: String) {
        log("offlineOverviewReceived $message")
    }

    fun logUploadTimeoutStarted(timeoutMs: Long, groupCount: Int, estimatedSampleCount: Int) {
        // Uses the same truncating millisecond-to-second conversion as logBleTimeoutStarted, e.g.
        // 59999 ms prints as limitSec=59.
        log(
            "uploadTimeoutStarted limitSec=${timeoutMs / 1000} groupCount=$groupCount " +
                    "estimatedSampleCount=$estimatedSampleCount"
        )
    }

    // ==================== 内部工具 ====================

    private fun maskToGroupIndexes(mask: Int): List<Int> =
        (0..4).filter { idx -> (mask and (1 shl idx)) != 0 }

    /** 将缺包编号整理为连续区间，便于一眼看连续块（如 5-6）vs 零散 */
    private fun missingIndexRuns(missing: List<Int>): List<Pair<Int, Int>> {
        // Guard for any direct caller; logPacketLossProfile already returns on empty input before
        // reaching here.
        if (missing.isEmpty()) return emptyList()
        // Duplicates are dropped before sorting so that a repeated index cannot end a run early.
        // For [9, 5, 6, 6, 2] this yields [2, 5, 6, 9].
        val sorted = missing.distinct().sorted()
        val runs = mutableListOf<Pair<Int, Int>>()
        var start = sorted.first()
        var end = start
        // Starts at the second element because the first one seeded start and end. A
        // single-element list skips the loop and yields one run.
        for (i in 1 until sorted.size) {
            val cur = sorted[i]
            // An index exactly one past the current end extends the run. Since the sorted distinct
            // values strictly increase, anything else is larger and closes the run.
            if (cur == end + 1) {
                end = cur
            } else {
                // Continuing the example, 5 closes (2, 2) and 9 closes (5, 6).
                runs.add(start to end)
                start = cur
                end = cur
            }
        }
        // The last open run is never closed inside the loop, so it is added here. The example ends
        // with (9, 9), giving [(2, 2), (5, 6), (9, 9)].
        runs.add(start to end)
        return runs
    }

    private fun log(msg: String) {
        // Every sync-side method ends here, so changing this prefix or log level affects all
        // [Sync] lines at once.
        OxyRingDiagLog.i("[Sync] $msg")
    }

    // ==================== 指环电量调试（[Battery]）====================

    private fun logBattery(msg: String) {
        // Battery methods use this path instead of log, so their lines carry [Battery] and never
        // [Sync].
        OxyRingDiagLog.i("[Battery] $msg")
    }

    fun logBatteryRealtimeUpdate(
        power: Int,
        firstPacket: Boolean,
        powerChanged: Boolean,
        env: String,
    ) {
        // pct is power multiplied by 20 with no clamping, so power 3 prints pct=60 and any
        // out-of-range power is printed scaled as is.
        logBattery(
            "realtimeUpdate power=$power pct=${power * 20} " +
                "firstPacket=$firstPacket powerChanged=$powerChanged env=$env"
        )
    }

    fun logBatteryCleared(reason: String, previousPower: Int, env: String = "") {
        // previousPct uses the same times-20 scaling. env defaults to an empty string and then
        // prints as env= with nothing after it.
        logBattery(
            "cleared reason=$reason previousPower=$previousPower previousPct=${previousPower * 20} env=$env"
        )
    }

    fun logBatteryRealtimeFlag(
        isTransmitting: Boolean,
        reason: String,
        power: Int,
        env: String = "",
    ) {
        // Prints the same power and pct pair as realtimeUpdate, so the two lines can be compared
        // directly.
        logBattery(
            "realtimeFlag isTransmitting=$isTransmitting reason=$reason power=$power pct=${power * 20} env=$env"
        )
    }

    fun logBatteryPageConn(
        pageDeviceId: String,
        connectedDeviceId: String?,
        connectedSn: String?,
        connectedType: String?,
        pageMatched: Boolean,
        gattReady: Boolean,
        reason: String,
    ) {
        logBattery(
            "pageConn pageDeviceId=$pageDeviceId connectedDeviceId=$connectedDeviceId " +
                "connectedSn=$connectedSn connectedType=$connectedType pageMatched=$pageMatched " +
                "gattReady=$gattReady reason=$reason"
        )
    }

    fun logBatteryUiDecision(
        pageDeviceId: String,
        isBluetoothConnect: Boolean,
        isRealTimeTransmitting: Boolean,
        power: Int,
        showBattery: Boolean,
        displayPercent: Int,
    ) {
        // displayPct is logged as passed in, not recomputed from power, so it can be compared with
        // the power times 20 shown in the other battery lines.
        logBattery(
            "uiDecision pageDeviceId=$pageDeviceId isBluetoothConnect=$isBluetoothConnect " +
                "isRealTimeTransmitting=$isRealTimeTransmitting power=$power " +
                "showBattery=$showBattery displayPct=$displayPercent"
        )
    }
}
