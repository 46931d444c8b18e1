/*
 * Lists glucose readings, with a month header on the first row of each run of same-month readings,
 * and deletes a reading on long press. setData wraps each BGMeasurement in a BgListData that
 * records whether its row shows the header. onBindViewHolder reads that flag together with the
 * reading's fields. The delete handler edits the same mData list and talks to the database service
 * obtained in the constructor.
 */
package com.norvefen.uhealth.view.adapter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.global.utils.FormatUtil;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.view.viewholder.BgListDataViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BgListDataAdapter extends BaseListAdapter<BgListDataViewHolder,BGMeasurement> {


    private Context mContext;
    private List<BgListData> mData;
    /**
     * Pattern for the row time: month and day with Chinese markers, then 24-hour hours and
     * minutes.
     */
    private SimpleDateFormat mdhm = new SimpleDateFormat("M月d日 HH:mm");
    private DatabaseService mDatabaseService;


    public BgListDataAdapter(Context context){
        this.mContext = context;
        mDatabaseService = DatabaseServiceImpl.getInstance();
    }


    /**
     * Each reading is compared only with the one before it, so the input order decides where
     * headers fall.
     */
    @Override
    public void setData(List<BGMeasurement> list) {
        // Stays null for a null or empty list, and getItemCount then reports 0 rows.
        List<BgListData> data = null;
        if(list != null && list.size() > 0){
            data = new ArrayList<>();
            // Starts empty, so the first reading is flagged unless its formatted month is itself
            // empty.
            String lastMonth = "";
            for(BGMeasurement measurement : list){
                String time = DateUtil.formatYM(measurement.getMeasureTime());
                // The flag is set when the month differs from the previous reading's. For example,
                // months A, A, B give flags true, false, true, and A, B, A give three headers.
                BgListData bgListData = new BgListData(measurement,!lastMonth.equals(time));
                if(!lastMonth.equals(time)){
                    lastMonth = time;
                }

                data.add(bgListData);
            }
        }
        mData = data;
        notifyDataSetChanged();

    }

    @Override
    public void clearData() {
        // Notifies even when mData is null, which is the state after an empty or null setData.
        if(mData !=  null){
            mData.clear();
        }
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public BgListDataViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bg_list_data,viewGroup,false);
        return new BgListDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BgListDataViewHolder bgListDataViewHolder, int i) {
        BgListData data = mData.get(i);
        BGMeasurement bgmeasurement = data.data;
        // The header text holds only the month number followed by 月.
        String date = DateUtil.getMonth(bgmeasurement.getMeasureTime()) + "月";

        // Every row gets its header text set, but only flagged rows show it.
        bgListDataViewHolder.textview_date.setVisibility(data.first ? View.VISIBLE : View.GONE);
        bgListDataViewHolder.textview_date.setText(date);
        bgListDataViewHolder.textview_level.setText(CommonUtil.getBgLevelText(bgmeasurement.getLevel()));
        bgListDataViewHolder.textview_level.setBackgroundResource(CommonUtil.getBgBackgroundResource(bgmeasurement.getLevel()));
        bgListDataViewHolder.textview_level.setTextColor(mContext.getResources().getColor(CommonUtil.getBgColorResource(Integer.valueOf(bgmeasurement.getLevel()))));
        bgListDataViewHolder.textview_measurepount.setText(CommonUtil.getMeasurePointText(Integer.valueOf(bgmeasurement.getMeasurePoint())));
        bgListDataViewHolder.textview_time.setText(mdhm.format(bgmeasurement.getMeasureTime()));

        // Usable readings show the formatted value with the mmol unit.
        if (CommonUtil.isUsableBg(bgmeasurement)) {
            bgListDataViewHolder.textview_unit.setVisibility(View.VISIBLE);
            bgListDataViewHolder.textview_value.setText(FormatUtil.transformatToString(bgmeasurement.getValue() + ""));
        } else {
            // Otherwise the unit keeps its space but is hidden, and the value shows LO at 0 or
            // below, or HI at 33.3 or above.
            bgListDataViewHolder.textview_unit.setVisibility(View.INVISIBLE);
            float v = FormatUtil.transformatToFloat(bgmeasurement.getValue() + "");
            if (v <= 0f) {
                bgListDataViewHolder.textview_value.setText("LO");
            } else if (v >= 33.3) {
                bgListDataViewHolder.textview_value.setText("HI");
            }
        }
        bgListDataViewHolder.textview_unit.setText(R.string.mmol);

        // A medicine value of 0 means before medicine; any other value means after.
        bgListDataViewHolder.textview_medicine.setText(
                bgmeasurement.getMedicine() == 0 ? R.string.before_medicine : R.string.after_medicine);

        String source = bgmeasurement.getDataSource();
        // Only source "1" gets the manual-input label; every other source clears the text, so a
        // recycled row never keeps an old label.
        if (!TextUtils.isEmpty(source) && source.equals("1")) {
            bgListDataViewHolder.textview_source.setText(R.string.data_form_input);
        } else {
            bgListDataViewHolder.textview_source.setText(null);
        }

        // After confirmation, deletes the reading from the database and removes its row. If a row
        // with the header (the top row always has one) was removed, the header flag moves to the
        // row that follows it. It then starts a
        // BGMeasurement sync and posts message 301 on EventBus for subscribers.
        bgListDataViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DialogUtil.showDeleteDialog(mContext,(dialog, which) -> {
                    mDatabaseService.deleteBgMeasurement(bgmeasurement);
                    BgListData removed = mData.remove(i);
                    if(removed.first && i < mData.size()){
                        mData.get(i).first = true;
                    }
                    SyncService.start(mContext, BGMeasurement.class);
                    notifyDataSetChanged();
                    Message message = Message.obtain();
                    message.what = 301;
                    EventBus.getDefault().post(message);
                    dialog.dismiss();
                });
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }



    /**
     * Pairs a reading with its header flag, and the flag can be changed after a deletion.
     */
    private class BgListData{
        public BGMeasurement data;
        public boolean first;

        public BgListData(BGMeasurement data,boolean first){
            this.data = data;
            this.first = first;
        }
    }
}
