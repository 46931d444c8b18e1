/*
 * Caches the date, value, level and unit texts plus the divider of one record row, all found once
 * when the row view is created.
 */
package com.norvefen.uhealth.view.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.R;

public class BgMoreRecordViewHolder extends RecyclerView.ViewHolder {
    public TextView textviewDate;
    public TextView textviewValue;
    public TextView textviewLevel;
    public TextView tvUnit;
    /**
     * Typed as a plain View, so the divider id can name any kind of view in the layout.
     */
    public View divider;
    public BgMoreRecordViewHolder(View itemView) {
        super(itemView);
        textviewDate = (TextView) itemView.findViewById(R.id.textview_date);
        textviewValue = (TextView) itemView.findViewById(R.id.textview_value);
        textviewLevel = (TextView) itemView.findViewById(R.id.textview_level);
        tvUnit = (TextView) itemView.findViewById(R.id.tvUnit);
        divider = itemView.findViewById(R.id.divider);
    }
}
