/*
 * Groups ChartLinesModel entries under one date string, and the list itself may be null.
 */
package com.norvefen.uhealth.viewModel.model

import java.util.ArrayList

data class ChartVoSenModel(
    var date: String,
    var datas: ArrayList<ChartLinesModel>?
)
