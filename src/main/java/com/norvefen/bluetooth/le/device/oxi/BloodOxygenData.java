package com.norvefen.bluetooth.le.device.oxi;

/**
 * One finger oximeter reading.
 */
public class BloodOxygenData {
    /** 脉率, beats per minute */
    public int pulseRate;
    /** 血氧饱和度, percent */
    public int saturation;

    public BloodOxygenData() {
    }

    public BloodOxygenData(int pulseRate, int saturation) {
        this.pulseRate = pulseRate;
        this.saturation = saturation;
    }

    @Override
    public String toString() {
        return "BloodOxygenData{pulseRate=" + pulseRate + ", saturation=" + saturation + '}';
    }
}
