/*
 * Builds a dialog that shows the given title and description, with an optional table section. Both
 * the confirm button and the close area dismiss it.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.view.View
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.DialogRingOxygenPulseQuestionBinding
import com.norvefen.uhealth.ext.onClick

class RingOxygenPulseQuestionDialog {
    class Build(content: Context, title: String, desc: String, showTable: Boolean) : BaseDialog.Builder<Build>(content) {
        val binding: DialogRingOxygenPulseQuestionBinding

        init {
            setContentView(R.layout.dialog_ring_oxygen_pulse_question)
            binding = DialogRingOxygenPulseQuestionBinding.bind(contentView!!)
            binding.tvTitle.text = title
            binding.tvDesc.text = desc
            // This line only ever shows the table; when showTable is false, the table keeps the
            // visibility the layout gives it.
            if (showTable) {
                binding.llTable.visibility = View.VISIBLE
            }
            binding.stvKnow.onClick {
                dismiss()
            }
            binding.rlClose.onClick {
                dismiss()
            }
        }
    }
}
