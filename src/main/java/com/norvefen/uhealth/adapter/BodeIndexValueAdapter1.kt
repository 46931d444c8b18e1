/*
 * Binds each IndexRecordBean to one history row for a single measurement type. The caller must
 * pass that type to updateTypeString before binding. The stored typeString decides every branch in
 * convert: whether the BMI column shows, whether the AHI breakdown into OAI, HI and CAI appears,
 * which unit is shown, and which secondary reading fills the second value row. State badges take
 * their fill colour from getGradeColorByType applied to the item's exception codes. Taps on the
 * delete view and on the row body are passed on as positions to the callbacks set through
 * setOnDeleteClick and setOnSelect.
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
import com.norvefen.uhealth.base.getGradeColorByType
import com.norvefen.uhealth.base.getIndexType
import com.norvefen.uhealth.base.getUnit
import com.norvefen.uhealth.base.replaceMiddleIfLong
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.GlideImageUtils
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.IndexRecordBean
import com.norvefen.uhealth.viewModel.model.RelationshipCode

/**
 * The row layout must hold every view id that convert looks up. In the weight branch, the
 * R.id.constraintLayout view must be a ConstraintLayout, or the cast fails.
 */
class BodeIndexValueAdapter1( layoutResId: Int, data: MutableList<IndexRecordBean>?) : BaseQuickAdapter<IndexRecordBean, BaseViewHolder>(layoutResId,data) {
    /**
     * Holds the label that convert compares against in every branch. While it is empty, rows take
     * the "other" paths: no BMI, no AHI breakdown and no secondary reading.
     */
    private var typeString = ""
    private var onDeleteLister:((position: Int) -> Unit) ?=null
    private var onSelectLister:((position: Int) -> Unit) ?=null

    fun updateTypeString(typeString: String) {
        // "AHI" is stored as "呼吸事件" because convert tests for that label, and every other value is
        // stored unchanged. For example, updateTypeString("AHI") makes convert set tvType back to
        // "AHI" and reveal the OAI, HI and CAI views.
        this.typeString =  if (typeString == "AHI") "呼吸事件" else typeString
    }

    /**
     * Keeps only the last listener given. Until one is set, a tap on llShape does nothing.
     */
    fun setOnSelect(listener: (position: Int) -> Unit){
        onSelectLister=listener
    }

    /**
     * Keeps only the last listener given. Until one is set, a tap on tvDelete does nothing.
     */
    fun setOnDeleteClick(listener: (position: Int) -> Unit) {
        onDeleteLister = listener
    }

