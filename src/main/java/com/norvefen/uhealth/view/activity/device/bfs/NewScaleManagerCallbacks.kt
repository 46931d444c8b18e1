package com.norvefen.uhealth.view.activity.device.bfs

import com.dornenex.ppbase.PPBodyBaseModel
import com.dornenex.ppbase.PPDeviceModel
import com.norvefen.bluetooth.le.core.YUBleCallback

/**
 * Scale-specific callbacks layered on the generic BLE callback. Live, failed and locked readings
 * each report the device model alongside the data.
 */
interface NewScaleManagerCallbacks: YUBleCallback {




    /**
     * 测量过程数据回调
     * @param bodyBaseModel 测量数据
     * @param deviceModel 设备类型
     */
    fun monitorProcessData(bodyBaseModel: PPBodyBaseModel?, deviceModel: PPDeviceModel?)

    /**
     * 测量失败回调
     * @param bodyBaseModel 测量数据
     * @param deviceModel 设备类型
     */
    fun monitorDataFail(bodyBaseModel: PPBodyBaseModel?, deviceModel: PPDeviceModel?)

    /**
     * 锁定的测量数据回调
     * @param bodyBaseModel 测量数据
     * @param deviceModel 设备类型
     */
    fun monitorLockData(bodyBaseModel: PPBodyBaseModel?, deviceModel: PPDeviceModel?)


    /**
     * Called when reading history records fails; no records are passed.
     */
    fun monitorHistoryFail()

    /**
     * 历史数据返回,每条数据回调一次
     * @param bodyBaseModel
     * @param dateTime
     */
    fun monitorHistoryData(bodyBaseModel: PPBodyBaseModel?, dateTime: String?)

    /**
     * 历史数据返回结束
     * @param deviceModel
     */
    fun monitorHistoryEnd(deviceModel: PPDeviceModel?)
}
