/*
 * Draws a blood oxygen line chart on a fixed 70 to 100 Y axis that scrolls horizontally. Points
 * live in oxygenEntriesFinal with x equal to their position. setEntrySet replaces them all,
 * addSingleEntry appends one, and clearChart empties them. Each update hands the same list back to
 * the chart, fixes the window at 90 points and scrolls to the newest point. setStartTimeAndEndTime
 * only sets the two time labels.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.LayoutOxygenChartBinding

class BloodOxygenChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val mBinding =
        LayoutOxygenChartBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Next x value to assign; after each public call it equals the size of oxygenEntriesFinal.
     */
    private var currentDataCount = 0
    /**
     * Width of the visible window in x units, which here means data points.
     */
    private var initialVisibleXRange = 90f
    /**
     * The single list given to the chart's data set on every update.
     */
    private val oxygenEntriesFinal = mutableListOf<Entry>()

    init {
        initOxygenChart()
    }

    fun setStartTimeAndEndTime(startTime: String, endTime: String) {
        mBinding.tvTimeStart.text=startTime
        mBinding.tvTimeEnd.text=endTime
    }

    private fun initOxygenChart() {
        val chart = mBinding.chartOxygen

        chart.description.isEnabled = false
        chart.setDragEnabled(true)
        chart.setDragXEnabled(true)
        chart.setScaleXEnabled(true)
        chart.setDragYEnabled(false)
        chart.setScaleYEnabled(false)
        chart.setPinchZoom(true)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setAutoScaleMinMaxEnabled(false)
        chart.setScaleMinima(0.3f, 1f)

        val xAxis = chart.xAxis
        xAxis.setDrawLabels(false)
        xAxis.setDrawGridLines(false)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        // X starts at 0 to match the 0-based indexes assigned to entries.
        xAxis.axisMinimum = 0f

        val leftAxis = chart.axisLeft
        // addSingleEntry clamps values into this same 70 to 100 range.
        leftAxis.axisMinimum = 70f
        leftAxis.axisMaximum = 100f
        leftAxis.setDrawGridLines(true)
        leftAxis.gridColor = Color.parseColor("#999999")
        leftAxis.gridLineWidth = 1f

        leftAxis.axisLineColor = Color.TRANSPARENT
        leftAxis.textColor = Color.parseColor("#999999")
        leftAxis.textSize = 12f
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.spaceBottom = 10f
        // Forcing 4 labels over 70 to 100 places them at 70, 80, 90 and 100.
        leftAxis.setLabelCount(4,true)
        leftAxis.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 5f), 0f))

        chart.axisRight.isEnabled = false
        chart.legend.isEnabled = false
    }

    private fun setChartData(chart: LineChart, entries: List<Entry>, lineColor: Int) {
        val set: LineDataSet
        // Once the chart has data, the first data set and its styling are reused and only its
        // values are swapped; a styled set is built on the first call or after clearChart removes
        // the data.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            set = chart.data.getDataSetByIndex(0) as LineDataSet
        } else {
            set =LineDataSet(entries, "")
            set.setColor(lineColor)
            set.setLineWidth(dp2px(0.5f).toFloat())
            set.setDrawValues(false)
            set.setDrawCircles(false)
            set.setCircleColors(lineColor)
            set.setCircleRadius(dp2px(2f).toFloat())
            set.setDrawCircleHole(true)

            set.setCircleHoleColor(Color.parseColor("#08CFEB"))
            set.mode = LineDataSet.Mode.CUBIC_BEZIER
            set.cubicIntensity = 0.2f
            set.setDrawHighlightIndicators(false)
            set.setDrawFilled(true)
            set.fillColor = Color.parseColor("#E0F7FA")
            set.fillAlpha = 128
        }

        // Assigns the same oxygenEntriesFinal list each time, not a copy.
        set.values = entries
        chart.setData(LineData(set))
        chart.notifyDataSetChanged()
        chart.invalidate()
        // Scrolls so the newest point is in view; an empty list skips this.
        if (entries.isNotEmpty()) {
            chart.moveViewToX(entries.last().x)
        }
    }

    /**
     * Incoming x values are ignored and replaced by positions, e.g. entries at x 100, 250 and 400
     * become x 0, 1 and 2 with their y values kept.
     */
    fun setEntrySet(oxygenEntries: List<Entry>) {

        oxygenEntriesFinal.clear()
        currentDataCount = 0
        for (entry in oxygenEntries) {
            oxygenEntriesFinal.add(Entry(currentDataCount.toFloat(), entry.y))
            currentDataCount++
        }

        setChartData(
            mBinding.chartOxygen, oxygenEntriesFinal, Color.parseColor("#08CFEB")
        )
        // Setting both minimum and maximum to 90 fixes the window at 90 points, so pinch zoom
        // cannot change how many points show.
        mBinding.chartOxygen.setVisibleXRange(initialVisibleXRange, initialVisibleXRange)
    }

    fun addSingleEntry(oxygenValue: Float) {
        // For example, 65 becomes 70 and 101 becomes 100.
        val clampedValue = oxygenValue.coerceIn(70f, 100f)

        oxygenEntriesFinal.add(Entry(currentDataCount.toFloat(), clampedValue))
        currentDataCount++

        setChartData(
            mBinding.chartOxygen, oxygenEntriesFinal, Color.parseColor("#08CFEB")
        )
        mBinding.chartOxygen.setVisibleXRange(initialVisibleXRange, initialVisibleXRange)
    }

    /**
     * Resets the counter so the next added point starts again at x 0.
     */
    fun clearChart() {
        oxygenEntriesFinal.clear()
        currentDataCount = 0
        mBinding.chartOxygen.clear()
        mBinding.chartOxygen.invalidate()
    }
}
