/*
 * Draws a one-row bar chart in a RecyclerView, with a CoverView overlay that reports which bar is
 * touched, and sends the selected bar's horizontal centre, its value range and a time label out
 * through tvMoveTime. setPulseUi and setOxUi both wait until shapeFather has been laid out. They
 * then mark the last bar that has a lowestValue as chosen, attach an adapter and a
 * GridLayoutManager, and schedule movePost or movePost2 for 200 ms later. Both modes share the
 * position field. Each move method reads only its own lateinit adapter, so it works only after the
 * matching setup has run.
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
import com.norvefen.uhealth.adapter.ChartZhuOxAdapter
import com.norvefen.uhealth.adapter.ChartZhuPAdapter
import com.norvefen.uhealth.base.formatD
import com.norvefen.uhealth.base.formatM
import com.norvefen.uhealth.base.intAdditionZero
import com.norvefen.uhealth.databinding.PulisebarViewBinding
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.viewModel.model.ChartLinesModel

class PulseBarChartView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {
    private val binding: PulisebarViewBinding = PulisebarViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Index of the selected bar, or -1 when there is none. Setup sets it to the last index with a
     * non-empty lowestValue, and a touch later sets it to the touched index; both chart modes use
     * it.
     */
    var position = -1
    /**
     * Assigned only inside setPulseUi's setup, so movePost must not run before that setup has
     * executed, or reading this lateinit throws.
     */
    lateinit var mAdapterZ: ChartZhuPAdapter
    /**
     * Gets the bar's centre x relative to the RecyclerView, the "lowest-highest" text and a date
     * or hour-range label; it does nothing unless a caller replaces it.
     */
    var tvMoveTime: (leftDistance: Int, hr: String, date: String) -> Unit = { _, _, _ -> }
    fun setPulseUi(chartList: ArrayList<ChartLinesModel>) {
        try {
            val view = binding.shapeFather
            // Laid out with no pending layout means the height is final; otherwise setup waits,
            // because the adapter is given the container's height.
            if (view.isLaidOut && !view.isLayoutRequested) {
                //View已绘制完成，直接执行
                position = -1
                // The last match wins because each match overwrites position: with values at
                // indices 0, 3 and 5, position ends as 5.
                for ((index, item) in chartList.withIndex()) {
                    if (AtyUtils.isStringNotEmpty(item.lowestValue)) {
                        position = index
                    }
                }

                if (position > -1)
                    chartList[position].chose = true
                //柱状图
                mAdapterZ = ChartZhuPAdapter(view.height, chartList)
                val gridLayoutManagerZ =
                    GridLayoutManager(context, chartList.size.coerceAtLeast(1))
                binding.recyclerViewZ.layoutManager =
                    gridLayoutManagerZ
                binding.recyclerViewZ.adapter = mAdapterZ
                // If coverView is missing, the !! throws and the outer catch swallows it, so the
                // adapter stays attached but touch selection is never wired.
                val coverView = findViewById<CoverView>(R.id.coverView)!!
                coverView.bindRecyclerView(binding.recyclerViewZ, gridLayoutManagerZ)
                // The touched index is stored even when that bar has no value, but the chosen
                // flags and the label move only when it has one.
                coverView.onTouchPos = { pos ->
                    if (position != pos) {
                        position = pos
                        if (AtyUtils.isStringNotEmpty(mAdapterZ.getItem(position)?.lowestValue)) {
                            chartList.forEach {
                                it.chose = false
                            }
                            mAdapterZ.getItem(position)?.chose = true
                            mAdapterZ.notifyDataSetChanged()
                            movePost()
                        }
                    }
                }
                // The delay lets the RecyclerView lay out its children; until then
                // findViewByPosition in movePost finds no view.
                binding.shapeFather.postDelayed({ movePost() }, 200)
            } else {
                //监听View绘制
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Removed first so that setup runs once, on the next layout, and not again
                        // on later size changes.
                        view.removeOnLayoutChangeListener(this)
                        position = -1
                        for ((index, item) in chartList.withIndex()) {
                            if (AtyUtils.isStringNotEmpty(item.lowestValue)) {
                                position = index
                            }
                        }
                        if (position > -1)
                            chartList[position].chose = true
                        //柱状图
                        mAdapterZ = ChartZhuPAdapter(view.height, chartList)
                        val gridLayoutManagerZ =
                            GridLayoutManager(context, chartList.size.coerceAtLeast(1))
                        binding.recyclerViewZ.layoutManager =
                            gridLayoutManagerZ
                        binding.recyclerViewZ.adapter = mAdapterZ
                        val coverView = findViewById<CoverView>(R.id.coverView)!!
                        coverView.bindRecyclerView(binding.recyclerViewZ, gridLayoutManagerZ)
                        coverView.onTouchPos = { pos ->
                            if (position != pos) {
                                position = pos
                                if (AtyUtils.isStringNotEmpty(mAdapterZ.getItem(position)?.lowestValue)) {
                                    chartList.forEach {
                                        it.chose = false
                                    }
                                    mAdapterZ.getItem(position)?.chose = true
                                    mAdapterZ.notifyDataSetChanged()
                                    movePost()
                                }
                            }
                        }
                        binding.shapeFather.postDelayed({ movePost() }, 200)
                    }
                })
            }
            // Forces a layout pass, so the deferred listener gets called even if nothing else
            // would trigger one.
            binding.shapeFather.requestLayout()
        } catch (e: Exception) {
        }
    }

    fun movePost() {
        // Does nothing when no bar is selected, or when the selected bar has no laid-out view yet.
        if (position > -1) {
            val item = mAdapterZ.getItem(position)
            binding.recyclerViewZ.layoutManager?.findViewByPosition(position)?.let { view ->
                if (AtyUtils.isStringNotEmpty(item?.lowestValue)) {
                    if (AtyUtils.isStringNotEmpty(item?.date)) {
                        // The date must be in yyyy-MM-dd form; a date that does not parse makes
                        // the !! throw, and movePost has no catch of its own.
                        val date = TimeUtils.string2Date(item?.date.toString(), TimeUtils.getSafeDateFormat("yyyy-MM-dd"))!!
                        val time = "${date.formatM()}月${date.formatD()}日  ${TimeUtils.getChineseWeek(date)}"
                        // The x is the bar's left edge plus half its width: a bar at left 120 with
                        // width 40 gives 140.
                        tvMoveTime.invoke(view.left + view.width / 2, "${item?.lowestValue}-${item?.highestValue}", time)
                    } else {
                        // With no date, the bar index is treated as an hour: position 7 gives
                        // intAdditionZero of 7 and of 8, joined as "…:00-…:00".
                        tvMoveTime.invoke(
                            view.left + view.width / 2,
                            "${item?.lowestValue}-${item?.highestValue}",
                            "${position.intAdditionZero()}:00-${(position + 1).intAdditionZero()}:00"
                        )
                    }
                }
            }
        }
    }

    lateinit var mAdapterOx: ChartZhuOxAdapter
    fun setOxUi(chartList: ArrayList<ChartLinesModel>) {
        try {
            // Reset before the branch, so the deferred listener also starts from -1.
            position = -1
            val view = binding.shapeFather
            if (view.isLaidOut && !view.isLayoutRequested) {
                //View已绘制完成，直接执行
                for ((index, item) in chartList.withIndex()) {
                    if (AtyUtils.isStringNotEmpty(item.lowestValue)) {
                        position = index
                    }
                }
                if (position > -1)
                    chartList[position].chose = true
                //柱状图
                mAdapterOx = ChartZhuOxAdapter(chartList)
                val gridLayoutManagerZ =
                    GridLayoutManager(context, chartList.size.coerceAtLeast(1))
                binding.recyclerViewZ.layoutManager =
                    gridLayoutManagerZ
                binding.recyclerViewZ.adapter = mAdapterOx
                val coverView = findViewById<CoverView>(R.id.coverView)!!
                coverView.bindRecyclerView(binding.recyclerViewZ, gridLayoutManagerZ)
                // Only records the index; movePost2 updates the chosen flags and the label, and
                // only when the bar's view exists and the bar has a value.
                coverView.onTouchPos = { pos ->
                    if (position != pos) {
                        position = pos
                        movePost2()
                    }
                }

                // Same deferral as in the pulse chart, so that the bar views exist before
                // movePost2 looks for them.
                binding.shapeFather.postDelayed({ movePost2() }, 200)
            } else {
                //监听View绘制
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // One-shot, as in setPulseUi, so setup runs only on the first layout.
                        view.removeOnLayoutChangeListener(this)
                        for ((index, item) in chartList.withIndex()) {
                            if (AtyUtils.isStringNotEmpty(item.lowestValue)) {
                                position = index
                            }
                        }
                        if (position > -1)
                            chartList[position].chose = true
                        //柱状图
                        mAdapterOx = ChartZhuOxAdapter(chartList)
                        val gridLayoutManagerZ =
                            GridLayoutManager(context, chartList.size.coerceAtLeast(1))
                        binding.recyclerViewZ.layoutManager =
                            gridLayoutManagerZ
                        binding.recyclerViewZ.adapter = mAdapterOx
                        val coverView = findViewById<CoverView>(R.id.coverView)!!
                        coverView.bindRecyclerView(binding.recyclerViewZ, gridLayoutManagerZ)
                        coverView.onTouchPos = { pos ->
                            if (position != pos) {
                                position = pos
                                movePost2()
                            }
                        }

                        binding.shapeFather.postDelayed({ movePost2() }, 200)
                    }
                })
            }
            binding.shapeFather.requestLayout()
        } catch (e: Exception) {

        }
    }

    fun movePost2() {
        // Unlike movePost, errors here are swallowed, including an unparseable date or an adapter
        // that was never built.
        try {
            if (position > -1) {
                val item = mAdapterOx.getItem(position)
                binding.recyclerViewZ.layoutManager?.findViewByPosition(position)?.let { view ->
                    if (AtyUtils.isStringNotEmpty(item?.lowestValue)) {
                        // Clears every flag before setting the one at position, so at most one bar
                        // shows as chosen.
                        mAdapterOx.data.forEach {
                            it.chose = false
                        }
                        mAdapterOx.getItem(position)?.chose = true
                        mAdapterOx.notifyDataSetChanged()
                        if (AtyUtils.isStringNotEmpty(item?.date)) {
                            val date =
                                TimeUtils.string2Date(item?.date.toString(), TimeUtils.getSafeDateFormat("yyyy-MM-dd"))!!
                            val time = "${date.formatM()}月${date.formatD()}日  ${TimeUtils.getChineseWeek(date)}"
                            tvMoveTime.invoke(view.left + view.width / 2, "${item?.lowestValue}-${item?.highestValue}", time)
                        } else {
                            tvMoveTime.invoke(
                                view.left + view.width / 2,
                                "${item?.lowestValue}-${item?.highestValue}",
                                "${position.intAdditionZero()}:00-${(position + 1).intAdditionZero()}:00"
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

}
