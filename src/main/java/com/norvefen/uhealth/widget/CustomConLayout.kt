package com.norvefen.uhealth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * Chart container: a horizontal drag inside it stays with its children instead of being taken by
 * a scrolling or paging parent; a vertical drag is handed back to the parent.
 * The companion's gone()/visible() act on the container shown most recently.
 */
class CustomConLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - downX)
                val dy = abs(ev.y - downY)
                if (dy > touchSlop && dy > dx) {
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        current = WeakReference(this)
    }

    override fun onDetachedFromWindow() {
        if (current?.get() === this) {
            current = null
        }
        super.onDetachedFromWindow()
    }

    companion object {
        private var current: WeakReference<CustomConLayout>? = null

        @JvmStatic
        fun gone() {
            current?.get()?.visibility = View.GONE
        }

        @JvmStatic
        fun visible() {
            current?.get()?.visibility = View.VISIBLE
        }
    }
}
