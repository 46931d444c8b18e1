package com.norvefen.uhealth.viewModel.pic

/**
 * States an ImageUploadTask publishes: waiting, uploading with progress, success with URL, or
 * failure.
 */
sealed class UploadState {
    object Pending : UploadState() // 等待中
    data class Uploading(val progress: Int) : UploadState() // 上传中，带进度
    data class Success(val url: String) : UploadState() // 成功，带服务器返回URL
    data class Failed( val errorMsg: String) : UploadState() // 失败，带错误信息
}
