/*
 * Rounds numeric strings and floats with BigDecimal half-up rounding, and computes the multiples
 * of 10 just above or below a value.
 */
package com.norvefen.uhealth.global.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class FormatUtil {
    public static String transformatToString(String value) {
        // Empty, "nan" and "infinity" in any letter case map to "0"; anything else is rounded to
        // one decimal, so "2.45" gives "2.5".
        return TextUtils.isEmpty(value) || value.toLowerCase().equals("nan") || value.toLowerCase().equals("infinity") ? "0" :
                new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String transformatToString(float value) {
        // Rounds the float's exact binary value, not its printed form; 1.25f is exact and gives
        // "1.3".
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String transformatToString(String value,int newScale) {
        return new BigDecimal(value).setScale(newScale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static float transformatToFloat(String value) {
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static int transformatToInt(String value) {
        // Half-up rounds ties away from zero: "2.5" gives 3 and "-2.5" gives -3.
        return new BigDecimal(value).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    public static int getMaxClosest10(float value) {
        int direct = 0;
        float yuShu = value % 10;
        direct = (int) (value / 10);
        // For non-negative values this always steps up, even on an exact multiple: 23 gives 30 and
        // 20 also gives 30.
        if (yuShu >= 0) {
            direct += 1;
        }
        return direct * 10;
    }

    public static int getMinClosest10(float value) {
        int direct = 0;
        float yuShu = value % 10;
        direct = (int) (value / 10);
        // An exact multiple steps down one: 23 gives 20, 20 gives 10. Results below 0 are clamped,
        // so 5 and 0 both give 0.
        if (yuShu == 0) {
            direct -= 1;
        }
        if (direct <= 0) {
            direct = 0;
        }
        return direct * 10;
    }
}
