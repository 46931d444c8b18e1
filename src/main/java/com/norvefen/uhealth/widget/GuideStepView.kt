/*
 * Runs a six-image onboarding overlay. Each tap on the next-step button advances currentPosition,
 * swaps the guide image and moves the next-step block to a new fraction of the screen height.
 * After the sixth image the block is hidden and a close button appears. Skip or close hide the
 * whole overlay.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.LayoutGuideStepViewBinding
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick

class GuideStepView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs){

    private val binding: LayoutGuideStepViewBinding = LayoutGuideStepViewBinding.inflate(
        LayoutInflater.from(context), this, true)

    /**
     * Index of the guide image on show, 0 for the first. Within this file only the next-step
     * handler changes it, so it runs from 0 to 5.
     */
    var currentPosition = 0
    init {
        // Positioning waits for layout because y is top plus translation. If y were set before
        // layout, top would still be 0 and the later layout would push the block down again. On a
        // 2000 px screen the block ends at 1440 px.
        if (binding.llNext.isLaidOut && !binding.llNext.isLayoutRequested) {
            binding.llNext.y = ScreenUtils.getScreenHeight()*0.72f
        } else {
            binding.llNext.addOnLayoutChangeListener(object : OnLayoutChangeListener {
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
                    // The listener removes itself first so the position is applied once, not on
                    // every later relayout.
                    v.removeOnLayoutChangeListener(this)
                    binding.llNext.y = ScreenUtils.getScreenHeight()*0.72f
                }
            })
        }

        binding.stvNextStep.onClick{
            currentPosition += 1
            // Each case is the image that follows the click. At 1 the second image shows and, on a
            // 2000 px screen, the block moves to 960 px.
            when(currentPosition){
                1->{
                    binding.ivStepGuide.setImageResource(R.mipmap.operation_guide_step_2)
                    binding.llNext.y = ScreenUtils.getScreenHeight()*0.48f
                }
                2->{
                    binding.ivStepGuide.setImageResource(R.mipmap.operation_guide_step_3)
                    binding.llNext.y = ScreenUtils.getScreenHeight()*0.33f
                }
                3->{
                    binding.ivStepGuide.setImageResource(R.mipmap.operation_guide_step_4)
                    binding.llNext.y = ScreenUtils.getScreenHeight()*0.53f
                }

                4->{
                    binding.ivStepGuide.setImageResource(R.mipmap.operation_guide_step_5)
                    binding.llNext.y = ScreenUtils.getScreenHeight()*0.23f
                }
                5->{
                    binding.ivStepGuide.setImageResource(R.mipmap.operation_guide_step_6)
                    binding.llNext.visibility = GONE
                    binding.stvClose.visibility = VISIBLE
                    binding.stvClose.y = ScreenUtils.getScreenHeight()*0.6f
                    // The close handler is attached only once the last step is reached.
                    binding.stvClose.onClick {
                        binding.rlGuide.gone()
                    }
                }
            }
        }

        binding.stvSkip.onClick{
            binding.rlGuide.gone()
        }

        // The empty handler makes taps on the overlay stop here instead of reaching views beneath
        // it.
        binding.rlGuide.onClick{ }
    }

}
