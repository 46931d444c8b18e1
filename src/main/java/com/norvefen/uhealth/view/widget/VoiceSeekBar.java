/*
 * Volume slider built as a LinearLayout that hosts one AppCompatSeekBar and paints its own
 * background bitmap behind it. initView creates the child and loads the drawables once. onMeasure
 * fixes the view's size and recomputes the rectangle the bitmap is stretched into, and onDraw
 * paints that bitmap. Progress and change-listener calls go straight to the inner seek bar.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.norvefen.uhealth.R;

public class VoiceSeekBar extends LinearLayout {

    private Paint mPaintBackground;
    private Bitmap mBitMapBackground;
    private Drawable mDrawable;
    private RectF mRectfBackground;
    private int mHeight;
    private int mWidth;
    private AppCompatSeekBar mSeekBar;

    public VoiceSeekBar(Context context) {
        this(context,null);
    }

    public VoiceSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VoiceSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        //draw background
        mPaintBackground = new Paint();
        // The intrinsic height of this drawable sets how tall the background strip is in
        // onMeasure.
        mDrawable = getContext().getDrawable( R.drawable.voice_seekbar_progress);
        mBitMapBackground = BitmapFactory.decodeResource(getResources(), R.drawable.bg_seek_bar_volume);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        mSeekBar = new AppCompatSeekBar(getContext());
        // A max of 4 gives five discrete levels, 0 through 4.
        mSeekBar.setMax(4);
        mSeekBar.setProgress(0);
        mSeekBar.setProgressDrawable(mDrawable);
        mSeekBar.setBackground(null);
        mSeekBar.setThumb(getContext().getDrawable(R.drawable.ic_thumb_volume));

        setGravity(Gravity.CENTER);
        // LinearLayout skips onDraw by default, so without this the background bitmap would never
        // appear.
        setWillNotDraw(false);
        addView(mSeekBar, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lets the child measure against the incoming specs before this view's own size is forced
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //Measure View
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            mWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            // Specs that are not exact, such as wrap_content, fall back to 300 by 100 pixels.
            mWidth = 300;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            mHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            mHeight = 100;
        }

        // Both operands are ints, so the halving truncates before the float conversion. A height
        // of 100 with a drawable height of 31 gives 34, so the strip spans y 34 to 66 and x 48 to
        // the full width.
        float padding = (mHeight - mDrawable.getIntrinsicHeight())/2;
        mRectfBackground = new RectF(48.0F,padding,mWidth,mHeight - padding);

        setMeasuredDimension(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Children are drawn after onDraw, so the bitmap ends up beneath the seek bar.
        super.onDraw(canvas);
        drawBackground(canvas);
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawBitmap(mBitMapBackground,null,mRectfBackground,mPaintBackground);
    }

    public void setProgress(int progress) {
        mSeekBar.setProgress(progress);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        mSeekBar.setOnSeekBarChangeListener(listener);
    }
}
