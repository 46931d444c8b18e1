/*
 * Binds one row of a health-record list, accepting two kinds of item and styling the row by the
 * currently selected index type. `convert` resets shared views first, then branches on the item
 * class: `IndexRecordBean` rows show a single reading with optional BMI or apnea sub-values, and
 * `OxygenPulseIndexRecordBean` rows show sleep duration or oxygen/pulse averages. The type string,
 * the delete listener and the select listener are set from outside and read on every bind, so
 * `updateTypeString` must be called (followed by a refresh) before rows reflect a new type.
 * Duration rows use `convertMinutes` through `setTimeStyleWithSpannable`, and the oxygen/pulse
 * rows do their own hour-minute split.
 */
package com.norvefen.uhealth.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.drawable
import com.norvefen.uhealth.base.formatTimeText
import com.norvefen.uhealth.base.getGradeColorByType
import com.norvefen.uhealth.base.getIndexType
import com.norvefen.uhealth.base.getUnit
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.viewModel.model.IndexRecordBean
import unnamed.OxygenPulseIndexRecordBean

/**
 * Items are typed as `Any` so one list can hold both record classes; an item of any other class
 * still runs the shared resets at the top of `convert` but nothing else.
 */
class BodeIndexValueAdapter(layoutResId: Int, data: List<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
    /**
     * Starts empty, which matches none of the named cases in `convert`, so rows fall into the
     * generic branches until a type is set.
     */
    private var typeString: String = ""
    /**
     * Receives the adapter position of the row whose delete view was clicked; left null, the click
     * does nothing.
     */
    private var onDeleteClick: ((Int) -> Unit)? = null
    /**
     * Receives the layout position of the row whose `llShape` area was clicked; left null, the
     * click does nothing.
     */
    private var onSelectClick: ((Int) -> Unit)? = null
    /**
     * Only stores the value; already bound rows keep their old look until they are bound again.
     */
    fun updateTypeString(typeString: String) {
        this.typeString = typeString
    }

    fun setOnSelect(listener: ((Int) -> Unit)) {
        onSelectClick = listener
    }

    fun setOnDeleteClick(listener: ((Int) -> Unit)) {
        onDeleteClick = listener
    }


    /**
     * 将分钟数转换为小时和剩余分钟数
     * @param totalMinutes 总分钟数（非负整数）
     * @return Pair<hours, remainingMinutes> 小时数和剩余分钟数
     */
    fun convertMinutes(totalMinutes: Int): Pair<Int, Int> {
        // A negative count throws `IllegalArgumentException`; in the sleep branch of `convert`
        // that exception is caught and ignored, which stops binding of that row.
        require(totalMinutes >= 0) { "" }
        // Integer division and remainder split the count, e.g. 125 gives 2 hours and 5 minutes,
        // and 59 gives 0 and 59.
        val hours = totalMinutes / 60
        val remainingMinutes = totalMinutes % 60
        return hours to remainingMinutes
    }


    /**
     * 给TextView设置带样式（字号、颜色）的时间文本
     * @param tv 目标TextView
     * @param totalMinutes 总分钟数
     * @param numSize 数字大小（dp）
     * @param unitSize 单位大小（dp）
     * @param numColor 数字/单位颜色（ColorInt）
     */
    fun setTimeStyleWithSpannable(
        tv: TextView,
        totalMinutes: Int,
        numSize: Int = 21,
        unitSize: Int = 12,
        numColor: Int = Color.parseColor("#FF222222")
    ) {
        // Spans are placed by character offsets computed from the digit counts, so the offsets
        // below depend on the exact text built in each branch.
        val time = convertMinutes(totalMinutes)
        val hours = time.first
        val remainingMinutes = time.second

        // Picks one of four layouts: hours and minutes, hours only, minutes only, or a fixed zero.
        // In every layout the digits are bold at `numSize`, and the unit text is normal weight at
        // `unitSize`, with both in `numColor`.
        val spannableString: SpannableString = when {
            hours > 0 && remainingMinutes > 0 -> {
                // 有小时+有分钟
                val text = "${hours}小时${remainingMinutes}分"
                val span = SpannableString(text)
                // 小时数字
                span.setSpan(StyleSpan(Typeface.BOLD), 0, hours.toString().length, 0)
                span.setSpan(AbsoluteSizeSpan(numSize, true), 0, hours.toString().length, 0)
                span.setSpan(ForegroundColorSpan(numColor), 0, hours.toString().length, 0)
                // 小时单位
                span.setSpan(AbsoluteSizeSpan(unitSize, true), hours.toString().length, hours.toString().length + 2, 0)
                span.setSpan(ForegroundColorSpan(numColor), hours.toString().length, hours.toString().length + 2, 0)
                // 分钟数字
                val minStart = hours.toString().length + 2
                span.setSpan(StyleSpan(Typeface.BOLD), minStart, minStart + remainingMinutes.toString().length, 0)
                span.setSpan(AbsoluteSizeSpan(numSize, true), minStart, minStart + remainingMinutes.toString().length, 0)
                span.setSpan(ForegroundColorSpan(numColor), minStart, minStart + remainingMinutes.toString().length, 0)
                // 分钟单位
                val minUnitStart = minStart + remainingMinutes.toString().length
                span.setSpan(AbsoluteSizeSpan(unitSize, true), minUnitStart, minUnitStart + 1, 0)
                span.setSpan(ForegroundColorSpan(numColor), minUnitStart, minUnitStart + 1, 0)
                span
            }
            // Reached when the minutes are zero, e.g. 120 gives "2小时". Without a minutes part, the
            // unit span runs to the end of the text.
            hours > 0 -> {
                // 仅小时
                val text = "${hours}小时"
                val span = SpannableString(text)
                val endIndex = hours.toString().length
                span.setSpan(StyleSpan(Typeface.BOLD), 0, endIndex, 0)
                span.setSpan(AbsoluteSizeSpan(numSize, true), 0, endIndex, 0)
                span.setSpan(ForegroundColorSpan(numColor), 0, endIndex, 0)
                span.setSpan(AbsoluteSizeSpan(unitSize, true), endIndex, text.length, 0)
                span.setSpan(ForegroundColorSpan(numColor), endIndex, text.length, 0)
                span
            }
            // Reached when the hours are zero and the minutes are positive, e.g. 45 gives "45分钟".
            // This form uses a two-character minute unit, which differs from the combined form.
            remainingMinutes > 0 -> {
                // 仅分钟
                val text = "${remainingMinutes}分钟"
                val span = SpannableString(text)
                val endIndex = remainingMinutes.toString().length
                span.setSpan(StyleSpan(Typeface.BOLD), 0, endIndex, 0)
                span.setSpan(AbsoluteSizeSpan(numSize, true), 0, endIndex, 0)
                span.setSpan(ForegroundColorSpan(numColor), 0, endIndex, 0)
                span.setSpan(AbsoluteSizeSpan(unitSize, true), endIndex, text.length, 0)
                span.setSpan(ForegroundColorSpan(numColor), endIndex, text.length, 0)
                span
            }
            else -> {
                // 无小时和分钟→显示0分钟
                val text = "0分钟"
                // Only a total of zero reaches here, because negatives are rejected earlier. The
                // single digit "0" takes the number style and the rest takes the unit style.
                val span = SpannableString(text)
                span.setSpan(StyleSpan(Typeface.BOLD), 0, 1, 0)
                span.setSpan(AbsoluteSizeSpan(numSize, true), 0, 1, 0)
                span.setSpan(ForegroundColorSpan(numColor), 0, 1, 0)
                span.setSpan(AbsoluteSizeSpan(unitSize, true), 1, text.length, 0)
                span.setSpan(ForegroundColorSpan(numColor), 1, text.length, 0)
                span
            }
        }
        tv.text = spannableString
    }

    /**
     * Views in a recycled row keep state from earlier binds, so each branch sets visibility and
     * text for the views it uses. Any exception during binding is caught and ignored, and the row
     * keeps whatever was set before the exception.
     */
    override fun convert(holder: BaseViewHolder, item: Any?) {
        item?.let {
            try {
                // Clears the trailing arrow icon that the sleep and average branches add, so a
                // reused row does not carry it over.
                holder.getView<TextView>(R.id.tvFrom)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                // Hidden at the start of every bind; only the oxygen/pulse branches with an
                // average value show it again. The `!!` throws into the catch if the layout has no
                // such view.
                val ll_oxy_pulse_pinfen: LinearLayout? = holder.getView(R.id.ll_oxy_pulse_pinfen)
                ll_oxy_pulse_pinfen!!.gone()
                // Both record branches apply the same selection-icon and delete-visibility logic.
                // Both read `chose` and `showDelete` with `!!`, so a null in either field ends
                // binding of the row at that point.
                if (item is IndexRecordBean) {
                    val ivDeleteChose = holder.getView<ImageView>(R.id.ivDeleteChose)
                    ivDeleteChose.setImageResource(
                        if (item.chose!!) R.mipmap.icon_b_chose else R.mipmap.icon_w_chose
                    )
                    // The delete-selection icon is shown only while `showDelete` is true.
                    if (!item.showDelete!!) {
                        ivDeleteChose.visibility = View.GONE
                    } else {
                        ivDeleteChose.visibility = View.VISIBLE
                    }
                    holder.getView<TextView>(R.id.date).text = item.surveyTimeStr2
                    val tvState = holder.getView<ShapeTextView>(R.id.tvState)
                    val constraintLayout = holder.getView<View>(R.id.constraintLayout)
                    // Only "体重" shows BMI. In that case the state badge is re-anchored to the
                    // right edge of the BMI text by editing the row's constraints.
                    when (typeString) {
                        "体重" -> {
                            // A null BMI shows "--".
                            holder.getView<TextView>(R.id.tvBmi).text = item.bmi ?: "--"
                            holder.getView<TextView>(R.id.tvBmi).visibility = View.VISIBLE
                            holder.getView<TextView>(R.id.tvBMI_T).visibility = View.VISIBLE
                            // Clones the current constraints from the row's `ConstraintLayout`,
                            // changes one connection and applies them back. The cast assumes the
                            // `constraintLayout` view really is a `ConstraintLayout`.
                            val set = ConstraintSet()
                            set.clone(constraintLayout as ConstraintLayout?)
                            set.connect(
                                R.id.tvState,
                                ConstraintSet.LEFT,
                                R.id.tvBmi,
                                ConstraintSet.RIGHT
                            )
                            set.applyTo(constraintLayout as ConstraintLayout?)
                        }

                        else -> {
                            // Other types hide both the BMI label and the BMI value.
                            holder.getView<TextView>(R.id.tvBMI_T).visibility = View.GONE
                            holder.getView<TextView>(R.id.tvBmi).visibility = View.GONE

                        }
                    }
                    // The value and source are written for every type. The source is prefixed with
                    // the "来源：" label.
                    holder.getView<TextView>(R.id.value).text = item.surveyValue
                    holder.getView<TextView>(R.id.tvFrom).text = "来源：${item.dataType}"
                    // "呼吸事件" rows show the label "AHI" plus three sub-values; every other type
                    // shows its own name and hides those six views.
                    if (typeString != "呼吸事件") {
                        holder.getView<TextView>(R.id.tvType).text = typeString
                        holder.getView<TextView>(R.id.tvOAi).visibility = View.GONE
                        holder.getView<TextView>(R.id.tvOAi_value).visibility = View.GONE
                        holder.getView<TextView>(R.id.tvHi).visibility = View.GONE
                        holder.getView<TextView>(R.id.tvHi_value).visibility = View.GONE
                        holder.getView<TextView>(R.id.tvCai).visibility = View.GONE
                        holder.getView<TextView>(R.id.tvCAI_value).visibility = View.GONE

                    } else {
                        // Each sub-value falls back to "-" when it is null or blank.
                        holder.getView<TextView>(R.id.tvType).text = "AHI"
                        holder.getView<TextView>(R.id.tvOAi).visibility = View.VISIBLE
                        holder.getView<TextView>(R.id.tvOAi_value).visibility = View.VISIBLE
                        holder.getView<TextView>(R.id.tvOAi_value).text =
                            if (item.oai.isNullOrBlank()) "-" else item.oai
                        holder.getView<TextView>(R.id.tvHi).visibility = View.VISIBLE
                        holder.getView<TextView>(R.id.tvHi_value).visibility = View.VISIBLE
                        holder.getView<TextView>(R.id.tvHi_value).text =
                            if (item.hi.isNullOrBlank()) "-" else item.hi
                        holder.getView<TextView>(R.id.tvCai).visibility = View.VISIBLE
                        holder.getView<TextView>(R.id.tvCAI_value).visibility = View.VISIBLE
                        holder.getView<TextView>(R.id.tvCAI_value).text =
                            if (item.cai.isNullOrBlank()) "-" else item.cai
                    }

                    // The state badge shows only when `exceptionType` has non-blank text. Its text
                    // is still assigned below in either case.
                    if (item.exceptionType.isNullOrBlank()) {
                        tvState.visibility = View.GONE
                    } else {
                        tvState.visibility = View.VISIBLE
                    }
                    tvState.text = item.exceptionType
                    // Only "血糖" appends `surveyPoint` after the unit, separated by a space.
                    val unit = if ("血糖" == typeString) {
                        "${typeString.getIndexType().getUnit()} ${item.surveyPoint}"
                    } else {
                        typeString.getIndexType().getUnit()
                    }
                    holder.getView<TextView>(R.id.unit).text = unit
                    // The badge colour comes from `exceptionTypeCode` through
                    // `getGradeColorByType`. `Color.parseColor` throws on text it cannot parse,
                    // which ends the bind through the catch.
                    tvState.shapeDrawableBuilder.setSolidColor(
                        Color.parseColor(
                            item.exceptionTypeCode.getGradeColorByType()
                        )
                    ).intoBackground();

                    // The delete callback gets `bindingAdapterPosition`, while the select callback
                    // below gets `layoutPosition`. The two positions differ only while layout
                    // changes are pending.
                    holder.getView<View>(R.id.tvDelete).onClick {
                        onDeleteClick?.let { it(holder.bindingAdapterPosition) }
                    }
                    // The listeners are set again on each bind, so they read this holder's
                    // position at click time rather than capturing it at bind time.
                    holder.getView<View>(R.id.llShape).onClick {
                        onSelectClick?.let { it(holder.layoutPosition) }
                    }

                } else if (item is OxygenPulseIndexRecordBean) {
                    // Same selection-icon handling as the other branch, also with `!!` on `chose`
                    // and `showDelete`.
                    val ivDeleteChose = holder.getView<ImageView>(R.id.ivDeleteChose)
                    ivDeleteChose.setImageResource(
                        if (item.chose!!) R.mipmap.icon_b_chose else R.mipmap.icon_w_chose
                    )
                    if (!item.showDelete!!) {
                        ivDeleteChose.visibility = View.GONE
                    } else {
                        ivDeleteChose.visibility = View.VISIBLE
                    }

                    // These rows never show BMI. The badge constraint change made for "体重" rows is
                    // not undone here.
                    holder.getView<TextView>(R.id.tvBMI_T).visibility = View.GONE
                    holder.getView<TextView>(R.id.tvBmi).visibility = View.GONE
                    // Unlike the other branch, the source text has no label prefix.
                    holder.getView<TextView>(R.id.tvFrom).text = item.dataType.toString()
                    holder.setGone(R.id.tvState, false)
                    // "睡眠" shows a duration in hours and minutes; any other type is treated as
                    // oxygen saturation or pulse.
                    when (typeString) {
                        "睡眠" -> {
                            // Adds the trailing arrow icon to the source text; the reset at the
                            // top of `convert` removes it for other rows.
                            holder.getView<TextView>(R.id.tvFrom)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    null,
                                    mContext.drawable(R.mipmap.icon_gray_more),
                                    null
                                )
                            // The date becomes a "start-end" range of the two month-day fields.
                            holder.getView<TextView>(R.id.date).text =
                                "${item.startMonthDayTime}-${item.endMonthDayTime}"
                            // The duration text is parsed as a double and truncated to whole
                            // minutes. For example, "125.9" becomes 125 and shows "2小时5分". Text
                            // that is not a number throws into the catch.
                            if (!item.surveyValue.isNullOrBlank()) {
                                setTimeStyleWithSpannable(
                                    holder.getView<View>(R.id.value) as TextView,
                                    item.surveyValue!!.toDouble().toInt()
                                )
                            } else {
                                holder.getView<TextView>(R.id.value).text = "--"
                            }
                            // The label is the type name followed by "时长".
                            holder.getView<TextView>(R.id.tvType).text =
                                "${typeString}时长"
                            // Sleep rows use a separate badge and show the sleep score. That badge
                            // is coloured the same way as `tvState` in the other branch.
                            val tv = (holder.getView<View>(R.id.tvStateSleep) as ShapeTextView)
                            holder.setText(R.id.tv_sleepFenShu, item.sleepScore)
                            tv.visibility = View.VISIBLE
                            tv.text = item.exceptionType
                            val ll_sleepState = holder.getView<View>(R.id.ll_sleepState)
                            ll_sleepState.visible()

                            holder.getView<ShapeTextView>(R.id.tvStateSleep).shapeDrawableBuilder.setSolidColor(
                                Color.parseColor(
                                    item.exceptionTypeCode.getGradeColorByType()
                                )
                            ).intoBackground();
                        }

                        else -> {

                            // The date is the survey time when it is present; otherwise it is the
                            // start-end range.
                            holder.getView<TextView>(R.id.date).text =
                                item.surveyTime ?: "${item.startMonthDayTime}-${item.endMonthDayTime}"
                            // Used below only as the duration text inside the oxygen/pulse rating
                            // block.
                            val tv = (holder.getView<View>(R.id.tv_oxy_pulse_pf))
                            // Only "血氧饱和度" uses the oxygen fields; every other non-sleep type uses
                            // the pulse fields.
                            if (typeString == "血氧饱和度") {
                                holder.getView<TextView>(R.id.value).text =
                                    item.avgSpo2 ?: item.surveyValue
                                // Without an average, the row is a plain reading: the type name is
                                // the label, there is no arrow, and the rating block is hidden.
                                if (item.avgSpo2 == null) {
                                    holder.getView<TextView>(R.id.tvType).text = typeString
                                    holder.getView<TextView>(R.id.tvFrom)
                                        .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                                    ll_oxy_pulse_pinfen!!.gone()
                                } else {
                                    // With an average, the rating block shows the survey time,
                                    // read as minutes. For example, 75 gives "1 小时 15 分钟", and 40
                                    // gives "40 分钟" because the hour part is dropped when it is
                                    // zero.
                                    ll_oxy_pulse_pinfen!!.visible()
                                    // A null survey time leaves this text as it was from the row's
                                    // last bind.
                                    item.spo2SurveyTime?.let { spo2SurveyTime ->
                                        val hours = spo2SurveyTime.toInt() / 60
                                        val minutes = spo2SurveyTime.toInt() % 60

                                        if (hours == 0) {
                                            // 无小时数，仅显示分钟
                                            (tv as TextView).text =
                                                "$minutes 分钟".formatTimeText()
                                        } else {
                                            // 小时 + 分钟
                                            (tv as TextView).text =
                                                "$hours 小时 ${minutes} 分钟".formatTimeText()
                                        }
                                    }
                                    // Rows with an average get the arrow icon and the label
                                    // "平均血氧".
                                    holder.getView<TextView>(R.id.tvFrom)
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                            null, null,
                                            mContext.drawable(R.mipmap.icon_gray_more),
                                            null
                                        )
                                    holder.getView<TextView>(R.id.tvType).text =
                                        "平均血氧"
                                }


                            } else {
                                // This mirrors the oxygen branch, but it tests `avgPulseRate` and
                                // formats `pulseSurveyTime`.
                                if (item.avgPulseRate == null) {
                                    holder.getView<TextView>(R.id.tvType).text = typeString
                                    holder.getView<TextView>(R.id.tvFrom)
                                        .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                                    ll_oxy_pulse_pinfen!!.gone()
                                } else {
                                    // The rating block is shown, and the survey time is split into
                                    // hours and minutes with /60 and %60, in the same way as the
                                    // oxygen branch.
                                    ll_oxy_pulse_pinfen!!.visible()
                                    // A null pulse survey time leaves the previous text in place.
                                    item.pulseSurveyTime?.let { pulseSurveyTime ->

                                        val hours = pulseSurveyTime.toInt() / 60
                                        val minutes = pulseSurveyTime.toInt() % 60
                                        if (hours == 0) {
                                            // 无小时数，仅显示分钟
                                            (tv as TextView).text =
                                                "$minutes 分钟".formatTimeText()
                                        } else {
                                            // 小时 + 分钟
                                            (tv as TextView).text =
                                                "$hours 小时 ${minutes} 分钟".formatTimeText()
                                        }

                                    }
                                    holder.getView<TextView>(R.id.tvFrom)
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                            null, null,
                                            mContext.drawable(R.mipmap.icon_gray_more),
                                            null
                                        )
                                    holder.getView<TextView>(R.id.tvType).text =
                                        "平均脉率"
                                }
                                // Shows the average pulse rate when present and falls back to the
                                // single survey value otherwise.
                                holder.getView<TextView>(R.id.value).text =
                                    item.avgPulseRate ?: item.surveyValue
                            }
                            // The sleep state block is hidden for all non-sleep rows; only the
                            // "睡眠" case shows it.
                            holder.getView<LinearLayout>(R.id.ll_sleepState).visibility = View.GONE
                            // Unlike the other branch, no survey point is appended to the unit
                            // here.
                            val unit = typeString.getIndexType().getUnit()
                            holder.getView<TextView>(R.id.unit).text = unit
                            // Colours the shared state badge from the exception code. The badge's
                            // visibility is set earlier in this branch.
                            holder.getView<ShapeTextView>(R.id.tvState).shapeDrawableBuilder.setSolidColor(
                                Color.parseColor(
                                    item.exceptionTypeCode.getGradeColorByType()
                                )
                            ).intoBackground();

                        }

                    }
                    // The apnea sub-values never apply to these records, so all six views are
                    // hidden for every type.
                    holder.getView<TextView>(R.id.tvOAi).visibility = View.GONE
                    holder.getView<TextView>(R.id.tvOAi_value).visibility = View.GONE
                    holder.getView<TextView>(R.id.tvHi).visibility = View.GONE
                    holder.getView<TextView>(R.id.tvHi_value).visibility = View.GONE
                    holder.getView<TextView>(R.id.tvCai).visibility = View.GONE
                    holder.getView<TextView>(R.id.tvCAI_value).visibility = View.GONE


                    // The delete callback receives the adapter position, as in the other branch.
                    holder.getView<View>(R.id.tvDelete).onClick {

                        onDeleteClick?.let { it(holder.bindingAdapterPosition) }

                    }
                    // The select callback receives the layout position, as in the other branch.
                    holder.getView<View>(R.id.llShape).onClick {
                        onSelectClick?.let { it(holder.layoutPosition) }
                    }

                }
            } catch (_: Exception) {

            }

        }
    }
}
