/*
 * Shows body-scale readings (weight, body-fat rate and skeletal muscle) for one dictionary entry,
 * as a day view, a week/month line chart and a year calendar. onResume starts two loads: getUiData
 * sets visibility and calls getAvgDayMonth2, and getYearData sends year parameters; both go to
 * BodyViewModel. The observers registered in httpSuccess draw whatever the view model later posts.
 * dict, days, year and dateType are shared state that the header callbacks change before they
 * reload. The tab adapter picks which reading field toSurveyValue copies into chartValue, so
 * switching tabs redraws from the cached LiveData without a new request.
 */
package com.norvefen.uhealth.view.activity.body

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.github.mikephil.charting.highlight.Highlight
import com.tencent.mmkv.MMKV
import com.norvefen.uhealth.adapter.BodyIndexCirAdapter
import com.norvefen.uhealth.adapter.TopDayTableAdapter
import com.norvefen.uhealth.base.BaseMvvmFragment
import com.norvefen.uhealth.base.BindEventBus
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.base.formatD
import com.norvefen.uhealth.base.formatM
import com.norvefen.uhealth.base.formatTimeText
import com.norvefen.uhealth.base.getGradeColorByType
import com.norvefen.uhealth.base.getNameByType
import com.norvefen.uhealth.databinding.LayoutBodyfatscaleBinding
import com.norvefen.uhealth.dialog.HistoryListPop
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.isVisible
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.TemporaryChatActivity
import com.norvefen.uhealth.view.activity.device.bfs.NewScaleConversion
import com.norvefen.uhealth.view.activity.user.MakeHealthReminderActivity
import com.norvefen.uhealth.viewModel.BodyViewModel
import com.norvefen.uhealth.viewModel.model.AnnularChartVos
import com.norvefen.uhealth.viewModel.model.ChartLinesModel
import com.norvefen.uhealth.viewModel.model.CircularGraphModel
import com.norvefen.uhealth.viewModel.model.DateType
import com.norvefen.uhealth.viewModel.model.DictLabelModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The annotation goes with onBluetoothAdapter below, which listens for the "refresh_bloodglu"
 * string event to reload the range data.
 */
@BindEventBus
class BodyFatScaleFragment : BaseMvvmFragment<LayoutBodyfatscaleBinding, BodyViewModel>() {
    /**
     * Read from the arguments in initView; while it is null, getYearData, the request in
     * getAvgDayMonth2 and getUiData all do nothing.
     */
    var dict: DictLabelModel? = null

    var historyBuild: HistoryListPop.Build? = null
    /**
     * Set once, from the chart's width after its first layout.
     */
    var linChartWidth = 0
    /**
     * Date string sent as the "date" parameter; seeded from the stored health-home weightTimeYmd
     * when present, otherwise it stays "".
     */
    var days = ""
    /**
     * Starts as the current year formatted "yyyy" and is replaced by the header's year picker.
     */
    var year = ""
    /**
     * Compared against DateType values in setMargin, so it must hold one of their dateType
     * strings.
     */
    var dateType = DateType.day.dateType

