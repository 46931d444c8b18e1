/*
 * Holds one past-illness entry (what was had, its start and end) plus a chose flag. It is
 * Parcelable so it can travel in a Bundle or Intent. The Parcel constructor reads the fields in
 * the same order that writeToParcel writes them.
 */
package com.norvefen.uhealth.viewModel.model

import android.os.Parcel
import android.os.Parcelable

data class PastHistoryType(
    var disease: String = "", // 患有
    var startDate: String = "", // 开始时间
    var endDate: String = "", // 结束时间
    var chose: Boolean = false,
) : Parcelable {
    /**
     * The !! on each readString throws if that slot of the parcel holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun toString(): String {
        return "PastHistoryType(disease='$disease', startDate='$startDate', endDate='$endDate', chose=$chose)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(disease)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        // The Boolean is stored as an Int: 1 for true, 0 for false. On reading, any nonzero value
        // counts as true.
        parcel.writeInt(if (chose) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PastHistoryType> {
        override fun createFromParcel(parcel: Parcel): PastHistoryType {
            return PastHistoryType(parcel)
        }

        override fun newArray(size: Int): Array<PastHistoryType?> {
            return arrayOfNulls(size)
        }
    }
}
