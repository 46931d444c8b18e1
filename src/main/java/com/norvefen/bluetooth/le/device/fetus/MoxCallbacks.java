/*
 * Listener contract adding status-data, error and reset notifications to YUBleCallback.
 */
package com.norvefen.bluetooth.le.device.fetus;

import com.norvefen.bluetooth.le.core.YUBleCallback;

public interface MoxCallbacks extends YUBleCallback {
    void onMoxDataRead(MoxData model);
    void onMoxError();
    void onMoxReset();
}
