/*
 * Pairs an integer value with a unit string; a clone shares the same unit string, and instances
 * sort in ascending order of value.
 */
package com.norvefen.uhealth.data.model;

public class DateSpinnerData implements Comparable<DateSpinnerData> {

    public int value;
    public String unit;

    public DateSpinnerData(int value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    @Override
    public DateSpinnerData clone() {
        return new DateSpinnerData(value, unit);
    }

    @Override
    public int compareTo(DateSpinnerData another) {
        return this.value - another.value;
    }
}
