/*
 * Lets the user create or edit a health reminder by choosing a type from a fixed list, a time and
 * a repeat rule, writing a matching event to the device calendar, and then sending the reminder to
 * the server through the view model. initView sets the type list and the starting selection, and
 * initData prepares the time picker and switches to edit mode when a HealthReminderChild extra is
 * present. Saving asks for calendar permissions, then saveTime validates the form, builds a
 * calendar event with a rule from getRule, and hands off to saveUi for a new reminder or
 * reminderUpdateData for an existing one. reminderTime, startCal, eventType and eventId are shared
 * state that the save path reads.
 */
package com.norvefen.uhealth.view.activity.user

import android.Manifest
import android.os.Bundle
import com.blankj.utilcode.util.TimeUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.adapter.ReminderTypeAdapter
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.observeOnce
import com.norvefen.uhealth.base.toJsonString
import com.norvefen.uhealth.databinding.MakehealthreminderactivityBinding
import com.norvefen.uhealth.dialog.ReminderDialog
import com.norvefen.uhealth.dialog.ReminderTimeDialog
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.utils.calendar.CalendarEvent
import com.norvefen.uhealth.utils.calendar.CalendarProviderManager
import com.norvefen.uhealth.viewModel.ReminderViewModel
import com.norvefen.uhealth.viewModel.model.HealthReminderChild
import org.greenrobot.eventbus.EventBus

class MakeHealthReminderActivity: BaseMvvmActivity<MakehealthreminderactivityBinding, ReminderViewModel>() {
    /**
     * Created in initData; the tvTime click handler uses it, so initData must run before that
     * click can happen.
     */
    lateinit var build: ReminderTimeDialog.Build
    var reminderChild: HealthReminderChild? = null
    var selectedPos = 0
    /**
     * listL and hintList are parallel: index i gives a type label and its default description, and
     * both are read by adapter position, so their order and length must match.
     */
    val listL = arrayListOf<String>("氧疗提醒","血压测量","血糖测量","尿酸测量","服药提醒","自定义")
    val hintList = arrayListOf<String>("该氧疗了","该测量血压了","该测量血糖了","该测量尿酸了","该服药了","")
    val adapter = ReminderTypeAdapter()
    /**
     * Kept in the "yyyy-MM-dd HH:mm" form that is sent to the server; startCal holds the same
     * moment in millis for the calendar event and the monthly rule.
     */
    var reminderTime = ""
    var startCal = TimeUtils.getNowMills()
    /**
     * Holds the calendar row id after an insert, or the existing reminder's id after a successful
     * calendar update; otherwise it is sent as empty.
     */
    var eventId = ""
    var eventType = ""
    override fun initView(savedInstanceState: Bundle?) {
        val dictValue = intent.getStringExtra("dictValue")
        dictValue?.let {
            // Maps the extra to an index in listL; any unlisted value selects 5, the last entry,
            // and a missing extra keeps index 0.
            selectedPos = when (it) {
                "OXYGEN" -> 0
                "bloodPressure" -> 1
                "bloodSugar" -> 2
                "uricacid" -> 3
                else -> {
                    5
                }
            }
        }
        getMBinding().tvReapte.text = "一次性活动"
        getMBinding().recyclerView.adapter = adapter
        getMBinding().tvAction.setText(listL[selectedPos])
        getMBinding().tvActionDes.setText(hintList[selectedPos])
        eventType = listL[selectedPos]
        adapter.submitList(listL)
        adapter.setSelectedPos(selectedPos)
        smoothScrollToPosition(selectedPos)

        adapter.setOnItemClickListener { _, _, position ->
            adapter.setSelectedPos(position)
            getMBinding().recyclerView.smoothScrollToPosition(position)
            // The last type clears the title so the user can type one, but eventType still stores
            // that type's label.
            if (listL[position] == "自定义") {
                getMBinding().tvAction.setText("")
            } else {
                getMBinding().tvAction.setText(listL[position])
            }
            eventType = listL[position]
            getMBinding().tvActionDes.setText(hintList[position])
            smoothScrollToPosition(position)
        }
    }
    /**
     * Posted after 100 ms, presumably so the list has been laid out; positions 0–2 scroll to the
     * start and 3 or more to the last item, e.g. position 4 scrolls to index 5.
     */
    fun smoothScrollToPosition(positon: Int){
        getMBinding().recyclerView.postDelayed({
            if(positon >= 3){
                getMBinding().recyclerView.smoothScrollToPosition(adapter.itemCount - 1)
            }
            if (positon < 3){
                getMBinding().recyclerView.smoothScrollToPosition(0)
            }
        }, 100)

    }

