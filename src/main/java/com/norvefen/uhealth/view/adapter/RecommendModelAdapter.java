/*
 * Shows a fixed list of five setting entries, each of which expands to show an image and a text.
 * The constructor builds the entries from string and drawable resources; each bind draws an entry
 * expanded or collapsed from its isExplanded flag, and a tap flips that flag and redraws the whole
 * list. Several entries can be open at once, as tapping one does not close the others.
 */
package com.norvefen.uhealth.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.TextUtil;
import com.norvefen.uhealth.view.viewholder.RecommendViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecommendModelAdapter extends BaseListAdapter<RecommendViewHolder, RecommendModelAdapter.RecommendModelData> {

    private Context mContext;
    private List<RecommendModelData> mData;

    /**
     * Inner, non-static class, so outside code can only create one through an adapter instance.
     */
    public class RecommendModelData {
        public String title;
        /**
         * Open state of the entry, changed in place by taps and kept while the entry stays in the
         * list.
         */
        public boolean isExplanded;
        public String explantion;
        public int iconSelected;
        public int iconUnSelected;
        /**
         * Drawable resource shown in the expanded area.
         */
        public int content;
    }

    public RecommendModelAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
        // Entries appear in the order they are added below: warm, comfort, normal, hot, indirect.
        RecommendModelData warmData = new RecommendModelData();
        warmData.iconSelected = R.drawable.ic_warm_mox_circle_red;
        warmData.iconUnSelected = R.drawable.ic_warm_mox_circle_white;
        // Titles join the mode name and its setting text with a space; explanations join them with
        // a colon, which onBindViewHolder uses to find the part to color.
        warmData.title = this.mContext.getString(R.string.warm_mox) + " " + this.mContext.getString(R.string.warm_mox_setting);
        warmData.isExplanded = false;
        warmData.content = R.drawable.ic_warm_mox_explantion;
        warmData.explantion = this.mContext.getString(R.string.warm_mox) + ":" + this.mContext.getString(R.string.warm_mox_explantion);
        RecommendModelData establishData = new RecommendModelData();
        establishData.iconSelected = R.drawable.ic_comfort_mox_circle_red;
        establishData.iconUnSelected = R.drawable.ic_comfort_mox_circle_white;
        establishData.title = this.mContext.getString(R.string.comfort_mox) + " " + this.mContext.getString(R.string.comfort_mox_setting);
        establishData.isExplanded = false;
        establishData.content = R.drawable.ic_comfort_mox_explantion;
        establishData.explantion = this.mContext.getString(R.string.comfort_mox) + ":" + this.mContext.getString(R.string.comfort_mox_explantion);
        RecommendModelData normalData = new RecommendModelData();
        normalData.iconSelected = R.drawable.ic_normal_mox_circle_red;
        normalData.iconUnSelected = R.drawable.ic_normal_mox_circle_white;
        normalData.title = this.mContext.getString(R.string.normal_mox) + " " + this.mContext.getString(R.string.normal_mox_setting);
        normalData.isExplanded = false;
        normalData.content = R.drawable.ic_normal_mox_explantion;
        normalData.explantion = this.mContext.getString(R.string.normal_mox) + ":" + this.mContext.getString(R.string.normal_mox_explantion);
        RecommendModelData deviationData = new RecommendModelData();
        deviationData.iconSelected = R.drawable.ic_hot_mox_circle_red;
        deviationData.iconUnSelected = R.drawable.ic_hot_mox_circle_white;
        deviationData.title = this.mContext.getString(R.string.hot_mox) + " " + this.mContext.getString(R.string.hot_mox_setting);
        deviationData.isExplanded = false;
        deviationData.content = R.drawable.ic_hot_mox_explantion;
        deviationData.explantion = this.mContext.getString(R.string.hot_mox) + ":" + this.mContext.getString(R.string.hot_mox_explantion);
        RecommendModelData lengthData = new RecommendModelData();
        lengthData.iconSelected = R.drawable.ic_indirect_mox_circle_red;
        lengthData.iconUnSelected = R.drawable.ic_indirect_mox_circle_white;
        lengthData.title = this.mContext.getString(R.string.indirect_mox) + " " + this.mContext.getString(R.string.indirect_mox_setting);
        lengthData.isExplanded = false;
        lengthData.content = R.drawable.ic_indirect_mox_explantion;
        lengthData.explantion = this.mContext.getString(R.string.indirect_mox) + ":" + this.mContext.getString(R.string.indirect_mox_explantion);
        mData.add(warmData);
        mData.add(establishData);
        mData.add(normalData);
        mData.add(deviationData);
        mData.add(lengthData);
    }

    @Override
    public void setData(List<RecommendModelData> data) {
        // Uses the caller's list as it is, without copying; a null list gives zero rows.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        // Empties the current list in place, so after setData it empties the caller's list too.
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_model, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {
        RecommendModelData data = mData.get(position);
        holder.title.setText(data.title);
        if(data.isExplanded){
            int color = mContext.getResources().getColor(R.color.mox_red);
            holder.title.setTextColor(mContext.getResources().getColor(R.color.mox_red));
            holder.icon.setImageResource(data.iconSelected);
            holder.arrow.setImageResource(R.drawable.ic_mox_expanded);
            holder.divider.setVisibility(View.VISIBLE);
            holder.expland.setVisibility(View.VISIBLE);
            holder.content.setImageResource(data.content);
            // The colored range ends just after the first colon, e.g. for "ab:cd" indexOf gives 2
            // and the range is 0 to 3, covering "ab:"; with no colon indexOf gives -1 and the
            // range is 0 to 0.
            holder.explantion.setText(TextUtil.getTextWithColor(data.explantion, color, 0,data.explantion.indexOf(":") + 1));
        }else {
            // The collapsed branch resets color, icon and arrow, since a recycled holder may come
            // from an expanded row; the image and explanation need no reset because their
            // container is hidden.
            holder.title.setTextColor(mContext.getResources().getColor(R.color.dark_text));
            holder.icon.setImageResource(data.iconUnSelected);
            holder.arrow.setImageResource(R.drawable.ic_mox_collapsed);
            holder.divider.setVisibility(View.INVISIBLE);
            holder.expland.setVisibility(View.GONE);
        }

        // The listener captures this bind's data object, so a tap toggles the entry that was shown
        // in the row at bind time.
        holder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.isExplanded = !data.isExplanded;
                // Only this full redraw applies the new state; no single row is redrawn on its
                // own.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
