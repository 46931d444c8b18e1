/*
 * Sends chat, document and health-data requests through the lazily created ChatRepository and
 * hands each result to UI observers, mostly by setting a MutableLiveData field and sometimes
 * through a callback. Three requests (creating a chat, fetching a presigned preview URL and
 * uploading an image) keep their Job in a field. Starting one of these cancels the previous call
 * of the same kind, and a matching cancel method can stop it early. Each failure lambda either
 * posts null, shows a toast, or does both, so observers see a failed call in different ways
 * depending on the method.
 */
package com.norvefen.uhealth.viewModel

import androidx.lifecycle.MutableLiveData

import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.model.AISmartIdBean
import com.norvefen.uhealth.viewModel.model.HealthDataCardToServiceBean
import com.norvefen.uhealth.viewModel.model.HomeCardDataBean
import com.norvefen.uhealth.viewModel.model.PresignBean
import com.norvefen.uhealth.viewModel.model.setType
import com.norvefen.uhealth.viewModel.repository.ChatRepository

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job

import okhttp3.RequestBody
import okhttp3.ResponseBody

class ChatViewModel : BaseViewModel() {

    var aISmartIdBeanLiveData: MutableLiveData<List<AISmartIdBean?>?> = MutableLiveData()

    val presignBeanLiveData : MutableLiveData<PresignBean> = MutableLiveData()

    var createChatBeanLiveData : MutableLiveData<String> = MutableLiveData()

    var singleChatMessageBeanLiveData : MutableLiveData<String> = MutableLiveData()


    var healthDataCardToServiceBeanLiveData : MutableLiveData<HealthDataCardToServiceBean> = MutableLiveData()

    var chatHistoryBeanLiveData : MutableLiveData<List<ChatHistoryBean>> = MutableLiveData()


    var saveDocumentDataLiveData : MutableLiveData<Any> = MutableLiveData()

    var homeCardBeanLiveData : MutableLiveData<HomeCardDataBean> = MutableLiveData()

    var sseStopLiveData : MutableLiveData<Any> = MutableLiveData()

    val repository by lazy { ChatRepository() }


    /**
     * The list is never posted to aISmartIdBeanLiveData; it reaches the caller only through the
     * callback, after setType has run on each non-null item.
     */
    fun getAiSmartData(call: ((ArrayList<AISmartIdBean?>?) -> Unit)?=null) {
        launchUI({ _, _ ->
        }) {
            val  map: MutableMap<String, String> = LinkedHashMap()
            map["agentId"] = ""
            val data = repository.getAiSmartData(map)
            // If the repository returns null, the callback is not invoked at all.
            data?.let { list ->
                list.forEach {
                    it?.setType()
                }
                call?.invoke(list as ArrayList<AISmartIdBean?>?)
            }
        }
    }

    fun stopSseOutput(idMap: Map<String, String>){
        launchUI({ errCode,msg ->
            ToastUtils.show("停止失败啦")
        }) {
            val data = repository.stopSseOutput(idMap)
            // The repository result is ignored, so observers learn only that the stop request
            // finished, through a fixed "success" marker.
            sseStopLiveData.value = "success"
        }
    }


    /**
     * 创建会话请求的 Job
     */
    private var saveChatJob: Job? = null




    /**
     * 聊天初始化
     */
    fun saveInitChatToService(paraMap: Map<String, String>) {
        // Cancelling first means only the latest creation request can write
        // createChatBeanLiveData; two quick calls leave only the second running.
        saveChatJob?.cancel()
        saveChatJob = launchUI({ errCode, mess ->
            createChatBeanLiveData.value = null
            saveChatJob = null
            ToastUtils.show("似乎出了点问题，请稍后再试一次")

        }
        ) {
            val data = repository.saveOrUpdate(paraMap)
            createChatBeanLiveData.value = data
            // Clearing the field after success turns a later cancelCreateNewChat into a no-op.
            saveChatJob = null
        }
    }

    fun saveSingleChatDataToService(paraMap: Map<String, Any>){
        // The failure lambda is empty, so a failed save leaves singleChatMessageBeanLiveData
        // unchanged and shows nothing to the user.
        launchUI({ errCode,_ ->
        }) {
            val data = repository.saveSingleChatDataToService(paraMap)
            singleChatMessageBeanLiveData.value = data
        }
    }




    /**
     * The field is nulled after cancelling, so repeated cancel calls do nothing.
     */
    fun cancelCreateNewChat() {
        saveChatJob?.cancel(CancellationException("主动取消 创建会话 请求"))
        saveChatJob = null
    }



