/*
 * Draws a week or month chart of sleep apnoea levels with three parts: a row of day labels, a row
 * of per-day score cells, and a floating label (llTime) that shows the touched day's level and
 * date. setNewUi fills both grids and connects the CoverView touch callback. It does this at once
 * if viewBodyLineView is already laid out, or otherwise waits for that view's next layout change,
 * because the label's limits depend on measured widths. Each new touched cell updates position and
 * calls movePost, which marks the item as chosen, fills in the label and passes a centred offset
 * to tvMoveTime for clamping.
 */
package com.norvefen.uhealth.widget.body

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.ChartDayAdapter
import com.norvefen.uhealth.adapter.ChartSleepApnoeaAdapter
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.base.formatD
import com.norvefen.uhealth.base.formatM
import com.norvefen.uhealth.databinding.SleepWeekApnieaChartBinding
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.viewModel.model.DateType
import com.norvefen.uhealth.viewModel.model.SleepWeekScoreModel

class SleepWeekApnoeaChartView   @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = SleepWeekApnieaChartBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var mAdapter: ChartDayAdapter

    lateinit var mAdapterScore: ChartSleepApnoeaAdapter

    /**
     * Width in px of the floating label, set to 90dp in setNewUi and used to centre the label over
     * a cell.
     */
    var timeViewWidh = 0

    /**
     * Inner width of shapeFather (its width minus horizontal padding), which is the area the label
     * moves within.
     */
    var timeViewFatherWidh = 0

    /**
     * Largest translationX that keeps the label inside shapeFather; for example, an inner width of
     * 1000 and a label of 270 give 730.
     */
    var maxWidh = 0

    val dayList = ArrayList<String>()

    /**
     * Index of the selected score cell, or -1 when none is selected; movePost only runs when a
     * touch reports a different index.
     */
    var position = -1

    fun setNewUi(charMap: ArrayList<SleepWeekScoreModel>, dateType : String) {
        val viewBodyLineView = binding.viewBodyLineView
        // Widths are only valid once the view is laid out and no layout is pending; otherwise the
        // same setup waits for its next layout.
        if (viewBodyLineView.isLaidOut && !viewBodyLineView.isLayoutRequested) {
            //已经渲染过了
            timeViewWidh = dp2px(90f)
            timeViewFatherWidh = binding.shapeFather.width - binding.shapeFather.paddingLeft - binding.shapeFather.paddingRight
            maxWidh = timeViewFatherWidh - timeViewWidh
            // Starts the label centred, for example at (1000 - 270) / 2 = 365.
            binding.llTime.setTranslationX((timeViewFatherWidh - timeViewWidh) / 2f)
            dayList.clear()
            // In month mode each label is a month prefix plus an array_moth entry, where the month
            // comes from the first entry's yyyy-MM-dd date; week mode uses array_week as it is.
            if (dateType == DateType.month.dateType) {
                val preData = resources.getStringArray(R.array.array_moth)
                val startDate = TimeUtils.string2Date(charMap[0].date, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
                val month = formatM(startDate)
                preData.forEach {
                    dayList.add("$month$it")
                }
            } else {
                val preData = resources.getStringArray(R.array.array_week)
                preData.forEach {
                    dayList.add(it)
                }
            }
            mAdapter = ChartDayAdapter(dayList)
            // Setting the span count to the label count puts every label in a single row;
            // recyclerViewZ does the same with one column per charMap entry.
            binding.recyclerView.layoutManager= GridLayoutManager(context, dayList.size)
            binding.recyclerView.adapter = mAdapter

            mAdapterScore = ChartSleepApnoeaAdapter(charMap)
            // Resetting to -1 means the first touch on new data always triggers movePost.
            position = -1
            val gridLayoutManager = GridLayoutManager(context, charMap.size)
            binding.recyclerViewZ.layoutManager=gridLayoutManager
            binding.recyclerViewZ.adapter = mAdapterScore

            val coverView = findViewById<CoverView>(R.id.coverView)!!
            // CoverView reports touched positions using recyclerViewZ and its grid manager.
            coverView.bindRecyclerView(binding.recyclerViewZ, gridLayoutManager)

            coverView.onTouchPos = {position->
                if(this@SleepWeekApnoeaChartView.position!=position) {
                    this@SleepWeekApnoeaChartView.position=position
                    movePost()
                }
            }

        } else {
            //没有渲染过
            viewBodyLineView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener is removed first so this setup runs once instead of on every
                    // later layout.
                    v.removeOnLayoutChangeListener(this)
                    timeViewWidh = dp2px(90f)
                    timeViewFatherWidh = binding.shapeFather.width - binding.shapeFather.paddingLeft - binding.shapeFather.paddingRight
                    maxWidh = timeViewFatherWidh - timeViewWidh
                    binding.llTime.setTranslationX((timeViewFatherWidh - timeViewWidh) / 2f)
                    dayList.clear()
                    if (dateType == DateType.month.dateType) {
                        val preData = resources.getStringArray(R.array.array_moth)
                        val startDate = TimeUtils.string2Date(charMap[0].date, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
                        val month = formatM(startDate)
                        preData.forEach {
                            dayList.add("$month$it")
                        }
                    } else {
                        val preData = resources.getStringArray(R.array.array_week)
                        preData.forEach {
                            dayList.add(it)
                        }
                    }
                    mAdapter = ChartDayAdapter(dayList)
                    binding.recyclerView.layoutManager= GridLayoutManager(context, dayList.size)
                    binding.recyclerView.adapter = mAdapter

                    mAdapterScore = ChartSleepApnoeaAdapter(charMap)
                    position = -1
                    val gridLayoutManager = GridLayoutManager(context, charMap.size)
                    binding.recyclerViewZ.layoutManager=gridLayoutManager
                    binding.recyclerViewZ.adapter = mAdapterScore

                    val coverView = findViewById<CoverView>(R.id.coverView)!!
                    coverView.bindRecyclerView(binding.recyclerViewZ, gridLayoutManager)

                    coverView.onTouchPos = {position->
                        if(this@SleepWeekApnoeaChartView.position!=position) {
                            this@SleepWeekApnoeaChartView.position=position
                            movePost()
                        }
                    }
                }
            })
        }
        // Requests a new layout of shapeFather after either branch.
        binding.shapeFather.requestLayout()
    }

    fun movePost(){
        val data = mAdapterScore.getData()
        // Nothing changes unless a cell is selected and its sleepOdiLevel is non-empty.
        if(position>-1){
            if(AtyUtils.isStringNotEmpty(data[position].charSleep?.sleepOdiLevel)){
                binding.llTime.visible()
                // Levels "1" to "4" each map to a label, and any other non-empty value shows the
                // same text as "1".
                binding.tvTime.text = when(data[position].charSleep?.sleepOdiLevel){
                    "1"->"正常"
                    "2"->"疑似轻度"
                    "3"->"疑似中度"
                    "4"->"疑似重度"
                    else->{
                        "正常"
                    }
                }
                // The item date is parsed as yyyy-MM-dd, and the label shows only its month and
                // day.
                val date = TimeUtils.string2Date(data[position].date?.toString(), TimeUtils.getSafeDateFormat("yyyy-MM-dd"))!!
                val month = formatM(date)
                val day = formatD(date)
                binding.tvTimeDate.text = "${month}月${day}日"
                // Every item is cleared before the selected one is set, so only one cell is marked
                // as chosen; notifyDataSetChanged then redraws all cells.
                data.forEach {
                    it.chose = false
                }
                mAdapterScore.getItem(position)?.chose=true
                mAdapterScore.notifyDataSetChanged()
                LogT.i("position：$position")
                // The result is null when the cell has no attached view, and in that case the
                // label keeps its place.
                val itemView = binding.recyclerViewZ.layoutManager?.findViewByPosition(position)
                itemView?.let {
                    // Centres the label over the cell; for example, left 300, width 100 and label
                    // 270 give 300 + 50 - 135 = 215.
                    tvMoveTime(it.left + it.width/2-timeViewWidh/2)
                }
            }
        }
    }

    /**
     * Clamps the offset to the range 0 to maxWidh: null or non-positive values give 0, and values
     * above the limit give the limit, so 800 with maxWidh 730 gives 730.
     */
    fun tvMoveTime(itemLeft: Int?) {
        var left: Int =0
        if(itemLeft!=null){
            if (itemLeft > maxWidh) {
                left=maxWidh
            } else if (itemLeft > 0) {
                left=itemLeft
            }
        }
        binding.llTime.setTranslationX(left.toFloat())
    }
}
