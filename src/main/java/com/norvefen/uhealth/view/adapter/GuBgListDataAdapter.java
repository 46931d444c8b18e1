/*
 * Shows blood glucose readings as a list in which the first reading of each month carries a month
 * header. setData wraps each GuMeasurement in a BgListData with a header flag. onBindViewHolder
 * draws the value, level, measure point, time, medicine state and source from that wrapper. A
 * confirmed long press deletes the reading from the database and from mData, then starts a sync
 * and posts an EventBus message. Binding and deletion share the header flags in mData, so a
 * deletion must leave a flagged row at the start of each month's run.
 */
package com.norvefen.uhealth.view.adapter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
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

public class GuBgListDataAdapter extends BaseListAdapter<BgListDataViewHolder, GuMeasurement> {
    /**
     * Formats the time on each row as month, day, hour and minute, for example "3月5日 08:30".
     */
    private SimpleDateFormat mdhm = new SimpleDateFormat("M月d日 HH:mm");
    private Context mContext;
    /**
     * Null before the first setData and after setData with null or empty input; getItemCount
     * treats null as zero rows.
     */
    private List<BgListData> mData;
    private DatabaseService mDatabaseService;
    /**
     * Picks the branch in onBindViewHolder; the constructor always overwrites this default.
     */
    private int bgType = 1;

    public GuBgListDataAdapter(Context context, int bgType) {
        mContext = context;
        mDatabaseService = DatabaseServiceImpl.getInstance();
        this.bgType = bgType;
    }

    @Override
    public void setData(List<GuMeasurement> data) {
        // Stays null for null or empty input, so mData becomes null rather than an empty list.
        List<BgListData> tempData = null;
        if (data != null && data.size() > 0) {
            tempData = new ArrayList<>();
            // Starts as an empty string, so the first reading never matches it and always gets a
            // header.
            String lastDay = "";
            BgListData guListData;
            for (GuMeasurement guMeasurement : data) {
                // Each reading is compared only with the one before it, so the input must keep
                // each month's readings together; months A, A, B, A give the flags true, false,
                // true, true.
                String temp = DateUtil.formatYM(guMeasurement.getMeasureTime());
                guListData = new BgListData(guMeasurement, lastDay.equals(temp) ? false : true);
                lastDay = lastDay.equals(temp) ? lastDay : temp;
                tempData.add(guListData);
            }
        }
        mData = tempData;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        // A null list is skipped, but the view is still told to redraw.
        if (mData != null) {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public BgListDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BgListDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bg_list_data, parent, false));
    }

    @Override
    public void onBindViewHolder(BgListDataViewHolder holder, final int nPosition) {
        BgListData bgListData = mData.get(nPosition);
        final GuMeasurement guMeasurement = bgListData.data;

        // The header shows only the month number followed by 月, for example "3月". GONE, not
        // INVISIBLE, means rows without a header take no space for it.
        String accountMonthDay = DateUtil.getMonth(guMeasurement.getMeasureTime()) + "月";
        holder.textview_date.setVisibility(bgListData.first ? View.VISIBLE : View.GONE);
        holder.textview_date.setText(accountMonthDay);

        holder.textview_level.setText(CommonUtil.getBgLevelText(guMeasurement.getLevel()));
        holder.textview_level.setBackgroundResource(CommonUtil.getBgBackgroundResource(guMeasurement.getLevel()));
        // The level sets the level badge's text, background and text color through CommonUtil.
        holder.textview_level.setTextColor(mContext.getResources().getColor(CommonUtil.getBgColorResource(Integer.valueOf(guMeasurement.getLevel()))));
        holder.textview_measurepount.setText(CommonUtil.getMeasurePointText(Integer.valueOf(guMeasurement.getMeasurePoint())));
        holder.textview_time.setText(mdhm.format(guMeasurement.getMeasureTime()));
        holder.textview_unit.setText(R.string.mmol);
        // Both type branches use the same cut-offs. Below 0.6 shows "LO" and above 33.3 shows
        // "HI", and both hide the unit and level. So 0.5 shows "LO", while 33.3 itself is still
        // shown as a number.
        if (1 == bgType) {

            if (guMeasurement.getValue() < 0.6f) {
                holder.textview_value.setText("LO");
                holder.textview_unit.setVisibility(View.INVISIBLE);
                holder.textview_level.setVisibility(View.INVISIBLE);
            } else if (guMeasurement.getValue() > 33.3f) {
                holder.textview_value.setText("HI");
                holder.textview_unit.setVisibility(View.INVISIBLE);
                holder.textview_level.setVisibility(View.INVISIBLE);
            } else {
                // The float is turned into text by concatenation before FormatUtil formats it.
                holder.textview_value.setText(FormatUtil.transformatToString("" + guMeasurement.getValue()));
                holder.textview_unit.setVisibility(View.VISIBLE);
                holder.textview_level.setVisibility(View.VISIBLE);
            }
        } else {
            if (guMeasurement.getValue() < 0.6f) {
                holder.textview_value.setText("LO");
                holder.textview_unit.setVisibility(View.INVISIBLE);
                holder.textview_level.setVisibility(View.INVISIBLE);
            } else if (guMeasurement.getValue() > 33.3f) {
                holder.textview_value.setText("HI");
                holder.textview_unit.setVisibility(View.INVISIBLE);
                holder.textview_level.setVisibility(View.INVISIBLE);
            } else {
                holder.textview_value.setText(FormatUtil.transformatToString("" + guMeasurement.getValue()));
                holder.textview_unit.setVisibility(View.VISIBLE);
                holder.textview_level.setVisibility(View.VISIBLE);
            }
        }
        // A medicine value of 0 shows the before-medicine text; any other value shows
        // after-medicine.
        holder.textview_medicine.setText(guMeasurement.getMedicine() == 0 ? R.string.before_medicine : R.string.after_medicine);

        /***
         * 获取数据来源，
         * 1 代表手输
         */
        String dataSource = guMeasurement.getDataSource();
        if (!TextUtils.isEmpty(dataSource) && dataSource.equals("1")) {
            holder.textview_source.setText(R.string.data_form_input);
        } else {
            // Cleared explicitly so a recycled row does not keep the manual-input label of an
            // earlier reading.
            holder.textview_source.setText(null);
        }

        // The long press only opens the dialog; nothing is deleted unless the user confirms.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DialogUtil.showDeleteDialog(mContext, (dialog, which) -> {
                    // The database row is removed first, then the wrapper at the position captured
                    // when this row was bound.
                    mDatabaseService.deleteGuMeasurement(guMeasurement);
                    BgListData removed = mData.remove(nPosition);
                    // When the removed reading carried a month header, the row that moves into its
                    // place takes it over so that month still has a header.
                    if (removed.first && nPosition < mData.size()) {
                        mData.get(nPosition).first = true;
                    }
                    // A sync of GuMeasurement data starts after the local delete. The whole list
                    // is then redrawn, because the header flag may have moved to another row.
                    SyncService.start(mContext, GuMeasurement.class);
                    notifyDataSetChanged();
                    Message msg = Message.obtain();
                    // Subscribers recognise this deletion event by the what code 301.
                    msg.what = 301;
                    EventBus.getDefault().post(msg);
                    dialog.dismiss();
                });
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * 数据源
     */
    private class BgListData {
        /**
         * Pairs one reading with its header flag. first is mutable so that a deletion can pass the
         * header on.
         */
        public GuMeasurement data;
        public boolean first; // 是否为当月第一条

        public BgListData(GuMeasurement value, boolean first) {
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
