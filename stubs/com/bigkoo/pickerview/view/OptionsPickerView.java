// Stand-in for Android-PickerView 4.1 (com.bigkoo, with the CustomWheelView fork; not served here): up to three linked wheels (each level's
// items depend on the choice above) and, on returnData(), the three chosen indexes.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final CustomWheelView[] mWheels = new CustomWheelView[3];
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    public OptionsPickerView(PickerOptions options) {
        super(options.context);
        mPickerOptions = options;
        ViewGroup container = inflateContent("optionspicker");
        String[] names = {"options1", "options2", "options3"};
        for (int i = 0; i < 3; i++) {
            final int level = i;
            mWheels[i] = wheel(container, names[i]);
            mWheels[i].setCyclic(options.cyclic);
            mWheels[i].setOnItemSelectedListener(index -> onWheel(level));
        }
    }

    public void setPicker(List<T> optionsItems) { setPicker(optionsItems, null, null); }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) { setPicker(options1Items, options2Items, null); }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
        mWheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        mWheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        setSelectOptions(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    public void setSelectOptions(int option1) { setSelectOptions(option1, 0, 0); }

    public void setSelectOptions(int option1, int option2) { setSelectOptions(option1, option2, 0); }

    public void setSelectOptions(int option1, int option2, int option3) {
        mWheels[0].setAdapter(new ArrayWheelAdapter<>(nonNull(mOptions1)));
        mWheels[0].setCurrentItem(option1);
        fill(1, option2);
        fill(2, option3);
    }

    private static <E> List<E> nonNull(List<E> l) { return l == null ? Collections.emptyList() : l; }

    private static <E> E at(List<E> l, int i) { return l != null && i >= 0 && i < l.size() ? l.get(i) : null; }

    private void fill(int level, int index) {
        int i1 = mWheels[0].getCurrentItem();
        List<T> items = level == 1 ? at(mOptions2, i1) : at(at(mOptions3, i1), mWheels[1].getCurrentItem());
        mWheels[level].setAdapter(new ArrayWheelAdapter<>(nonNull(items)));
        mWheels[level].setCurrentItem(index);
    }

    private void onWheel(int level) {
        // Lower wheels always jump back to index 0 here. The library does that only when
        // isRestoreItem is set; otherwise it keeps the old index, capped to the end of the new
        // list.
        if (level == 0) fill(1, 0);
        if (level <= 1) fill(2, 0);
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(mWheels[0].getCurrentItem(), mWheels[1].getCurrentItem(), mWheels[2].getCurrentItem());
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mWheels[0].getCurrentItem(), mWheels[1].getCurrentItem(), mWheels[2].getCurrentItem(), clickView);
        }
    }
}
