/*
 * Shows a dialog that plots body-movement levels across a sleep session and lets the user pick
 * points on the chart. The caller passes entries and the sleep window to setEntrySet, which stores
 * the entries in a list the dialog keeps. SleepChartInteractionHelper reads that same list through
 * the Host object built in init, and calls back when a point is chosen. A selected point either
 * moves the indicator line and the value bubble to it (updateGlobalIndicatorPosition), or
 * refreshes only the texts while the indicator stays put (updateSelectionContentOnly).
 * selectedIndex is shared by both paths and by the helper.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.util.Log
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
import com.norvefen.uhealth.databinding.DialogBodyMoveBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.KotlinUtils
import kotlin.math.roundToInt

class BodyMoveDialog {

    // 体动弹窗
    class Build(content: Context) : BaseDialog.Builder<Build>(content) {

        /**
         * -1 means no point is selected yet; getOrNull then finds nothing and the fallbacks are
         * used.
         */
        private var selectedIndex = -1

        /**
         * 折线图X轴范围：使用秒（float）
         */
        private var xAxisMaxSec = 1f

        // 体动数据点
        private val oxygenEntriesFinal: MutableList<Entry> = mutableListOf()

        val binding: DialogBodyMoveBinding

        // 在 init 中随 binding 一起初始化
        private val tvOxygenValue: TextView

        private lateinit var originalDataSet: LineDataSet

        // 右侧偏移阈值（dp）：距离右侧小于此值时，文字向左偏移
        private val rightOffsetThreshold = dp2px(80F)

        init {
            setContentView(R.layout.dialog_body_move)
            // setContentView must run first, because contentView is null until it does and the
            // bind would throw.
            binding = DialogBodyMoveBinding.bind(contentView!!)
            binding.breatheRateChartView.setNoDataText("暂无数据")

            binding.globalIndicator.setLineHeight(dp2px(160f).toFloat())  // 指示线长度

            // 预先测量数值文本
            tvOxygenValue = binding.tvOxygenValue
            // Measured once with UNSPECIFIED specs so that measuredWidth is non-zero when
            // updateValueTextView centres the bubble, even before the dialog has been laid out.
            tvOxygenValue.measure(
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED)
            )

            // 初始化图表
            initOxygenChart()
            // The helper gets the live entry list, so refilling it in setEntrySet needs no
            // rebinding; INDEX_BY_NEAREST_X is the same resolver updateGlobalIndicatorPosition
            // uses, so both paths pick the same index for a given x.
            SleepChartInteractionHelper.bind(
                binding.breatheRateChartView,
                object : SleepChartInteractionHelper.Host {
                    override fun chartEntries(): List<Entry> = oxygenEntriesFinal
                    override fun currentSelectedIndex(): Int = selectedIndex
                    override fun fixedLineScreenX(): Float = SleepChartInteractionHelper.indicatorCenterScreenX(binding.globalIndicator)
                    override fun onPointSelected(index: Int, entry: Entry) {
                        selectedIndex = index
                        updateGlobalIndicatorPosition(entry.x)
                    }

                    // The indicator stays at its fixed screen x in this path; only the index, the
                    // texts and the marker height change.
                    override fun onPointResampledUnderLine(index: Int, entry: Entry) {
                        selectedIndex = index
                        updateSelectionContentOnly(index)
                        SleepChartInteractionHelper.updateMarkerOnIndicator(binding.breatheRateChartView, binding.globalIndicator, entry.y)
                    }
                },
                SleepChartInteractionHelper.INDEX_BY_NEAREST_X
            )

            binding.rlClose.onClick {
                dismiss()
            }

        }


        // 初始化氧气图表
        private fun initOxygenChart() {
            binding.breatheRateChartView.description.isEnabled=false
            binding.breatheRateChartView.xAxis.apply {
                setDrawLabels(false)  // 不绘制标签
                setDrawGridLines(false)
                position = XAxis.XAxisPosition.BOTTOM
                // 时间轴：从 0 开始
                axisMinimum = 0f
            }
            // With range 0 to 2 and setLabelCount(3, true), labels fall exactly on 0, 1 and 2,
            // which the formatter below turns into the three level names; any other value gets an
            // empty label.
            binding.breatheRateChartView.axisLeft.apply {
                // Y轴：0~2
                axisMinimum = 0f
                axisMaximum = 2f
                setDrawGridLines(true)
                gridColor = Color.parseColor("#1A000000")
                gridLineWidth = 1f
                axisLineColor = Color.TRANSPARENT
                textColor = Color.parseColor("#999999")
                textSize = 12f
                position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                spaceBottom = 10f
                setLabelCount(3, true)

                // 设置虚线
                gridDashedLine = DashPathEffect(floatArrayOf(10f, 5f), 0f)
                // Y轴标签：0/1/2 对应体动幅度
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return when (value.roundToInt()) {
                            0 -> "轻微"
                            1 -> "小幅度"
                            2 -> "大幅度"
                            else -> ""
                        }
                    }
                }
            }
            // 设置右侧Y轴不显示
            binding.breatheRateChartView.axisRight.isEnabled = false
            // 设置图表不显示图例
            binding.breatheRateChartView.legend.isEnabled=false
        }

        /**
         * 只更新选中点的数值文本与时间文本，不移动指示线。
         *
         * @param position 点索引（0-based）
         */

        private fun updateSelectionContentOnly(position: Int) {
            // An index with no entry falls back to 0f and "--"; a 0f value still rounds to 0 and
            // shows the first level name.
            val value: Float = oxygenEntriesFinal.getOrNull(position)?.y ?: 0f
            val data:String = oxygenEntriesFinal.getOrNull(position)?.data?.toString() ?: "--"
            val valueText: String = when (value.roundToInt()) {
                0 -> "轻微"
                1 -> "小幅度"
                2 -> "大幅度"
                else -> "--"
            }

            tvOxygenValue.text = valueText
            binding.bodyMoveTime.text = KotlinUtils.extractHourAndMinute(data, 0)
        }

        // 更新指示器位置（显示指示线和文字）- 使用屏幕坐标
        private fun updateGlobalIndicatorPosition(touchX: Float) {

            val chartView = binding.breatheRateChartView

            // Points outside the chart hide the indicator, the marker and the text block instead
            // of moving them.
            if (!SleepChartInteractionHelper.isPointInChartView(touchX, chartView)) {
                hideGlobalIndicator()
                return
            }

            // 将数据坐标转换为图表像素坐标
            val xValue = touchX
            val yValue = 0f
            val transformer = chartView.getTransformer(YAxis.AxisDependency.LEFT)
            val pixelPoint = transformer.getPixelForValues(xValue, yValue)
            // 获取图表在屏幕上的位置
            val loc = IntArray(2)
            chartView.getLocationOnScreen(loc)

            // 计算指示器在屏幕上的绝对位置
            val screenX = (loc[0] + pixelPoint.x).toDouble()

            // 图表可视区边界（屏幕坐标）
            val chartScreenLeft = loc[0].toDouble()
            val chartScreenRight = (loc[0] + chartView.width).toDouble()
            // Floored at 1 so the indicator still has a usable width before its first layout; the
            // half-width uses integer division.
            val indicatorWidth = binding.globalIndicator.width.coerceAtLeast(1)
            val halfIndicatorWidth = indicatorWidth / 2

            // 夹紧在图表可视区内
            val adjustedLeftScreen = (screenX - halfIndicatorWidth)
                .coerceAtLeast(chartScreenLeft)
                .coerceAtMost(chartScreenRight - indicatorWidth)

            // 将屏幕坐标转换为父容器坐标
            val parentLoc = IntArray(2)
            (binding.globalIndicator.parent as View).getLocationOnScreen(parentLoc)

            // leftMargin is relative to the parent, so the screen position is shifted by the
            // parent's screen x.
            val left = (adjustedLeftScreen - parentLoc[0]).toInt()

            // 更新指示器位置
            val params = binding.globalIndicator.layoutParams as FrameLayout.LayoutParams
            params.leftMargin = left
            // Reassigning layoutParams is what makes the new margin take effect; changing the
            // field alone would not relayout the view.
            binding.globalIndicator.layoutParams = params
            binding.globalIndicator.visibility = View.VISIBLE

            val resolvedIndex = SleepChartInteractionHelper.INDEX_BY_NEAREST_X.resolve(xValue, oxygenEntriesFinal)

            // A negative result keeps the previous selection rather than clearing it.
            if (resolvedIndex >= 0) {
                selectedIndex = resolvedIndex
            }

            val nearestValue: Float = oxygenEntriesFinal.getOrNull(selectedIndex)?.y ?: 0f
            val data:String = oxygenEntriesFinal.getOrNull(selectedIndex)?.data?.toString() ?: "--"
            val cx = adjustedLeftScreen + halfIndicatorWidth
            SleepChartInteractionHelper.updateMarkerOnIndicator(chartView, binding.globalIndicator, nearestValue)
            // The value is rounded to an integer string here and mapped back to a level name
            // inside updateValueTextView.
            updateValueTextView(
                tvOxygenValue,
                binding.bodyMoveTime,
                data,
                cx,
                nearestValue.roundToInt().toString(),
                binding.llOxygenText,
                cx.toFloat()
            )
        }

        /**
         * 更新数值气泡文本：
         * - 0 => 轻微
         * - 1 => 小幅度
         * - 2 => 大幅度
         * - 其他 => --
         */
        private fun updateValueTextView(
            textView: android.widget.TextView,
            textTime: android.widget.TextView,
            time:String,
            xScreenPixel: Double,
            content: String,
            line: LinearLayout,
            currentX: Float
        ) {
            val valueText: String = when (content) {
                "0" -> "轻微"
                "1" -> "小幅度"
                "2" -> "大幅度"
                else -> "--"
            }
            Log.e("textView", valueText)
            // Setting the text only when it changes avoids needless relayout of the bubble.
            if (textView.text.toString() != valueText) textView.text = valueText
            textTime.text = KotlinUtils.extractHourAndMinute(time, 0)
            line.visibility = View.VISIBLE

            val textWidth = textView.measuredWidth
            val lineWidth = line.measuredWidth
            val containerWidth = binding.root.width
            var targetLeft = (xScreenPixel - textWidth / 2).toFloat()

            // A zero root width means no layout has happened yet; the centred position is then
            // used without clamping.
            if (containerWidth > 0) {
                val distanceToRight = containerWidth - currentX
                if (distanceToRight < rightOffsetThreshold) {
                    // Near the right edge the block moves further left the closer it gets.
                    // Example: with a threshold of 240 px, 40 px to the edge and a line width of
                    // 200, it starts 240 - 40 + 200 = 400 px left of the centre, floored at 0.
                    targetLeft = (xScreenPixel - (rightOffsetThreshold - distanceToRight + lineWidth))
                        .toFloat()
                        .coerceAtLeast(0F)
                } else {
                    targetLeft = targetLeft
                        .coerceAtLeast(0F)
                        .coerceAtMost((containerWidth - textWidth).toFloat())
                }
            }

            val currentLeft = line.left
            // translationX is measured from the view's laid-out left, so subtracting it puts the
            // block's drawn left edge at targetLeft.
            line.translationX = targetLeft - currentLeft
            line.postInvalidateOnAnimation()
        }

        // 隐藏指示器
        private fun hideGlobalIndicator() {
            binding.globalIndicator.clearMarker()
            binding.globalIndicator.visibility = View.GONE
            binding.llOxygenText.visibility = View.GONE
        }


        // 设置图表数据
        private fun setChartData(chart: LineChart, entries: List<Entry>, lineColor: Int) {
            // The line and circle outlines take the passed color; setEntrySet passes
            // Color.TRANSPARENT, so only the circle holes, which use a fixed color, can be seen.
            val dataSet = LineDataSet(entries, "").apply {
                color = lineColor
                lineWidth = dp2px(0.2f).toFloat()
                setDrawValues(false)
                setDrawCircles(true)
                setCircleColors(lineColor)
                circleRadius = dp2px(1.2F).toFloat()
                setDrawCircleHole(true)
                circleHoleColor = Color.parseColor("#08CFEB")
                mode = LineDataSet.Mode.LINEAR
                cubicIntensity = 1.5F
                setDrawHighlightIndicators(false) // 关闭高亮线
                setDrawFilled(false)
            }
            // The same data set object is kept in originalDataSet and given to the chart.
            originalDataSet = dataSet
            chart.data = LineData(originalDataSet)
            // notifyDataSetChanged recomputes axis bounds from the new data before invalidate
            // redraws.
            chart.notifyDataSetChanged()
            chart.invalidate()

            // 移动视图到最后
            if (entries.isNotEmpty()) {
                val lastX = entries.last().x
                chart.moveViewToX(lastX)
            }

        }

        /**
         * 设置体动数据点，并按睡眠时长设置 X 轴范围（秒）
         */
        fun setEntrySet(
            oxygenEntries: List<Entry>,
            sleepStartMillis: Long,
            sleepEndMillis: Long
        ) {
            Log.e("bodyMoveEntries", oxygenEntries.toString())
            // Filled in place, not replaced, because the Host object returns this same list
            // instance to the helper.
            oxygenEntriesFinal.clear()
            oxygenEntriesFinal.addAll(oxygenEntries)

            // Example: a 28,800,000 ms session gives 28800 seconds; an end before the start gives
            // 0, which is raised to 1 so the axis never has zero width.
            xAxisMaxSec = ((sleepEndMillis - sleepStartMillis).coerceAtLeast(0L) / 1000f).coerceAtLeast(1f)
            // X轴统一：起点用 0 表示 sleepStartMillis
            binding.breatheRateChartView.xAxis.apply {
                axisMinimum = 0f
                axisMaximum = xAxisMaxSec
            }
            setChartData(binding.breatheRateChartView, oxygenEntriesFinal, Color.TRANSPARENT)
        }

        /**
         * Writes the two strings into the start and end time labels unchanged.
         */
        fun setStartTimeAndEndTime(
            startTime: String,
            endTime: String){

            binding.tvStartTime.text = startTime
            binding.tvEndTime.text = endTime

        }

    }

}
