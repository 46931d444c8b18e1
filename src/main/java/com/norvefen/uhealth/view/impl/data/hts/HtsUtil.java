/*
 * Temperature helpers for the result screen: fixed Celsius and Fahrenheit bounds, unit conversion,
 * one-decimal rounding, date formatting, and mapping a Celsius value to a stored level code or a
 * short label. The level and label methods and the result screen use the _EAR bounds.
 */
package com.norvefen.uhealth.view.impl.data.hts;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HtsUtil {
    public static final float SHOW_MIN = 32;
    public static final float SHOW_MAX = 43;

    public static final float SHOW_MIN_F = 89.6f;
    public static final float SHOW_MAX_F = 109.4f;

    public static final float GOOD_MAX = 37.5f;
    public static final float GOOD_MIN = 32.0f;

    public static final float GOOD_MAX_F = 99.6f;
    public static final float GOOD_MIN_F = 93.2f;

    public static final float SHOW_MIN_EAR = 34;
    public static final float SHOW_MAX_EAR = 42.2f;

    public static final float SHOW_MIN_F_EAR = 93.2f;
    public static final float SHOW_MAX_F_EAR = 108.0f;

    //给耳温计给的的数字
    public static final float GOOD_MAX_EAR = 37.6f;
    public static final float GOOD_MIN_EAR = 34;
    public static final float GOOD_MAX_F_EAR = 99.7f;

    public static final String STR_Lo = "Lo";
    public static final String STR_HI = "Hi";


    /**
     * No rounding here, unlike cToF: 98.6 gives about 37.0.
     */
    public static float fToC(float f) {
        return (f - 32.0f)/1.8f;
    }

    /**
     * Rounds to one decimal through transformatToString: 37.0 gives 98.6 and 38.0 gives 100.4.
     */
    public static float cToF(float c) {
        float f = c*1.8f+32;
        String vs = transformatToString(f);

        return Float.parseFloat(vs);
    }

    /**
     * BigDecimal takes the float's exact binary value, and half-even rounding to one decimal turns
     * 98.59999 into 98.6.
     */
    public static String transformatToString(float value) {
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_EVEN).toString();
    }


    /**
     * Weekday short forms starting with 周 become 星期, so 周三 turns into 星期三.
     */
    public static String formatMDHME(Date date) {
        return new SimpleDateFormat("M月d日 EEE HH:mm", Locale.CHINA)
                .format(date)
                .replace("周日", "星期日")
                .replace("周", "星期");
    }


    /**
     * Expects Celsius and uses strict comparisons: 42.5 gives 3, 38.0 and 42.2 give 2, 37.6 gives
     * 1, and 33.9 gives 0.
     */
    public static String getHtsLevel(float value) {
        if (value > HtsUtil.SHOW_MAX_EAR) {
            return "3";
        }
        //高温
        if (value > HtsUtil.GOOD_MAX_EAR  && value <= HtsUtil.SHOW_MAX_EAR) {
            return "2";
        }
        //低体温
        if (value < HtsUtil.GOOD_MIN_EAR) {
            return "0";
        }
        return "1";
    }

    /**
     * Same bands as getHtsLevel; the first test already catches values above 42.2, so the second
     * needs no upper bound, and normal values give an empty string.
     */
    public static String getHtsLevelTag(float value) {
        if (value > HtsUtil.SHOW_MAX_EAR) {
            return STR_HI;
        }
        if (value > HtsUtil.GOOD_MAX_EAR) {
            return "高温";
        }
        if (value < HtsUtil.GOOD_MIN_EAR) {
            return STR_Lo;
        }
        return "";
    }

    /**
     * Null or empty names give false; otherwise it is a substring match.
     */
    public static boolean isEarDevice(String name) {
        return !TextUtils.isEmpty(name) && name.contains("Norvefen HT-YHT");
    }
}
