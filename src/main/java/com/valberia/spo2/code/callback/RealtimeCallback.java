package com.valberia.spo2.code.callback;

/**
 * Live wave and readings (startRealtime). The five wave values are, for Spo2Device: signal
 * strength, pulse beep, wave, bar, finger out; for CmsBleStandardDevice: wave, bar, searching,
 * probe off, beat (flags are 0/1).
 */
public interface RealtimeCallback extends CommunicateFailCallback {
    void onRealtimeWaveData(int value1, int value2, int value3, int value4, int value5);

    /** @param status 0 normal, 1 PI not valid */
    void onSpo2Data(int status, int spo2, int pr, float pi);

    void onRealtimeEnd();
}
