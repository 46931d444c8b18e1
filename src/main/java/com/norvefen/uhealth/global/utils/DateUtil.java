/*
 * Date helpers for the older screens, built on Calendar and SimpleDateFormat in the device's
 * default time zone. Pattern formatting uses Locale.CHINA and returns an empty string for a null
 * date. Parsing returns null for null or unreadable text. Day starts and ends, minute boundaries
 * and month ends are found by setting fields on a Calendar copy. Chart positions are whole minutes
 * since the epoch.
 */
package com.norvefen.uhealth.global.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 旧版页面的日期工具。图表横轴以"自 1970 年起的分钟数"为单位（decreasePrecision）。
 */
public final class DateUtil {

    private static final long MINUTE = 60 * 1000L;
    /**
     * DAY is a fixed 24 hours, so day counts based on it ignore daylight-saving shifts.
     */
    private static final long DAY = 24 * 60 * MINUTE;

    private DateUtil() {
    }

    private static String format(Date date, String pattern) {
        // A new SimpleDateFormat is built on every call, so no formatter state is shared between
        // calls or threads.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Calendar calendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    public static Date add(Date date, int field, int amount) {
        Calendar c = calendar(date);
        c.add(field, amount);
        return c.getTime();
    }

    /** 两个时间相隔的整天数（按 24 小时计，end 早于 start 时为负） */
    public static int calcDaysBetween(Date start, Date end) {
        // Integer division cuts toward zero: 47 hours apart gives 1, and -47 hours gives -1.
        return (int) ((end.getTime() - start.getTime()) / DAY);
    }

    /** 当天 0 点 */
    public static Date clearDate(Date date) {
        return getDateStart(date);
    }

    /** 转为分钟数（图表横轴单位） */
    public static long decreasePrecision(Date date) {
        // Seconds are dropped by the division; 90 seconds after the epoch gives 1.
        return date.getTime() / MINUTE;
    }

    /** 当天 0 点的分钟数 */
    public static long decreasePrecisionDay(Date date) {
        return decreasePrecision(getDateStart(date));
    }

