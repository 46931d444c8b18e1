/*
 * Keeps an in-memory list of a user's bound devices in a StateFlow and offers suspend calls to the
 * device endpoints. refreshDevices is the only writer of the flow. addBtDevice and unbindDevice
 * call it after a response with code 200, so observers of bindDevicesFlow get the new list without
 * fetching it themselves. getDevice runs the same refresh and hands back a copy of the flow value.
 * productDemoVideo uses a separate api and leaves the flow untouched.
 */
package com.norvefen.uhealth.viewModel.repository

import com.norvefen.uhealth.base.toJsonRequestBody
import com.norvefen.uhealth.network.manager.ApiManager
import com.norvefen.uhealth.network.repository.BaseRepository
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.model.BindDevice
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class DeviceManagerRepository @Inject constructor() : BaseRepository() {
    private val _bindDevicesFlow = MutableStateFlow<List<BindDevice>>(emptyList())
    val bindDevicesFlow: StateFlow<List<BindDevice>> = _bindDevicesFlow.asStateFlow()

    suspend fun refreshDevices(userId: String = MyMkv.userId) {
        val list = requestResponse {
            // Asks for page 1 with a page size of 1000, so devices beyond the first 1000 are never
            // loaded.
            ApiManager.api.getDevice(mapOf("userId" to userId, "pageSize" to 1000, "pageNum" to 1).toJsonRequestBody())
        }
        // A null result clears the list instead of keeping the previous one.
        _bindDevicesFlow.value = list ?: emptyList()
    }

    suspend fun addBtDevice(
        type: String,
        fromType: String,
        model: String,
        sn: String,
        snInputType: Int = 0,
        macIp: String,
        deviceId: String,
        deviceType: String = "android",
        equipUserId: String
    ): BindDevice? {
        val response = requestOther {
            ApiManager.api.addBtDevice(
                mapOf(
                    "type" to type,
                    "fromType" to fromType,
                    "model" to model,
                    "sn" to sn,
                    "snInputType" to snInputType,
                    "macIp" to macIp,
                    "deviceId" to deviceId,
                    "deviceType" to deviceType,
                    "equipUserId" to equipUserId
                ).toJsonRequestBody()
            )
        }
        // The refresh uses the default MyMkv.userId, not equipUserId, so the flow keeps following
        // the stored user.
        if (response?.code == 200) refreshDevices()
        return response?.data
    }

    /** @deprecated 逐步舍弃掉，请直接监听_bindDevicesFlow，刷新调用refreshDevices(userId) */
    @Deprecated("逐步舍弃掉，请直接监听_bindDevicesFlow，刷新调用refreshDevices(userId)")
    suspend fun getDevice(userId: String, pageSize: Int = 1000, pageNum: Int = 1): ArrayList<BindDevice> {
        refreshDevices(userId)
        // Copies into a new ArrayList, so callers can change the result without touching the
        // flow's list.
        return ArrayList(_bindDevicesFlow.value)
    }

    suspend fun unbindDevice(userId: String, deviceId: String): Any? {
        val response = requestOther {
            ApiManager.api.unbindDevice(mapOf("userId" to userId, "id" to deviceId).toJsonRequestBody())
        }
        // This refresh uses the passed userId, so afterwards the flow holds that user's devices.
        if (response?.code == 200) refreshDevices(userId)
        return response
    }

    suspend fun productDemoVideo(firstCategoryName: String, secondCategoryName: String, modelName: String): String? {
        return requestResponse {
            ApiManager.apiHttp.productDemoVideo(
                mapOf(
                    "firstCategoryName" to firstCategoryName,
                    "secondCategoryName" to secondCategoryName,
                    "modelName" to modelName
                ).toJsonRequestBody()
            )
        }
    }

}
