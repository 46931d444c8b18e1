/*
 * Overlays a floating oximeter panel on an activity's content frame and keeps it in step with the
 * shared flows in FloatButtonManager. initFloatButton inflates the panel once and registers this
 * instance in FloatButtonManager.instances. For a ComponentActivity, it then collects visibility,
 * position, readings, chart lists and sync progress while the activity is at least STARTED. The
 * panel switches between a draggable small view and a full-width chart view, and isFull keeps
 * position updates from moving it while it is full. destroyFloatButton cancels collection,
 * unregisters the instance and removes the view. getInstance returns a new, unregistered object
 * until initFloatButton has run for that activity.
 */
package com.norvefen.uhealth.utils.floatbutton

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.norvefen.uhealth.databinding.LayoutFloatViewBinding
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.MyMkv
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * 页面上的血氧指环悬浮窗：小窗显示血氧/脉率，可拖动；全屏显示两条实时曲线。
 * 状态（显示、位置、数值、同步进度）来自 FloatButtonManager，每个页面一个实例。
 */
class FloatButtonUtils private constructor(private val activity: Activity) {

    /**
     * Non-null once the panel is inflated. It also serves as the guard against inflating twice.
     */
    private var binding: LayoutFloatViewBinding? = null
    private var job: Job? = null
    /**
     * True in full-screen mode. While it is set, position emissions are ignored so the chart stays
     * at the origin.
     */
    private var isFull = false

