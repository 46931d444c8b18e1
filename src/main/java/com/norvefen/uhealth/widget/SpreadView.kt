/*
 * Draws an expanding pulse driven by one repeating ValueAnimator. Each animator update stores a
 * 0..1 progress and invalidates, and onDraw turns that progress into ring radii and alphas. start
 * replaces any running animator, and stop or detaching from the window cancels it, leaving the
 * last frame on screen.
 */
package com.norvefen.uhealth.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.min

/**
 * A filled centre circle with rings spreading out of it and fading, like a radar pulse. Three
 * rings are a third of a period apart; the animation runs while start() is in effect.
 */
class SpreadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var centerColor: Int = Color.parseColor("#08CFEB")
    var spreadColor: Int = Color.parseColor("#08CFEB")
    private val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val spreadPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progress = 0f
    private var animator: ValueAnimator? = null

    fun start(periodMillis: Long = 2000L) {
        // Cancelling first keeps a single animator; two running animators would both write
        // progress.
        stop()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = periodMillis
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val maxRadius = min(width, height) / 2f
        val centerRadius = maxRadius / 3f
        spreadPaint.color = spreadColor
        for (i in 0 until RINGS) {
            // Each ring is offset by a third of the period and wraps at 1. At progress 0.5, ring 2
            // is at (0.5 + 0.667) % 1 = 0.167, which gives alpha (1 - 0.167) * 120 = 99 and a
            // radius a sixth of the way from the centre circle to the edge.
            val p = (progress + i.toFloat() / RINGS) % 1f
            spreadPaint.alpha = ((1f - p) * 120).toInt()
            canvas.drawCircle(cx, cy, centerRadius + (maxRadius - centerRadius) * p, spreadPaint)
        }
        centerPaint.color = centerColor
        // The centre circle is drawn last so it covers the inner part of the filled rings.
        canvas.drawCircle(cx, cy, centerRadius, centerPaint)
    }

    companion object {
        private const val RINGS = 3
    }
}
