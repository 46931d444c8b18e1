/*
 * Builds localized date-range text for AGP reports. Each method reads the current locale through
 * LanguageTool, maps it to enumLanguage, picks Chinese or English weekday and month names, and
 * fills a string resource template; on any exception it prints the trace and returns an empty
 * string.
 */
package com.quanerix.cgmblelib.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.quanerix.cgmblelib.Enum.enumLanguage;
import com.quanerix.cgmblelib.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class GetCycleTimeForAGP {

  /**
   * Indexed by Calendar.DAY_OF_WEEK − 1, since Calendar counts Sunday as 1 and Saturday as 7.
   */
  private static String[] weekNamesEn = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
  private static String[] weekNamesZh = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
  /**
   * Indexed by Calendar.MONTH, which is already 0 for January.
   */
  private static String[] monthNamesEn = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
      "Aug", "Sep", "Oct", "Nov", "Dec"};
  private static String[] monthNamesZh = new String[]{"一月", "二月", "三月", "四月", "五月", "六月", "七月",
      "八月", "九月", "十月", "十一月", "十二月"};

  @SuppressLint("StringFormatMatches")
  public static String getCycleTime(Context context, Date time_start, Date time_end) {
    try {
      enumLanguage currentUse = enumLanguage.US;
      Locale local = LanguageTool.getLanguage();
      String language_country = local.getCountry();
      String language_code = local.getLanguage();
      currentUse = enumLanguage.getEnumLanguage(language_country, language_code);
      Calendar calendarStart = Calendar.getInstance();
      if (calendarStart != null) {
        calendarStart.setTime(time_start);
      }
      int year_start = calendarStart.get(Calendar.YEAR);
      int month_start = calendarStart.get(Calendar.MONTH);
      int week_start = calendarStart.get(Calendar.DAY_OF_WEEK);
      int date_start = calendarStart.get(Calendar.DAY_OF_MONTH);

      Calendar calendarEnd = Calendar.getInstance();
      if (time_end != null) {
        calendarEnd.setTime(time_end);
      }
      int year_end = calendarEnd.get(Calendar.YEAR);
      int month_end = calendarEnd.get(Calendar.MONTH);
      int week_end = calendarEnd.get(Calendar.DAY_OF_WEEK);
      int day_end = calendarEnd.get(Calendar.DAY_OF_MONTH);

      int days = 1;
      // Days are counted inclusively, so day-of-year 10 to 16 in one year gives 16 − 10 + 1 = 7.
      if (year_start == year_end) {
        days = calendarEnd.get(Calendar.DAY_OF_YEAR) - calendarStart.get(Calendar.DAY_OF_YEAR) + 1;
      } else {
        // Across years: rest of the first year plus days into the last; start day 364 of a 365-day
        // year and end day 2 give 365 − 364 + 1 + 2 = 4.
        int dayIn1stYear = calendarStart.getActualMaximum(Calendar.DAY_OF_YEAR);      //得到某一年的总天数
        days = dayIn1stYear - calendarStart.get(Calendar.DAY_OF_YEAR) + 1 + calendarEnd.get(Calendar.DAY_OF_YEAR);
        // Adds the full length of each year lying strictly between start and end, so leap years
        // count 366.
        for (int year = calendarStart.get(Calendar.YEAR) + 1; year < calendarEnd.get(Calendar.YEAR); year++) {
          Calendar calendar = Calendar.getInstance();
          calendar.set(Calendar.YEAR, year);
          int dayEachYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
          days = days + dayEachYear;
        }
      }

      // English names are the default, so any language other than CHINA also gets English.
      String startWeek = weekNamesEn[week_start - 1];
      String startMonth = monthNamesEn[month_start];
      String endWeek = weekNamesEn[week_end - 1];
      String endMonth = monthNamesEn[month_end];
      if (currentUse == enumLanguage.US) {
        startWeek = weekNamesEn[week_start - 1];
        startMonth = monthNamesEn[month_start];
        endWeek = weekNamesEn[week_end - 1];
        endMonth = monthNamesEn[month_end];
      } else if (currentUse == enumLanguage.CHINA) {
        startWeek = weekNamesZh[week_start - 1];
        startMonth = monthNamesZh[month_start];
        endWeek = weekNamesZh[week_end - 1];
        endMonth = monthNamesZh[month_end];
      }
      // Argument order must match the placeholders in agp_cycle_time: days, then start weekday,
      // month, date, year, then the same for the end.
      return String.format(context.getResources().getString(R.string.agp_cycle_time),
          days, startWeek, startMonth, date_start, year_start, endWeek, endMonth, day_end, year_end);

    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  public static String getGlucoseCycleDays(Context context, int glucoseNum) {
    try {
      // Converts a reading count to days at 20 readings per hour (one every 3 minutes): 6720 /
      // (24×20) = 14.0, passed through Tool.getDecimalOneNumber before formatting.
      String days = String.valueOf(Tool.getDecimalOneNumber(Tool.divide(glucoseNum, 24 * 20f).floatValue()));
      return String.format(context.getResources().getString(R.string.agp_glucose_days), days);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  @SuppressLint("StringFormatMatches")
  public static String getGlucoseCycleTime(Context context, Date time_start, Date time_end) {
    try {
      enumLanguage currentUse = enumLanguage.US;
      Locale local = LanguageTool.getLanguage();
      String language_country = local.getCountry();
      String language_code = local.getLanguage();
      currentUse = enumLanguage.getEnumLanguage(language_country, language_code);
      Calendar calendarStart = Calendar.getInstance();
      if (calendarStart != null) {
        calendarStart.setTime(time_start);
      }
      int year_start = calendarStart.get(Calendar.YEAR);
      int month_start = calendarStart.get(Calendar.MONTH);
      int date_start = calendarStart.get(Calendar.DAY_OF_MONTH);

      Calendar calendarEnd = Calendar.getInstance();
      if (time_end != null) {
        calendarEnd.setTime(time_end);
      }
      int year_end = calendarEnd.get(Calendar.YEAR);
      int month_end = calendarEnd.get(Calendar.MONTH);
      int date_end = calendarEnd.get(Calendar.DAY_OF_MONTH);

      String startMonth = monthNamesEn[month_start];
      String endMonth = monthNamesEn[month_end];
      if (currentUse == enumLanguage.US) {
        startMonth = monthNamesEn[month_start];
        endMonth = monthNamesEn[month_end];
      } else if (currentUse == enumLanguage.CHINA) {
        startMonth = monthNamesZh[month_start];
        endMonth = monthNamesZh[month_end];
      }

      // Argument order here is date, month, year for start then end, matching
      // agp_glucose_cycle_time.
      return String.format(context.getResources().getString(R.string.agp_glucose_cycle_time),
          date_start, startMonth, year_start, date_end, endMonth, year_end);

    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * Formats weekday, month, day and year of both ends for the week view; a null start or end date
   * falls back to the current time.
   */
  public static String getWeekCycleTime(Context context, Date time_start, Date time_end) {
    try {
      enumLanguage currentUse = enumLanguage.US;
      Locale local = LanguageTool.getLanguage();
      String language_country = local.getCountry();
      String language_code = local.getLanguage();
      currentUse = enumLanguage.getEnumLanguage(language_country, language_code);
      Calendar calendarStart = Calendar.getInstance();
      if (time_start != null) {
        calendarStart.setTime(time_start);
      }
      int year_start = calendarStart.get(Calendar.YEAR);
      // Month is shifted to 1–12 here, so the name lookups below subtract 1 again to index the
      // arrays.
      int month_start = calendarStart.get(Calendar.MONTH) + 1;
      int week_start = calendarStart.get(Calendar.DAY_OF_WEEK);
      int date_start = calendarStart.get(Calendar.DAY_OF_MONTH);

      Calendar calendarEnd = Calendar.getInstance();
      if (time_end != null) {
        calendarEnd.setTime(time_end);
      }
      int year_end = calendarEnd.get(Calendar.YEAR);
      int month_end = calendarEnd.get(Calendar.MONTH) + 1;
      int week_end = calendarEnd.get(Calendar.DAY_OF_WEEK);
      int day_end = calendarEnd.get(Calendar.DAY_OF_MONTH);

      float temp = Tool.divide((calendarEnd.getTimeInMillis() - calendarStart.getTimeInMillis()) / 1000, 86400f).floatValue();
      float intDays = Tool.getIntegerNumber(temp);
      int dayCompare = temp > intDays ? 1 : temp == intDays ? 0 : -1;

      String startWeek = weekNamesEn[week_start - 1];
      String startMonth = monthNamesEn[month_start - 1];
      String endWeek = weekNamesEn[week_end - 1];
      String endMonth = monthNamesEn[month_end - 1];
      if (currentUse == enumLanguage.US) {
        startWeek = weekNamesEn[week_start - 1];
        startMonth = monthNamesEn[month_start - 1];
        endWeek = weekNamesEn[week_end - 1];
        endMonth = monthNamesEn[month_end - 1];
      } else if (currentUse == enumLanguage.CHINA) {
        startWeek = weekNamesZh[week_start - 1];
        startMonth = monthNamesZh[month_start - 1];
        endWeek = weekNamesZh[week_end - 1];
        endMonth = monthNamesZh[month_end - 1];
      }

      // Fills agp_week_cycle_time with start weekday, month, date, year, then the same four for
      // the end.
      return String.format(context.getResources().getString(R.string.agp_week_cycle_time),
          startWeek, startMonth, date_start, year_start, endWeek, endMonth, day_end, year_end);

    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }
}
