/*
 * Holds one user's voice timbre record, which is Serializable so Java serialization can write it
 * whole.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/**
 * chose is the only field with no source comment, and it is a mutable flag.
 */
data class SmartVoiceBean(
    //id
    var id: String,
    //用户id
    var userId: String,
    //音色编号
    var voiceId: String,
    //音色名称
    var voiceName: String,
    //音色性别
    var voiceGender: String,
    //音色风格
    var voiceStyle: String,
    //创建时间
    var createTime: String,

    var chose:Boolean
):Serializable
