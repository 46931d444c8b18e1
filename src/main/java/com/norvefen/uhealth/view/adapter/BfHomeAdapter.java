/*
 * Shows BfHomeData items as rows with a title, a value or a grey placeholder, an optional unit and
 * an optional coloured level. setData stores the caller's list and onBindViewHolder reads from it.
 */
package com.norvefen.uhealth.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.BfHomeData;
import com.norvefen.uhealth.view.viewholder.BfHomeViewHolder;

import java.util.List;

public class BfHomeAdapter extends BaseListAdapter<BfHomeViewHolder,BfHomeData>{


    private List<BfHomeData> mData;
    private Context mContext;
    public BfHomeAdapter(Context context){
        mContext = context;
    }

    @Override
    public void setData(List<BfHomeData> data) {
        if(data != null){
            mData = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public void clearData() {
        if(mData != null){
            // This clears the same list object passed to setData, so the caller's list is emptied
            // too.
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public BfHomeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bf_home,null,false);
        return new BfHomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BfHomeViewHolder bfHomeViewHolder, int i) {
        BfHomeData data = mData.get(i);
        bfHomeViewHolder.textViewTitle.setText(data.title);

        // A null or empty value shows the empty_value placeholder in grey_text instead of blank
        // text.
        if (TextUtils.isEmpty(data.value)) {
            bfHomeViewHolder.textviewValue.setText(R.string.empty_value);
            bfHomeViewHolder.textviewValue.setTextColor(mContext.getResources().getColor(R.color.grey_text));
        } else {
            bfHomeViewHolder.textviewValue.setText(data.value);
            bfHomeViewHolder.textviewValue.setTextColor(mContext.getResources().getColor(R.color.normal_text));
        }

        // GONE removes the unit from the layout, so the value takes its space.
        if (TextUtils.isEmpty(data.unit)) {
            bfHomeViewHolder.textviewUnit.setVisibility(View.GONE);
        } else {
            bfHomeViewHolder.textviewUnit.setVisibility(View.VISIBLE);
            bfHomeViewHolder.textviewUnit.setText(data.unit);
        }

        // A level of 0 or below hides the level; INVISIBLE keeps its space in the row.
        if (data.level > 0) {
            bfHomeViewHolder.textViewLevel.setVisibility(View.VISIBLE);
            bfHomeViewHolder.textViewLevel.setVisibility(View.VISIBLE);
            // The int overload of setText treats level as a string resource id, and color is read
            // as a color resource id.
            bfHomeViewHolder.textViewLevel.setText(data.level);
            bfHomeViewHolder.textViewLevel.setTextColor(mContext.getResources().getColor(data.color));
        } else {
            bfHomeViewHolder.textViewLevel.setVisibility(View.INVISIBLE);
            bfHomeViewHolder.textViewLevel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
