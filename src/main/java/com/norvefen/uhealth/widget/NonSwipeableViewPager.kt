/*
 * Wraps ViewPager so that touch gestures move pages only while isSwipeEnabled is true, and every
 * programmatic page change jumps without animation.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    /**
     * Starts false, so both touch overrides short-circuit to false, and drags are neither
     * intercepted nor consumed.
     */
    var isSwipeEnabled = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return  isSwipeEnabled && super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return  isSwipeEnabled && super.onInterceptTouchEvent(event)
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, false)
    }
}
