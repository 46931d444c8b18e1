package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/**
 * describe: 使用者的制氧目标值：氧流量档位与目标血氧
 */
data class TMedicalAdviceSpo2(
    var userId: String? = null,
    var sn: String? = null,
    var flowGear: String? = null,
    var oxygenTarget: String? = null
) : Serializable
