/*
 * Shows a toast-like dialog with a message and an icon, without dimming the background, and closes
 * it two seconds after show().
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.LayoutToastSysBinding

class ToastDialog{
    class Build(content: Context) : BaseDialog.Builder<Build>(content) {
        val binding :LayoutToastSysBinding
        init {
            setContentView(R.layout.layout_toast_sys)
            binding = LayoutToastSysBinding.bind(contentView!!)
            setBackgroundDimEnabled(false)
        }

        fun setTips(s: String):Build {
            binding.message.text = s
            return this
        }
        fun setTipsImag(s: Int) :Build{
            binding.ivView.setImageResource(s)
            return this
        }
        override fun show() {
            super.show()
            // The delay is 2 * 1000 = 2000 ms, posted on the message view; any exception from
            // posting is caught and ignored, so show() still returns normally.
            try {
               binding.message.postDelayed(object :Runnable{
                    override fun run() {
                        this@Build.dismiss()
                    }
                },2 * 1000.toLong())
            }catch (e: Exception){

            }
        }


    }
}