    public static String formatCustomDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String formatCustomDate(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    public static Date formatStartDate(Date date) {
        return getDateStart(date);
    }

    public static Date formatEndDate(Date date) {
        return getDateEnd(date);
    }

    public static String formatHM(Date date) {
        return format(date, "HH:mm");
    }

    public static String formatHM(long millis) {
        return formatHM(new Date(millis));
    }

    public static String formatMD(Date date) {
        return format(date, "MM-dd");
    }

    public static String formatMDHM(Date date) {
        return format(date, "MM-dd HH:mm");
    }

    public static String formatMDHM(long millis) {
        return formatMDHM(new Date(millis));
    }

    /** 例：03月08日 09:30 周五 */
    public static String formatMDHME(Date date) {
        return format(date, "MM月dd日 HH:mm E");
    }

    public static String formatTime(int hour, int minute) {
        // Locale.US keeps the digits ASCII and zero-padded: (9, 5) gives 09:05.
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    /** 9:05 → 905 */
    public static int formatTimeToInt(int hour, int minute) {
        return hour * 100 + minute;
    }

    public static String formatYM(Date date) {
        return format(date, "yyyy-MM");
    }

    public static String formatYM(long millis) {
        return formatYM(new Date(millis));
    }

    public static String formatYMD(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    public static String formatYMD(long millis) {
        return formatYMD(new Date(millis));
    }

    public static String formatYMDHM(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    public static String formatYMDHMS(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    /** month 从 0 开始（与 DatePicker 一致） */
    public static Date getDate(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, including milliseconds, so the result depends only on the
        // arguments. Calendar is lenient by default, so out-of-range values roll over: month 12
        // becomes January of the next year.
        c.clear();
        c.set(year, month, day, hour, minute, second);
        return c.getTime();
    }

    public static Date getDateStart(Date date) {
        // Works on a Calendar copy, so the Date passed in is not changed.
        Calendar c = calendar(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static Date getDateEnd(Date date) {
        Calendar c = calendar(date);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        // Ending at 23:59:59.999 means an inclusive range from getDateStart to getDateEnd covers
        // the whole day.
        c.set(Calendar.MILLISECOND, 999);
        return c.getTime();
    }

    public static Date getStartMinuteDate(Date date) {
        Calendar c = calendar(date);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static Date getEndMinuteDate(Date date) {
        Calendar c = calendar(date);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTime();
    }

    public static int getYear(Date date) {
        return calendar(date).get(Calendar.YEAR);
    }

    /** 1-12 */
    public static int getMonth(Date date) {
        return calendar(date).get(Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return calendar(date).get(Calendar.DAY_OF_MONTH);
    }

    /** 今天起 days 天后（负数为之前）的此刻 */
    public static Date getDayDelay(int days) {
        return getDayDelay(new Date(), days);
    }

    public static Date getDayDelay(Date date, int days) {
        return add(date, Calendar.DATE, days);
    }

    public static Date getMonthDelay(int months) {
        return add(new Date(), Calendar.MONTH, months);
    }

    public static Date getYearDelay(int years) {
        return add(new Date(), Calendar.YEAR, years);
    }

    /** date 之后第 months 个月的最后一刻 */
    public static Date getEndMonthDelay(Date date, int months) {
        // Months are added first, then the day is moved to that month's last day. For example, a
        // mid-January date with months 1 gives the last day of February at 23:59:59.999.
        Calendar c = calendar(add(date, Calendar.MONTH, months));
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return getDateEnd(c.getTime());
    }

    /** month 为 1-12 */
    public static int getDaysOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Calendar months start at 0, hence month - 1. For February in a leap year this returns
        // 29.
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** 180 天前的 0 点（部分表只下载最近半年的数据） */
    public static Date getInitDate180Before() {
        // Goes back 180 calendar days from now, then drops the time of day.
        return getDateStart(getDayDelay(-180));
    }

    public static Date getInitDate19700101() {
        return new Date(0);
    }

    /** 今天在提醒重复位中的位：周日为第 0 位 … 周六为第 6 位 */
    public static int getWeekdayInRepeat() {
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 gives the bit index.
        // On a Wednesday (4) the mask is 1 << 3 = 8.
        return 1 << (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
    }

    public static boolean isSameDay(long first, long second) {
        // Compares local yyyy-MM-dd strings, so "same day" means the same calendar day in the
        // default time zone, not "within 24 hours".
        return formatYMD(first).equals(formatYMD(second));
    }

    public static boolean isYearMonthEquals(Date first, Date second) {
        return formatYM(first).equals(formatYM(second));
    }

    /** 解析失败返回 null */
    public static Date parseCustomString(String text, String pattern) {
        if (text == null) return null;
        try {
            // The formatter is lenient by default, so an out-of-range field such as month 13 rolls
            // over instead of failing. Only text that does not fit the pattern gives null.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseStringToYMD(String text) {
        return parseCustomString(text, "yyyy-MM-dd");
    }

    /** "yyyy-MM-dd" 转为当天 12 点 */
    public static Date parseTo12(String text) {
        Date date = parseStringToYMD(text);
        if (date == null) return null;
        Calendar c = calendar(date);
        // Noon leaves 12 hours of room on each side, so a later shift of less than 12 hours stays
        // on the same calendar day.
        c.set(Calendar.HOUR_OF_DAY, 12);
        return c.getTime();
    }

    /** 按四舍五入取整到小时，例：10:29 → 10:00，10:30 → 11:00 */
    public static String timeRoundHalfUp(Date date) {
        long hour = 60 * MINUTE;
        Calendar c = calendar(date);
        // Adding the zone and DST offsets turns the instant into local wall-clock milliseconds, so
        // the rounding happens on local hours.
        long offset = c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
        long local = date.getTime() + offset;
        // Adding half an hour before the floor division rounds half up: local 14:45 becomes 15:15,
        // which floors to 15:00. Subtracting the offset then turns the local time back into an
        // instant.
        long rounded = (local + hour / 2) / hour * hour - offset;
        return formatHM(new Date(rounded));
    }
}
