package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/**
 * describe: 最新版本信息；isMust "0" 为可选更新，其他值为强制更新；url 为安装包地址
 */
data class AppVersionLastBean(
    var versionCode: Int? = null,
    var version: String = "",
    var note: String = "",
    var isMust: String? = null,
    var url: String = ""
) : Serializable
