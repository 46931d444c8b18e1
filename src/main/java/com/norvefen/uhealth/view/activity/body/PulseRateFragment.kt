/*
 * Shows a detail screen for pulse rate or blood oxygen, chosen by the dictValue of the
 * DictLabelModel in the fragment arguments, with a continuous-record chart and an embedded
 * single-measurement page. initView reads the arguments and the cached home card, then picks the
 * query date and which page shows first. initData, onResume and the date pickers call getYearData
 * and getDayWeekMonth, which pass header maps to BodyViewModel. httpSuccess observes the
 * ViewModel's LiveData and fills the three summary rings, the bar chart and the no-data state. The
 * fields days, year and dateType are shared state: every request reads them, and the pickers
 * change them before querying again.
 */
package com.norvefen.uhealth.view.activity.body

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.github.mikephil.charting.data.Entry
import com.tencent.mmkv.MMKV
import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiData
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.BloodGlueHuanAdapter
import com.norvefen.uhealth.adapter.BodyIndexCirAdapter
import com.norvefen.uhealth.base.BaseMvvmFragment
import com.norvefen.uhealth.base.BindEventBus
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.base.getNameByType
import com.norvefen.uhealth.base.getUnit
import com.norvefen.uhealth.databinding.LayoutBodyindexactivity2Binding
import com.norvefen.uhealth.dialog.HistoryListPop
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.isVisible
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.utils.ValueMappingUtil
import com.norvefen.uhealth.view.activity.TemporaryChatActivity
import com.norvefen.uhealth.view.activity.user.MakeHealthReminderActivity
import com.norvefen.uhealth.viewModel.BodyViewModel
import com.norvefen.uhealth.viewModel.model.DateType
import com.norvefen.uhealth.viewModel.model.DictLabelModel
import com.norvefen.uhealth.viewModel.model.HuanXingModel
import com.norvefen.uhealth.viewModel.model.OxiPulseResponseModel
import com.norvefen.uhealth.viewModel.model.TContinueOxyRecordDayVo
import com.norvefen.uhealth.viewModel.model.YValueColorMapper
import com.norvefen.uhealth.widget.ChartViewLiner2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindEventBus
class PulseRateFragment : BaseMvvmFragment<LayoutBodyindexactivity2Binding,BodyViewModel>(){

    /**
     * Handle of the coroutine last started by fetchPulseJsonToEntry; it is cancelled before a new
     * one starts and again in onDestroy.
     */
    var job: Job? = null
    /**
     * Stays null until the one-time history popup is built inside the posted block in initView.
     */
    var historyBuild: HistoryListPop.Build? = null
    /**
     * Assigned only inside the dict?.let block in initView, so the pulseRate observer in
     * httpSuccess needs a non-null dict at that point to reach notifyDataSetChanged without an
     * uninitialized-property exception.
     */
    lateinit var adapterH: BloodGlueHuanAdapter

    /**
     * Lets showFragment ignore a request for the fragment already on screen and hide the previous
     * one.
     */
    private var currentFragment: Fragment? = null  // 当前显示的Fragment
    /**
     * Created once by initFragments; once it exists, showBloodFragment only shows the container
     * again.
     */
    private var bloodGlucoseFragment: BloodGlucoseFragment2? = null

    /**
     * Width in pixels of linChartDoubleView, recorded once the view has been laid out; it stays 0
     * until then.
     */
    var linChartWidth: Int = 0

    /**
     * Holds exactly three entries after initView. Index 0 is the range ring, 1 the average ring
     * and 2 the threshold-count ring, and httpSuccess indexes them directly.
     */
    var huanXingList: ArrayList<HuanXingModel> = arrayListOf()

