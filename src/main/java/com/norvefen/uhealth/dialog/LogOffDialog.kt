/*
 * Builds a two-step account-cancellation dialog: step one leads to step two, where the user
 * requests an SMS code and submits it. Button actions are passed to an OnItemClickListener that
 * the caller must set through setOnItemClickListener. The send-code label is driven by a 60-second
 * timer with 1-second ticks, and a shared countDownFinish flag blocks new code requests while a
 * countdown runs. The countdown starts only when the caller invokes startCountDownTimer, typically
 * after a code request has been handled.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.DialogLogOffBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.CountDownTimerUtils

class LogOffDialog {
    class Build(content : Context): BaseDialog.Builder<Build>(content) {


        init {
            setContentView(R.layout.dialog_log_off)
        }

        /**
         * This must follow the init that sets the content view, because initializers run in
         * declaration order and contentView must be non-null here.
         */
        private val binding = DialogLogOffBinding.bind(contentView!!)

        private var listener: OnItemClickListener? = null

        var countDownTimer: CountDownTimerUtils? = null
        private var countDownFinish = true

        init {

            binding.ivClose.setOnClickListener {
                dismiss()
            }

            // The callback gets the remaining milliseconds: with 59500 the label reads 重新发送(59s)
            // in grey, and any value under 1000 re-enables sending with the original text.
            countDownTimer = CountDownTimerUtils(content, 60 * 1000L, 1000L) {
                if (it < 1000) {
                    countDownFinish = true
                    binding.tvGetVerCode.text = "获取验证码"
                    binding.tvGetVerCode.setTextColor(Color.parseColor("#ff08cfeb"))

                } else {
                    countDownFinish = false
                    binding.tvGetVerCode.text = "重新发送(${it / 1000}s)"
                    binding.tvGetVerCode.setTextColor(resources.getColor(R.color.color_9))
                }
            }

            //获取验证码
            binding.tvGetVerCode.setOnClickListener {
                // Taps while a countdown is running are ignored, and taps before any listener is
                // set do nothing.
                if (countDownFinish) {
                    listener?.onGetSmsCodeClick()
                }
            }
            //下一步
            binding.tvNextStep.onClick{
                // INVISIBLE rather than GONE keeps step one's space in the layout while step two
                // is shown.
                binding.llStep1.visibility = View.INVISIBLE
                binding.rlStep2.visibility = View.VISIBLE
            }
            //确认注销
            binding.tvLoggOffSure.onClick{
                // An empty code shows a toast, and the listener is not called.
                if (binding.etPhoneVerificationCode.text.toString().isNotEmpty()) {
                    listener?.onlogOffSure(binding.etPhoneVerificationCode.text.toString())
                } else {
                    ToastUtils.show("验证码不能为空")
                }
            }


            binding.etPhoneVerificationCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The confirm button's background only changes with whether the code field is
                    // empty; the button stays clickable either way.
                    if (s.toString().isNullOrEmpty()) {
                        binding.tvLoggOffSure.setBackgroundResource(R.drawable.log_off_sure)
                    } else {
                        binding.tvLoggOffSure.setBackgroundResource(R.drawable.log_off_sure_select)
                    }
                }
            })


        }


        fun setOnItemClickListener(listener: OnItemClickListener):Build {
            this.listener = listener
            return this
        }

        interface OnItemClickListener {
            fun onClick()
            fun onGetSmsCodeClick()
            fun onlogOffSure(smsCode:String)
        }

        /**
         * This does nothing if countDownTimer, a public var, has been set to null.
         */
        fun startCountDownTimer() {
            countDownTimer?.start()
        }
    }


}
