/*
 * Shows a list of body-fat records as rows and lets the user open or delete each one. The caller
 * supplies the records through setData. Each bound row shows weight, fat rate and time, plus a
 * month header only where a new year-month begins. A tap opens the report screen for that record's
 * id. A long press asks for confirmation, then deletes the record from the database, drops it from
 * the list, starts a BodyFat sync, posts an EventBus message and redraws.
 */
package com.norvefen.uhealth.view.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.BodyFat;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.view.impl.data.bodyfat.BfReport;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BodyFatHistoryAdapter extends RecyclerView.Adapter<BodyFatHistoryAdapter.BodyFatHistoryVH> {

    private Context ctx;
    /**
     * Starts empty, so getItemCount returns zero before setData is called.
     */
    private List<BodyFat> data = new ArrayList<>();
    private DatabaseService mDatabaseService ;

    public BodyFatHistoryAdapter(Context ctx) {
        this.ctx = ctx;
        mDatabaseService = DatabaseServiceImpl.getInstance();
    }

    @NonNull
    @Override
    public BodyFatHistoryVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BodyFatHistoryVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bf_daily, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BodyFatHistoryVH holder, int position) {
        BodyFat bf = data.get(position);
        holder.mWeight.setText(String.valueOf(bf.getWeight()));
        holder.mFatRate.setText(String.valueOf(bf.getFat()));
        holder.mDate.setText(DateUtil.formatCustomDate(bf.getMeasureTime(), "M月d日 HH:mm"));
        //显示月份，同月只显示一个
        if(position > 0 && DateUtil.isYearMonthEquals(bf.getMeasureTime(), data.get(position - 1).getMeasureTime())) {
            // The header is hidden when this row shares year and month with the row above; for
            // rows dated 3 Mar, 1 Mar and 28 Feb of one year, only rows 0 and 2 show it.
            holder.mMonth.setVisibility(View.GONE);
        } else {
            // Set VISIBLE explicitly because a recycled holder may still carry GONE from an
            // earlier row.
            holder.mMonth.setVisibility(View.VISIBLE);
            holder.mMonth.setText(DateUtil.formatCustomDate(bf.getMeasureTime(), "M月"));
        }
        // The lambdas capture this row's bf and each rebind replaces them, so a recycled holder
        // acts on the record it currently shows.
        holder.mLayoutData.setOnClickListener(v -> BfReport.start(ctx, bf.getId()));
        holder.mLayoutData.setOnLongClickListener(v -> {
            DialogUtil.showDeleteDialog(ctx, (dialog, which)-> {
                mDatabaseService.deleteBodyFat(bf);
                // Removes the record itself rather than a position, because rows removed or
                // refreshed since binding shift positions.
                data.remove(bf);
                SyncService.start(ctx, BodyFat.class);
                Message msg = Message.obtain();
                // Posted after the database delete and list removal; receivers of this message
                // match on the what code 302.
                msg.what = 302;
                EventBus.getDefault().post(msg);
                // A full refresh, since the removed record's position is not tracked here.
                notifyDataSetChanged();
                dialog.dismiss();
            });
            // Returning true consumes the long press so no click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<BodyFat> data) {
        // Keeps the caller's list itself, so the delete handler's remove also changes that list.
        this.data = data;
        notifyDataSetChanged();
    }

    public static final class BodyFatHistoryVH extends RecyclerView.ViewHolder {
        @BindView(R.id.text_weight)
        TextView mWeight;
        @BindView(R.id.text_fat_rate)
        TextView mFatRate;
        @BindView(R.id.textview_month)
        TextView mMonth;
        @BindView(R.id.textview_date)
        TextView mDate;
        @BindView(R.id.layout_data)
        ViewGroup mLayoutData;

        public BodyFatHistoryVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
