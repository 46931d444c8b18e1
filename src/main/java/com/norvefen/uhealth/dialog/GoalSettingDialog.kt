/*
 * Lets the user pick a low and a high value from two wheels. The values run from 2.0 to 32.9 in
 * steps of 0.1. setDate fills both wheels and preselects the values from a BloodSugarSetting.
 * Choosing a low value rebuilds the high wheel so that it starts at that low value. getResult
 * wires the OK button, which hands both strings back only when low does not exceed high. setDate
 * must run before the user scrolls, because the selection listeners index into the lists it fills.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.view.Gravity
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.TimeWheelAdapter
import com.norvefen.uhealth.databinding.GoalsettingBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.viewModel.model.BloodSugarSetting

class GoalSettingDialog {

    class Build(content: Context) : BaseDialog.Builder<Build>(content) {
        val binding: GoalsettingBinding
        var lowValues: java.util.ArrayList<String> = ArrayList()
        var highValues: java.util.ArrayList<String> = ArrayList()
        var lowValue = ""
        var highValue = ""

        init {
            setContentView(R.layout.goalsetting)
            binding = GoalsettingBinding.bind(contentView!!)
            binding.dismiss.onClick {
                dismiss()
            }
            setGravity(Gravity.BOTTOM)
            binding.hour.setItemsVisibleCount(5);
            binding.min.setItemsVisibleCount(5);

            binding.hour.setOnItemSelectedListener {
                // The wheel index maps straight into lowValues, so this throws if setDate has not
                // filled the list yet.
                lowValue = lowValues[it]
                setMaxValue()
            }
            binding.min.setOnItemSelectedListener {
                // highValues may have been rebuilt by setMaxValue, so index 0 here is the current
                // low value, not 2.0.
                highValue = highValues[it]
            }
        }


        fun getResult(callBack: (String, String) -> Unit): Build {
            binding.btOk.onClick {
                // Both strings are parsed as floats, so equal values such as "5.5" and "5.5" pass
                // and are accepted.
                if (lowValue.toFloat() > highValue.toFloat()){
                    ToastUtils.show("最低值需要小于最高值")
                    return@onClick
                }
                callBack(lowValue, highValue)
                dismiss()
            }
            return this
        }

        fun setDate(model:BloodSugarSetting) {
            lowValues.clear()
            highValues.clear()
            // The 310 integers from 20 to 329 become "2.0" through "32.9"; for example, 55 becomes
            // 5.5f and then "5.5".
            for (i in 20..329) {
                lowValues.add((i / 10f).toString())
                highValues.add((i / 10f).toString())
            }
            binding.hour.adapter = TimeWheelAdapter(lowValues);
            binding.min.adapter = TimeWheelAdapter(highValues);
            binding.hour.currentItem = 0;
            binding.min.currentItem = 0;
            lowValue =  lowValues[0]
            highValue =  highValues[0]
            lowValues.forEachIndexed { index, s ->
                if(model.value1.toString() == s){
                    binding.hour.currentItem =index;
                    lowValue =  lowValues[index]
                }

                if(model.value2.toString() == s){
                    binding.min.currentItem =index;
                    highValue =  lowValues[index]
                }
            }
        }

        fun setMaxValue() {
            highValues.clear()
            // For example, a lowValue of "5.5" gives 55..329, so the high wheel offers "5.5" to
            // "32.9".
            for (i in (lowValue.toFloat()*10).toInt()..329) {
                highValues.add((i / 10f).toString())
            }
            binding.min.adapter = TimeWheelAdapter(highValues);

            // If no entry matches, highValue is left as it was; the comparison in getResult then
            // rejects a high value below the low one.
            highValues.forEachIndexed { index, s ->

                if(highValue == s){
                    binding.min.currentItem =index;
                    highValue =  highValues[index]
                }
            }
        }
    }

}
