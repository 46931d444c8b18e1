/*
 * Moves a panel up and down inside its parent by animating its top margin, either following the
 * finger or moving to one of two resting positions. GestureDetector callbacks move the panel
 * during a drag and choose a state on a fling. onTouchEvent handles taps and the finger lifting,
 * then also passes each event to the detector. expand, collapse and toggleState share isAnimating,
 * so a second request while one runs is dropped.
 */
package com.norvefen.uhealth.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import kotlin.math.abs

class SlideUpView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val gestureDetector: GestureDetector
    /**
     * rawY at ACTION_DOWN, used only to tell a tap from a drag.
     */
    private var startY: Float = 0f
    /**
     * The current top margin in pixels, where a larger value sits the panel lower.
     */
    private var currentY: Float = 0f
    private var isAnimating: Boolean = false
    private var topMargin: Int = dpToPx(100)  // 上边距
    private var expandThreshold: Int = dpToPx(300)  // 展开阈值（根据需求调整）

    // 定义枚举类型表示展开和收起状态
    enum class State {
        EXPANDED, COLLAPSED
    }

    private var state: State = State.COLLAPSED  // 初始状态为收起

    init {
        // 初始化GestureDetector
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning false while animating makes the DOWN unhandled, so the view gets no
            // further events in that gesture.
            override fun onDown(e: MotionEvent): Boolean = !isAnimating

            // distanceY is the previous y minus the current y, so subtracting it follows the
            // finger. With height 2000px and topMargin 300px, the value is clamped to 0..1700.
            override fun onScroll(
                e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
            ): Boolean {
                // 用户手指滑动跟随
                currentY -= distanceY
                currentY = currentY.coerceIn(0f, (height - topMargin).toFloat())
                updatePosition(currentY)
                return true
            }

            override fun onFling(
                e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float
            ): Boolean {
                // 判断速度方向决定展开或收起
                when {
                    // The first matching branch wins: a negative velocity past the threshold
                    // expands, and any positive velocity collapses. Otherwise the halfway point
                    // decides, for example 1700 / 2 = 850.
                    velocityY < 0 && currentY > expandThreshold -> expand()  // 上滑超过阈值 -> 展开
                    velocityY > 0 -> collapse()  // 下滑 -> 收起
                    else -> {
                        // 没有明显速度，根据当前位置决定状态
                        if (currentY > (height - topMargin) / 2) expand() else collapse()
                    }
                }
                return true
            }
        })

        // 初始位置在底部
        currentY = height.toFloat()
        updatePosition(currentY)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.rawY
                return gestureDetector.onTouchEvent(event)
            }

            // On the finger lifting, a move under touchSlop counts as a tap and toggles. Any other
            // move expands only past expandThreshold. That call sets isAnimating before the event
            // reaches the detector, so the expand or collapse that onFling then requests returns
            // early.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
                if (abs(event.rawY - startY) < touchSlop) {
                    toggleState()
                } else {
                    // 手指抬起，检查是否需要回弹
                    if (currentY > expandThreshold) expand() else collapse()
                }
            }
        }
        // ACTION_MOVE and every other action reach the detector only here, which drives onScroll.
        return gestureDetector.onTouchEvent(event)
    }

    fun toggleState() {
        if (isAnimating) return
        when (state) {
            State.EXPANDED -> collapse()
            State.COLLAPSED -> expand()
        }
    }

    /**
     * Animates over 300ms from where the panel is now to topMargin. Only onAnimationEnd records
     * EXPANDED and clears isAnimating.
     */
    fun expand() {
        if (isAnimating) return
        isAnimating = true
        val animator = ValueAnimator.ofFloat(currentY, topMargin.toFloat()).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                currentY = animation.animatedValue as Float
                updatePosition(currentY)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    state = State.EXPANDED
                    isAnimating = false
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animator.start()
    }

    fun collapse() {
        if (isAnimating) return
        isAnimating = true
        // Collapsing moves the top margin to the view's own height.
        val targetY: Float = height.toFloat()
        val animator = ValueAnimator.ofFloat(currentY, targetY).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                currentY = animation.animatedValue as Float
                updatePosition(currentY)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    state = State.COLLAPSED
                    isAnimating = false
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animator.start()
    }

    /**
     * Reassigning layoutParams requests a new layout so the new margin takes effect. The cast
     * requires the parent to supply FrameLayout.LayoutParams.
     */
    private fun updatePosition(y: Float) {
        // 尚未挂载到父布局时没有布局参数
        val params: LayoutParams = (layoutParams ?: return) as LayoutParams
        params.topMargin = y.toInt()
        layoutParams = params
    }

    /**
     * The result is truncated, so 100dp at density 2.75 gives 275px.
     */
    private fun dpToPx(dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()
}
