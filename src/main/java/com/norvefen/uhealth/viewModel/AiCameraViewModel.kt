/*
 * Fetches a presigned address, uploads a file to it and publishes the results through LiveData. It
 * also loads AI question and option data, chat center info and smart-agent lists from the
 * repository. getPreviewSignedUrl hands off to uploadImageToService, and each keeps its own Job so
 * a later request or onCleared can cancel it. A separate multi-image pipeline keeps
 * ImageUploadTask objects in a list and rebuilds a StateFlow of PicRecModel items whenever any
 * task's state emits.
 */
package com.norvefen.uhealth.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.network.error.DataErrException
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.FileUtils
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.model.AISmartIdBean
import com.norvefen.uhealth.viewModel.model.AiCameraModel
import com.norvefen.uhealth.viewModel.model.PicRecModel
import com.norvefen.uhealth.viewModel.model.UserCenterModel
import com.norvefen.uhealth.viewModel.pic.ImageUploadTask
import com.norvefen.uhealth.viewModel.pic.UploadApiImpl
import com.norvefen.uhealth.viewModel.pic.UploadState
import com.norvefen.uhealth.viewModel.repository.AICameraRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import java.io.File
import java.util.concurrent.CancellationException

class AiCameraViewModel : BaseViewModel() {
    val repository by lazy { AICameraRepository() }
    val aiCameraModel: MutableLiveData<AiCameraModel?> = MutableLiveData()
    val chatCenterInfo: MutableLiveData<UserCenterModel?> = MutableLiveData()
    private val uploadApi = UploadApiImpl()

    /**
     * 可以用来取消协程执行的任务
     */
    private var getSignedUrlJob: Job? = null
    //上传 可以用来取消协程执行的任务
    private var uploadImageJob: Job? = null

    /**
     * Holds the body returned by the presigned upload, set on the main-thread path inside
     * uploadImageToService.
     */
    val responseBodyLiveData = MutableLiveData<ResponseBody?>()

    //通过接口获取到的url
    val uploadUrl = MutableLiveData<String?>()

    /**
     * Receives a DataErrException built from the code and message passed to the error lambda of
     * either the presign or the upload job.
     */
    val errException = MutableLiveData<DataErrException>()

    /**
     * 获取预签名地址并上传文件
     */
    fun getPreviewSignedUrl(file: File, type: Int = 1) {
        // Remembered in fileType so the picker side can read which kind of file the current upload
        // accepts.
        fileType = type
        // Cancelling the previous job means only the most recent file's presign and upload flow
        // carries on.
        getSignedUrlJob?.cancel()
        getSignedUrlJob =
            launchUI(error = { code, msg ->
                dismissLoading.value = true
                errException.value = DataErrException(code, msg)
                getSignedUrlJob = null
            }) {
                // Images are compressed toward the given byte target before the name is sent, so
                // the uploaded body reflects the compressed file.
                if (type == 1) {
                    FileUtils.compressBmpFileToTargetSize(file, 7168000L)
                }
                if (type == 2) {
                    // Integer division floors each step: 7,340,032 bytes gives 7168 and then 7, so
                    // the file is rejected, while 7,340,031 bytes gives 7167 and then 6, so it
                    // passes.
                    if ((file.length() / 1024 / 1024) >= 7) {
                        dismissLoading.value = true
                        ToastUtils.show("文件不能大于7M,请重新选择")
                        return@launchUI
                    }
                }
                val response = repository.getPreviewSignedUrl(
                    file.name
                )
                if (response != null) {
                    // When uploadUrl is empty, no upload starts and uploadUrl LiveData is not
                    // posted.
                    if (AtyUtils.isStringNotEmpty(response.uploadUrl)) {
                        LogT.i(response.url.toString())
                        val requestFile =
                            when (type) {
                                // Type 1 is sent as an image media type; every other type falls
                                // through to the generic application type.
                                1 -> file.asRequestBody("image/*".toMediaType())
                                else -> file.asRequestBody("application/*".toMediaType())
                            }
                        uploadImageToService(
                            response.uploadUrl.toString(), requestFile
                        )
                        // Posted without waiting for the upload's outcome, so observers can get
                        // the public url before responseBodyLiveData is set.
                        uploadUrl.postValue(response.url.toString())
                    }
                } else {
                    dismissLoading.value = true
                }
                // Clearing the reference on completion keeps cancelGetPreviewSignedUrl from
                // cancelling a finished job.
                getSignedUrlJob = null
            }
    }

    /**
     * 取消当前任务的执行
     * 一般可以在UI被销毁时调用
     */
    fun cancelGetPreviewSignedUrl() {
        getSignedUrlJob?.cancel(CancellationException("主动取消 getPreviewSignedUrl 请求"))
        getSignedUrlJob = null
    }

