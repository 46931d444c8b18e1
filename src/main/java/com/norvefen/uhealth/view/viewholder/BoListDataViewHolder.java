/*
 * Caches five text views for one list row: date, time, value, textview_pr and level. They are
 * found once, so binding code only sets their text.
 */
package com.norvefen.uhealth.view.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.R;

public class BoListDataViewHolder extends RecyclerView.ViewHolder {


    public TextView textview_date;

    public TextView textview_time;

    public TextView textview_value;

    public TextView textview_pr;

    public TextView textview_level;

    /**
     * Lookups run once per created row; RecyclerView reuses this holder and its references when
     * the row is recycled.
     */
    public BoListDataViewHolder(View itemView) {
        super(itemView);
        textview_date = (TextView) itemView.findViewById(R.id.textview_date);

        textview_time = (TextView) itemView.findViewById(R.id.textview_time);

        textview_value = (TextView) itemView.findViewById(R.id.textview_value);

        textview_pr = (TextView) itemView.findViewById(R.id.textview_pr);

        textview_level = (TextView) itemView.findViewById(R.id.textview_level);

    }
}
