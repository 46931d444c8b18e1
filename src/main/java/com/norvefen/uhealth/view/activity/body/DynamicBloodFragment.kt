/*
 * Shows one day's dynamic blood-sugar summary (TIR, survey, average, high, low, SD, CV) for the
 * user held in the shared BodyViewModel. Users can step to the previous or next day, or pick a day
 * from a calendar. Every query goes through dynamicBloodSugarQuery, which sends the shown day and
 * a direction. The bloodSugarData observer fills the views, adopts the returned day as dayTime and
 * sets the arrows. It then calls getBloodSugarDateList, whose result marks the calendar. dayTime
 * stays in "yyyy年MM月dd日" form and is converted to "yyyy-MM-dd" only for requests.
 */
package com.norvefen.uhealth.view.activity.body

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.TimeUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseDataBindFragment
import com.norvefen.uhealth.databinding.LayoutBodyIndexBloodBinding
import com.norvefen.uhealth.dialog.BodyIndexTipsDialog
import com.norvefen.uhealth.dialog.CalendarDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.BodyViewModel

class DynamicBloodFragment : BaseDataBindFragment<LayoutBodyIndexBloodBinding>() {
    private lateinit var mViewModel: BodyViewModel
    /**
     * Empty until a response or a calendar pick sets it; while empty, the query sends an empty
     * currentTime.
     */
    var dayTime: String = "" // 显示时间
    /**
     * Either "before", "after" or empty; empty asks for the day in dayTime itself, and it is
     * cleared after a calendar pick and in getDataList.
     */
    var beforeOrAfter: String = "" // 上一个or下一个
    /**
     * Last month requested, as "yyyy-MM", so getBloodSugarDateList can skip asking for the same
     * month twice.
     */
    var dateMonth = ""
    /**
     * Assigned in initView; any handler that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var build: CalendarDialog.Build

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so familyUserId, fresh and the data LiveData are shared with the
        // host activity.
        mViewModel = ViewModelProvider(requireActivity())[BodyViewModel::class.java]
        build = CalendarDialog.Build(mContext)
        // A picked day replaces dayTime and clears the direction, so the query returns exactly
        // that day.
        build.onClickListener = { cur ->
            // 点击某个日期
            mBinding.tvRiLi.text = cur
            dayTime = cur
            beforeOrAfter = "";
            build.dismiss()
            dynamicBloodSugarQuery()
        }

        // A month swipe in the calendar requests that month's date list directly and leaves
        // dateMonth unchanged.
        build.onMothChane = { cur ->
            showLoading()
            var map = mutableMapOf<String, String?>()
            map["userId"] = mViewModel.familyUserId
            map["dateMonth"] = cur
            mViewModel.getBloodSugarDateList(map)
        }
        getDataList()
        // On a refresh both arrows turn grey until the next response sets them again, and the
        // summary is blanked when another family member is shown.
        mViewModel.fresh.observe(this) {
            mBinding.monthUp.setImageResource(R.mipmap.right_arrow_gray)
            mBinding.monthNext.setImageResource(R.mipmap.left_arrow_gray)
            getDataList()
            if (MyMkv.getUserId() != mViewModel.familyUserId) {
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
     * Resets the label and direction but keeps dayTime, so a refresh re-queries the last shown
     * day, or an empty day on first load.
     */
    fun getDataList() {
        mBinding.tvRiLi.text = "--年--月--日"
        beforeOrAfter = ""
        dynamicBloodSugarQuery()
    }

    override fun initClick() {
        super.initClick()
        mBinding.tvQieHuan.onClick {
            (requireActivity() as BodyIndexActivity).checkBlood(101)
        }

        mBinding.tvRiLi.onClick {
            // 仅查看本人数据时可选择日期
            if (MyMkv.getUserId() == mViewModel.familyUserId) {
                // Passes the loaded date list to the calendar and marks the current day as
                // selected before showing it.
                build.setCalendarIntercept(mViewModel.bloodSugarDataList.value)
                build.putMultiSelect(dayTime)
                build.show()
            }

        }
        //上1天
        mBinding.monthUp.onClick {
            // The step is relative to dayTime, which the last response set, so repeated taps walk
            // back one returned day at a time.
            beforeOrAfter = "before"
            dynamicBloodSugarQuery()
        }
        mBinding.monthNext.onClick {
            beforeOrAfter = "after"
            dynamicBloodSugarQuery()
        }
        mBinding.tvTir.onClick {
            val tipsBuild = BodyIndexTipsDialog.Build(mContext)
            tipsBuild.setGravity(Gravity.CENTER)
            tipsBuild.setText(tipsBuild.resources.getString(R.string.tir_desc), "tir", "", "")
            tipsBuild.show()
        }
        mBinding.tvGlucoseBianyi.onClick {
            val tipsBuild = BodyIndexTipsDialog.Build(mContext)
            tipsBuild.setGravity(Gravity.CENTER)
            tipsBuild.setText(tipsBuild.resources.getString(R.string.blood_sugar_by), "glucosebianyi", "≤36%", "＞36%")
            tipsBuild.show()
        }
        mBinding.tvGlucoseSd.onClick {
            val tipsBuild = BodyIndexTipsDialog.Build(mContext)
            tipsBuild.setGravity(Gravity.CENTER)
            tipsBuild.setText(tipsBuild.resources.getString(R.string.blood_sugar_sd), "glucose", "＜1.4 mmol/L", "＞2.0 mmol/L")
            tipsBuild.show()
        }
    }

