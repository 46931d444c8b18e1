/*
 * A custom FrameLayout that draws a week or month sleep-duration bar chart, with an
 * average-duration header and a floating tooltip for the touched bar. setTimeUi fills the header
 * and its rise or fall marker. setNewUi builds the date labels, scales the y-axis, binds the bar
 * adapter and routes CoverView touches into position and movePost. movePost reads position and
 * charMaps to fill the tooltip, highlight one bar and slide llTime through tvMoveTime, which is
 * bounded by maxWidh. movePost and tvMoveTime depend on mAdapterZ, charMaps and the width fields
 * that setNewUi sets, so setNewUi must run first.
 */
package com.norvefen.uhealth.widget.body

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.ChartDayAdapter
import com.norvefen.uhealth.adapter.ChartZhuAdapter
import com.norvefen.uhealth.base.formatD
import com.norvefen.uhealth.base.formatM
import com.norvefen.uhealth.base.formatTimeText
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.SleepWeekChartViewBinding
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.viewModel.model.DateType
import com.norvefen.uhealth.viewModel.model.SleepWeekModel
import com.norvefen.uhealth.viewModel.model.SleepWeekScoreModel
import kotlin.math.ceil

class SleepWeekChartView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {
    private val binding: SleepWeekChartViewBinding = SleepWeekChartViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Widths in px: timeViewWidh is the tooltip width and maxWidh is the parent content width
     * minus it, the largest tooltip shift; e.g. 400 content minus 270 gives 130.
     */
    var timeViewWidh = 0// 组件宽度
    var timeViewFatherWidh = 0// 父组件宽度
    var maxWidh = 0// 标记出最大值
    lateinit var mAdapter: ChartDayAdapter
    lateinit var mAdapterZ: ChartZhuAdapter
    val dayList = ArrayList<String>()
    /**
     * -1 means no bar is selected, and movePost then hides the tooltip.
     */
    var position = -1// 标记柱子滑到了那里了
    var charMaps=ArrayList<SleepWeekScoreModel>()
    init {
        // Fixed at 90dp to match timeViewWidh, which the centering and clamping math assumes.
        binding.llTime.layoutParams = (binding.llTime.layoutParams as LinearLayout.LayoutParams).apply {
            width = 90f.dp2px()
        }
        binding.tv1.text="平均睡眠时长"
        binding.tv1.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
    }

