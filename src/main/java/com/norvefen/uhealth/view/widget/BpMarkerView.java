/*
 * Shows a bubble over a highlighted point of a blood-pressure line chart, filled with that day's
 * systolic and diastolic averages and a count of measurements read from the database.
 * refreshContent finds the touched entry's index, reads both values at that index from data sets 0
 * and 1, turns the x value (minutes) into a date and picks the count query by mType. It also
 * stores the highlight's pixel position in mMarkLocation. getOffset then moves the bubble by that
 * position, so it needs exactly one refreshContent before it for each highlight. It places the
 * bubble above and centred, moves it when it would cross the chart's right, left or top edge, and
 * swaps in a background whose arrow matches.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.global.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 血压指示气泡
 */
public class BpMarkerView extends MarkerView {

    /**
     * Count modes: ALL counts the whole day; MORNING and EVERNING count only readings between
     * hours 6–10 and 19–23.
     */
    public static final int ALL = 0;
    public static final int MORNING = 1;
    public static final int EVERNING = 2;
    /**
     * Placement codes set in getOffset, used only to pick the background drawable.
     */
    private static final int CENTER = 0;
    private static final int TOP = 1;
    private static final int BOTTOM = 2;
    private static final int RIGHT = 3;
    private static final int LEFT = 4;
    /**
     * Characters outside A–Z and a–z in the pattern print as literal text after the month and day
     * numbers.
     */
    private SimpleDateFormat mdhm = new SimpleDateFormat("M月d日 日均值");
    /**
     * Pixel position of the highlight, set in refreshContent and shifted in place by getOffset to
     * the bubble's top-left corner.
     */
    private int[] mMarkLocation = new int[2];
    private TextView mTextViewSbp;
    private TextView mTextViewDbp;
    private TextView mTextViewMeasureCount;
    private TextView mTextViewDate;
    private DatabaseService mDatabaseService = DatabaseServiceImpl.getInstance();
    private View mViewBackground;
    private int mType;

    /**
     * A type outside the three count modes leaves the count at 0.
     */
    public BpMarkerView(Context context, int layoutResource, int type) {
        super(context, layoutResource);
        mType = type;
        mTextViewSbp = findViewById(R.id.textview_sbp);
        mTextViewDbp = findViewById(R.id.textview_dbp);
        mTextViewMeasureCount = findViewById(R.id.textview_measure_count);
        mTextViewDate = findViewById(R.id.textview_date);
        mViewBackground = findViewById(R.id.linearlayout_background);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
        mMarkLocation[0] = (int) highlight.getXPx();
        mMarkLocation[1] = (int) highlight.getYPx();
        List<ILineDataSet> dataSets = getChartView().getData().getDataSets();
        if (dataSets == null || dataSets.size() <= 0) return;
        // Stops at the first data set that holds e; -1 means no data set has it.
        int index = -1;
        for (ILineDataSet iDataSet : dataSets) {
            index = iDataSet.getEntryIndex(e);
            if (index >= 0) break;
        }
        if (index < 0) return;
        // Needs at least two data sets aligned by index.
        float sbp = dataSets.get(0).getEntryForIndex(index).getY();
        float dbp = dataSets.get(1).getEntryForIndex(index).getY();
        // A NaN leaves the text from the previous highlight in place.
        if (Float.isNaN(sbp) || Float.isNaN(dbp)) return;
        float time = e.getX();
        if (!Float.isNaN(time)) {
            // x value is in minutes
            Date date = new Date((long) time * 60 * 1000);
            mTextViewDate.setText(mdhm.format(date));
            int count = 0;
            switch (mType) {
                case ALL:
                    count = mDatabaseService.getBpMeasureCountBetween(DateUtil.getDateStart(date), DateUtil.getDateEnd(date));
                    break;
                case MORNING:
                    count = mDatabaseService.getBpByTime(DateUtil.getDateStart(date), DateUtil.getDateEnd(date), 6, 10).size();
                    break;
                case EVERNING:
                    count = mDatabaseService.getBpByTime(DateUtil.getDateStart(date), DateUtil.getDateEnd(date), 19, 23).size();
                    break;
            }
            mTextViewMeasureCount.setText("(" + "有" + count + "次测量)");
        }
        // The larger value is always shown as the high reading, whichever data set holds it.
        if (sbp < dbp) {
            float temp = sbp;
            sbp = dbp;
            dbp = temp;
        }
        // The int cast truncates, so 128.7 shows as 128.
        mTextViewSbp.setText("高压均值: " + (int) sbp + "mmHg");
        mTextViewDbp.setText("低压均值: " + (int) dbp + "mmHg");

    }



    @Override
    public MPPointF getOffset() {
        int canvasWidth = getChartView().getWidth();
        int width = getWidth();
        int height = getHeight();
        MPPointF mOffset = new MPPointF();
        float margin = DensityUtil.dip2px(getContext(), 8f);
        // With a bubble 200×100 and an 8dp margin of 16px, the offset is (-100, -116), so the
        // bubble sits centred above the point.
        mOffset.x = (-width) / 2;
        mOffset.y = -height - margin;
        mMarkLocation[0] += mOffset.x;
        mMarkLocation[1] += mOffset.y;
        int horizontalSide = CENTER;
        // Near the right edge the bubble moves a further half width left so it ends at the point;
        // at x 950 on a 1000px canvas, 850+200 > 1000, so the offset becomes -200 and the bubble
        // spans 750–950.
        if (mMarkLocation[0] + width > canvasWidth) {
            mOffset.x -= width / 2;
            horizontalSide = RIGHT;
        }
        // The left check runs second, so it wins if both edges overflow; the bubble then starts at
        // the point.
        if (mMarkLocation[0] < 0) {
            mOffset.x = 0;
            horizontalSide = LEFT;
        }
        int verticalSide = TOP;
        // If the bubble would rise above the chart, it is placed one margin below the point
        // instead.
        if (mMarkLocation[1] < 0) {
            mOffset.y = margin;
            verticalSide = BOTTOM;
        }
        int offsetX = DensityUtil.dip2px(getContext(), 8);
        int offsetY = DensityUtil.dip2px(getContext(), 13);
        if (horizontalSide == CENTER && verticalSide == TOP) {
            mViewBackground.setBackgroundResource(R.drawable.ic_marker_center_top);
        }
        if (horizontalSide == CENTER && verticalSide == BOTTOM) {
            mViewBackground.setBackgroundResource(R.drawable.ic_marker_center_bottom);
        }
        if (horizontalSide == LEFT && verticalSide == TOP) {
            mViewBackground.setBackgroundResource(R.drawable.ic_marker_left_top);
        }
        if (horizontalSide == LEFT && verticalSide == BOTTOM) {
            mViewBackground.setBackgroundResource(R.drawable.ic_marker_left_bottom);
        }
        if (horizontalSide == RIGHT && verticalSide == TOP) {
            mViewBackground.setBackgroundResource(R.drawable.ic_marker_right_top);
        }
        if (horizontalSide == RIGHT && verticalSide == BOTTOM) {
            mViewBackground.setBackgroundResource(R.drawable.ic_marker_right_bottom);
        }
        mViewBackground.invalidate();
        return mOffset;
    }
}
