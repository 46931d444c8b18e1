/*
 * A full-size overlay that dims everything beneath it, cuts rounded holes over chosen target
 * views, shows a centred skip button and passes touches inside the holes on to those targets.
 * setTargetViewsWithRadius stores each target with its radius converted to px, then waits for the
 * first target's next layout pass before redrawing. onDraw and onTouchEvent both recompute each
 * target's rectangle from its current screen position through getViewRelativeRect, so the holes
 * follow targets that move after they were set. onSkipClick is read at click time and can be
 * assigned at any point.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.norvefen.uhealth.R

class MultiHighlightMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Target views paired with their corner radius in px. The list is replaced as a whole on each
     * setTargetViewsWithRadius call, and its order decides which target receives a touch when
     * holes overlap.
     */
    private val targetViewInfos = mutableListOf<Pair<View, Float>>() // 存储目标View和对应圆角px
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#CC000000") // 半透明黑色遮罩
    }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // CLEAR sets every pixel it covers to transparent. That cuts holes only because onDraw
        // draws into its own saveLayer.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private var skipButton: Button? = null
    var onSkipClick: (() -> Unit)? = null

    init {
        // A ViewGroup skips onDraw by default; without this call the mask would never be drawn.
        setWillNotDraw(false)
        setupButton()
    }

    private fun setupButton() {
        skipButton = Button(context).apply {
            text = "跳过"
            textSize = 16f
            setTextColor(Color.WHITE)
            background = ContextCompat.getDrawable(context, R.drawable.bg_mask_button)
            setPadding(getDp(24), getDp(12), getDp(24), getDp(12))
            setOnClickListener { onSkipClick?.invoke() }
        }
        // Centred over the mask, clear of the tab bar above and the input box below.
        addView(skipButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    // 父容器调用：传入目标View列表 + 每个View的圆角值
    fun setTargetViewsWithRadius(infos: List<TargetViewInfo>) {
        targetViewInfos.clear()
        infos.forEach { info ->
            val radiusPx = info.cornerRadiusDp * resources.displayMetrics.density // dp转px
            targetViewInfos.add(Pair(info.view, radiusPx))
        }

        // Only the first target's layout is watched. The listener removes itself after one pass
        // and then redraws. An empty list clears the stored targets without requesting a redraw
        // here.
        if (infos.isNotEmpty()) {
            val observer = infos[0].view.viewTreeObserver
            observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    infos[0].view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    invalidate()
                }
            })
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Until the view is laid out, or whenever there are no targets, nothing is drawn, so the
        // overlay shows no dimming at all.
        if (width == 0 || height == 0 || targetViewInfos.isEmpty()) return

        // The offscreen layer makes CLEAR erase only the mask drawn into it, not the content
        // underneath. restoreToCount then composites the holed mask back onto the canvas.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)

        // 绘制所有圆角高亮区域（使用对应View的圆角值）
        targetViewInfos.forEach { (view, radius) ->
            val rect = getViewRelativeRect(view)
            canvas.drawRoundRect(
                rect,
                radius, // 每个控件用自己的圆角值
                radius,
                clearPaint
            )
        }

        canvas.restoreToCount(saveCount)
    }

    /**
     * Subtracts this view's screen position from the target's. For example, a target at screen
     * (100, 400) under an overlay at (0, 80) maps to left 100, top 320, with right and bottom
     * offset by the target's size.
     */
    private fun getViewRelativeRect(view: View): RectF {
        val viewLocation = IntArray(2)
        view.getLocationOnScreen(viewLocation)
        val viewX = viewLocation[0].toFloat()
        val viewY = viewLocation[1].toFloat()

        val parentLocation = IntArray(2)
        this.getLocationOnScreen(parentLocation)
        val parentX = parentLocation[0].toFloat()
        val parentY = parentLocation[1].toFloat()

        val left = viewX - parentX
        val top = viewY - parentY
        val right = left + view.width
        val bottom = top + view.height

        return RectF(left, top, right, bottom)
    }

    /**
     * Always returns true, so every touch reaching this method is consumed and none fall through
     * to views below. A hit is re-based to the target's own origin and sent to the first target,
     * in list order, whose rectangle contains the touch.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 将触摸事件转发给第一个包含触摸点的目标View
        for ((view, _) in targetViewInfos) {
            val rect = getViewRelativeRect(view)
            if (rect.contains(event.x, event.y)) {
                val relativeX = event.x - rect.left
                val relativeY = event.y - rect.top
                view.dispatchTouchEvent(
                    MotionEvent.obtain(
                        event.downTime, event.eventTime, event.action,
                        relativeX, relativeY, event.metaState
                    )
                )
                break
            }
        }
        return true
    }

    private fun getDp(dp: Int): Int {
        val scale = resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 12 dp at density
        // 2.625 is 31.5, plus 0.5 gives 32.
        return (dp * scale + 0.5f).toInt()
    }
}
