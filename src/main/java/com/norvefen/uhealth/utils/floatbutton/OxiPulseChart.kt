/*
 * Draws the oximetry and pulse line charts: readings are padded or trimmed to a fixed count,
 * mapped to pixel points on a piecewise-linear Y scale, and drawn as line-and-fill runs coloured
 * by whether they fall inside a normal range, with zeros left as gaps. BaseChart computes the
 * point list and plot height inside a BoxWithConstraints and keeps them in remembered state. The
 * Y-axis and data canvas beneath reads that state while drawing, and an overlay canvas marks the
 * newest point. The Oxi and Pulse wrappers fix the scale labels, normal range and colours, and
 * their StateFlow overloads recompose the chart on every emission.
 */
package com.norvefen.uhealth.utils.floatbutton

import android.util.Log
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.inset
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.random.Random
import kotlinx.coroutines.flow.StateFlow

/**
 * 通用数据图表组件
 * @param modifier 修饰符
 * @param data 要显示的数据列表
 * @param yAxisLabelsText 带单位的Y轴显示文本列表
 * @param yAxisLabels 不带单位的纯数字，用于计算坐标和颜色
 * @param normalValueRange 正常的数值范围，用于颜色填充
 * @param chartColor 正常范围内颜色
 */
@Composable
fun BaseChart(
    modifier: Modifier = Modifier,
    data: List<Float>,
    yAxisLabelsText: List<String>,
    yAxisLabels: List<Float>,
    normalValueRange: ClosedFloatingPointRange<Float> = Float.MIN_VALUE..Float.MAX_VALUE,
    chartColor: Color = Color(0xFF45AAF2) // 接受由调用方传入的主题色
) {
    Log.e("LQZ", "data size = ${data.size}")
    val textMeasurer = rememberTextMeasurer()
    val labelStyle = TextStyle(color = Color.Gray, fontSize = 12.sp)
    val density = LocalDensity.current

    // 计算一些布局常量
    val yAxisWidthPx = with(density) { 30.dp.toPx() }
    // Space kept above the top gridline so the top label is not clipped; the data canvas is
    // shifted down by it and the plot height is reduced by it.
    val topTextReservedHeight = with(density) { 10.dp.toPx() }

    // 将计算出的核心数据状态提升出来，以便多个Canvas共享
    var lineData by remember { mutableStateOf<List<ChartPoint>>(emptyList()) }
    // Both values are written while the BoxWithConstraints below composes and are read inside the
    // first Canvas's draw lambda, so that canvas redraws after they change; on the first frame
    // they are still empty and zero.
    var chartDrawAreaHeight by remember { mutableStateOf(0f) }

    // 使用 BoxWithConstraints 来获取容器尺寸
    Box {
        // 第一层：Y轴和数据区域绘制
        Column(modifier) {
            // 这个Canvas绘制Y轴和数据区域，它使用下面计算好的 chartDrawAreaHeight
            Canvas(modifier = Modifier
                .fillMaxWidth()
                .weight(1f)) {
                // Moves the origin down by the reserved height so that Y pixel 0 from
                // calculateNonLinearY lines up with the top label.
                translate(top = topTextReservedHeight) {
                    drawYAxis(textMeasurer, yAxisLabelsText, labelStyle, yAxisWidthPx, chartHeight = chartDrawAreaHeight)
                    // Removing the reserved height from the bottom makes size.height inside
                    // drawDataArea equal to the plot height measured below; drawSegment uses that
                    // height as the fill baseline.
                    inset(0f, 0f, 0f, topTextReservedHeight) {
                        // The orange is the out-of-range colour, the same one used for the marker
                        // when the last point is out of range.
                        drawDataArea(lineData, chartColor, Color(0xFFFAA115), normalValueRange)
                    }
                }
            }
        }
        // Uses the same modifier as the Column, so its constraints describe the same box the data
        // canvas fills, which is what the point coordinates are measured against.
        BoxWithConstraints(modifier) {
            val chartDrawAreaWidth = with(density) { maxWidth.toPx() } - yAxisWidthPx
            val labelRange = (yAxisLabels.maxOrNull() ?: 1f) - (yAxisLabels.minOrNull() ?: 0f)

            // 在这里计算并保存状态
            chartDrawAreaHeight = with(density) { maxHeight.toPx() } - topTextReservedHeight

            // Points are spread evenly across the plot width, with the first index at the Y-axis
            // edge and the last at the right edge. For example, with yAxisWidthPx 90, width 810
            // and 5 points, index 2 gets x = 90 + 2/4 × 810 = 495.
            lineData = data.mapIndexed { index, value ->
                val x = if (data.size > 1) {
                    yAxisWidthPx + (index.toFloat() / (data.size - 1)) * chartDrawAreaWidth
                } else {
                    // A single point has no span to spread over, so it is centred horizontally.
                    yAxisWidthPx + chartDrawAreaWidth / 2
                }
                val y = calculateNonLinearY(value, yAxisLabels, chartDrawAreaHeight)
                ChartPoint(x, y, index, value)
            }
            // 第二层：高亮点绘制
            Canvas(modifier = Modifier.matchParentSize()) {
                translate(top = topTextReservedHeight) {
                    // 绘制最后一个数据点的高亮标记
                    if (lineData.isNotEmpty() && lineData.last().value != 0f) {
                        val lastPoint = lineData.last()
                        val isOutOfRange = !normalValueRange.contains(lastPoint.value)
                        val highlightColor = if (isOutOfRange) Color(0xFFFAA115) else chartColor
                        drawHighlightIndicator(lastPoint, highlightColor)
                    }
                }
            }
        }
    }


}

