/*
 * A two-button confirmation dialog whose buttons get handlers only when clickCallBack is called.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.DialogFuweiBinding
import com.norvefen.uhealth.ext.onClick

class OxyDeviceFuWeiDialog {
    class Build(content: Context) : BaseDialog.Builder<Build>(content) {


        init {
            setContentView(R.layout.dialog_fuwei)
        }

        val binding = DialogFuweiBinding.bind(contentView!!)

        /**
         * Cancel dismisses the dialog, but confirm only runs the callback, so the caller must
         * close the dialog after confirming.
         */
        fun clickCallBack(callback: () -> Unit) {
            binding.stvCancel.onClick {
                dismiss()
            }

            binding.stvSure.onClick {
                callback()
            }
        }
    }
}
