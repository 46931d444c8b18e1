/*
 * Builds a bottom-anchored dialog around a CalendarView with a year-month header and two buttons
 * that page to the previous or next month. A tapped day goes out through onClickListener as a
 * "yyyy年MM月dd日" string, and each month change updates the header and goes out through onMothChane
 * as "yyyy-MM". calendarList decides which days can be picked: the intercept listener blocks every
 * day whose day number is not in it. setCalendarIntercept and setCalendarIntercept1 fill
 * calendarList from "yyyy-MM-dd" strings, and putMultiSelect scrolls to a date given in the same
 * format the selection callback emits.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.view.Gravity

import com.blankj.utilcode.util.TimeUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.formatD
import com.norvefen.uhealth.base.formatM
import com.norvefen.uhealth.base.formatY
import com.norvefen.uhealth.base.jointZero
import com.norvefen.uhealth.databinding.DialogCalendarBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils

class CalendarDialog {


    class Build(content: Context) : BaseDialog.Builder<Build>(content),
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnCalendarInterceptListener,
        CalendarView.OnMonthChangeListener {

        var onClickListener: ((String) -> Unit)? = null

        private var onMothChaneHolder: Unit = Unit

        var onMothChane: ((String) -> Unit)? = null

        var calendarList = ArrayList<String>()

        val binding: DialogCalendarBinding

        override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
            calendar?.let {
                // For a tap on 2024-03-05 this builds "2024年" plus the jointZero forms of 3 and 5
                // plus "日", the same pattern putMultiSelect parses back.
                onClickListener?.invoke(calendar.let { "${it.year}年${it.month.jointZero()}月${it.day.jointZero()}日" })
            }
        }

        override fun onCalendarOutOfRange(calendar: Calendar?) {}

        override fun onMonthChange(year: Int, month: Int) {
            // The header shows the month as a plain number, but the callback pads it with
            // jointZero, so the two texts can differ for single-digit months.
            binding.textMonthDay.text = "${year}年${month}月"
            onMothChane?.invoke("$year-${month.jointZero()}")
        }

        // Days whose zero-padded day number is not in calendarList are blocked
        override fun onCalendarIntercept(calendar: Calendar?): Boolean {
            // Only the day of the month is compared, so an entry made from 2024-03-05 also
            // unblocks the 5th of every other month.
            return !calendarList.contains(calendar!!.day.jointZero().toString())

        }

        override fun onCalendarInterceptClick(calendar: Calendar?, isClick: Boolean) {
        }

        init {
            // setContentView must run first because binding is taken from contentView, which the
            // !! requires to be set.
            setContentView(R.layout.dialog_calendar)
            binding = DialogCalendarBinding.bind(contentView!!)
            setGravity(Gravity.BOTTOM)
            // Fills the header for the month shown on open; later months set it through
            // onMonthChange.
            binding.textMonthDay.text = "${binding.calendarView.curYear}年${binding.calendarView.curMonth}月"
            binding.monthUp.onClick {
                binding.calendarView.scrollToPre(true)
            }
            binding.monthNext.onClick {
                binding.calendarView.scrollToNext(true)
            }
            // The builder itself is registered as all three listeners, so the overrides above
            // drive selection, paging and blocking.
            binding.calendarView.setOnCalendarSelectListener(this)
            binding.calendarView.setOnMonthChangeListener(this)
            binding.calendarView.setOnCalendarInterceptListener(this)

        }

        fun putMultiSelect(time: String) {
            if (AtyUtils.isStringNotEmpty(time)) {
                // A non-empty time must match "yyyy年MM月dd日", because the !! requires string2Date
                // to return a date.
                val data = TimeUtils.string2Date(time, TimeUtils.getSafeDateFormat("yyyy年MM月dd日"))!!
                binding.calendarView.scrollToCalendar(
                    data.formatY().toInt(),
                    data.formatM().toInt(),
                    data.formatD().toInt(), false
                )
            }

        }

        /**
         * Replaces the allowed day list but does not redraw the calendar view.
         */
        fun setCalendarIntercept(value: ArrayList<String>?) {
            calendarList.clear()
            value?.forEach {
                calendarList.add(TimeUtils.string2Date(it, "yyyy-MM-dd").formatD())
            }

        }

        /**
         * Same as setCalendarIntercept, then calls update() so the displayed days are redrawn
         * against the new list.
         */
        fun setCalendarIntercept1(value: ArrayList<String>?) {
            calendarList.clear()
            value?.forEach {
                calendarList.add(TimeUtils.string2Date(it, "yyyy-MM-dd").formatD())
            }
            binding.calendarView.update()

        }

    }
}
