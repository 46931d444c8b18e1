/*
 * Turns the layout into a wheel that the user spins by dragging around its center, rotating all
 * drawn content by currentAngle. onInterceptTouchEvent and onTouchEvent share the start, last and
 * accumulated angle fields. They treat a gesture as a rotation only after the finger has moved
 * past touchSlop and swept more than minRotationAngle degrees around the center; smaller movements
 * reach the children. On release, the swept angle over elapsed time gives a speed. Fast releases
 * post AutoFlingRunnable, which adds decaying steps to currentAngle; slow ones, or a fling that
 * has slowed, run startSmoothAnimation to snap to a multiple of 45 degrees. dispatchDraw rotates
 * the canvas by currentAngle around the center set in onSizeChanged.
 */
package com.norvefen.uhealth.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public class MyConstraintLayout extends ConstraintLayout {

    /**
     * Rotation in degrees applied in dispatchDraw; drags and flings add to it without bound until
     * startSmoothAnimation reduces it.
     */
    private float currentAngle = 0f;
    /**
     * 是否开始跟随触点移动
     */
    private boolean isRotating = false;
    /**
     * 上次移动与中心点构成的夹角
     */
    private float lastAngle = 0;
    /**
     * Written on each rotating move from the sign of the raw angle difference, before the ±180
     * wrap is applied.
     */
    private boolean clockwise = false; // 默认逆时针
    private float startX, startY;

    /**
     * Remainder within a 45-degree sector above which the snap goes forward to the next multiple
     * of 45 instead of back.
     */
    private float Rotation_Angle_Threshold = 21f;

    private float touchSlop;
    /**
     * 最先开始触摸时的角度，用于区分是单击还是旋转
     */
    private float startAngle = 0;
    /**
     * Set in init to 8 degrees; a move must sweep more than this around the center, as well as
     * pass touchSlop, to count as rotation.
     */
    private float minRotationAngle;

    /**
     * Set in onSizeChanged, so they are zero before the first size change and angles are then
     * measured from the top-left corner.
     */
    private float centerX, centerY;

    /**
     * 是否正在执行回正动画
     */
    private boolean isAnimating = false;

    public MyConstraintLayout(Context context) {
        super(context);
        init(context);
    }

    public MyConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setWillNotDraw(false); // 需要自行绘制
        // Scaled pixel distance the finger must travel before a drag can be treated as rotation.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minRotationAngle = 8f;
        //手指移动偏差的角度 如果角度在这个范围内 则都是点击
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
    }

    /**
     * While the snap animation runs, every event is intercepted so children receive none. A DOWN
     * during a fling stops the fling and is intercepted, so that touch only halts the wheel.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isAnimating) {
            return true; // 拦截触摸事件，防止用户干扰动画
        }
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                // Angles are re-based on every DOWN; the MOVE test compares against startAngle and
                // the rotation step against lastAngle.
                startAngle = calculateAngle(x, y);
                lastAngle = startAngle;
                isRotating = false;

                mLastX = x;
                mLastY = y;
                mDownTime = System.currentTimeMillis();
                mTmpAngle = 0;

                // 如果当前已经在滑动，则停止
                if (isFling) {
                    removeCallbacks(mFlingRunnable);
                    isFling = false;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRotating) {
                    return true; // 如果已经开始跟随触点移动，拦截事件
                }

                float dx = Math.abs(x - startX);
                float dy = Math.abs(y - startY);
                float distance = (float) Math.sqrt(dx * dx + dy * dy);
                // This local shadows the field; the interception test only reads angles and never
                // changes the rotation.
                float currentAngle = calculateAngle(x, y);
                float angleDiff = Math.abs(currentAngle - startAngle);

                // 处理角度差值，确保其在正确范围内
                if (angleDiff > 180) {
                    angleDiff = 360 - angleDiff;
                }

                if (distance > touchSlop && angleDiff > minRotationAngle) {
                    isRotating = true;
                    return true; // 拦截事件，让自身的 onTouchEvent 处理
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isFling) {
                    removeCallbacks(mFlingRunnable);
                    isFling = false;
                }
                isRotating = false; // 停止跟随触点移动
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isAnimating) {
            return true; // 拦截触摸事件，防止用户干扰动画
        }
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                startAngle = calculateAngle(x, y);
                lastAngle = startAngle;
                isRotating = false; // 重置跟随触点移动状态

                mLastX = x;
                mLastY = y;
                mDownTime = System.currentTimeMillis();
                mTmpAngle = 0;

                // 如果当前已经在滑动，则停止
                if (isFling) {
                    removeCallbacks(mFlingRunnable);
                    isFling = false;
                }
                // Claiming DOWN makes the rest of the gesture arrive here when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isRotating) {
                    float dx = Math.abs(x - startX);
                    float dy = Math.abs(y - startY);
                    float distance = (float) Math.sqrt(dx * dx + dy * dy);
                    float currentAngle = calculateAngle(x, y);
                    float angleDiff = Math.abs(currentAngle - startAngle);

                    // 处理角度差值，确保其在正确范围内
                    if (angleDiff > 180) {
                        angleDiff = 360 - angleDiff;
                    }

                    if (distance > touchSlop && angleDiff > minRotationAngle) {
                        isRotating = true;
                    } else {
                        // Below either threshold the move is not a rotation yet, so the layout's
                        // default handling applies and nothing rotates.
                        return super.onTouchEvent(ev); // 继续分发事件
                    }
                }

                if (isRotating) {
                    float currentAngle = calculateAngle(x, y);
                    float angleDiff = currentAngle - lastAngle;

                    // 确定顺时针还是逆时针旋转
                    clockwise = angleDiff >= 0;

                    // 处理所夹角度大于180度的情况
                    if (angleDiff > 180) {
                        // atan2 jumps at ±180, e.g. last 170 and current -175 give -345, corrected
                        // to +15 so the wheel keeps turning the same way.
                        angleDiff -= 360;
                    } else if (angleDiff < -180) {
                        angleDiff += 360;
                    }

                    // 只更新角度，不改变顺时针或逆时针的状态
                    this.currentAngle += angleDiff;
                    lastAngle = currentAngle;

                    float mLastAngle, mAngle;
                    //方式二：计算旋转角度
                    mLastAngle = getAngle(mLastX, mLastY);
                    mAngle = getAngle(x, y);
                    if (getQuadrant(x, y) == 1 || getQuadrant(x, y) == 4) {
                        mTmpAngle += mAngle - mLastAngle;
                    } else {
                        mTmpAngle += mLastAngle - mAngle;
                    }

                    // 触发界面更新
                    requestLayout();
                    mLastX = x;
                    mLastY = y;
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Degrees per second since DOWN, e.g. 90 degrees in 300 ms gives 300, above the
                // 200 threshold, so a fling starts. A tap leaves mTmpAngle at 0, so it always
                // takes the snap branch.
                float velocity = mTmpAngle * 1000 / (System.currentTimeMillis() - mDownTime);

                // 如果达到该值认为是快速移动
                if (Math.abs(velocity) > mFlingableValue && !isFling) {
                    post(mFlingRunnable = new AutoFlingRunnable(velocity));
                } else {
                    // 使用平滑减速动画确保转轮旋转到中心位置
                    startSmoothAnimation();
                    isRotating = false; // 停止跟随触点移动
                }
                return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    private float fromAngle = 0f;

    private float toAngle = 0f;

    /**
     * Snaps to the nearest 45-degree step using Rotation_Angle_Threshold. For example, 100 has
     * remainder 10 and goes to 90, and 130 has remainder 40 and goes to 135. Negative values keep
     * a negative remainder, so -30 goes to 0.
     */
    private void startSmoothAnimation() {
        // Only values of 360 or more are reduced, e.g. 400 becomes 40; negative values are left as
        // they are.
        if (!(currentAngle < 360)) {
            currentAngle = currentAngle % 360;
        }
        fromAngle = currentAngle;
        float a = currentAngle % 45;
        isAnimating = true;
        if (a > Rotation_Angle_Threshold) {
            toAngle = currentAngle - a + 45f;
        } else {
            toAngle = currentAngle - a;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromAngle, toAngle);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(animation -> {
            currentAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        // isAnimating gates both touch handlers for the 200 ms run, and the fling task is
        // cancelled at start and at finish.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isAnimating = true;
                stopFlingRunnable();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isAnimating = false;
                invalidate();
                stopFlingRunnable();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                isAnimating = false;
                invalidate();
                stopFlingRunnable();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        valueAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 保存画布状态
        canvas.save();
        // 按照当前角度旋转画布
        canvas.rotate(currentAngle, centerX, centerY);
        // 调用 super.dispatchDraw 绘制子 View
        super.dispatchDraw(canvas);
        // 恢复画布状态
        canvas.restore();
        // A second rotated pass counter-rotates each RouletteItemView's tvName by -currentAngle so
        // its label stays upright, then draws every child again with drawChild.
        canvas.save();
        canvas.rotate(currentAngle, centerX, centerY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RouletteItemView) {
                ShapeTextView tvName = child.findViewById(R.id.tvName);
                tvName.setRotation(-currentAngle);
            }
            drawChild(canvas, getChildAt(i), getDrawingTime());
        }
        Log.i("LogTian", "currentAngle：" + currentAngle);
        canvas.restore();
    }

    /**
     * Angle of the point from the center in degrees, -180..180, measured from the positive x axis;
     * because screen y grows downward it increases clockwise, e.g. a point straight below the
     * center gives 90.
     */
    private float calculateAngle(float x, float y) {
        float deltaX = x - centerX;
        float deltaY = y - centerY;
        return (float) Math.toDegrees(Math.atan2(deltaY, deltaX));
    }


//    ======================================快速滑动=================================================

    /**
     * 该值为每秒移动度数，该值越大，需要快速滑动才能产生自动滚动；该值越小，你随便滑动一点距离就会产生自动滚动。
     */
    private static final int FLINGABLE_VALUE = 200;
    /**
     * 记录上一次的位置
     */
    private float mLastX;
    private float mLastY;
    /**
     * 自动滚动的Runnable
     */
    private AutoFlingRunnable mFlingRunnable;
    /**
     * 当每秒移动角度达到该值时，认为是快速移动
     */
    private int mFlingableValue = FLINGABLE_VALUE;
    /**
     * 计算每秒移动的角度
     */
    private long mDownTime;
    /**
     * 按下后累计转过的角度
     */
    private float mTmpAngle;

    /**
     * 是否正在自动滚动
     */
    private boolean isFling = false;

    /**
     * 初始化Layout的滑动
     */
    public void setInitAngle(float initAngel) {
        // The posted task only animates for a negative argument; zero or positive input ends on
        // its first run.
        post(new AutoFlingRunnable1(initAngel));
    }


    // 计算触点移动的角度
    private float getAngle(float xTouch, float yTouch) {
        // A touch exactly at the center gives 0/0 in the asin argument, so the result is NaN.
        double x = xTouch - centerX;
        double y = yTouch - centerY;
        // Sine of the vertical offset from (centerX, centerY), in degrees from -90 to 90.
        return (float) (Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI);
    }

    private int mRadius;

    /**
     * Screen quadrants around the center: 1 is top-right, 2 top-left, 3 bottom-left and 4
     * bottom-right. Offsets are truncated to int, so points less than a pixel left of or above the
     * center count as right or below.
     */
    private int getQuadrant(float x, float y) {
        int tmpX = (int) (x - centerX);
        int tmpY = (int) (y - centerY);
        if (tmpX >= 0) {
            return tmpY >= 0 ? 4 : 1;
        } else {
            return tmpY >= 0 ? 3 : 2;
        }
    }

    /**
     * 停止滑动
     */
    public void stopFlingRunnable() {
        // 停止
        removeCallbacks(mFlingRunnable);
        isFling = false;
    }

    /**
     * mRadius is read before super measures, so it holds the previous pass's size, which is zero
     * on the first pass.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 取宽和高中的大值
        mRadius = Math.max(getMeasuredWidth(), getMeasuredHeight());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 自动滚动的任务
     */
    private class AutoFlingRunnable implements Runnable {

        private float angelPerSecond;

        public AutoFlingRunnable(float velocity) {
            this.angelPerSecond = velocity;
        }

        /**
         * Every 30 ms adds speed/20 degrees and divides the speed by 1.0666. For example, 300
         * deg/s first adds 15 degrees and takes about 42 ticks to fall under 20, when the wheel
         * snaps. isFling turns true only on the first run, which the !isFling guard on release
         * relies on.
         */
        public void run() {
            // 如果小于20,则停止
            if ((int) Math.abs(angelPerSecond) < 20) {
                isFling = false;
                //如果速度太小就平滑过渡到某个点
                startSmoothAnimation();
                isRotating = false;
                return;
            }
            isFling = true;

            // 不断改变currentAngle，让其滚动，/20为了避免滚动太快
            currentAngle += (angelPerSecond / 20);
            // 逐渐减小这个值
            angelPerSecond = angelPerSecond / 1.0666F;

            postDelayed(this, 30);
            // 重新绘制
            invalidate();
        }
    }

    private class AutoFlingRunnable1 implements Runnable {

        private float angelPerSecond;

        public AutoFlingRunnable1(float velocity) {
            this.angelPerSecond = velocity;
        }

        /**
         * Steps currentAngle up by 10 every 10 ms while the value is negative, e.g. -30 shows -20,
         * -10, then 0 and stops on the next run.
         */
        public void run() {
            // 如果不小于0,则停止
            if (angelPerSecond >= 0) {
                isFling = false;
                isRotating = false;
                return;
            }
            isFling = true;

            // 每次转动10度，直到回到0
            currentAngle = angelPerSecond + 10;
            // 逐渐趋近0
            angelPerSecond = angelPerSecond + 10;

            postDelayed(this, 10);
            // 重新绘制
            invalidate();
        }
    }
}
