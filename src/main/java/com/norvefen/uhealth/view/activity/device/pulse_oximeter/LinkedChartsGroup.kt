/*
 * Draws linked pulse-oximeter line charts in Compose, where several stacked charts share one
 * SharedChartState so they scroll and select together. LinkedChartsGroup stacks the supplied
 * charts and overlays a cursor line, grid lines and a tooltip for the selected point. It also
 * turns drags and taps into changes of firstVisibleIndex and selectedIndex. Each SingleChart reads
 * the same state to slice its visible window and draw its line, fills and highlight dot, with
 * heights mapped piecewise between y-axis labels by getNonLinearYFraction.
 * rememberSharedChartState builds the state with the view at the end of the data, and
 * BloodOxygenRingChart wires an oxygen chart and a pulse chart to it and shows the visible time
 * span.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norvefen.uhealth.view.compose.widgets.NorveFenText_999C_12Sp
import com.norvefen.uhealth.view.compose.widgets.NorveFenText_FFFFFF_12Sp

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Hosts the stacked charts and the shared interaction layer. Cursor x, tooltip position and touch
 * mapping all assume the same 30dp left axis width that SingleChart reserves, plus sharedState's
 * firstVisibleIndex and visibleDataCount. dataList supplies the point handed to tipsComposable and
 * the bounds for scrolling.
 */