    override fun initData() {
        super.initData()
        // The picker returns "yyyy-MM-dd HH:mm"; it is parsed to millis and shown in the display
        // format.
        build = ReminderTimeDialog.Build(getMContext()).getResult {
            reminderTime = it
            startCal = TimeUtils.string2Millis(it,"yyyy-MM-dd HH:mm")
            getMBinding().tvTime.text = TimeUtils.millis2String(startCal,"yyyy年MM月dd日 HH:mm")
        }
        var rminderTime = intent.getStringExtra("REMINDERTIME")
            // Uses the REMINDERTIME extra if present; otherwise it formats the current time to the
            // minute and parses it back, so 10:15:42 becomes 10:15:00 in startCal.
            if(AtyUtils.isStringNotEmpty(rminderTime)){
                if(rminderTime?.isNotEmpty() == true){
                    reminderTime = rminderTime
                    getMBinding().tvTime.text = TimeUtils.millis2String(TimeUtils.string2Millis(rminderTime,"yyyy-MM-dd HH:mm"),"yyyy年MM月dd日 HH:mm")
                    startCal = TimeUtils.string2Millis(rminderTime,"yyyy-MM-dd HH:mm")
                }
            }else {
                reminderTime = TimeUtils.millis2String(TimeUtils.getNowMills(),TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"))
                getMBinding().tvTime.text = TimeUtils.millis2String(TimeUtils.string2Millis(reminderTime,"yyyy-MM-dd HH:mm"),"yyyy年MM月dd日 HH:mm")
                startCal = TimeUtils.string2Millis(reminderTime,"yyyy-MM-dd HH:mm")
            }

        // Runs after the time defaults, so an existing reminder's own time overrides them in
        // upDataUi.
        intent.getSerializableExtra("HealthReminderChild")?.let {
            reminderChild = it as HealthReminderChild
            upDataUi()
            getMBinding().titleBar.setTitle("修改提醒")
        }
    }

    fun upDataUi(){
        reminderChild?.let {
            // Selects the entry whose label equals the stored eventType; if none matches, the
            // selection from initView stays.
            listL.forEachIndexed { index, s ->
                if (s == it.eventType) {
                    adapter.setSelectedPos(index)
                    smoothScrollToPosition(index)
                }
            }
            getMBinding().tvAction.setText(it.eventName)
            getMBinding().tvActionDes.setText(it.eventRemark)
            if(it.reminderTime?.isNotEmpty() == true){
                getMBinding().tvTime.text = TimeUtils.millis2String(TimeUtils.string2Millis(it.reminderTime,"yyyy-MM-dd HH:mm"),"yyyy年MM月dd日 HH:mm")
                reminderTime = it.reminderTime
                startCal = TimeUtils.string2Millis(it.reminderTime,"yyyy-MM-dd HH:mm")
            }
            eventType = it.eventType
            // Shown as stored; getRule later matches this exact text to build the rule.
            getMBinding().tvReapte.text = it.repeatType
        }
    }

    override fun initClick() {
        super.initClick()
        getMBinding().tvReapte.onClick {
            ReminderDialog.Build(getMContext()).getResult {
                getMBinding().tvReapte.text = it
                getRule(it)
            }.show()
        }

        getMBinding().tvTime.onClick{
            // Stops a second tap from opening the picker again while it is already on screen.
            if (build.isShowing){
                return@onClick
            }
            build.show()
            // Presets the picker to the chosen time; reminderTime is a non-null String, so the
            // else branch runs only when it is empty.
            if(reminderTime?.isNotEmpty() == true){
                build.setDate(reminderTime)
            }else {
                build.setDate(TimeUtils.getNowString())
            }
        }

        getMBinding().tvCancel.onClick {
            finish()
        }

        getMBinding().tvSave.onClick {
            // Both calendar permissions are needed before any write, so saveTime runs only from
            // onGranted; on denial a dialog offers to open the app's permission settings.
            XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_CALENDAR,Manifest.permission.READ_CALENDAR)
                .request(object :OnPermissionCallback{
                    override fun onGranted(
                        permissions: List<String>,
                        allGranted: Boolean
                    ) {
                        saveTime()
                    }

                    override fun onDenied(
                        permissions: List<String>,
                        doNotAskAgain: Boolean
                    ) {
                        super.onDenied(permissions, doNotAskAgain)
                        val tipsBuild = TipsDialog.Build(getMContext())
                        tipsBuild.setText("在设置应用权限中开启权限","去设置")
                        tipsBuild.getResult({
                                XXPermissions.startPermissionActivity(getMContext())
                            },{})
                        tipsBuild.show()
                    }
                })
        }
    }

