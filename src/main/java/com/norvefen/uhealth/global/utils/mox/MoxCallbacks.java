package com.norvefen.uhealth.global.utils.mox;

import com.norvefen.bluetooth.le.core.YUBleCallback;

/**
 * Adds MOX device events to the base BLE callback: parsed frames, errors and resets.
 */
public interface MoxCallbacks extends YUBleCallback {

    /**
     * Callback invoked when data of MOX device is read.
     *
     * @param data The received data.
     */
    void onMoxDataRead(MoxData data);

    /**
     * Callback invoked when an unexpected error occurred.
     */
    void onMoxError();

    /**
     * Callback invoked when MOX device reset.
     */
    void onMoxReset();
}
