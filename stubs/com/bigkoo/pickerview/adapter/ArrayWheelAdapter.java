// Stand-in for Android-PickerView 4.1 (com.bigkoo, with the CustomWheelView fork; not served here): the items of a list.
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) { this.items = items; }

    @Override public T getItem(int index) { return index >= 0 && index < items.size() ? items.get(index) : null; }
    @Override public int getItemsCount() { return items.size(); }
    @Override public int indexOf(T o) { return items.indexOf(o); }
}