    fun saveUi(){
        // The same keys as the update map except reminderId; an empty title falls back to "无标题",
        // matching the calendar event title.
        val map = mutableMapOf<String,Any?>()
        map.put("userId",MyMkv.getUserId())
        map.put("eventName",if (AtyUtils.isStringNotEmpty(AtyUtils.getText(getMBinding().tvAction))) AtyUtils.getText(getMBinding().tvAction) else "无标题")
        map.put("eventRemark",AtyUtils.getText(getMBinding().tvActionDes))
        map.put("reminderTime", reminderTime)
        map.put("repeatType",AtyUtils.getText(getMBinding().tvReapte))
        map.put("eventId",eventId)
        map.put("eventType",eventType)
        // The add request is sent only after the content check emits once; loading shown here is
        // dismissed in httpSuccess.
        getMViewModel().contentLegalityCheck(1,map.toJsonString()).observeOnce(this){
            showLoading()
            getMViewModel().reminderAdd(map)
        }
    }

    fun reminderUpdateData(){
        val map = mutableMapOf<String,Any?>()
        map.put("userId",MyMkv.getUserId())
        // Reached only from the edit branch of saveTime, where reminderChild is set.
        map.put("reminderId",reminderChild?.reminderId!!)
        map.put("eventName",if (AtyUtils.isStringNotEmpty(AtyUtils.getText(getMBinding().tvAction))) AtyUtils.getText(getMBinding().tvAction) else "无标题")
        map.put("eventRemark",AtyUtils.getText(getMBinding().tvActionDes))
        map.put("reminderTime", reminderTime)
        map.put("repeatType",AtyUtils.getText(getMBinding().tvReapte))
        map.put("eventId",eventId)
        map.put("eventType",eventType)
        getMViewModel().contentLegalityCheck(1,map.toJsonString()).observeOnce(this){
            showLoading()
            getMViewModel().reminderUpdateData(map)
        }
    }

    override fun httpSuccess() {
        super.httpSuccess()
        // On an add result it closes the screen and posts a string event on EventBus for
        // subscribers to react to.
        getMViewModel().getReminderAdd().observe(this){
            dismissLoading()
            finish()
            ToastUtils.show("保存成功")
            EventBus.getDefault().post("HealthReminderActivity")
        }
    }

    fun saveTime(){
        // The time is checked before the repeat text; either failure shows a toast and nothing is
        // written.
        if(reminderTime.isEmpty()){
            ToastUtils.show("请选择提醒时间")
            return
        }
        if(AtyUtils.getText(getMBinding().tvReapte).isNullOrEmpty()){
            ToastUtils.show("请选择重复规则")
            return
        }



        val event = CalendarEvent()
        event.start = startCal
        // Each event lasts one minute: end = start + 60 × 1000 ms.
        event.end = startCal+60*1000
        event.title = if (AtyUtils.isStringNotEmpty(AtyUtils.getText(getMBinding().tvAction))) AtyUtils.getText(getMBinding().tvAction) else "无标题"

        event.description = AtyUtils.getText(getMBinding().tvActionDes)
        val getText = AtyUtils.getText(getMBinding().tvReapte)
        event.rRule = getRule(getText)
        // A new reminder goes to the server only if the calendar insert returns a positive id;
        // otherwise nothing is saved and no message is shown.
        if(reminderChild == null){
            val calendarEvent = CalendarProviderManager.addCalendarEvent(getMContext(), event)
            if(calendarEvent > 0){
                eventId = calendarEvent.toString()
                saveUi()
            }

        }else{
            //说明是修改
            if(!reminderChild?.eventId!!.contains("-")){
                // Ids that contain "-" skip the calendar update; reminderUpdateData runs either
                // way, keeping eventId unchanged unless the update returns a positive count.
                if(CalendarProviderManager.updateCalendarEvent(getMContext(), reminderChild?.eventId!!.toLong(), event) > 0){
                    eventId = reminderChild?.eventId!!
                }
            }
            reminderUpdateData()


        }

    }

    /**
     * Turns a repeat label into a calendar recurrence rule; e.g. startCal on the 7th gives
     * "FREQ=MONTHLY;INTERVAL=1;BYMONTHDAY=7", while "一次性活动" and unknown labels give an empty rule.
     */
    fun getRule(rRule: String): String {
        LogT.i("reminderTime："+reminderTime)
        // The weekday comes from the reminderTime string while the monthly day comes from
        // startCal; they agree only while both are set together.
        var chineseWeek = if(reminderTime?.isNotEmpty() == true){
            TimeUtils.getChineseWeek(reminderTime,TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm") )
        }  else  ""
        when (rRule) {
            "一次性活动" -> {
                return ""
            }
            "每月" -> {
                return "FREQ=MONTHLY;INTERVAL=1;BYMONTHDAY="+TimeUtils.millis2String(startCal,"d")
            }

            "每周" -> {
                return "FREQ=WEEKLY;INTERVAL=1;WKST=SU;BYDAY="+CalendarProviderManager.getRuleFoWeek(chineseWeek)
            }

            "每天" -> {
                return "FREQ=DAILY;INTERVAL=1"
            }
            "周一至周五" -> {
                return "FREQ=WEEKLY;BYDAY=MO,TU,WE,TH,FR"
            }
            else -> {
                return ""
            }
        }
    }

}
