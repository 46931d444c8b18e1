package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/**
 * describe: 上传到服务器的日志文件记录（url 为文件地址）
 */
data class UploadFileInfo(
    var userId: String,
    var url: String
) : Serializable
