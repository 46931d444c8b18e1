/*
 * Starts and stops two animations together: the spread view's own animation and a vertical bob of
 * that same view between -6dp and +6dp. The bob animator is kept in a field so that stopAnim, a
 * restart and detaching can cancel it.
 */
package com.norvefen.uhealth.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.norvefen.uhealth.databinding.ViewFlyBinding

/**
 * The reminder page's floating pulse: a spreading circle (view_fly) that also bobs up and down.
 */
class FlyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val binding = ViewFlyBinding.inflate(LayoutInflater.from(context), this, true)
    private var floatAnimator: ObjectAnimator? = null

    fun startAnim() {
        binding.spreadView.start()
        // Cancels any earlier bob so that repeated calls don't stack animators on the same
        // property.
        floatAnimator?.cancel()
        val distance = 6 * resources.displayMetrics.density
        floatAnimator = ObjectAnimator.ofFloat(binding.spreadView, "translationY", -distance, distance).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    fun stopAnim() {
        binding.spreadView.stop()
        floatAnimator?.cancel()
        floatAnimator = null
    }

    /**
     * Stops the endless animators once the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        stopAnim()
        super.onDetachedFromWindow()
    }
}
