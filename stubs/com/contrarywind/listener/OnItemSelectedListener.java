// Stand-in for Android-PickerView / WheelView (com.contrarywind, not served here).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
