/*
 * Static helpers that load URLs or GIF resources into an ImageView with Glide tied to the view,
 * converting dp radii to pixels with the app's display density.
 */
package com.norvefen.uhealth.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 图片加载
 */
public final class GlideImageUtils {

    private GlideImageUtils() {
    }

    public static void loadImage(String url, ImageView imageView) {
        // A null view returns without starting a request.
        if (imageView == null) return;
        Glide.with(imageView).load(url).into(imageView);
    }

    /** 圆角加载，radius 单位 dp */
    public static void loadImage(String url, ImageView imageView, int radius, GlideRoundedCornersTransform.CornerType type) {
        if (imageView == null) return;
        // Example: radius 8 at density 3.0 gives 24 px for the transform.
        float px = radius * getDisplayMetrics().density;
        Glide.with(imageView).load(url)
                .transform(new GlideRoundedCornersTransform(px, type))
                .into(imageView);
    }

    /** 加载 GIF 资源（循环播放） */
    public static void loadGif1Image(int resId, ImageView imageView) {
        if (imageView == null) return;
        // asGif makes Glide decode the resource as an animated GIF.
        Glide.with(imageView).asGif().load(resId).into(imageView);
    }

    public static DisplayMetrics getDisplayMetrics() {
        android.content.Context app = com.blankj.utilcode.util.Utils.getApp();
        // If getApp returns null, the system display metrics are used.
        return app != null ? app.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }
}
