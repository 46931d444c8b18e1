/*
 * Shows one ring oxygen and pulse record: setData(RingAddVo) fills a portrait summary and a
 * horizontal share summary from report fields, and setData with a group item feeds a Compose chart
 * through observable state. When the hour part of the duration is zero, the per-hour drop count
 * and the score are swapped for placeholders. Two MPAndroidChart line charts, oxygen and pulse,
 * are filled from one sample list whose index becomes each entry's x, so index i names the same
 * sample in both charts and in all three entry lists. Gesture listeners copy one chart's visible x
 * window to the other, and selection listeners place a shared vertical indicator, value and time
 * boxes, and a highlight circle on both charts at the same index. setUserInfo should run before
 * setData(RingAddVo), because the duration is resolved from the time span it stores.
 */
package com.norvefen.uhealth.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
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
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.LayoutRingOxyPluDetailBinding
import com.norvefen.uhealth.dialog.RingOxygenPulseQuestionDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.KotlinUtils
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyDataManager
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.RingOxygenPulseView
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.TimeConvertUtil
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.OxyBeanItem
import com.norvefen.uhealth.viewModel.model.RelationshipCode
import com.norvefen.uhealth.viewModel.model.RingAddVo
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class RingOxygenPluseDataDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's views are added directly under this
     * LinearLayout; every other member reaches its views through this binding.
     */
    val mBinding =
        LayoutRingOxyPluDetailBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * Runs after mBinding is created, since property initializers and init blocks execute in
     * declaration order; chartDataState and the other fields declared below are initialized only
     * after this block, and the content lambda reads chartDataState when it composes, not here.
     */
    init {
        initClick()
        // An empty no-data text keeps both charts blank instead of showing the library's default
        // message before data arrives.
        mBinding.chartOxygen.setNoDataText("")
        mBinding.chartPulse.setNoDataText("")

        // Reading chartDataState inside this lambda subscribes the composition to it, so each
        // later assignment recomposes RingOxygenPulseView with the new group.
        mBinding.myComposeView.setContent {
            RingOxygenPulseView(chartDataState)
        }
    }

    /**
     * Binds explanation dialogs to the two question labels of the portrait summary; neither dialog
     * depends on record data, which is why this is done once from init rather than in setData.
     */
    fun initClick() {
        mBinding.llOxyMainVer.tvMinSpo2Ver.onClick {
            RingOxygenPulseQuestionDialog.Build(
                context,
                "最低血氧饱和度",
                "单次记录中血氧饱和度的最低值",
                false
            ).apply {
                setGravity(Gravity.BOTTOM)
                show()
            }
        }
        mBinding.llOxyMainVer.tvDownSpo2Ver.onClick {
            RingOxygenPulseQuestionDialog.Build(
                context,
                "血氧下降>4%的次数",
                "血氧饱和度前后降幅超4%的次数",
                false
            ).apply {
                setGravity(Gravity.BOTTOM)
                show()
            }
        }
    }

    /**
     * Fills both summaries from one report. The duration in minutes comes from TimeConvertUtil,
     * using the span stored by setUserInfo and the record's surveyDuration, and falls back to 0 on
     * null. KotlinUtils.convertMinutes then yields a pair whose first value goes to the hour
     * fields and second to the minute fields. Any exception inside the try is logged and stops the
     * update, so fields after the failing step keep their previous text.
     */
    fun setData(ringAddVo: RingAddVo) {
        try {
            val parseSurveyDuration = TimeConvertUtil.resolveSurveyDurationMinutes(
                surveyTimeBetween,
                ringAddVo.surveyDuration
            ) ?: 0

            val spoData = KotlinUtils.convertMinutes(parseSurveyDuration)


            // The hour text and its unit are hidden when the hour part is 0, so a short record
            // reads as the minute field alone.
            if (spoData.first != 0) {
                mBinding.llOxyMainVer.tvHour.text = spoData.first.toString()
                mBinding.llOxyMainVer.tvHour.visible()
                mBinding.llOxyMainVer.tvHourUnit.visible()
            } else {
                mBinding.llOxyMainVer.tvHour.gone()
                mBinding.llOxyMainVer.tvHourUnit.gone()
            }

            mBinding.llOxyMainVer.tvMinute.text = spoData.second.toString()
            mBinding.llOxyMainVer.tvSpo2BelowNinetyDuration.text =
                ringAddVo.spo2BelowNinetyDuration //低血氧时长

            mBinding.llOxyMainVer.tvOxygenValueTop.text =
                ringAddVo.spo2DropOverFourCount //血氧下降大于4%的次数

            mBinding.llOxyMainVer.avgBload.text = ringAddVo.avgSpo2
            mBinding.llOxyMainVer.minBload.text = ringAddVo.minSpo2

            if (spoData.first != 0) {
                val dropOverFour = ringAddVo.spo2DropOverFourPerHour?.toDoubleOrNull()
                val roundedValue = KotlinUtils.roundToOneDecimalString(dropOverFour)

                // 正常显示状态
                mBinding.llOxyMainVer.tvSpo2DropOverFourPerHour.text = roundedValue
                mBinding.llOxyMainVer.tvSpo2DropOverFourPerHour2.visibility = View.GONE
                mBinding.llOxyMainVer.tvSpo2DropOverFourPerHour.visibility = View.VISIBLE
                mBinding.llOxyMainVer.tvSpo2DropOverFourPerHourUnit.visibility = View.VISIBLE
                mBinding.llOxyMainVer.tvSpo2DropOverFourPerHourUnit.text = "次/小时"

                //评分
                mBinding.llOxyMainVer.pingfen.text =  ringAddVo.spo2Score

                mBinding.llOxyMainVer.pingfen2.visibility=View.GONE
                mBinding.llOxyMainVer.pingfen.visibility=View.VISIBLE
                mBinding.llOxyMainVer.pingfenUnit.visibility=View.VISIBLE
                // Clears the explanation listener that the else branch installs, because setData
                // may be called again with another record; without this a record of an hour or
                // more would still open the under-one-hour dialog.
                mBinding.llOxyMainVer.tvEveryHourSpoDown4.setOnClickListener(null)
            } else {

                // Under-one-hour case: the views suffixed 2 take the place of the rate, its unit
                // and the score, and tapping the per-hour label explains why no rate is shown.
                mBinding.llOxyMainVer.tvSpo2DropOverFourPerHour2.visibility=View.VISIBLE
                mBinding.llOxyMainVer.tvSpo2DropOverFourPerHour.visibility=View.GONE
                mBinding.llOxyMainVer.tvSpo2DropOverFourPerHourUnit.visibility=View.GONE

                // 不足1小时时点击显示说明
                mBinding.llOxyMainVer.tvEveryHourSpoDown4.onClick {
                    RingOxygenPulseQuestionDialog.Build(
                        context,
                        "每小时血氧下降>4%的次数",
                        "需测量时长≥1小时才会统计每小时下降次数",
                        false
                    ).apply {
                        setGravity(Gravity.BOTTOM)
                        show()
                    }
                }

                mBinding.llOxyMainVer.pingfen2.visibility=View.VISIBLE
                mBinding.llOxyMainVer.pingfen.visibility=View.GONE
                mBinding.llOxyMainVer.pingfenUnit.visibility=View.GONE

            }

            // 测量时长不足 60 分钟时显示黑色提示图标
            val drawable = if (parseSurveyDuration < 60) {
                // Chosen from the resolved minutes rather than the hour part, so 59 minutes shows
                // the icon and 60 clears it; an unresolvable duration falls back to 0 and also
                // shows it. Passing null below removes an icon left by an earlier call.
                ContextCompat.getDrawable(context, R.mipmap.icon_issue_black)
            } else {
                null // 清除 drawableEnd
            }

            // 设置每小时血氧下降的 TextView 的右侧图标
            mBinding.llOxyMainVer.tvEveryHourSpoDown4.setCompoundDrawablesWithIntrinsicBounds(
                null, null, drawable, null
            )

            // The listener captures this ringAddVo, so the dialog reflects the latest record whose
            // setData call reached this line.
            mBinding.llOxyMainVer.tvSpo2PinfenVer.onClick {
                // 评分为空或空白时按 0 处理
                val scoreStr = ringAddVo.spo2Score
                // This runs later on click, outside the try, so the score must be blank or
                // numeric. The score explanation needs a score above 0 and surveyDuration of at
                // least 60. Anything shorter shows the "need ≥1 hour" text.
                val scoreValue = scoreStr?.takeIf { it.isNotBlank() }?.toDouble() ?: 0.0

                // Example: score "85" with surveyDuration "75" opens the score explanation; score
                // "85" with "45", or a blank score with any duration, opens the need-one-hour
                // text. The check reads the raw surveyDuration, not the minutes resolved at the
                // top of setData.
                if (scoreValue > 0.0 && (ringAddVo.surveyDuration?.toDouble() ?: 0.0) >= 60) {
                    RingOxygenPulseQuestionDialog.Build(
                        context,
                        "血氧评分",
                        "基于血氧波动模型(≥1小时数据)的供氧水平指数",
                        true
                    ).apply {
                        setGravity(Gravity.BOTTOM)
                        show()
                    }
                } else {
                    RingOxygenPulseQuestionDialog.Build(
                        context,
                        "血氧评分",
                        "需测量时长≥1小时方可生成评分",
                        false
                    ).apply {
                        setGravity(Gravity.BOTTOM)
                        show()
                    }
                }

            }
            mBinding.llOxyMainVer.avagePulse.text = ringAddVo.avgPulseRate

            // The horizontal share layout repeats the same values; its hour field shows the hour
            // part even when it is 0, unlike the portrait layout, which hides it.
            mBinding.llOxyMainHor.tvHourShare.text = spoData.first.toString()
            mBinding.llOxyMainHor.tvMinuteShare.text = spoData.second.toString()
            mBinding.llOxyMainHor.tvOxygenValueTopShare.text =
                ringAddVo.spo2DropOverFourCount//血氧下降大于4%的次数
            mBinding.llOxyMainHor.tvOxygenLessThan90.text =
                ringAddVo.spo2BelowNinetyDuration//低血氧时长

            mBinding.llOxyMainHor.avgBloodShare.text = ringAddVo.avgSpo2
            mBinding.llOxyMainHor.minBloadShare.text = ringAddVo.minSpo2
            mBinding.llOxyMainHor.avagePulseShare.text = ringAddVo.avgPulseRate

            // Same one-hour gate as the portrait layout, but here the unit views switch to the
            // under-one-hour text instead of separate placeholder views.
            if (spoData.first != 0) {
                val spo2 = ringAddVo.spo2DropOverFourPerHour.toString()
                mBinding.llOxyMainHor.avgEveryHourBlood.text =
                    KotlinUtils.roundToOneDecimalString(spo2.toDoubleOrNull())
                mBinding.llOxyMainHor.pingfenShare.text = ringAddVo.spo2Score

                mBinding.llOxyMainHor.avgEveryHourBloodUnit.text = "次/小时"
                mBinding.llOxyMainHor.avgEveryHourBlood.visibility = View.VISIBLE

                mBinding.llOxyMainHor.pingfenShareUnit.text = "分"
                mBinding.llOxyMainHor.pingfenShare.visibility = View.VISIBLE
            } else {
                mBinding.llOxyMainHor.avgEveryHourBloodUnit.text = "不足1小时"
                mBinding.llOxyMainHor.avgEveryHourBlood.visibility = View.GONE

                mBinding.llOxyMainHor.pingfenShareUnit.text = "不足1小时"
                mBinding.llOxyMainHor.pingfenShare.visibility = View.GONE
            }
        } catch (e: Exception) {
            Log.d("RingOxygenCompose", "错误：" + e.message)
        }

    }

    /**
     * Only the Compose chart is updated; the two MPAndroidChart views in this layout are not
     * touched here.
     */
    fun setData(data: OxyDataManager.PulseOxiDataGroupItems) {
        chartDataState = data
    }
    /**
     * Snapshot state behind a delegated property; it starts as a default-constructed group so the
     * Compose view has a value to read before setData is first called.
     */
    private var chartDataState by mutableStateOf(OxyDataManager.PulseOxiDataGroupItems())


    private var isFirstLoadData = true

    //全局坐标指示器
    private var oxygenTextOriginalLeftMargin: Int = -1 // 血氧文本原始偏移量
    /**
     * -1 means no restore point has been recorded; moveIndicatorTextToLeft and
     * restoreIndicatorTextToOriginalPosition test for it, and updateGlobalIndicatorPosition
     * overwrites both margins each time it places the boxes.
     */
    private var pulseTextOriginalLeftMargin: Int = -1  // 脉率文本原始偏移量
    /**
     * Reset to -1 by hideAllCircles.
     */
    private var selectedIndex: Int = -1  // 记录上次选中的点 -1 表示未选中



    private fun measureIndicatorWidth() {
        mBinding.globalIndicator.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
    }

    // 隐藏所有指示器
    private fun hideIndicators() {
        // Visibility GONE also makes the move and restore methods return early, since each
        // requires both text boxes to be visible.
        mBinding.globalIndicator.visibility = View.GONE
        mBinding.llOxygenText.visibility = View.GONE
        mBinding.llPlusText.visibility = View.GONE
    }

    /**
     * A single shared Runnable instance lets removeCallbacks cancel a pending sync before
     * reposting, so a burst of translate or scale events during one drag or pinch collapses into
     * one sync on a later message-loop pass.
     */
    private val syncRunnable = Runnable { syncXRange() }
    /**
     * Set at gesture start to whichever chart was touched and read by syncXRange as the source;
     * before the first gesture it is null, so scale and translate events post nothing.
     */
    private var currentActiveChart: LineChart? = null

    // 同步标志，避免循环调用
    private var isSyncScrolling = false
    /**
     * Holds the offset of the latest moveIndicatorTextToLeft call so
     * restoreIndicatorTextByLastOffset can apply its negation; 0 means there is nothing to undo,
     * and it returns to 0 whenever the boxes are placed or restored.
     */
    private var lastTextOffsetX = 0 // 记录上次移动的偏移量，用于精准复位

    //设置图表的触摸手势监听器
    private fun setupChartScrollSync() {
        // 血氧图表手势监听
        mBinding.chartOxygen.onChartGestureListener =
            object : OnChartGestureListener {
                // Fling and gesture end sync at once, while scale and translate defer through
                // syncRunnable; the end-of-gesture call gives the other chart one more copy of the
                // final window.
                override fun onChartFling(
                    me1: MotionEvent?,
                    me2: MotionEvent?,
                    velocityX: Float,
                    velocityY: Float
                ) {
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

                override fun onChartGestureStart(
                    me: MotionEvent?,
                    lastGesture: ChartTouchListener.ChartGesture?
                ) {
                    // Only marks the oxygen chart as the source; the indicator, text boxes and
                    // highlight circles stay where they are during this gesture.
                    currentActiveChart = mBinding.chartOxygen
                }

                override fun onChartGestureEnd(
                    me: MotionEvent?,
                    lastGesture: ChartTouchListener.ChartGesture?
                ) {
                    syncXRange()
                }

                override fun onChartLongPressed(me: MotionEvent?) {}
                override fun onChartDoubleTapped(me: MotionEvent?) {}
                override fun onChartSingleTapped(me: MotionEvent?) {}
            }


        // 脉搏图表手势监听
        mBinding.chartPulse.onChartGestureListener =
            object : OnChartGestureListener {
                override fun onChartFling(
                    me1: MotionEvent?,
                    me2: MotionEvent?,
                    velocityX: Float,
                    velocityY: Float
                ) {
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

                override fun onChartGestureStart(
                    me: MotionEvent?,
                    lastGesture: ChartTouchListener.ChartGesture?
                ) {
                    // Marks the pulse chart as the source, then hides the indicator and boxes and
                    // strips the highlight overlay from both charts before the view moves.
                    // hideAllCircles casts each chart's data, so both charts must hold data by the
                    // time a gesture starts here.
                    currentActiveChart = mBinding.chartPulse
                    hideIndicators() // 开始滑动前隐藏指示器
                    hideAllCircles()
                }

                override fun onChartGestureEnd(
                    me: MotionEvent?,
                    lastGesture: ChartTouchListener.ChartGesture?
                ) {
                    syncXRange()
                }

                override fun onChartLongPressed(me: MotionEvent?) {}
                override fun onChartDoubleTapped(me: MotionEvent?) {}
                override fun onChartSingleTapped(me: MotionEvent?) {}
            }
    }


    /**
     * Copies the source chart's visible x window to the other chart: equal minimum and maximum in
     * setVisibleXRange fix the target's zoom to the same width, and moveViewToX aligns its left
     * edge. Example: the oxygen chart showing x 40 to 100 makes the pulse chart show a 60-wide
     * window starting at 40. The guard stays set for 16 ms through postDelayed, so any call in
     * that time returns at once and the charts do not sync back and forth.
     */
    private fun syncXRange() {
        if (isSyncScrolling) return
        val source = currentActiveChart ?: return

        isSyncScrolling = true
        val lowestX = source.lowestVisibleX
        val highestX = source.highestVisibleX
        val visibleRange = highestX - lowestX

        // Any source other than the oxygen chart is treated as the pulse chart.
        if (source == mBinding.chartOxygen) {
            mBinding.chartPulse.setVisibleXRange(visibleRange, visibleRange)
            mBinding.chartPulse.moveViewToX(lowestX)
            mBinding.chartPulse.postInvalidate()
        } else {
            mBinding.chartOxygen.setVisibleXRange(visibleRange, visibleRange)
            mBinding.chartOxygen.moveViewToX(lowestX)
            mBinding.chartOxygen.postInvalidate()
        }

        // 延迟重置标志，避免视觉闪烁
        source.postDelayed({ isSyncScrolling = false }, 16)
    }


    // 数据降采样
    fun downSampleData(items: List<OxyBeanItem>): List<OxyBeanItem> {
        // Always returns a new list. Lists of up to 300 items are copied whole; longer ones keep
        // every step-th item from index 0, with step the integer quotient of size by 150, so at
        // least 150 items remain and the first is always kept. Example: 1000 items give step 6 and
        // indices 0, 6, …, 996, which is 167 items; 301 items give step 2 and 151 items. The last
        // item is kept only when its index is a multiple of step.
        if (items.isEmpty()) return ArrayList()

        val targetSize = 150  // 目标降采样后的数据量
        if (items.size <= 300) return ArrayList(items)// 数据量较小时直接返回原数据的副本

        val step = items.size / targetSize  // 计算步长，每隔step个点取一个
        val result = ArrayList<OxyBeanItem>()

        for (i in 0 until items.size step step) {
            result.add(items[i])
        }

        return result
    }

    // 创建图表数据
    private fun setChartData(chart: LineChart, entries: List<Entry>, color: Int) {
        // Replaces the chart's data with a single LineDataSet; resetChartData and
        // showSelectedCircle treat the first data set as this original line, so it must stay
        // first. Circles are off here, so the circle settings matter only if circles are turned
        // back on.
        val dataSet = LineDataSet(entries, "").apply {
            this.color = color
            lineWidth = 0.3f.dp2px().toFloat()
            setDrawValues(false)
            setDrawCircles(false)
            setCircleColors(color) // 数据点颜色
            circleRadius = 1.0f.dp2px().toFloat() // 数据点大小
            setDrawCircleHole(true)
            circleHoleColor = Color.parseColor("#08CFEB")
            this.mode = LineDataSet.Mode.LINEAR
            setDrawHighlightIndicators(false) // 禁用高亮线
            highLightColor = Color.TRANSPARENT // 完全透明
            highlightLineWidth = 0f
            // 设置填充背景
            setDrawFilled(true)
            fillColor = Color.parseColor("#E0F7FA") // 填充颜色
            fillAlpha = 128 // 填充透明度
        }
        chart.data = LineData(dataSet)
        chart.invalidate()
    }

    // 图表数据点

    private val pulseEntries = arrayListOf<Entry>()
    /**
     * Raw heart rates per sample index, used for the pulse value text and for both time texts;
     * pulseEntries, declared above, holds the remapped values that fit the pulse chart's 25 to 300
     * axis.
     */
    private val pulseEntriesMapping = arrayListOf<Entry>()
    /**
     * Oxygen values per sample index; each Entry's data holds the sample's reportTime, which is
     * parsed back for the start and end labels.
     */
    private val oxygenEntries = arrayListOf<Entry>()

    /**
     * Set by setUserInfo and read by setData(RingAddVo) to resolve the duration.
     */
    private var surveyTimeBetween: String? = null
    /**
     * Appends one entry per sample to each of the three lists with x equal to the sample's index,
     * so index i refers to the same sample everywhere; the lists are not cleared first. bload and
     * heartRate must be non-null on every item, or the !! assertions throw, and the first and last
     * reportTime must parse as yyyy-MM-dd HH:mm:ss, or the declared ParseException is thrown.
     */
    @Throws(ParseException::class)
    private fun generateMockData(oxyJsonHealthDataList: List<OxyBeanItem>) {
        for (i in 0 until oxyJsonHealthDataList.size) {
            oxygenEntries.add(
                Entry(i.toFloat(), oxyJsonHealthDataList[i].bload!!.toFloat(),oxyJsonHealthDataList[i].reportTime)
            )
            pulseEntriesMapping.add(
                Entry(i.toFloat(), oxyJsonHealthDataList[i].heartRate!!.toFloat(),oxyJsonHealthDataList[i].reportTime)
            )
            // 分段映射脉率值（25保持25，25-60放大1.66倍，60-100映射到120-200，100-300映射到200-300）
            val mappedValue = when {
                // Piecewise remap: 60 to 100 bpm is doubled, so that 40-wide band spans 80 axis
                // units, while 100 to 300 is halved. Examples: 25 stays 25; 40 becomes 66.4; 60
                // becomes 99.6; 61 becomes 122; 100 becomes 200; 160 becomes 230; 300 stays 300.
                // Anything below 25 or above 300 becomes 0, which is below the pulse axis minimum
                // of 25.
                oxyJsonHealthDataList[i].heartRate!!.toFloat() == 25f -> 25f // 25映射到25

                // 25-60 按 ×1.66 映射
                oxyJsonHealthDataList[i].heartRate!!.toFloat() > 25 && oxyJsonHealthDataList[i].heartRate!!.toFloat() <= 60 ->
                    (oxyJsonHealthDataList[i].heartRate!!.toFloat() + oxyJsonHealthDataList[i].heartRate!!.toFloat() * 0.66).toFloat()

                // 60-100映射到120-200（×2）
                oxyJsonHealthDataList[i].heartRate!!.toFloat() > 60 && oxyJsonHealthDataList[i].heartRate!!.toFloat() <= 100 -> (oxyJsonHealthDataList[i].heartRate!!.toFloat() * 2)

                // 100-300映射到200-300
                oxyJsonHealthDataList[i].heartRate!!.toFloat() > 100 && oxyJsonHealthDataList[i].heartRate!!.toFloat() <= 300 ->
                    200 + ((oxyJsonHealthDataList[i].heartRate!!.toFloat() - 100) * 0.5f)

                else -> 0f // 超出范围的值映射为0
            }

            pulseEntries.add(Entry(i.toFloat(), mappedValue.toFloat(),oxyJsonHealthDataList[i].reportTime))

        }

        // The start and end labels come from the first and last oxygen entries, reformatted from
        // the stored timestamp to month-day hour:minute; with no samples both labels keep their
        // previous text.
        if (oxygenEntries.isNotEmpty()) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val startDate =
                dateFormat.parse(oxygenEntries[0].data.toString())
            val startTime =
                SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(startDate)
            mBinding.tvTimeStart.text = startTime
            val endDate = dateFormat.parse(
                oxygenEntries[oxygenEntries.size - 1].data.toString()
            )
            val endTime = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(endDate)
            mBinding.tvtimeEnd.text = endTime
        }
    }



    // 初始化血氧图表
    private fun initOxygenChart() {
        // Only horizontal drag and pinch zoom are enabled, and the y range is fixed, so a gesture
        // changes only the x window that syncXRange copies. setLabelCount(4, true) forces four
        // evenly spaced labels over 70 to 100, which gives 70, 80, 90 and 100.
        mBinding.chartOxygen.apply {
            description.isEnabled = false
            isDragEnabled = true
            setDragXEnabled(true)
            isScaleXEnabled = true        // 开启X轴缩放
            setDragYEnabled(false)
            isScaleYEnabled = false
            setPinchZoom(true)           // 允许双指缩放
            isDoubleTapToZoomEnabled = false
            isAutoScaleMinMaxEnabled = false // 禁用自动调整Y轴
            setScaleMinima(0.3f, 1f) // 设置X轴缩放最小值为0.3，Y轴不变
            setRenderer(OxygenLineChartRender(mBinding.chartOxygen, mBinding.chartOxygen.animator, mBinding.chartOxygen.viewPortHandler))
            xAxis.apply {
                setDrawLabels(false)
                setDrawGridLines(false)
                position = XAxis.XAxisPosition.BOTTOM
            }

            axisLeft.apply {
                axisMinimum = 70f // 固定范围
                axisMaximum = 100f
                setDrawGridLines(true)
                gridColor = Color.parseColor("#999999")
                gridLineWidth = 1f
                axisLineColor = Color.TRANSPARENT//底部边线
                textColor = Color.parseColor("#999999")
                textSize = 12f
                position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                spaceBottom = 10f  // 增加底部边距（数值越大空间越大）
                setLabelCount(4, true)
                // 设置虚线样式
                setGridDashedLine(DashPathEffect(floatArrayOf(10f, 5f), 0f)) // 实线长度10，间隔5，偏移0
            }
            axisRight.isEnabled = false
            legend.isEnabled = false
        }
    }

    // 初始化脉率图表
    private fun initPulseChart() {
        // The y axis here runs over remapped values from 25 to 300, not real beats per minute.
        mBinding.tvPlus25.visibility = View.VISIBLE
        mBinding.chartPulse.apply {
            setRenderer(
                OxygenLineChartRender(
                    mBinding.chartPulse,
                    mBinding.chartPulse.animator,
                    mBinding.chartPulse.viewPortHandler
                )
            )

            description.isEnabled = false
            setDragXEnabled(true)
            isDragEnabled = true
            setDragYEnabled(false)
            isScaleXEnabled = true
            setScaleYEnabled(false)

            setPinchZoom(true)
            isDoubleTapToZoomEnabled = false
            isAutoScaleMinMaxEnabled = false  // 禁用自动缩放
            setScaleMinima(0.3f, 1f) // 设置X轴缩放最小值为0.3，Y轴不变
            // X轴配置
            xAxis.apply {
                setDrawLabels(false)
                setDrawGridLines(false)
                position = XAxis.XAxisPosition.BOTTOM
            }

            // 左侧Y轴（脉率映射值 25-300）
            axisLeft.apply {
                axisMinimum = 25f // 固定范围
                axisMaximum = 300f

                setDrawGridLines(true)
                gridColor = Color.parseColor("#999999")
                gridLineWidth = 1f
                axisLineColor = Color.TRANSPARENT//底部边线
                textColor = Color.parseColor("#999999")
                textSize = 12f
                position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                spaceBottom = 10f
                // Labels are not forced to even spacing, and the formatter below prints text only
                // for values exactly equal to 25, 100, 200 or 300, so any other label value is
                // drawn blank.
                setLabelCount(4, false)
                // 设置虚线样式
                setGridDashedLine(DashPathEffect(floatArrayOf(10f, 5f), 0f)) // 实线长度10，间隔5，偏移0
                // 映射值还原为实际脉率标签
                valueFormatter = object : ValueFormatter() {
                    // Labels the remap's break points with real rates: pulse 60 lands at 99.6,
                    // next to the 100 line labelled 60; pulse 100 lands at 200, labelled 100; 25
                    // and 300 map to themselves.
                    override fun getFormattedValue(value: Float): String {
                        return when (value) {
                            25f -> "25"
                            100f -> "60"
                            200f -> "100"
                            300f -> "300"
                            else -> ""
                        }
                    }
                }
            }

            // 隐藏右侧Y轴
            axisRight.isEnabled = false
            legend.isEnabled = false
        }
    }

    /**
     * A selection on either chart drives the same indicator and draws a highlight circle at the
     * same index on both charts, which holds only while both charts' entries share the sample
     * index as x. Selections whose pixel falls outside the touched chart's width are ignored.
     */
    private fun setupIndicatorSync() {
        // 血氧图表选中监听
        mBinding.chartOxygen.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                // 确保指示器在图表可视范围内
                if (isPointInChartView(
                        e.x,
                        mBinding.chartOxygen
                    )
                ) {
                    updateGlobalIndicatorPosition(
                        e.x,
                        mBinding.chartOxygen
                    )
                    // e.x truncated to Int is used as a list index in showSelectedCircle; this
                    // matches the selected entry only because each entry's x is its index.
                    showSelectedCircle(mBinding.chartOxygen, e.x.toInt())
                    showSelectedCircle(mBinding.chartPulse, e.x.toInt())
                }
            }

            override fun onNothingSelected() {}
        })

        // 脉搏图表选中监听
        mBinding.chartPulse.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                if (isPointInChartView(e.x, mBinding.chartPulse)) {
                    updateGlobalIndicatorPosition(e.x, mBinding.chartPulse)
                    showSelectedCircle(mBinding.chartOxygen, e.x.toInt())
                    showSelectedCircle(mBinding.chartPulse, e.x.toInt())
                }
            }

            override fun onNothingSelected() {}
        })
    }

    // 隐藏所有选中点
    private fun hideAllCircles() {


        // Marks nothing selected and strips the overlay data set from both charts; each chart must
        // already have data, since resetChartData casts it without a null check.
        selectedIndex = -1

        // 重置两个图表的数据
        resetChartData(mBinding.chartOxygen)
        resetChartData(mBinding.chartPulse)
    }

    // 重置图表数据：只保留原始数据集，移除选中点数据集
    private fun resetChartData(chart: LineChart) {
        // Rebuilds LineData from the first data set alone, dropping the one-point overlay that
        // showSelectedCircle appends as a second set. The non-null cast fails if the chart has no
        // data yet; data whose first set is not a LineDataSet returns without change.
        val lineData = chart.data as LineData  // 获取图表当前数据集（LineData）
        val dataSets = lineData.dataSets
        val originalDataSet = dataSets.firstOrNull() as? LineDataSet ?: return

        originalDataSet.apply {
            setDrawCircles(false) // 不绘制批量点
            chart.data = LineData(originalDataSet) // 仅用原始数据集，无额外选中点数据集
        }
        chart.invalidate() // 强制刷新，清除画布残留
    }

    // 隐藏全局指示器
    private fun hideGlobalIndicator() {
        mBinding.globalIndicator.visibility = View.GONE
        mBinding.llOxygenText.visibility = View.GONE
        mBinding.llPlusText.visibility = View.GONE
    }

    // 检查坐标点是否在图表视图内
    private fun isPointInChartView(x: Float, chart: LineChart): Boolean {
        // Converts the value x to a pixel with the left-axis transformer and checks that it lies
        // within the chart's width. Both sides add the chart's screen left, so the test amounts to
        // 0 ≤ pixel ≤ width; for example, on a chart 1000 pixels wide, a point scrolled to pixel
        // -30 or 1040 is rejected.
        val chartLoc = IntArray(2)
        chart.getLocationOnScreen(chartLoc)
        val left = chartLoc[0]
        val right = left + chart.width

        // 计算x在图表内的实际位置
        val chartPoint = chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(x, 0f)
        val absoluteX = chartLoc[0] + chartPoint.x

        return absoluteX >= left && absoluteX <= right
    }

    // 更新全局指示器位置（确保指示器不超出图表边界）
    @SuppressLint("SetTextI18n")
    private fun updateGlobalIndicatorPosition(xValue: Float, chart: LineChart) {
        // 1. 计算图表上数据点的像素位置
        val transformer = chart.getTransformer(YAxis.AxisDependency.LEFT)
        // Centers the indicator on the data point's pixel, clamps it to the chart's screen span
        // minus its own width, then converts the result to a left margin inside its parent; its
        // layout params must be FrameLayout.LayoutParams. Example: chart at screen x 0, 1000 wide,
        // indicator 20 wide, point at pixel 995: the centered left of 985 is clamped to 980, and
        // with the parent at screen x 0 the margin is 980.
        val pixels = transformer.getPixelForValues(xValue, 0f)
        // 2. 获取图表在屏幕上的坐标信息（用于边界计算）
        val chartLoc = IntArray(2)
        chart.getLocationOnScreen(chartLoc)
        val chartLeftScreen = chartLoc[0] // 图表左边界（屏幕坐标）
        val chartRightScreen = chartLeftScreen + chart.width // 图表右边界（屏幕坐标）

        // width is the laid-out width, so it is 0 until the indicator has gone through layout at
        // least once.
        val indicatorWidth = mBinding.globalIndicator.width

        // 计算数据点在图表内的绝对X坐标（屏幕坐标）
        val dataPointAbsoluteX = chartLoc[0] + pixels.x
        val indicatorScreenX_Optimized = dataPointAbsoluteX - (indicatorWidth / 2)

        // 限制指示器不超出图表边界（使用指示器实际宽度）
        val minScreenX = chartLeftScreen.toDouble()
        val maxScreenX = (chartRightScreen - indicatorWidth).toDouble()
        val clampedScreenX = indicatorScreenX_Optimized.coerceAtLeast(minScreenX).coerceAtMost(maxScreenX)

        val containerLoc = IntArray(2)
        (mBinding.globalIndicator.parent as View).getLocationOnScreen(containerLoc)
        val containerOffsetX = containerLoc[0]

        val indicatorLeftInContainer = (clampedScreenX - containerOffsetX).toInt()
        val params = mBinding.globalIndicator.layoutParams as FrameLayout.LayoutParams
        params.leftMargin = indicatorLeftInContainer
        mBinding.globalIndicator.layoutParams = params
        mBinding.globalIndicator.visibility = View.VISIBLE

        // 更新文本内容（血氧值/脉率值+时间）
        val dataIndex = xValue.toInt()


        // 更新血氧值文本
        val oxygenValue = oxygenEntries.getOrNull(dataIndex)?.y?.toInt() ?: 0
        if (oxygenValue != 0) {
            mBinding.tvOxygenValue.text = "$oxygenValue%"
        } else {
            mBinding.tvOxygenValue.text = "--"
        }

        // 更新血氧时间文本

        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Indexes pulseEntriesMapping directly, so dataIndex must lie within that list and its
        // stored reportTime must parse in this pattern; the oxygen time comes from the pulse list
        // because both lists are filled from the same samples.
        val date = dateFormat.parse(pulseEntriesMapping[dataIndex].data?.toString())
        val oxygenTime = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date)
        mBinding.oxyCurrentTime.text = oxygenTime


        // === 步骤1：重新测量血氧文本宽度（确保布局已更新）===
        mBinding.llOxygenText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // MeasureSpec.UNSPECIFIED is 0, the same value as makeMeasureSpec(0, UNSPECIFIED), so the
        // measure call above gives the box its unconstrained width for the new text;
        // moveIndicatorTextToLeft later reads this measuredWidth too.
        val oxygenTextWidth = mBinding.llOxygenText.measuredWidth // 适配文本内容变化的实际宽度

        // === 步骤2：基于指示器中心计算血氧文本位置 ===
        val indicatorCenterX = indicatorLeftInContainer + (indicatorWidth / 2)
        val containerWidth = (mBinding.llOxygenText.parent as View).width
        val minMargin = 50f.dp2px()
        val rightMargin = 10f.dp2px()

        var oxygenTextLeftMargin = indicatorCenterX - oxygenTextWidth / 2
        // The box is centered on the indicator, then pulled in at the edges: a left margin under
        // 100 pixels snaps to 50 dp, and a box running past the container's right edge is placed
        // 10 dp inside it. Example: center 500 and width 200 give 400, unchanged; center 120 gives
        // 20, which snaps to 50 dp; in a 1080-wide container, center 1000 gives 900, ending at
        // 1100, so the margin becomes 880 minus 10 dp.
        if (oxygenTextLeftMargin < 100) {
            oxygenTextLeftMargin = minMargin
        } else if (oxygenTextLeftMargin + oxygenTextWidth > containerWidth) {
            oxygenTextLeftMargin = containerWidth - oxygenTextWidth - rightMargin
        }

        // === 步骤3：应用血氧文本位置 ===
        val oxygenTextParams =
            mBinding.llOxygenText.layoutParams as FrameLayout.LayoutParams
        oxygenTextParams.leftMargin = oxygenTextLeftMargin
        mBinding.llOxygenText.layoutParams = oxygenTextParams
        mBinding.llOxygenText.visibility = View.VISIBLE

        // 更新脉率文本内容
        val pulseValue = pulseEntriesMapping.getOrNull(dataIndex)?.y?.toInt() ?: 0
        if (pulseValue != 0) {
            mBinding.tvPulseValue.text = "${pulseValue}次/分"
        } else {
            mBinding.tvPulseValue.text = "--"
        }
        // 更新脉率时间文本
        val dateFormat2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Same entry and same parse as the oxygen time above, so both boxes show the same time.
        val date2 = dateFormat2.parse(pulseEntriesMapping[dataIndex].data?.toString())
        val pulseTime = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date2)
        mBinding.tvPluseCurrentTime.text = pulseTime

        // === 步骤4：重新测量脉率文本宽度（确保布局已更新）===
        mBinding.llPlusText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val pulseTextWidth = mBinding.llPlusText.measuredWidth // 适配文本内容变化的实际宽度

        // === 步骤5：基于指示器中心计算脉率文本位置 ===
        var pulseTextLeftMargin = indicatorCenterX - pulseTextWidth / 2
        // Same edge rules as the oxygen box, computed from this box's own width.
        if (pulseTextLeftMargin < 100) {
            pulseTextLeftMargin = minMargin
        } else if (pulseTextLeftMargin + pulseTextWidth > containerWidth) {
            pulseTextLeftMargin = containerWidth - pulseTextWidth - rightMargin
        }

        // === 步骤6：应用脉率文本位置 ===
        val pulseTextParams = mBinding.llPlusText.layoutParams as FrameLayout.LayoutParams
        pulseTextParams.leftMargin = pulseTextLeftMargin
        mBinding.llPlusText.layoutParams = pulseTextParams
        mBinding.llPlusText.visibility = View.VISIBLE

        // 记录两个文本的原始偏移量（用于后续复位）
        oxygenTextOriginalLeftMargin = oxygenTextLeftMargin
        // The margins just applied become the restore point for
        // restoreIndicatorTextToOriginalPosition, and any earlier move is forgotten.
        pulseTextOriginalLeftMargin = pulseTextLeftMargin
        lastTextOffsetX = 0 // 初始偏移量为0
    }

    // 显示当前选中点的圆圈
    private fun showSelectedCircle(chart: LineChart, scrollPosition: Int) {
        // 取图表的第一个数据集作为原始数据集
        val lineData = chart.data as LineData
        // The data is first rebuilt from the original line alone, removing any earlier overlay;
        // then a one-entry set is added with a white circle whose hole takes the line's color, and
        // with no line width, values or fill. scrollPosition indexes the original set, which
        // equals the selected x only because entries are stored in index order.
        val dataSets = lineData.dataSets
        val originalDataSet = dataSets.firstOrNull() as? LineDataSet ?: return

        // 直接修改 chart.data 以强制重绘
        chart.data = LineData(originalDataSet) // 重新赋值以强制更新

        // 获取当前数据点
        val selectedEntry =
            originalDataSet.getEntryForIndex(scrollPosition) ?: return

        // 创建选中点的数据集（只包含当前选中的点）
        val selectedDataSet =
            LineDataSet(listOf(selectedEntry), "").apply {
                // 设置圆圈样式
                setDrawCircles(true)
                setCircleColors(Color.WHITE) // 圆圈颜色
                circleRadius = 2f.dp2px().toFloat() // 圆圈大小
                setDrawCircleHole(true) // 启用空心
                circleHoleColor = originalDataSet.color
                circleHoleRadius = 1f.dp2px().toFloat()
                // 不显示线条
                setDrawValues(false)
                setDrawFilled(false)
                lineWidth = 0f
            }

        // 将选中点数据集叠加到图表数据上
        (chart.data as LineData).addDataSet(selectedDataSet)
        chart.invalidate() // 强制刷新图表
    }

    /**
     * Stores the time span later read by setData(RingAddVo) and shows it as the share title, with
     * null shown as empty text. A null user leaves the avatar and name unchanged. For the user
     * whose relationship code matches ME, a non-empty avatar is loaded with 20 dp rounded corners,
     * otherwise the default logo is used; any other member gets the image DictLabelManger picks
     * for that member.
     */
    fun setUserInfo(familyUser: FamilyUser?, surveyTimeBetween: String?) {
        this.surveyTimeBetween = surveyTimeBetween

        mBinding.tvTitleTimeShare.text = surveyTimeBetween ?: ""

        familyUser?.let {
            if (familyUser.relationshipCode == RelationshipCode.ME.relationshipCode) {
                if (AtyUtils.isStringNotEmpty(familyUser.avatar)) {
                    Glide.with(this)
                        .load(familyUser.avatar)
                        .transform(RoundedCorners(20f.dp2px()))
                        .into(mBinding.sivHeadIcon)
                } else {
                    mBinding.sivHeadIcon.setImageResource(DictLabelManger.getInstance().userLogo)
                }
            } else {
                val defImg = DictLabelManger.getInstance().getUserMemberHomeMineBg(familyUser)
                mBinding.sivHeadIcon.setImageResource(defImg)
            }

            mBinding.tvUserNameShare.text = familyUser.nickName
        }
    }

    /**
     * 让两个指示器文本整体向左移动指定偏移量
     * @param textOffsetX 向左移动的像素量（负值表示向右移动）
     */
    fun moveIndicatorTextToLeft(textOffsetX: Int) {
        // 前置校验：文本必须处于显示状态，避免无效操作
        if (mBinding.llOxygenText.visibility != View.VISIBLE || mBinding.llPlusText.visibility != View.VISIBLE) {
            // Both boxes must be visible; while they are hidden, after hideIndicators or before
            // any selection, the call only logs.
            Log.d("RingOxygenCompose", "文本未显示，无需移动")
            return
        }

        // 首次移动时记录原始位置（确保仅记录一次）
        if (oxygenTextOriginalLeftMargin == -1) {
            // Records the current margin as the restore point only when none has been set yet;
            // updateGlobalIndicatorPosition sets both whenever it places the boxes.
            val originalOxygenParams =
                mBinding.llOxygenText.layoutParams as FrameLayout.LayoutParams
            oxygenTextOriginalLeftMargin = originalOxygenParams.leftMargin
        }
        if (pulseTextOriginalLeftMargin == -1) {
            val originalPulseParams =
                mBinding.llPlusText.layoutParams as FrameLayout.LayoutParams
            pulseTextOriginalLeftMargin = originalPulseParams.leftMargin
        }

        // 记录当前移动偏移量（用于精准复位）
        lastTextOffsetX = textOffsetX

        // 1. 移动血氧文本（向左移动：减去偏移量，限制在0到最大允许位置之间）
        val oxygenParams = mBinding.llOxygenText.layoutParams as FrameLayout.LayoutParams
        // Each box moves from its current margin, not from the recorded original, and is then
        // clamped between 0 and the container width minus the box width minus 10 dp. Example:
        // margin 300 with offset 50 gives 250; offset -50 gives 350. The widths come from the last
        // measure call in updateGlobalIndicatorPosition.
        val newOxygenLeft = oxygenParams.leftMargin - textOffsetX
        val oxygenTextWidth = mBinding.llOxygenText.measuredWidth // 血氧文本实际宽度
        val containerWidth = (mBinding.llOxygenText.parent as View).width // 父容器总宽度
        val rightMargin = 10f.dp2px() // 右侧边界留白

        oxygenParams.leftMargin = newOxygenLeft.coerceAtLeast(0)
            .coerceAtMost(containerWidth - oxygenTextWidth - rightMargin)
        // Assigning layoutParams requests a new layout, which applies the margin; the invalidate
        // calls below only redraw.
        mBinding.llOxygenText.layoutParams = oxygenParams

        // 2. 移动脉率文本（逻辑同上，确保两侧联动一致）
        val pulseParams = mBinding.llPlusText.layoutParams as FrameLayout.LayoutParams
        val newPulseLeft = pulseParams.leftMargin - textOffsetX
        val pulseTextWidth = mBinding.llPlusText.measuredWidth // 脉率文本实际宽度

        pulseParams.leftMargin = newPulseLeft.coerceAtLeast(0)
            .coerceAtMost(containerWidth - pulseTextWidth - rightMargin)
        mBinding.llPlusText.layoutParams = pulseParams

        // 强制刷新布局，确保位置更新生效
        mBinding.llOxygenText.invalidate()
        mBinding.llPlusText.invalidate()
    }

    /**
     * 将两个指示器文本从左移后的位置，还原到初始显示时的位置
     */
    fun restoreIndicatorTextToOriginalPosition() {
        // 前置校验：原始位置未记录 或 文本未显示，无需还原
        if (oxygenTextOriginalLeftMargin == -1
            || pulseTextOriginalLeftMargin == -1
            || mBinding.llOxygenText.visibility != View.VISIBLE
            || mBinding.llPlusText.visibility != View.VISIBLE
        ) {
            Log.d("RingOxygenCompose", "无原始位置记录或文本未显示，无需还原")
            return
        }

        // 1. 还原血氧文本到初始位置
        val oxygenParams = mBinding.llOxygenText.layoutParams as FrameLayout.LayoutParams
        // Sets both margins straight back to the recorded values, undoing any number of moves at
        // once, whereas restoreIndicatorTextByLastOffset reverses only the latest move.
        oxygenParams.leftMargin = oxygenTextOriginalLeftMargin
        mBinding.llOxygenText.layoutParams = oxygenParams

        // 2. 还原脉率文本到初始位置
        val pulseParams = mBinding.llPlusText.layoutParams as FrameLayout.LayoutParams
        pulseParams.leftMargin = pulseTextOriginalLeftMargin
        mBinding.llPlusText.layoutParams = pulseParams

        // 强制刷新布局
        mBinding.llOxygenText.invalidate()
        mBinding.llPlusText.invalidate()

        // 还原后重置偏移量记录
        lastTextOffsetX = 0
    }


    /**
     * 按上次记录的偏移量反向移动，将文本复位到上次移动前的位置
     */
    fun restoreIndicatorTextByLastOffset() {
        // 无上次移动记录或文本未显示，无需复位
        if (lastTextOffsetX == 0
            || mBinding.llOxygenText.visibility != View.VISIBLE
            || mBinding.llPlusText.visibility != View.VISIBLE
        ) {
            // The call is a no-op when the latest move has already been undone, its offset was 0,
            // or either box is hidden.
            Log.d("RingOxygenCompose", "无偏移量记录或文本未显示，无需还原")
            return
        }

        // 反向移动
        moveIndicatorTextToLeft(-lastTextOffsetX) // 用负偏移量实现右移
        // moveIndicatorTextToLeft has just stored the negated offset; resetting it to 0 stops a
        // second call from moving the boxes back again.
        lastTextOffsetX = 0
    }
}
