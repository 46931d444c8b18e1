/*
 * Chart marker that shows a glucose reading's time and value in a bubble above the touched point.
 * When the bubble would leave the chart, it moves to one side or below the point. refreshContent
 * fills the text views and stores the highlight's pixel position in mMarkLocation. getOffset then
 * reads that position to choose a placement and the matching background drawable, so it depends on
 * refreshContent having run first for the same highlight.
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
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.FormatUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BgMarkerView extends MarkerView {

    /**
     * Alignment codes that getOffset compares to pick one of six backgrounds; only the fact that
     * they differ matters.
     */
    private static final int BOTTOM = 2;
    private static final int CENTER = 0;
    private static final int LEFT = 4;
    private static final int RIGHT = 3;
    private static final int TOP = 1;
    private SimpleDateFormat mdhm = new SimpleDateFormat("M月d日 HH:mm");
    /**
     * Highlight pixel position written by refreshContent, then shifted in place by getOffset to
     * the bubble's top-left corner.
     */
    private int[] mMarkLocation = new int[2];
    /**
     * Turns on the LO/HI clamping below; the two-argument constructor leaves it at -1, which
     * always shows the number.
     */
    private int bgType = -1;
    private TextView mTextViewValue;
    private TextView mTextViewDate;
    private View mViewBackground;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public BgMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mTextViewValue = findViewById(R.id.textview_value);
        mTextViewDate = findViewById(R.id.textview_date);
        mViewBackground = findViewById(R.id.linearlayout_background);
    }

    public BgMarkerView(Context context, int layoutResource, int bgType) {
        super(context, layoutResource);
        this.bgType = bgType;
        mTextViewValue = findViewById(R.id.textview_value);
        mTextViewDate = findViewById(R.id.textview_date);
        mViewBackground = findViewById(R.id.linearlayout_background);
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
        if (mTextViewValue != null && mTextViewDate != null) {
            float time = e.getX();
            float value = e.getY();
            if (!Float.isNaN(time) && !Float.isNaN(value)) {
                // Entry x is read as minutes since the epoch; an attached GuMeasurement with a
                // non-null measure time replaces it.
                Date date = new Date((long) time * 60 * 1000);
                if (e.getData() != null && e.getData() instanceof GuMeasurement) {
                    if (((GuMeasurement) e.getData()).getMeasureTime() != null) {
                        date = ((GuMeasurement) e.getData()).getMeasureTime();
                    }
                }
                String bgLevel = CommonUtil.getGlucoseLevel(value, CommonUtil.getClosestMeasurePoint(date));
                mTextViewDate.setText(mdhm.format(date));

                // Types 1 and 17 show LO below 0.6 and HI above 33.3 instead of the number; for
                // example 0.5 shows LO, while 33.3 itself still shows the value.
                if (1 == bgType) {
                    if (value < 0.6f) {
                        mTextViewValue.setText("LO");
                    } else if (value > 33.3f) {
                        mTextViewValue.setText("HI");
                    } else
                        mTextViewValue.setText(FormatUtil.transformatToString(value) + "mmol/L " + CommonUtil.getBgLevelText(bgLevel));
                } else if (17 == bgType) {
                    if (value < 0.6f) {
                        mTextViewValue.setText("LO");
                    } else if (value > 33.3f) {
                        mTextViewValue.setText("HI");
                    } else
                        mTextViewValue.setText(FormatUtil.transformatToString(value) + "mmol/L " + CommonUtil.getBgLevelText(bgLevel));
                } else
                    mTextViewValue.setText(FormatUtil.transformatToString(value) + "mmol/L " + CommonUtil.getBgLevelText(bgLevel));

            }
        }
        // Stored for getOffset, which turns this point into a bubble position.
        mMarkLocation[0] = (int) highlight.getXPx();
        mMarkLocation[1] = (int) highlight.getYPx();
    }

    @Override
    public MPPointF getOffset() {
        int wallWidth = getChartView().getWidth();
        int width = getWidth();
        int height = getHeight();
        MPPointF offset = new MPPointF();
        float margin = DensityUtil.dip2px(getContext(), 8);
        // The default placement centres the bubble over the point and lifts it by its height plus
        // an 8dp gap.
        offset.x = -width / 2;
        offset.y = -height - margin;
        // This changes the stored position in place, so calling getOffset a second time without a
        // new refreshContent shifts it again.
        mMarkLocation[0] = (int) (mMarkLocation[0] + offset.x);
        mMarkLocation[1] = (int) (mMarkLocation[1] + offset.y);

        int horizontalAlign = CENTER;
        int verticalAlign = TOP;


        // If the bubble overflows on the right, it moves a further half width left so its right
        // edge sits on the point. With width 200 on a 1080px chart and x 1000, 900+200 exceeds
        // 1080, so offset.x becomes -200.
        if ((mMarkLocation[0] + width) > wallWidth) {
            horizontalAlign = RIGHT;
            offset.x -= width / 2;
        }

        // This is checked after the right case, so a bubble too wide for both sides ends up
        // left-aligned. With x 50, the position is 50-100=-50, so offset.x becomes 0 and the left
        // edge sits on the point.
        if (mMarkLocation[0] < 0) {
            horizontalAlign = LEFT;
            offset.x = 0;
        }

        // If the bubble would rise above the chart top, it is drawn below the point instead. With
        // height 80, a 24px margin and y 50, the position is -54, so offset.y becomes +24.
        if (mMarkLocation[1] < 0) {
            verticalAlign = BOTTOM;
            offset.y = margin;
        }


        float edgeCenter = DensityUtil.dip2px(getContext(), 8);
        float edgeLRLoc = DensityUtil.dip2px(getContext(), 13);


        // Exactly one of these six checks matches, because each alignment variable holds a single
        // value.
        if (horizontalAlign == CENTER && verticalAlign == TOP) {
            mViewBackground.setBackgroundResource(R.drawable.ic_marker_center_top);
        }
        if (horizontalAlign == CENTER && verticalAlign == BOTTOM) {
            mViewBackground.setBackgroundResource(R.drawable.ic_marker_center_bottom);
        }
        if (horizontalAlign == LEFT && verticalAlign == TOP) {
            mViewBackground.setBackgroundResource(R.drawable.ic_marker_left_top);
        }
        if (horizontalAlign == LEFT && verticalAlign == BOTTOM) {
            mViewBackground.setBackgroundResource(R.drawable.ic_marker_left_bottom);
        }
        if (horizontalAlign == RIGHT && verticalAlign == TOP) {
            mViewBackground.setBackgroundResource(R.drawable.ic_marker_right_top);
        }
        if (horizontalAlign == RIGHT && verticalAlign == BOTTOM) {
            mViewBackground.setBackgroundResource(R.drawable.ic_marker_right_bottom);
        }
        mViewBackground.invalidate();
        return offset;
    }
}
