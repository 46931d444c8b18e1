/*
 * Builds a dialog that summarizes a pulse report. It shows the average, maximum and minimum
 * values, a ring chart of how the time splits across pulse bands, and a line chart with a vertical
 * indicator that can be dragged. The init block fills the fixed views and configures the chart,
 * then hands interaction to SleepChartInteractionHelper through a Host object that reads
 * oxygenEntriesFinal and selectedIndex. The caller later passes both entry lists to setEntrySet,
 * which copies them on an IO coroutine and draws the chart on Main. The chart and the marker use
 * oxygenEntriesFinal, while the value and time text use textOxygenEntries at the same index.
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
import com.github.mikephil.charting.formatter.ValueFormatter
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.LayoutAvagerPluseBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.KotlinUtils
import com.norvefen.uhealth.viewModel.model.AnnularChartVos
import com.norvefen.uhealth.viewModel.model.AvgPulseRateDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

class AveragePluseDialog {
    class Build(content: Context, val avgPulseRateDetail: AvgPulseRateDetail) : BaseDialog.Builder<Build>(content) {
        val binding: LayoutAvagerPluseBinding
        private lateinit var tvOxygenValue: TextView
        /**
         * The chart is drawn from these entries and the helper hit-tests against them; only
         * setEntrySet fills them.
         */
        private val oxygenEntriesFinal = mutableListOf<Entry>()
        /**
         * -1 means nothing is selected; the helper reads this through currentSelectedIndex.
         */
        private var selectedIndex = -1
        /**
         * Parallel to oxygenEntriesFinal by index: y is shown as the text value and data holds the
         * time string.
         */
        val textOxygenEntries = mutableListOf<Entry>()
        /**
         * Minimum room, in pixels, kept to the right of the indicator before updateValueTextView
         * shifts the label to the left.
         */
        private val rightOffsetThreshold = dp2px(80f)
        private lateinit var originalDataSet: LineDataSet
        /**
         * setEntrySet replaces this scope on each call, and dismiss cancels whichever scope was
         * assigned last.
         */
        var lifecycleScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

        init {
            setContentView(R.layout.layout_avager_pluse)
            // The !! only holds because setContentView has just inflated the layout, so these two
            // calls must stay in this order.
            binding = LayoutAvagerPluseBinding.bind(contentView!!)

            binding.chartPulse.setNoDataText("暂无数据")

            // 初始化全局竖线
            binding.globalIndicator.setLineHeight(dp2px(160f).toFloat())
            tvOxygenValue = binding.tvOxygenValue

            binding.sleepScoreView.setCircleMiddleText("占比")
            binding.tvAvgPulse.text = avgPulseRateDetail.avgPulseRate
            binding.tvMaxPulse.text = avgPulseRateDetail.maxPulseRate
            binding.tvMinPluse.text = avgPulseRateDetail.minPulseRate
            // 在初始化图表前确保
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            // Measuring with unspecified specs gives the text view a measured width before the
            // first layout, which updateValueTextView uses.
            tvOxygenValue.measure(widthSpec, heightSpec)
            initPulseChart()
            SleepChartInteractionHelper.bind(
                chart = binding.chartPulse,
                host = object : SleepChartInteractionHelper.Host {
                    override fun chartEntries(): List<Entry> = oxygenEntriesFinal
                    override fun currentSelectedIndex(): Int = selectedIndex
                    override fun fixedLineScreenX(): Float =
                        SleepChartInteractionHelper.indicatorCenterScreenX(binding.globalIndicator)

                    // Moves the indicator to the tapped point; updateGlobalIndicatorPosition
                    // derives the index again from entry.x itself.
                    override fun onPointSelected(index: Int, entry: Entry) {
                        selectedIndex = index
                        updateGlobalIndicatorPosition(entry.x)
                    }

                    // The indicator stays where it is; only the text and the marker height follow
                    // the point now under it.
                    override fun onPointResampledUnderLine(index: Int, entry: Entry) {
                        selectedIndex = index
                        updateSelectionContentOnly(index)
                        SleepChartInteractionHelper.updateMarkerOnIndicator(
                            chart = binding.chartPulse,
                            indicator = binding.globalIndicator,
                            entryY = entry.y,
                        )
                    }
                },
            )

            binding.rlClose.onClick {
                dismiss()
            }


            val vos = ArrayList<AnnularChartVos>()
            // An empty or missing range list leaves vos empty, so the ring chart gets no segments.
            if (AtyUtils.isListNotEmpty(avgPulseRateDetail.pulseRateRangeList)) {
                avgPulseRateDetail.pulseRateRangeList.forEach {
                    // durationMin is parsed leniently, truncated to whole minutes, and the pair
                    // from convertMinutes fills the two numbers of the label.
                    val pair = KotlinUtils.convertMinutes(
                        KotlinUtils.toFloatSafe(
                            it.durationMin
                        ).toInt()
                    )
                    val content = "${pair.first}小时${pair.second}分"
                    val ratio = it.rangeRatio ?: "0"
                    vos.add(
                        AnnularChartVos(
                            content,
                            ratio.toDouble(),
                            it.pulseRateRange!!,
                            "4",
                            getCirColor(it.pulseRateRange)
                        )
                    )
                }
            }

            binding.sleepScoreView.setChartVos(vos)
        }

        private fun initPulseChart() {
            val chart = binding.chartPulse
            chart.description.isEnabled = false

            val xAxis = chart.xAxis
            xAxis.setDrawLabels(false)
            xAxis.setDrawGridLines(false)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            // Entry x values act as list indices, since updateGlobalIndicatorPosition rounds x to
            // pick an index.
            xAxis.axisMinimum = 0f

            val leftAxis = chart.axisLeft
            // The y range is fixed at 25 to 300 whatever the data contains.
            leftAxis.axisMinimum = 25f
            leftAxis.axisMaximum = 300f
            leftAxis.setDrawGridLines(true)
            leftAxis.gridColor = Color.parseColor("#1A000000")
            leftAxis.gridLineWidth = 1f
            leftAxis.axisLineColor = Color.TRANSPARENT
            leftAxis.textColor = Color.parseColor("#999999")
            leftAxis.textSize = 12f
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            leftAxis.spaceBottom = 10f
            leftAxis.setLabelCount(4, false)
            leftAxis.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 5f), 0f))
            leftAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Floats are compared exactly, so only grid values that land exactly on these
                    // four get a label; all others print blank.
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

        /**
         * Refreshes only the value and time text for an index. An out-of-range index shows 0 and
         * the time from "--".
         */
        private fun updateSelectionContentOnly(index: Int) {
            val oxygenVal = textOxygenEntries.getOrNull(index)?.y ?: 0f
            val timeStr = textOxygenEntries.getOrNull(index)?.data?.toString() ?: "--"
            tvOxygenValue.text = "${oxygenVal.roundToInt()}次/分"
            binding.tvPulseTime.text = KotlinUtils.extractHourAndMinute(timeStr, 0)

        }

        /**
         * Positions the indicator in screen coordinates and converts to a margin in its parent.
         * For example, a chart at screen x 20 that is 1000 wide, an indicator 4 wide and a pixel x
         * of 500 give fixedX 518, clamped to [20, 1016]. With the parent at screen x 0 the
         * leftMargin is 518.
         */
        private fun updateGlobalIndicatorPosition(x: Float) {
            val chart = binding.chartPulse
            // A point outside the chart view hides the indicator, the marker and the label
            // together.
            if (!SleepChartInteractionHelper.isPointInChartView(x, chart)) {
                hideGlobalIndicator()
                return
            }
            val leftAxis = chart.getTransformer(YAxis.AxisDependency.LEFT)
            val pixelValue = leftAxis.getPixelForValues(x, 0f)
            val chartLeftScreenX = IntArray(2).also { chart.getLocationOnScreen(it) }[0]
            val chartRightScreenX = chartLeftScreenX + chart.width
            // Before layout the width can be 0, so it is floored at 1; integer halving then gives
            // 0.
            val indicatorWidth = binding.globalIndicator.width.coerceAtLeast(1)
            val indicatorHalf = indicatorWidth / 2
            val fixedX = (chartLeftScreenX + pixelValue.x - indicatorHalf)
                .coerceAtLeast(chartLeftScreenX.toDouble())
                .coerceAtMost((chartRightScreenX - indicatorWidth).toDouble())
            val parentLeftScreenX = IntArray(2).also {
                (binding.globalIndicator.parent as View).getLocationOnScreen(it)
            }[0]
            val finalX = fixedX - parentLeftScreenX
            val params = binding.globalIndicator.layoutParams as FrameLayout.LayoutParams
            params.leftMargin = finalX.toInt()
            binding.globalIndicator.layoutParams = params
            binding.globalIndicator.visibility = View.VISIBLE

            // Rounds x to the nearest index, so 3.6 becomes 4. With an empty list the bound
            // becomes 0 and getOrNull yields null, which shows 0 and "--".
            val idx = x.roundToInt().coerceIn(0, textOxygenEntries.lastIndex.coerceAtLeast(0))
            selectedIndex = idx
            val oxygenVal = textOxygenEntries.getOrNull(idx)?.y ?: 0f
            val timeStr = textOxygenEntries.getOrNull(idx)?.data?.toString() ?: "--"
            val indicatorCenterScreenX = fixedX + indicatorHalf
            val dataStartScreenX = indicatorCenterScreenX.toFloat()

            // The marker sits at the chart entry's y and falls back to the text value when that
            // entry is missing.
            val oxygenVal25h = oxygenEntriesFinal.getOrNull(idx)?.y ?: oxygenVal
            SleepChartInteractionHelper.updateMarkerOnIndicator(
                chart = chart,
                indicator = binding.globalIndicator,
                entryY = oxygenVal25h,
            )

            val oxygenText = "${oxygenVal.roundToInt()}次/分"
            updateValueTextView(
                tvOxygenValue,
                timeStr,
                indicatorCenterScreenX,
                oxygenText,
                binding.llOxygenText,
                dataStartScreenX,
            )
        }

        /**
         * Sets the text, then places the label container next to the indicator once layout has
         * measured it. currentX is the indicator centre.
         */
        private fun updateValueTextView(textView: TextView, time: String, xScreenPixel: Double, content: String, layout: LinearLayout, currentX: Float = 0f) {
            // Skips re-setting text that has not changed.
            if (textView.text.toString() != content) {
                textView.text = content
            }
            layout.visibility = View.VISIBLE
            binding.tvPulseTime.text = KotlinUtils.extractHourAndMinute(time, 0)

            // Posted so that measuredWidth reflects the new text after the pending layout pass.
            layout.post {
                val parentWidth = binding.root.width
                val textWidth = textView.measuredWidth
                val containerWidth = layout.measuredWidth

                var targetX = (xScreenPixel - textWidth / 2).toFloat()

                if (parentWidth > 0) {
                    val chartPaddingRight = binding.chartPulse.paddingRight
                    val chartRight = currentX - chartPaddingRight
                    val spaceLeft = parentWidth - chartRight

                    // For example, with a root width of 1080, currentX 1000, padding 20, a
                    // threshold of 240 and a container 200 wide: spaceLeft is 100, which is below
                    // 240, so targetX = 980 − (140 + 200) = 640.
                    if (spaceLeft < rightOffsetThreshold) {
                        targetX = chartRight - (rightOffsetThreshold - spaceLeft + containerWidth)
                    } else {
                        if (targetX < 0f) targetX = 0f
                    }
                    // Keeps the whole container inside the root width.
                    targetX = targetX.coerceIn(0f, (parentWidth - containerWidth).toFloat())
                }
                // translationX is relative to the laid-out left, so subtracting layout.left puts
                // the left edge at targetX.
                layout.translationX = (targetX - layout.left)
                layout.postInvalidateOnAnimation()
            }
        }

        private fun hideGlobalIndicator() {
            binding.globalIndicator.clearMarker()
            binding.globalIndicator.visibility = View.GONE
            binding.llOxygenText.visibility = View.GONE
        }

        /**
         * Replaces all chart data with one filled line series and keeps that series in
         * originalDataSet.
         */
        fun setChartData(chart: LineChart, entries: List<Entry>, lineColor: Int) {
            val dataSet = LineDataSet(entries, "").apply {
                color = lineColor
                lineWidth = dp2px(0.2f).toFloat()
                setDrawValues(false)
                setDrawCircles(false)
                setCircleColors(*intArrayOf(lineColor))
                circleRadius = dp2px(2f).toFloat()
                setDrawCircleHole(true)
                circleHoleColor = Color.parseColor("#08CFEB")
                mode = LineDataSet.Mode.LINEAR
                cubicIntensity = 0.2f
                setDrawHighlightIndicators(false)
                setDrawFilled(true)
                fillColor = Color.parseColor("#E0F7FA")
                fillAlpha = 128
            }
            originalDataSet = dataSet


            chart.data = LineData(originalDataSet)
            // The chart recomputes its ranges from the new data before invalidate redraws it.
            chart.notifyDataSetChanged()
            chart.invalidate()
        }

        /**
         * Both lists are refilled before setChartData runs on Main, so by the time the chart
         * appears the helper and the text lookups see the new data.
         */
        fun setEntrySet(oxygenEntries: List<Entry>, pulseEntriesFinal: List<Entry>) {
            binding.tv25.visibility = View.VISIBLE

            lifecycleScope = CoroutineScope(Dispatchers.IO)
            lifecycleScope.launch {
                oxygenEntriesFinal.clear()
                oxygenEntriesFinal.addAll(oxygenEntries)
                textOxygenEntries.clear()
                textOxygenEntries.addAll(pulseEntriesFinal)


                withContext(Dispatchers.Main) {
                    binding.tv25.visibility = View.VISIBLE
                    // The chart is drawn from oxygenEntries; pulseEntriesFinal only feeds the
                    // text.
                    setChartData(binding.chartPulse, oxygenEntries, Color.parseColor("#08CFEB"))

                }
            }

        }

        /**
         * The pulse bands' labels as the report gives them: high red, normal green, low yellow.
         * Null or unmatched ranges get the same color as "40-100次/分".
         */
        fun getCirColor(pulseRateRange: String?): String {
            return if (pulseRateRange == ">100次/分") {
                "#F85757"
            } else if (pulseRateRange == "40-100次/分") {
                "#7CD313"
            } else if (pulseRateRange == "<40次/分") {
                "#F8D110"
            } else{
                "#7CD313"
            }
        }

        /**
         * Cancelling the scope stops a setEntrySet coroutine that has not yet reached its Main
         * block from drawing into the dismissed dialog.
         */
        override fun dismiss() {
            super.dismiss()
            lifecycleScope.cancel()
        }

        fun setStartTimeAndEndTime(startTime: String, endTime: String) {
            binding.tvStartTime.text = startTime
            binding.tvEndTime.text = endTime
        }
    }
}
