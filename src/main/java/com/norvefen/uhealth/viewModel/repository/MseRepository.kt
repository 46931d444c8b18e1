/*
 * Suspend functions that send message-center and chat-history requests through
 * ApiManager.getApi(), each wrapped in the inherited requestResponse call. Most take a map of
 * string values that toJsonRequestBody turns into a JSON request body. The delete-notification
 * call is the exception: it sends its list of integer ids as-is. Each call returns
 * requestResponse's result as the type the method declares, and callers must run them from a
 * coroutine.
 */
package com.norvefen.uhealth.viewModel.repository

import com.norvefen.uhealth.base.toJsonRequestBody
import com.norvefen.uhealth.network.manager.ApiManager
import com.norvefen.uhealth.network.repository.BaseRepository
import com.norvefen.uhealth.viewModel.model.AiChatHistoryModel
import com.norvefen.uhealth.viewModel.model.MessageModel

/**
 * Holds no fields of its own and calls ApiManager.getApi() inside each request.
 */
class MseRepository : BaseRepository(){

    /**
     * 获取消息通知数据
     */
    suspend fun messageCenterList(map: Map<String, String?>) : ArrayList<MessageModel> {
        return requestResponse {
            ApiManager.getApi().messageCenterList(map.toJsonRequestBody())
        }
    }
    /**
     * 全部已读
     */
    suspend fun readAllMessage(map: Map<String, String?>) : ArrayList<Any> {
        return requestResponse {
            ApiManager.getApi().readAllMessage(map.toJsonRequestBody())
        }
    }
    /**
     * 删除某条通知
     */
    suspend fun deleteMessageCenter(map: ArrayList<Int>) : ArrayList<Any> {
        return requestResponse {
            // The id list goes to the API unchanged, with no toJsonRequestBody conversion, unlike
            // the map-based calls.
            ApiManager.getApi().deleteMessageCenter(map)
        }
    }
    /**
     * 删除某条聊天记录
     */
    suspend fun chatAppRecordClearOne(map: Map<String, String?>) : ArrayList<Any> {
        return requestResponse {
            ApiManager.getApi().chatAppRecordClearOne(map.toJsonRequestBody())
        }
    }
    /**
     * 聊天记录
     */
    suspend fun chatHistoryChat(map: Map<String, String?>) : AiChatHistoryModel {
        return requestResponse {
            ApiManager.getApi().chatHistoryChat(map.toJsonRequestBody())
        }
    }
    /**
     * 删除所有聊天记录
     */
    suspend fun chatAppRecordHistoryClear(map: Map<String, String?>) : Any {
        // The result is declared as Any, so callers of this and editMessageCenter get no typed
        // fields to read.
        return requestResponse {
            ApiManager.getApi().chatAppRecordHistoryClear(map.toJsonRequestBody())
        }
    }
    /**
     * 编辑消息通知
     */
    suspend fun editMessageCenter(map: Map<String, String?>) : Any {
        return requestResponse {
            ApiManager.getApi().editMessageCenter(map.toJsonRequestBody())
        }
    }
}