@Composable
fun LinkedChartsGroup(
    modifier: Modifier = Modifier,
    sharedState: SharedChartState,
    dataList: List<ChartDataPoint>,
    chartComposables: @Composable () -> Unit,
    tipsComposable: @Composable (ChartDataPoint) -> Unit
) {

    // BoxWithConstraints exposes constraints.maxWidth in pixels, used below as the full width for
    // cursor placement and tooltip clamping.
    BoxWithConstraints (
        modifier = modifier
    ){

        val density = LocalDensity.current
        // Equals SingleChart's yAxisWidth of 30dp, so the cursor x computed here lands on the same
        // column that SingleChart plots.
        val yAxisWidthPx = with(density) { 30.dp.toPx() }
        // Kept in composition state so the mode chosen at drag start survives recompositions. The
        // tap handler also writes it, and onDragEnd sets it back to NONE.
        var dragMode by remember { mutableStateOf<DragMode?>(null) }
        // 渲染子图表
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Charts are laid out top to bottom; the canvas, tooltip and gesture box below come
            // later in the Box, so they sit on top of them.
            chartComposables()
        }
        // 渲染数据提示框
        if (sharedState.selectedIndex != -1 && dataList.isNotEmpty()) {

            val anchorIndex = sharedState.selectedIndex
            val firstVisibleIndex = sharedState.firstVisibleIndex
            // Last index shown in the window, clamped to the data. With 100 points,
            // firstVisibleIndex 80 and visibleDataCount 30, it is 99 rather than 109.
            val lastVisibleIndex =
                (firstVisibleIndex + sharedState.visibleDataCount - 1).coerceAtMost(dataList.lastIndex)


            // A selection scrolled out of view pins the cursor to the nearest visible edge instead
            // of hiding it. With window 80..99 and selectedIndex 50, this gives 80, so
            // xCursorIndex is 0.
            val currentOverallIndex = anchorIndex.coerceIn(firstVisibleIndex, lastVisibleIndex)
            val xCursorIndex = currentOverallIndex - firstVisibleIndex

            val chartDrawableWidth = constraints.maxWidth - yAxisWidthPx

            val widthForDataPoints = chartDrawableWidth
            // Same spacing as SingleChart: visibleDataCount points span the drawable width with
            // count - 1 gaps, and coerceAtLeast(1) keeps a one-point window from dividing by zero.
            // With count 30 and xCursorIndex 15, the ratio is 15/29 ≈ 0.517.
            val xPositionRatio = xCursorIndex.toFloat() / (sharedState.visibleDataCount - 1).coerceAtLeast(1)
            val xPx = yAxisWidthPx + (widthForDataPoints * xPositionRatio)

            val highLineTop = with(density) { 20.dp.toPx() }
            // The cursor and grid lines span a fixed band from 20dp to 260dp; it does not follow
            // the charts' measured heights.
            val highLineBottom = highLineTop + with(density) { 240.dp.toPx() }

            Canvas(modifier = Modifier.matchParentSize()) { // 让Canvas大小匹配父布局

                // 绘制指示竖线
                drawLine(
                    color = Color.Black.copy(alpha = 0.2f),
                    start = Offset(xPx, highLineTop),
                    end = Offset(xPx, highLineBottom),
                    strokeWidth = 1.dp.toPx()
                )

                // 绘制网格线：顶部、中线、底部
                val gridColor: Color = Color.Black.copy(alpha = 0.1f)
                val gridStrokeWidth = 0.5.dp.toPx()
                val startX = yAxisWidthPx
                // The middle grid line sits halfway down the band, at (20dp + 260dp) / 2 = 140dp.
                val centerLineY = (highLineTop + highLineBottom) / 2
                drawLine(
                    color = gridColor,
                    start = Offset(startX, highLineTop),
                    end = Offset(size.width, highLineTop),
                    strokeWidth = gridStrokeWidth
                )
                drawLine(
                    color = gridColor,
                    start = Offset(startX, centerLineY),
                    end = Offset(size.width, centerLineY),
                    strokeWidth = gridStrokeWidth
                )
                drawLine(
                    color = gridColor,
                    start = Offset(startX, highLineBottom),
                    end = Offset(size.width, highLineBottom),
                    strokeWidth = gridStrokeWidth
                )
            }

            // Looks up the raw selectedIndex rather than the clamped cursor index. The tooltip
            // therefore shows the selected point even while the line is pinned to the window edge,
            // and an index past the data shows no tooltip.
            val selectedTime = dataList.getOrNull(sharedState.selectedIndex)
            selectedTime?.let {
                val tipsViewWidth = 120.dp
                val tipsViewHeight = 100.dp
                // The tooltip is centred on the band's midpoint, so with its 100dp height its top
                // sits at 140dp - 50dp = 90dp.
                val centerY = (highLineTop + highLineBottom) / 2
                val tipsWidthPx = with(density) { tipsViewWidth.toPx() }
                val tipsHalfWidth = tipsWidthPx / 2
                val tipsHeightPx = with(density) { tipsViewHeight.toPx() }
                val tipsHalfHeight = tipsHeightPx / 2
                // The box is drawn 2dp narrower than tipsViewWidth, while the centring and
                // clamping below use the full 120dp.
                Box(modifier = Modifier
                    .width(tipsViewWidth - 2.dp)
                    .offset {
                        // 提示框左右各允许超出 16dp
                        val leftOverflow = -with(density) { 16.dp.toPx() }
                        // The negative margins widen the clamp range, letting the box stick out
                        // 16dp on either side. In a 360dp-wide group, x ranges from -16dp to 360 -
                        // 120 + 16 = 256dp.
                        val rightOverflow = -with(density) { 16.dp.toPx() }
                        IntOffset(
                            // x: 居中并钳位
                            x = (xPx - tipsHalfWidth)
                                .coerceIn(
                                    leftOverflow,
                                    constraints.maxWidth - tipsWidthPx - rightOverflow
                                )
                                .roundToInt(),
                            // y: 与指示竖线的中点垂直居中
                            y = (centerY - tipsHalfHeight).roundToInt()
                        )
                    }
                    .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(8.dp))
                    .padding(horizontal = 0.dp, vertical = 0.dp)
                    , contentAlignment = Alignment.TopStart) {
                    // The content receives the data point at selectedIndex.
                    tipsComposable(it)
                }
            }
        }

        //拖动手势
        Box(
            modifier = Modifier
                .matchParentSize()
                .pointerInput(sharedState, dataList) {
                    // A press can grab the cursor only inside this vertical band; the bounds are
                    // converted with toPx before comparing with offset.y.
                    val dataLineTop = 0.dp//因为表格内容可能有上下留白
                    val dataLineBottom = 240.dp//因为表格内容可能有上下留白

                    // 左侧 Y 轴的宽度留白
                    val yAxisWidth = yAxisWidthPx
                    // Local to this pointerInput block, so it starts false again whenever the
                    // block restarts because sharedState or dataList changed.
                    var isDragLocked = false
                    // The mode is decided once per drag in onDragStart and then steers every
                    // onDrag call until onDragEnd.
                    detectDragGestures(
                        onDragStart = { offset ->
                            // 只有在未锁定时，才进入新的判定流程
                            if (!isDragLocked) {
                                // --- 边缘优先判定 ---
                                if (offset.x < (yAxisWidth + 10.dp.toPx()) ) {
                                    // A drag starting within 10dp to the right of the y axis, or
                                    // over the axis itself, picks a lock mode. onDrag has no
                                    // branch for either lock mode, so such a drag changes neither
                                    // the window nor the selection.
                                    dragMode = DragMode.LOCK_VIEWPORT_AT_START
                                    isDragLocked = true // 锁定！拖拽期间不允许再变
                                } else if (offset.x > (size.width - 10.dp.toPx())) {
                                    // The same rule applies within 10dp of the right edge of the
                                    // box.
                                    dragMode = DragMode.LOCK_VIEWPORT_AT_END
                                    isDragLocked = true // 锁定！
                                } else {
                                    // --- 如果没在边缘，再判断是拖动竖线还是滑动视图 ---
                                    val cursorAbsoluteIndex =
                                        sharedState.selectedIndex
                                    // Only an existing selection can be grabbed; here
                                    // selectedIndex is treated as an absolute data index.
                                    if (sharedState.selectedIndex != -1 && cursorAbsoluteIndex < dataList.size) {
                                        val totalDataPoints = dataList.size
                                        // Pixel gap between neighbouring visible points, matching
                                        // SingleChart's x spacing. With a 330px box, a 30px axis
                                        // and visibleDataCount 31, intervalWidth = 300/30 = 10px.
                                        val intervalWidth =  (size.width.toFloat() - yAxisWidth) / (sharedState.visibleDataCount - 1).coerceAtLeast(1).toFloat()

                                        // Continuing the example, selectedIndex 45 with
                                        // firstVisibleIndex 40 puts the cursor at 30 + 5 × 10 =
                                        // 80px.
                                        val anchorCenterX = yAxisWidth + ((cursorAbsoluteIndex - sharedState.firstVisibleIndex) * intervalWidth)

                                        // A press within 1.5dp horizontally of the cursor and
                                        // inside the band grabs the cursor. Any other press
                                        // scrolls the view and clears the selection.
                                        if (offset.y in dataLineTop.toPx()..dataLineBottom.toPx() && (offset.x - anchorCenterX).absoluteValue < 1.5.dp.toPx()) {
                                            dragMode = DragMode.DRAG_CURSOR
                                        } else {
                                            dragMode = DragMode.DRAG_VIEWPORT
                                            sharedState.resetSelectedIndex()
                                        }
                                    } else {
                                        // With no selection, any press away from the edges
                                        // scrolls.
                                        dragMode = DragMode.DRAG_VIEWPORT
                                    }
                                }
                            }

                        },
                        onDrag = { change, dragAmount ->
                            when (dragMode) {
                                DragMode.DRAG_CURSOR -> {
                                    // getAbsoluteDataIndex gets the touch x, the axis width, the
                                    // plot width and the visible count, and its result becomes the
                                    // selection directly on every move.
                                    sharedState.selectedIndex = sharedState.getAbsoluteDataIndex(
                                        touchX = change.position.x,
                                        yAxisWidth = yAxisWidth,
                                        chartWidth = size.width - yAxisWidth,
                                        dataCount = sharedState.visibleDataCount,
                                    )
                                }

                                DragMode.DRAG_VIEWPORT-> {
                                    // Shifts the window by one data index per pixel of horizontal
                                    // drag, so a rightward drag raises firstVisibleIndex; toInt
                                    // truncates moves under 1px per event to zero. The upper bound
                                    // keeps a full window: 100 points with 30 visible allow 0..70,
                                    // and when all points fit the bound is 0.
                                    sharedState.firstVisibleIndex = (sharedState.firstVisibleIndex + dragAmount.x.toInt())
                                        .coerceIn(0, (dataList.size - sharedState.visibleDataCount).coerceAtLeast(0))
                                }
                                else -> Unit
                            }
                        },
                        onDragEnd = {
                            // 拖拽结束，将模式重置
                            dragMode = DragMode.NONE
                            isDragLocked = false // 释放拖拽锁
                        }
                    )
                }
                .pointerInput(sharedState, dataList) {
                    // 点击时改变竖线位置，联动图表指针内容
                    detectTapGestures(
                        onTap = { offset ->
                            val dataLineTop = 0.dp//因为表格内容可能有上下留白
                            val dataLineBottom = 240.dp//因为表格内容可能有上下留白
                            val cursorAbsoluteIndex =
                                sharedState.firstVisibleIndex + sharedState.selectedIndex
                            if (sharedState.selectedIndex != -1 && cursorAbsoluteIndex < dataList.size) {
                                val totalDataPoints = dataList.size
                                // Here the cursor is located at firstVisibleIndex + selectedIndex,
                                // and the plot width is divided by dataList.size rather than by
                                // the visible count.
                                val intervalWidth =  (size.width.toFloat() - yAxisWidthPx) / (totalDataPoints.takeIf { it > 1 } ?: 1).toFloat()

                                val anchorCenterX = yAxisWidthPx + (cursorAbsoluteIndex * intervalWidth)

                                // This test only sets dragMode or clears the selection. The lines
                                // after it then set selectedIndex to the point under the tap in
                                // every case.
                                if (offset.y in dataLineTop.toPx()..dataLineBottom.toPx() && (offset.x - anchorCenterX).absoluteValue < 1.5.dp.toPx()) {
                                    dragMode = DragMode.DRAG_CURSOR
                                } else {
                                    dragMode = DragMode.DRAG_VIEWPORT
                                    sharedState.resetSelectedIndex()
                                }
                            }
                            val newSelectedIndex = sharedState.getAbsoluteDataIndex(
                                touchX = offset.x,
                                yAxisWidth = yAxisWidthPx,
                                chartWidth = size.width - yAxisWidthPx,
                                dataCount = sharedState.visibleDataCount,
                            )

                            sharedState.selectedIndex = newSelectedIndex


                        }
                    )
                }
        )

    }

}
/**
 * Draws one chart's visible slice: y-axis labels in the left 30dp, the line coloured by whether
 * each value is in range, translucent fills under it, and a dot at the shared selection.
 * yAxisLabels must be ascending and paired by position with yAxisLabelsText, because labels are
 * spaced evenly and values are mapped piecewise between them. The default range covers every
 * finite float, so all such values count as in range.
 */
