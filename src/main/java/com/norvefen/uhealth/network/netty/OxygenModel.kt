/*
 * Carries one device report with optional blood-oxygen statistics. isOxygenMessage is true only
 * when deviceId is non-blank and propertyType is between 1 and 7, so a type of 0 or 8 fails.
 */
package com.norvefen.uhealth.network.netty

data class OxygenModel(
    val deviceId: String,
    val propertyType: Int,
    val reportTime: String,
    /**
     *    当前血氧
     *     property(血氧)
     */
    val property: PropertyModel?,


    /**
     * 血氧特征值
     */
    val maxBload: String? = "",
    val minBload: String? = "",
    val avgBload: String? = "",
    val reachBloadPerCent: String? = "",

    val userId: String = "",
    val token: String = "",
) {
    /** 制氧机上报包：有设备号且 propertyType 在 1..7 */
    val isOxygenMessage: Boolean
        get() = !deviceId.isNullOrBlank() && propertyType in 1..7
}
