/*
 * Binds IndexRecordBean summaries into layout_body_index_bot_item cards. Each bind first resets
 * the card: llBot is hidden, the BMI label and value are cleared, and unit, label, value and time
 * are filled in from the item. The type string then adds extras. "weight" shows the BMI value, and
 * "ahi" reveals llBot and fills OAI, HI and CAI.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.getUnit
import com.norvefen.uhealth.viewModel.model.IndexRecordBean

class BodyIndexAdapter : BaseQuickAdapter<IndexRecordBean, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: IndexRecordBean?
    ) {
        // A null item leaves the recycled card exactly as it was last bound.
        item?.let {
            holder.setGone(R.id.llBot, true)
                .setText(R.id.tvUnit, getUnit(it.type))
                .setText(R.id.tvType, it.dictLabel)
                .setText(R.id.tvBmi, "")
                .setText(R.id.tvBmiValue, "")
                .setText(R.id.tvSurveyValue, it.surveyValue)
                .setText(R.id.tvTime, it.surveyTimeStr)
            // The match is exact and case-sensitive, and any other type keeps the reset defaults.
            // The AHI branch reuses the tvBmi/tvBmiValue pair for OAI, and each null value shows
            // "--".
            when (it.type) {
                "weight" -> {
                    holder.setText(R.id.tvBmi, "BMI")
                        .setText(R.id.tvBmiValue, it.bmi ?: "--")
                }
                "ahi" -> {
                    holder.setGone(R.id.llBot, false)
                        .setText(R.id.tvType, "AHI")
                        .setText(R.id.tvBmiValue, it.oai ?: "--")
                        .setText(R.id.tvBmi, "OAI")
                        .setText(R.id.tvHi, "HI")
                        .setText(R.id.tvHiValue, it.hi ?: "--")
                        .setText(R.id.tvCai, "CAI")
                        .setText(R.id.tvCaiValue, it.cai ?: "--")
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ) = QuickViewHolder(R.layout.layout_body_index_bot_item, parent)
}
