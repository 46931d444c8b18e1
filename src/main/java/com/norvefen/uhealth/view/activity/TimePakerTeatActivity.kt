/*
 * Builds a date-only wheel picker with the pickerview library and places its root view straight
 * into the llFather container of this screen. The picker opens on today, allows dates from early
 * 1949 up to now, and uses the onset_ime_time layout with grey outer text and light dividers.
 */
package com.norvefen.uhealth.view.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseDataBindActivity
import com.norvefen.uhealth.databinding.TimepakerteatactivityBinding
import java.util.Calendar
import java.util.Date

class TimePakerTeatActivity : BaseDataBindActivity<TimepakerteatactivityBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        //时间选择器
        val selectedDate = Calendar.getInstance()
        // The end of the range is the current moment, so no future date can be picked.
        val endDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Kotlin turns this into Calendar.set(1949, 1, 1); months start at 0, so the earliest date
        // is 1 February 1949.
        startDate[1949, 1] = 1
        val pvTime = TimePickerBuilder(mContext, null)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.onset_ime_time,
                        object : CustomListener {
                            override fun customLayout(v: View) {
                            }
                        }
                )
                .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                    override fun onTimeSelectChanged(date: Date?) {
                    }
                })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isCenterLabel(false)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3f)
                .setLabel("", "", "", "", "", "")
                .setTextColorOut(Color.parseColor("#B2B2B2"))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .build()
        // LinearLayout params are set before adding, so the picker spans the full width and wraps
        // its height.
        pvTime.rootView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mBinding.llFather.addView(pvTime.rootView)
    }

}
