/*
 * Converts between Date values, calendar fields and text. The three synchronized methods share one
 * static Calendar, so getYear() after setTime(d) returns d's year only if no other setTime or
 * setYMD call runs in between. Every other helper builds its own Calendar in the default time zone
 * and leaves the shared one alone. Formatting and parsing create a new SimpleDateFormat with the
 * default locale on each call, and they give "" or null for missing input instead of throwing.
 */
package com.briveto.commons.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. setTime/getYear/setYMD work on one shared calendar: setTime chooses the date that
 * getYear reads, and setYMD moves it to a day (at 00:00) and returns it.
 */
public class DateUtil {
    private static final String YMD = "yyyy-MM-dd";
    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";
    /**
     * Created once, in the default time zone, when the class loads. It is read and written only
     * inside the synchronized methods, because a Calendar is not safe to use from several threads
     * without a lock.
     */
    private static final Calendar CALENDAR = Calendar.getInstance();

    public static synchronized void setTime(Date date) {
        CALENDAR.setTime(date);
    }

    public static synchronized int getYear() {
        return CALENDAR.get(Calendar.YEAR);
    }

    public static synchronized Date setYMD(int year, int month, int dayOfMonth) {
        // clear() also zeroes MILLISECOND, which the six-argument set below does not touch;
        // without it, the millisecond left by an earlier setTime would carry into the result.
        CALENDAR.clear();
        // month is zero-based, as in Calendar.JANUARY, and the default calendar is lenient:
        // setYMD(2020, 12, 1) rolls over to 2021-01-01.
        CALENDAR.set(year, month, dayOfMonth, 0, 0, 0);
        return CALENDAR.getTime();
    }

    public static int getYear(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.YEAR);
    }

    public static int getHourOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Adds amount to the Calendar field (e.g. Calendar.YEAR, Calendar.MONTH).
     */
    public static Date add(Date date, int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Overflow rolls into the larger fields and the day of month is clamped: adding 1 to MONTH
        // on 2021-01-31 gives 2021-02-28. A negative amount moves back in time.
        c.add(field, amount);
        return c.getTime();
    }

    public static Date addDayCount(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    /**
     * 00:00:00.000 of the date's day.
     */
    public static Date formatStartDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        // Zeroing the milliseconds as well lets the result compare equal to other day starts built
        // the same way.
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * 23:59:59.999 of the date's day.
     */
    public static Date formatEndDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTime();
    }

    /**
     * The first moment the sync keeps track from: 1970-01-01 00:00 local time.
     */
    public static Date getInitDate() {
        return setYMDOf(1970, Calendar.JANUARY, 1);
    }

    private static Date setYMDOf(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // This is local midnight, so its epoch value depends on the time zone: at UTC+8 it is
        // -28800000 ms, not 0.
        c.set(year, month, day, 0, 0, 0);
        return c.getTime();
    }

    /**
     * "" for a null date.
     */
    public static String formatCustomDate(Date date, String pattern) {
        // A new formatter on each call means no formatter is ever shared between threads.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatYMD(Date date) {
        return formatCustomDate(date, YMD);
    }

    public static String formatYMDHMS(Date date) {
        return formatCustomDate(date, YMDHMS);
    }

    /**
     * null when the text is empty or not in the pattern.
     */
    private static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // The formatter is lenient and parse(String) ignores trailing text: "2021-02-30" gives
            // 2021-03-02, and "2021-01-05 10:00" read with the date-only pattern gives 2021-01-05
            // 00:00.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseStringToYMD(String text) {
        return parse(text, YMD);
    }

    public static Date parseStringToYMDHMS(String text) {
        return parse(text, YMDHMS);
    }
}
