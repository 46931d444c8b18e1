/*
 * Caches the views of one urine-test list row. These are date, time and type texts; separate year
 * and day texts; the urine value with its unit and level; and a LinearLayout found by the ID
 * line_head. The holder only performs the lookups; setting text, colours or visibility is left to
 * the adapter.
 */
package com.norvefen.uhealth.view.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.R;

public class UrineListDataViewHolder extends RecyclerView.ViewHolder {

    public TextView textview_date;

    public TextView textview_time;

    public TextView textview_hts_type;

    public TextView textview_year;

    public TextView textview_day;

    public TextView textview_urine;

    public TextView textview_unit;

    public TextView textview_level;

    public LinearLayout linearLayout;

    public UrineListDataViewHolder(View itemView) {
        super(itemView);

        textview_date = (TextView) itemView.findViewById(R.id.textview_date);
        textview_time = (TextView) itemView.findViewById(R.id.textview_time);
        textview_hts_type =(TextView)itemView.findViewById(R.id.textview_hts_type);

        // The year and day texts are separate views from the date and time texts above, each found
        // by its own ID.
        textview_year = (TextView) itemView.findViewById(R.id.textview_year);
        textview_day = (TextView) itemView.findViewById(R.id.textview_day);
        textview_urine = (TextView) itemView.findViewById(R.id.textview_urine);
        textview_unit = (TextView) itemView.findViewById(R.id.textview_unit);
        textview_level = (TextView) itemView.findViewById(R.id.textview_level);

        linearLayout = (LinearLayout) itemView.findViewById(R.id.line_head);
        linearLayout = (LinearLayout)itemView.findViewById(R.id.line_head);
    }


}
