/*
 * Gives each RecyclerView item the same left and right inset and a bottom gap. Only the item at
 * adapter position 0 also gets the top gap, so the space between items is one gap, not two.
 */
package com.norvefen.uhealth.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int paddingLeftRight;
    private int paddingTopBottom;

    /**
     * Leaves paddingTopBottom at 0, so this form adds only side insets.
     */
    public SpacingItemDecoration(int padding) {
        this.paddingLeftRight = padding;
    }

    public SpacingItemDecoration(int paddingLeftRight, int paddingTopBottom) {
        this.paddingLeftRight = paddingLeftRight;
        this.paddingTopBottom = paddingTopBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = paddingLeftRight;
        outRect.right = paddingLeftRight;
        outRect.bottom = paddingTopBottom;
        // Only adapter position 0 gets a top offset; for every other item outRect.top keeps the
        // value it had on entry.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = paddingTopBottom;
        }
    }
}
