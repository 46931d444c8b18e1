/*
 * Draws a gauge: an outer ring split into colored segments sized by weights, an inner track with a
 * progress arc for the current value, labels placed at each segment's midpoint, and a centered
 * number or text with an optional unit. Attributes and resource arrays are read once from the
 * constructor, which also precomputes the total weight and the degrees per weight. onMeasure then
 * fixes the radii, the center point and the arc rectangles that every draw step reads. onDraw
 * paints the outer ring, the inner arcs, the labels and then the center text, in that order. Most
 * public setters change a field and request a redraw, and setValue animates the value through an
 * ObjectAnimator.
 */
package com.norvefen.uhealth.view.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.FormatUtil;

import java.util.ArrayList;
import java.util.List;

public class RoundView extends View {
    /**
     * Values for mUnitGrivity: BOTTOM centers the unit under the center text, and RIGHT puts it
     * after the text on the same baseline. The UnitGrivity attribute defaults to 0, which is
     * BOTTOM.
     */
    public static final int BOTTOM = 0;
    public static final int RIGHT = 1;

    private int mInnerBaseColor;//画内圈背景的颜色
    private int mValueColor;//中间数值的颜色
    //圆环的颜色以及对应的权重，圆环按照权重铺满
    private ArrayList<Integer> mOuterColor = new ArrayList<>();
    /**
     * Weights pair with mOuterColor by index. getCurrentColor reads one weight per color, so this
     * list needs at least as many entries as mOuterColor.
     */
    private ArrayList<Float> mOuterColorRatio = new ArrayList<>();

    private RectF mRectfOuter = new RectF();//外圆环的绘制区域
    private int mOuterDefaultColor;//当前值不在其范围内的圆环所用的默认色
    private int mOuterDescriptionDefaultColor;//当前值不在其范围内的描述文字所用的默认色

    private ArrayList<String> mOuterDescription = new ArrayList<>();//描述文字
    private Paint mPaintOutDescription;

    private boolean mUseCurrentColor;//使用当前的颜色，如果当前的值处于不同的颜色环内，则使用此颜色环的颜色
    private boolean mUseOuterDefaultColor;//只有当前值所在的圆环使用其颜色，其余圆环取默认色
    private boolean mUseOuterDescriptionDefaultColor;//只有当前值所在范围的描述文字使用圆环颜色，其余取默认色

    /**
     * Widest and tallest outer label in pixels. onMeasure subtracts them so the labels fit beside
     * and above the ring.
     */
    private float mMaxDescriptionWidth;
    private float mDescriptionHeight;


    private RectF mRectfInner = new RectF();//内圆环的绘制区域


    /**
     * -1 means no value yet. Both drawInner and drawCenter need a value above 0, so no progress
     * arc is drawn and the center shows "-".
     */
    private float mValue = -1;//定标值
    private float mMaxValue;//表示最大的定标值
    private float mStartValue;//记录数据的起始点，需要的准备做内径的动画时，这个变量需要被赋值
    /**
     * Number shown in the center when mUseShowValue is set. It can differ from mValue, which still
     * drives the arc and the highlight colors.
     */
    private float mShowValue = -1;

    private int mWidth;
    private int mHeight;
    private Paint mPaintOuter;
    private Paint mPaintInner;
    private Paint mPaintValue;
    private Paint mPaintCenterDescription;
    private Paint mPaintCenterDescriptionBackground;
    private Paint mPaintUnit;

    private float mStartAngle = 160;//圆环起始的位置，角度
    private float mSweepAngle = 220;//圆环的角度
    /**
     * Degrees per unit of weight. With weights 1,2,1 and a 10-degree gap, (220 - 10*2)/4 = 50,
     * giving segments of 50, 100 and 50 degrees.
     */
    private float mAnglePerWeight;//每一个权重对应的角度

    private ObjectAnimator mAnimator;

    private float mOuterRadius;//圆环的外径半径
    private float mOuterWidth;//圆环的宽度
    private float mOuterInterval;//圆环之间的间隔的角度
    private float mOuterDescriptionInterval;//文字和圆环的间隔
    private float mOuterDescriptionSize;//圆环上文字的大小

    private float mInnerRadius;//内圆环的半径,至圆环中点
    private float mInnerWidth;//内圆环的宽度，
    private float mCenterDescriptionSize;//中间文字的大小
    private float mInterval;//内外圆环的间距

    private int mCenterDescriptionColor;//中间文字颜色
    private String mCenterDescription;//中间的文字
    private int mCenterDescriptionBackgroundColor;//中间文字背景色，如果是0则不画

