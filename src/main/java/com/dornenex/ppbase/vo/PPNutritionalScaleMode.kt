/*
 * Nutritional scale modes, each carrying an integer type code: weight 0, food 1.
 */
package com.dornenex.ppbase.vo

enum class PPNutritionalScaleMode(val type: Int) {
    PPNutritionalScaleModeWeight(0),
    PPNutritionalScaleModeFood(1),
}