/**
 * Draws the marker as a 6dp white disc with a 4dp coloured disc on top, leaving a white ring
 * around the point.
 */
private fun DrawScope.drawHighlightIndicator(point: ChartPoint, chartColor: Color) {
    // 绘制白色填充圆
    drawCircle(
        color = Color.White,
        radius = 6.dp.toPx(),
        center = Offset(point.x, point.y)
    )
    // 绘制彩色内圆
    drawCircle(
        color = chartColor,
        radius = 4.dp.toPx(),
        center = Offset(point.x, point.y)
    )
}

/**
 * Splits the points into runs of consecutive non-zero values and draws each run separately, so
 * zeros break the line instead of pulling it to the bottom. For example, values 0,0,82,95,0,90
 * give the runs [82,95] and [90].
 */
private fun DrawScope.drawDataArea(
    data: List<ChartPoint>,
    normalColor: Color,
    outOfRangeColor: Color,
    normalRange: ClosedFloatingPointRange<Float>
) {
    if (data.isEmpty()) return

    var searchIndex = 0
    while (searchIndex < data.size) {
        // Skips the zeros before the next run; if only zeros remain, the outer loop ends.
        while (searchIndex < data.size && data[searchIndex].value == 0f) {
            searchIndex++
        }
        if (searchIndex >= data.size) break
        val segmentStart = searchIndex
        var segmentEnd = segmentStart
        // Extends the run while the next value is non-zero, leaving segmentEnd on the run's last
        // index.
        while (segmentEnd < data.size - 1 && data[segmentEnd + 1].value != 0f) {
            segmentEnd++
        }
        val validSegment = data.subList(segmentStart, segmentEnd + 1)
        if (validSegment.isNotEmpty()) {
            drawSegment(validSegment, normalColor, outOfRangeColor, normalRange)
        }
        // Continues after the run; the zero at segmentEnd + 1 is then skipped by the inner loop.
        searchIndex = segmentEnd + 1
    }
}


/**
 * Builds four paths from one run: a stroke and a fill for in-range parts, and a matching pair for
 * out-of-range parts. All fills are drawn before all strokes so the lines sit on top, and each
 * fill piece is a closed shape from the line down to the bottom edge.
 */
