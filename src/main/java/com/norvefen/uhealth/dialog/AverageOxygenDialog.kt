/*
 * Builds a dialog that shows SpO2 summary figures from an AvgSpo2Detail, a ring chart of the time
 * spent in each SpO2 band, and a line chart of oxygen readings with an indicator marking the
 * chosen point. The constructor fills in the summaries and the ring, styles the chart and
 * registers a host with SleepChartInteractionHelper. The caller then supplies points through
 * setEntrySet and may set the time labels. The helper's callbacks write the shared selectedIndex
 * and either move the indicator with its value label or only refresh the text beneath it; all of
 * these read the same oxygenEntriesFinal list.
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
import com.norvefen.uhealth.databinding.DialogAverageOxyBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.KotlinUtils
import com.norvefen.uhealth.viewModel.model.AnnularChartVos
import com.norvefen.uhealth.viewModel.model.AvgSpo2Detail
import kotlin.math.roundToInt

class AverageOxygenDialog {
    /**
     * Builder whose construction inflates and populates everything except the chart points, so
     * setEntrySet must follow construction before the line chart shows data.
     */
    class Build(
        content: Context,
        val avgSpo2Detail: AvgSpo2Detail
        ) :
        BaseDialog.Builder<Build>(content) {
        /**
         * Lazy so binding happens only after setContentView in init has created contentView;
         * accessing it earlier would throw on the non-null assertion.
         */
        val binding by lazy { DialogAverageOxyBinding.bind(contentView!!) }
        private val oxygenEntriesFinal = mutableListOf<Entry>()
        private lateinit var originalDataSet: LineDataSet
        private lateinit var tvOxygenValue: TextView
        /**
         * Distance from the right edge of the root, in pixels converted from 80dp, below which the
         * value label is pushed left instead of centered.
         */
        private val rightOffsetThreshold = dp2px(80f)
        /**
         * -1 means no point has been chosen yet.
         */
        private var selectedIndex: Int = -1 // Track selected point index for line-hover

        init {
            // Must run before the first use of binding, which binds the view created here.
            setContentView(R.layout.dialog_average_oxy)
            binding.apply {
                chartOxygen.setNoDataText("暂无数据")
                globalIndicator.setLineHeight(dp2px(160f).toFloat())
                // Inside apply the bare name resolves to the binding's view, so the qualifier is
                // needed to fill the builder's lateinit field used by the other methods.
                this@Build.tvOxygenValue = this.tvOxygenValue

                tvSpo2DropOver4Count.text = avgSpo2Detail.spo2DropOver4Count
                tvSpo2DropOver4PerHour.text = KotlinUtils.roundToOneDecimalString(avgSpo2Detail.spo2DropOver4PerHour.toDoubleOrNull())
                tvAvgSpO2.text = avgSpo2Detail.avgSpO2
                tvMaxSpO2.text = avgSpo2Detail.maxSpO2
                tvMinSpo2.text = avgSpo2Detail.minSpO2
                tvStartTime.text = avgSpo2Detail.minSpO2
                tvEndTime.text = avgSpo2Detail.minSpO2

                sleepScoreView.setCircleMiddleText("占比")

                val annularChartList = arrayListOf<AnnularChartVos>()
                if (AtyUtils.isListNotEmpty(avgSpo2Detail.spo2RangeList)) {
                    avgSpo2Detail.spo2RangeList.forEach {
                        // Durations are parsed leniently and truncated to whole minutes, so "95.7"
                        // becomes 95 before being split into hours and minutes.
                        val (hours, mins) = KotlinUtils.convertMinutes(KotlinUtils.toFloatSafe(it.durationMin).toInt())
                        annularChartList.add(
                            AnnularChartVos(
                                "${hours}小时${mins}分",
                                it.rangeRatio.toDouble(),
                                it.spo2Range!!,
                                "4",
                                getCirColor(it.spo2Range)
                            )
                        )
                    }
                }
                sleepScoreView.setChartVos(annularChartList)

                // Measuring with UNSPECIFIED specs gives the label a measuredWidth before layout,
                // which updateValueTextView needs to center the label on the indicator.
                tvOxygenValue.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )

                initOxygenChart()

                // Bind chart markers and line-hover interaction
                SleepChartInteractionHelper.bind(chartOxygen, object : SleepChartInteractionHelper.Host {
                    // Returns the live list, so points added later by setEntrySet are seen by the
                    // helper.
                    override fun chartEntries(): List<Entry> = oxygenEntriesFinal
                    override fun currentSelectedIndex(): Int = selectedIndex
                    override fun fixedLineScreenX(): Float = SleepChartInteractionHelper.indicatorCenterScreenX(binding.globalIndicator)

                    // A new pick moves the indicator to the entry's x; the resample callback below
                    // leaves it in place and only swaps the text.
                    override fun onPointSelected(index: Int, entry: Entry) {
                        selectedIndex = index
                        updateGlobalIndicatorPosition(entry.x)
                    }

                    override fun onPointResampledUnderLine(index: Int, entry: Entry) {
                        // Update text without moving indicator, and sync marker text
                        selectedIndex = index
                        updateSelectionContentOnly(index)
                        SleepChartInteractionHelper.updateMarkerOnIndicator(chartOxygen, binding.globalIndicator, entry.y)
                    }
                })
                rlClose.onClick {
                    dismiss()
                }
            }
        }

        /**
         * Hides x labels, clamps the y range to 70–100 and forces four evenly spaced labels: (100
         * − 70) / 3 = 10, giving 70, 80, 90 and 100.
         */
        private fun initOxygenChart() {
            binding.chartOxygen.apply {
                description.isEnabled = false
                xAxis.apply {
                    setDrawLabels(false)
                    setDrawGridLines(false)
                    position = XAxis.XAxisPosition.BOTTOM
                    axisMinimum = 0f
                }
                axisLeft.apply {
                    axisMinimum = 70f
                    axisMaximum = 100f
                    setDrawGridLines(true)
                    gridColor = Color.parseColor("#1A000000")
                    gridLineWidth = 1f
                    axisLineColor = android.graphics.Color.TRANSPARENT
                    textColor = Color.parseColor("#999999")
                    textSize = 12f
                    setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                    spaceBottom = 10f
                    setLabelCount(4, true)
                    setGridDashedLine(DashPathEffect(floatArrayOf(10f, 5f), 0f))
                }
                axisRight.isEnabled = false
                legend.isEnabled = false
            }
        }

        /**
         * Converts the chart x value to screen pixels, clamps the indicator inside the chart,
         * positions it through its parent-relative left margin, then refreshes the marker and the
         * value label for the nearest entry; if x is outside the chart view, everything is hidden
         * instead.
         */
        private fun updateGlobalIndicatorPosition(x: Float) {
            val chart = binding.chartOxygen
            if (!SleepChartInteractionHelper.isPointInChartView(x, chart)) {
                hideGlobalIndicator()
                return
            }

            val trans = chart.getTransformer(YAxis.AxisDependency.LEFT)
            val pinchCenter = trans.getPixelForValues(x, 0f)
            val loc = IntArray(2)
            chart.getLocationOnScreen(loc)
            val chartLeft = loc[0]
            val chartRight = chartLeft + chart.width

            // Width is 0 before layout; the fallback of 1 makes half 0 rather than dividing from
            // an empty width.
            val indicatorWidth = binding.globalIndicator.width.takeIf { it > 0 } ?: 1
            val half = indicatorWidth / 2

            // Left edge of the indicator on screen, kept inside the chart
            var screenLeft = loc[0] + pinchCenter.x - half
            // Example: a chart at screen x 0 with width 1000 and an indicator 20 wide; a point at
            // pixel 995 gives left 985, clamped to 980, so the center is 990.
            screenLeft = screenLeft.coerceAtLeast(chartLeft.toDouble())
                .coerceAtMost((chartRight - indicatorWidth).toDouble())
            val centerScreenX = screenLeft + half

            val parentLoc = IntArray(2)
            (binding.globalIndicator.parent as View).getLocationOnScreen(parentLoc)
            // leftMargin is measured from the parent, so the screen position is converted by
            // subtracting the parent's screen x.
            val targetLeftPx = (screenLeft - parentLoc[0]).toInt()

            val lp = binding.globalIndicator.layoutParams as FrameLayout.LayoutParams
            lp.leftMargin = targetLeftPx
            binding.globalIndicator.layoutParams = lp
            binding.globalIndicator.visibility = View.VISIBLE

            // Sync selection and marker by index
            selectedIndex = x.roundToInt().coerceIn(0, oxygenEntriesFinal.lastIndex.coerceAtLeast(0))
            val entry = oxygenEntriesFinal.getOrNull(selectedIndex)
            val value = entry?.y ?: 0f
            val time = oxygenEntriesFinal.getOrNull(selectedIndex)?.data?.toString() ?: "--"
            SleepChartInteractionHelper.updateMarkerOnIndicator(chart, binding.globalIndicator, value)
            updateValueTextView(tvOxygenValue, time, centerScreenX, "${value.roundToInt()}%", binding.llOxygenText, centerScreenX.toFloat())
        }

        /**
         * Sets the value and time text, then slides the label row so it sits centered on
         * xScreenPixel, or shifts it left near the right edge.
         */
        private fun updateValueTextView(
            textView: TextView, time: String, xScreenPixel: Double, content: String, line: LinearLayout, currentX: Float = 0f
            ) {
            // Skips setText when the text is unchanged, avoiding a redundant text update on every
            // move.
            if (textView.text.toString() != content) {
                textView.text = content
            }
            binding.tvBloodTime.text = KotlinUtils.extractHourAndMinute(time, 0)

            line.visibility = View.VISIBLE
            val measuredWidth = textView.measuredWidth
            val lineWidth = line.measuredWidth
            val parentWidth = binding.root.width

            var translation = (xScreenPixel - (measuredWidth / 2)).toFloat()
            if (parentWidth > 0) {
                val remainingSpace = parentWidth - currentX
                // Example: root 1080 wide, currentX 1040 and a threshold of 240 px leave 40 px, so
                // offsetFromRight is 200 and the row starts at x − (200 + lineWidth), not below 0.
                if (remainingSpace < rightOffsetThreshold) {
                    val offsetFromRight = rightOffsetThreshold - remainingSpace
                    translation = (xScreenPixel - (offsetFromRight + lineWidth)).toFloat()
                    translation = translation.coerceAtLeast(0f)
                } else {
                    translation = translation.coerceAtLeast(0f)
                        .coerceAtMost((parentWidth - measuredWidth).toFloat())
                }
            }
            // translationX is relative to the row's laid-out position, so its left is subtracted
            // to reach the computed absolute offset.
            line.translationX = translation - line.left
            line.postInvalidateOnAnimation()
        }

        private fun hideGlobalIndicator() {
            binding.globalIndicator.clearMarker()
            binding.globalIndicator.visibility = View.GONE
            binding.llOxygenText.visibility = View.GONE
        }

        /**
         * Replaces the chart's data with a single filled linear series in the given color and
         * redraws it.
         */
        private fun setChartData(chart: LineChart, entries: List<Entry>, color: Int) {
            val dataSet = LineDataSet(entries, "").apply {
                this.color = color
                lineWidth = dp2px(0.2f).toFloat() // Very thin line width
                setDrawValues(false)
                setDrawCircles(false)
                setCircleColors(color)
                circleRadius = dp2px(2f).toFloat()
                setDrawCircleHole(true)
                circleHoleColor = android.graphics.Color.parseColor("#08CFEB")
                mode = LineDataSet.Mode.LINEAR
                cubicIntensity = 0.2f
                setDrawHighlightIndicators(false)
                setDrawFilled(true)
                fillColor = Color.parseColor("#E0F7FA")
                fillAlpha = 128
            }
            originalDataSet = dataSet
            chart.data = LineData(originalDataSet)
            chart.notifyDataSetChanged()
            chart.invalidate()
            // Scrolls so the last point is in view; guarded because last() throws on an empty
            // list.
            if (entries.isNotEmpty()) chart.moveViewToX(entries.last().x)
        }

        /**
         * Appends to the list used for selection and draws these points; the selection index maps
         * onto the accumulated list.
         */
        fun setEntrySet(oxygenEntries: List<Entry>) {
            oxygenEntriesFinal.addAll(oxygenEntries)
            setChartData(binding.chartOxygen, oxygenEntries, Color.parseColor("#08CFEB"))
        }

        /**
         * The SpO2 bands' labels as the report gives them. Unknown or null ranges get the same
         * color as "90-100%".
         */
        fun getCirColor(spo2Range: String?): String {
            return when (spo2Range) {
                "90-100%" -> "#7CD313"
                "80-89%" -> "#F8D110"
                "70-79%" -> "#FAA115"
                "<70%" -> "#F85757"
                else -> "#7CD313"
            }
        }

        /**
         * Overwrites the time labels filled during construction, so it must be called after the
         * builder is built.
         */
        fun setStartTimeAndEndTime(startTime: String, endTime: String) {
            binding.tvStartTime.text = startTime
            binding.tvEndTime.text = endTime
        }

        /**
         * Update only text/time under the fixed indicator for line-hover selection
         */
        private fun updateSelectionContentOnly(index: Int) {
            // Out-of-range indices fall back to 0% and "--" without clamping, unlike
            // updateGlobalIndicatorPosition.
            val value = oxygenEntriesFinal.getOrNull(index)?.y ?: 0f
            val time = oxygenEntriesFinal.getOrNull(index)?.data?.toString() ?: "--"
            tvOxygenValue.text = "${value.roundToInt()}%"
            binding.tvBloodTime.text = KotlinUtils.extractHourAndMinute(time, 0)
        }
    }
}
