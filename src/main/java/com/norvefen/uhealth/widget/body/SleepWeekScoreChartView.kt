/*
 * Shows a week or month of sleep scores as a column chart with a floating label that follows
 * touch. setNewUi stores the day records. Once the chart container has a width, it builds an
 * axis-label row and a score-column row in two grid RecyclerViews and wires a CoverView whose
 * touch positions go to movePost. movePost uses the shared position, charMaps and chartList to
 * highlight one column and fill the label with that day's score and date. It then slides the label
 * over the column through tvMoveTime. setScoreUi and emptyView fill the average-score header and
 * its rise indicator separately.
 */
package com.norvefen.uhealth.widget.body

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.ChartDayAdapter
import com.norvefen.uhealth.adapter.ChartSleepScoreAdapter
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.base.formatD
import com.norvefen.uhealth.base.formatM
import com.norvefen.uhealth.base.formatTimeText
import com.norvefen.uhealth.databinding.SleepWeekChartViewBinding
import com.norvefen.uhealth.dialog.SleepDesDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.viewModel.model.ChartTestModel
import com.norvefen.uhealth.viewModel.model.DateType
import com.norvefen.uhealth.viewModel.model.SleepWeekModel
import com.norvefen.uhealth.viewModel.model.SleepWeekScoreModel

