package com.valberia.spo2.code.callback;

/** Result of deleting the stored data; onFail(1) when the device refused. */
public interface DeleteDataCallback extends CommunicateFailCallback {
    void onSuccess();
}
