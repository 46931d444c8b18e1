/*
 * Provides a header bar for a body-data screen. It has day, week and month tabs, a date label that
 * opens a day-picker dialog, and previous/next arrows that step a cursor date by the chosen
 * period. The host sets the cursor with setCursorDayUp and the label with setNewTime. It receives
 * picks through the choseDay, selectorTime and selectorYear callbacks. The tab handler and setDay
 * share dateType, which decides both the step size of the arrows and how setNewTime formats the
 * label. The arrow handlers never move cursorDayUp themselves; they only report the stepped date,
 * so the host must call setCursorDayUp again to advance.
 */
package com.norvefen.uhealth.widget.body

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.blankj.utilcode.util.TimeUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.TopDayTableAdapter
import com.norvefen.uhealth.base.formatD
import com.norvefen.uhealth.base.formatM
import com.norvefen.uhealth.base.formatY
import com.norvefen.uhealth.databinding.TopdaytableviewBinding
import com.norvefen.uhealth.dialog.BodyDayChoseDialog
import com.norvefen.uhealth.ext.invisible
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.WeekDateUtils
import com.norvefen.uhealth.viewModel.model.ChartYearModel
import com.norvefen.uhealth.viewModel.model.DateType
import com.norvefen.uhealth.viewModel.model.DictLabelModel
import java.time.ZoneId
import java.util.Date

