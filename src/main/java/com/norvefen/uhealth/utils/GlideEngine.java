/*
 * Adapts Glide to PictureSelector's ImageEngine interface as one shared instance. Thumbnails
 * decode at fixed pixel sizes with centerCrop, album covers load as bitmaps, and pauseRequests and
 * resumeRequests forward to the RequestManager for the given context.
 */
package com.norvefen.uhealth.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector 的 Glide 图片加载引擎
 */
public class GlideEngine implements ImageEngine {

    private GlideEngine() {
    }

    /**
     * Holder idiom: the JVM initializes Holder, and so INSTANCE, once on first use.
     */
    private static final class Holder {
        static final GlideEngine INSTANCE = new GlideEngine();
    }

    public static GlideEngine createGlideEngine() {
        return Holder.INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        // override decodes at the given pixel size instead of the view's measured size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        // Decoded as a 180 px square bitmap, with centerCrop filling it.
        Glide.with(context).asBitmap().load(url).override(180, 180)
                .apply(new RequestOptions().centerCrop()).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid thumbnails use a 200 px square, filled by centerCrop.
        Glide.with(context).load(url).override(200, 200)
                .apply(new RequestOptions().centerCrop()).into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Pausing lets PictureSelector stop loads, for example while a list scrolls, until
        // resumeRequests is called.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