    /**
     * Both duration strings must be whole minutes, since Integer.parseInt throws on anything else;
     * e.g. "445" becomes 7时25分.
     */
    fun setTimeUi(value: SleepWeekModel){
        value.avgSleepDuration?.run {
            val a=(Integer.parseInt(this)/60)
            val c=(Integer.parseInt(this)%60)
            binding.tvWeekAverageScore.text=("$a"+"时"+"$c"+"分").formatTimeText()
        }
        value.avgSleepDurationRise.let {
            // "0" and "3" hide the marker, "1" shows the triangle upright, and "2" turns it 180°;
            // any other value leaves visibility as it was.
            when(it){
                "0"->{
                    binding.tvZhou.gone()
                    binding.ivSanjiaoNumber.gone()
                    binding.avgSleepScoreRiseNum.gone()
                }
                "1"->{
                    binding.tvZhou.visible()
                    binding.ivSanjiaoNumber.visible()
                    binding.ivSanjiaoNumber.rotation = 0f
                    binding.avgSleepScoreRiseNum.visible()
                    value.avgSleepDurationRiseNum?.run {
                        val a=Integer.parseInt(this)/60
                        val c=Integer.parseInt(this)%60
                        binding.avgSleepScoreRiseNum.text="$a"+"时"+"$c"+"分"
                    }
                    //平均睡眠时长上升
                }
                "2"->{
                    binding.tvZhou.visible()
                    binding.ivSanjiaoNumber.visible()
                    binding.ivSanjiaoNumber.rotation = 180f
                    binding.avgSleepScoreRiseNum.visible()
                    value.avgSleepDurationRiseNum?.run {
                        val a=Integer.parseInt(this)/60
                        val c=Integer.parseInt(this)%60
                        binding.avgSleepScoreRiseNum.text="$a"+"时"+"$c"+"分"
                    }
                    //平均睡眠时长下降
                }
                "3"->{
                    binding.tvZhou.gone()
                    binding.ivSanjiaoNumber.gone()
                    binding.avgSleepScoreRiseNum.gone()
                }
            }
        }
    }
    /**
     * Resets position so a selection from the previous data set is not carried over, and copies
     * the list references into charMaps for movePost.
     */
    fun setNewUi(charMap: ArrayList<SleepWeekScoreModel>, dateType: String){
        position = -1// 标记柱子滑到了那里了
        charMaps.clear()
        charMaps.addAll(charMap)
        binding.CustomConLayout.visible()
        // 时间组件和父组件宽度
        binding.viewBodyLineView.apply {
            // Before layout, shapeFather reports width 0, so the width math waits for a one-shot
            // listener that removes itself; either path starts the tooltip centred at maxWidh/2.
            if (!isLaidOut || isLayoutRequested) {//如果没有经历layout
                // 这里还有一个情况就是调用了invalidate() 但没有调用requestLayout() 一般情况在设置颜色或文本等非宽高的属性的时候
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        timeViewWidh = 90f.dp2px()
                        timeViewFatherWidh = binding.shapeFather.width-binding.shapeFather.paddingLeft-binding.shapeFather.paddingRight
                        maxWidh = timeViewFatherWidh - timeViewWidh
                        binding.llTime.translationX = (0f + maxWidh) / 2f
                    }

                })
            } else {
                timeViewWidh = 90f.dp2px()
                timeViewFatherWidh = binding.shapeFather.width-binding.shapeFather.paddingLeft-binding.shapeFather.paddingRight
                maxWidh = timeViewFatherWidh - timeViewWidh
                binding.llTime.translationX = (0f + maxWidh) / 2f
            }
        }
        dayList.clear()
        // For a month, each array_moth entry is prefixed with formatM() of the first item's date,
        // so charMap must be non-empty and its first date must parse as yyyy-MM-dd.
        val isDayType= dateType == DateType.month.dateType
        if (isDayType){
            val daysArr = resources.getStringArray(R.array.array_moth)
            var moth:String=TimeUtils.string2Date(charMap[0].date,TimeUtils.getSafeDateFormat("yyyy-MM-dd")).formatM()
            for (date in daysArr){
                dayList.add(moth+date)
            }
        }else{
            val daysArr = resources.getStringArray(R.array.array_week)
            for (i in daysArr) {
                dayList.add(i)
            }
        }
        // 日期列表
        mAdapter = ChartDayAdapter(dayList)
        // Span count equals label count, so all labels sit in one row.
        binding.recyclerView.layoutManager = GridLayoutManager(context, dayList.size)
        binding.recyclerView.adapter = mAdapter
        var max = 0f
        // Finds the longest night in hours; days without charSleep are skipped, and sleepDuration
        // is taken as minutes.
        for (item in charMap) {
            item.charSleep?.run {
                val number=this.sleepDuration/60f
                if (number > max) {
                    max = number.toFloat()
                }
            }
        }
        // The axis top is at least 8h and otherwise rounds up to a multiple of 4 so the 4
        // divisions stay whole; e.g. 9.3h gives ceil 10, then 12.
        val division = if (max <= 8) 8 else getLeastMultipleOf4(ceil(max.toDouble()).toInt())
        binding.viewBodyLineView.showDivision(division, 4, "h")
        mAdapterZ = ChartZhuAdapter(division* 1F, charMap)
        // One column per bar; GridLayoutManager rejects a span count below 1, so an empty list
        // cannot reach here.
        binding.recyclerViewZ.layoutManager = GridLayoutManager(context, charMap.size)
        binding.recyclerViewZ.adapter = mAdapterZ
        findViewById<CoverView>(R.id.coverView)!!.apply {
            this.bindRecyclerView(binding.recyclerViewZ,(binding.recyclerViewZ.layoutManager as GridLayoutManager))
            // movePost runs only when the touched bar changes, not on every move within the same
            // bar.
            this.onTouchPos = {
                position ->
                if (this@SleepWeekChartView.position!=position){
                    this@SleepWeekChartView.position=position
                    movePost()
                }
            }
        }
    }
    /**
     * Rounds a positive num up to a multiple of 4 (10 gives 13/4=3, then 12; 12 stays 12), while
     * zero and negatives truncate toward zero (-5 gives -4).
     */
    fun getLeastMultipleOf4(num: Int): Int {
        val a = if (num <= 0) num / 4 else (num + 3) / 4
        return a * 4
    }

    fun emptyUi(){
        binding.CustomConLayout.gone()
        binding.tvTime.text=""
        binding.tvTimeDate.text=""
    }
    fun movePost(){
        // Any exception, such as an out-of-range position or an unparseable date, is swallowed and
        // leaves the UI as far as it got.
        try {
            if (position>-1){
                if (AtyUtils.isStringNotEmpty(charMaps.get(position).charSleep?.sleepDuration.toString())){
                    // Runs only when the day has charSleep, swapping the score panel for the
                    // tooltip.
                    charMaps.get(position).charSleep?.sleepDuration?.run {
                        binding.conSleepScore.gone()
                        binding.llTime.visible()
                        // Minutes split into hours and minutes, e.g. 430 gives 7时10分.
                        var yi=this/60
                        var ler=this%60
                        binding.tvTime.text=("$yi"+"时"+"$ler"+"分").formatTimeText()
                        val date=charMaps.get(position).date
                        val dataformat=TimeUtils.string2Date(date?.toString(),TimeUtils.getSafeDateFormat("yyyy-MM-dd"))!!
                        var moth=dataformat.formatM()
                        var data=dataformat.formatD()
                        var week=""+TimeUtils.getChineseWeek(dataformat)
                        binding.tvTimeDate.text="$moth"+"月"+"$data"+"日  $week"
                        // All flags are cleared before one is set, so exactly one bar is
                        // highlighted; the adapter holds the same item objects as charMaps.
                        for(item in charMaps){
                            item.chose=false
                        }
                        mAdapterZ.getItem(position)?.chose=true
                        mAdapterZ.notifyDataSetChanged()
                        // findViewByPosition returns null for a bar with no attached view, and the
                        // tooltip then stays where it was.
                        var item = binding.recyclerViewZ.layoutManager?.findViewByPosition(position)
                            if (null != item) {
                                // Centres the tooltip on the bar: left 200, width 40 and tooltip
                                // 270 give 200+20-135=85.
                                tvMoveTime(item!!.left+ item!!.width/2- timeViewWidh/2)
                            }
                    }
                }else{
                    // A bar with no usable duration hides the tooltip and clears every highlight.
                    binding.conSleepScore.visible()
                    binding.llTime.gone()
                    for (item in mAdapterZ.data){
                        item.chose=false
                    }
                    mAdapterZ.notifyDataSetChanged()
                }

            }else{
                // No selection: the score panel returns and every highlight is cleared.
                binding.conSleepScore.visible()
                binding.llTime.gone()
                for (item in mAdapterZ.data){
                    item.chose=false
                }
                mAdapterZ.notifyDataSetChanged()
            }
        }catch (e:Exception){

        }
    }
    /**
     * Resets the header to "--" with no trend marker, for when no average exists.
     */
    fun emptyView(){
        binding.tvZhou.gone()
        binding.ivSanjiaoNumber.gone()
        binding.avgSleepScoreRiseNum.gone()
        binding.tvWeekAverageScore.text="--"
    }
    /**
     * Clamps the shift into 0..maxWidh; null or negative gives 0, 85 with maxWidh 130 stays 85,
     * and 200 becomes 130.
     */
    fun tvMoveTime(itemLeft:Int?){
        var width = 0
        itemLeft?.run {
            if (this > maxWidh) width = maxWidh else if (this > 0) width = this
        }
        binding.llTime.translationX = width.toFloat()
    }
    /**
     * Same effect as emptyUi: the chart is hidden and the tooltip texts are cleared.
     */
    fun emptyTitleTime(){
        binding.CustomConLayout.gone()
        binding.tvTime.setText("")
        binding.tvTimeDate.setText("")
    }
}
