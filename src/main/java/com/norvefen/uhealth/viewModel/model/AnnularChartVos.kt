/*
 * Holds one annular chart segment with a count label, a percentage and an exception type; colour
 * defaults to a fixed hex string.
 */
package com.norvefen.uhealth.viewModel.model

data class AnnularChartVos (
    //检测次数类型
    var times: String,
    //百分比
    var percentage: Double,
    //异常类型
    var exceptionType: String,
    //异常类型Code
    var exceptionTypeCode: String,
    // 颜色
    var colour: String = "#7CD313"
)
