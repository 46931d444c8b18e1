/*
 * Type and content pair whose Parcelable implementation is generated by @Parcelize from both
 * properties.
 */
package com.norvefen.uhealth.viewModel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Allergy(
    var type: String,               // 类型
    var content: String             // 内容
) : Parcelable
