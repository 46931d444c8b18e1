/*
 * Shows sleep stage shares as a ring chart with a matching legend list. setChartVos drops stages
 * whose percentage is zero before filling the list, and hides tvShapeCir when none remain.
 * Otherwise it passes colors and fractions to the ring, along with fixed styling for the center
 * label and the background ring.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.norvefen.uhealth.adapter.SleepDetailCirAdapter
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.LayoutSleepScoreCusBinding
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.viewModel.model.AnnularChartVos

import java.util.stream.Collectors

class CustomeSleepScoreDetailView(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {
    private val binding: LayoutSleepScoreCusBinding = LayoutSleepScoreCusBinding.inflate(LayoutInflater.from(context), this, true)

    fun setCircleMiddleText(progressText:String){
    }

    /**
     * 睡眠阶段占比
     */
    fun setChartVos(annularChartVos: ArrayList<AnnularChartVos>){
        val sleepDetailCirAdapter=SleepDetailCirAdapter()
        // Null entries pass this filter, since null is not equal to 0.0.
        val newList= annularChartVos.stream().filter {
            it?.percentage!=0.0
        }.collect(Collectors.toList())
        if (newList.size==0){
            binding.tvShapeCir.gone()
            // On this path the ring keeps whatever data it had before.
            return
        }
        binding.tvShapeCir.visible()
        binding.recyclerViewC.adapter=sleepDetailCirAdapter
        sleepDetailCirAdapter.submitList(newList)
        //设置圆环宽度
        val ringWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f, resources.displayMetrics
        )
        binding.progressBar.setRingWidth(ringWidth)
        //设置数据
        val colors = mutableListOf<Int>()
        val percentages = mutableListOf<Float>()
        // The ring takes the full input list, zero entries included, while the legend gets only
        // the filtered one.
        annularChartVos.forEach {
            colors.add(Color.parseColor(it.colour))
            // Percentages arrive on a 0 to 100 scale; for example, 25.0 becomes 0.25.
            // Color.parseColor throws on a colour string it cannot parse.
            percentages.add((it.percentage / 100).toFloat())
        }
        binding.progressBar.setRingData(colors, percentages)
        //设置中间文字
        binding.progressBar.setCenterText("睡眠占比")
        binding.progressBar.setCenterTextSize(dp2px(12f).toFloat())
        binding.progressBar.setCenterTextLineSpacing(.05f)
        binding.progressBar.setCenterTextColor(Color.parseColor("#999999"))

        binding.progressBar.setBgRingColor(Color.parseColor("#EEEEEE"))
    }

    constructor(context: Context) : this(context, null)
}
