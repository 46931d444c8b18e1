/*
 * Wraps four AI-camera endpoints of ApiManager.api as suspend calls, each made inside the
 * inherited requestResponse block. The value that block yields is returned as the method's
 * declared model type. Map arguments are turned into JSON request bodies with toJsonRequestBody,
 * while chatCenter passes the user id straight through. The methods share no state.
 */
package com.norvefen.uhealth.viewModel.repository

import com.norvefen.uhealth.base.toJsonRequestBody
import com.norvefen.uhealth.network.manager.ApiManager
import com.norvefen.uhealth.network.repository.BaseRepository
import com.norvefen.uhealth.viewModel.model.AISmartIdBean
import com.norvefen.uhealth.viewModel.model.AiCameraModel
import com.norvefen.uhealth.viewModel.model.UserCenterModel

class AICameraRepository : BaseRepository() {

    //获取提示语和问题
    suspend fun queryPossibleAndOption(map: Map<String, Any?>): AiCameraModel {
        return requestResponse {
            // Unlike presetQuestion's Map<String, Any>, this map allows null values, so null
            // entries reach toJsonRequestBody.
            ApiManager.api.queryPossibleAndOption(map.toJsonRequestBody())
        }
    }

    //提问
    suspend fun presetQuestion(map: Map<String, Any>): AiCameraModel {
        return requestResponse {
            ApiManager.api.presetQuestion(map.toJsonRequestBody())
        }
    }

    //获取用户AI会话概况(体检报告)
    suspend fun chatCenter(userId: String): UserCenterModel {
        return requestResponse {
            ApiManager.api.chatCenter(userId)
        }
    }

    //获取Ai提问历史
    suspend fun getAiSmartData(map: Map<String, String>): List<AISmartIdBean> {
        return requestResponse {
            ApiManager.api.getAiSmartData(map.toJsonRequestBody())
        }
    }

}
