/*
 * Shows one body index for either the logged-in user or the viewed family member: a line chart, a
 * year calendar with days that have data marked, summary cards (average, highest, lowest and, for
 * blood sugar only, compliance rate) and a ring chart. The DictLabelModel passed to newInstance
 * picks the index and sets which views appear. The fields days, year and dateType set every
 * request. onResume calls getUiData, which resets the UI and calls getDayMonth2, which then calls
 * getNumValue2; it also calls getYearData, and all of these send maps to BodyViewModel. The
 * observers registered in httpSuccess fill the views, and for blood sugar a DynamicBloodFragment2
 * can be swapped into frameContent.
 */
package com.norvefen.uhealth.view.activity.body

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View

import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.github.mikephil.charting.highlight.Highlight
import com.tencent.mmkv.MMKV
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.BloodGlueHuanAdapter
import com.norvefen.uhealth.adapter.BodyIndexCirAdapter
import com.norvefen.uhealth.base.BaseMvvmFragment
import com.norvefen.uhealth.base.BindEventBus
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.base.getGradeColorByType
import com.norvefen.uhealth.base.getNameByType
import com.norvefen.uhealth.base.getUnit
import com.norvefen.uhealth.databinding.LayoutBodyindexactivity2Binding
import com.norvefen.uhealth.dialog.HistoryListPop
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.TemporaryChatActivity
import com.norvefen.uhealth.view.activity.user.MakeHealthReminderActivity
import com.norvefen.uhealth.viewModel.BodyViewModel
import com.norvefen.uhealth.viewModel.model.AnnularChartVos
import com.norvefen.uhealth.viewModel.model.ChartLinesModel
import com.norvefen.uhealth.viewModel.model.DateType
import com.norvefen.uhealth.viewModel.model.DictLabelModel
import com.norvefen.uhealth.viewModel.model.HuanXingModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.stream.Collectors

@BindEventBus
class BloodGlucoseFragment2 : BaseMvvmFragment<LayoutBodyindexactivity2Binding, BodyViewModel>() {
    /**
     * Set only by the first-run popup in initView; the null check stops a second popup from being
     * built while this instance lives.
     */
    var historyBuild: HistoryListPop.Build? = null
    //是否是动态血糖
    var isDynamicGlucose = false

