/*
 * Adds a RecyclerView touch listener that closes the open swipe row. On each ACTION_DOWN it
 * compares the touch with the bounds of the ItemMenuLayout that getViewCache returns. A touch
 * elsewhere in the list closes that row and takes over the gesture. Touches inside the row, later
 * events of a gesture, and lists with no open row pass through.
 */
package com.norvefen.uhealth.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A swipe-to-reveal list row (see ItemMenuLayout), for lists that add OnSwipeItemTouchListener.
 */
public class SwipeItemLayout extends ItemMenuLayout {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Closes the open row when the list is touched outside it; that touch is consumed.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final Rect rect = new Rect();

        public OnSwipeItemTouchListener(Context context) {
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            ItemMenuLayout open = getViewCache();
            if (e.getActionMasked() != MotionEvent.ACTION_DOWN || open == null) {
                return false;
            }
            open.getHitRect(rect);
            // getHitRect gives bounds in the parent's coordinates, which match the event's only
            // when the row is a direct child of this RecyclerView. A row whose parent is not this
            // RecyclerView counts as outside.
            boolean inside = open.getParent() == rv && rect.contains((int) e.getX(), (int) e.getY());
            if (!inside) {
                open.smoothClose();
                // Returning true routes the rest of the gesture to the empty onTouchEvent, so the
                // tap that closes the row reaches nothing else.
                return true;
            }
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
