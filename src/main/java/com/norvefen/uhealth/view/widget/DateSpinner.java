/*
 * Text view that works as a drop-down for choosing a query range. A tap opens a popup list of
 * DateSpinnerData entries. Choosing one shows it as the text and tells the DateChangeListener
 * either a count (value minus one) or, for the entry whose value is Integer.MAX_VALUE, a from/to
 * date pair picked in a RangeDatePicker. The RangeDatePicker needs the FragmentManager to be set.
 * setData fills the list and makes the first entry the default selection.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.DateSpinnerData;
import com.norvefen.uhealth.view.adapter.BaseListAdapter;

import java.util.Date;
import java.util.List;

public class DateSpinner extends AppCompatTextView implements View.OnClickListener {
    private List<DateSpinnerData> mData;
    private DateChangeListener mDateChangeListener;
    private DateSpinnerData mDateSpinnerData;
    private PopupWindow mPopupWindow;
    private FragmentManager mFragmentManager;
    /**
     * Static, so every DateSpinner shares one value. It is set to the clicked position and reset
     * to 0 whenever any instance detaches.
     */
    private static int mSelected;

    public DateSpinner(Context context) {
        this(context,null);
    }

    public DateSpinner(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DateSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    private void openSelectionWindow() {
        // The popup opens only when there are at least two entries. With one entry or none, a tap
        // just dismisses any earlier popup.
        if (mData != null && mData.size() > 1) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            DateListAdapter adapter = new DateListAdapter();
            adapter.setData(mData);
            ImageView arrow = new ImageView(getContext());
            arrow.setBackgroundResource(R.drawable.ic_date_spinner);

            recyclerView.setAdapter(adapter);
            recyclerView.setFocusable(true);
            recyclerView.setFocusableInTouchMode(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            // The arrow drawable fills the frame as a background. The list sits on top with a 5 dp
            // top margin, and the frame has 13 dp of right padding.
            FrameLayout viewGroup = new FrameLayout(getContext());
            viewGroup.setPadding(0, 0, DensityUtil.dip2px(getContext(), 13), 0);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            viewGroup.addView(arrow, layoutParams3);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = DensityUtil.dip2px(getContext(), 5);
            viewGroup.addView(recyclerView,layoutParams);

            // The popup is 148 by 190 dp. Passing true makes it focusable, so it takes touches and
            // the back key until it is dismissed.
            mPopupWindow = new PopupWindow(viewGroup, DensityUtil.dip2px(getContext(), 148),DensityUtil.dip2px(getContext(),
                    190),true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.showAsDropDown(this);
            mPopupWindow.update();
        }
    }

    @Override
    public void onClick(View v) {
        // Dismisses any earlier popup first, so that repeated taps never stack windows.
        if (mPopupWindow != null) mPopupWindow.dismiss();
        openSelectionWindow();
    }

    public void setData(List<DateSpinnerData> data) {
        mData = data;
        // Only the default selection changes. The shown text stays as it was until an item is
        // clicked.
        if (mData != null && mData.size() > 0) mDateSpinnerData = mData.get(0);
    }

    private class DateListAdapter extends BaseListAdapter<DateViewHolder, DateSpinnerData> {
       /**
        * Shadows the outer list but is given the same list object, so clearData also empties the
        * spinner's data.
        */
       private List<DateSpinnerData> mData;

        @Override
        public void setData(List<DateSpinnerData> data) {
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        public void clearData() {
            if (mData != null) mData.clear();
            notifyDataSetChanged();
        }

        @Override
        public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
             return new DateViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.layout_datespinner, null, false));
        }

        @Override
        public void onBindViewHolder(DateViewHolder holder, int nPosition) {
            DateSpinnerData datespinnerdata = mData.get(nPosition);
            if(nPosition == 0) {
                // 第一项不显示分割线
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            // Integer.MAX_VALUE marks the custom-range entry, which shows only its unit. Other
            // entries show the value followed by the unit, so value 7 with unit U reads 7U.
            if (datespinnerdata.value == Integer.MAX_VALUE)
                holder.text.setText(datespinnerdata.unit);
            else
                holder.text.setText(datespinnerdata.value + datespinnerdata.unit);
            holder.text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelected = nPosition;
                    mDateSpinnerData = datespinnerdata;
                    setCurrentText(datespinnerdata);
                    // The popup is never null here, because rows only exist inside a popup that
                    // openSelectionWindow has assigned.
                    mPopupWindow.dismiss();
                    if (mDateChangeListener == null) return;
                    // The listener gets value minus one, for example 6 for an entry of 7, which
                    // matches getCurrentValue.
                    if (datespinnerdata.value != Integer.MAX_VALUE) {
                        // 选择按次数查询
                        mDateChangeListener.onDateChange(datespinnerdata.value - 1);
                    } else {
                        // 选择按自定义日期查询
                        if (mFragmentManager == null) return;
                        RangeDatePicker datePicker = new RangeDatePicker(getContext(), mFragmentManager);
                        datePicker.setOnDateSelectedListener(new RangeDatePicker.OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(Date from, Date to) {
                                if (mDateChangeListener != null) {
                                    mDateChangeListener.onDateChange(from, to);
                                }
                            }
                        });
                        datePicker.show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }
    }

    private void setCurrentText(DateSpinnerData datespinnerdata) {
        if (datespinnerdata.value != Integer.MAX_VALUE)
            setText(datespinnerdata.value + datespinnerdata.unit);
        else
            setText(datespinnerdata.unit);
    }
    public void setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    private class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public View divider;
        public DateViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.textview);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Returns 0 with no data. Otherwise it returns the selected value, or the first entry's value,
     * minus one. The custom entry gives Integer.MAX_VALUE minus one.
     */
    public int getCurrentValue() {
        if (mData == null || mData.size() == 0) return 0;
        int nSelected = mDateSpinnerData == null ? mData.get(0).value: mDateSpinnerData.value;
        return nSelected - 1;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mSelected = 0;
    }

    public DateSpinnerData getSelected() {
        return mDateSpinnerData;
    }

    public void setDateChangeListener(DateChangeListener listener) {
        mDateChangeListener = listener;
    }

    public interface DateChangeListener {
        void onDateChange(Date start, Date end);
        void onDateChange(int value);
    }
}
