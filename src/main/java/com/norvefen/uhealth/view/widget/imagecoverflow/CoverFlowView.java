/*
 * Shows images from an adapter as an endless carousel driven by one fractional offset, measured in
 * image units. Drag gestures through the GestureDetector add to offset. An up or cancel event
 * starts settle, which animates offset to the nearest whole number and then calls imageOnTop.
 * onDraw draws the five images around the rounded offset, and while drawing it records the middle
 * image's screen bounds in topRect. Tap hit-testing and imageOnTop both read those bounds. Image
 * indices wrap modulo the count, so there is no first or last image.
 */
package com.norvefen.uhealth.view.widget.imagecoverflow;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Endless cover flow: the image at the current (fractional) offset is shown large in the middle,
 * its neighbours smaller and dimmer to the sides. Dragging moves the offset, release snaps to the
 * nearest image (imageOnTop reports where it is drawn), and a tap on the middle image reports
 * topImageClicked.
 */
public class CoverFlowView<T extends CoverFlowAdapter> extends View {

    public interface CoverFlowListener<V extends CoverFlowAdapter> {
        void imageOnTop(CoverFlowView<V> view, int position, float left, float top, float right, float bottom);

        void topImageClicked(CoverFlowView<V> view, int position);

        void invalidationCompleted();
    }

    /**
     * Two images are drawn on each side of the middle one, five in all. With fewer than five
     * images, one bitmap can appear more than once.
     */
    private static final int VISIBLE_SIDES = 2;
    /**
     * Each image's size is multiplied by this per unit of distance from the centre: 0.75 one step
     * away, 0.5625 two steps away.
     */
    private static final float SIDE_SCALE = 0.75f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    /**
     * Written by drawItem for the middle image, so it holds the bounds from the last frame drawn.
     */
    private final RectF topRect = new RectF();
    private final GestureDetector gestureDetector;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }
    };
    private T adapter;
    private CoverFlowListener<T> listener;
    /**
     * Fractional image position. It can go negative or past the count, because every use of it
     * wraps modulo the count.
     */
    private float offset;
    private ValueAnimator animator;

    public CoverFlowView(Context context) {
        this(context, null);
    }

    public CoverFlowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new press stops a settle that is still running, so the drag continues from
                // wherever the offset is at that moment.
                if (animator != null) {
                    animator.cancel();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, so offset grows and later
                // images slide in. One itemWidth of drag moves exactly one image.
                offset += distanceX / itemWidth();
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // count() > 0 has to be checked first, because topPosition takes the offset modulo
                // the count.
                if (topRect.contains(e.getX(), e.getY()) && listener != null && count() > 0) {
                    listener.topImageClicked(CoverFlowView.this, topPosition());
                }
                return true;
            }
        });
    }

    public void setAdapter(T adapter) {
        if (this.adapter != null) {
            // Unregisters from the old adapter so its data changes no longer redraw this view.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Any new adapter starts from image 0.
        offset = 0;
        invalidate();
    }

    public T getAdapter() {
        return adapter;
    }

    public void setCoverFlowListener(CoverFlowListener<T> listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private float itemWidth() {
        // About two and a half images per view width. The minimum of 1 keeps the drag division
        // finite before layout.
        return Math.max(1f, getWidth() / 2.5f);
    }

    private int topPosition() {
        int count = count();
        // Wraps a rounded offset that may be negative into 0..count-1. Example with count 5 and
        // offset -1.4: round gives -1, -1 % 5 is -1, and (-1 + 5) % 5 = 4.
        return ((Math.round(offset) % count) + count) % count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        int center = Math.round(offset);
        // Farthest images first, so the middle one is drawn on top.
        for (int distance = VISIBLE_SIDES; distance >= 0; distance--) {
            // Draws from distance 2 inward, left side before right, so the centre image (distance
            // 0) is drawn once and last.
            drawItem(canvas, center - distance, count);
            if (distance > 0) {
                drawItem(canvas, center + distance, count);
            }
        }
        if (listener != null) {
            // Called at the end of every frame that has images.
            listener.invalidationCompleted();
        }
    }

    private void drawItem(Canvas canvas, int index, int count) {
        // Same wrap as topPosition. A null bitmap leaves that slot empty.
        Bitmap bitmap = adapter.getImage(((index % count) + count) % count);
        if (bitmap == null) {
            return;
        }
        // delta is signed and fractional, so size, position and opacity change smoothly while the
        // carousel is dragged.
        float delta = index - offset;
        float scale = (float) Math.pow(SIDE_SCALE, Math.abs(delta));
        float height = (getHeight() - getPaddingTop() - getPaddingBottom()) * scale;
        // Keeps the bitmap's aspect ratio. Math.max(1, …) guards against a bitmap of height 0.
        float width = height * bitmap.getWidth() / Math.max(1, bitmap.getHeight());
        // Neighbours are spaced at 0.8 of itemWidth per step, so the images overlap a little.
        float cx = getWidth() / 2f + delta * itemWidth() * 0.8f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2f;
        matrix.reset();
        matrix.setScale(width / bitmap.getWidth(), height / bitmap.getHeight());
        matrix.postTranslate(cx - width / 2f, top);
        // Opacity drops by 35% for each step of distance and is floored at 30%: 255 in the middle,
        // 165 one step away, 76 two steps away.
        paint.setAlpha((int) (255 * Math.max(0.3f, 1f - Math.abs(delta) * 0.35f)));
        canvas.drawBitmap(bitmap, matrix, paint);
        // Bounds are recorded only for the image at the rounded offset, the same one topPosition
        // reports.
        if (index == Math.round(offset)) {
            topRect.set(cx - width / 2f, top, cx + width / 2f, top + height);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Snapping happens on every release, including after a tap. In that case the offset is
        // already whole, so the animation only reports imageOnTop.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            settle();
        }
        if (action == MotionEvent.ACTION_DOWN) {
            // Stops a scrolling parent from taking over the horizontal drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    private void settle() {
        if (animator != null) {
            animator.cancel();
        }
        // Animates over 200 ms to the nearest whole position, for example 2.6 to 3. Each frame
        // writes offset and redraws.
        animator = ValueAnimator.ofFloat(offset, Math.round(offset));
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            offset = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (listener != null && count() > 0) {
                    // Reports the settled image together with the bounds from the last frame
                    // drawn.
                    listener.imageOnTop(CoverFlowView.this, topPosition(), topRect.left, topRect.top, topRect.right, topRect.bottom);
                }
            }
        });
        animator.start();
    }
}
