/*
 * Shows pulse readings as a filled cubic line in the inflated LineChart, with dragging and
 * pinch-zoom along X only. Each raw value is remapped piecewise so the 25–60, 60–100 and 100–300
 * bands each take their own share of the fixed 25–300 Y axis. setEntrySet replaces the whole
 * series, and addSingleEntry appends one point. Both write into oxygenEntriesFinal, rebuild the
 * chart data and scroll to the last point. currentDataCount ties the two together because it sets
 * the X of the next appended point.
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
import com.github.mikephil.charting.formatter.ValueFormatter
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.LayoutPluseChartBinding

class PluseChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * This is initialized before the init block that uses it. The fields declared after init are
     * still unset while initPulseChart runs, so initPulseChart must not touch them.
     */
    val mBinding = LayoutPluseChartBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        initPulseChart()
    }
    
    private val oxygenEntriesFinal = mutableListOf<Entry>() // 转换后的脉率数据
    /**
     * Counts the stored points and gives the X of the next appended point; after setEntrySet loads
     * five points, it is 5.
     */
    private var currentDataCount = 0 // X轴当前坐标点（从0开始）
    private var initialVisibleXRange = 90f // 可见X轴范围

    fun setStartTimeAndEndTime(startTime: String, endTime: String) {
        mBinding.tvTimeStart.text = startTime
        mBinding.tvTimeEnd.text = endTime
    }

    // 脉率图初始化
    private fun initPulseChart() {
        val chart = mBinding.chartPulse
        // 基础配置
        chart.description.isEnabled = false
        chart.setDragXEnabled(true)
        chart.setDragEnabled(true)
        chart.setDragYEnabled(false)
        chart.setScaleXEnabled(true)
        chart.setScaleYEnabled(false)
        chart.setPinchZoom(true)
        chart.setDoubleTapToZoomEnabled(false)

        // 禁用自动调整和设置 Y 轴最小值
        chart.setAutoScaleMinMaxEnabled(false)
        chart.setScaleMinima(0.3f, 1f)

        // X 轴配置
        val xAxis = chart.xAxis
        xAxis.setDrawLabels(false)
        xAxis.setDrawGridLines(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.axisMinimum = 0f // X轴从0开始（序号模式）

        // 左 Y 轴配置（显示刻度和网格线）
        val leftAxis = chart.axisLeft
        // Fixed bounds in transformed units: raw 25 maps to 25 and raw 300 maps to 300, so the
        // mapped band fills the axis.
        leftAxis.axisMinimum = 25f
        leftAxis.axisMaximum = 300f
        leftAxis.setDrawGridLines(true) // 启用网格线
        leftAxis.gridColor = Color.parseColor("#999999") // 网格线颜色
        leftAxis.gridLineWidth = 1f // 网格线宽度
        leftAxis.axisLineColor = Color.TRANSPARENT
        leftAxis.textColor = Color.parseColor("#999999")
        leftAxis.textSize = 12f
        leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        leftAxis.spaceBottom = 10f
        leftAxis.setLabelCount(4, false)
        leftAxis.gridDashedLine  = DashPathEffect(floatArrayOf(10f, 5f), 0f)
        leftAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Only exact transformed values get a label: 100 reads as raw 60 and 200 as raw
                // 100, and every other value stays blank.
                return when (value) {
                    25f -> "25"
                    100f -> "60"
                    200f -> "100"
                    300f -> "300"
                    else -> ""
                }
            }
        }
        chart.axisRight.isEnabled = false
        chart.legend.isEnabled = false
    }

    // 设置图表数据和样式（脉率图）
    private fun setChartData(chart: LineChart, entries: List<Entry>, lineColor: Int) {
        // Once the chart has data, the styled first set is reused, so styling is applied only on
        // the first call; both paths then take the new entries.
        val dataSet = if (chart.data != null && chart.data.dataSetCount > 0) {
            chart.data.getDataSetByIndex(0) as LineDataSet
        } else {
            LineDataSet(entries, "").apply {
                color = lineColor
                lineWidth = 0.5f.dp2px().toFloat()
                setDrawValues(false)
                setDrawCircles(false)
                setCircleColors(lineColor)
                circleRadius = 2f.dp2px().toFloat()
                setDrawCircleHole(true)
                circleHoleColor = Color.parseColor("#08CFEB")
                mode = LineDataSet.Mode.CUBIC_BEZIER
                cubicIntensity = 0.2f
                setDrawHighlightIndicators(false)
                setDrawFilled(true)
                fillColor = Color.parseColor("#E0F7FA")
                fillAlpha = 128
            }
        }
        dataSet.values = entries
        // A fresh LineData wraps the set on every call, and the chart is told to recalculate
        // before it redraws.
        chart.data = LineData(dataSet)
        chart.notifyDataSetChanged() // 重要：通知数据集变化
        chart.invalidate() // 强制重绘图表
        // 滚动到最后一个数据点
        if (entries.isNotEmpty()) {
            // Shifting the left edge back by half the window puts the last point mid-view: last X
            // 200 with a 90 window gives a left edge of 155.
            val lastXValue = entries.last().x
            // 将视图移动到当前数据点，使其位于可见范围中间
            chart.moveViewToX(lastXValue - (initialVisibleXRange / 2))
        }
    }

    // 设置初始数据集
    fun setEntrySet(oxygenEntries: List<Entry>) {
        // 清空原有数据
        oxygenEntriesFinal.clear()
        currentDataCount = 0
        // 处理新数据
        oxygenEntries.forEach { entry ->
            val yValue = when {
                // Exactly 25 stays 25. Anything under 25 or over 300, including NaN, falls to else
                // and becomes 0, which is below the axis minimum of 25.
                entry.y == 25f -> 25f
                // For example, raw 40 becomes 66.4, 60 becomes 99.6, 80 becomes 160, 100 becomes
                // 200 and 200 becomes 250.
                entry.y > 25f && entry.y <= 60f -> (entry.y + entry.y * 0.66).toFloat()
                entry.y > 60f && entry.y <= 100f -> entry.y * 2
                entry.y > 100f && entry.y <= 300f -> 200 + (entry.y - 100) * 0.5f
                else -> 0f
            }
            // X is kept from the input, so the next appended point takes the entry count as its X,
            // not the last X plus one.
            oxygenEntriesFinal.add(Entry(entry.x, yValue))
            currentDataCount++
        }
        mBinding.tv25.visibility = VISIBLE
        // 设置图表数据和样式
        setChartData(mBinding.chartPulse, oxygenEntriesFinal, Color.parseColor("#08CFEB"))
        // 手动设置初始可见范围
        mBinding.chartPulse.setVisibleXRange(initialVisibleXRange, initialVisibleXRange)

    }

    // 添加单个数据点（进行Y轴数据转换）
    fun addSingleEntry(originalY: Float) {
        // The point takes the current count as X and the count then advances, so appends after an
        // empty load run 0, 1, 2.
        val currentX = currentDataCount.toFloat()
        currentDataCount++

        // 脉率 Y轴转换
        val pulseTransformedY = when {
            // Unlike setEntrySet, values at or under 25 and values above 300 become 25 here rather
            // than 0; the middle bands match.
            originalY <= 25f -> 25f
            originalY > 25f && originalY <= 60f -> (originalY + 0.66 * originalY).toFloat()
            originalY > 60f && originalY <= 100f -> originalY * 2
            originalY > 100f && originalY <= 300f -> 200 + (originalY - 100) * 0.5f
            else -> 25f
        }
        oxygenEntriesFinal.add(Entry(currentX, pulseTransformedY))
        mBinding.tv25.visibility = VISIBLE
        // 设置图表数据和样式
        setChartData(mBinding.chartPulse, oxygenEntriesFinal, Color.parseColor("#08CFEB"))
        // 手动设置初始可见范围
        mBinding.chartPulse.setVisibleXRange(initialVisibleXRange, initialVisibleXRange)
    }

}
