/*
 * Bottom dialog for picking a year and month, from 2021 up to the current month, which hands the
 * choice to a TimeCallBack when confirm is tapped. initView fills two number pickers with
 * two-digit labels and watches the year picker: in the current year the months end at the current
 * month, in other years they run 1 to 12. Cancel and confirm both close the dialog. The static
 * show helper creates, shows and wires it in one call.
 */
package com.norvefen.uhealth.view.impl.data.fht;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.uhealth.databinding.DialogTimeSelectedBinding;
import com.norvefen.uhealth.view.base.BaseBottomDialogFragment;

import java.util.Calendar;

/**
 * 日期选择
 */
public class FhtTimeDialog extends BaseBottomDialogFragment<DialogTimeSelectedBinding> {
    /**
     * May be null; confirm then just closes the dialog.
     */
    private TimeCallBack mTimeCallBack;
    private DialogTimeSelectedBinding mBinding;

    @Override
    public DialogTimeSelectedBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogTimeSelectedBinding.inflate(inflater, container, false);
    }

    public void setCallBack(TimeCallBack timeCallBack) {
        this.mTimeCallBack = timeCallBack;
    }

    @Override
    public void initView(DialogTimeSelectedBinding v) {
        super.initView(v);
        mBinding = v;
        // Read once at setup and used as "now" by the listeners below, so the limits do not move
        // while the dialog stays open.
        Calendar calendar = Calendar.getInstance();
        setYearData(mBinding.numberpickerYear, 2021,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR));
        // Months start at 1 and end at the current month, which is preselected; in March the
        // picker shows 01, 02, 03 with 03 chosen.
        setData(mBinding.numberpickerMonth, 1, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.MONTH) + 1);
        // Runs while the year is still scrolling. Moving onto the current year resets the month to
        // the current month; moving to another year keeps the chosen month, which is always valid
        // in 1 to 12.
        mBinding.numberpickerYear.setOnValueChangeListenerInScrolling((picker, oldVal, newVal) -> {
            int selectYear = mBinding.numberpickerYear.getValue();
            int selectedMonth = mBinding.numberpickerMonth.getValue();
            if (selectYear == calendar.get(Calendar.YEAR)) {
                setData(mBinding.numberpickerMonth, 1, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.MONTH) + 1);
            } else {
                setData(mBinding.numberpickerMonth, 1, 12, selectedMonth);
            }
        });
        mBinding.textviewSure.setOnClickListener(v1 -> {
            int selectYear = mBinding.numberpickerYear.getValue();
            int selectedMonth = mBinding.numberpickerMonth.getValue();
            if (mTimeCallBack != null) {
                mTimeCallBack.time(selectYear, selectedMonth);
            }
            // Closes whether or not a callback was set.
            dismiss();
        });
        mBinding.textviewCancel.setOnClickListener(v1 -> dismiss());
    }

    private void setYearData(NumberPickerView pickerView, int minValue, int maxValue, int value) {
        pickerView.setDisplayedValues(generateYearNumberArray(minValue, maxValue));
        pickerView.setMinValue(minValue);
        pickerView.setMaxValue(maxValue);
        pickerView.setValue(value);
    }

    private void setData(NumberPickerView pickerView, int minValue, int maxValue, int value) {
        pickerView.setDisplayedValues(generateTimeNumberArray(minValue, maxValue), true);
        pickerView.setMinValue(minValue);
        pickerView.setMaxValue(maxValue);
        // A negative value leaves the picker's position untouched; the callers here always pass at
        // least 1.
        if (value >= 0) {
            pickerView.setValue(value);
        }
    }

    /**
     * Pads single digits with a zero so labels line up, e.g. 1 to 12 gives 01 to 09, then 10, 11,
     * 12; the array length to - from + 1 matches the picker range.
     */
    private String[] generateTimeNumberArray(int from, int to) {
        String[] arr = new String[to - from + 1];
        for (int i = 0, curr = from; curr <= to; curr++, i++) {
            if (curr < 10) {
                arr[i] = "0" + curr;
            } else {
                arr[i] = String.valueOf(curr);
            }
        }
        return arr;
    }

    private String[] generateYearNumberArray(int from, int to) {
        String[] arr = new String[to - from + 1];
        for (int i = 0, curr = from; curr <= to; curr++, i++) {
            arr[i] = String.valueOf(curr);
        }
        return arr;
    }

    /**
     * The callback is set right after show because show only queues the fragment transaction, so
     * it is in place before the user can tap confirm. The tag is the class's simple name.
     */
    public static FhtTimeDialog show(FragmentManager fm, TimeCallBack timeCallBack) {
        FhtTimeDialog dialog = new FhtTimeDialog();
        dialog.show(fm, dialog.getClass().getSimpleName());
        dialog.setCallBack(timeCallBack);
        return dialog;
    }

    public interface TimeCallBack {
        /**
         * Month is 1-based, as shown in the picker.
         */
        void time(int year, int month);
    }
}