private fun DrawScope.drawSegment(
    segment: List<ChartPoint>,
    normalColor: Color,
    outOfRangeColor: Color,
    normalRange: ClosedFloatingPointRange<Float>
) {
    // A lone point between gaps has no line to draw and is skipped.
    if (segment.size < 2) return
    val lineWidthPx = 2.dp.toPx()
    val rangeMin = normalRange.start
    val rangeMax = normalRange.endInclusive
    val bottomY = size.height
    val normalPath = Path()
    val outOfRangePath = Path()
    val normalFillPath = Path()
    val outOfRangeFillPath = Path()
    for (i in 0 until segment.size - 1) {
        val p1 = segment[i]
        val p2 = segment[i + 1]
        val p1Normal = normalRange.contains(p1.value)
        val p2Normal = normalRange.contains(p2.value)
        // Only the two endpoints decide the colour in the first two branches; when both lie
        // outside the range, the whole pair goes to the out-of-range paths.
        if (p1Normal && p2Normal) {
            normalPath.moveTo(p1.x, p1.y); normalPath.lineTo(p2.x, p2.y)
            normalFillPath.moveTo(p1.x, p1.y); normalFillPath.lineTo(p2.x, p2.y)
            normalFillPath.lineTo(p2.x, bottomY); normalFillPath.lineTo(p1.x, bottomY)
            normalFillPath.close()
        } else if (!p1Normal && !p2Normal) {
            outOfRangePath.moveTo(p1.x, p1.y); outOfRangePath.lineTo(p2.x, p2.y)
            outOfRangeFillPath.moveTo(p1.x, p1.y); outOfRangeFillPath.lineTo(p2.x, p2.y)
            outOfRangeFillPath.lineTo(p2.x, bottomY); outOfRangeFillPath.lineTo(p1.x, bottomY)
            outOfRangeFillPath.close()
        } else {
            // The endpoints straddle a bound, so the crossing points are inserted, sorted by x,
            // and each sub-piece is coloured by the value at its midpoint. For example, with range
            // 95..100, p1 = 90 and p2 = 98, the crossing is at 95 (t = 0.625); piece 90→95 has
            // midpoint 92.5 (out) and piece 95→98 has 96.5 (in).
            val intersections = mutableListOf(p1, p2)
            findAndAddIntersectionPoints(p1, p2, rangeMin, rangeMax, intersections)
            if (intersections.size > 1) intersections.sortBy { it.x }
            for (j in 0 until intersections.size - 1) {
                val intersectP1 = intersections[j]
                val intersectP2 = intersections[j+1]
                // Piece ends are sample values or exact bounds, so the midpoint falls on one side
                // of each bound and settles the piece's colour.
                val midValue = (intersectP1.value + intersectP2.value) / 2

                if (normalRange.contains(midValue)) {
                    normalPath.moveTo(intersectP1.x, intersectP1.y); normalPath.lineTo(intersectP2.x, intersectP2.y)
                    normalFillPath.moveTo(intersectP1.x, intersectP1.y); normalFillPath.lineTo(intersectP2.x, intersectP2.y)
                    normalFillPath.lineTo(intersectP2.x, bottomY); normalFillPath.lineTo(intersectP1.x, bottomY)
                    normalFillPath.close()
                } else {
                    outOfRangePath.moveTo(intersectP1.x, intersectP1.y); outOfRangePath.lineTo(intersectP2.x, intersectP2.y)
                    outOfRangeFillPath.moveTo(intersectP1.x, intersectP1.y); outOfRangeFillPath.lineTo(intersectP2.x, intersectP2.y)
                    outOfRangeFillPath.lineTo(intersectP2.x, bottomY); outOfRangeFillPath.lineTo(intersectP1.x, bottomY)
                    outOfRangeFillPath.close()
                }
            }
        }
    }

    // 绘制所有填充区域
    drawPath(path = normalFillPath, brush = Brush.verticalGradient(listOf(normalColor.copy(alpha = 0.1f), Color.Transparent)))
    // Each vertical gradient spans the draw area, fading from 10% opacity at the top to
    // transparent at the bottom.
    drawPath(path = outOfRangeFillPath, brush = Brush.verticalGradient(listOf(outOfRangeColor.copy(alpha = 0.1f), Color.Transparent)))
    // 绘制所有线条

    drawPath(path = normalPath, color = normalColor, style = Stroke(width = lineWidthPx, cap = StrokeCap.Round, join = StrokeJoin.Round))
    // Every piece starts with its own moveTo, and round caps and joins let the separate pieces
    // meet without visible notches.
    drawPath(path = outOfRangePath, color = outOfRangeColor, style = Stroke(width = lineWidthPx, cap = StrokeCap.Round, join = StrokeJoin.Round))
}

