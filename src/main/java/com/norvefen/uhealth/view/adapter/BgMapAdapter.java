/*
 * Builds a day-by-measure-point grid of glucose readings. setData folds the readings into BgData
 * rows through initData. onBindViewHolder hands each row to initView, which fills the holder slot
 * by slot. A slot holding more than one reading becomes clickable and passes its whole list to the
 * OnItemClickListener, which takes effect only for rows bound after it is set.
 */
package com.norvefen.uhealth.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.view.viewholder.BgMapViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 血糖列表视图数据
 */
public class BgMapAdapter extends BaseListAdapter<BgMapViewHolder,BGMeasurement> {


    /**
     * Created at construction and never reassigned, so it is never null.
     */
    private List<BgData> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;


    /**
     * Groups readings into one row per day, keyed by DateUtil.clearDate, with one slot per measure
     * point. A row is closed whenever the day changes, so each day appears once only if the input
     * is ordered by day. Earlier rows are cleared first, so the new rows replace them.
     */
    @Override
    public void setData(List<BGMeasurement> data) {

        if(data != null && data.size() != 0){
            mData.clear();
            // Holds the midnight of the day now being filled, taken from the first reading.
            long time = DateUtil.clearDate(data.get(0).getMeasureTime()).getTime();
            BgData temp = null;
            temp = new BgData();
            for(int i=0;i<data.size();i++) {
                BGMeasurement measurement = data.get(i);
                long currTime =  DateUtil.clearDate(measurement.getMeasureTime()).getTime();
                // A new day closes the current row. For example, day1 point 0, day1 point 2, day2
                // point 0 give row one with slots 0 and 2 and row two with slot 0.
                if(time != currTime){
                    mData.add(temp.clone());
                    time = currTime;
                    temp = new BgData();
                }
                initData(measurement,temp);
                // The last reading closes the final row here, so a single reading still gives one
                // row.
                if(i==data.size() - 1){
                    mData.add(temp.clone());
                }
            }
            notifyDataSetChanged();
        } else {
            // A null or empty list removes all rows.
            clearData();
        }
    }

    @Override
    public void clearData() {
        if(mData != null){
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public BgMapViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bg_map,viewGroup,false);
        return new BgMapViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull BgMapViewHolder bgmapViewHolder, int i) {

        initView(bgmapViewHolder,mData.get(i));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private void initView(BgMapViewHolder holder,BgData bgdata) {
        // This runs before any slot is filled, because a recycled holder may carry another row's
        // data.
        holder.initView();
        for (int i = 0; i < bgdata.bgmeasurement.length; i++) {
            BGMeasurement measurement = bgdata.bgmeasurement[i];
            // Skips empty slots and slots whose reading has no time.
            if (measurement == null || measurement.getMeasureTime() == null) {
                continue;
            }
            ArrayList<BGMeasurement> measurements = bgdata.list[i];
            // All slots in a row share one day, so each filled slot writes the same date.
            holder.textview_date.setText(DateUtil.formatMD(measurement.getMeasureTime()));
            holder.setData(measurement,bgdata.list[i].size());
            // A single reading needs no click, because the row already shows it.
            if (bgdata.list[i].size() > 1 && mOnItemClickListener != null) {
                TextView textview = holder.getTextViewByLevel(Integer.valueOf(measurement.getMeasurePoint()));
                if (textview == null) {
                    continue;
                }
                textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives every reading of that day at that measure point,
                        // in input order.
                        mOnItemClickListener.OnItemClick(measurements);
                    }
                });
            }
        }
    }


    private BgData initData(BGMeasurement measurement,BgData dataModel){
        // The measure point is used directly as a slot index. Values outside 0 to 7 throw
        // ArrayIndexOutOfBoundsException.
        int measurepoint = Integer.valueOf(measurement.getMeasurePoint());
        // The first reading met at a point becomes the one the slot shows, and later ones are only
        // added to its list.
        if (dataModel.bgmeasurement[measurepoint] == null) {
            dataModel.bgmeasurement[measurepoint] = measurement;
        }
        if (dataModel.list[measurepoint] == null) {
            dataModel.list[measurepoint] = new ArrayList<BGMeasurement>();
        }
        dataModel.list[measurepoint].add(measurement);
        return dataModel;
    }


    /**
     * Called with the full list behind a clicked slot.
     */
    public interface OnItemClickListener {
        void OnItemClick(List<BGMeasurement> bglist);
    }


    private class BgData{
        /**
         * One slot per measure point, 0 to 7; list holds every reading for that point and day.
         */
        private BGMeasurement[] bgmeasurement = new BGMeasurement[8];
        private ArrayList<BGMeasurement>[] list = new ArrayList[8];


        public BgData(){}

        @Override
        public BgData clone() {
            BgData data = new BgData();

            for (int i = 0; i < bgmeasurement.length; i++) {
                data.bgmeasurement[i] = this.bgmeasurement[i];
            }
            for (int i = 0; i < list.length; i++) {
                data.list[i] = this.list[i];
            }
            return data;
        }
    }


}
