package com.norvefen.uhealth.viewModel.model

/**
 * Only status is var; every other field is fixed once constructed.
 */
data class MessageModel(
    // 通知ID
    val id: Int,
    // 消息类型
    val messageType: String,
    // 消息标题
    val title: String,
    // 消息内容
    val messageContent: String,
    // 跳转链接
    val actionLink: String,
    // 消息优先级
    val priority: String,
    // 读状态
    var status: String,
    // 创建时间
    val createTime: String
)
