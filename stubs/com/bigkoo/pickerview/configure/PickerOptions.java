// Stand-in for Android-PickerView 4.1 (com.bigkoo, with the CustomWheelView fork; not served here): the settings a builder collects for a picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1, TYPE_PICKER_TIME = 2;

    public Context context;
    public final int pickerType;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public CustomListener customListener;
    public int layoutRes;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
    public String[] labels = {"年", "月", "日", "时", "分", "秒"};
    public String label1, label2, label3;
    public boolean cyclic;
    public boolean isCenterLabel = true;
    public int itemsVisibleCount = 9;
    public float lineSpacingMultiplier = 1.6f;
    public int textColorOut = 0xFFA8A8A8, textColorCenter = 0xFF2A2A2A, dividerColor = 0xFFD5D5D5;
    public int textSizeContent = 18;
    public int bgColorWheel = Color.WHITE;
    public String textContentTitle = "", textContentConfirm = "确定", textContentCancel = "取消";
    public boolean cancelable = true;
    public int option1, option2, option3;
    /** Fork: the end of the range is "so far" (now). */
    public boolean showSoFar;
    /** Fork: whether "so far" may be chosen. */
    public boolean choseSofar;

    public PickerOptions(int pickerType) { this.pickerType = pickerType; }
}
