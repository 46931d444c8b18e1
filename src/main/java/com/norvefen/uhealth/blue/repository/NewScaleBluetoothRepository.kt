/*
 * Holds a scale controller and a callback that turns live weight, locked measurements and stored
 * history into flows. Live weights go to a flow that does not replay. A lock emits the
 * measurement, empties the history buffer and sets historyStateFlow to 1. History entries then
 * collect in historyLists until monitorHistoryEnd publishes a copy and resets the state to 0, or
 * monitorHistoryFail resets it without publishing.
 */
package com.norvefen.uhealth.blue.repository

import android.content.Context

import com.dornenex.ppbase.PPBodyBaseModel
import com.dornenex.ppbase.PPDeviceModel
import com.norveto.ppscale.device.PeripheralIce.PPBlutoothPeripheralIceController
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.utils.KotlinUtils
import com.norvefen.uhealth.view.activity.device.bfs.NewScaleManagerCallbacks

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class NewScaleBluetoothRepository @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * Built with its no-argument constructor on first access; the injected context is not passed
     * to it.
     */
    val manager: PPBlutoothPeripheralIceController by lazy { PPBlutoothPeripheralIceController() }

    /**
     * There is no replay and one extra slot with DROP_OLDEST. tryEmit therefore never fails, and a
     * slow collector sees only the newest weight. A collector that subscribes later misses earlier
     * values.
     */
    private val _weightSharedFlow = MutableSharedFlow<Int?>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val weightSharedFlow = _weightSharedFlow.asSharedFlow()

    private val _ppBodyBaseModelEventFlow = MutableSharedFlow<KotlinUtils.Event<PPBodyBaseModel?>>(replay = 1)
    val ppBodyBaseModelEventFlow = _ppBodyBaseModelEventFlow.asSharedFlow()

    private val _monitorHistoryListEventFlow = MutableSharedFlow<KotlinUtils.Event<List<PPBodyBaseModel?>>>(replay = 1)
    val monitorHistoryListEventFlow = _monitorHistoryListEventFlow.asSharedFlow()

    /**
     * Filled only by monitorHistoryData and cleared only when lock data arrives.
     */
    private val historyLists: MutableList<PPBodyBaseModel?> = mutableListOf()

    private val _historyStateFlow = MutableStateFlow<Int>(0)
    /**
     * Exposed as a SharedFlow but backed by a StateFlow, so equal values are conflated; setting 1
     * on two locks in a row emits only once.
     */
    val historyStateFlow: SharedFlow<Int> = _historyStateFlow.asSharedFlow()

    val callback = object : NewScaleManagerCallbacks {
        override fun monitorProcessData(
            model: PPBodyBaseModel?,
            device: PPDeviceModel?
        ) {
            // A null model emits null rather than skipping the emission.
            _weightSharedFlow.tryEmit(model?.weight)
        }

        override fun monitorDataFail(model: PPBodyBaseModel?, device: PPDeviceModel?) {
            log("monitorDataFail")
        }

        override fun monitorLockData(model: PPBodyBaseModel?, device: PPDeviceModel?) {
            log("monitorLockData,${model?.weight}")
            _ppBodyBaseModelEventFlow.tryEmit(KotlinUtils.Event(model))

            historyLists.clear()
            _historyStateFlow.value = 1
        }

        override fun monitorHistoryData(model: PPBodyBaseModel?, timeStr: String?) {
            log("monitorHistoryData")
            historyLists.add(model)
        }

        override fun monitorHistoryEnd(device: PPDeviceModel?) {
            log("monitorHistoryEnd")
            // toList copies the buffer, so the published list does not change when the next lock
            // clears historyLists.
            _monitorHistoryListEventFlow.tryEmit(KotlinUtils.Event(historyLists.toList()))
            _historyStateFlow.value = 0

        }

        override fun monitorHistoryFail() {
            log("monitorHistoryFail")
            // Entries already collected stay in historyLists until the next lock clears them.
            _historyStateFlow.value = 0
        }
    }

    private fun log(msg: String) {
        DeviceLog.i(msg)
    }
}
