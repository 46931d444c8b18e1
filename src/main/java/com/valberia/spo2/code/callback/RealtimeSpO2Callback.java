package com.valberia.spo2.code.callback;

/** Live SpO2, pulse rate and perfusion index (startRealtimeSpO2). */
public interface RealtimeSpO2Callback extends CommunicateFailCallback {
    void onRealtimeSpo2Data(int spo2, int pr, float pi);

    void onRealtimeSpo2End();
}
