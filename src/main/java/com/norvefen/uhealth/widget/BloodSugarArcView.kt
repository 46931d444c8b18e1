package com.norvefen.uhealth.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * The home page's glucose gauge: a 240° arc filled in proportion to the reading on a scale of
 * twice the upper normal limit (target). Up to the limit the fill is green, above it orange.
 * setTargetValue(0, 0) shows the empty gauge.
 */
class BloodSugarArcView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#EEF1F5")
    }
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val oval = RectF()
    private var value = 0f
    private var target = 0f

    fun setTargetValue(value: Float, target: Float) {
        this.value = value
        this.target = target
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val stroke = min(width, height) * 0.1f
        trackPaint.strokeWidth = stroke
        valuePaint.strokeWidth = stroke
        val size = min(width, height) - stroke
        val left = (width - size) / 2f
        val top = (height - size) / 2f
        oval.set(left, top, left + size, top + size)
        canvas.drawArc(oval, START, SWEEP, false, trackPaint)
        if (target > 0f && value > 0f) {
            val fraction = (value / (target * 2)).coerceIn(0f, 1f)
            valuePaint.color = if (value <= target) NORMAL_COLOR else HIGH_COLOR
            canvas.drawArc(oval, START, SWEEP * fraction, false, valuePaint)
        }
    }

    companion object {
        private const val START = 150f
        private const val SWEEP = 240f
        private val NORMAL_COLOR = Color.parseColor("#7CD313")
        private val HIGH_COLOR = Color.parseColor("#FF9100")
    }
}
