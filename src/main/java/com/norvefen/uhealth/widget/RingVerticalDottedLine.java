/*
 * Draws a cyan dashed line down the view's horizontal center, from the top to lineHeight pixels,
 * plus an optional marker dot on it. The setters store lineHeight or markerY and invalidate, and
 * onDraw repaints from those two fields. The line may run past the view's height, so clipping is
 * turned off on nearby ancestors when the view is attached.
 */
package com.norvefen.uhealth.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.norvefen.uhealth.utils.Utils;

public class RingVerticalDottedLine extends View {
    private Paint linePaint;
    private Paint circleOuterPaint;
    private Paint circleInnerPaint;

    private float lineHeight = Utils.dip2px(Utils.getContext(), 375.0f);
    /**
     * A negative value means no marker is drawn; clearMarker resets it to -1.
     */
    private float markerY = -1f;

    /**
     * The 4dp white disc behind the 2.5dp cyan disc leaves a 1.5dp white ring around the dot.
     */
    private final float outerRadius = Utils.dip2px(Utils.getContext(), 4.0f);
    private final float innerRadius = Utils.dip2px(Utils.getContext(), 2.5f);

    public RingVerticalDottedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#08CFEB"));
        linePaint.setStrokeWidth(Utils.dip2px(Utils.getContext(), 1.0f));
        // Dashes and gaps are each 10 pixels long, not dp, so they look shorter on denser screens.
        linePaint.setPathEffect(new DashPathEffect(new float[]{10f, 10f}, 0));

        circleOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleOuterPaint.setColor(Color.WHITE);
        circleOuterPaint.setStyle(Paint.Style.FILL);

        circleInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleInnerPaint.setColor(Color.parseColor("#08CFEB"));
        circleInnerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 向上查找多层父容器，清除它们的裁剪
        ViewParent parent = getParent();
        int depth = 0;
        // Clipping is lifted on at most three ancestors; drawing that spills past a higher
        // ancestor is still clipped.
        while (depth < 3 && parent instanceof ViewGroup) {
            ((ViewGroup) parent).setClipChildren(false);
            ((ViewGroup) parent).setClipToPadding(false);
            parent = ((ViewGroup) parent).getParent();
            depth++;
        }
    }

    /**
     * Calls onDraw without View.draw, so the background and other default drawing steps are
     * skipped.
     */
    @Override
    public void draw(Canvas canvas) {
        // 直接在 draw 中绘制
        onDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;

        // 绘制虚线
        canvas.drawLine(x, 0, x, lineHeight, linePaint);

        // 绘制标记圆点（在虚线上）
        if (markerY >= 0) {
            // 限制范围，避免超出 lineHeight 或 getHeight
            float limit = (lineHeight > 0) ? lineHeight : getHeight();
            // With lineHeight 750 and markerY 900, the dot sits at 750; if lineHeight is 0 or
            // less, the view height is the limit instead.
            float cY = Math.max(0f, Math.min(markerY, limit));

            // 用白色填充外圆
            canvas.drawCircle(x, cY, outerRadius, circleOuterPaint);
            // 用青色绘制内圆
            canvas.drawCircle(x, cY, innerRadius, circleInnerPaint);
        }
    }

    public void setLineHeight(float height) {
        this.lineHeight = height;
        invalidate();
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setMarkerY(float y) {
        this.markerY = y;
        invalidate();
        // The parent is repainted too, because a dot drawn outside this view's bounds lies in the
        // parent's area.
        if (getParent() instanceof View) {
            ((View) getParent()).invalidate();
        }
    }

    public void clearMarker() {
        this.markerY = -1f;
        invalidate();
        if (getParent() instanceof View) {
            ((View) getParent()).invalidate();
        }
    }
}
