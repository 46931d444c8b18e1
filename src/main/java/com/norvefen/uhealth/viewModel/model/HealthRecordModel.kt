/*
 * Carries a user's health profile, as sixteen strings plus three lists, between Android components
 * through a Parcel. writeToParcel writes the strings in a fixed order. Then, for each list, it
 * writes the size followed by every element, each element writing itself. The nested Creator reads
 * the same sequence back, using each size to know how many elements to rebuild. CREATOR hands that
 * Creator to the platform, so writer and reader must always change together.
 */
package com.norvefen.uhealth.viewModel.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class HealthRecordModel(
    val userId: String,
    var sex: String,
    var birthDateStr: String?,
    var birthday: String?,
    var height: String?,
    var avatar: String?,
    var weight: String?,
    var waistline: String?,
    var region: String,
    var activityLevel: String?,
    var drinkingStatus: String,
    var smokingStatus: String,
    var exerciseFrequency: String?,
    var pastIllness: String?,
    var allergy: String?,
    var familyHistory: String?,

    var pastIllnessList: ArrayList<PastHistoryType>,

    var allergyList: ArrayList<Allergy>,

    var familyHistoryList: ArrayList<FamilyHistoryModel>

) : Parcelable {

    /**
     * Non-null string properties are printed in quotes and nullable ones without, so a null shows
     * as null rather than 'null'; each list prints through its own toString.
     */
    override fun toString(): String {
        return "HealthRecordModel(userId='$userId', sex='$sex', birthDateStr=$birthDateStr, " +
                "birthday=$birthday, height=$height, avatar=$avatar, weight=$weight, " +
                "waistline=$waistline, region='$region', activityLevel=$activityLevel, " +
                "drinkingStatus='$drinkingStatus', smokingStatus='$smokingStatus', " +
                "exerciseFrequency=$exerciseFrequency, pastIllness=$pastIllness, allergy=$allergy, " +
                "familyHistory=$familyHistory, pastIllnessList=$pastIllnessList, " +
                "allergyList=$allergyList, familyHistoryList=$familyHistoryList)"
    }

    /**
     * The write order here is the only schema: createFromParcel reads positionally, so inserting,
     * removing or reordering a line shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(sex)
        parcel.writeString(birthDateStr)
        parcel.writeString(birthday)
        parcel.writeString(height)
        parcel.writeString(avatar)
        parcel.writeString(weight)
        parcel.writeString(waistline)
        parcel.writeString(region)
        parcel.writeString(activityLevel)
        parcel.writeString(drinkingStatus)
        parcel.writeString(smokingStatus)
        parcel.writeString(exerciseFrequency)
        parcel.writeString(pastIllness)
        parcel.writeString(allergy)
        parcel.writeString(familyHistory)
        // The count goes first because elements carry no terminator; an empty list writes just 0,
        // and the reader then adds nothing.
        parcel.writeInt(pastIllnessList.size)
        pastIllnessList.forEach{
            // No type marker is written, so the reader must know the element type; it rebuilds
            // each one with the PastHistoryType creator.
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(allergyList.size)
        allergyList.forEach{
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(familyHistoryList.size)
        familyHistoryList.forEach{
            it.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<HealthRecordModel> {

        // Reads the fields in the same order as writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): HealthRecordModel {
            // The !! on the five non-null properties makes a null read throw NullPointerException
            // instead of building a model that breaks its non-null types.
            val userId = parcel.readString()!!
            val sex = parcel.readString()!!
            val birthDateStr = parcel.readString()
            val birthday = parcel.readString()
            val height = parcel.readString()
            val avatar = parcel.readString()
            val weight = parcel.readString()
            val waistline = parcel.readString()
            val region = parcel.readString()!!
            val activityLevel = parcel.readString()
            val drinkingStatus = parcel.readString()!!
            val smokingStatus = parcel.readString()!!
            val exerciseFrequency = parcel.readString()
            val pastIllness = parcel.readString()
            val allergy = parcel.readString()
            val familyHistory = parcel.readString()

            // The size only presizes the list; repeat then makes exactly that many reads, so a
            // stored 2 produces two PastHistoryType elements.
            val pastIllnessSize = parcel.readInt()
            val pastIllnessList = ArrayList<PastHistoryType>(pastIllnessSize).apply {
                repeat(pastIllnessSize){
                    this.add(PastHistoryType.CREATOR.createFromParcel(parcel))
                }
            }
            val allergySize = parcel.readInt()
            val allergyList = ArrayList<Allergy>(allergySize).apply {
                repeat(allergySize){
                    // parcelableCreator fetches the Creator for the type at runtime, while
                    // PastHistoryType above is read through its CREATOR field directly.
                    this.add(parcelableCreator<Allergy>().createFromParcel(parcel))
                }
            }
            val familyHistorySize = parcel.readInt()
            val familyHistoryList = ArrayList<FamilyHistoryModel>(familyHistorySize).apply {
                repeat(familyHistorySize){
                    this.add(parcelableCreator<FamilyHistoryModel>().createFromParcel(parcel))
                }
            }

            return HealthRecordModel(
                userId,
                sex,
                birthDateStr,
                birthday,
                height,
                avatar,
                weight,
                waistline,
                region,
                activityLevel,
                drinkingStatus,
                smokingStatus,
                exerciseFrequency,
                pastIllness,
                allergy,
                familyHistory,
                pastIllnessList,
                allergyList,
                familyHistoryList
            )
        }

        /**
         * The platform calls this to allocate arrays of this type; slots start null and are filled
         * by createFromParcel.
         */
        override fun newArray(size: Int): Array<HealthRecordModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HealthRecordModel> = Creator()
    }
}
