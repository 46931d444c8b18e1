/*
 * Shows one user's daily continuous-glucose summary: TIR, survey value, average, high, low,
 * standard deviation and CV. The user is the family member set on the host activity, or else the
 * logged-in user. Every load goes through dynamicBloodSugarQuery to the view model, and the
 * bloodSugarData observer from httpSuccess fills the views. That observer also stores the returned
 * day in dayTime, enables the arrows from beforeDay/afterDay, then requests that month's date list
 * for the calendar. The calendar sets an absolute day and clears beforeOrAfter, while the arrows
 * keep dayTime and set a direction.
 */
package com.norvefen.uhealth.view.activity.body

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmFragment
import com.norvefen.uhealth.base.BindEventBus
import com.norvefen.uhealth.databinding.LayoutBodyIndexBlood2Binding
import com.norvefen.uhealth.dialog.BodyIndexTipsDialog
import com.norvefen.uhealth.dialog.CalendarDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.TemporaryChatActivity
import com.norvefen.uhealth.viewModel.BodyViewModel
import com.norvefen.uhealth.viewModel.model.DictLabelModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * getUserId casts requireActivity() to BodyIndexActivity2, so this fragment only works inside that
 * activity.
 */
@BindEventBus
/**
 * 血糖动态Fragment
 */
class DynamicBloodFragment2 : BaseMvvmFragment<LayoutBodyIndexBlood2Binding, BodyViewModel>() {

    /** 当前显示的日期 */
    var dayTime = ""
    /**
     * Created in initView and read by the tvRiLi click and the bloodSugarDataList observer, so
     * those must not run before initView.
     */
    lateinit var build: CalendarDialog.Build
    override fun initView(view: View, savedInstanceState: Bundle?) {
        build = CalendarDialog.Build(mContext)
        // The picked value must be in yyyy年MM月dd日 form, because dynamicBloodSugarQuery parses
        // dayTime with that pattern. Clearing beforeOrAfter makes the request ask for exactly that
        // day instead of stepping from it.
        build.onClickListener = { value ->
            mBinding.tvRiLi.text = value
            dayTime = value
            beforeOrAfter = ""
            build.dismiss()
            dynamicBloodSugarQuery()
        }
        // Changing month inside the calendar requests that month's list directly, without updating
        // the dateMonth cache. The loading shown here is dismissed by the bloodSugarDataList
        // observer.
        build.onMothChane = { value ->
            showLoading()
            val params = mutableMapOf<String, String>()
            params["userId"] = getUserId()
            params["dateMonth"] = value

            mViewModel.getBloodSugarDateList(params)

        }
        getDataList()

        // On a fresh signal both arrows turn grey and the data reloads. When another user's data
        // is shown, the values are blanked at once rather than left from the previous user.
        mViewModel.fresh.observe(this){
            mBinding.monthUp.setImageResource(R.mipmap.right_arrow_gray)
            mBinding.monthNext.setImageResource(R.mipmap.left_arrow_gray)
            getDataList()
            if (MyMkv.getUserId()!=getUserId()){
                mBinding.tirValue.text = "--"
                mBinding.surveyValue.text = "--"
                mBinding.avgValue.text = "--"
                mBinding.higValue.text = "--"
                mBinding.lowValue.text = "--"
                mBinding.glucoseStd.text = "--"
                mBinding.cvValue.text = "--"
            }
        }
    }

    /**
     * Reloads without changing dayTime, so the last shown day is requested again with no
     * direction. On first load dayTime is empty, so currentTime is sent as an empty string. The
     * analysis button is shown only for the logged-in user's own data.
     */
    fun getDataList(){
        if (MyMkv.getUserId()==getUserId()){
            mBinding.tvZhibiaofenxi.visible()
        }else{
            mBinding.tvZhibiaofenxi.gone()
        }
        mBinding.tvRiLi.text = "${'-'}${'-'}${'-'}${'-'}年${'-'}${'-'}月${'-'}${'-'}日"
        beforeOrAfter = ""
        dynamicBloodSugarQuery()
    }

    /**
     * 切换页面
     */
    var cheakUiPag:()->Unit = {}
    /**
     * Last month (yyyy-MM) whose date list was requested through getBloodSugarDateList.
     */
    var dateMonth = ""
    private var dateMonthUserId = ""
    /**
     * Either empty, "before" or "after". It is sent as beforeOrAfter so the server can step from
     * currentTime or return that exact day.
     */
    var beforeOrAfter = ""

