/*
 * Reads and updates a user's blood-oxygen target through ApiManager.getApiHttp() rather than
 * ApiManager.api. Each method builds a String-to-String map of its arguments inside the
 * requestResponse block and serialises it with toJsonRequestBody. Each returns what
 * requestResponse yields.
 */
package com.norvefen.uhealth.viewModel.repository

import com.norvefen.uhealth.base.toJsonRequestBody
import com.norvefen.uhealth.network.manager.ApiManager
import com.norvefen.uhealth.network.repository.BaseRepository
import com.norvefen.uhealth.viewModel.model.TMedicalAdviceSpo2

/**
 * 无创呼建议
 */
class AdviceSpo2Repository : BaseRepository() {

    // 获取血氧设定值
    suspend fun getTarget(userId: String): TMedicalAdviceSpo2 {
        return requestResponse {
            val map = mapOf<String, String>(
                "userId" to userId,
            )
            ApiManager.getApiHttp().adviceSpo2GetTarget(map.toJsonRequestBody())
        }
    }

    // 修改血氧设定值
    suspend fun adviceSpo2Update(userId: String, flowGear: String, oxygenTarget: String, sn: String): Boolean {
        return requestResponse {
            // All four values, sn included, are sent as strings under exactly these keys, and the
            // update yields only a Boolean.
            val map = mapOf<String, String>(
                "userId" to userId,
                "flowGear" to flowGear,
                "oxygenTarget" to oxygenTarget,
                "sn" to sn
            )
            ApiManager.getApiHttp().adviceSpo2Update(map.toJsonRequestBody())
        }
    }
}