    /**
     * Query date in yyyy-MM-dd form; applyCardDateFromHome or the time picker sets it.
     */
    var days = ""
    /**
     * Calendar year for getYearData; initView sets it to the current year when dict is present.
     */
    var year = ""
    /**
     * Current day, week or month granularity; the picker callback compares against it, so choosing
     * the same tab again does nothing.
     */
    var dateType = DateType.day.getDateType()
    //要进入请求数据的类型
    var dict: DictLabelModel?=null
    // 硬件类型
    var hardwareType: String = "OXYRING"

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding.llBotView.tvShapeCir.gone()
        mBinding.llXuYa.visibility = View.GONE
        mBinding.linChart.gone()
        fun ChartViewLiner2.isLaidOutAndNotRequested(): Boolean {
            return isLaidOut && !isLayoutRequested
        }
        // The width is only final after layout. If the view is already laid out with no layout
        // pending, it is read now; otherwise a one-shot listener records it on the next layout
        // pass.
        val view = mBinding.linChartDoubleView
        if (view.isLaidOutAndNotRequested()) {
            linChartWidth = view.width
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so later layout passes don't overwrite
                    // linChartWidth.
                    view?.removeOnLayoutChangeListener(this)
                    linChartWidth = view!!.width
                }
            })
        }
        // 读取参数中的 dictModel 与 hardwareType
        arguments?.let { bundle ->
            val inCome = bundle.getSerializable("dictModel") as DictLabelModel?
            if (inCome!=null)
                // A missing dictModel leaves dict null, and the dict?.let blocks below and every
                // request method then do nothing.
                dict=inCome
            val inCome1 = bundle.getString("hardwareType")
            if (inCome1!=null)
                // Without the key, hardwareType keeps "OXYRING", which triggers neither forced
                // single-page case below.
                hardwareType=inCome1
        }
        dict?.let {
            year= TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy"))
            // Any dictValue other than "heartRate" takes the oxygen branch. That branch swaps to
            // the oxygen scale line view, shows the scale layout and passes true to the chart
            // renderer.
            if (it.dictValue == "heartRate") {
                mBinding.viewBodyLineView.showDivision(180,4, min = 20)
                mBinding.layoutPulserateScale.layoutPulserateScale.gone()
                mBinding.linChartDoubleView.setRenderer(false)
                mBinding.tvQieHuanBlod.text="切换脉率"
                var bean = MyMkv.getHealthHomeDataBean()
                bean?.let { b ->
                    applyCardDateFromHome(b.heartRateTimeYmd, "脉率")
                    b.pulse?.let {
                        // The switch link appears only when the cached card reports both point and
                        // continuous data for this measure. A null bean or a null pulse entry
                        // leaves the link's layout visibility as it is.
                        if (it.hasPointData && it.hasContinuousData)
                            mBinding.tvQieHuanBlod.visible()
                        else
                            mBinding.tvQieHuanBlod.gone()
                    }
                }
            } else {
                mBinding.viewBodyLineView.showDivision(100,4,"%", 70)
                mBinding.viewBodyLineView.gone()
                mBinding.viewBodyOxLineView.visible()
                mBinding.layoutPulserateScale.layoutPulserateScale.visible()
                mBinding.linChartDoubleView.setRenderer(true)
                mBinding.tvQieHuanBlod.text="切换血氧"
                var bean = MyMkv.getHealthHomeDataBean()
                bean?.let { b ->
                    applyCardDateFromHome(b.bloodOxygenSaturationTimeYmd, "血氧")
                    b.spo2?.let {
                        if (it.hasPointData && it.hasContinuousData)
                            mBinding.tvQieHuanBlod.visible()
                        else
                            mBinding.tvQieHuanBlod.gone()
                    }
                }
            }
            // The list is cleared before three new rings are added, so it never grows past three.
            // The single-page container starts hidden; only showBloodFragment shows it.
            huanXingList.clear()
            mBinding.frameContent.gone()

            // 创建三个环形数据项
            for (i in 0 until 3) {
                val item = HuanXingModel(dictValue = it.dictValue)
                huanXingList.add(item)
            }
            mBinding.llBotView.recyclerViewHuan.layoutManager = GridLayoutManager(mContext, 3)
            // The adapter receives the same list instance that httpSuccess edits in place, so a
            // full notify is enough to redraw it.
            adapterH= BloodGlueHuanAdapter(huanXingList)
            adapterH.setNewData(huanXingList)
            mBinding.llBotView.recyclerViewHuan.adapter=adapterH
        }
        setMargin()
        mBinding.viewBodyLineView.setMargins(left = 10f, right = 10f)
        mBinding.viewBodyOxLineView.setMargins(left = 10f, right = 10f)
        (mBinding.chartTable.layoutParams as LinearLayout.LayoutParams).let {
            // These casts require chartTable to sit in a LinearLayout and the two charts in a
            // ConstraintLayout; any other parent type throws ClassCastException.
            it.setMargins(dp2px(15f),0,dp2px(30f),0)
        }
        (mBinding.linChartDoubleView.layoutParams as ConstraintLayout.LayoutParams).let {
            it.setMargins(dp2px(0f),0,dp2px(15f),0)
        }
        (mBinding.pulseBarChartView.layoutParams as ConstraintLayout.LayoutParams).let {
            it.setMargins(dp2px(0f),0,dp2px(25f),0)
            mBinding.pulseBarChartView.layoutParams=it
        }
        // 硬件入口进入时强制显示单次测量页
        if (hardwareType == "SPO2" || hardwareType == "ARTERIOTONY") {
            // Entry from SPO2 or ARTERIOTONY hardware opens the single-measurement page, whatever
            // the continuous flag checked next says.
            Log.e("health_card_detail", "硬件入口强制单次页 hardwareType=$hardwareType type=${dict?.dictValue}")
            showBloodFragment()
        }
        val healthHomeDataBean = MyMkv.getHealthHomeDataBean()
        val type = dict?.dictValue
        // Only "heartRate" and "spo2" read a flag and card data. Any other type gets null for both
        // and ends up in the continuous-page branch.
        val continueFlag = if (type == "heartRate") healthHomeDataBean?.heartRateContinueFlag
        else if (type == "spo2") healthHomeDataBean?.bloodOxygenContinueFlag else null
        val pulse = if (type == "heartRate") healthHomeDataBean?.pulse
        else if (type == "spo2") healthHomeDataBean?.spo2 else null
        // A null flag, including a missing home bean, and any value other than "0" keep the
        // continuous page.
        if (continueFlag == "0") {
            // 连续标记为 0 时默认显示单次测量页
            Log.e(
                "health_card_detail",
                "进详情默认单次页 type=${dict?.dictValue} flag=$continueFlag cardValue=${
                    if (dict?.dictValue == "spo2") healthHomeDataBean?.bloodOxygenSaturation else healthHomeDataBean?.heartRate
                } cardYmd=${
                    if (dict?.dictValue == "spo2") healthHomeDataBean?.bloodOxygenSaturationTimeYmd else healthHomeDataBean?.heartRateTimeYmd
                } days=$days userId=$userId familyId=${MyMkv.getFamily()?.id} hasPoint=${pulse?.hasPointData} hasContinue=${pulse?.hasContinuousData}"
            )
            // This call can follow the hardware-type call above; showBloodFragment then returns
            // early because the child fragment already exists.
            showBloodFragment()
        } else {
            Log.e(
                "health_card_detail",
                "进详情默认连续页 type=${dict?.dictValue} flag=$continueFlag homeNull=${healthHomeDataBean == null} cardValue=${
                    if (dict?.dictValue == "spo2") healthHomeDataBean?.bloodOxygenSaturation else healthHomeDataBean?.heartRate
                } cardYmd=${
                    if (dict?.dictValue == "spo2") healthHomeDataBean?.bloodOxygenSaturationTimeYmd else healthHomeDataBean?.heartRateTimeYmd
                } days=$days userId=$userId familyId=${MyMkv.getFamily()?.id} hasPoint=${pulse?.hasPointData} hasContinue=${pulse?.hasContinuousData}"
            )
        }
        // The flag is written before the popup is shown, so the popup is attempted only on the
        // first entry on this storage.
        if (!MMKV.defaultMMKV().getBoolean("HistoryListPop", false))  {
            MMKV.defaultMMKV().putBoolean("HistoryListPop", true)
            if (historyBuild==null)
            {
                // Posting waits for layout so llFather has a height. The y offset is that height
                // minus 144dp; for example, a 2000px view at 3px per dp gives 2000 − 432 = 1568.
                mBinding.llFather.post {
                    historyBuild = HistoryListPop.Build(mContext)
                    historyBuild?.setYOffset((mBinding.llFather.height) - dp2px(144f) )
                        ?.showAsDropDown(mBinding.llFather)
                }
            }
        }
    }

    fun setMargin()
    {
        // Makes the bar chart visible; initData calls this again on each granularity change.
        mBinding.pulseBarChartView.visible()

    }

    override fun initData() {
        super.initData()
        //年数据
        getYearData()
        //日数据
        getUiData()
        mBinding.tvLookAll.onClick {
            var bundle= Bundle().apply {
                // Passes the dict label, not its value, together with the id of the user being
                // viewed.
                putString("dict", dict?.dictLabel)
                putString("familyUserId", userId)
            }
            ActivityUtils.startActivity(IndexMeanActivity::class.java,bundle)
        }
        mBinding.topDayView.choseDay = {
            if (it.toString()!=dateType)
            {
                dateType=it.toString()
                setMargin()
                getUiData()
            }
        }
    }

    override fun initClick() {
        super.initClick()
        mBinding.tvQieHuanBlod.onClick{
            // Opens the embedded single-measurement page over the continuous view, or shows it
            // again.
            showBloodFragment()
        }
        mBinding.topDayView.selectorTime = {
            if (days!=it)
            {
                days=it
                showLoading()
                getDayWeekMonth()
            }
        }
        mBinding.topDayView.selectorYear = {
            if (year!=it)
            {
                year=it
                getYearData()
            }
        }

        mBinding.tvZhibiaofenxi.onClick {
            val intent = Intent(mContext, TemporaryChatActivity::class.java)
            intent.putExtra("temporaryType", "2")
            intent.putExtra("title", "指标分析")
            intent.putExtra("indexType",dict?.dictValue)
            // continueData reflects the page on screen: false while the single-measurement
            // container is visible, true otherwise. The days extra comes from getHttpDays applied
            // to the current dateType.
            if (mBinding.frameContent.isVisible())
            {
                intent.putExtra("continueData", false)
            }else
            {
                intent.putExtra("continueData", true)
            }
            intent.putExtra("fromType", "BloodGlucoseFragment")
            intent.putExtra("days", getHttpDays(dateType))
            intent.putExtra("autoCallText", "帮我分析近期的${getNameByType(dict?.dictValue)}趋势情况")
            startActivity(intent)
        }
        mBinding.tvTiXing.onClick{
            // The reminder time is the current local date and time joined as "yyyy-MM-dd HH:mm".
            val currentTime = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("HH:mm"))
            val currentDate = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
            val intent = Intent(mContext, MakeHealthReminderActivity::class.java)
            intent.putExtra("REMINDERTIME", "${currentDate} ${currentTime}")
            intent.putExtra("dictValue",dict?.dictValue)
            ActivityUtils.startActivity(intent)
        }
        mBinding.tvNoDate.onClick {
        }
        mBinding.tvMuBiao.onClick{
            val intent = Intent(mContext, GoalSettingActivity::class.java)
            intent.putExtra("familyUserId", userId)
            ActivityUtils.startActivity(intent)
        }

        mBinding.linChartDoubleView.setRefreshContent { e, h ->
            e?.let {
                // The cast requires every highlighted entry to carry a PulseOxiData as its data.
                val click = (it.data as PulseOxiData)
                mBinding.tvUnit0.text=getUnit(dict!!.dictValue)
                mBinding.tvCharBim.gone()
                mBinding.surveyPoint.gone()
                // Pulse grading: 60 to 100 is normal, above 100 is high and below 60 is low. The
                // ranges don't overlap, so exactly one label applies; for example, 58 gives the
                // low label.
                if (dict?.dictValue == "heartRate")
                {
                    mBinding.tvValue.text=""+click.pulse
                    if (click.pulse>59&&click.pulse<101)
                    {
                        mBinding.tvexceptionType.text="正常"
                        mBinding.tvexceptionType.setTextColor(Color.parseColor("#7CD313"))
                    }
                    if (click.pulse>100)
                    {
                        mBinding.tvexceptionType.text="偏高"
                        mBinding.tvexceptionType.setTextColor(Color.parseColor("#F85757"))
                    }
                    if (click.pulse<60)
                    {
                        mBinding.tvexceptionType.text="偏低"
                        mBinding.tvexceptionType.setTextColor(Color.parseColor("#F8D110"))
                    }
                }
                else
                {
                    // Oxygen grading: below 80 is severe, 80–89 moderate, 90–94 mild and 95 or
                    // more normal; for example, 92 gives the mild label.
                    if (click.oxi<80)
                    {
                        mBinding.tvexceptionType.text="重度"
                        mBinding.tvexceptionType.setTextColor(Color.parseColor("#F85757"))
                    }
                    if (click.oxi>79&&click.oxi<90)
                    {
                        mBinding.tvexceptionType.text="中度"
                        mBinding.tvexceptionType.setTextColor(Color.parseColor("#FAA115"))
                    }
                    if (click.oxi>89&&click.oxi<95)
                    {
                        mBinding.tvexceptionType.text="轻度"
                        mBinding.tvexceptionType.setTextColor(Color.parseColor("#F8D110"))
                    }
                    if (click.oxi>=95)
                    {
                        mBinding.tvexceptionType.text="正常"
                        mBinding.tvexceptionType.setTextColor(Color.parseColor("#08CFEB"))
                    }
                    mBinding.tvValue.text=""+click.oxi
                }
                mBinding.topDayView.setChoseTime(TimeUtils.millis2String(click.time,"HH:mm"))
                mBinding.tvUnit0.text=getUnit(dict!!.dictValue)

                fun View.isLaidOutAndNotRequested(): Boolean {
                    return isLaidOut && !isLayoutRequested
                }
                // Moves the value bubble under the touched x. If conValue is still mid-layout its
                // width isn't final, so the move waits for the next layout pass.
                val view = mBinding.conValue
                if (view.isLaidOutAndNotRequested()) {
                    tvMoveTime(h.xPx)
                } else {
                    view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?, left: Int, top: Int, right: Int, bottom: Int,
                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                        ) {
                            v?.removeOnLayoutChangeListener(this)
                            tvMoveTime(h.xPx)
                        }
                    })
                }
            }
        }
        // x goes to tvMoveTime as a pixel position, y is shown as the value text and z as the
        // chosen time; the bubble move uses the same deferral as the line chart.
        mBinding.pulseBarChartView.tvMoveTime = {x,y,z->
            val x=x.toInt()
            mBinding.tvUnit0.text=getUnit(dict!!.dictValue)
            mBinding.tvValue.text=y
            mBinding.topDayView.setChoseTime(z)
            fun View.isLaidOutAndNotRequested(): Boolean {
                return isLaidOut && !isLayoutRequested
            }
            val view = mBinding.conValue
            if (view.isLaidOutAndNotRequested()) {
                tvMoveTime(x.toFloat())
            } else {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        v?.removeOnLayoutChangeListener(this)
                        tvMoveTime(x.toFloat())
                    }
                })
            }
        }
        mBinding.llBotView.tvShuoMing.onClick{
            var bundle = Bundle().apply {
                putString("currentType",dict?.dictValue)
            }
            // The explanation text and the grading button both open GradingStandardActivity for
            // the current dictValue.
            ActivityUtils.startActivity(GradingStandardActivity::class.java,bundle)
        }
        mBinding.tvFenJi.onClick{
            var bundle = Bundle().apply {
                putString("currentType",dict?.dictValue)
            }
            ActivityUtils.startActivity(GradingStandardActivity::class.java,bundle)
        }
    }

    // 请求年历数据
    fun getYearData() {
        // Does nothing without dict. The loading it shows is dismissed by the chartYearModelList
        // observer in httpSuccess.
        dict?.let {
            showLoading()
            val headers = mutableMapOf<String,String?>()
            headers["userId"] = userId
            headers["year"] = year
            headers["type"] = it.dictValue
            // source is fixed to "continue" for this screen's calendar query.
            headers["source"] = "continue"
            Log.e("health_card_detail", "连续页查年历 $headers")
            mViewModel.getYearData(headers)
            // The chosen year is cached per measure under dictValue plus "_year", for example
            // "spo2_year".
            MyMkv.put(it.dictValue+"_year",year)
        }
    }

    fun getDayWeekMonth()
    {
        mBinding.topDayView.setDay(dateType)
        // Clears value, unit and grade text so an old reading isn't shown while the new query
        // runs.
        mBinding.tvValue.text=""
        mBinding.tvUnit0.text=""
        mBinding.tvexceptionType.text=""
        dict?.let {
            val headers = mutableMapOf<String,String?>()
            headers["userId"] = userId
            headers["dateType"] = dateType
            headers["date"] = days
            headers["type"] = it.dictValue
            Log.e("health_card_detail", "连续页查日周月 $headers")
            mViewModel.getDayWeekMonth(headers)
            // The cursor moves to the requested date now; httpSuccess moves it again to the date
            // the response reports.
            mBinding.topDayView.setCursorDayUp(days)
        }
    }

    /**
     * 使用首页卡片的测量日期（yyyy-MM-dd）作为查询日期，仅在详情用户与家庭成员一致时生效。
     */
    private fun applyCardDateFromHome(cardYmd: String?, label: String) {
        // userId resolves to familyUserId when set, otherwise to the logged-in user.
        val detailUserId = userId
        val familyId = MyMkv.getFamily()?.id
        if (cardYmd.isNullOrBlank()) {
            Log.e("health_card_detail", "$label 未用卡片日期：cardYmd为空 days=$days detailUserId=$detailUserId familyId=$familyId")
            return
        }
        // The card date is used only when the viewed user equals the stored family id. A null
        // family id also rejects it, and days is left as it was.
        if (familyId == null || detailUserId != familyId) {
            Log.e("health_card_detail", "$label 未用卡片日期：人不一致 cardYmd=$cardYmd days=$days detailUserId=$detailUserId familyId=$familyId")
            return
        }
        days = cardYmd
        Log.e("health_card_detail", "$label 使用卡片日期 days=$days detailUserId=$detailUserId familyId=$familyId")
    }

    /**
     * Each call registers another pair of observers owned by the fragment.
     */
    override fun httpSuccess() {
        super.httpSuccess()
        //日周月
        mViewModel.pulseRateModelLiveData.observe(this){
            // A null response only logs; rings, chart and no-data state keep their earlier
            // contents.
            if (it == null) {
                Log.e(
                    "health_card_detail",
                    "连续页返回 null type=${dict?.dictValue} days=$days dateType=$dateType"
                )
                return@observe
            }
            val hourSize = it.hourVitalSignList?.size ?: 0
            val charMapSize = it.charMap?.size ?: 0
            val charOxySize = it.charOxy?.size ?: 0
            val charPulseSize = it.charPluseRate?.size ?: 0
            val hasHourList = AtyUtils.isListNotEmpty(it.hourVitalSignList)
            // A day has real values when any hour has a non-zero max or min oxygen (spo2) or a
            // non-zero min pulse (other types); null counts as zero here.
            val hourHasRealValue = it.hourVitalSignList?.any { item ->
                if (dict?.dictValue == "spo2") {
                    !((item.maxOxi == null || item.maxOxi == "0") && (item.minOxi == null || item.minOxi == "0"))
                } else {
                    !(item.minPulse == null || item.minPulse == "0")
                }
            } == true
            // showNoData is only written to the log. The no-data view is decided by noData below.
            val showNoData = dateType == DateType.day.getDateType() && (!hasHourList || !hourHasRealValue)
            Log.e(
                "health_card_detail",
                "连续页返回 type=${dict?.dictValue} reqDays=$days respDate=${it.date} dateType=$dateType hourSize=$hourSize hasHourList=$hasHourList hourHasReal=$hourHasRealValue showNoData≈$showNoData charMapSize=$charMapSize charOxySize=$charOxySize charPulseSize=$charPulseSize avg=${it.avgValue} min=${it.minValue} max=${it.maxValue}"
            )
            mBinding.topDayView.setCursorDayUp(it.date)
            if (dict?.dictValue=="heartRate")
            {
                huanXingList[0].title ="脉率范围"
                huanXingList[1].title ="平均脉率"
                huanXingList[2].title ="脉率>100"
                // Ring 2 shows the count above 100 for pulse or below 90% for oxygen, and "--"
                // when the server sends null.
                if (it.valueOverHundred!=null)
                {
                    huanXingList[2].valueM =it.valueOverHundred
                }else
                {
                    huanXingList[2].valueM ="--"
                }
            } else
            {
                huanXingList[0].title ="血氧范围"
                huanXingList[1].title ="平均血氧"
                huanXingList[2].title ="血氧<90%"
                if (it.valueBelowNinety!=null)
                {
                    huanXingList[2].valueM =it.valueBelowNinety
                }else
                {
                    huanXingList[2].valueM ="--"
                }
            }
            huanXingList[0].unit=getUnit(dict!!.dictValue)
            // For example, minValue "62" and maxValue "98" give "62-98"; an empty minValue shows
            // "--" even when maxValue is present.
            if (AtyUtils.isStringNotEmpty(it.minValue))
            {
                huanXingList[0].valueM =it.minValue+"-"+it.maxValue
            }else
            {
                huanXingList[0].valueM ="--"
            }
            if (it.avgValue!=null)
            {
                huanXingList[1].valueM =it.avgValue
            }else
            {
                huanXingList[1].valueM ="--"
            }
            huanXingList[1].unit=getUnit(dict!!.dictValue)
            huanXingList[2].unit=getUnit(dict!!.dictValue)
            // Titles, values and units were all changed in place, so one full refresh redraws the
            // three rings.
            adapterH.notifyDataSetChanged()
            if (dateType==DateType.day.getDateType()) {
                // 日视图：按小时数据显示柱状图
                if (AtyUtils.isListNotEmpty(it.hourVitalSignList)) {
                    // noData becomes false when any hour has a minPulse other than "0"; this test
                    // is the same for both measures.
                    var noData = true
                    it.hourVitalSignList.forEach { item ->
                        if (item.minPulse!="0")
                            noData=false
                        if (dict?.dictValue=="spo2") {
                            // An hour whose extremes are both "0" is skipped and keeps its
                            // highestValue and lowestValue. Other hours get max and min copied
                            // into those fields before the list goes to the chart.
                            if (item.maxOxi=="0" && item.minOxi=="0")
                                return@forEach
                            item.highestValue=item.maxOxi
                            item.lowestValue=item.minOxi
                        }else
                        {
                            if (item.maxPulse=="0" && item.minPulse=="0")
                                return@forEach
                            item.highestValue=item.maxPulse
                            item.lowestValue=item.minPulse
                        }
                    }
                    showNoDate(noData)
                    if (!noData)
                    {
                        if (dict?.dictValue=="spo2") {
                            mBinding.pulseBarChartView.setOxUi(it.hourVitalSignList)
                        }
                        if (dict?.dictValue=="heartRate") {
                            mBinding.pulseBarChartView.setPulseUi(it.hourVitalSignList)
                        }
                    }
                }else
                {
                    showNoDate(true)
                }
                // In day view, the table and the picker range are both set to the single response
                // date.
                mBinding.chartTable.setNewDay(it.date,dateType)
                mBinding.topDayView.setNewTime(it.date,it.date)
            }
            else
            {
                // 周/月视图
                if (AtyUtils.isListNotEmpty(it.charMap)) {
                    var noData = true
                    // Each bucket with a non-empty highestValue clears noData and moves the cursor
                    // to its date, so the last such bucket ends up as the cursor. An empty or null
                    // charMap leaves chart and no-data state unchanged.
                    it.charMap.forEach { item ->
                        if (AtyUtils.isStringNotEmpty(item.highestValue)) {
                            mBinding.topDayView.setCursorDayUp(item.date)
                            noData = false
                        }
                    }
                    showNoDate(noData)
                    // The last bucket is marked chosen, and the picker range runs from the first
                    // bucket's date to the last one's.
                    val item =it.charMap[it.charMap.size -1]
                    item.chose =true
                    if (dict?.dictValue=="heartRate") {
                        mBinding.pulseBarChartView.setPulseUi(it.charMap)
                    } else {
                        mBinding.pulseBarChartView.setOxUi(it.charMap)
                    }
                    mBinding.chartTable.setNewDay(it.charMap[0].date,dateType)
                    mBinding.topDayView.setNewTime(it.charMap[0].date,item.date)
                }
            }
        }
        mViewModel.chartYearModelList.observe(this){
            // Loading closes whatever the result, which ends the spinner started by getYearData; a
            // null charMap is not forwarded.
            dismissLoading()
            it?.let {
                it.charMap?.let { it1 ->
                    mBinding.topDayView.addNoData(
                        it1
                    )
                }
            }
        }
    }

    fun showNoDate(value :Boolean)
    {
        // true hides the value bubble, the chart layout and the day chooser and shows the no-data
        // texts; false reverses each of these changes.
        if (value)
        {
            mBinding.CustomConLayout.gone()
            mBinding.tvNoDate1.text="无数据"
            mBinding.tvNoDate.visible()
            mBinding.tvNoDate1.visible()
            mBinding.conValue.gone()
            mBinding.topDayView.goneLlChoseDay()
        }else
        {
            mBinding.topDayView.visibleLlChoseDay()
            mBinding.conValue.visible()
            mBinding.CustomConLayout.visible()
            mBinding.tvNoDate1.text=""
            mBinding.tvNoDate.gone()
            mBinding.tvNoDate1.gone()
        }
    }

    fun initUi() {
        dict?.let {
            // Shows tvNoDate and gives the lower ring list an empty adapter whenever dict is set;
            // the later day response decides the final state through showNoDate.
            mBinding.tvNoDate.visibility= View.VISIBLE
            val iBCAdapter = BodyIndexCirAdapter()
            mBinding.llBotView.recyclerViewC.adapter =iBCAdapter
            iBCAdapter.submitList(arrayListOf())
        }
    }

    fun getUiData() {
        //首页拿到匹配类型，向后台发起数据交互
        dict?.let {
            // The literature text is parsed as HTML and followed by a colored "learn more" label.
            mBinding.llBotView.tvShuoMing.text = Html.fromHtml("${it.literature}"+"<font color='#08CFEB'>了解更多</font>")
            // The analysis entry shows only when viewing one's own data, not a family member's.
            if (MyMkv.getUserId() == userId) {
                mBinding.tvZhibiaofenxi.visible()
                mBinding.iv4.visible()
            }else
            {
                mBinding.tvZhibiaofenxi.gone()
                mBinding.iv4.gone()
            }
            mBinding.tvFenJi.gone()
            mBinding.iv1.gone()
            mBinding.tvMuBiao.gone()
            mBinding.iv5.gone()
            initUi()
            // Each call ends with a fresh day query using the current days and dateType.
            getDayWeekMonth()
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads day data and the calendar, so the screen is refreshed when other
        // screens close.
        getUiData()
        getYearData()
    }

    val userId: String
        get() {
            // 优先使用 familyUserId（如果已设置），但如果为空则使用当前用户的 userId
            val activity = requireActivity() as BodyIndexActivity2
            // Needs the fragment attached to a BodyIndexActivity2: requireActivity throws when
            // detached, and the cast throws for any other host.
            return if (AtyUtils.isStringNotEmpty(activity.familyUserId)) activity.familyUserId
            else MyMkv.getUserId()
        }

    // 静态方法创建实例
    companion object {
        /**
         * These keys must match the strings initView reads back from the arguments.
         */
        private val DICTMODEL: String = "dictModel"
        private val HARDWARE_TYPE: String = "hardwareType"
        private const val TAG_HEALTH_CARD = "health_card_detail"
        fun newInstance(model: DictLabelModel,hardwareType: String): PulseRateFragment {
            val fragment = PulseRateFragment()
            val args = Bundle()
            args.putSerializable(DICTMODEL, model)
            args.putSerializable(HARDWARE_TYPE, hardwareType)
            fragment.arguments = args
            return fragment
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetoothAdapter(it: String){
        when(it)
        {
            "refresh_bloodglu"->
            {
                getUiData()
            }
        }
    }

    fun tvMoveTime(moveTo: Float)
    {
        // Shifts the value bubble horizontally toward moveTo and clamps the shift between 0 and
        // the screen width minus the bubble width minus 10dp.
        val v = mBinding.conValue
        val nWidth = ScreenUtils.getScreenWidth()
        val s = (nWidth- v.width-dp2px(10f)).toFloat()
        val f1= v.width/2
        // Example at 3px per dp: with a 1080px screen and a 300px bubble, s = 750 and f1 = 150.
        // moveTo 500 gives 500 − (150 − 75) = 425; moveTo 900 gives 825, clamped to 750; moveTo 40
        // gives −35, clamped to 0.
        var f = moveTo-(f1-dp2px(25f))
        if (f>s) f=s
        else if (f<=0) f=0f
        v.setTranslationX(f)  // 需要API 11以上
    }


    /**
     * Minute x values already used in the current load; cleared on each call, so duplicates are
     * dropped only within one load.
     */
    val hashSetX = HashSet<Int>()
    val hashSetTime = HashSet<Long>()
    /**
     * Gets one color per reading point, added in the same order as those entries.
     */
    val segmentColors = ArrayList<Int>()
    /**
     * Downloads continuous-record files, turns readings into chart entries keyed by minute of the
     * day, fills gaps and passes the result to PulseRateEntryUpdater on the main thread; a new
     * call cancels the previous one.
     */
    fun fetchPulseJsonToEntry(charOxy: ArrayList<TContinueOxyRecordDayVo>) {
        job?.cancel()
        hashSetX.clear()
        hashSetTime.clear()
        // 获取ViewModel或Lifecycle所属的协程作用域
        job = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // 批量下载数据文件
            val pulseOxiModels: ArrayList<OxiPulseResponseModel> = mViewModel.batchDownloadJsonFiles(charOxy)
            if (pulseOxiModels.size > 1) {
                // Files are ordered by their first reading's time; a file with no items has a null
                // key, which sortBy places first.
                pulseOxiModels.sortBy { it.items?.firstOrNull()?.time }
            }
            var pulseOxiDataList :ArrayList<PulseOxiData> = arrayListOf()
            for (pulseOxiModel in pulseOxiModels)
            {
                pulseOxiModel?.items?.let {
                    // Files with one reading or none contribute nothing.
                    if (AtyUtils.isListNotEmpty(it)&&it.size>1)
                        pulseOxiDataList.addAll(it)
                }
            }
            // With no readings left, the coroutine ends without touching the UI.
            if (AtyUtils.isListNotEmpty(pulseOxiDataList))
            {
                val entries = ArrayList<Entry>()

                // Midnight of days in millis. A reading at 08:30 that day gives 8.5 × 3,600,000 /
                // 60,000 = 510, so x = 510.
                val currentTime = TimeUtils.string2Millis(days, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
                segmentColors.clear()
                pulseOxiDataList.forEach {
                    // 换算为相对当天零点的分钟数
                    val mappedMillis = (it.time - currentTime) / 60000f

                    val x = mappedMillis.toInt()
                    // Readings at or before midnight of days (x ≤ 0) are dropped, and within one
                    // minute only the first reading is kept.
                    if (x > 0 && hashSetX.add(x)) {  // 去重
                        // 创建新的Entry并添加到结果列表
                        if (dict?.dictValue=="heartRate") {
                            segmentColors.add(YValueColorMapper.COLOR_MID)
                            entries.add(Entry(x.toFloat(),it.pulse.toFloat(),it))
                        } else {
                            // Oxygen y is the mapped percentage divided by 100. Color bands follow
                            // the point grading: 95 and up, 90–94, 80–89 and the rest, with 0
                            // getting its own color.
                            val normalizedValue= ValueMappingUtil.mapToPercentage(it.oxi)/100f
                            // 按血氧值区间选择颜色
                            if (it.oxi==0) {
                                segmentColors.add(YValueColorMapper.COLOR_TR)
                            }else if (it.oxi >=95) {
                                segmentColors.add(YValueColorMapper.COLOR_MID)
                            }else if (it.oxi >=90 && it.oxi<95) {
                                segmentColors.add(YValueColorMapper.COLOR_LOW)
                            }else if (it.oxi >=80 && it.oxi<90) {
                                segmentColors.add(YValueColorMapper.COLOR_LOW_YEELOW)
                            }else {
                                segmentColors.add(YValueColorMapper.COLOR_HIGH)
                            }
                            entries.add(Entry(x.toFloat(),normalizedValue.toFloat(),it))
                        }
                    }
                }
                if (AtyUtils.isListNotEmpty(entries))
                {
                        if (entries.size>1) {
                            entries.sortBy { it.x }
                        } //将点按X轴升序排序
                        // Each whole minute between the first and last point that has no reading
                        // gets an entry with y 0 and no data; for example, points at 10 and 13 add
                        // 11 and 12. These fillers add no colors.
                        val numSet = HashSet<Float?>()
                        for (entry in entries) {
                            numSet.add(entry.x)
                        }
                        val minValue = entries[0].x //获取最小值
                        val maxValue = entries[entries.size - 1].x //获取最大值

                        for (i in minValue.toInt()..maxValue.toInt()) {
                            if (!numSet.contains(i.toFloat())) {
                                entries.add(
                                    Entry(
                                        i.toFloat(),
                                        0f
                                    )
                                ) //补值再加上
                            }
                        }
                        if (entries.size>1) {
                            // Sorting again puts the appended fillers back into x order.
                            entries.sortBy { it.x }
                        } //补值后,已知最数全有,故再排序
                }

                // On the main thread, loading closes and the entries go to PulseRateEntryUpdater;
                // the list can be empty if every reading was dropped.
                withContext(Dispatchers.Main) {
                    dismissLoading()
                    PulseRateEntryUpdater(entries, this@PulseRateFragment).update()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消未完成的协程任务（避免内存泄漏）
        job?.cancel()
        job = null
    }

    fun showFragment(targetFragment: Fragment) {
        // Asking for the fragment already current does nothing.
        if (currentFragment == targetFragment) return

        val transaction = childFragmentManager.beginTransaction()
        currentFragment?.let { transaction.hide(it) }  // 隐藏当前Fragment

        // The fragment is added to frameContent only the first time; later it is just shown, so
        // its state is kept.
        if (!targetFragment.isAdded) {
            transaction.add(R.id.frameContent, targetFragment)  // 首次添加
        }
        transaction.show(targetFragment)  // 显示目标Fragment
        // commit schedules the change rather than running it at once, so currentFragment is
        // updated before the swap is visible.
        transaction.commit()

        currentFragment = targetFragment  // 更新当前Fragment
    }

    fun showBloodFragment()
    {
        // The container is shown every time; the child fragment is created only on the first call.
        mBinding.frameContent.visible()
        if (bloodGlucoseFragment!=null) {
                mBinding.frameContent.visible()
            return
        }
        initFragments()
    }

    fun initFragments() {
        // Without dict no child is created, and the container stays visible but empty.
        dict?.let {
            bloodGlucoseFragment =BloodGlucoseFragment2.newInstance(it)  // 血糖Fragment直接初始化
            this.showFragment(bloodGlucoseFragment!!)
            // When the child asks to switch back, the container is hidden and the continuous view
            // underneath shows again.
            bloodGlucoseFragment?.choseOxPulseUiPag = {
                mBinding.frameContent.gone()
            }
        }
    }
}
