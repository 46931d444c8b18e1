/*
 * Embeds a year-month-day wheel picker from the pickerview library inside this FrameLayout. The
 * constructor inflates the binding, then setPicker builds the picker once and adds its root view
 * to llFather. The picker's range runs from the Calendar date (1900, 1, 1) to now. All other
 * methods reach into timePickerView, so they are valid only after construction. Each wheel change
 * is forwarded to onTimeSelect, while later calls adjust the shown date, the range start and the
 * showSoFar/choseSofar flags on mPickerOptions.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.TimeUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.TimepickerviewBinding
import com.norvefen.uhealth.ext.onClick
import java.util.Calendar
import java.util.Date

class TimePickerDiyView : FrameLayout {
    /**
     * This field shadows View's context and is set before setPicker reads it.
     */
    private var context: Context
    lateinit var build: TimePickerBuilder
    lateinit var timePickerView: TimePickerView
    val binding: TimepickerviewBinding
    /**
     * A no-op by default. Replace it to receive each date the wheels change to; null dates are
     * dropped before it is called.
     */
    var onTimeSelect: (Date) -> Unit = { }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, attrs) {
        this.context = context
        binding = TimepickerviewBinding.inflate(
            LayoutInflater.from(
                context
            ), this, true
        )
        // setPicker must run after the inflate, because it adds the picker into binding.llFather.
        setPicker()
    }

    fun setPicker() {
        //时间选择器 ，自定义布局
        // 初始化日期对象
        val selectedDate = Calendar.getInstance()

        // 设置选择范围（起始日期-当前日期）
        val endDate = Calendar.getInstance().apply {
            time = TimeUtils.getNowDate() // 当前日期
        }

        val startDate = Calendar.getInstance().apply {
            set(1900, 1, 1) // 注意：月份从0开始，1代表2月
        }

        // The select listener is null, so callers learn of a date only through the change listener
        // below.
        build = TimePickerBuilder(context, null)
            .setRangDate(startDate, endDate)//起始终止年月日设定
            .setDate(selectedDate)//选定时间设定
            .setLayoutRes(
                R.layout.picker_vuew,
                object : CustomListener {
                    override fun customLayout(v: View) {
                        val frame = v.findViewById<View>(R.id.frame)
                        frame.onClick {
                        }
                    }
                })
            .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                override fun onTimeSelectChanged(date: Date?) {
                    if (date != null) {
                        onTimeSelect.invoke(date)
                    }
                }
            })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isCenterLabel(false)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2f)
            .setLabel("", "", "", "", "", "")
            .setTextColorOut(Color.parseColor("#B2B2B2"))
            .setDividerColor(Color.parseColor("#EEEEEE"))

        timePickerView = build.build()
        val timePickerRootView = timePickerView.rootView
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The root view fills the width and wraps its height inside the LinearLayout llFather.
        timePickerRootView.layoutParams = layoutParams
        // 添加到父容器
        binding.llFather.addView(timePickerRootView)
    }

    /**
     * 设置当前展示的时间，time 为空时不做处理
     * @param pattern time 的日期格式
     */
    fun setCurTime(time: String?, pattern: String = "yyyy年MM月dd日") {
        val selectedDate = Calendar.getInstance()
        // This seed is overwritten whenever time is non-empty, and the picker is left untouched
        // otherwise.
        selectedDate.set(1990, 1, 1)
        if (time != null && time.isNotEmpty()) {
            selectedDate.time =
                TimeUtils.string2Date(time, TimeUtils.getSafeDateFormat(pattern))
            timePickerView.setDate(selectedDate)// 设置当前时间
        }
    }

    /**
     * Replaces the range start, resets the end to the current moment, then has the picker reapply
     * the range.
     */
    fun setRangDate(startDate: Calendar) {
        if (timePickerView != null) {
            timePickerView.mPickerOptions?.startDate = startDate
        }

        if (timePickerView != null) {
            timePickerView.mPickerOptions?.endDate = Calendar.getInstance()
        }
        timePickerView.setRangDate()
    }

    fun setCurDateTime(date: Calendar) {
        // The Calendar is handed to the picker as given.
        timePickerView.setDate(date)// 设置当前时间
    }

    fun setSofar(sofar: Boolean) {
        if (timePickerView != null) {
            // Only writes the option flag; it takes effect wherever the picker reads
            // mPickerOptions.
            timePickerView.mPickerOptions?.showSoFar = sofar
        }
    }

    fun setChoseSofar(choseSofar: Boolean = false) {
        if (timePickerView != null) {
            timePickerView.mPickerOptions?.choseSofar = choseSofar
        }
    }


}
