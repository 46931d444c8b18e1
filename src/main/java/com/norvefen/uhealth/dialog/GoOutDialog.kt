/*
 * Shows a centred confirmation dialog built from dialog_out_link, in which the cancel control
 * closes the dialog and the go control runs a caller-supplied action.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.view.Gravity
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.DialogOutLinkBinding
import com.norvefen.uhealth.ext.onClick

class GoOutDialog {
    class Build(content: Context): BaseDialog.Builder<Build>(content) {
        val binding: DialogOutLinkBinding
        init {
            setContentView(R.layout.dialog_out_link)
            setGravity(Gravity.CENTER)
            binding = DialogOutLinkBinding.bind(contentView!!)
        }


        fun setClick(call:()->Unit):Build{
            binding.sllCancel.onClick { dismiss() }
            // The go button only runs call and does not dismiss, so the dialog stays open unless
            // call closes it.
            binding.go.onClick { call() }
            return this
        }
    }
}
