/*
 * Offers a bottom sheet with wheels for reminder date, hour and minute, and reports the choice as
 * a "yyyy-MM-dd HH:mm" string. getDayResult fills two parallel per-day lists before the wheels are
 * built: dayList holds the short labels the day wheel shows, and reminderTimeModelList holds the
 * full title and ISO day string at the same index. The selection listeners and setDate keep the
 * four strings in step with the wheels and refresh tvTimeTitle. getResult reads those strings when
 * OK is tapped.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.text.format.DateFormat
import android.view.Gravity
import com.bigkoo.pickerview.adapter.NumericWheelAdapter
import com.blankj.utilcode.util.TimeUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.TimeWheelAdapter
import com.norvefen.uhealth.base.toChineseDateString
import com.norvefen.uhealth.databinding.ReminderTimeBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.viewModel.model.ReminderTimeModel
import java.time.LocalDate

class ReminderTimeDialog {

    class Build(content: Context) : BaseDialog.Builder<Build>(content) {

        var reminderTimeModelList: ArrayList<ReminderTimeModel> = ArrayList()
        var dayList: ArrayList<String> = ArrayList()
        var yearString = ""
        var yearCallString = ""
        var hourString = ""
        var minString = ""
        val binding: ReminderTimeBinding

        init {
            setContentView(R.layout.reminder_time)
            binding = ReminderTimeBinding.bind(contentView!!)
            binding.dismiss.onClick { dismiss() }
            setGravity(Gravity.BOTTOM)
            // Must run before the adapters are set and before reminderTimeModelList[0] is read,
            // because both lists start out empty.
            getDayResult()
            binding.day.setItemsVisibleCount(5)
            binding.hour.setItemsVisibleCount(5)
            binding.min.setItemsVisibleCount(5)
            binding.day.adapter = TimeWheelAdapter(dayList)
            binding.hour.adapter = NumericWheelAdapter(0, 23)
            binding.min.adapter = NumericWheelAdapter(0, 59)
            // These strings start from the initial wheel positions, so OK before any change sends
            // the displayed values.
            binding.day.currentItem = 0
            binding.hour.currentItem = 0
            binding.min.currentItem = 0
            // Index 0 is the earliest generated date, three years before today, not today itself.
            yearString = reminderTimeModelList[0].titleT
            yearCallString = reminderTimeModelList[0].day
            hourString = "00"
            minString = "00"
            binding.day.setOnItemSelectedListener { index ->
                yearString = reminderTimeModelList[index].titleT
                yearCallString = reminderTimeModelList[index].day
                binding.tvTimeTitle.text = "$yearString  $hourString:$minString"
            }
            // The index argument is ignored and the hour is read from currentItem instead. This
            // works because NumericWheelAdapter(0, 23) puts hour h at index h, so for example
            // index 7 becomes "07".
            binding.hour.setOnItemSelectedListener { index ->
                hourString =
                    if (binding.hour.currentItem < 10) "0${binding.hour.currentItem}" else "${binding.hour.currentItem}"
                binding.tvTimeTitle.text = "$yearString  $hourString:$minString"
            }
            binding.min.setOnItemSelectedListener { index ->
                minString =
                    if (binding.min.currentItem < 10) "0${binding.min.currentItem}" else "${binding.min.currentItem}"
                binding.tvTimeTitle.text = "$yearString  $hourString:$minString"
            }
        }

        /**
         * Until this is called, OK delivers nothing. It joins the ISO day with the padded time, so
         * hour 7 and minute 5 give the day string followed by " 07:05", and it returns the builder
         * for chaining.
         */
        fun getResult(callBack: (item: String) -> Unit): Build {
            binding.btOk.onClick {
                callBack("$yearCallString $hourString:$minString")
                dismiss()
            }
            return this
        }

        /**
         * Expects the "yyyy-MM-dd HH:mm" form. The day wheel moves only if the parsed date falls
         * inside the generated range; otherwise it keeps its previous position and strings.
         */
        fun setDate(reminderTime: String) {
            val date = TimeUtils.string2Date(reminderTime, TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"))
            val year = DateFormat.format("yyyy", date) as String
            val month = DateFormat.format("MM", date) as String
            val day = DateFormat.format("dd", date) as String
            val hour = DateFormat.format("HH", date).toString().toInt()
            val min = DateFormat.format("mm", date).toString().toInt()
            val yearMonthDay = "$year-$month-$day"
            reminderTimeModelList.forEachIndexed { index, reminderTimeModel ->
                if (yearMonthDay == reminderTimeModel.day) {
                    binding.day.currentItem = index
                    yearString = reminderTimeModelList[index].titleT
                    yearCallString = reminderTimeModelList[index].day
                }
            }
            // Assigning the hour and minute values directly as positions relies on both numeric
            // adapters starting at 0.
            binding.hour.currentItem = hour
            binding.min.currentItem = min
            hourString =
                if (hour < 10) "0$hour" else "$hour"
            minString =
                if (min < 10) "0$min" else "$min"
            binding.tvTimeTitle.text = "$yearString  $hourString:$minString"
        }

        /**
         * Appends one entry per day from three years before today to three years after it. Both
         * ends are included, because the loop stops only once startDate has passed endDate.
         * Calling this again would append a second copy of the whole range.
         */
        fun getDayResult() {
            val today = LocalDate.now()
            var startDate = today.minusYears(3) // 开始日期
            val endDate = today.plusYears(3)  // 结束日期
            while (!startDate.isAfter(endDate)) {
                val reminderTimeModel = ReminderTimeModel()
                reminderTimeModel.data = startDate
                val month = startDate.toChineseDateString("MM月dd日")
                // java.time numbers the days from Monday as 1 to Sunday as 7, so the else branch
                // is never reached.
                val dayOfWeek = startDate.dayOfWeek.value
                val week: String = when (dayOfWeek) {
                    1 -> {
                        "周一"
                    }
                    2 -> {
                        "周二"
                    }
                    3 -> {
                        "周三"
                    }
                    4 -> {
                        "周四"
                    }
                    5 -> {
                        "周五"
                    }
                    6 -> {
                        "周六"
                    }
                    7 -> {
                        "周日"
                    }
                    else -> {
                        ""
                    }
                }
                // This short wheel label is the month and day plus the weekday, with no year.
                val titleT = "$month$week"
                reminderTimeModel.day = startDate.toChineseDateString("yyyy-MM-dd")
                val title = startDate.toChineseDateString("yyyy年MM月dd日")
                var day = ""
                when (startDate.dayOfWeek.value) {
                    1 -> {
                        day = "周一"
                    }
                    2 -> {
                        day = "周二"
                    }
                    3 -> {
                        day = "周三"
                    }
                    4 -> {
                        day = "周四"
                    }
                    5 -> {
                        day = "周五"
                    }
                    6 -> {
                        day = "周六"
                    }
                    7 -> {
                        day = "周日"
                    }
                }
                // The full title adds the year and is the text shown in tvTimeTitle.
                reminderTimeModel.titleT = "$title$day"
                startDate = startDate.plusDays(1)
                reminderTimeModelList.add(reminderTimeModel)
                dayList.add(titleT)
            }
        }

    }

}