@Composable
fun SingleChart(
    modifier: Modifier = Modifier,
    data: List<Float>,
    sharedState: SharedChartState,
    yAxisLabelsText: List<String>,
    yAxisLabels: List<Float>,
    range: ClosedFloatingPointRange<Float> = -Float.MAX_VALUE..Float.MAX_VALUE,
    chartColor: Color = Color(0xFF45AAF2),
    outOfRangeColor: Color = Color(0xFFFAA115),
    gridColor: Color = Color.LightGray.copy(alpha = 0.5f),
) {
    val textMeasurer = rememberTextMeasurer()
    val yAxisTextStyle = TextStyle(color = Color.Gray, fontSize = 12.sp)
    val yAxisWidth = 30.dp
    val firstVisibleIndex = sharedState.firstVisibleIndex
    val visibleDataCount = sharedState.visibleDataCount
    // 当前视图内可见的数据
    val visibleData = remember(data, firstVisibleIndex, visibleDataCount) {
        if (data.isEmpty()) {
            emptyList()
        } else {
            val startIndex = sharedState.firstVisibleIndex.coerceAtLeast(0)
            val endIndex = (sharedState.firstVisibleIndex + sharedState.visibleDataCount).coerceAtMost(data.size)
            if (startIndex >= endIndex) {
                emptyList()
            } else {
                data.subList(startIndex, endIndex)
            }
        }
    }
    // Each chart is a fixed 120dp tall; after 8dp of padding above and below, the canvas gets
    // 104dp.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(120.dp)
            .padding(vertical = 8.dp)
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            val yAxisWidthPx = yAxisWidth.toPx()
            val chartAreaWidth = size.width - yAxisWidthPx
            // Content is shifted down 10dp, leaving room for the top label, whose text starts 8dp
            // above its line. chartHeight shrinks by the same amount, so the baseline stays at the
            // canvas bottom.
            val topPadding = 10.dp.toPx()
            translate(top = topPadding) {
                val chartHeight = size.height - topPadding
                // Drawing order sets what overlaps what: labels first, then the line and fills,
                // then the highlight dot on top.
                drawYAxis(textMeasurer, yAxisLabelsText, yAxisTextStyle, yAxisWidthPx, gridColor, chartHeight)
                // Passing visibleDataCount instead of visibleData.size keeps point spacing
                // identical across charts and with the cursor. A short final window then ends
                // before the right edge.
                drawDataArea(
                    visibleData,
                    yAxisLabels,
                    yAxisWidthPx,
                    chartAreaWidth,
                    chartColor,
                    outOfRangeColor,
                    range,
                    chartHeight,
                    sharedState.visibleDataCount
                )
                if (sharedState.selectedIndex != -1 && visibleData.isNotEmpty()) {
                    drawHighlightIndicator(
                        sharedState,
                        data,
                        yAxisLabels,
                        yAxisWidthPx,
                        chartAreaWidth,
                        chartColor,
                        chartHeight
                    )
                }
            }
        }
    }
}


