/*
 * Builds a dialog that shows a night's average, maximum and minimum breathing rate and plots
 * per-point rates as a filled line chart. After construction the caller passes points to
 * setEntrySet, which sets up the axes, registers touch callbacks with SleepChartInteractionHelper,
 * copies the points into oxygenEntriesFinal and hands them to the chart. Touch callbacks and
 * updateGlobalIndicatorPosition share oxygenEntriesFinal and selectedIndex, reading each value and
 * time from the entry at the selected list position. A selection moves the vertical indicator to
 * the point, places the marker on it, and positions a floating label with the rate in "次/分" and
 * the entry's hour and minute.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.DialogBreathRateBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.KotlinUtils
import com.norvefen.uhealth.viewModel.model.AvgRespiratoryRateDetail
import kotlin.math.roundToInt

class BreathRateDialog {

    class Build(content: Context, avgRespiratoryRateDetail: AvgRespiratoryRateDetail) :
        BaseDialog.Builder<Build?>(content) {
        /**
         * Assigned in init right after setContentView, so every later method may use it.
         */
        val binding: DialogBreathRateBinding

        private var tvOxygenValue: TextView


        /**
         * Holds the most recent data set built by setChartData.
         */
        private var originalDataSet: LineDataSet? = null

        /**
         * Copy of the plotted entries; a list position doubles as the selection index, so entries
         * are expected in x order starting at 0.
         */
        private val oxygenEntriesFinal = mutableListOf<Entry>()
        /**
         * -1 means nothing is selected yet; both touch callbacks and updateGlobalIndicatorPosition
         * overwrite it.
         */
        private var selectedIndex = -1
        /**
         * Pixel distance used by updateValueTextView: when the gap right of the chart edge is
         * smaller, the label is pushed left.
         */
        private val RIGHT_OFFSET_THRESHOLD = 80f.dp2px()

        init {
            setContentView(R.layout.dialog_breath_rate)
            binding = DialogBreathRateBinding.bind(contentView!!)
            // Shown by the chart until setEntrySet supplies data.
            binding.breatheRateChartView.setNoDataText("暂无数据")
            binding.globalIndicator.setLineHeight(160f.dp2px().toFloat())
            tvOxygenValue = binding.tvOxygenValue
            // Any exception thrown while converting is swallowed, so fields set before it keep
            // their new text and later ones keep the layout's text; a null rate produces the
            // string "null".
            try {
                binding.tvAvgBreath.text =
                    avgRespiratoryRateDetail.avgRespiratoryRate?.toDouble()?.toInt().toString()
                binding.tvMaxBreathRate.text =
                    avgRespiratoryRateDetail.maxRespiratoryRate?.toDouble()?.toInt().toString()
                binding.tvMinBreathRate.text =
                    avgRespiratoryRateDetail.minRespiratoryRate?.toDouble()?.toInt().toString()
            } catch (_: Exception) {
            }
            // Measuring with UNSPECIFIED gives the value view a measured width before its first
            // layout pass, which updateValueTextView reads.
            tvOxygenValue.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            binding.rlClose.onClick {
                dismiss()
            }
        }

        /**
         * The left axis is fixed at 0–40 and setLabelCount(5, true) forces exactly five evenly
         * spaced labels, giving 0, 10, 20, 30 and 40.
         */
        private fun initOxygenChart() {
            binding.breatheRateChartView.apply {
                description.isEnabled = false
                xAxis.apply {
                    setDrawLabels(false)
                    setDrawGridLines(false)
                    position = XAxis.XAxisPosition.BOTTOM
                    axisMinimum = 0f
                }
                axisLeft.apply {
                    axisMinimum = 0f
                    axisMaximum = 40f
                    setDrawGridLines(true)
                    gridColor = Color.parseColor("#1A000000") // 统一灰色网格
                    gridLineWidth = 1f
                    axisLineColor = Color.TRANSPARENT
                    textColor = Color.parseColor("#999999") // 统一文字色
                    textSize = 12f
                    position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                    spaceBottom = 10f
                    setLabelCount(5, true)
                    setGridDashedLine(DashPathEffect(floatArrayOf(10f, 5f), 0f))
                }
                axisRight.isEnabled = false
                legend.isEnabled = false
            }
        }

        private fun bindChartInteraction() {
            SleepChartInteractionHelper.bind(
                binding.breatheRateChartView,
                object : SleepChartInteractionHelper.Host {
                    // Returns the live list, so the helper always sees the entries copied by the
                    // latest setEntrySet.
                    override fun chartEntries(): List<Entry> = oxygenEntriesFinal

                    override fun currentSelectedIndex(): Int = selectedIndex

                    override fun fixedLineScreenX(): Float {
                        return SleepChartInteractionHelper.indicatorCenterScreenX(
                            binding.globalIndicator
                        )
                    }

                    // The indicator is moved by x value; updateGlobalIndicatorPosition then resets
                    // selectedIndex from the rounded x.
                    override fun onPointSelected(index: Int, entry: Entry) {
                        selectedIndex = index
                        updateGlobalIndicatorPosition(entry.x)
                    }

                    // Updates only the text and the marker height, leaving the indicator and label
                    // container where they are.
                    override fun onPointResampledUnderLine(index: Int, entry: Entry) {
                        selectedIndex = index
                        updateSelectionContentOnly(index)
                        SleepChartInteractionHelper.updateMarkerOnIndicator(
                            chart = binding.breatheRateChartView,
                            indicator = binding.globalIndicator,
                            entryY = entry.y
                        )
                    }

                })
        }
        /**
         * A missing index shows 0 and "--"; otherwise y = 15.6 shows "16次/分" and the entry's data
         * string is reduced to hour and minute.
         */
        private fun updateSelectionContentOnly(index: Int) {
            val value = oxygenEntriesFinal.getOrNull(index)?.y ?: 0f
            val time = oxygenEntriesFinal.getOrNull(index)?.data?.toString() ?: "--"
            tvOxygenValue.text = "${value.roundToInt()}次/分"
            if (time != "--") {
                binding.tvPulseTime.text = KotlinUtils.extractHourAndMinute(time, 0)
            } else {
                binding.tvPulseTime.text = time
            }
        }

        private fun updateGlobalIndicatorPosition(x: Float) {
            val chart = binding.breatheRateChartView
            // Points outside the chart's visible area hide the indicator and label instead of
            // positioning them.
            if (!SleepChartInteractionHelper.isPointInChartView(x, chart)) {
                hideGlobalIndicator()
                return
            }
            val transformer = chart.getTransformer(YAxis.AxisDependency.LEFT)
            // Converts the data x to a pixel x inside the chart view, using the left axis
            // transformer.
            val pixelPosition = transformer.getPixelForValues(x, 0f)
            // 计算图表在屏幕上的位置
            val chartLocation = IntArray(2)
            chart.getLocationOnScreen(chartLocation)
            val chartLeft = chartLocation[0]
            val chartRight = chartLeft + chart.width
            // 设置指示线位置
            val indicatorWidth = binding.globalIndicator.width.coerceAtLeast(1)
            val indicatorHalf = indicatorWidth / 2
            // Centers the indicator on the point in screen coordinates, then clamps it inside the
            // chart: chart left 20, pixel x 100, width 10 gives 20 + 100 − 5 = 115.
            val targetIndicatorLeft =
                (chartLocation[0] + pixelPosition.x - indicatorHalf).coerceAtLeast(chartLeft.toDouble())
                    .coerceAtMost((chartRight - indicatorWidth).toDouble())

            val parentLocation = IntArray(2)
            (binding.globalIndicator.parent as View).getLocationOnScreen(parentLocation)

            // 计算指示线在父容器中的左边距
            val leftMargin = (targetIndicatorLeft - parentLocation[0]).toInt()

            val layoutParams =
                binding.globalIndicator.layoutParams as FrameLayout.LayoutParams
            layoutParams.leftMargin = leftMargin
            binding.globalIndicator.layoutParams = layoutParams
            binding.globalIndicator.visibility = View.VISIBLE

            // 根据X轴坐标获取对应的Y值
            val index = x.roundToInt().coerceIn(0, oxygenEntriesFinal.lastIndex.coerceAtLeast(0))
            selectedIndex = index
            val value = oxygenEntriesFinal.getOrNull(index)?.y ?: 0f
            val time = oxygenEntriesFinal.getOrNull(index)?.data?.toString() ?: "--"
            // Screen x of the indicator's center, used for both the centered label position and
            // the right-edge check.
            val markerScreenX = targetIndicatorLeft + indicatorHalf
            SleepChartInteractionHelper.updateMarkerOnIndicator(
                chart = chart,
                indicator = binding.globalIndicator,
                entryY = value
            )
            val sWeight = "${value.roundToInt()}次/分"
            updateValueTextView(
                tvOxygenValue, time, markerScreenX, sWeight, binding.llOxygenText, markerScreenX.toFloat()
            )
        }

        /**
         * Writes the value and time, then positions the label container in a posted runnable so
         * measured widths reflect the new text.
         */
        private fun updateValueTextView(
            textView: TextView,
            time: String,
            xScreenPixel: Double,
            content: String,
            line: LinearLayout,
            currentX: Float
        ) {
            // Setting text only when it changes avoids requesting a new layout on every touch
            // move.
            if (textView.text.toString() != content) {
                textView.text = content
            }
            if (time != "--") {
                binding.tvPulseTime.text = KotlinUtils.extractHourAndMinute(time, 0)
            } else {
                binding.tvPulseTime.text = time
            }
            line.visibility = View.VISIBLE
            line.post {
                val targetWidth = textView.measuredWidth
                val lineWidth = line.measuredWidth
                val containerWidth = binding.root.width

                // Starts with the label centered on the marker.
                var textViewLeft = (xScreenPixel - targetWidth / 2).toFloat()
                if (containerWidth > 0) {
                    // Example: container 1080, currentX 1050, paddingRight 10 gives edge 1040 and
                    // gap 40; with a 240 px threshold and line width 300, left = 1040 − (240 − 40
                    // + 300) = 540.
                    val chartRightEdge =
                        currentX - binding.breatheRateChartView.paddingRight
                    val rightGap = containerWidth - chartRightEdge
                    val newLeft = if (rightGap < RIGHT_OFFSET_THRESHOLD) {
                        // 靠近右边：整体左移，避免超出右侧
                        chartRightEdge - (RIGHT_OFFSET_THRESHOLD - rightGap + lineWidth)
                    } else {
                        // 优先保持居中，必要时裁剪
                        textViewLeft.coerceAtLeast(0f)
                    }
                    // Final clamp keeps the whole container inside the root view, here 0 to 1080 −
                    // 300 = 780.
                    val maxLeft = (containerWidth - lineWidth).toFloat()
                    textViewLeft = newLeft.coerceIn(0f, maxLeft)
                }
                // 移动文本容器到计算的位置
                line.translationX = textViewLeft - line.left
                line.postInvalidateOnAnimation()
            }
        }

        /**
         * Clears the marker and hides both the indicator and the label so no stale selection stays
         * visible.
         */
        private fun hideGlobalIndicator() {
            binding.globalIndicator.clearMarker()
            binding.globalIndicator.visibility = View.GONE
            binding.llOxygenText.visibility = View.GONE
        }

        private fun setChartData(chart: LineChart, entries: List<Entry>, lineColor: Int) {
            val dataSet = LineDataSet(entries, "").apply {
                color = lineColor
                lineWidth = 0.2f.dp2px().toFloat()
                setDrawValues(false)
                setDrawCircles(false)
                setCircleColors(lineColor)
                circleRadius = 2f.dp2px().toFloat()
                setDrawCircleHole(true)
                circleHoleColor = Color.parseColor("#08CFEB")
                mode = LineDataSet.Mode.LINEAR
                cubicIntensity = 0.2f
                setDrawHighlightIndicators(false)
                // 添加填充区域
                setDrawFilled(true)
                fillColor = Color.parseColor("#E0F7FA") // 标准顶部淡蓝色
                fillAlpha = 128 // 50%透明度
            }
            originalDataSet = dataSet
            // notifyDataSetChanged recomputes the chart's value ranges for the new data before
            // invalidate redraws it.
            chart.data = LineData(originalDataSet)
            chart.notifyDataSetChanged()
            chart.invalidate()
        }

        /**
         * Axis setup and interaction binding run before the data is set, and the copy is filled
         * before the chart receives the same entries, so callbacks and chart agree.
         */
        fun setEntrySet(oxygenEntries: List<Entry>) {
            initOxygenChart()
            bindChartInteraction()
            oxygenEntriesFinal.clear()
            oxygenEntriesFinal.addAll(oxygenEntries)
            setChartData(
                binding.breatheRateChartView,
                oxygenEntries,
                Color.parseColor("#08CFEB")
            )
        }

        /**
         * Strings are shown exactly as passed, with no formatting.
         */
        fun setStartTimeAndEndTime(startTime: String, endTime: String) {
            binding.tvStartTime.text = startTime
            binding.tvEndTime.text = endTime
        }
    }
}
