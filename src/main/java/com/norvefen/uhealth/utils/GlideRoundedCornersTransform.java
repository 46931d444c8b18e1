/*
 * A Glide BitmapTransformation that center-crops the source to the requested size and draws it
 * into a pooled ARGB bitmap as a rounded rectangle through a BitmapShader. equals, hashCode and
 * updateDiskCacheKey derive from radius and cornerType, so Glide's memory and disk caches keep
 * results with different radii apart.
 */
package com.norvefen.uhealth.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：先居中裁剪到目标尺寸，再按 CornerType 画圆角（半径单位为像素）
 */
public class GlideRoundedCornersTransform extends BitmapTransformation {

    public enum CornerType {
        ALL
    }

    /**
     * A fixed prefix keeps these keys distinct from other transforms that would format the same
     * radius text.
     */
    private static final String ID = "com.norvefen.uhealth.utils.GlideRoundedCornersTransform";
    private final float radius;
    private final CornerType cornerType;

    public GlideRoundedCornersTransform(float radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the rounded rectangle match outWidth by outHeight.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // BitmapPool.get, unlike getDirty, returns a fully transparent bitmap, so the areas
        // outside the rounded rectangle stay clear.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // Marks the result as having alpha so the clear corners stay transparent when drawn.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader bitmap and the drawn rectangle have the same size, so the image maps one to
        // one.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        // Equal x and y radii give circular corners; example: radius 24 on a 200 by 200 result
        // cuts each corner along a 24 px arc.
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Exact float comparison: transforms built from the same dp value and density compare
        // equal and share cached results.
        return o instanceof GlideRoundedCornersTransform
                && ((GlideRoundedCornersTransform) o).radius == radius
                && ((GlideRoundedCornersTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return (ID + radius + cornerType).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is ID followed by the radius and the constant name, such as ID plus 24.0ALL
        // for radius 24.
        messageDigest.update((ID + radius + cornerType).getBytes(StandardCharsets.UTF_8));
    }
}
