/*
 * Shows three tabs, recent week, month and three months, and highlights one at a time by its text
 * colour. Tapping a tab that is not selected recolours all three and passes the listener a start
 * date counted back from the date stored at construction. The week tab starts selected without any
 * callback. selectedId records the highlighted tab, so tapping it again does nothing.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briveto.commons.utils.DateUtil;
import com.norvefen.uhealth.R;

import java.util.Calendar;
import java.util.Date;

public class TimeRangePicker extends RelativeLayout {

    private TextView mRecentWeek;
    private TextView mRecentMonth;
    private TextView mRecentThreeMonth;
    /**
     * View id of the highlighted tab; only changeSelectionBackground writes it.
     */
    private int selectedId;
    private OnPickListener onPickListener;
    /**
     * Captured once when the view is created; every range is computed from this date, not from the
     * time of the click.
     */
    private Date today = new Date();

    public TimeRangePicker(Context context) {
        this(context, null);
    }

    public TimeRangePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeRangePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.time_range_selector, this);
        mRecentWeek = findViewById(R.id.tv_recent_week);
        mRecentMonth = findViewById(R.id.tv_recent_month);
        mRecentThreeMonth = findViewById(R.id.tv_recent_three_months);
        // This value is used only when there are no attributes; it is applied as pixels, not sp.
        float textSize = 12;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeRangePicker);
            // Reads the first attribute of the TimeRangePicker styleable, falling back to 20 px
            // when the attribute is missing.
            textSize = typedArray.getDimensionPixelSize(0, 20);
            typedArray.recycle();
        }
        mRecentWeek.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mRecentMonth.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mRecentThreeMonth.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Marks the week tab as selected so the first tap on it is ignored; no listener is set
        // yet, so none is called.
        changeSelectionBackground(mRecentWeek, true);

        mRecentWeek.setOnClickListener(v -> {
            int viewId = v.getId();
            // Tapping the tab that is already selected changes nothing and sends no callback.
            if (viewId == selectedId) {
                return;
            }
            changeSelectionBackground(mRecentWeek, true);
            changeSelectionBackground(mRecentMonth, false);
            changeSelectionBackground(mRecentThreeMonth, false);
            if (onPickListener != null) {
                // Only the start date is passed; the end of the range is left to the listener.
                Date weekStart = DateUtil.addDayCount(today, -6);
                onPickListener.onPick(weekStart);
            }
        });

        mRecentMonth.setOnClickListener(v -> {
            int viewId = v.getId();
            if (viewId == selectedId) {
                return;
            }
            changeSelectionBackground(mRecentMonth, true);
            changeSelectionBackground(mRecentWeek, false);
            changeSelectionBackground(mRecentThreeMonth, false);
            if (onPickListener != null) {
                // Goes back one calendar month from the stored date.
                Date lastMonth = DateUtil.add(today, Calendar.MONTH, -1);
                onPickListener.onPick(lastMonth);
            }
        });

        mRecentThreeMonth.setOnClickListener(v -> {
            int viewId = v.getId();
            if (viewId == selectedId) {
                return;
            }
            changeSelectionBackground(mRecentThreeMonth, true);
            changeSelectionBackground(mRecentWeek, false);
            changeSelectionBackground(mRecentMonth, false);
            if (onPickListener != null) {
                // Goes back three calendar months from the stored date.
                Date threeMonthsAgo = DateUtil.add(today, Calendar.MONTH, -3);
                onPickListener.onPick(threeMonthsAgo);
            }
        });
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
    }

    /**
     * Receives the start of the chosen range each time the selection changes.
     */
    public interface OnPickListener {
        void onPick(Date start);
    }

    /**
     * Changes only the text colour. The select branch also records the tab as the current
     * selection.
     */
    private void changeSelectionBackground(TextView textView, boolean select) {
        if (select) {
            selectedId = textView.getId();
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_border_1));
        }
    }
}
