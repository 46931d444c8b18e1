/*
 * Shows health reminders as child rows of a grouped calendar list, each with the event name,
 * repeat type, time and an optional remark. The adapter does not remove a row when delete is
 * tapped. It passes the position and item to the callback set through setOnItemChildClick. Tapping
 * edit opens the reminder editor with the item as an intent extra. The views of each row are found
 * once when its holder is created and reused on every bind.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.haibin.calendarview.group.GroupRecyclerAdapter
import com.hjq.shape.layout.ShapeFrameLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.norvefen.uhealth.R
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.view.activity.user.MakeHealthReminderActivity
import com.norvefen.uhealth.viewModel.model.HealthReminderChild
import com.norvefen.uhealth.widget.ItemMenuLayout

class HealthReminderAdapter(context: Context) : GroupRecyclerAdapter<String, HealthReminderChild>(context) {

    /**
     * Holds the delete callback. While it is null, delete taps do nothing.
     */
    private var onItemChildClick: ((position: Int, chileFatherModel: HealthReminderChild?) -> Unit)? =
        null

    override fun onCreateDefaultViewHolder(parent: ViewGroup?, type: Int): RecyclerView.ViewHolder {
        val itemView =
            mInflater.inflate(R.layout.item_health_reminder, parent, false)
        return HealthReminderViewHolder(itemView)
    }

    fun setOnItemChildClick(listener: ((position: Int, chileFatherModel: HealthReminderChild?) -> Unit)) {
        this.onItemChildClick = listener
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder?,
        item: HealthReminderChild?,
        position: Int
    ) {
        // The cast relies on onCreateDefaultViewHolder having created a HealthReminderViewHolder
        // for this row.
        val viewHolder = holder as HealthReminderViewHolder
        // The remark row is hidden when the remark is null or empty, and shown again otherwise, so
        // recycled rows don't keep an old visibility.
        if (item?.eventRemark.isNullOrEmpty()){
            viewHolder.llBeiZhu.visibility = View.GONE
        }else{
            viewHolder.llBeiZhu.visibility = View.VISIBLE
        }
        viewHolder.apply {
            eventName.text = item?.eventName
            this.eventRemark.text = item?.eventRemark
            repeatType.text = item?.repeatType
            // shows only the time part of "date time"
            this.reminderTime.text = item?.reminderTime?.split(" ")?.get(1)
            // Listeners are reassigned on every bind, so each lambda captures the item and
            // position of the current bind, not of a row this holder showed earlier.
            ivDelete.onClick {
                onItemChildClick?.invoke(position,item)
            }
            ivBianJi.onClick {
                // The item goes out under the "HealthReminderChild" key, which this putExtra
                // overload accepts only if the class is Parcelable or Serializable.
                val intent = Intent(viewHolder.ivBianJi.context,MakeHealthReminderActivity::class.java)
                intent.putExtra("HealthReminderChild",item)
                ActivityUtils.startActivity(intent)
            }
        }

    }


    /**
     * Looks up every child view once, when the holder is created. Each !! makes creation fail at
     * once if the inflated layout lacks one of these ids.
     */
    internal class HealthReminderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemMenuLayout: ItemMenuLayout
        var llItem: ShapeLinearLayout
        var ivYuandian: ShapeFrameLayout
        var ivXuXian: ImageView
        var llBeiZhu: LinearLayout;
        var eventName: TextView
        var reminderTime: TextView
        var eventRemark:TextView
        var repeatType: TextView
        var ivDelete: ImageView
        var ivBianJi: ImageView

        init {
            itemMenuLayout = itemView.findViewById(R.id.itemMenuLayout)!!
            llItem = itemView.findViewById(R.id.llItem)!!
            ivYuandian = itemView.findViewById(R.id.ivYuandian)!!
            ivXuXian = itemView.findViewById(R.id.ivXuXian)!!
            llBeiZhu = itemView.findViewById(R.id.llBeiZhu)!!
            eventName = itemView.findViewById(R.id.eventName)!!
            reminderTime = itemView.findViewById(R.id.reminderTime)!!
            eventRemark = itemView.findViewById(R.id.eventRemark)!!
            repeatType = itemView.findViewById(R.id.repeatType)!!
            ivDelete = itemView.findViewById(R.id.ivDelete)!!
            ivBianJi = itemView.findViewById(R.id.ivBianJi)!!

        }
    }

}
