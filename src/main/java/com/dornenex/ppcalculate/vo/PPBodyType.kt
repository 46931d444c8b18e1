package com.dornenex.ppcalculate.vo

/**
 * Body type from the fat band (low, standard, high) and the muscle band (low, standard, high):
 * type = fatBand * 3 + muscleBand, e.g. standard fat with high muscle is 5.
 */
enum class PPBodyType(val type: Int) {
    PPBodyTypeThin(0),
    PPBodyTypeThinMuscle(1),
    PPBodyTypeMuscular(2),
    PPBodyTypeLackofexercise(3),
    PPBodyTypeStandard(4),
    PPBodyTypeStandardMuscle(5),
    PPBodyTypeObesFat(6),
    PPBodyTypeLittleFatMuscle(7),
    PPBodyTypeMuscleFat(8);

    companion object {
        @JvmStatic
        fun of(fatBand: Int, muscleBand: Int): PPBodyType = values()[fatBand.coerceIn(0, 2) * 3 + muscleBand.coerceIn(0, 2)]
    }
}
