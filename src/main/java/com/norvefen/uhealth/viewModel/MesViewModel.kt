/*
 * Exposes the user's message-center lists and AI chat history as LiveData for the UI to observe,
 * and fetches or changes them through a lazily created MseRepository inside launchUI blocks. The
 * list and history methods put their results into messageList, messageUnreadList or
 * aiChatHistoryModel. The read, delete, edit and clear methods return no data; each runs the
 * caller's callback after its repository call returns. The user id in the maps these methods build
 * comes from MyMkv.
 */
package com.norvefen.uhealth.viewModel

import androidx.lifecycle.MutableLiveData

import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.model.AiChatHistoryModel
import com.norvefen.uhealth.viewModel.model.MessageModel
import com.norvefen.uhealth.viewModel.repository.MseRepository

class MesViewModel : BaseViewModel() {

    val messageList = MutableLiveData<ArrayList<MessageModel>>()
    val messageUnreadList = MutableLiveData<ArrayList<MessageModel>>()
    /**
     * This is nullable because chatHistoryChat posts the repository response without checking it
     * for null.
     */
    val aiChatHistoryModel = MutableLiveData<AiChatHistoryModel?>()

    /**
     * The repository is created on first access, so a view model that makes no request never
     * builds one.
     */
    val repository by lazy { MseRepository() }

    /**
     * 消息中心列表
     */
    fun messageCenterList(map: Map<String, String>) {
        launchUI({ _, _ ->
            dismissLoading.value = true
        }) {
            val response = repository.messageCenterList(map)
            // A null response leaves messageList unchanged and skips the dismissLoading update in
            // this block.
            response?.let {
                messageList.value = it
                dismissLoading.value = true
            }
        }
    }

    /**
     * 未读消息
     */
    fun messageUnread() {
        val map = mutableMapOf<String, String>()
        map["pageNum"] = "1"
        // With pageNum 1 and pageSize 100000, a single request returns up to 100000 messages,
        // which covers the whole list in one page; "0" is sent as the status filter.
        map["pageSize"] = "100000"
        map["status"] = "0"
        map["userId"] = MyMkv.getUserId()
        launchUI({ _, _ -> }) {
            val response = repository.messageCenterList(map)
            response?.let {
                messageUnreadList.value = it
            }
        }
    }

    /**
     * 设置已读
     */
    fun readAllMessage(call: () -> Unit) {
        val map = mutableMapOf<String, String>()
        // Both id and userId carry the current user's id.
        map["id"] = MyMkv.getUserId()
        map["userId"] = MyMkv.getUserId()
        map["status"] = "0"
        launchUI({ _, _ ->
            dismissLoading.value = true
        }) {
            repository.readAllMessage(map)
            dismissLoading.value = true
            // The callback runs only after readAllMessage has returned, so a caller can refresh
            // its list once the change has been made.
            call()
        }
    }

    /**
     * 删除消息
     */
    fun deleteMessageCenter(ids: ArrayList<Int>, call: () -> Unit) {
        launchUI({ _, _ ->
            dismissLoading.value = true
        }) {
            repository.deleteMessageCenter(ids)
            dismissLoading.value = true
            call()
        }
    }

    /**
     * 清除一条ai
     */
    fun chatAppRecordClearOne(map: Map<String, String>, call: () -> Unit) {
        launchUI({ _, _ ->
            dismissLoading.value = true
        }) {
            repository.chatAppRecordClearOne(map)
            dismissLoading.value = true
            call()
        }
    }

    /**
     * 修改消息中心
     */
    fun editMessageCenter(map: Map<String, String>, call: () -> Unit) {
        launchUI({ _, _ ->
            dismissLoading.value = true
        }) {
            repository.editMessageCenter(map)
            dismissLoading.value = true
            call()
        }
    }

    /**
     * Ai助手
     */
    fun chatHistoryChat() {
        val map = mutableMapOf<String, String>()
        map["userId"] = MyMkv.getUserId()
        map["id"] = MyMkv.getUserId()
        launchUI({ _, _ ->
            dismissLoading.value = true
        }) {
            val response = repository.chatHistoryChat(map)
            // postValue can be called from any thread and delivers the value on the main thread; a
            // null response is also posted, which clears any earlier history.
            aiChatHistoryModel.postValue(response)
            dismissLoading.value = false
        }
    }

    /**
     * 清空ai
     */
    fun chatAppRecordHistoryClear(call: () -> Unit) {
        val map = mutableMapOf<String, String>()
        map["userId"] = MyMkv.getUserId()
        map["id"] = MyMkv.getUserId()
        launchUI({ _, _ ->
            dismissLoading.value = true
        }) {
            repository.chatAppRecordHistoryClear(map)
            dismissLoading.value = true
            call()
        }
    }
}
