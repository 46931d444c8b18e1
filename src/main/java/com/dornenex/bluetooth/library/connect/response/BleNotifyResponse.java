package com.dornenex.bluetooth.library.connect.response;

import java.util.UUID;

/**
 * onResponse tells whether notifications were switched on; onNotify then receives every value
 * the characteristic sends.
 */
public interface BleNotifyResponse {
    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
