/*
 * Shows hemoglobin readings in a list grouped by month, each row with day, time, year, a value in
 * g/dL and a level badge. setData flags the first reading of each month, and onBindViewHolder uses
 * that flag to show or hide the month header. A confirmed long press deletes the reading from the
 * database and from mData and passes its header on. It then starts a sync and posts an EventBus
 * message. The flags in mData are shared by binding and deletion, so both must keep them
 * consistent.
 */
package com.norvefen.uhealth.view.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.view.impl.data.gh.GhUtil;
import com.norvefen.uhealth.view.viewholder.UrineListDataViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HemoglobinListDataAdapter extends BaseListAdapter<UrineListDataViewHolder, GuMeasurement> {
    /**
     * Formats the day as month and day, for example "3月5日".
     */
    private SimpleDateFormat md = new SimpleDateFormat("M月d日");
    /**
     * Formats the time down to seconds, for example "08:30:15".
     */
    private SimpleDateFormat hms = new SimpleDateFormat("HH:mm:ss");
    private Context mContext;
    private List<GuListData> mData;
    private DatabaseService mDatabaseService;

    public HemoglobinListDataAdapter(Context context) {
        mContext = context;
        mDatabaseService = DatabaseServiceImpl.getInstance();
    }

    @Override
    public void setData(List<GuMeasurement> data) {
        // Stays null for null or empty input, and getItemCount then reports zero.
        List<GuListData> tempData = null;
        if (data != null && data.size() > 0) {
            tempData = new ArrayList<>();
            String lastDay = "";
            GuListData guListData;
            for (GuMeasurement guMeasurement : data) {
                // Compared only with the previous reading, so each month's readings must be
                // adjacent for a month to get a single header.
                String temp = DateUtil.formatYM(guMeasurement.getMeasureTime());
                guListData = new GuListData(guMeasurement, lastDay.equals(temp) ? false : true);
                lastDay = lastDay.equals(temp) ? lastDay : temp;
                tempData.add(guListData);
            }
        }
        mData = tempData;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public UrineListDataViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {

        return new UrineListDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_urine_list_data,
                parent, false));
    }

    @Override
    public void onBindViewHolder(UrineListDataViewHolder holder,
            final int position) {
        GuListData currentData = mData.get(position);
        final GuMeasurement guMeasurement = currentData.data;

        // The header shows the month number alone, with no suffix.
        String accountMonthDay = DateUtil.getMonth(guMeasurement.getMeasureTime()) + "";
        // The whole header layout is hidden on rows that are not the first of their month.
        holder.linearLayout.setVisibility(currentData.first ? View.VISIBLE : View.GONE);
        holder.textview_date.setText(accountMonthDay);
        holder.textview_day.setText(md.format(guMeasurement.getMeasureTime()));
        holder.textview_time.setText(hms.format(guMeasurement.getMeasureTime()));
        // The year is prefixed with a slash.
        holder.textview_year.setText("/" + DateUtil.getYear(guMeasurement.getMeasureTime()));

        float value = currentData.data.getValue();
        int tempValue = (int) value;
        // Values within 0.001 of their truncated integer show without decimals, so 12.0 shows
        // "12". Otherwise one decimal is shown, so 12.34 shows "12.3", and 12.9996 passes the test
        // as false and shows "13.0".
        if (Math.abs(value - tempValue) <= 0.001) {
            holder.textview_urine.setText(tempValue + "");
        } else {
            String tempValueString = String.format("%.1f", value);
            holder.textview_urine.setText(tempValueString);
        }

        // The unit is set before the range check so that an in-range row always shows it; the LO
        // and HI cases then blank it.
        holder.textview_unit.setText("g/dL");
        // Below 4.5 shows "LO" and above 24.9 shows "HI", replacing the number set above and
        // hiding the level badge.
        if (value < 4.5f) {
            holder.textview_urine.setText("LO");
            holder.textview_unit.setText("");
            holder.textview_level.setVisibility(View.INVISIBLE);
        } else if (value > 24.9f) {
            holder.textview_urine.setText("HI");
            holder.textview_unit.setText("");
            holder.textview_level.setVisibility(View.INVISIBLE);
        } else {
            holder.textview_level.setVisibility(View.VISIBLE);
        }
        // As used here, index 0 is a text color, index 1 a string resource and index 2 a
        // background resource. All three are applied even on LO and HI rows, where the badge is
        // hidden.
        List<Integer> colors = GhUtil.getHemoglobinColor(currentData.data.getValue());
        holder.textview_level.setText(colors.get(1));
        holder.textview_level.setTextColor(colors.get(0));
        holder.textview_level.setBackgroundResource(colors.get(2));

        // The deletion runs only when the user confirms the dialog.
        holder.itemView.setOnLongClickListener(v -> {
            DialogUtil.showDeleteDialog(mContext, (dialog, which) -> {
                mDatabaseService.deleteGuMeasurement(guMeasurement);
                GuListData removed = mData.remove(position);
                // Removing a header row moves its header to the row that follows, so its month
                // still has one.
                if (removed.first && position < mData.size()) {
                    mData.get(position).first = true;
                }
                // A sync starts after the local delete, and the whole list is redrawn because the
                // header flag may have moved.
                SyncService.start(mContext, GuMeasurement.class);
                notifyDataSetChanged();
                Message msg = Message.obtain();
                // Subscribers recognise this deletion event by the what code 65521.
                msg.what = 65521;
                EventBus.getDefault().post(msg);
                dialog.dismiss();
            });
            // Returning false leaves the long press unconsumed.
            return false;
        });
    }

    /**
     * 数据源
     */
    private class GuListData {
        /**
         * Pairs one reading with its header flag; first is mutable so a deletion can move the
         * header.
         */
        public GuMeasurement data;
        public boolean first; // 是否为当月第一条

        public GuListData(GuMeasurement value, boolean first) {
            this.data = value;
            this.first = first;
        }

    }

    @Override
    public int getItemCount() {
        // Zero rows while mData is null.
        return mData == null ? 0 : mData.size();
    }
}
