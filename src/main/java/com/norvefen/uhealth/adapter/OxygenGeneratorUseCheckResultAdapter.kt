/*
 * Binds oxygen-therapy check records into rows of item_oxygen_gen_check_record, showing the report
 * time, the therapy duration split into hour and minute fields, an oxygen value, and the record
 * owner's avatar and name. Delete and row taps are not handled here. Each is passed to a position
 * callback that the host registers through setOnDeleteClick or setOnItemClick. Both callbacks are
 * optional, and while one is unset its tap does nothing. Every view, including the listeners, is
 * set again on each bind, so a recycled row never keeps values from an earlier record.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.IndexRecordBean
import com.norvefen.uhealth.viewModel.model.RelationshipCode
import unnamed.GUtils

class OxygenGeneratorUseCheckResultAdapter :
    BaseQuickAdapter<IndexRecordBean, QuickViewHolder>() {

    /**
     * Row-tap callback set by setOnItemClick; it receives the adapter position of the tapped row.
     */
    private var onItemClick: ((position: Int) -> Unit)? = null
    /**
     * Delete-tap callback set by setOnDeleteClick; it receives the adapter position of the row
     * whose delete view was tapped.
     */
    private var onDeleteClick: ((position: Int) -> Unit)? = null

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: IndexRecordBean?) {
        item?.apply {
            try {
                // The lambda captures the holder rather than the bound position, so the index is
                // looked up at tap time and stays correct after rows above it are added or
                // removed; while a row is being removed RecyclerView may report NO_POSITION (-1).
                holder.getView<View>(R.id.tvDelete).onClick {
                    onDeleteClick?.invoke(holder.bindingAdapterPosition)
                }

                holder.getView<View>(R.id.sllItem).onClick {
                    // Item click reads bindingAdapterPosition at click time, like delete.
                    onItemClick?.invoke(holder.bindingAdapterPosition)
                }
                // A record with an end time shows "start-end", both parts formatted by
                // GUtils.formatTimeString; with a null or blank end only the formatted start is
                // shown.
                if (!reportTimeEnd.isNullOrBlank()) {
                    holder.setText(
                        R.id.tv_time,
                        "${GUtils.formatTimeString(reportTimeStart)}-${GUtils.formatTimeString(reportTimeEnd)}"
                    )
                } else {
                    holder.setText(
                        R.id.tv_time,
                        GUtils.formatTimeString(reportTimeStart)
                    )
                }
                // GUtils.formatMinutes returns a pair, and its first value, cut to a whole number,
                // goes into the hour field; a null duration shows "--".
                holder.setText(
                    R.id.tv_hour,
                    oxygenTherapyDuration?.let { GUtils.formatMinutes(it.toInt()).first.toInt().toString() } ?: "--"
                )

                // The second value of the same pair goes into the minute field, again as a whole
                // number, or "--" when the duration is null.
                holder.setText(
                    R.id.tv_minute,
                    oxygenTherapyDuration?.let { GUtils.formatMinutes(it.toInt()).second.toInt().toString() } ?: "--"
                )
                if (!oxygenConcentration.isNullOrBlank()) {
                    holder.setText(
                        R.id.tv_oxygen_value,
                        avgBload!!.toDouble().toInt().toString()
                    )
                } else {
                    holder.setText(R.id.tv_oxygen_value, "")
                }
                holder.setText(
                    R.id.tv_minute,
                    oxygenTherapyDuration?.let { GUtils.formatMinutes(it.toInt()).second.toInt().toString() } ?: "--"
                )
                // The owner's own record shows their avatar, or the default user logo when the
                // avatar string is empty, plus the fixed label 本人; a family member's record shows
                // an image picked from sex and birthday plus their nickname.
                if (relationshipCode == RelationshipCode.ME.relationshipCode) {
                    if (AtyUtils.isStringNotEmpty(avatar)) {
                        // Glide loads the avatar and clips it with 20dp rounded corners, converted
                        // to pixels by dp2px.
                        Glide.with(context).load(avatar)
                            .transform(RoundedCorners(dp2px(20f)))
                            .into(holder.getView<ImageView>(R.id.ivHeadIcon001))
                    } else {
                        holder.setImageResource(
                            R.id.ivHeadIcon001,
                            DictLabelManger.getInstance().userLogo
                        )
                    }
                    holder.setText(R.id.tv_nickName, "本人")
                } else {
                    // DictLabelManger picks the picture from a FamilyUser built from only the
                    // record's sex and birthday.
                    val userMemberHomeMineBg =
                        DictLabelManger.getInstance().getUserMemberHomeMineBg(
                            FamilyUser(sex = sex, birthday = birthday)
                        )
                    holder.setImageResource(R.id.ivHeadIcon001, userMemberHomeMineBg)
                    holder.setText(R.id.tv_nickName, nickName)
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
        return QuickViewHolder(R.layout.item_oxygen_gen_check_record, parent)
    }

    fun setOnDeleteClick(listener: (position: Int) -> Unit) {
        onDeleteClick = listener
    }

    fun setOnItemClick(listener: (position: Int) -> Unit) {
        onItemClick = listener
    }
}
