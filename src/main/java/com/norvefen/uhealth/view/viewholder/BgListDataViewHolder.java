/*
 * Caches the eight text views of one list row: date, time, value, unit, medicine, measure point,
 * level and source. They are found once, so the adapter can set them directly each time it binds
 * the row.
 */
package com.norvefen.uhealth.view.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.R;

public class BgListDataViewHolder extends RecyclerView.ViewHolder {


    public TextView textview_date;

    public TextView textview_time;

    public TextView textview_value;

    public TextView textview_unit;

    public TextView textview_medicine;

    /**
     * Bound to the textview_measure_point id; the field name and the id are spelled differently.
     */
    public TextView textview_measurepount;

    public TextView textview_level;

    public TextView textview_source;

    /**
     * Each lookup runs once per holder when the row is created, and a recycled row reuses these
     * references.
     */
    public BgListDataViewHolder(View itemView) {
        super(itemView);
        textview_date = (TextView) itemView.findViewById(R.id.textview_date);

        textview_level = (TextView) itemView.findViewById(R.id.textview_level);

        textview_measurepount = (TextView) itemView.findViewById(R.id.textview_measure_point);

        textview_time = (TextView) itemView.findViewById(R.id.textview_time);

        textview_value = (TextView) itemView.findViewById(R.id.textview_value);

        textview_unit = (TextView) itemView.findViewById(R.id.textview_unit);
        textview_medicine = (TextView) itemView.findViewById(R.id.textview_medicine);
        textview_source = (TextView) itemView.findViewById(R.id.textview_source);

    }
}
