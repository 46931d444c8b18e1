/*
 * Transparent touch layer over a RecyclerView that reports which item a finger is over.
 * bindRecyclerView must be called first; until then touches are consumed but nothing happens. Each
 * down or move turns the touch into list coordinates and calls onTouchPos only inside an item's
 * middle band.
 */
package com.norvefen.uhealth.widget.body

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/// 拖动需要
class CoverView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    init {
        isClickable = true
    }

    private var recyclerView: RecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null

    fun bindRecyclerView(recyclerView: RecyclerView, layoutManager: LinearLayoutManager) {
        this.recyclerView = recyclerView
        this.layoutManager = layoutManager
    }

    var mDownX = 0f
    var mDownY = 0f
    /**
     * Defaults to an empty lambda, so it is invoked without a null check.
     */
    var onTouchPos: (Int) -> Unit = {}
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = event.x
                mDownY = event.y

                upFinger(event.x, event.y)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                upFinger(event.x, event.y)
            }
            MotionEvent.ACTION_UP -> return true
            MotionEvent.ACTION_CANCEL -> return false
        }
        return super.onTouchEvent(event)
    }

    // 将触摸坐标换算到列表坐标系
    fun upFinger(coverX: Float, coverY: Float) {
        recyclerView?.let {
            // Subtracting the list's left and top gives list-local coordinates when both views
            // share a parent and this view sits at its origin.
            val recyclerViewX = coverX - it.left
            val recyclerViewY = coverY - it.top
            checkIfTouchInItemMiddle(recyclerViewX, recyclerViewY)
        }
    }

    // 查找触摸点所在的表格项
    private fun checkIfTouchInItemMiddle(x: Float, y: Float) {
        val layoutManager = layoutManager
        if (layoutManager != null) {
            // With no visible items both ends are RecyclerView.NO_POSITION, and no view is found,
            // so nothing is reported.
            val start = layoutManager.findFirstVisibleItemPosition()
            val end = layoutManager.findLastVisibleItemPosition()
            for (i in start..end) {
                val view = layoutManager.findViewByPosition(i)
                if (view != null) {
                    val viewLeft = view.left
                    val viewRight = view.right
                    val viewTop = view.top
                    val viewBottom = view.bottom
                    if (x >= viewLeft && x <= viewRight && y >= viewTop && y <= viewBottom) {
                        // For an item spanning x 200 to 300, only x from 210 to 280 triggers the
                        // callback.
                        val wight = viewRight - viewLeft
                        val startX = viewLeft.toFloat()
                        // 只响应表格中部的触摸
                        if (x - startX >= wight / 10f
                            && x - startX <= wight * 8 / 10f
                        ) {
                            onTouchPos(i)
                        }
                        // The first item containing the point ends the search, even when the touch
                        // missed its middle band.
                        return
                    }
                }
            }
        }
    }

}