/**
 * Appends the points where the line from startPoint to endPoint crosses lowerBound and upperBound,
 * moving x and pixel y by the same fraction t of the value change. Each new point takes the bound
 * as its value and index -1. The strict comparisons mean an endpoint exactly on a bound adds
 * nothing, and they also keep y2 - y1 non-zero in the division.
 */
private fun findAndAddIntersectionPoints(
    startPoint: ChartPoint, endPoint: ChartPoint,
    lowerBound: Float, upperBound: Float, points: MutableList<ChartPoint>
) {
    val y1 = startPoint.value; val y2 = endPoint.value
    // 检查与下界的交点
    if ((y1 < lowerBound && y2 > lowerBound) || (y1 > lowerBound && y2 < lowerBound)) {
        // For example, with y1 = 90, y2 = 98 and bound 95, t = 5 / 8 = 0.625 of the way along.
        val t = (lowerBound - y1) / (y2 - y1)
        val intersectX = startPoint.x + (endPoint.x - startPoint.x) * t
        val intersectY = startPoint.y + (endPoint.y - startPoint.y) * t
        points.add(ChartPoint(intersectX, intersectY, -1, lowerBound)) // index为-1表示插值点
    }
    // 检查与上界的交点
    if ((y1 < upperBound && y2 > upperBound) || (y1 > upperBound && y2 < upperBound)) {
        val t = (upperBound - y1) / (y2 - y1)
        val intersectX = startPoint.x + (endPoint.x - startPoint.x) * t
        val intersectY = startPoint.y + (endPoint.y - startPoint.y) * t
        points.add(ChartPoint(intersectX, intersectY, -1, upperBound))
    }
}

/**
 * 绘制Y轴刻度和网格线的扩展函数
 * @param chartHeight 图表主体的实际绘图高度
 */
private fun DrawScope.drawYAxis(
    textMeasurer: TextMeasurer,
    yAxisLabels: List<String>,
    style: TextStyle,
    yAxisWidthPx: Float,
    gridColor: Color = Color.Black.copy(alpha = 0.1f),
    chartHeight: Float // 使用传入的高度
) {
    // Labels are spaced evenly from the bottom (index 0 at chartHeight) to the top (last index at
    // 0), whatever their values, matching the equal-height intervals of calculateNonLinearY.
    if (yAxisLabels.isEmpty()) return

    val labelPadding = 8.dp.toPx()

    yAxisLabels.forEachIndexed { index, label ->
        // 使用传入的 chartHeight 计算Y坐标
        val yPos = chartHeight * (1 - index.toFloat() / (yAxisLabels.size - 1))
        val textLayoutResult = textMeasurer.measure(text = label, style = style)

        // Right-aligns each label 8dp left of the Y-axis edge and centres it vertically on its
        // gridline.
        drawText(
            textLayoutResult = textLayoutResult,
            topLeft = Offset(
                x = yAxisWidthPx - textLayoutResult.size.width - labelPadding,
                y = yPos - textLayoutResult.size.height / 2
            )
        )

        // The gridline runs from the Y-axis edge to the right edge of the canvas.
        drawLine(
            color = gridColor,
            start = Offset(x = yAxisWidthPx, y = yPos),
            end = Offset(x = size.width, y = yPos),
            strokeWidth = 0.5f.dp.toPx()
        )
    }
}

/**
 * 按Y轴刻度分段线性插值，计算数值对应的Y坐标
 * @param chartHeight 图表主体的实际绘图高度
 */
