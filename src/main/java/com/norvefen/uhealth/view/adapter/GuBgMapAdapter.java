/*
 * Groups glucose readings into one row per calendar day, with eight slots per day indexed by each
 * reading's measure point. setData walks the readings in order and starts a new BgData whenever
 * the day changes. initData files each reading under its point, keeping the first one for display
 * and all of them in a list. initView then fills the row. A slot holding more than one reading
 * makes its text view pass that list to the OnItemClickListener.
 */
package com.norvefen.uhealth.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.view.viewholder.GuBgMapViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GuBgMapAdapter extends BaseListAdapter<GuBgMapViewHolder, GuMeasurement> {

    /**
     * Receives every reading of one day and one measure point when the user taps a slot that holds
     * more than one.
     */
    public interface OnItemClickListener {
        void OnItemClick(List<GuMeasurement> list);
    }

    private OnItemClickListener mOnItemClickListener;
    private int bgType = -1;
    /**
     * Never null; setData clears it and builds it again.
     */
    private List<BgData> mData = new ArrayList<>();

    public GuBgMapAdapter(int type) {
        bgType = type;
    }

    @Override
    public void setData(List<GuMeasurement> value) {
        // Null or empty input just empties the rows.
        if (value == null || value.size() == 0) {
            clearData();
            return;
        }
        clearData();
        BgData bgData = new BgData();
        // Days are compared as time-cleared timestamps, and only against the previous reading. So
        // readings of one day form one row only if they are adjacent; days A, A, B give two rows,
        // A with two readings and B with one.
        long currentDay = DateUtil.clearDate(value.get(0).getMeasureTime()).getTime();
        for (int i = 0; i < value.size(); i++) {
            GuMeasurement bgMeasurement = value.get(i);
            long tempDay = DateUtil.clearDate(bgMeasurement.getMeasureTime()).getTime();

            if (currentDay != tempDay) {
                // Stores a copy of the finished day, then starts a fresh BgData. The copy shares
                // the slot lists, which is harmless because bgData is replaced straight after.
                mData.add(bgData.clone());
                currentDay = tempDay;
                bgData = new BgData();
            }
            bgData = initData(bgMeasurement, bgData);

            // The last day has no later day change to flush it, so it is stored here.
            if (i == value.size() - 1) {
                mData.add(bgData.clone());
            }
        }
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
    public GuBgMapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuBgMapViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bg_map, parent, false));
    }

    @Override
    public void onBindViewHolder(GuBgMapViewHolder holder, int nPosition) {
        BgData bgData = mData.get(nPosition);
        initView(holder, bgData);
    }

    @Override
    public int getItemCount() {

        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void initView(GuBgMapViewHolder holder, BgData bgData) {
        holder.initView();

        // Empty slots are skipped.
        for (int i = 0; i < bgData.bgmeasurement.length; i++) {
            final GuMeasurement bgmeasurement = bgData.bgmeasurement[i];

            if (bgmeasurement != null && bgmeasurement.getMeasureTime() != null) {
                final ArrayList<GuMeasurement> arraylist = bgData.list[i];

                // Every filled slot writes the same day, so the date shows the row's day whichever
                // slot sets it last.
                holder.textview_date.setText(DateUtil.formatMD(bgmeasurement.getMeasureTime()));
                holder.setData(bgmeasurement, arraylist.size(), bgType);

                // Only slots with several readings get a tap listener, and only when a listener
                // has been set.
                if (bgData.list[i].size() > 1 && mOnItemClickListener != null) {
                    TextView mTextView = holder.getTextViewByLevel(Integer.valueOf(bgmeasurement.getMeasurePoint()));
                    if (mTextView != null) {
                        mTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnItemClickListener.OnItemClick(arraylist);
                            }
                        });
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private BgData initData(GuMeasurement bgMeasurement, BgData bgData) {
        // The measure point is used directly as the slot index, so it must be 0 to 7, the size of
        // both arrays.
        int tagLever = Integer.valueOf(bgMeasurement.getMeasurePoint());
        // Only the first reading of a point becomes the shown one; for two readings at point 2,
        // the first is shown and the count passed to the holder is 2.
        if (bgData.bgmeasurement[tagLever] == null) {
            bgData.bgmeasurement[tagLever] = bgMeasurement;
        }

        if (bgData.list[tagLever] == null) {
            bgData.list[tagLever] = new ArrayList();
        }
        bgData.list[tagLever].add(bgMeasurement);

        return bgData;
    }

    @SuppressWarnings("unchecked")
    private class BgData {

        /**
         * Copies the array slots only; the measurement objects and lists are shared with the
         * original.
         */
        public BgData clone() {
            BgData clone = new BgData();
            for (int i = 0; i < bgmeasurement.length; i++) {
                clone.bgmeasurement[i] = bgmeasurement[i];
            }

            for (int i = 0; i < list.length; i++) {
                clone.list[i] = list[i];
            }

            return clone;
        }

        private GuMeasurement[] bgmeasurement = new GuMeasurement[8];
        private ArrayList<GuMeasurement>[] list = new ArrayList[8];
    }
}
