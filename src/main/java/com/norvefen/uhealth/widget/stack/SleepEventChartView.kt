/*
 * Draws a horizontal sleep-stage chart and lets the user pick a segment by touch. setData turns
 * each SleepChartBean into a SleepTimeStatus holding its share of the minutes between startTime
 * and endTime, clears the selection and redraws. Each segment is as wide as its share of the view
 * width and sits in one of four horizontal bands set by its stage code. A touch-down, or a drag
 * past a threshold, maps x to a segment index; updateSelectedBlock then moves the dashed indicator
 * to that segment's centre, fills the popup text and calls the listener. onDraw paints grid lines,
 * then segments, then indicator, then popup, so each layer covers the ones before it.
 */
package com.norvefen.uhealth.widget.stack

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.ext.gone
import java.io.Serializable
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import kotlin.math.max
import unnamed.SleepChartBean

/**
 *
 * - 支持滑动选择区块显示时间及时长
 * - 支持区块选中事件监听
 */
class SleepEventChartView : View {

    /**
     * Converts dp to pixels with the display density, e.g. 12dp at density 3 gives 36px.
     */
    private fun dp2px(dp: Float): Float = dp * resources.displayMetrics.density

    /**
     * Whole minutes between startTime and endTime, set by setData; the fractions in sleepList are
     * multiplied by it to get minutes back.
     */
    var totalMinutes = 0L //睡眠总时长

    //睡眠区域颜色
    var deepSleepColor = "#08CFEB"  // 深睡
    /**
     * These eight-digit strings put alpha first, so they reuse the deep-sleep RGB at lower
     * opacities; drawRect parses them on every draw.
     */
    var shallowSleep = "#8008cfeb"   // 浅睡
    var winkSleep = "#1A08cfeb"      // 快速眼动
    var weakSleep = "#66FAA115"     // 清醒

    /**
     * Must match "yyyy-MM-dd HH:mm:ss", because calculateBlockTime and calculateBlockTimeRange
     * parse it with that pattern.
     */
    var startTime = ""

    var endTime = ""

    val cornerRadius = dp2px(3f)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    /**
     * Each entry's time is its fraction of totalMinutes. Drawing, hit testing and time lookups all
     * lay entries out left to right by summing width * time.
     */
    var sleepList: MutableList<SleepTimeStatus> = mutableListOf()  // 时间占比和睡眠状态列表

    // 选中框相关
    private var selectedX = 0f
    /**
     * Hidden as soon as any segment is selected.
     */
    var defaultLinear: LinearLayout? = null

    // 滑动和选择状态
    private var selectedIndex = -1

    /**
     * Receives the indicator x in pixels, the segment's midpoint as "HH:mm", and the stage code 1
     * to 4.
     */
    private var onBlockSelectedListener: ((Float, String, Int) -> Unit)? = null

    private var isSliding = false
    /**
     * X at the last move that passed the drag threshold, so each drag step is measured from the
     * last update and not from the touch-down.
     */
    private var lastTouchX = 0f

    // 显示状态控制
    private var isShowSelectedText = false

    // 文本显示相关
    private var selectedDurationMinutes = 0L
    private var selectedTimeRangeText = ""
    private var selectedStatusText = ""
    private val timeRangeTextPaint = Paint().apply {
        color = Color.BLACK
        textSize = dp2px(12f)
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }
    /**
     * Left-aligned, like chinesePaint, because the duration line is drawn piece by piece and
     * advanced by measured widths.
     */
    private val numberPaint = Paint().apply {
        color = Color.BLACK
        textSize = dp2px(40f)  // 大号字体用于数字
        textAlign = Paint.Align.LEFT
        isAntiAlias = true
        typeface = Typeface.DEFAULT_BOLD
    }

