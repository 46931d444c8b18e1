// Stand-in for CalendarView 3.7 (com.haibin, not served here): draws each group's title above its first row.
package com.haibin.calendarview.group;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupItemDecoration<Parent, Child> extends RecyclerView.ItemDecoration {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mGroupHeight = -1;

    public GroupItemDecoration() {
        mTextPaint.setColor(Color.GRAY);
    }

    private Object title(RecyclerView parent, View child) {
        RecyclerView.Adapter<?> a = parent.getAdapter();
        int pos = parent.getChildAdapterPosition(child);
        return a instanceof GroupRecyclerAdapter && pos != RecyclerView.NO_POSITION ? ((GroupRecyclerAdapter<?, ?>) a).getGroupTitleAt(pos) : null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mGroupHeight < 0) {
            float d = parent.getResources().getDisplayMetrics().density;
            mGroupHeight = (int) (32 * d);
            mTextPaint.setTextSize(14 * d);
        }
        outRect.set(0, title(parent, view) != null ? mGroupHeight : 0, 0, 0);
    }

    /**
     * Titles are drawn only beside each group's first row, with no header pinned to the top while
     * scrolling as in the library's decoration.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Object t = title(parent, child);
            if (t != null) c.drawText(String.valueOf(t), parent.getPaddingLeft() + mGroupHeight / 2f, child.getTop() - mGroupHeight / 3f, mTextPaint);
        }
    }
}
