/*
 * Wraps the health-device backend calls used by the compose screens. Each suspend function builds
 * a request, calls the matching ApiManager.apiHttp endpoint inside BaseRepository's
 * requestResponse, and returns the typed result that requestResponse yields. Most requests turn a
 * map of fields into a body with toJsonRequestBody, while a few pass a model object or a bare id
 * straight to the endpoint. The three sync-record lists share one fixed paging body, and the three
 * removal calls share one type-and-ids body sent to different endpoints.
 */
package com.norvefen.uhealth.view.compose

import com.norvefen.uhealth.base.toJsonRequestBody
import com.norvefen.uhealth.network.manager.ApiManager
import com.norvefen.uhealth.network.repository.BaseRepository
import com.norvefen.uhealth.view.compose.device_sync.ArteriotonySysc
import com.norvefen.uhealth.view.compose.device_sync.GlucoseSync
import com.norvefen.uhealth.view.compose.device_sync.SyscData
import com.norvefen.uhealth.view.compose.device_sync.VentilatorSync
import com.norvefen.uhealth.view.compose.fetus_voice_meter.data.FetusVoiceMeterDetailsBean
import com.norvefen.uhealth.view.compose.fetus_voice_meter.data.FetusVoiceMeterItemBean
import com.norvefen.uhealth.viewModel.model.BatchSaveArteriotony
import com.norvefen.uhealth.viewModel.model.BatchSaveArteriotonyList
import com.norvefen.uhealth.viewModel.model.SyncCount
import com.norvefen.uhealth.viewModel.model.UploadFileInfo
import unnamed.DeviceInformationBean

/**
 * The class declares no fields, so calls carry no state from one to the next and can be made in
 * any order.
 */
class NorveFenComposeRepository : BaseRepository() {

    /**
     *. 呼吸机同步记录.
     *.
     */
    suspend fun ventilatorSysc(): List<VentilatorSync> = requestResponse {
        // Always sends page 1 with a page size of 1000, so only that first page is ever requested,
        // and callers have no page argument to change it.
        ApiManager.apiHttp.ventilatorSysc(
            mapOf(
                Pair("pageSize", 1000),
                Pair("pageNum", 1),
            ).toJsonRequestBody()
        )
    }

    /**
     *. 获取血压仪同步记录.
     *.
     */
    suspend fun arteriotonySysc(): List<ArteriotonySysc> = requestResponse {
        // Sends the same fixed page-1, size-1000 body as ventilatorSysc, but to the arteriotony
        // endpoint.
        ApiManager.apiHttp.arteriotonySysc(
            mapOf(
                Pair("pageSize", 1000),
                Pair("pageNum", 1),
            ).toJsonRequestBody()
        )
    }

    /**
     *. 血糖仪同步记录.
     *.
     */
    suspend fun glucoseSysc(): List<GlucoseSync> = requestResponse {
        // Sends the same fixed page-1, size-1000 body, but to the glucose endpoint.
        ApiManager.apiHttp.glucoseSysc(
            mapOf(
                Pair("pageSize", 1000),
                Pair("pageNum", 1),
            ).toJsonRequestBody()
        )
    }

    /**
     *. 删除同步记录.
     *.
     * @param type
     * @param ids
     */
    suspend fun equipmentRemove(type: String, ids: List<Long>): Boolean = requestResponse {
        // The ids list goes into the map unchanged and is serialized next to type; deleteHealth
        // and blutoothArteriotonySyscRemove build this same shape for their own endpoints.
        ApiManager.apiHttp.equipmentRemove(
            mapOf(
                Pair("type", type),
                Pair("ids", ids),
            ).toJsonRequestBody()
        )
    }

    /**
     *. 上传设备同步数据.
     *.
     * @param data
     */
    suspend fun equipmentSyscData(data: SyscData): Boolean = requestResponse {
        // Passes the SyscData object unchanged, with no map wrapping; syscArteriotony sends the
        // same type to a separate endpoint.
        ApiManager.apiHttp.equipmentSyscData(data)
    }

    /**
     *. 设备编号获取设备信息.
     *.
     * @param deviceId
     */
    suspend fun getDeviceInformation(deviceId: String): DeviceInformationBean = requestResponse {
        // Sends deviceId under the key myEquipmentId, the same key that healthAdd and
        // querySyncCount use.
        ApiManager.apiHttp.getDeviceInformation(
            mapOf(
                Pair("myEquipmentId", deviceId)
            ).toJsonRequestBody()
        )
    }

