package com.valberia.spo2.code.callback;

/** The device's storage mode (SystemParameter.StorageMode value). */
public interface GetStorageModeCallback extends CommunicateFailCallback {
    void onSuccess(int storageMode);
}
