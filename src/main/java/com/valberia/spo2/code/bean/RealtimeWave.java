package com.valberia.spo2.code.bean;

/**
 * One live wave sample: wave (0-127), bar graph (0-15), signal strength and the flags searching,
 * probe off / finger out and beat (0 or 1).
 */
public class RealtimeWave {
    private final int wave, bar, signal, search, probe, beat;

    public RealtimeWave(int wave, int bar, int signal, int search, int probe, int beat) {
        this.wave = wave;
        this.bar = bar;
        this.signal = signal;
        this.search = search;
        this.probe = probe;
        this.beat = beat;
    }

    public int getWaveData() { return wave; }
    public int getWaveValue() { return wave; }
    public int getBarData() { return bar; }
    public int getBarValue() { return bar; }
    public int getSignal() { return signal; }
    public int getSearchFlag() { return search; }
    public int getProbeFlag() { return probe; }
    public int getFingerOut() { return probe; }
    public int getBeatFlag() { return beat; }
    public int getPrSound() { return beat; }
}
