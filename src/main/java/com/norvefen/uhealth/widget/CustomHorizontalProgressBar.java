/*
 * Draws a fixed 100dp × 15dp bar of four coloured segments sized 30, 30, 20 and 20 percent of the
 * width. A level above 0 puts a downward triangle marker over the centre of the segment whose band
 * holds it. The bands are (0,29], (29,59], (59,79] and (79,100]. setLevel stores the value,
 * colours the marker like its segment and redraws; onDraw lays out the segments and finds the
 * marker position in the same pass.
 */
package com.norvefen.uhealth.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.norvefen.uhealth.R;

public class CustomHorizontalProgressBar extends View {
    /**
     * Segment colours in drawing order, left to right; indexes match rangeArray and the level
     * bands.
     */
    private final int[] colorArray = {R.color.body_index3, R.color.body_index4, R.color.body_index2, R.color.body_index1};
    private Paint progressPaint;
    private Paint trackPaint;
    /**
     * Segment shares in percent of the bar, summing to 100.
     */
    private float[] rangeArray = {30f, 30f, 20f, 20f};
    private float[] barRangWidth;
    /**
     * Used as the bottom of every segment and to place the triangle tip.
     */
    private float trackHeight = SizeUtils.dp2px(50);
    private float pressureValue = 0;

    public CustomHorizontalProgressBar(Context context) {
        super(context);
        init();
    }

    public CustomHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        trackPaint = new Paint();
        trackPaint.setStyle(Paint.Style.FILL);
        initRatio();
    }

    /**
     * Converts the percentages into pixel widths of the fixed 100dp bar, e.g. 30 percent becomes
     * 30dp and 20 percent 20dp.
     */
    private void initRatio() {
        barRangWidth = new float[rangeArray.length];
        for (int i = 0; i < rangeArray.length; i++) {
            barRangWidth[i] = (float) (rangeArray[i] / 100.0 * (SizeUtils.dp2px(100)));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size ignores the parent's specs, so the view is always 100dp by 15dp, matching the
        // widths from initRatio.
        setMeasuredDimension(SizeUtils.dp2px(100), SizeUtils.dp2px(15));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float left = 0, trianglePosition = 0;
        for (int i = 0; i < barRangWidth.length; i++) {
            RectF rectF = new RectF();
            rectF.left = left;
            // Segments start 8dp down, leaving room above them for the marker.
            rectF.top = SizeUtils.dp2px(8);
            rectF.right = barRangWidth[i] + left;

            //三角形的位置
            if (pressureValue > 0 && pressureValue <= 29) {
                if (i == 0) {
                    trianglePosition = barRangWidth[i] / 2 + left;
                    Log.e("trianglePosition", trianglePosition + "");
                }
            } else if (pressureValue > 29 && pressureValue <= 59) {
                if (i == 1) {
                    trianglePosition = barRangWidth[i] / 2 + left;
                }
            } else if (pressureValue > 59 && pressureValue <= 79) {
                if (i == 2) {
                    trianglePosition = barRangWidth[i] / 2 + left;
                }
            } else if (pressureValue > 79 && pressureValue <= 100) {
                if (i == 3) {
                    trianglePosition = barRangWidth[i] / 2 + left;
                }
            }

            rectF.bottom = trackHeight;
            trackPaint.setColor(ContextCompat.getColor(getContext(), colorArray[i]));
            canvas.drawRect(rectF, trackPaint);
            left += barRangWidth[i];
        }

        // A level of 0 hides the marker; a non-zero level outside (0,100] matches no band, so
        // trianglePosition stays 0 and the marker is drawn at the left edge.
        if (pressureValue != 0) {
            //添加三角形
            Path path = new Path();
            // The tip sits at one sixth of trackHeight (about 8.3dp for 50dp), just reaching the
            // top of the segments; the base is 12dp wide along the top edge.
            path.moveTo(trianglePosition, trackHeight / 6);
            path.lineTo(trianglePosition - SizeUtils.dp2px(6), 0);
            path.lineTo(trianglePosition + SizeUtils.dp2px(6), 0);
            path.close();
            canvas.drawPath(path, progressPaint);
        }
    }

    /**
     * Outside (0,100] the marker colour is left as it was, and a paint never coloured has the
     * Paint default.
     */
    public void setLevel(float value) {
        this.pressureValue = value;
        if (pressureValue > 0 && pressureValue <= 29) {
            progressPaint.setColor(ContextCompat.getColor(getContext(), colorArray[0]));
        } else if (pressureValue > 29 && pressureValue <= 59) {
            progressPaint.setColor(ContextCompat.getColor(getContext(), colorArray[1]));
        } else if (pressureValue > 59 && pressureValue <= 79) {
            progressPaint.setColor(ContextCompat.getColor(getContext(), colorArray[2]));
        } else if (pressureValue > 79 && pressureValue <= 100) {
            progressPaint.setColor(ContextCompat.getColor(getContext(), colorArray[3]));
        }
        invalidate();
    }
}
