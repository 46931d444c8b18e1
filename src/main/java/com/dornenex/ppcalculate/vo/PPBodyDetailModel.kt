package com.dornenex.ppcalculate.vo

import com.dornenex.ppcalculate.PPBodyFatModel

/** One displayed indicator: language key of the name, value, unit and the key of its standard title. */
data class PPBodyDetailItemVo(
    val bodyParamNameString: String?,
    val currentValue: Float,
    val unit: String,
    val hasStandard: Boolean,
    val standardTitle: String?,
)

data class PPBodyDetailInfoModelToJsonVo(val lefuBodyData: List<PPBodyDetailItemVo>?)

/**
 * Rates a body composition against its standards. Order: weight, BMI, body fat, muscle, skeletal
 * muscle, visceral fat, BMR, body age; a weighing without composition (errorType set) gives only
 * weight and BMI. Standard titles are keys of JsonLanguageDefaultValueUtils.
 */
class PPBodyDetailModel(private val fat: PPBodyFatModel) {

    val ppBodyDetailInfoModelToJsonVo: PPBodyDetailInfoModelToJsonVo?
        get() = PPBodyDetailInfoModelToJsonVo(items())

    private fun items(): List<PPBodyDetailItemVo> {
        val male = fat.isMale()
        val list = mutableListOf(
            item("Weight_name", fat.ppWeightKg, "kg", rate4(fat.ppBMI, 18.5f, 24f, 28f, OVERWEIGHT)),
            item("BMI_name", fat.ppBMI, "", rate4(fat.ppBMI, 18.5f, 24f, 28f, OVERWEIGHT)),
        )
        if (fat.errorType != PPBodyfatErrorType.PP_ERROR_TYPE_NONE) return list
        val limits = fat.standardFatRange()
        val stdMuscle = fat.standardMuscleKg().toFloat()
        val skeletalPct = if (male) floatArrayOf(31f, 39f) else floatArrayOf(25f, 31f)
        val stdBmr = 10 * fat.ppStandardWeightKg + 6.25f * fat.ppHeightCm - 5 * fat.ppAge + if (male) 5 else -161
        list += item("Bodyfat_name", fat.ppFat, "%", rate4(fat.ppFat, limits[0], limits[1], limits[2], HIGH))
        list += item("mus_name", fat.ppMuscleKg, "kg", rate3(fat.ppMuscleKg, stdMuscle * 0.9f, stdMuscle * 1.1f))
        list += item("SkeletalMuscleKg_name", fat.ppSkeletalMuscleKg, "kg",
            rate3(fat.ppSkeletalMusclePercentage, skeletalPct[0], skeletalPct[1]))
        list += item("visfat_name", fat.ppVisceralFat.toFloat(), "",
            if (fat.ppVisceralFat < 10) STANDARD else if (fat.ppVisceralFat < 15) HIGH else VERY_HIGH)
        list += item("BMR_name", fat.ppBMR.toFloat(), "kcal", if (fat.ppBMR >= stdBmr * 0.95f) STANDARD else LOW)
        list += item("physicalAgeValue_name", fat.ppBodyAge.toFloat(), "岁",
            if (fat.ppBodyAge < fat.ppAge) EXCELLENT else if (fat.ppBodyAge == fat.ppAge) STANDARD else HIGH)
        return list
    }

    private fun item(name: String, value: Float, unit: String, standard: String?) =
        PPBodyDetailItemVo(name, value, unit, standard != null, standard)

    /** Below low: low; to standard: standard; to high: `third`; above: very high (obese for BMI). */
    private fun rate4(v: Float, low: Float, std: Float, high: Float, third: String) = when {
        v <= 0f -> null
        v < low -> LOW
        v < std -> STANDARD
        v < high -> third
        else -> if (third == OVERWEIGHT) OBESE else VERY_HIGH
    }

    private fun rate3(v: Float, low: Float, high: Float) = if (v < low) INSUFFICIENT else if (v <= high) STANDARD else EXCELLENT

    companion object {
        const val INSUFFICIENT = "Insufficient_name"
        const val LOW = "Low_name"
        const val STANDARD = "Standard_name"
        const val EXCELLENT = "Excellent_name"
        const val HIGH = "High_name"
        const val VERY_HIGH = "VeryHigh_name"
        const val OVERWEIGHT = "Overweight_name"
        const val OBESE = "Obese_name"
    }
}
