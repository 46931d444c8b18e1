/*
 * Fills one day's summary from the last entry of a chart list: the weight text, the grade text, an
 * up or down change badge and the body fat arc. setNewUiData sets every field in both branches,
 * using placeholders for a null or empty list, so no earlier value is left showing. hideChange
 * hides the three badge views together.
 */
package com.norvefen.uhealth.widget.body

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.norvefen.uhealth.databinding.BodyfatscaledayviewBinding
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.viewModel.model.ChartLinesModel

/**
 * One day of body-fat-scale data: the latest weight with its grade, the change since the previous
 * weighing (weightChangeRise "1" up, "2" down, otherwise hidden) and the body fat gauge.
 */
class BodyFatScaleDayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = BodyfatscaledayviewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The ring list is hidden once at construction, and nothing here shows it again.
        binding.recyclerViewHuan.gone()
    }

    fun setNewUiData(datas: ArrayList<ChartLinesModel>?) {
        val latest = datas?.lastOrNull()
        if (latest == null) {
            binding.tvWelght.text = "--"
            binding.tvexceptionType.text = ""
            hideChange()
            binding.bodyFatScaleArcView.setValue(0f)
            return
        }
        // surveyValue takes precedence, chartValue is the fallback, and "--" is shown only when
        // both are null.
        binding.tvWelght.text = latest.surveyValue ?: latest.chartValue ?: "--"
        binding.tvexceptionType.text = latest.exceptionType ?: ""
        when (latest.weightChangeRise) {
            "1", "2" -> {
                binding.tvZhou.visible()
                binding.ivSanjiaoNumber.visible()
                // One arrow image serves both directions: it is unrotated for a rise and turned
                // 180° for a fall.
                binding.ivSanjiaoNumber.rotation = if (latest.weightChangeRise == "1") 0f else 180f
                binding.avgSleepScoreRiseNum.visible()
                // A missing weightChange prints as "0kg"; the value is shown as given, with no
                // sign added.
                binding.avgSleepScoreRiseNum.text = "${latest.weightChange ?: "0"}kg"
            }
            else -> hideChange()
        }
        // A null or non-numeric bodyFatRate gives 0, which the gauge draws as a bare track,
        // measured against the default max of 50.
        binding.bodyFatScaleArcView.setValue(latest.bodyFatRate?.toFloatOrNull() ?: 0f)
    }

    private fun hideChange() {
        binding.tvZhou.gone()
        binding.ivSanjiaoNumber.gone()
        binding.avgSleepScoreRiseNum.gone()
    }
}
