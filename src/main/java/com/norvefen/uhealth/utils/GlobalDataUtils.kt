package com.norvefen.uhealth.utils

import com.norvefen.uhealth.log.model.DeviceLog

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object GlobalDataUtils {

    /**
     * Defaults to true until putJumpToDeviceDetails changes it.
     */
    private var jumpToDeviceDetails = true

    /**
     * While true, a main refresh adds the "最新报告" entry to the AI modes on the home page.
     */
    var isLatestChat = false

    private val _mainRefreshEvent: MutableSharedFlow<String?> =
        MutableSharedFlow<String?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST).apply { tryEmit(null) }
    val mainRefreshEvent: SharedFlow<String?> = _mainRefreshEvent.asSharedFlow()

    fun putJumpToDeviceDetails(value: Boolean) {
        jumpToDeviceDetails = value
    }

    fun isJumpToDeviceDetails(): Boolean {
        return jumpToDeviceDetails
    }

    fun sendMainRefresh(value: String?) {
        DeviceLog.i("数据变更，通知页面"+value)
        // Every call emits, the same value again too. The value stays as the latest one, so a
        // collector that falls behind still receives it.
        _mainRefreshEvent.tryEmit(value)
    }

}
