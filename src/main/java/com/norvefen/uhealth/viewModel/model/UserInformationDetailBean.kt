package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/**
 * Same fields as UserInformationBean, yet instances of the two never compare equal.
 */
data class UserInformationDetailBean(
    var docId: String,//库表主键
    var userId: String,//用户ID
    var docName: String,//分析报告名称
    var docType: String,//分析报告类型
    var filePath: String,//分析报告
    var fileSize: String,
    var aiAnalysis: String,//AI分析内容
    var delFlag: String,//删除标记
    var createTime: String,//创建时间
    var updateTime: String,//更新时间
) : Serializable
