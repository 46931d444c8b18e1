/*
 * Fetches oxygen generator data over the network. getOxygenJsonData loads a list of OxyBeanItem
 * from a caller-given URL through requestAliyun, while getOxygenGeneratorDeviceList posts a JSON
 * body and unwraps the reply through requestResponse.
 */
package com.norvefen.uhealth.viewModel.repository

import com.norvefen.uhealth.base.toJsonRequestBody
import com.norvefen.uhealth.network.manager.ApiManager
import com.norvefen.uhealth.network.repository.BaseRepository
import com.norvefen.uhealth.viewModel.model.OxyBeanItem
import unnamed.OxyConsumablesListBean

class OxygenGeneratorRepository : BaseRepository() {
    suspend fun getOxygenJsonData(url: String): List<OxyBeanItem> =
        requestAliyun {
            ApiManager.api.getOxyJsonData(url)
        }

    suspend fun getOxygenGeneratorDeviceList(userId: String, sn: String, isChangeConsumables: String): OxyConsumablesListBean =
        requestResponse {
            // LinkedHashMap keeps insertion order, so the keys reach toJsonRequestBody as userId,
            // sn, then isChangeConsumables.
            val paramMap = LinkedHashMap<String, String>()
            paramMap["userId"] = userId
            paramMap["sn"] = sn
            paramMap["isChangeConsumables"] = isChangeConsumables
            ApiManager.api.getOxygenGeneratorDeviceList(paramMap.toJsonRequestBody())
        }
}
