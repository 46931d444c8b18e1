package com.dornenex.ppbase.util

import com.dornenex.ppbase.vo.PPUnitType
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Weight display helpers.
 */
object PPUtil {
    private const val KG_TO_LB = 2.2046226
    private const val KG_TO_ST = 0.157473

    /**
     * The weight in the given unit as text with as many decimals as the scale shows
     * (accuracyType = number of decimals of a kilogram value; one decimal for lb/st/jin).
     * roundUp rounds half up, otherwise the value is cut.
     */
    @JvmStatic
    fun getWeightValueD(unit: PPUnitType?, weightKg: Double, accuracyType: Int, roundUp: Boolean): String {
        val value = when (unit) {
            PPUnitType.Unit_LB -> weightKg * KG_TO_LB
            PPUnitType.PPUnitST -> weightKg * KG_TO_ST
            PPUnitType.PPUnitJin -> weightKg * 2
            PPUnitType.PPUnitG -> weightKg * 1000
            else -> weightKg
        }
        val decimals = when (unit) {
            null, PPUnitType.Unit_KG -> accuracyType.coerceIn(0, 2)
            PPUnitType.PPUnitG -> 0
            else -> 1
        }
        return BigDecimal(value.toString()).setScale(decimals, if (roundUp) RoundingMode.HALF_UP else RoundingMode.DOWN).toPlainString()
    }

    @JvmStatic
    fun getWeightUnit(unit: PPUnitType?): String = when (unit) {
        PPUnitType.Unit_LB -> "lb"
        PPUnitType.PPUnitST -> "st"
        PPUnitType.PPUnitJin -> "斤"
        PPUnitType.PPUnitG -> "g"
        else -> "kg"
    }

    /** Rounds half up to one decimal: 22.45 gives 22.5. */
    @JvmStatic
    fun keepPoint1f(value: Float): Float = BigDecimal(value.toString()).setScale(1, RoundingMode.HALF_UP).toFloat()

    @JvmStatic
    fun keepPoint1f(value: Double): Double = BigDecimal(value.toString()).setScale(1, RoundingMode.HALF_UP).toDouble()
}
