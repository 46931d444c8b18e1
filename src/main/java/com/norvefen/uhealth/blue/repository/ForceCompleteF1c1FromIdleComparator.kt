/*
 * Orders PulseOxiData samples by ascending time through compareValues, so a sort puts earlier
 * samples first.
 */
package com.norvefen.uhealth.blue.repository

import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiData

private class ForceCompleteF1c1FromIdleComparator : Comparator<PulseOxiData> {
    override fun compare(a: PulseOxiData, b: PulseOxiData): Int = compareValues(a.time, b.time)
}
