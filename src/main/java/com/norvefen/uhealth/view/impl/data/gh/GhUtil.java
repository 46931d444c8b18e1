/*
 * Sorts a hemoglobin value into low, normal or high using limits that depend on sex, and returns
 * either display resources or a level code. Men (sex "0") use 12 to 16 and everyone else 11 to 15,
 * and values equal to either limit count as normal. getHemoglobinColor reads the current family
 * member from PreferenceSource, while getHemoglobinLevel takes the member as a parameter. The
 * URINE_ constants are the positions of the items in getHemoglobinColor's result.
 */
package com.norvefen.uhealth.view.impl.data.gh;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;

import java.util.Arrays;
import java.util.List;

public class GhUtil {

    // getHemoglobinColor 返回列表中各项的下标
    public static final int URINE_FONT_COLOR_RESOURCE = 0;
    public static final int URINE_FONT_RESOURCE = 1;
    public static final int URINE_FONT_BG_RESOURCE = 2;

    public static final float GH_LOW = 4.5f;
    public static final float GH_HIGH = 24.9f;
    public static final String  STR_GH_HIGH = "HI";
    public static final String  STR_GH_LOW = "LO";

    public static final float BG_LOW = 0.6f;
    public static final float BG_HIGH = 33.3f;
    public static final String  STR_BG_HIGH = "HI";
    public static final String  STR_BG_LOW = "LO";

    public static final float MALE_HEMOGLOBIN_LOW = 12;
    public static final float MALE_HEMOGLOBIN_HIGH = 16;
    public static final float FEMALE_HEMOGLOBIN_LOW = 11;
    public static final float FEMALE_HEMOGLOBIN_HIGH = 15;

    // 血色素：偏低、正常、偏高，返回 [颜色, 文字, 背景]
    public static List<Integer> getHemoglobinColor(float hemoglobin) {
        int colorRst;
        int fontRst;
        int bgRst;
        String sex = PreferenceSource.getCurrentFamilyMember().getSex();
        // Any sex value other than "0", including null, falls to the female limits.
        if ("0".equals(sex)) { // 男性
            if (hemoglobin > MALE_HEMOGLOBIN_HIGH) {
                colorRst = GlobalContext.getInstance().getResources().getColor(R.color.urine_slight);
                fontRst = R.string.high;
                bgRst = R.drawable.bg_faaf5a_10_10_10_0;
            } else if (hemoglobin < MALE_HEMOGLOBIN_LOW) {
                colorRst = GlobalContext.getInstance().getResources().getColor(R.color.urine_low);
                fontRst = R.string.low;
                bgRst = R.drawable.bg_5a9afa_10_10_10_0;
            } else {
                colorRst = GlobalContext.getInstance().getResources().getColor(R.color.urine_normal);
                fontRst = R.string.normal;
                bgRst = R.drawable.bg_44bd8d_10_10_10_0;
            }
        } else { // 女性
            if (hemoglobin > FEMALE_HEMOGLOBIN_HIGH) {
                colorRst = GlobalContext.getInstance().getResources().getColor(R.color.urine_slight);
                fontRst = R.string.high;
                bgRst = R.drawable.bg_faaf5a_10_10_10_0;
            } else if (hemoglobin < FEMALE_HEMOGLOBIN_LOW) {
                colorRst = GlobalContext.getInstance().getResources().getColor(R.color.urine_low);
                fontRst = R.string.low;
                bgRst = R.drawable.bg_5a9afa_10_10_10_0;
            } else {
                colorRst = GlobalContext.getInstance().getResources().getColor(R.color.urine_normal);
                fontRst = R.string.normal;
                bgRst = R.drawable.bg_44bd8d_10_10_10_0;
            }
        }

        return Arrays.asList(colorRst, fontRst, bgRst);
    }

    // 获取血色素的状态：0 偏低，1 正常，2 偏高
    public static String getHemoglobinLevel(float hemoglobin, FamilyMember person) {
        String status = "0";
        String sex = person.getSex();
        if ("0".equals(sex)) { // 男性
            if (hemoglobin > MALE_HEMOGLOBIN_HIGH) {
                status = "2";
            } else if (hemoglobin < MALE_HEMOGLOBIN_LOW) {
                status = "0";
            } else {
                status = "1";
            }
        } else { // 女性
            if (hemoglobin > FEMALE_HEMOGLOBIN_HIGH) {
                status = "2";
            } else if (hemoglobin < FEMALE_HEMOGLOBIN_LOW) {
                status = "0";
            } else {
                status = "1";
            }
        }

        return status;
    }
}
