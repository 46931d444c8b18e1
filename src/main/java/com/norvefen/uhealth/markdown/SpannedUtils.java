/*
 * Builds SpannableStrings for the report parser. The span-building methods wrap a string in
 * foreground colour spans, plus optional bold, absolute size or first-line indent, and choose
 * okTextColor or noTextColor from a status word. A lazily created singleton gives access to them;
 * it holds only final colour values, so each result depends on the arguments alone.
 */
package com.norvefen.uhealth.markdown;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;

import com.norvefen.uhealth.utils.CommonUtils;

public class SpannedUtils {

    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance. The
     * inner null check stops two threads that both saw null from each creating one.
     */
    private static volatile SpannedUtils instance;
    private final int okTextColor = Color.parseColor("#79D100");
    private final int noTextColor = Color.parseColor("#FB4700");
    private final int commonTextColor = Color.parseColor("#0D1B37");


    private SpannedUtils() {
    }

    public static SpannedUtils getInstance() {
        if (instance == null) {
            synchronized (SpannedUtils.class) {
                if (instance == null) {
                    instance = new SpannedUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Colours the whole string by status: 正常 or 良好 gives okTextColor, otherwise 黑色 gives
     * commonTextColor, and anything else gives noTextColor. The checks run in that order, so a
     * state containing both 正常 and 黑色 takes okTextColor.
     */
    public SpannableString setItemColorTyoe(String itemStr, String state) {
        SpannableString item;
        ForegroundColorSpan colorSpan2;
        item = new SpannableString(itemStr);
        if (state.contains("正常") || state.contains("良好")) {
            colorSpan2 = new ForegroundColorSpan(okTextColor);
        } else if (state.contains("黑色")) {
            colorSpan2 = new ForegroundColorSpan(commonTextColor);
        } else {
            colorSpan2 = new ForegroundColorSpan(noTextColor);
        }
        item.setSpan(colorSpan2, 0, itemStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return item;
    }

    /**
     * Applies the base colour to the whole text, then layers the state colour from after the first
     * startStr to the first endstr after it, or to the end when endstr is "end". A missing startStr yields
     * indexOf -1, so the start becomes startStr.length() - 1.
     */
    public SpannableString setSpanType(StringBuilder sb, String state, String state2, String startStr, String endstr, int type, int textcolor, int textsize, boolean isAllColor) {
        SpannableString item2 = new SpannableString(sb);
        ForegroundColorSpan colorSpan;
        ForegroundColorSpan colorSpan2;
        colorSpan = new ForegroundColorSpan(textcolor);
        item2.setSpan(colorSpan, 0, sb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Zero skips the size span; otherwise textsize is converted from sp to pixels through
        // CommonUtils.sp2px.
        if (textsize != 0) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(CommonUtils.getInstance().sp2px(textsize));
            item2.setSpan(sizeSpan, 0, sb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // An empty state leaves only the base colour. Example with startStr "：" and endstr "；" on
        // " • 体重：正常；": "：" is at 5, so colouring starts at 6 and stops at the "；" at 8, covering
        // "正常".
        if (!TextUtils.isEmpty(state)) {
            if (state.contains("正常") || state.contains("良好")) {
                colorSpan2 = new ForegroundColorSpan(okTextColor);

                // With isAllColor set, an ok state adds no second span.
                if (!isAllColor) {
                    if (endstr.equals("end")) {
                        int indexstart = sb.indexOf(startStr) + startStr.length();
                        item2.setSpan(colorSpan2, indexstart, sb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    } else if (sb.indexOf(endstr, sb.indexOf(startStr) + startStr.length()) != -1) {//如果里面包含 ; ：
                        int indexstart = sb.indexOf(startStr) + startStr.length(), indexend = sb.indexOf(endstr, indexstart);
                        item2.setSpan(colorSpan2, indexstart, indexend, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }

            } else {
                colorSpan2 = new ForegroundColorSpan(noTextColor);
                if (isAllColor) {
                    int indexstart = sb.indexOf(startStr) + startStr.length(), indexend = sb.length();
                    item2.setSpan(colorSpan2, indexstart, indexend, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    if (endstr.equals("end")) {
                        int indexstart = sb.indexOf(startStr) + startStr.length();
                        item2.setSpan(colorSpan2, indexstart, sb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    } else if (sb.indexOf(endstr, sb.indexOf(startStr) + startStr.length()) != -1) {//如果里面包含 ; ：
                        int indexstart = sb.indexOf(startStr) + startStr.length(), indexend = sb.indexOf(endstr, indexstart);
                        item2.setSpan(colorSpan2, indexstart, indexend, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
            }
        }

        // Types 0 and 1 return unindented; any other type gets a 60px indent on the first line and
        // none on later lines.
        if (type == 0 || type == 1) {
            return item2;
        }
        LeadingMarginSpan ourSpan = new LeadingMarginSpan.Standard(60, 0);
        item2.setSpan(ourSpan, 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return item2;
    }

    /**
     * Built from plain toString text, so every span on the input is dropped; replaceChar does the
     * same.
     */
    public SpannableString removeChar(SpannableString spannableString, char target) {
        String originalText = spannableString.toString();
        String newText = originalText.replace(String.valueOf(target), "");
        return new SpannableString(newText);
    }

    public SpannableString replaceChar(SpannableString spannableString, char placeholder, char replacement) {
        String originalText = spannableString.toString();
        String newText = originalText.replace(placeholder, replacement);
        return new SpannableString(newText);
    }

    public SpannableString setCommonSpanType(StringBuilder sb, int boldend, int type, int textcolor, int textsize) {
        SpannableString item2 = new SpannableString(sb);
        ForegroundColorSpan colorSpan;
        colorSpan = new ForegroundColorSpan(textcolor);
        item2.setSpan(colorSpan, 0, sb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (textsize != 0) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(CommonUtils.getInstance().sp2px(textsize));
            item2.setSpan(sizeSpan, 0, sb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // boldend is an exclusive end, and 0 or below adds no bold.
        if (boldend > 0) {
            item2.setSpan(new StyleSpan(Typeface.BOLD), 0, boldend, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if (type == 0 || type == 1) {
            return item2;
        }
        LeadingMarginSpan ourSpan = new LeadingMarginSpan.Standard(60, 0);
        item2.setSpan(ourSpan, 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return item2;

    }

    /**
     * Colours, and optionally bolds, from the first boldstartstr to the first boldendstr; either
     * position defaults to 0 when its string is empty. A boldendstr that isn't found gives -1, an
     * end before the start, which setSpan rejects with an exception. An empty boldendstr gives a
     * zero-length span.
     */
    public SpannableString setSpanTypeOne(String sb, String boldstartstr, String boldendstr, int textcolor, boolean isbold) {
        int indexof = 0, lastindexof = 0;
        if (!TextUtils.isEmpty(boldstartstr)) {
            indexof = sb.indexOf(boldstartstr);
        }
        if (!TextUtils.isEmpty(boldendstr)) {
            lastindexof = sb.indexOf(boldendstr);
        }

        SpannableString item2 = new SpannableString(sb);
        ForegroundColorSpan colorSpan;
        colorSpan = new ForegroundColorSpan(textcolor);
        item2.setSpan(colorSpan, indexof, lastindexof, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (isbold) {
            item2.setSpan(new StyleSpan(Typeface.BOLD), indexof, lastindexof, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return item2;
    }
}