    /**
     * getPreviewSignedUrl
     */
    private var getSignedUrlJob: Job? = null

    fun cancelGetPreviewSignedUrl() {
        getSignedUrlJob?.cancel(CancellationException("主动取消 getPreviewSignedUrl 请求"))
        getSignedUrlJob = null
    }

    /**
     * 获取 签名预览的URL地址
     */
    fun getPreviewSignedUrl(path: String) {
        // As with chat creation, a new path cancels the earlier lookup, so a stale URL cannot
        // overwrite the newer one.
        getSignedUrlJob?.cancel()
        getSignedUrlJob = launchUI({ errCode, mess ->
            presignBeanLiveData.value = null
            getSignedUrlJob = null
        }) {
            val data = repository.getPreviewSignedUrl(path)
            presignBeanLiveData.value = data
            getSignedUrlJob = null
        }
    }




    /**
     * uploadImageToService
     */
    private var uploadImageJob: Job? = null

    fun cancelUploadImageToService() {
        uploadImageJob?.cancel(CancellationException("主动取消 uploadImageToService 请求"))
        uploadImageJob = null
    }

    /**
     * 上传图片到服务器
     */

    val responseBodyLiveData: MutableLiveData<ResponseBody?> = MutableLiveData()

    fun uploadImageToService(url: String, requestBody: RequestBody) {
        uploadImageJob?.cancel()
        // A new upload cancels the one in flight; on failure responseBodyLiveData receives null.
        uploadImageJob = launchUI({ errCode, mess ->
            responseBodyLiveData.value = null
            uploadImageJob = null
        }) {
            val data = repository.uploadImageToService(url, requestBody)
            responseBodyLiveData.value = data
            uploadImageJob = null
        }
    }


    /*
    * 新增 健康卡片 到服务器
    * */
    fun addHealthData(paraMap: Map<String, Any>) {
        // On failure the card LiveData is reset to null and the message from the failure lambda is
        // shown as a toast.
        launchUI({ _, msg ->
            healthDataCardToServiceBeanLiveData.value = null
            ToastUtils.show(msg)
        }) {
            val data = repository.addHealthData(paraMap)
            healthDataCardToServiceBeanLiveData.value = data
        }
    }

    /**
     * 保存健康数据列表到服务器
     */
    var saveHealthDataListLiveData : MutableLiveData<Any> = MutableLiveData()
    fun addHealthDataList(paraList: List<Map<String, Any?>>) {
        // On failure this only shows a toast, so saveHealthDataListLiveData keeps its previous
        // value.
        launchUI({ _, msg ->
            ToastUtils.show(msg)
        }) {
            val data = repository.addHealthDataList(paraList)
            saveHealthDataListLiveData.value = data
        }
    }



    /**
     * 对话反馈
     */
    fun singleMessageFeedBack(paraMap: MutableMap<String, Any?>,callback : (String)->Unit) {
        // The repository result is dropped; the caller receives only the strings "fail" or
        // "success".
        launchUI({ _, msg ->
            callback("fail")
            ToastUtils.show(msg)
        }) {
            val data = repository.singleMessageFeedBack(paraMap)
            callback("success")
        }
    }





    /**
     * 获取首页会话卡片数据
     */
    fun homeChatCardData() {
        launchUI({ _, msg ->
            ToastUtils.show(msg)
        }) {
            // The user id comes from MyMkv, so this request is always scoped to the stored user.
            val data = repository.homeChatCardData(MyMkv.getUserId())
            homeCardBeanLiveData.value = data
        }
    }

    /**
     *加载 历史会话
     */

    fun loadHistoryList(id: String){
        launchUI({ _, msg ->
            ToastUtils.show(msg)
        }) {
            // LinkedHashMap keeps userId ahead of id when the map is iterated.
            val paraMap : HashMap<String,String> = LinkedHashMap()
            paraMap["userId"] = MyMkv.getUserId()
            paraMap["id"] = id
            val data = repository.loadHistoryList(paraMap)
            chatHistoryBeanLiveData.value = data
        }
    }

    /**
     * 推送文档内容进行分析
     */
     fun saveDocumentToService(paraMap: Map<String, String>){
        // On failure nothing is posted, so observers of saveDocumentDataLiveData get no signal
        // beyond the toast.
        launchUI({ _, msg ->
           ToastUtils.show(msg)
        }) {
            val data = repository.saveDocumentToService(paraMap)
            saveDocumentDataLiveData.value = data
        }
    }

}