    override fun convert(holder: BaseViewHolder, item: IndexRecordBean?) {
        if (item!=null){
            // The check icon follows item.chose, and showDelete decides whether the icon appears
            // at all, so selection mode is read from each item's data.
            val ivDeleteChose = holder.getView<ImageView>(R.id.ivDeleteChose)
            ivDeleteChose.setImageResource(
                if (item.chose) R.mipmap.icon_b_chose else R.mipmap.icon_w_chose
            )
            if (!item.showDelete) {
                ivDeleteChose.visibility = View.GONE
            } else {
                ivDeleteChose.visibility = View.VISIBLE
            }
            holder.getView<TextView>(R.id.date).text = item.surveyTimeStr2
            val stateTv = holder.getView<ShapeTextView>(R.id.tvState)
            val parentView = holder.getView<View>(R.id.constraintLayout)
            // For the weight type, BMI is shown, with "--" when bmi is null. tvState's left edge
            // is also reattached to tvBmi's right edge so the badge sits after the BMI column.
            when(typeString){
                "体重"->{
                    holder.getView<TextView>(R.id.tvBmi).text = item.bmi?:"--"
                    holder.getView<TextView>(R.id.tvBmi).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tvBMI_T).visibility = View.VISIBLE
                    //更改布局
                    val set = ConstraintSet()
                    // Cloning the parent's current constraints means only this one connection
                    // changes when applyTo writes the set back.
                    set.clone(parentView as ConstraintLayout)
                    set.connect(R.id.tvState,ConstraintSet.LEFT,R.id.tvBmi,ConstraintSet.RIGHT)
                    set.applyTo(parentView)
                }
                else->{//其他
                    // All other types hide both the BMI label and its value.
                    holder.getView<TextView>(R.id.tvBMI_T).visibility = View.GONE
                    holder.getView<TextView>(R.id.tvBmi).visibility = View.GONE
                }
            }
            holder.getView<TextView>(R.id.value).text = item.surveyValue
            holder.getView<TextView>(R.id.tvFrom).text = "来源："+item.dataType
            // Outside AHI, the six breakdown views are hidden on every bind, because a recycled
            // row may have shown them for an earlier item.
            if (typeString != "呼吸事件") {
                holder.getView<TextView>(R.id.tvType).text = typeString
                holder.getView<TextView>(R.id.tvOAi).visibility = View.GONE
                holder.getView<TextView>(R.id.tvOAi_value).visibility = View.GONE
                holder.getView<TextView>(R.id.tvHi).visibility = View.GONE
                holder.getView<TextView>(R.id.tvHi_value).visibility = View.GONE
                holder.getView<TextView>(R.id.tvCai).visibility = View.GONE
                holder.getView<TextView>(R.id.tvCAI_value).visibility = View.GONE
            } else {
                holder.getView<TextView>(R.id.tvType).text ="AHI"
                //呼吸暂停指数（OAI）、低通气指数（HI）和中枢呼吸暂停指数（CAI）
                holder.getView<TextView>(R.id.tvOAi).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tvOAi_value).visibility = View.VISIBLE
                // A null or blank sub-index shows "-" here, while the BMI fallback above uses
                // "--".
                holder.getView<TextView>(R.id.tvOAi_value).text = if ((item.oai.isNullOrBlank())) "-" else item.oai
                holder.getView<TextView>(R.id.tvHi).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tvHi_value).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tvHi_value).text = if ((item.hi.isNullOrBlank())) "-" else item.hi

                holder.getView<TextView>(R.id.tvCai).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tvCAI_value).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tvCAI_value).text = if ((item.cai.isNullOrBlank())) "-" else item.cai
            }
            // The badge appears only when exceptionType holds non-blank text.
            if (!item.exceptionType.isNullOrBlank()) {
                stateTv.visibility = View.VISIBLE
            } else {
                stateTv.visibility = View.GONE
            }
            stateTv.text = item.exceptionType
            // For blood sugar ("血糖"), the unit is followed by a space and surveyPoint, giving
            // "<unit> <surveyPoint>". Every other type shows the unit alone.
            val unit = if (typeString == "血糖") getUnit(getIndexType(typeString)) + " " + item.surveyPoint else getUnit(
                getIndexType(typeString)
            )
            holder.getView<TextView>(R.id.unit).text = unit
            // getGradeColorByType must return a string that Color.parseColor accepts, such as
            // "#RRGGBB". Otherwise binding throws IllegalArgumentException.
            stateTv.shapeDrawableBuilder.setSolidColor(Color.parseColor(getGradeColorByType(item.exceptionTypeCode))).intoBackground()
            holder.getView<View>(R.id.tvDelete).onClick{
                // Reports bindingAdapterPosition, the item's index in this adapter at the moment
                // of the tap.
                onDeleteLister?.invoke(holder.bindingAdapterPosition)
            }
            holder.getView<View>(R.id.llShape).onClick{
                // Reports layoutPosition, the index as of the last layout pass. It can differ from
                // the adapter position while an update is pending.
                onSelectLister?.invoke(holder.layoutPosition)
            }
            val stateTv2 = holder.getView<ShapeTextView>(R.id.tvState2)
            // The second row is cleared first, so types with no secondary reading show empty text.
            // The three blocks below then fill it.
            holder.setText(R.id.tvType2,"")
            holder.setText(R.id.value1,"")
            holder.setText(R.id.unit1,"")
            holder.setText(R.id.tvState2,"")
            // For blood pressure, the second row shows pulse in "次/分", with its badge driven by
            // exceptionTypeCode2 and exceptionType2.
            if (typeString=="血压"){
                holder.setText(R.id.tvType2,"脉率")
                holder.setText(R.id.value1,item.pulse)
                holder.setText(R.id.unit1,"次/分")
                holder.getView<ShapeTextView>(R.id.tvState2).shapeDrawableBuilder.setSolidColor(Color.parseColor(getGradeColorByType(item.exceptionTypeCode2))).intoBackground()
                if (!item.exceptionType2.isNullOrBlank()) {
                    stateTv2.visibility = View.VISIBLE
                } else {
                    stateTv2.visibility = View.GONE
                }
                stateTv2.text = item.exceptionType2
            }
            // For oxygen saturation, the row also shows pulse, but its badge uses the
            // pulse-specific exception fields.
            if (typeString=="血氧饱和度"){
                holder.setText(R.id.tvType2,"脉率")
                holder.setText(R.id.value1,item.pulse)
                holder.setText(R.id.unit1,"次/分")
                holder.getView<ShapeTextView>(R.id.tvState2).shapeDrawableBuilder.setSolidColor(Color.parseColor(getGradeColorByType(item.pulseExceptionTypeCode))).intoBackground()
                if (!item.pulseExceptionType.isNullOrBlank()) {
                    stateTv2.visibility = View.VISIBLE
                } else {
                    stateTv2.visibility = View.GONE
                }
                stateTv2.text = item.pulseExceptionType
            }

            // For uric acid, the row shows bloodSugar with the fixed unit "mmol/L" and the blood
            // exception fields.
            if (typeString=="尿酸"){
                holder.setText(R.id.tvType2,"血糖")
                holder.setText(R.id.value1,item.bloodSugar)
                holder.setText(R.id.unit1, "mmol/L")
                holder.getView<ShapeTextView>(R.id.tvState2).shapeDrawableBuilder.setSolidColor(Color.parseColor(getGradeColorByType(item.bloodExceptionTypeCode))).intoBackground()
                if (!item.bloodExceptionType.isNullOrBlank()) {
                    stateTv2.visibility = View.VISIBLE
                } else {
                    stateTv2.visibility = View.GONE
                }
                stateTv2.text = item.bloodExceptionType
            }

            // Name and avatar are set only when relationship is non-empty. For the user's own
            // record, the avatar URL is loaded through Glide, or the default userLogo is used, and
            // the name reads "本人". For family members, the name is the nickName passed through
            // replaceMiddleIfLong, and the icon is picked from their sex and birthday.
            if (AtyUtils.isStringNotEmpty(item.relationship)){
                //是否为本人
                if (item.relationshipCode == RelationshipCode.ME.relationshipCode) {
                    //用户图像
                    if (AtyUtils.isStringNotEmpty(item.avatar)){
                        GlideImageUtils.loadImage(item.avatar,holder.getView<ImageView>(R.id.ivLogo))
                    }else{
                        holder.setImageResource(
                            R.id.ivLogo,
                            DictLabelManger.getInstance().userLogo
                        )
                    }
                    holder.setText(R.id.tvName, "本人")
                } else {
                    //成员名称
                    holder.setText(R.id.tvName, replaceMiddleIfLong(item.nickName))
                    holder.setImageResource(
                        R.id.ivLogo,
                        DictLabelManger.getInstance().getUserMemberHomeMineBg(
                            FamilyUser(
                                sex = item.sex,
                                birthday = item.birthday
                            )
                        )
                    )
                }
            }
        }

    }

}
