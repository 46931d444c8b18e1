/*
 * Draws sleep segments as a ring chart with a matching list. setChartVos drops zero-percentage
 * segments, then gives the same filtered list to a new list adapter and to the progress ring. It
 * hides the shape view when nothing remains. setCircleMiddleText sets the ring's centre label on
 * its own, apart from the segment data.
 */
package com.norvefen.uhealth.widget.body

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.norvefen.uhealth.adapter.SleepDetailCirAdapter
import com.norvefen.uhealth.databinding.SleepscoredetailviewBinding
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.viewModel.model.AnnularChartVos

import java.util.ArrayList
import java.util.stream.Collectors

class SleepScoreDetailView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    private val binding =
        SleepscoredetailviewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setChartVos(annularChartVos: ArrayList<AnnularChartVos>) {
        // A new adapter is built on each call but only attached when some segment survives the
        // filter.
        val adapter = SleepDetailCirAdapter()
        // Skip segments whose percentage is zero
        val filterList = annularChartVos.stream().filter { it?.percentage != 0.0 }
            .collect(Collectors.toList())

        // For inputs of 0.0, 40.0 and 60.0, two segments are kept. If all are zero or the input is
        // empty, only tvShapeCir is hidden, and the list and ring keep their earlier content.
        if (filterList.size == 0) {
            binding.tvShapeCir.gone()
        } else {
            binding.tvShapeCir.visible()
            binding.recyclerViewC.adapter = adapter
            adapter.submitList(filterList)
            binding.progressBar.setSleepProgressList(filterList as ArrayList<AnnularChartVos>)
        }
    }

    fun setCircleMiddleText(progressText: String) {
        binding.progressBar.ProgressText = progressText
    }
}
