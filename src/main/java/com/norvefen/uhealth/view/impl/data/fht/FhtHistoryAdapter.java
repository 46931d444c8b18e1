/*
 * Shows each FetalDataBySource as a swipeable row with a low, normal or high badge, the measure
 * time without seconds and the value. Rows are a private copy of the list given to setData.
 * Tapping the row reports it to OnClickListener; tapping the revealed right-side view closes the
 * swipe menu and, after the confirm dialog, reports its position and record to AdapterCallback,
 * which the owner uses to delete and then call removeData.
 */
package com.norvefen.uhealth.view.impl.data.fht;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.remote.response.FetalData;
import com.norvefen.uhealth.databinding.ItemFhtHistoryBinding;
import com.norvefen.uhealth.global.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class FhtHistoryAdapter extends RecyclerView.Adapter<FhtHistoryAdapter.ViewHolder> {
    private OnClickListener onClickListener;
    private AdapterCallback adapterCallback;
    private List<FetalDataBySource> mLists = new ArrayList<>();
    private Context mContext;

    public FhtHistoryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Copies the given list, so later changes to the caller's list do not show until setData is
     * called again.
     */
    public void setData(List<FetalDataBySource> lists) {
        mLists.clear();
        mLists.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemFhtHistoryBinding binding = ItemFhtHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        FetalDataBySource fetalDataBySource = mLists.get(i);
        FetalData fetalData = fetalDataBySource.fetalData;
        // Values below 110 are low and above 160 high; 110 and 160 themselves are normal, e.g. 109
        // low, 160 normal, 161 high.
        if (fetalDataBySource.fetalData.getValue() < 110) {
            viewHolder.mBinding.tvState.setText("偏低");
            viewHolder.mBinding.tvState.setBackgroundResource(R.drawable.bg_fb9d4b_6);
        } else if (fetalDataBySource.fetalData.getValue() > 160) {
            viewHolder.mBinding.tvState.setText("偏高");
            viewHolder.mBinding.tvState.setBackgroundResource(R.drawable.bg_f35557_6);
        } else {
            viewHolder.mBinding.tvState.setText("正常");
            viewHolder.mBinding.tvState.setBackgroundResource(R.drawable.bg_58db9f_6);
        }
        // Cuts at the last ':', dropping seconds, e.g. 08:15:30 becomes 08:15; the time must
        // contain a colon or substring throws.
        viewHolder.mBinding.tvTime.setText(fetalData.getMeasureTime().substring(0, fetalData.getMeasureTime().lastIndexOf(":")));
        viewHolder.mBinding.tvData.setText(String.valueOf(fetalData.getValue()));

        viewHolder.mBinding.rightView.setOnClickListener(view -> {
            viewHolder.mBinding.layoutSwipe.smoothCloseRightMenu();
            DialogUtil.showMessageDialog(mContext, "删除记录", "点击确认后会进行删除操作，\n删除后将无法恢复", view1 -> {
                if (adapterCallback != null) {
                    // i is the position when this row was bound; removeData rebinds every row, so
                    // positions stay current after a removal.
                    adapterCallback.delete(i,fetalDataBySource);
                }
            });
        });

        viewHolder.mBinding.layoutSwipe.setOnClickListener(v -> {
            if (onClickListener!=null) {
                onClickListener.onItemClick(fetalDataBySource);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemFhtHistoryBinding mBinding;

        public ViewHolder(ItemFhtHistoryBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    /**
     * Rebinds the whole list, which also refreshes the positions captured by the delete listeners.
     */
    public void removeData(int position) {
        mLists.remove(position);
        notifyDataSetChanged();
    }

    public void setCallBack(AdapterCallback callBack) {
        adapterCallback = callBack;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface AdapterCallback {
        void delete(int position,FetalDataBySource fetalDataBySource);
    }

    public interface OnClickListener {
        void onItemClick(FetalDataBySource fetalDataBySource);
    }
}
