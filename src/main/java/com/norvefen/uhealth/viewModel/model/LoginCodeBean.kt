package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/**
 * describe: 登录验证码登录后返回的数据
 */
data class LoginCodeBean(var token: String?, var userId: String, var phonenumber: String) : Serializable{
}