    override fun initClick() {
        super.initClick()
        // The extras ask the chat screen for a cgm index analysis over 15 days, with a preset
        // prompt sent automatically.
        mBinding.tvZhibiaofenxi.onClick {
            val intent = Intent(mContext, TemporaryChatActivity::class.java)
            intent.putExtra("temporaryType","2")
            intent.putExtra("title","指标分析")
            intent.putExtra("indexType","cgm")
            intent.putExtra("fromType","BloodGlucoseFragment")
            intent.putExtra("days","15")
            intent.putExtra("autoCallText","帮我分析近期动态血糖趋势")
            startActivity(intent)
        }

        mBinding.tvQieHuan.onClick {
            cheakUiPag.invoke()
        }
        // The calendar opens only for the user's own data. It is given the latest date list and
        // the current day to preselect.
        mBinding.tvRiLi.onClick {
            if (MyMkv.getUserId()==getUserId()){
                build.setCalendarIntercept(mViewModel.bloodSugarDataList.value)
                build.putMultiSelect(dayTime)
                build.show()
            }

        }
        // Requests the record before the current day. The arrow is enabled only when the last
        // response had beforeDay set, and the response replaces dayTime.
        mBinding.monthUp.onClick {
            beforeOrAfter = "before"
            dynamicBloodSugarQuery()
        }
        mBinding.monthNext.onClick {
            beforeOrAfter = "after"
            dynamicBloodSugarQuery()
        }

        /** tir tips */
        mBinding.tvTir.onClick {
            val build = BodyIndexTipsDialog.Build(mContext)
            build.setGravity(Gravity.CENTER)
            val resources: String = build.resources.getString(R.string.tir_desc)
            build.setText(resources, "tir", "", "")
            build.show()
        }
        /** 血糖变异系数tips */
        mBinding.tvGlucoseBianyi.onClick {
            val build = BodyIndexTipsDialog.Build(mContext)
            build.setGravity(Gravity.CENTER)
            val resources: String = build.resources.getString(R.string.blood_sugar_by)
            build.setText(resources, "glucosebianyi", "≤36%", "＞36%")
            build.show()
        }
        /** 血糖标准偏差tips */
        mBinding.tvGlucoseSd.onClick {
            val build = BodyIndexTipsDialog.Build(mContext)
            build.setGravity(Gravity.CENTER)
            val resources: String = build.resources.getString(R.string.blood_sugar_sd)
            build.setText(resources, "glucose", "＜1.4 mmol/L", "＞2.0 mmol/L")
            build.show()
        }
    }
    /**
     * Converts dayTime from yyyy年MM月dd日 to the yyyy-MM-dd form the query expects. If dayTime is
     * empty, currentTime is sent empty.
     */
    fun dynamicBloodSugarQuery(){
        showLoading()
        val map = mutableMapOf<String, String>()
        map["userId"] = getUserId()
        var day = ""
        if (AtyUtils.isStringNotEmpty(dayTime)){
            day = TimeUtils.millis2String(TimeUtils.string2Millis(dayTime,"yyyy年MM月dd日"),"yyyy-MM-dd")
        }
        map["currentTime"] = day
        map["beforeOrAfter"] = beforeOrAfter
        mViewModel.dynamicBloodSugarQuery(map)

    }
    override fun httpSuccess() {
        super.httpSuccess()
        // All seven values are reset to "--" first, so numbers from an earlier day never stay on
        // screen. They are filled only when lowValueTime is non-empty, since that field also
        // supplies the new dayTime.
        mViewModel.bloodSugarData.observe(this){
            dismissLoading()
            mBinding.tirValue.text = "--"
            mBinding.surveyValue.text = "--"
            mBinding.avgValue.text = "--"
            mBinding.higValue.text = "--"
            mBinding.lowValue.text = "--"
            mBinding.glucoseStd.text = "--"
            mBinding.cvValue.text = "--"
            if (AtyUtils.isStringNotEmpty(it?.lowValueTime)){
                mBinding.tirValue.text = it?.tirValue
                mBinding.surveyValue.text = it?.surveyValue
                mBinding.avgValue.text = it?.avgValue
                mBinding.higValue.text = it?.higValue
                mBinding.lowValue.text =it?.lowValue
                mBinding.glucoseStd.text = it?.glucoseStd
                mBinding.cvValue.text = it?.cvValue
                dayTime = it?.lowValueTime?.let { it1 ->
                    TimeUtils.millis2String(TimeUtils.string2Millis(it1, "yyyy-MM-dd"),
                        "yyyy年MM月dd日")
                }?:""

                // Today is formatted with the same pattern as dayTime, so the string comparison is
                // valid. Today's record shows the shapeXueTAng panel; any other day shows
                // shapeTir.
                if (dayTime == TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy年MM月dd日")) ){
                    mBinding.shapeTir.visibility = View.GONE
                    mBinding.shapeXueTAng.visibility = View.VISIBLE
                }else{
                    mBinding.shapeTir.visibility = View.VISIBLE
                    mBinding.shapeXueTAng.visibility = View.GONE
                }
                mBinding.tvRiLi.text = dayTime
                // A cut-off time in HH:mm is shown only when surveyTime falls on today. Otherwise
                // the label is cleared.
                if (AtyUtils.isStringNotEmpty(it?.surveyTime)){
                    if(TimeUtils.isToday(it?.surveyTime)){
                        val string2Millis = it?.surveyTime?.let { it1 ->
                            TimeUtils.millis2String(TimeUtils.string2Millis(it1, "yyyy-MM-dd HH:mm:ss"), "HH:mm")
                        }
                        mBinding.tvEndTime.text = "截止时间：$string2Millis"
                    }else{
                        mBinding.tvEndTime.text = ""
                    }
                }else{
                    mBinding.tvEndTime.text = ""
                }

                // Each arrow's icon, enabled state and clickable state follow the beforeDay and
                // afterDay flags, so a step past the available data cannot be requested.
                if (it?.beforeDay!!){
                    mBinding.monthUp.setImageResource(R.mipmap.icon_lefte)
                    mBinding.monthUp.isEnabled = true
                    mBinding.monthUp.isClickable = true
                }else{
                    mBinding.monthUp.setImageResource(R.mipmap.right_arrow_gray)
                    mBinding.monthUp.isEnabled = false
                    mBinding.monthUp.isClickable = false
                }
                if (it?.afterDay!!){
                    mBinding.monthNext.setImageResource(R.mipmap.icon_right)
                    mBinding.monthNext.isClickable = true
                    mBinding.monthNext.isEnabled = true
                }else{
                    mBinding.monthNext.setImageResource(R.mipmap.left_arrow_gray)
                    mBinding.monthNext.isClickable = false
                    mBinding.monthNext.isEnabled = false
                }

            }
            // Runs even when no record came back; getBloodSugarDateList then returns early if
            // dayTime is still empty.
            getBloodSugarDateList()
        }
        // Passes the month's date list to the calendar dialog and ends the loading state started
        // by a month request.
        mViewModel.bloodSugarDataList.observe(this){
            dismissLoading()
            build.setCalendarIntercept1(mViewModel.bloodSugarDataList.value)
        }
    }


