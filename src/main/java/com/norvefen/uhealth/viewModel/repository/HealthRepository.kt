/*
 * Suspending calls that fetch health home data, user center data, health reports, one report's
 * detail and the family member list, each wrapping a single ApiManager.api call in the inherited
 * requestResponse.
 */
package com.norvefen.uhealth.viewModel.repository

import com.norvefen.uhealth.base.toJsonRequestBody
import com.norvefen.uhealth.network.manager.ApiManager
import com.norvefen.uhealth.network.repository.BaseRepository
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.model.FamilyList
import com.norvefen.uhealth.viewModel.model.HealthHomeDataBean
import com.norvefen.uhealth.viewModel.model.ReportDataBean
import com.norvefen.uhealth.viewModel.model.ReportDetailDataBean
import com.norvefen.uhealth.viewModel.model.UserCenterModel

class HealthRepository : BaseRepository() {
    /**
     * The userId goes into a one-entry map sent as a JSON request body, the same shape used by
     * getHealthReport and queryMemberList.
     */
    suspend fun getHealthHomeData(userId: String): HealthHomeDataBean = requestResponse {
        ApiManager.api.getHealthHomeData(mapOf("userId" to userId).toJsonRequestBody())
    }

    suspend fun chatCenter(userId: String): UserCenterModel = requestResponse {
        ApiManager.api.chatCenter(userId)
    }

    suspend fun getHealthReport(userId: String): List<ReportDataBean> = requestResponse {
        ApiManager.api.getHealthReport(mapOf("userId" to userId).toJsonRequestBody())
    }

    suspend fun getHealthReportDetail(id: String): ReportDetailDataBean = requestResponse {
        ApiManager.api.getHealthReportDetail(id)
    }

    /**
     * This takes no argument and sends whatever userId MyMkv holds at call time.
     */
    suspend fun queryMemberList(): FamilyList =  requestResponse{
        ApiManager.api.queryMemberList( mapOf("userId" to MyMkv.userId).toJsonRequestBody())
    }

}
