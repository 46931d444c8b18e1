/*
 * Bundles a date string with chart series lists and summary strings. The fields valueOverHundred,
 * valueBelowNinety and avgValue may be null, while minValue and maxValue must be given.
 */
package com.norvefen.uhealth.viewModel.model

data class PulseRateModel(
    val date: String,
    val charOxy: ArrayList<TContinueOxyRecordDayVo>,
    val charPluseRate: ArrayList<TContinueOxyRecordDayVo>,
    val hourVitalSignList: ArrayList<ChartLinesModel>,
    val charMap: ArrayList<ChartLinesModel>,
    val valueOverHundred: String?,
    val valueBelowNinety: String?,
    val avgValue: String?,
    val minValue: String,
    val maxValue: String
)
