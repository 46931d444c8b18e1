/*
 * One chart sample pairing an integer value with a long time value.
 */
package com.norvefen.uhealth.data.model;

public class PulseOxiChartData {

    public PulseOxiChartData(int value, long time) {
        this.value = value;
        this.time = time;
    }

    public int value;
    public long time;
}
