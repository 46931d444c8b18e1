package com.dornenex.ppbase.vo

/**
 * Weight units; type is the code the scale sends (byte 10 of a measurement frame).
 */
enum class PPUnitType(val type: Int) {
    Unit_KG(0),
    Unit_LB(1),
    PPUnitST(2),
    PPUnitJin(3),
    PPUnitG(4);

    companion object {
        @JvmStatic
        fun fromType(type: Int): PPUnitType = values().firstOrNull { it.type == type } ?: Unit_KG
    }
}
