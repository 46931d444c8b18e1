/*
 * Binds one body-measurement record per row into a list item: a selection icon, date, value, BMI,
 * source, the type label and colour-coded badges for BMI, weight, muscle and body fat state. The
 * adapter-wide typeString supplies the type label and the unit for every row. Delete and select
 * taps are forwarded to caller-supplied lambdas with the row's current position. Any exception
 * during binding is swallowed, so the remaining steps for that row are skipped.
 */
package com.norvefen.uhealth.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.getExceptionTypeCode
import com.norvefen.uhealth.base.getGradeColorByType
import com.norvefen.uhealth.base.getIndexType
import com.norvefen.uhealth.base.getUnit
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.viewModel.model.IndexRecordBean

/**
 * Rows are only bound through convert, which does nothing for a null item.
 */
class WeightBodeIndexValueAdapter(layoutResId: Int, data: MutableList<IndexRecordBean>?) :
        BaseQuickAdapter<IndexRecordBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Shared by all rows for the type label and unit. Setting it does not trigger a rebind, so
     * callers must refresh the list themselves for visible rows to change.
     */
    private var typeString = ""
    fun updateTypeString(typeString: String){
        this.typeString = typeString
    }

    /**
     * Stays null until setOnSelect is called, and a tap on llShape does nothing before then.
     */
    private var onSelectClick: ((position: Int) -> Unit)? = null
    fun setOnSelect(listener: (position: Int) -> Unit) {
        onSelectClick = listener
    }

    /**
     * Stays null until setOnDeleteClick is called, and a tap on tvDelete does nothing before then.
     */
    private var onDeleteClick: ((position: Int) -> Unit)? = null
    fun setOnDeleteClick(listener: (position: Int) -> Unit) {
        onDeleteClick = listener
    }


    override fun convert(holder: BaseViewHolder, item: IndexRecordBean?) {
        item?.let {
            try {
                val viewById = holder.getView<ImageView>(R.id.ivDeleteChose)
                // The icon always reflects chose. Whether it is shown at all depends separately on
                // showDelete, so a chosen row can still hide its icon.
                if (item.chose) {
                    viewById.setImageResource(R.mipmap.icon_b_chose)
                } else {
                    viewById.setImageResource(R.mipmap.icon_w_chose)
                }
                if (item.showDelete) {
                    viewById.visibility = View.VISIBLE
                } else {
                    viewById.visibility = View.GONE
                }
                // If either value is null or blank, none of the nine body-composition views is
                // filled. For example, bodyFatRate "22.5" with a blank muscleMass still takes this
                // branch. The text is set only when both values are present.
                if (item.bodyFatRate.isNullOrBlank() || item.muscleMass.isNullOrBlank()) {
                    holder.setGone(R.id.tvBodyFatRateValue, false)
                    holder.setGone(R.id.tvBodyFatRate, false)
                    holder.setGone(R.id.tvMuscleKg, false)
                    holder.setGone(R.id.tvMuscleKgValue, false)
                    holder.setGone(R.id.tv_bodyfat_rate_unit, false)
                    holder.setGone(R.id.tv_muscle_rate_unit, false)
                    holder.setGone(R.id.ivRightArrow, false)
                    holder.setGone(R.id.tvBodyFatRateState, false)
                    holder.setGone(R.id.tvMuscleState, false)
                } else {
                    holder.setText(R.id.tvBodyFatRateValue, item.bodyFatRate)
                    holder.setText(R.id.tvMuscleKgValue, item.muscleMass)
                    holder.setVisible(R.id.tvBodyFatRateValue, true)
                    holder.setVisible(R.id.tvBodyFatRate, true)
                    holder.setVisible(R.id.tvMuscleKg, true)
                    holder.setVisible(R.id.tvMuscleKgValue, true)
                    holder.setVisible(R.id.tv_bodyfat_rate_unit, true)
                    holder.setVisible(R.id.tv_muscle_rate_unit, true)
                    holder.setVisible(R.id.ivRightArrow, true)
                    holder.setVisible(R.id.tvBodyFatRateState, true)
                    holder.setVisible(R.id.tvMuscleState, true)

                }
                holder.getView<TextView>(R.id.date).text = item.surveyTimeStr2
                val tvState = holder.getView<ShapeTextView>(R.id.tvState)
                val tvWeightState = holder.getView<ShapeTextView>(R.id.tvWeightState)
                val tvMuscleState = holder.getView<ShapeTextView>(R.id.tvMuscleState)
                val tvBodyFatRateState = holder.getView<ShapeTextView>(R.id.tvBodyFatRateState)
                val constrainLayout = holder.getView<View>(R.id.constraintLayout)
                // A null BMI shows "--". tvBMI_T is made visible on every bind.
                holder.getView<TextView>(R.id.tvBmi).text = item.bmi ?: "--"
                holder.getView<TextView>(R.id.tvBMI_T).visibility = View.VISIBLE
                // The constraint is rebuilt on every bind by cloning the row's current layout. If
                // R.id.constraintLayout is not a ConstraintLayout, the cast throws and the catch
                // below skips the rest of the row.
                ConstraintSet().apply {
                    clone(constrainLayout as ConstraintLayout)
                    //让tvState在tvBmi的右边
                    connect(R.id.tvState, ConstraintSet.LEFT, R.id.tvBmi, ConstraintSet.RIGHT)
                    applyTo(constrainLayout)
                }
                holder.getView<TextView>(R.id.value).text = item.surveyValue
                // A fixed prefix is joined to dataType. A null dataType would appear as the text
                // "null".
                holder.getView<TextView>(R.id.tvFrom).text = "\u6765\u6e90\uff1a" + item.dataType
                holder.getView<TextView>(R.id.tvType).text = typeString
                // Unlike the other badges, the BMI colour comes from the separate
                // bmiExceptionTypeCode field, with an empty string used when that field is null.
                // Color.parseColor throws on a string it cannot parse, which would end binding for
                // this row.
                if (!item.bmiExceptionType.isNullOrBlank()) {
                    tvState.visibility = View.VISIBLE
                    tvState.text = item.bmiExceptionType
                    tvState.shapeDrawableBuilder.setSolidColor(
                            Color.parseColor(getGradeColorByType(item.bmiExceptionTypeCode ?: ""))
                    ).intoBackground()
                } else {
                    tvState.visibility = View.GONE
                }
                // A muscle or body fat badge with a blank exception type is hidden. Otherwise its
                // visibility follows the bodyFatRate/muscleMass check above.
                if (!item.muscleMassExceptionType.isNullOrBlank()) {
                    tvMuscleState.text = item.muscleMassExceptionType
                    // The colour code is derived from the displayed text through
                    // getExceptionTypeCode and then mapped to a colour string. The same chain is
                    // used for body fat and weight.
                    tvMuscleState.shapeDrawableBuilder.setSolidColor(
                            Color.parseColor(
                                    getGradeColorByType(
                                            getExceptionTypeCode(
                                                    item.muscleMassExceptionType ?: ""
                                            )
                                    )
                            )
                    ).intoBackground()
                } else {
                    tvMuscleState.visibility = View.GONE
                }
                if (!item.bodyFatRateExceptionType.isNullOrBlank()) {
                    tvBodyFatRateState.text = item.bodyFatRateExceptionType
                    tvBodyFatRateState.shapeDrawableBuilder.setSolidColor(
                            Color.parseColor(
                                    getGradeColorByType(
                                            getExceptionTypeCode(
                                                    item.bodyFatRateExceptionType ?: ""
                                            )
                                    )
                            )
                    ).intoBackground()
                } else {
                    tvBodyFatRateState.visibility = View.GONE
                }
                // The weight badge is set VISIBLE here explicitly. It does not depend on the
                // body-composition check.
                if (!item.weightExceptionType.isNullOrBlank()) {
                    tvWeightState.visibility = View.VISIBLE
                    tvWeightState.text = item.weightExceptionType
                    tvWeightState.shapeDrawableBuilder.setSolidColor(
                            Color.parseColor(
                                    getGradeColorByType(
                                            getExceptionTypeCode(
                                                    item.weightExceptionType ?: ""
                                            )
                                    )
                            )
                    ).intoBackground()
                } else {
                    tvWeightState.visibility = View.GONE
                }
                // The unit follows the adapter-wide typeString rather than the item, so every row
                // shows the same unit.
                val unitValue = getUnit(getIndexType(typeString))
                holder.getView<TextView>(R.id.unit).text = unitValue
                // The position is read when the tap happens, not when the row is bound, so it
                // follows later moves. It can be RecyclerView.NO_POSITION if the row is no longer
                // bound to the adapter.
                holder.getView<View>(R.id.tvDelete).onClick {
                    onDeleteClick?.invoke(holder.bindingAdapterPosition)
                }
                holder.getView<View>(R.id.llShape).onClick {
                    onSelectClick?.invoke(holder.bindingAdapterPosition)
                }
            } catch (e: Exception) {
            }
        }
    }
}
