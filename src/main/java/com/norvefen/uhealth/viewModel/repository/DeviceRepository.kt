/*
 * Wraps device, equipment, feedback and push-registration endpoints as suspend calls, each run
 * through the inherited requestResponse so callers get its result rather than the raw API
 * response. Most calls turn a string map into a JSON body with toJsonRequestBody. A few build that
 * map from the stored user id or pass their arguments straight to the API.
 */
package com.norvefen.uhealth.viewModel.repository

import com.norvefen.uhealth.base.toJsonRequestBody
import com.norvefen.uhealth.network.manager.ApiManager
import com.norvefen.uhealth.network.repository.BaseRepository
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.model.EquipmentsModel
import com.norvefen.uhealth.viewModel.model.GiftSubmitModel

class DeviceRepository: BaseRepository() {
    suspend fun addBtDevice(map: Map<String, String>) = requestResponse { ApiManager.api.addBtDevice(toJsonRequestBody(map)) }
    suspend fun getDevice(map: Map<String, String>) = requestResponse { ApiManager.api.getDevice(toJsonRequestBody(map)) }
    /**
     * Goes through ApiManager.apiHttp instead of ApiManager.api and passes the id as a plain
     * argument. hasUnreadRecord reads its flag from this call's result.
     */
    suspend fun getMyEquipment(deviceId: String) = requestResponse { ApiManager.apiHttp.getMyEquipment(deviceId) }
    suspend fun ocrResult(map: Map<String, String>) = requestResponse { ApiManager.api.ocrResult(toJsonRequestBody(map)) }
    /**
     * Whatever MyMkv.userId holds when this is called is sent as the only body field;
     * bindMyEquipment builds its body the same way.
     */
    suspend fun queryCgmEquipment() = requestResponse { ApiManager.api.queryCgmEquipment(toJsonRequestBody(mapOf("userId" to MyMkv.userId))) }
    suspend fun bindMyEquipment() = requestResponse { ApiManager.api.bindMyEquipment(toJsonRequestBody(mapOf("userId" to MyMkv.userId))) }
    /**
     * The map's value is a list of EquipmentsModel, sent under the single key byModelAndSnList.
     */
    suspend fun queryEquipments(value: ArrayList<EquipmentsModel>) = requestResponse { ApiManager.api.queryEquipments(toJsonRequestBody(mapOf("byModelAndSnList" to value ))) }

    suspend fun healthNewData(map: Map<String, String>) = requestResponse { ApiManager.api.healthNewData(toJsonRequestBody(map)) }
    /** 血氧指环是否有未读记录：读设备详情（myEquipment/{id}）里服务器给出的标记 */
    suspend fun hasUnreadRecord(deviceId: String) = getMyEquipment(deviceId)?.hasUnreadRecord == true
    suspend fun unbindDevice(map: Map<String, String>) = requestResponse { ApiManager.api.unbindDevice(toJsonRequestBody(map)) }
    suspend fun addDeviceDataToService(map: Map<String, String>) = requestResponse { ApiManager.api.addDeviceDataToService(toJsonRequestBody(map)) }

    suspend fun getDeviceInformation (map: Map<String, String>) = requestResponse { ApiManager.api.getDeviceInformation(toJsonRequestBody(map)) }

    suspend fun userDeviceUpdate () = requestResponse { ApiManager.api.userDeviceUpdate() }


    /**
     * The model is handed to the API as is, without going through toJsonRequestBody.
     */
    suspend fun systemFeedBackAdd(model: GiftSubmitModel) = requestResponse { ApiManager.api.systemFeedBackAdd(model) }

    /**
     * Both ids go to the API as separate arguments rather than in a JSON body.
     */
    suspend fun registerPush(userId: String, registerId: String) = requestResponse { ApiManager.api.registerPush(userId, registerId) }
}
