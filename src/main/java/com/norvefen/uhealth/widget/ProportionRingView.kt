/*
 * Draws a ring split into coloured arcs, one per proportion, over a full background circle, with
 * short text centred inside. onSizeChanged fixes the square arc bounds and the centre point.
 * onDraw lays the arcs clockwise from the top, and drawCenterText breaks the text into
 * two-character lines stacked around the centre. Setters store values, update the paints that hold
 * them and invalidate; the text paint is refreshed from the fields on each draw.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * 按比例绘制圆环
 */
class ProportionRingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // 颜色列表
    private var colorList: List<Int> = emptyList()
    // 比例列表（0-1之间，累加为1）
    private var proportionList: List<Float> = emptyList()
    // 圆环宽度
    private var ringWidth = 60f
    // 背景色
    private var bgRingColor = Color.parseColor("#F5F5F5")
    // 中心文本（每2个字符一行渲染）
    private var centerText = ""
    // 中心文本大小
    private var centerTextSize = 48f
    // 中心文本颜色
    private var centerTextColor = Color.BLACK

    /**
     * Applied as fake bold on the text paint, not through the typeface.
     */
    private var centerTextBold: Boolean = false
    // 中心文本字体
    private var centerTextTypeface: Typeface? = null
    // 文本行间距倍数
    private var lineSpacing = 0.2f

    // 画笔
    private val ringPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Both stroke paints start from the initial ringWidth, and setRingWidth updates them
        // later.
        strokeWidth = ringWidth
        // 圆角端点
        strokeCap = Paint.Cap.ROUND
    }

    private val bgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        color = bgRingColor
    }

    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = centerTextColor
        textSize = centerTextSize
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }

    private val rectF: RectF = RectF()
    // 视图中心
    private var centerX = 0f
    private var centerY = 0f

    /**
     * The side is the smaller dimension minus the stroke width, so half the stroke on each side
     * stays inside the view. For example, w 400, h 300 and ring 60 give side 240 and bounds 80,30
     * to 320,270. The inset uses ringWidth as it stands when the size changes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 正方形视图（避免变形）
        val size = min(w, h) - ringWidth
        // 圆环位置
        val padding = (w - size) / 2f
        rectF.set(padding, (h - size) / 2f, padding + size, (h - size) / 2f + size)
        // 中心点
        centerX = w / 2f
        centerY = h / 2f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 无数据时绘制中心文本
        if (colorList.isEmpty() || proportionList.isEmpty() || colorList.size != proportionList.size) {
            drawCenterText(canvas)
            return
        }

        // 绘制背景圆环
        canvas.drawArc(rectF, 0f, 360f, false, bgPaint)

        // -90 degrees is 12 o'clock, and each arc sweeps proportion times 360 clockwise from where
        // the previous one ended. A total under 1 leaves background showing, and round caps extend
        // each arc half a stroke past its ends.
        var startAngle = -90f
        colorList.forEachIndexed { index, color ->
            val sweepAngle = proportionList[index] * 360f
            ringPaint.color = color
            canvas.drawArc(rectF, startAngle, sweepAngle, false, ringPaint)
            startAngle += sweepAngle
        }

        // 绘制中心文本
        drawCenterText(canvas)
    }

    /**
     * 绘制中心文本（多行居中）
     */
    private fun drawCenterText(canvas: Canvas) {
        if (centerText.isEmpty()) return

        // 设置画笔样式
        textPaint.apply {
            color = centerTextColor
            textSize = centerTextSize
            isFakeBoldText = centerTextBold
            // A null typeface is skipped, so the paint keeps whatever typeface it last had.
            centerTextTypeface?.let { typeface = it }
        }
        
        // 拆分文本为2字符每组的列表
        val textChunks = mutableListOf<String>()
        // "ABCDE" gives AB, CD and E; an odd length leaves a one-character last line.
        for (i in centerText.indices step 2) {
            val endIndex = minOf(i + 2, centerText.length)
            textChunks.add(centerText.substring(i, endIndex))
        }
        
        // 计算单行文本高度
        val fontMetrics = textPaint.fontMetrics
        // Total height is n line heights plus n−1 gaps of lineSpacing times that height. The start
        // is the first line's centre, turned into a baseline by subtracting the ascent/descent
        // midpoint. Two lines of height 50 with spacing 0.2 total 110, which puts their centres 30
        // above and 30 below centerY.
        val singleLineHeight = fontMetrics.descent - fontMetrics.ascent
        
        // 计算总文本高度（包含行间距）
        val totalTextHeight = singleLineHeight * textChunks.size + (textChunks.size - 1) * singleLineHeight * lineSpacing
        
        // 计算起始Y坐标，使所有文本居中
        var startY = centerY - totalTextHeight / 2 + singleLineHeight / 2 - (fontMetrics.ascent + fontMetrics.descent) / 2
        
        // 逐行绘制文本
        textChunks.forEachIndexed { index, chunk ->
            // 计算当前行的Y坐标
            val currentY = startY + index * (singleLineHeight * (1 + lineSpacing))
            // 绘制当前行
            canvas.drawText(chunk, centerX, currentY, textPaint)
        }
    }

    /**
     * 设置圆环数据
     * @param colors 颜色列表（如Color.RED、Color.parseColor("#00FF00")）
     * @param proportions 比例列表（0-1之间，如[0.3f, 0.4f, 0.3f]）
     */
    fun setRingData(colors: List<Int>, proportions: List<Float>) {
        // Colour i pairs with proportion i; if the sizes differ, onDraw shows only the text.
        this.colorList = colors
        this.proportionList = proportions
        // 刷新视图
        invalidate()
    }

    /**
     * 可选：动态调整圆环宽度
     */
    fun setRingWidth(width: Float) {
        // The stroke paints change at once, but the arc bounds keep the inset from the last
        // onSizeChanged.
        this.ringWidth = width
        ringPaint.strokeWidth = width
        bgPaint.strokeWidth = width
        invalidate()
    }

    /**
     * 可选：修改背景色
     */
    fun setBgRingColor(color: Int) {
        this.bgRingColor = color
        bgPaint.color = color
        invalidate()
    }

    /**
     * 可选：设置中心文本
     */
    fun setCenterText(text: String) {
        this.centerText = text
        invalidate()
    }

    /**
     * 可选：设置中心文本大小
     */
    fun setCenterTextSize(size: Float) {
        this.centerTextSize = size
        invalidate()
    }

    /**
     * 可选：设置中心文本颜色
     */
    fun setCenterTextColor(color: Int) {
        this.centerTextColor = color
        invalidate()
    }

    /**
     * 可选：设置中心文本是否加粗
     */
    fun setCenterTextBold(bold: Boolean) {
        this.centerTextBold = bold
        invalidate()
    }

    /**
     * 可选：设置中心文本字体
     */
    fun setCenterTextTypeface(typeface: Typeface?) {
        this.centerTextTypeface = typeface
        invalidate()
    }

    /**
     * 可选：设置多行文本间距
     * @param spacing 行间距倍数，基于单行文本高度的倍数
     */
    fun setCenterTextLineSpacing(spacing: Float) {
        // The gap between lines as a fraction of one line height; 0.2 adds a fifth of a line.
        this.lineSpacing = spacing
        invalidate()
    }
}
