/*
 * Holds one spot reading (its time text, SpO2 and pulse rate) as an immutable value fixed in the
 * constructor and only read afterwards.
 */
package com.valberia.spo2.code.bean;

/** One spot measurement stored on the device. */
public class SpO2PointData {
    private final String time;
    private final int spo2;
    private final int pr;

    /**
     * Values are kept exactly as given, with no range check, and a null time prints as "null".
     */
    public SpO2PointData(String time, int spo2, int pr) {
        this.time = time;
        this.spo2 = spo2;
        this.pr = pr;
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public String getTime() { return time; }
    public int getSpo2() { return spo2; }
    public int getPr() { return pr; }

    @Override
    public String toString() {
        return "SpO2PointData{time=" + time + ", spo2=" + spo2 + ", pr=" + pr + '}';
    }
}
