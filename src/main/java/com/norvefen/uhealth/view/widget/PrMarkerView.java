/*
 * Renders a chart marker. refreshContent fills in a date, a per-day measurement count read from
 * the database and the truncated y value, and records the highlighted point's pixel position.
 * getOffset then places the marker centered above that point, moving it left, right or below when
 * it would leave the chart, and picks the one of six background drawables that matches the
 * placement. Both methods share mMarkLocation, so each getOffset call depends on refreshContent
 * having run for the same highlight.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.global.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PrMarkerView extends MarkerView {

    private SimpleDateFormat mdhm = new SimpleDateFormat("M月d日 日均值");
    private TextView mTextViewValue;
    private TextView mTextViewMeasureCount;
    private TextView mTextViewDate;
    private View mViewBackground;

    /**
     * Holds the highlight's x and y in pixels; refreshContent writes them and getOffset then
     * shifts them in place.
     */
    private int[] mMarkLocation = new int[2];

    private DatabaseService mDatabaseService = DatabaseServiceImpl.getInstance();

    private static final int CENTER = 0;
    private static final int BOTTOM = 2;
    private static final int TOP = 1;
    private static final int RIGHT = 3;
    private static final int LEFT = 4;

    public PrMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        mTextViewValue = (TextView) findViewById(R.id.textview_value);
        mTextViewMeasureCount = (TextView) findViewById(R.id.textview_measure_count);
        mTextViewDate = (TextView) findViewById(R.id.textview_date);
        mViewBackground = findViewById(R.id.linearlayout_background);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
        float x = e.getX();
        float y = e.getY() ;
        if (!Float.isNaN(x)) {
            // X is read as minutes since the epoch, so x = 2 gives 120000 ms.
            Date date = new Date(((long) x) * 60 * 1000);
            mTextViewDate.setText(mdhm.format(date));
            // Runs a database query on every refresh, on the calling thread, for the count between
            // the start and end of that day.
            int melsaureCount = mDatabaseService.getBpMeasureCountBetween(DateUtil.getDateStart(date), DateUtil.getDateEnd(date));
            mTextViewMeasureCount.setText("(有" + melsaureCount + "次测量)");
        }
        if (!Float.isNaN(y)) {
            // The cast truncates, so 72.9 shows as 72.
            mTextViewValue.setText("脉搏均值: " + ((int) y) + "次/分钟");
        }

        mMarkLocation[0] = (int) highlight.getXPx();
        mMarkLocation[1] = (int) highlight.getYPx();
    }

    @Override
    public MPPointF getOffset() {
        int width = getChartView().getWidth();
        int w = getWidth();
        int h = getHeight();
        MPPointF mpPointF = new MPPointF();
        float margin = DensityUtil.dip2px(getContext(), 8);
        mpPointF.x = -(w / 2);
        mpPointF.y = -(h + margin);
        // Turns the point into the marker's top-left corner: a point at x 950 with w 200 gives
        // 850.
        mMarkLocation[0] += mpPointF.x;
        mMarkLocation[1] += mpPointF.y;
        int horizontal = CENTER;
        int vertical = TOP;
        // With a chart width of 1000, 850 + 200 = 1050 exceeds it, so the marker shifts another
        // w/2 left and its right edge lands on the point.
        if (mMarkLocation[0] + w > width) {
            mpPointF.x -= (w / 2);
            horizontal = RIGHT;
        }
        // This test runs after the right-edge test, so LEFT wins when both hold, as with a chart
        // narrower than the marker.
        if (mMarkLocation[0] < 0) {
            mpPointF.x = 0;
            horizontal = LEFT;
        }
        // Near the top, a point at y 60 with h 100 and a margin of 16 gives -56, so the marker
        // drops below the point by the margin.
        if (mMarkLocation[1] < 0) {
            mpPointF.y = margin;
            vertical = BOTTOM;
        }

        int paddingTop = DensityUtil.dip2px(getContext(), 8);
        int paddingBottom = DensityUtil.dip2px(getContext(), 8 + 5);
        // Exactly one of the six pairs matches, because horizontal is CENTER, LEFT or RIGHT and
        // vertical is TOP or BOTTOM.
        if (horizontal == CENTER && vertical == TOP) {
            mViewBackground.setBackgroundResource(R.drawable.ic_marker_center_top);
        }
        if (horizontal == CENTER && vertical == BOTTOM) {
            mViewBackground.setBackgroundResource(R.drawable.ic_marker_center_bottom);
        }
        if (horizontal == LEFT && vertical == TOP) {
            mViewBackground.setBackgroundResource(R.drawable.ic_marker_left_top);
        }
        if (horizontal == LEFT && vertical == BOTTOM) {
            mViewBackground.setBackgroundResource(R.drawable.ic_marker_left_bottom);
        }
        if (horizontal == RIGHT && vertical == TOP) {
            mViewBackground.setBackgroundResource(R.drawable.ic_marker_right_top);
        }
        if (horizontal == RIGHT && vertical == BOTTOM) {
            mViewBackground.setBackgroundResource(R.drawable.ic_marker_right_bottom);
        }
        mViewBackground.invalidate();
        return mpPointF;
    }
}
