/*
 * Exposes remote body-index calls (pulse, oxygen, blood sugar, sleep, body-fat scale and ring
 * records) as suspend functions for coroutine callers. Each function either takes a caller-built
 * map or assembles one from its string parameters under fixed key names, converts it with
 * toJsonRequestBody, and runs the ApiManager.api call inside a BaseRepository wrapper. The class
 * declares no fields of its own, so its calls need no particular order. Most calls go through
 * requestResponse; getOxyPulseJsonData alone uses requestAliyun.
 */
package com.norvefen.uhealth.viewModel.repository

import com.norvefen.uhealth.base.toJsonRequestBody
import com.norvefen.uhealth.network.manager.ApiManager
import com.norvefen.uhealth.network.repository.BaseRepository
import com.norvefen.uhealth.view.activity.body.IndexMeanActivity
import com.norvefen.uhealth.viewModel.model.GoalSettingModel

class BodyIndexRepository : BaseRepository() {
    /**
     * The record id is passed straight to the API call with no map or body conversion;
     * detailOxRecordId below does the same for oxygen records.
     */
    suspend fun detailPulseRecordId(recordId: String) = requestResponse { ApiManager.api.detailPulseRecordId(recordId) }
    suspend fun detailOxRecordId(recordId: String) = requestResponse { ApiManager.api.detailOxRecordId(recordId) }

    /**
     * Takes a url rather than a map and is wrapped by requestAliyun instead of requestResponse, so
     * its result and errors come back through that other wrapper.
     */
    suspend fun getOxyPulseJsonData(url: String) = requestAliyun { ApiManager.api.getOxyPulseJsonData(url) }
    /**
     * The map allows null values, unlike getDayMonth2 and getDayMonthVo, so callers may leave
     * entries unset.
     */
    suspend fun getYearData(body: Map<String, Any?>) = requestResponse { ApiManager.api.getYearData(body.toJsonRequestBody()) }

    suspend fun getDayMonth2(body: Map<String, Any>) = requestResponse { ApiManager.api.getDayMonth2(body.toJsonRequestBody()) }
    suspend fun getAvgDayMonth2(body: Map<String, Any?>) = requestResponse { ApiManager.api.getAvgDayMonth2(body.toJsonRequestBody()) }
    suspend fun getDayMonthVo(body: Map<String, Any>) = requestResponse { ApiManager.api.getDayMonthVo(body.toJsonRequestBody()) }
    /**
     * getNumValue2 and getNumValue below both accept only non-null String values and differ only
     * in the API method they call.
     */
    suspend fun getNumValue2(body: Map<String, String>) = requestResponse { ApiManager.api.getNumValue2(body.toJsonRequestBody()) }

    suspend fun getNumValue(body: Map<String, String>) = requestResponse { ApiManager.api.getNumValue(body.toJsonRequestBody()) }
    suspend fun dynamicBloodSugarQuery(body: Map<String, String?>) = requestResponse { ApiManager.api.dynamicBloodSugarQuery(body.toJsonRequestBody()) }
    //获取血糖记录时间
    suspend fun getBloodSugarDateList(body: Map<String, String?>) = requestResponse { ApiManager.api.getBloodSugarDateList(body.toJsonRequestBody()) }

    //血糖目标设置
    suspend fun addOrUpdateGlucose(body: GoalSettingModel) = requestResponse { ApiManager.api.addOrUpdateGlucose(body) }
    /**
     * Unlike addOrUpdateGlucose above, which passes its GoalSettingModel object directly, this
     * call converts its map with toJsonRequestBody.
     */
    suspend fun queryGlucoseGoal(body: Map<String, String>) = requestResponse { ApiManager.api.queryGlucoseGoal(body.toJsonRequestBody()) }



    /**
     * Builds a seven-key paging query from string arguments, for example pageNum "1" with pageSize
     * "10". Paging and sort values stay strings and are not checked or parsed here.
     */
    suspend fun indexRecord(
        userId: String,
        type: String,
        exceptionType: String,
        pageSize: String,
        pageNum: String,
        orderByColumn: String,
        isAsc: String
    ) = requestResponse {
        ApiManager.api.indexRecord(
            mapOf(
                "userId" to userId,
                "type" to type,
                "exceptionType" to exceptionType,
                "pageSize" to pageSize,
                "pageNum" to pageNum,
                "orderByColumn" to orderByColumn,
                "isAsc" to isAsc
            )
                .toJsonRequestBody()
        )
    }