    @SuppressLint("ClickableViewAccessibility")
    fun initFloatButton() {
        if (binding != null) return
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        val b = LayoutFloatViewBinding.inflate(activity.layoutInflater, content, false)
        // The panel is added with wrap-content size so the small view only covers its own area.
        // Full-screen mode widens it later.
        content.addView(b.root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        binding = b
        // After this registration, getInstance returns this same object for the activity until
        // destroyFloatButton removes it.
        FloatButtonManager.instances[activity] = this
        // The panel stays hidden until the visibility flow reports visible and a bound device
        // exists.
        b.root.gone()
        // These views stay hidden. Chart data is only given to lineChartOxi and lineChartPulse
        // below.
        b.lineChartOxiCompose.gone()
        b.lineChartPulseCompose.gone()
        showSmall(b)
        b.ivFangDa.setOnClickListener { toggleFullScreen(300L) }
        b.shapeDefView.setOnClickListener { toggleFullScreen(300L) }
        b.ivFinish.setOnClickListener { toggleCloseFullScreen() }
        b.ivFloatClose.setOnClickListener { FloatButtonManager.stop() }
        // Touches on the small view go through DragListener. It calls performClick for taps, so
        // the click listener set above still opens full screen.
        b.shapeDefView.setOnTouchListener(DragListener(b.root))
        // Without a ComponentActivity there is no lifecycle scope. The panel then stays hidden and
        // never receives data.
        val owner = activity as? ComponentActivity ?: return
        job = owner.lifecycleScope.launch {
            // The collectors start each time the activity reaches STARTED and are cancelled when
            // it drops below, so the panel is refreshed from the flows on return.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Visibility also requires a bound device, so a true flag without one still
                    // hides the panel.
                    FloatButtonManager.isFloatButtonVisible.collect { visible ->
                        if (visible && FloatButtonManager.bindDevice != null) b.root.visible() else b.root.gone()
                    }
                }
                launch {
                    // Emissions are skipped in full screen. toggleCloseFullScreen reapplies the
                    // latest position when leaving it.
                    FloatButtonManager.floatButtonPosition.collect { if (!isFull) place(b, it.x, it.y) }
                }
                launch {
                    // The same oxygen reading fills both the small-view label and the chart-header
                    // label.
                    FloatButtonManager.bload.collect {
                        b.tvOxValue.text = valueText(it)
                        b.tvOxChartValue.text = valueText(it)
                    }
                }
                launch {
                    FloatButtonManager.heartRate.collect {
                        b.tvPluseValue.text = valueText(it)
                        b.tvPulseChartValue.text = valueText(it)
                    }
                }
                // A new ArrayList is passed, so each chart gets its own copy of the emitted list.
                launch { FloatButtonManager.bloadList.collect { b.lineChartOxi.setData(ArrayList(it)) } }
                launch { FloatButtonManager.heartRateList.collect { b.lineChartPulse.setData(ArrayList(it)) } }
                launch {
                    // The three sync flows are merged so that any change refreshes the overlay.
                    // For example, a current count of 3 with a total of 10 shows the progress as
                    // 3/10. A total of 0 shows the text without counts.
                    combine(FloatButtonManager.isSyncData, FloatButtonManager.mCurSyncCount, FloatButtonManager.mSyncDataCount) { sync, cur, total ->
                        Triple(sync, cur, total)
                    }.collect { (sync, cur, total) ->
                        if (sync) {
                            b.shapeLoading.visible()
                            b.message.text = if (total > 0) "数据同步中 $cur/$total" else "数据同步中…"
                        } else {
                            b.shapeLoading.gone()
                        }
                    }
                }
            }
        }
    }

    /** 切换为全屏（duration 为淡入时长，毫秒） */
    fun toggleFullScreen(duration: Long) {
        // Does nothing before initFloatButton. It shows the title and chart, widens the panel to
        // its parent's width, pins it at 0,0 and animates alpha from 0 to 1.
        val b = binding ?: return
        isFull = true
        b.shapeDefView.gone()
        b.frameTitle.visible()
        b.flChart.visible()
        // Reassigning layoutParams makes the view lay out again with the new width.
        b.root.layoutParams = b.root.layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
        b.root.x = 0f
        b.root.y = 0f
        b.root.alpha = 0f
        b.root.animate().alpha(1f).setDuration(duration).start()
    }

    /** 切换回小窗 */
    fun toggleCloseFullScreen() {
        val b = binding ?: return
        isFull = false
        // The small view goes back to the position stored in FloatButtonManager, not to where it
        // was before going full screen, because full screen moved it to 0,0.
        showSmall(b)
        val position = FloatButtonManager.floatButtonPosition.value
        place(b, position.x, position.y)
    }

    fun destroyFloatButton() {
        // Cancelling the job stops all collectors. Binding is cleared last, so calling
        // initFloatButton again on this instance inflates a fresh panel.
        job?.cancel()
        job = null
        FloatButtonManager.instances.remove(activity)
        binding?.let { (it.root.parent as? ViewGroup)?.removeView(it.root) }
        binding = null
    }

    private fun showSmall(b: LayoutFloatViewBinding) {
        b.frameTitle.gone()
        b.flChart.gone()
        b.shapeDefView.visible()
        b.root.layoutParams = b.root.layoutParams?.apply { width = ViewGroup.LayoutParams.WRAP_CONTENT }
    }

    private fun place(b: LayoutFloatViewBinding, x: Float, y: Float) {
        b.root.x = x
        b.root.y = y
    }

    /**
     * Zero or negative readings are shown as the "--" placeholder.
     */
    private fun valueText(value: Int) = if (value > 0) value.toString() else "--"

    /** 拖动小窗，松手时保存位置；移动很小时当作点击 */
    private inner class DragListener(private val target: View) : View.OnTouchListener {
        /**
         * The raw screen coordinates and the target's position at ACTION_DOWN. Each move is
         * applied as an offset from these values.
         */
        private var downX = 0f
        private var downY = 0f
        private var startX = 0f
        private var startY = 0f
        /**
         * Becomes true once movement exceeds TOUCH_SLOP and stays true until the next ACTION_DOWN.
         */
        private var dragging = false

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX; downY = event.rawY
                    startX = target.x; startY = target.y
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    // Example: a move of 6 px right and 4 px down stays a tap, while 12 px along
                    // either axis starts a drag.
                    if (abs(dx) > TOUCH_SLOP || abs(dy) > TOUCH_SLOP) dragging = true
                    if (dragging) {
                        val parent = target.parent as? View
                        // The limits keep the panel inside its parent. When the panel is larger
                        // than the parent, the limit is 0 and the panel stays at that edge.
                        val maxX = ((parent?.width ?: 0) - target.width).coerceAtLeast(0).toFloat()
                        val maxY = ((parent?.height ?: 0) - target.height).coerceAtLeast(0).toFloat()
                        target.x = (startX + dx).coerceIn(0f, maxX)
                        target.y = (startY + dy).coerceIn(0f, maxY)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (dragging) {
                        // The final position is saved to MyMkv and also sent to
                        // FloatButtonManager, whose position flow is what the collectors apply.
                        MyMkv.put("float_button_x", target.x)
                        MyMkv.put("float_button_y", target.y)
                        FloatButtonManager.updatePosition(target.x, target.y)
                    } else {
                        // Taps are forwarded as clicks because this listener consumes every event,
                        // which would otherwise block the view's own click handling.
                        v.performClick()
                    }
                }
            }
            // Returning true for ACTION_DOWN is what keeps the MOVE and UP events of the gesture
            // coming to this listener.
            return true
        }
    }

    companion object {
        /**
         * Movement threshold in raw pixels, along either axis, below which a touch counts as a
         * tap.
         */
        private const val TOUCH_SLOP = 10f

        /** 每个页面一个实例 */
        @JvmStatic
        fun getInstance(activity: Activity): FloatButtonUtils =
            FloatButtonManager.instances[activity] ?: FloatButtonUtils(activity)
    }
}
