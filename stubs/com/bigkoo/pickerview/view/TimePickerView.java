// Stand-in for Android-PickerView 4.1 (com.bigkoo, with the CustomWheelView fork; not served here): year/month/day/hour/minute/second wheels kept
// inside the start..end range; reports changes and, on returnData(), the chosen Date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final String[] NAMES = {"year", "month", "day", "hour", "min", "second"};
    private final CustomWheelView[] mWheels = new CustomWheelView[6];
    private final int[] mValues = new int[6], mLo = new int[6], mHi = new int[6];
    private final int[] mStart = new int[6], mEnd = new int[6];

    /**
     * This stub builds only the six number wheels; it does not read other PickerOptions settings
     * such as lunar mode or wheel text size and colors, which the real view applies.
     */
    public TimePickerView(PickerOptions options) {
        super(options.context);
        mPickerOptions = options;
        ViewGroup container = inflateContent("timepicker");
        for (int f = 0; f < 6; f++) {
            final int field = f;
            CustomWheelView w = wheel(container, NAMES[f]);
            boolean shown = options.type == null || f >= options.type.length || options.type[f];
            w.setVisibility(shown ? View.VISIBLE : View.GONE);
            w.setCyclic(options.cyclic);
            if (options.labels != null && f < options.labels.length) w.setLabel(options.labels[f]);
            w.setOnItemSelectedListener(index -> onWheel(field));
            mWheels[f] = w;
        }
        applyRange();
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static void split(Calendar c, int[] out) {
        out[0] = c.get(Calendar.YEAR);
        out[1] = c.get(Calendar.MONTH) + 1;
        out[2] = c.get(Calendar.DAY_OF_MONTH);
        out[3] = c.get(Calendar.HOUR_OF_DAY);
        out[4] = c.get(Calendar.MINUTE);
        out[5] = c.get(Calendar.SECOND);
    }

    private void applyRange() {
        Calendar s = mPickerOptions.startDate, e = mPickerOptions.endDate;
        if (s == null) { s = Calendar.getInstance(); s.set(1900, 0, 1, 0, 0, 0); }
        if (e == null) { e = Calendar.getInstance(); e.set(2100, 11, 31, 23, 59, 59); }
        if (s.after(e)) { Calendar t = s; s = e; e = t; }
        split(s, mStart);
        split(e, mEnd);
    }

    /** Re-reads mPickerOptions.startDate/endDate and keeps the chosen time inside them. */
    public void setRangDate() {
        applyRange();
        refresh();
    }

    public void setDate(Calendar date) {
        // A null date leaves the wheels unchanged in this stub, whereas the real view falls back
        // to the current time.
        if (date == null) return;
        split(date, mValues);
        refresh();
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void refresh() {
        boolean atStart = true, atEnd = true;
        for (int f = 0; f < 6; f++) {
            int natMin = f == 1 || f == 2 ? 1 : 0;
            int natMax = f == 0 ? mEnd[0] : f == 1 ? 12 : f == 2 ? daysIn(mValues[0], mValues[1]) : f == 3 ? 23 : 59;
            mLo[f] = f == 0 || atStart ? Math.max(natMin, mStart[f]) : natMin;
            mHi[f] = f == 0 || atEnd ? Math.min(natMax, mEnd[f]) : natMax;
            if (mHi[f] < mLo[f]) mHi[f] = mLo[f];
            mValues[f] = Math.max(mLo[f], Math.min(mHi[f], mValues[f]));
            atStart = atStart && mValues[f] == mStart[f];
            atEnd = atEnd && mValues[f] == mEnd[f];
            mWheels[f].setAdapter(new NumericWheelAdapter(mLo[f], mHi[f]));
            mWheels[f].setCurrentItem(mValues[f] - mLo[f]);
        }
    }

    private void onWheel(int field) {
        for (int f = 0; f < 6; f++) mValues[f] = mLo[f] + mWheels[f].getCurrentItem();
        refresh();
        if (mPickerOptions.timeSelectChangeListener != null) mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getTime());
    }

    public Date getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mValues[0], mValues[1] - 1, mValues[2], mValues[3], mValues[4], mValues[5]);
        return c.getTime();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) mPickerOptions.timeSelectListener.onTimeSelect(getTime(), clickView);
    }
}
