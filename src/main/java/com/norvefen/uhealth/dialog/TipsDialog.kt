/*
 * Builds a centred confirmation dialog on BaseDialog.Builder, with a title, an optional subtitle
 * and submit and cancel buttons. The init block inflates and binds the layout and makes cancel
 * dismiss by default. setText then fills the texts, and one result method sets what each button
 * does before the caller shows the dialog.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.view.Gravity
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.DialogTipsBinding
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible

class TipsDialog{
    class Build(content: Context) : BaseDialog.Builder<Build>(content) {
        val binding: DialogTipsBinding
        init {
            setContentView(R.layout.dialog_tips)
            setGravity(Gravity.CENTER)
            // contentView comes from the setContentView call above, so the binding has to be
            // created after it.
            binding = DialogTipsBinding.bind(contentView!!)
            binding.tvCancel.onClick{
                this.dismiss()

            }
        }

        fun setText(title: String , sureButtonText: String, subTitle:String? = null) :Build{
            binding.tvTitle.text = title
            binding.tvSubmit.text = sureButtonText
            // An empty subtitle still makes the line visible; null leaves its visibility as the
            // layout defines it.
            if (subTitle != null) {
                binding.tvSubTitle.visible()
                binding.tvSubTitle.text = subTitle
            }
            return this
        }

        fun getResult(callBack : () -> Unit): Build {
                binding.tvSubmit.onClick {
                    callBack()
                    this@Build.dismiss()
                }

            binding.tvCancel.onClick {
                this@Build.dismiss()
            }
            return this
        }

        /**
         * Reports the choice as a number, 1 for submit and 0 for cancel, and both call it before
         * the dialog is dismissed.
         */
        fun getResultDouble(callBack : (Int) -> Unit): Build {
            binding.tvSubmit.onClick {
                callBack(1)
                this@Build.dismiss()
            }

            binding.tvCancel.onClick {
                callBack(0)
                this@Build.dismiss()
            }
            return this
        }

        fun getResult(callBack: () -> Unit, cancel: (() -> Unit)?): Build {
            binding.tvSubmit.onClick {
                callBack()
                this@Build.dismiss()
            }

            binding.tvCancel.onClick {
                cancel?.invoke()
                this@Build.dismiss()
            }
            return this
        }

        /**
         * Single-button mode hides cancel and its divider, and submit only dismisses.
         */
        fun onOkTips(): Build {
            binding.tvCancel.gone()
            binding.viewLine.gone()
            binding.tvSubmit.onClick {
                this@Build.dismiss()
            }
            return this
        }

    }
}
