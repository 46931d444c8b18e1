/*
 * Draws a rotatable ring of segmentCount rounded sectors, each showing an icon and caption from
 * segmentContents, with a stroked circle and a logo bitmap in the middle, and turns touches into
 * rotation, selection and a flip. onMeasure sizes the ring and fills segmentAngles, which onDraw,
 * hit testing and snapping all read, so measurement has to happen before drawing or touching. A
 * drag writes currentRotation directly. On release, a main-looper Handler replays a decaying
 * velocity every 16 ms, and calibrateToTargetAngle then snaps to -90° plus whole sector slots.
 * slideIn moves the ring in from the right while spinning it, a tap on the logo runs a vertical
 * flip that cross-fades the captions, and a short tap on a sector toggles selectedSegmentIndex and
 * reports it to the listener.
 */
package com.norvefen.uhealth.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.norvefen.uhealth.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 环形分割View（带惯性旋转、震动反馈、自定义描边颜色、中心图片、滑入动画、点击图片翻转、图文列表内容）
 */
public class RingSegmentView extends View {
    // 绘制相关
    private Paint mPaint;
    /**
     * Reused for every sector outline; drawSegmentsBackground resets it before each sector so
     * outlines never accumulate.
     */
    private Path mPath = new Path();

    // 尺寸相关
    private int mWidth, mHeight;
    /**
     * Set in onMeasure to the smaller measured side halved and times 0.80; it stays 0 until the
     * first measure, so the constructor's initCenterLogo works with zero radii.
     */
    private float outerRadius;    // 大圆半径
    /**
     * innerRadiusRatio times outerRadius, e.g. 302.4 * 0.65 = 196.56 px; taps between the two
     * radii count as ring taps.
     */
    private float innerRadius;    // 小圆半径
    private int screenWidth;

    private float screenXAxis;

    // 滑入动画相关
    private ValueAnimator slideAnimator;
    /**
     * Applied first in onDraw and subtracted first in onTouchEvent; starts at screenWidth +
     * horizontalOffset, off to the right, and slideIn animates it to targetTranslationX.
     */
    private float slideTranslationX; // 滑入动画的X轴偏移

    // 分割效果相关
    private int segmentCount = 8; // 分割区域数量
    /**
     * Start angle of each sector in degrees in the unrotated ring frame, e.g. -88.5, -43.5, 1.5 …
     * 226.5 for 8 sectors with 3° gaps.
     */
    private float[] segmentAngles; // 每个分割区域的角度
    /**
     * (360 - segmentCount * spacingAngle) / segmentCount, e.g. 336 / 8 = 42°.
     */
    private float segmentAngle;    // 实际分配给每个扇形的角度（不包含间距）
    private float availableAngle;  // 可用角度 (360度减去间距总和)
    /**
     * segmentAngle + spacingAngle, 45° by default: the step calibrateToTargetAngle snaps by. It is
     * 0 until onMeasure runs.
     */
    private float anglePerSegmentWithSpacing; // 每个分割区域（含间距）的角度
    /**
     * Set in the constructor to -90 + spacingAngle / 2 = -88.5. Sector 7 then ends at 268.5
     * (-91.5), so the gap before sector 0 is centered on -90°, the top.
     */
    private float segmentOffsetAngle; // 分割区域的起始角度偏移
    private float spacingAngle = 3;    // 分割区域之间的间距角度（单位：度）
    private float innerRadiusRatio = 0.65f; // 小圆半径占大圆半径的比例
    /**
     * Pulled in from both circles for the corners and turned into an arc angle of cornerRadius /
     * radius radians.
     */
    private float cornerRadius = 10; // 内角的圆角半径（单位：px）

    /**
     * Degrees applied to the sector layer, positive turning clockwise on screen. Drag, inertia and
     * calibration keep it in [0, 360); slideIn's spin can push it past 360 until its end callback
     * wraps it.
     */
    private float currentRotation = 0; // 当前旋转角度

    // 滑动相关参数
    private float lastTouchAngle = 0;
    /**
     * Set by a non-logo ACTION_DOWN and cleared on up or cancel; MOVE events rotate only while it
     * is set.
     */
    private boolean isBeingRotated = false;
    /**
     * The last move's angle delta divided by its time delta in ms, times VELOCITY_MULTIPLIER; the
     * inertia loop adds it to currentRotation once per 16 ms frame.
     */
    private float velocity = 0;
    /**
     * Event time of the last DOWN or MOVE. A move with the same timestamp leaves velocity
     * unchanged instead of dividing by zero.
     */
    private long lastEventTime = 0; // 记录上一次事件时间