/**
 * 绘制Y轴标签
 */
private fun DrawScope.drawYAxis(
    textMeasurer: TextMeasurer,
    yAxisLabels: List<String>,
    yAxisTextStyle: TextStyle,
    yAxisWidthPx: Float,
    gridColor: Color,
    chartHeight: Float
) {
    // Labels are spaced evenly from index 0 at the bottom to the last index at the top, whatever
    // their values. Four labels on a 300px chart sit at 300, 200, 100 and 0px, each raised 8dp so
    // the text straddles its line rather than hanging below it.
    if (yAxisLabels.isEmpty()) return

    // 遍历每个Y轴标签，绘制文本
    yAxisLabels.forEachIndexed { index, label ->
        val y = (1f - index.toFloat() / (yAxisLabels.size - 1)) * chartHeight
        drawText(
            textMeasurer = textMeasurer,
            text = label,
            topLeft = Offset(
                x = (0f),
                y = y - 8.dp.toPx()),
            style = yAxisTextStyle
        )
    }
}

/**
 * 按Y轴标签分段线性映射，计算数据值在纵向上所占的比例
 */
private fun getNonLinearYFraction(dataValue: Float, yAxisValueLabels: List<Float>): Float {
    // 输入校验
    if (yAxisValueLabels.size < 2) return 0f

    // 假设 yAxisValueLabels 已经是从小到大排序的
    var index = -1
    // 找到第一个满足条件的索引
    // 条件：标签值大于等于数据值
    val targetIndex = yAxisValueLabels.indexOfFirst { it >= dataValue }

    // indexOfFirst returned the first label at or above the value, the top of its segment. A value
    // above the last label uses the top segment and extrapolates past 1: with labels 70,80,90,100,
    // the value 105 gives (2 + 1.5)/3 ≈ 1.17, above the chart top.
    if (targetIndex == -1) {
        index = yAxisValueLabels.size - 1
    } else {
        index = targetIndex
    }

    if (index == 0) {
        val labelMinValue = yAxisValueLabels[0]
        val labelMaxValue = yAxisValueLabels[1]
        // At or below the first label the value sits on the bottom line, where that label is drawn,
        // so a lower value never plots higher and no value plots below the chart. With
        // 70,80,90,100, both 70 and 60 give 0.
        return ((dataValue - labelMinValue) / (labelMaxValue - labelMinValue) / (yAxisValueLabels.size - 1)).coerceAtLeast(0f)
    }

    val labelMin = yAxisValueLabels[index - 1]
    val labelMax = yAxisValueLabels[index]

    // 区间上下标签相等时避免除零
    val yValueFraction: Float= if (labelMax > labelMin) {
        (dataValue - labelMin)/(labelMax - labelMin)
    } else {
        // A repeated label makes a zero-height segment, and the value plots at that segment's
        // bottom.
        0f
    }
    // 计算最终比例值
    // Final Fraction = (目标区间的索引 + 区间内的归一化值) / 总区间数
    val finalFraction: Float = ((index - 1) + yValueFraction)/(yAxisValueLabels.size - 1)
    return finalFraction
}

