/*
 * Touch overlay that drags an indicator line across a chart and moves a point marker to wherever
 * onTouchPos maps the line. The usable width is taken from llFather once it has a layout. upFinger
 * clamps the line to that width before asking the callback for the marker position.
 */
package com.norvefen.uhealth.widget.body

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.github.mikephil.charting.utils.MPPointD
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.CovermoveviewBinding
import com.norvefen.uhealth.utils.LogT

/// 拖动需要
class CoverMoveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        isClickable = true
    }

    /**
     * Holds llFather's width in pixels and stays 0 until the first layout. Before then, any
     * positive x puts the line at minus 2dp.
     */
    var maxWight = 0
    private val binding = CovermoveviewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Runs after maxWight's initializer, so the width set here is not reset to 0. The listener
     * removes itself, so only the first layout sets the width.
     */
    init {
        binding.llFather.run {
            if (isLaidOut && !isLayoutRequested) {
                maxWight = width
            } else {
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        removeOnLayoutChangeListener(this)
                        //获取到view的宽高默认大小
                        maxWight = width
                    }
                })
            }
        }
    }

    var mDownX = 0f
    var mDownY = 0f
    var onTouchPos: ((Float, Float) -> MPPointD)? = null
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = event.x
                mDownY = event.y

                upFinger(event.x, event.y)
                // Claiming the down event is what lets the later move and up events reach this
                // view.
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

    // 移动指示线，并按回调结果定位数据点
    fun upFinger(coverX: Float, coverY: Float) {
        binding.line.run {
            if (coverX <= 0) {
                translationX = 0f
            } else if (coverX >= maxWight) {
                // With maxWight 600 and x 650, the line sits at 600 minus the pixel value of 2dp.
                translationX = ((maxWight * 1F) - dp2px(2F)).toFloat()
            } else {
                translationX = (coverX).toFloat()
            }
            LogT.i((coverX).toString())
            // Gets the clamped line x and the raw y. If the callback is unset or returns null, the
            // marker keeps its last position.
            val point = onTouchPos?.invoke(translationX, coverY)
            if (point != null) {
                LogT.i(point.toString())
                binding.tvPint.translationX = point.x.toFloat()
                binding.tvPint.translationY = point.y.toFloat()
            }
        }
    }

}
