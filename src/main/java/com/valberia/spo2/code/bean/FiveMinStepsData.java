package com.valberia.spo2.code.bean;

/** Steps of one day in five-minute slots. */
public class FiveMinStepsData {
    private int year;
    private int month;
    private int day;
    private int length;
    private short[] stepFiveDataBean;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    /** Number of five-minute slots. */
    public int getLength() { return length; }
    public void setLength(int length) { this.length = length; }
    /** Two values per slot (steps, then calories). */
    public short[] getStepFiveDataBean() { return stepFiveDataBean; }
    public void setStepFiveDataBean(short[] stepFiveDataBean) { this.stepFiveDataBean = stepFiveDataBean; }
}
