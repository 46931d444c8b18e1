/*
 * Draws a tappable smooth line chart of one or two float series over evenly spaced label slots,
 * and reports the values at the selected slot through a callback. NorveFenChart turns a
 * ChartVoModel into float lists and labels, widens the y range with updateMinValue and
 * updateMaxValue, then passes everything to NorveFenChartCanvas and adds a row of x labels
 * underneath. NorveFenChartCanvas holds the selected slot index as state. A LaunchedEffect resets
 * that index when the data changes, and a tap handler sets it. The draw pass and the text overlay
 * both read it. The preview drives the canvas directly with fixed sample data.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.sp

import com.seldalia.mydemo.ui.theme.TextColor_222
import com.norvefen.uhealth.viewModel.model.ChartVoModel

/**
 * Returns the smaller of originalMin and every non-null entry, so nulls and a null list leave
 * originalMin unchanged; for example, 30 with [25, null, 40] gives 25.
 */
fun updateMinValue(originalMin: Float, list: List<Float?>?): Float {
    var min = originalMin
    list?.forEach {
        if (it != null && it < min) {
            min = it
        }
    }
    return min
}

/**
 * Mirror of updateMinValue: 210 with [200, 220, null] gives 220, and a null or all-null list
 * returns originalMax.
 */
fun updateMaxValue(originalMax: Float, list: List<Float?>?): Float {
    var max = originalMax
    list?.forEach {
        if (it != null && it > max) {
            max = it
        }
    }
    return max
}

/**
 * 返回最后一个不为null的元素的索引
 */
fun findLastNonNullIndex(dataSeries1: List<Float?>): Int? {
    // Scans from the end so the first non-null hit is the last one; an empty or all-null list
    // falls through and yields null.
    for (i in dataSeries1.size - 1 downTo 0) {
        if (dataSeries1[i] != null) {
            return i
        }
    }
    return null
}

/**
 * 一个可点击选择的折线图组件，支持一条或两条数据曲线。
 *
 * 本组件绘制数据系列的平滑曲线，用户点击图表可选中对应位置的数据点并高亮显示。
 * 数据中为null的点会被跳过，曲线在相邻的有效点之间保持连续。
 * 选中变化时通过 callback 回调当前选中的数据点值。
 */
