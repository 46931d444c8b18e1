/*
 * Lists the user's devices by model and serial number and highlights the one whose serial equals
 * the current SN. setData copies the given list into the adapter's own list. setCurrentSN moves
 * the highlight and redraws every row. A tap reports the row's position to the AdapterCallback.
 */
package com.norvefen.uhealth.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.data.model.ho.GetUserDeviceResp;
import com.norvefen.uhealth.databinding.ItemHoDeviceBinding;

import java.util.ArrayList;
import java.util.List;

public class HoDeviceAdapter extends RecyclerView.Adapter<HoDeviceAdapter.ViewHolder> {

    private Context mContext;
    private AdapterCallback adapterCallback;
    /**
     * Never null; setData refills it in place.
     */
    private List<GetUserDeviceResp> userDeviceResps = new ArrayList<>();
    /**
     * Empty until setCurrentSN is called, so no row is highlighted before then, unless a device
     * has an empty serial.
     */
    private String mCurrentSN = "";

    public HoDeviceAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * data must not be null; the old rows are dropped before the new ones are copied in.
     */
    public void setData(List<GetUserDeviceResp> data) {
        userDeviceResps.clear();
        userDeviceResps.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so changes made through it are not reported to the
     * RecyclerView.
     */
    public List<GetUserDeviceResp> getUserDeviceResps() {
        return userDeviceResps;
    }

    public void setCurrentSN(String sn) {
        mCurrentSN = sn;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HoDeviceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHoDeviceBinding binding = ItemHoDeviceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HoDeviceAdapter.ViewHolder holder, int position) {
        GetUserDeviceResp deviceResp = userDeviceResps.get(position);
        holder.mBinding.tvName.setText(deviceResp.getProductModel());
        holder.mBinding.tvSn.setText(deviceResp.getSn());

        // Every device's serial must be non-null for this call. Both branches set the selected
        // state, the check icon and all three text colors, so a recycled row never keeps another
        // row's highlight.
        if (deviceResp.getSn().equals(mCurrentSN)) {
            holder.mBinding.getRoot().setSelected(true);
            holder.mBinding.ivYes.setVisibility(View.VISIBLE);
            holder.mBinding.tvName.setTextColor(0xFFFFFFFF);
            holder.mBinding.tvSn.setTextColor(0xFFFFFFFF);
            holder.mBinding.tvSnTitle.setTextColor(0xFFFFFFFF);
        } else {
            holder.mBinding.getRoot().setSelected(false);
            holder.mBinding.ivYes.setVisibility(View.GONE);
            holder.mBinding.tvName.setTextColor(0xFF343434);
            holder.mBinding.tvSn.setTextColor(0xFF333333);
            holder.mBinding.tvSnTitle.setTextColor(0xFF999999);
        }
        // The position is the one captured at bind time; without a callback the tap is ignored.
        holder.mBinding.getRoot().setOnClickListener(v -> {
            if (adapterCallback != null) {
                adapterCallback.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return userDeviceResps.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemHoDeviceBinding mBinding;

        public ViewHolder(@NonNull ItemHoDeviceBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

    }

    public void setCallBack(AdapterCallback adapterCallback) {
        this.adapterCallback = adapterCallback;
    }

    /**
     * Implemented by the screen that reacts when a device row is tapped.
     */
    public interface AdapterCallback {
        void click(int position);
    }

}
