/*
 * Holds a month string, a date string and a nullable list of date strings.
 */
package com.norvefen.uhealth.viewModel.model

import java.util.ArrayList

data class ChartYearModel(
    var month: String,
    var date: String,
    var dates: ArrayList<String>?
)
