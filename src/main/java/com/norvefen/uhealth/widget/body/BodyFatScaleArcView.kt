/*
 * Draws a half-ring gauge with two stroked arcs: a full track and a value arc whose sweep is the
 * value's share of the maximum. setValue stores both numbers and invalidates. onDraw recomputes
 * stroke width, radius and centre from the current size on every draw, so the gauge follows any
 * resize.
 */
package com.norvefen.uhealth.widget.body

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * Half-ring gauge of the body fat rate: the arc fills value / max of its 180°.
 */
class BodyFatScaleArcView @JvmOverloads constructor(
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
        color = Color.parseColor("#08CFEB")
    }
    private val oval = RectF()
    private var value = 0f
    private var max = 50f

    /**
     * max falls back to 50 when omitted, so a caller passing only value also resets any earlier
     * max.
     */
    fun setValue(value: Float, max: Float = 50f) {
        this.value = value
        this.max = max
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Stroke is 8% of the smaller of the width and twice the height, which are the two limits
        // of a half ring; e.g. 400×150 px gives min(400, 300) × 0.08 = 24.
        val stroke = min(width, height * 2) * 0.08f
        trackPaint.strokeWidth = stroke
        valuePaint.strokeWidth = stroke
        // The radius is inset by a full stroke and the centre sits half a stroke above the bottom
        // edge, keeping stroke and round caps inside the view; with the numbers above r = 150 - 24
        // = 126.
        val radius = min(width / 2f, height.toFloat()) - stroke
        val cx = width / 2f
        val cy = height - stroke / 2f
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius)
        // A start of 180° is the left end, and a positive sweep runs clockwise over the top to the
        // right end.
        canvas.drawArc(oval, 180f, 180f, false, trackPaint)
        // A zero or negative max or value draws only the track; the ratio is clamped, so a value
        // above max fills the half ring and 25 of 50 sweeps 90°.
        if (max > 0f && value > 0f) {
            canvas.drawArc(oval, 180f, 180f * (value / max).coerceIn(0f, 1f), false, valuePaint)
        }
    }
}
