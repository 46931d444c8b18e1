/*
 * Draws a gauge: a track arc, a progress arc over part of it, a thick sweep-gradient ring at the
 * outer edge, and a dot marking the current value. onMeasure fits a square inside the padding and
 * sizes both rings and the gradient from it, so drawing relies on measurement having run. onDraw
 * rotates the canvas so that an arc of sweepAngle degrees is symmetric about the top, then draws
 * everything from angle 0 in that rotated frame. Progress is val out of a fixed max of 100, set
 * directly or animated from 0.
 */
package com.norvefen.uhealth.view.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.norvefen.uhealth.R;

public class DashboardView extends View {

	private Paint mArcPaint;
	private Paint mGradientPaint;
	private Paint mProgressPaint;
	private Paint mThumbPaint; // 内圈小圆
	private SweepGradient gradient;
	
	/**
	 * Inset in pixels from the outer square to the track arc; it also sets the radius the dot
	 * moves on.
	 */
	private float distance;
	
	private int mArcRadius;
	private int mInnerArcRadius; // 内圈大小
	
	private int mThumbXPos;
	private int mThumbYPos;
	
	/**
	 * Arc length in degrees, taken from the sweepAngle attribute or 200.
	 */
	private int sweepAngle = 200;
	/**
	 * Start angle in the rotated frame; 0 puts the start at the arc's left end.
	 */
	private int start = 0;
	
	private RectF mArcRect = new RectF();
	private RectF mGradientRect = new RectF();
	
	private static final int COLOR_BLUE = 0xFF0AA9EB;
	private static final int COLOR_GREEN = 0xFFABC325;
	private static final int COLOR_ORANGE = 0xFFFFA100;
	private static final int COLOR_RED = 0xFFE33D51;
	
	/**
	 * No setter changes max, so val is always read as a share of 100.
	 */
	private int max = 100;
	private int val = 0;

	public DashboardView(Context context) {
		super(context);
		init(context, null);
	}
	
