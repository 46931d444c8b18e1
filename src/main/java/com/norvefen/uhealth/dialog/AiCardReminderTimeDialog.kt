/*
 * Provides a bottom-sheet picker of day, hour and minute that covers every day from three years
 * ago up to today, and returns the choice as a date-time string. In the constructor, getDayResult
 * fills two parallel lists, one of display labels for the day wheel and one of models holding the
 * formatted dates, so a single wheel index addresses both. Wheel listeners keep yearString,
 * yearCallString, hourString and minString in step with the selection, and when today is chosen
 * the hour and minute wheels are capped at the current time. Callers then use setDate to preselect
 * a stored value and getResult to receive the confirmed one.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.text.format.DateFormat
import android.view.Gravity
import android.view.View
import com.bigkoo.pickerview.adapter.NumericWheelAdapter
import com.blankj.utilcode.util.TimeUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.TimeWheelAdapter
import com.norvefen.uhealth.base.toChineseDateString
import com.norvefen.uhealth.databinding.ReminderTimeBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.viewModel.model.ReminderTimeModel
import java.time.LocalDate

class AiCardReminderTimeDialog {

    class Build(content: Context) : BaseDialog.Builder<Build?>(content) {
        /**
         * Entries are indexed in step with dayList, and the last entry is always today.
         */
        var reminderTimeModelList: ArrayList<ReminderTimeModel> = ArrayList()
        var dayList: ArrayList<String> = ArrayList()
        /**
         * Holds the long display form of the selected day, while yearCallString holds the
         * yyyy-MM-dd form that is returned and that setDate matches against.
         */
        var yearString = ""
        var yearCallString = ""
        var hourString = ""
        var minString = ""
        val binding:ReminderTimeBinding
        init {
            setContentView(R.layout.reminder_time)
            binding = ReminderTimeBinding.bind(getContentView()!!
            )

            binding.dismiss.onClick {
                dismiss()
            }

            setGravity(Gravity.BOTTOM)
            // This must run before the day adapter is set and before the list is indexed below,
            // because both lists start empty.
            getDayResult()
            binding.mtv.text = "测量时间"
            binding.tvTimeTitle.visibility = View.GONE
            binding.day.setItemsVisibleCount(5)
            binding.hour.setItemsVisibleCount(5)
            binding.min.setItemsVisibleCount(5)

            binding.day.setCyclic(false)
            binding.hour.setCyclic(false)
            binding.min.setCyclic(false)
            binding.day.setAdapter(TimeWheelAdapter(dayList))
            setHoreMin()

            // The picker starts on today at 00:00 and the strings are seeded here, so getResult
            // returns a value even if no wheel is moved.
            binding.day.setCurrentItem(dayList.size - 1)
            binding.hour.setCurrentItem(0)
            binding.min.setCurrentItem(0)
            yearString = reminderTimeModelList[dayList.size - 1].titleT
            yearCallString = reminderTimeModelList[dayList.size - 1].day
            hourString = "00"
            minString = "00"

            binding.day.setOnItemSelectedListener { index ->
                //当选中指定时间时，时分都只能选到当前时间以前时间的数字范围。否则分针可以超过时针时间
                yearString = reminderTimeModelList[index].titleT
                yearCallString = reminderTimeModelList[index].day
                // When today is chosen, the wheels are re-capped and the strings re-read, because
                // capping can lower the selected hour or minute. Other days get the full ranges
                // with the same indices, so their strings stay valid.
                if (index == dayList.size - 1) {
                    setHoreMin()
                    hourString = binding.hour.getCurrentItem().toString().padStart(2, '0')
                    minString = binding.min.getCurrentItem().toString().padStart(2, '0')
                } else {
                    setHoreMinOther()
                }
                binding.tvTimeTitle.text = "$yearString  $hourString:$minString"

            }
            binding.hour.setOnItemSelectedListener { index ->
                val nowDate = TimeUtils.getNowDate()
                val nowHour = DateFormat.format("HH", nowDate).toString().toInt()
                val nowMin = DateFormat.format("mm", nowDate).toString().toInt()
                // When today is selected and the chosen hour is the current hour, minutes are
                // limited to 0 through the current minute.
                if (index == nowHour && binding.day.getCurrentItem() == dayList.size - 1) {
                    val checkMin = binding.min.getCurrentItem()
                    // For example, at 14:35 with today and hour 14 selected, the minute wheel
                    // offers 0 to 35; any other hour or day gives 0 to 59.
                    binding.min.setAdapter(NumericWheelAdapter(0, nowMin))
                    binding.min.setCurrentItem(checkMin)
                } else {
                    val checkMin = binding.min.getCurrentItem()
                    binding.min.setAdapter(NumericWheelAdapter(0, 59))
                    binding.min.setCurrentItem(checkMin)
                }

                // Every NumericWheelAdapter range here starts at 0, so the item index equals the
                // hour value and can be zero-padded directly.
                hourString = if (binding.hour.getCurrentItem() < 10) {
                    "0" + binding.hour.getCurrentItem()
                } else {
                    "" + binding.hour.getCurrentItem()
                }
                binding.tvTimeTitle.text = "$yearString  $hourString:$minString"
            }

            binding.min.setOnItemSelectedListener { _ ->
                minString = if (binding.min.getCurrentItem() < 10) {
                    "0" + binding.min.getCurrentItem()
                } else {
                    "" + binding.min.getCurrentItem()
                }
                binding.tvTimeTitle.text = "$yearString  $hourString:$minString"
            }

            binding.day.setCyclic(false)
        }

        /**
         * Limits the wheels to times no later than now, and is applied when today is selected.
         * Both ranges still start at 0, so indices keep matching values.
         */
        fun setHoreMin() {

            val hourInt = binding.hour.getCurrentItem()
            val minInt = binding.min.getCurrentItem()
            val nowDate = TimeUtils.getNowDate()
            val nowHour = DateFormat.format("HH", nowDate).toString().toInt()
            val nowMin = DateFormat.format("mm", nowDate).toString().toInt()

            binding.hour.setAdapter(NumericWheelAdapter(0, nowHour))
            binding.min.setAdapter(NumericWheelAdapter(0, nowMin))

            // Restores the indices read before the adapters were replaced, kept within the new ranges.
            binding.hour.setCurrentItem(hourInt.coerceAtMost(nowHour))
            binding.min.setCurrentItem(minInt.coerceAtMost(nowMin))
        }

        /**
         * Restores the full ranges of 0 to 23 and 0 to 59 while keeping the current indices, which
         * fit in both the capped and the full ranges.
         */
        fun setHoreMinOther() {

            val hourInt = binding.hour.getCurrentItem()
            val minInt = binding.min.getCurrentItem()
            binding.hour.setAdapter(NumericWheelAdapter(0, 23))
            binding.min.setAdapter(NumericWheelAdapter(0, 59))
            binding.hour.setCurrentItem(hourInt)
            binding.min.setCurrentItem(minInt)
        }

        fun getResult(callBack: ((String) -> Unit)): Build {

            binding.btOk.onClick {
                // Produces a string in the same "yyyy-MM-dd HH:mm" pattern that setDate parses, so
                // a returned value can be passed back in to preselect it.
                callBack("$yearCallString $hourString:$minString")
                dismiss()
            }
            return this
        }

        fun setDate(reminderTime: String) {
            val data = TimeUtils.string2Date(reminderTime, TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"))
            val year = DateFormat.format("yyyy", data) as String
            val month = DateFormat.format("MM", data) as String
            val day = DateFormat.format("dd", data) as String
            val hour = DateFormat.format("HH", data).toString().toInt()
            val min = DateFormat.format("mm", data).toString().toInt()

            val yearF = "$year-$month-$day"
            // Looks for the parsed day within the three-year range. A day outside it leaves the
            // day wheel and yearString as they were, while the hour and minute are still applied.
            reminderTimeModelList.forEachIndexed { index, reminderTimeModel ->
                if (yearF == reminderTimeModel.day) {
                    binding.day.setCurrentItem(index)
                    if (index == dayList.size - 1) setHoreMin() else setHoreMinOther()
                    yearString = reminderTimeModelList[index].titleT
                    yearCallString = reminderTimeModelList[index].day
                }
            }

            binding.hour.setCurrentItem(hour)
            binding.min.setCurrentItem(min)

            // For a time of 09:05, this gives "09" and "05".
            hourString = if (hour < 10) {
                "0" + hour
            } else {
                "" + hour
            }
            minString = if (min < 10) {
                "0$min"
            } else {
                "" + min
            }
            binding.tvTimeTitle.text = "$yearString  $hourString:$minString"
        }


        /**
         * 获取三年的日期，用于日期选择器
         */
        fun getDayResult() {

            // The range runs inclusively from the same calendar day three years back up to today.
            // That gives 1096 entries, or 1097 when a 29 February falls inside the span.
            val today = LocalDate.now()
            var startDay = today.minusYears(3)

            while (!startDay.isAfter(today)) {
                val reminderTimeModel = ReminderTimeModel()
                reminderTimeModel.data = startDay
                val dayStr = startDay.toChineseDateString("MM月dd日").toString()
                reminderTimeModel.day = startDay.toChineseDateString("yyyy-MM-dd")
                reminderTimeModel.titleT = startDay.toChineseDateString("yyyy年MM月dd日").toString()

                startDay = startDay.plusDays(1)

                reminderTimeModelList.add(reminderTimeModel)
                dayList.add(dayStr)
            }

            // Only the display label of the last day is replaced with the today label; its model
            // keeps the real date.
            val insert = dayList.size - 1
            dayList.removeAt(insert)
            dayList.add("今天")

        }
    }

}
