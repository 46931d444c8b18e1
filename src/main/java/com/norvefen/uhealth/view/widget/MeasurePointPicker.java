package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.norvefen.uhealth.databinding.RadioGroupMeasurePointBinding;
import com.norvefen.uhealth.global.utils.CommonUtil;

import java.util.Date;

/**
 * Picks the glucose measure point (0 fasting .. 6 before sleep, 7 random) from eight radio
 * buttons. For a given measure time only the point that time falls in, its two neighbours and
 * "random" can be chosen, and the time's own point is checked.
 */
public class MeasurePointPicker extends LinearLayout {
    public static final int POINT_RANDOM = 7;

    public interface OnCheckChangeListener {
        void onCheckChange(int checkedId);
    }

    private final RadioGroupMeasurePointBinding binding;
    private final RadioButton[] buttons;
    private OnCheckChangeListener listener;

    public MeasurePointPicker(Context context) {
        this(context, null);
    }

    public MeasurePointPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = RadioGroupMeasurePointBinding.inflate(LayoutInflater.from(context), this, true);
        buttons = new RadioButton[]{binding.rbtn0, binding.rbtn1, binding.rbtn2, binding.rbtn3,
                binding.rbtn4, binding.rbtn5, binding.rbtn6, binding.rbtn7};
        binding.rgMeasurePoint.setOnCheckedChangeListener((group, checkedId) -> {
            if (listener != null && checkedId != -1) {
                listener.onCheckChange(checkedId);
            }
        });
        reset();
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The checked point, 0..7 (random when nothing is checked).
     */
    public int getMeasurePoint() {
        int checked = binding.rgMeasurePoint.getCheckedRadioButtonId();
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].getId() == checked) {
                return i;
            }
        }
        return POINT_RANDOM;
    }

    public void setMeasurePointCheck(Date measureTime) {
        if (measureTime == null) {
            return;
        }
        int[] allowed = CommonUtil.getClosestMeasurePoints(measureTime);
        for (int i = 0; i < buttons.length; i++) {
            boolean enabled = i == POINT_RANDOM;
            for (int point : allowed) {
                enabled |= point == i;
            }
            buttons[i].setEnabled(enabled);
        }
        binding.rgMeasurePoint.check(buttons[CommonUtil.getClosestMeasurePoint(measureTime)].getId());
    }

    /**
     * Every point selectable again, with the point of the current time checked.
     */
    public void reset() {
        for (RadioButton button : buttons) {
            button.setEnabled(true);
        }
        binding.rgMeasurePoint.check(buttons[CommonUtil.getClosestMeasurePoint(new Date())].getId());
    }
}
