/*
 * Stores dictionary-label lists, the user record and a selected family member as JSON strings in
 * MyMkv, and reads them back. It also turns a stored sex and birthday into avatar drawable ids.
 * Writes serialize with fastjson and reads parse with Gson, so a getter returns null when its key
 * is blank or parsing throws. getUserLogo and getBodyFamilyUser read saved records and pass them
 * through getUserMemberHomeMineBg's age and sex ranges, so without putUserInfo or
 * putBodyFamilyUser the result is a fallback icon or an untouched view. All access goes through
 * the lazily created single instance.
 */
package com.norvefen.uhealth.utils

import android.widget.ImageView

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.reflect.TypeToken
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.gson
import com.norvefen.uhealth.viewModel.model.DictLabelModel
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.HealthRecordModel
import com.norvefen.uhealth.viewModel.model.RelationshipCode

class DictLabelManger private constructor() {
    fun put(key: String, value: ArrayList<DictLabelModel>) {
        // Only a list that AtyUtils.isListNotEmpty accepts is written; otherwise whatever is
        // already stored under key is kept.
        if (AtyUtils.isListNotEmpty(value)) {
            MyMkv.put(key, JSON.toJSONString(value))
        }
    }

    operator fun get(key: String): ArrayList<DictLabelModel>? {
        var model: ArrayList<DictLabelModel>? = null
        val json = MyMkv.getString(key)
        if (!json.isNullOrBlank()) {
            try {
                // The anonymous TypeToken subclass keeps the generic element type at runtime,
                // which erasure would otherwise lose, so Gson can build DictLabelModel items.
                val listType = object : TypeToken<ArrayList<DictLabelModel>>() {}.type
                model = gson.fromJson<ArrayList<DictLabelModel>>(json, listType)
            } catch (e: Exception) {
                e.printStackTrace() // 打印异常信息，方便调试
            }
        }
        // Null when nothing is stored, the string is blank, or parsing throws.
        return model
    }

    fun putUserInfo(model: HealthRecordModel) {
        // Stored under "userModel", which getUserInfo reads back for the userBasic checks and
        // getUserLogo.
        MyMkv.put("userModel", JSON.toJSONString(model))
    }
    fun putBodyFamilyUser(model: FamilyUser) {
        MyMkv.put("BodyIndexActivityUser", JSON.toJSONString(model))
    }

