/*
 * Paging and filter parameters for queryWeightRecordDataList, all mutable, with zero or empty
 * defaults.
 */
package com.norvefen.uhealth.view.activity.device.fat

data class RequestWeightRecordDataList(
    var pageSize: Int = 0,
    var pageNum: Int = 0,
    var userId: String = "",
    var type: String = "",
    var equipmentId: String = ""
)
