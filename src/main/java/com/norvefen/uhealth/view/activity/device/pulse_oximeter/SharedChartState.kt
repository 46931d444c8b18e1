/*
 * Holds the scroll, zoom and selection state of one chart, with each field backed by Compose
 * mutable state so that readers recompose when it changes. The shown window is firstVisibleIndex
 * plus visibleDataCount points; selectedIndex and highlightX mark the highlighted point and its
 * pixel column, and -1 means none. Press, zoom and drag handlers change the window or highlight,
 * then recompute selectedIndex so the selection follows. Every call passes the sizes; the plot
 * area runs from yAxisWidth to chartWidth.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

/**
 * 图表共享状态
 */
// 定义类来管理状态和逻辑
class SharedChartState(
    initialSelectedIndex: Int = -1,
    initialFirstVisibleIndex: Int = 0,
    defaultVisibleDataCount: Int = 300
) {
    private val selectedIndexState = mutableIntStateOf(initialSelectedIndex)
    private val firstVisibleIndexState = mutableIntStateOf(initialFirstVisibleIndex)
    private val visibleDataCountState = mutableIntStateOf(defaultVisibleDataCount)
    private val highlightXState = mutableFloatStateOf(-1f)
    private val scrollDragAccumulatorState = mutableFloatStateOf(0f)

    var selectedIndex: Int
        get() = selectedIndexState.intValue
        set(value) { selectedIndexState.intValue = value }

    var firstVisibleIndex: Int
        get() = firstVisibleIndexState.intValue
        set(value) { firstVisibleIndexState.intValue = value }

    var visibleDataCount: Int
        get() = visibleDataCountState.intValue
        set(value) { visibleDataCountState.intValue = value }

    var highlightX: Float
        get() = highlightXState.floatValue
        set(value) { highlightXState.floatValue = value }

    private var scrollDragAccumulator: Float
        get() = scrollDragAccumulatorState.floatValue
        set(value) { scrollDragAccumulatorState.floatValue = value }

    fun updateHighlightPosition(pressX: Float, totalDataSize: Int, chartWidth: Float, yAxisWidth: Float) {
        // 将按压位置转换为数据索引
        highlightX = pressX.coerceIn(yAxisWidth, chartWidth)
        updateSelectedIndexFromHighlightX(totalDataSize, chartWidth, yAxisWidth)
    }

    /**
     * Does nothing when no column is highlighted, the data is empty, or the window holds one point
     * or fewer. Example: with yAxisWidth 40, chartWidth 340 and highlightX 190 the fraction is
     * 0.5, and with 300 visible points round(0.5*299) is 150, so a firstVisibleIndex of 100
     * selects 250, clamped to the data.
     */
    fun updateSelectedIndexFromHighlightX(totalDataSize: Int, chartWidth: Float, yAxisWidth: Float) {
        if (highlightX < 0 || totalDataSize == 0 || visibleDataCount <= 1) return
        val coerceIn =
            ((highlightX - yAxisWidth) / (chartWidth - yAxisWidth)).coerceIn(0f, 1f)
        val visibleIndex = (coerceIn * (visibleDataCount - 1)).roundToInt()
        selectedIndex = (firstVisibleIndex + visibleIndex).coerceIn(0, totalDataSize - 1)
    }

    /** 取消选中（隐藏竖线） */
    fun resetSelectedIndex() {
        selectedIndex = -1
        highlightX = -1f
    }

    /** 点击位置对应的数据下标（首个可见点 + 可见区内的位置） */
    fun getAbsoluteDataIndex(touchX: Float, yAxisWidth: Float, chartWidth: Float, dataCount: Int): Int {
        // Returns -1 for no data or zero width; otherwise it scales the fraction by dataCount - 1
        // and does not clamp the sum.
        if (dataCount <= 0 || chartWidth <= 0f) return -1
        val fraction = ((touchX - yAxisWidth) / chartWidth).coerceIn(0f, 1f)
        return firstVisibleIndex + (fraction * (dataCount - 1)).roundToInt()
    }

    fun onZoom(zoom: Float, totalDataSize: Int, chartWidth: Float, yAxisWidth: Float) {
        // Series of 30 points or fewer never zoom; a zoom above 1 shrinks the window, so 300
        // points at zoom 2 become 150, kept between 30 and totalDataSize.
        if (totalDataSize <= 30) return
        val newCount =
            (visibleDataCount / zoom).roundToInt().coerceIn(30, totalDataSize)
        if (newCount == visibleDataCount) return
        // The window is rescaled around the highlighted column, or around its middle when nothing
        // is highlighted. Example: first 100, count 300 and offset 0.5 give anchor 250, and at 150
        // points the first index becomes 175, clamped so the window fits.
        val highlightOffset =
            if (highlightX >= yAxisWidth) ((highlightX - yAxisWidth) / (chartWidth - yAxisWidth)).coerceIn(
                0f,
                1f
            ) else 0.5f
        val highlightVisibleIndex = firstVisibleIndex + visibleDataCount * highlightOffset
        visibleDataCount = newCount
        firstVisibleIndex =
            (highlightVisibleIndex - visibleDataCount * highlightOffset).roundToInt()
                .coerceIn(0, (totalDataSize - visibleDataCount).coerceAtLeast(0))
        updateSelectedIndexFromHighlightX(totalDataSize, chartWidth, yAxisWidth)
    }

    fun onScrollDrag(dragAmount: Float, totalDataSize: Int, chartWidth: Float, yAxisWidth: Float) {
        // Scrolls only when the data is larger than the window.
        if (totalDataSize <= visibleDataCount) return
        val pixelsPerPoint =
            (chartWidth - yAxisWidth) / (visibleDataCount - 1).coerceAtLeast(1)
        if (pixelsPerPoint <= 0f) return
        // Drag pixels add up until they cover a point's width. Example: 1 px per point and a drag
        // of +2.5 move the first index back by 2, so dragging right shows earlier data.
        scrollDragAccumulator += dragAmount
        // 累计拖动不足一个数据点宽度时不滚动
        if (!(abs(scrollDragAccumulator) >= pixelsPerPoint)) return
        val pointsToMove = (scrollDragAccumulator / pixelsPerPoint).toInt()
        val maxFirstIndex = (totalDataSize - visibleDataCount).coerceAtLeast(0)
        val newFirstIndex =
            (firstVisibleIndex - pointsToMove).coerceIn(0, maxFirstIndex)
        // The moved amount is subtracted before the edge check, so a drag blocked at either end
        // does not keep building up.
        scrollDragAccumulator -= pointsToMove * pixelsPerPoint
        if (firstVisibleIndex == newFirstIndex) return
        firstVisibleIndex = newFirstIndex
        updateSelectedIndexFromHighlightX(totalDataSize, chartWidth, yAxisWidth)
    }
}
