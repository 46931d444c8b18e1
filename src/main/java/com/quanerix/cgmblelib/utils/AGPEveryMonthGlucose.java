/*
 * Middle level of the AGP grouping: one month number with its list of AGPEveryDayGlucose entries;
 * AGPEveryYearGlucose holds a list of these in turn.
 */
package com.quanerix.cgmblelib.utils;

import java.util.List;

public class AGPEveryMonthGlucose {

  //每一个月份
  private int month;
  // 当前月的每天
  private List<AGPEveryDayGlucose> dayGlucoseList;

  public List<AGPEveryDayGlucose> getDayGlucoseList() {
    return dayGlucoseList;
  }

  public int getMonth() {
    return month;
  }

  public void setDayGlucoseList(List<AGPEveryDayGlucose> dayGlucoseList) {
    this.dayGlucoseList = dayGlucoseList;
  }

  public void setMonth(int month) {
    this.month = month;
  }

  @Override
  public String toString() {
    // Prints the nested day list, so each day's toString runs and needs its glucose list set.
    return "AGPEveryMonthGlucose{" +
        "month=" + month +
        ", mDayGlucoseList=" + dayGlucoseList +
        '}';
  }
}
