/*
 * Bottom-anchored date picker dialog. Its calendar runs from 1949-01-01 to today and reports a
 * picked day as a year-month-day string through selectorTime, and a year switch through
 * selectorYear. The interceptor blocks every day whose key is not in allDay, which addNoData fills
 * from ChartYearModel date lists. Callers assign the callbacks and load allDay; the "today" button
 * scrolls and reports today without going through onCalendarSelect.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.view.Gravity

import com.blankj.utilcode.util.TimeUtils
import com.haibin.calendarview.CalendarView
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.formatD
import com.norvefen.uhealth.base.formatM
import com.norvefen.uhealth.base.formatY
import com.norvefen.uhealth.base.jointZero
import com.norvefen.uhealth.databinding.BodydaychosedialogBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.viewModel.model.ChartYearModel

import java.util.Calendar
import java.util.Date

class BodyDayChoseDialog {
    class Build (content: Context) : BaseDialog.Builder<Build>(content),CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnCalendarInterceptListener {
        private val binding: BodydaychosedialogBinding
        /**
         * Day keys that stay selectable. While it is empty, every day is intercepted, and a null
         * calendar builds a key containing "null" that never matches.
         */
        var allDay = arrayListOf<String>()
        var selectorTime : (String)->Unit = { }
        var selectorYear : (String)->Unit = { }
        init {
            setContentView(R.layout.bodydaychosedialog)
            setGravity(Gravity.BOTTOM)
            binding = BodydaychosedialogBinding.bind(contentView!!)
            binding.ivDismiss.onClick {
                dismiss()
            }
            val calender = Calendar.getInstance()
            val year = calender[Calendar.YEAR]
            val month = calender[Calendar.MONTH]
            val dayofMonth = calender[Calendar.DATE]
            // Calendar.MONTH is zero-based, so it gets plus one. For example, March reads as 2 and
            // becomes 3, so the range ends on today's real month.
            binding.calendarView.setRange(1949, 1, 1, year, month + 1, dayofMonth)
            binding.calendarView.setOnCalendarSelectListener(this)
            binding.calendarView.setOnYearChangeListener(this)
            binding.calendarView.setOnCalendarInterceptListener(this)
            binding.calendarView.scrollToCurrent()
            binding.tvGobakDay.onClick { //跳转到今天
                setData(TimeUtils.getNowDate())
                // Reports today in "yyyy-MM-dd" directly, so the caller still gets a value even
                // when today is not in allDay.
                selectorTime.invoke(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")))
            }
        }
        fun getBinding() = binding

        fun setData(data : Date?){
            if (data != null) {
                // A null date does nothing. Otherwise the formatted year, month and day strings
                // are parsed back to ints for the scroll target.
                binding.calendarView.scrollToCalendar(formatY(data).toInt(), formatM(data).toInt(), formatD(data).toInt(),false)
            }
        }
        //日期选中监听
        override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
            // The key built here must use the same format as the interceptor key and the allDay
            // entries, or picked days will not match loaded data.
            if (calendar != null) {
                selectorTime.invoke("${calendar.year}-${calendar.month.jointZero()}-${calendar.day.jointZero()}")
            }
        }
        //年份切换
        override fun onYearChange(year: Int) {
            // Forwards the calendar's year switch as a string.
            selectorYear.invoke(year.toString())
        }
        //日期拦截
        override fun onCalendarIntercept(calendar: com.haibin.calendarview.Calendar?): Boolean {
            //不在 allDay 中的日期返回 true，即被拦截
            return !allDay.contains("${calendar?.year}-${calendar?.month?.jointZero()}-${calendar?.day?.jointZero()}")
        }
        //日期拦截点击
        override fun onCalendarInterceptClick(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
        }
        /**
         * Left empty: taps outside the 1949-to-today range report nothing.
         */
        override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {
        }
        /**
         * Merges dates into allDay, skipping models whose dates is null and any day already
         * present. Repeated calls only add new days and never remove old ones.
         */
        fun addNoData(value :  ArrayList<ChartYearModel>){
            value.forEach {
                it.dates?.forEach {
                    if (!allDay.contains(it)){
                        allDay.add(it)
                    }
                }
            }
        }
    }
}
