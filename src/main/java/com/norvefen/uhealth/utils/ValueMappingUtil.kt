/*
 * Maps a blood-oxygen reading to a chart percentage by linear interpolation inside the segment
 * between two neighbouring knots, using the matching entries of percents.
 */
package com.norvefen.uhealth.utils

/**
 * 血氧值映射到图表纵轴百分比：分段线性，0→0、80→25、90→50、95→75、100→100，使各颜色区间在图上等高
 */
object ValueMappingUtil {

    private val knots = floatArrayOf(0f, 80f, 90f, 95f, 100f)
    private val percents = floatArrayOf(0f, 25f, 50f, 75f, 100f)

    @JvmStatic
    fun mapToPercentage(value: Int): Float {
        // Clamping pins out-of-range input to the ends, so -5 maps to 0 and 120 maps to 100.
        val v = value.toFloat().coerceIn(knots.first(), knots.last())
        for (i in 1 until knots.size) {
            if (v <= knots[i]) {
                // Example: 85 falls in the 80 to 90 segment, giving a ratio of 0.5 and a result of
                // 25 + 0.5 × 25 = 37.5.
                val ratio = (v - knots[i - 1]) / (knots[i] - knots[i - 1])
                return percents[i - 1] + ratio * (percents[i] - percents[i - 1])
            }
        }
        return percents.last()
    }
}