    // 惯性相关参数
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Each MSG_INERTIA frame adds velocity, wraps, redraws, decays the speed and reposts
        // itself 16 ms later. Once the speed is at or below MIN_VELOCITY it snaps instead of
        // reposting.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INERTIA) {
                if (Math.abs(velocity) > MIN_VELOCITY) {
                    // 应用惯性旋转
                    currentRotation += velocity;
                    currentRotation = currentRotation % 360;
                    if (currentRotation < 0) currentRotation += 360;
                    invalidate();

                    // 按比例衰减速度，逐渐停止
                    velocity *= DECELERATION;

                    // 触发震动
                    triggerVibrationIfNeeded();

                    // 继续下一帧惯性
                    sendEmptyMessageDelayed(MSG_INERTIA, 16); // ~60FPS
                } else {
                    // 惯性停止，进行目标中心点校准。
                    calibrateToTargetAngle();
                }
            }
        }
    };

    private static final int MSG_INERTIA = 1;
    private static final float MIN_VELOCITY = 0.5f;
    /**
     * At 0.94 per frame, a release at 10°/frame takes 49 frames (about 0.78 s) to fall to 0.5 and
     * covers about 159° in total.
     */
    private static final float DECELERATION = 0.94f; // 每帧速度衰减系数
    /**
     * Converts degrees per millisecond to degrees per frame: a 3° move over 16 ms gives 3 / 16 *
     * 7.5 ≈ 1.41.
     */
    private static final float VELOCITY_MULTIPLIER = 7.5f;
    /**
     * Rotation at the last haptic tick. It is snapped down to a multiple of
     * VIBRATION_ANGLE_INTERVAL after each tick and reset to currentRotation when a drag starts.
     */
    private float mLastVibrationPosition = 0;
    private static final long VIBRATION_DURATION = 15;
    /**
     * One tick per 22.5° of travel, i.e. 16 per full turn.
     */
    private static final float VIBRATION_ANGLE_INTERVAL = 22.5f;

    // 点击反馈相关
    private int selectedSegmentIndex = -1; // 当前选中的分割区域索引

    // 内容相关 - 图文列表
    private List<SegmentContent> segmentContents = new ArrayList<>();
    private int textColor = 0xFFFFFFFF;    // 文字颜色（白色）
    private float textSize;                 // 文字大小
    private Paint textPaint;                // 文字画笔
    private float iconSize;                 // 图标大小

    // 优化绘制：缓存颜色和变换矩阵
    private final int defaultColor = Color.parseColor("#7B68EE");
    private final int selectedColor = Color.parseColor("#FF6347");
    private Matrix imageMatrix = new Matrix(); // 复用Matrix对象避免GC

    // 点击事件监听器
    private OnSegmentSelectedListener onSegmentSelectedListener;

    // 小圆圈描边相关
    private Paint innerCirclePaint;        // 小圆圈画笔
    private int innerCircleColor = Color.parseColor("#4A4A4A"); // 小圆圈描边颜色（深灰色）
    private final float innerCircleStrokeWidth = 4.0f;         // 描边宽度（dp）
    private final float innerCircleRadiusRatio = 0.4f;         // 小圆圈半径占内部空白区域半径的比例
    private final float innerCircleSpacing = 15f;              // 小圆圈外边缘与内角边缘的间距

    // Logo相关
    private Bitmap centerLogo; // 中心Logo图片
    private Paint logoPaint;   // Logo画笔
    /**
     * Share of the center circle's diameter the logo aims for. drawCenterLogo clamps the result to
     * at least 24 dp and at most the diameter minus two 8 dp margins.
     */
    private float logoSizeRatio = 0.4f; // Logo大小占内圆圈的比例
    /**
     * Logo bounds in the centered, unrotated coordinates that onTouchEvent computes. They are
     * rewritten on every draw, so the area is empty and no logo tap registers before the first
     * onDraw.
     */
    private RectF logoArea = new RectF(); // Logo可点击区域

    // 点击翻转相关
    private ValueAnimator flipAnimator;
    /**
     * While set, touches are swallowed and a second flip is refused; the flip animator's end or
     * cancel clears it.
     */
    private boolean isFlipping = false;
    /**
     * Runs from 0 to 1 during a flip. onDraw scales y by cos(π·progress), so the ring is flat at
     * 0.5 and mirrored past it.
     */
    private float flipProgress = 0f; // 翻转动画进度 (0-1)

    // 内容切换相关
    private boolean isSlideIn = false;
    /**
     * Set while slideIn's spin runs; touches are swallowed and slideIn returns early in the
     * meantime.
     */
    private boolean isAutoRotating = false;
    private ValueAnimator rotateAnimator;
    /**
     * Duration in ms and angle in degrees of slideIn's spin; setAutoRotation replaces both.
     */
    private float autoRotationDuration = 800;
    private float autoRotationAngle = 360 ;

    // 内容透明度动画
    private float contentAlpha = 1f; // 当前内容透明度
    /**
     * Alpha of the second content pass during a flip. It is 0 outside a flip, so that pass is
     * skipped.
     */
    private float newContentAlpha = 0f; // 新内容透明度

    // 旋转距离相关
    private float totalRotationDistance = 0;
    /**
     * Total absolute degrees dragged since ACTION_DOWN. Below 20 the release is treated as a tap;
     * otherwise inertia starts.
     */
    private static final float ROTATION_THRESHOLD = 20.0f;

    /**
     * Square bounds of the outer and inner circles around the origin, used by Path.arcTo and
     * rebuilt with the radii in calculateSegmentAngles.
     */
    private RectF outerRectF = new RectF();
    private RectF innerRectF = new RectF();

    // 拖动结束后最终停止的角度：-90度 (顶部)
    private static final float TARGET_STOP_ANGLE = -90.0f;

    private boolean isLogoBeingTouched = false; // 是否正在触摸logo
    /**
     * Down time and position of a logo press. A release under 300 ms and within 10 dp of this spot
     * counts as a logo tap.
     */
    private long logoTouchDownTime = 0;      // 记录Logo触摸按下的时间
    private float logoTouchDownX = 0;        // 记录Logo触摸按下的X坐标
    private float logoTouchDownY = 0;        // 记录Logo触摸按下的Y坐标

    // 文字对齐优化：计算文字垂直居中的偏移量
    private float textOffsetY;

    // 控制水平偏移：正值向右，负值向左
    private float horizontalOffset = 0;

    // 控制上下偏移：正值向下，负值向上
    private float verticalOffset = 0; // 默认不偏移

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached again after a detach loads its logo anew, since the detach recycled it.
        if (centerLogo != null && centerLogo.isRecycled()) {
            initCenterLogo(getContext());
        }
    }

    /**
     * Stops the inertia loop and the animators so nothing keeps changing state after detach. It
     * then recycles every content icon and the logo and empties the content list.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 清理资源
        mHandler.removeMessages(MSG_INERTIA);
        // Cancelling also fires each animator's end listener, so a running spin still wraps and
        // snaps currentRotation here.
        cancelAnimations();

        // 回收Bitmap
        for (SegmentContent content : segmentContents) {
            if (content != null && content.icon != null && !content.icon.isRecycled()) {
                content.icon.recycle();
            }
        }
        // From here drawContent finds the list empty and draws no captions until
        // setSegmentContents is called again.
        segmentContents.clear();

        if (centerLogo != null && !centerLogo.isRecycled()) {
            centerLogo.recycle();
        }
    }

    /**
     * Touches only animators that exist and are running. cancel() delivers onAnimationCancel and
     * then onAnimationEnd, so the flip restores its alphas and the spin clears isAutoRotating and
     * snaps.
     */
    private void cancelAnimations() {
        if (slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.cancel();
        }
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
        if (flipAnimator != null && flipAnimator.isRunning()) {
            flipAnimator.cancel();
        }
    }

    /**
     * One sector's payload: an icon with its top-left at (-iconSize/2, -iconSize/2) and a caption
     * below it. Either may be null and is then skipped.
     */
    public static class SegmentContent {
        public Bitmap icon;
        public String text;

        public SegmentContent(Bitmap icon, String text) {
            this.icon = icon;
            this.text = text;
        }
    }

    public RingSegmentView(Context context) {
        this(context, null);
    }

    public RingSegmentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingSegmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_HARDWARE, null);

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenXAxis = 0;
        // Defaults to 20 dp to the left. It must be set before initSlidePosition, which reads it.
        horizontalOffset = -dpToPx(20);
        // Must be set before onMeasure runs calculateSegmentAngles, which adds it to every start
        // angle.
        segmentOffsetAngle = -90 + spacingAngle / 2;

        init();
        initVibrator(context); // 初始化震动器
        initCenterLogo(context); // 初始化中心Logo

        // Keeps the ring off screen to the right until slideIn runs.
        initSlidePosition(); // 初始化滑入位置
    }

    /**
     * Both slide endpoints come from screenWidth and horizontalOffset: at 1080 px with a -60 px
     * offset, the start is 1020 and the target is 480.
     */
    private void initSlidePosition() {
        // 设置初始位置（屏幕右侧之外）
        slideTranslationX = screenWidth + horizontalOffset;
        // 滑入动画的目标位置：靠近屏幕中心
        targetTranslationX = screenWidth * 0.5f + horizontalOffset; // 移动到水平中心点
    }

    private float targetTranslationX; // 目标位置

    /**
     * Creates the fill, caption, circle and logo paints once; textSize and iconSize are fixed in
     * dp here.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setColor(defaultColor); // 使用缓存的颜色
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);

        // 初始化文字画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textSize = dpToPx(16);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 计算文字垂直居中的偏移量
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Added to a baseline so the text's visual middle lands on the requested y. With ascent
        // -30 and descent 8 it is 38 / 2 - 8 = 11, so the glyphs span y-19 to y+19.
        textOffsetY = (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent; // 用于修正文字中心

        // 设置图标大小
        iconSize = dpToPx(32);

        // 初始化小圆圈画笔
        innerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerCirclePaint.setColor(innerCircleColor);
        innerCirclePaint.setStyle(Paint.Style.STROKE);
        innerCirclePaint.setStrokeWidth(dpToPx(4));
        innerCirclePaint.setAntiAlias(true);

        // 初始化Logo画笔
        logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        logoPaint.setFilterBitmap(true);
    }

    /**
     * Drops the vibrator when the device reports none, so every vibration path only has to check
     * for null.
     */
    private void initVibrator(Context context) {
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (mVibrator != null && !mVibrator.hasVibrator()) {
            mVibrator = null;
        }
    }

    /**
     * 初始化中心Logo
     */
    private void initCenterLogo(Context context) {
        // Reads only the resource's dimensions first, to pick a power-of-two sample size, then
        // decodes it for real.
        try {
            // 尝试加载默认Logo
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeResource(context.getResources(), R.mipmap.head1, options);

            // 计算合适的采样率
            // 预估Logo最大尺寸
            float padding = dpToPx(15);
            // Mirrors drawCenterLogo's sizing. Called from the constructor, both radii are still
            // 0, so this is -15 dp, the estimate goes negative and calculateInSampleSize returns
            // 1.
            float maxInnerCircleRadius = Math.min(innerRadius - padding, outerRadius * 0.4f);
            float maxInnerCircleDiameter = (maxInnerCircleRadius - dpToPx(4) / 2) * 2;
            float maxPossibleLogoSize = Math.min(maxInnerCircleDiameter * logoSizeRatio, maxInnerCircleDiameter - dpToPx(4) * 2);

            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateInSampleSize(options, (int) maxPossibleLogoSize, (int) maxPossibleLogoSize);
            centerLogo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.head1, options);

        } catch (Exception e) {
            // 如果加载失败，创建一个默认的Logo
            centerLogo = createDefaultLogo();
        }
    }

    /**
     * 创建默认Logo（圆形）
     */
    private Bitmap createDefaultLogo() {
        // Fallback logo used when decoding throws: a dark 40 dp disk with a 2 dp white ring and a
        // small centered label.
        int size = (int) dpToPx(40);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // 绘制圆形背景
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#4A4A4A"));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);

        // 绘制边框
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dpToPx(2));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - dpToPx(1), borderPaint);

        // 绘制文字
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(dpToPx(10));
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("Logo", size / 2f, size / 2f + dpToPx(3), textPaint);

        return bitmap;
    }

    /**
     * 计算图片的采样率
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Doubles the sample size while both halved dimensions, divided by it, still reach the
        // request. A 400×400 source with a 100×100 request goes to 2, then 4, then stops because
        // 200 / 4 = 50 < 100, and decodes at 100×100.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // 尺寸尚未测量时不做采样
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }

        // A source that already fits the request keeps sample size 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a square 70% of the screen width. resolveSize returns the parent's exact size
        // under EXACTLY and the smaller of the two under AT_MOST.
        int desiredSize = (int) (screenWidth * 0.7f);

        int width = resolveSize(desiredSize, widthMeasureSpec);
        int height = resolveSize(desiredSize, heightMeasureSpec);

        setMeasuredDimension(width, height);

        mWidth = width;
        mHeight = height;

        float contentPadding = 0.80f;
        // E.g. a 756 px square gives 756 / 2 * 0.8 = 302.4 px, leaving 20% of the half-size unused
        // around the ring.
        outerRadius = Math.min(mWidth, mHeight) / 2.0f * contentPadding;
        innerRadius = outerRadius * innerRadiusRatio;

        // Angles and arc rectangles are rebuilt on every measure, so a size change takes effect on
        // the next draw.
        calculateSegmentAngles();
        anglePerSegmentWithSpacing = segmentAngle + spacingAngle;
        Log.d("RingSegment", "segmentAngle=" + segmentAngle + ", spacingAngle=" + spacingAngle + ", anglePerSegmentWithSpacing=" + anglePerSegmentWithSpacing);
    }

    private void calculateSegmentAngles() {
        availableAngle = 360.0f - (segmentCount * spacingAngle);
        segmentAngle = availableAngle / segmentCount;

        segmentAngles = new float[segmentCount];
        for (int i = 0; i < segmentCount; i++) {
            segmentAngles[i] = segmentOffsetAngle + i * (segmentAngle + spacingAngle);
        }

        outerRectF.set(-outerRadius, -outerRadius, outerRadius, outerRadius);
        innerRectF.set(-innerRadius, -innerRadius, innerRadius, innerRadius);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        // The outer save holds the slide and center translation and the inner one holds the flip
        // and rotation, so the center circle and logo are drawn upright and unflipped.
        super.onDraw(canvas);

        // 绘制整体的滑入动画变换
        canvas.save();
        // The same offsets onTouchEvent subtracts, so touch coordinates line up with the drawn
        // ring.
        canvas.translate(slideTranslationX + horizontalOffset, verticalOffset);

        // 然后移动到中心点
        canvas.translate(mWidth / 2f, mHeight / 2f);

        // 如果正在翻转，应用翻转变换
        canvas.save();
        if (isFlipping) {
            // 使用3D旋转效果（通过矩阵变换模拟）
            float rotation = (float) Math.cos(flipProgress * Math.PI);
            // Only y is scaled. cos(π·flipProgress) goes from 1 to 0 to -1, squashing the ring to
            // a line and then drawing it upside down, which reads as a flip about the horizontal
            // axis.
            canvas.scale(1f, rotation, screenXAxis, 0);
        }

        // 根据当前旋转角度进行绘制
        canvas.rotate(currentRotation);

        // 绘制扇形背景
        drawSegmentsBackground(canvas);
        // 绘制扇形内容（图文）
        drawSegmentsContent(canvas);
        canvas.restore();  // 撤销翻转和旋转变换

        // 绘制小圆圈描边
        drawInnerHollowCircle(canvas);

        // 绘制中心Logo
        drawCenterLogo(canvas);

        // 恢复画布状态
        canvas.restore();
    }


    private void drawSegmentsBackground(Canvas canvas) {
        for (int i = 0; i < segmentCount; i++) {
            float startAngle = segmentAngles[i];
            float sweepAngle = segmentAngle;

            // Color is chosen by sector index, so a selected sector keeps its highlight as the
            // ring turns.
            mPaint.setColor(i == selectedSegmentIndex ? selectedColor : defaultColor);
            mPath.reset();

            float startRadians = (float) Math.toRadians(startAngle);
            float endRadians = (float) Math.toRadians(startAngle + sweepAngle);

            // The corner end points sit cornerRadius inside each circle on the sector's edge
            // angles; the quadratic corners join these points to the arcs.
            float outerStartX = (float) Math.cos(startRadians) * (outerRadius - cornerRadius);
            float outerStartY = (float) Math.sin(startRadians) * (outerRadius - cornerRadius);
            float outerEndX = (float) Math.cos(endRadians) * (outerRadius - cornerRadius);
            float outerEndY = (float) Math.sin(endRadians) * (outerRadius - cornerRadius);

            float innerStartX = (float) Math.cos(startRadians) * (innerRadius + cornerRadius);
            float innerStartY = (float) Math.sin(startRadians) * (innerRadius + cornerRadius);
            float innerEndX = (float) Math.cos(endRadians) * (innerRadius + cornerRadius);
            float innerEndY = (float) Math.sin(endRadians) * (innerRadius + cornerRadius);

            // 起始点
            mPath.moveTo(outerStartX, outerStartY); // 从外圆开始

            // 外圆弧线（减去两端圆角）
            mPath.arcTo(outerRectF, startAngle + (float) Math.toDegrees(cornerRadius / outerRadius),
                    sweepAngle - 2 * (float) Math.toDegrees(cornerRadius / outerRadius));
            // 终止内角
            addCorner(mPath, outerEndX, outerEndY, innerEndX, innerEndY, true, false);
            // 内圆弧线（减去两端圆角）
            mPath.arcTo(innerRectF, startAngle + sweepAngle - (float) Math.toDegrees(cornerRadius / innerRadius),
                    -(sweepAngle - 2 * (float) Math.toDegrees(cornerRadius / innerRadius)));
            // 起始内角
            addCorner(mPath, innerStartX, innerStartY, outerStartX, outerStartY, false, false);
            // 闭合路径
            mPath.close();

            // Each outline runs as a short line and arc along the outer circle, trimmed by
            // cornerRadius / outerRadius radians (about 1.9° for 10 px on 302.4 px) at each end. A
            // curve then runs down the end edge, a line and reversed arc follow the inner circle,
            // and a curve returns up the start edge.
            canvas.drawPath(mPath, mPaint);
        }
    }

    // 绘制扇形内容（图文）
    private void drawSegmentsContent(Canvas canvas) {
        // scale is the same cos(π·flipProgress) that onDraw applied; drawContent divides it back
        // out.
        float rotationProgress = 0f;
        float scale = 1f;

        if (isFlipping) {
            rotationProgress = flipProgress;
            scale = (float) Math.cos(rotationProgress * Math.PI);
        }

        // 计算透明度动画
        float progress = Math.max(1f - Math.abs(flipProgress - 0.5f) * 2f, 0.3f);

        // progress peaks at 1 when flipProgress is 0.5 and never drops below 0.3. Outside a flip
        // flipProgress is 0, so captions and icons are drawn at 30% of their alpha.
        for (int i = 0; i < segmentCount; i++) {
            // Content anchor is the sector's middle angle at the mid radius, e.g. sector 0 at
            // -88.5 + 21 = -67.5° and (302.4 + 196.56) / 2 = 249.48 px.
            float angle = segmentAngles[i] + segmentAngle / 2;
            double radius = (outerRadius + innerRadius) / 2;

            float x = (float) (Math.cos(Math.toRadians(angle)) * radius);
            float y = (float) (Math.sin(Math.toRadians(angle)) * radius);

            // 绘制当前内容（带透明度）
            if (contentAlpha > 0) {
                canvas.save();
                canvas.translate(x, y);
                // Undoes the ring rotation at the anchor, so icons and text stay upright while
                // their positions turn with the ring.
                canvas.rotate(-currentRotation);

                // A copy of the fill paint that only carries the alpha. drawBitmap uses it, and
                // drawContent copies the alpha onto textPaint.
                Paint tempPaint = new Paint(mPaint);
                tempPaint.setAlpha((int) (255 * contentAlpha * progress));
                drawContent(canvas, i, tempPaint, scale);

                canvas.restore();
            }

            // 绘制新内容（带透明度）
            if (newContentAlpha > 0) {
                // drawContent chooses the item from rotation and sector index alone, so this pass
                // draws the same item as the first one, only at newContentAlpha.
                canvas.save();
                canvas.translate(x, y);
                canvas.rotate(-currentRotation);

                Paint tempPaint = new Paint(mPaint);
                tempPaint.setAlpha((int) (255 * newContentAlpha * progress));
                drawContent(canvas, i, tempPaint, scale);

                canvas.restore();
            }
        }
    }

    // 添加辅助方法来简化内容绘制
    private void drawContent(Canvas canvas, int segmentIndex, Paint paint, float scale) {
        // Nothing is drawn until setSegmentContents supplies items.
        if (segmentContents.isEmpty()) return;

        float normalizedRotation = currentRotation % 360;
        if (normalizedRotation < 0) {
            normalizedRotation += 360;
        }

        // Each 360 / size degrees of rotation shifts the list by one. With 8 items and 100°, 100 /
        // 45 gives 2, so sector 3 shows item 5. With 6 items the step is 60°, so sector 7 shows (1
        // + 7) % 6 = 2.
        int contentIndex = (int)(normalizedRotation / (360f / segmentContents.size()));

        int index = (contentIndex + segmentIndex) % segmentContents.size();

        // 处理负数索引
        if (index < 0) {
            index += segmentContents.size();
        }

        SegmentContent content = segmentContents.get(index);
        if (content == null) return;

        // 应用缩放（用于翻转效果）
        float finalScale = scale;
        // Avoids dividing by zero at the flip's midpoint, where cos(π/2) is about 0; tiny negative
        // values also become +0.001.
        if (Math.abs(scale) < 0.001f) {
            finalScale = 0.001f;
        }

        canvas.save();
        // Counter-scales y by 1 / scale, so the flip's squash and mirror cancel out and content
        // keeps its size and reads the right way up.
        canvas.scale(1f, 1 / finalScale, 0, 0);

        // 绘制图标
        if (content.icon != null) {
            // The bitmap is drawn at its own pixel size, so it is centered on the anchor only when
            // it is iconSize square.
            canvas.drawBitmap(content.icon, -iconSize / 2, -iconSize / 2, paint);
        }

        // 绘制文字
        if (content.text != null && !content.text.isEmpty()) {
            // Places the text's middle 10 dp below the icon's half-height; textOffsetY converts
            // that middle into a baseline.
            float textY = iconSize / 2 + dpToPx(10) + textOffsetY;
            // textPaint is shared, so its alpha is overwritten on every call to follow the current
            // pass.
            textPaint.setAlpha(paint.getAlpha());
            canvas.drawText(content.text, 0, textY, textPaint);
        }

        canvas.restore();
    }

    private void updateCurrentStartIndex() {
        // 强制重绘，确保内容自动更新，尤其是在拖动时。
        // 内容的绘制会动态读取新的索引
        invalidate();
    }

    /**
     * 绘制小圆圈描边
     */
    private void drawInnerHollowCircle(Canvas canvas) {
        // 计算内部空白区域半径
        float innerBlankRadius = Math.min(innerRadius - dpToPx(15), outerRadius * 0.4f);

        // 绘制描边
        canvas.drawCircle(0, 0, innerBlankRadius, innerCirclePaint);
    }

    /**
     * 绘制中心Logo
     */
    private void drawCenterLogo(Canvas canvas) {
        if (centerLogo == null) return;

        // 计算内部空白区域半径
        float padding = dpToPx(15);
        // The same radius the center circle is stroked at: with radii 302.4 and 196.56 at density
        // 3 it is min(151.56, 120.96) = 120.96 px.
        float innerBlankRadius = Math.min(innerRadius - padding, outerRadius * 0.4f);
        float innerCircleRadius = innerBlankRadius;

        // 计算内圆圈直径
        float innerCircleDiameter = (innerCircleRadius - dpToPx(4) / 2) * 2;

        // 计算Logo实际大小，确保不超过内圆圈
        float margin = dpToPx(8);
        // The diameter leaves out half of the 4 dp stroke, (120.96 - 6) * 2 = 229.92. The logo may
        // use that minus two 24 px margins, i.e. 181.92.
        float maxLogoSize = innerCircleDiameter - 2 * margin;
        float desiredLogoSize = innerCircleDiameter * logoSizeRatio;
        // Desired size is 229.92 * 0.4 = 91.97 px. It is raised to at least 24 dp, then capped at
        // maxLogoSize, so a cap below 24 dp wins.
        float logoSize = Math.min(Math.max(desiredLogoSize, dpToPx(24)), maxLogoSize);

        // Logo位置 - 放在左侧，垂直居中
        float logoCenterX = -innerCircleRadius + margin + logoSize / 2;
        // The center x above puts the logo's left edge 8 dp right of the circle's leftmost point:
        // -120.96 + 24 + 45.98 = -50.98 px.
        float logoCenterY = 0;

        // 更新Logo可点击区域
        float left = logoCenterX - logoSize / 2;
        float top = logoCenterY - logoSize / 2;
        float right = logoCenterX + logoSize / 2;
        float bottom = logoCenterY + logoSize / 2;
        // The hit area is stored before the size check, in the centered frame the touch handler
        // uses.
        logoArea.set(left, top, right, bottom);

        // 绘制Logo
        if (logoSize > 0) {
            canvas.save();

            // 移动到Logo位置
            canvas.translate(logoCenterX, logoCenterY);

            // 计算缩放比例
            float scale = logoSize / centerLogo.getWidth();
            // The factor comes from the width alone and is applied to both axes, so the aspect
            // ratio is kept and a non-square logo's height differs from logoSize.
            canvas.scale(scale, scale);

            // 绘制图片
            canvas.drawBitmap(centerLogo, -centerLogo.getWidth() / 2, -centerLogo.getHeight() / 2, logoPaint);

            canvas.restore();
        }
    }

    // 核心逻辑：添加圆角连接线
    private void addCorner(Path path, float x1, float y1, float x2, float y2, boolean isOuter, boolean isStart) {
        // (x1, y1) divided by a radius gives the corner's direction from the center, and swapping
        // it with sign changes gives a tangent. The outer corner's control point is pushed toward
        // increasing angle and the inner one's toward decreasing angle, by about cornerRadius.
        // isStart reverses the push, and the curve ends at (x2, y2).
        float cornerX = isOuter ? x1 / outerRadius : x1 / innerRadius;
        float cornerY = isOuter ? y1 / outerRadius : y1 / innerRadius;

        if (isOuter) {
            cornerY = -cornerY;
        }
        if (!isOuter) {
            cornerX = -cornerX;
        }

        if (isStart) {
            cornerY = -cornerY;
            cornerX = -cornerX;
        }

        float controlX = x1 + cornerY * cornerRadius;
        float controlY = y1 + cornerX * cornerRadius;

        path.quadTo(controlX, controlY, x2, y2);
    }

    // 滑入动画（同时自动旋转）
    public void slideIn() {
        // Does nothing while slid in, spinning or flipping. isSlideIn is only ever set to true in
        // this class, so the slide and spin run at most once per view.
        if (isSlideIn || isAutoRotating || isFlipping) return;

        cancelAnimations();

        // Starts from the current position, so a setHorizontalOffset made before sliding changes
        // where the ring enters from.
        slideAnimator = ValueAnimator.ofFloat(slideTranslationX, targetTranslationX);
        slideAnimator.setDuration(1000);
        slideAnimator.setInterpolator(new DecelerateInterpolator());
        slideAnimator.addUpdateListener(animation -> {
            slideTranslationX = (Float) animation.getAnimatedValue();
            // 降低重绘频率
            if (!isAutoRotating) {
                invalidate();
            }
        });

        // 自动旋转
        isAutoRotating = true;
        float startRotation = currentRotation;
        // Spins by autoRotationAngle degrees from the current rotation, at constant speed.
        rotateAnimator = ValueAnimator.ofFloat(startRotation, startRotation + autoRotationAngle);
        rotateAnimator.setDuration((long) autoRotationDuration);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addUpdateListener(animation -> {
            currentRotation = (Float) animation.getAnimatedValue();
            updateCurrentStartIndex();
            invalidate();
        });
        rotateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAutoRotating = false;
                // The spin ends at start + autoRotationAngle, which can exceed 360, so it is
                // wrapped before snapping.
                currentRotation = currentRotation % 360;
                // 旋转结束后校准到目标中心点
                calibrateToTargetAngle();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAutoRotating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });

        // Both animators start in the same frame; the slide takes 1000 ms and the spin
        // autoRotationDuration, 800 ms by default.
        slideAnimator.start();
        rotateAnimator.start();
        isSlideIn = true;
    }

    // 点击Logo时的翻转动画
    private void startFlipAnimation() {
        if (isFlipping) return;

        isFlipping = true;
        // A 500 ms run with deceleration, so most of the flip happens early.
        flipAnimator = ValueAnimator.ofFloat(0f, 1f);
        flipAnimator.setDuration(500);
        flipAnimator.setInterpolator(new DecelerateInterpolator());
        flipAnimator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            flipProgress = value;

            // 前半段旧内容淡出、新内容淡入，后半段新内容淡出
            if (value < 0.5f) {
                // At value 0.25 both layers are at 0.5. At 0.5 the old layer is 0 and the new one
                // is 1, and by 1 both are 0 until onAnimationEnd restores the old layer.
                contentAlpha = 1f - value * 2f;
                newContentAlpha = value * 2f;
            } else {
                contentAlpha = 0f;
                newContentAlpha = 1f - (value - 0.5f) * 2f;
            }
            invalidate();
        });
        flipAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                contentAlpha = 1f;
                newContentAlpha = 0f;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing isFlipping re-enables touches and the next logo tap.
                isFlipping = false;
                flipProgress = 0f;
                contentAlpha = 1f;
                newContentAlpha = 0f;
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isFlipping = false;
                flipProgress = 0f;
                contentAlpha = 1f;
                newContentAlpha = 0f;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        flipAnimator.start();
    }

    // 触摸事件处理
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 如果正在动画中，不响应触摸
        if (isAutoRotating || isFlipping) {
            // Every event is consumed during the spin or a flip, so a gesture that starts then
            // never reaches the rotation code.
            return true;
        }

        // Undoes onDraw's translations to get coordinates relative to the ring center. The
        // rotation is not undone here; getSegmentIndexForAngle handles that.
        float touchX = event.getX() - slideTranslationX - mWidth / 2f - horizontalOffset;
        float touchY = event.getY() - mHeight / 2f - verticalOffset;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 检查触摸点是否在Logo区域内
                if (logoArea.contains(touchX, touchY)) {
                    // A logo press stops inertia and leaves isBeingRotated false, so dragging from
                    // the logo never turns the ring.
                    isLogoBeingTouched = true;
                    logoTouchDownTime = event.getEventTime();
                    logoTouchDownX = touchX;
                    logoTouchDownY = touchY;
                    mHandler.removeMessages(MSG_INERTIA);
                    isBeingRotated = false;
                    return true;
                } else {
                    isLogoBeingTouched = false;
                }

                // 正常的扇形拖动逻辑
                mHandler.removeMessages(MSG_INERTIA);
                isBeingRotated = true;
                // atan2 in degrees gives -180 to 180, with 0 along +x and positive toward +y,
                // matching Canvas angles.
                lastTouchAngle = (float) Math.toDegrees(Math.atan2(touchY, touchX));
                velocity = 0;
                lastEventTime = event.getEventTime();
                mLastVibrationPosition = currentRotation;
                totalRotationDistance = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                // 处理Logo触摸
                if (isLogoBeingTouched) {
                    // Beyond 10 dp of travel, a logo press no longer counts as a tap.
                    float moveDistance = (float) Math.sqrt(Math.pow(touchX - logoTouchDownX, 2) +
                            Math.pow(touchY - logoTouchDownY, 2));

                    if (moveDistance > dpToPx(10)) {
                        isLogoBeingTouched = false;
                    }
                }

                if (!isBeingRotated || isLogoBeingTouched) return true;

                // 正常的扇形拖动逻辑
                float currentAngle = (float) Math.toDegrees(Math.atan2(touchY, touchX));
                float angleDiff = currentAngle - lastTouchAngle;

                // Wraps across the ±180° seam: going from 179° to -179° gives -358, corrected to
                // +2.
                if (angleDiff > 180) angleDiff -= 360;
                if (angleDiff < -180) angleDiff += 360;

                totalRotationDistance += Math.abs(angleDiff);

                long currentTime = event.getEventTime();
                long timeDiff = currentTime - lastEventTime;
                if (timeDiff > 0) {
                    velocity = (angleDiff / timeDiff) * VELOCITY_MULTIPLIER;
                }

                // Rotation follows the finger's angle one-to-one, wrapped into [0, 360).
                currentRotation = (currentRotation + angleDiff) % 360;
                if (currentRotation < 0) currentRotation += 360;

                updateCurrentStartIndex();

                lastTouchAngle = currentAngle;
                lastEventTime = currentTime;

                triggerVibrationIfNeeded();

                if (Math.abs(angleDiff) > 2) {
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL is handled like a lift, so a cancelled logo press under 300 ms and
                // 10 dp still flips.
                if (isLogoBeingTouched) {
                    // Logo点击处理
                    long touchUpTime = event.getEventTime();
                    long touchDuration = touchUpTime - logoTouchDownTime;

                    float moveDistance = (float) Math.sqrt(Math.pow(touchX - logoTouchDownX, 2) +
                            Math.pow(touchY - logoTouchDownY, 2));

                    if (touchDuration < 300 && moveDistance < dpToPx(10)) {
                        // 点击事件：启动翻转动画
                        startFlipAnimation();
                    }

                    isLogoBeingTouched = false;
                    return true;
                }

                // 扇形拖动松手处理
                isBeingRotated = false;
                // Under 20° of total drag the release counts as a tap, and only taps between
                // innerRadius and outerRadius can select.
                if (totalRotationDistance < ROTATION_THRESHOLD) {
                    // 点击事件
                    float touchDistance = (float) Math.sqrt(touchX * touchX + touchY * touchY);
                    if (touchDistance >= innerRadius && touchDistance <= outerRadius) {
                        float touchAngle = (float) Math.toDegrees(Math.atan2(touchY, touchX));
                        int segmentIndex = getSegmentIndexForAngle(touchAngle);
                        if (segmentIndex != -1) {
                            // Tapping the selected sector again clears it, and the listener then
                            // receives -1.
                            selectedSegmentIndex = (segmentIndex == selectedSegmentIndex) ? -1 : segmentIndex;
                            invalidate();

                            if (onSegmentSelectedListener != null) {
                                onSegmentSelectedListener.onSegmentSelected(selectedSegmentIndex);
                            }
                            // Returns before the snap below, so a sector tap leaves any small drag
                            // under 20° unsnapped.
                            return true;
                        }
                    }
                } else {
                    startInertia();
                }

                // Snaps when no inertia frame is pending. This covers a tap in a gap, the hole or
                // outside the ring, and a slow release that startInertia has already snapped.
                if (!isBeingRotated && !mHandler.hasMessages(MSG_INERTIA)) {
                    calibrateToTargetAngle();
                }
                break;
        }
        return true;
    }

    /**
     * 获取指定旋转角度下，某个角度（物理坐标系角度）对应的扇形索引
     */
    private int getSegmentIndexForAngle(float touchAngle) {
        // Removes the ring rotation to reach the frame of segmentAngles. A touch at -60° with
        // rotation 0 gives 300°, inside sector 0 (271.5 to 313.5).
        float adjustedAngle = (touchAngle - currentRotation) % 360;
        if (adjustedAngle < 0) adjustedAngle += 360;

        for (int i = 0; i < segmentCount; i++) {
            float start = segmentAngles[i];
            float end = start + segmentAngle;

            // 处理角度跨越 0/360 边界的情况
            float normalizedStart = start % 360;
            if (normalizedStart < 0) normalizedStart += 360;
            float normalizedEnd = end % 360;
            if (normalizedEnd < 0) normalizedEnd += 360;

            boolean inSegment;
            // A sector whose end wraps past 360 to a smaller value is matched on either side of 0.
            if (normalizedStart <= normalizedEnd) {
                inSegment = adjustedAngle >= normalizedStart && adjustedAngle <= normalizedEnd;
            } else {
                inSegment = adjustedAngle >= normalizedStart || adjustedAngle <= normalizedEnd;
            }

            if (inSegment) {
                return i;
            }
        }
        // Angles in the 3° gaps, such as 270° at rotation 0, match no sector and give -1.
        return -1;
    }

    // ------------------- 震动反馈 -------------------
    private Vibrator mVibrator;
    private void triggerVibration() {
        if (mVibrator == null) return;

        mVibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_DURATION, VibrationEffect.DEFAULT_AMPLITUDE));
    }

    private void triggerVibrationIfNeeded() {
        if (mVibrator == null) return;

        // Distance is taken the short way around the circle, so 350° apart counts as 10°.
        float angleDiff = Math.abs(currentRotation - mLastVibrationPosition);
        if (angleDiff < 0) {
            angleDiff += 360;
        }

        if (angleDiff > 180) {
            angleDiff = 360 - angleDiff;
        }

        if (angleDiff >= VIBRATION_ANGLE_INTERVAL) {
            triggerVibration();
            // Snaps the reference down to the 22.5° grid. A rotation of 23 after a tick at 0 sets
            // it to 22.5, so the next tick comes at 45.
            mLastVibrationPosition = currentRotation - (currentRotation % VIBRATION_ANGLE_INTERVAL);
        }
    }

    /**
     * A fast release goes to the Handler loop; a slow one snaps straight away.
     */
    private void startInertia() {
        if (Math.abs(velocity) > MIN_VELOCITY) {
            mHandler.sendEmptyMessage(MSG_INERTIA);
        } else {
            calibrateToTargetAngle();
        }
    }

    // 校准到最近的中心点
    private void calibrateToTargetAngle() {
        // 计算当前旋转角度与目标角度 (-90度) 的差值
        float angleDiff = (currentRotation - TARGET_STOP_ANGLE) % 360;
        // Offset is measured from -90°. anglePerSegmentWithSpacing must already be set by
        // onMeasure.
        if (angleDiff < 0) {
            angleDiff += 360;
        }

        // 计算当前角度落在哪个扇区
        int currentSegmentIndex = (int) Math.floor(angleDiff / anglePerSegmentWithSpacing);

        // 计算目标中心点
        float targetSegmentCenterAngle = TARGET_STOP_ANGLE + (currentSegmentIndex * anglePerSegmentWithSpacing);

        // 检查是否过半
        float distanceToNextSegment = ((currentSegmentIndex + 1) * anglePerSegmentWithSpacing) - angleDiff;

        // Rounds to the nearest slot. With 45° slots, rotation 100 gives offset 190, slot 4 and
        // 35° to the next slot, so it snaps to 90. Rotation 115 gives offset 205 with 20° left,
        // under half a slot, so it snaps to 135.
        float finalTargetAngle;
        if (distanceToNextSegment < anglePerSegmentWithSpacing / 2) {
            // 超过一半，吸紧到下一个中心点
            finalTargetAngle = targetSegmentCenterAngle + anglePerSegmentWithSpacing;
        } else {
            // 否则，吸紧到当前所在的中心点
            finalTargetAngle = targetSegmentCenterAngle;
        }

        // 校准到最终的目标中心点 (最终会修正因惯性或拖动产生的微小偏差)
        currentRotation = finalTargetAngle % 360;
        // Targets are -90° plus whole slots, so with 45° slots each result is a multiple of 45 in
        // [0, 360).
        if (currentRotation < 0) currentRotation += 360;

        updateCurrentStartIndex();
        invalidate();
    }

    // ------------------- 对外接口 -------------------
    public void setInnerCircleColor(int color) {
        innerCircleColor = color;
        innerCirclePaint.setColor(color);
        invalidate();
    }

    /**
     * Stores the caller's bitmap reference; onDetachedFromWindow recycles it.
     */
    public void setCenterLogo(Bitmap logo) {
        centerLogo = logo;
        invalidate();
    }

    public void setOnSegmentSelectedListener(OnSegmentSelectedListener listener) {
        this.onSegmentSelectedListener = listener;
    }

    public void setAutoRotation(float angle, long duration) {
        // Read only when slideIn builds its spin, so a change affects the next slideIn, not one
        // already running.
        autoRotationAngle = angle;
        autoRotationDuration = duration;
    }

    public boolean isSlideIn() {
        return isSlideIn;
    }

    public void setHorizontalOffset(float offset) {
        // offset is in dp. Both slide endpoints are recomputed, and a ring that has already slid
        // in jumps to the new target without animating.
        horizontalOffset = dpToPx(offset);
        initSlidePosition();
        if (isSlideIn) {
            slideTranslationX = targetTranslationX;
        }
        invalidate();
    }

    public void setVerticalOffset(float offset) {
        // offset is in dp, with positive values moving down; onDraw and onTouchEvent both apply
        // it.
        verticalOffset = dpToPx(offset);
        invalidate();
    }

    // 动态设置分割内容（至少4个）
    public void setSegmentContents(List<SegmentContent> contents) {
        // A null list or fewer than 4 items throws. Lists longer than segmentCount are accepted,
        // and their extra items rotate into view.
        if (contents == null || contents.size() < 4) {
            throw new IllegalArgumentException("Content list must contain at least 4 items");
        }

        // 回收之前的图标
        for (SegmentContent content : segmentContents) {
            // Old icons are recycled before replacement, and the new ones are recycled on detach
            // or on the next call.
            if (content != null && content.icon != null && !content.icon.isRecycled()) {
                content.icon.recycle();
            }
        }

        segmentContents.clear();
        // Items are copied into the view's own list, so later changes to the caller's list do not
        // change what is drawn.
        segmentContents.addAll(contents);
        invalidate();
    }

    private float dpToPx(float dp) {
        // Uses the current display density, e.g. 16 dp at density 3 is 48 px.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }

    /**
     * Receives the tapped sector's index, or -1 when a tap clears the selection.
     */
    public interface OnSegmentSelectedListener {
        void onSegmentSelected(int index);
    }
}
