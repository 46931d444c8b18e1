/*
 * Acts as a one-shot layout listener. On the next layout of the view it is attached to, it hands
 * the highlight's x pixel position to the fragment's tvMoveTime.
 */
package com.norvefen.uhealth.view.activity.body

import android.view.View
import com.github.mikephil.charting.highlight.Highlight

class PulseRateHighlightLayoutListener(private val fragment: PulseRateFragment,
                                       private val highlight: Highlight) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first means later layout passes never call tvMoveTime again.
        view.removeOnLayoutChangeListener(this)
        fragment.tvMoveTime(highlight.xPx)
    }

}
