package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/**
 * describe: 内容合法性校验结果，code 为 "success" 时合法
 */
data class ImageAndDocumentCheckBean(
    var code: String? = null
) : Serializable
