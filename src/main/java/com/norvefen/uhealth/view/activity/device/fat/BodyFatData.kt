/*
 * Holds one body-composition measurement record, where each numeric reading (fat, muscle, water,
 * bones, weight and others) sits beside a matching string field with the same name plus Level.
 */
package com.norvefen.uhealth.view.activity.device.fat

/**
 * Every property is nullable and defaults to null, so a record can be built from any subset of
 * fields; as a data class, equality, hashCode, copy and toString cover all these constructor
 * properties, including extraProperties.
 */
data class BodyFatData(
        val age: Int? = null,
        val bmiLevel: String? = null,
        val bmr: Int? = null,
        val bmrLevel: String? = null,
        val bodyAge: Int? = null,
        val bodyAgeLevel: String? = null,
        val bones: Int? = null,
        val bonesLevel: String? = null,
        val chatRecordId: Int? = null,
        val createBy: String? = null,
        val createTime: String? = null,
        val dataType: String? = null,
        val deviceId: String? = null,
        val fat: Int? = null,
        val fatLevel: String? = null,
        val height: Int? = null,
        val id: Int? = null,
        val muscle: Int? = null,
        val muscleLevel: String? = null,
        val params: MapObject? = null,
        val platformType: String? = null,
        val score: Int? = null,
        val sex: Boolean? = null,
        val surveyTime: String? = null,
        val terminalType: String? = null,
        val updateBy: String? = null,
        val updateTime: String? = null,
        val userId: Int? = null,
        val visceralFat: Int? = null,
        val visceralFatLevel: String? = null,
        val water: Int? = null,
        val waterLevel: String? = null,
        val weight: Int? = null,
        val weightLevel: String? = null,
        val extraProperties: Map<String, Any>? = null
        )
