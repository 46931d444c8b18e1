/*
 * Shows the report-introduction layout as a dialog whose one button simply dismisses it, with no
 * result passed back to the caller.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.DialogReportIntroduceBinding
import com.norvefen.uhealth.ext.onClick

class ReportIntroduceDialog {

    class Build(content: Context) : BaseDialog.Builder<Build>(content) {

        val binding: DialogReportIntroduceBinding
        init {
            setContentView(R.layout.dialog_report_introduce)
            binding = DialogReportIntroduceBinding.bind(contentView!!)
            binding.btKnow.onClick { dismiss() }
        }

    }

}
