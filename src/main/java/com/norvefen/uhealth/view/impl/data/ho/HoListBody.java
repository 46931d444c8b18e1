/*
 * Holds one day's run time in hours for the oxygen time list. Its ordering compares the day as a
 * number, not as text.
 */
package com.norvefen.uhealth.view.impl.data.ho;

import androidx.annotation.NonNull;

/**
 * 一天的运行时长（小时）。Ordered by day of month, e.g. "03" before "12".
 */
public class HoListBody implements Comparable<HoListBody> {

    private final String day;
    private final int runTime;

    public HoListBody(String day, int runTime) {
        this.day = day;
        this.runTime = runTime;
    }

    public String getDay() {
        return day;
    }

    public int getRunTime() {
        return runTime;
    }

    @Override
    public int compareTo(@NonNull HoListBody other) {
        return Integer.compare(dayNumber(), other.dayNumber());
    }

    /**
     * Leading and trailing spaces are trimmed, so " 7" becomes 7. Text that is not a number counts
     * as 0 and sorts before "01".
     */
    private int dayNumber() {
        try {
            return Integer.parseInt(day.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
