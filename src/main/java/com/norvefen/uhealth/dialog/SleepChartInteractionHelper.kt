/*
 * Wires touch handling onto a LineChart. A tap or a long-press drag selects the entry under the
 * finger's X, while pinch and horizontal pan move the viewport and then pick the entry that now
 * sits under a fixed on-screen vertical line supplied by the Host. bind keeps per-chart closure
 * state (dragMode and the last visible X bounds), which a GestureDetector, the chart's gesture
 * listener and a raw OnTouchListener all share. Android calls the OnTouchListener before the
 * chart's own onTouchEvent, so the mode set there is what the chart callbacks later read. Screen X
 * becomes data X through the left-axis transformer, and an IndexResolver turns that into an entry
 * index.
 */
package com.norvefen.uhealth.dialog

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.norvefen.uhealth.widget.RingVerticalDottedLine
import kotlin.math.roundToInt

/**
 * 睡眠图表交互：长按拖动/点击取点、双指缩放/左右滑动后按固定竖线重采样。
 */
object SleepChartInteractionHelper {

    /**
     * Maps a data X to an index into entries; a negative result means no entry, and every caller
     * then returns without notifying the Host.
     */
    fun interface IndexResolver {
        fun resolve(dataX: Float, entries: List<Entry>): Int
    }

    private enum class DragMode { LINE, CHART }

    interface Host {
        fun chartEntries(): List<Entry>
        fun currentSelectedIndex(): Int
        fun onPointSelected(index: Int, entry: Entry)

        /** @return 固定竖线中线当前所在的屏幕 X，<0 表示尚未确定 */
        fun fixedLineScreenX(): Float
        fun onPointResampledUnderLine(index: Int, entry: Entry)
    }

    /**
     * Treats the entry index as the X value: dataX 3.6 gives 4, -2 gives 0, and 50 with 10 entries
     * gives 9.
     */
    val INDEX_BY_ROUNDED_X = IndexResolver { dataX, entries ->
        if (entries.isEmpty()) -1
        else dataX.roundToInt().coerceIn(0, entries.lastIndex)
    }

    /**
     * Linear scan for the smallest |x - dataX|; the strict < keeps the lower index on ties. With
     * entry X values 0, 10, 20 and dataX 14, the distances are 14, 4, 6, so the result is 1.
     */
    val INDEX_BY_NEAREST_X = IndexResolver { dataX, entries ->
        if (entries.isEmpty()) -1 else {
            var best = 0
            var bestDx = kotlin.math.abs(entries[0].x - dataX)
            for (i in 1 until entries.size) {
                val dx = kotlin.math.abs(entries[i].x - dataX)
                if (dx < bestDx) {
                    bestDx = dx
                    best = i
                }
            }
            best
        }
    }

    /** 长按拖动线、双指缩放、左右滑动均可 */
    fun applyInteractionFlags(chart: LineChart) {
        // Only horizontal movement is allowed: the Y axis neither drags nor scales, and double tap
        // does not zoom.
        chart.isDragEnabled = true
        chart.isDragXEnabled = true
        chart.isScaleXEnabled = true
        chart.isDragYEnabled = false
        chart.isScaleYEnabled = false
        chart.setPinchZoom(true)
        chart.isDoubleTapToZoomEnabled = false
        // 关闭缩放/拖动后的自动 min/max 重算
        chart.isAutoScaleMinMaxEnabled = false
        // 最小缩放比例为 1，不能缩小到原始尺寸以下
        chart.setScaleMinima(1f, 1f)
        // Chart highlighting and markers are off; the selection is reported through Host callbacks
        // instead.
        chart.isHighlightPerTapEnabled = false
        chart.isHighlightPerDragEnabled = false
        chart.setDrawMarkers(false)
    }

