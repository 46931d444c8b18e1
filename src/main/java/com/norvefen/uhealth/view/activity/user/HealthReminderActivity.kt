/*
 * Shows a month calendar of the user's health reminders, marks the days that have entries and
 * lists the reminders of the selected day. initData sets up the adapter and calendar and calls
 * getMonthList, which sends userId and reminderDate to the view model. httpSuccess reads the
 * returned list, redraws the day marks and either filters for the selected day or moves the
 * calendar to a day. selecktTtime, reminderDate, list and firstTime are shared between these
 * steps. A month change, a deletion or an EventBus string "HealthReminderActivity" all reload the
 * month.
 */
package com.norvefen.uhealth.view.activity.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.group.GroupItemDecoration
import com.hjq.bar.OnTitleBarListener
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.HealthReminderAdapter
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.BindEventBus
import com.norvefen.uhealth.base.formatD
import com.norvefen.uhealth.base.formatM
import com.norvefen.uhealth.base.formatY
import com.norvefen.uhealth.base.jointZero
import com.norvefen.uhealth.databinding.HealthreminderactivityBinding
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.utils.calendar.CalendarProviderManager
import com.norvefen.uhealth.viewModel.ReminderViewModel
import com.norvefen.uhealth.viewModel.model.HealthReminderChild
import com.norvefen.uhealth.viewModel.model.HealthReminderModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * reFresh below is annotated as an EventBus subscriber, so it receives posted strings.
 */