    /**
     * 取消当前任务的执行
     * 一般可以在UI被销毁时调用
     */
    fun cancelUploadImageToService() {
        uploadImageJob?.cancel(CancellationException("主动取消 uploadImageToService 请求"))
        uploadImageJob = null
    }

    override fun onCleared() {
        super.onCleared()
        // Both jobs are cancelled so neither writes to LiveData after the ViewModel is gone.
        cancelGetPreviewSignedUrl()
        cancelUploadImageToService()
    }

    fun uploadImageToService(url: String, requestBody: RequestBody) {
        uploadImageJob =
            launchUI(error = { code, msg ->
                dismissLoading.value = true
                errException.value = DataErrException(code, msg)
                uploadImageJob = null
            }) {
                val body = repository.uploadImageToService(url, requestBody)
                responseBodyLiveData.value = body
                uploadImageJob = null
            }
    }

    //AI 根据text或者语音给出的问题列表和选项列表
    fun queryPossibleAndOption(map: Map<String, Any?>, errorBlock: ((Int, String) -> Unit)?) {
        launchUI(error = { code, msg ->
            dismissLoading.value = true
            errorBlock?.invoke(code, msg)
        }) {
            val response = repository.queryPossibleAndOption(map)
            // queryPossibleAndOption and presetQuestion both write aiCameraModel, so whichever
            // finishes last decides the value observers see.
            aiCameraModel.value = response
            dismissLoading.value = true
        }
    }

    //AI 根据text或者语音给出的问题列表和选项列表
    fun presetQuestion(map: Map<String, Any>, errorBlock: ((Int, String) -> Unit)?) {
        launchUI(error = { code, msg ->
            dismissLoading.value = true
            errorBlock?.invoke(code, msg)
        }) {
            val response = repository.presetQuestion(map)
            aiCameraModel.value = response
            dismissLoading.value = true
        }
    }

    fun chatCenter() {
        // Failures are dropped here, so chatCenterInfo simply keeps its previous value.
        launchUI(error = { _, _ ->
        }) {
            val patientId = MyMkv.getUserId()
            val response = repository.chatCenter(patientId)
            chatCenterInfo.value = response
        }
    }

    fun getAiSmartData(call:((ArrayList<AISmartIdBean>)->Unit)?= null) {
        launchUI(error = { _, _ ->
        }) {
            val  hashMap = LinkedHashMap<String, String>().apply {
                put("agentId", "")
            }
            // The request always carries agentId with an empty value.
            val response = repository.getAiSmartData(hashMap)
            response?.let {
                // The callback runs only when the repository returns a non-null list; errors and
                // null results never reach it.
                call?.invoke(it as ArrayList<AISmartIdBean>)
            }

        }
    }

    // UI 端管理的状态
    private val _uploadTasks = mutableListOf<ImageUploadTask>()
    private val _uploadUiModels = MutableStateFlow<List<PicRecModel>>(emptyList())
    val uploadUiModels: StateFlow<List<PicRecModel>> get() = _uploadUiModels

    //可以上传的文件类型，
    var fileType = 1

    fun addImageToUpload(imagePaths: List<String>) {
        // Each path starts uploading at once and gets its own collector in viewModelScope before
        // the tasks are stored.
        val tasks = imagePaths.map { path ->
            val task = ImageUploadTask(path, uploadApi, viewModelScope)
            task.startUpload()
            // 监听任务状态变化
            listenTaskState(task)
            task
        }
        _uploadTasks.addAll(tasks)
        updateUiModels()
    }

    private fun listenTaskState(task: ImageUploadTask) {
        viewModelScope.launch {
            // Any emission from any task rebuilds the whole list, so one task's progress refreshes
            // every item.
            task.state.collect {
                updateUiModels()
            }
        }
    }

    private fun updateUiModels() {
        val uiModels = _uploadTasks.map {
            // The last argument is true for every state except UploadState.Success.
            PicRecModel(it.imagePath, it.state.value, it.imagePath, (it.state.value !is UploadState.Success))
        }.toMutableList()
        // One extra PicRecModel("www") is always appended after the task items, so with two tasks
        // the list holds three entries.
        uiModels +=  PicRecModel("www")
        _uploadUiModels.value = uiModels
    }

    //删除对应的任务
    fun reMoveUpload(imagePath: String) {
        // Every task with this path is cancelled and removed. uploadUiModels is not rebuilt here:
        // PicQinWenList removes the item from its adapter itself right after this call.
        _uploadTasks.filter { it.imagePath == imagePath }.forEach { it.cancelUpload() }
        _uploadTasks.removeIf { it.imagePath == imagePath }
    }


    fun clearAllTasks() {
        _uploadTasks.forEach { it.cancelUpload() }
        _uploadTasks.clear()
        // Unlike updateUiModels, this publishes a fully empty list without the trailing extra
        // entry.
        _uploadUiModels.value = emptyList()
    }

}