class SleepWeekScoreChartView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null)
    : FrameLayout(context, attributeSet) {
    /**
     * Inflated with attach set to true, so the layout becomes this FrameLayout's child and
     * findViewById on this view can reach inner views such as the CoverView.
     */
    private val binding = SleepWeekChartViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Axis labels, rebuilt on each setNewUi; their count becomes the span count of recyclerView,
     * so all labels share one row.
     */
    val dayList = ArrayList<String>()
    lateinit var mAdapter: ChartDayAdapter

    /**
     * Index-aligned with charMaps: entry i holds day i's score as an Int, or 0 when the day has no
     * sleep record, plus the chose flag used for highlighting.
     */
    val chartList = ArrayList<ChartTestModel>()
    /**
     * Copy of the last list passed to setNewUi; movePost reads the touched day's score and date
     * from it.
     */
    val charMaps = ArrayList<SleepWeekScoreModel>()
    lateinit var mAdapterScore: ChartSleepScoreAdapter

    /**
     * 左右移动的宽度
     */
    var timeViewWidh = 0
    /**
     * Content width of shapeFather, meaning its width minus the left and right padding.
     */
    var timeViewFatherWidh = 0

    /**
     * Largest translationX llTime may take while staying inside shapeFather, equal to
     * timeViewFatherWidh minus timeViewWidh.
     */
    var maxWidh = 0
    /**
     * Selected column index, or -1 for none; reset on each rebuild so the first touch always
     * reaches movePost.
     */
    var position: Int = -1

    init {
        // Tapping tv1 opens the sleep-score description dialog.
        binding.tv1.onClick {
            SleepDesDialog.Build(context).showSleepScore().show()
        }
    }

    /**
     * 0条数据的时候
     */
    @SuppressLint("SetTextI18n")
    fun emptyView() {
        // Hides the rise indicator and shows a placeholder average when the period has no records.
        binding.tvZhou.gone()
        binding.ivSanjiaoNumber.gone()
        binding.avgSleepScoreRiseNum.gone()
        binding.tvWeekAverageScore.text = "--"
    }

    @SuppressLint("SetTextI18n")
    fun setScoreUi(value: SleepWeekModel) {
         // A null average leaves the previous text in place.
         if (value.avgSleepScore != null) {
            binding.tvWeekAverageScore.text = (value.avgSleepScore + "分").formatTimeText()
        }
        if (value.avgSleepScoreRise != null) {
            // "0" and "3" hide the indicator, "1" and "2" show it with the arrow at 0 or 180
            // degrees, and any other code changes nothing.
            when (value.avgSleepScoreRise) {
                "0" -> {
                    //持平 不用显示
                    binding.tvZhou.gone()
                    binding.ivSanjiaoNumber.gone()
                    binding.avgSleepScoreRiseNum.gone()
                }
                "1" -> {
                    //上升
                    binding.ivSanjiaoNumber.rotation = 0F
                    binding.tvZhou.visible()
                    binding.ivSanjiaoNumber.visible()
                    binding.avgSleepScoreRiseNum.visible()
                    binding.avgSleepScoreRiseNum.text = value.avgSleepScoreRiseNum + "分"
                }
                "2" -> {
                    //下降
                    binding.ivSanjiaoNumber.visible()
                    // The same arrow image serves both directions, so its rotation is set each
                    // time it is shown.
                    binding.ivSanjiaoNumber.rotation = 180F
                    binding.tvZhou.visible()
                    binding.avgSleepScoreRiseNum.visible()
                    binding.avgSleepScoreRiseNum.text = value.avgSleepScoreRiseNum + "分"
                }
                "3" -> {
                    //无数据
                    binding.tvZhou.gone()
                    binding.ivSanjiaoNumber.gone()
                    binding.avgSleepScoreRiseNum.gone()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Needs a non-empty list. Month mode reads charMap[0].date, and both GridLayoutManagers take a
     * list size as their span count, which must be at least 1. Every present sleepScore must parse
     * with toInt.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun setNewUi(charMap: ArrayList<SleepWeekScoreModel>, dateType: String) {
        charMaps.clear()
        charMaps.addAll(charMap)
        binding.CustomConLayout.visible()
        binding.viewBodyLineView.showDivision(100, 4)

        // Builds at once only when shapeFather has a settled size. Otherwise its width would read
        // 0, maxWidh would go negative, and the build waits for the next layout pass instead.
        if (binding.shapeFather.isLaidOut && !binding.shapeFather.isLayoutRequested) {
            position = -1
            // Example: father width 1000 px with 20 px padding on each side gives 960; at density
            // 3, 85dp is 255 px, so maxWidh is 705.
            timeViewWidh = 85F.dp2px()
            timeViewFatherWidh = (binding.shapeFather.width - binding.shapeFather.paddingLeft - binding.shapeFather.paddingRight)
            maxWidh = timeViewFatherWidh - timeViewWidh
            dayList.clear()
            // In month mode, each entry of array_moth gets the month of the first record's date as
            // a prefix; in week mode the array_week entries are used unchanged.
            if (dateType == DateType.month.dateType) {
                val mStringArray = resources.getStringArray(R.array.array_moth)
                val mMothzD = TimeUtils.string2Date(charMap[0].date, TimeUtils.getSafeDateFormat("yyyy-MM-dd")).formatM()
                mStringArray.forEach {
                    dayList.add(mMothzD + it)
                }
            } else {
                val mStringArray = resources.getStringArray(R.array.array_week)
                mStringArray.forEach {
                    dayList.add(it)
                }
            }
            binding.recyclerView.run {
                adapter = null
                mAdapter = ChartDayAdapter(dayList)
                // One span per label places every axis label in a single row.
                layoutManager = GridLayoutManager(context, dayList.size)
                adapter = mAdapter
            }
            chartList.clear()
            charMap.forEach {
                // Days without charSleep become a 0 column, so indices stay aligned with charMaps.
                // sleepScore is forced non-null, so a null or non-numeric score throws.
                if (it.charSleep != null) {
                    chartList.add(ChartTestModel(it.charSleep?.sleepScore!!.toInt()))
                } else {
                    chartList.add(ChartTestModel(0))
                }
            }

            mAdapterScore = ChartSleepScoreAdapter(chartList)
            val gridLayoutManager = GridLayoutManager(context, chartList.size)
            binding.recyclerViewZ.run {
                layoutManager = gridLayoutManager
                adapter = mAdapterScore
            }
            val mCoverView = this@SleepWeekScoreChartView.findViewById<CoverView>(R.id.coverView)!!
            // The CoverView shares recyclerViewZ's layout manager, and the positions it reports
            // index into chartList and charMaps.
            mCoverView.bindRecyclerView(binding.recyclerViewZ, gridLayoutManager)
            mCoverView.onTouchPos = {
                if (position != it) {
                    position = it
                    movePost()
                }
            }
        } else {
            // One-shot listener: it removes itself first, then runs the same build as the branch
            // above with the measured width.
            binding.shapeFather.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                override fun onLayoutChange(
                    v: View, left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    position = -1
                    timeViewWidh = 85F.dp2px()
                    timeViewFatherWidh = (binding.shapeFather.width - binding.shapeFather.paddingLeft - binding.shapeFather.paddingRight)
                    maxWidh = timeViewFatherWidh - timeViewWidh
                    //设置X轴
                    dayList.clear()
                    if (dateType == DateType.month.dateType) {
                        val mStringArray = resources.getStringArray(R.array.array_moth)
                        val mMothzD = TimeUtils.string2Date(charMap[0].date, TimeUtils.getSafeDateFormat("yyyy-MM-dd")).formatM()
                        mStringArray.forEach {
                            dayList.add(mMothzD + it)
                        }
                    } else {
                        val mStringArray = resources.getStringArray(R.array.array_week)
                        mStringArray.forEach {
                            dayList.add(it)
                        }
                    }
                    binding.recyclerView.run {
                        adapter = null
                        mAdapter = ChartDayAdapter(dayList)
                        layoutManager = GridLayoutManager(context, dayList.size)
                        adapter = mAdapter//设置集合
                    }
                    chartList.clear()
                    charMap.forEach {
                        if (it.charSleep != null) {
                            chartList.add(ChartTestModel(it.charSleep?.sleepScore!!.toInt()))
                        } else {
                            chartList.add(ChartTestModel(0))
                        }
                    }
                    //实例化适配器，把集合数据传到适配器中
                    mAdapterScore = ChartSleepScoreAdapter(chartList)
                    //确定显示的列数
                    val gridLayoutManager = GridLayoutManager(context, chartList.size)
                    binding.recyclerViewZ.run {
                        layoutManager = gridLayoutManager
                        adapter = mAdapterScore
                    }
                    val mCoverView = this@SleepWeekScoreChartView.findViewById<CoverView>(R.id.coverView)!!
                    mCoverView.bindRecyclerView(binding.recyclerViewZ, gridLayoutManager)
                    mCoverView.onTouchPos = {
                        if (position != it) {
                            position = it
                            movePost()
                        }
                    }
                }
            })
        }
        // Forces a layout pass so the deferred listener fires even when nothing else changes size.
        binding.shapeFather.requestLayout()
    }


    fun movePost() {
        // A day is shown only when a column is selected and its score string is non-empty.
        // Otherwise the summary returns and every highlight is cleared.
        if (position > -1 && AtyUtils.isStringNotEmpty(charMaps[position].charSleep?.sleepScore)) {
            binding.llTime.visible()
            binding.conSleepScore.gone()
            binding.tvTime.text = (charMaps[position].charSleep?.sleepScore + "分").formatTimeText()
            val date = TimeUtils.string2Date(charMaps[position].date, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))!!
            // Builds the month, then the day, two spaces, and the Chinese weekday of the record's
            // date.
            binding.tvTimeDate.text = "${date.formatM() + "月" + date.formatD() + "日" + "  " + TimeUtils.getChineseWeek(date)}"
            // All flags are cleared before one is set, so exactly one column stays highlighted.
            chartList.forEach {
                it.chose = false
            }
            mAdapterScore.getItem(position)?.chose = true
            mAdapterScore.notifyDataSetChanged()
            // findViewByPosition gives null when the column has no attached view, and then the
            // label keeps its previous offset.
            val mView = binding.recyclerViewZ.layoutManager?.findViewByPosition(position)
            val itemLeft = mView?.run {
                // Centres the label on the column. Example: left 300, width 100 and timeViewWidh
                // 255 give 300 + 50 - 127 = 223 with integer division.
                left + width / 2 - timeViewWidh / 2
            }
            itemLeft?.let { tvMoveTime(it) }
        } else {
            binding.conSleepScore.visible()
            binding.llTime.gone()
            chartList.forEach {
                it.chose = false
            }
            mAdapterScore.notifyDataSetChanged()
        }
    }


    /**
     * Hides the whole chart and clears the floating label's texts; emptyTitleTime performs the
     * same steps.
     */
    fun emptyUi() {
        binding.CustomConLayout.gone()
        binding.tvTime.text = ""
        binding.tvTimeDate.text = ""
    }


    fun emptyTitleTime() {
        binding.CustomConLayout.gone()
        binding.tvTime.text = ""
        binding.tvTimeDate.text = ""
    }

    /**
     * TextView左右移动
     */
    fun tvMoveTime(itemLeft: Int?) {
        // Clamps the offset to the range 0 through maxWidh. With maxWidh 705, 223 stays 223, -50
        // becomes 0, 800 becomes 705, and null becomes 0.
        val translateX: Float =
            if (itemLeft == null) {
                0F
            } else {
                if (itemLeft > maxWidh) maxWidh.toFloat()
                else if (itemLeft > 0) itemLeft.toFloat()
                else 0F
            }
        binding.llTime.translationX = translateX
    }
}
