/*
 * Draws a horizontal BMI scale of four rounded color segments, with a pointer bitmap above the
 * segment that holds the current value and the value text, plus an optional red label, above the
 * pointer. setBmiValue stores the value, caches the text width and computes a target X, which
 * starts a one-second animation. Each animation frame moves currentPointerX and redraws, and both
 * the pointer and the text are placed from that moving X. onMeasure sets the segment width and,
 * once a value exists, recomputes the target, so a value set before layout is placed again after
 * it.
 */
package com.norvefen.uhealth.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.toColorInt
import com.norvefen.uhealth.R
import kotlin.math.max
import kotlin.math.min

class BmiPointerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // BMI区间范围
    private val rangeYellow = 18.5f
    /**
     * Green and orange bounds are inclusive, while the yellow bound of 18.5 is exclusive. So 18.5
     * itself lands in green, and anything above 27.9, such as 27.95, lands in red.
     */
    private val rangeGreen = 23.9f
    private val rangeOrange = 27.9f
    private val rangeRed = 28f // 大于27.9为红色区间

    /**
     * -1 means no data; onMeasure and onDraw test it with ==, and only setBmiValue replaces it.
     */
    private var bmiValue = -1f
    /**
     * An empty string means no red label; setBmiValue turns null or blank input into it.
     */
    private var exceptionType = ""

    // 绘制对象
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK // 数值文字保持黑色
        textSize = sp2px(14f).toFloat()
        textAlign = Paint.Align.CENTER
    }
    private val fontMetrics by lazy { textPaint.fontMetrics }

    private val textAscent by lazy { (-fontMetrics.ascent).toInt() }

    private val textDescent by lazy { (fontMetrics.descent).toInt() }


    private val pointerDrawable: Bitmap?
    private val pointerSize = dp2px(10f)
    private val colorBarHeight = dp2px(5f).toFloat()
    private val textTotalHeight: Int by lazy { textAscent + textDescent }
    private val textTopMargin = dp2px(2f).toFloat()
    private val cornerRadius = dp2px(4f).toFloat()
    private val topPadding = dp2px(2f)
    /**
     * Cached by calculateTextWidth; drawCurrentValueText centers and clamps the text with it.
     */
    private var totalTextWidth = 0f

    // 文字分段间距
    private val textSpacing = dp2px(4f).toFloat()

    // 动画相关变量
    private var currentPointerX = 0f  // 当前指针 X 坐标（动画过程中的值）
    private var targetPointerX = 0f  // 目标指针 X 坐标
    private var valueAnimator: ValueAnimator? = null  // 动画对象
    /**
     * Zero until onMeasure runs; every segment rect and pointer target is built from it and
     * segmentSpacing.
     */
    private var segmentWidth = 0f
    private var totalWidth = 0f
    private val segmentSpacing = dp2px(2f).toFloat() // 色块间距

    /**
     * Runs after the property initializers above it, so pointerSize is already set when the image
     * is scaled.
     */
    init {
        pointerDrawable = loadPointerImage()
    }

    private fun loadPointerImage(): Bitmap? {
        return try {
            val drawable = context.resources.getDrawable(R.mipmap.icon_triangle, null)
            val bitmap = drawable.toBitmap()
            Bitmap.createScaledBitmap(bitmap, pointerSize, pointerSize, true)
        } catch (e: Exception) {
            e.printStackTrace()
            createDefaultPointer()
        }
    }

    private fun createDefaultPointer(): Bitmap {
        val bitmap = createBitmap(pointerSize, pointerSize)
        val canvas = Canvas(bitmap)
        val pointerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
        val path = Path().apply {
            moveTo(pointerSize / 2f, 0f)
            lineTo(0f, pointerSize.toFloat())
            lineTo(pointerSize.toFloat(), pointerSize.toFloat())
            close()
        }
        canvas.drawPath(path, pointerPaint)
        return bitmap
    }

    /**
     * calculateTargetPosition also starts the animation, while invalidate redraws the new text at
     * once.
     */
    fun setBmiValue(value: Float, exceptionType: String?) {
        this.exceptionType = exceptionType?.takeIf { it.isNotBlank() } ?: ""
        bmiValue = value
        calculateTextWidth()
        calculateTargetPosition()
        invalidate() // 触发重绘
    }

    // 计算文字总宽度（数值 + 间距 + 标识）
    private fun calculateTextWidth() {
        val valueText = "BMI %.1f".format(bmiValue)
        totalTextWidth = if (exceptionType.isNotEmpty()) {
            textPaint.measureText(valueText) + textSpacing + textPaint.measureText(exceptionType)
        } else {
            textPaint.measureText(valueText)
        }
    }

    // 计算目标指针位置
    private fun calculateTargetPosition() {
        // The target is the middle of a segment, and segment i (0 to 3) starts at
        // segmentSpacing*(i+1) + segmentWidth*i, as in drawColorSegments. With a width of 410 px
        // and a spacing of 2, segmentWidth is 100, so BMI 22 goes to 2+100+2+50 = 154, the middle
        // of the green rect from 104 to 204.
        targetPointerX = when {
            bmiValue < rangeYellow -> segmentSpacing + segmentWidth / 2 // 偏瘦区间中点
            bmiValue <= rangeGreen -> segmentSpacing + segmentWidth + segmentSpacing + segmentWidth / 2 // 正常区间中点
            bmiValue <= rangeOrange -> segmentSpacing + segmentWidth * 2 + segmentSpacing * 2 + segmentWidth / 2 // 超重区间中点
            else -> segmentSpacing + segmentWidth * 3 + segmentSpacing * 3 + segmentWidth / 2 // 肥胖区间中点
        }
        // 触发指针从当前位置到目标位置的动画
        startAnimation()
    }


    /**
     * 启动动画（从当前位置到目标位置）
     */
    private fun startAnimation() {
        // The running animation is cancelled and the new one starts from currentPointerX, so a new
        // value glides on from the pointer's present spot.
        valueAnimator?.cancel()
        valueAnimator = ValueAnimator.ofFloat(currentPointerX, targetPointerX).apply {
            duration = 1000 // 动画时长1秒
            // 减速插值器：开始快，结束慢
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                // 每帧更新指针的当前 X 坐标
                currentPointerX = animator.animatedValue as Float
                invalidate() // 重绘
            }
            start()
        }
    }

    // 测量布局尺寸
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is the spec size in every mode. The height stacks the padding, the text, the
        // margin, the pointer, the bar and 1 dp.
        totalWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        setMeasuredDimension(
            totalWidth.toInt(),
            topPadding + textTotalHeight + textTopMargin.toInt() + pointerSize + colorBarHeight.toInt() + dp2px(1f)
        )

        // There are five gaps: one at each end and three between the four segments.
        segmentWidth = (totalWidth - segmentSpacing * 5) / 4f
        // 初始化动画起点为色块左边缘
        if (currentPointerX == 0f) {
            currentPointerX = segmentSpacing
        }

        // 无数据时不计算文字宽度和目标位置
        if (bmiValue == -1f) return
        // Rerun because segmentWidth may have been 0 when setBmiValue ran; each pass with data
        // restarts the animation from the current X.
        calculateTextWidth()
        calculateTargetPosition() // 目标位置会自动触发动画
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawColorSegments(canvas)

        // 关键：无数据时只绘制色块，不绘制指针和文字
        if (bmiValue == -1f) {
            return
        }

        drawPointer(canvas) // 使用动画后的当前 X 坐标
        drawCurrentValueText(canvas) // 使用动画后的当前 X 坐标绘制数值
    }

    /**
     * 绘制当前BMI数值（随指针动画同步移动）
     */
    private fun drawCurrentValueText(canvas: Canvas) {
        if (pointerDrawable == null) return
        // 1. 计算文字Y坐标（在指针上方）
        val textY = (topPadding + textAscent).toFloat()

        // 2. 计算文字X坐标（确保不超出View边界）
        // 核心逻辑：指针任意位置，文字都完整显示在View内
        textPaint.isAntiAlias = true
        // The baseline at topPadding + textAscent puts the glyph tops at the padding line. The
        // paint is center-aligned, so each drawText X is a piece's start plus half its width.
        textPaint.color = Color.BLACK
        val numberText = "BMI %.1f".format(bmiValue)
        // The text is centered on the pointer, then kept segmentSpacing from the left edge and
        // then from the right edge. The right clamp runs last, so it wins when the text is wider
        // than the view. For example, a pointer at 54 with 120 px of text gives -6, which becomes
        // 2, and min(2, 288) keeps 2.
        val specialText = exceptionType

        // 计算文字总起始X：指针居中，但不超出左右边界
        var textStartX = currentPointerX - totalTextWidth / 2f
        // 左边界限制（至少完整显示）
        textStartX = max(textStartX, segmentSpacing)
        // 右边界限制（最多贴左不超出）
        textStartX = min(textStartX, totalWidth - segmentSpacing - totalTextWidth)

        // 3. 绘制第一部分：数值文字（黑色）
        canvas.drawText(
            numberText,
            textStartX + textPaint.measureText(numberText) / 2f,
            textY,
            textPaint
        )

        // 4. 绘制第二部分：特殊标识（红色）
        if (specialText.isNotEmpty()) {
            // Same sum as calculateTextWidth, so the label ends exactly at the clamped block's
            // end. The shared paint returns to black afterwards.
            val specialTextStartX = textStartX +
                    textPaint.measureText(numberText) +
                    textSpacing +
                    textPaint.measureText(specialText) / 2f
            textPaint.color = "#F85757".toColorInt()
            canvas.drawText(specialText, specialTextStartX, textY, textPaint)
            textPaint.color = Color.BLACK
        }

    }


    /**
     * 绘制四段色块
     */
    private fun drawColorSegments(canvas: Canvas) {
        val top = topPadding + textTotalHeight + textTopMargin + pointerSize
        val bottom = top + colorBarHeight

        // 偏瘦区间（黄色）
        bgPaint.color = resources.getColor(R.color.body_index3)
        canvas.drawRoundRect(
            segmentSpacing,
            top,
            segmentSpacing + segmentWidth,
            bottom,
            cornerRadius,
            cornerRadius,
            bgPaint
        )

        // 正常区间（绿色）
        bgPaint.color = resources.getColor(R.color.body_index4)
        canvas.drawRoundRect(
            segmentSpacing * 2 + segmentWidth,
            top,
            segmentSpacing * 2 + segmentWidth * 2,
            bottom,
            cornerRadius,
            cornerRadius,
            bgPaint
        )

        // 超重区间（橙色）
        bgPaint.color = resources.getColor(R.color.body_index2)
        canvas.drawRoundRect(
            segmentSpacing * 3 + segmentWidth * 2,
            top,
            segmentSpacing * 3 + segmentWidth * 3,
            bottom,
            cornerRadius,
            cornerRadius,
            bgPaint
        )

        // 肥胖区间（红色）
        bgPaint.color = resources.getColor(R.color.body_index1)
        // This equals segmentSpacing*4 + segmentWidth*4 by the onMeasure width formula.
        canvas.drawRoundRect(
            segmentSpacing * 4 + segmentWidth * 3,
            top,
            totalWidth - segmentSpacing,
            bottom,
            cornerRadius,
            cornerRadius,
            bgPaint
        )
    }


    /**
     * 绘制指针（用动画后的当前 X 坐标）
     */
    private fun drawPointer(canvas: Canvas) {
        if (pointerDrawable == null) return
        // Subtracting half the bitmap width keeps the bitmap centered on the animated X.
        val top = topPadding + textTotalHeight + textTopMargin
        // 使用动画更新后的 currentPointerX 绘制指针
        canvas.drawBitmap(
            pointerDrawable,
            currentPointerX - pointerDrawable.width / 2f, // 动态计算图片左上角 X 坐标
            top, // 动态计算图片左上角 Y 坐标
            null
        )
    }


    // 工具方法：dp转px
    private fun dp2px(dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which becomes 28.
        return (dp * density + 0.5f).toInt()
    }

    // 工具方法：sp转px
    private fun sp2px(sp: Float): Int {
        val scaledDensity = context.resources.displayMetrics.scaledDensity
        return (sp * scaledDensity + 0.5f).toInt()
    }
}
