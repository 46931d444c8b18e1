/*
 * Holds two nullable, mutable ArrayList fields of ChartLinesModel, and either may be null.
 */
package com.norvefen.uhealth.viewModel.model

import java.util.ArrayList

data class ChartVoModel(
    var chartVoList: ArrayList<ChartLinesModel>?,
    var chartVoList2: ArrayList<ChartLinesModel>?
)
