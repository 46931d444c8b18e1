/*
 * Builds a new rectangular GradientDrawable with rounded corners and sets it as a TextView's
 * background, replacing the old one. Sizes are given in dp and multiplied by the display density.
 * The three public methods differ in how corners, fill and border are given.
 */
package com.norvefen.uhealth.view.activity.device.fat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.norvefen.uhealth.R;

/**
 * TextView背景圆角工具类
 */
public class TextViewBgUtils {
    
    /**
     * 设置TextView的背景圆角
     * @param textView 需要设置的TextView
     * @param radius 圆角半径(dp)
     * @param color 颜色资源ID，用于选择背景颜色
     */
    public static void setRoundBackground(TextView textView, float radius, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // 设置圆角半径，单位是px，需要将dp转换为px
        float radiusPx = dpToPx(textView.getContext(), radius);
        gradientDrawable.setCornerRadius(radiusPx);
        // The color argument is compared with color resource ids, not color values, and each
        // matched level id maps to a fixed color; levels 1 and 2 map to the same one. Any other id
        // leaves the drawable with no fill color set.
        if(color==R.color.weight_level_0){
            gradientDrawable.setColor(Color.parseColor("#F8D110"));
        }else if(color==R.color.weight_level_1){
            gradientDrawable.setColor(Color.parseColor("#7CD313"));
        }else if(color==R.color.weight_level_2){
            gradientDrawable.setColor(Color.parseColor("#7CD313"));
        }else if(color==R.color.weight_level_3){
            gradientDrawable.setColor(Color.parseColor("#FAA115"));
        }else if(color==R.color.weight_level_4){
            gradientDrawable.setColor(Color.parseColor("#F85757"));
        }

        // 应用背景
        textView.setBackground(gradientDrawable);
    }

    /**
     * Unlike setRoundBackground, color here is a color value applied directly, and each corner
     * gets its own radius in dp.
     */
    public static void setDifferentRoundBackground(TextView textView,
                                            float topLeftRadius,
                                            float topRightRadius,
                                            float bottomRightRadius,
                                            float bottomLeftRadius, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // 设置各个角的圆角半径
        float[] radii = new float[8];
        // setCornerRadii reads the array as x,y pairs in the order top-left, top-right,
        // bottom-right, bottom-left, so both halves of each pair get the same value for circular
        // corners.
        radii[0] = radii[1] = dpToPx(textView.getContext(), topLeftRadius);
        radii[2] = radii[3] = dpToPx(textView.getContext(), topRightRadius);
        radii[4] = radii[5] = dpToPx(textView.getContext(), bottomRightRadius);
        radii[6] = radii[7] = dpToPx(textView.getContext(), bottomLeftRadius);
        gradientDrawable.setCornerRadii(radii);
        // 设置背景颜色
        gradientDrawable.setColor(color);

        // 应用背景
        textView.setBackground(gradientDrawable);
    }

    /**
     * 设置带边框的圆角背景
     * @param textView 需要设置的TextView
     * @param radius 圆角半径(dp)
     * @param backgroundColor 背景颜色
     * @param strokeWidth 描边宽度(dp)
     * @param strokeColor 描边颜色
     */
    public static void setRoundBackgroundWithStroke(TextView textView,
                                                    float radius,
                                                    int backgroundColor,
                                                    float strokeWidth,
                                                    int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        
        // 设置圆角半径
        float radiusPx = dpToPx(textView.getContext(), radius);
        gradientDrawable.setCornerRadius(radiusPx);
        
        // 设置背景颜色
        gradientDrawable.setColor(backgroundColor);
        
        // 设置描边
        int strokeWidthPx = (int) dpToPx(textView.getContext(), strokeWidth);
        // The stroke width is truncated to whole pixels: 1.5 dp at density 2.75 is 4.125 and
        // becomes 4.
        gradientDrawable.setStroke(strokeWidthPx, strokeColor);
        
        // 应用背景
        textView.setBackground(gradientDrawable);
    }
    
    /**
     * 将dp单位转换为px单位
     * @param context 上下文
     * @param dp dp值
     * @return 对应的px值
     */
    private static float dpToPx(Context context, float dp) {
        // The product is returned unrounded; only the stroke width caller truncates it.
        float density = context.getResources().getDisplayMetrics().density;
        return dp * density;
    }

}
