/*
 * Holds one recording's content, path, name and duration, all required and non-null, with the
 * duration stored as a String.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

data class VoiceInfoBean(

    // 录音内容
    var voiceContent: String,

    //录音文件路径
    var filePath: String,

    //录音名称
    var fileName : String,

    //录音时长
    var time : String,

    ) : Serializable
