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
        var dayList: java.util.ArrayList<String> = ArrayList()
        var dayList1: java.util.ArrayList<String> = ArrayList()
        var hourString = ""
        var minString = ""

        init {
            setContentView(R.layout.goalsetting)
            binding = GoalsettingBinding.bind(contentView!!)
            binding.dismiss.onClick {
                dismiss()
            }
            setGravity(Gravity.BOTTOM)
            binding.hour.setItemsVisibleCount(5);
            binding.min.setItemsVisibleCount(5);

            // Changing the low value rebuilds the high wheel so it starts at the new low value.
            binding.hour.setOnItemSelectedListener {
                hourString = dayList[it]
                setMaxValue()
            }
            binding.min.setOnItemSelectedListener {
                minString = dayList1[it]
            }
        }


        fun getResult(callBack: (String, String) -> Unit): Build {
            binding.btOk.onClick {
                // Values compare as floats, not strings, so "10.0" counts as above "9.5"; equal
                // values pass.
                if (hourString.toFloat() > minString.toFloat()){
                    ToastUtils.show("最低值需要小于最高值")
                    return@onClick
                }
                callBack(hourString, minString)
                dismiss()
            }
            return this
        }

        fun setDate(model:BloodSugarSetting) {
            dayList.clear()
            dayList1.clear()
            // i / 10 gives entries 2.0 to 32.9 in steps of 0.1, so each wheel has 310 entries.
            for (i in 20..329) {
                dayList.add((i / 10f).toString())
                dayList1.add((i / 10f).toString())
            }
            binding.hour.adapter = TimeWheelAdapter(dayList);
            binding.min.adapter = TimeWheelAdapter(dayList1);
            binding.hour.currentItem = 0;
            binding.min.currentItem = 0;
            hourString =  dayList[0]
            minString =  dayList1[0]
            // Matching is by string, so a setting only selects an entry when its toString equals
            // the wheel text; otherwise the first entry, 2.0, stays selected.
            dayList.forEachIndexed { index, s ->
                if(model.value1.toString() == s){
                    binding.hour.currentItem =index;
                    hourString =  dayList[index]
                }

                if(model.value2.toString() == s){
                    binding.min.currentItem =index;
                    minString =  dayList[index]
                }
            }
        }

        fun setMaxValue() {
            dayList1.clear()
            // Rebuilds the high list from the chosen low value, e.g. 3.0 gives i from 30, entries
            // 3.0 to 32.9.
            for (i in (hourString.toFloat()*10).toInt()..329) {
                dayList1.add((i / 10f).toString())
            }
            binding.min.adapter = TimeWheelAdapter(dayList1);

            // If no entry matches, minString is left as it was; the comparison in getResult then
            // rejects a high value below the low one.
            dayList1.forEachIndexed { index, s ->

                if(minString == s){
                    binding.min.currentItem =index;
                    minString =  dayList1[index]
                }
            }
        }
    }

}
