/*
 * Draws a dashed vertical line down the horizontal middle of the view in a fixed colour, using a 1
 * dp stroke with dashes of 10 px on and 10 px off.
 */
package com.norvefen.uhealth.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norvefen.uhealth.utils.Utils;

public class VerticalDottedLine extends View {
    private Paint paint;
    // 单位：像素
    private float lineHeight = 1000;

    public VerticalDottedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#08CFEB"));
        paint.setStrokeWidth(Utils.dip2px(getContext(), 1f));
        // 设置虚线样式
        paint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line always runs from the top down to lineHeight, 1000 px, whatever the view's own
        // height.
        canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, lineHeight, paint);
    }
}
