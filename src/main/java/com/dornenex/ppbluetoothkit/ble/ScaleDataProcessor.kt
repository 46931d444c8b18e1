package com.dornenex.ppbluetoothkit.ble

import com.google.gson.Gson
import com.norveto.ppscale.business.ble.listener.PPDataChangeListener

/**
 * What the frames of one weighing have told so far: the stable weight, the impedance and the
 * heart rate, kept until the locked result has been delivered.
 */
class ScaleDataProcessor(private val state: ScaleProtocolParser.State) {
    val gson = Gson()
    /** Stable weight, kg x 100 (0 until the scale reports one). */
    var myWeightKg = 0
    var impedance = 0L
    var ppImpedance100EnCode = 0L
    var heartRate = 0
    var lastFrameTime = 0L

    val dataChangeListener: PPDataChangeListener?
        get() = state.dataChangeListener

    /** Called for every frame before it is decoded. */
    fun resetProcessor() {
        lastFrameTime = System.currentTimeMillis()
    }

    fun applyWeight(weight: Int) {
        myWeightKg = weight
    }

    fun updateWeightKg(weightKg: Double) {
        myWeightKg = Math.round(weightKg * 100).toInt()
    }

    /** Forgets the weighing once its result has gone out. */
    fun clearState() {
        myWeightKg = 0
        impedance = 0
        ppImpedance100EnCode = 0
        heartRate = 0
    }
}
