/*
 * Data holder for one calendar day of an AGP report: the day's week index (1 to 7 running Sunday
 * to Saturday), day numbers and that day's glucose readings, nested inside AGPEveryMonthGlucose
 * and AGPEveryYearGlucose.
 */
package com.quanerix.cgmblelib.utils;

import com.quanerix.cgmblelib.database.entity.PocGlucose;

import java.util.List;

/**
 * AGP报告中 每天的 血糖实体类
 */
public class AGPEveryDayGlucose {

  //周 1......7对应周日到周六
  private int week;
  //日 1......
  private int day;
  //日期
  private int dayWeek;
  //当天的所有血糖
  private List<PocGlucose> glucoseList;

  public int getDay() {
    return day;
  }

  public int getDayWeek() {
    return dayWeek;
  }

  public List<PocGlucose> getGlucoseList() {
    return glucoseList;
  }

  public int getWeek() {
    return week;
  }

  public void setDay(int day) {
    this.day = day;
  }

  public void setDayWeek(int dayWeek) {
    this.dayWeek = dayWeek;
  }

  public void setGlucoseList(List<PocGlucose> glucoseList) {
    this.glucoseList = glucoseList;
  }

  public void setWeek(int week) {
    this.week = week;
  }

  @Override
  public String toString() {
    // Calls size() on the list directly, so setGlucoseList must have been given a non-null list
    // before this is called.
    return "AGPEveryDayGlucose{" +
        "week=" + week +
        ", day=" + day +
        ", dayWeek=" + dayWeek +
        ", mGlucoseList.size=" + glucoseList.size() +
        '}';
  }
}
