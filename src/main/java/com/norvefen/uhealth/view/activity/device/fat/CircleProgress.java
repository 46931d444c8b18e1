/*
 * Draws a circular progress ring: a full background circle with a rounded-cap arc on top whose
 * length follows a 0–100 progress value. Stroke widths and both colors come from the
 * CircleProgress styleable attributes when inflated from XML. The view always measures as a
 * square, onSizeChanged computes the drawing rectangle, and setProgress or setProgressColor store
 * the change and trigger a redraw.
 */
package com.norvefen.uhealth.view.activity.device.fat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norvefen.uhealth.R;

public class CircleProgress extends View {

    private Paint circlePaint;
    private float circleWidth;   //圆的宽度

    private Paint progressPaint;
    private float progressWidth;  //圆圈部分宽度

    private int progressColor;
    private float progress = 0;

    private RectF mDrawRect;


    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int circleColor = 0xfff4f8fb;
        progressColor = 0xff0000ff;
        // Without attributes both stroke widths stay 0, which Paint draws as a one-pixel hairline.
        if (attrs != null) {
            TypedArray ta;
            ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress);
            circleWidth = ta.getDimensionPixelSize(R.styleable.CircleProgress_circleWidthTwo, 10);
            progressWidth = ta.getDimensionPixelSize(R.styleable.CircleProgress_circleProgressWidth, 8);
            circleColor = ta.getColor(R.styleable.CircleProgress_circleColor, 0xfff4f8fb);
            progressColor = ta.getColor(R.styleable.CircleProgress_circleProgressColor, 0xff0000ff);
            ta.recycle();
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
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Falls back to 160 px when the parent sets no size, then uses the smaller side for both
        // dimensions so the ring stays round.
        int width = getDefaultSize(160, widthMeasureSpec);
        int height = getDefaultSize(160, heightMeasureSpec);
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Inset by circleWidth on every side so the stroke, which is centered on the path, is not
        // clipped at the view edges.
        mDrawRect = new RectF(circleWidth + 0, 0 + circleWidth, w - circleWidth, h - circleWidth);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(mDrawRect.centerX(), mDrawRect.centerY(), mDrawRect.width() / 2, circlePaint);
        canvas.save();
        // Arc starts at the top and sweeps clockwise in proportion to the percentage
        canvas.drawArc(mDrawRect, -90, progress * 360 / 100, false, progressPaint);
        canvas.restore();


    }

    /**
     * @param progress 设置当前进度值
     */
    public void setProgress(float progress) {

        // Expected range is 0 to 100, since onDraw maps 100 to a full circle.
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }
}
