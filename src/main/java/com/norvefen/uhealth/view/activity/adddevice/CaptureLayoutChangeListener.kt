/*
 * One-shot layout listener. On the first layout change it removes itself, loads the activity's
 * captured file into ivMorePic and starts the shrink animation with that path.
 */
package com.norvefen.uhealth.view.activity.adddevice

import android.view.View
import com.norvefen.uhealth.utils.GlideImageUtils

class CaptureLayoutChangeListener(private val activity: AICameraActivity) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        // Throws if the activity's file is still null.
        val path = activity.file!!.path
        GlideImageUtils.loadImage(path, activity.mBinding.ivMorePic)
        activity.startShrinkAnimation(activity.file!!.path)
    }
}
