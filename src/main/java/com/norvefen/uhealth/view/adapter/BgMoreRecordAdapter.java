/*
 * Shows a flat list of glucose readings as rows of time, value and level text, with dividers
 * between rows but not after the last one.
 */
package com.norvefen.uhealth.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.FormatUtil;
import com.norvefen.uhealth.view.viewholder.BgMoreRecordViewHolder;

import java.util.List;

public class BgMoreRecordAdapter extends BaseListAdapter<BgMoreRecordViewHolder,BGMeasurement> {


    private List<BGMeasurement> mData;


    @Override
    public void setData(List<BGMeasurement> data) {
        // The list is kept as given; a null list means 0 rows.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        // This clears the caller's list, because setData keeps that same object.
        if(mData != null){
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public BgMoreRecordViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bg_more_record,null,false);
        return new BgMoreRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BgMoreRecordViewHolder bgMoreRecordViewHolder, int i) {
        BGMeasurement data = mData.get(i);
        bgMoreRecordViewHolder.textviewDate.setText(DateUtil.formatHM(data.getMeasureTime()));
        bgMoreRecordViewHolder.textviewValue.setText(FormatUtil.transformatToString(data.getValue() + ""));
        bgMoreRecordViewHolder.textviewLevel.setText(CommonUtil.getBgLevelText(data.getLevel()));

        // The last row gets color 0, which is fully transparent, so no divider shows below it;
        // every other row gets the divider2 color.
        if (i == mData.size() - 1) {
            bgMoreRecordViewHolder.divider.setBackgroundColor(0);
        } else {
            bgMoreRecordViewHolder.divider.setBackgroundColor(GlobalContext.getInstance().getResources().getColor(R.color.divider2));
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