/**
 * 绘制数据折线和渐变填充区域
 */
private fun DrawScope.drawDataArea(
    visibleData: List<Float>,
    yAxisLabels: List<Float>,
    yAxisWidthPx: Float,
    chartWidth: Float,
    chartColor: Color,
    outOfRangeColor: Color,
    normalRange: ClosedFloatingPointRange<Float>,
    chartHeight: Float,
    visibleDataCount: Int
) {
    // A line needs two points; with fewer, nothing is drawn, fills included.
    if (visibleData.size < 2) return

    val lineWidth = 2.dp.toPx()

    // 1. 独立创建和管理两个Path对象，用于填充渐变色
    val normalFillPath = Path()
    // Every out-of-range stretch, above or below the range, shares this one path and colour. Each
    // path gathers several subpaths, one per run of points in its region.
    val abnormalFillPath = Path()

    // 数值所在区域：-1 低于正常范围，0 在范围内，1 高于正常范围
    fun getValueRegion(range: ClosedFloatingPointRange<Float>, value: Float): Int {
        // The bounds are inclusive, so a value equal to start or endInclusive counts as in range.
        return when {
            value < range.start -> -1
            value > range.endInclusive -> 1
            else -> 0
        }
    }

    // 区域对应的线条颜色和填充路径
    fun getRegionProperties(region: Int): Pair<Color, Path> {
        return if (region == 0) {
            chartColor to normalFillPath
        } else {
            outOfRangeColor to abnormalFillPath
        }
    }

    // 线段与目标值所在水平线的交点
    fun calculateIntersection(p1: Offset, v1: Float, p2: Offset, v2: Float, targetValue: Float): Offset {
        // Interpolates linearly by value. Between values 90 and 102, the target 95 lies 5/12 ≈
        // 0.42 of the way from p1 to p2. Equal values cannot cross a level, so p2 is returned
        // before the division by zero.
        if (v1 == v2) return p2
        val ratio = (targetValue - v1) / (v2 - v1)
        return Offset(x = p1.x + (p2.x - p1.x) * ratio, y = p1.y + ratio * (p2.y - p1.y))
    }

    // 2. 初始化第一个点的填充区域
    val firstPointX = yAxisWidthPx
    // Uses the same mapping as the highlight dot so the two agree; y = chartHeight is the baseline
    // and y = 0 is the top.
    val firstPointY = chartHeight * (1 -  (getNonLinearYFraction(visibleData.first(), yAxisLabels)))

    // The first point's region picks the path that starts the outline; later segments extend or
    // switch paths as regions change.
    var pathForInitialPoint: Path
    run {
        val (_, path) = getRegionProperties(getValueRegion(normalRange, visibleData.first()))
        pathForInitialPoint = path
    }

    // Each fill starts on the baseline under its first point and rises to it, so the path encloses
    // the area under the line.
    pathForInitialPoint.moveTo(firstPointX, chartHeight)
    pathForInitialPoint.lineTo(firstPointX, firstPointY)

    // 3. 遍历所有数据点
    for (i in 0 until visibleData.size - 1) {
        val value1 = visibleData[i]
        val value2 = visibleData[i + 1]

        // Points sit at i/(visibleDataCount-1) of the plot width, the same spacing the cursor and
        // the highlight use.
        val offset1 = Offset(
            x = yAxisWidthPx + i.toFloat() / (visibleDataCount - 1).coerceAtLeast(1) * chartWidth ,
            y = chartHeight * (1f - getNonLinearYFraction(value1, yAxisLabels))
        )
        val offset2 = Offset(
            x = yAxisWidthPx + (i + 1).toFloat() / (visibleDataCount - 1).coerceAtLeast(1) * chartWidth,
            y = chartHeight * (1f - getNonLinearYFraction(value2, yAxisLabels))
        )

        // 两个点各自的区域状态，用于判断是否跨区
        val value1Region = getValueRegion(normalRange, value1)
        val value2Region = getValueRegion(normalRange, value2)

        // 4. 获取线条颜色和要操作的Path
        val (lineColor1, pathL) = getRegionProperties(value1Region)
        val (lineColor2, pathR) = getRegionProperties(value2Region)

        // Both points are in the same region, so one colour is used and the open path just extends
        // to the next point.
        if (value1Region == value2Region) {
            // --- 场景一：线段完全在一个区域内 ---
            drawLine(color = lineColor1, strokeWidth = lineWidth, start = offset1, end = offset2)
            pathL.lineTo(offset2.x, offset2.y)
        } else {
            // --- 场景二：线段跨越了正常区域边界 ---
            val lowerBoundaryPx = chartHeight * (1f - getNonLinearYFraction(normalRange.start, yAxisLabels))
            val upperBoundaryPx = chartHeight * (1f - getNonLinearYFraction(normalRange.endInclusive, yAxisLabels))

            // Holds at most two crossings, one for the lower bound and one for the upper. A
            // segment that changes region without a strict crossing, such as one starting exactly
            // on a bound, stores none.
            val interPoints = mutableMapOf<Float, Offset>()
            // The comparisons are strict: a crossing counts only when the two values lie on
            // opposite sides of the bound.
            if (value1 < normalRange.start && value2 > normalRange.start || value1 > normalRange.start && value2 < normalRange.start) {
                interPoints[lowerBoundaryPx] = calculateIntersection(offset1, value1, offset2, value2, normalRange.start)
            }
            if (value1 < normalRange.endInclusive && value2 > normalRange.endInclusive || value1 > normalRange.endInclusive && value2 < normalRange.endInclusive) {
                interPoints[upperBoundaryPx] = calculateIntersection(offset1, value1, offset2, value2, normalRange.endInclusive)
            }

            // Sorting by x orders the crossings along the line. From 90 to 102 with range 95..100,
            // the lower crossing at ratio 5/12 comes before the upper one at 10/12.
            val sortedInterPoints = interPoints.values.sortedBy { it.x }

            var lastPoint = offset1
            if (sortedInterPoints.isNotEmpty()) {
                val firstInterPoint = sortedInterPoints.first()
                // The stretch up to the first crossing keeps the first point's colour, and its
                // fill is dropped to the baseline and closed there.
                drawLine(color = lineColor1, strokeWidth = lineWidth, start = offset1, end = firstInterPoint)
                pathL.lineTo(firstInterPoint.x, firstInterPoint.y)
                pathL.lineTo(firstInterPoint.x, chartHeight)
                pathL.close()
                lastPoint = firstInterPoint
            }

            // Two crossings mean the segment jumps across the whole range. Its middle part is in
            // range and gets its own closed subpath in the normal path.
            if (sortedInterPoints.size > 1) {
                val secondInterPoint = sortedInterPoints[1]
                val normalLineColor = chartColor
                // 两个交点之间的部分位于正常区间内
                normalFillPath.moveTo(lastPoint.x, chartHeight)
                normalFillPath.lineTo(lastPoint.x, lastPoint.y)
                drawLine(color = normalLineColor, strokeWidth = lineWidth, start = lastPoint, end = secondInterPoint)
                normalFillPath.lineTo(secondInterPoint.x, secondInterPoint.y)
                normalFillPath.lineTo(secondInterPoint.x, chartHeight)
                normalFillPath.close()
                lastPoint = secondInterPoint
            }

            // The rest of the segment starts a new subpath for the second point's region, left
            // open so that following segments extend it.
            pathR.moveTo(lastPoint.x, chartHeight)
            pathR.lineTo(lastPoint.x, lastPoint.y)
            drawLine(color = lineColor2, strokeWidth = lineWidth, start = lastPoint, end = offset2)
            pathR.lineTo(offset2.x, offset2.y)
        }
    }

    val lastVisibleValue = visibleData.last()

    // x of the last drawn point. With 10 visible values, visibleDataCount 30, a 30px axis and a
    // 300px plot, it is 30 + 9/29 × 300 ≈ 123px, short of the right edge.
    val lastPointX = yAxisWidthPx + (visibleData.size -1).toFloat() / (visibleDataCount - 1).coerceAtLeast(1) * chartWidth

    // Only the path of the last point's region is still open at this point; this drops it to the
    // baseline and closes it.
    val (_, finalFillPathRef) = getRegionProperties(getValueRegion(normalRange, lastVisibleValue))
    finalFillPathRef.lineTo(lastPointX, chartHeight)
    finalFillPathRef.close()

    // 5. 渐变填充
    val gradientBrushTop = Brush.verticalGradient(listOf(chartColor.copy(alpha = 0.1f), Color.Transparent), startY = 0f, endY = chartHeight)
    val gradientBrushBottom = Brush.verticalGradient(listOf(outOfRangeColor.copy(alpha = 0.1f), Color.Transparent), startY = 0f, endY = chartHeight)
    // The fills are drawn after the line strokes, so they tint over the lines at low alpha.
    drawPath(path = normalFillPath, brush = gradientBrushTop)
    drawPath(path = abnormalFillPath, brush = gradientBrushBottom)
}

