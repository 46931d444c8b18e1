/*
 * Shows each oxygen-pattern entry as a row with its name, flow and a timer value, and sends the
 * row's two actions outward. setData copies the given list into the adapter's own list, so later
 * changes to the caller's list are not seen until setData is called again. Delete is passed to the
 * registered AdapterCallback as the pattern id. Edit starts AddHoModeActivity directly with the
 * row's PatternBody.
 */
package com.norvefen.uhealth.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.data.model.remote.response.PatternBody;
import com.norvefen.uhealth.databinding.ItemHoSettingBinding;
import com.norvefen.uhealth.view.impl.data.ho.AddHoModeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HoModeSettingAdapter extends RecyclerView.Adapter<HoModeSettingAdapter.ViewHolder> {
    /**
     * The adapter's own list. It is created once and never reassigned; setData only replaces its
     * contents.
     */
    private List<PatternBody> patternBodies = new ArrayList<>();
    private Context mContext;
    private AdapterCallback adapterCallback;

    public HoModeSettingAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<PatternBody> data) {
        patternBodies.clear();
        patternBodies.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public HoModeSettingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHoSettingBinding binding = ItemHoSettingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HoModeSettingAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(HoModeSettingAdapter.ViewHolder holder, int position) {
        PatternBody bean = patternBodies.get(position);
        // Holders are recycled, so the listeners are set again on every bind and capture the bean
        // shown now. If setCallBack was never called, taps on the delete icon do nothing.
        holder.mBinding.ivDelete.setOnClickListener(view -> {
            if(adapterCallback != null) {
                adapterCallback.delete(bean.id);
            }
        });
        holder.mBinding.tvEdit.setOnClickListener(view -> {
            AddHoModeActivity.start(mContext,bean);
        });
        holder.mBinding.tvModeName.setText(bean.name);
        holder.mBinding.tvItem1.setText(bean.oxygenFlow+"L");
        // timeAlarm is split by 60 into two zero-padded fields. For example, 125 shows as "02:05"
        // and 7 shows as "00:07".
        holder.mBinding.tvItem2.setText(String.format(Locale.getDefault(),"%02d:%02d", bean.timeAlarm/60,bean.timeAlarm%60));
    }

    @Override
    public int getItemCount() {
        return patternBodies.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemHoSettingBinding mBinding;

        public ViewHolder(ItemHoSettingBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    public void setCallBack(AdapterCallback callBack) {
        adapterCallback = callBack;
    }

    public interface AdapterCallback {
        void delete(int id);
    }

}