    /**
     * Only swaps both arrows to their active icons; their enabled state is left unchanged.
     */
    fun setImg(){
        mBinding.monthUp.setImageResource(R.mipmap.icon_lefte)
        mBinding.monthNext.setImageResource(R.mipmap.icon_right)
    }
    fun getBloodSugarDateList() {
        // No day is known yet, so there is no month to request.
        if (dayTime.isEmpty()) return
        val time = TimeUtils.millis2String(TimeUtils.string2Millis(dayTime,"yyyy年MM月dd日"), "yyyy-MM")
        // dateMonth caches the last requested month (yyyy-MM) for one user, so moving between days
        // of one month sends no new request.
        if (time == dateMonth && dateMonthUserId == getUserId()) return
        // Storing the user id makes a switch to another user in the same month fetch again.
        dateMonthUserId = getUserId()
        dateMonth = TimeUtils.millis2String(TimeUtils.string2Millis(dayTime,"yyyy年MM月dd日"), "yyyy-MM")
        val map = mutableMapOf<String, String>()
        map["userId"] = getUserId()
        map["dateMonth"] = dateMonth
        mViewModel.getBloodSugarDateList(map)
    }

    companion object {
        private const val FAMILYUSERID = "familyUserId"
        private const val DICTMODEL = "dictModel"

        /**
         * Puts familyUserId and dictModel into the fragment arguments under private keys.
         */
        fun newInstance(dictModel: DictLabelModel, familyUserId: String): DynamicBloodFragment2 {
            val fragment = DynamicBloodFragment2()
            val args = Bundle()
            args.putString(FAMILYUSERID,familyUserId)
            args.putSerializable(DICTMODEL, dictModel)
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Uses the host activity's familyUserId when it is non-empty, and otherwise falls back to the
     * stored id of the logged-in user.
     */
    fun getUserId(): String{
       return if (AtyUtils.isStringNotEmpty((requireActivity() as BodyIndexActivity2).familyUserId)){
            (requireActivity() as BodyIndexActivity2).familyUserId
        }else{
            MyMkv.getUserId()
        }
    }


    /**
     * Delivered on the main thread. Only the "refresh_bloodglu" string triggers a reload; any
     * other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetoothAdapter(string: String){
        if (string == "refresh_bloodglu"){
            getDataList()
        }
    }
}