class TopDayTableView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child as soon as
     * the view is constructed.
     */
    private val binding = TopdaytableviewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Created lazily on the first tap of the date label and then reused, so later taps only
     * refresh its data.
     */
    var build: BodyDayChoseDialog.Build? = null
    /**
     * Backs the tab adapter; init fills it with exactly one entry each for day, week and month.
     */
    var list = ArrayList<DictLabelModel>()
    /**
     * Anchor date for the arrow steps and the dialog. It stays null until setCursorDayUp parses a
     * valid "yyyy-MM-dd" string.
     */
    var cursorDayUp: Date? = null
    var choseDay: (String) -> Unit = {}
    var selectorTime: (String) -> Unit = {}
    var selectorYear: (String) -> Unit = {}
    /**
     * Kept here so the dialog gets the latest list even when it is created after addNoData was
     * called.
     */
    var chartYearModelList = ArrayList<ChartYearModel>()
    /**
     * Starts as week, although no tab is marked chosen until a tab tap or setDay.
     */
    var dateType = DateType.week.dateType
    lateinit var mAdapter: TopDayTableAdapter
    /**
     * Each step helper converts to the system default zone before shifting, so calendar days stay
     * correct across DST changes rather than shifting by a fixed 24 hours.
     */
    fun Date.yesterday(): Date = Date.from(
        toInstant()
            .atZone(ZoneId.systemDefault())
            .minusDays(1)
            .toInstant()
    )

    fun Date.tomorrow(): Date = Date.from(
        toInstant()
            .atZone(ZoneId.systemDefault())
            .plusDays(1)
            .toInstant()
    )
    fun Date.lastWeek(): Date = Date.from(
        toInstant()
            .atZone(ZoneId.systemDefault())
            .minusWeeks(1)
            .toInstant()
    )
    fun Date.nextWeek(): Date = Date.from(
        toInstant()
            .atZone(ZoneId.systemDefault())
            .plusWeeks(1)
            .toInstant()
    )
    /**
     * java.time clamps to the target month's length, so stepping one month from the 31st into a
     * 30-day month lands on the 30th.
     */
    fun Date.plusMonth(): Date = Date.from(
        toInstant()
            .atZone(ZoneId.systemDefault())
            .plusMonths(1)
            .toInstant()
    )
    fun Date.minusMonth(): Date = Date.from(
        toInstant()
            .atZone(ZoneId.systemDefault())
            .minusMonths(1)
            .toInstant()
    )
    init {

        binding.apply {
            // The next arrow starts disabled until a backward step or setCursorDayUp shows there
            // is a later period to go to.
            monthNext.isClickable = false
            monthNext.isFocusable = false
            monthNext.isEnabled = false
            list.add(DictLabelModel(DateType.day.dateType, false, "日"))
            list.add(DictLabelModel(DateType.week.dateType, false, "周"))
            list.add(DictLabelModel(DateType.month.dateType, false, "月"))
            mAdapter = TopDayTableAdapter(list)
            recyclerView.adapter = mAdapter
            // Keeps the selection exclusive: every flag is cleared, only the tapped item is set,
            // and then dateType is updated before choseDay is notified. Host code in choseDay
            // therefore already sees the new step size.
            mAdapter.setOnItemClickListener { adapter, view, position ->
                mAdapter.data.forEach {
                    it.chose = false
                }
                mAdapter.getItem(position)?.chose = true
                mAdapter.notifyDataSetChanged()
                dateType = mAdapter.getItem(position)?.dictLabel.toString()
                choseDay(mAdapter.getItem(position)?.dictLabel.toString())

            }
            tvRiLi.onClick {
                if (build == null) {
                    build = BodyDayChoseDialog.Build(context)
                        .also {
                            // A date picked in the dialog is passed through
                            // WeekDateUtils.isDateStrAfterToday before being handed to the host,
                            // and the dialog is then closed.
                            it.selectorTime = {
                                selectorTime(
                                    WeekDateUtils.isDateStrAfterToday(it)
                                )
                                build?.dismiss()
                            }
                            it.selectorYear = {
                                selectorYear(it)
                            }
                            // These calls run only on first creation; the else branch below
                            // repeats them so a reused dialog shows the current list and cursor.
                            it.addNoData(chartYearModelList)
                            it.setData(cursorDayUp)
                            it.show()
                        }
                } else {
                    build?.let {
                        it.addNoData(chartYearModelList)
                        it.setData(cursorDayUp)
                        it.show()
                    }
                }
            }

            monthUp.onClick {
                try {
                    // Stepping back always leaves a later period to return to, so the next arrow
                    // is re-enabled unconditionally.
                    monthNext.isClickable = true
                    monthNext.isFocusable = true
                    monthNext.isEnabled = true
                    // Each matching branch overwrites this with a ?. result. A null cursorDayUp
                    // therefore yields null and nothing is reported. If dateType matched no
                    // branch, the current time would be sent instead.
                    var date: Date? = Date()
                    if (dateType == DateType.day.dateType) {
                        date = cursorDayUp?.yesterday()
                    }
                    if (dateType == DateType.week.dateType) {
                        date = cursorDayUp?.lastWeek()
                    }
                    if (dateType == DateType.month.dateType) {
                        date = cursorDayUp?.minusMonth()
                    }
                    monthNext.setImageResource(R.mipmap.icon_right)
                    // 判断日期是大于当前日期
                    if (date != null) {
                        // Sends the stepped date as year-month-day joined by dashes, built from
                        // the project's formatY/formatM/formatD helpers and filtered through
                        // isDateStrAfterToday.
                        selectorTime(
                            WeekDateUtils.isDateStrAfterToday(
                                "${date.formatY()}-${
                                    date.formatM()
                                }-${
                                    date.formatD()
                                }"
                            )
                        )
                    }
                } catch (e: Exception) {
                }
            }
            // Any exception in the steps below, including the !! on a null cursorDayUp, is
            // swallowed by the empty catch. The button then keeps its previous state.
            monthNext.onClick {
                try {
                    val date = Date()
                    if (dateType == DateType.day.dateType) {
                        // Reports the following day. The check below tests that same day, so
                        // reaching today disables the arrow and grays its icon.
                        cursorDayUp?.tomorrow()?.let {
                            selectorTime(
                                WeekDateUtils.isDateStrAfterToday(
                                    "${it?.formatY()}-${
                                        it?.formatM()
                                    }-${
                                        it?.formatD()
                                    }"
                                )
                            )
                        }
                        if (
                            WeekDateUtils.isToday(cursorDayUp?.tomorrow()!!)
                        ) {
                            monthNext.setImageResource(R.mipmap.left_arrow_gray)
                            monthNext.isClickable = false
                            monthNext.isFocusable = false
                            monthNext.isEnabled = false
                        } else {
                            monthNext.isClickable = true
                            monthNext.isFocusable = true
                            monthNext.isEnabled = true
                        }
                    }
                    if (dateType == DateType.week.dateType) {
                        // Same pattern as the day branch, but the arrow locks once the stepped
                        // date falls in the current week.
                        cursorDayUp?.nextWeek()?.let {
                            selectorTime(
                                WeekDateUtils.isDateStrAfterToday(
                                    "${it?.formatY()}-${
                                        it?.formatM()
                                    }-${
                                        it?.formatD()
                                    }"
                                )
                            )
                        }
                        if (
                            WeekDateUtils.isCurrentWeek(cursorDayUp?.nextWeek()!!)
                        ) {
                            monthNext.setImageResource(R.mipmap.left_arrow_gray)
                            monthNext.isClickable = false
                            monthNext.isFocusable = false
                            monthNext.isEnabled = false
                        } else {
                            monthNext.isClickable = true
                            monthNext.isFocusable = true
                            monthNext.isEnabled = true
                        }
                    }
                    if (dateType == DateType.month.dateType) {
                        // Same pattern again; the arrow locks once the stepped date falls in the
                        // current month.
                        cursorDayUp?.plusMonth()?.let {
                            selectorTime(
                                WeekDateUtils.isDateStrAfterToday(
                                    "${it?.formatY()}-${
                                        it?.formatM()
                                    }-${
                                        it?.formatD()
                                    }"
                                )
                            )
                        }

                        if (
                            WeekDateUtils.isCurrentMonth(cursorDayUp?.plusMonth()!!)
                        ) {
                            monthNext.setImageResource(R.mipmap.left_arrow_gray)
                            monthNext.isClickable = false
                            monthNext.isFocusable = false
                            monthNext.isEnabled = false
                        } else {
                            monthNext.isClickable = true
                            monthNext.isFocusable = true
                            monthNext.isEnabled = true
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }


    }


    /**
     * Selects a tab programmatically without firing choseDay. dateType changes only if a label
     * matches; otherwise every tab ends up unselected and dateType is kept.
     */
    fun setDay(type: String) {
        mAdapter.data.forEach {
            it.chose = false
        }
        mAdapter.data.forEach {
            if (it.dictLabel == type) {
                dateType = type
                it.chose = true
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    fun setChoseTime(titme: String) {
        binding.tvChoseTime.text = titme
    }

    fun visibleLlChoseDay() {
        binding.tvChoseTime.visible()
    }

    fun goneLlChoseDay() {
        binding.tvChoseTime.invisible()
    }

    /**
     * Copies into the view's own list, so later changes to the caller's list do not leak in. An
     * existing dialog is updated immediately.
     */
    fun addNoData(value: ArrayList<ChartYearModel>) {
        chartYearModelList.clear()
        chartYearModelList.addAll(value)
        if (build != null) {
            build?.addNoData(chartYearModelList)
        }

    }

    /**
     * Both strings must parse as "yyyy-MM-dd"; a null parse result makes the !! throw, since no
     * exception is caught here. dateEnd is only read in week mode.
     */
    fun setNewTime(dateStart: String, dateEnd: String) {
        if (dateType == DateType.week.dateType) {
            val weekStart = TimeUtils.string2Date(dateStart, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
            val weekend = TimeUtils.string2Date(dateEnd, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
            // Week label reads "M月D日-M月D日" and spans dateStart to dateEnd.
            binding.tvRiLi.text =
                "${weekStart!!.formatM()}月${weekStart.formatD()}日-${weekend!!.formatM()}月${weekend.formatD()}日"
        }
        if (dateType == DateType.month.dateType) {
            val weekStart = TimeUtils.string2Date(dateStart, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
            // Month label shows only the year and month of dateStart.
            binding.tvRiLi.text = "${weekStart!!.formatY()}年${weekStart.formatM()}月"
        }
        if (dateType == DateType.day.dateType) {
            val nowDate = TimeUtils.getNowDate().formatY()
            val weekStart = TimeUtils.string2Date(dateStart, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
            // The year is dropped when dateStart falls in the current year. In both cases the
            // Chinese weekday name follows after two spaces.
            if (nowDate == weekStart!!.formatY()) {
                binding.tvRiLi.text =
                    "${weekStart.formatM()}月${weekStart.formatD()}日  ${
                        TimeUtils.getChineseWeek(weekStart)
                    }"
            } else {
                binding.tvRiLi.text =
                    "${weekStart.formatY()}年${weekStart.formatM()}月${weekStart.formatD()}日  ${
                        TimeUtils.getChineseWeek(weekStart)
                    }"
            }
        }
    }

    /**
     * Also refreshes the next arrow. It is locked when the cursor is already in the current day,
     * week or month for the active dateType, and enabled with the normal icon otherwise. A string
     * that fails to parse leaves cursorDayUp null and the arrow untouched.
     */
    fun setCursorDayUp(days: String) {
        cursorDayUp = TimeUtils.string2Date(days, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
        if (cursorDayUp != null) {
            if (dateType == DateType.day.dateType) {
                if (
                    WeekDateUtils.isToday(cursorDayUp!!)
                ) {
                    binding.monthNext.setImageResource(R.mipmap.left_arrow_gray)
                    binding.monthNext.isClickable = false
                    binding.monthNext.isFocusable = false
                    binding.monthNext.isEnabled = false
                } else {
                    binding.monthNext.setImageResource(R.mipmap.icon_right)
                    binding.monthNext.isClickable = true
                    binding.monthNext.isFocusable = true
                    binding.monthNext.isEnabled = true
                }
            } else if (dateType == DateType.week.dateType) {
                if (WeekDateUtils.isCurrentWeek(cursorDayUp!!)) {
                    binding.monthNext.setImageResource(R.mipmap.left_arrow_gray)
                    binding.monthNext.isClickable = false
                    binding.monthNext.isFocusable = false
                    binding.monthNext.isEnabled = false
                } else {
                    binding.monthNext.setImageResource(R.mipmap.icon_right)
                    binding.monthNext.isClickable = true
                    binding.monthNext.isFocusable = true
                    binding.monthNext.isEnabled = true
                }
            } else if (dateType == DateType.month.dateType) {
                if (WeekDateUtils.isCurrentMonth(cursorDayUp!!)) {
                    binding.monthNext.setImageResource(R.mipmap.left_arrow_gray)
                    binding.monthNext.isClickable = false
                    binding.monthNext.isFocusable = false
                    binding.monthNext.isEnabled = false
                } else {
                    binding.monthNext.setImageResource(R.mipmap.icon_right)
                    binding.monthNext.isClickable = true
                    binding.monthNext.isFocusable = true
                    binding.monthNext.isEnabled = true
                }
            }
        }
    }
}
