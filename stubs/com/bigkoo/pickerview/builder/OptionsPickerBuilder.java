// Stand-in for Android-PickerView 4.1 (com.bigkoo, with the CustomWheelView fork; not served here): collects the options of an OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final PickerOptions mOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mOptions.context = context;
        mOptions.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        mOptions.layoutRes = res;
        mOptions.customListener = listener;
        return this;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener l) { mOptions.optionsSelectChangeListener = l; return this; }
    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) { mOptions.cancelable = cancelable; return this; }
    public OptionsPickerBuilder setTitleText(String text) { mOptions.textContentTitle = text; return this; }
    public OptionsPickerBuilder setDividerColor(int color) { mOptions.dividerColor = color; return this; }
    public OptionsPickerBuilder setTextColorCenter(int color) { mOptions.textColorCenter = color; return this; }
    public OptionsPickerBuilder setTextColorOut(int color) { mOptions.textColorOut = color; return this; }
    public OptionsPickerBuilder setContentTextSize(int sp) { mOptions.textSizeContent = sp; return this; }
    public OptionsPickerBuilder setItemVisibleCount(int count) { mOptions.itemsVisibleCount = count; return this; }
    public OptionsPickerBuilder setLineSpacingMultiplier(float m) { mOptions.lineSpacingMultiplier = m; return this; }
    public OptionsPickerBuilder isCenterLabel(boolean isCenterLabel) { mOptions.isCenterLabel = isCenterLabel; return this; }
    public OptionsPickerBuilder setCyclic(boolean cyclic) { mOptions.cyclic = cyclic; return this; }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        mOptions.option1 = option1;
        mOptions.option2 = option2;
        mOptions.option3 = option3;
        return this;
    }

    public <T> OptionsPickerView<T> build() { return new OptionsPickerView<>(mOptions); }
}
