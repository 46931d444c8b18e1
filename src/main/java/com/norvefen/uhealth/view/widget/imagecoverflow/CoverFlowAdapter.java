/*
 * Base adapter of a cover flow: subclasses supply the count and the bitmaps. It keeps a
 * DataSetObservable so that views can register to hear about data changes.
 */
package com.norvefen.uhealth.view.widget.imagecoverflow;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Bitmap;

/**
 * The images of a CoverFlowView. notifyDataSetChanged redraws the views showing it.
 */
public abstract class CoverFlowAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract Bitmap getImage(int position);

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        // Calls onChanged on every registered observer.
        observable.notifyChanged();
    }
}
