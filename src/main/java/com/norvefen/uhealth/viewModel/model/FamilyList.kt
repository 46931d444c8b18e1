package com.norvefen.uhealth.viewModel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Members are written to and read from the parcel as Serializable objects
@Parcelize
data class FamilyList(
    var haveMember:String,
    var memberList:ArrayList<FamilyUser>
) :Parcelable
