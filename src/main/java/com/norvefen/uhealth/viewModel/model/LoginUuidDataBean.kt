package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/**
 * describe: 获取uuid 返回数据
 */
data class LoginUuidDataBean(var uuid:String):Serializable{
}
