/*
 * Caps a RecyclerView's measured height at a maximum taken from the maxHeight XML attribute or set
 * in code; a value of 0 or less leaves measuring unchanged.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.norvefen.uhealth.R

class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private var maxHeight = 0

    init {
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.MaxHeightRecyclerView)
            maxHeight = typedArray.getDimensionPixelSize(
                R.styleable.MaxHeightRecyclerView_maxHeight,
                0
            )
            // Returns the TypedArray once the value has been read.
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // With a cap of 300 px, AT_MOST lets the list shrink to its content but never exceed 300
        // px, whatever height the parent offered.
        val newHeightSpec = if (maxHeight > 0) {
            // 限制最大高度
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else {
            heightSpec
        }

        super.onMeasure(widthSpec, newHeightSpec)
    }

    /**
     * 直接传dp值
     */
    fun setMaxHeightDp(dpValue: Int) {
        // For example, 200 dp at density 2.75 gives 550 px; toInt drops any fraction.
        val pxValue = (dpValue * context.resources.displayMetrics.density).toInt()
        setMaxHeight(pxValue)
    }

    /**
     * 动态设置最大高度(像素)
     */
    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        // onMeasure reads maxHeight only during a measure pass, so a new layout is requested to
        // apply the value.
        requestLayout() // 重新测量
    }
}
