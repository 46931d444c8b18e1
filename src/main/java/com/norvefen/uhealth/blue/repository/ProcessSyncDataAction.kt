/*
 * Handles one synced offline pulse-oximeter group from a PulseOxOffLineMode packet, and keeps all
 * its state in PulseOxiBluetoothRepository. The samples may first be supplemented, and are then
 * checked for missing packet indices. An incomplete group is parked for resume and the shared
 * sessionAborted flag is set. A complete group is finalized into a PulseOxiDataGroup, uploaded
 * through calculateWakeupSuspend, and may lead to a pull of the next group. After execute returns,
 * the caller reads sessionAborted to learn whether this group stopped the session.
 */
package com.norvefen.uhealth.blue.repository

import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiDataGroup
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyF1D1RepairPolicy
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyGroupCompleteness
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyOfflineResumeCache
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyPacketIndexAnalyzer
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyPacketMergeUtil
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyPacketSyncLogger
import com.norvefen.uhealth.viewModel.model.PulseOxOffLineMode
import kotlin.jvm.internal.Ref

/**
 * 处理一包同步的离线数据。
 *
 * 执行内容：
 * - 校验 sampleList 非空；
 * - 保存初始数据（pendingResumeSamples）；
 * - packetIndex 补齐（仅 canRecoverOfflineGroup 时）；
 * - logPacketAnalysis + Analyzer.analyze；
 * - 未完整 → 加入 incompletePackageIds + 日志 + sessionAborted=true + return；
 * - 完整 → 清理恢复态 → finalize 用于上传 → 算上传时间范围 →
 *   创建 dataGroup(PulseOxiDataGroup) 并入 dataGroups → calculate Wakeup 上传 →
 *   成功追加 addOxyBeanList → 非末包且 isSequentialSyncActive → pullNextOfflineGroup。
 */
private class ProcessSyncDataAction(
    private val data: PulseOxOffLineMode,
    private val repository: PulseOxiBluetoothRepository,
    private val sessionAborted: Ref.BooleanRef,
) {
    /**
     * Suspends while the upload runs. When the packet has no non-null samples, it returns early
     * and leaves repository state untouched.
     */
    suspend fun execute() {
        val rawSampleList = data.list
        if (rawSampleList.isNullOrEmpty()) return

        val sampleList = rawSampleList.filterNotNull()
        if (sampleList.isEmpty()) return

        val offsetGroupId = data.groupId
        // The package id is the first syncPackageIDList entry that ends with the group id's
        // digits, or else the group id itself. For example, groupId 7 with entries [p3, p7] gives
        // p7, and with no match it gives 7.
        val packageId = repository.syncPackageIDList.firstOrNull {
            it.endsWith(offsetGroupId.toString())
        } ?: offsetGroupId.toString()
        // 保存初始数据
        repository.pendingResumeSamples[packageId] = offsetGroupId to sampleList

        repository.logPacketAnalysis(offsetGroupId, packageId, sampleList, "initial")
        // canRecoverOfflineGroup 时，在判断完整性前先补齐 missing packet
        val resolvedList = if (repository.canRecoverOfflineGroup(data)) {
            repository.supplementMissingPacketsDirect(offsetGroupId, packageId, sampleList)
        } else sampleList
        repository.logPacketAnalysis(offsetGroupId, packageId, resolvedList, "afterSupplement")

        // 分析 packetIndex 完整性
        val analysis = OxyPacketIndexAnalyzer.analyze(resolvedList)
        if (analysis.missingPacketIndices.isNotEmpty()) {
            // 组内包不完整：记录待恢复数据并中止本次会话
            repository.incompletePackageIds.add(packageId)
            // Replaces the initial samples stored above with the supplemented list, so a later
            // resume starts from the most data received.
            repository.pendingResumeSamples[packageId] = offsetGroupId to resolvedList
            OxyPacketSyncLogger.logIntraGroupIncomplete(
                packageId = packageId,
                sampleCount = resolvedList.size,
                persistedMax = analysis.totalPacketsFromDevice ?: 0,
                hasTimeGaps = analysis.missingPacketCount > 0,
                retryRound = OxyF1D1RepairPolicy.maxRetryRounds(
                    totalPackets = analysis.expectedPacketCount ?: 0,
                    receivedCount = analysis.receivedPacketIndices.size,
                ),
            )
            OxyPacketSyncLogger.logExceptionReport(
                "incompleteGroupAbortSession groupId=$offsetGroupId packageId=$packageId " +
                    "missing=${analysis.missingPacketIndices.take(20)} missingCount=${analysis.missingPacketCount}",
            )
            // This shared flag is the only signal to the caller that this group ended the session.
            // Nothing is added to dataGroups on this path.
            sessionAborted.element = true
            return // 不调用 Wakeup
        }

        // Clears both resume stores, because a complete group no longer needs recovery.
        repository.pendingResumeSamples.remove(packageId)
        OxyOfflineResumeCache.remove(packageId)

        // 组内包完整时才做上传前处理
        val finalizedSampleList = OxyPacketMergeUtil.finalizeForUpload(resolvedList)
        // isComplete is always true here, because incomplete groups returned above.
        OxyGroupCompleteness.saveMaxSampleCountIfComplete(
            packageId = packageId,
            sampleCount = finalizedSampleList.size,
            isComplete = true,
        )

        // 上传用时间范围优先基于 intraGroupTs，取不到时用首尾样本时间
        val (uploadStartTime, uploadEndTime) = OxyPacketMergeUtil.uploadSessionTimeRangeMillis(
            samples = finalizedSampleList,
            useTotalPacketsForEnd = true,
        ) ?: (finalizedSampleList.first().time to finalizedSampleList.last().time)

        // 创建数据组对象
        val group = PulseOxiDataGroup()
        // Copies the samples into a new ArrayList, so later changes to the finalized list do not
        // reach the group.
        group.pulseOxiDataList = ArrayList(finalizedSampleList)
        group.startTime = uploadStartTime
        group.endTime = uploadEndTime
        // The group is recorded before the upload, so it stays in dataGroups even when the upload
        // returns null.
        repository.dataGroups.add(group)

        OxyPacketSyncLogger.logGroupReceived(
            groupId = offsetGroupId,
            packageId = packageId,
            sampleCount = finalizedSampleList.size,
            startTime = group.startTime,
            endTime = group.endTime,
            isAllPullEnd = data.isAllPullEnd,
            isOffLineSync = data.isOffLineSync,
            curSyncCount = repository.mCurSyncCount.value.toInt(),
            syncDataCount = repository.mSyncDataCount.value.toInt(),
        )

        // calculate Wakeup 上传；仅成功时追加 OxyBaseResponse 到 addOxyBeanList
        val calculateResponse = repository.calculateWakeupSuspend(group, packageId)
        // pendingUpload counts the response before it is appended. For example, 3 queued responses
        // plus a success log 4.
        OxyPacketSyncLogger.logWakeupParsed(
            packageId = packageId,
            success = calculateResponse != null,
            pendingUpload = repository.addOxyBeanList.size + if (calculateResponse != null) 1 else 0,
        )
        if (calculateResponse != null) {
            repository.addOxyBeanList.add(calculateResponse)
        }

        // 非末包且顺序同步进行中时继续拉取下一组
        if (!data.isAllPullEnd && repository.isSequentialSyncActive) {
            // Each handled group triggers the next pull, which chains the sequential sync until a
            // packet reports isAllPullEnd.
            repository.pullNextOfflineGroup()
        }
    }
}
