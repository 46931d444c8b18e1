/*
 * Builds a centred two-button prompt that closes through dismissDialog and has an optional second
 * title line. The init block binds the layout and makes cancel close the dialog. A getResult or
 * onOkTips call then sets what each button does, while the setText overloads and setTvTitle1
 * change the texts.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.view.Gravity
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.DialogTipsRadioBinding
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible

class TipsRadioDialog{
    class Build(content: Context) : BaseDialog.Builder<Build>(content) {
        val binding: DialogTipsRadioBinding
        init {
            setContentView(R.layout.dialog_tips_radio)
            setGravity(Gravity.CENTER)
            binding = DialogTipsRadioBinding.bind(contentView!!)
            // This default cancel behaviour lets the dialog be closed even if no getResult variant
            // is called.
            binding.tvCancel.onClick {
               dismissDialog()
            }
        }

        fun getResult(callBack: () -> Unit): Build {
            binding.tvSubmit.onClick {
            callBack()
            dismissDialog()
        }

        binding.tvCancel.onClick {
            dismissDialog()
        }
        return this
    }
        /**
         * Both setText overloads return Unit, so they cannot sit in a builder chain and must be
         * called on the builder separately.
         */
        fun setText(title: String , sureButtonText: String ,cancel :String) {
            binding.tvTitle.text = title
            binding.tvSubmit.text = sureButtonText
            binding.tvCancel.text = cancel
        }

        fun setText(title: String , sureButtonText: String ) {
            binding.tvTitle.text = title
            binding.tvSubmit.text = sureButtonText
        }

        fun getResult(callBack: () -> Unit,cancel : () -> Unit): Build {
            binding.tvSubmit.onClick {
                callBack()
                dismissDialog()
            }

            // The cancel callback runs before the dialog closes.
            binding.tvCancel.onClick {
                cancel()
                dismissDialog()
            }
            return this
        }

        /**
         * Single-button mode hides cancel and its separator view. Submit runs the callback, then dismisses.
         */
        fun onOkTips(callBack: () -> Unit): Build {
            binding.tvCancel.gone()
            binding.view.gone()

            binding.tvSubmit.onClick {
                callBack()
                this@Build.dismissDialog()
            }
            return this
        }

        /**
         * tvTitle1 is only made visible here, when text is supplied.
         */
        fun setTvTitle1(s: String) {
            binding.tvTitle1.visible()
            binding.tvTitle1.text = s
        }
    }
}
