// Stand-in for Android-PickerView / WheelView (com.contrarywind, not served here): an item that supplies its own wheel text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
