/*
 * Binds body-fat scale records into item_bodyfat_sacle_record rows: check time, weight and BMI,
 * colored status tags, an optional body-fat and muscle block, and an avatar and name that depend
 * on whether the record belongs to the user or to a family member. Hosts register delete and
 * row-tap callbacks through the two setters, and each row passes taps to them with its adapter
 * position. Tag colors come from mapping an exception label to a code, then the code to a color
 * string, which Color.parseColor turns into a color.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.base.getExceptionTypeCode
import com.norvefen.uhealth.base.getGradeColorByType
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.IndexRecordBean
import com.norvefen.uhealth.viewModel.model.RelationshipCode

class NewBodyFatResultAdapter : BaseQuickAdapter<IndexRecordBean, QuickViewHolder>() {
    /**
     * Tap handler for a whole row, set through setOnItemClick. While it is null, row taps do
     * nothing.
     */
    private var onItemClick: ((Int) -> Unit)? = null
    /**
     * Tap handler for the delete view, set through setOnDeleteClick. While it is null, delete taps
     * do nothing.
     */
    private var onDeleteClick: ((Int) -> Unit)? = null
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: IndexRecordBean?) {
        item?.let {
            try {
                holder.getView<View>(R.id.tvDelete).onClick {
                    // Delete reports bindingAdapterPosition, read at tap time, so it follows later
                    // inserts and removals. Item click reports it the same way.
                    onDeleteClick?.invoke(holder.bindingAdapterPosition)
                }
                holder.getView<View>(R.id.sllItem).onClick {
                    onItemClick?.invoke(holder.bindingAdapterPosition)
                }
                // Null fields become empty text, so a recycled row does not keep the previous
                // record's values.
                holder.setText(R.id.tvCheckTime, item.surveyTimeStr2 ?: "")
                holder.setText(R.id.tvWeightValue, item.surveyValue ?: "")
                holder.setText(R.id.tvBmiValue, item.bmi ?: "")
                // The weight tag shows the label itself, and its fill color comes from the
                // exception code of that label.
                if (!item.weightExceptionType.isNullOrBlank()) {
                    holder.setText(R.id.tvWeightState, item.weightExceptionType ?: "")
                    holder.setVisible(R.id.tvWeightState,true)
                    holder.getView<ShapeTextView>(R.id.tvWeightState).shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(getGradeColorByType(getExceptionTypeCode(item.weightExceptionType?:""))))
                        .intoBackground()
                } else {
                    // setGone removes the tag's space. The BMI tag below is hidden with
                    // setVisible(false), which only makes it invisible, so its space stays.
                    holder.setGone(R.id.tvWeightState, true)
                }
                // The BMI tag takes its color straight from the record's bmiExceptionTypeCode
                // instead of working out a code from the label.
                if (!item.bmiExceptionType.isNullOrBlank()) {
                    holder.getView<ShapeTextView>(R.id.bmiExceptionType).shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(getGradeColorByType(item.bmiExceptionTypeCode)))
                        .intoBackground()
                    holder.setText(R.id.bmiExceptionType, item.bmiExceptionType ?: "")
                        .setVisible(R.id.bmiExceptionType, true)
                } else {
                    holder.setVisible(R.id.bmiExceptionType, false)
                }

                // The body-fat block and the deep-analysis button need both values to be non-blank
                // and not the string "0". The values "21.5" and "0" hide both, while "0.0" passes
                // because the check compares strings.
                if (!item.bodyFatRate.isNullOrBlank() &&
                    !item.muscleMass.isNullOrBlank() &&
                    item.bodyFatRate != "0" &&
                    item.muscleMass != "0"
                ) {
                    holder.setVisible(R.id.llBodyFataRate, true)
                    holder.setVisible(R.id.stvDeepAnalysis, true)
                    holder.setText(R.id.tvBodyFatRateValue, item.bodyFatRate)
                    holder.setText(R.id.tvMuscleWeight, item.muscleMass)
                } else {
                    holder.setGone(R.id.llBodyFataRate, true)
                    holder.setGone(R.id.stvDeepAnalysis, true)
                }

                // The body-fat and muscle tags follow the same pattern as the weight tag: each is
                // shown and colored from its own label, or removed with GONE when the label is
                // blank.
                if (!item.bodyFatRateExceptionType.isNullOrBlank()) {
                    holder.setVisible(R.id.tvBodyFatRateState, true)
                    holder.getView<ShapeTextView>(R.id.tvBodyFatRateState).shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(getGradeColorByType(getExceptionTypeCode(item.bodyFatRateExceptionType?:""))))
                        .intoBackground()
                    holder.setText(R.id.tvBodyFatRateState, item.bodyFatRateExceptionType)
                } else {
                    holder.setGone(R.id.tvBodyFatRateState, true)
                }

                if (!item.muscleMassExceptionType.isNullOrBlank()) {
                    holder.setVisible(R.id.tvMuscleState, true)
                    holder.setText(R.id.tvMuscleState, item.muscleMassExceptionType)
                    holder.getView<ShapeTextView>(R.id.tvMuscleState).shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(getGradeColorByType(getExceptionTypeCode(item.muscleMassExceptionType?:""))))
                        .intoBackground()
                } else {
                    holder.setGone(R.id.tvMuscleState, true)
                }
                if (item.relationshipCode == RelationshipCode.ME.relationshipCode) {   //头像 显示数据不同
                    // A non-empty avatar URL loads with corners rounded by 20dp converted to
                    // pixels. Otherwise the default user logo from DictLabelManger is set.
                    if (AtyUtils.isStringNotEmpty(item.avatar)) {
                        val ivHeadIcon = holder.getView<ImageView>(R.id.ivHeadIcon)
                        Glide.with(context).load(item.avatar)
                            .transform(RoundedCorners(dp2px(20f))).into(ivHeadIcon)
                    } else {

                        holder.setImageResource(
                            R.id.ivHeadIcon,
                            DictLabelManger.getInstance().userLogo
                        )

                    }
                    // The user's own row shows a fixed self label in place of the nickname.
                    holder.setText(R.id.tv_nickName,"本人")
                } else {   //非本人
                    // For family members, the icon is picked from a FamilyUser built only from the
                    // record's sex and birthday.
                    val userMemberHomeMineBg =
                        DictLabelManger.getInstance().getUserMemberHomeMineBg(
                            FamilyUser(
                                sex = item.sex,
                                birthday = item.birthday
                            )
                        )
                    holder.setImageResource(R.id.ivHeadIcon, userMemberHomeMineBg)
                    holder.setText(R.id.tv_nickName,formatString(item.nickName))
                }
            } catch (e: Exception) {

            }

        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_bodyfat_sacle_record, parent)
    }

    /**
     * The stored lambdas are read when a tap happens, so a listener set after rows are bound still
     * takes effect.
     */
    fun setOnDeleteClick(listener: (Int) -> Unit) {
        onDeleteClick = listener
    }

    fun setOnItemClick(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    /**
     * Masks names longer than three characters to the first character, a star and the last
     * character. "abcd" becomes "a*d", while "abc" and "" come back unchanged.
     */
    fun formatString(input: String):String{

        return  if(input.isEmpty() || input.length<=3){
            input
        }else{
            "${input.first()}*${input.last()}"
        }

    }
}
