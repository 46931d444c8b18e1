package com.norvefen.uhealth.viewModel.model

import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiData

/**
 * 离线血氧
 */
data class PulseOxOffLineMode(
    var groupId: Int,
    var list: List<PulseOxiData>?,
    var isAllPullEnd: Boolean = false,
    var isOffLineSync: Boolean = false

)
