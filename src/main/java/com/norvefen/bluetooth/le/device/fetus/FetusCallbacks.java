/*
 * Receives the heart rate and the full decoded frame of each fetal-monitor packet.
 */
package com.norvefen.bluetooth.le.device.fetus;

import com.norvefen.bluetooth.le.core.YUBleCallback;

public interface FetusCallbacks extends YUBleCallback {
    void onHeartRateRead(int hr);
    void onDataRead(FetusData data);
}
