/*
 * Shows the grading standard for one measurement type by inflating the layout that matches the
 * "currentType" extra into a container.
 */
package com.norvefen.uhealth.view.activity.body

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.databinding.GradingstandardactivityBinding
import com.norvefen.uhealth.viewModel.BodyViewModel

/**
 * 分级标准
 *
 */
class GradingStandardActivity : BaseMvvmActivity<GradingstandardactivityBinding, BodyViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.tbTitle.setTitle("分级标准")
        // Without any extras, the container is left untouched.
        val bundle = intent.extras
        if (bundle != null) {
            // A missing key gives null, which toString() turns into "null". That value, like any
            // unlisted key, matches no branch and leaves the container empty.
            val desKey: String = bundle.getString("currentType").toString()
            // Clearing first ensures only the chosen layout appears, even if the container already
            // had children.
            mBinding.llFenjiType.removeAllViews()
            var layoutView: View? = null
            // Inflating with a null root drops the layout_ attributes on each layout's root view.
            // addView then applies the container's default layout params.
            when (desKey) {
                "bloodPressure" -> layoutView = LayoutInflater.from(mContext).inflate(R.layout.layout_grade_blood_press, null)
                "bloodSugar" -> layoutView = LayoutInflater.from(mContext).inflate(R.layout.layout_grade_glocuse, null)
                "uricacid" -> layoutView = LayoutInflater.from(mContext).inflate(R.layout.layout_grade_urine, null)
                "weight" -> layoutView = LayoutInflater.from(mContext).inflate(R.layout.layout_grade_weight, null)
                "ahi" -> layoutView = LayoutInflater.from(mContext).inflate(R.layout.layout_grade_ahi, null)
                "spo2" -> layoutView = LayoutInflater.from(mContext).inflate(R.layout.layout_grade_spo2, null)
                "heartRate" -> layoutView = LayoutInflater.from(mContext).inflate(R.layout.layout_grade_heart_rate, null)
                "temperature" -> layoutView = LayoutInflater.from(mContext).inflate(R.layout.layout_grade_bodytempure, null)
            }
            layoutView?.let { mBinding.llFenjiType.addView(it) }
        }
    }
}
