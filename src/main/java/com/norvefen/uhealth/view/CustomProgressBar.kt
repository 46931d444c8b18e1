/*
 * Draws a horizontal bar as two rounded rectangles: a background filling the whole view, and on
 * top of it a fill whose width is the view width times currentProgress over totalProgress. Colors,
 * corner radius and both progress values are first read from XML attributes in init. After that
 * they come from the setters, and each setter calls invalidate so onDraw repaints. init and both
 * progress setters keep currentProgress within 0..totalProgress.
 */
package com.norvefen.uhealth.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.norvefen.uhealth.R

class CustomProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.LTGRAY
        style = Paint.Style.FILL
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLUE
        style = Paint.Style.FILL
    }
    /**
     * The XML attribute can set this to zero or less, so onDraw divides by it only after coercing
     * it to at least 1.
     */
    private var totalProgress = 100
    private var currentProgress = 0
    private var cornerRadius = 0f

    init {
        val a = context.obtainStyledAttributes(attrs,
            R.styleable.CustomProgressBar,
            0,
            0
        )
        totalProgress = a.getInt(R.styleable.CustomProgressBar_totalProgress, 100)
        currentProgress = a.getInt(R.styleable.CustomProgressBar_currentProgress, 0)
        cornerRadius = a.getDimension(R.styleable.CustomProgressBar_cusCornerRadius, 0f)
        progressPaint.color =
            a.getColor(R.styleable.CustomProgressBar_cusProgressColor, Color.BLUE)
        backgroundPaint.color =
            a.getColor(R.styleable.CustomProgressBar_backgroundColor, Color.LTGRAY)
        a.recycle()

        // 确保当前进度在合理范围内
        currentProgress = currentProgress.coerceIn(0, totalProgress)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制背景
        val backgroundRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint)

        // 计算进度条宽度
        val progressRatio = currentProgress.toFloat() / totalProgress.coerceAtLeast(1)
        // Example: current 30 and total 120 give a ratio of 0.25, so a 400 px wide view gets a 100
        // px fill.
        val progressWidth = width * progressRatio

        // 绘制进度条
        if (progressWidth > 0) {
            // Reached only for a positive width, so zero progress leaves just the background
            // track.
            val progressRect = RectF(0f, 0f, progressWidth, height.toFloat())
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint)
        }
    }

    /**
     * 设置总进度值
     * @param total 总进度，必须大于0
     */
    fun setTotalProgress(total: Int) {
        // A total of zero or less is ignored, which keeps the previous range and value.
        if (total <= 0) return
        totalProgress = total
        // A smaller total pulls the current value down with it: current 80 with a new total of 50
        // becomes 50.
        currentProgress = currentProgress.coerceIn(0, total)
        invalidate()
    }

    /**
     * 设置当前进度值
     * @param progress 当前进度，自动限制在0到totalProgress之间
     */
    fun setCurrentProgress(progress: Int) {
        val newProgress = progress.coerceIn(0, totalProgress)
        // Redraws only when the clamped value differs, so setting the same value again, or another
        // value past the same bound, does nothing.
        if (newProgress != currentProgress) {
            currentProgress = newProgress
            invalidate()
        }
    }

    /**
     * 获取当前进度值
     */
    fun getCurrentProgress(): Int = currentProgress

    /**
     * 获取总进度值
     */
    fun getTotalProgress(): Int = totalProgress

    /**
     * 设置进度条颜色
     */
    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    /**
     * 设置背景色
     */
    override fun setBackgroundColor(color: Int) {
        // Recolors backgroundPaint, which is the rounded track drawn in onDraw.
        backgroundPaint.color = color
        invalidate()
    }

    /**
     * 设置圆角半径
     */
    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        invalidate()
    }
}
