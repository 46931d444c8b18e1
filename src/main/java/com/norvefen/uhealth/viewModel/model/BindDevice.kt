/*
 * Holds one bound device's details in a data class whose every field has a default, so it can be
 * built with no arguments; only equipmentUserId cannot be reassigned afterwards.
 */
package com.norvefen.uhealth.viewModel.model

/**
 * Equality and hashCode cover all seventeen constructor fields, so changing any var after use as a
 * map key or set element changes its hash.
 */
data class BindDevice(
        var id: String = "",
        var sn: String = "",
        var equipmentId: String? = null,
        var secondCategoryName: String = "",
        var firstCategoryName: String = "",
        var sysModel: String = "",
        var picturePath: String = "",
        var type: String = "",
        var fromType: String = "",
        // 设备图片地址
        var equipmentPicPath: String = "",
        var deviceStatus: Int = 0,
        var runningStatus: Boolean = false,
        var airRemainStatusTag: String = "",
        var airScreenStatusTag : String = "",
        val equipmentUserId: String? = null,
        var hasUnreadRecord: Boolean = false,
        var macIp: String? = null
)
