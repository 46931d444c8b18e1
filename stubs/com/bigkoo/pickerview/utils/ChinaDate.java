// Stand-in for Android-PickerView 4.1 (com.bigkoo, with the CustomWheelView fork; not served here): Chinese lunar dates, computed with android.icu.util.ChineseCalendar.
package com.bigkoo.pickerview.utils;

import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;

public final class ChinaDate {
    private static final String[] DAY_PREFIX = {"初", "十", "廿", "三"};
    private static final String[] NUM = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] MONTH = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};

    private ChinaDate() {}

    /**
     * Lunar date of a solar date: [0] lunar year (Gregorian numbering), [1] lunar month, [2] lunar day,
     * [3] 1 when the month is a leap month, [4] solar year, [5] solar month, [6] solar day.
     */
    public static long[] calElement(int y, int m, int d) {
        GregorianCalendar g = new GregorianCalendar(y, m - 1, d);
        ChineseCalendar c = new ChineseCalendar(g.getTime());
        long[] out = new long[7];
        out[0] = c.get(ChineseCalendar.EXTENDED_YEAR) - 2637;
        out[1] = c.get(ChineseCalendar.MONTH) + 1;
        out[2] = c.get(ChineseCalendar.DAY_OF_MONTH);
        out[3] = c.get(ChineseCalendar.IS_LEAP_MONTH);
        out[4] = y;
        out[5] = m;
        out[6] = d;
        return out;
    }

    /** Day of a lunar month in words: 初一 .. 初十, 十一 .. 二十, 廿一 .. 三十. */
    public static String getChinaDate(int day) {
        if (day < 1 || day > 30) return "";
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        return DAY_PREFIX[day / 10] + NUM[(day % 10) - 1];
    }

    /** Lunar month in words: 正 .. 腊. */
    public static String getChinaMonth(int month) { return month >= 1 && month <= 12 ? MONTH[month - 1] : ""; }
}
