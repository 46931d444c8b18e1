/*
 * Serializable pair of a report id and a report date, both required non-null strings.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

data class ReportDataBean(
    var id: String,
    var reportDate: String
) : Serializable
