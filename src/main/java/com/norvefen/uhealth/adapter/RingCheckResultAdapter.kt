/*
 * Binds record beans into one shared row layout that shows either an oximetry group (average SpO2,
 * average pulse rate, a duration split into hours and minutes) or a sleep group (score, sleep
 * duration, coloured status badge), chosen by type. Each bind hides one group and shows the other,
 * so a recycled row never keeps the previous mode's views. Taps on the delete view and on the row
 * are forwarded as positions to callbacks registered with setOnDeleteClick and setOnItemClick.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.formatTimeText
import com.norvefen.uhealth.base.getGradeColorByType
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.TimeConvertUtil
import unnamed.RingIndexRecordBean

class RingCheckResultAdapter :
    BaseQuickAdapter<RingIndexRecordBean, QuickViewHolder>() {

    /**
     * Null until a setter is called; while null, the ?.invoke in the click handler makes the tap
     * do nothing.
     */
    private var onDeleteClick: ((Int) -> Unit)? = null
    private var onItemClick: ((Int) -> Unit)? = null
    /**
     * Read on every bind, and any non-zero value takes the sleep branch; changing it does not
     * rebind rows already on screen.
     */
    var type: Int = 0//上一页选中的是血氧0，还是睡眠1

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_ring_check_record, parent)

    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: RingIndexRecordBean?
    ) {
        item?.let { data ->
            try {
                // Delete and item click both report the holder's position at click time.
                holder.getView<View>(R.id.tvDelete).onClick {
                    onDeleteClick?.invoke(holder.bindingAdapterPosition)
                }
                holder.getView<View>(R.id.sllItem).onClick {
                    onItemClick?.invoke(holder.bindingAdapterPosition)
                }

                holder.setText(R.id.tvRecordTime, data.surveyTimeBetween)
                if (type == 0) {
                    holder.setGone(R.id.tvStateSleep, true)
                    holder.setGone(R.id.llOx, false)
                    holder.setGone(R.id.llSleep, true)
                    holder.setText(R.id.avgOxRate, data.avgSpo2)
                    holder.setText(R.id.avgPulseRate, data.avgPulseRate)
                    (TimeConvertUtil.resolveSurveyDurationMinutes(
                        data.surveyTimeBetween,
                        data.surveyDuration
                    )?.toInt() ?: 0).let { totalMinutes ->
                        val hours = totalMinutes / 60
                        val minutes = totalMinutes % 60
                        // A missing duration becomes 0. Under an hour, the hour text and its unit
                        // are hidden, so 45 shows only "45"; 135 gives hours 2 and minutes 15,
                        // with both shown.
                        if (hours == 0) {
                            holder.setGone(R.id.tvRingTime_hour, true)
                            holder.setGone(R.id.tvRingTime_hour_unit, true)
                            holder.setText(R.id.tvRingTime_min, "$minutes")
                        } else {
                            holder.setGone(R.id.tvRingTime_hour, false)
                            holder.setGone(R.id.tvRingTime_hour_unit, false)
                            holder.setText(R.id.tvRingTime_hour, "$hours")
                            holder.setText(R.id.tvRingTime_min, "$minutes")
                        }
                    }
                } else {
                    holder.setGone(R.id.tvStateSleep, false)
                    holder.setGone(R.id.llOx, true)
                    holder.setGone(R.id.llSleep, false)

                    // Uses sleepDuration, not surveyDuration; convertMinutes throws on a negative
                    // total, and the surrounding try catches it.
                    val (hours, minutes) = convertMinutes(
                        TimeConvertUtil.resolveSurveyDurationMinutes(
                            data.surveyTimeBetween,
                            data.sleepDuration
                        )?.toInt() ?: 0
                    )
                    // A null or blank score becomes "--" before the unit is appended.
                    holder.setText(
                        R.id.tvSleepScore,
                        formatTimeText(
                            "${data.sleepScore?.takeIf { it.isNotBlank() } ?: "--"} 分",
                            useType = true
                        )
                    )
                    // 45 minutes gives "45 分", while 135 gives "2 时 15 分".
                    holder.setText(
                        R.id.tvSleepTimeHour,
                        if (hours == 0) formatTimeText(
                            "$minutes 分",
                            useType = true
                        ) else formatTimeText(
                            "$hours 时 $minutes 分",
                            useType = true
                        )
                    )

                    holder.getView<ShapeTextView>(R.id.tvStateSleep).shapeDrawableBuilder.setSolidColor(
                        Color.parseColor(
                            getGradeColorByType(
                                data.sleepScoreExceptionTypeCode
                            )
                        )
                    ).intoBackground()
                    holder.setText(
                        R.id.tvStateSleep,
                        data.sleepScoreExceptionType?.takeIf { it.isNotBlank() } ?: "--"
                    )
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * @param totalMinutes 总分钟数（非负整数）
     * @return Pair<Int, Int> 第一个元素为小时（Int），第二个元素为分钟（Int）
     */
    fun convertMinutes(totalMinutes: Int): Pair<Int, Int> {
        // A negative total fails with IllegalArgumentException; 0 gives (0, 0) and 59 gives (0,
        // 59).
        require(totalMinutes >= 0) { "" }
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        return Pair(hours, minutes)
    }

    /**
     * The click handlers read the listener field at click time, so replacing a listener also
     * affects rows already bound; the position passed is bindingAdapterPosition and can be -1
     * while the row is detached from the adapter.
     */
    fun setOnDeleteClick(listener: (Int) -> Unit) {
        this.onDeleteClick = listener
    }

    fun setOnItemClick(listener: (Int) -> Unit) {
        this.onItemClick = listener
    }
}
