/*
 * Holds one health report's abnormality counts, indicators and diet and exercise advice, with
 * every field a nullable string.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/**
 * Because it implements Serializable, any field added here must also be serializable.
 */
data class ReportDetailDataBean(
    var id: String?,
    var userId: String?,
    var exceptionType: String?,//异常类型
    var exceptionNumber: String?,//异常数量
    var exceptionTarget: String?,//异常指标
    var reportTarget: String?,//报告指标
    var reportSport: String?,//运动建议
    var reportFood: String?,//饮食建议
    var reportDate: String?,//报告时间
    var isRead: String?,//是否已读
) : Serializable
