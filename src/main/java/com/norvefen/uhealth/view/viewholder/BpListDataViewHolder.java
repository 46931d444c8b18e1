/*
 * Caches the views of one list row: eight text views for date, time, systolic and diastolic
 * values, unit, textview_pr, level and source, plus four icons. All are found once in the
 * constructor, so the adapter can fill text and toggle icons on each bind without searching the
 * view tree again.
 */
package com.norvefen.uhealth.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.R;

public class BpListDataViewHolder extends RecyclerView.ViewHolder {


    public TextView textview_date;

    public TextView textview_time;

    public TextView textview_systolic;

    public TextView textview_diastolic;

    public TextView textview_unit;

    public TextView textview_pr;

    public TextView textview_level;

    /**
     * Four image views bound by id; whether each one is shown is left to the code that binds the
     * row.
     */
    public ImageView imageview_person;

    public ImageView imageview_heart;

    public ImageView imageview_ok;

    public ImageView imageview_atrial;

    public TextView textview_source;

    /**
     * The fields are assigned in a different order from their declarations; the order does not
     * matter, since each lookup stands alone.
     */
    public BpListDataViewHolder(View itemView) {
        super(itemView);
        textview_date = (TextView) itemView.findViewById(R.id.textview_date);
        textview_time = (TextView) itemView.findViewById(R.id.textview_time);
        textview_systolic = (TextView) itemView.findViewById(R.id.textview_systolic);
        textview_diastolic = (TextView) itemView.findViewById(R.id.textview_diastolic);
        textview_unit = (TextView) itemView.findViewById(R.id.textview_unit);
        textview_pr = (TextView) itemView.findViewById(R.id.textview_pr);
        textview_level = (TextView) itemView.findViewById(R.id.textview_level);
        textview_source = (TextView) itemView.findViewById(R.id.textview_source);
        imageview_person = (ImageView) itemView.findViewById(R.id.imageview_person);
        imageview_heart = (ImageView) itemView.findViewById(R.id.imageview_heart);
        imageview_ok = (ImageView) itemView.findViewById(R.id.imageview_ok);
        imageview_atrial = (ImageView) itemView.findViewById(R.id.imageview_atrial);

    }
}
