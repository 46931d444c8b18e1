/*
 * Wraps a Material date-range picker. The constructor fills a MaterialDatePicker builder and a
 * CalendarConstraints builder with a theme, a title, a today-to-today selection and a 90-day
 * window guarded by a DateRangeValidator. The setters keep editing those two shared builders, and
 * setStartDate and setEndDate move the validator's bounds along with the constraint bounds. show()
 * builds the constraints and a new picker from the builders, so setter calls count only if made
 * before show, and they carry over to later shows. A confirmed range reaches the registered
 * listener as a pair of Date values.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.TextUtil;

import java.util.Date;

public class RangeDatePicker {
    private FragmentManager mFragmentManager;
    private OnDateSelectedListener mOnDateSelectedListener;

    private MaterialDatePicker.Builder<Pair<Long, Long>> mBuilder;
    private CalendarConstraints.Builder mConstraintsBuilder;
    /**
     * Held as a field so that later setStartDate and setEndDate calls move the same validator
     * instance that the constraints builder carries.
     */
    private DateRangeValidator mDateRangeValidator;

    public RangeDatePicker(Context context, FragmentManager fragmentManager) {
        mBuilder = MaterialDatePicker.Builder.dateRangePicker();
        mConstraintsBuilder = new CalendarConstraints.Builder();
        mFragmentManager = fragmentManager;
        // Throws IllegalArgumentException when the context's theme does not define
        // materialCalendarTheme.
        int theme = resolveOrThrow(context, R.attr.materialCalendarTheme);
        final Date today = new Date();
        // Selectable range: the last 90 days including today
        Date date = DateUtil.getDayDelay(today, -89);
        // The default selection is one day, today, at both ends.
        Pair<Long, Long> dates = new Pair<>(today.getTime(), today.getTime());
        mDateRangeValidator = DateRangeValidator.from(date.getTime(), today.getTime());
        mBuilder.setTheme(theme);
        mBuilder.setTitleText(TextUtil.setText("请选择范围", 30, true,
                Color.WHITE, Color.TRANSPARENT, 5,
                false));
        mBuilder.setSelection(dates);
        mBuilder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR);
        mConstraintsBuilder.setOpenAt(today.getTime());
        mConstraintsBuilder.setStart(date.getTime());
        mConstraintsBuilder.setEnd(today.getTime());
        mConstraintsBuilder.setValidator(mDateRangeValidator);
    }

    public void initDateRange(Date start, Date end) {
        Pair<Long, Long> dates = new Pair<>(start.getTime(), end.getTime());
        mBuilder.setSelection(dates);
        // Keeps mDateRangeValidator installed with its own bounds; it is still what setStartDate
        // and setEndDate change.
        mConstraintsBuilder.setValidator(mDateRangeValidator);
    }

    /**
     * With resolveRefs true the lookup follows references, so value.data holds the final value,
     * used here as the theme id; an attribute that does not resolve throws with its resource name.
     */
    private int resolveOrThrow(Context context, int attributeResId) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attributeResId, value, true)) {
            return value.data;
        }
        throw new IllegalArgumentException(context.getResources().getResourceName(attributeResId));
    }

    public void setInputType(int inputType) {
        mBuilder.setInputMode(inputType);
    }

    public void setStartDate(Date start) {
        mConstraintsBuilder.setStart(start.getTime());
        mDateRangeValidator.setStrat(start.getTime());
    }

    public void setEndDate(Date end) {
        mConstraintsBuilder.setEnd(end.getTime());
        mDateRangeValidator.setEnd(end.getTime());
    }

    public void setOpenDate(Date date) {
        mConstraintsBuilder.setOpenAt(date.getTime());
    }

    public void show() {
        // The constraints are built here and not in the setters, so every change made before show
        // reaches the picker.
        mBuilder.setCalendarConstraints(mConstraintsBuilder.build());
        MaterialDatePicker<Pair<Long, Long>> mDatePicker = mBuilder.build();
        mDatePicker.addOnPositiveButtonClickListener(
                selection -> {
                    // The picker gives raw millisecond values; the start comes from the first
                    // value and the end from the second, and each goes through DateUtil before it
                    // is reported.
                    Date start = DateUtil.getDateStart(new Date(selection.first));
                    Date end = DateUtil.getDateEnd(new Date(selection.second));
                    // With no listener registered, the confirmed range is dropped.
                    if (mOnDateSelectedListener != null) {
                        mOnDateSelectedListener.onDateSelected(start, end);
                    }
                });
        // The picker's own toString serves as the fragment tag.
        mDatePicker.show(mFragmentManager, mDatePicker.toString());
    }

    public void setOnDateSelectedListener(OnDateSelectedListener l) {
        mOnDateSelectedListener = l;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date start, Date end);
    }
}
