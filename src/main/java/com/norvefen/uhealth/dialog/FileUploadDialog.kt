/*
 * Shows a sheet with camera, image and file choices plus a close icon, and forwards each choice to
 * the listener set through setOnItemClickListener. Clicks made before a listener is set are
 * ignored. Choosing an option does not dismiss the dialog; only the close icon does.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.DialogUploadFileBinding
import com.norvefen.uhealth.ext.onClick

class FileUploadDialog {
    class Build(content: Context) : BaseDialog.Builder<Build>(content) {
        private val binding: DialogUploadFileBinding
        /**
         * Read at click time, so a listener set after construction still takes effect.
         */
        private var listener: OnItemClickListener? = null

        fun setOnItemClickListener(listener: OnItemClickListener): Build {
            this.listener = listener
            return this
        }

        interface OnItemClickListener {
            fun onCameraClick()
            fun onImageClick()
            fun onFileClick()
        }

        init {
            setContentView(R.layout.dialog_upload_file)
            val view = getContentView()!!
            binding = DialogUploadFileBinding.bind(view)
            binding.ivClose.setOnClickListener { dismiss() }
            binding.sllCamera.onClick {
                listener?.onCameraClick()
            }
            binding.sllImage.onClick {
                listener?.onImageClick()
            }
            binding.sllFile.onClick {
                listener?.onFileClick()
            }
        }
    }
}
