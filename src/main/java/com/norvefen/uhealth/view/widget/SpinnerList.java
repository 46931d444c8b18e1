/*
 * A RecyclerView that works as a dropdown. Row 0 shows the current choice with its image. Tapping
 * row 0 toggles between showing one row and showing all rows. Tapping any other row runs that
 * item's listener, moves it to the front with setCurrent, and collapses the list. While collapsed,
 * getItemCount reports at most one row, so only the current choice is visible.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.SpinnerListData;
import com.norvefen.uhealth.view.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpinnerList extends RecyclerView {

    /**
     * Created during field initialisation, before the constructor body runs, so initView can
     * attach it.
     */
    private SpinnerListAdaper mSpinnerListAdaper = new SpinnerListAdaper() ;

    public SpinnerList(Context context) {
        this(context, null);
    }

    public SpinnerList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinnerList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(mSpinnerListAdaper);
    }

    public void setData(List<SpinnerListData> list) {
        mSpinnerListAdaper.setData(list);
    }

    public void showAll(boolean show) {
        mSpinnerListAdaper.showAll(show);
    }

    public void setCurrent(int pos) {
        mSpinnerListAdaper.setCurrent(pos);
    }

    public class SpinnerListAdaper extends BaseListAdapter<SpinnerViewHolder, SpinnerListData> {

        private boolean mShowAll;
        private List<SpinnerListData> mData;


        @Override
        public void setData(List<SpinnerListData> data) {
            // Keeps the caller's list object. setCurrent later swaps in a new list, while
            // clearData empties whichever list is currently held.
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        public void clearData() {
            if(mData != null){
                mData.clear();
                notifyDataSetChanged();
            }
        }

        @Override
        public SpinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater mInflater = LayoutInflater.from(context);
            View mItemView = mInflater.inflate(R.layout.item_spinner, null,false);
            SpinnerViewHolder holder = new SpinnerViewHolder(mItemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(SpinnerViewHolder holder, final int nPosition) {

            final SpinnerListData spinnerlistdata =  mData.get(nPosition);

            // An empty value clears the text the recycled holder already had.
            if (!TextUtils.isEmpty(spinnerlistdata.value)) {
                holder.textview.setText(spinnerlistdata.value);
            } else {
                holder.textview.setText("");
            }
            // Only the first row, the current choice, shows the image.
            if (nPosition == 0) {
                holder.imageview.setVisibility(View.VISIBLE);
            } else {
                holder.imageview.setVisibility(View.INVISIBLE);
            }
            // The click handler keeps the position from bind time; every state change calls
            // notifyDataSetChanged, so the rows are rebound with fresh positions.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nPosition == 0) {
                        mShowAll = !mShowAll;
                    } else {
                        if (spinnerlistdata.onItemClickListener != null) {//回调点击监听函数
                            spinnerlistdata.onItemClickListener.OnItemClick();
                        }

                        // Matches on the item's own position field, not its adapter index. For
                        // example, with positions [0, 1, 2], tapping item 2 gives the order [2, 0,
                        // 1].
                        setCurrent(spinnerlistdata.position);
                        mShowAll = false;
                    }
                    // Needed here because the mShowAll change on either branch has not been
                    // reported yet.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Null data gives no rows. Otherwise the collapsed list reports at most one row.
            return mData != null ? (mShowAll ? mData.size() : Math.min(1, mData.size()) ) : 0;
        }

        /**
         * Builds a new list with each item whose position equals pos inserted at index 0. If
         * several match, the last one ends up first, and if none match, the order is unchanged.
         * For example, positions [2, 0, 1] with pos 1 become [1, 2, 0].
         */
        public void setCurrent(int pos) {
            //把列表中position为pos的数据放在0位置
            if(mData != null){
                ArrayList<SpinnerListData> arrayList = new ArrayList<>();
                for (int i = 0; i < mData.size(); i++) {
                    SpinnerListData oneData = mData.get(i);

                    if (oneData.position == pos) {
                        arrayList.add(0, oneData);
                    } else {
                        arrayList.add(oneData);
                    }
                }

                mData = arrayList;
                notifyDataSetChanged();
            }
        }

        /**
         * Sets expanded or collapsed from code; row taps change the same flag.
         */
        public void showAll(boolean show) {
            mShowAll = show;
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the label and image views of one item_spinner row.
     */
    public class SpinnerViewHolder extends RecyclerView.ViewHolder {

        public TextView textview;
        public ImageView imageview;

        public SpinnerViewHolder(View itemView) {
            super(itemView);
            textview = itemView.findViewById(R.id.textview);
            imageview = itemView.findViewById(R.id.imageview);
        }
    }
}
