package com.dornenex.bluetooth.library.connect.response;

/**
 * Result codes of the BluetoothClient requests: 0 success, any negative value a failure.
 */
public interface BleResponse {
    int REQUEST_SUCCESS = 0;
    int REQUEST_FAILED = -1;
    int REQUEST_NOT_CONNECTED = -2;
    int REQUEST_NO_CHARACTER = -3;
}