    /**
     * Sends the same eight keys as indexRecord1, including equipmentId, but to the body-fat scale
     * endpoint.
     */
    suspend fun getBodyFatScaleRecordList  (
        userId: String,
        type: String,
        exceptionType: String,
        pageSize: String,
        pageNum: String,
        orderByColumn: String,
        isAsc: String,
        equipmentId: String
    ) = requestResponse {
        ApiManager.api.getBodyFatScaleRecordList(
            mapOf(
                "userId" to userId,
                "type" to type,
                "exceptionType" to exceptionType,
                "pageSize" to pageSize,
                "pageNum" to pageNum,
                "orderByColumn" to orderByColumn,
                "isAsc" to isAsc,
                "equipmentId" to equipmentId
            )
                .toJsonRequestBody()
        )
    }

    /**
     * Same seven keys as indexRecord, with no equipmentId, sent to the oxygen and pulse endpoint.
     */
    suspend fun oxygenPulseIndexRecord(
        userId: String,
        type: String,
        exceptionType: String,
        pageSize: String,
        pageNum: String,
        orderByColumn: String,
        isAsc: String
    ) = requestResponse {
        ApiManager.api.oxygenPulseIndexRecord(
            mapOf(
                "userId" to userId,
                "type" to type,
                "exceptionType" to exceptionType,
                "pageSize" to pageSize,
                "pageNum" to pageNum,
                "orderByColumn" to orderByColumn,
                "isAsc" to isAsc
            )
                .toJsonRequestBody()
        )
    }

    /**
     * Calls the same API method as indexRecord but adds an eighth key, equipmentId, so that
     * endpoint receives either seven or eight keys depending on which function is used.
     */
    suspend fun indexRecord1(
        userId: String,
        type: String,
        exceptionType: String,
        pageSize: String,
        pageNum: String,
        orderByColumn: String,
        isAsc: String,
        equipmentId: String
    ) = requestResponse {
        ApiManager.api.indexRecord(
            mapOf(
                "userId" to userId,
                "type" to type,
                "exceptionType" to exceptionType,
                "pageSize" to pageSize,
                "pageNum" to pageNum,
                "orderByColumn" to orderByColumn,
                "isAsc" to isAsc,
                "equipmentId" to equipmentId
            )
                .toJsonRequestBody()
        )
    }

    /**
     * Same eight-key map as indexRecord1, including equipmentId, sent to the ring endpoint.
     */
    suspend fun ringIndexRecord(
        userId: String,
        type: String,
        exceptionType: String,
        pageSize: String,
        pageNum: String,
        orderByColumn: String,
        isAsc: String,
        equipmentId: String
    ) = requestResponse {
        ApiManager.api.ringIndexRecord(
            mapOf(
                "userId" to userId,
                "type" to type,
                "exceptionType" to exceptionType,
                "pageSize" to pageSize,
                "pageNum" to pageNum,
                "orderByColumn" to orderByColumn,
                "isAsc" to isAsc,
                "equipmentId" to equipmentId
            )
                .toJsonRequestBody()
        )
    }
    /**
     * The map mixes value types: the ids list travels under "ids" next to plain strings. An empty
     * list is passed through unchanged.
     */
    suspend fun indexRecordDelete(
        userId: String,
        ids: List<String>,
        type: String,
        exceptionType: String
    ) = requestResponse { ApiManager.api.indexRecordDelete(mapOf("userId" to userId, "ids" to ids, "type" to type, "exceptionType" to exceptionType).toJsonRequestBody()) }

    /**
     * The OxyIdBean list is sent under the key "idWithTypes" rather than "ids", with an extra
     * isDelete string that indexRecordDelete does not send.
     */
    suspend fun oxyPulseDelete(
        userId: String,
        ids: List<IndexMeanActivity.OxyIdBean>,
        type: String,
        exceptionType: String,
        isDelete: String
    ) = requestResponse { ApiManager.api.deleteOxyPulse(mapOf("userId" to userId, "idWithTypes" to ids, "type" to type, "exceptionType" to exceptionType, "isDelete" to isDelete).toJsonRequestBody()) }

    /**
     * Both this and getDayWeekMonth accept nullable String values and differ only in the API
     * method they call.
     */
    suspend fun getSleepDayWeekMonth(body: Map<String, String?>) = requestResponse { ApiManager.api.getSleepDayWeekMonth(body.toJsonRequestBody()) }
    suspend fun getDayWeekMonth(body: Map<String, String?>) = requestResponse { ApiManager.api.getDayWeekMonth(body.toJsonRequestBody()) }
}
