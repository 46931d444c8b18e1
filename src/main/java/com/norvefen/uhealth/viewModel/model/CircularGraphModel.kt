/*
 * Every statistic field is a String rather than a number, and annularChartVos is the only nullable
 * field.
 */
package com.norvefen.uhealth.viewModel.model

import java.util.ArrayList

data class CircularGraphModel(
    var average: String,
    var complianceRate: String,    //达标率
    var min: String,
    var max: String,
    var averageBmi: String,
    var maxBmi: String,
    var minBmi: String,
    var annularChartVos: ArrayList<AnnularChartVos>?
)
