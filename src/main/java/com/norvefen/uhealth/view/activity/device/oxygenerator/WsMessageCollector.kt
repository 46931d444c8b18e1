/*
 * Filters incoming WebSocket property messages down to the view model's current device and turns
 * them into view-model state and shared store updates. SP6 devices are handed straight to the view
 * model's SP6 handling. For every other device, a packet must have a live reportTime or be a cache
 * replay (propertyType 1), and then it is dispatched by propertyType. The stores' mark* calls act
 * as reportTime watermarks, and their results decide whether a late packet is still applied.
 * Several branches end by asking the view model for a status poll or by resetting its timer.
 */
package com.norvefen.uhealth.view.activity.device.oxygenerator

import com.norvefen.uhealth.network.netty.OxygenModel
import com.norvefen.uhealth.utils.KotlinUtils
import com.norvefen.uhealth.viewModel.OxygenLastValidPropertyStore
import com.norvefen.uhealth.viewModel.OxygenSP6StateStore
import com.norvefen.uhealth.viewModel.OxygenSpo2ConnectionStore
import com.norvefen.uhealth.viewModel.OxygenUiStatusStore
import com.norvefen.uhealth.viewModel.OxygenWsRunStatusStore
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles WebSocket property messages for the current device.
 */
internal class WsMessageCollector(
    private val viewModel: OxygenPlant4GViewModel,
) : FlowCollector<OxygenModel?> {

    /**
     * Every packet, including null ones and those for other devices, is logged before filtering.
     */
    override suspend fun emit(model: OxygenModel?) {
        viewModel.log("receivedMessages = $model")
        if (model == null) return@emit
        if (model.deviceId != viewModel.deviceSn) return@emit
        // SP6 devices are driven from their own state store.
        if (OxygenSP6StateStore.isSp6(viewModel.deviceSn)) {
            // This branch returns before the live/replay check, so SP6 packets refresh the
            // timestamp whatever their reportTime.
            viewModel.lastWsMessageAtMs = System.currentTimeMillis()
            viewModel.applySp6WsSideEffects(model)
            viewModel.applySp6FromStore()
            return@emit
        }
        // A packet passes if either condition holds. A propertyType 4 packet with an old
        // reportTime is dropped. A propertyType 1 packet with an old reportTime passes here, but
        // the online case is rejected again in branch 1.
        val reportTimeLive = OxygenWsRunStatusStore.isLiveReportTime(model.reportTime)
        val cacheReplay = model.propertyType == 1
        if (!reportTimeLive && !cacheReplay) {
            viewModel.log("忽略过期 WS 包 propertyType=${model.propertyType} reportTime=${model.reportTime}")
            return@emit
        }
        // Set only after the freshness filter, so dropped stale packets do not count as recent
        // traffic.
        viewModel.lastWsMessageAtMs = System.currentTimeMillis()
        // Types other than 6, 5, 4, 3 and 1 fall into the empty else, but they still updated
        // lastWsMessageAtMs above.
        when (model.propertyType) {
            6 -> {
                // A null value or one above 720 becomes 0: 800 gives 0, 720 stays 720. It is
                // stored under "" when deviceSn is null.
                val timing = model.property?.timing?.takeIf { it <= 720 } ?: 0
                viewModel._timing.value = timing
                OxygenLastValidPropertyStore.putTiming(viewModel.deviceSn ?: "", timing)
            }
            5 -> {
                // A missing runningStatus counts as false and takes the standby path.
                val runningFromWs = model.property?.runningStatus == true
                if (
                    !OxygenWsRunStatusStore.markType5(
                        viewModel.deviceSn ?: "",
                        runningFromWs,
                        model.reportTime,
                    )
                ) {
                    // A rejected packet returns here, so neither the running/standby handling nor
                    // the flow-gear alignment below is applied.
                    viewModel.log(
                        "DISCARD_STALE_TYPE5 迟到旧包已丢弃 running=$runningFromWs reportTime=${model.reportTime} " +
                            OxygenWsRunStatusStore.latchDebug(viewModel.deviceSn),
                    )
                    return@emit
                }
                if (runningFromWs) {
                    // The running state is written to the store first, and the view model then
                    // reads it back. A pending type-3 HTTP confirmation is cancelled because this
                    // packet already confirms running.
                    OxygenUiStatusStore.applyRunning(
                        viewModel.deviceSn ?: "",
                        "详情 WS type=5",
                        model.reportTime,
                    )
                    viewModel.applyUiStatusFromStore()
                    viewModel.clearType3HttpConfirm("type5先到取消等待")
                    viewModel.tryStartRunSession(model.reportTime, "WS type=5")
                    viewModel.log(
                        "type=5 开锁运行 reportTime=${model.reportTime} " +
                            OxygenWsRunStatusStore.latchDebug(viewModel.deviceSn),
                    )
                } else {
                    // type=5 running=false：进入待机并上闩。
                    viewModel.enterStandby("详情 WS type=5 待机")
                    viewModel.log(
                        "STANDBY_LATCH_ON type=5 待机上闩 reportTime=${model.reportTime} " +
                            OxygenWsRunStatusStore.latchDebug(viewModel.deviceSn),
                    )
                    // In standby, the SpO2 link is treated as gone, and a status poll is requested
                    // so the UI can resync.
                    viewModel.deviceSn?.let { sn ->
                        OxygenSpo2ConnectionStore
                            .markDisconnected(sn)
                    }
                    viewModel.requestStatusPollSoon()
                }
                // 流量档对齐与运行/待机无关，在 running 闩门之外处理。
                viewModel.applyOxygenFlowGear(model.property?.oxygenFlowGear, "ws-type5")
            }
            4 -> {
                // Any accepted type-4 packet marks the device online, before its values are read.
                OxygenWsRunStatusStore.markOnline(viewModel.deviceSn ?: "")
                val bload = KotlinUtils.toIntSafe(model.property?.bload)
                // State and chart are updated only when the bload field is present. An empty
                // string is charted as 0.
                model.property?.bload?.let {
                    viewModel._bload.value = bload
                    viewModel.addBloadData(if (it == "") 0 else bload)
                }
                // A positive reading marks the SpO2 sensor connected and resets the view model's
                // timer.
                if (bload > 0) {
                    viewModel.deviceSn?.let { sn ->
                        OxygenSpo2ConnectionStore
                            .markConnected(sn)
                    }
                    viewModel.resetTimer()
                }

                // A heart rate resets the timer too, even when bload is zero.
                model.property?.heartRate?.let {
                    viewModel._heartRate.value = it
                    viewModel.addHeartRateData(it)
                    viewModel.resetTimer()
                }
                if (bload == 0) {
                    viewModel.requestStatusPollSoon()
                }
                // 血氧为 0 时不更新最大/最小/平均值与达标百分比。
                if (KotlinUtils.toIntSafe(model.property?.bload) != 0) {
                    viewModel._maxBload.value = KotlinUtils.toIntSafe(model.maxBload)
                    viewModel._minBload.value = KotlinUtils.toIntSafe(model.minBload)
                    viewModel._avgBload.value = KotlinUtils.toIntSafe(model.avgBload)
                    viewModel._reachBload.value = KotlinUtils.toIntSafe(model.reachBloadPerCent, -1)
                }
            }
            3 -> {
                // markType3 returning false means the packet is late or out of order. It is then
                // only logged, but the fault and concentration handling below still run.
                if (
                    OxygenWsRunStatusStore.markType3(
                        viewModel.deviceSn ?: "",
                        model.reportTime,
                    )
                ) {
                    OxygenUiStatusStore.applyRunning(
                        viewModel.deviceSn ?: "",
                        "详情 WS type=3",
                        model.reportTime,
                    )
                    viewModel.applyUiStatusFromStore()
                    // Starts the HTTP confirmation keyed by this reportTime. A later running
                    // type-5 packet cancels it through clearType3HttpConfirm.
                    viewModel.beginType3HttpConfirm(model.reportTime)
                    viewModel.applyCachedOxygenFlowGearIfNeeded()
                    viewModel.log(
                        "type=3 采纳为运行 reportTime=${model.reportTime} " +
                            OxygenWsRunStatusStore.latchDebug(viewModel.deviceSn),
                    )
                } else {
                    viewModel.log(
                        "DISCARD_STALE_TYPE3 迟到/乱序旧包已丢弃 reportTime=${model.reportTime} " +
                            OxygenWsRunStatusStore.latchDebug(viewModel.deviceSn),
                    )
                }
                // A blank code or "0" means no fault. A code not found in oxiErrorList shows no
                // dialog.
                val faultCode = model.property?.faultCode?.trim().orEmpty()
                if (faultCode.isNotEmpty() && faultCode != "0") {
                    oxiErrorList.find { it.warnCode == faultCode }?.let { item ->
                        viewModel._oxiErrorDialogItem.value = item.copy(onClick = {}, closable = true)
                        viewModel.log("故障告警 faultCode=$faultCode title=${item.title}")
                    }
                }
                val oxygenConcentration =
                    KotlinUtils.toIntSafe(model.property?.oxygenConcentration)
                // Zero or negative concentrations leave the previous value, its time and the
                // last-valid store untouched.
                if (oxygenConcentration > 0) {
                    viewModel._oxygenConcentration.value = oxygenConcentration
                    viewModel.updateOxygenConcentrationTime(model.reportTime)
                    OxygenLastValidPropertyStore.putOxygenConcentration(
                        viewModel.deviceSn ?: "",
                        oxygenConcentration,
                        model.reportTime,
                    )
                }
            }
            1 -> {
                // A missing deviceStatus counts as offline.
                val deviceStatus = model.property?.deviceStatus == true
                // An online packet that got past the filter only as a cache replay is dropped
                // here. An offline one continues even when not live and is judged by the offline
                // watermark instead.
                if (deviceStatus && !reportTimeLive) {
                    viewModel.log(
                        "忽略过期在线 type=1 reportTime=${model.reportTime}",
                    )
                    return@emit
                }
                if (!deviceStatus) {
                    // The log marks a false result as an offline packet no later than the stored
                    // watermark, so the device is not marked offline.
                    if (
                        !OxygenWsRunStatusStore.markType1Offline(
                            viewModel.deviceSn ?: "",
                            model.reportTime,
                        )
                    ) {
                        viewModel.log(
                            "DISCARD_STALE_TYPE1_OFFLINE 不晚于水位的旧离线包已丢弃 reportTime=${model.reportTime} " +
                                OxygenWsRunStatusStore.latchDebug(viewModel.deviceSn),
                        )
                        return@emit
                    }
                    viewModel.markDeviceOffline("WS type=1 离线")
                } else {
                    // type=1 在线只记录，不改运行界面状态。
                    OxygenWsRunStatusStore.markType1Online(
                        viewModel.deviceSn ?: "",
                        model.reportTime,
                    )
                    viewModel.log(
                        "type=1 在线不改UI状态 connect=${viewModel._isConnectDevice.value} " +
                            "running=${viewModel._isRunningState.value} reportTime=${model.reportTime}",
                    )
                }
            }
            else -> {}
        }
    }
}
