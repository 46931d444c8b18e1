/*
 * Builds a centred result dialog that shows a title, a model text, an image and one submit button.
 * The layout is bound in init, setText and setSubmitText fill it, and getResult makes submit run
 * the callback and then dismiss.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.view.Gravity
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.DialogTipsIconBinding
import com.norvefen.uhealth.ext.onClick

class TipsIconDialog {
    class Build(content: Context) : BaseDialog.Builder<Build>(content) {
        val binding: DialogTipsIconBinding

        init {
            setContentView(R.layout.dialog_tips_icon)
            setGravity(Gravity.CENTER)
            binding = DialogTipsIconBinding.bind(contentView!!)

        }

        fun setText(tvTitle: String, tvModel: String, ivRsult: Int): Build {
            binding.tvTitle.text = tvTitle
            binding.tvModel.text = tvModel
            // ivRsult is a drawable resource id passed straight to setImageResource.
            binding.ivRsult.setImageResource(ivRsult)
            return this
        }

        fun getResult(callBack : () -> Unit): Build {
            binding.tvSubmit.onClick {
                callBack()
                this@Build.dismiss()
            }
            return this
        }

        fun setSubmitText(submit: String) :Build{
            binding.tvSubmit.text = submit
            return this
        }
    }
}