    companion object {
        private const val DICTMODEL = "dictModel"
        private const val TAG_HEALTH_CARD = "health_card_detail"
        /**
         * Stores the model under DICTMODEL, where initView reads it back; without it dict stays
         * null and almost every method here does nothing, since each body sits inside dict?.apply.
         */
        fun newInstance(dictModel: DictLabelModel): BloodGlucoseFragment2 {
            val fragment = BloodGlucoseFragment2()
            val args = Bundle()
            args.putSerializable(DICTMODEL, dictModel)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned only inside initView's dict block, so the circularGraph observer relies on dict
     * having been supplied before it calls notifyDataSetChanged.
     */
    lateinit var adapterH: BloodGlueHuanAdapter

    /**
     * The child fragment currently shown in frameContent; showFragment compares against it to skip
     * a transaction when the target is already shown.
     */
    private var currentFragment: Fragment? = null

    var dict: DictLabelModel? = null

    /**
     * Created on the first switch to dynamic glucose and reused afterwards; later switches only
     * toggle frameContent's visibility.
     */
    private var dynamicFragment: DynamicBloodFragment2? = null

    var linChartWidth: Int = 0
    /**
     * Holds four cards for bloodSugar and three for every other index; the circularGraph observer
     * writes into them by position, and only the size check there guards index 3.
     */
    var huanXingList = ArrayList<HuanXingModel>()//滑动数据

    /**
     * A yyyy-MM-dd date sent as "date" in the day, week and month queries; it defaults to today in
     * initView.
     */
    var days: String = ""//日月
    var year: String = ""//年

    //处理点击血氧跳转到脉率没有点状数据的UI
    var choseOxPulseUiPag: () -> Unit = {}
    /**
     * Compared with the string form of topDayView's choseDay value, so a tap on the range already
     * selected sends no request.
     */
    var dateType = DateType.day.dateType

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding.linChartDoubleView.gone()
        // The width is only known after layout, so it is read in a callback and not right away.
        mBinding.linChart.doOnLayout {
            linChartWidth = it.width
        }

        arguments?.apply {
            (getSerializable(DICTMODEL) as DictLabelModel?)?.let {
                this@BloodGlucoseFragment2.dict = it
            }
        }
        // Both dates start as today; the blocks below may replace days with the home card's date,
        // but year always stays at the current year here.
        dict?.apply {
            days = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
            year = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy"))
            huanXingList.clear()

            // Uses the home card's blood sugar date only when the person viewed is the family
            // member stored in MyMkv; for anyone else days stays today.
            if (dictValue == "bloodSugar") {
                MyMkv.getHealthHomeDataBean()?.let {
                    // 当前查看的是首页家庭成员时，使用首页卡片上的血糖日期
                    it.bloodSugarTimeYmd?.let { ymd ->
                        val family = MyMkv.getFamily()
                        if (family != null && getUserId() == family.id) {
                            days = ymd
                        }
                    }
                }
            }
            // The switch button appears only when the home data reports both point and continuous
            // readings; with either one missing it stays hidden.
            if (dictValue == "spo2") {
                MyMkv.getHealthHomeDataBean()?.let {
                    applyCardDateFromHome(days, it.bloodOxygenSaturationTimeYmd, "血氧单次")
                    it.spo2?.apply {
                        if (hasPointData && hasContinuousData) {
                            mBinding.tvQieHuanBlod.visible()
                        } else {
                            mBinding.tvQieHuanBlod.gone()
                        }
                    }
                }
            }
            if (dictValue == "heartRate") {
                MyMkv.getHealthHomeDataBean()?.let {
                    applyCardDateFromHome(days, it.heartRateTimeYmd, "脉率单次")
                    it.pulse?.apply {
                        if (hasPointData && hasContinuousData) {
                            mBinding.tvQieHuanBlod.visible()
                        } else {
                            mBinding.tvQieHuanBlod.gone()
                        }
                    }
                }
            }

            // Blood sugar gets four cards in a 2x2 grid, and every other index gets three cards in
            // one row of three.
            if (this.dictValue == "bloodSugar") {
                mBinding.frameContent.visible()
                for (i in 0..3) {
                    huanXingList.add(HuanXingModel(dictValue = dictValue))
                }
                mBinding.llBotView.recyclerViewHuan.layoutManager = GridLayoutManager(mContext, 2)
            } else {
                mBinding.frameContent.gone()
                for (i in 0..2) {
                    huanXingList.add(HuanXingModel(dictValue = dictValue))
                }
                mBinding.llBotView.recyclerViewHuan.layoutManager = GridLayoutManager(mContext, 3)
            }
            // The adapter gets the same list instance that the observer later changes in place, so
            // notifyDataSetChanged is enough to redraw the new values.
            adapterH = BloodGlueHuanAdapter(huanXingList)
            adapterH.setNewData(huanXingList)
            mBinding.llBotView.recyclerViewHuan.adapter = adapterH
        }

        // The flag is written before the popup is posted, so the guide shows at most once for this
        // MMKV storage. post waits until llFather is measured, so its height can give the offset:
        // height minus 144dp.
        if (!MMKV.defaultMMKV().getBoolean("HistoryListPop", false)) {
            MMKV.defaultMMKV().putBoolean("HistoryListPop", true)
            if (historyBuild == null) {
                mBinding.llFather.post {
                    HistoryListPop.Build(mContext).also { historyBuild = it }
                        .setYOffset(mBinding.llFather.height - dp2px(144f))
                        .showAsDropDown(mBinding.llFather)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        //查看全部数据
        mBinding.tvLookAll.onClick {
            // Opens the full list for the viewed person, passing the label and not the dict value.
            val bundle = Bundle()
            bundle.putString("dict", dict?.dictLabel)
            bundle.putString("familyUserId", getUserId())
            ActivityUtils.startActivity(IndexMeanActivity::class.java, bundle)
        }
        //改变时间
        mBinding.topDayView.choseDay = {
            if (it.toString() != dateType) {
                // getUiData resets the UI and sends the date query again with the new range.
                dateType = it.toString()
                getUiData()
            }
        }
    }


    override fun initClick() {
        super.initClick()
        //日月时间选择
        mBinding.topDayView.selectorTime = {
            if (days != it) {
                days = it
                showLoading()
                getDayMonth2()
            }
        }
        //年时间选择
        mBinding.topDayView.selectorYear = {
            if (year != it) {
                year = it
                showLoading()
                getYearData()
            }

        }
        //点击切换动态血糖
        mBinding.tvQieHuanBlod.onClick {
            // Pulse and oxygen hand the switch to the host through choseOxPulseUiPag; every other
            // index takes the dynamic glucose path below.
            if (dict?.dictValue == "heartRate" || dict?.dictValue == "spo2") {
                choseOxPulseUiPag()
            } else {
                mBinding.shaeBottomAll.gone()
                // If the child fragment already exists, it is still attached to frameContent, so
                // showing the container again brings it back without a new transaction.
                if (dynamicFragment != null) {
                    isDynamicGlucose = true
                    mBinding.tvMuBiao.gone()
                    mBinding.frameContent.visible()
                } else {
                    initFragments()
                }
            }
        }

        //指标分析
        mBinding.tvZhibiaofenxi.onClick {
            // Opens an analysis chat whose prefilled question joins the day count from
            // getHttpDays(dateType) with the index name from getNameByType.
            val intent = Intent(mContext, TemporaryChatActivity::class.java)
            intent.putExtra("temporaryType", "2")
            intent.putExtra("title", "指标分析")
            intent.putExtra("indexType", dict?.dictValue)
            intent.putExtra("fromType", "BloodGlucoseFragment")
            intent.putExtra("days", getHttpDays(dateType))
            val chatDays: String =
                "帮我分析最近" + getHttpDays(dateType) + "天的" + dict?.dictValue.getNameByType() + "趋势情况"
            intent.putExtra("autoCallText", chatDays)
            startActivity(intent)
        }
        mBinding.tvTiXing.onClick {
            //获取系统当前时间（时分）
            val time = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("HH:mm"))
            //获取系统当前时间（年月日）
            val day = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
            val intent = Intent(mContext, MakeHealthReminderActivity::class.java)
            // Passes the current moment as "yyyy-MM-dd HH:mm" as the default reminder time.
            intent.putExtra("REMINDERTIME", "$day $time")
            intent.putExtra("dictValue", dict?.dictValue)
            ActivityUtils.startActivity(intent)
        }
        mBinding.tvNoDate.onClick {
        }
        mBinding.tvMuBiao.onClick {
            val intent = Intent(mContext, GoalSettingActivity::class.java)
            intent.putExtra("familyUserId", getUserId())
            ActivityUtils.startActivity(intent)
        }

        // Runs when a chart point is highlighted. The cast of e.data throws if the entry holds
        // anything other than a ChartLinesModel. With two series, the entry's id is looked up in
        // both maps, and a later match overwrites an earlier one.
        mBinding.linChart.setRefreshContent { e, highlight ->
            e?.apply {
                var data = e.data as ChartLinesModel
                var maxData = e.data as ChartLinesModel
                // The !! throws if dict is null when a point is tapped.
                mBinding.tvUnit0.text = dict?.dictValue!!.getUnit()
                if (AtyUtils.isListNotEmpty(mViewModel.chartLinesListXueYa.value?.charMap2)) {
                    mViewModel.chartLinesListXueYa.value?.apply {
                        charMap2?.forEach {
                            it.datas?.forEach {
                                if (it.id == data.id) {
                                    maxData = it
                                }
                            }
                        }
                        charMap?.forEach {
                            it.datas?.forEach {
                                if (it.id == data.id) {
                                    data = it
                                }
                            }
                        }
                    }
                    // The charMap2 value comes first: a point of 130 in charMap2 and 85 in charMap
                    // shows "130/85".
                    mBinding.tvValue.text = maxData.surveyValue + "/" + data.surveyValue
                } else {
                    mBinding.tvValue.text = data.surveyValue
                }

                // BMI is shown only for weight and only when the point has one; every other index
                // clears and hides it.
                if (dict?.dictValue == "weight") {
                    if (AtyUtils.isStringNotEmpty(data.bmi)) {
                        mBinding.tvCharBim.text = "BMI " + data.bmi
                        mBinding.tvCharBim.visible()
                    } else {
                        mBinding.tvCharBim.text = ""
                        mBinding.tvCharBim.gone()
                    }
                } else {
                    mBinding.tvCharBim.text = ""
                    mBinding.tvCharBim.gone()
                }

                // The measuring point label applies only to blood sugar.
                if (dict?.dictValue == "bloodSugar") {
                    if (AtyUtils.isStringNotEmpty(data.surveyPoint)) {
                        mBinding.surveyPoint.text = data.surveyPoint
                        mBinding.surveyPoint.visible()
                    } else {
                        mBinding.surveyPoint.text = ""
                        mBinding.surveyPoint.gone()
                    }
                } else {
                    mBinding.surveyPoint.text = ""
                    mBinding.surveyPoint.gone()
                }

                mBinding.tvexceptionType.text = data.exceptionType
                // Color.parseColor throws IllegalArgumentException if getGradeColorByType returns
                // text that is not a colour.
                mBinding.tvexceptionType.setTextColor(Color.parseColor(data.exceptionTypeCode.getGradeColorByType()))
                // The day view shows just the time, because the date is already shown; the other
                // ranges also show date and weekday.
                if (dateType == DateType.day.dateType) {//日历选择
                    mBinding.topDayView.setChoseTime(
                        data.meaTime.toString()
                    )
                } else {//周历时间
                    mBinding.topDayView.setChoseTime(
                        data.meaDate.toString() + " " + data.dayWeek + " " + data.meaTime
                    )
                }

                // Waits for conValue to be laid out with its new text, so tvMoveTime uses the
                // current width; the !! means the callback must always pass a highlight.
                mBinding.conValue.doOnLayout {
                    tvMoveTime(highlight!!)
                }
            }
        }
        //规格标准
        mBinding.llBotView.tvShuoMing.onClick {
            val bundle = Bundle()
            bundle.putString("currentType", dict?.dictValue)
            ActivityUtils.startActivity(
                GradingStandardActivity::class.java,
                bundle
            )
        }
        mBinding.tvFenJi.onClick {
            val bundle = Bundle()
            bundle.putString("currentType", dict?.dictValue)
            ActivityUtils.startActivity(
                GradingStandardActivity::class.java,
                bundle
            )
        }
    }

    /**
     * 获取新的指标年视图
     */
    fun getYearData() {
        // Asks for the year calendar of single ("point") readings and saves the year under a key
        // such as "bloodSugar_year".
        dict?.apply {
            val map = mutableMapOf<String, String>()
            map["userId"] = getUserId()
            map["year"] = year
            map["type"] = dictValue
            map["source"] = "point"
            Log.e(TAG_HEALTH_CARD, "单次页查年历 $map")
            mViewModel.getYearData(map)
            MyMkv.put(dictValue + "_year", year)
        }
    }

    /**
     * 查询日期车等曲线图
     */
    fun getDayMonth2() {
        // Sets the selected range before querying, then moves the cursor to the requested day; the
        // chart observer may later move it to the last day that has data.
        mBinding.topDayView.setDay(dateType)
        dict?.apply {
            if (dictValue == "bloodSugar") {
                mBinding.tvQieHuanBlod.visible()
            }
            if (dictValue == "heartRate") {
                mBinding.tvQieHuanBlod.text = "切换连续脉率"
            }
            if (dictValue == "spo2") {
                mBinding.tvQieHuanBlod.text = "切换连续血氧"
            }
            val map = mutableMapOf<String, String>()
            map["userId"] = getUserId()
            map["dateType"] = dateType
            map["date"] = days
            map["type"] = dictValue
            Log.e(TAG_HEALTH_CARD, "单次页查日周月 $map")
            mViewModel.getDayMonth2(map)
            mBinding.topDayView.setCursorDayUp(days)
            // The card and ring data are queried with the same user, type, range and date right
            // after the chart query.
            getNumValue2()
        }

    }

    /**
     * 查询圆环数据
     */
    fun getNumValue2() {
        dict?.apply {
            val map = mutableMapOf<String, String>()
            map["userId"] = getUserId()
            map["type"] = dictValue
            map["dateType"] = dateType
            map["date"] = days
            map["type"] = dictValue
            mViewModel.getNumValue2(map)
        }
    }

    override fun httpSuccess() {
        super.httpSuccess()
        // Hides the loading and marks the days that have readings on the calendar.
        mViewModel.chartYearModelList.observe(this) {
            dismissLoading()
            it?.let {
                it.charMap?.let { it1 -> mBinding.topDayView.addNoData(it1) }
            }
        }
        // Indices 0 to 2 are written with no size check, which relies on initView having made at
        // least three cards.
        mViewModel.circularGraph.observe(this) { it ->
            if (it != null) {
                //平均值
                this.huanXingList[0].title = "平均值"
                this.huanXingList[0].valueM = it.average
                this.huanXingList[0].valueBmi = it.averageBmi
                this.huanXingList[0].unit = dict?.dictValue!!.getUnit()

                //最高值
                this.huanXingList[1].title = "最高值"
                this.huanXingList[1].valueM = it.max
                this.huanXingList[1].valueBmi = it.maxBmi
                this.huanXingList[1].unit = dict?.dictValue!!.getUnit()

                //最低值
                this.huanXingList[2].title = "最低值"
                this.huanXingList[2].valueM = it.min
                this.huanXingList[2].valueBmi = it.minBmi
                this.huanXingList[2].unit = dict?.dictValue!!.getUnit()

                // Only the blood sugar list has a fourth card, so compliance rate is filled only
                // there.
                if (this.huanXingList.size == 4) {
                    //达标
                    this.huanXingList[3].title = "达标率"
                    this.huanXingList[3].valueM = it.complianceRate
                    this.huanXingList[3].unit = "%"
                }

                adapterH.notifyDataSetChanged()

                // A non-empty list shows the ring, but setChartVos may hide it again if every
                // percentage is zero.
                if (AtyUtils.isListNotEmpty(it.annularChartVos)) {
                    mBinding.llBotView.tvShapeCir.visible()
                    setChartVos(it.annularChartVos!!)
                } else {
                    mBinding.llBotView.tvShapeCir.gone()
                }

                //区分数据
                if (dict?.dictValue == "temperature") {
                    mBinding.llBotView.llFenxi.gone()
                    mBinding.llBotView.tvShapeCir.gone()
                } else {
                    mBinding.llBotView.llFenxi.visible()
                }

            } else {
                mBinding.llBotView.tvShapeCir.gone()
            }
        }
        // The first showNoDate looks only at the first day; the loop below checks every day and
        // calls showNoDate again. Example: the first day is empty and the third has points, so
        // showNoDate(true) runs and then showNoDate(false), and the chart stays visible.
        mViewModel.chartLinesListXueYa.observe(this) { it ->
            val hasPlottableData = AtyUtils.isListNotEmpty(it?.charMap?.get(0)?.datas)
            showNoDate(!hasPlottableData)
            if (it == null) {
                Log.e(
                    TAG_HEALTH_CARD,
                    "单次页返回 null type=${dict?.dictValue} days=$days dateType=$dateType"
                )
            } else {
                val charMapSize = it.charMap?.size ?: 0
                val pointCount = it.charMap?.sumOf { day -> day.datas?.size ?: 0 } ?: 0
                val hasAnyPoint = it.charMap?.any { day -> AtyUtils.isListNotEmpty(day.datas) } ?: false
                Log.e(
                    TAG_HEALTH_CARD,
                    "单次页返回 type=${dict?.dictValue} reqDays=$days dateType=$dateType charMapSize=$charMapSize pointCount=$pointCount hasAnyPoint=$hasAnyPoint showNoData≈${!hasAnyPoint}"
                )
            }
            if (it != null) {
                var isAll = true
                // Each day with data moves the cursor, so it ends on the last such day in the
                // range.
                it.charMap?.forEach {
                    if (AtyUtils.isListNotEmpty(it.datas)) {
                        mBinding.topDayView.setCursorDayUp(it.date)
                        isAll = false
                    }
                }
                showNoDate(isAll)
                // A second series is drawn only when charMap2 has entries.
                if (AtyUtils.isListNotEmpty(it.charMap2)) {
                    mBinding.linChart.generateDataLine1(it.charMap)
                    mBinding.linChart.generateDataLine2(it.charMap2)
                } else {
                    mBinding.linChart.generateDataLine1(it.charMap!!)
                }

                //设置空白数据列表
                mBinding.chartTable.setNewDay(it.charMap!![0].date, dateType)

                mBinding.topDayView.setNewTime(
                    it.charMap!![0].date,
                    it.charMap!![it.charMap!!.size - 1].date
                )
                mBinding.linChart.pushUi(dict?.dictValue)
            }
        }

    }

    /**
     * true hides the chart, the value bubble and the day chooser and shows the "无数据" labels; false
     * does the reverse.
     */
    fun showNoDate(show: Boolean) {//！进入UI 时显示 无图表 true无数据
        if (show) {
            mBinding.CustomConLayout.gone()
            mBinding.tvNoDate1.text = "无数据"
            mBinding.tvNoDate1.visible()
            mBinding.tvNoDate.visible()
            mBinding.conValue.gone()
            mBinding.topDayView.goneLlChoseDay()
        } else {
            mBinding.topDayView.visibleLlChoseDay()
            mBinding.conValue.visible()
            mBinding.CustomConLayout.visible()
            mBinding.tvNoDate1.text = ""
            mBinding.tvNoDate.gone()
            mBinding.tvNoDate1.gone()
        }
    }


    /*制作环形图*/
    fun setChartVos(annularChartVos: ArrayList<AnnularChartVos>) {
        dict?.apply {
            val adapterC = BodyIndexCirAdapter()
            // Slices with a percentage of exactly 0.0 are dropped; if none remain, the ring is
            // hidden and the adapter and progress bar keep their old contents.
            val listC = annularChartVos.stream().filter { it1 -> it1?.percentage != 0.0 }
                .collect(Collectors.toList())
            if (listC.size == 0) {//有数据的集合为空，就隐藏圆环
                mBinding.llBotView.tvShapeCir.gone()
                return
            } else {
                mBinding.llBotView.tvShapeCir.visible()
            }
            mBinding.llBotView.recyclerViewC.adapter = adapterC
            adapterC.submitList(listC)
            // The progress bar and the list share the same filtered slices, so the ring segments
            // and their legend rows match.
            mBinding.llBotView.progressBar.setProgressList(listC as ArrayList<AnnularChartVos>)
        }
    }

    //重置为无数据时的UI
    fun initUi() {
        // Clears the ring and legend and shows the no-data label, so stale values do not stay up
        // while the new query is in flight; llXuYa appears only for blood pressure.
        dict?.apply {
            when (dictValue) {
                "bloodPressure" -> {
                    mBinding.llXuYa.visibility = View.VISIBLE
                }
                else -> mBinding.llXuYa.visibility = View.GONE
            }
            mBinding.tvNoDate.visibility = View.VISIBLE
            mBinding.llBotView.progressBar.setProgressList(ArrayList())
            val adapterC = BodyIndexCirAdapter()
            mBinding.llBotView.recyclerViewC.adapter = adapterC
            adapterC.submitList(ArrayList())
        }
    }


    //环形图&&总体评价
    fun getUiData() {
        dict?.apply {
            // The literature text gets a coloured "了解更多" link appended, and Html.fromHtml renders
            // the font tag.
            val stringHttp = dict?.literature + "<font color='#08CFEB'>了解更多</font>"
            mBinding.llBotView.tvShuoMing.text = Html.fromHtml(stringHttp)
            // Index analysis is offered only when the person viewed is the logged-in user.
            if (MyMkv.getUserId() == getUserId()) {
                mBinding.tvZhibiaofenxi.visible()
                mBinding.iv4.visible()
            } else {
                mBinding.tvZhibiaofenxi.gone()
                mBinding.iv4.gone()
            }
            if (dictValue == "weight" || dictValue == "temperature") {
                mBinding.tvFenJi.visible()
                mBinding.iv1.visible()
            } else {
                mBinding.tvFenJi.gone()
                mBinding.iv1.gone()
            }
            if (dictValue == "bloodSugar") {
                // The goal button stays hidden while the dynamic glucose child is showing,
                // matching what the switch handler sets.
                if (!isDynamicGlucose) {
                    mBinding.tvMuBiao.visible()
                } else {
                    mBinding.tvMuBiao.gone()
                }
                mBinding.iv5.visible()
            } else {
                mBinding.tvMuBiao.gone()
                mBinding.iv5.gone()
            }
            initUi()
            // Runs after initUi so the reset views are refilled by the new responses.
            getDayMonth2()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume refetches the chart, cards and year markers, so data changed in the
        // activities opened from here shows up on return.
        getUiData()
        getYearData()
    }

    /**
     * Requires the host to be BodyIndexActivity2; any other host throws ClassCastException.
     * Returns the host's familyUserId when AtyUtils.isStringNotEmpty accepts it, otherwise the
     * logged-in id from MyMkv.
     */
    fun getUserId(): String {
        val activity = requireActivity() as BodyIndexActivity2
        return if (AtyUtils.isStringNotEmpty(activity.familyUserId)) activity.familyUserId else MyMkv.getUserId()
    }

    /**
     * Uses the home card's date only when it is non-blank and the person viewed equals the stored
     * family id; otherwise days is left unchanged. defaultToday is used only in the logs, and each
     * path returns after a single log.
     */
    private fun applyCardDateFromHome(defaultToday: String, cardYmd: String?, label: String) {
        val detailUserId = getUserId()
        val family = MyMkv.getFamily()
        val familyUserId = family?.id
        cardYmd
            ?.takeIf { it.isNotBlank() }
            ?.let { ymd ->
                if (familyUserId != null && detailUserId == familyUserId) {
                    days = ymd
                    Log.e(
                        TAG_HEALTH_CARD,
                        "$label 使用卡片日期 days=$ymd (原今天=$defaultToday) detailUserId=$detailUserId familyId=$familyUserId"
                    )
                    return
                }
                Log.e(
                    TAG_HEALTH_CARD,
                    "$label 未用卡片日期：人不一致 cardYmd=$ymd 保持今天 days=$defaultToday detailUserId=$detailUserId familyId=$familyUserId"
                )
                return
            }
        Log.e(
            TAG_HEALTH_CARD,
            "$label 未用卡片日期：cardYmd为空 保持今天 days=$defaultToday detailUserId=$detailUserId familyId=$familyUserId"
        )
    }


    fun showFragment(targetFragment: Fragment) {
        // Showing the fragment already shown would be a no-op transaction, so it returns early.
        if (currentFragment == targetFragment) return
        childFragmentManager.beginTransaction().apply {
            currentFragment?.let { hide(it) }
            // Adds the target to frameContent only on its first show; later calls just hide the
            // current fragment and show the target.
            if (!targetFragment.isAdded) {
                add(R.id.frameContent, targetFragment)
            }
            show(targetFragment)
            commit()
        }
        currentFragment = targetFragment
    }

    fun initFragments() {
        dict?.apply {
            // 创建动态血糖Fragment
            dynamicFragment = DynamicBloodFragment2.newInstance(this, getUserId())
            isDynamicGlucose = true
            mBinding.tvMuBiao.gone()
            showFragment(dynamicFragment!!)
            // The child calls this to return to point readings, reversing the switch: goal button
            // back, flag cleared, container hidden, bottom block shown.
            dynamicFragment?.cheakUiPag = {
                mBinding.tvMuBiao.visible()
                isDynamicGlucose = false
                mBinding.frameContent.gone()
                mBinding.shaeBottomAll.visible()
            }
        }
    }


    /**
     * 刷新血糖数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetoothAdapter(string: String) {
        // Every String event posted on the bus arrives here, but only "refresh_bloodglu"
        // refetches, and it does so whatever index this fragment shows.
        if (string == "refresh_bloodglu") {
            getUiData()
        }
    }

    fun tvMoveTime(highlight: Highlight) {
        // Keeps the value bubble centred over the highlight but inside the screen. With a 1080px
        // screen, a 300px bubble, dp2px(10f)=30 and dp2px(15f)=45: the limit is 750 and the offset
        // is 105, so x=900 gives 795, clamped to 750, and x=50 gives -55, clamped to 0.
        val showW = ScreenUtils.getScreenWidth() - mBinding.conValue.width - dp2px(10f)
        val showh = mBinding.conValue.width / 2 - dp2px(15f)
        var finXu = highlight.xPx - showh
        if (finXu > showW) {
            finXu = showW.toFloat()
        } else if (finXu <= 0) {
            finXu = 0f
        }
        mBinding.conValue.animate()
            .translationX(finXu)
            .setDuration(200)
            .start()
    }

}
