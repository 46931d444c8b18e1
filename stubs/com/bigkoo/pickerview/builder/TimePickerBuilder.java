// Stand-in for Android-PickerView 4.1 (com.bigkoo, with the CustomWheelView fork; not served here): collects the options of a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions mOptions = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mOptions.context = context;
        mOptions.timeSelectListener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) { mOptions.date = date; return this; }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mOptions.startDate = startDate;
        mOptions.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setLayoutRes(int res, CustomListener customListener) {
        mOptions.layoutRes = res;
        mOptions.customListener = customListener;
        return this;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) { mOptions.timeSelectChangeListener = listener; return this; }
    public TimePickerBuilder setType(boolean[] type) { mOptions.type = type; return this; }
    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) { mOptions.isCenterLabel = isCenterLabel; return this; }
    public TimePickerBuilder setItemVisibleCount(int count) { mOptions.itemsVisibleCount = count; return this; }
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) { mOptions.lineSpacingMultiplier = multiplier; return this; }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        mOptions.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setTextColorOut(int color) { mOptions.textColorOut = color; return this; }
    public TimePickerBuilder setTextColorCenter(int color) { mOptions.textColorCenter = color; return this; }
    public TimePickerBuilder setDividerColor(int color) { mOptions.dividerColor = color; return this; }
    public TimePickerBuilder setContentTextSize(int sp) { mOptions.textSizeContent = sp; return this; }
    public TimePickerBuilder setTitleText(String text) { mOptions.textContentTitle = text; return this; }
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) { mOptions.cancelable = cancelable; return this; }
    public TimePickerBuilder isCyclic(boolean cyclic) { mOptions.cyclic = cyclic; return this; }

    public TimePickerView build() { return new TimePickerView(mOptions); }
}