    companion object {
        private const val DICTMODEL = "dictModel"
        /**
         * The entry goes into the arguments as a Serializable under DICTMODEL, and initView reads
         * it back from the same key.
         */
        fun newInstance(dictModel: DictLabelModel): BodyFatScaleFragment {
            val fragment = BodyFatScaleFragment()
            val bundle = Bundle()
            bundle.putSerializable(DICTMODEL, dictModel)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Holds three tabs in a fixed order: index 0 weight, 1 body-fat rate, 2 skeletal muscle;
     * toSurveyValue and the chart callback test the tabs by these positions.
     */
    val mTableAdapter: TopDayTableAdapter =
        TopDayTableAdapter(ArrayList())

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding.linChart.let {
            // A width is only valid after layout, so it is read now if layout is done; otherwise
            // the listener waits for one layout pass and removes itself so it runs once.
            if(it.isLaidOut && !it.isLayoutRequested){
                linChartWidth = it.width
            }else{
                it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        linChartWidth = v.width
                    }

                })
            }
        }

        (arguments?.getSerializable(DICTMODEL) as DictLabelModel?)?.let {
            dict = it
        }
        dict?.apply {
            MyMkv.getHealthHomeDataBean()?.let {
                it.weightTimeYmd?.let { value ->
                    days = value
                }
            }
            year = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy"))
        }

        // The order of these labels must match the positions checked in toSurveyValue; weight
        // starts selected.
        var tableList = ArrayList<DictLabelModel>()
        tableList.add(DictLabelModel(chose = true, dictLabel = "体重"))
        tableList.add(DictLabelModel(dictLabel = "体脂率"))
        tableList.add(DictLabelModel(dictLabel = "骨骼肌量"))
        mTableAdapter.setNewData(tableList)
        mBinding.recyclerViewTable.adapter = mTableAdapter
        // Keeps a single selection by clearing every tab before marking the clicked one, then
        // redraws the chart from the already loaded data.
        mTableAdapter.setOnItemClickListener { adapter, view, position ->
            mTableAdapter.data.forEach {
                it.chose = false
            }
            mTableAdapter.getItem(position)?.let {
                it.chose = true
            }
            mTableAdapter.notifyDataSetChanged()
            toSurveyValue()
        }
        // The flag lives in the default MMKV instance and is written before the popup opens, so
        // the history popup appears only the first time on this install.
        if(!MMKV.defaultMMKV().getBoolean("HistoryListPop",false)){
            MMKV.defaultMMKV().putBoolean("HistoryListPop",true)
            //体重加载历史数据图
            if (historyBuild == null) {
                historyBuild =
                    HistoryListPop.Build(mContext).also {
                        // Offsets the popup to the container's height minus 144dp, measured down
                        // from the container.
                        it.setYOffset(mBinding.llFather.height - 144f.dp2px())
                            .showAsDropDown(mBinding.llFather)
                    }
            }
        }
    }

    override fun initData() {
        super.initData()
        // Passes the entry's label and the resolved user id, so family members' data opens in the
        // detail screen too.
        mBinding.tvLookAll.onClick {
            Bundle().let {
                it.putString("dict", dict?.dictLabel)
                it.putString("familyUserId", getUserId())
                ActivityUtils.startActivity(WeightIndexMeanActivity::class.java, it)
            }
        }
        // Reloads only when the range type really changes; getUiData also swaps the day and month
        // views through setMargin.
        mBinding.topDayView.choseDay = {
            if (it.toString() != dateType) {
                dateType = it.toString()
                getUiData()
            }
        }
    }

    override fun initClick() {
        super.initClick()

        // Skips repeated picks of the same day, so no request goes out for a date already shown.
        mBinding.topDayView.selectorTime = {
            if (days != it) {
                days = it
                showLoading()
                getAvgDayMonth2()
            }
        }
        //选择年
        mBinding.topDayView.selectorYear = {
            if (year != it) {
                year = it
                showLoading()
                getYearData()
            }
        }
        mBinding.tvZhibiaofenxi.onClick {

            // The chat screen gets a fixed 30-day window and an opening question built from
            // getNameByType of the entry's value.
            Intent(mContext, TemporaryChatActivity::class.java).apply {
                putExtra("temporaryType", "2")
                putExtra("title", "指标分析")
                putExtra("indexType", dict?.dictValue)
                putExtra("fromType", "BloodGlucoseFragment")
                putExtra("days", "30")
                putExtra("autoCallText", "帮我分析近期的${getNameByType(dict?.dictValue)}趋势情况")
                startActivity(this)
            }
        }
        mBinding.tvTiXing.onClick {
            // Prefills the reminder with the current moment as "yyyy-MM-dd HH:mm".
            var mHHMM = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("HH:mm"))
            var time = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
            ActivityUtils.startActivity(Intent(mContext, MakeHealthReminderActivity::class.java).apply {
                putExtra("REMINDERTIME", "$time $mHHMM")
                putExtra("dictValue", dict?.dictValue)
            })
        }
        mBinding.tvNoDate.onClick {
        }
        mBinding.tvMuBiao.onClick {
            ActivityUtils.startActivity(Intent(mContext, GoalSettingActivity::class.java).apply {
                putExtra("familyUserId", getUserId())
            })
        }
        // Runs when a chart point is highlighted; a null entry changes nothing. The entry's data
        // must be a ChartLinesModel or the cast throws.
        mBinding.linChart.setRefreshContent{ e, high ->
            if(e != null){
                val chartLinesModel : ChartLinesModel = e.data as ChartLinesModel
                this.mBinding.tvValue.text = chartLinesModel.chartValue
                // The status text and its grade colour appear only on the weight tab, and only
                // when the reading carries an exceptionType.
                if(mTableAdapter.getItem(0)?.chose == true){
                    if(AtyUtils.isStringNotEmpty(chartLinesModel.exceptionType)) {
                        this.mBinding.tvExceptionType.text = chartLinesModel.exceptionType.toString()
                        val indicatorStatus = NewScaleConversion.getIndicatorStatus(chartLinesModel.exceptionType)
                        this.mBinding.tvExceptionType.apply {
                            setTextColor(Color.parseColor(indicatorStatus.getGradeColorByType()))
                        }
                    }else{
                        this.mBinding.tvExceptionType.text = ""
                    }
                }else{
                    this.mBinding.tvExceptionType.text = ""
                }
                this.mBinding.topDayView.setChoseTime(chartLinesModel.meaDate + " ")
                this.mBinding.conValue.let {
                    // The card must know its own width before tvMoveTime can centre it, so the
                    // move waits for a layout pass when one is pending. The requestLayout below
                    // makes sure that pass happens.
                    if (it.isLaidOut && !it.isLayoutRequested) tvMoveTime(high!!)
                    else it.addOnLayoutChangeListener(object: View.OnLayoutChangeListener{
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            v.removeOnLayoutChangeListener(this)
                            tvMoveTime(high!!)
                        }
                    })
                }
                this.mBinding.conValue.requestLayout()
            }
        }
        mBinding.tvFenJi.onClick {
            //等级标准
            ActivityUtils.startActivity(
                GradingStandardActivity::class.java,
                Bundle().apply {
                    putString("currentType", dict?.dictValue)
                })
        }
    }

    /**
     * Sends the year, entry type and a fixed "point" source, then stores the year under the
     * entry's value plus "_year".
     */
    fun getYearData() {
        dict?.apply {
            var param = mutableMapOf<String, Any?>()
            param["userId"] = getUserId()
            param["year"] = year
            param["type"] = dict?.dictValue
            param["source"] = "point"
            mViewModel.getYearData(param)
            MyMkv.put(dictValue + "_year", year)
        }
    }

    //获取日数据
    fun getAvgDayMonth2() {
        // Resets the three change summaries to "--" so values from the previous range do not show
        // while the request runs.
        mBinding.tvWeightChange.text = formatTimeText("--", "kg", "#999999")
        mBinding.tvBodyFatChange.text = formatTimeText("--", "%", "#999999")
        mBinding.tvSkeletalMuscleChange.text = formatTimeText("--", "kg", "#999999")

        mBinding.topDayView.setDay(dateType)
        dict?.apply {
            var param = mutableMapOf<String, Any?>()
            param["userId"] = getUserId()
            param["dateType"] = dateType
            param["date"] = days
            param["type"] = dict?.dictValue
            mViewModel.getAvgDayMonth2(param)
            mBinding.topDayView.setCursorDayUp(days)
        }
    }

    /**
     * Observers use this fragment as their lifecycle owner, so posts are only delivered while it
     * is active.
     */
    override fun httpSuccess() {
        super.httpSuccess()
        // The year result ends the loading state started by the year picker and lets the header
        // mark days that have readings.
        mViewModel.chartYearModelList.observe(this) {
            dismissLoading()
            it?.charMap?.apply {
                mBinding.topDayView.addNoData(this)
            }
        }
        mViewModel.circularGraph.observe(this) {
        }
        // The first showNoDate call looks only at the first bucket; the loop below then decides
        // from every bucket.
        mViewModel.chartLinesListXueYa.observe(this) {
            showNoDate(!AtyUtils.isListNotEmpty(it?.charMap?.get(0)?.datas))

            it?.let { it2 ->
                var hasData  = true
                it2.charMap?.apply {
                    forEach { ii ->
                        if(AtyUtils.isListNotEmpty(ii.datas)){
                            hasData = false
                            mBinding.topDayView.setCursorDayUp(ii.date)
                        }
                    }
                }
                showNoDate(hasData)

                // The day view is visible only in day mode (see setMargin). There the first
                // bucket's list and its first reading's time are shown; the other modes redraw the
                // line chart.
                if((mBinding.bodyFatScaleDayView).isVisible()){
                    mBinding.bodyFatScaleDayView.setNewUiData(it2.charMap!![0].datas)
                    var mChartLinesModel :ChartLinesModel ?= null
                    if(AtyUtils.isListNotEmpty(it2.charMap!![0].datas)){
                        mChartLinesModel = it2.charMap!![0].datas?.get(0)
                        mBinding.topDayView.visibleLlChoseDay()
                        mChartLinesModel?.meaTime?.let {
                            mBinding.topDayView.setChoseTime(it)
                        }
                    }else{
                        mBinding.topDayView.goneLlChoseDay()
                    }
                }else{
                    toSurveyValue()
                }
                // The first and last bucket dates set the header's date range, so these lines need
                // a non-null, non-empty charMap.
                mBinding.chartTable.setNewDay(it2.charMap!![0].date,dateType)
                mBinding.topDayView.setNewTime(it2.charMap!![0].date,it2.charMap!![it2.charMap!!.size - 1].date)
            }
        }
        // Sets which of the day and month views is visible for the current dateType when the
        // observers are registered.
        setMargin()
    }

    /**
     * Redraws from the last posted value and clears the chart first. Each bucket date is parsed as
     * "yyyy-MM-dd" into a month-day label, and the chosen tab's field is copied into chartValue
     * together with its unit.
     */
    fun toSurveyValue(){

        val it = mViewModel.chartLinesListXueYa.value
        mBinding.linChart.generateDataLine3(ArrayList())

            it?.let { it2 ->
                it2.charMap?.apply {
                    forEach { ii ->
                        TimeUtils.string2Date(ii.date, TimeUtils.getSafeDateFormat("yyyy-MM-dd")).let {it3->
                            ii.datas?.apply {
                                forEach { iii ->
                                    iii.meaDate = "${it3!!.formatM()}月${it3.formatD()}日"
                                    if(mTableAdapter.getItem(0)?.chose == true){
                                        iii.chartValue = iii.surveyValue
                                        mBinding.tvUnit0.text = "kg"
                                    }
                                    if(mTableAdapter.getItem(1)?.chose == true){
                                        iii.chartValue = iii.bodyFatRate
                                        mBinding.tvUnit0.text = "%"
                                    }
                                    if(mTableAdapter.getItem(2)?.chose == true){
                                        iii.chartValue = iii.skeletalMuscle
                                        mBinding.tvUnit0.text = "kg"
                                    }
                                    // These summaries are rewritten for every reading, so the last
                                    // reading of the last bucket wins.
                                    mBinding.tvWeightChange.text = formatTimeText(iii.weightChange?:"--", "kg", "#999999")
                                    mBinding.tvBodyFatChange.text = formatTimeText(iii.bodyFatChange?:"--","%","#999999")
                                    mBinding.tvSkeletalMuscleChange.text = formatTimeText(iii.skeletalMuscleChange?:"--","kg","#999999")
                                }
                            }
                        }
                    }
                }
                // generateDataLine3 returns whether it drew anything; its negation switches the
                // no-data state.
                showNoDate(!mBinding.linChart.generateDataLine3(it2.charMap!!))
                mBinding.linChart.pushUi(dict?.dictValue)
            }
    }

    /**
     * true hides the chart content, value card and day chooser and shows "无数据"; false reverses
     * every one of those changes.
     */
    fun showNoDate(	show : Boolean){
        if(show){
            mBinding.CustomConLayout.gone()
            mBinding.tvNoDate1.text = "无数据"
            mBinding.tvNoDate1.visible()
            mBinding.tvNoDate.visible()
            mBinding.conValue.gone()
            mBinding.topDayView.goneLlChoseDay()
            mBinding.tvUnit0.text = ""
            mBinding.tvDayOv.gone()
        }else{
            mBinding.topDayView.visibleLlChoseDay()
            mBinding.conValue.visible()
            mBinding.CustomConLayout.visible()
            mBinding.tvNoDate1.text = ""
            mBinding.tvNoDate.gone()
            mBinding.tvNoDate1.gone()
            mBinding.tvDayOv.visible()
        }
    }



    /**
     * Makes tvNoDate visible whenever an entry is set; showNoDate later decides the final state.
     */
    fun initUi() {
        dict?.let {
            mBinding.tvNoDate.visibility = View.VISIBLE
            var list = ArrayList<AnnularChartVos>()
            var adapter = BodyIndexCirAdapter()
            adapter.submitList(list)
        }
    }

    /**
     * Any dateType other than day, week or month leaves both views as they were.
     */
    fun setMargin() {
        if (dateType == DateType.day.dateType) {
            mBinding.bodyFatScaleDayView.visible()
            mBinding.bodyFatMoth.gone()
        }
        if (dateType == DateType.week.dateType || dateType == DateType.month.dateType) {
            mBinding.bodyFatScaleDayView.gone()
            mBinding.bodyFatMoth.visible()
        }
    }

    /**
     * Both loads repeat on every resume, so returning from the goal, reminder or grading screens
     * shows fresh data.
     */
    override fun onResume() {
        super.onResume()
        getUiData()
        getYearData()
    }

    fun getUiData() {
            dict?.let {
                setMargin()

                // The analysis entry shows only when the resolved user is the stored user, so it
                // is hidden while viewing a family member.
                if(MyMkv.getUserId()== getUserId()){
                    mBinding.tvZhibiaofenxi.visible()
                    mBinding.iv4.visible()
                }else{
                    mBinding.tvZhibiaofenxi.gone()
                    mBinding.iv4.gone()
                }
                mBinding.tvFenJi.visible()
                mBinding.iv1.visible()

                mBinding.tvMuBiao.gone()
                mBinding.iv5.gone()

                initUi()
                getAvgDayMonth2()
            }
    }

    fun getUserId(): String? {
        // Uses the host activity's familyUserId when AtyUtils.isStringNotEmpty returns true for it,
        // otherwise the stored user id. The cast throws if the host is not BodyIndexActivity2.
        if (AtyUtils.isStringNotEmpty(
                (requireActivity() as BodyIndexActivity2).familyUserId
            )
        ) {
            return (requireActivity() as BodyIndexActivity2).familyUserId
        }
        return MyMkv.getUserId()
    }

    /**
     * Delivered on the main thread; any string other than "refresh_bloodglu" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetoothAdapter(string: String) {
        if (string == "refresh_bloodglu") {
            getUiData()
        }
    }

    // Slides the value card to follow the highlighted point, clamped to the screen
    fun tvMoveTime(highlight: Highlight){
        val tvWidth = mBinding.conValue.width
        // The card may slide right only as far as the screen width minus its own width minus 10dp.
        // Example at 3x density: screen 1080, card 300 gives 1080 − 300 − 30 = 750.
        val tvParentWidth = ScreenUtils.getScreenWidth() - tvWidth - 10f.dp2px()
        // Half the card less 15dp, so a point lines up slightly left of the card's centre. The
        // 300px card gives 150 − 45 = 105.
        var halfTvWidth = tvWidth/2 - 15f.dp2px()
        var toX = highlight.xPx - halfTvWidth
        // With those numbers, a point at x 900 gives 795, which is clamped to 750, and a point at
        // x 50 gives −55, which is clamped to 0.
        if(toX > tvParentWidth){
            toX = tvParentWidth.toFloat()
        } else if(toX <=0){
            toX = 0f
        }
        this.mBinding.conValue.animate().translationX(toX).setDuration(200).start()

    }
}
