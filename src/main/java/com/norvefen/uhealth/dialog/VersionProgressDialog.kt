/*
 * Shows download or update progress as text in tvDesc, with one button whose handler is set
 * through getResult. getText exposes the TextView so callers can change it directly instead of
 * through updateProgress.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.widget.TextView
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.DialogVersionProgressBinding
import com.norvefen.uhealth.ext.onClick

class VersionProgressDialog {
    class Build(content: Context) : BaseDialog.Builder<Build>(content) {
        private val binding: DialogVersionProgressBinding

        init {
            setContentView(R.layout.dialog_version_progress)
            binding = DialogVersionProgressBinding.bind(contentView!!)
        }

        fun getText(): TextView {
            return binding.tvDesc
        }

        fun updateProgress(progress: String) {
            binding.tvDesc.text = progress
        }

        fun getResult(call: () -> Unit): Build {
            binding.btUpload.onClick {
                // This dialog is dismissed before the callback runs, which is the reverse of the
                // other dialogs.
                this@Build.dismiss()
                call()
            }
            return this
        }
    }
}
