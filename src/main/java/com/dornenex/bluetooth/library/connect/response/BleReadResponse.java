package com.dornenex.bluetooth.library.connect.response;

/** Result of a characteristic read; data is null on failure. */
public interface BleReadResponse {
    void onResponse(int code, byte[] data);
}
