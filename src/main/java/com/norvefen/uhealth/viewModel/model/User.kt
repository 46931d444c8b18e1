package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/**
 * describe: 一键登录后返回的用户凭证
 */
data class User(
    var token: String? = null,
    var userId: String? = null,
    var phonenumber: String? = null
) : Serializable
