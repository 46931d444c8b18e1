/*
 * Shows a waiting dialog that cannot be cancelled and does not dim the background, with a Lottie
 * animation and an optional message, and dismisses itself when the animation ends.
 */
package com.norvefen.uhealth.dialog

import android.animation.Animator
import android.content.Context
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.norvefen.uhealth.R

class WaitDialog {

    /**
     * 等待对话框实现类
     */
   class Builder : BaseDialog.Builder<Builder> {
        /** 提示信息  */
        private val messageView: TextView? by lazy {
            // The view is looked up lazily, so the lookup happens only after the constructor has
            // set the content view.
            findViewById<TextView>(R.id.tv_wait_message)

        }

        private val lottieView: LottieAnimationView?  by lazy {
            findViewById<LottieAnimationView>(R.id.lottieView)
        }

        constructor(context: Context) : super(context) {
            // setContentView must run before lottieView is first read below, because the lazy
            // lookup needs the inflated layout.
            setContentView(R.layout.wait_dialog)
            // 设置动画样式
            setAnimStyle(android.R.style.Animation_Toast)
            setBackgroundDimEnabled(false)
            // 不能被取消
            setCancelable(false)

            lottieView?.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // The end of the animation closes the dialog; repeat, start and cancel events are
                // ignored.
                override fun onAnimationEnd(animation: Animator) {
                    this@Builder.dismiss()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }

        fun setMessage(id: Int): Builder {
            return setMessage(getString(id))
        }

        fun setMessage(text: CharSequence?): Builder {
            messageView?.text =  text
            // Null or empty text hides the message view, and any other text shows it.
            messageView?.visibility = if (!text.isNullOrEmpty()) View.VISIBLE else View.GONE
            return this
        }

        override fun isShowing(): Boolean {
            return super.isShowing()
        }

    }

}