    private val chinesePaint = Paint().apply {
        color = Color.BLACK
        textSize = dp2px(20f)  // 小号字体用于中文
        textAlign = Paint.Align.LEFT
        isAntiAlias = true
        typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * An alpha of 240 leaves the popup background nearly opaque over the chart.
     */
    private val bgPaint = Paint().apply {
        color = Color.WHITE
        alpha = 240
        isAntiAlias = true
    }

    private val borderPaint: Paint = Paint().apply {
        color = Color.parseColor("#08CFEB")
        style = Paint.Style.STROKE
        strokeWidth = dp2px(1f)
        isAntiAlias = true
    }

    private val rectPaint = Paint().apply {
        color = Color.BLUE
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val selectedPaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = dp2px(2f)
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    private val solidPaint = Paint().apply {
        color = Color.parseColor("#1A000000")
        strokeWidth = dp2px(1f)
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    /**
     * Dash lengths are raw pixels, not dp, so the pattern looks denser on high-density screens.
     */
    private val effPaint = Paint().apply {
        color = Color.parseColor("#1A000000")
        strokeWidth = dp2px(1f)
        style = Paint.Style.STROKE
        pathEffect = DashPathEffect(floatArrayOf(20f, 10f), 0f)  // 20px实线，10px空白
        isAntiAlias = true
    }


    /**
     * Places the indicator at the right edge only while selectedX is still 0. An existing
     * selection keeps its pixel position and is not rescaled to the new width.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 默认选中框在最右侧，但不显示文本
        if (w > 0 && selectedX == 0f) {
            selectedX = w.toFloat()
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val viewWith = width
        val viewHeight = height

        // 绘制虚线和实线分割线
        drawCutLine(viewWith, viewHeight, canvas)
        //绘制睡眠数据矩形
        drawRect(viewWith, viewHeight, canvas)
        // 绘制选中线
        drawSelectedIndicator(canvas);
        // 选中区块后显示文本框
        if (isShowSelectedText) {
            drawDurationText(canvas)
        }
    }

    // 定义每个睡眠状态的配置
    private data class SleepConfig(
        val color: Int,
        val topMultiplier: Float,      // 顶部位置乘数
        val bottomMultiplier: Float,   // 底部位置乘数
        val topOffset: Float = 0f,     // 顶部偏移量（像素）
    )

    /**
     * Band layout: sectionHeight is a quarter of the height below 95dp, and bands start at 94dp.
     * With a 495dp view, sectionHeight is 100dp, so deep sleep spans 395 to 492dp and light sleep
     * spans 294 to 392dp. Each band therefore stops 2dp above the next grid line.
     */
    fun drawRect(viewWith: Int, viewHeight: Int, canvas: Canvas) {
        // 计算每个区域的高度
        val sectionHeight = (viewHeight - dp2px(95f)) / 4f
        val startY = dp2px(94f)

        val sleepConfigs = mapOf(
            1 to SleepConfig(
                color = Color.parseColor(deepSleepColor),  // 深睡
                topMultiplier = 3f,
                bottomMultiplier = 4f,
                topOffset = dp2px(1f)
            ),
            2 to SleepConfig(
                color = Color.parseColor(shallowSleep),  // 浅睡
                topMultiplier = 2f,
                bottomMultiplier = 3f
            ),
            3 to SleepConfig(
                color = Color.parseColor(winkSleep),        // 快速眼动
                topMultiplier = 1f,
                bottomMultiplier = 2f
            ),
            4 to SleepConfig(
                color = Color.parseColor(weakSleep),    // 清醒
                topMultiplier = 0f,
                bottomMultiplier = 1f
            )
        )
        /**
         * Running left edge. Entries whose stage has no config are neither drawn nor counted here.
         */
        var lastOffset = 0f
        // 遍历睡眠数据并绘制
        sleepList.forEachIndexed { index, sleepData ->
            sleepConfigs[sleepData.timeStatus]?.let { config ->
                val offset = (viewWith * sleepData.time).toFloat()
                val top = startY + (sectionHeight * config.topMultiplier) + config.topOffset
                val bottom = dp2px(92f) + (sectionHeight * config.bottomMultiplier)
                rectPaint.color = config.color
                val rectF = RectF(
                    lastOffset,  // left
                    top,         // top
                    offset + lastOffset,  // right
                    bottom       // bottom
                )
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, rectPaint)
                // The selection stroke is drawn after the fill so it shows on top of it.
                if (index == selectedIndex) {
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, selectedPaint)
                }
                lastOffset += offset
            }
        }
    }

    /**
     * Draws lines at the lower edge of each band (194, 294, 394 and 494dp in the 495dp example).
     * The first three are dashed and the bottom baseline is solid; no line is drawn at the 94dp
     * top.
     */
    private fun drawCutLine(viewWith: Int, viewHeight: Int, canvas: Canvas) {
        for (i in 1..4) {
            val y = (viewHeight - dp2px(95f)) / 4f * i + dp2px(94f)
            if (i != 4) canvas.drawLine(0f, y, width.toFloat(), y, effPaint) else canvas.drawLine(
                0f, y, width.toFloat(), y, solidPaint
            )
        }
    }

    // 绘制选中框 - 只绘制一条高亮线，不显示文本
    private fun drawSelectedIndicator(canvas: Canvas) {
        // A selectedX of 0 means no indicator; clearData sets it, and onSizeChanged or setData
        // move it to the right edge.
        if (selectedX > 0) {
            // 绘制虚线选中线
            val linePaint = Paint().apply {
                color = Color.parseColor("#08CFEB")
                strokeWidth = dp2px(1.5f)
                style = Paint.Style.STROKE
                pathEffect = DashPathEffect(floatArrayOf(20f, 10f), 0f)
                isAntiAlias = true
            }


            // 从70dp处绘制到视图底部
            canvas.drawLine(selectedX, dp2px(70f), selectedX, height.toFloat(), linePaint)
        }
    }

    // 时长拆分的数据类
    private data class DurationParts(
        val hourNumber: String,
        val hourText: String,
        val minuteNumber: String,
        val minuteText: String,
        val hasHours: Boolean,
        val hasMinutes: Boolean
    )

    /**
     * Splits minutes for the two-size layout: 135 gives "2","小时","15","分"; 60 gives hours only; 0
     * leaves every part empty and both flags false.
     */
    private fun getDurationParts(minutes: Long): DurationParts {
        val hours = minutes / 60
        val mins = minutes % 60

        return DurationParts(
            hourNumber = if (hours > 0) hours.toString() else "",
            hourText = if (hours > 0) "小时" else "",
            minuteNumber = if (mins > 0) mins.toString() else "",
            minuteText = if (mins > 0) "分" else "",
            hasHours = hours > 0,
            hasMinutes = mins > 0
        )
    }

    private fun drawDurationText(canvas: Canvas) {
        // Nothing is drawn if the truncated duration is 0, for example a segment shorter than one
        // minute.
        if (selectedDurationMinutes <= 0 || selectedTimeRangeText.isEmpty()) return

        val timeY = dp2px(20f)  // 时间范围文本的Y位置
        val durationY = timeY + dp2px(40f)  // 增加一点间距给大字体

        // 绘制时间范围（在上方）
        val timeText = "$selectedTimeRangeText $selectedStatusText"

        // 获取文本宽度用于背景计算
        val textBounds = Rect()
        val timeTextWidth = timeRangeTextPaint.measureText(timeText)
        val durationParts = getDurationParts(selectedDurationMinutes)
        val hourNumberWidth = if (durationParts.hasHours) numberPaint.measureText(durationParts.hourNumber) else 0f
        val hourTextWidth = if (durationParts.hasHours) chinesePaint.measureText(durationParts.hourText) else 0f
        val minuteNumberWidth = if (durationParts.hasMinutes) numberPaint.measureText(durationParts.minuteNumber) else 0f
        val minuteTextWidth = if (durationParts.hasMinutes) chinesePaint.measureText(durationParts.minuteText) else 0f
        // The popup is as wide as the wider of its two lines.
        val maxTextWidth = max(timeTextWidth,hourNumberWidth + hourTextWidth + minuteNumberWidth + minuteTextWidth)
        timeRangeTextPaint.getTextBounds(timeText, 0, timeText.length, textBounds)

        // 绘制背景矩形
        val padding = dp2px(8f)
        // The box is centred on selectedX and spans from 10dp to durationY + 12dp + padding, which
        // is 80dp from the top.
        val bgRect = RectF(
            selectedX - maxTextWidth / 2 - padding,
            dp2px(10f),  // 背景顶部
            selectedX + maxTextWidth / 2 + padding,
            durationY + dp2px(12f) + padding  // 背景底部，根据字体高度调整
        )

        // 边界检查，防止背景框超出屏幕
        val screenWidth = width.toFloat()
        var offsetX = 0f
        // Shifts the box back inside the view. If it is wider than the view, only the left edge is
        // aligned.
        if (bgRect.left < 0) {
            offsetX = -bgRect.left
        } else if (bgRect.right > screenWidth) {
            offsetX = screenWidth - bgRect.right
        }

        // 调整背景矩形位置
        bgRect.left += offsetX
        bgRect.right += offsetX
        // The text centre shifts with the box so both lines stay inside it.
        val centerX = selectedX + offsetX

        // 绘制背景
        canvas.drawRoundRect(bgRect, dp2px(4f), dp2px(4f), bgPaint)

        canvas.drawText(timeText, centerX, timeY, timeRangeTextPaint)

        // 分别绘制各个部分以使用不同字体大小
        var currentX = centerX - (hourNumberWidth + hourTextWidth + minuteNumberWidth + minuteTextWidth) / 2

        // 绘制小时数字（大字体）
        if (durationParts.hasHours) {
            canvas.drawText(durationParts.hourNumber, currentX, durationY, numberPaint)
            currentX += hourNumberWidth
            // 绘制"小时"等字（小字体）
            canvas.drawText(durationParts.hourText, currentX, durationY, chinesePaint)
            currentX += hourTextWidth
        }

        // 绘制分钟数字（大字体）
        if (durationParts.hasMinutes) {
            canvas.drawText(durationParts.minuteNumber, currentX, durationY, numberPaint)
            currentX += minuteNumberWidth
            // 绘制"分"等字（小字体）
            canvas.drawText(durationParts.minuteText, currentX, durationY, chinesePaint)
        }
    }

    // 根据X坐标获取对应的睡眠区块索引
    private fun getBlockIndexByX(x: Float): Int {
        // Walks the segments with a running startX. Both ends are inclusive, so an x on a shared
        // edge picks the earlier segment. An x past the summed widths returns -1.
        if (sleepList.isEmpty() || width == 0) return -1

        var startX = 0f
        return sleepList.indexOfFirst { sleepData ->
            val blockWidth = width * sleepData.time
            val contains = x >= startX && x <= startX + blockWidth
            if (contains) true else {
                startX = (startX + blockWidth).toFloat()
                false
            }
        }
    }

    // 选中指定区块并更新显示
    private fun updateSelectedBlock(index: Int) {
        // Ignores -1 and stale indices, e.g. after data shrank.
        if (index < 0 || index >= sleepList.size) return
        defaultLinear?.gone()
        val sleepData = sleepList[index]
        selectedIndex = index

        // 更新选中框位置到整个区块的中心
        var startX = 0f
        // Rebuilds the left edge from the preceding fractions, the same way drawRect accumulates
        // it.
        for (i in 0 until index) {
            startX += (width * sleepList[i].time).toFloat()
        }
        val blockWidth = width * sleepData.time
        // With width 1000 and fractions 0.2 and 0.3, index 1 starts at 200 and is 300 wide, so
        // selectedX is 350.
        selectedX = (startX + blockWidth / 2).toFloat()

        // 更新显示状态（显示文本）
        selectedDurationMinutes = (totalMinutes * sleepData.time).toLong()
        selectedTimeRangeText = calculateBlockTimeRange(index)

        // 更新状态文本
        selectedStatusText = when (sleepData.timeStatus) {
            1 -> "深睡"
            2 -> "浅睡"
            3 -> "快速眼动"
            4 -> "清醒"
            else -> ""
        }

        isShowSelectedText = true

        // 触发回调
        onBlockSelectedListener?.invoke(selectedX, calculateBlockTime(index), sleepData.timeStatus)

        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A touch-down selects at once, with no threshold.
                lastTouchX = event.x
                isSliding = false
                val index = getBlockIndexByX(event.x)
                if (index != -1) {
                    updateSelectedBlock(index)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = abs(event.x - lastTouchX)
                // A move only counts once x has travelled more than 5dp since lastTouchX; smaller
                // moves add up until they cross it.
                if (deltaX > dp2px(5f)) { // 滑动阈值
                    isSliding = true
                    val index = getBlockIndexByX(event.x)
                    // Skips the update while staying in the same segment, so the listener is not
                    // called again.
                    if (index != -1 && index != selectedIndex) {
                        updateSelectedBlock(index)
                    }
                    lastTouchX = event.x
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isSliding = false
                // 不隐藏选中框，保持显示
            }
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true
    }

    /**
     * For 135 returns "2小时15分钟", for 120 "2小时", for 45 "45分" (note the shorter unit in the
     * minutes-only case).
     */
    private fun formatDuration(minutes: Long): String {
        val hours = minutes / 60
        val mins = minutes % 60
        return when {
            hours > 0 && mins > 0 -> "${hours}小时${mins}分钟"
            hours > 0 -> "${hours}小时"
            else -> "${mins}分"
        }
    }

    // 计算区块中点对应的时间
    private fun calculateBlockTime(index: Int): String {
        // Midpoint time: each edge offset is truncated to minutes, summed, then halved with
        // integer division. From a 23:00 start with 480 minutes and fractions 0.2 and 0.3, index 1
        // gives 96 + 240 = 336, 336 / 2 = 168, so "01:48".
        val startTime = LocalDateTime.parse(
            startTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        )
        var starterTimeRatio = 0.0
        for (i in 0 until index) {
            starterTimeRatio += sleepList[i].time
        }
        val endTimeRatio = starterTimeRatio + sleepList[index].time
        val midTimeRatio = (totalMinutes * starterTimeRatio).toLong() + (totalMinutes * endTimeRatio).toLong()
        val blockTime = startTime.plusMinutes(midTimeRatio / 2)
        val formatter = DateTimeFormatter.ofPattern("HH:mm")
        return blockTime.format(formatter)
    }

    // 计算区块的起止时间范围
    private fun calculateBlockTimeRange(index: Int): String {

        // With the same example, index 1 spans 23:00 + 96 to 23:00 + 240 minutes, giving
        // "00:36-03:00". The date part is dropped, so ranges past midnight show clock times only.
        val startTime = LocalDateTime.parse(
            startTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        )
        var starterTimeRatio = 0.0
        for (i in 0 until index) {
            starterTimeRatio += sleepList[i].time
        }
        val endTimeRatio = starterTimeRatio + sleepList[index].time
        val startBlockTime =
            startTime.plusMinutes((totalMinutes * starterTimeRatio).toLong())
        val endBlockTime =
            startTime.plusMinutes((totalMinutes * endTimeRatio).toLong())
        val formatter = DateTimeFormatter.ofPattern("HH:mm")
        return "${startBlockTime.format(formatter)}-${endBlockTime.format(formatter)}"
    }

    fun setOnBlockSelectedListener(listener: (Float, String, Int) -> Unit) {
        onBlockSelectedListener = listener
    }

    /**
     * Counts whole minutes between the two timestamps, truncated, and is negative when end is
     * before start. LocalDateTime.parse throws if either string does not match the pattern.
     */
    fun calculateTimeInterval(
        startTime: String,
        endTime: String,
        pattern: String = "yyyy-MM-dd HH:mm:ss"
    ): Long {
        val formatter = DateTimeFormatter.ofPattern(pattern)
        val start = LocalDateTime.parse(startTime, formatter)
        val end = LocalDateTime.parse(endTime, formatter)
        return ChronoUnit.MINUTES.between(start, end)
    }

    /**
     * Each bean becomes a fraction of the whole span, e.g. 96 of 480 minutes gives 0.2. Its state
     * is shifted up by one before it is matched against the 1 to 4 keys in drawRect. A null list
     * leaves the chart empty.
     */
    fun setData(
        sleepPeriodList: MutableList<SleepChartBean>?,
        startTime: String,
        endTime: String,
        defaultLinear: LinearLayout
    ) {
        this.defaultLinear = defaultLinear;
        this.startTime = startTime;
        this.endTime = endTime;
        totalMinutes = calculateTimeInterval(startTime, endTime);
        sleepList.clear()
        sleepPeriodList?.forEach {
            sleepList.add(
                SleepTimeStatus(
                    it.durationMins.toDouble() / totalMinutes,
                    it.state + 1,
                    it.durationMins.toDouble(),
                    it.startTime,
                    it.endTime
                )
            )
        }
        Log.e("sleepList", sleepList.toString())
        // Moves the indicator to the right edge only if it has no position yet. Any earlier
        // selectedX is kept, even though selectedIndex resets.
        if (width > 0 && selectedX == 0f) {
            selectedX = width.toFloat()
        }

        // Resetting these removes the highlight and popup until the next touch.
        selectedIndex = -1
        isShowSelectedText = false
        invalidate()
    }

    // 清除数据
    fun clearData() {
        // Setting selectedX to 0 hides the indicator until setData or a size change puts it back.
        sleepList.clear()
        selectedX = 0f
        selectedIndex = -1
        isShowSelectedText = false
        invalidate()
    }


    /**
     * Serializable, so instances can be passed where Java serialization is needed. time and
     * duration both come from the same bean minutes, one as a fraction and one as a raw count.
     */
    data class SleepTimeStatus(
        var time: Double, // 时间占比
        var timeStatus: Int, // 睡眠状态
        var duration: Double,
        var startTime: String,
        var endTime: String,
    ) : Serializable {
        override fun toString(): String {
            return "SleepTimeStatus(time=$time, timeStatus=$timeStatus, duration=$duration, startTime='$startTime', endTime='$endTime')"
        }
    }

}
