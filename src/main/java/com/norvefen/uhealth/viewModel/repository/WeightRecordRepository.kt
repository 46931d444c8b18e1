/*
 * Wraps body-fat scale and family-member calls on ApiManager.api in suspend functions, so they
 * must be called from a coroutine; each passes its API call to requestResponse from
 * BaseRepository, which supplies the declared return type.
 */
package com.norvefen.uhealth.viewModel.repository

import com.norvefen.uhealth.base.toJsonRequestBody
import com.norvefen.uhealth.network.manager.ApiManager
import com.norvefen.uhealth.network.repository.BaseRepository
import com.norvefen.uhealth.view.activity.device.fat.RequestWeightRecordDataList
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.fat.BodyFat

class WeightRecordRepository: BaseRepository() {
    /**
     * 体脂秤数据上传
     */
    suspend fun queryWeightRecordAdds(data: BodyFat): ArrayList<Boolean> = requestResponse {
        // The whole BodyFat record is passed to the API as is, and the result comes back as a list
        // of Booleans.
        ApiManager.api.queryWeightRecordAdds(data)
    }

    /**
     * 获取体脂秤数据数组
     */
    suspend fun queryWeightRecordDataList(data: RequestWeightRecordDataList): List<BodyFat> = requestResponse {
        ApiManager.api.queryWeightRecordDataList(data)
    }

    /**
     * 获取体脂秤数据
     */
    suspend fun queryWeightRecordData(id: String): BodyFat = requestResponse {
        ApiManager.api.queryWeightRecordData(id)
    }

    /**
     * 删除体脂秤数据
     */
    suspend fun weightRecordBatchRemove(userId: String, type: String, ids: List<String>, exceptionType: String): Boolean = requestResponse {
        // The four arguments are put into one map and turned into a request body by
        // toJsonRequestBody, so the map keys are the field names the endpoint receives.
        ApiManager.api.weightRecordBatchRemove(mapOf(
            "userId" to userId,
            "exceptionType" to exceptionType,
            "type" to type,
            "ids" to ids
        ).toJsonRequestBody())
    }

    /**
     * 编辑家庭成员
     */
    suspend fun householdMemberEdit(data: FamilyUser): Boolean = requestResponse {
        // The FamilyUser object is sent as is.
        ApiManager.api.householdMemberEdit(data)
    }
}
