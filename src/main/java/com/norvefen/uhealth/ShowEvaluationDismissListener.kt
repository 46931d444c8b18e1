package com.norvefen.uhealth

import com.norvefen.uhealth.dialog.BaseDialog
import com.norvefen.uhealth.utils.AtyUtils
import java.util.Date

class ShowEvaluationDismissListener : BaseDialog.OnDismissListener {
    override fun onDismiss(dialog: BaseDialog?) {
        // Records today as an open date; once one is recorded, showEvaluation no longer offers the dialog.
        AtyUtils.recordOpenDate(Date())
    }
}
