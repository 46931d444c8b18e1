/*
 * A ViewPager whose swiping stays off until setIsCanScroll(true), since isCanScroll starts false;
 * both constructors also turn off over-scroll effects.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    private boolean isCanScroll;
    public CustomViewPager(@NonNull Context context) {
        super(context);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * When scrolling is off, the pager consumes touches without paging, and onInterceptTouchEvent
     * returns false so child views still get their own touches.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll ? super.onTouchEvent(ev) : true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isCanScroll ? super.onInterceptTouchEvent(ev) : false;
    }

    public void setIsCanScroll(boolean canScroll) {
        this.isCanScroll = canScroll;
    }
}
