/*
 * Shrinks an image view over 500 ms around a fixed pivot toward the lower right. It then runs an
 * optional callback and sets the view back to full size. Any exception during setup is swallowed.
 */
package com.norvefen.uhealth.view.activity.adddevice

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.norvefen.uhealth.base.action.dp2px

object AddCartAnimator {
    fun startAnimation(startView: ImageView, endAction: (() -> Unit)? = null) {
        try{
            // Ends at the scale that makes the view dp2px(70f) pixels wide; for example, if that
            // is 210 for a 700 px wide view, the end scale is 0.3.
            val animator = ValueAnimator.ofFloat(1f, dp2px(70f).toFloat()/startView.width)
            animator.duration = 500
            animator.interpolator = AccelerateDecelerateInterpolator()

            //  addUpdateListener设置属性变化的监听，可处理过程因子变化的回调
            animator.addUpdateListener { animation ->
                val value = animation.animatedValue as Float

                // Pivot coordinates are relative to the view itself: screen width minus 40dp and
                // screen height minus 250dp.
                startView.pivotX = (ScreenUtils.getScreenWidth()-dp2px(40f)).toFloat()
                startView.pivotY = (ScreenUtils.getScreenHeight()-dp2px(250f)).toFloat()

                startView.scaleX = value
                startView.scaleY = value
            }

            animator.addListener(object: Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // The callback runs before the scale is reset, so it still sees the shrunken
                    // view.
                    endAction?.invoke()
                    startView.pivotX = (ScreenUtils.getScreenWidth()-dp2px(40f)).toFloat()
                    startView.pivotY = (ScreenUtils.getScreenHeight()-dp2px(250f)).toFloat()
                    startView.scaleX = 1f
                    startView.scaleY = 1f
                }

                override fun onAnimationCancel(animation: Animator){

                }

                override fun onAnimationStart(animation: Animator) {

                }

            })
            animator.start()
        }catch (e:Exception){
        }
    }
}
