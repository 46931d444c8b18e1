/*
 * A RecyclerView preset with a three-column GridLayoutManager and nested scrolling turned off; it
 * measures its height without limit so every row is laid out.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A three-column grid that shows all its rows (no scrolling of its own), for use inside a
 * scrolling page.
 */
public class GridRecyclerView extends RecyclerView {
    private static final int SPAN_COUNT = 3;

    public GridRecyclerView(Context context) {
        this(context, null);
    }

    public GridRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Replaces the parent's height spec with AT_MOST Integer.MAX_VALUE >> 2, the largest size
        // that fits beside the two mode bits of a MeasureSpec, so the grid takes its full content
        // height.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
