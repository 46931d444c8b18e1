/*
 * Each suspend function sends one login or reminder request through ApiManager.api and returns
 * what BaseRepository's requestResponse unwraps, keeping no state between calls. Most calls first
 * turn their map into a JSON body.
 */
package com.norvefen.uhealth.viewModel.repository

import com.norvefen.uhealth.base.toJsonRequestBody
import com.norvefen.uhealth.network.manager.ApiManager
import com.norvefen.uhealth.network.repository.BaseRepository
import com.norvefen.uhealth.viewModel.model.HealthReminderModel
import com.norvefen.uhealth.viewModel.model.User
import java.util.ArrayList

class ReminderRepository : BaseRepository() {

    suspend fun loginPushPhone(phone: String): User =
            requestResponse {
                // The phone argument goes out under the single key loginToken.
                val paramMap = mapOf(
                    "loginToken" to phone
                )
                ApiManager.api.oneClickLogin(
                    paramMap.toJsonRequestBody()
                )
            }

    suspend fun reminderAdd(body: Map<String, Any?>): Boolean =
            requestResponse {
                ApiManager.api.reminderAdd(
                    body.toJsonRequestBody()
                )
            }

    suspend fun reminderUpdateData(body: Map<String, Any?>): Boolean =
            requestResponse {
                ApiManager.api.reminderUpdateData(
                    body.toJsonRequestBody()
                )
            }

    suspend fun getMonthList(body: Map<String, String>): ArrayList<HealthReminderModel> =
            requestResponse {
                // Unlike the other calls, this map is passed to the API as is, without being
                // turned into a JSON body.
                ApiManager.api.getMonthList(
                    body
                )
            }

    suspend fun getReminderPageList(body: Map<String, Any>): ArrayList<HealthReminderModel> =
            requestResponse {
                ApiManager.api.getReminderPageList(
                    body.toJsonRequestBody()
                )
            }

    suspend fun deleteDataReminder(reminderId: String): ArrayList<Boolean> =
            requestResponse {
                // Only the bare reminderId string is sent, with no map or JSON body, and the reply
                // is typed as a list of Booleans.
                ApiManager.api.deleteDataReminder(
                    reminderId
                )
            }
}
