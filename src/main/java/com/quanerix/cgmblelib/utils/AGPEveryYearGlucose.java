/*
 * Top level of the AGP grouping: one year number holding the AGPEveryMonthGlucose entries that
 * fall in it, which in turn hold per-day glucose lists.
 */
package com.quanerix.cgmblelib.utils;

import java.util.List;

/**
 * 每年一个实体来放各月份的血糖
 */
public class AGPEveryYearGlucose {

  //每年
  private int year;
  //对应的 月份的列表
  private List<AGPEveryMonthGlucose> monthGlucoseList;


  public List<AGPEveryMonthGlucose> getMonthGlucoseList() {
    return monthGlucoseList;
  }

  public int getYear() {
    return year;
  }

  public void setMonthGlucoseList(List<AGPEveryMonthGlucose> monthGlucoseList) {
    this.monthGlucoseList = monthGlucoseList;
  }

  public void setYear(int year) {
    this.year = year;
  }


  @Override
  public String toString() {
    // Printing cascades through every month and day object below this year.
    return "AGPEveryYearGlucose{" +
        "year=" + year +
        ", mMonthGlucoseList =" + monthGlucoseList +
        '}';
  }

}
