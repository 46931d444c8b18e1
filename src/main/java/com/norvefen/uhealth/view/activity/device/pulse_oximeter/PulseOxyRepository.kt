/*
 * Wraps the pulse-oximeter backend calls: each suspend method builds a request on
 * ApiManager.apiHttp and runs it through the inherited requestResponse helper, so callers get
 * whatever that helper returns. Some methods pack their arguments into a JSON body with
 * toJsonRequestBody, while others pass a model bean or the device id straight through. The class
 * keeps no state, so calls can be made in any order.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

import com.norvefen.uhealth.base.toJsonRequestBody
import com.norvefen.uhealth.network.manager.ApiManager
import com.norvefen.uhealth.network.repository.BaseRepository
import com.norvefen.uhealth.viewModel.model.AddOxyBeanList
import com.norvefen.uhealth.viewModel.model.OxyRingDetailBean
import com.norvefen.uhealth.viewModel.model.SyncSourceIdsBean
import com.norvefen.uhealth.viewModel.model.NorveFenEquipment

class PulseOxyRepository : BaseRepository(){
    /**
     *@description 查看血氧测量结果
     *@param deviceId 设备ID
     *@param userId 用户ID
     *@param recordId 记录ID
     *@param type 测量类型
     */
    suspend fun queryOxyRingDetail(deviceId: String,userId:String = "",recordId: String = "", type: String = "") = requestResponse {
        // All four keys are always sent, so optional arguments the caller leaves out still appear
        // with their default value; the device id goes under the myEquipmentId key.
        ApiManager.apiHttp.queryOxyRingDetail(toJsonRequestBody(mapOf("myEquipmentId" to deviceId, "userId" to userId, "recordId" to recordId,"type" to type)))
    }

    /**
     *@description 查看设备详情
     *@param deviceId 设备ID
     */
    suspend fun getMyEquipment(deviceId: String) = requestResponse {
        ApiManager.apiHttp.getMyEquipment(deviceId)
    }

    /**
     *@description 保存血氧数据
     */
    suspend fun addOxy(data: AddOxyBeanList) = requestResponse {
        ApiManager.apiHttp.addOxy(data)
    }

    /**
     *@description 更新设备绑用户
     */
    suspend fun oxyUpdateUser(deviceId: String,userId:String = "") = requestResponse {
        // Like the detail query, this sends userId even when the caller omits it.
        ApiManager.apiHttp.oxyUpdateUser(toJsonRequestBody(mapOf("myEquipmentId" to deviceId, "userId" to userId)))
    }

    /**
     *@description 取未同步的数据ID集合
     */
    suspend fun queryNoSyncSourceIds(bean: SyncSourceIdsBean) = requestResponse {
        ApiManager.apiHttp.queryNoSyncSourceIds(bean)
    }
}