/**
 * Draws a dot on this chart's line at the shared selection: a 6dp white circle with a 4dp
 * chartColor circle inside, leaving a 2dp white ring. The selection is checked against both the
 * full data and the visible window, so a point scrolled out of view draws no dot, while
 * LinkedChartsGroup pins its cursor to the edge. It uses the same x spacing and y mapping as
 * drawDataArea, so the dot sits on the drawn line.
 */
private fun DrawScope.drawHighlightIndicator(
    sharedState: SharedChartState,
    data: List<Float>,
    yAxisLabels: List<Float>,
    yAxisWidthPx: Float,
    chartAreaWidth: Float,
    chartColor: Color,
    chartHeight: Float
) {

    // highlightX 为负时不绘制
    if (sharedState.highlightX<0) {
        // Only the sign of highlightX matters here; the x actually drawn is computed below from
        // the selection.
        return
    }
    // 1. 获取当前游标的绝对数据索引
    val absoluteIndex = sharedState.selectedIndex

    // 2. 确保索引在原始数据总长度内，防止崩溃
    if (absoluteIndex < 0 || absoluteIndex >= data.size) {
        return // 如果索引无效，则不绘制任何内容
    }

    // 3. 获取对应的数据值
    val highlightValue = data.getOrNull(absoluteIndex) ?: return // 再次安全获取
    // 4. 计算这个点在当前【视图】中的相对索引
    val relativeIndex = absoluteIndex - sharedState.firstVisibleIndex
    // 5. 确保这个相对索引在视图范围内
    if (relativeIndex < 0 || relativeIndex >= sharedState.visibleDataCount) {
        // 如果相对索引小于0，说明它在视图的左边外部
        // 如果相对索引大于等于visibleDataCount，说明它在视图的右边外部
        // 在两种情况下，我们都不绘制点
        return
    }
    // 6. X坐标：使用相对索引来计算
    val highlightX =
        yAxisWidthPx + (relativeIndex.toFloat() / (sharedState.visibleDataCount - 1).coerceAtLeast(1)) * chartAreaWidth
    // 7. Y坐标：使用原始值计算
    val highlightFraction = getNonLinearYFraction(highlightValue, yAxisLabels)
    val highlightY = chartHeight * (1 - highlightFraction)

    // 8. 绘制
    drawCircle(
        color = Color.White,
        radius = 6.dp.toPx(),
        center = Offset(highlightX , highlightY)
    )
    drawCircle(
        color = chartColor,
        radius = 4.dp.toPx(),
        center = Offset(highlightX , highlightY)
    )
}

