package com.valberia.spo2.code.callback;

/** Failure of a device command; errorCode names the step that failed or timed out. */
public interface CommunicateFailCallback {
    void onFail(int errorCode);
}
