package com.dornenex.ppcalculate.vo

/** Why a body composition could not be computed; only weight, BMI and BMR are filled then. */
enum class PPBodyfatErrorType {
    PP_ERROR_TYPE_NONE,
    PP_ERROR_TYPE_AGE,
    PP_ERROR_TYPE_HEIGHT,
    PP_ERROR_TYPE_WEIGHT,
    PP_ERROR_TYPE_IMPEDANCE,
}
