// Stand-in for Android-PickerView 4.1 (com.bigkoo, with the CustomWheelView fork; not served here): the integers min..max.
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter<Object> {
    private final int minValue, maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        return index >= 0 && index < getItemsCount() ? minValue + index : 0;
    }

    @Override
    public int getItemsCount() { return Math.max(0, maxValue - minValue + 1); }

    @Override
    public int indexOf(Object o) {
        try {
            return Integer.parseInt(String.valueOf(o)) - minValue;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
