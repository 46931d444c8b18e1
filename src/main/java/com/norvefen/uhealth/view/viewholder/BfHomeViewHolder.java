/*
 * Holds the four text views of one list item, found once in the constructor so the adapter can set
 * the title, value, unit and level text without repeated findViewById calls.
 */
package com.norvefen.uhealth.view.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.R;

public class BfHomeViewHolder extends RecyclerView.ViewHolder {


    public TextView textViewTitle;
    public TextView textviewValue;
    public TextView textviewUnit;
    public TextView textViewLevel;


    public BfHomeViewHolder(View itemView) {
        super(itemView);

        // If the inflated layout lacks one of these ids, findViewById returns null and the field
        // stays null.
        textViewTitle = (TextView) itemView.findViewById(R.id.textview_title);
        textviewValue = (TextView) itemView.findViewById(R.id.textview_value);
        textviewUnit = (TextView) itemView.findViewById(R.id.textview_unit);
        textViewLevel = (TextView) itemView.findViewById(R.id.textview_level);

    }
}
