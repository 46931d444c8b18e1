package com.norvefen.bluetooth.le.device.oxi;

/**
 * One finger oximeter reading.
 */
public class BloodOxygenData {
    /** 设备 MAC（去掉冒号），由 App 在收到读数时填入 */
    public String macId;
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
