/*
 * Runnable handing a scale-calculated body-fat result to the processor's data listener, if one is
 * set.
 */
package com.dornenex.ppbluetoothkit.ble

import com.dornenex.ppbase.vo.PPBodyFatInScaleVo

class BodyFatCalculateNotifier(
    val processor: ScaleDataProcessor,
    val bodyFatVo: PPBodyFatInScaleVo
) : Runnable {
    override fun run() {
        processor.dataChangeListener?.monitorLockDataByCalculateInScale(bodyFatVo)
    }
}
