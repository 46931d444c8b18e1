package com.dornenex.bluetooth.library.connect.response;

import com.dornenex.bluetooth.library.model.BleGattProfile;

/** Result of a connect: code 0 with the discovered services, or a failure code and null. */
public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile profile);
}
