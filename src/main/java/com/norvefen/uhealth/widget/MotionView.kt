/*
 * Inflates a MotionLayout and keeps its transition running back and forth. 800 ms after
 * construction it runs the transition to its end state and starts a coroutine ticker that requests
 * the end state again every 5 seconds. A transition listener swaps the ivMove image 200 ms after
 * progress reaches exactly 1 or 0. Each completed transition schedules a return to the start state
 * 800 ms later. The ticker and the listener stay active until onDetachedFromWindow removes the
 * listener and cancels the scope.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.MotionImageBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MotionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: MotionImageBinding =
        MotionImageBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Main-dispatched scope owned by this view. Once onDetachedFromWindow cancels it, its Job
     * stays cancelled, so a later lastTime call launches nothing.
     */
    private val coroutineScope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * Assigned in init and kept so that onDetachedFromWindow can remove this same instance.
     */
    private lateinit var motionListener: MotionLayout.TransitionListener

    init {
        try {
            // Posting on the MotionLayout runs the block on the main thread 800 ms later, so both
            // the first transition and the ticker start after the view has had time to lay out.
            binding.motionView.postDelayed({
                binding.motionView.transitionToEnd()
                lastTime()
            }, 800)

            // 初始化监听器（保存引用以便后续移除）
            motionListener = object : MotionLayout.TransitionListener {
                override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}
                override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}

                override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
            // 进度为 0 或 1 时，延迟更改图标

            if (progress == 1.0f) {
                motionLayout?.postDelayed({
                    binding.ivMove.setImageResource(R.mipmap.icon_jiezhi2)
                }, 200)
            }
            if (progress == 0f) {
                motionLayout?.postDelayed({
                    binding.ivMove.setImageResource(R.mipmap.icon_jiezhi1)
                }, 200)
                }
                }

                // Fires at whichever end state is reached and always asks for the start state 800
                // ms later, so reaching the end pulls the view back; the ticker later sends it
                // forward again.
                override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                // 过渡完成时，延迟回到开始
                    motionLayout.postDelayed({
                        motionLayout.transitionToStart()
                    }, 800)
                }
            }

            // 添加监听器
            binding.motionView.addTransitionListener(motionListener)

        }catch (e: Exception){

        }
    }

    fun lastTime() {
        // Emits 9001 values (9000 down to 0 inclusive) with a 5000 ms pause after each, roughly
        // 12.5 hours of ticks unless the scope is cancelled first. The emitted value itself is
        // ignored.
        flow {
            for (i in 9000 downTo 0) {
                emit(1)
                delay(5000)
            }
        }.onEach {
            withContext(Dispatchers.Main) {
                binding.motionView.transitionToEnd()
            }
        }.launchIn(coroutineScope)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 移除过渡监听器，避免内存泄漏
        binding.motionView.removeTransitionListener(motionListener)
        coroutineScope.cancel()
    }

}
