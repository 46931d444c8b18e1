/*
 * Shapes an image with a clip path that onDraw builds from the view size, border width and shape
 * type. The image and an optional pressed overlay are drawn inside that path, and the border is
 * then stroked along it. onMeasure keeps the width from the normal measurement and derives the
 * height from the configured ratio. Border and press colours come only from XML attributes, while
 * shape and radius also have setters that redraw.
 */
package com.norvefen.uhealth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.norvefen.uhealth.R;

/**
 * Image view with an optional shape (rectangle, rounded rectangle, circle), border, pressed tint
 * and fixed aspect ratio:
 * ratio_width:ratio_height when both are set, otherwise ratio as width / height.
 */
public class SuperImageView extends AppCompatImageView {
    public static final int SHAPE_RECTANGLE = 0;
    public static final int SHAPE_ROUND = 1;
    public static final int SHAPE_CIRCLE = 2;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int shapeType = SHAPE_RECTANGLE;
    private float radius;
    private float borderWidth;
    private int pressColor;
    private float ratio;
    private int ratioWidth;
    private int ratioHeight;

    public int getShapeType() { return shapeType; }

    public void setShapeType(int shapeType) { this.shapeType = shapeType; invalidate(); }

    public float getRadius() { return radius; }

    public void setRadius(float radius) { this.radius = radius; invalidate(); }

    public SuperImageView(Context context) {
        this(context, null);
    }

    public SuperImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int borderColor = Color.TRANSPARENT;
        int pressAlpha = 0x42;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperImageView);
            // Values other than the three SHAPE_ constants are drawn as a plain rectangle.
            shapeType = a.getInt(R.styleable.SuperImageView_super_image_view_shape_type, SHAPE_RECTANGLE);
            radius = a.getDimension(R.styleable.SuperImageView_super_image_view_radius, 0);
            borderWidth = a.getDimension(R.styleable.SuperImageView_super_image_view_border_width, 0);
            borderColor = a.getColor(R.styleable.SuperImageView_super_image_view_border_color, Color.TRANSPARENT);
            pressColor = a.getColor(R.styleable.SuperImageView_super_image_view_press_color, 0);
            pressAlpha = a.getInt(R.styleable.SuperImageView_super_image_view_press_alpha, pressAlpha);
            ratio = a.getFloat(R.styleable.SuperImageView_super_image_view_ratio, 0);
            ratioWidth = a.getInt(R.styleable.SuperImageView_super_image_view_ratio_width, 0);
            ratioHeight = a.getInt(R.styleable.SuperImageView_super_image_view_ratio_height, 0);
            a.recycle();
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        pressPaint.setColor(pressColor);
        // setAlpha must follow setColor, because setColor replaces the alpha with the colour's
        // own. The default 0x42 applies when press_alpha is not set.
        pressPaint.setAlpha(pressAlpha);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Height follows width, and integer division truncates. Width 300 with ratio_width 4 and
        // ratio_height 3 gives 225, and ratio 1.5 gives 200. The pair wins over ratio when both
        // are set; with neither, the measured height is left as it is.
        if (ratioWidth > 0 && ratioHeight > 0) {
            setMeasuredDimension(width, width * ratioHeight / ratioWidth);
        } else if (ratio > 0) {
            setMeasuredDimension(width, (int) (width / ratio));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = borderWidth / 2f;
        // The path is inset by half the border width because a stroke is centred on its path, so
        // the whole border lands inside the view.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        clipPath.reset();
        if (shapeType == SHAPE_CIRCLE) {
            // The circle is centred in the view and fits the shorter side of the inset rectangle,
            // so a non-square view shows a centred circle.
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(rect.width(), rect.height()) / 2f, Path.Direction.CW);
        } else if (shapeType == SHAPE_ROUND) {
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        } else {
            clipPath.addRect(rect, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // The pressed tint is drawn inside the clip so it takes the image's shape.
        if (isPressed() && pressColor != 0) {
            canvas.drawPath(clipPath, pressPaint);
        }
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            // The border is stroked after the clip is restored, because inside the clip its outer
            // half would be cut away.
            canvas.drawPath(clipPath, borderPaint);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Press changes cause a redraw only when a press colour is set, since onDraw draws the
        // tint only in that case.
        if (pressColor != 0) {
            invalidate();
        }
    }
}