/**
 * 记忆一个共享状态实例。当数据总数或布局方向改变时重建。
 * 用于多屏联动的图表。
 *
 * @param dataSize 要显示的数据总点数。
 * @param maxVisibleCount 初始情况下，一屏最多可以显示的点数。
 * @return 一个包含了正确初始视图的 SharedChartState 实例。
 */
@Composable
fun rememberSharedChartState(
    dataSize: Int,
    maxVisibleCount: Int = 300
): SharedChartState {
    // Layout direction serves only as a remember key: a change rebuilds the state and discards
    // scroll and selection.
    val newSharedChartStateAppearanceMode = LocalLayoutDirection.current
    return remember(
        dataSize,
        newSharedChartStateAppearanceMode
    ) {
        // With 500 points and the default 300, visibleCount is 300 and startIndex is 200, showing
        // the last 300 points; 100 points give 100 and 0. With no data, the state comes from
        // SharedChartState's defaults.
        if (dataSize > 0) {
            // 单屏最多显示 maxVisibleCount 个数据
            val visibleCount = maxVisibleCount.coerceAtMost(dataSize)
            // 对于初始加载，我们规定总是将视图放在最后
            val startIndex = (dataSize - visibleCount).coerceAtLeast(0)

            // Built with -1, startIndex and maxVisibleCount in that order. visibleDataCount is
            // then set to the clamped count, so here it never exceeds dataSize.
            SharedChartState(-1, startIndex, maxVisibleCount).apply {
                this.visibleDataCount=(visibleCount)
                val lastIndexInView = (visibleCount - 1).coerceAtLeast(1)
                // A non-negative highlightX lets drawHighlightIndicator draw the selection dot.
                this.highlightX= 1f

            }
        } else {
            // 处理数据为空的特殊情况
            SharedChartState()
        }
    }
}