@BindEventBus
class HealthReminderActivity : BaseMvvmActivity<HealthreminderactivityBinding, ReminderViewModel>(),
    CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {
    lateinit var adapter: HealthReminderAdapter
    /**
     * Holds the selected day as year-month-day built in onCalendarSelect, or is empty for no
     * selection; it is cleared on month change and after a delete so that httpSuccess picks a day
     * instead of filtering.
     */
    var selecktTtime = ""
    var list = arrayListOf<HealthReminderModel>()
    /**
     * Holds the month sent to the server as year, "-" and padded month; it starts as today's
     * "yyyy-MM" and is replaced in onMonthChange.
     */
    var reminderDate = ""
    /**
     * Makes the first non-empty result move the calendar to today; later results with no selection
     * move to the first entry's date instead.
     */
    var firstTime = true

    override fun initData() {
        super.initData()
        adapter = HealthReminderAdapter(mContext)
        // Each row's child click asks for confirmation, deletes the reminder on the server, then
        // reloads the month.
        adapter.setOnItemChildClick { position, data ->
            val build = TipsDialog.Build(mContext)
            build.setText("确定要删除此事项吗？", "确定")
            build.getResult {
                showLoading()
                mViewModel.deleteDataReminder(data?.reminderId ?: "").observe(this) {
                    dismissLoading()
                    // ids containing "-" have no matching system calendar event
                    if(!data?.eventId!!.contains("-")){
                        CalendarProviderManager.deleteCalendarEvent(mContext, data.eventId!!.toLong())
                    }
                    // With the selection cleared, the reload lands in the firstTime-false branch
                    // of httpSuccess and moves the calendar to the first remaining entry.
                    selecktTtime = ""
                    getMonthList()
                }

            }
            build.show()
        }
        // Limits the calendar to ten years either side of the current year, from 1 January to 31
        // December.
        mBinding.calendarView.setRange(
            formatY(TimeUtils.getNowDate()).toInt() - 10,
            1,
            1,
            formatY(TimeUtils.getNowDate()).toInt() + 10,
            12,
            31
        )
        // getNowString has a time part, but parsing with "yyyy-MM-dd" reads only the leading date.
        putMultiSelect(TimeUtils.getNowString())

        mBinding.calendarView.setOnCalendarSelectListener(this)
        mBinding.calendarView.setOnMonthChangeListener(this)
        mBinding.textMonthDay.text =
            mBinding.calendarView.curYear.toString() + "年" + mBinding.calendarView.curMonth + "月"
        mBinding.tvTime.text =
            mBinding.calendarView.curMonth.toString() + "月" + mBinding.calendarView.curDay + "日" + "  " + TimeUtils.getChineseWeek(
                TimeUtils.getNowMills()
            )
        mBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        mBinding.recyclerView.addItemDecoration(GroupItemDecoration<String, HealthReminderChild>())
        mBinding.recyclerView.adapter = adapter
        reminderDate = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM"))
        getMonthList()
    }

    override fun initClick() {
        super.initClick()
        mBinding.monthUp.onClick {
            mBinding.calendarView.scrollToPre(true)
        }
        mBinding.monthNext.onClick {
            mBinding.calendarView.scrollToNext(true)
        }
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {}

            // Opens the create screen with the selected day, or today if none is selected, plus
            // the current HH:mm. With no selection, today is also written into selecktTtime.
            override fun onRightClick(v: View?) {
                var hm = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("HH:mm"))

                if(!AtyUtils.isStringNotEmpty(selecktTtime)){
                    selecktTtime = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
                }
                var intent = Intent(mContext, MakeHealthReminderActivity::class.java)
                intent.putExtra("REMINDERTIME",selecktTtime + " " + hm)
                ActivityUtils.startActivity(intent)
            }
        })
    }

    /**
     * Builds a marker calendar for one day with the given color and text. It also attaches an
     * empty Scheme and two colored schemes with the texts "假" and "节".
     */
    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        color: Int,
        text: String
    ): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color //如果单独标记颜色、则会使用这个颜色
        calendar.scheme = text

        val scheme = Calendar.Scheme()
        calendar.addScheme(scheme)
        calendar.addScheme(-0xff7800, "假")
        calendar.addScheme(-0xff7800, "节")
        return calendar
    }

    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        if (calendar != null) {
            // Produces the same padded year-month-day form as item.dataTime, so checkDay can match
            // the two strings exactly.
            selecktTtime = calendar!!.year.toString() + "-" + jointZero(calendar!!.month) + "-" + jointZero(calendar!!.day)



            // A midnight time is appended so that getChineseWeek can parse the string with its
            // default date-time pattern.
            var cnWeek = TimeUtils.getChineseWeek( "$selecktTtime 00:00:00")

            mBinding.tvTime.text =
                calendar!!.month.toString() + "月" + calendar!!.day + "日" + "  " + cnWeek

            checkDay()
        }
    }

    override fun onCalendarOutOfRange(p0: Calendar?) {

    }


    /**
     * Changing month clears the selection and requests the new month. httpSuccess then chooses
     * which day to show.
     */
    override fun onMonthChange(year: Int, month: Int) {
        mBinding.textMonthDay.text = year.toString() + "年" + jointZero(month) + "月"
        reminderDate = year.toString() + "-" + jointZero(month)
        selecktTtime = ""
        getMonthList()
    }


    /**
     * Only sends the request. The list is read from the view model in httpSuccess.
     */
    fun getMonthList() {
        var hashMap = LinkedHashMap<String, String>()
        hashMap["userId"] = MyMkv.getUserId()
        hashMap["reminderDate"] = reminderDate
        mViewModel.getMonthList(hashMap)
    }

    /**
     * Replaces list with the returned month, then marks each entry's day on the calendar.
     */
    override fun httpSuccess() {
        super.httpSuccess()
        mViewModel.getHealthReminderList().observe(this) {
            list.clear()
            val map = HashMap<String, Calendar>()
            if (it != null) {
                list.addAll(it)
                for (item in it) {
                    var date = TimeUtils.string2Date(
                        item.dataTime,
                        TimeUtils.getSafeDateFormat("yyyy-MM-dd")
                    )

                    val year = formatY(date)
                    val month = formatM(date)
                    val day = formatD(date)

                    var text = "假"

                    // Keys the map by the marker's toString. Two entries on the same day therefore
                    // produce one mark, and the later one overwrites the earlier.
                    map[getSchemeCalendar(
                        year.toInt(),
                        month.toInt(),
                        day.toInt(),
                        0xFF40DB25.toInt(),
                        text
                    ).toString()] = getSchemeCalendar(
                        year.toInt(),
                        month.toInt(),
                        day.toInt(),
                        0xFF40DB25.toInt(),
                        text
                    )
                    // Called on every loop pass with the growing map, so the last call holds the
                    // marks for all entries.
                    mBinding.calendarView.setSchemeDate(map)

                }
            }
            // With entries present, a selected day is filtered again. Otherwise the calendar is
            // moved either to today on the first load or to the first entry's date.
            if(AtyUtils.isListNotEmpty(list)){
                findViewById<LinearLayout>(R.id.llEmpty)!!.visibility = View.GONE
                if (selecktTtime.isNotEmpty()) {
                    checkDay()
                }else{
                    if (firstTime) {
                        firstTime = false
                        putMultiSelect(TimeUtils.getNowString())
                    }else{
                        putMultiSelect(list.get(0).dataTime)
                    }
                }
            }else{
                // With no entries, the old marks and rows are removed and the empty view is shown.
                mBinding.calendarView.clearSchemeDate()
                findViewById<LinearLayout>(R.id.llEmpty)!!.visibility = View.VISIBLE
                adapter.resetGroups(arrayListOf())
            }

        }
    }

    /**
     * Moves the calendar to the date part of time without animation.
     */
    fun putMultiSelect(time: String) {
        val date = TimeUtils.string2Date(time, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
        mBinding.calendarView.scrollToCalendar(
            formatY(date).toInt(),
            formatM(date).toInt(),
            formatD(date).toInt(),
            false
        )

    }

    /**
     * Clears the rows, then loads the groups of each entry whose dataTime equals selecktTtime, so
     * the last match wins. The empty view follows the adapter's resulting item count.
     */
    fun checkDay() {
        adapter.resetGroups(arrayListOf())
        if (AtyUtils.isListNotEmpty(list)) {
            for (item in list) {
                if (item.dataTime == selecktTtime) {
                    adapter.resetGroups(item.list)
                }
            }
        }

        if (adapter.getItemCount() == 0) {
            findViewById<LinearLayout>(R.id.llEmpty)!!.visibility = View.VISIBLE

        } else {
            findViewById<LinearLayout>(R.id.llEmpty)!!.visibility = View.GONE

        }

    }

    /**
     * Runs on the main thread. Any string other than "HealthReminderActivity" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reFresh(event: String) {
        if (event == "HealthReminderActivity") {
            getMonthList()
        }

    }


    override fun initView(savedInstanceState: Bundle?) {

    }
}
