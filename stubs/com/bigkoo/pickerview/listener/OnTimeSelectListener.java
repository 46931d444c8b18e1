// Stand-in for Android-PickerView 4.1 (com.bigkoo, with the CustomWheelView fork; not served here).
package com.bigkoo.pickerview.listener;

import android.view.View;
import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
