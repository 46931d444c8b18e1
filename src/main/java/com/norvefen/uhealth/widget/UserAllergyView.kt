/*
 * Shows a user's allergy history. setUi either fills a four-column grid from the record's allergy
 * list or shows an empty state, whose subtitle separates an answer of none from a field never
 * filled in. Tapping the header opens the allergy history screen.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.norvefen.uhealth.adapter.AllergiesAdapter1
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.LayoutPastHistoryBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.view.activity.user.HistoryAllergiesActivity
import com.norvefen.uhealth.viewModel.model.HealthRecordModel

class UserAllergyView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null) :FrameLayout(context,attrs){

    val binding = LayoutPastHistoryBinding.inflate(LayoutInflater.from(context), this,true)
    init {
        binding.llPast.onClick {
            ActivityUtils.startActivity(HistoryAllergiesActivity::class.java)
        }
        binding.tvEmpty.text = "食物、药物过敏情况"
        binding.title.text = "过敏史"
        // Four items per row; the adapter is attached later, in setUi.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)

    }


    fun setUi(model: HealthRecordModel){
        if (AtyUtils.isListNotEmpty(model.allergyList)){
            binding.recyclerView.visibility = VISIBLE
            // Adds 14dp side margins to the grid only when it has content.
            val params = binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = dp2px(14f)
            params.rightMargin = dp2px(14f)
            binding.recyclerView.layoutParams = params
            binding.llEmpty.visibility = GONE
            binding.icView.visibility = VISIBLE
            // A new adapter is made on every call, so each setUi call replaces the previous items
            // rather than merging with them.
            val adapter = AllergiesAdapter1()
            binding.recyclerView.adapter = adapter
            adapter.submitList(model.allergyList)

        }else{
            // An empty list with non-empty allergy text shows "无"; when both are empty the
            // subtitle shows "未填写".
            if (!model.allergy.isNullOrEmpty()){
                binding.tvSubTitle.text = "无"
            }else{
                binding.tvSubTitle.text = "未填写"
            }
            binding.recyclerView.visibility = GONE
            binding.llEmpty.visibility = VISIBLE
            binding.icView.visibility = GONE
        }
    }

}
