package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/**
 *描述：绑定设备列表类
 */
data class
/**
 * Only mac, deviceName and deviceImg are required; the rest default to empty strings.
 */
AddDeviceModel(
    //设备物理地址
   var mac: String,
    //设备名称
   var deviceName: String,
    //设备图片显示
   var deviceImg: Int,
    //设备编码
   var modelCode: String = "",
    //完整设备名称
   var modelName: String = "",
    //一级设备名
   var firstCategoryName: String = "",
    //二级设备名
   var secondCategoryName: String = "",
    //设备图片地址
   var filePath: String = "",
    //设备连接方式
   var connection: String = "",
    //设备别名
   var model: String = ""
) : Serializable {
    // Equal only to an AddDeviceModel with the same MAC address
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddDeviceModel) return false
        // Exact, case-sensitive string match on the MAC.
        return mac == other.mac
    }

    override fun hashCode(): Int = mac.hashCode()
}