@Composable
fun NorveFenChartCanvas(
    dataSeries1: List<Float?>,
    dataSeries2: List<Float?>?,
    xLabels: List<String>,
    yAxisMinValue: Float = 30f,
    yAxisMaxValue: Float = 210f,
    text: String,
    modifier: Modifier = Modifier,
    callback: (Float?, Float?) -> Unit
) {
    // Starts at the last index of dataSeries1, or -1 when it is empty. The LaunchedEffect below
    // then replaces this with a label-bounded index.
    val selectedIndex = remember { mutableIntStateOf(dataSeries1.size - 1) }
    val xLabelsCount = xLabels.size
    // dataSeries1、dataSeries2 或 xLabels 数量变化时，默认选中最后一个有效数据点
    LaunchedEffect(Unit, dataSeries1, dataSeries2, xLabelsCount) {
        // The effect runs after composition and again whenever its keys change, so both the
        // selection and the callback value are refreshed for new data.
        if (xLabels.isNotEmpty()) {
            val lastIndex = findLastNonNullIndex(dataSeries1) // 查找最后一个非null数据点
            // The index is clamped to the label range because the series may be longer than
            // xLabels. With 7 labels and the last non-null value at index 6, the result is 6. With
            // an all-null series it falls back to the last label slot.
            selectedIndex.intValue = lastIndex?.coerceIn(0, xLabels.size - 1)
                ?: (xLabels.size - 1).coerceAtLeast(0)
            // getOrNull covers series shorter than the label list, reporting null instead of
            // throwing.
            val v1 = dataSeries1.getOrNull(selectedIndex.intValue)
            val v2 = dataSeries2?.getOrNull(selectedIndex.intValue)
            callback(v1, v2)
        } else {
            selectedIndex.intValue = -1 // 无数据
            callback(null, null)
        }
    }

    // Series 1 uses the first colour for its curve, dots, highlight line and ring; series 2 uses
    // color2.
    val dataLineColor = Color(0xFF08CFEB)
    val color2 = Color(0xFFFAA115)

    // 图表参数
    val lineStrokeWidth = 8f
    val pointRadius = 8f

    // Y 轴范围
    val yAxisRange = (yAxisMaxValue - yAxisMinValue).coerceAtLeast(1f) // 避免除零

    // BoxWithConstraints exposes the available width in dp, which the text overlay uses to place
    // itself over the selected slot.
    BoxWithConstraints(modifier = modifier) {
        // Dp width for the overlay; inside the Canvas block a pixel width of the same name shadows
        // it.
        val chartWidth = maxWidth
        Canvas(
            modifier = Modifier
                .fillMaxSize() // Canvas 填充父容器
                .pointerInput(xLabels, dataSeries1, dataSeries2, callback) { // 标签、数据或回调变化时重新注册手势
                    // Taps map to one of xLabels.size equal-width slots, the same slots the draw
                    // pass centres its points in.
                    detectTapGestures(
                        onTap = { offset ->
                            val touchChartWidth = size.width

                            if (xLabels.isNotEmpty()) {
                                // With a 700 px wide canvas and 7 labels each slot is 100 px; a
                                // tap at x = 350 gives index 3, and taps past the edge clamp to 0
                                // or 6.
                                val segmentWidth = touchChartWidth.toFloat() / xLabels.size
                                // 根据点击位置计算索引
                                selectedIndex.intValue = (offset.x / segmentWidth).toInt()
                                    .coerceIn(0, xLabels.size - 1) // 确保索引在范围内

                                val v1 = dataSeries1.getOrNull(selectedIndex.intValue)
                                val v2 = dataSeries2?.getOrNull(selectedIndex.intValue)
                                callback(v1, v2)
                            }
                        },
                    )
                }
        ) {
            // Pixel size of the drawing area, used by xPos and yPos.
            val chartWidth = size.width
            val chartHeight = size.height
            // Returning early keeps xInterval from being computed with a zero divisor.
            if (xLabels.isEmpty()) return@Canvas

            // 计算每个X轴间隔的宽度
            val xInterval = chartWidth / xLabels.size

            // 辅助函数：计算点的X坐标（点位于间隔中心）
            fun xPos(index: Int): Float = (index * xInterval) + xInterval / 2
            // 辅助函数：将数据值映射到chart的Y坐标 (注意Canvas Y轴从顶部开始，值越小越高)
            fun yPos(value: Float): Float =
                chartHeight - ((value - yAxisMinValue) / yAxisRange * chartHeight)

            // --- 绘制水平参考线（含顶部和底部，共5条） ---
            for (i in 0..4) {
                // i = 0..4 puts the dashed lines at 0%, 25%, 50%, 75% and 100% of the height.
                val y = i * chartHeight / 4
                drawLine(
                    color = Color.LightGray.copy(alpha = 0.7f),
                    start = Offset(0f, y),
                    end = Offset(chartWidth, y),
                    strokeWidth = 1f,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(5f, 5f), 0f)
                )
            }

            // --- 绘制 dataSeries1 曲线 ---
            val path = Path()
            // -1 marks that the path has no starting point yet, so the first non-null value starts
            // a new subpath instead of curving.
            var lastValidPointIndex = -1
            dataSeries1.forEachIndexed { index, value ->
                if (value != null) {
                    val currentX = xPos(index)
                    val currentY = yPos(value)

                    // Null values are skipped without breaking the path, so the curve bridges gaps
                    // straight to the next valid point.
                    if (lastValidPointIndex == -1) {
                        path.moveTo(currentX, currentY)
                    } else {
                        // lastValidPointIndex is only ever set on a non-null value, which is what
                        // the non-null assertion relies on.
                        val previousValue = dataSeries1[lastValidPointIndex]!!
                        val previousX = xPos(lastValidPointIndex)
                        val previousY = yPos(previousValue)
                        // Both control points sit half an interval inward at their endpoint's
                        // height, giving a flat tangent at each point. With xInterval 100, a
                        // previous point at index 3 (x = 350) and the current one at index 5 (x =
                        // 550) give control x values of 400 and 500.
                        val controlPoint1X = previousX + (xInterval / 2f)
                        val controlPoint1Y = previousY
                        val controlPoint2X = currentX - (xInterval / 2f)
                        val controlPoint2Y = currentY
                        path.cubicTo(
                            controlPoint1X,
                            controlPoint1Y,
                            controlPoint2X,
                            controlPoint2Y,
                            currentX,
                            currentY
                        )
                    }
                    lastValidPointIndex = index
                }
            }
            // Stroke style draws only the outline of the open path; a fill would close it into a
            // shape.
            drawPath(
                path = path,
                color = dataLineColor,
                style = Stroke(
                    width = lineStrokeWidth,
                )
            )

            // --- 绘制 dataSeries1 数据点 ---
            dataSeries1.forEachIndexed { index, value ->
                if (value != null) {
                    // A white disc of radius 6 drawn under a 6-wide ring of radius 8 makes each
                    // dot look hollow on top of the line.
                    val center = Offset(xPos(index), yPos(value))

                    // 绘制填充点（白色中心）
                    drawCircle(color = Color.White, radius = 6f, center = center)
                    // 绘制数据点外圈
                    drawCircle(
                        color = dataLineColor,
                        radius = 8f,
                        center = center,
                        style = Stroke(width = 6f)
                    )
                }
            }

            // 绘制 dataSeries2 (如果存在)
            if (dataSeries2 != null) {
                // Same curve construction as series 1, with its own sentinel so gaps in one series
                // do not affect the other.
                val path2 = Path()
                var lastValidPointIndex2 = -1
                dataSeries2.forEachIndexed { index, value ->
                    if (value != null) {
                        val currentX = xPos(index)
                        val currentY = yPos(value)

                        if (lastValidPointIndex2 == -1) {
                            path2.moveTo(currentX, currentY)
                        } else {
                            // lastValidPointIndex2 is only assigned on non-null values, so this
                            // element exists and is non-null.
                            val previousValue = dataSeries2[lastValidPointIndex2]!!
                            val previousX = xPos(lastValidPointIndex2)
                            val previousY = yPos(previousValue)
                            val controlPoint1X = previousX + (xInterval / 2f)
                            val controlPoint1Y = previousY
                            val controlPoint2X = currentX - (xInterval / 2f)
                            val controlPoint2Y = currentY
                            path2.cubicTo(
                                controlPoint1X,
                                controlPoint1Y,
                                controlPoint2X,
                                controlPoint2Y,
                                currentX,
                                currentY
                            )
                        }
                        lastValidPointIndex2 = index
                    }
                }
                drawPath(
                    path = path2,
                    color = color2,
                    style = Stroke(
                        width = lineStrokeWidth,
                    )
                )

                // Dots are drawn after the series 2 curve, so they sit on top of it.
                dataSeries2.forEachIndexed { index, value ->
                    if (value != null) {
                        val center = Offset(xPos(index), yPos(value))

                        // 绘制填充点（白色中心）
                        drawCircle(color = Color.White, radius = 6f, center = center)
                        // 绘制数据点外圈
                        drawCircle(
                            color = color2,
                            radius = 8f,
                            center = center,
                            style = Stroke(width = 6f)
                        )
                    }
                }
            }

            // --- 绘制当前选中数据点的信息 ---
            if (selectedIndex.intValue >= 0 && selectedIndex.intValue < xLabels.size) {
                // getOrNull again because either series may be shorter than the labels.
                val selectedDataPoint1 = dataSeries1.getOrNull(selectedIndex.intValue)
                val selectedDataPoint2 = dataSeries2?.getOrNull(selectedIndex.intValue)

                if (selectedDataPoint1 != null || selectedDataPoint2 != null) { // 至少有一个非null
                    // The highlight column uses the slot centre, the same x as the data points.
                    val x = xPos(selectedIndex.intValue)

                    // 绘制垂直高亮线
                    drawLine(
                        color = dataLineColor.copy(alpha = 0.8f),
                        start = Offset(x, 80f),
                        end = Offset(x, chartHeight),
                        strokeWidth = 4f,
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                    )

                    // 绘制数据点高亮圈
                    if (selectedDataPoint1 != null) {
                        // A solid disc slightly larger than the dot ring covers the hollow dot at
                        // the selected slot.
                        drawCircle(
                            color = dataLineColor, // 直接使用系列颜色
                            radius = pointRadius + 3f, // 比点大一点
                            center = Offset(x, yPos(selectedDataPoint1))
                        )
                    }
                    // Series 2 gets its own ring, at its own y, on the same vertical line.
                    if (selectedDataPoint2 != null) {
                        drawCircle(
                            color = color2, // 直接使用系列颜色
                            radius = pointRadius + 3f, // 比点大一点
                            center = Offset(x, yPos(selectedDataPoint2))
                        )
                    }
                }
            }
        }

        // 在 Canvas 上方叠加显示选中点的文本
        if (xLabels.isNotEmpty() && selectedIndex.intValue >= 0 && selectedIndex.intValue < xLabels.size) {
            // The overlay appears only when series 1 has a value at the selection; a slot with
            // only a series 2 value draws the highlight but no text.
            val selectedDataPoint1 = dataSeries1.getOrNull(selectedIndex.intValue)
            if (selectedDataPoint1 != null) {
                // Slot width in dp, matching the pixel slots used by the tap and draw code.
                val boxWidth = chartWidth / (xLabels.size)
                // 根据选中索引计算X偏移量
                val offsetX = selectedIndex.intValue * boxWidth
                // 文本较长且位置靠右时向左偏移，避免超出右边界
                val shift = if (offsetX > 270.dp && text.length > 6) 18.dp else 0.dp

                // With boxWidth 50 dp, index 6 gives offsetX 300 dp. That exceeds 270 dp, and
                // "123/100mmHg" has 11 characters, so the box moves left by 18 dp to 282 dp.
                Box(
                    modifier = Modifier
                        .offset(x = offsetX - shift)
                        .widthIn(min = boxWidth) // 限制Box宽度，方便居中
                ) {
                    // TopCenter in a box at least one slot wide centres the text over the slot
                    // when the text is narrower than the slot.
                    Text(
                        text = text,
                        modifier = Modifier.align(Alignment.TopCenter),
                        color = TextColor_222,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

/**
 * Adapts a ChartVoModel into the canvas inputs and renders the chart plus an x-label row; the
 * callback is forwarded unchanged.
 */
@Composable
fun NorveFenChart(
    chartModel: ChartVoModel,
    yAxisMinValue: Float = 30f,
    yAxisMaxValue: Float = 210f,
    text: String,
    callback: (Float?, Float?) -> Unit
) {
    val norveFenChartModel = chartModel
    val minValue = yAxisMinValue
    val maxValue = yAxisMaxValue

    // Every chart entry yields one element, with null for a missing, empty or unparsable
    // surveyValue, so indices stay aligned with the labels.
    val dataSeries1 = norveFenChartModel.chartVoList?.map {
        if (!it.surveyValue.isNullOrEmpty()) try {
            it.surveyValue!!.toFloat()
        } catch (e: NumberFormatException) {
            null
        } else null
    }?.toList()

    // A missing time string becomes an empty label, which keeps one label per entry.
    val dataXLabels =
        norveFenChartModel.chartVoList?.map { if (!it.surveyTimeStr.isNullOrEmpty()) it.surveyTimeStr else "" }?.toList()

    // Built from chartVoList2, so its length can differ from the labels; the canvas reads it only
    // through getOrNull.
    val dataSeries2 = norveFenChartModel.chartVoList2?.map {
        if (!it.surveyValue.isNullOrEmpty()) try {
            it.surveyValue!!.toFloat()
        } catch (e: NumberFormatException) {
            null
        } else null
    }?.toList()

    // Only series 1 widens the range. With defaults 30 and 210 and values 25 and 220, the axis
    // becomes 25..220 so every series 1 point stays inside the canvas height.
    val newMinValue = updateMinValue(minValue, dataSeries1)
    val newMaxValue = updateMaxValue(maxValue, dataSeries1)

    // The canvas is a fixed 180 dp high, and the label row follows below it.
    Column(modifier = Modifier.fillMaxWidth()) {
        NorveFenChartCanvas(
            dataSeries1 = dataSeries1 ?: emptyList(),
            dataSeries2 = dataSeries2,
            xLabels = dataXLabels ?: emptyList(),
            yAxisMinValue = newMinValue,
            yAxisMaxValue = newMaxValue,
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp),
            callback = { value1, value2 -> callback(value1, value2) }
        )
        // SpaceAround spreads the labels with half-gaps at the ends. This is a separate layout
        // from the canvas's equal slots, so labels of different widths need not sit exactly under
        // the points.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top // Align texts to the top
        ) {
            // An absent chart list leaves the row empty, matching the empty xLabels the canvas
            // then receives.
            dataXLabels?.forEach { label ->
                Text(
                    text = label,
                    color = Color.Gray, // Style the labels
                    fontSize = 12.sp
                )
            }
        }
    }
}

@Preview(
    showBackground = true
)
/**
 * Calls the canvas directly with the default 30..210 range, so no range widening is applied to the
 * sample values.
 */
@Composable
fun NorveFenChartCanvasPreView() {

    // 对应 xLabels: "09/18", "09/19", "09/20", " 09/21", "09/22", "09/23", "09/24"
    val dataSeries1 = listOf(null, null, null, 110f, null, 120f, 126f)
    // The seven labels pair by index with the seven values of each sample series; null values show
    // the gap-bridging curve.
    val xLabels = listOf("09/18", "09/19", "09/20", " 09/21", "09/22", "09/23", "09/24")

    // 对应 xLabels: "09/18", "09/19", "09/20", " 09/21", "09/22", "09/23", "09/24"
    val dataSeries2 = listOf(null, null, null, 60f, null, 82f, 79f)

    var text by remember { mutableStateOf("") }

    // Because the last series 1 value is non-null, the LaunchedEffect selects index 6 and the text
    // overlay appears over the last slot.
    NorveFenChartCanvas(
        modifier = Modifier
            .wrapContentSize()
        ,
        dataSeries1 = dataSeries1,
        dataSeries2 = dataSeries2,
        xLabels = xLabels,
        text = "123/100mmHg",
        callback = { value1: Float?, value2: Float? ->
        }
    )
}
