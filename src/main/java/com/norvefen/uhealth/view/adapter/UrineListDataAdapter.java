/*
 * Shows urine measurements as a dated list grouped by month, with a month header shown on the
 * first row of each month. setData wraps each GuMeasurement in a GuListData that records whether
 * its formatted year-month differs from the row before it. Rows show the month, day, time, year
 * and value, with level text, color and background from GuUtil. A long press opens a delete
 * dialog; confirming deletes the measurement from the database, removes the row, moves the header
 * flag on when needed, starts a sync and posts an EventBus message.
 */
package com.norvefen.uhealth.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.view.impl.data.gu.GuUtil;
import com.norvefen.uhealth.view.viewholder.UrineListDataViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UrineListDataAdapter extends BaseListAdapter<UrineListDataViewHolder, GuMeasurement> {

    private Context mContext;

    /**
     * Built from the list passed to setData rather than being that list, so clearData and
     * deletions leave the caller's list alone.
     */
    private List<GuListData> mData;
    /**
     * Both formatters are shared by every row and used only while binding.
     */
    private SimpleDateFormat md = new SimpleDateFormat("M月d日");
    private SimpleDateFormat hms = new SimpleDateFormat("HH:mm:ss");
    private DatabaseService mDatabaseService;

    public UrineListDataAdapter(Context context) {

        mContext = context;
        mDatabaseService = DatabaseServiceImpl.getInstance();
    }

    @Override
    public void setData(List<GuMeasurement> data) {

        // Stays null for null or empty input, so getItemCount returns 0 and clearData does
        // nothing.
        List<GuListData> list = null;

        if (data != null && data.size() > 0) {

            list = new ArrayList<>();

            String currentym = "";

            for (GuMeasurement measurement : data) {

                String ym = DateUtil.formatYM(measurement.getMeasureTime());

                // The flag depends only on the row before, so input must keep each month's
                // measurements together; months Mar, Mar, Apr, Mar mark rows 1, 3 and 4 as first.
                GuListData guListData = new GuListData(measurement, !currentym.equals(ym));

                if (!currentym.equals(ym)) {

                    currentym = ym;
                }

                list.add(guListData);
            }
        }

        mData = list;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {

        if (mData != null) {

            mData.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public UrineListDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_urine_list_data, parent, false);
        return new UrineListDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UrineListDataViewHolder holder, int position) {

        GuListData guListData = mData.get(position);
        GuMeasurement data = guListData.data;

        String month = String.valueOf(DateUtil.getMonth(data.getMeasureTime()));

        holder.linearLayout.setVisibility(guListData.first ? View.VISIBLE : View.GONE);
        holder.textview_date.setText(month);
        holder.textview_day.setText(md.format(data.getMeasureTime()));
        holder.textview_time.setText(hms.format(data.getMeasureTime()));
        holder.textview_year.setText("/" + DateUtil.getYear(data.getMeasureTime()));
        // The cast truncates the value toward zero, so 3.7 shows as 3.
        holder.textview_urine.setText((int) guListData.data.getValue() + "");

        //尿色
        List<Integer> guUrineColor = GuUtil.getGuUrineColor((int) guListData.data.getValue());

        holder.textview_level.setText(guUrineColor.get(1));
        holder.textview_level.setTextColor(guUrineColor.get(0));
        holder.textview_level.setBackgroundResource(guUrineColor.get(2));

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                DialogUtil.showDeleteDialog(mContext, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        //删除
                        mDatabaseService.deleteGuMeasurement(data);
                        // Removes by the position captured at bind time; the notifyDataSetChanged
                        // below rebinds every row, so each one captures its new position.
                        GuListData removed = mData.remove(position);

                        // When a header row is removed, the row that takes its place has to show
                        // the month header.
                        if (removed.first && position < mData.size()) {

                            mData.get(position).first = true;
                        }

                        // Starts the sync for GuMeasurement once the local delete and list change
                        // are done.
                        SyncService.start(mContext, GuMeasurement.class);
                        notifyDataSetChanged();

                        // Tell subscribers that a urine measurement was deleted
                        Message message = Message.obtain();
                        message.what = 65521;
                        // Posted to the default EventBus, so any registered subscriber for Message
                        // receives it.
                        EventBus.getDefault().post(message);

                        dialog.dismiss();
                    }
                });

                // Returning false leaves the long click unconsumed, so the view can go on to its
                // default long-click handling.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {

        return mData == null ? 0 : mData.size();
    }

    /**
     * Pairs a measurement with whether its row shows the month header; first is writable so a
     * deletion can hand the header to the next row.
     */
    private class GuListData {

        public GuMeasurement data;
        public boolean first;

        /**
         * The hasName argument becomes the first flag.
         */
        public GuListData(GuMeasurement data, boolean hasName) {

            this.data = data;
            this.first = hasName;
        }
    }
}
