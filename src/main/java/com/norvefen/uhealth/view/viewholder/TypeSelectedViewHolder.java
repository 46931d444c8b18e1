/*
 * Caches the text and divider views of a single row for whichever adapter binds it.
 */
package com.norvefen.uhealth.view.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.R;

public class TypeSelectedViewHolder extends RecyclerView.ViewHolder {

    public TextView textview;

    public View divider;

    public TypeSelectedViewHolder(View itemView) {
        super(itemView);

        textview = (TextView) itemView.findViewById(R.id.textview);
        divider = itemView.findViewById(R.id.divider);

    }

}
