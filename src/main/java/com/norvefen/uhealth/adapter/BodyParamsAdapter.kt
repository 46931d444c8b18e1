/*
 * Binds each body-composition parameter from NewScaleConversion into an item_body_params row. The
 * row gets an optional state tag coloured by the parameter's grade, the value with its unit, and a
 * display label. Body age and BMR get their own unit here, and BMR and 脂肪率 get their own label
 * instead of the item's own.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.getGradeColorByType
import com.norvefen.uhealth.view.activity.device.bfs.NewScaleConversion

class BodyParamsAdapter: BaseQuickAdapter<NewScaleConversion.PhysicalParameter, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_body_params, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: NewScaleConversion.PhysicalParameter?
    ) {
        if (item == null)return
        // The state tag appears only when exceptionType is not blank. Its background colour comes
        // from mapping that text to an indicator status and then mapping the status to a grade
        // colour string.
        if (!item.exceptionType.isNullOrBlank()) {
            holder.setText(R.id.tvState, item.exceptionType)
            holder.setGone(R.id.tvState, false)
            val indicatorStatus = NewScaleConversion.getIndicatorStatus(item.exceptionType)
            holder.getView<ShapeTextView>(R.id.tvState).shapeDrawableBuilder
                .setSolidColor(Color.parseColor(getGradeColorByType(indicatorStatus)))
                .intoBackground()
        } else {
            // Holders are reused, so the tag must be hidden here explicitly, or a recycled row
            // could keep the previous item's tag.
            holder.setGone(R.id.tvState, true)
        }
        if (item.name == "身体年龄") {
            // Body age keeps only the text before the first dot, so "35.6" shows as "35"; a value
            // with no dot shows unchanged.
            holder.setText(R.id.tvValue, item.value.split(".").first())
            holder.setText(R.id.tvUnit, "岁")
        } else if (item.name == "BMR") {
            holder.setText(R.id.tvValue, item.value)
            holder.setText(R.id.tvUnit, "千卡")
        } else {
            holder.setText(R.id.tvValue, item.value)
            holder.setText(R.id.tvUnit, item.unit)
        }
        holder.setText(R.id.tvType, when {
            item.name == "BMR" -> {
                "基础代谢"
            }
            item.name == "脂肪率" -> {
                "体脂率"
            }
            else -> item.name
        })
    }
}
