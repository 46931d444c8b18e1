/*
 * A header view that shows a list of preset question strings and three subtitle captions chosen by
 * an id. The caller fills the list with upVAdapter and sets itemClick. Tapping a row hides the
 * list, divider and title together, then hands that row's string to itemClick. presetsQuestionVis
 * and goneQuestion toggle those same three views as one group.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.norvefen.uhealth.adapter.AicameraVAdapter
import com.norvefen.uhealth.databinding.LayoutAiDiscTopviewBinding
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.viewModel.model.AISmartIdBean

class AiDiscoveryTopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val mBinding =
        LayoutAiDiscTopviewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The 2 is passed to the adapter's constructor as is.
     */
    val aicameraVAdapter: AicameraVAdapter = AicameraVAdapter(2)
    /**
     * Starts as a no-op, so a tap before a caller assigns this still hides the section but reports
     * nothing.
     */
    var itemClick: (String) -> Unit = {}
    fun presetsQuestionVis() {
        mBinding.rvPresetsQuestion.visible()
        mBinding.viewLine.visible()
        mBinding.tvTopTile.visible()
    }

    fun goneQuestion() {
        mBinding.rvPresetsQuestion.gone()
        mBinding.viewLine.gone()
        mBinding.tvTopTile.gone()
    }

    fun upVAdapter(questionList: ArrayList<String>) {
        aicameraVAdapter.submitList(questionList)
    }

    init {


        mBinding.rvPresetsQuestion.apply {
            adapter = aicameraVAdapter
        }
        // Hides the three views before calling back, so the callback sees the question section
        // already gone; the item is forced non-null with !!.
        aicameraVAdapter.setOnItemClickListener { _, _, position ->
            mBinding.rvPresetsQuestion.gone()
            mBinding.viewLine.gone()
            mBinding.tvTopTile.gone()
            val item = aicameraVAdapter.getItem(position)
            itemClick(item!!)
        }
    }

    /**
     * Only forwards to setDes.
     */
    fun setUi(aiSmartIdBean: AISmartIdBean) {
        setDes(aiSmartIdBean)
    }

    /**
     * Each of the ids "2" to "6" sets all three captions; the checks are separate ifs but at most
     * one can match, and any other id leaves the previous captions in place.
     */
    fun setDes(it: AISmartIdBean) {
        if (it.id == "2") {
            mBinding.tvSubTitle1.text="解决设备故障问题"
            mBinding.tvSubTitle2.text="提供指导说明"
            mBinding.tvSubTitle3.text="设备维护与保养"
        }
        if (it.id == "3") {
            mBinding.tvSubTitle1.text="查舌苔辨体质"
            mBinding.tvSubTitle2.text="提供专属调理方案"
            mBinding.tvSubTitle3.text="日常养生指导"
        }
        if (it.id == "4") {
            mBinding.tvSubTitle1.text="精准诊断病症"
            mBinding.tvSubTitle2.text="高效对症施治"
            mBinding.tvSubTitle3.text="高效对症施治"
        }
        if (it.id == "5") {
            mBinding.tvSubTitle1.text="定制科学膳食"
            mBinding.tvSubTitle2.text="破除饮食误区"
            mBinding.tvSubTitle3.text="规划营养路径"
        }
        if (it.id == "6") {
            mBinding.tvSubTitle1.text="量身定制训练计划"
            mBinding.tvSubTitle2.text="增强身体机能"
            mBinding.tvSubTitle3.text="高效燃脂塑型"
        }
    }


}
