/*
 * Builds the time-axis row under a chart. setNewDay refills dayList from a string resource chosen
 * by the date type. It then installs a new ChartDayAdapter and a grid with one column per label.
 */
package com.norvefen.uhealth.widget.body

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.ChartDayAdapter
import com.norvefen.uhealth.base.formatM
import com.norvefen.uhealth.databinding.ChartViewBottableBinding
import com.norvefen.uhealth.viewModel.model.DateType

/// 底部表格时间轴
class ChartBotmTableView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    private val binding = ChartViewBottableBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    //底部的表格数据
    val dayList = ArrayList<String>()
    /**
     * Assigned only in setNewDay, so reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter : ChartDayAdapter

    // 更新时间轴表格数据
    // dateStart: 开始时间
    // dateType: 数据种类
    fun setNewDay(dateStart: String, dateType: String) {
        //底部的表格数据
        dayList.clear()
        if (dateType == DateType.month.dateType) {
            val oth = resources.getStringArray(R.array.array_moth)
            // dateStart must be in yyyy-MM-dd form, and the formatted month is put in front of
            // every month label.
            val dd = TimeUtils.string2Date(dateStart, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
            val mon = dd.formatM()
            for (s in oth) {
                dayList.add(mon + s)
            }
        } else if (dateType == DateType.day.dateType) {
            val oths = resources.getStringArray(R.array.array_day)
            dayList.addAll(oths)
        } else {
            val oths = resources.getStringArray(R.array.array_week)
            dayList.addAll(oths)
        }

        mAdapter = ChartDayAdapter(dayList)
        // The span count equals the label count, so all labels share one row. An empty resource
        // array would give a span count of 0, which GridLayoutManager rejects.
        binding.recyclerView.layoutManager = GridLayoutManager(context, dayList.size)
        binding.recyclerView.adapter = mAdapter
    }
}