	public DashboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		int arcColor = Color.GRAY;
		int progressColor = Color.RED;
		float arcStrokeWidth = 10f;
		float thumbStrokeWidth = 15f;
		float gradientStrokeWidth = 40f;
		// These defaults are in pixels when no attributes are given, and getDimension below also
		// returns pixels.
		distance = 50;
		
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DashboardView);
			arcColor = a.getColor(R.styleable.DashboardView_arcColor, Color.GRAY);
			progressColor = a.getColor(R.styleable.DashboardView_progressColor, Color.RED);
			arcStrokeWidth = a.getDimension(R.styleable.DashboardView_arcStrokeWidth, 10);
			thumbStrokeWidth = a.getDimension(R.styleable.DashboardView_thumbStrokeWidth, 15);
			gradientStrokeWidth= a.getDimension(R.styleable.DashboardView_gradientStrokeWidth, 40);
			distance = a.getDimension(R.styleable.DashboardView_strokeDistance, 50);
			sweepAngle = a.getInteger(R.styleable.DashboardView_sweepAngle, 200);
			a.recycle();
		}
		
		mArcPaint = new Paint();
		mArcPaint.setColor(arcColor);
		mArcPaint.setAntiAlias(true);
		mArcPaint.setStyle(Style.STROKE);
		mArcPaint.setStrokeWidth(arcStrokeWidth);
		
		mProgressPaint = new Paint();
		mProgressPaint.setColor(progressColor);
		mProgressPaint.setAntiAlias(true);
		mProgressPaint.setStyle(Style.STROKE);
		mProgressPaint.setStrokeWidth(arcStrokeWidth);
		
		mGradientPaint = new Paint();
		mGradientPaint.setAntiAlias(true);
		mGradientPaint.setStyle(Style.STROKE);
		mGradientPaint.setStrokeWidth(gradientStrokeWidth);
		// Round caps extend each end of the gradient ring by half its stroke width past the swept
		// angle.
		mGradientPaint.setStrokeCap(Paint.Cap.ROUND);
		
		mThumbPaint = new Paint();
		mThumbPaint.setAntiAlias(true);
		mThumbPaint.setStyle(Style.FILL_AND_STROKE);
		// The dot is a circle of radius 1, so its visible size comes almost entirely from this
		// stroke width.
		mThumbPaint.setStrokeWidth(thumbStrokeWidth);
		mThumbPaint.setColor(progressColor);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int thisheight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		int thiswidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		
		// Side of the largest square that fits inside the padding; e.g. 400x300 px with no padding
		// gives 300 and an outer radius of 150.
		int realWidth = Math.min(thiswidth - getPaddingLeft() - getPaddingRight(), thisheight - getPaddingTop() - getPaddingBottom());
		mArcRadius = realWidth / 2;
		// Equals the radius of mArcRect, which is inset by distance on every side, so the dot sits
		// on the track arc; e.g. 150 - 50 = 100.
		mInnerArcRadius = (int) (mArcRadius - distance);
		
		// Centers the square inside the padded area.
		float startTop = ((thisheight - getPaddingTop() - getPaddingBottom()) / 2 - mArcRadius) + getPaddingTop();
		float startLeft = ((thiswidth - getPaddingLeft() - getPaddingRight()) / 2 - mArcRadius) + getPaddingLeft();
		float endBottom = startTop + realWidth;
		float endRight = startLeft + realWidth;
		
		mArcRect.set(startLeft + distance, startTop + distance, endRight - distance, endBottom - distance);
		float halfGradientStroke = mGradientPaint.getStrokeWidth() / 2;
		// Insetting by half the stroke keeps the thick ring's outer edge on the square's edge, so
		// no part of the stroke falls outside it.
		mGradientRect.set(startLeft + halfGradientStroke, startTop + halfGradientStroke, endRight - halfGradientStroke, endBottom - halfGradientStroke);
		
		int[] colors = new int[] {COLOR_BLUE, COLOR_GREEN, COLOR_ORANGE, COLOR_RED, COLOR_BLUE};
		float[] positions = new float[] {0f, 0.3f, 0.41f, 0.64f, 1f};
		// The shader works in canvas coordinates, so the rotation in onDraw turns it as well and
		// gradient position 0 lines up with the arc's start.
		gradient = new SweepGradient(mGradientRect.centerX(), mGradientRect.centerY(), colors, positions);
		mGradientPaint.setShader(gradient);
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Rotates angle 0 to where the arc begins, so the arc is symmetric about 12 o'clock.
		// sweepAngle 200 gives 180 - 10 = 170 degrees, so the arc runs from 170 to 370 with its
		// middle at 270, the top.
		canvas.rotate(180 - (sweepAngle - 180) / 2, mArcRect.centerX(), mArcRect.centerY());
		
		// Example: val 50 with max 100 and sweep 200 gives 100 degrees; a val above max gives a
		// progress arc longer than the track.
		float currentSweepAngle = (float) val / this.max * this.sweepAngle;
		canvas.drawArc(mArcRect, this.start, this.sweepAngle, false, mArcPaint);
		canvas.drawArc(mArcRect, this.start, currentSweepAngle, false, mProgressPaint);
		canvas.drawArc(mGradientRect, this.start, this.sweepAngle, false, mGradientPaint);
		
		// Moves the origin to the arc center, so the dot is placed by polar coordinates at the
		// progress angle within the rotated frame.
		canvas.translate(mArcRect.centerX(), mArcRect.centerY());
		mThumbYPos = (int) (mInnerArcRadius * Math.sin(Math.toRadians(currentSweepAngle)));
		mThumbXPos = (int) (mInnerArcRadius * Math.cos(Math.toRadians(currentSweepAngle)));
		canvas.drawCircle(mThumbXPos, mThumbYPos, 1f, mThumbPaint);
	}

	public void setProgress(int val) {
		this.val = val;
		invalidate();
	}

	public void setProgress(int val, boolean animate) {
		if (animate) {
			// ObjectAnimator finds setProgress(int) through the "progress" property name and calls
			// it on each frame, which redraws. The animation always starts from 0, not from the
			// current value.
			ObjectAnimator animator = ObjectAnimator.ofInt(this, "progress", 0, val);
			animator.setDuration(800);
			animator.start();
		} else {
			setProgress(val);
		}
	}

	public int getProgress() {
		return val;
	}

	private static final int MSG_INCREASE = 0;
	private Handler mHandler = new Handler(new Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == MSG_INCREASE) {
				int nextStep = msg.arg1;
				if (val != nextStep) {
					if (val < nextStep) {
						val++;

						if (val % 2 == 0) {
							postInvalidate();
						}

						Message nextMsg = mHandler.obtainMessage(MSG_INCREASE);
						nextMsg.arg1 = nextStep;
						mHandler.sendMessageDelayed(nextMsg, 20 + 5);
					} else {
						val--;

						if (val % 2 == 0) {
							postInvalidate();
						}

						Message nextMsg = mHandler.obtainMessage(MSG_INCREASE);
						nextMsg.arg1 = nextStep;
						mHandler.sendMessageDelayed(nextMsg, 20 + 5);
					}
				}
			}
			
			return true;
		}
	});
}
