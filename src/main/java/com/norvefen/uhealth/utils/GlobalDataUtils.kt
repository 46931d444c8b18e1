package com.norvefen.uhealth.utils

import com.norvefen.uhealth.log.model.DeviceLog

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object GlobalDataUtils {

    /**
     * Defaults to true until putJumpToDeviceDetails changes it.
     */
    private var jumpToDeviceDetails = true

    /**
     * While true, a main refresh adds the "最新报告" entry to the AI modes on the home page.
     */
    var isLatestChat = false

    private val _mainRefreshEvent: MutableStateFlow<String?> = MutableStateFlow(null)
    val mainRefreshEvent: StateFlow<String?> = _mainRefreshEvent.asStateFlow()

    fun putJumpToDeviceDetails(value: Boolean) {
        jumpToDeviceDetails = value
    }

    fun isJumpToDeviceDetails(): Boolean {
        return jumpToDeviceDetails
    }

    fun sendMainRefresh(value: String?) {
        DeviceLog.i("数据变更，通知页面"+value)
        // The null reset right after lets the same value be sent again and still emit. A collector
        // that falls behind may see only null and miss the value, because StateFlow conflates.
        _mainRefreshEvent.value = value
        _mainRefreshEvent.value = null // 通知后立即重置
    }

}
