/*
 * Maps an array of color resource names to color ints in the same order, e.g. three names give
 * three colors; an empty array gives an empty result.
 */
package com.norvefen.uhealth.view.activity.device.fat;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.norvefen.uhealth.utils.ResourceUtil;

/**
 * 体脂页面用的颜色工具：按颜色名数组取颜色值
 */
public class CommonUtil {

    public static int[] getColorArray(String[] keys, Context context) {
        int[] colors = new int[keys.length];
        for (int i = 0; i < keys.length; i++) {
            colors[i] = ContextCompat.getColor(context, ResourceUtil.getColorId(context, keys[i]));
        }
        return colors;
    }
}
