// Stand-in for CalendarView 3.7 (com.haibin, not served here): the RecyclerView that shows a GroupRecyclerAdapter.
package com.haibin.calendarview.group;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class GroupRecyclerView extends RecyclerView {
    public GroupRecyclerView(Context context) { super(context); }

    public GroupRecyclerView(Context context, AttributeSet attrs) { super(context, attrs); }
}