private fun calculateNonLinearY(value: Float, yAxisLabels: List<Float>, chartHeight: Float): Float {
    // Every interval between adjacent labels gets the same pixel height, so the scale is linear
    // only within one interval.
    if (yAxisLabels.size < 2) return chartHeight / 2 // 至少需要两个点才能插值

    val sortedLabels = yAxisLabels.sorted() // 确保刻度是升序的
    // 确保值在我们的Y轴范围内
    val clampedValue = value.coerceIn(sortedLabels.first(), sortedLabels.last())

    // 找到值所在的区间
    var lowerIndex = sortedLabels.indexOfLast { it <= clampedValue }
    // 边界检查：如果值正好是最大值，使用最后一个区间
    if (lowerIndex == sortedLabels.size - 1) lowerIndex--
    val upperIndex = lowerIndex + 1

    // Values beyond the lowest or highest label were clamped, so they are placed on the bottom or
    // top edge; a 0 would map to the bottom, but drawDataArea never draws zeros.
    val lowerYValue = sortedLabels[lowerIndex]
    val upperYValue = sortedLabels[upperIndex]

    // 获取这个区间在图表上对应的像素Y坐标
    // Y轴是从下到上，index 0 在底部
    val lastIndex = sortedLabels.size - 1
    // Worked example with labels 25,60,100,300, height 300 and value 80: lowerIndex is 1, y1 = 2/3
    // × 300 = 200, y2 = 1/3 × 300 = 100, ratio = 20 / 40 = 0.5, giving 150.
    val y1 = (lastIndex - lowerIndex) / lastIndex.toFloat() * chartHeight
    val y2 = (lastIndex - upperIndex) / lastIndex.toFloat() * chartHeight

    // 根据值在区间内的比例，进行线性插值
    val valueRange = upperYValue - lowerYValue
    // Equal adjacent labels would give a zero range; dividing by 1 instead places the value at y1.
    val ratio = (clampedValue - lowerYValue) / (if (valueRange == 0f) 1f else valueRange)
    return y1 - (y1 - y2) * ratio
}

/**
 * 智能处理数据点数量，让数据不足时从左侧开始绘制。
 * @param list 原始数据列表。
 * @param limit 数据要处理到的目标长度。
 * @return 处理后的数据列表。
 */
fun processData(list: List<Int>, limit: Int = 900): List<Int> {
    // The zeros padded at the front are drawn as gaps, so a short history fills only the
    // right-hand end and the newest value stays at the right edge. For example, 600 values with
    // limit 900 become 300 zeros followed by the data.
    val currentSize = list.size

    return when {
        // 1. 数据多了：从原始列表的末尾截取 limit 个数据点。
        currentSize > limit -> {
            list.takeLast(limit)
        }

        // 2. 数据少了：在列表前方填充 0。
        currentSize < limit -> {
            val paddingSize = limit - currentSize
            val paddingList = List(paddingSize) { 0 }
            paddingList + list
        }

        // 3. 数据时长正好 (size == limit)：直接返回原始列表。
        else -> {
            list
        }
    }
}

/**
 * Oxygen-saturation chart on a 70%–100% scale with 95..100 as the normal band, followed by a row
 * of start and end captions under the plot.
 */
@Composable
fun OxiChart(data: List<Int>,maxRange: Int = 900){

    Column(modifier = Modifier.padding(horizontal = 24.dp)) {
        BaseChart(
            modifier = Modifier
                .fillMaxWidth()
                .height(124.dp).padding(vertical = 8.dp),
            data = processData(data, maxRange).map { it.toFloat() },
            yAxisLabelsText = listOf("70%", "80%", "90%", "100%"),
            yAxisLabels = listOf(70f, 80f, 90f, 100f),
            normalValueRange = 95f..100f
        )
        Spacer(modifier = Modifier.height(5.dp))
        Row(modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween){
            // The 30dp start padding matches the Y-axis width in BaseChart, so this caption sits
            // under the first data point.
            Text(text = "15分钟前", modifier = Modifier.padding(start = 30.dp), color = Color(0xff999999), fontSize = 10.sp)
            Text(text = "现在", color = Color(0xff999999), fontSize = 10.sp)
        }
    }


}

