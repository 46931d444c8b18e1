/*
 * Carries a health percentage and a document count as a Parcelable pair. The Parcel constructor
 * reads the two ints in the order writeToParcel writes them, so changing either order would swap
 * the values.
 */
package com.norvefen.uhealth.viewModel.model

import android.os.Parcel
import android.os.Parcelable

data class PercentageList(val healthPercentage: Int, val documentCount: Int) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(healthPercentage)
        parcel.writeInt(documentCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PercentageList> {
        override fun createFromParcel(parcel: Parcel): PercentageList {
            return PercentageList(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<PercentageList?> {
            return arrayOfNulls(size)
        }
    }
}
