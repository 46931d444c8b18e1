/*
 * Sends the scale's network requests: it saves measurement batches, reads synced records a page at
 * a time, removes records by id and fetches one weight record. Each method builds its request
 * inside a requestResponse or requestOther block from BaseRepository. Map parameters are turned
 * into a JSON body with toJsonRequestBody before the ApiManager call.
 */
package com.norvefen.uhealth.view.activity.device.bfs

import com.norvefen.uhealth.base.toJsonRequestBody
import com.norvefen.uhealth.network.manager.ApiManager
import com.norvefen.uhealth.network.repository.BaseRepository
import com.norvefen.uhealth.viewModel.model.AddScaleDataList
import com.norvefen.uhealth.viewModel.model.BatchSaveScaleList

class BFSRepository : BaseRepository() {
    suspend fun batchSaveScale(dataList: BatchSaveScaleList) = requestResponse {
        ApiManager.apiHttp.batchSaveScale(dataList)
    }

    /**
     * With the defaults (pageSize 1000, pageNum 1), one call asks for the first 1000 records of
     * this userId and sn. orderByColumn and isAsc are always sent as empty strings.
     */
    suspend fun bluetoothScaleSyncPage(pageSize: Int = 1000, pageNum: Int = 1, userId: String, sn: String) = requestResponse {
        val body = mapOf(
            "pageSize" to pageSize,
            "pageNum" to pageNum,
            "orderByColumn" to "",
            "isAsc" to "",
            "userId" to userId,
            "sn" to sn,
        ).toJsonRequestBody()
        ApiManager.apiHttp.bluetoothScaleSyncPage(body)
    }

    // Queries the sync page endpoint and hands back the raw response
    suspend fun getSyncNumber(pageSize: Int = 1, pageNum: Int = 1, userId: String, sn: String) = requestOther {
        // Builds the same body for the same endpoint as bluetoothScaleSyncPage, but pageSize
        // defaults to 1 and the call runs through requestOther instead of requestResponse.
        val body = mapOf(
            "pageSize" to pageSize,
            "pageNum" to pageNum,
            "orderByColumn" to "",
            "isAsc" to "",
            "userId" to userId,
            "sn" to sn,
        ).toJsonRequestBody()
        ApiManager.apiHttp.bluetoothScaleSyncPage(body)
    }

    suspend fun bluetoothScaleRemove(type: String, ids: List<Long>) = requestResponse {
        // The ids list goes into the JSON body as an array next to type.
        val body = mapOf(
            "type" to type,
            "ids" to ids,
        ).toJsonRequestBody()
        ApiManager.apiHttp.bluetoothScaleRemove(body)
    }

    suspend fun bluetoothScaleSync(dataList: AddScaleDataList) = requestResponse {
        ApiManager.apiHttp.bluetoothScaleSync(dataList)
    }

    /**
     * This is the only call here that uses ApiManager.api rather than apiHttp.
     */
    suspend fun queryWeightRecordData(id: String) = requestResponse {
        ApiManager.api.queryWeightRecordData(id)
    }
}
