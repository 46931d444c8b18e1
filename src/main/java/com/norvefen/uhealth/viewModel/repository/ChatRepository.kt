/*
 * Wraps chat-related server calls for code running in coroutines. Most functions turn their map or
 * list into a JSON request body with toJsonRequestBody, call the matching ApiManager.api endpoint,
 * and pass that call as a block to the inherited requestResponse, whose result becomes the return
 * value. The class declares no fields of its own, so its calls need no set order.
 */
package com.norvefen.uhealth.viewModel.repository

import com.norvefen.uhealth.base.toJsonRequestBody
import com.norvefen.uhealth.network.manager.ApiManager
import com.norvefen.uhealth.network.repository.BaseRepository
import com.norvefen.uhealth.viewModel.ChatHistoryBean
import com.norvefen.uhealth.viewModel.model.AISmartIdBean
import com.norvefen.uhealth.viewModel.model.HealthDataCardToServiceBean
import com.norvefen.uhealth.viewModel.model.HomeCardDataBean

//仓库层：处理数据源（如网络请求、数据库操作等），不依赖具体的ViewModel实例
class ChatRepository : BaseRepository() {

    suspend fun getAiSmartData(map : Map<String, String>) : List<AISmartIdBean> = requestResponse {
        ApiManager.api.getAiSmartData(map.toJsonRequestBody())
    }

    /**
     * No return type is declared here, so the result type is whatever requestResponse infers from
     * the stopSseOutput endpoint.
     */
    suspend fun stopSseOutput(map : Map<String, String>) = requestResponse {
        ApiManager.api.stopSseOutput(map.toJsonRequestBody())
    }

    suspend fun saveOrUpdate(map : Map<String, String>) : String = requestResponse {
        ApiManager.api.saveOrUpdate(map.toJsonRequestBody())
    }

    /**
     * 保存单聊天数据
     */
    suspend fun saveSingleChatDataToService(map : Map<String, Any>) : String = requestResponse {
        ApiManager.api.saveSingleChatDataToService(map.toJsonRequestBody())
    }

    /**
     * 添加健康数据
     */
    suspend fun addHealthData(map : Map<String, Any>) : HealthDataCardToServiceBean = requestResponse {
        ApiManager.api.addHealthData(map.toJsonRequestBody())
    }

    /**
     * 保存多条健康数据
     */
    suspend fun addHealthDataList(list : List<Map<String, Any?>>) = requestResponse {
        // The whole list goes out as one JSON body in a single request, and unlike addHealthData
        // the maps may carry null values.
        ApiManager.api.addHealthDataList(list.toJsonRequestBody())
    }

    /**
     * 单条消息反馈
     */
    suspend fun singleMessageFeedBack(map : MutableMap<String, Any?>) = requestResponse {
        ApiManager.api.singleMessageFeedBack(map.toJsonRequestBody())
    }

    /**
     * 获取首页卡片数据
     */
    suspend fun homeChatCardData(userId : String) : HomeCardDataBean = requestResponse {
        // Unlike the other calls, userId is passed to the endpoint as it is, with no JSON body
        // built.
        ApiManager.api.homeChatCardData(userId)
    }

    /**
     * 加载历史记录
     */
    suspend fun loadHistoryList(map : Map<String, Any>) : List<ChatHistoryBean> = requestResponse {
        ApiManager.api.loadHistoryList(map.toJsonRequestBody())
    }

    /**
     * 保存文档到服务器
     */
    suspend fun saveDocumentToService(map : Map<String, Any>) = requestResponse {
        ApiManager.api.saveDocumentToService(map.toJsonRequestBody())
    }
}
