/*
 * Wraps settings-related network calls in suspend functions, each passing one ApiManager.api
 * request to a BaseRepository helper: requestResponse for feedback, voice list and version info,
 * and requestAliyun for the APK download, voice-data update and push unregistration. Request
 * bodies for feedback and voice updates are string maps turned into JSON bodies, while
 * unregistration takes the user id from MyMkv.
 */
package com.norvefen.uhealth.viewModel.repository

import com.norvefen.uhealth.base.toJsonRequestBody
import com.norvefen.uhealth.network.manager.ApiManager
import com.norvefen.uhealth.network.repository.BaseRepository
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.model.AppVersionLastBean
import com.norvefen.uhealth.viewModel.model.SmartVoiceBean
import okhttp3.ResponseBody

class SettingRepository : BaseRepository() {

    suspend fun feedBack(
        feedbackNames: String,
        feedbackUrls: String,
        feedbackDetail: String
    ) = requestResponse {
        // The caller's three strings are sent unchanged, and platformType is always fixed to
        // "android".
        ApiManager.api.feedBack(
            mapOf(
                "feedbackNames" to feedbackNames,
                "feedbackUrls" to feedbackUrls,
                "feedbackDetail" to feedbackDetail,
                "platformType" to "android"
            ).toJsonRequestBody()
        )
    }

    suspend fun smartVoice(userId: String): List<SmartVoiceBean> = requestResponse { ApiManager.api.smartVoice() }

    suspend fun getAppVersionInfo(
        type: String
    ): AppVersionLastBean = requestResponse {
        ApiManager.api.getAppVersionInfo(type)
    }

    /**
     * Declared as okhttp3 ResponseBody rather than a model bean, so callers get the raw response
     * body of the file at fileUrl.
     */
    suspend fun downLoadApkFile(
        fileUrl: String
    ): ResponseBody = requestAliyun {
        ApiManager.api.downLoadApkFile(fileUrl)
    }

    suspend fun updateDataVoice(
        map: Map<String, String>
    ) = requestAliyun {
        // The caller's map is serialized as-is, so its keys must already match the server's field
        // names.
        ApiManager.api.updateDataVoice(map.toJsonRequestBody())
    }

    suspend fun unregisterPush() = requestAliyun {
        ApiManager.api.unregisterPush(MyMkv.userId)
    }
}
