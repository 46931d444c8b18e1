/*
 * Draws a white centre disc with three rings around it that grow outward and fade, driven by a
 * self-reposting Handler loop. startRipple posts message 0. Each message grows one ring by
 * INCREASE pixels every 30 ms and sends it back to the centre radius once it reaches maxRadius,
 * which onMeasure sets to half the smaller side. Message 0 also starts rings two and three after
 * 1200 ms and 2400 ms, so the rings are staggered. stopRipple clears the flag and resets the
 * radii; messages already queued still fire once but do not repost.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.util.LocalDisplay;

public class RippleView extends View {

    /**
     * Radius of the solid centre disc, in dp; init converts it to pixels and uses it as the
     * starting radius for each ring.
     */
    private static final int CENTER_RADIUS = 40;
    /**
     * Pixels a ring grows per 30 ms tick. For example, with maxRadius 300 and a 40 px centre, a
     * ring takes about 87 ticks (roughly 2.6 s) to wrap.
     */
    private static final int INCREASE = 3;
    private Paint paint;
    private int width;
    private int height;

    private int maxRadius;
    private int radius;
    private int firstRadius;
    private int secondRadius;
    private int thirdRadius;
    private boolean rippling;

    /**
     * Created during field initialisation, so it runs on the looper of the thread that constructs
     * the view.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Invalidates even when not rippling, so the radii reset by stopRipple are drawn when
            // the leftover queued messages arrive.
            invalidate();
            if (rippling) {
                switch (msg.what) {
                    case 0:
                        firstRadius += INCREASE;
                        // Reaching the outer edge sends the ring back to the centre radius, which
                        // makes the ripple repeat.
                        if (firstRadius >= maxRadius) {
                            firstRadius = radius;
                        }
                        handler.sendEmptyMessageDelayed(0, 30);
                        // Starts the second and third ring loops only when none is queued, so each
                        // ring keeps a single reposting message.
                        if (!handler.hasMessages(1)) {
                            handler.sendEmptyMessageDelayed(1, 1200);
                        }
                        if (!handler.hasMessages(2)) {
                            handler.sendEmptyMessageDelayed(2, 2400);
                        }
                        break;
                    case 1:
                        secondRadius += INCREASE;
                        if (secondRadius >= maxRadius) {
                            secondRadius = radius;
                        }
                        handler.sendEmptyMessageDelayed(1, 30);
                        break;
                    case 2:
                        thirdRadius += INCREASE;
                        if (thirdRadius >= maxRadius) {
                            thirdRadius = radius;
                        }
                        handler.sendEmptyMessageDelayed(2, 30);
                        break;
                }
            }
            return true;
        }
    });

    public RippleView(Context context) {
        super(context);
        init();
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        radius = LocalDisplay.dp2px(CENTER_RADIUS);
        firstRadius = radius;
        secondRadius = radius;
        thirdRadius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the centre so each circle is drawn at (0, 0); width and height come
        // from onSizeChanged.
        canvas.translate(width / 2, height / 2);
        paint.setAlpha(255);
        canvas.drawCircle(0, 0, radius, paint);
        // Opacity falls linearly with the radius. For example, with maxRadius 300 and firstRadius
        // 150 the alpha is (1 - 0.5) * 255 = 127, and it reaches 0 at the edge.
        paint.setAlpha((int)((1 - (float) firstRadius / maxRadius) * 255));
        canvas.drawCircle(0, 0, firstRadius, paint);
        paint.setAlpha((int)((1 - (float) secondRadius / maxRadius) * 255));
        canvas.drawCircle(0, 0, secondRadius, paint);
        paint.setAlpha((int)((1 - (float) thirdRadius / maxRadius) * 255));
        canvas.drawCircle(0, 0, thirdRadius, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure modes and takes the smaller offered size, so the view is always
        // square and the rings fit inside it.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        maxRadius = size / 2;
        setMeasuredDimension(size, size);
    }

    public void startRipple() {
        rippling = true;
        // Removes any queued message 0 first, so calling start twice does not run two loops for
        // the first ring.
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    /**
     * Removes no messages. Pending ones each fire once more, redraw with the reset radii, and then
     * stop because rippling is false.
     */
    public void stopRipple() {
        rippling = false;
        firstRadius = radius;
        secondRadius = radius;
        thirdRadius = radius;
    }
}
