/*
 * Shows TypeSelectedData entries as text rows with an optional icon on the left, and sends each
 * row's click to that entry's own listener. Each entry carries its title, icon resource and
 * callback, so the adapter keeps no selection state of its own. The first row's divider is made
 * invisible rather than gone, so it still takes up its space in the layout.
 */
package com.norvefen.uhealth.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.TypeSelectedData;
import com.norvefen.uhealth.view.viewholder.TypeSelectedViewHolder;

import java.util.List;

public class TypeSelectedAdapter extends BaseListAdapter<TypeSelectedViewHolder, TypeSelectedData> {

    private List<TypeSelectedData> mData;

    /**
     * Used in onBindViewHolder to turn dp into pixels and to load the icon drawables.
     */
    private Context mContext;

    public TypeSelectedAdapter(Context context) {

        mContext = context;
    }

    @Override
    public void setData(List<TypeSelectedData> data) {

        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {

        if (mData != null) {

            mData.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public TypeSelectedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // With a null parent, the layout parameters on the XML root of the row are not applied
        // when it is inflated.
        return new TypeSelectedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_selected, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TypeSelectedViewHolder holder, int position) {

        TypeSelectedData data = mData.get(position);

        holder.textview.setText(data.title);

        if (position == 0) {

            holder.divider.setVisibility(View.INVISIBLE);

        } else {

            holder.divider.setVisibility(View.VISIBLE);
        }

        // An icon value of 0 or less means no icon; the else branch clears any drawable that a
        // recycled row still shows.
        if (data.icon > 0) {

            //图标，尺寸 18dp × 18dp
            int WH = DensityUtil.dip2px(mContext, 18.0F);
            Drawable drawable = mContext.getDrawable(data.icon);
            // setCompoundDrawables draws with the bounds set here rather than the drawable's own
            // size, so the icon is the 18dp square converted to pixels.
            drawable.setBounds(0, 0, WH, WH);
            holder.textview.setCompoundDrawables(drawable, null, null, null);//左上右下
        } else {

            holder.textview.setCompoundDrawables(null, null, null, null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Entries without a listener ignore clicks.
                if (data.listener != null) {

                    data.listener.onItemClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return mData == null ? 0 : mData.size();
    }
}
