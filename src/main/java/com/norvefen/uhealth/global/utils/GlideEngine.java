/*
 * Lets the Matisse picker load its grid thumbnails and previews through Glide. Thumbnails are
 * center-cropped to a square of the given size and show a placeholder while loading. Previews are
 * center-cropped to the requested width and height at high priority. Only the GIF preview is
 * decoded as an animated GIF; every other load decodes a still bitmap.
 */
package com.norvefen.uhealth.global.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine{
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .override(resize,resize);
        // asBitmap decodes a single still frame, so any image, GIFs included, shows as a static
        // thumbnail.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .override(resize,resize);
        // Same request as loadThumbnail, so GIF thumbnails stay still in the grid.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // There is no placeholder, and HIGH priority lets the preview go ahead of queued thumbnail
        // loads.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(resizeX,resizeY)
                .priority(Priority.HIGH);
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(resizeX,resizeY)
                .priority(Priority.HIGH);
        // asGif decodes every frame, so the preview animates.
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Tells Matisse that loadGifImage can animate GIFs.
        return true;
    }
}
