/*
 * Supplies bitmaps to a cover-flow widget, one per URL. setUrls starts a Glide load for every
 * position. Until a load finishes, getImage puts a bundled placeholder into the position-keyed
 * LruCache. Each finished load overwrites that entry and calls notifyDataSetChanged, so the widget
 * asks again and gets the downloaded image.
 */
package com.norvefen.uhealth.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.util.SparseArray;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.view.widget.imagecoverflow.CoverFlowAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyCoverFlowAdapter extends CoverFlowAdapter {

    private Context context;
    private List<String> urls;
    private LruCache<Integer, Bitmap> bitmapCache;

    public MyCoverFlowAdapter(Context context) {
        this.context = context;
        new SparseArray<>();
        urls = new ArrayList<String>();
        bitmapCache = new LruCache<Integer, Bitmap>(3 * 1024 * 1024);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    private SimpleTarget<Bitmap> createTarget(final int position) {
        // The target captures its position, so each result lands under the index it was requested
        // for even when loads finish out of order.
        return new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                bitmapCache.put(position, bitmap);
                notifyDataSetChanged();
            }
        };
    }

    private void loadImage(final int position) {
        SimpleTarget<Bitmap> simpleTarget = createTarget(position);
        Glide.with(context).asBitmap().load(urls.get(position)).into(simpleTarget);
    }

    @Override
    public Bitmap getImage(int position) {
        // Out-of-range positions fall back to 0. With no URLs, getCount is 0, yet getImage(5)
        // still returns the placeholder for slot 0.
        if (position >= urls.size()) {
            position = 0;
        }
        Bitmap bitmap = bitmapCache.get(position);
        if (bitmap == null) {
            bitmapCache.put(position, loadRecommendBitmap(position));
            return bitmapCache.get(position);
        }
        return bitmap;
    }

    public void setUrls(String[] urlList) {
        // Cache entries are keyed by index and are not cleared here, so a bitmap from an earlier
        // list stays in place until the new load for that index completes.
        urls = Arrays.asList(urlList);
        for (int position = 0; position < urls.size(); position++) {
            loadImage(position);
        }
    }

    private Bitmap loadRecommendBitmap(int position) {
        // Placeholders cycle through three drawables by position; for example, position 4 uses
        // recommend_1.
        return BitmapFactory.decodeResource(context.getResources(), ResourceUtil.getDrawableId("recommend_" + position % 3));
    }
}
