/*
 * Holds one scan-list row: a device label, a connect text, a divider and a progress bar, all
 * looked up once when the row is created.
 */
package com.norvefen.uhealth.view.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.R;

public class DeviceScanViewHolder extends RecyclerView.ViewHolder {

    public TextView textview;
    public TextView textConnect;
    public View divider;
    /**
     * Found by the progress_scanning id and cast to ProgressBar, so that id must belong to a
     * ProgressBar in the layout.
     */
    public ProgressBar mProgressConnecting;

    public DeviceScanViewHolder(View itemView) {
        super(itemView);
        textview = (TextView) itemView.findViewById(R.id.textview_device);
        textConnect = (TextView) itemView.findViewById(R.id.textview_connect);
        divider = itemView.findViewById(R.id.divider);
        mProgressConnecting = (ProgressBar)itemView.findViewById(R.id.progress_scanning);
    }
}
