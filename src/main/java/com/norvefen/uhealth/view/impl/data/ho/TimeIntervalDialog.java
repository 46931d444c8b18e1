/*
 * Bottom-sheet dialog for choosing a duration with two pickers: hours on the left and minutes in
 * steps of ten on the right. initView seeds both pickers from the "minute" argument, rebuilds the
 * right picker's options whenever the left one changes, and on confirm turns the pair back into
 * total minutes for the CallBack. show() creates the dialog and attaches the argument and
 * callback. setPickerValues is the shared helper that fills the minute picker.
 */
package com.norvefen.uhealth.view.impl.data.ho;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.uhealth.databinding.DialogTimeIntervalBinding;
import com.norvefen.uhealth.view.base.BaseBottomDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class TimeIntervalDialog extends BaseBottomDialogFragment<DialogTimeIntervalBinding> {
    private DialogTimeIntervalBinding mBinding;
    private CallBack mCallBack;

    @Override
    public DialogTimeIntervalBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogTimeIntervalBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogTimeIntervalBinding binding) {
        super.initView(binding);
        mBinding = binding;
        // The left picker's labels come from the layout and are parsed as integers here and on
        // confirm, so each must be a plain number.
        String[] leftDisplay = binding.numberpickerLeft.getDisplayedValues();

        binding.textviewEnsure.setOnClickListener(v -> {
            int left = Integer.parseInt(binding.numberpickerLeft.getContentByCurrValue());
            int right = Integer.parseInt(binding.numberpickerRight.getContentByCurrValue());
            if (mCallBack != null) {
                // Example: left "1" and right "30" give 90. A total of zero reports 0 and a total
                // above 2880 (two days) reports -1; in both cases the dialog stays open, and only
                // an accepted value dismisses it. With no callback set, the button does nothing.
                int minute = left * 60 + right;
                if (minute == 0) {
                    mCallBack.select(0);
                } else if (minute > 2 * 24 * 60) {
                    mCallBack.select(-1);
                } else {
                    mCallBack.select(minute);
                    dismiss();
                }
            }
        });

        binding.imageviewClose.setOnClickListener(v -> dismiss());

        binding.numberpickerLeft.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Read before the rebuild so that the same minute label can be picked again in the new
            // option list, if it is still there.
            String content = binding.numberpickerRight.getContentByCurrValue();
            // The first hour entry offers only 10 to 50, so a zero total cannot be built from it.
            // The last entry offers only 00.
            if (newVal == 0) {
                setPickerValues(binding.numberpickerRight, 10, 50);
            } else if (newVal == leftDisplay.length - 1) {
                setPickerValues(binding.numberpickerRight, 0, 0);
            } else {
                setPickerValues(binding.numberpickerRight, 0, 50);
            }
            for (int i = 0; i < binding.numberpickerRight.getDisplayedValues().length; i++) {
                if (binding.numberpickerRight.getDisplayedValues()[i].equals(content)) {
                    binding.numberpickerRight.setPickedIndexRelativeToRaw(i);
                    break;
                }
            }
        });

        // Example: 90 gives hour 1 and minute 30. If no left label equals the hour, the right
        // picker keeps its layout options.
        int m = getArguments().getInt("minute");
        int hour = m / 60;
        int minute = m % 60;
        for (int i = 0; i < leftDisplay.length; i++) {
            if (Integer.parseInt(leftDisplay[i]) == hour) {
                binding.numberpickerLeft.setPickedIndexRelativeToRaw(i);
                if (i == 0) {
                    setPickerValues(binding.numberpickerRight, 10, 50);
                } else if (i == leftDisplay.length - 1) {
                    setPickerValues(binding.numberpickerRight, 0, 0);
                } else {
                    setPickerValues(binding.numberpickerRight, 0, 50);
                }
                break;
            }
        }
        String[] rightDisplay = binding.numberpickerRight.getDisplayedValues();
        for (int i = 0; i < rightDisplay.length; i++) {
            if (Integer.parseInt(rightDisplay[i]) == minute) {
                binding.numberpickerRight.setPickedIndexRelativeToRaw(i);
                break;
            }
        }
    }

    /**
     * Builds labels from min to max in steps of ten and writes 0 as "00". For min 10 and max 50
     * that is five labels and a max index of 4; for 0 and 0 it is one label and index 0.
     */
    private void setPickerValues(NumberPickerView picker, int min, int max) {
        List<String> values = new ArrayList<>();
        for (int i = min; i <= max; i += 10) {
            values.add(i == 0 ? "00" : String.valueOf(i));
        }
        picker.refreshByNewDisplayedValues(values.toArray(new String[0]));
        picker.setMinValue(0);
        picker.setMaxValue(max == min ? 0 : (max - min) / 10);
    }

    /**
     * initView reads the "minute" argument, so the bundle and callback are attached here, before
     * the fragment's view is built.
     */
    public static TimeIntervalDialog show(FragmentManager fragmentManager, int minute, CallBack callBack) {
        TimeIntervalDialog dialog = new TimeIntervalDialog();
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
        Bundle bundle = new Bundle();
        bundle.putInt("minute", minute);
        dialog.setArguments(bundle);
        dialog.setCallBack(callBack);
        return dialog;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void select(int minute);
    }
}
