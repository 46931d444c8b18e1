/*
 * Same two-list shape as ChartVoModel, but each list holds date-keyed ChartVoSenModel groups.
 */
package com.norvefen.uhealth.viewModel.model

import java.util.ArrayList

data class ChartVoModel2(
    var charMap: ArrayList<ChartVoSenModel>?,
    var charMap2: ArrayList<ChartVoSenModel>?
)
