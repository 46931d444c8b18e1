package com.norvefen.uhealth.viewModel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Parcel layout: the five strings in declaration order, then type
@Parcelize
data class BannerModel(
    val imageUrl: String,
    val jumpUrl: String,
    val appId: String,
    var appUserName: String,
    val path: String,
    val type: Int
): Parcelable
