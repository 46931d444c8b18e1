// Stand-in for Android-PickerView 4.1 (com.bigkoo, with the CustomWheelView fork; not served here).
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
