/*
 * Holds one reminder row's time, title and measures texts plus its on/off switch. ButterKnife
 * fills the annotated fields from the row layout when the constructor runs.
 */
package com.norvefen.uhealth.view.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvefen.uhealth.R;

public class ReminderVH extends RecyclerView.ViewHolder {

    @BindView(R.id.text_time)
    public TextView mTime;

    @BindView(R.id.text_title)
    public TextView mTitle;

    @BindView(R.id.text_measures)
    public TextView mMeasures;

    @BindView(R.id.switch_enabled)
    public SwitchCompat mSwitch;

    public ReminderVH(@NonNull View itemView) {
        super(itemView);
        // Every binding is required, so a layout missing any of the four IDs makes construction
        // throw.
        ButterKnife.bind(this, itemView);
    }
}
