/*
 * Holds a user's identity, profile and voice settings as one Serializable data class of strings.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/**
 * Only createTime has a default, so callers may leave it out when constructing.
 */
data class UserInfoBean(
    var userId: String,//用户ID
    var userName: String,//用户账号
    var nickName: String,//用户名称
    var avatar: String,
    var phonenumber: String,
    var voiceSwitch: String,
    var voiceName: String,
    var voiceType: String,
    var createTime: String = ""
) : Serializable
