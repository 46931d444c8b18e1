/*
 * Shows a detailed report for one body-fat measurement, which arrives as a serialized BodyFat in
 * the intent extra "KEY_FAT_DATA". initView sets up the adapter and the BMI bar first, then
 * showData fills in weight, level, time, BMI, body shape and the weight progress bar. The adapter
 * gets the record together with sex, age and height for its detail rows. Tapping the BMI layout
 * opens or closes the BMI bar.
 */
package com.norvefen.uhealth.view.activity.device.fat

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.databinding.ActivityBfreportBinding
import com.norvefen.uhealth.viewModel.model.fat.BodyFat

@SuppressLint("NotifyDataSetChanged", "SetTextI18n")
class BFReportActivity : BaseMvvmActivity<ActivityBfreportBinding, BFReportViewModel>() {

    private var mAdapter: BodyFatReportAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.layoutBmi.setOnClickListener { onBmiClick() }

        // The adapter must exist before showData runs, because setData is called through mAdapter?
        // and would be skipped while it is null.
        mAdapter = BodyFatReportAdapter(this)
        mBinding.listDetail.adapter = mAdapter
        // The BMI bar's segment bounds come from BodyFatUtil.Standards.bmi and its colors from
        // R.array.bmi_color.
        mBinding.barBmi.setFragments(BodyFatUtil.Standards.bmi, CommonUtil.getColorArray(resources.getStringArray(
            R.array.bmi_color), this))
        // showData runs once per creation, with whatever record the caller put in the intent.
        val bodyFat = intent.getSerializableExtra("KEY_FAT_DATA") as BodyFat
        showData(bodyFat)
    }

    fun showData(bodyFat: BodyFat) {
        //保证读取的颜色值不会为空
        val weightLevel = if (bodyFat.weightLevel?.toInt()?.let { it > 1 } == true) "4" else bodyFat.weightLevel
        // getIdentifier returns 0 when no color is named weight_level_<level>, for example
        // weight_level_null for a null level.
        val color: Int = resources.getIdentifier("weight_level_$weightLevel", "color", packageName)
        mAdapter?.setData(bodyFat, "${bodyFat.sex}", bodyFat.age, bodyFat.height)
        mBinding.textWeight.text = "${bodyFat.weight}"
        // getIdentifier returns a resource id, resolve it to the actual color
        if (color != 0) {
            mBinding.textWeight.setTextColor(ContextCompat.getColor(this, color))
        } else {
            mBinding.textWeight.setTextColor(color)
        }
        // With an empty level, textLevel keeps its layout text.
        if (!TextUtils.isEmpty(bodyFat.weightLevel)) {
            mBinding.textLevel.setText(BodyFatUtil.getWeightLevel(bodyFat.weightLevel))
        }
        mBinding.textTime.text = bodyFat.surveyTime
        mBinding.textBmi.text = "${bodyFat.bmi}"
        // The body shape needs a positive fat reading, and otherwise the label says unknown.
        if (bodyFat.fat > 0) {
            mBinding.textShape.text = BodyFatUtil.getBodyShape(bodyFat.bmiLevel, bodyFat.fatLevel)
        } else {
            mBinding.textShape.text = "未知"
        }

        mBinding.barBmi.setDisplayText("${bodyFat.bmi}")
        mBinding.barBmi.setValue(bodyFat.bmi)
        val weightArray = BodyFatUtil.getWeightArray(bodyFat.height)
        mBinding.progressWeight.setProgressColor(color)
        // Progress is the weight as a percent of the last entry in the height-based weight array,
        // so 60 against 120 gives 50.
        mBinding.progressWeight.setProgress(bodyFat.weight / weightArray[weightArray.size - 1] * 100)

    }

    /**
     * Opens or closes the BMI bar and switches the arrow icons.
     */
    fun onBmiClick() {
        if (mBinding.barBmi.visibility == View.GONE) {
            mBinding.barBmi.visibility = View.VISIBLE
            mBinding.imgBmiMore.setImageResource(R.drawable.ic_up)
            mBinding.imgBmiMoreArrow.visibility = View.VISIBLE
            // The 150 ms delay lets the scroll view lay out the newly shown bar before it scrolls
            // to the bottom.
            mBinding.scrollView.postDelayed(
                { mBinding.scrollView.fullScroll(ScrollView.FOCUS_DOWN) },
                150
            )
        } else {
            mBinding.barBmi.visibility = View.GONE
            mBinding.imgBmiMoreArrow.visibility = View.GONE
            mBinding.imgBmiMore.setImageResource(R.drawable.ic_down)
        }
    }

}