// 血氧环形图表组件
@Composable
fun BloodOxygenRingChart(
    bloodOxygenData: List<ChartDataPoint>
) {
    // Passing the data size as maxVisibleCount shows the whole data set at first, starting at
    // index 0. The state is rebuilt whenever the size changes.
    val sharedState: SharedChartState =
        rememberSharedChartState(bloodOxygenData.size,bloodOxygenData.size)
    // Stacks the legend, the linked charts and the time-span row. The oxygen chart colours values
    // outside 94.9999..100.00001 with outOfRangeColor; the pulse chart keeps the default range, so
    // its line stays chartColor. Both charts share sharedState, so they scroll and select
    // together.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // 图例
        ChartLegend()
        // 图表区域
        LinkedChartsGroup(
            sharedState = sharedState,
            dataList = bloodOxygenData,
            chartComposables = {
                SingleChart(
                    data = bloodOxygenData.map { it.value },
                    sharedState = sharedState,
                    yAxisLabelsText = listOf("70%","80%","90%","100%"),
                    yAxisLabels = listOf(70f,80f,90f,100f),
                    range = 94.9999f..100.00001f
                )
                Spacer(modifier = Modifier.height(30.dp))
                SingleChart(
                    data = bloodOxygenData.map { it.value2 },
                    sharedState = sharedState,
                    yAxisLabelsText = listOf("25","60","100","300"),
                    yAxisLabels = listOf(25f,60f,100f,300f),
                    chartColor = Color(0xFF02BFDA)
                )
            },
            tipsComposable = { point ->
                Column{
                    // The tooltip shows three lines: the oxygen value, the pulse value and the
                    // point's time. Its dot colours repeat the chart and legend colours, and only
                    // this first row gets 16dp padding.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(16.dp)
                    ) {

                      Box(
                            modifier = Modifier
                                .size(6.dp)
                                .background(
                                    color = Color(0xFF45AAF2), // 蓝色点
                                    shape = CircleShape
                                )
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        NorveFenText_FFFFFF_12Sp("血氧：${point.value}%")
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .size(6.dp)
                                .background(
                                    color =Color(0xFF02BFDA), // 浅蓝点
                                    shape = CircleShape
                                )
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        NorveFenText_FFFFFF_12Sp("脉率：${point.value2}")

                    }
                    NorveFenText_FFFFFF_12Sp(point.time)
                }

            }
        )
        // 在这一层添加底部时间范围
        val lastItem= sharedState.firstVisibleIndex + sharedState.visibleDataCount - 1
        // The start label comes from the first visible point; a missing point gives an empty
        // string, which formatTimeToMinute returns as empty.
        val selectedTimestart = bloodOxygenData.getOrNull(sharedState.firstVisibleIndex)?.time ?: ""
        val startTimeText =formatTimeToMinute(selectedTimestart)
        var selectedTimeend = ""
        var endTimeText =""
        // The end index is clamped to the data, so a window running past the end still shows the
        // final time. firstVisibleIndex 80 with count 30 gives lastItem 109, clamped to 99 for 100
        // points; empty data gives null and an empty label.
        val endItem= bloodOxygenData.getOrNull(lastItem.coerceAtMost(bloodOxygenData.size-1))
        if (endItem !=null) {
            endItem.time?.let {
                selectedTimeend=it
            }
        }

        endTimeText=formatTimeToMinute(selectedTimeend)

        // The 30dp start padding matches the y-axis width, lining the two labels up with the plot
        // area's left and right edges.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 30.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            NorveFenText_999C_12Sp(startTimeText)
            NorveFenText_999C_12Sp(endTimeText)

        }
    }
}
/**
 * Shortens an MM-dd HH:mm:ss time to MM-dd HH:mm. The input has no year, so a fixed year is
 * prefixed before parsing; 2000 is a leap year, so February 29 parses. Text that does not fit the
 * pattern, including the MM-dd HH:mm strings from generateSampleData2, is returned unchanged.
 */
fun formatTimeToMinute(timeStr: String): String {
    // 所有输入都无效时，直接返回空字符串
    if (timeStr.isBlank()) return ""

    val defaultPattern = "MM-dd HH:mm:ss"
    val targetPattern = "MM-dd HH:mm"
    val defaultFormatter = DateTimeFormatter.ofPattern(defaultPattern)
    val targetFormatter = DateTimeFormatter.ofPattern(targetPattern)

    // 正常逻辑：处理 "MM-dd HH:mm:ss" 格式
    return try {
        val parseTemplate = "2000-$timeStr"
        val parsePattern = "yyyy-MM-dd HH:mm:ss"
        val parseFormatter = DateTimeFormatter.ofPattern(parsePattern)
        val dateTime = LocalDateTime.parse(parseTemplate, parseFormatter)
        return targetFormatter.format(dateTime)
    } catch (e: DateTimeParseException) {
        // 解析失败时原样返回
        return timeStr
    }
}

/**
 * A right-aligned legend whose dot colours match the two charts' lines: blue for oxygen, light
 * blue for pulse. The 16dp spacer sits inside a spacedBy(8dp) row, so the two entries are 8 + 16 +
 * 8 = 32dp apart.
 */
@Composable
private fun ChartLegend(){
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .background(
                        color = Color(0xFF45AAF2), // 蓝色点
                        shape = CircleShape
                    )
            )
            Text(
                text = "血氧",
                color = Color(0xFF999999),
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.width(16.dp))
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .background(
                        color =Color(0xFF02BFDA), // 浅蓝点
                        shape = CircleShape
                    )
            )
            Text(
                text = "脉率",
                color = Color(0xFF999999),
                fontSize = 14.sp
            )
        }
    }
}

// 生成模拟血氧数据
fun generateSampleData2(
    min:Float,
    max:Float,
    min2:Float,
    max2:Float,
    count: Int
): List<ChartDataPoint> {
    // Seeding with the current time gives different data on each call. value is uniform in [min,
    // max) and value2 in [min2, max2). Times start now and advance one minute per point, formatted
    // MM-dd HH:mm without seconds, and a count of 0 gives an empty list.
    val random = Random(System.currentTimeMillis())
    val now = LocalDateTime.now()

    return (0 until count).map { index ->
        ChartDataPoint(
            value = random.nextFloat() * (max - min) + min, // 血氧值范围
            value2 = random.nextFloat() * (max2 - min2) + min2,
            time = now.plusMinutes(index.toLong()).format( // 按逐分钟增加时间
                DateTimeFormatter.ofPattern("MM-dd HH:mm")
            ) // 时间格式
        )
    }
}


// 预览组件
@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    // remember keeps the random data fixed across recompositions. Oxygen values fall in 88..99, so
    // some lie below the chart's in-range band and are drawn in the out-of-range colour.
    val bloodOxygenData = remember {
        generateSampleData2(88f,99f,
            60f,120f,
            100
        )
    }
    BloodOxygenRingChart(bloodOxygenData = bloodOxygenData)
}
