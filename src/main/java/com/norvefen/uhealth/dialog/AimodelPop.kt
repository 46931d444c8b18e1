/*
 * Builds a popup that lets the user pick between two answer modes, a net mode and a fast mode, and
 * restyles the two rows to mark the current pick. The constructor inflates the layout, binds it
 * and applies the style for the starting mode. popItemClick then wires both rows so that a tap
 * reports the row's tag and restyles. Both style methods write the same six views, so whichever
 * one ran last decides the look.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.graphics.Color
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.PopAiModelBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.viewModel.repository.DeviceRepository

/**
 * AI模式弹窗
 */
class AimodelPop {

    class Build(content: Context, answerMode: Int) :
        BasePopupWindow.Builder<Build>(content) {

        val repository by lazy { DeviceRepository() }

        val binding: PopAiModelBinding

        init {
            setContentView(R.layout.pop_ai_model)
            binding = PopAiModelBinding.bind(contentView!!)

            // Only 0 selects the net style; any other value, such as 1 or -1, falls through to the
            // fast style.
            if (answerMode == 0) {
                answerModeNetUi()
            } else {
                answerModeFastUi()
            }
        }
          /**
           * Returns this builder so that calls can be chained.
           */
          fun popItemClick(call: (String) -> Unit): Build {
            binding.llNetAnswer.onClick {
                call(binding.llNetAnswer.tag.toString())
                answerModeNetUi()

            }
            binding.llFastAnswer.onClick {
                call(binding.llFastAnswer.tag.toString())
                answerModeFastUi()
            }
            return this
        }

        fun answerModeNetUi() {
            binding.tvModelNameNet.setTextColor(Color.parseColor("#ff0acfeb"))
            binding.tvModelDescNet.setTextColor(Color.parseColor("#ff0acfeb"))
            binding.tvModelName.setTextColor(Color.parseColor("#ff222222"))
            binding.tvModelDesc.setTextColor(Color.parseColor("#ff222222"))
            binding.ivModeNet.setImageResource(R.mipmap.icon_net_answer)
            binding.ivMode.setImageResource(R.mipmap.icon_fast_answer)
        }
        fun answerModeFastUi() {
            binding.tvModelName.setTextColor(Color.parseColor("#ff0acfeb"))
            binding.tvModelDesc.setTextColor(Color.parseColor("#ff0acfeb"))
            binding.tvModelNameNet.setTextColor(Color.parseColor("#ff222222"))
            binding.tvModelDescNet.setTextColor(Color.parseColor("#ff222222"))
            binding.ivModeNet.setImageResource(R.mipmap.icon_net_mode_black)
            binding.ivMode.setImageResource(R.mipmap.icon_fast_mode_blue)
        }
    }
}
