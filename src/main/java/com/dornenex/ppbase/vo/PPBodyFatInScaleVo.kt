package com.dornenex.ppbase.vo

import com.dornenex.ppbase.PPBodyBaseModel

/**
 * Body fat computed by the scale itself, delivered with the measurement it belongs to.
 */
data class PPBodyFatInScaleVo(
    var bodyBaseModel: PPBodyBaseModel? = null,
    var ppFat: Float = 0f,
    var ppWater: Float = 0f,
    var ppMuscleKg: Float = 0f,
    var ppBoneKg: Float = 0f,
    var ppBMR: Int = 0,
    var ppVisceralFat: Int = 0,
)
