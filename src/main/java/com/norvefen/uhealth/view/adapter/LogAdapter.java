/*
 * Lists log files with their name, a readable size and the last-modified time, and hides the
 * divider under the last row. getFormatSize turns sizes into text, stepping up through Byte, KB,
 * MB, GB and TB by powers of 1024.
 */
package com.norvefen.uhealth.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.DateUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class LogAdapter extends BaseListAdapter<LogAdapter.LogViewHolder, File> {

    private List<File> mData;

    @Override
    public void setData(List<File> data) {
        // The caller's list is kept by reference, not copied, so clearData empties that same list
        // and then notifies.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        if(mData != null) mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public LogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LogViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_log, parent, false));
    }

    @Override
    public void onBindViewHolder(LogViewHolder holder, int position) {
        File file = mData.get(position);
        holder.title.setText(file.getName());
        holder.size.setText(getFormatSize(file.length()));
        holder.date.setText(DateUtil.formatYMDHMS(new Date(file.lastModified())));
        // Only the final row hides its divider, so the list ends without a trailing line.
        if(position == mData.size() -1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class LogViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView size;
        public TextView date;
        public View divider;


        public LogViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.textview_title);
            size = (TextView) itemView.findViewById(R.id.textview_size);
            date = (TextView) itemView.findViewById(R.id.textview_date);
            divider = itemView.findViewById(R.id.divider2);
        }
    }

    /**
     * Picks the first unit, from Byte up to TB, in which the value is below 1024, and rounds
     * half-up to one decimal. For example, 512 gives "512Byte", 1024 gives "1.0KB" because
     * 1024/1024 is not below 1, 1536 gives "1.5KB" and 5242880 gives "5.0MB". Byte values are
     * never scaled or rounded.
     */
    public String getFormatSize(long size) {
            double g = (size * 1.0) / 1024;
            if (g < 1) {
                return String.valueOf(size) + "Byte";
            } else {
                g = (size * 1.0) / 1024 / 1024;
                BigDecimal gb = new BigDecimal("0");
                if (g < 1) {
                    // Going through Double.toString gives BigDecimal the shortest decimal form of
                    // the double. Half-up rounding then acts on that value, not on its exact
                    // binary expansion.
                    gb = new BigDecimal(Double.toString((size * 1.0) / 1024));
                    return gb.setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "KB";
                } else {
                    double mb = g;
                    g = (size * 1.0) / 1024 / 1024 / 1024;
                    if (g < 1) {
                        gb = new BigDecimal(Double.toString(mb));
                        return gb.setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "MB";
                    } else {
                        double gbValue = g;
                        g = (size * 1.0) / 1024 / 1024 / 1024 / 1024;
                        if (g < 1) {
                            gb = new BigDecimal(Double.toString(gbValue));
                            return gb.setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "GB";
                        } else {
                            // There is no unit above TB, so any larger size stays in TB. For
                            // example, 2048 TB shows as "2048.0TB".
                            gb = new BigDecimal(g);
                            return gb.setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "TB";
                        }
                    }
                }
            }
        }
}
