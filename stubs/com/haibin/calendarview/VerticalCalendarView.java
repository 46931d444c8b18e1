// Stand-in for CalendarView 3.7 (com.haibin, not served here): the vertical variant, here the same month grid.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;

public class VerticalCalendarView extends CalendarView {
    public VerticalCalendarView(Context context) { super(context); }

    public VerticalCalendarView(Context context, AttributeSet attrs) { super(context, attrs); }
}
