/*
 * Scales a value to integer hundredths, adding 0.005 first so truncation rounds it: 1.236 gives
 * 124.
 */
package com.norvefen.uhealth.view.activity.device.bfs

object UnitUtil {
    /**
     * 加上公差后放大 100 倍并取整
     */
    @JvmStatic
    fun getWeight(value : Double): Int{
        val unitTolerance = 5.0 / 1000
        return ((value + unitTolerance) * 100).toInt()
    }
}