/**
 * Collects the flow as Compose state, so every emitted list recomposes the chart with the default
 * 900-point window.
 */
@Composable
fun OxiChart(dataFlow: StateFlow<List<Int>>){
    val oxiData by dataFlow.collectAsState()
    Log.e("LQZ","data size = ${oxiData.size}")
    OxiChart(oxiData)
}

/**
 * Pulse chart whose uneven labels 25, 60, 100 and 300 each get equal height, so the 60..100 normal
 * band fills one third of the plot.
 */
@Composable
fun PulseChart(data: List<Int>,maxRange: Int = 900){
    Column(modifier = Modifier.padding(horizontal = 24.dp)) {
        BaseChart(
            modifier = Modifier
                .fillMaxWidth()
                .height(124.dp).padding(vertical = 8.dp),
            data = processData(data, maxRange).map { it.toFloat() },
            yAxisLabelsText = listOf("25", "60", "100", "300"),
            yAxisLabels = listOf(25f, 60f, 100f, 300f),
            normalValueRange = 60f..100f,
            chartColor = Color(0xff02bfda)
        )
        Spacer(modifier = Modifier.height(5.dp))
        Row(modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween){
            Text(text = "15分钟前", modifier = Modifier.padding(start = 30.dp), color = Color(0xff999999), fontSize = 10.sp)
            Text(text = "现在", color = Color(0xff999999), fontSize = 10.sp)
        }
    }

}

/**
 * Collects the flow the same way as the oximetry overload, recomposing the pulse chart on each
 * emission.
 */
@Composable
fun PulseChart(dataFlow: StateFlow<List<Int>>){
    val pluseData by dataFlow.collectAsState()
    PulseChart(pluseData)
}

/**
 * 生成用于预览的模拟数据
 */
fun generateSampleData3(
    min: Float, max: Float,
    min2: Float, max2: Float,
    count: Int
): List<com.norvefen.uhealth.view.activity.device.pulse_oximeter.ChartDataPoint> {
    // Seeding from the clock gives different values on every call; value is uniform in [min, max)
    // and value2 in [min2, max2).
    val random = Random(System.currentTimeMillis())
    val now = LocalDateTime.now()
    // Timestamps step one minute per index from the current time, formatted as month-day
    // hour:minute.
    return (0 until count).map { i ->
        val time = now.plusMinutes(i.toLong()).format(DateTimeFormatter.ofPattern("MM-dd HH:mm"))
        com.norvefen.uhealth.view.activity.device.pulse_oximeter.ChartDataPoint(
            value = (random.nextFloat() * (max - min) + min),
            value2 = (random.nextFloat() * (max2 - min2) + min2),
            time = time
        )
    }
}

/**
 * The first sample has leading, middle and trailing zero gaps and ends on 90, which is outside
 * 95..100 and so gets the orange marker. The second sample uses the pulse scale and ends on 300,
 * which is also out of range.
 */
@Preview(showBackground = true, name = "优化后的实时数据图表")
@Composable
fun BaseChartPreview() {
    val oxiData = remember { generateSampleData3(70f, 99f, 60f, 120f, 50) }

    Column {
        BaseChart(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp).padding(8.dp),
            data = listOf(0f,0f,82f, 95f, 96f, 70f, 0f,0f,90f, 96f, 95f, 100f, 60f, 83f,0f,0f,90f),
            yAxisLabelsText = listOf("70%", "80%", "90%", "100%"),
            yAxisLabels = listOf(70f, 80f, 90f, 100f),
            normalValueRange = 95f..100f
        )

        BaseChart(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp).padding(8.dp),
            data = listOf(82f, 95f, 96f, 70f, 120f, 45f, 65f,120f, 130f, 200f, 300f),
            yAxisLabelsText = listOf("25", "60", "100", "300"),
            yAxisLabels = listOf(25f, 60f, 100f, 300f),
            normalValueRange = 60f..100f
        )
    }
}
