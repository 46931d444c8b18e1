package com.valberia.spo2.code.bean;

/** Live SpO2 (%), pulse rate (bpm) and perfusion index (%); status/piError 1 means PI is not valid. */
public class SpO2RealtimeData {
    private final int spo2, pr, status;
    private final float pi;

    public SpO2RealtimeData(int spo2, int pr, float pi, int status) {
        this.spo2 = spo2;
        this.pr = pr;
        this.pi = pi;
        this.status = status;
    }

    public int getSpo2() { return spo2; }
    public int getPr() { return pr; }
    public float getPi() { return pi; }
    public int getStatus() { return status; }
    public int getPiError() { return status; }
}
