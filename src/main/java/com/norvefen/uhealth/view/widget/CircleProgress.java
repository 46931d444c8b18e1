/*
 * Draws a square ring with a progress arc starting at 12 o'clock and running clockwise, where
 * progress is a percentage. Both stroke widths and colours come from layout attributes when
 * present.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norvefen.uhealth.R;

public class CircleProgress extends View {
    private Paint circlePaint;
    private Paint progressPaint;
    private float circleWidth;
    private int progressColor = Color.BLUE;
    /**
     * Percent of a full turn: 100 is a full ring.
     */
    private float progress = 0f;
    private RectF mDrawRect;
    private float progressWidth;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int circleColor = 0xfff4f8fb;
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress);
            // The indices follow the attribute order in R.styleable.CircleProgress; without attrs
            // both widths stay 0, which Android strokes as a hairline.
            circleWidth = typedArray.getDimensionPixelSize(3, 10);
            progressWidth = typedArray.getDimensionPixelSize(2, 8);
            circleColor = typedArray.getColor(0, circleColor);
            progressColor = typedArray.getColor(1, progressColor);
            typedArray.recycle();
        }
        circlePaint = new Paint();
        circlePaint.setStrokeWidth(circleWidth);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        // A round cap gives the arc rounded ends.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = 160;
        // The view is always square, using the smaller allowed side; 160px is used when the spec
        // leaves the size open.
        int desired = Math.min(getDefaultSize(defaultSize, widthMeasureSpec), getDefaultSize(defaultSize, heightMeasureSpec));
        setMeasuredDimension(desired, desired);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float x = circleWidth;
        float y = circleWidth;
        // The stroke is centred on the path, so insetting by circleWidth keeps it inside; with w =
        // 160 and a width of 10, the rect spans 10–150 and the radius is 70.
        mDrawRect = new RectF(x, y, w - circleWidth, h - circleWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制背景圆环
        float circleCx = mDrawRect.centerX();
        float circleCy = mDrawRect.centerY();
        float radius = mDrawRect.width() / 2.0f;
        canvas.drawCircle(circleCx, circleCy, radius, circlePaint);

        //从12点钟方向顺时针绘制进度圆弧
        canvas.save();
        // For example, progress 25 sweeps 90°.
        float sweepAngle = progress * 360f / 100f;
        // Angle 0 points to 3 o'clock and angles grow clockwise, so -90 starts the arc at 12
        // o'clock.
        canvas.drawArc(mDrawRect, -90f, sweepAngle, false, progressPaint);
        canvas.restore();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        progressPaint.setColor(progressColor);
        invalidate();
    }
}