    /**
     *. 保存健康结果.
     *.
     * @param userId
     * @param deviceId
     * @param dataType
     * @param surveyTime
     * @param surveyValue
     * @param heartAudio : 音频url, 不需要的时候可以为空
     * @param platformType : 默认 android
     * @return : 返回插入后的数据id
     */
    suspend fun healthAdd(
        userId: String,
        deviceId: String,
        dataType: String,
        surveyTime: String,
        surveyValue: String,
        heartAudio: String = "",
        platformType: String = "android"
    ): Long = requestResponse {
        // Every parameter is sent, defaults included, so a call that omits the last two still
        // sends heartAudio as an empty string and platformType as "android". The deviceId
        // parameter is sent under the key myEquipmentId.
        ApiManager.apiHttp.healthAdd(
            mapOf(
                Pair("userId", userId),
                Pair("myEquipmentId", deviceId),
                Pair("dataType", dataType),
                Pair("platformType", platformType),
                Pair("surveyTime", surveyTime),
                Pair("surveyValue", surveyValue),
                Pair("heartAudio", heartAudio),
            ).toJsonRequestBody()
        )
    }

    /**
     *. 获取所有胎心音数据.
     *.
     * @param userId
     */
    suspend fun fetalGetList(userId: String): List<FetusVoiceMeterItemBean> = requestResponse {
        // Sends only userId, with no paging fields, unlike the sync-record lists.
        ApiManager.apiHttp.fetalGetList(
            mapOf(Pair("userId", userId)).toJsonRequestBody()
        )
    }

    /**
     *. 获取胎心音详情.
     *.
     * @param id
     */
    suspend fun fetalDetails(id: Long): FetusVoiceMeterDetailsBean = requestResponse {
        // Passes the id straight to the endpoint instead of putting it in a JSON body.
        ApiManager.apiHttp.fetalDetails(id)
    }

    /**
     *. 删除 胎心音、呼吸机 数据同步记录.
     *.
     * @param type
     * @param ids
     */
    suspend fun deleteHealth(type: String, ids: List<Long>): Boolean = requestResponse {
        // Builds the same type-and-ids body as equipmentRemove, sent to the deleteHealth endpoint.
        ApiManager.apiHttp.deleteHealth(
            mapOf(
                Pair("type", type),
                Pair("ids", ids),
            ).toJsonRequestBody()
        )
    }

    /**
     *. 查询是否有同步，以及同步总次数.
     *.
     * @param deviceId
     */
    suspend fun querySyncCount(deviceId: String): SyncCount = requestResponse {
        // The body holds only myEquipmentId, taken from deviceId.
        ApiManager.apiHttp.querySyncCount(
            mapOf(
                Pair("myEquipmentId", deviceId)
            ).toJsonRequestBody()
        )
    }

    /**
     *. 同步血压数据.
     *.
     * @param data
     */
    suspend fun syncBloodPressureData(data: BatchSaveArteriotonyList): Boolean = requestResponse {
        // Takes a BatchSaveArteriotonyList rather than SyscData and passes it unchanged.
        ApiManager.apiHttp.syncBloodPressureData(
            data
        )
    }

    /**
     *. 分页查询蓝牙血压同步数据.
     *.
     * @param pageSize 每页大小
     * @param pageNum 第几页数据
     * @param userId
     * @param sn
     */
    suspend fun blutoothArteriotonySyscPage(
        pageSize: Int = 1000,
        pageNum: Int = 1,
        userId: String,
        sn: String
    ): List<BatchSaveArteriotony> = requestResponse {
        // Here the caller controls paging, with defaults of page 1 and size 1000, while userId and
        // sn are required; orderByColumn and isAsc are always sent as empty strings.
        ApiManager.apiHttp.blutoothArteriotonySyscPage(
            mapOf(
                Pair("pageSize", pageSize),
                Pair("pageNum", pageNum),
                Pair("orderByColumn", ""),
                Pair("isAsc", ""),
                Pair("userId", userId),
                Pair("sn", sn)
            ).toJsonRequestBody()
        )
    }

    /**
     *. 血压同步保存数据.
     *.
     * @param data
     */
    suspend fun syscArteriotony(data: SyscData): Boolean = requestResponse {
        // Passes SyscData unchanged, the same type that equipmentSyscData sends to its own
        // endpoint.
        ApiManager.apiHttp.syscArteriotony(
            data
        )
    }

    /**
     *. 删除同步的血压数据.
     *.
     * @param type
     * @param ids
     */
    suspend fun blutoothArteriotonySyscRemove(type: String, ids: List<Long>): Boolean = requestResponse {
        // Builds the same type-and-ids body as equipmentRemove, sent to the
        // blutoothArteriotonySyscRemove endpoint.
        ApiManager.apiHttp.blutoothArteriotonySyscRemove(
            mapOf(
                Pair("type", type),
                Pair("ids", ids),
            ).toJsonRequestBody()
        )
    }

    /**
     *. 获取胎心音分享链接.
     *.
     * @param id
     */
    suspend fun getFetalShareUrl(id: Long): String = requestResponse {
        // As in fetalDetails, the id is passed directly, and the result comes back as a plain
        // String.
        ApiManager.apiHttp.getFetalShareUrl(id)
    }

    /**
     *. 上传log文件.
     *.
     * @param data
     */
    suspend fun saveLogFile(data: UploadFileInfo): Boolean = requestResponse {
        // Sends the UploadFileInfo model as is and returns the Boolean that requestResponse
        // yields.
        ApiManager.apiHttp.saveLogFile(data)
    }
}
