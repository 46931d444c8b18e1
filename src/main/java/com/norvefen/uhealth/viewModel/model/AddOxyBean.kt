/*
 * Describes one upload record for Gson, with user, equipment, platform, data-type and source ids
 * plus nested ring and sleep objects; each property maps to an identical JSON key.
 */
package com.norvefen.uhealth.viewModel.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so it can be built with no arguments; ring and sleep start as
 * fresh objects, though null is allowed.
 */
data class AddOxyBean(
    @SerializedName("userId")
    var userId: @ParameterName(name = "userId") String =  "",
    @SerializedName("myEquipmentId")
    var myEquipmentId: @ParameterName(name = "myEquipmentId") String? = "",
    @SerializedName("platformType")
    var platformType: @ParameterName(name = "platformType") String? = "",
    @SerializedName("dataType")
    var dataType: @ParameterName(name = "dataType") String? = "",
    @SerializedName("ringAddBo")
    var ringAddBo: RingAddBo? = RingAddBo(),
    @SerializedName("sleepAddBo")
    var sleepAddBo: SleepAddBo? = SleepAddBo(),
    @SerializedName("sourceId")
    var sourceId: @ParameterName(name = "sourceId") String? = ""
)
