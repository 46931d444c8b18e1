/*
 * Holds one chat history record, either a user question or an AI reply, with its attached files
 * and health-check items kept as nested lists. The two nested classes implement Serializable, but
 * the outer data class does not.
 */
package com.norvefen.uhealth.viewModel

import java.io.Serializable

/**
 * As a data class, its equals, hashCode and copy use every constructor field. A copy is shallow,
 * so it shares the same fileUrls and itemResult lists. evaluate is the only field that may be
 * null.
 */
data class ChatHistoryBean(
    var id: String,
    var chatType: String,                       //消息类型：用户：user，AI：ai
    var chatRecordId: String,                   //继承问答记录id
    var conversationId: String,             //会话id
    var question: String,                       //问题
    var answer: String,                         //回复
    var thought: String,
    var delFlag: String,
    var answerStop: String,                     //回复状态：0 中断，1已回复
    var comment: String,                        //点赞反馈
    var evaluate: String?,                      //数据评价：1好评 2中评 3差评
    var fileUrls: MutableList<FileInfo>,        //文件对象
    var itemResult: MutableList<ItemResult>,    //体检对象
    var thirdResult: String,
) {
    /**
     * This is a plain class, not a data class, so two instances with equal fields still compare
     * unequal. size and times are kept as strings.
     */
    class FileInfo(
        var url: String,
        var name: String,
        var type: String,
        var size: String,
        var times: String
    ) : Serializable

    /**
     * This is also a plain class, so equality is by identity and not by these fields.
     */
    class ItemResult(
        var itemType: String,                       //体检项目类型
        var itemCode: String,                       //体检项目编码
        var itemName: String,                       //体检项目名称
        var noteName: String,                       //体检单名称
        var userId: String,                         //用户id
        var recordId: String,                       //体检记录Id
        var healthActionId: String                  //危险行为记录id
    ) : Serializable
}
