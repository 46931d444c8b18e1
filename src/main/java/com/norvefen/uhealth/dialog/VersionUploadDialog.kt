/*
 * Presents a new version number and release notes with an update button and a dismiss button. The
 * update button only forwards to the listener set through setOnItemClickListener and does not
 * close the dialog. With no listener set, it does nothing.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.DialogVersionUploadBinding

class VersionUploadDialog {
    class Build(content: Context) : BaseDialog.Builder<Build>(content) {
        val binding: DialogVersionUploadBinding
        private var listener: OnItemClickListener? = null

        interface OnItemClickListener {
            fun onUploadClick()
        }

        init {
            setContentView(R.layout.dialog_version_upload)
            binding = DialogVersionUploadBinding.bind(contentView!!)
            binding.tvNoUpload.setOnClickListener {
                this@Build.dismiss()
            }
            binding.btUpload.setOnClickListener {
                listener?.onUploadClick()
            }
        }

        fun setOnItemClickListener(listener: OnItemClickListener): Build {
            this.listener = listener
            return this
        }

        fun setVersionInfo(version: String, note: String) {
            // The version gets a V prefix, so "2.1.0" shows as "V2.1.0".
            binding.tvVersionInfo.text = "V$version"
            binding.tvVersionDesc.text = note
        }

        fun setNoUpdateButton(vis: Int) {
            // vis is a View visibility constant such as View.GONE, applied as given.
            binding.tvNoUpload.visibility = vis
        }
    }
}
