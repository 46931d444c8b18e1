/*
 * A Parcelable family-history entry whose fields all default to empty strings, which gives it a
 * no-argument constructor.
 */
package com.norvefen.uhealth.viewModel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FamilyHistoryModel(
    var disease: String = "",
    var age: String = "",
    var relation: String = ""
) :Parcelable
