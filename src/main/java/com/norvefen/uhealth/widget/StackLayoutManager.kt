/*
 * Lays out RecyclerView items as a stack of full-size cards. Each later card sits lower, at a
 * larger scale and with more opacity. Every non-pre-layout pass scraps all views and lays out
 * maxVisibleItems cards, mapping slot i to adapter position i % itemCount. With maxVisibleItems at
 * 1, only position 0 is placed: at paddingTop, at scale 1 and alpha 1.
 */
package com.norvefen.uhealth.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class StackLayoutManager : RecyclerView.LayoutManager() {

    /**
     * Also the divisor for cardHeight, so it must stay above zero.
     */
    private val maxVisibleItems = 1  // 最多显示的轮数
    private val scaleFactor = 0.06f    // 每下一轮卡片的缩放比例减小
    private val transYFactor = 0.15f    // 每轮堆叠时的垂直偏移（占每轮高度的比例）
    private val alphaFactor = 0.1f      // 每轮卡片透明度递减
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        // 卡片宽高均占满父布局
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.MATCH_PARENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // An empty adapter or a pre-layout pass only scraps views and lays out nothing.
        if (itemCount == 0 || state.isPreLayout) {
            detachAndScrapAttachedViews(recycler)
            return
        }

        // 1. 移除所有已有视图
        detachAndScrapAttachedViews(recycler)

        // 2. 计算可用高度（去除 padding）
        val heightRemaining = height - paddingTop - paddingBottom

        // 3. 每轮高度占 100% / maxVisibleItems
        val cardHeight = heightRemaining / maxVisibleItems

        // 4. 从 position = 0 开始渲染 maxVisibleItems 张卡片
        for (i in 0 until maxVisibleItems) {
            // When there are fewer items than slots, positions repeat: itemCount 2 with 3 slots
            // gives 0, 1, 0.
            val position = getRealPosition(i)  // 无限循环：position = i % itemCount

            val view: View = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)

            // 获取卡片实际宽高（此处使用 LayoutParams 指定的宽高）
            val viewWidth = getDecoratedMeasuredWidth(view)
            val viewHeight = getDecoratedMeasuredHeight(view)

            // 5. 计算该卡片的缩放比例：最后一张卡片（i == maxVisibleItems - 1）不缩放
            val scale = 1 - scaleFactor * (maxVisibleItems - 1 - i)

            // 6. 计算该卡片的垂直偏移：
            //    卡片顶部位置为 paddingTop，自上而下依次渲染，每轮递增 cardHeight * transYFactor
            val top = paddingTop + i * cardHeight * transYFactor

            layoutDecoratedWithMargins(
                view,
                paddingLeft,                // left
                top.toInt(),                // top
                paddingLeft + viewWidth,    // right
                (top + viewHeight).toInt()  // bottom
            )

            // 7. 设置动画效果（缩放和透明度）
            view.scaleX = scale
            view.scaleY = scale
            view.alpha = 1 - alphaFactor * (maxVisibleItems - 1 - i)
            // translationZ rises with i, so each later slot draws above the earlier ones.
            view.translationZ = (i + 1).toFloat()   // 新卡在上层
        }
    }

    override fun canScrollVertically(): Boolean = true

    /**
     * 计算真实 item 的 position，保证循环滚动时能始终从 0 开始循环
     */
    private fun getRealPosition(position: Int): Int {
        // This guard avoids a modulo by zero.
        return if (itemCount == 0) 0 else position % itemCount
    }
}
