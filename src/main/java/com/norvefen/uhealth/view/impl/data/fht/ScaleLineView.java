/*
 * Draws a horizontal scale running from 0 to 240 units across the view's width, split into three
 * coloured bands at 110 and 160, with those two numbers above the bar and low, normal and high
 * labels below it. setValues stores a reading and triggers a redraw, and onDraw places an
 * indicator bitmap at that reading's position. The width used for drawing comes from onMeasure.
 */
package com.norvefen.uhealth.view.impl.data.fht;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.uhealth.R;

/**
 * 胎心范围刻度条
 */
public class ScaleLineView extends View {
    /**
     * Set in onMeasure and read by onDraw to scale the bar.
     */
    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private Bitmap mBitmap;
    /**
     * Reading in scale units; 240 or more is pinned to the right end.
     */
    private double mValue;
    private Path mPath;
    private static String TAG = "ScaleLineView";

    public ScaleLineView(Context context) {
        this(context, null);
    }

    public ScaleLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_fht_indi);
        mPath = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // The spec sizes are taken as they are whatever the mode, so wrap_content fills the space
        // offered by the parent.
        mWidth = widthSize;
        mHeight = heightSize;
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Pixels per scale unit: a 480 px wide view gives 2, placing 110 at 220 px and 160 at 320
        // px.
        float unit = mWidth / 240f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawRect(0, 0, mWidth, mHeight, mPaint);
        int lowColor = Color.parseColor("#58DB9F");
        int midColor = Color.parseColor("#FB9D4B");
        int highColor = Color.parseColor("#F35557");
        int lowWidth = 10;
        float midWidth = 110 * unit;
        float highWidth = 160 * unit;
        mPaint.setColor(midColor);
        // Bands are 10 px tall, 18 to 28 px below the vertical centre. The left rounded band ends
        // at 110 units + 30 and the right one starts at 160 units + 10, so both overlap the square
        // middle band, which is drawn last and hides their inner rounded ends.
        canvas.drawRoundRect(20, mHeight / 2 + 18, midWidth + 30, mHeight / 2 + 28, 20, 20, mPaint);
        mPaint.setColor(highColor);
        canvas.drawRoundRect(highWidth + lowWidth, mHeight / 2 + 18, 240 * unit + 20, mHeight / 2 + 28, 20, 20, mPaint);
        mPaint.setColor(lowColor);
        canvas.drawRect(midWidth + 20, mHeight / 2 + 18, highWidth + 20, mHeight / 2 + 28, mPaint);
        mPaint.setColor(Color.parseColor("#9B9B9B"));
        mPaint.setTextSize(DensityUtil.sp2px(getContext(), 12));
        canvas.drawText("", 16, mHeight / 2 - 6, mPaint);
        // Tick numbers sit 30 px above the centre at the 110 and 160 positions.
        canvas.drawText("110", midWidth, mHeight / 2 - 30, mPaint);
        canvas.drawText("160", highWidth, mHeight / 2 - 30, mPaint);
        // Band names sit 80 px below the centre, roughly under each band.
        canvas.drawText("偏低", midWidth / 2f, mHeight / 2 + 80, mPaint);
        canvas.drawText("正常", midWidth + 50 * unit / 2f, mHeight / 2 + 80, mPaint);
        canvas.drawText("偏高", highWidth + 80 * unit / 2f, mHeight / 2 + 80, mPaint);
        float location;
        // Example with unit 2: a reading of 130 puts the bitmap's left edge at 260 px, and 300 is
        // pinned at 480 px, the view's right edge.
        if (mValue < 240) {
            location = (float) (mValue * (mWidth / 240f));
        } else {
            location = 240 * unit;
        }
        canvas.drawBitmap(mBitmap, location, mHeight / 2 - 30, mPaint);
        mPath.reset();
        // Resets the paint, so every draw sets style, colour and size again from defaults.
        mPaint.reset();
    }

    public void setValues(double value) {
        this.mValue = value;
        invalidate();//请求重绘
    }
}