    /**
     * 指标动态查询
     */
    fun dynamicBloodSugarQuery() {
        showLoading()
        var map = mutableMapOf<String, String?>()
        map["userId"] = mViewModel.familyUserId
        // Parses the display form and reformats it, so "yyyy年MM月dd日" becomes "yyyy-MM-dd" for the
        // request.
        var time =
            if (AtyUtils.isStringNotEmpty(dayTime)) TimeUtils.millis2String(TimeUtils.string2Millis(dayTime, "yyyy年MM月dd日"), "yyyy-MM-dd") else ""
        map["currentTime"] = time
        map["beforeOrAfter"] = beforeOrAfter
        mViewModel.dynamicBloodSugarQuery(map)
    }

    override fun httpSuccess() {
        super.httpSuccess()
        // Each response first resets every value to "--", and fills them only when lowValueTime is
        // non-empty, which marks a response that carries a record.
        mViewModel.bloodSugarData.observe(this) {
            dismissLoading()
            mBinding.tirValue.text = "--"
            mBinding.surveyValue.text = "--"
            mBinding.avgValue.text = "--"
            mBinding.higValue.text = "--"
            mBinding.lowValue.text = "--"
            mBinding.glucoseStd.text = "--"
            mBinding.cvValue.text = "--"
            if (AtyUtils.isStringNotEmpty(it?.lowValueTime)) {
                mBinding.tirValue.text = it?.tirValue
                mBinding.surveyValue.text = it?.surveyValue
                mBinding.avgValue.text = it?.avgValue
                mBinding.higValue.text = it?.higValue
                mBinding.lowValue.text = it?.lowValue
                mBinding.glucoseStd.text = it?.glucoseStd
                mBinding.cvValue.text = it?.cvValue
                // The server's day becomes the new dayTime, so later before/after steps and the
                // month check start from it.
                dayTime = it?.lowValueTime?.let { lowTime ->
                    TimeUtils.millis2String(
                        TimeUtils.string2Millis(lowTime, "yyyy-MM-dd"),
                        "yyyy年MM月dd日"
                    ) ?: ""
                } ?: ""
                // For today's record shapeXueTAng is shown instead of shapeTir; any other day
                // shows shapeTir.
                if (dayTime == TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy年MM月dd日"))) {
                    mBinding.shapeTir.visibility = View.GONE
                    mBinding.shapeXueTAng.visibility = View.VISIBLE
                } else {
                    mBinding.shapeTir.visibility = View.VISIBLE
                    mBinding.shapeXueTAng.visibility = View.GONE
                }
                mBinding.tvRiLi.text = dayTime
                if (AtyUtils.isStringNotEmpty(it?.surveyTime)) {
                    // The cut-off time is shown only for today's data, reduced from "yyyy-MM-dd
                    // HH:mm:ss" to "HH:mm".
                    if (TimeUtils.isToday(it?.surveyTime)) {
                        val endTime = it?.surveyTime?.let { surveyTime ->
                            TimeUtils.millis2String(TimeUtils.string2Millis(surveyTime, "yyyy-MM-dd HH:mm:ss"), "HH:mm")
                        }
                        mBinding.tvEndTime.text = "截止时间：" + endTime
                    } else {
                        mBinding.tvEndTime.text = ""
                    }
                } else {
                    mBinding.tvEndTime.text = ""
                }
                // The beforeDay and afterDay flags decide whether each arrow is active; an
                // inactive arrow gets the grey image and stops taking clicks.
                if (it?.beforeDay!!) {
                    mBinding.monthUp.setImageResource(R.mipmap.icon_lefte)
                    mBinding.monthUp.isEnabled = true
                    mBinding.monthUp.isClickable = true
                } else {
                    mBinding.monthUp.setImageResource(R.mipmap.right_arrow_gray)
                    mBinding.monthUp.isEnabled = false
                    mBinding.monthUp.isClickable = false
                }
                if (it?.afterDay!!) {
                    mBinding.monthNext.setImageResource(R.mipmap.icon_right)
                    mBinding.monthNext.isClickable = true
                    mBinding.monthNext.isEnabled = true
                } else {
                    mBinding.monthNext.setImageResource(R.mipmap.left_arrow_gray)
                    mBinding.monthNext.isClickable = false
                    mBinding.monthNext.isEnabled = false

                }
            }
            // Runs after every response, with or without data; the month check inside avoids
            // refetching while stepping within one month.
            getBloodSugarDateList()
        }
        mViewModel.bloodSugarDataList.observe(this) {
            dismissLoading()
            // Refreshes the calendar's marked days from the newly loaded list.
            build.setCalendarIntercept1(mViewModel.bloodSugarDataList.value)

        }
    }

    /**
     * Sets both arrows to their active images without changing whether they are enabled.
     */
    fun setImg() {
        mBinding.monthUp.setImageResource(R.mipmap.icon_lefte)
        mBinding.monthNext.setImageResource(R.mipmap.icon_right)
    }

    fun getBloodSugarDateList() {
        // Reduces dayTime to its month, so any day in one month gives the same "yyyy-MM" key.
        val date = TimeUtils.millis2String(TimeUtils.string2Millis(dayTime, "yyyy年MM月dd日"), "yyyy-MM")
        // Stepping between days of one month therefore sends no new date-list request; only a
        // change of month does.
        if(date == dateMonth) return
        dateMonth = TimeUtils.millis2String(TimeUtils.string2Millis(dayTime, "yyyy年MM月dd日"), "yyyy-MM")
        val map = mutableMapOf<String, String?>()
        map["userId"] = mViewModel.familyUserId
        map["dateMonth"] = dateMonth
        mViewModel.getBloodSugarDateList(map)
    }
}
