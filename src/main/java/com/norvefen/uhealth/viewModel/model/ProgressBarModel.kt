/*
 * Pairs a Double progress with a color string and makes them Parcelable. The Double is written
 * first and the String second, and the Parcel constructor reads them back in that same order.
 */
package com.norvefen.uhealth.viewModel.model

import android.os.Parcel
import android.os.Parcelable

data class ProgressBarModel(var progress: Double, var colorS: String): Parcelable{
    /**
     * The !! throws if the String slot of the parcel holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(progress)
        parcel.writeString(colorS)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProgressBarModel> {
        override fun createFromParcel(parcel: Parcel): ProgressBarModel {
            return ProgressBarModel(parcel)
        }

        override fun newArray(size: Int): Array<ProgressBarModel?> {
            return arrayOfNulls(size)
        }
    }
}
