/*
 * Acts as a one-shot layout listener that passes a fixed value to the fragment's tvMoveTime on the
 * view's next layout.
 */
package com.norvefen.uhealth.view.activity.body

import android.view.View

class PulseRateValueLayoutListener(
    private val fragment: PulseRateFragment,
    private val value: Float
) : View.OnLayoutChangeListener {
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
        // Removing itself before the call makes this run only once.
        view.removeOnLayoutChangeListener(this)
        fragment.tvMoveTime(value)
    }

}
