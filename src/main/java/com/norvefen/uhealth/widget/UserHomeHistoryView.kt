/*
 * Fills the past-history layout with family-history titles and a FamilyHisAdapter1 list, and opens
 * FamilyHistoryActivity when the llPast area is clicked. setUi switches between the list and the
 * empty block depending on whether the model's familyHistoryList has entries.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.norvefen.uhealth.adapter.FamilyHisAdapter1
import com.norvefen.uhealth.databinding.LayoutPastHistoryBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.view.activity.user.FamilyHistoryActivity
import com.norvefen.uhealth.viewModel.model.HealthRecordModel

/**
 * The profile card for family history (disease, relative, age of onset); tapping it opens
 * FamilyHistoryActivity.
 */
class UserHomeHistoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding = LayoutPastHistoryBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = FamilyHisAdapter1()

    init {
        binding.llPast.onClick {
            ActivityUtils.startActivity(FamilyHistoryActivity::class.java)
        }
        // The layout is the same one UserPastHistoryView inflates, so each card sets its own title
        // and empty-state text here.
        binding.title.text = "家族史"
        binding.tvEmpty.text = "家族成员患病情况"
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    /**
     * AtyUtils.isListNotEmpty is true when the list has entries.
     */
    fun setUi(model: HealthRecordModel) {
        if (AtyUtils.isListNotEmpty(model.familyHistoryList)) {
            binding.recyclerView.visibility = VISIBLE
            binding.llEmpty.visibility = GONE
            binding.icView.visibility = VISIBLE
            adapter.submitList(model.familyHistoryList)
        } else {
            // With no list entries, a non-empty familyHistory shows "无", and nothing at all shows
            // "未填写". tvSubTitle is written only in this branch.
            binding.tvSubTitle.text = if (!model.familyHistory.isNullOrEmpty()) "无" else "未填写"
            binding.recyclerView.visibility = GONE
            binding.llEmpty.visibility = VISIBLE
            binding.icView.visibility = GONE
        }
    }
}
