/*
 * Shows measurement reminders in a RecyclerView list, one row per MeasureReminder from the list
 * given to setData. Each row is inflated from item_reminder and bound with the formatted time and
 * repeat text, the title, an enabled switch and a line of nicknames. Switch toggles and row clicks
 * go to two optional listeners set from outside, and each callback checks its listener for null
 * before calling it.
 */
package com.norvefen.uhealth.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.MeasureReminder;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.view.viewholder.ReminderVH;

import java.util.ArrayList;
import java.util.List;

public class ReminderListAdapter extends BaseListAdapter<ReminderVH, MeasureReminder> {

    /**
     * Starts as an empty list so getItemCount is 0 before setData, which then keeps the caller's
     * list itself rather than a copy.
     */
    private List<MeasureReminder> data;
    private OnItemClickListener onItemClickListener;
    private OnReminderSwitchListener onReminderSwitchListener;

    public ReminderListAdapter() {
        data = new ArrayList<>();
    }

    @NonNull
    @Override
    public ReminderVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reminder, parent, false);
        return new ReminderVH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ReminderVH holder, int position) {
        MeasureReminder reminder = data.get(position);
        // One line holds the formatted hour and minute, a full-width comma, then the formatted
        // repeat value.
        String s = DateUtil.formatTime(reminder.getHour(), reminder.getMinute())
                + "，" + CommonUtil.formatRepeat(reminder.getRepeat());
        holder.mTime.setText(s);
        holder.mTitle.setText(reminder.getTitle());

        // Detach the listener of a recycled row so setChecked doesn't report it for the old item
        holder.mSwitch.setOnCheckedChangeListener(null);
        holder.mSwitch.setChecked(reminder.isReminderEnabled());
        // Reports the item this row was bound to and shows.
        holder.mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (null != onReminderSwitchListener) {
                // Passes the reminder object captured at bind time and the new state; the adapter
                // does not change the reminder's enabled flag itself.
                onReminderSwitchListener.onReminderCheckedChanged(reminder, isChecked);
            }
        });

        List<String> nickNames = reminder.getNickNames();
        holder.mMeasures.setText("测量者：" + CommonUtil.formatNickNames(nickNames));

        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time, so it reflects moves since binding;
                // RecyclerView returns NO_POSITION (-1) while updates are pending.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The null check matters because setData stores whatever list it gets, null included.
        return null == data ? 0 : data.size();
    }

    @Override
    public void setData(List<MeasureReminder> list) {
        data = list;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {

    }

    public MeasureReminder getItem(int position) {
        // Returns null only when no list is set; an out-of-range position still throws from
        // List.get.
        return null == data ? null : data.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnReminderSwitchListener(OnReminderSwitchListener onReminderSwitchListener) {
        this.onReminderSwitchListener = onReminderSwitchListener;
    }

    /**
     * Fired when the user flips a row's switch, with the row's reminder and the switch's new
     * state.
     */
    public interface OnReminderSwitchListener {
        void onReminderCheckedChanged(MeasureReminder reminder, boolean isChecked);
    }
}