    /**
     * Shows the stored family member on view: for the ME relationship it loads the avatar through
     * Glide, or falls back to the account's own logo; any other relation gets an age and sex icon.
     * With nothing stored or unparsable JSON, the view is left unchanged.
     */
    fun getBodyFamilyUser(view: ImageView) {
        var model: FamilyUser? = null
        val json = MyMkv.getString("BodyIndexActivityUser")
        if (!json.isNullOrBlank()) {
            try {
                model = gson.fromJson(json, object : TypeToken<FamilyUser>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace() // 打印异常信息，方便调试
            }
        }

        model?.let { familyUser ->
            if (familyUser.relationshipCode==RelationshipCode.ME.relationshipCode){
                if (AtyUtils.isStringNotEmpty(familyUser.avatar)){
                    GlideImageUtils.loadImage(familyUser.avatar, view)
                }else{
                    // getUserLogo is derived from the "userModel" record, not from this family
                    // member's fields.
                    view.setImageResource(getUserLogo())
                }
            }else{
                view.setImageResource(getUserMemberHomeMineBg(familyUser))
            }
        }
    }

    /**
     * The JvmName keeps this getter from clashing on the JVM with getUserInfo(); each read parses
     * the stored JSON again.
     */
    val userInfo: HealthRecordModel? @JvmName("userInfoValue") get() = getUserInfo()

    fun getUserInfo(): HealthRecordModel? {
        var model: HealthRecordModel? = null
        val json = MyMkv.getString("userModel")
        if (!json.isNullOrBlank()) {
            try {
                model = gson.fromJson(json, object : TypeToken<HealthRecordModel>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace() // 打印异常信息，方便调试
            }
        }
        return model
    }

    /**
     * True only when a stored user has both sex and birthDateStr; false when no user is stored.
     */
    fun userBasicFile1(): Boolean {
        var isOk = false
        val userModel = getUserInfo()
        userModel?.let {
            if (!it.sex.isNullOrEmpty() && !it.birthDateStr.isNullOrEmpty()) {
                isOk = true
            }
        }
        return isOk
    }

    fun userBasicFile(): Boolean {
        var isOk = false
        val userModel = getUserInfo()
        userModel?.let {
            // Stricter than userBasicFile1: height and weight must also be non-empty.
            if (!it.sex.isNullOrEmpty() && !it.birthDateStr.isNullOrEmpty() && !it.height.isNullOrEmpty() && !it.weight.isNullOrEmpty()) {
                isOk = true
            }
        }
        return isOk
    }

    fun userBasicOtherFile(): Boolean {
        var isOk = false
        val userModel = getUserInfo()
        userModel?.let {
            // All seven lifestyle and history fields must be non-empty, or a missing user record
            // gives false.
            if (!it.activityLevel.isNullOrEmpty()
                && !it.drinkingStatus.isNullOrEmpty()
                && !it.smokingStatus.isNullOrEmpty()
                && !it.exerciseFrequency.isNullOrEmpty()
                && !it.familyHistory.isNullOrEmpty()
                && !it.pastIllness.isNullOrEmpty()
                && !it.allergy.isNullOrEmpty()
            ) {
                isOk = true
            }
        }
        return isOk
    }

    /**
     * Same JvmName reason as userInfo, avoiding a clash with getUserLogo().
     */
    val userLogo: Int @JvmName("userLogoValue") get() = getUserLogo()

    fun getUserLogo(): Int {
        // Builds a temporary FamilyUser from the stored sex and birthDateStr; with no stored user
        // both are null and the result is icon_defalut_ai_logo.
        return getUserMemberHomeMineBg(
            FamilyUser(
                sex = getUserInfo()?.sex,
                birthday = getUserInfo()?.birthDateStr
            )
        )
    }

    /**
     * birthday must be in yyyy年MM月dd日 form; it is reformatted to yyyy-MM-dd before AgeCalculator.
     * Sex "0" picks one icon of each pair and any other non-empty value picks the other. For
     * example, if the age comes back as 25 and sex is "0", the 17 < age < 40 branch returns
     * icon_home_pe20.
     */
    fun getUserMemberHomeBg(familyUser: FamilyUser): Int {
        if (!familyUser.sex.isNullOrEmpty() && !familyUser.birthday.isNullOrEmpty()) {
            val age = AgeCalculator.calculateAge(
                familyUser.birthday?.let {
                    TimeUtils.millis2String(
                        TimeUtils.string2Millis(it, "yyyy年MM月dd日"),
                        "yyyy-MM-dd"
                    )
                }
            )
            // Together the four ranges (under 18, 18–39, 40–59, 60 and up) leave no gap, so once
            // sex and birthday are both set one branch returns.
            if (age< 18) {
                if (familyUser.sex== "0") {
                    return R.mipmap.icon_home_pe101
                } else {
                    return R.mipmap.icon_home_pe10
                }
            } else if (17 < age && age < 40) {
                if (familyUser.sex == "0") {
                    return R.mipmap.icon_home_pe20
                } else {
                    return R.mipmap.icon_home_pe201
                }
            } else if ( 39 < age && age < 60) {
                if (familyUser.sex == "0") {
                    return R.mipmap.icon_home_pe35
                } else {
                    return R.mipmap.icon_home_pe351
                }
            } else if (59 < age) {
                if (familyUser.sex == "0") {
                    return R.mipmap.icon_home_pe50
                } else {
                    return R.mipmap.icon_home_pe501
                }
            }
        }
        // When sex is known but birthday is missing, the 40–59 pair is used.
        if (!familyUser.sex.isNullOrEmpty() && familyUser.birthday.isNullOrEmpty()) {
            if (familyUser.sex == "0") {
                return R.mipmap.icon_home_pe35
            } else {
                return R.mipmap.icon_home_pe351
            }
        }
        // Reached when sex is empty, whatever the birthday.
        return R.mipmap.icon_home_pe351
    }

    /**
     * Uses the same ranges, reformatting and fallbacks as getUserMemberHomeBg with a second icon
     * set. For example, sex "1" and age 65 give icon_home_pe5011. An empty sex gives
     * icon_defalut_ai_logo instead of a person icon.
     */
    fun getUserMemberHomeMineBg(familyUser: FamilyUser): Int {

        if (!familyUser.sex.isNullOrEmpty() && !familyUser.birthday.isNullOrEmpty()) {
            val age = AgeCalculator.calculateAge(
                familyUser.birthday?.let {
                    TimeUtils.millis2String(
                        TimeUtils.string2Millis(it, "yyyy年MM月dd日"),
                        "yyyy-MM-dd"
                    )
                }
            )
            if (age< 18) {
                if (familyUser.sex== "0") {
                    return R.mipmap.icon_home_pe1011
                } else {
                    return R.mipmap.icon_home_pe100
                }
            } else if (17 < age && age < 40) {
                if (familyUser.sex == "0") {
                    return R.mipmap.icon_home_pe200
                } else {
                    return R.mipmap.icon_home_pe2011
                }
            } else if ( 39 < age && age < 60) {
                if (familyUser.sex == "0") {
                    return R.mipmap.icon_home_pe3501
                } else {
                    return R.mipmap.icon_home_pe3511
                }
            } else if (59 < age) {
                if (familyUser.sex == "0") {
                    return R.mipmap.icon_home_pe500
                } else {
                    return R.mipmap.icon_home_pe5011
                }
            }
        }


        if (!familyUser.sex.isNullOrEmpty() && familyUser.birthday.isNullOrEmpty()) {
            if (familyUser.sex == "0") {
                return R.mipmap.icon_home_pe3501
            } else {
                return R.mipmap.icon_home_pe3511
            }
        }
        return R.mipmap.icon_defalut_ai_logo
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance: DictLabelManger by lazy {
            DictLabelManger()
        }

        @JvmStatic
        fun getInstance(): DictLabelManger = instance
    }


}
