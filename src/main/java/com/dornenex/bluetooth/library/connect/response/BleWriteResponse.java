package com.dornenex.bluetooth.library.connect.response;

/** Result of a characteristic write. */
public interface BleWriteResponse {
    void onResponse(int code);
}
