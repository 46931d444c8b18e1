/*
 * Shows score segments as a ring chart with a matching list, using a body-index list adapter.
 * setChartVos drops zero-percentage segments, then sends the same filtered list to the adapter and
 * to the ring's setProgressList. It hides the shape view when nothing remains.
 */
package com.norvefen.uhealth.widget.body

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.norvefen.uhealth.adapter.BodyIndexCirAdapter
import com.norvefen.uhealth.databinding.SleepscoreviewBinding
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.viewModel.model.AnnularChartVos

import java.util.ArrayList
import java.util.stream.Collectors

class SleepScoreView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    private val binding =
        SleepscoreviewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setChartVos(annularChartVos: ArrayList<AnnularChartVos>) {
        val adapter = BodyIndexCirAdapter()
        // Skip segments whose percentage is zero
        val filterList = annularChartVos.stream().filter { it?.percentage != 0.0 }
            .collect(Collectors.toList())

        // When this branch is taken, the adapter and ring are left untouched and keep whatever
        // they showed before.
        if (filterList.size == 0) {
            binding.tvShapeCir.gone()
        } else {
            binding.tvShapeCir.visible()
            // Setting the adapter before submitList makes the list show the submitted segments
            // through the adapter that was just built.
            binding.recyclerViewC.adapter = adapter
            adapter.submitList(filterList)
            binding.progressBar.setProgressList(filterList as ArrayList<AnnularChartVos>)
        }

    }
}
