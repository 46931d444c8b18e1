/*
 * Sends a one-click login request and returns the resulting User, building the JSON body inside
 * requestResponse.
 */
package com.norvefen.uhealth.viewModel.repository

import com.norvefen.uhealth.base.toJsonRequestBody
import com.norvefen.uhealth.network.manager.ApiManager
import com.norvefen.uhealth.network.repository.BaseRepository
import com.norvefen.uhealth.viewModel.model.User

class CopyRepository: BaseRepository() {

    // 一键登录
    suspend fun loginPushPhone(phone: String): User {
        return requestResponse {
            // The phone argument is sent under the key loginToken, not under a phone key.
            val map = mapOf<String, String>(
                "loginToken" to phone
            )
            ApiManager.api.oneClickLogin(map.toJsonRequestBody())
        }
    }

}
