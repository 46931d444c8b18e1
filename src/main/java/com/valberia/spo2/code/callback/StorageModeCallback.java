package com.valberia.spo2.code.callback;

/** Result of setting the storage mode. */
public interface StorageModeCallback extends CommunicateFailCallback {
    void onSuccess();
}
