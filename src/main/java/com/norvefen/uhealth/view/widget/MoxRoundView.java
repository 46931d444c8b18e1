/*
 * Draws a three-band temperature dial and lets the user pick a value by dragging or tapping.
 * onMeasure sizes one circle from the padding and the label room. It then builds three ArcArea
 * bands (left, top and right on that circle), each owning a Slider that snaps to discrete steps of
 * 5. Touches pass through dispatchTouchEvent to onTouchEvent, where a GestureDetector calls
 * onDown, onSingleTapUp and onScroll, and onUp ends the gesture and notifies
 * OnValueSelectedListener. mValue, mSliderTouched and the touch flags are shared across these
 * callbacks, and setValue sets a band from outside except while a finger is down.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.uhealth.global.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class MoxRoundView extends View implements GestureDetector.OnGestureListener {
	private static final String TAG = "MoxRoundView";
	private static final int DARK_GREY = Color.parseColor("#999999");
	private static final int GREY = Color.parseColor("#666666");
	private static final int LIGNT_GREY = Color.parseColor("#E3E3E3");
	private static final int RED = Color.parseColor("#FF697B");
	private static final int SHADOW_RED = Color.parseColor("#0AFF697B");
	private static final int SHADOW_GREY = Color.parseColor("#149A9A9A");
	private static final int WHITE = Color.parseColor("#FFFFFF");

	private int mHeight;
	private int mWidth;

	private GestureDetector mGestureDetector;

	/**
	 * Holds the areas in the fixed order left, center, right, so list indexes equal LEFT, CENTER
	 * and RIGHT; setValue and mSliderTouched rely on that.
	 */
	private List<ArcArea> mArcArea;
	private PointF mPointCenter;
	private Paint mPaintText;

	private ArcArea mArcareaLeft;
	private ArcArea mArcareaCenter;
	private ArcArea mArcareaRight;

	/**
	 * Anchor points on the arc at 160, 240, 270, 300 and 380 degrees, set in onMeasure; drawNumber
	 * places the fixed range labels beside them.
	 */
	private PointF[] mPointNumber;
	/**
	 * Bounding square of the dial circle, shared by every ArcArea when it draws its arc.
	 */
	private RectF mArcRectf = new RectF();
	private float mArcRadius;

	private float mArcWidth;
	private float mSliderRadius;
	/**
	 * Band identifiers, each equal to that band's index in mArcArea.
	 */
	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;
	/**
	 * Band last chosen, set by setValue and by moveSlider when a listener is registered.
	 */
	private int mType = LEFT;

	private OnValueSelectedListener mOnValueSelectedListener;

	private boolean mDown;
	private boolean mScrolling;
	private boolean mSingleTapUp;
	/**
	 * Index of the band being moved or tapped, or -1 when none.
	 */
	private int mSliderTouched = -1;
	private int mValue;
	/**
	 * Set from a slider grab or band tap until onUp; while it is set, setValue does nothing, so
	 * outside updates cannot move a slider under the finger.
	 */
	private boolean mTouching;
	/**
	 * When true, the readout shows a placeholder and the selected colours and fill are suppressed.
	 */
	private boolean mUnTouch = false;

	/**
	 * Measured from the widest outer label at 10sp in the constructor, and used in onMeasure to
	 * reserve room beside the arc.
	 */
	private float mOuterTextMaxHeight;
	private float mOuterTextMaxWidth;
	private float mTextInterval;

	public MoxRoundView(Context context) {
		this(context, null);
	}

	public MoxRoundView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MoxRoundView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mGestureDetector = new GestureDetector(context, this);

		mPaintText = new Paint();
		mPaintText.setAntiAlias(true);
		mPaintText.setTextSize(DensityUtil.sp2px(context, 10));

		mPointNumber = new PointF[5];

		mOuterTextMaxWidth = getTextWidth("180℃", mPaintText);
		mOuterTextMaxHeight = getTextHeight("180℃", mPaintText);

		mTextInterval = DensityUtil.dip2px(context, 14);

		mArcWidth = DensityUtil.dip2px(context, 14);
		mSliderRadius = DensityUtil.dip2px(context, 16);

		mArcArea = new ArrayList<>();
		setNestedScrollingEnabled(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		// A wrap_content size (AT_MOST) gets a fixed 100 px; otherwise the given size is used.
		if (widthMode == MeasureSpec.AT_MOST) {
			mWidth = 100;
		} else {
			mWidth = MeasureSpec.getSize(widthMeasureSpec);
		}
		if (heightMode == MeasureSpec.AT_MOST) {
			mHeight = 100;
		} else {
			mHeight = MeasureSpec.getSize(heightMeasureSpec);
		}
		// Height limit: the arc spans from r above the center to r·cos70° (= r·sin20°) below it at
		// its lowest ends, plus a slider diameter, one label height and the gap. Width limit: the
		// room left after a slider radius, a label and a gap on each side, halved and divided by
		// cos20°. The smaller radius wins.
		float radius = (float) ((mHeight - getPaddingTop() - getPaddingBottom() - mSliderRadius * 2 - mOuterTextMaxHeight - mTextInterval) / (Math.cos(Math.toRadians(70)) + 1));
		float radius20 = (float) ((mWidth - getPaddingLeft() - getPaddingRight() - (mSliderRadius + mOuterTextMaxWidth + mTextInterval) * 2) / 2 / Math.cos(Math.toRadians(20)));
		mArcRadius = Math.min(radius, radius20);

		// Puts the lowest arc ends (160° and 380°) one slider radius above the bottom padding.
		float centerY = (float) (mHeight - getPaddingBottom() - mSliderRadius - mArcRadius * Math.cos(Math.toRadians(70)));
		float centerX = mWidth / 2;
		mPointCenter = new PointF(centerX, centerY);

		mArcRectf = new RectF();
		mArcRectf.left = mPointCenter.x - mArcRadius;
		mArcRectf.top = mPointCenter.y - mArcRadius;
		mArcRectf.right = mPointCenter.x + mArcRadius;
		mArcRectf.bottom = mPointCenter.y + mArcRadius;

		// Every measure pass rebuilds the areas for the current size. Sliders and selection from
		// an earlier pass are kept; the starting values apply only to the first pass.
		ArcArea oldLeft = mArcareaLeft;
		ArcArea oldCenter = mArcareaCenter;
		ArcArea oldRight = mArcareaRight;
		// ArcArea constructors read mPointCenter and mArcRadius, so they must run after those are
		// set. Angles follow Canvas: 0° points right and angles grow clockwise, so 160–220 is the
		// left band, 240–300 the top and 320–380 the right, ending 20° below horizontal. The last
		// argument is the step count: 4 for the sides, 6 for the center.
		mArcareaLeft = new ArcArea(160, 220, mArcWidth, mArcRadius, 4);
		mArcareaCenter = new ArcArea(240, 300, mArcWidth, mArcRadius, 6);
		mArcareaRight = new ArcArea(320, 380, mArcWidth, mArcRadius, 4);

		// setSlider must come before setType and setInitValue, since both pass their value on to
		// the slider. With starting values 70, 90 and 120 at 5 per step, the bands cover 70–90,
		// 90–120 and 120–140.
		Slider leftSlider = oldLeft != null ? oldLeft.getSlider() : new Slider("1", mSliderRadius);
		// First pass only: starting steps 0, 3 and 4 give 70, 105 and 140.
		if (oldLeft == null) leftSlider.setPosition(0);
		mArcareaLeft.setSlider(leftSlider);
		mArcareaLeft.setType(LEFT);
		mArcareaLeft.setInitValue(70);

		Slider centerSlider = oldCenter != null ? oldCenter.getSlider() : new Slider("2", mSliderRadius);
		if (oldCenter == null) centerSlider.setPosition(3);
		mArcareaCenter.setSlider(centerSlider);
		mArcareaCenter.setType(CENTER);
		mArcareaCenter.setInitValue(90);

		Slider rightSlider = oldRight != null ? oldRight.getSlider() : new Slider("3", mSliderRadius);
		if (oldRight == null) rightSlider.setPosition(4);
		mArcareaRight.setSlider(rightSlider);
		mArcareaRight.setType(RIGHT);
		mArcareaRight.setInitValue(120);

		mArcArea.clear();
		mArcArea.add(mArcareaLeft);
		mArcArea.add(mArcareaCenter);
		mArcArea.add(mArcareaRight);
		// The three old areas are assigned together, so they are all null or all non-null and
		// checking oldLeft is enough.
		if (oldLeft != null) {
			mArcareaLeft.mSelected = oldLeft.mSelected;
			mArcareaCenter.mSelected = oldCenter.mSelected;
			mArcareaRight.mSelected = oldRight.mSelected;
		}
		mPointNumber[0] = getPointInArc(160, mArcRadius);
		mPointNumber[1] = getPointInArc(240, mArcRadius);
		mPointNumber[2] = getPointInArc(270, mArcRadius);
		mPointNumber[3] = getPointInArc(300, mArcRadius);
		mPointNumber[4] = getPointInArc(380, mArcRadius);
		setMeasuredDimension(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Arcs and sliders first, then the center readout and the fixed range labels on top.
		drawArc(canvas);
		drawCenter(canvas, mValue);
		drawNumber(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// During ACTION_UP the detector runs onSingleTapUp first, so onUp then sees the flags that
		// tap set. onUp's result replaces the detector's for that event.
		boolean handled = mGestureDetector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			handled = onUp(event);
		}
		// Redraws after every event, so slider moves made in onScroll show without their own
		// invalidate.
		invalidate();
		return handled;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_MOVE:
				float x = event.getX();
				float y = event.getY();
				PointF point = new PointF(x, y);
				// While a down, move or up lands inside any arc band, the parent is asked not to
				// intercept, so a scrolling container does not take the drag away from the slider.
				int index = getTouchedArcArea(point);
				if (index >= 0) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Returns the first band, in left, center, right order, whose hit area contains the point, or
	 * -1. Bands are tested by x range and ring distance, so where x ranges overlap the earlier
	 * band wins.
	 */
	public int getTouchedArcArea(PointF point) {
		int index = -1;
		for (int i = 0; i < mArcArea.size(); i++) {
			if (mArcArea.get(i).isPointInArc(point)) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * Same scan against the slider hit circles, which sit where each slider was last drawn.
	 */
	private int getTouchedSlider(PointF point) {
		int index = -1;
		for (int i = 0; i < mArcArea.size(); i++) {
			if (mArcArea.get(i).isPointInSlider(point)) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * Marks only the band at mSliderTouched as selected; with -1 every band is deselected.
	 */
	private void setSliderState() {
		for (int i = 0; i < mArcArea.size(); i++) {
			ArcArea arcArea = mArcArea.get(i);
			if (i != mSliderTouched) {
				arcArea.setSelected(false);
			} else {
				arcArea.setSelected(true);
			}
		}
	}

	private void drawArc(Canvas canvas) {
		for (ArcArea arcArea : mArcArea) {
			arcArea.draw(canvas);
		}
	}

	private void drawCenter(Canvas canvas, int value) {
		String str;
		// A zero value, a disabled view or mUnTouch all show the placeholder.
		if (value == 0) {
			str = "_";
		} else {
			str = String.valueOf(value);
		}
		if ((!isEnabled()) || mUnTouch) {
			str = "_";
		}
		mPaintText.setColor(RED);
		mPaintText.setTextSize(DensityUtil.sp2px(getContext(), 44));
		float textWidth = getTextWidth(str, mPaintText);
		float textHeight = getTextHeight(str, mPaintText);
		float x = mPointCenter.x - textWidth / 2;
		float y = mPointCenter.y + textHeight / 2 - DensityUtil.dip2px(getContext(), 10);
		canvas.drawText(str, x, y, mPaintText);

		// For the placeholder, the unit and captions are laid out as if three digits were shown,
		// so they stay where they would sit beside a value such as 105.
		if (str.equals("_")) {
			textWidth = getTextWidth("000", mPaintText);
			textHeight = getTextHeight("000", mPaintText);
			x = mPointCenter.x - textWidth / 2;
			y = mPointCenter.y + textHeight / 2 - DensityUtil.dip2px(getContext(), 10);
		}


		mPaintText.setColor(DARK_GREY);
		mPaintText.setTextSize(DensityUtil.sp2px(getContext(), 15));
		// The unit starts half its own width right of the number, and its baseline is raised close
		// to the number's top.
		float x1 = x + textWidth + getTextWidth("℃", mPaintText) / 2;
		float textHeightUnit = getTextHeight("℃", mPaintText);
		float y1 = y - textHeight  + textHeightUnit / 2;
		canvas.drawText("℃", x1, y1, mPaintText);

		mPaintText.setColor(GREY);
		mPaintText.setTextSize(DensityUtil.sp2px(getContext(), 10));
		float textWidth1 = getTextWidth("设定温度", mPaintText);
		// The first caption sits 20dp above the unit's top; the second caption goes 20dp below the
		// number.
		canvas.drawText("设定温度", mPointCenter.x - textWidth1 / 2, y1 - textHeightUnit - DensityUtil.dip2px(getContext(), 20), mPaintText);

		textWidth1 = getTextWidth("请根据实际体感温度调节", mPaintText);
		textHeight = getTextHeight("请根据实际体感温度调节", mPaintText);
		canvas.drawText("请根据实际体感温度调节", mPointCenter.x - textWidth1 / 2, y + textHeight + DensityUtil.dip2px(getContext(), 20), mPaintText);
	}

	/**
	 * Draws the fixed labels 70, 90, 120 and 140: left-band labels end just outside the left
	 * anchors, right-band labels start just outside the right anchors.
	 */
	private void drawNumber(Canvas canvas) {
		float marginArc = DensityUtil.dip2px(getContext(), 5);
		mPaintText.setColor(DARK_GREY);
		mPaintText.setTextSize(DensityUtil.sp2px(getContext(), 10));

		float textHeightLeft = getTextHeight("70℃", mPaintText);
		float textWidthLeft = getTextWidth("70℃", mPaintText);

		float x = mPointNumber[0].x - mSliderRadius - marginArc - textWidthLeft;
		float y = mPointNumber[0].y;
		canvas.drawText("70℃", x, y + textHeightLeft / 2, mPaintText);

		float textWidthRight = getTextWidth("90℃", mPaintText);
		// The 90 label starts one 90-label width right of where the 70 label starts.
		float x1 = x + textWidthRight;
		float y1 = mPointNumber[1].y;
		canvas.drawText("90℃", x1, y1 + textHeightLeft / 2, mPaintText);

		float x2 = mPointNumber[4].x + mSliderRadius + marginArc;
		float y2 = mPointNumber[4].y;
		canvas.drawText("140℃", x2, y2 + textHeightLeft / 2, mPaintText);

		float textWidthLeft120 = getTextWidth("120℃", mPaintText);
		// The 120 label ends where the 140 label starts.
		float x3 = x2 - textWidthLeft120;
		float y3 = mPointNumber[3].y;
		canvas.drawText("120℃", x3, y3 + textHeightLeft / 2, mPaintText);
	}

	private void setCurrentType(int type) {
		this.mType = type;
	}

	public int getType() {
		return this.mType;
	}

	public int getValue() {
		return this.mValue;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		invalidate();
	}

	/**
	 * Both helpers measure tight glyph bounds, not advance width or font ascent, so results depend
	 * on the actual characters.
	 */
	private float getTextWidth(String text, Paint textPaint) {
		Rect bounds = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), bounds);
		return bounds.width();
	}

	private float getTextHeight(String text, Paint textPaint) {
		Rect bounds = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), bounds);
		return bounds.height();
	}

	/**
	 * Converts a Canvas angle in degrees to a point on a circle around mPointCenter; since y grows
	 * downward, 270° is straight up. Example: 240° gives (cx − 0.5r, cy − 0.866r).
	 */
	private PointF getPointInArc(int angle, float radius) {
		float x = (float) (mPointCenter.x + radius * Math.cos(Math.toRadians(angle)));
		float y = (float) (mPointCenter.y + radius * Math.sin(Math.toRadians(angle)));
		return new PointF(x, y);
	}

	private double getDistance(PointF p, PointF p01) {
		return Math.sqrt(Math.pow(p.x - p01.x, 2) + Math.pow(p.y - p01.y, 2));
	}

	@Override
	public boolean onDown(MotionEvent e) {
		Logger.i(TAG, "onDown");
		mDown = true;
		if (isEnabled()) {
			float x = e.getX();
			float y = e.getY();
			PointF point = new PointF(x, y);
			int index = getTouchedSlider(point);
			mSliderTouched = index;
			if (index >= 0) {
				mTouching = true;
				setSliderState();
				mValue = mArcArea.get(mSliderTouched).getValue();
				invalidate();
			}
		}
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		Logger.i(TAG, "onSingleTapUp");
		if (isEnabled()) {
			float x = e.getX();
			float y = e.getY();
			PointF point = new PointF(x, y);
			int index = getTouchedArcArea(point);
			// A tap outside every band overwrites mSliderTouched with -1.
			mSliderTouched = index;
			mScrolling = true;
			if (index >= 0) {
				mTouching = true;
				mSingleTapUp = true;
				setSliderState();
				mValue = mArcArea.get(mSliderTouched).getValue();
				invalidate();
			}
		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		Logger.i(TAG, "onScroll");
		if (isEnabled()) {
			float x = e2.getX();
			float y = e2.getY();
			PointF point = new PointF(x, y);
			if ((mSliderTouched >= 0) && mDown) {
				int position = getTouchedSlider(point);
				ArcArea arcArea = mArcArea.get(mSliderTouched);
				mScrolling = true;
				mTouching = true;
				arcArea.moveSlider(point, false);
				mValue = arcArea.getValue();
			}
		}
		return false;
	}

	/**
	 * If a band was grabbed or tapped, snaps its slider to the release point, notifies the
	 * listener and releases the band. The touch flags are cleared even when the view is disabled
	 * or nothing was grabbed.
	 */
	private boolean onUp(MotionEvent e) {
		Logger.i(TAG, "onUp");
		if (isEnabled()) {
			if (mSliderTouched >= 0) {
				if (mScrolling || mSingleTapUp) {
					float x = e.getX();
					float y = e.getY();
					PointF point = new PointF(x, y);
					int position = getTouchedSlider(point);
					Logger.i(TAG, "Action:" + e.getAction() + " x:" + point.x + " y:" + point.y + " position:" + position);
					ArcArea arcArea = mArcArea.get(mSliderTouched);
					arcArea.moveSlider(point, true);
					mValue = arcArea.getValue();
					mSliderTouched = -1;
				}
			}
		}
		mTouching = false;
		mScrolling = false;
		mDown = false;
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		Logger.i(TAG, "onLongPress");
		MotionEvent cancelEvent = MotionEvent.obtain(e);
		cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
		onTouchEvent(cancelEvent);
		cancelEvent.recycle();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		Logger.i(TAG, "onFling");
		return false;
	}

	/**
	 * Moves every slider to step 0 and clears the slider highlight; mValue 0 makes the readout
	 * show the placeholder.
	 */
	public void reset() {
		for (ArcArea arcArea : mArcArea) {
			Slider slider = arcArea.getSlider();
			if (slider != null) {
				slider.setPosition(0);
				slider.setSelected(false);
			}
		}
		this.mValue = 0;
		invalidate();
	}

	public void setUnTouch(boolean unTouch) {
		this.mUnTouch = unTouch;
		invalidate();
	}

	public boolean getUnTouch() {
		return this.mUnTouch;
	}

	/**
	 * Moves band type's slider to the step for value, selects that band and deselects the others,
	 * without notifying the listener. Example: CENTER with 103 stays inside 90–120 and gives step
	 * (103−90)/5 = 2, so the slider shows 100 while mValue holds 103. A type other than 0, 1 or 2
	 * matches no index, so every band is just deselected.
	 */
	public void setValue(int type, int value) {
		if (mTouching) return;
		for (int i = 0; i < mArcArea.size(); i++) {
			ArcArea arcArea = mArcArea.get(i);
			Slider slider = arcArea.getSlider();
			if (slider == null) continue;
			if (i == type) {
				int position;
				switch (type) {
					case LEFT:
						position = getPosition(70, 90, value);
						break;
					case CENTER:
						position = getPosition(90, 120, value);
						break;
					case RIGHT:
						position = getPosition(120, 140, value);
						break;
					default:
						position = 0;
						break;
				}
				slider.setPosition(position);
				arcArea.setSelected(true);
				setCurrentType(type);
			} else {
				arcArea.setSelected(false);
			}
		}
		invalidate();
	}

	/**
	 * Clamps value to min..max, stores it in mValue and returns the step by integer division; 140
	 * on RIGHT gives (140−120)/5 = 4, the last step.
	 */
	private int getPosition(final int min, final int max, int value) {
		if (value < min) {
			value = min;
		} else if (value > max) {
			value = max;
		}
		mValue = value;
		int position = (value - min) / 5;
		return position;
	}

	public void setOnValueSelectedListener(OnValueSelectedListener l) {
		mOnValueSelectedListener = l;
	}

	/**
	 * Round handle with its number and, when idle, its temperature; its position is a step index
	 * that ArcArea maps to a point and a value.
	 */
	private class Slider {
		private String mNumber;
		private float mRadius;
		private Paint mPaint;
		/**
		 * Set on each draw; hit tests use it, so they follow the handle's last drawn place.
		 */
		private PointF mCenter;
		private int mPosition;
		/**
		 * Value at step 0; the label shows mInitValue + 5·mPosition.
		 */
		private int mInitValue;
		private String mText;
		private boolean mSelected;
		private int mType;

		public Slider(String number, float radius) {
			this.mNumber = number;
			this.mRadius = radius;
			mPaint = new Paint();
			mPaint.setAntiAlias(true);
		}

		public void draw(Canvas canvas, PointF center) {
			drawCircle(canvas, center);
			drawNumber(canvas, center);
			drawText(canvas, center);
		}

		public void setText(String text) {
			this.mText = text;
		}

		public void setInitValue(int initValue) {
			this.mInitValue = initValue;
		}

		public void setSelected(boolean selected) {
			this.mSelected = selected;
		}

		public void setPosition(int position) {
			this.mPosition = position;
		}

		public int getPosition() {
			return mPosition;
		}

		public void setType(int type) {
			mType = type;
		}

		private void drawCircle(Canvas canvas, PointF center) {
			// The white fill uses the paint's current style, FILL on a new Paint and as drawNumber
			// leaves it on later draws.
			this.mCenter = center;
			mPaint.setColor(WHITE);
			canvas.drawCircle(center.x, center.y, mRadius, mPaint);

			mPaint.setStrokeWidth(2);
			mPaint.setStyle(Paint.Style.STROKE);
			if (mSelected) {
				mPaint.setColor(SHADOW_RED);
			} else {
				mPaint.setColor(SHADOW_GREY);
			}
			canvas.drawCircle(center.x, center.y, mRadius, mPaint);
		}

		private void drawNumber(Canvas canvas, PointF center) {
			// Restores FILL after drawCircle left the paint in STROKE.
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setTextSize(DensityUtil.sp2px(getContext(), 15));
			if (mSelected & !mUnTouch) {
				mPaint.setColor(RED);
			} else {
				mPaint.setColor(LIGNT_GREY);
			}

			float x = center.x - getTextWidth(mNumber, mPaint) / 2;
			float y = center.y + getTextHeight(mNumber, mPaint) / 2;
			if (mNumber.equals("1")) {
				x -= DensityUtil.dip2px(getContext(), 2);
			}
			canvas.drawText(mNumber, x, y, mPaint);
		}

		private void drawText(Canvas canvas, PointF center) {
			mPaint.setTextSize(DensityUtil.sp2px(getContext(), 10));
			mPaint.setColor(DARK_GREY);
			// Example: a CENTER slider at step 3 with starting value 90 shows 105℃.
			String temp = mInitValue + mPosition * 5 + "℃";
			float textWidth = getTextWidth(temp, mPaint);
			float textHeight = getTextHeight(temp, mPaint);
			float margin = DensityUtil.dip2px(getContext(), 5);
			switch (mType) {
				case LEFT:
					// The label shows only when the band is not selected (or mUnTouch is set) and
					// the slider is not at an end; end steps equal the fixed labels 70/90, 90/120
					// or 120/140 that drawNumber already draws.
					if (!mSelected || mUnTouch) {
						if (mPosition != 0 && mPosition != 4) {
							float x = center.x - mSliderRadius - margin - textWidth;
							canvas.drawText(temp, x, center.y + textHeight / 2, mPaint);
						}
					}
					break;
				case CENTER:
					if (!mSelected || mUnTouch) {
						if (mPosition != 0 && mPosition != 6) {
							float x = center.x - textWidth / 2;
							canvas.drawText(temp, x, center.y - this.mRadius - margin, mPaint);
						}
					}
					break;
				case RIGHT:
					if (!mSelected || mUnTouch) {
						if (mPosition != 0 && mPosition != 4) {
							float x = center.x + this.mRadius + margin;
							canvas.drawText(temp, x, center.y + textHeight / 2, mPaint);
						}
					}
					break;
			}
		}

		/**
		 * The hit circle is twice the drawn radius, so a handle is easier to grab than it looks.
		 */
		public boolean isPointInSlider(PointF point) {
			if (getDistance(point, mCenter) <= 2 * mSliderRadius) {
				return true;
			}
			return false;
		}
	}

	/**
	 * One band of the dial: a grey arc from mAngleStart to mAngleEnd split into mSize equal steps,
	 * ticks between steps, a red fill up to the slider when selected, and the slider itself.
	 */
	public class ArcArea {
		private int mAngleStart;
		private int mAngleEnd;
		private Paint mPantNormal;
		private Paint mPantSelected;
		private Paint mPantMark;
		/**
		 * mSize + 1 slider stops at the step boundaries, both ends included.
		 */
		private PointF[] mPointSliger;
		/**
		 * mSize midpoints between neighbouring stops, in x for CENTER and in y otherwise;
		 * moveSlider compares the touch against them to pick a stop.
		 */
		private float[] mPosition;
		private float mArcWidth;
		private float mArcRadius;
		private int mSize;
		private Slider mSlider;
		private boolean mSelected;
		/**
		 * mSize − 1 tick points, one per inner step boundary.
		 */
		private PointF[] mPointMark;
		private int mType;
		private int mInitValue;
		/**
		 * Left and right x bounds of the touch region, widened by a slider radius.
		 */
		private int mStart;
		private int mEnd;
		
		public ArcArea(int angleStart, int angleEnd, float arcWidth, float arcRadius, int size) {
			mSize = size;
			mAngleStart = angleStart;
			mAngleEnd = angleEnd;
			mArcWidth = arcWidth;
			mArcRadius = arcRadius;

			mPantNormal = new Paint();
			mPantNormal.setAntiAlias(true);
			mPantNormal.setStrokeWidth(mArcWidth);
			mPantNormal.setStyle(Paint.Style.STROKE);
			mPantNormal.setStrokeCap(Paint.Cap.ROUND);
			mPantNormal.setColor(LIGNT_GREY);

			mPantSelected = new Paint();
			mPantSelected.setAntiAlias(true);
			mPantSelected.setStrokeWidth(mArcWidth);
			mPantSelected.setStyle(Paint.Style.STROKE);
			mPantSelected.setStrokeCap(Paint.Cap.ROUND);
			mPantSelected.setColor(RED);
			
			mPantMark = new Paint();
			mPantMark.setAntiAlias(true);
			mPantMark.setStrokeWidth(DensityUtil.dip2px(getContext(), 2));
			mPantMark.setColor(WHITE);
			
			mPointSliger = new PointF[mSize + 1];
			mPosition = new float[mSize];
			mPointMark = new PointF[mSize - 1];

			// Step angle by integer division; 60/4 = 15 and 60/6 = 10, so the steps divide each
			// band exactly.
			int d = (mAngleEnd - mAngleStart) / mSize;
			for (int j = 0; j < mPointSliger.length; j++) {
				mPointSliger[j] = new PointF();
				mPointSliger[j] = getPointInArc(mAngleStart + j * d, mArcRadius);
			}
			
			for (int j = 0; j < mPointMark.length; j++) {
				mPointMark[j] = new PointF();
				if (j % 2 == 0) {
					// Tick start points alternate between insets of a third and a quarter of the
					// arc width from the radius.
					mPointMark[j] = getPointInArc(mAngleStart + d * (j + 1), mArcRadius - mArcWidth / 3);
				} else {
					mPointMark[j] = getPointInArc(mAngleStart + d * (j + 1), mArcRadius - mArcWidth / 4);
				}
			}
			// A band crossing 180° reaches its leftmost x there and one crossing 360° its
			// rightmost, so the start is raised to 180 or the end lowered to 360. Left: 180° gives
			// cx − r − slider radius; right: 360° gives cx + r + slider radius.
			int mStartPoint = mAngleStart;
			int mEndPoint = mAngleEnd;
			if (mStartPoint < 180) {
				mStartPoint = 180;
			} else if (mEndPoint > 360) {
				mEndPoint = 360;
			}

			mStart = (int) (MoxRoundView.this.getPointInArc(mStartPoint, MoxRoundView.this.mArcRadius).x - MoxRoundView.this.mSliderRadius);
			mEnd = (int) (MoxRoundView.this.getPointInArc(mEndPoint, MoxRoundView.this.mArcRadius).x + MoxRoundView.this.mSliderRadius);
		}
		
		/**
		 * Snaps the slider by comparing the point with the midpoints, and reports the value when
		 * needNotify is set. LEFT example (stops at 160, 175, 190, 205, 220°, y falling upward):
		 * the first midpoint the touch lies below gives that step; above every midpoint counts as
		 * out of range and gives step 4.
		 */
		public void moveSlider(PointF point, boolean needNotify) {
			if (!isEnabled()) return;
			boolean outRange = true;
			for (int j = 0; j < mPosition.length; j++) {
				if (mType == CENTER) {
					if (point.x < mPosition[j]) {
						mSlider.setPosition(j);
						outRange = false;
						break;
					}
				} else if (mType == LEFT) {
					if (point.y > mPosition[j]) {
						mSlider.setPosition(j);
						outRange = false;
						break;
					}
				} else {
					// RIGHT stops run downward from 320° to 380°, so midpoints are checked from
					// the lowest up: below mPosition[3] gives step 4, below only mPosition[0]
					// gives step 1, above all gives step 0.
					if (point.y > mPosition[mSize - 1 - j]) {
						mSlider.setPosition(mSize - j);
						outRange = false;
						break;
					}
				}
			}
			if (outRange) {
				if (mType == RIGHT) {
					mSlider.setPosition(0);
				} else {
					mSlider.setPosition(mSize);
				}
			}
			// The view's mType is updated only when a listener is set.
			if (mOnValueSelectedListener != null) {
				if (needNotify) {
					mOnValueSelectedListener.onValueSelected(mType, getValue());
				}
				setCurrentType(mType);
			}
		}
		
		/**
		 * Builds the snap thresholds: CENTER runs across the top, so it compares x; the side bands
		 * run up and down, so they compare y. mSlider must be set first.
		 */
		public void setType(int type) {
			this.mType = type;
			for (int j = 0; j < mPosition.length; j++) {
				if (mType == CENTER) {
					mPosition[j] = (mPointSliger[j].x + mPointSliger[j + 1].x) / 2;
				} else {
					mPosition[j] = (mPointSliger[j].y + mPointSliger[j + 1].y) / 2;
				}
			}
			mSlider.setType(mType);
		}
		
		public void setSlider(Slider slider) {
			this.mSlider = slider;
			mSlider.setType(mType);
		}
		
		public Slider getSlider() {
			return mSlider;
		}
		
		public void setSelected(boolean selected) {
			this.mSelected = selected;
			mSlider.setSelected(selected);
		}
		
		public void setInitValue(int initValue) {
			this.mInitValue = initValue;
			mSlider.setInitValue(mInitValue);
		}

		/**
		 * Example: LEFT at step 2 is 70 + 2·5 = 80.
		 */
		public int getValue() {
			return mInitValue + mSlider.getPosition() * 5;
		}

		public void draw(Canvas canvas) {
			drawArc(canvas);
			drawMark(canvas);
			drawSlider(canvas);
		}
		
		private void drawArc(Canvas canvas) {
			// Grey full band first, then the red fill over it.
			canvas.drawArc(mArcRectf, mAngleStart, mAngleEnd - mAngleStart,
					false, mPantNormal);
			if (isEnabled()) {
				if (mSelected && mSlider.getPosition() > 0 && !mUnTouch) {
					// The sweep is step angle times position, e.g. CENTER at step 3 fills 30° from
					// 240°.
					canvas.drawArc(mArcRectf, mAngleStart, ((mAngleEnd - mAngleStart) / mSize) * mSlider.getPosition(), false, mPantSelected);
				}
			}
		}
		
		private void drawMark(Canvas canvas) {
			for(int i = 0; i < mPointMark.length; i++) {
				// Each tick is a white line from its point to the dial center.
				canvas.drawLine(mPointMark[i].x, mPointMark[i].y, mPointCenter.x, mPointCenter.y, mPantMark);
			}
		}
		
		private void drawSlider(Canvas canvas) {
			if (mSlider == null) {
				return;
			}
			if (isEnabled()) {
				// The position indexes mPointSliger, so it must stay within 0..mSize; setValue's
				// clamp and moveSlider keep it there.
				mSlider.draw(canvas, mPointSliger[mSlider.getPosition()]);
			}
		}

		public boolean isPointInArc(PointF point) {
			double distance = getDistance(point, mPointCenter);

			// Accepts points inside the widened x range and within two arc widths of the circle's
			// radius; the angle itself is not checked.
			boolean inStartAndEnd =  point.x >= mStart - mArcWidth && point.x <= mEnd + mArcWidth;
			boolean betweenInnerAndOutRadius = distance >= mArcRadius - mArcWidth * 2 && distance <= mArcRadius + mArcWidth * 2;
			if (inStartAndEnd && betweenInnerAndOutRadius) {
				return true;
			}
			return false;
		}
		
		public boolean isPointInSlider(PointF point) {
			return mSlider.isPointInSlider(point);
		}
	}

	public interface OnValueSelectedListener {
		void onValueSelected(int type, int value);
	}
}
