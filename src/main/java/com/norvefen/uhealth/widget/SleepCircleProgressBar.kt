/*
 * A ring-style progress view with a gap at the bottom: a full background arc, a progress arc over
 * it, and three stacked lines of text with an optional icon after the last line. The init block
 * reads XML attributes, and updatePaintProperties copies the widths and colours into the paints.
 * setProgress animates currentProgress on a main-thread coroutine, calling invalidate about every
 * 16 ms. onDraw reads currentProgress and the text fields on every frame. onDetachedFromWindow
 * cancels the animation and releases the icon bitmap.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator

import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.ext.onClick

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SleepCircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var totalProgress: Float = 100f
    private var primaryText: String = ""
    private var secondaryText: String = "0"
    private var subText: String = "睡眠得分"
    private var progressBarWidth: Float = dp2px(15f).toFloat()
    private var progressColor: Int = Color.parseColor("#21CFFF")
    private var backgroundColor: Int = Color.parseColor("#E6F7FF")
    private var textColor: Int = Color.parseColor("#08CFEB")
    private var subTextColor: Int = Color.parseColor("#999999")
    /**
     * Width in degrees of the opening at the bottom of the ring. With 60, the arcs start at 120°
     * (measured clockwise from 3 o'clock) and sweep 300°, so the gap is centred on 90°, straight
     * down.
     */
    private var ringGapAngle: Float = 60f

    private var animationDuration: Long = 1500L
    private var interpolator: Interpolator = AccelerateDecelerateInterpolator()

    private val iconTextMargin = dp2px(3f).toFloat()// 图标与文字间距（dp转px）
    private var iconSize = dp2px(14f).toFloat()

    private val backgroundPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val progressPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val textPaint: Paint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }
    private val subTextPaint: Paint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }

    /**
     * End value of the current animation; currentProgress is the value onDraw actually shows.
     */
    internal var targetCurrentProgress: Float = 0f
    internal var currentProgress: Float = 0f

    private var animationJob: Job? = null
    private var subTextIcon: Bitmap? = null

    init {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.SleepProgressBar).apply {
                targetCurrentProgress = getFloat(R.styleable.SleepProgressBar_sleepCurrentProgress, 0f)
                totalProgress = getFloat(R.styleable.SleepProgressBar_sleepTotalProgress, 100f)
                primaryText = getString(R.styleable.SleepProgressBar_sleepPrimaryText) ?: primaryText
                secondaryText = getString(R.styleable.SleepProgressBar_sleepSecondaryText) ?: secondaryText
                subText = getString(R.styleable.SleepProgressBar_sleepSubText) ?: subText
                progressBarWidth = getDimension(R.styleable.SleepProgressBar_sleepProgressBarWidth, progressBarWidth)
                progressColor = getColor(R.styleable.SleepProgressBar_sleepProgressColor, progressColor)
                backgroundColor = getColor(R.styleable.SleepProgressBar_sleepBackgroundColor, backgroundColor)
                textColor = getColor(R.styleable.SleepProgressBar_sleepTextColor, textColor)
                subTextColor = getColor(R.styleable.SleepProgressBar_sleepSubTextColor, subTextColor)
                ringGapAngle = getFloat(R.styleable.SleepProgressBar_sleepRingGapAngle, ringGapAngle)
                recycle()
            }
        }

        // The ring starts empty whatever the XML progress is; only setProgress moves
        // currentProgress.
        currentProgress = 0f

        updatePaintProperties()

        subTextIcon = getBitmapFromRes(R.mipmap.icon_dody_question)
    }

    /**
     * Must run after any width or colour field changes, as setColors and setProgressBarWidth do;
     * otherwise the paints keep the old values.
     */
    private fun updatePaintProperties() {
        backgroundPaint.apply {
            strokeWidth = progressBarWidth
            color = backgroundColor
        }

        progressPaint.apply {
            strokeWidth = progressBarWidth
            color = progressColor
        }

        textPaint.color = textColor

        subTextPaint.color = subTextColor
    }

    private var onQuestionListener:(() -> Unit)? = null
    /**
     * The stored callback is called from the click handler that onDraw registers.
     */
    fun onQuestionListener(onQuestionListener:() -> Unit){
        this.onQuestionListener = onQuestionListener
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2f
        val centerY = height / 2f
        // The ring fits the shorter side, and the oval is inset by half the stroke so the stroke
        // stays inside the view. For example, in a 200×300 view with a 15 px stroke, radius is 100
        // and the oval spans 7.5..192.5 horizontally.
        val radius = Math.min(centerX, centerY)
        val startAngle = 90f + ringGapAngle / 2
        val sweepAngle = 360f - ringGapAngle
        // Fraction of the usable sweep: current 40 of total 100 with a 60° gap gives 300 × 0.4 =
        // 120°.
        val progressSweepAngle = sweepAngle * (currentProgress / totalProgress)

        val left = centerX - radius + progressBarWidth / 2
        val top = centerY - radius + progressBarWidth / 2
        val right = centerX + radius - progressBarWidth / 2
        val bottom = centerY + radius - progressBarWidth / 2

        canvas.drawArc(left, top, right, bottom, startAngle, sweepAngle, false, backgroundPaint)
        canvas.drawArc(left, top, right, bottom, startAngle, progressSweepAngle, false, progressPaint)

        var textHeight = 0

        // 1. 主要文本（如“优秀”）
        val textSize = dp2px(25f)
        textPaint.textSize = textSize.toFloat()
        // Colour and typeface are reset on every draw because step 2 below changes both on the
        // same paint.
        textPaint.color = textColor
        textPaint.typeface = Typeface.DEFAULT
        // The first baseline sits at two thirds of centerY, in the upper part of the ring.
        canvas.drawText(primaryText, centerX, centerY / 1.5f, textPaint)

        val primaryTextBounds = Rect()
        // When the primary text is blank, a fixed sample string is measured instead, so the score
        // and subtitle keep the same vertical position.
        if (primaryText.isNotBlank()) textPaint.getTextBounds(primaryText, 0, primaryText.length, primaryTextBounds) else textPaint.getTextBounds(
            "优秀",
            0,
            2,
            primaryTextBounds
        )
        textHeight += primaryTextBounds.height()

        // 2. 次要文本（如分数）
        val secondaryTextSize = dp2px(50f).toFloat()
        textPaint.textSize = secondaryTextSize
        // The score uses a fixed dark colour, not textColor.
        textPaint.color = Color.parseColor("#222222")
        textPaint.typeface = Typeface.DEFAULT_BOLD
        // Baseline = first baseline + 30 dp + height of the primary text.
        canvas.drawText(
            secondaryText,
            centerX,
            centerY / 1.5f + dp2px(30f) + textHeight,
            textPaint
        )

        val secondaryTextBounds = Rect()
        textPaint.getTextBounds(
            secondaryText,
            0,
            secondaryText.length,
            secondaryTextBounds
        )
        textHeight += secondaryTextBounds.height()

        // 3. 子标题（如“睡眠得分”）
        val subTextSize = dp2px(14f).toFloat()
        subTextPaint.textSize = subTextSize
        // This adds the score's height as well, so each line is pushed down by the heights of all
        // lines above it.
        val textY = centerY / 1.5f + dp2px(30f) + textHeight
        // Left edge of the icon: the right end of the centred subtitle plus the margin.
        val iconX = centerX + subTextPaint.measureText(subText) / 2 + iconTextMargin // 图标在文字右侧
        val metrics = subTextPaint.fontMetrics
        // Distance from the baseline up to the vertical middle of the glyphs. Subtracting it and
        // half the icon size from textY centres the icon on the text.
        val textHeightPx = (metrics.descent - metrics.ascent) / 2 - metrics.descent // 文字中线相对基线的偏移
        val iconY = textY - iconSize / 2 - textHeightPx // 垂直居中对齐

        // 绘制文字
        canvas.drawText(subText, centerX, textY, subTextPaint)

        // 绘制图标（如果存在）
        subTextIcon?.let { originalBitmap ->
            val scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, iconSize.toInt(), iconSize.toInt(), true)

            canvas.drawBitmap(scaledBitmap, iconX, iconY, null)

            // The handler is registered on this view itself, on every draw while an icon exists.
            // Nothing here checks whether the tap falls within the icon's bounds.
            onClick {
                onQuestionListener?.invoke()
            }

            if (scaledBitmap != originalBitmap) {
                scaledBitmap.recycle()
            }
        }
    }

    /**
     * Cancels any running animation, so the new one starts from the value currently shown. The
     * target is capped at total but has no lower bound, and a target of 0 jumps there without
     * animating.
     */
    fun setProgress(current: Float, total: Float, duration: Long = animationDuration) {
        animationJob?.cancel()

        val validCurrent = current.coerceAtMost(total)
         targetCurrentProgress = validCurrent
        totalProgress = total

        if (targetCurrentProgress == 0f) {
            currentProgress = 0f
            invalidate()
        } else {
            val startTime = System.currentTimeMillis()
            val from = currentProgress

            // A fresh scope is used for each call; keeping the Job is what lets stopAnimation, the
            // next setProgress and detaching cancel it.
            animationJob = CoroutineScope(Dispatchers.Main).launch {
                while ((System.currentTimeMillis() - startTime) < duration) {
                    val elapsed = System.currentTimeMillis() - startTime
                    // Elapsed fraction in [0, 1). For example, going from 20 to 80 over 1500 ms,
                    // at 750 ms the fraction is 0.5, the default interpolator returns 0.5, and the
                    // view shows 50.
                    val progress = elapsed.toFloat() / duration
                    currentProgress =
                        from + (targetCurrentProgress - from) * interpolator.getInterpolation(progress)

                    invalidate()
                    delay(16) // ~60fps刷新
                }

                // Snaps to the exact target, since the loop exits before the fraction reaches 1.
                currentProgress = targetCurrentProgress
                invalidate()
            }
        }
    }

    /**
     * Passing null removes the icon, and its click registration is no longer renewed.
     */
    fun setSubTextIcon(bitmap: Bitmap?) {
        subTextIcon = bitmap
        invalidate()
    }

    fun setSubTextIcon(resId: Int) {
        setSubTextIcon(BitmapFactory.decodeResource(context.resources, resId))
    }

    fun setRingGapAngle(angle: Float) {
        // Limited to 10°–120°; values from XML do not go through this clamp.
        ringGapAngle = angle.coerceIn(10f, 120f)
        invalidate()
    }

    fun setAnimationDuration(duration: Long) {
        // Only affects later setProgress calls, because the default argument is read when the call
        // is made.
        animationDuration = duration
    }

    fun setInterpolator(interpolator: Interpolator) {
        // The running animation reads interpolator every frame, so a change applies immediately.
        this.interpolator = interpolator
    }

    /**
     * Leaving out sub keeps the current subtitle.
     */
    fun setTexts(primary: String, secondary: String, sub: String = subText) {
        this.primaryText = primary
        this.secondaryText = secondary
        this.subText = sub
        invalidate()
    }

    fun setColors(
        progress: Int,
        background: Int,
        text: Int,
        subText: Int
    ) {
        progressColor = progress
        backgroundColor = background
        textColor = text
        subTextColor = subText
        updatePaintProperties()
        invalidate()
    }

    fun setProgressBarWidth(width: Float) {
        progressBarWidth = width
        updatePaintProperties()
        invalidate()
    }

    fun stopAnimation() {
        animationJob?.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detaching, the icon stays null until setSubTextIcon is called again.
        animationJob?.cancel()
        subTextIcon?.recycle()
        subTextIcon = null
    }

    /**
     * 从资源解码 Bitmap，失败时返回 null
     */
    private fun getBitmapFromRes(resId: Int): Bitmap? {
        return try {
            // A failed decode gives null either here or through the catch, and onDraw then skips
            // the icon.
            BitmapFactory.decodeResource(context.resources, resId)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
