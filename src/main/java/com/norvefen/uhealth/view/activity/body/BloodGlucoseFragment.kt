/*
 * Shows the detail page for one body index, chosen by the DictLabelModel passed to newInstance.
 * The page has a line chart of readings, summary tiles and a ring chart of grade shares, and for
 * bloodSugar it can also switch to a dynamic glucose child fragment. onResume and the
 * "refresh_bloodglu" event both run getUiData, which resets the views and asks BodyViewModel for
 * chart data and statistics covering bodyDayOrMonth days. The observers registered in httpSuccess
 * then fill the chart, tiles and ring. initView must size huanXingList before statistics arrive,
 * because the circularGraph observer writes into its fixed slots.
 */
package com.norvefen.uhealth.view.activity.body

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.TimeUtils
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
import com.norvefen.uhealth.databinding.LayoutBodyindexactivityBinding
import com.norvefen.uhealth.dialog.DaysChosePop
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
import com.norvefen.uhealth.viewModel.model.DictLabelModel
import com.norvefen.uhealth.viewModel.model.HuanXingModel
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.stream.Collectors
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 体征指标详情页
 */
@BindEventBus
class BloodGlucoseFragment : BaseMvvmFragment<LayoutBodyindexactivityBinding, BodyViewModel>() {
    companion object {
        /**
         * Bundle key that newInstance writes the DictLabelModel under and that initView reads it
         * back from.
         */
        private const val DICTMODEL = "dictModel"

        fun newInstance(dictModel: DictLabelModel): BloodGlucoseFragment {
            val bodyFragment = BloodGlucoseFragment()
            val bundle = Bundle()
            bundle.putSerializable(DICTMODEL, dictModel)
            bodyFragment.arguments = bundle
            return bodyFragment
        }
    }
    /**
     * Assigned only inside the dict block of initView, yet the circularGraph observer calls
     * notifyDataSetChanged on it, so both depend on dict having been passed.
     */
    lateinit var adapterH: BloodGlueHuanAdapter
    /**
     * True while the dynamic glucose child fragment is shown; getUiData hides the goal button
     * while it is set, and the cheakUiPag callback clears it.
     */
    var isDynamicGlucose = false
    /**
     * Tile models by position: 0 average, 1 maximum, 2 minimum, and 3 compliance rate, which
     * exists only for bloodSugar.
     */
    var huanXingList = arrayListOf<HuanXingModel>()
    var dict: DictLabelModel? = null
    /**
     * Kept as a string because it goes straight into the "days" request parameter, the "近N天"
     * labels and the chat prompt; only the day chooser changes it.
     */
    var bodyDayOrMonth = "7" //体征默认7天
    var historyBuild: HistoryListPop.Build? = null
    override fun initView(view: View, savedInstanceState: Bundle?) {
        arguments?.let { it ->
            it.getSerializable(DICTMODEL)?.let {
                dict = it as DictLabelModel
            }
        }
        dict?.let {
            huanXingList.clear()
            // bloodSugar gets four tiles in a two-column grid (2x2) and a visible child container;
            // every other type gets three tiles in one row of three.
            if (it.dictValue == "bloodSugar"){
                mBinding.frameContent.visible()
                for (i in 0 until 4) huanXingList.add(HuanXingModel(dictValue = it.dictValue))
                mBinding.llBotView.recyclerViewHuan.layoutManager = GridLayoutManager(mContext, 2)
            }else{
                mBinding.frameContent.gone()
                for (i in 0 until 3) huanXingList.add(HuanXingModel(dictValue = it.dictValue))
                mBinding.llBotView.recyclerViewHuan.layoutManager = GridLayoutManager(mContext, 3)
            }
            adapterH = BloodGlueHuanAdapter(huanXingList)
            adapterH.setNewData(huanXingList)
            mBinding.llBotView.recyclerViewHuan.adapter = adapterH
        }
        //设置最近天数的文案
        mBinding.tvChoseDay.text = "近" + bodyDayOrMonth + "天"
        // The stored flag is written before the popup is shown, so the guide appears only while
        // that flag is unset and is not shown again afterwards.
        if (!MMKV.defaultMMKV().getBoolean("HistoryListPop",false)){
            MMKV.defaultMMKV().putBoolean("HistoryListPop",true)
            if (historyBuild == null) {
                // Posting delays the work until after layout so llFather.height is real; the
                // offset is that height minus 144dp, e.g. 600px minus 432px at density 3 gives
                // 168px.
                mBinding.llFather.post {
                    historyBuild = HistoryListPop.Build(mContext).setYOffset((mBinding.llFather.height - dp2px(144f)))
                    historyBuild!!.showAsDropDown(mBinding.llFather)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        mBinding.tvLookAll.onClick {
            val bundle = Bundle()
            bundle.putString("dict", dict?.dictLabel)
            bundle.putString("familyUserId", this.getUserId())
            ActivityUtils.startActivity(IndexMeanActivity::class.java, bundle)
        }
    }

    override fun initClick() {
        super.initClick()
        //血糖切换按钮
        mBinding.tvQieHuanBlod.onClick {
            if (dynamicFragment != null) {
                isDynamicGlucose = true
                mBinding.llBotm.gone()
                mBinding.frameContent.visible()
            } else {
                initFragments()
            }
        }
        //指标分析：跳转AI聊天页面
        mBinding.tvZhibiaofenxi.onClick {
            val intent = Intent(mContext, TemporaryChatActivity::class.java)
            intent.putExtra("temporaryType", "2")
            intent.putExtra("title", "指标分析")
            intent.putExtra("indexType", dict?.dictValue)
            intent.putExtra("fromType", "BloodGlucoseFragment")
            intent.putExtra("days", bodyDayOrMonth)
            val autoCallText = "帮我分析最近${bodyDayOrMonth}天的${dict?.dictValue.getNameByType()}趋势情况"
            intent.putExtra("autoCallText", autoCallText)
            startActivity(intent)
        }
        //健康提醒
        mBinding.tvTiXing.onClick {
            val nowDateYMDHM = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("HH:mm"))
            val nowDate = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
            val intent = Intent(mContext, MakeHealthReminderActivity::class.java)
            intent.putExtra("REMINDERTIME", "$nowDate $nowDateYMDHM")
            intent.putExtra("dictValue", dict?.dictValue)
            ActivityUtils.startActivity(intent)
        }

        //修改天数
        mBinding.tvChoseDay.onClick {
            // The popup is shifted left and down from tvChoseDay and preselects the current day
            // range.
            val build = DaysChosePop.Build(mContext).apply {
                this.setXOffset(-110)
                this.setYOffset(50)
                setDays(bodyDayOrMonth)
            }
            build.showAsDropDown(mBinding.tvChoseDay)
            build.getResult {
                // The result is normalized to an integer string before comparing, so picking the
                // range already shown only dismisses the popup and sends no new requests.
                if (String.format("%s", it.toInt().toString()) != bodyDayOrMonth) {
                    bodyDayOrMonth = it.toInt().toString()
                    getUiData()
                }
                build.dismiss()
            }
        }
        mBinding.tvNoDate.onClick { }
        //设置目标
        mBinding.tvMuBiao.onClick {
            val intent = Intent(mContext, GoalSettingActivity::class.java)
            intent.putExtra("familyUserId", this.getUserId())
            ActivityUtils.startActivity(intent)
        }
        //指标切换取值
        mBinding.linChart.setRefreshContent { entry ->
            entry?.let {
                // Both start as the tapped entry; when a second series exists they are replaced by
                // the entries at the matching position in each list.
                var bodyBOVo = entry.data as ChartLinesModel //高压
                var bodyBLVo = entry.data as ChartLinesModel //低压
                if (AtyUtils.isListNotEmpty(mViewModel.bodyFragmentChartModel.value?.chartVoList2)) {
                    mViewModel.bodyFragmentChartModel.value?.let {
                        var index = -1
                        if (it.chartVoList != null) {
                            // Finds the last point in chartVoList with the tapped meaDate and
                            // reuses that index in chartVoList2, so the two lists are expected to
                            // line up by position.
                            index = it.chartVoList!!
                                .withIndex()
                                .findLast { i -> i.value.meaDate == bodyBLVo.meaDate }
                                ?.index ?: -1
                            bodyBOVo = it.chartVoList!![index]
                        }
                        if (AtyUtils.isListNotEmpty(it.chartVoList2)) bodyBLVo = it.chartVoList2!![index]
                    }
                    // Two-series values are joined with a slash, e.g. 130 and 85 show as "130/85".
                    mBinding.tvValue.text = bodyBOVo.surveyValue + "/" + bodyBLVo.surveyValue
                } else {
                    mBinding.tvValue.text = bodyBOVo.surveyValue
                }
                // BMI shows only for weight readings that carry a non-empty bmi; every other case
                // clears and hides the label.
                if (dict?.dictValue == "weight") {
                    if (AtyUtils.isStringNotEmpty(bodyBOVo.bmi)) {
                        mBinding.tvCharBim.text = "BMI" + " " + bodyBOVo.bmi

                        mBinding.tvCharBim.visible()
                    } else {
                        mBinding.tvCharBim.text = ""
                        mBinding.tvCharBim.gone()
                    }
                } else {
                    mBinding.tvCharBim.text = ""
                    mBinding.tvCharBim.gone()
                }
                // The measurement point label shows only for bloodSugar readings that have one.
                if (dict?.dictValue == "bloodSugar") {
                    if (AtyUtils.isStringNotEmpty(bodyBOVo.surveyPoint)) {
                        mBinding.surveyPoint.text = bodyBOVo.surveyPoint
                        mBinding.surveyPoint.visible()
                    } else {
                        mBinding.surveyPoint.text = ""
                        mBinding.surveyPoint.gone()
                    }
                } else {
                    mBinding.surveyPoint.text = ""
                    mBinding.surveyPoint.gone()
                }
                mBinding.dateTime.text = bodyBOVo.meaDate + " " + bodyBOVo.dayWeek + " " + bodyBOVo.meaTime
                mBinding.tvexceptionType.text = bodyBOVo.exceptionType
                // getGradeColorByType maps the grade code to a color string, which
                // Color.parseColor turns into the text color.
                mBinding.tvexceptionType.setTextColor(Color.parseColor(bodyBOVo.exceptionTypeCode.getGradeColorByType()))
            }
        }

        //键值说明
        mBinding.llBotView.tvShuoMing.onClick {
            val bundle = Bundle()
            bundle.putString("currentType", dict?.dictValue)
            ActivityUtils.startActivity(GradingStandardActivity::class.java, bundle)
        }
        //分级标准
        mBinding.tvFenJi.onClick {
            val bundle = Bundle()
            bundle.putString("currentType", dict?.dictValue)
            ActivityUtils.startActivity(GradingStandardActivity::class.java, bundle)
        }
    }
    //是否显示 短期内快速切换按钮
    fun getDayMonth() {
        dict?.let {
            // Hidden first and shown again only for bloodSugar, so the switch button never stays
            // visible after another type loads.
            mBinding.tvQieHuanBlod.gone()
            if (it.dictValue == "bloodSugar") mBinding.tvQieHuanBlod.visible()
            // LinkedHashMap keeps the parameters in insertion order.
            val map: MutableMap<String, String> = LinkedHashMap()
            map["userId"] = this.getUserId()
            map["days"] = bodyDayOrMonth
            map["type"] = it.dictValue
            mViewModel.getDayMonthVo(map)
        }
    }
    //数据分析那一块
    fun getNumValue() {
        dict?.let {
            val map2: MutableMap<String, String> = LinkedHashMap()
            map2["userId"] = this.getUserId()
            map2["type"] = it.dictValue
            map2["days"] = bodyDayOrMonth
            mViewModel.getNumValue(map2)
        }
    }

    override fun httpSuccess() {
        super.httpSuccess()
        // Registered in httpSuccess with the fragment as lifecycle owner; each emission rewrites
        // the tiles in place and then refreshes the adapter.
        mViewModel.circularGraph.observe(this, {
            it?.let {
                huanXingList[0].title = "平均值"
                huanXingList[0].valueM = it.average
                huanXingList[0].valueBmi = it.averageBmi
                // The `!!` relies on dict having been set from the arguments.
                huanXingList[0].unit = dict?.dictValue!!.getUnit()
                huanXingList[1].title = "最高值"
                huanXingList[1].valueM = it.max
                huanXingList[1].valueBmi = it.maxBmi
                huanXingList[1].unit = dict?.dictValue!!.getUnit()
                huanXingList[2].title = "最低值"
                huanXingList[2].valueM = it.min
                huanXingList[2].valueBmi = it.minBmi
                huanXingList[2].unit = dict?.dictValue!!.getUnit()

                // Only the bloodSugar list has a fourth slot, so the compliance rate is skipped
                // for three-tile types.
                if (huanXingList.size == 4) {
                    huanXingList[3].title = "达标率"
                    huanXingList[3].valueM = it.complianceRate
                    huanXingList[3].unit = "%"
                }
                adapterH.notifyDataSetChanged()
                if (AtyUtils.isListNotEmpty(it.annularChartVos)) {
                    mBinding.llBotView.tvShapeCir.visible()
                    setChartVos(it.annularChartVos!!)
                } else {
                    mBinding.llBotView.tvShapeCir.gone()
                }
                // Temperature hides the analysis block and the ring even when the ring was just
                // made visible above.
                if (dict?.dictValue == "temperature") {
                    mBinding.llBotView.llFenxi.gone()
                    mBinding.llBotView.tvShapeCir.gone()
                } else {
                    mBinding.llBotView.llFenxi.visible()
                }
            }?:let {
                mBinding.llBotView.tvShapeCir.gone()
            }
        }
        )
        mViewModel.bodyFragmentChartModel.observe(this, { it ->
            val isContent = !AtyUtils.isListNotEmpty(it?.chartVoList)
            showNoDate(isContent)
            it?.let {
                showNoDate(it.chartVoList?.all { value ->
                    value.surveyValue.isNullOrEmpty()
                } ?: true)
                //获取折线图数组
                if (AtyUtils.isListNotEmpty(it.chartVoList2)) {
                    mBinding.linChart.generateDataLine1(it.chartVoList2!!)
                    mBinding.linChart.generateDataLine2(it.chartVoList!!)
                } else {
                    mBinding.linChart.generateDataLine1(it.chartVoList!!)
                }
                mBinding.linChart.pushUi(dict?.dictValue)
            }
        }
        )
    }
    /**
     * Switches between the chart area and the "近N天无数据" placeholder; the data branch also fills the
     * unit label from dict.
     */
    fun showNoDate(show: Boolean) {
        if (show) {
            mBinding.CustomConLayout.gone()
            mBinding.tvNoDate1.text = "近" + bodyDayOrMonth + "天无数据"
            mBinding.tvNoDate.visibility = View.VISIBLE
            mBinding.tvNoDate1.visibility = View.VISIBLE
        } else {
            mBinding.CustomConLayout.visible()
            mBinding.tvUnit0.text = dict?.dictValue!!.getUnit()
            mBinding.tvNoDate1.text = ""
            mBinding.tvNoDate.visibility = View.GONE
            mBinding.tvNoDate1.visibility = View.GONE
        }
    }

    /**
     * 设置健康估计圆环数据
     */
    fun setChartVos(annularChartVos: ArrayList<AnnularChartVos>) {
        dict?.let {
            val bodyIndexAdapter = BodyIndexCirAdapter()
            // Drops entries whose percentage is exactly 0.0, e.g. 40.0, 0.0 and 60.0 keep two;
            // null elements pass the filter.
            val filterList = annularChartVos.stream().filter { vos: AnnularChartVos? -> vos?.percentage != 0.0 }
                .collect(Collectors.toList())
            // Returning here leaves the empty adapter that initUi installed, so an all-zero ring
            // shows nothing.
            if (filterList.size == 0) {
                mBinding.llBotView.tvShapeCir.gone()
                return
            } else {
                mBinding.llBotView.tvShapeCir.visible()
            }
            mBinding.llBotView.recyclerViewC.adapter = bodyIndexAdapter
            bodyIndexAdapter.submitList(filterList)
            mBinding.llBotView.progressBar.setProgressList(filterList as ArrayList<AnnularChartVos>)
        }
    }

    /**
     * Brings the page to a blank state before new requests; the blood-pressure block shows only
     * for bloodPressure.
     */
    fun initUi() {
        dict?.let {
            if (it.dictValue == "bloodPressure") {
                mBinding.llXuYa.visibility = View.VISIBLE
            } else {
                mBinding.llXuYa.visibility = View.GONE
            }
            mBinding.tvNoDate.visibility = View.VISIBLE
            mBinding.tvexceptionType.text = ""
            mBinding.tvValue.text = ""
            mBinding.tvUnit0.text = ""
            mBinding.dateTime.text = ""
            mBinding.llBotView.progressBar.setProgressList(arrayListOf()) //进度条置为空
            val bodyIndexAdapter = BodyIndexCirAdapter()
            mBinding.llBotView.recyclerViewC.adapter = bodyIndexAdapter
            bodyIndexAdapter.submitList(arrayListOf())
        }
    }

    //总结方法
    fun getUiData() {
        dict?.let {
            // Appends a colored "了解更多" link to the literature text of the index.
            mBinding.llBotView.tvShuoMing.text =
                Html.fromHtml(
                    "${dict?.literature}<font color='#08CFEB'>了解更多</font>"
                )
            mBinding.tvChoseDay.text = "近" + bodyDayOrMonth + "天"
            // AI analysis is offered only when the data shown belongs to the logged-in user.
            if (MyMkv.getUserId() == this.getUserId()) mBinding.tvZhibiaofenxi.visible() else mBinding.tvZhibiaofenxi.gone()
            if (it.dictValue == "temperature" || it.dictValue == "weight") {
                mBinding.tvFenJi.visible()
                mBinding.iv1.visible()
            } else {
                mBinding.tvFenJi.gone()
                mBinding.iv1.gone()
            }
            if (it.dictValue == "bloodSugar") {
                // The goal button is hidden while the dynamic glucose view is active.
                if (!isDynamicGlucose) mBinding.tvMuBiao.visible() else mBinding.tvMuBiao.gone()
                mBinding.iv5.visible()
            } else {
                mBinding.tvMuBiao.gone()
                mBinding.iv5.gone()
            }
            // Views are reset before both requests go out, so observer results always land on a
            // cleared page.
            initUi()
            getDayMonth()
            getNumValue()
        }
    }

    override fun onResume() {
        super.onResume()
        getUiData()
    }

    fun getUserId() : String {
        // Requires the host activity to be BodyIndexActivity2, or the cast throws. The result is
        // either that activity's familyUserId or MyMkv.getUserId(), depending on
        // AtyUtils.isStringNotEmpty.
        val userId = (requireActivity() as BodyIndexActivity2).familyUserId
        return if(AtyUtils.isStringNotEmpty(userId)) userId else MyMkv.getUserId()
    }

    private var dynamicFragment: DynamicBloodFragment2? = null
    private var currentFragment: Fragment? = null

    /**
     * Keeps child fragments alive by hiding and showing them instead of replacing them, and adds
     * the target to frameContent only the first time.
     */
    fun showFragment(targetFragment: Fragment) {
        mBinding.llBotm.gone()
        // llBotm is hidden even when the target is already current.
        if (currentFragment == targetFragment) return

        val transaction = childFragmentManager.beginTransaction()
        currentFragment?.let { transaction.hide(it) }

        if (!targetFragment.isAdded) {
            transaction.add(R.id.frameContent, targetFragment)
        }

        // FragmentTransaction.commit schedules the change, so it is applied asynchronously rather
        // than right away.
        transaction.show(targetFragment).commit()
        currentFragment = targetFragment
    }

    fun initFragments() {
        dict?.let {
            dynamicFragment = DynamicBloodFragment2.newInstance(it,getUserId())
            isDynamicGlucose = true
            showFragment(dynamicFragment!!)
            // The callback is attached after the fragment is shown; it restores the bottom area,
            // leaves dynamic mode and hides the container.
            dynamicFragment?.cheakUiPag = {
                mBinding.llBotm.visible()
                isDynamicGlucose = false
                mBinding.frameContent.gone()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetoothAdapter(string: String) {
        // Only this exact event string reloads the page; other String events are ignored.
        if (string == "refresh_bloodglu") {
            getUiData()
        }
    }
}
