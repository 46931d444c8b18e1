/*
 * Lists the readings it is given as separate rows, each showing time, level and value, with the
 * divider under the last row made transparent. bgType decides whether out-of-range values appear
 * as "LO" or "HI" or as plain numbers.
 */
package com.norvefen.uhealth.view.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.FormatUtil;
import com.norvefen.uhealth.view.viewholder.BgMoreRecordViewHolder;

import java.util.List;

public class GuBgMoreRecordAdapter extends BaseListAdapter<BgMoreRecordViewHolder, GuMeasurement> {

    /**
     * Holds the caller's list itself, so clearData empties that same list object.
     */
    private List<GuMeasurement> mData;
    /**
     * The no-argument constructor leaves -1, which leads to the plain-value branch.
     */
    private int bgType = -1;

    public GuBgMoreRecordAdapter() {

    }

    public GuBgMoreRecordAdapter(int type) {
        bgType = type;
    }

    @Override
    public void setData(List<GuMeasurement> value) {
        mData = value;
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
    public BgMoreRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bg_more_record, null, false);
        return new BgMoreRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BgMoreRecordViewHolder holder, int nPosition) {
        GuMeasurement bgmeasurement = mData.get(nPosition);

        holder.textviewDate.setText(DateUtil.formatHM(bgmeasurement.getMeasureTime()));
        holder.textviewLevel.setText(CommonUtil.getBgLevelText(bgmeasurement.getLevel()));
        // The last row's divider is transparent so the list ends without a line; every other row
        // uses the divider2 color.
        if (nPosition == mData.size() - 1) {
            holder.divider.setBackgroundColor(Color.TRANSPARENT);
        } else {
            holder.divider.setBackgroundColor(GlobalContext.getInstance().getResources().getColor(R.color.divider2));
        }
        float bgValue = bgmeasurement.getValue();
        // Types 1 and 17 show "LO" below 0.6 and "HI" above 33.3 and hide the unit; for example,
        // 34.0 shows "HI".
        if (1 == bgType) {
            if (bgValue < 0.6f) {
                holder.textviewValue.setText("LO");
                holder.tvUnit.setVisibility(View.INVISIBLE);
            } else if (bgValue > 33.3f) {
                holder.textviewValue.setText("HI");
                holder.tvUnit.setVisibility(View.INVISIBLE);
            } else {
                holder.textviewValue.setText(FormatUtil.transformatToString("" + bgmeasurement.getValue()));
                holder.tvUnit.setVisibility(View.VISIBLE);
            }
        } else if (17 == bgType) {
            if (bgValue < 0.6f) {
                holder.textviewValue.setText("LO");
                holder.tvUnit.setVisibility(View.INVISIBLE);
            } else if (bgValue > 33.3f) {
                holder.textviewValue.setText("HI");
                holder.tvUnit.setVisibility(View.INVISIBLE);
            } else {
                holder.textviewValue.setText(FormatUtil.transformatToString("" + bgmeasurement.getValue()));
                holder.tvUnit.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other type always shows the formatted number with its unit.
            holder.textviewValue.setText(FormatUtil.transformatToString("" + bgmeasurement.getValue()));
            holder.tvUnit.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {

        // Zero rows while no list has been set.
        return mData == null ? 0 : mData.size();
    }
}
