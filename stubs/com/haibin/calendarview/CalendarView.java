// Stand-in for CalendarView 3.7 (com.haibin, not served here): a month grid (week header plus six rows)
// with today, the selected day, scheme marks and intercepted (disabled) days; taps select a day,
// scrollToPre/Next/Calendar change the month.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library's CalendarView, a FrameLayout that pages between months in a ViewPager, this
 * stub is one View that draws a single month directly, so the month changes only through the
 * scroll methods.
 */
public class CalendarView extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final int mCurYear, mCurMonth, mCurDay;
    private int mYear, mMonth;
    private Calendar mSelected;
    private int mMinKey = 19000101, mMaxKey = 20991231;
    private final Map<String, Calendar> mSchemes = new HashMap<>();
    private OnCalendarSelectListener mSelectListener;
    private OnCalendarInterceptListener mInterceptListener;
    private OnMonthChangeListener mMonthChangeListener;
    private OnYearChangeListener mYearChangeListener;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mDetector;

    public CalendarView(Context context) { this(context, null); }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurYear = now.get(java.util.Calendar.YEAR);
        mCurMonth = now.get(java.util.Calendar.MONTH) + 1;
        mCurDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        mYear = mCurYear;
        mMonth = mCurMonth;
        mSelected = make(mCurYear, mCurMonth, mCurDay);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onDown(MotionEvent e) { return true; }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public int getCurYear() { return mCurYear; }
    public int getCurMonth() { return mCurMonth; }
    public int getCurDay() { return mCurDay; }
    public Calendar getSelectedCalendar() { return mSelected; }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        mMinKey = minYear * 10000 + minYearMonth * 100 + minYearDay;
        mMaxKey = maxYear * 10000 + maxYearMonth * 100 + maxYearDay;
        invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener l) { mSelectListener = l; }
    public void setOnCalendarInterceptListener(OnCalendarInterceptListener l) { mInterceptListener = l; invalidate(); }
    public void setOnMonthChangeListener(OnMonthChangeListener l) { mMonthChangeListener = l; }
    public void setOnYearChangeListener(OnYearChangeListener l) { mYearChangeListener = l; }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes.clear();
        if (schemes != null) mSchemes.putAll(schemes);
        invalidate();
    }

    public void clearSchemeDate() { mSchemes.clear(); invalidate(); }

    public void update() { invalidate(); }

    public void scrollToCurrent() { scrollToCalendar(mCurYear, mCurMonth, mCurDay, false); }
    /**
     * The smoothScroll flag is ignored and the jump is always immediate, whereas the library
     * passes it to its month pager to animate the change.
     */
    public void scrollToCurrent(boolean smoothScroll) { scrollToCurrent(); }

    /**
     * As in scrollToNext and scrollToCalendar, smoothScroll has no effect here, while the library
     * animates the page change when it is true.
     */
    public void scrollToPre(boolean smoothScroll) {
        int y = mMonth == 1 ? mYear - 1 : mYear, m = mMonth == 1 ? 12 : mMonth - 1;
        if (y * 100 + m >= mMinKey / 100) showMonth(y, m);
    }

    public void scrollToNext(boolean smoothScroll) {
        int y = mMonth == 12 ? mYear + 1 : mYear, m = mMonth == 12 ? 1 : mMonth + 1;
        if (y * 100 + m <= mMaxKey / 100) showMonth(y, m);
    }

    public void scrollToCalendar(int year, int month, int day) { scrollToCalendar(year, month, day, false); }

    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        Calendar c = make(year, month, day);
        if (!inRange(c)) return;
        showMonth(year, month);
        if (isIntercepted(c)) return;
        mSelected = c;
        invalidate();
        if (mSelectListener != null) mSelectListener.onCalendarSelect(c, false);
    }

    private void showMonth(int year, int month) {
        if (year == mYear && month == mMonth) return;
        boolean yearChanged = year != mYear;
        mYear = year;
        mMonth = month;
        invalidate();
        if (mMonthChangeListener != null) mMonthChangeListener.onMonthChange(year, month);
        if (yearChanged && mYearChangeListener != null) mYearChangeListener.onYearChange(year);
    }

    private Calendar make(int y, int m, int d) {
        Calendar c = new Calendar();
        c.setYear(y);
        c.setMonth(m);
        c.setDay(d);
        c.setCurrentDay(y == mCurYear && m == mCurMonth && d == mCurDay);
        c.setCurrentMonth(true);
        Calendar s = mSchemes.get(c.toString());
        if (s != null) {
            c.setScheme(s.getScheme());
            c.setSchemeColor(s.getSchemeColor());
            c.setSchemes(s.getSchemes());
        }
        return c;
    }

    private boolean inRange(Calendar c) {
        int k = c.getYear() * 10000 + c.getMonth() * 100 + c.getDay();
        return k >= mMinKey && k <= mMaxKey;
    }

    private boolean isIntercepted(Calendar c) { return mInterceptListener != null && mInterceptListener.onCalendarIntercept(c); }

    private int firstWeekday() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private float rowHeight() { return getHeight() / 7f; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = (int) (7 * 44 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(w, resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 7f, rh = rowHeight();
        float baseline = rh / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        mTextPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) canvas.drawText(WEEK[i], cw * i + cw / 2, baseline, mTextPaint);
        int first = firstWeekday(), days = daysInMonth();
        for (int d = 1; d <= days; d++) {
            int cell = first + d - 1;
            float cx = cw * (cell % 7) + cw / 2, top = rh * (cell / 7 + 1), cy = top + rh / 2;
            Calendar c = make(mYear, mMonth, d);
            boolean selected = c.equals(mSelected);
            boolean enabled = inRange(c) && !isIntercepted(c);
            if (selected) {
                mFillPaint.setColor(0xFF08CFEB);
                canvas.drawCircle(cx, cy, Math.min(cw, rh) * 0.4f, mFillPaint);
            }
            if (c.hasScheme()) {
                mFillPaint.setColor(c.getSchemeColor() != 0 ? c.getSchemeColor() : 0xFFFF7800);
                canvas.drawCircle(cx, top + rh * 0.85f, rh * 0.06f, mFillPaint);
            }
            mTextPaint.setColor(selected ? Color.WHITE : !enabled ? 0xFFCCCCCC : c.isCurrentDay() ? 0xFF08CFEB : 0xFF333333);
            canvas.drawText(String.valueOf(d), cx, top + baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) { return mDetector.onTouchEvent(event) || super.onTouchEvent(event); }

    private void onTap(float x, float y) {
        int row = (int) (y / rowHeight()) - 1, col = (int) (x / (getWidth() / 7f));
        if (row < 0 || col < 0 || col > 6) return;
        int d = row * 7 + col - firstWeekday() + 1;
        if (d < 1 || d > daysInMonth()) return;
        Calendar c = make(mYear, mMonth, d);
        if (!inRange(c)) {
            if (mSelectListener != null) mSelectListener.onCalendarOutOfRange(c);
            return;
        }
        if (isIntercepted(c)) {
            mInterceptListener.onCalendarInterceptClick(c, true);
            return;
        }
        mSelected = c;
        invalidate();
        if (mSelectListener != null) mSelectListener.onCalendarSelect(c, true);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);
        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
