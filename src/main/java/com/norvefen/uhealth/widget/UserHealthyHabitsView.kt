/*
 * Inflates the habits layout into itself and opens UserHealthyHabitsActivity when the root is
 * clicked. setUi copies four fields of a HealthRecordModel into their text views, using the
 * not_filled string for a field that is null or empty.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.LayoutHealthyHabitsBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.view.activity.user.UserHealthyHabitsActivity
import com.norvefen.uhealth.viewModel.model.HealthRecordModel

/**
 * The profile card for living habits (activity level, exercise, drinking, smoking); tapping it
 * opens UserHealthyHabitsActivity. Empty answers show "未填写".
 */
class UserHealthyHabitsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding = LayoutHealthyHabitsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.root.onClick {
            ActivityUtils.startActivity(UserHealthyHabitsActivity::class.java)
        }
    }

    fun setUi(model: HealthRecordModel) {
        val empty = context.getString(R.string.not_filled)
        // Activity level and exercise frequency are trimmed before the check, so whitespace alone
        // counts as empty. Drinking and smoking status are not trimmed, so whitespace there is
        // shown as it is.
        binding.activityLevel.text = model.activityLevel?.trim().takeUnless { it.isNullOrEmpty() } ?: empty
        binding.exerciseFrequency.text = model.exerciseFrequency?.trim().takeUnless { it.isNullOrEmpty() } ?: empty
        binding.drinkingStatus.text = model.drinkingStatus.takeUnless { it.isNullOrEmpty() } ?: empty
        binding.smokingStatus.text = model.smokingStatus.takeUnless { it.isNullOrEmpty() } ?: empty
    }
}
