/*
 * Draws a horizontal bar split into colored segments around a child SeekBar that carries the
 * thumb. Value labels sit above the segment boundaries and comment text is centered under each
 * segment. The color, ratio and comment lists are parallel: segment i uses color i and gets ratio
 * i divided by the ratio sum of the bar width. The seek bar's integer progress (0..10000) and
 * mValue are kept in step by setValue and the seek bar callback. Each draw reads the bar width
 * from the seek bar's progress drawable, so drawing depends on the child having been laid out.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.uhealth.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ColorSeekBar extends LinearLayout {

    // 颜色列表+颜色比重
    private List<Integer> mColor = new ArrayList<>();
    /**
     * These are weights, not fractions: only their share of mColorRatioAll matters, so {1, 2, 1}
     * and {25, 50, 25} draw the same bar.
     */
    private List<Float> mColorRatio = new ArrayList<>();
    /**
     * Comment i is drawn under segment i, and empty entries are skipped when drawing.
     */
    private List<String> mComment = new ArrayList<>();
    /**
     * Sum of mColorRatio and the divisor for every segment width, label position and color lookup;
     * only initAttributes and setColorRatio compute it.
     */
    private float mColorRatioAll = 0;

    // 数值字体大小、颜色
    private int mValueTextSize;
    private int mValueColor;
    // 刻度线字体大小、颜色
    private int mMarkTextSize;
    private int mMarkColor;
    // 评语字体大小、颜色
    private int mCommentTextSize;
    private int mCommentColor;

    // 彩条区间
    private float mTopInterval;
    /**
     * Pixel gaps between the bar and the value labels above it, and between the bar and the
     * comments below it.
     */
    private float mBottomInterval;

    // 彩条高度
    private float mBarHeight;
    // 画笔
    private Paint mPaintValue = new Paint();
    private Paint mPaintMark = new Paint();
    private Paint mPaintBar = new Paint();
    private Paint mPaintComment = new Paint();

    // 测量宽、高
    private int mWidth;
    /**
     * Set in onMeasure; every drawing method treats these as the full view size in pixels.
     */
    private int mHeight;

    // 彩条宽度
    private float mBarWidth;

    // 数值刻度区
    private float mMax;
    private float mMin;
    private float mValue;
    /**
     * When true, the min and max values are also labeled at the bar's left and right ends.
     */
    private boolean mDrawMin;
    private boolean mDrawMax;

    /**
     * Handles touch and draws the thumb; its progress runs 0..10000 and maps linearly onto
     * mMin..mMax.
     */
    private AppCompatSeekBar mSeekBar;
    private OnProgressChangedListener mOnProgressChangedListener;

    public ColorSeekBar(Context context) {
        this(context,null);

    }

    public ColorSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ColorSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run first, because initAttributes ends with setValue, which writes to
        // mSeekBar.
        initView();
        initAttributes(context,attrs);
    }

    private void initAttributes(Context context,AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorSeekBar);
        int colorId = typedArray.getResourceId(R.styleable.ColorSeekBar_bar_color, 0);
        int colorRatioId = typedArray.getResourceId(R.styleable.ColorSeekBar_bar_color_ratio, 0);
        int commentId = typedArray.getResourceId(R.styleable.ColorSeekBar_comment,0);
        // getResourceId returns the default 0 when an attribute is absent, so each list falls back
        // to one gray color, one ratio of 1 or one empty comment.
        if (colorId > 0) {
            int[] colors = getResources().getIntArray(colorId);
            for (int color : colors) {
                mColor.add(color);
            }
        } else {
            mColor.add(Color.GRAY);
        }
        if (colorRatioId > 0) {
            String[] colorRatios = getResources().getStringArray(colorRatioId);
            for (String ratio: colorRatios) {
                if (!TextUtils.isEmpty(ratio)) {
                    // Float.valueOf throws NumberFormatException for text that is not a number; an
                    // empty entry becomes 0 and gives a zero-width segment.
                    mColorRatio.add(Float.valueOf(ratio));
                } else {
                    mColorRatio.add(0.0f);
                }
            }
        } else {
            mColorRatio.add(1.0f);
        }
        for (float colorRatio : mColorRatio) {
            mColorRatioAll += colorRatio;
        }
        if (commentId > 0) {
            String[] comments = getResources().getStringArray(commentId);
            for (String comment: comments) {
                if (!TextUtils.isEmpty(comment)) {
                    mComment.add(comment);
                } else {
                    mComment.add("");
                }
            }
        } else {
            mComment.add("");
        }
        mValueColor = typedArray.getColor(R.styleable.ColorSeekBar_value_color,Color.BLACK);
        mMarkColor = typedArray.getColor(R.styleable.ColorSeekBar_mark_color,Color.BLACK);
        mCommentColor = typedArray.getColor(R.styleable.ColorSeekBar_comment_color,Color.BLACK);
        // The default 10 for these six dimensions is in raw pixels, not dp.
        mTopInterval = typedArray.getDimensionPixelSize(R.styleable.ColorSeekBar_top_interval,10);
        mBottomInterval= typedArray.getDimensionPixelSize(R.styleable.ColorSeekBar_bottom_interval,10);
        mBarHeight = typedArray.getDimensionPixelSize(R.styleable.ColorSeekBar_bar_height,10);
        mValueTextSize = typedArray.getDimensionPixelSize(R.styleable.ColorSeekBar_value_text_size,10);
        mMarkTextSize = typedArray.getDimensionPixelSize(R.styleable.ColorSeekBar_mark_text_size,10);
        mCommentTextSize = typedArray.getDimensionPixelSize(R.styleable.ColorSeekBar_comment_text_size,10);
        mMax = typedArray.getFloat(R.styleable.ColorSeekBar_max,100);
        mMin = typedArray.getFloat(R.styleable.ColorSeekBar_min,0);
        mValue = typedArray.getFloat(R.styleable.ColorSeekBar_value,0);
        mDrawMin = typedArray.getBoolean(R.styleable.ColorSeekBar_draw_min,false);
        mDrawMax = typedArray.getBoolean(R.styleable.ColorSeekBar_draw_max,false);
        typedArray.recycle();
        mPaintValue.setColor(mValueColor);
        mPaintValue.setTextSize(mValueTextSize);
        mPaintValue.setAntiAlias(true);
        mPaintMark.setColor(mMarkColor);
        mPaintMark.setTextSize(mMarkTextSize);
        mPaintMark.setAntiAlias(true);
        mPaintComment.setColor(mCommentColor);
        mPaintComment.setTextSize(mCommentTextSize);
        mPaintComment.setAntiAlias(true);
        mPaintBar.setAntiAlias(true);
        // The bar is drawn as stroked lines, so the stroke width is the bar's thickness.
        mPaintBar.setStrokeWidth(mBarHeight);
        // Moves the thumb to the attribute value, clamped to min..max. No listener can be
        // registered yet, so nobody is notified.
        setValue(mValue);
    }

    private void initView() {
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mSeekBar = new AppCompatSeekBar(getContext());
        // 10000 steps give the thumb a resolution of one ten-thousandth of the min..max range.
        mSeekBar.setMax(10000);
        mSeekBar.setProgressDrawable(getContext().getDrawable(R.drawable.seekbar_progress));
        mSeekBar.setBackground(null);
        mSeekBar.setThumb(getContext().getDrawable(R.drawable.seekbar_thumb));
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: min 0, max 200, progress 2500 gives 50.
                mValue = mMin + (mMax - mMin) * progress / mSeekBar.getMax();
                // mValue is updated before the listener runs, on programmatic progress changes
                // too, so getCurrentColor reports the color at the new position.
                if (mOnProgressChangedListener != null) {
                    mOnProgressChangedListener.onProgressChanged(progress, fromUser, mValue, getCurrentColor());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        setGravity(Gravity.CENTER);
        // LinearLayout skips onDraw by default; this lets the bar, labels and comments be painted.
        setWillNotDraw(false);
        addView(mSeekBar, layoutParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures the child seek bar first; the fixed size chosen below then replaces this
        // layout's own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthSpecMode == MeasureSpec.EXACTLY){
            //父容器为自己设定了尺寸
            mWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else{
            // Falls back to 300 by 100 pixels whenever the parent does not give an exact size.
            mWidth = 300;
        }
        if (heightSpecMode == MeasureSpec.EXACTLY){
            mHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            mHeight = 100;
        }
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar width follows the child's progress track, widened by 9 dp. The bar is centered,
        // so its left edge is at (mWidth - mBarWidth) / 2.
        mBarWidth = mSeekBar.getProgressDrawable().getBounds().width() + DensityUtil.dip2px(getContext(), 9.0f);
        drawMark(canvas);
        drawComment(canvas);
        drawBar(canvas);
    }

    /**
     * @param canvas 画布
     * 画刻度数值
     */
    private void drawMark(Canvas canvas) {
        // baseline
        float baseline = (mHeight - mBarHeight) / 2f - mTopInterval;
        // start
        float startX = (mWidth - mBarWidth) / 2f;

        // The min label is left-aligned at the bar's left edge; the max label is right-aligned at
        // its right edge.
        if (mDrawMin) {
            String minValue = transformatToString(mMin);
            // Drops a trailing ".0", so 25.0 shows as 25 while 25.5 stays as it is.
            minValue = minValue.endsWith(".0") ? minValue.substring(0, minValue.length() - 2) : minValue;
            canvas.drawText(minValue, startX, baseline, mPaintMark);
        }
        if (mDrawMax) {
            String maxValue = transformatToString(mMax);
            maxValue = maxValue.endsWith(".0") ? maxValue.substring(0, maxValue.length() - 2) : maxValue;
            canvas.drawText(maxValue, mWidth - startX - getTextWidth(maxValue, mPaintMark), baseline, mPaintMark);
        }
        // Labels each inner boundary, and a single segment has none. Example: min 0, max 100,
        // ratios {1, 2, 1}: tempVal becomes 25 and then 75, and each label is centered at 25% and
        // 75% of the bar width from its left edge.
        if (mColorRatio.size() > 1) {
            float tempVal = mMin;
            // Stops one short of the last ratio, because the last boundary is the bar's right end.
            for (int i = 0; i < mColorRatio.size() - 1; i++) {
                tempVal += (mMax - mMin) * mColorRatio.get(i) / mColorRatioAll;
                String value = transformatToString(tempVal);
                value = value.endsWith(".0") ? value.substring(0, value.length() - 2) : value;
                startX += mBarWidth * mColorRatio.get(i) / mColorRatioAll;
                canvas.drawText(value, startX - getTextWidth(value, mPaintMark) / 2, baseline, mPaintMark);
            }
        }
    }

    /**
     * @param canvas 画布
     * 画采样条
     */
    private void drawBar(Canvas canvas) {
        // Each segment is a line stroked mBarHeight thick, centered on this y.
        float centerY = mHeight / 2;
        float startX = (mWidth - mBarWidth) / 2;
        float endX;

        RectF rectF = new RectF();
        rectF.left = startX;
        rectF.top = (mHeight - mBarHeight) / 2f;
        rectF.right = mWidth - startX;
        rectF.bottom = (mHeight + mBarHeight) / 2f;
        Path bigPath = new Path();
        // Clipping every segment to this rounded rect rounds the outer ends of the bar, while the
        // joins between segments stay square.
        bigPath.addRoundRect(rectF, 90, 90,Path.Direction.CCW);
        // save and restore keep the clip from reaching anything drawn after the bar.
        canvas.save();
        canvas.clipPath(bigPath);

        endX = startX;
        for (int i = 0; i < mColor.size(); i++) {
            mPaintBar.setColor(mColor.get(i));
            // Colors with no matching ratio are not drawn.
            if (i > mColorRatio.size() -1) {
                break;
            }
            float barWidth = mBarWidth * mColorRatio.get(i) / mColorRatioAll;
            endX += barWidth;
            // The first segment starts at the bar's left edge.
            if (i == 0) {
                canvas.drawLine(startX, centerY, endX, centerY, mPaintBar);
            } else if (i == mColor.size() - 1) {
                // The last color runs to the bar's right end instead of to endX, so it also covers
                // any ratios left over beyond the color list.
                canvas.drawLine(endX - barWidth, centerY, mWidth - startX, centerY, mPaintBar);
            }
            else {
                canvas.drawLine(endX - barWidth, centerY, endX, centerY, mPaintBar);
            }
        }
        canvas.restore();
    }

    /**
     * @param canvas 画布
     * 画评语
     */
    private void drawComment(Canvas canvas) {
        // Uses the ink height of the digit 0 as the text height; the baseline sits that far plus
        // mBottomInterval below the bar's bottom edge.
        float commentHeight = getTextHeight("0", mPaintComment);
        float baseline = (mHeight + mBarHeight) / 2f + commentHeight + mBottomInterval;
        // mWidth - mBarWidth is twice the bar's left margin, so centerX / 2 below is the bar's
        // left edge.
        float centerX = mWidth - mBarWidth;
        float startX = 0;
        // Comments without a matching ratio, and ratios without a comment, are ignored.
        for (int i = 0; i < mComment.size() && i < mColorRatio.size(); i++) {
            String comment = mComment.get(i);
            // scale is the midpoint of segment i in ratio units, and startX carries the end of the
            // previous segment. Example: ratios {1, 2, 1} give midpoints 0.5, 2 and 3.5, that is
            // 12.5%, 50% and 87.5% of the bar width.
            float scale = startX + mColorRatio.get(i) / 2f;
            float x = centerX / 2f + mBarWidth * scale / mColorRatioAll;
            if (!TextUtils.isEmpty(comment)) {
                canvas.drawText(comment, x - getTextWidth(comment, mPaintComment) / 2, baseline, mPaintComment);
            }
            startX = scale+ mColorRatio.get(i) / 2f;
        }
    }

    /**
     * 获取当前所处采样条的颜色
     * @return Color
     */
    public int getCurrentColor() {
        // Position of the value as a fraction of the range; e.g. value 30 in 0..100 gives 0.3.
        float scale = (mValue - mMin) / (mMax - mMin);
        // This default covers values at or past the last boundary, such as value equal to max.
        // Reading the last entry needs at least one color in the list.
        int currentColor = mColor.get(mColor.size() - 1);

        float startX = 0;
        // Returns the first segment whose cumulative end passes scale. Example: ratios {1, 2, 1}
        // and scale 0.3 give ends 0.25 (not past) and then 0.75 (past), so color 1 is returned.
        for (int i = 0; i < mColorRatio.size() && i < mColor.size(); i++) {
            startX += mColorRatio.get(i);
            if (scale < startX / mColorRatioAll) {
                currentColor = mColor.get(i);
                break;
            }
        }
        return currentColor;
    }

    public float getValue() {
        // Rounds half-up to one decimal through the string form, so 33.33 is returned as 33.3.
        String value = transformatToString(mValue);
        return Float.valueOf(value);
    }

    /**
     * @param value 更新的数值
     */
    public void setValue(float value) {
        // Clamps to min..max before mapping onto the seek bar.
        if (value < mMin) {
            value = mMin;
        }
        if (value > mMax) {
            value = mMax;
        }
        mValue = value;
       // Example: min 10, max 60, value 22.5 gives progress 2500. The cast truncates, and if the
       // progress changes, the seek bar callback rewrites mValue from that whole-number progress.
       int progress = (int) ((value- mMin) / (mMax- mMin) * mSeekBar.getMax());
        mSeekBar.setProgress(progress);

        invalidate();
    }

    public float getMax() {
        return mMax;
    }

    /**
     * @param max 设置最大值
     */
    public void setMax(float max) {
        // Ignored unless max stays above min, so the range never becomes empty or inverted. mValue
        // and the thumb are left unchanged.
        if (max > mMin) {
            mMax = max;
            invalidate();
        }
    }

    public float getMin() {
        return mMin;
    }

    /**
     * @param min 设置最小值
     */
    public void setMin(float min) {
        // Ignored unless min stays below max; mValue and the thumb are left unchanged.
        if (min < mMax) {
            mMin = min;
            invalidate();
        }
    }

    /**
     * @param colorRatioList 设置比例
     */
    public void setColorRatio(List<Float> colorRatioList) {
        // Copies the elements into the internal list, so later edits to the caller's list have no
        // effect, and the sum is rebuilt for the new weights.
        mColorRatio.clear();
        mColorRatio.addAll(colorRatioList);
        mColorRatioAll = 0;
        for (float colorRatio : mColorRatio) {
            mColorRatioAll += colorRatio;
        }
        invalidate();
    }

    /**
     * Returns the internal list itself; editing it changes later drawing but does not change
     * mColorRatioAll.
     */
    public List<Float> getColorRatio() {
        return mColorRatio;
    }

    /**
     * @param colorList 设置颜色列表
     */
    public void setColor(List<Integer> colorList) {
        // Colors pair with ratios by index, so colors beyond the ratio list are skipped when
        // drawing.
        mColor.clear();
        mColor.addAll(colorList);
        invalidate();
    }

    public List<Integer> getColor() {
        return mColor;
    }

    /**
     * 计算字符串宽度
     * @param text 字符串
     * @param paint 画笔
     * @return 字符串宽度
     */
    private float getTextWidth(String text, Paint paint) {
        // Measures the tight ink bounds of the glyphs, which can be narrower than the distance
        // drawText advances.
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    /**
     * 计算字符串高度
     * @param text 字符串
     * @param paint 画笔
     * @return 字符串高度
     */
    private float getTextHeight(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * 转化为字符串
     * @param value 数值
     * @return 字符串
     */
    private String transformatToString(float value) {
        // new BigDecimal(float) keeps the float's exact binary value before rounding half-up to
        // one decimal; e.g. 2.25f, which is exact in binary, becomes "2.3".
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
    }

    // 根据进度回调
    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        this.mOnProgressChangedListener = onProgressChangedListener;
    }

    /**
     * Receives the raw progress (0..10000), whether the user dragged, the mapped value and the
     * segment color at that value.
     */
    public interface OnProgressChangedListener {
        /**
         * @param progress progress
         * @param fromUser from user
         */
        void onProgressChanged(int progress, boolean fromUser, float value, int currentColor);
    }

}