    private float mValueSize;
    private boolean mUseShowValue;

    private Point mPoint;//圆心坐标
    private int mCenterPaddingTop;//中间的文字描述距离上边缘的padding
    private int mCenterPaddingLeft;//中间的文字描述距离左边缘的padding
    private int mCenterPaddingBottom;//中间的文字描述距离下边缘的padding
    private int mCenterPaddingRight;//中间的文字描述距离右边缘的padding

    private String mUnit;
    private int mUnitColor;
    private float mUnitSize;
    private int mUnitGrivity;
    private float mUnitInterval;//单位距离数据文字之间的间距

    private float mTotalWeight;//权重的总比
    public RoundView(Context context) {
        this(context,null);
    }

    public RoundView(Context context, AttributeSet attrs){
        this(context, attrs,0);
    }

    public RoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // Color, text and array attributes are read as resource ids. An id of 0 means the
        // attribute is absent, and each block below then falls back to a built-in default.
        TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RoundView);
        int OuterDescriptionDefaultColorId = mTypedArray.getResourceId(R.styleable.RoundView_OuterDescriptionDefaultColor, 0);
        int OuterDefaultColorId = mTypedArray.getResourceId(R.styleable.RoundView_OuterDefaultColor,0);
        int OuterColorId = mTypedArray.getResourceId(R.styleable.RoundView_OuterColor,0);
        int OuterColorRatioId = mTypedArray.getResourceId(R.styleable.RoundView_OuterColorRatio,0);
        int InnerBaseColorId = mTypedArray.getResourceId(R.styleable.RoundView_InnerBaseColor,0);
        int OuterDescriptionId = mTypedArray.getResourceId(R.styleable.RoundView_OuterDescription, 0);
        int ValueColorId = mTypedArray.getResourceId(R.styleable.RoundView_ValueColor, 0);
        int CenterDescriptionId = mTypedArray.getResourceId(R.styleable.RoundView_CenterDescription, 0);
        int CenterDescriptionColorId = mTypedArray.getResourceId(R.styleable.RoundView_CenterDescriptionColor, 0);
        int UnitContentId = mTypedArray.getResourceId(R.styleable.RoundView_UnitContent, 0);
        int CenterDescriptionBackgroundColorId = mTypedArray.getResourceId(R.styleable.RoundView_CenterDescriptionBackgroundColor, 0);
        int UnitColorId = mTypedArray.getResourceId(R.styleable.RoundView_UnitColor, 0);

        if (OuterDescriptionDefaultColorId > 0) {
            mOuterDescriptionDefaultColor = getResources().getColor(OuterDescriptionDefaultColorId);
        }else {
            mOuterDescriptionDefaultColor = Color.parseColor("#999999");
        }
        if (OuterDefaultColorId > 0) {
            mOuterDefaultColor = getResources().getColor(OuterDefaultColorId);
        }else {
            mOuterDefaultColor = Color.parseColor("#d6d6d6");
        }
        if (OuterColorId > 0) {
            int[] outColors = getResources().getIntArray(OuterColorId);
            for (int color : outColors) {
                mOuterColor.add(color);
            }
        }else {
            mOuterColor.add(Color.GRAY);
        }

        if (OuterColorRatioId > 0) {
            String[] colorRatio = getResources().getStringArray(OuterColorRatioId);
            for (String ratio : colorRatio) {
                if (!TextUtils.isEmpty(ratio)) {//没有设置值的地方 默认为 0
                    // Float.valueOf throws NumberFormatException for any entry that is not
                    // numeric.
                    mOuterColorRatio.add(Float.valueOf(ratio));
                }else {
                    mOuterColorRatio.add(0f);
                }
            }
        }else {
            mOuterColorRatio.add(1f);
        }

        if (InnerBaseColorId > 0) {
            mInnerBaseColor = getResources().getColor(InnerBaseColorId);
        }else {
            mInnerBaseColor = Color.rgb(248, 248, 248);
        }


        if (OuterDescriptionId > 0) {
            String[] description = getResources().getStringArray(OuterDescriptionId);
            for (String item : description) {
                mOuterDescription.add(item);
            }
        }

        if (ValueColorId > 0) {
            mValueColor = getResources().getColor(ValueColorId);
        }else {
            mValueColor = Color.BLACK;
        }

        if (CenterDescriptionId > 0) {
            mCenterDescription = getResources().getString(CenterDescriptionId);
        }

        if (CenterDescriptionColorId > 0) {
            mCenterDescriptionColor = getResources().getColor(CenterDescriptionColorId);
        }else {
            mCenterDescriptionColor = Color.BLACK;
        }

        if (UnitContentId > 0) {
            mUnit = getResources().getString(UnitContentId);
        }

        if (CenterDescriptionBackgroundColorId > 0) {
            mCenterDescriptionBackgroundColor = getResources().getColor(CenterDescriptionBackgroundColorId);
        }else {
            // drawCenter reads 0 as no background box.
            mCenterDescriptionBackgroundColor = 0;
        }

        if (UnitColorId > 0) {
            mUnitColor = getResources().getColor(UnitColorId);
        }else {
            mUnitColor = Color.GRAY;
        }


        // Read as an integer, so the gap between segments is a whole number of degrees.
        mOuterInterval = mTypedArray.getInteger(R.styleable.RoundView_OuterInterval, 10);
        mValueSize = mTypedArray.getDimensionPixelSize(R.styleable.RoundView_ValueSize, 30);
        mCenterDescriptionSize = mTypedArray.getDimensionPixelSize(R.styleable.RoundView_CenterDescriptionSize, 30);
        mUnitSize = mTypedArray.getDimensionPixelSize(R.styleable.RoundView_UnitSize, 20);
        mMaxValue =  mTypedArray.getFloat(R.styleable.RoundView_MaxValue, 100);
        mStartValue = mTypedArray.getFloat(R.styleable.RoundView_StartValue, 0);
        mValue = mTypedArray.getFloat(R.styleable.RoundView_Value, -1);
        mOuterDescriptionInterval = mTypedArray.getDimensionPixelSize(R.styleable.RoundView_OuterDescriptionInterval, 30);
        mUnitInterval = mTypedArray.getDimensionPixelSize(R.styleable.RoundView_UnitInterval, 10);
        mCenterPaddingTop = mTypedArray.getDimensionPixelSize(R.styleable.RoundView_CenterPaddingTop, 0);
        mCenterPaddingBottom = mTypedArray.getDimensionPixelSize(R.styleable.RoundView_CenterPaddingBottom, 0);
        mCenterPaddingLeft = mTypedArray.getDimensionPixelSize(R.styleable.RoundView_CenterPaddingLeft, 0);
        mCenterPaddingRight = mTypedArray.getDimensionPixelSize(R.styleable.RoundView_CenterPaddingRight, 0);
        mUseCurrentColor = mTypedArray.getBoolean(R.styleable.RoundView_UseCurrentColor, false);
        mUseOuterDefaultColor = mTypedArray.getBoolean(R.styleable.RoundView_UseOuterDefaultColor, false);
        mUseOuterDescriptionDefaultColor = mTypedArray.getBoolean(R.styleable.RoundView_UseOuterDescriptionDefaultColor, false);
        mOuterDescriptionSize = mTypedArray.getDimensionPixelSize(R.styleable.RoundView_OuterDescriptionSize, 20);
        mUnitGrivity = mTypedArray.getInt(R.styleable.RoundView_UnitGrivity, 0);
        mTypedArray.recycle();
        // Clamp so the value fraction used for the arc and the highlighting starts out at most 1.
        if (mValue > mMaxValue) {
            mValue = mMaxValue;
        }

        mPaintOuter = new Paint();
        mPaintOuter.setAntiAlias(true);

        mPaintInner = new Paint();
        mPaintInner.setAntiAlias(true);

        mPaintValue = new Paint();
        mPaintValue.setAntiAlias(true);
        mPaintValue.setTextSize(mValueSize);
        mPaintValue.setColor(mValueColor);

        mPaintCenterDescription = new Paint();
        mPaintCenterDescription.setAntiAlias(true);
        mPaintCenterDescription.setTextSize(mCenterDescriptionSize);
        mPaintCenterDescription.setColor(mCenterDescriptionColor);

        mPaintUnit = new Paint();
        mPaintUnit.setAntiAlias(true);
        mPaintUnit.setTextSize(mUnitSize);
        mPaintUnit.setColor(mUnitColor);

        mPaintOutDescription = new Paint();
        mPaintOutDescription.setAntiAlias(true);
        mPaintOutDescription.setTextSize(mOuterDescriptionSize);

        mPaintCenterDescriptionBackground = new Paint();
        mPaintCenterDescriptionBackground.setAntiAlias(true);
        mPaintCenterDescriptionBackground.setColor(mCenterDescriptionBackgroundColor);

        //获取描述文字的高度和宽度
        for (String item : mOuterDescription) {
            mMaxDescriptionWidth = Math.max(getTextWidth(item, mPaintOutDescription), mMaxDescriptionWidth);
            mDescriptionHeight = Math.max(getTextHeight(item, mPaintOutDescription), mDescriptionHeight);
        }

        //计算总的权重
        for (float weight : mOuterColorRatio) {
            // mTotalWeight must be summed before mAnglePerWeight is derived from it. The division
            // is in float, so a total of 0 gives an infinite angle rather than an exception.
            mTotalWeight += weight;
        }

        //计算每一个权重对应的角度
        mAnglePerWeight = (mSweepAngle - mOuterInterval * (mOuterColor.size() - 1) ) / mTotalWeight;
        // This replaces any padding from the layout attributes, leaving only 5 px at the bottom,
        // which onMeasure subtracts.
        setPadding(0, 0, 0, 5);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running value animation so it no longer invalidates a detached view.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Wrap-content (AT_MOST) falls back to 100 px, and other modes take the given size.
        if (widthMode == MeasureSpec.AT_MOST) {
            mWidth = 100;
        }else {
            mWidth = MeasureSpec.getSize(widthMeasureSpec);
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            mHeight = 100;
        }else {
            mHeight = MeasureSpec.getSize(heightMeasureSpec);
        }

        //纵向半径：去掉上下padding、文字与圆环的间隔和描述文字高度后取2/3
        float radiusVertical = 2.0f / 3 * (mHeight - getPaddingBottom() - getPaddingTop() - mOuterDescriptionInterval - mDescriptionHeight);
        //横向半径：去掉左右padding、两侧文字间隔和两侧描述文字宽度后取一半
        float radiusHorizontal = (mWidth - getPaddingLeft() - getPaddingRight() - mOuterDescriptionInterval * 2 - mMaxDescriptionWidth * 2)/2.0f;
        // The ring's center sits r/2 above the bottom padding and its top is r above the center,
        // so the arc needs 1.5r of height, hence the 2/3. Example: 400 px tall with bottom padding
        // 5, label gap 30 and label height 20 gives 2/3*345 = 230. 600 px wide with 70 px labels
        // gives (600-60-140)/2 = 200, so the radius is 200.
        mOuterRadius = Math.min(radiusHorizontal, radiusVertical);
        // The stroke scales with size: radius 200 gives a 5 px stroke. drawArc strokes centered on
        // the path, so the radius is then pulled in by half the stroke, to 197.5, which keeps the
        // stroke's outer edge at 200.
        mOuterWidth = mOuterRadius / 40f;

        mOuterRadius =  mOuterRadius - mOuterWidth / 2.f;//半径至圆环中点

        // The inner ring starts three outer stroke widths inside the outer ring, and its stroke is
        // one eighth of that radius.
        mInnerRadius = mOuterRadius - 3 * mOuterWidth;
        mInnerWidth = mInnerRadius / 8.0f;
        mInnerRadius = mInnerRadius - mInnerWidth / 2.0f;//半径至圆环中点

        mInterval = mOuterWidth * 3;//内外圆环的间距
        int pointX = mWidth / 2;
        // The center is placed half a radius above the bottom padding. With the numbers above, 400
        // - (5 + 98.75) = 296.25, which is truncated to 296.
        int pointY = (int) (mHeight -  (getPaddingBottom() + mOuterRadius / 2.0f ));
        mPoint = new Point(pointX, pointY);

        mRectfOuter.left = mPoint.x - mOuterRadius;
        mRectfOuter.top =  mPoint.y - mOuterRadius;
        mRectfOuter.right = mPoint.x + mOuterRadius;
        mRectfOuter.bottom = mPoint.y + mOuterRadius;

        // The inner oval is the outer oval inset by the gap plus half the inner stroke, which
        // leaves space between the two strokes.
        mRectfInner.left = mRectfOuter.left + mInterval + mInnerWidth / 2.0f ;
        mRectfInner.top = mRectfOuter.top + mInterval + mInnerWidth / 2.0f ;
        mRectfInner.right = mRectfOuter.right - mInterval - mInnerWidth / 2.0f;
        mRectfInner.bottom = mRectfOuter.bottom - mInterval - mInnerWidth / 2.0f;

        // Reports the chosen size as exact.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The order sets the layering, because later calls paint over earlier ones.
        drawOuter(canvas);
        drawInner(canvas);
        drawOuterDescription(canvas);
        drawCenter(canvas);
    }

    private void drawOuter(Canvas canvas) {
        mPaintOuter.setStrokeWidth(mOuterWidth);
        mPaintOuter.setStyle(Paint.Style.STROKE);
        float angle = mStartAngle;
        // Only as many segments as both lists cover are drawn.
        int outerColorSize = Math.min(mOuterColor.size(), mOuterColorRatio.size());
        float percent = mValue / mMaxValue;
        float start = 0;
        float end = 0;

        for (int index = 0; index < outerColorSize; ++index) {

            // start and end accumulate each segment's fraction of the total weight. With weights
            // 1,2,1 the ranges are [0,0.25], [0.25,0.75] and [0.75,1], so a value fraction of 0.5
            // colors only the middle segment. Both ends are inclusive, so a fraction of exactly
            // 0.25 matches the first two segments.
            if (mUseOuterDefaultColor) {
                if (index > 0)
                    start = start + mOuterColorRatio.get(index - 1) / mTotalWeight;
                end = end + mOuterColorRatio.get(index) / mTotalWeight;
                if (percent > 0 && percent >= start && percent <= end) {
                    mPaintOuter.setColor(mOuterColor.get(index));
                }else {
                    mPaintOuter.setColor(mOuterDefaultColor);
                }
            }else {
                mPaintOuter.setColor(mOuterColor.get(index));
            }
            float sweepAngle = mAnglePerWeight * mOuterColorRatio.get(index);
            canvas.drawArc(mRectfOuter, angle, sweepAngle, false, mPaintOuter);
            // Advance past the segment and the fixed gap. With 50 degrees per weight and a
            // 10-degree gap, the segments span 160-210, 220-320 and 330-380 degrees.
            angle = angle + mOuterColorRatio.get(index) * mAnglePerWeight + mOuterInterval;

        }
    }

    private void drawInner(Canvas canvas) {

        mPaintInner.setStrokeCap(Paint.Cap.ROUND);
        mPaintInner.setStrokeWidth(mInnerWidth);
        mPaintInner.setStyle(Paint.Style.STROKE);
        mPaintInner.setColor(mInnerBaseColor);
        // The full-length base track is drawn first, so the progress arc below paints over it.
        canvas.drawArc(mRectfInner, mStartAngle, mSweepAngle, false, mPaintInner);

        if (mValue > 0) {
            mPaintInner.setStrokeCap(Paint.Cap.ROUND);
            mPaintInner.setColor(getCurrentColor());
            // Progress starts at the mStartValue fraction of the sweep and covers (value -
            // start)/max of it, capped at the full sweep. Example: max 100, start 20 and value 70
            // give a start of 160 + 0.2*220 = 204 and a sweep of 0.5*220 = 110 degrees.
            float start = mStartAngle + (mStartValue / mMaxValue) * mSweepAngle;
            float sweepAngle = (mValue - mStartValue) / mMaxValue;
            sweepAngle = sweepAngle > 1 ? 1 : sweepAngle;
            canvas.drawArc(mRectfInner, start, mSweepAngle * sweepAngle, false, mPaintInner);
        }

    }

    private void drawOuterDescription(Canvas canvas) {
        // Labels pair with weights by index, and their colors come from mOuterColor at the same
        // index.
        int outerDescription = Math.min(mOuterDescription.size(), mOuterColorRatio.size());

        float percent = mValue / mMaxValue;
        // Label angles are measured counterclockwise, as in getPointInCircle. So 200 here points
        // the same way as canvas angle 160 (mStartAngle), and subtracting moves clockwise along
        // the ring.
        float startAngle = 200;
        float start = 0;
        float end = 0;

        for (int index = 0; index < outerDescription; ++index) {
            if (mUseOuterDescriptionDefaultColor) {
                if (index > 0)
                    start = start + mOuterColorRatio.get(index - 1) / mTotalWeight;
                end = end + mOuterColorRatio.get(index) / mTotalWeight;
                if (percent > 0 && percent >= start && percent <= end) {
                    mPaintOutDescription.setColor(mOuterColor.get(index));
                }else {
                    mPaintOutDescription.setColor(mOuterDescriptionDefaultColor);
                }
            }else {
                mPaintOutDescription.setColor(mOuterColor.get(index));
            }
            String item = mOuterDescription.get(index);
            // Degrees left for the segments after the gaps. The gaps here are counted from the
            // number of labels.
            float allAngle = (mSweepAngle - mOuterInterval * (mOuterDescription.size() - 1));
            // Step to the segment's midpoint, take the label anchor there, then step the other
            // half plus the gap. With weights 1,2,1, three labels and a 10-degree gap, allAngle is
            // 200 and the anchors fall at 175, 90 and 5 degrees. In canvas angles these are 185,
            // 270 and 355, the midpoints of the three segments.
            startAngle = startAngle - allAngle * (mOuterColorRatio.get(index) / 2.0f) / mTotalWeight;
            Point point = getPointInCircle(startAngle, mOuterRadius);
            startAngle = startAngle - (allAngle * (mOuterColorRatio.get(index) / 2.0f) / mTotalWeight + mOuterInterval);
            float textWidth = getTextWidth(item, mPaintOutDescription);
            float textHeight = getTextHeight(item, mPaintOutDescription);
            // Anchors within 10 dp of the vertical line through the center are centered above the
            // ring. The others are pushed outward to the left or right.
            final int delta = DensityUtil.dip2px(getContext(), 10);
            if (point.x >= mPoint.x - delta && point.x <= mPoint.x  + delta) {//靠近圆心正上方
                point.x = (int) (point.x - textWidth / 2.0f);
                point.y = (int) (point.y - mOuterDescriptionInterval);
            }else if (point.x < mPoint.x) {
                // Left-side labels shift by their own width plus 1.5 gaps so the text ends before
                // the ring. Right-side labels start one gap past the anchor.
                point.x = (int) (point.x - (1.5 * mOuterDescriptionInterval + textWidth));
                point.y = (int) (point.y - textHeight / 4.0f);
            }else if (point.x > mPoint.x) {
                point.x = (int) (point.x + mOuterDescriptionInterval);
                point.y = (int) (point.y - textHeight / 2.0f);
            }
            canvas.drawText(item, point.x , point.y , mPaintOutDescription);
        }

    }

    private void drawCenter(Canvas canvas) {
        // Non-empty center text replaces the number entirely, and the unit is drawn after either
        // one.
        if (!TextUtils.isEmpty(mCenterDescription)) {

            mPaintCenterDescription.setTextSize(mCenterDescriptionSize);
            mPaintCenterDescription.setColor(mCenterDescriptionColor);

            float textHeight = getTextHeight(mCenterDescription, mPaintCenterDescription);
            float textWidth = getTextWidth(mCenterDescription, mPaintCenterDescription);
            // drawText takes a baseline, so adding half the text height centers the glyphs on
            // mPoint. The left and top paddings push the text right and down, and the right and
            // bottom paddings push it back.
            float pointDescriptionX = mPoint.x - textWidth / 2.0f + mCenterPaddingLeft - mCenterPaddingRight ;
            float pointDescriptionY = mPoint.y + textHeight / 2.0f + mCenterPaddingTop - mCenterPaddingBottom ;

            // The box spans from half the text width left of the text to half the width past its
            // end, a total width of 2w. Vertically it runs from 1.25 heights above the baseline to
            // half a height below it.
            if (mCenterDescriptionBackgroundColor != 0) {
                mPaintCenterDescriptionBackground.setColor(mCenterDescriptionBackgroundColor);
                RectF rectF = new RectF();
                rectF.left =  (int) (pointDescriptionX - textWidth / 2.0f)  ;
                rectF.top = (int) (pointDescriptionY - textHeight * 1.25) ;
                rectF.right = (int) (rectF.left + textWidth * 2)  ;
                rectF.bottom = (int) (rectF.top + textHeight * 1.75) ;
                canvas.drawRoundRect(rectF, 10, 10, mPaintCenterDescriptionBackground);
            }

            canvas.drawText(mCenterDescription, pointDescriptionX , pointDescriptionY, mPaintCenterDescription);
            drawUnit(mCenterDescription, pointDescriptionX, pointDescriptionY,
                    getTextWidth(mCenterDescription, mPaintCenterDescription), getTextHeight(mCenterDescription, mPaintCenterDescription), canvas);
        }else {
            mPaintValue.setTextSize(mValueSize);
            // With mUseCurrentColor set, the number takes the color of the segment that holds
            // mValue.
            if (mUseCurrentColor) {
                mPaintValue.setColor(getCurrentColor());
            }else {
                mPaintValue.setColor(mValueColor);
            }
            // "-" stands for no value: mShowValue or mValue of 0 or less. This covers the initial
            // -1 and the 0 that the animated setters clamp negative values to.
            String valueText = mUseShowValue ? mShowValue > 0 ? FormatUtil.transformatToString(String.valueOf(mShowValue)) : "-"  :
                    mValue > 0? FormatUtil.transformatToString(String.valueOf(mValue)) : "-";
            float textHeight = getTextHeight(valueText, mPaintValue);
            float textWidth = getTextWidth(valueText, mPaintValue);
            float pointValueX = mPoint.x - textWidth / 2.0f + mCenterPaddingLeft - mCenterPaddingRight ;
            float pointValueY = mPoint.y + textHeight / 2.0f + mCenterPaddingTop - mCenterPaddingBottom ;
            canvas.drawText(valueText, pointValueX, pointValueY, mPaintValue);
            drawUnit(valueText, pointValueX, pointValueY,
                    getTextWidth(valueText, mPaintValue), getTextHeight(valueText, mPaintValue), canvas);
        }

    }

    private void drawUnit(String title, float pointX, float pointY, float titleWidth, float textHeight, Canvas canvas) {
        if (!TextUtils.isEmpty(mUnit)) {
            mPaintUnit.setTextSize(mUnitSize);
            mPaintUnit.setColor(mUnitColor);
            float unitTitleHeight = getTextHeight(mUnit, mPaintUnit);
            float unitTitleWidth = getTextWidth(mUnit, mPaintUnit);
            float unitX = 0;
            float unitY = 0;

            // Any other mUnitGrivity value draws the unit at (0, 0).
            switch (mUnitGrivity) {
                case BOTTOM:
                    unitX = mPoint.x - unitTitleWidth / 2.0f;
                    // The unit's baseline sits its own height plus mUnitInterval below the value's
                    // baseline. It is centered on mPoint.x rather than on the value text.
                    unitY = pointY + mUnitInterval + unitTitleHeight;
                    break;
                case RIGHT:
                    // Placed after the measured text width, on the same baseline.
                    unitX = pointX + titleWidth + mUnitInterval;
                    unitY = pointY;
                    break;
            }

            canvas.drawText(mUnit, unitX, unitY, mPaintUnit);
        }
    }

    private Point getPointInCircle(float angle, float radius) {
        Point point = new Point();
        // The angle is in degrees, counterclockwise from 3 o'clock. y is subtracted because screen
        // y grows downward, and both results are truncated to whole pixels.
        point.x = (int) (mPoint.x + radius * Math.cos(Math.toRadians(angle)));
        point.y = (int) (mPoint.y - radius * Math.sin(Math.toRadians(angle)));

        return point;
    }

    public void setOuterColor(List<Integer> outerColor) {
        // A null list is ignored, and the list is copied. mAnglePerWeight is left as it was, so
        // when the color count changes, calling setOuterColorRatio afterwards rebuilds the angles.
        if (outerColor != null) {
            mOuterColor = new ArrayList<>();
            mOuterColor.addAll(outerColor);
            invalidate();
        }
    }

    public void setOuterColorRatio(List<Float> outerColorRatio) {
        if (outerColorRatio != null) {
            mOuterColorRatio = new ArrayList<>();
            mOuterColorRatio.addAll(outerColorRatio);
            mTotalWeight = 0;
            // Total weight and degrees per weight are rebuilt from the new list, with the gaps
            // counted from the current number of colors.
            for (float weight : outerColorRatio) {
                mTotalWeight += weight;
            }
            mAnglePerWeight = (mSweepAngle - mOuterInterval * (mOuterColor.size() - 1) ) / mTotalWeight;
            invalidate();
        }
    }

    public int getCurrentColor() {
        float totalValue = 0;
        int index;

        // Walk the cumulative thresholds and stop at the first one the value does not exceed.
        // Weights 1,2,1 with max 100 give thresholds 25, 75 and 100, so 30 gives index 1 and
        // exactly 25 gives index 0.
        for (index = 0; index < mOuterColor.size(); ++index) {
            totalValue += (mOuterColorRatio.get(index) / mTotalWeight) * mMaxValue;
            float temp = mValue > mMaxValue ? mMaxValue : mValue;
            if (temp <= totalValue) {
                break;
            }
        }
        //没有找到对应的颜色环时取第一个颜色
        if (index >= mOuterColor.size()) {
            index = 0;
        }

        return  mOuterColor.get(Math.max(0, index));
    }

    /**
     * mValue jumps straight to value, so the arc and colors update on the next draw. Only the
     * shown number animates, from mStartValue to showValue over 1200 ms with ease-in-out.
     */
    public void setValue(float value, final float showValue) {
        this.mValue = value;
        mUseShowValue = true;
        // Cancel any running animation so that two animators do not write to the same view at
        // once.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ObjectAnimator.ofFloat(RoundView.this, "ShowValue", mStartValue, showValue);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.setDuration(1200);
        mAnimator.start();
    }

    public void setValue(float value) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Animates the CurrentValue property from mStartValue rather than from the current mValue,
        // so every call restarts the sweep at the start value. mUseShowValue is left unchanged.
        mAnimator = ObjectAnimator.ofFloat(RoundView.this, "CurrentValue", mStartValue, value);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.setDuration(1200);
        mAnimator.start();
    }

    public float getValue() {
        return mValue;
    }

    private void setCurrentValue(float value) {
        // Negative animated values are clamped to 0, and each step redraws.
        mValue = value < 0 ?  0 : value;
        invalidate();
    }

    private float getCurrentValue() {
        return mValue;
    }

    private void setShowValue(float showValue) {
        mShowValue = showValue < 0 ?  0 : showValue;
        invalidate();
    }

    private float getShowValue() {
        return mValue;
    }

    /**
     * drawInner caps the arc fraction at 1, so a value above the new max still draws a full arc.
     */
    public void setMaxValue(float maxValue) {
        this.mMaxValue = maxValue;
        invalidate();
    }

    public void setValueColor(int valueColor) {
        this.mValueColor = valueColor;
        invalidate();
    }

    public void setOuterDescription(List<String> outerDescription) {
        if (outerDescription != null) {
            mOuterDescription = new ArrayList<>();
            mOuterDescription.addAll(outerDescription);
            //获取描述文字的高度和宽度
            for (String item : mOuterDescription) {
                // Each size is compared with the earlier values, so the widest and tallest label
                // ever set is kept. onMeasure reads these values when it sizes the ring.
                mMaxDescriptionWidth = Math.max(getTextWidth(item, mPaintOutDescription), mMaxDescriptionWidth);
                mDescriptionHeight = Math.max(getTextHeight(item, mPaintOutDescription), mDescriptionHeight);
            }
            invalidate();
        }
    }

    /**
     * Only the paint changes here. The label sizes that onMeasure uses keep their earlier values.
     */
    public void setOuterDescriptionSize(int outerDescriptionSize) {
        this.mOuterDescriptionSize = outerDescriptionSize;
        mPaintOutDescription.setTextSize(mOuterDescriptionSize);
        invalidate();
    }

    public void setCenterDescription(String centerDescription) {
        this.mCenterDescription = centerDescription;
        invalidate();
    }

    public void setCenterDescriptionSize(int centerDescriptionSize) {
        this.mCenterDescriptionSize = centerDescriptionSize;
        invalidate();
    }

    public void setCenterDescriptionColor(int centerDescriptionColor) {
        this.mCenterDescriptionColor = centerDescriptionColor;
        invalidate();
    }

    public void setCenterDescriptionBackground(int centerDescriptionBackgroundColor) {
        this.mCenterDescriptionBackgroundColor = centerDescriptionBackgroundColor;
        invalidate();
    }

    public void setUnit(String unit) {
        this.mUnit = unit;
        invalidate();
    }

    public void setUnitColor(int unitColor) {
        this.mUnitColor = unitColor;
        invalidate();
    }

    public void setUnitSize(int unitSize) {
        this.mUnitSize = unitSize;
        invalidate();
    }

    public void setUnitGrivity(int unitGrivity) {
        this.mUnitGrivity = unitGrivity;
        invalidate();
    }

    public void setUnitInterval(int unitInterval) {
        this.mUnitInterval = unitInterval;
        invalidate();
    }

    public void setOuterInterval(int outerInterval) {
        this.mOuterInterval = outerInterval;
        // A change to the gap alters the degrees per weight, so that value is recomputed before
        // the redraw.
        mAnglePerWeight = (mSweepAngle - mOuterInterval * (mOuterColor.size() - 1) ) / mTotalWeight;
        invalidate();
    }

    public void setOuterDescriptionInterval(int outerDescriptionInterval) {
        this.mOuterDescriptionInterval = outerDescriptionInterval;
        invalidate();
    }

    /**
     * Moves the point where the progress arc begins and where setValue animations start.
     */
    public void setStartValue(float startValue) {
        this.mStartValue = startValue;
        invalidate();
    }

    private float getTextWidth(String text, Paint paint) {
        Rect rect = new Rect();
        // getTextBounds gives the tight ink box of the glyphs, so width and height depend on the
        // actual characters, not on the font's full line height.
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    private float getTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /**
     * Takes effect on the next redraw, because no invalidate is requested here.
     */
    public void setUseCurrentColor(boolean useCurrentColor) {
        this.mUseCurrentColor = useCurrentColor;
    }
}
