/*
 * Shows one oxygen-therapy session: a header filled from the IndexRecordBean passed in the intent,
 * and two linked line charts of blood oxygen and pulse built from samples the view model delivers.
 * initView reads the extra and fills the header, which passes the session's fileUrl to the view
 * model; httpSuccess observes oxyJsonHealthData and then configures the charts, builds the entry
 * lists, binds the data and installs the gesture, selection and scroll listeners. Both charts use
 * the sample's list index as x, so an index picked on either chart selects the same sample on
 * both. selectedIndex keeps that index so the indicators, readouts and highlight circles can be
 * redrawn after drags, flings and page scrolls. Pulse is drawn on a piecewise-rescaled axis, while
 * the readouts show the raw values.
 */
package com.norvefen.uhealth.view.activity.device.oxygenerator

import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.LayoutOxygenGeneratorResultDetailBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.GlideImageUtils
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.IndexRecordBean
import com.norvefen.uhealth.viewModel.model.OxyBeanItem
import com.norvefen.uhealth.viewModel.model.OxygenGeneratorViewModel
import com.norvefen.uhealth.viewModel.model.RelationshipCode
import com.norvefen.uhealth.widget.OxygenLineChartRender
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.GUtils

class OxygenGeneratorUseDetailActivity :
    BaseMvvmActivity<LayoutOxygenGeneratorResultDetailBinding, OxygenGeneratorViewModel>() {

    /**
     * Session record read from the "indexBean" extra in initView; it stays null when the extra is
     * missing or of another type, and then the header is not filled.
     */
    var indexBean: IndexRecordBean? = null

    // 血氧数据点
    private val oxygenEntries = mutableListOf<Entry>()
    /**
     * Drawn by chartPulse; the heart rates are rescaled by the banded rule in generateMockData so
     * they fit the 25–300 axis.
     */
    private val pulseEntries = mutableListOf<Entry>() //映射后的脉搏值
    /**
     * The readouts in updateGlobalIndicatorPosition use these raw values and their reportTime
     * data, not the rescaled ones.
     */
    private val pulseEntriesMapping = mutableListOf<Entry>() //真实的脉搏值
    private val oxygenEntriesAaa = mutableListOf<Entry>() //测试数据

    // 记录当前选中的索引
    private var selectedIndex = -1

    /**
     * A single shared instance, so onChartScale and onChartTranslate can cancel a pending run with
     * removeCallbacks before posting again; many gesture events in one frame then cause at most
     * one sync.
     */
    private val syncRunnable = Runnable {
        syncXRange() // 同步X轴范围
        restoreSelectedIndicator() // 恢复选中状态
    }

    /**
     * Header setup runs only when the intent carried an IndexRecordBean; the charts are set up
     * later in httpSuccess.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //所有图标的Nonedata显示的值
        mBinding.chartOxygen.setNoDataText("暂无数据")
        mBinding.chartPulse.setNoDataText("暂无数据")
        // The as? cast yields null for a missing extra or one of another type instead of throwing.
        indexBean = (intent.getSerializableExtra("indexBean") as? IndexRecordBean?)
        if (indexBean != null) {
            intBottomView()
        }
    }

    /**
     * Fills the header from indexBean and, when fileUrl is not blank, passes that URL to the view
     * model.
     */
    private fun intBottomView() {
        // Any exception here ends the block silently and leaves the later fields unset.
        try {
            indexBean?.let {
                // The user's own record shows the avatar, or the default user logo, and the label
                // "本人". Anyone else gets a drawable chosen from their sex and birthday, and their
                // nickname.
                if (it.relationshipCode == RelationshipCode.ME.relationshipCode) {
                    if (AtyUtils.isStringNotEmpty(it.avatar)) {
                        GlideImageUtils.loadImage(
                            it.avatar, mBinding.ivHeadIcon
                        )
                    } else {
                        mBinding.ivHeadIcon.setImageResource(DictLabelManger.instance.userLogo)
                    }
                    mBinding.tvNickName.text = "本人"
                } else {
                    val drawable = DictLabelManger.instance.getUserMemberHomeMineBg(
                        FamilyUser(
                            sex = it.sex,
                            birthday = it.birthday,
                        )
                    )
                    mBinding.ivHeadIcon.setImageResource(drawable)
                    mBinding.tvNickName.text = it.nickName
                }
                // The duration is converted to Int and passed to GUtils.formatMinutes. The pair's
                // first part goes to tvHour and the second to tvMinute below, and each shows "--"
                // when the duration is null.
                mBinding.tvHour.text = it.oxygenTherapyDuration?.let { d ->
                    GUtils.formatMinutes(d.toInt()).first.toInt()
                        .toString()
                } ?: "--"
                mBinding.tvMinute.text = it.oxygenTherapyDuration?.let { d ->
                    GUtils.formatMinutes(d.toInt()).second.toInt()
                        .toString()
                } ?: "--"
                // Parsed as a Double and truncated, so "93.7" shows "93"; a blank value leaves the
                // view's existing text.
                if (!it.oxygenConcentration.isNullOrBlank()) {
                    mBinding.tvOxygenValueTop.text = it.oxygenConcentration!!.toDouble().toInt().toString()
                }
                mBinding.tvOxygenFlow.text = it.oxygenFlow?:"--"
                mBinding.tvOxygenFlowLevel.text = it.oxygenFlowGear?:"--"
                mBinding.avgHeartRate.text = it.avgHeartRate?:"--"
                // A null avgBload falls back to "--"; otherwise its toInt result is shown.
                mBinding.avgBload.text = (it.avgBload?.toInt() ?: "--").toString()
                mBinding.minBload.text = it.minBload?:"--"
                mBinding.maxBload.text = it.maxBload?:"--"
                // The note explains the rate at which saturation reached the therapy target during
                // inhalation. It appends this session's target with a percent sign, or "--%" when
                // the target is missing.
                val targetBload = it.targetBload?:"--"
                mBinding.tvOxyGenTarget.text = "说明：吸氧期间，血氧饱和度达到氧疗目标的比率。本次氧疗目标为：${targetBload}%"
                mBinding.reachBload.text = it.reachBload?:"--"


                // With an end time the view shows "start-end", each part passed through
                // GUtils.formatTimeString and a missing start shown as "--"; without an end time
                // only the start is shown.
                if (!it.reportTimeEnd.isNullOrBlank()) {
                    mBinding.tvTime.text =
                        (it.reportTimeStart?.let { s -> GUtils.formatTimeString(s) } ?: "--") + "-" + GUtils.formatTimeString(
                            it.reportTimeEnd!!
                        )
                } else {
                    mBinding.tvTime.text = it.reportTimeStart?.let { s -> GUtils.formatTimeString(s) } ?: "--"
                }
                // The chart samples are not read here; httpSuccess observes them from the view
                // model's oxyJsonHealthData.
                if (!it.fileUrl.isNullOrBlank()) {
                    mViewModel.getOxygenJson(it.fileUrl!!)
                }
            }
        } catch (e: Exception) {
        }
    }

    //测试数据
    private fun addMockData() {
        // Builds fifty entries at x 0..49. The first eight use fixed values from 25 to 300, and
        // the rest are random in [160, 190) from Math.random() * 30 + 160.
        for (i in 0..49) {
            oxygenEntriesAaa.add(
                Entry(
                    i.toFloat(), when (i) {
                        0 -> 25f
                        1 -> 75f
                        2 -> 99f
                        3 -> 150f
                        4, 5 -> 250f
                        6 -> 180f
                        7 -> 300f
                        else -> (Math.random() * 30).toFloat() + 60f + 100f
                    }
                )
            )
        }
    }

    // 测量指示器的宽度
    private fun measureIndicatorWidth() {
        // Measures oxygenIndicator with unconstrained specs so it takes its natural size; this is
        // the last step of the setup in httpSuccess.
        mBinding.oxygenIndicator.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
    }

    /**
     * Both charts get matching listeners. The chart a gesture starts on becomes
     * currentActiveChart, and syncXRange copies that chart's visible window to the other one.
     */
    private fun setupChartScrollSync() {
        mBinding.chartOxygen.onChartGestureListener = object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                currentActiveChart = mBinding.chartOxygen

            }

            // On release the window is synced at once and the selection is redrawn, because moving
            // the chart shifts where the selected x sits on screen.
            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                syncXRange()
                restoreSelectedIndicator() // 关键：手势结束后恢复指示器
            }

            // A fling syncs right away but does not restore the selection; onChartGestureEnd does
            // that.
            override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
                syncXRange()
            }

            // Scale and translate fire repeatedly while the finger moves. The sync is therefore
            // posted to the active chart's next loop pass, replacing any run still pending.
            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
                currentActiveChart?.removeCallbacks(syncRunnable)
                currentActiveChart?.post(syncRunnable)
            }

            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
                currentActiveChart?.removeCallbacks(syncRunnable)
                currentActiveChart?.post(syncRunnable)
            }

            override fun onChartLongPressed(me: MotionEvent?) {}
            override fun onChartDoubleTapped(me: MotionEvent?) {}
            override fun onChartSingleTapped(me: MotionEvent?) {}
        }

        // Same as the oxygen listener, except that it records chartPulse as the active chart.
        mBinding.chartPulse.onChartGestureListener = object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                currentActiveChart  = mBinding.chartPulse
            }

            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                syncXRange()
                restoreSelectedIndicator() // 手势结束后恢复指示器
            }

            override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
                syncXRange()
            }

            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
                currentActiveChart?.removeCallbacks(syncRunnable)
                currentActiveChart?.post(syncRunnable)
            }

            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
                currentActiveChart?.removeCallbacks(syncRunnable)
                currentActiveChart?.post(syncRunnable)
            }

            override fun onChartLongPressed(me: MotionEvent?) {}
            override fun onChartDoubleTapped(me: MotionEvent?) {}
            override fun onChartSingleTapped(me: MotionEvent?) {}
        }
    }

    /**
     * Pending restore posted by the scroll listener, kept so the next scroll event can cancel it.
     */
    private var scrollRestoreRunnable: Runnable? = null

    /**
     * Debounces page scrolling: each scroll event cancels the pending restore and schedules a new
     * one 100 ms later. Example: events at 0, 30 and 60 ms give a single restore at 160 ms.
     */
    private fun setupScrollIndicatorRestore() {
        mBinding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            scrollRestoreRunnable?.let { mBinding.nestedScrollView.removeCallbacks(it) }
            scrollRestoreRunnable = Runnable {
                restoreSelectedIndicator()
            }
            mBinding.nestedScrollView.postDelayed(scrollRestoreRunnable!!, 100)
        })
    }

    /**
     * Redraws the indicators, readouts and both highlight circles for selectedIndex. coerceIn
     * keeps the index inside oxygenEntries, so selectedIndex 60 with 50 entries becomes 49. The
     * position is computed from chartOxygen only.
     */
    private fun restoreSelectedIndicator() {
        if (selectedIndex >= 0 && oxygenEntries.isNotEmpty()) {
            val safeIndex = selectedIndex.coerceIn(0, oxygenEntries.size - 1)
            // 恢复指示器位置
            updateGlobalIndicatorPosition(safeIndex.toFloat(), mBinding.chartOxygen)
            // 恢复数据点高亮
            showSelectedCircle(mBinding.chartOxygen, safeIndex)
            showSelectedCircle(mBinding.chartPulse, safeIndex)
        }
    }

    // 当前活动图表引用
    private var currentActiveChart: LineChart? = null
    // 同步状态锁
    private var isSyncScrolling = false
    private var initialVisibleXRange = 0f
    // 同步两个图表的X轴可见范围
    private fun syncXRange() {
        // Returns early while an earlier sync is still locked, which lasts 16 ms after it, or
        // before any gesture has set currentActiveChart. Calls in that window are dropped.
        if (isSyncScrolling || currentActiveChart == null) return
        isSyncScrolling = true

        currentActiveChart?.let { activeChart ->
            // 获取当前可见范围
            val start = activeChart.lowestVisibleX
            // Window width in x units. For example, visible 10..40 gives start 10 and range 30,
            // and the other chart is then fixed to show exactly 30 units starting at x 10.
            val range = activeChart.highestVisibleX - start

            // 应用到目标图表
            when (activeChart) {
                // When chartOxygen is the source, the pulse chart follows; for any other active
                // chart, the oxygen chart follows.
                mBinding.chartOxygen -> {
                    mBinding.chartPulse.setVisibleXRange(range, range)
                    mBinding.chartPulse.moveViewToX(start)
                    mBinding.chartPulse.postInvalidate()
                }
                else -> {
                    mBinding.chartOxygen.setVisibleXRange(range, range)
                    mBinding.chartOxygen.moveViewToX(start)
                    mBinding.chartOxygen.postInvalidate()
                }
            }

            // 解锁同步状态
            activeChart.postDelayed({ isSyncScrolling = false }, 16) // 约1帧时间
        }
    }

    /**
     * Oxygen chart: horizontal drag only, no zoom gestures, a fixed y range, a custom renderer and
     * no x labels.
     */
    private fun initOxygenChart() {
        mBinding.chartOxygen.apply {
            description.isEnabled = false

            // 交互配置：禁用Y轴操作，启用X轴平移
            isDragEnabled = true
            setDragXEnabled(true)
            isScaleXEnabled = false
            setDragYEnabled(false) // 禁止Y轴拖动
            setScaleYEnabled(false)// 禁止Y轴缩放
            setPinchZoom(false)
            isDoubleTapToZoomEnabled = false

            // 关键：关闭自动Y轴缩放
            isAutoScaleMinMaxEnabled = false// 禁用自动适配Y轴范围
            // 缩放配置
            setScaleMinima(0.3f, 1f)           // 最小缩放30%
            // The chart draws through OxygenLineChartRender, built from this chart's own animator
            // and viewport handler.
            renderer = OxygenLineChartRender(
                mBinding.chartOxygen,
                mBinding.chartOxygen.animator,
                mBinding.chartOxygen.viewPortHandler
            )
            // x轴设置
            xAxis.apply {
                this.setDrawLabels(false)
                setDrawGridLines(false)
                setPosition(XAxis.XAxisPosition.BOTTOM)
            }

            // Y轴设置 - 强制固定范围
            axisLeft.apply {
                // With the fixed 70–100 range and setLabelCount(4, true), labels land every (100 −
                // 70) / 3 = 10 units: 70, 80, 90 and 100. Auto-scaling is off, so the range does
                // not follow the data.
                axisMinimum = 70f          // 固定最小值为70
                axisMaximum = 100f          // 固定最大值为100
                setDrawGridLines(true)
                gridColor = Color.parseColor("#999999")   // 网格线颜色
                gridLineWidth = 1f  // 虚线粗细
                axisLineColor = Color.TRANSPARENT
                textColor = Color.parseColor("#999999")   // 文字颜色
                textSize = 12f                 // 文字大小
                setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART) // 标签在外侧
                // 增加底部内边距
                setSpaceBottom(10f)

                // 强制显示4个标签
                setLabelCount(4, true)

                // 设置网格虚线效果
                setGridDashedLine(DashPathEffect(floatArrayOf(10f, 5f), 0f))

            }

            // 隐藏右侧Y轴
            axisRight.isEnabled = false
            // 隐藏图例
            legend.isEnabled = false

        }
    }

    /**
     * Same interaction setup as initOxygenChart; it also shows tvPlus25 and labels the rescaled
     * axis with real pulse values.
     */
    private fun initPulseChart() {
        mBinding.tvPlus25.visibility = View.VISIBLE
        mBinding.chartPulse.apply {
            description.isEnabled = false
            // 交互配置：禁用Y轴操作，启用X轴平移
            setDragXEnabled(true)
            isDragEnabled = true
            setDragYEnabled(false)// 禁止Y轴拖动
            isScaleXEnabled = false
            setScaleYEnabled(false)// 禁止Y轴缩放
            setPinchZoom(false)
            isDoubleTapToZoomEnabled = false
            // 关键：关闭自动Y轴缩放
            isAutoScaleMinMaxEnabled = false// 禁用自动适配Y轴范围
            renderer = OxygenLineChartRender(
                mBinding.chartPulse,
                mBinding.chartPulse.animator,
                mBinding.chartPulse.viewPortHandler
            )
            // 缩放配置
            setScaleMinima(0.3f, 1f)           // 最小缩放30%
            // x轴设置
            xAxis.apply {
                this.setDrawLabels(false)
                setDrawGridLines(false)
                setPosition(XAxis.XAxisPosition.BOTTOM)
            }

            // 左侧Y轴设置
            axisLeft.apply {
                // This range fits the rescaled values from generateMockData: pulses from 25 to 300
                // map into 25–300, and pulses outside that range map to 0, below axisMinimum.
                axisMinimum = 25f          // 固定最小值为25
                axisMaximum = 300f          // 固定最大值为300
                setDrawGridLines(true)
                gridColor = Color.parseColor("#999999")   // 网格线颜色
                gridLineWidth = 1f  // 虚线粗细
                axisLineColor = Color.TRANSPARENT
                textColor = Color.parseColor("#999999")   // 文字颜色
                textSize = 12f                 // 文字大小
                setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART) // 标签在外侧
                // 映射后的刻度显示为真实脉搏值
                setValueFormatter(object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // Tick values are rescaled y, so each known tick shows the pulse that maps
                        // near it: 100 reads 60 (60 × 1.66 = 99.6), 200 reads 100 (100 × 2) and
                        // 300 reads 300. Any other tick gets an empty label.
                        return when (value) {
                            25f -> "25"
                            100f -> "60"
                            200f -> "100"
                            300f -> "300"
                            else -> ""
                        }
                    }
                })
                // 增加底部内边距
                setSpaceBottom(10f)

                // 显示4个标签
                setLabelCount(4, false)

                // 设置网格虚线效果
                setGridDashedLine(DashPathEffect(floatArrayOf(10f, 5f), 0f))

            }

            // 隐藏右侧Y轴
            axisRight.isEnabled = false
            // 隐藏图例
            legend.isEnabled = false
        }
    }

    //算法展示用的数据
    private fun generateMockData(oxyJsonHealthDataList: List<OxyBeanItem>) {
        // Each sample i from OxyGeneratorUtils.processOxyData becomes an entry at x = i that
        // carries reportTime as its data. bload and heartRate must be non-null, or the !! throws.
        val oxyJsonHealthData = OxyGeneratorUtils.processOxyData(oxyJsonHealthDataList)
        for (i in oxyJsonHealthData.indices) {
            oxygenEntries.add(
                Entry(
                    i.toFloat(),
                    oxyJsonHealthData[i].bload!!.toFloat(),
                    oxyJsonHealthData[i].reportTime
                )
            )
            pulseEntriesMapping.add(
                Entry(
                    i.toFloat(),
                    oxyJsonHealthData[i].heartRate!!.toFloat(),
                    oxyJsonHealthData[i].reportTime
                )
            )
            //真实的脉搏值
            val pluseValue = oxyJsonHealthData[i].heartRate!!.toFloat()
            //血氧值
            val bloadValue = oxyJsonHealthData[i].bload!!.toFloat()

            // An oxygen value of 0 forces the pulse point to 0. Examples: pulse 25 gives 25; 40
            // gives 40 + 0.66 × 40 = 66.4; 80 gives 160; 150 gives 200 + 50 × 0.5 = 225; 20 or 310
            // gives 0. The bands meet at 60 → 99.6 and 100 → 200, so higher pulses stay higher.
            val mappedValue = if (bloadValue == 0f) {
                0f // bloadValue 为 0 时直接返回 0f
            } else {
                // 按照规则进行数值映射
                when {
                    // 规则1：特定值映射
                    pluseValue == 25f -> 25f
                    // 规则2：25-60区间放大1.66倍
                    pluseValue > 25f && pluseValue <= 60f -> {
                        (pluseValue + 0.66 * pluseValue).toFloat()
                    }

                    // 规则3：60-100区间翻倍
                    pluseValue > 60f && pluseValue <= 100f -> pluseValue * 2

                    // 规则4：100-300区间，压缩到200-300
                    pluseValue > 100f && pluseValue <= 300f -> {
                        200 + (pluseValue - 100) * 0.5f
                    }

                    // 规则5：其他值为0
                    else -> 0f
                }
            }

            pulseEntries.add(
                Entry(
                    i.toFloat(),
                    mappedValue.toFloat(),
                    oxyJsonHealthData[i].reportTime
                )
            )
        }
        //显示数据的起始、结束时间
        if (oxygenEntries.isNotEmpty()) {
            // Start and end labels parse the first and last samples' reportTime with yyyy-MM-dd
            // HH:mm:ss and show them as MM-dd HH:mm; a string in another format makes parse throw.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = format.parse(oxygenEntries[0].data.toString())
            val formatDate = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date)
            mBinding.tvTimeStart.text = formatDate

            val date2 = format.parse(oxygenEntries[oxygenEntries.size - 1].data.toString())
            val formatDate2 = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date2)
            mBinding.tvtimeEnd.text = formatDate2
        }
    }

    /**
     * Replaces the chart's data with one filled linear dataset in lineColor. Values, circles and
     * the crosshair are off, so a selection shows only through the circle dataset that
     * showSelectedCircle adds.
     */
    private fun setChartData(
        chart: LineChart,
        entries: List<Entry>,
        lineColor: Int,
    ) {
        // 创建数据集
        val dataSet = LineDataSet(entries, "").apply {
            // 基础样式
            color = lineColor
            // dp2px converts density-independent sizes to pixels for the line width and circle
            // radius.
            lineWidth = 0.3f.dp2px().toFloat()
            setDrawValues(false)

            // 圆圈配置
            setDrawCircles(false)
            setCircleColors(lineColor)
            circleRadius = 1f.dp2px().toFloat()
            setDrawCircleHole(true)
            setCircleHoleColor(Color.parseColor("#08CFEB"));

            // 折线样式
            mode = LineDataSet.Mode.LINEAR // 直线

            // 高亮设置
            setDrawHighlightIndicators(false) // 关闭十字准星

            // 填充区域
            setDrawFilled(true)// 标准填充
            // 128 of 255 gives a fill under the line at about half opacity.
            fillAlpha = 128 // 透明度
        }

        // 设置数据并刷新
        chart.data = LineData(dataSet)
        chart.invalidate()
    }

    /**
     * A tap on either chart reports an entry whose x is a sample index. Both listeners move the
     * same indicators and highlight that index on both charts, or clear everything when the
     * point's screen x falls outside the chart.
     */
    private fun setupIndicatorSync() {
        mBinding.chartOxygen.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                if (isPointInChartView(e.x, mBinding.chartOxygen)) {
                    updateGlobalIndicatorPosition(e.x, mBinding.chartOxygen)
                    // 显示宽线点
                    showSelectedCircle(mBinding.chartOxygen, e.x.toInt())
                    showSelectedCircle(mBinding.chartPulse, e.x.toInt())
                } else {
                    hideGlobalIndicator()
                    hideAllCircles()
                }
            }

            override fun onNothingSelected() {
            }
        })

        mBinding.chartPulse.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                if (isPointInChartView(e.x, mBinding.chartPulse)) {
                    updateGlobalIndicatorPosition(e.x, mBinding.chartPulse)
                    showSelectedCircle(mBinding.chartOxygen, e.x.toInt())
                    showSelectedCircle(mBinding.chartPulse, e.x.toInt())
                } else {
                    hideGlobalIndicator()
                    hideAllCircles()
                }
            }

            override fun onNothingSelected() {
            }
        })
    }

    /**
     * Converts the entry's x to a pixel through the left-axis transformer, adds the chart's screen
     * left, and checks that the result lies within the chart's screen width. For example, a chart
     * at screen x 40 with width 1000 accepts screen x 40..1040.
     */
    private fun isPointInChartView(chartX: Float, chart: LineChart): Boolean {
        val location = IntArray(2)
        chart.getLocationOnScreen(location)
        val chartLeft = location[0]
        val chartRight = chartLeft + chart.width
        val plotLeft = location[0] + chart.getTransformer(YAxis.AxisDependency.LEFT)
            .getPixelForValues(chartX, 0f).x
        return plotLeft >= chartLeft && plotLeft <= chartRight
    }

    /**
     * Centres both indicators on x: the entry's pixel plus the chart's screen left minus half the
     * indicator width. This is clamped to the chart and then made relative to the indicator's
     * parent. Example: chart at 0, width 1000, indicator 20 wide; pixel 5 gives −5, clamped to 0,
     * and pixel 995 gives 985, clamped to 980.
     */
    private fun updateGlobalIndicatorPosition(x: Float, chart: LineChart) {
        // 1. 获取图表坐标系中的像素值
        val pixel =
            chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(x, 0f)

        // 2. 获取图表在屏幕上的位置
        val chartLocation = IntArray(2)
        chart.getLocationOnScreen(chartLocation)

        // 3. 将图表坐标系的 x 坐标转换为屏幕坐标系的 x 坐标
        val chartLeft = chartLocation[0]
        val chartRight = chartLeft + chart.width
        val indicatorWidth = mBinding.oxygenIndicator.width
        val halfIndicatorWidth = indicatorWidth / 2
        // pixel.x is a Double, so indicatorX is a Double and the clamps convert ints to match.
        var indicatorX = chartLocation[0] + pixel.x - halfIndicatorWidth

        // 4. 将 Indicator 的屏幕坐标限制在图表范围内
        if (indicatorX < chartLeft) indicatorX = chartLeft.toDouble()

        if (indicatorX > chartRight - indicatorWidth) {
            indicatorX = chartRight - indicatorWidth.toDouble()
        }
        //设置oxygenIndicator的外边距
        val rootLocation = IntArray(2)

        (mBinding.oxygenIndicator.parent as View).getLocationOnScreen(rootLocation)
        // Both indicators get this margin, and the cast requires FrameLayout.LayoutParams on each.
        val targetLeftMargin = (indicatorX - rootLocation[0]).toInt()
        // 5. 更新 Indicator 的位置
        listOf(mBinding.oxygenIndicator, mBinding.pulseIndicator).forEach {
            with(it) {
                layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                    leftMargin = targetLeftMargin
                }
                visibility = View.VISIBLE
            }
        }
        // 更新选中索引
        selectedIndex = x.toInt()
        // A missing entry or a reading of 0 shows "--" instead of a percentage.
        val currentData = oxygenEntries.getOrNull(selectedIndex)?.y?.toInt()?:0
        if(currentData!=0) {
            mBinding.tvOxygenValue.text = "${currentData}%"
        }else {
            mBinding.tvOxygenValue.text = "--"
        }
        //格式化显示的当前时间值

        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Reads the sample's reportTime string and shortens it from yyyy-MM-dd HH:mm:ss to MM-dd
        // HH:mm.
        val date = format.parse(pulseEntriesMapping[selectedIndex].data?.toString())
        val formatDate = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date)
        mBinding.oxyCurrentTime.text = formatDate

        // Uses the raw heart rate, not the rescaled value drawn on chartPulse; 0 or a missing
        // entry shows "--".
        val currentData1 = pulseEntriesMapping.getOrNull(selectedIndex)?.y?.toInt()?:0

        if(currentData1!=0) {
            mBinding.tvPulseValue.text =  "${currentData1}次/分"
        }else {
            mBinding.tvPulseValue.text = "--"
        }
        //格式化显示的当前时间值

        val format1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // The same sample time, shown again next to the pulse readout.
        val date1 = format1.parse(pulseEntriesMapping[selectedIndex].data?.toString())
        val formatDate1 = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date1)
        mBinding.tvPluseCurrentTime.text = formatDate1
        // 显示数值文字
        mBinding.llOxygenText.visibility = View.VISIBLE
        mBinding.llPlusText.visibility = View.VISIBLE

    }


    /**
     * Gives each indicator its chart's plot-area top and height, so the line spans only the drawn
     * region.
     */
    private fun alignIndicatorsToPlotArea() {
        alignIndicatorToPlot(mBinding.chartOxygen, mBinding.oxygenIndicator)
        alignIndicatorToPlot(mBinding.chartPulse, mBinding.pulseIndicator)
    }

    /**
     * 让 indicator 的 Y 对齐折线区域
     * - 通过 contentTop()/contentBottom() 获取绘制区矩形
     * - 利用窗口坐标差值换算为 indicator 父容器中的位置
     */
    private fun alignIndicatorToPlot(chart: LineChart, indicator: View) {
        // Posted so it runs after layout; a chart with zero size is skipped, and its indicator
        // keeps its old margins.
        chart.post {
            if (chart.width <= 0 || chart.height <= 0) return@post

            // 1) 拿到真实的折线区矩形（从 chart 顶部起算）
            val handler = chart.viewPortHandler
            val top = handler.contentTop()                 // 像素
            val bottom = handler.contentBottom()           // 像素
            // Kept at least 1 px so the indicator never gets zero or negative height.
            val height = (bottom - top).toInt().coerceAtLeast(1)

            // 2) 换算为 indicator 的 parent 坐标（用窗口坐标差值更稳）
            val parent = indicator.parent as? View ?: return@post

            val chartLocInWin = IntArray(2)
            chart.getLocationInWindow(chartLocInWin)      // chart 在窗口的位置

            val parentLocInWin = IntArray(2)
            parent.getLocationInWindow(parentLocInWin)    // parent 在窗口的位置

            // chart 内部 top 到 parent 的距离 = (chart窗口Y - parent窗口Y) + 内容top偏移
            val desiredTopInParent = (chartLocInWin[1] - parentLocInWin[1]) + top.toInt()

            // 3) 设置 indicator 的 topMargin 和 height（确保完全一致）
            indicator.layoutParams = (indicator.layoutParams as FrameLayout.LayoutParams).apply {
                // Example: chart at window y 300, parent at 200 and content top 24 give a
                // topMargin of 124.
                topMargin = desiredTopInParent
                this.height = height
            }
        }
    }

    /**
     * Hides both indicators and both readout rows; selectedIndex and the circles are cleared
     * separately by hideAllCircles.
     */
    private fun hideGlobalIndicator() {
        mBinding.oxygenIndicator.visibility = View.GONE
        mBinding.pulseIndicator.visibility = View.GONE
        mBinding.llOxygenText.visibility = View.GONE
        mBinding.llPlusText.visibility = View.GONE
    }

    /**
     * Rebinds the chart to its first dataset alone, which drops any circle dataset from an earlier
     * selection. It then adds a one-entry dataset drawn as a white ring around a hole in the
     * line's color. It returns early when the chart has no LineDataSet.
     */
    private fun showSelectedCircle(chart: LineChart, xIndex: Int) {
        // 1. 获取原始数据集
        val originalDataSet =
            chart.data.dataSets.firstOrNull() as? LineDataSet ?: return
        // 关键：无论是否更新都重新绑定数据
        chart.data = LineData(originalDataSet)
        // 2. 直接通过索引获取 Entry（假设 x 是索引）
        val targetEntry = originalDataSet.getEntryForIndex(xIndex) ?: return
        // 3. 创建新数据集
        val circleDataSet = LineDataSet(listOf(targetEntry), "").apply {
            setDrawCircles(true)
            setCircleColors(Color.WHITE)
            circleRadius = 2f.dp2px().toFloat()
            setDrawCircleHole(true)
            setCircleHoleColor(originalDataSet.color)
            circleHoleRadius = 1f.dp2px().toFloat()
            setDrawValues(false)
            setDrawFilled(false)
            // A width of zero keeps the single-point dataset from drawing a line.
            lineWidth = 0f // 不绘制线条
        }
        // 4. 添加 circle 数据集
        chart.data.addDataSet(circleDataSet)
        // 5. 刷新
        chart.invalidate()
    }

    /**
     * Removes the highlight circles from both charts by rebinding each chart to its base dataset.
     */
    private fun hideAllCircles() {
        // 重置选中索引
        selectedIndex = -1 // 必须重置否则synchronization会一直绘制
        // 血氧图表处理
        val oxygenChart = mBinding.chartOxygen
        resetChartData(oxygenChart)
        // 脉搏图表处理
        val pulseChart = mBinding.chartPulse
        resetChartData(pulseChart)
    }

    /**
     * Keeps only the first dataset, so the circle dataset added by showSelectedCircle is dropped;
     * this does nothing when the chart has no LineDataSet.
     */
    private fun resetChartData(chart: LineChart) {
        val dataSet = chart.data.dataSets.firstOrNull() as? LineDataSet ?: return
        // 通过属性关闭圈点绘制
        dataSet.setDrawCircles(false)
        chart.data = LineData(dataSet)
        chart.invalidate()  // 需要重绘
    }

    override fun initClick() {
        super.initClick()
        // The close button ends the activity.
        mBinding.ivFinish.onClick {
            finish()
        }
    }

    /**
     * Chart setup waits for oxyJsonHealthData; null or empty data leaves both charts showing their
     * no-data text.
     */
    override fun httpSuccess() {
        super.httpSuccess()
        mViewModel.oxyJsonHealthData.observe(this) { oxyJsonHealthData ->
            if (oxyJsonHealthData.isNullOrEmpty()) return@observe
            // Order matters: the axes and renderers are configured, the entries built and the data
            // bound before any listener is installed, since the listeners read chart.data and the
            // entry lists.
            initOxygenChart()
            initPulseChart()
            generateMockData(oxyJsonHealthData)
            // 设置数据
            setChartData(mBinding.chartOxygen, oxygenEntries, Color.parseColor("#08CFEB"))
            setChartData(mBinding.chartPulse, pulseEntries, Color.parseColor("#08CFEB"))
            // 确保布局完成后初始化
            mBinding.chartOxygen.post {
                alignIndicatorsToPlotArea()
            }
            // 设置同步
            setupChartScrollSync()
            setupIndicatorSync()
            setupScrollIndicatorRestore()
            measureIndicatorWidth()
        }
    }
}
