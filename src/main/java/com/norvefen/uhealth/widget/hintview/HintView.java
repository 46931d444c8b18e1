/*
 * Overlay that attaches itself to the activity's decor view, paints a translucent mask with a
 * transparent hole over the target view, and places an optional guide view beside that hole.
 * Builder fills the private fields before show(). show needs an Activity reachable through the
 * context and a target; without either it does nothing. onLayout and onDraw both take the hole's
 * centre from the on-screen positions of overlay and target. A click anywhere removes the overlay,
 * frees the mask bitmap and then calls the callback.
 */
package com.norvefen.uhealth.widget.hintview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A one-off guide overlay: the screen is dimmed except for a cut-out (circle or rectangle) around
 * the target view, and a custom view is placed on the given side of the target. A tap anywhere
 * closes it and reports the click.
 */
public class HintView extends FrameLayout {

    public enum Direction {LEFT, TOP, RIGHT, BOTTOM}

    public enum MyShape {CIRCULAR, RECTANGULAR}

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private static final int MASK_COLOR = 0xB2000000;

    /**
     * The CLEAR transfer mode set in the constructor makes shapes drawn with this paint erase mask
     * pixels to transparent, which forms the hole.
     */
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.BOTTOM;
    private MyShape shape = MyShape.CIRCULAR;
    private MyShape outsideShape = MyShape.CIRCULAR;
    private int radius;
    private OnClickCallback callback;
    private Bitmap mask;

    private HintView(Context context) {
        super(context);
        // ViewGroups skip onDraw by default; without this flag the mask would not be painted.
        setWillNotDraw(false);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // dismiss runs before the callback, so the callback sees the overlay already detached.
        setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onClickedGuideView();
            }
        });
    }

    /**
     * Target centre in this overlay's coordinates is the difference of the two screen positions
     * plus half the target's size; e.g. a target at (100, 300), 80×40, over an overlay at (0, 0)
     * gives (140, 320).
     */
    private int[] targetCenter() {
        int[] self = new int[2];
        int[] target = new int[2];
        getLocationOnScreen(self);
        targetView.getLocationOnScreen(target);
        return new int[]{target[0] - self[0] + targetView.getWidth() / 2, target[1] - self[1] + targetView.getHeight() / 2};
    }

    /**
     * An explicit radius wins; otherwise the radius is half the target's larger side, e.g. 80×40
     * gives 40.
     */
    private int cutRadius() {
        return radius > 0 ? radius : Math.max(targetView.getWidth(), targetView.getHeight()) / 2;
    }

    public void show() {
        Activity activity = findActivity(getContext());
        if (activity == null || targetView == null) {
            return;
        }
        // The decor view is the window's root, so the full-size overlay lies over the whole
        // activity content.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (customGuideView != null) {
            addView(customGuideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void dismiss() {
        // The overlay is removed from whatever parent holds it, so a second dismiss leaves the
        // view tree unchanged.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (mask != null) {
            // The recycled bitmap is recreated by onDraw if the overlay is drawn again.
            mask.recycle();
            mask = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super lays out the guide view as an ordinary FrameLayout child first; the code below
        // then moves it.
        super.onLayout(changed, left, top, right, bottom);
        if (customGuideView == null || targetView == null) {
            return;
        }
        int[] c = targetCenter();
        int r = cutRadius();
        int w = customGuideView.getMeasuredWidth();
        int h = customGuideView.getMeasuredHeight();
        int x;
        int y;
        // The guide sits just outside the hole on the chosen side, centred on the other axis; with
        // centre (140, 320), r 40 and a 200×60 guide, BOTTOM places it at (40, 360).
        switch (direction) {
            case LEFT:
                x = c[0] - r - w;
                y = c[1] - h / 2;
                break;
            case TOP:
                x = c[0] - w / 2;
                y = c[1] - r - h;
                break;
            case RIGHT:
                x = c[0] + r;
                y = c[1] - h / 2;
                break;
            default:
                x = c[0] - w / 2;
                y = c[1] + r;
                break;
        }
        // Clamping keeps the guide inside the overlay when it fits; a guide wider than the overlay
        // is pinned at x 0.
        x = Math.max(0, Math.min(getWidth() - w, x));
        y = Math.max(0, Math.min(getHeight() - h, y));
        customGuideView.layout(x, y, x + w, y + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (targetView == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The mask bitmap is kept between draws and replaced only when the overlay size changes.
        if (mask == null || mask.getWidth() != getWidth() || mask.getHeight() != getHeight()) {
            mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        // Refilling on each draw restores the dim colour over the previous hole before the current
        // one is cut.
        mask.eraseColor(MASK_COLOR);
        Canvas maskCanvas = new Canvas(mask);
        int[] c = targetCenter();
        int r = cutRadius();
        if (shape == MyShape.CIRCULAR) {
            maskCanvas.drawCircle(c[0], c[1], r, clearPaint);
        } else {
            float hw = targetView.getWidth() / 2f;
            float hh = targetView.getHeight() / 2f;
            RectF rect = new RectF(c[0] - hw, c[1] - hh, c[0] + hw, c[1] + hh);
            // For a rectangular hole matching the target's bounds, outsideShape CIRCULAR rounds
            // the corners by radius and RECTANGULAR keeps them square.
            float corner = outsideShape == MyShape.CIRCULAR ? radius : 0;
            maskCanvas.drawRoundRect(rect, corner, corner, clearPaint);
        }
        // A null paint copies the bitmap as is, so content under the overlay shows through the
        // cleared hole.
        canvas.drawBitmap(mask, 0, 0, null);
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found, and returns null for an
     * application or other non-activity context.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Each builder creates one HintView from its context, and build returns that same instance
     * every time.
     */
    public static class Builder {
        private final HintView hintView;

        private Builder(Context context) {
            hintView = new HintView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            hintView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            hintView.customGuideView = view;
            return this;
        }

        public Builder setDirction(Direction direction) {
            hintView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            hintView.shape = shape;
            return this;
        }

        public Builder setOutsideShape(MyShape shape) {
            hintView.outsideShape = shape;
            return this;
        }

        public Builder setRadius(int radius) {
            hintView.radius = radius;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            hintView.callback = callback;
            return this;
        }

        public HintView build() {
            return hintView;
        }
    }
}
