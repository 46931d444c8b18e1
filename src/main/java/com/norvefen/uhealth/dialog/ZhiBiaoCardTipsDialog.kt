/*
 * Shows a tips dialog that closes either from its close button or after a five-second countdown,
 * with the remaining seconds written into the tip text on each tick. The close handler and the
 * timer share countDownTimer, so a manual close also stops the countdown.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.os.CountDownTimer
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.PopZhibiaoCardTipsBinding
import com.norvefen.uhealth.ext.onClick

class ZhiBiaoCardTipsDialog {

    class Build(content: Context) : BaseDialog.Builder<Build?>(content) {
        val binding: PopZhibiaoCardTipsBinding
        var countDownTimer: CountDownTimer? = null
        init {
            setContentView(R.layout.pop_zhibiao_card_tips)
            // The binding is made only after setContentView so that getContentView refers to the
            // layout just set; the !! throws if it is still null.
            binding = PopZhibiaoCardTipsBinding.bind(getContentView()!!)
            binding.ivClose.onClick {
                // Cancelling first keeps the running timer from calling dismiss again after the
                // dialog has already been closed.
                countDownTimer?.cancel()
                dismiss()
            }

            // Counts down 5 seconds, then closes the tips automatically
            countDownTimer = object : CountDownTimer(5000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Adding one makes the display run 5 down to 1 instead of 4 down to 0: for
                    // example, 4999 ms left gives 4 + 1 = 5.
                    val time: Int = (millisUntilFinished / 1000).toInt() + 1
                    binding.tvTime.text = "点击指标卡片查看详情和更多数据（${time}S）"
                }

                override fun onFinish() {
                    dismiss()
                }
            }.start()
        }
    }
}