    /**
     * Replaces the chart's onChartGestureListener and OnTouchListener, so call it once per chart;
     * a second call starts fresh closure state.
     */
    fun bind(
        chart: LineChart,
        host: Host,
        indexResolver: IndexResolver = INDEX_BY_ROUNDED_X,
    ) {
        applyInteractionFlags(chart)

        // null means the gesture is not yet classified, LINE means a long press is moving the
        // selection, and CHART means a pan or pinch.
        var dragMode: DragMode? = null
        // 用于检测可见窗口边界是否变化，仅变化时才触发重采样
        var lastLowestVisibleX = Float.NaN
        var lastHighestVisibleX = Float.NaN

        // Translate and fling callbacks can repeat with unchanged bounds; exact float comparison
        // lets only a real viewport change trigger a resample. The post defers it until the chart
        // has applied the new matrix.
        fun resampleIfViewportChanged() {
            val lx = chart.lowestVisibleX
            val hx = chart.highestVisibleX
            if (lx != lastLowestVisibleX || hx != lastHighestVisibleX) {
                lastLowestVisibleX = lx
                lastHighestVisibleX = hx
                chart.post { resampleUnderFixedLine(host, chart, indexResolver) }
            }
        }

        val tapDetector = GestureDetector(
            chart.context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    selectAtTouchX(host, chart, indexResolver, e.x)
                    return true
                }

                // Turning off X drag stops the chart from panning while the finger moves the
                // selection; restoreChartDrag turns it back on at the next down, pointer change or
                // up.
                override fun onLongPress(e: MotionEvent) {
                    dragMode = DragMode.LINE
                    chart.isDragXEnabled = false
                    selectAtTouchX(host, chart, indexResolver, e.x)
                }
            },
        )

        chart.onChartGestureListener = object : OnChartGestureListener {
            override fun onChartGestureStart(
                me: MotionEvent?,
                lastPerformedGesture: ChartTouchListener.ChartGesture?,
            ) = Unit

            override fun onChartGestureEnd(
                me: MotionEvent?,
                lastPerformedGesture: ChartTouchListener.ChartGesture?,
            ) {
                // For a LINE gesture, drag is restored by the touch listener's ACTION_UP or
                // ACTION_CANCEL branch instead.
                if (dragMode != DragMode.LINE) {
                    restoreChartDrag(chart)
                }
                // After a pan or pinch ends, re-pick the entry under the fixed line only if
                // something is already selected.
                if (dragMode != DragMode.LINE && host.currentSelectedIndex() >= 0) {
                    chart.post { resampleUnderFixedLine(host, chart, indexResolver) }
                }
            }

            // Storing the bounds here means a translate that follows with the same bounds does not
            // resample a second time.
            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
                // 记录缩放后的可见范围，并在固定竖线下重采样
                lastLowestVisibleX = chart.lowestVisibleX
                lastHighestVisibleX = chart.highestVisibleX
                chart.post { resampleUnderFixedLine(host, chart, indexResolver) }
            }

            override fun onChartLongPressed(me: MotionEvent?) = Unit
            override fun onChartDoubleTapped(me: MotionEvent?) = Unit
            override fun onChartSingleTapped(me: MotionEvent?) = Unit

            override fun onChartFling(
                me1: MotionEvent?,
                me2: MotionEvent?,
                velocityX: Float,
                velocityY: Float,
            ) = resampleIfViewportChanged()

            // A line drag may still report translation; it is ignored so the selection follows the
            // finger, not the fixed line.
            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
                if (dragMode != DragMode.LINE) {
                    resampleIfViewportChanged()
                }
            }
        }

        // Parents are asked not to intercept on down and move, so a scrolling container cannot
        // take horizontal gestures. This request is released on up or cancel.
        chart.setOnTouchListener { v, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN ||
                event.actionMasked == MotionEvent.ACTION_MOVE
            ) {
                v.parent?.requestDisallowInterceptTouchEvent(true)
            }

            // The detector sees every event, including moves this listener consumes, so long press
            // and single-tap timing stay intact.
            tapDetector.onTouchEvent(event)
            // Returning true skips the chart's own onTouchEvent; this happens only for LINE moves,
            // which keeps the chart from panning.
            var handled = false

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    dragMode = null
                    restoreChartDrag(chart)
                }
                // A second finger means a pinch: the gesture becomes CHART and chart drag is
                // restored, even after a long press.
                MotionEvent.ACTION_POINTER_DOWN,
                MotionEvent.ACTION_POINTER_UP -> {
                    dragMode = DragMode.CHART
                    restoreChartDrag(chart)
                }
                MotionEvent.ACTION_MOVE -> {
                    if (dragMode == DragMode.LINE) {
                        selectAtTouchX(host, chart, indexResolver, event.x)
                        handled = true
                    } else if (dragMode == null && event.pointerCount == 1) {
                        dragMode = DragMode.CHART
                    }
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // Reset after the chart's own handling of this event, so gesture end still
                    // sees the mode of the finished gesture.
                    chart.post { dragMode = null }
                    restoreChartDrag(chart)
                    v.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            handled
        }
    }

    private fun restoreChartDrag(chart: LineChart) {
        chart.isDragEnabled = true
        chart.isDragXEnabled = true
    }

    /**
     * touchX is view-local because it comes from MotionEvent.x; Y is passed as 0 because only the
     * X value is used.
     */
    private fun selectAtTouchX(
        host: Host,
        chart: LineChart,
        indexResolver: IndexResolver,
        touchX: Float,
    ) {
        val entries = host.chartEntries()
        if (entries.isEmpty()) return
        val value = chart.getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(touchX, 0f)
        val dataX = value.x.toFloat()
        val index = indexResolver.resolve(dataX, entries)
        if (index < 0) return
        host.onPointSelected(index, entries[index])
    }

    /**
     * Converts the fixed line's screen X to chart-local X and clamps it to [0, width]. For
     * example, a line at 540 on a chart whose left edge is at 40 gives 500. Nothing happens until
     * a point is selected and the Host reports a line position of 0 or more.
     */
    private fun resampleUnderFixedLine(host: Host, chart: LineChart, indexResolver: IndexResolver) {
        if (host.currentSelectedIndex() < 0) return
        val fixedX = host.fixedLineScreenX()
        if (fixedX < 0f) return
        val loc = IntArray(2)
        chart.getLocationOnScreen(loc)
        val localTouchX = (fixedX - loc[0]).coerceIn(0f, chart.width.toFloat().coerceAtLeast(0f))
        val value = chart.getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(localTouchX, 0f)
        val dataX = value.x.toFloat()
        val entries = host.chartEntries()
        val index = indexResolver.resolve(dataX, entries)
        if (index < 0) return
        host.onPointResampledUnderLine(index, entries[index])
    }

    /** 给定数据 X 对应的屏幕像素是否落在 chart 的横向范围内 */
    fun isPointInChartView(x: Float, chart: LineChart): Boolean {
        val loc = IntArray(2)
        chart.getLocationOnScreen(loc)
        val chartLeft = loc[0]
        val chartRight = chartLeft + chart.width
        val pixel = chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(x, 0f)
        val pixelScreen = pixel.x.toFloat() + loc[0]
        return pixelScreen >= chartLeft && pixelScreen <= chartRight
    }

    /** 读 indicator 的屏幕中心 X，不可见返回 -1 */
    fun indicatorCenterScreenX(indicator: View): Float {
        if (indicator.visibility != View.VISIBLE) return -1f
        val loc = IntArray(2)
        indicator.getLocationOnScreen(loc)
        return loc[0] + indicator.width / 2f
    }

    /**
     * 按 entryY 在左轴范围中的位置换算出 indicator 上的 markerY；
     * 尚未完成布局时延后重试。
     */
    fun updateMarkerOnIndicator(
        chart: LineChart,
        indicator: RingVerticalDottedLine,
        entryY: Float,
    ) {
        // With axis 0..100, a content rect top of 20 and height of 200, and entryY 75, innerY = 20
        // + 25/100*200 = 70. The chart.top - indicator.top offset then moves it into the
        // indicator's coordinates, clamped at 0 below.
        val contentRect = chart.viewPortHandler.contentRect
        val axisMinimum = chart.axisLeft.axisMinimum
        val axisMaximum = chart.axisLeft.axisMaximum
        // A hidden indicator returns without retrying; a layout that is not ready yet is retried
        // on the next post.
        if (indicator.visibility != View.VISIBLE) return
        if (indicator.height <= 0 || chart.height <= 0 ||
            contentRect.height() <= 0f || axisMaximum <= axisMinimum ||
            (indicator.top == 0 && chart.top != 0)
        ) {
            indicator.post { updateMarkerOnIndicator(chart, indicator, entryY) }
            return
        }
        val innerY = contentRect.top +
                (axisMaximum - entryY) / (axisMaximum - axisMinimum) * contentRect.height()
        indicator.setMarkerY(
            (chart.top + innerY - indicator.top).coerceIn(0f, maxOf(indicator.height.toFloat(), indicator.lineHeight).toFloat())
        )
    }
}
