/*
 * Binds pulse-oximetry records to RecyclerView rows built from an inflated item binding. Each row
 * shows the record's time range, lowest oxygen value, oxygen index and drop count. setData swaps
 * in a new list and refreshes every row. Row taps and deletes are not handled here but passed to
 * the ItemOperaListener given at construction, a delete only after the user confirms in a dialog.
 */
package com.norvefen.uhealth.view.impl.data.pulsexoi;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.data.model.database.entity.PulseOxiModel;
import com.norvefen.uhealth.databinding.ItemRingBoDataBinding;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 脉氧适配器
 */
public class PulseOxiDataAdapter extends RecyclerView.Adapter<PulseOxiDataAdapter.ViewHolder> {

    private Context mContext;
    private ItemOperaListener mConsumer;
    /**
     * Starts empty so getItemCount returns 0 before any setData call.
     */
    private List<PulseOxiModel> modelList = new ArrayList<>();

    public PulseOxiDataAdapter(Context mContext, ItemOperaListener mConsumer) {
        this.mContext = mContext;
        this.mConsumer = mConsumer;
    }

    public void setData(List<PulseOxiModel> recordEntities) {
        // Replaces the list reference, not its contents, and redraws every row; getDataList
        // returns this same list.
        this.modelList = recordEntities;
        notifyDataSetChanged();
    }

    // 脉氧数据
    public List<PulseOxiModel> getDataList() {
        return modelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for layout params but not attached, as RecyclerView attaches
        // rows itself.
        ItemRingBoDataBinding binding = ItemRingBoDataBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PulseOxiModel record = modelList.get(position);
        // 时间
        if (DateUtil.isSameDay(record.startTime, record.endTime)) {
            holder.binding.tvTime.setText(DateUtil.formatMDHM(record.startTime) + "-" + DateUtil.formatHM(record.endTime));
        } else {
            holder.binding.tvTime.setText(DateUtil.formatMDHM(record.startTime) + "-" + DateUtil.formatMDHM(record.endTime));
        }
        // 最低血氧
        holder.binding.tvBoLow.setText("" + record.minOxi);
        // Both branches set a colour because views are recycled and would otherwise keep the
        // previous row's highlight; below 93 the value and its companion view turn yellow.
        if (record.minOxi < 93) {
            holder.binding.tvBoLow.setTextColor(Color.parseColor("#FAAF5A"));
            holder.binding.tvBoLowPercent.setTextColor(Color.parseColor("#FAAF5A"));
        } else {
            holder.binding.tvBoLow.setTextColor(Color.parseColor("#000000"));
            holder.binding.tvBoLowPercent.setTextColor(Color.parseColor("#000000"));
        }
        // 血氧指数
        holder.binding.tvBoScore.setText("" + record.oxiLevel);
        // 血氧下降次数
        holder.binding.tvBoDownCount.setText("" + record.oxiDownGreater4Count);

        // Listeners are reattached on every bind so a recycled row acts on its current record;
        // confirming only dismisses the dialog and passes the uid on, and the row stays until a
        // new list arrives through setData.
        holder.binding.imageviewDelete.setOnClickListener(v -> DialogUtil.showDeleteDialog(mContext, (dialog, which) -> {
            dialog.dismiss();
            mConsumer.delete(record.uid);
        }));

        holder.itemView.setOnClickListener(v -> {
            mConsumer.onItemClick(record);
        });
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemRingBoDataBinding binding;

        public ViewHolder(ItemRingBoDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * 脉氧条目点击
     */
    public interface ItemOperaListener {
        /**
         * Receives the bound record when its row is tapped.
         */
        void onItemClick(PulseOxiModel recordEntity);

        /**
         * Receives the record's uid after the delete dialog is confirmed.
         */
        void delete(String uid);
    }
}
