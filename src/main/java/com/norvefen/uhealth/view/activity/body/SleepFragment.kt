/*
 * Shows sleep results for one label, either for the logged-in user or for a family member chosen
 * by the hosting activity. initView reads the label from the arguments, may take its starting date
 * from cached home data and sets the year. onResume then sends two view-model requests, one for
 * day, week or month data and one for the whole year. The replies arrive through the LiveData
 * observers set up in httpSuccess, which fill the charts and the top date picker. The picker
 * callbacks change dateType, days or year and request again, and every request map is built from
 * these four fields.
 */
package com.norvefen.uhealth.view.activity.body

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.TimeUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmFragment
import com.norvefen.uhealth.base.BindEventBus
import com.norvefen.uhealth.databinding.SleepfragmentBinding
import com.norvefen.uhealth.dialog.SleepDesDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.TemporaryChatActivity
import com.norvefen.uhealth.viewModel.BodyViewModel
import com.norvefen.uhealth.viewModel.model.DateType
import com.norvefen.uhealth.viewModel.model.DictLabelModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindEventBus
class SleepFragment : BaseMvvmFragment<SleepfragmentBinding, BodyViewModel>() {
    /**
     * Set only from the arguments in initView; while it is null, every loader and the date seeding
     * are skipped.
     */
    var dict: DictLabelModel? = null
    /**
     * Sent as "date"; it stays empty unless the cached home data has a sleep date for the user
     * shown here or the picker selects a day.
     */
    var days: String = ""
    var year: String = ""
    /**
     * Holds a DateType string; the day value shows the detail view and any other value shows the
     * week or month charts (see showUI).
     */
    var dateType = DateType.day.dateType
    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding.topDayView.setDay(dateType)
        mBinding.topDayView.goneLlChoseDay()
        arguments?.let {
            // The cast is to a nullable type, so a missing key gives null instead of throwing.
            val serializable = it.getSerializable(DICTMODEL) as DictLabelModel?
            serializable?.let {
                dict = serializable
            }
        }
        dict?.let { it ->
            MyMkv.getHealthHomeDataBean()?.let {
                it.sleepDateYmd?.let {
                    MyMkv.family?.let { family ->
                        if (getUserId() == family.id) {
                            days = it
                        }
                    }

                }
            }
            // A four-digit year string for the current year, used by getYearData.
            year = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy"))
        }
        // Sets up the layout only; data loading starts in onResume.
        showUI()

    }

    override fun initClick() {
        super.initClick()
        mBinding.tvRisek.onClick {
            SleepDesDialog.Build(mContext).showSleepPauseRisk().show()
        }
        // Only a new type reloads, and days is kept, so switching from day to week asks for the
        // week around the current date.
        mBinding.topDayView.choseDay = {
            if (it.toString() != dateType) {
                dateType = it.toString()
                showUI()
                getSleepDayWeekMonth()
            }
        }
        mBinding.topDayView.selectorTime = {
            if (days != it) {
                days = it
                showLoading()
                getSleepDayWeekMonth()
            }
        }
        mBinding.topDayView.selectorYear = {
            if (year != it) {
                year = it
                showLoading()
                getYearData()
            }
        }
        // Opens the explanation page for this label and for the user shown.
        mBinding.tvLookAll.onClick {
            val bundle = Bundle()
            bundle.putString("dict", dict?.dictLabel)
            bundle.putString("familyUserId", getUserId())
            ActivityUtils.startActivity(
                IndexMeanActivity::class.java,
                bundle
            )
        }

        mBinding.tvZhibiaofenxi.onClick {
            val intent = Intent(mContext, TemporaryChatActivity::class.java)
            intent.putExtra("temporaryType", "2")
            intent.putExtra("title", "指标分析")
            intent.putExtra("indexType", dict?.dictValue)
            intent.putExtra("fromType", "BloodGlucoseFragment")
            intent.putExtra("days", getHttpDays(dateType))
            intent.putExtra("autoCallText", "帮我分析近期的睡眠趋势情况")
            startActivity(intent)
        }
    }

    /**
     * Both requests run on every resume, so coming back to the screen refreshes it.
     */
    override fun onResume() {
        super.onResume()
        getSleepDayWeekMonth()
        getYearData()
    }

    fun getSleepDayWeekMonth() {
        dict?.let { it ->
            // The analysis entry is only offered for the logged-in user's own data
            if (MyMkv.userId == getUserId()) {
                mBinding.tvZhibiaofenxi.visible()
                mBinding.iv2.visible()

            } else {
                mBinding.tvZhibiaofenxi.gone()
                mBinding.iv2.gone()

            }
            // Clears the chart titles before the new reply arrives.
            mBinding.sleepChartView.emptyTitleTime()
            mBinding.sleepWeekChartView.emptyTitleTime()
            val map = mutableMapOf<String, String?>()
            map["userId"] = getUserId()
            map["dateType"] = dateType
            map["date"] = days
            map["type"] = it.dictValue
            mViewModel.getSleepDayWeekMonth(map)
            // Moves the picker cursor to the requested date right away; the reply may move it
            // again.
            mBinding.topDayView.setCursorDayUp(days)
        }
    }

    fun getYearData() {
        dict?.let { it ->
            val map = mutableMapOf<String, String?>()
            map["userId"] = getUserId()
            map["year"] = year
            map["type"] = it.dictValue
            map["source"] = "continue"
            mViewModel.getYearData(map)
            // The key is the label's value plus "_year"; for a dictValue of "sleep" the key would
            // be "sleep_year".
            MyMkv.put(it.dictValue + "_year", days)
        }
    }

    /**
     * The four legend rows (severe, moderate, mild, normal) get their icon and text again on every
     * call.
     */
    fun showUI() {
        if (dateType == DateType.day.dateType) {
            mBinding.sleepDataDetailView.visible()
            mBinding.sleepWeek.gone()
        } else {
            mBinding.sleepDataDetailView.gone()
            mBinding.sleepWeek.visible()
        }
        mBinding.TypeViewH.setImage(R.mipmap.icon_sleep_red, "疑似重度")
        mBinding.TypeViewM.setImage(R.mipmap.icon_sleep_yeellow, "疑似中度")
        mBinding.TypeViewL.setImage(R.mipmap.icon_sleep_dark_yeellow, "疑似轻度")
        mBinding.TypeViewN.setImage(R.mipmap.icon_sleep_green, "正常")
    }

    /**
     * The observers are bound to this fragment's lifecycle. The year reply marks the picker's
     * dates from charMap and closes the loading indicator.
     */
    override fun httpSuccess() {
        super.httpSuccess()
        mViewModel.chartYearModelList.observe(this) {
            dismissLoading()
            it?.let {
                it.charMap?.let {
                    mBinding.topDayView.addNoData(it)
                }
            }

        }
        // One reply serves every mode. The risk counts, score and time panels are always updated,
        // and dateType then picks the chart path.
        mViewModel.sleepWeekModellLiveData.observe(this) {
            it?.let {
                mBinding.topDayView.setCursorDayUp(it.date)
                mBinding.TypeViewH.setValue(it.breathPauseRisk)
                mBinding.TypeViewM.setValue(it.breathPauseRiskMiddle)
                mBinding.TypeViewL.setValue(it.breathPauseRiskLow)
                mBinding.TypeViewN.setValue(it.breathPauseRiskNo)
                mBinding.sleepChartView.setScoreUi(it)
                mBinding.sleepWeekChartView.setTimeUi(it)
                if (dateType == DateType.week.dateType || dateType == DateType.month.dateType) {
                    if (AtyUtils.isListNotEmpty(it.charMap)) {
                        mBinding.sleepChartView.setNewUi(it.charMap, dateType)
                        mBinding.sleepWeekApnoeaChartView.setNewUi(it.charMap, dateType)
                        mBinding.sleepWeekChartView.setNewUi(it.charMap, dateType)
                        // Counts the entries that have charSleep; each one also moves the cursor,
                        // so it ends on the last day with data. Example: 7 entries with data on
                        // the 2nd and 5th give i = 2, the cursor on the 5th date and the no-data
                        // label hidden.
                        var i = 0
                        it.charMap.forEach {
                            if (it.charSleep != null) {
                                i++
                                mBinding.topDayView.setCursorDayUp(it.date)
                            }
                        }
                        if (i == 0) {
                            emptyUi()
                        } else {
                            mBinding.tvNoDate1.gone()
                        }
                        // The picker range runs from the first to the last entry; the non-empty
                        // check above makes both indexes valid.
                        mBinding.topDayView.setNewTime(it.charMap[0].date, it.charMap[it.charMap.size - 1].date)
                    } else {
                        emptyUi()
                    }
                } else {
                    // Day mode fills the detail view from charSleep and its source paths, falls
                    // back to the empty state when charSleep is null, and sets a one-date range.
                    val charSleep = it.charSleep
                    charSleep?.let { entity2 ->
                        mBinding.sleepDataDetailView.bodySleepVoToAddVo(
                            entity2,
                            it.sourcePathList
                        )
                    } ?: mBinding.sleepDataDetailView.setNullDataUi()
                    mBinding.topDayView.setNewTime(it.date, "")
                }
            }
        }
    }

    /**
     * The shared empty state for week and month when no entry has sleep data.
     */
    fun emptyUi() {
        mBinding.tvNoDate1.text = "无数据"
        mBinding.tvNoDate1.visible()
        mBinding.sleepChartView.emptyUi()
        mBinding.sleepWeekChartView.emptyUi()
        mBinding.sleepChartView.emptyView()
        mBinding.sleepWeekChartView.emptyView()
    }

    /**
     * Uses the family member's id from the hosting activity when it is not empty, otherwise the
     * logged-in user. The cast throws if the fragment sits in any other activity.
     */
    fun getUserId(): String? {
        val activity = requireActivity() as BodyIndexActivity2
        if (AtyUtils.isStringNotEmpty(activity.familyUserId)) {
            return activity.familyUserId
        }
        return MyMkv.userId
    }

    companion object {
        private const val DICTMODEL = "dictModel"
        /**
         * The label has to be passed this way, since initView reads it only from the arguments.
         */
        fun newInstance(dictModel: DictLabelModel): SleepFragment {
            val fragment = SleepFragment()
            val bundle = Bundle()
            bundle.putSerializable(DICTMODEL, dictModel)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Runs on the main thread; only this exact string triggers a reload, done by calling onResume
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetoothAdapter(string: String) {
        if (string == "refresh_bloodglu") {
            onResume()
        }
    }
}
