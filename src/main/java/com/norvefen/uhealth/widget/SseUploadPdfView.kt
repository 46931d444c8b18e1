/*
 * Shows a file attachment row with a type icon and a file name, and can open the file in an
 * external app. The constructor stores the path and type, then picks the pdf icon only when
 * fileType is exactly "pdf" and the word icon for any other value. setPdfState finishes the row:
 * it hides the loading bar and either switches to the disallowed icon or attaches the open-file
 * click. Until a call with true, tapping the row does nothing.
 */
package com.norvefen.uhealth.widget

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.blankj.utilcode.util.StringUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.LayoutPdfViewBinding
import com.norvefen.uhealth.ext.onClick

class SseUploadPdfView : FrameLayout {
    private val binding: LayoutPdfViewBinding = LayoutPdfViewBinding.inflate(
        LayoutInflater.from(
            context
        ), this, true
    )
    /**
     * Kept so setPdfState can repeat the icon choice and the click can read the path.
     */
    var fileType: String?
    var filePath: String?

    @JvmOverloads
    constructor(
        context: Context,
        filePath: String,
        fileType: String,
        fileName: String,
        attrs: AttributeSet? = null
    ) : super(context, attrs) {
        this.fileType = fileType
        this.filePath = filePath
        if (fileType == "pdf") {
            binding.ivType.setImageResource(R.mipmap.icon_pdf_chat_allow)
        } else {
            binding.ivType.setImageResource(R.mipmap.icon_word_chat_allow)
        }
        binding.tvFileName.text = fileName
    }

    fun setPdfState(pdfIsAllow: Boolean) {
        if (!pdfIsAllow) {
            if (fileType == "pdf") {
                binding.ivType.setImageResource(R.mipmap.icon_pdf_chat_disallow)
            } else {
                binding.ivType.setImageResource(R.mipmap.icon_word_chat_disallow)
            }
        } else {
            // The handler reads filePath at tap time, so it sees any later assignment.
            this.onClick {
                filePath?.let {
                    Log.e("filePath", it)
                }
                // A null or empty path makes the tap a no-op.
                if (!StringUtils.isEmpty(filePath)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The wildcard MIME type lets the system match any activity that accepts an
                    // application subtype for this URI.
                    intent.setDataAndType(Uri.parse(filePath), "application/*")
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Log.e("filePath", "No activity to open file", e)
                    }
                }
            }
        }
        binding.pbLoading.visibility = GONE
    }

}
