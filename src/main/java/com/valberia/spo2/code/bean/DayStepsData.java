/*
 * Holds one day's date text, step count and calories as an immutable value, set once in the
 * constructor and printed together by toString.
 */
package com.valberia.spo2.code.bean;

/** Steps of one day. */
public class DayStepsData {
    private final String date;
    private final int steps;
    private final int calories;

    /**
     * No argument is checked, so a null date is kept and shows as "null" in toString.
     */
    public DayStepsData(String date, int steps, int calories) {
        this.date = date;
        this.steps = steps;
        this.calories = calories;
    }

    /** "yyyy-MM-dd" */
    public String getDate() { return date; }
    public int getSteps() { return steps; }
    /** kcal */
    public int getCalories() { return calories; }

    @Override
    public String toString() {
        return "DayStepsData{date=" + date + ", steps=" + steps + ", calories=" + calories + '}';
    }
}
