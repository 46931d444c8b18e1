/*
 * Shows a centred dialog with a logo and subtitles. It can only be closed through its confirm
 * button, because touches outside it do not cancel it. setUi and setSubtitle fill in the content,
 * and getResult wires the button to an optional callback.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.view.Gravity
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.string
import com.norvefen.uhealth.databinding.DialogAiCameraDesBinding
import com.norvefen.uhealth.ext.onClick

class AiCameraDesDialog {
    class Build(content: Context) : BaseDialog.Builder<Build>(content) {
        val binding: DialogAiCameraDesBinding

        init {
            setContentView(R.layout.dialog_ai_camera_des)
            binding = DialogAiCameraDesBinding.bind(getContentView()!!)
            setCanceledOnTouchOutside(false)
            setGravity(Gravity.CENTER)
        }


        fun getResult(call: (() -> Unit)? = null): Build {
            binding.btOk.onClick {
                dismiss()
                // The callback runs only after dismiss() has been called.
                call?.invoke()
            }
            return this
        }

        /**
         * Both arguments are resource ids: a drawable for the logo and a string for the first
         * subtitle, which is a different view from the one setSubtitle fills.
         */
        fun setUi(src: Int, subtitle: Int): Build{
            binding.tvSubTitle.text = binding.tvSubTitle.context.string(subtitle)
            binding.ivLogo.setImageResource(src)
            return this
        }

        fun setSubtitle(subtitle:String): Build{
            binding.tvSubTitle1.text = subtitle
            return this
        }
    }
}
