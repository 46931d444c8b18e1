/*
 * Runs one image upload in the given scope and publishes its progress as a StateFlow of
 * UploadState. startUpload cancels any earlier job, sets Uploading(0) and calls the UploadApi on
 * the IO dispatcher, sending each progress value through a Main-dispatcher launch and ending in
 * Success or Failed. cancelUpload stops the job and resets to Pending, and retryUpload just starts
 * again.
 */
package com.norvefen.uhealth.viewModel.pic

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 单个图片上传任务[imagePath]本地图片uri path
 */
class ImageUploadTask(
    val imagePath: String,
    val uploadApi: UploadApi,
    val coroutineScope: CoroutineScope
) {

    private var uploadJob: Job? = null
    private val _state = MutableStateFlow<UploadState>(UploadState.Pending)
    val state: StateFlow<UploadState> = _state

    fun startUpload() {
        // Cancelling first means a restart replaces the earlier upload rather than running beside
        // it.
        uploadJob?.cancel()
        _state.value = UploadState.Uploading(0)

        uploadJob = coroutineScope.launch(Dispatchers.IO) {
            try {
                val url = uploadApi.uploadImage(imagePath) { progress ->
                    coroutineScope.launch(Dispatchers.Main) {
                        _state.value = UploadState.Uploading(progress)
                    }
                }
                _state.value = UploadState.Success(url)
            } catch (e: CancellationException) {
                // Rethrown so that cancelling is not reported as Failed.
                throw e
            } catch (e: Exception) {
                // Every other exception, including the one thrown by UploadApiImpl, becomes this
                // fixed message and the cause is dropped.
                _state.value = UploadState.Failed( "失败")
            }
        }
    }

    fun cancelUpload() {
        uploadJob?.cancel()
        _state.value = UploadState.Pending
    }

    fun retryUpload() {
        startUpload()
    }
}
