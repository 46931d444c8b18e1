/*
 * Reveals the menu by scrolling the whole layout with scrollTo rather than moving children, so
 * scrollX ranges over 0..menuWidth with leftSwipe and over -menuWidth..0 otherwise. Touches pass
 * through dispatchTouchEvent, which closes another open row, then onInterceptTouchEvent, which
 * takes a horizontal drag from the children, then onTouchEvent, which scrolls with the finger and
 * snaps open or shut on release. The static viewCache is set by smoothExpand and cleared by
 * smoothClose, quickClose and detaching.
 */
package com.norvefen.uhealth.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.norvefen.uhealth.R;

/**
 * A list row whose first child is the content and whose other children form a menu beside it,
 * revealed by a horizontal swipe (from the right when leftSwipe, else from the left). At most one
 * row is open at a time: it is kept in getViewCache(), and touching any other row closes it (with
 * "ios", that touch does nothing else).
 */
public class ItemMenuLayout extends ViewGroup {
    /**
     * Shared by all rows and held as a strong reference, so each closing path and detaching clear
     * it for their own row.
     */
    private static ItemMenuLayout viewCache;

    private final int touchSlop;
    private boolean ios = true;
    private boolean leftSwipe = true;
    private boolean swipeEnable = true;
    /**
     * The sum of the measured widths of the visible menu children, recomputed in each onMeasure;
     * it bounds the scroll and sets the snap threshold.
     */
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private boolean blocked;
    private ValueAnimator animator;

    public ItemMenuLayout(Context context) {
        this(context, null);
    }

    public ItemMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemMenuLayout);
            ios = a.getBoolean(R.styleable.ItemMenuLayout_ios, true);
            leftSwipe = a.getBoolean(R.styleable.ItemMenuLayout_leftSwipe, true);
            swipeEnable = a.getBoolean(R.styleable.ItemMenuLayout_swipeEnable, true);
            a.recycle();
        }
        // Being clickable lets the plain View touch handling, used when swiping is off, receive
        // the gesture and perform the click.
        setClickable(true);
    }

    /**
     * The row whose menu is open, or null.
     */
    public static ItemMenuLayout getViewCache() {
        return viewCache;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            // The content child gets exactly the inner width; menu children are measured from
            // their own layout width.
            int childWidthSpec = i == 0
                    ? MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
            if (i > 0) {
                menuWidth += child.getMeasuredWidth();
            }
        }
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        // Menu children take the row's full height.
        int inner = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // This second pass runs once the row height is known, remeasuring menu children at their
        // own width but exactly the inner height.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getMeasuredHeight() != inner) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(inner, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // With leftSwipe the menu starts at the content's right edge and grows rightwards off
        // screen; otherwise it grows leftwards into negative x. Example: width 360, no padding,
        // menu widths 80 then 100: leftSwipe gives 360–440 and 440–540, otherwise -80–0 and -180
        // to -80.
        int menuLeft = leftSwipe ? getMeasuredWidth() - getPaddingRight() : left;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            if (i == 0) {
                child.layout(left, top, left + w, top + child.getMeasuredHeight());
            } else if (leftSwipe) {
                child.layout(menuLeft, top, menuLeft + w, top + child.getMeasuredHeight());
                menuLeft += w;
            } else {
                child.layout(menuLeft - w, top, menuLeft, top + child.getMeasuredHeight());
                menuLeft -= w;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            blocked = false;
            // A DOWN on any other row closes the open one; with ios set, the whole gesture then
            // stops here.
            if (viewCache != null && viewCache != this) {
                viewCache.smoothClose();
                blocked = ios;
            }
        }
        if (blocked) {
            // Returning true keeps the later events of the gesture coming here, where they are
            // dropped before children or onTouchEvent see them.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // A touch on the content of an open row closes it instead of clicking through.
                return getScrollX() != 0 && isOnContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A move counts as a swipe once it passes the touch slop and is more horizontal
                // than vertical; intercepting sends CANCEL to the child and stops the parent from
                // taking the drag.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // When no child took the DOWN, later events skip onInterceptTouchEvent, so the
                // drag is also detected here, without the vertical check.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moving the finger left makes lastX - x positive, which raises scrollX and
                    // pulls the menu in from the right; clamp keeps the result in range.
                    scrollTo(clamp(getScrollX() + (int) (lastX - ev.getX())), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // The row snaps open once the scroll passes 30% of the menu width: with a
                    // 180px menu, more than 54px opens it.
                    if (Math.abs(getScrollX()) > menuWidth * 0.3f) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                } else if (getScrollX() != 0) {
                    smoothClose();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private boolean isOnContent(float x) {
        // The visible part of the content shifts with the scroll: at width 360 and scrollX 180
        // with leftSwipe, only x below 180 is content; on the other side the content starts at
        // -scrollX.
        return leftSwipe ? x < getWidth() - getScrollX() : x > -getScrollX();
    }

    private int clamp(int scrollX) {
        // Example: with menuWidth 180 and leftSwipe, 250 becomes 180 and -20 becomes 0; otherwise
        // the range is -180..0.
        return leftSwipe ? Math.max(0, Math.min(menuWidth, scrollX)) : Math.min(0, Math.max(-menuWidth, scrollX));
    }

    public void smoothExpand() {
        // The row is marked open as soon as the animation starts, so a DOWN elsewhere during the
        // animation still closes it.
        viewCache = this;
        animateTo(leftSwipe ? menuWidth : -menuWidth);
    }

    public void smoothClose() {
        // The cache is cleared only if it names this row, so closing a row that is already closed
        // leaves another open row recorded.
        if (viewCache == this) {
            viewCache = null;
        }
        animateTo(0);
    }

    /**
     * Closes the menu at once, without animation.
     */
    public void quickClose() {
        if (viewCache == this) {
            viewCache = null;
        }
        if (animator != null) {
            animator.cancel();
        }
        scrollTo(0, 0);
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollX(), target);
        animator.setDuration(250);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A row that leaves the window while open is closed at once, so the cache no longer points
        // to it.
        if (viewCache == this) {
            viewCache.quickClose();
        }
        super.onDetachedFromWindow();
    }
}
