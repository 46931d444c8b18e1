/*
 * Lays out every item on each layout pass, wrapping rows by measured width including margins, and
 * scrolls by shifting all attached children. verticalOffset holds how far the content is scrolled
 * and totalHeight the height of all rows; onLayoutChildren computes both, and scrollVerticallyBy
 * keeps the offset between zero and the overflow.
 */
package com.norvefen.uhealth.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right and wraps to a new row when an item no longer fits, like tags.
 * The list scrolls vertically when the rows are taller than the view.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private int totalHeight;
    private int verticalOffset;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // With no items the scroll state is reset, so the next fill starts at the top.
        if (getItemCount() == 0) {
            totalHeight = 0;
            verticalOffset = 0;
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int fullW = w + lp.leftMargin + lp.rightMargin;
            int fullH = h + lp.topMargin + lp.bottomMargin;
            // A new row starts only when the current row already holds an item, so an item wider
            // than the row sits alone on it. Example: width 300 and items 120, 120 and 100 wide
            // put the third item on row two, since 240 + 100 > 300.
            if (x + fullW > width && x > 0) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x + lp.leftMargin;
            // Subtracting the current offset keeps the scroll position across relayouts.
            int top = getPaddingTop() + y + lp.topMargin - verticalOffset;
            layoutDecorated(view, left, top, left + w, top + h);
            x += fullW;
            rowHeight = Math.max(rowHeight, fullH);
        }
        totalHeight = y + rowHeight;
        // If the content shrank, the offset is cut to the new maximum and the children move back
        // down by the excess: offset 200, total 500 and view height 400 give 100, so the children
        // shift down by 100.
        int clamped = Math.max(0, Math.min(verticalOffset, Math.max(0, totalHeight - contentHeight())));
        offsetChildrenVertical(verticalOffset - clamped);
        verticalOffset = clamped;
    }

    private int contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, totalHeight - contentHeight());
        // Travel is limited so the offset stays within [0, max]; with offset 50, max 100 and dy 80
        // only 50 is moved, and returning 50 tells RecyclerView how much was consumed.
        int travel = Math.max(-verticalOffset, Math.min(dy, max - verticalOffset));
        verticalOffset += travel;
        offsetChildrenVertical(-travel);
        return travel;
    }
}
