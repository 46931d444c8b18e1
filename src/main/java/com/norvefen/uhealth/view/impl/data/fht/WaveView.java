/*
 * Draws a scrolling pulse-rate curve on a SurfaceView from a background thread. Callers push
 * timestamped values through add(), which queues them. While the surface exists, a DrawThread
 * started in surfaceCreated takes one sample per frame, rebases its time in refreshData, and
 * repaints the normal band, the dashed reference lines, the curve and the value labels. Row
 * heights, the x step and the row rectangles are derived in onSizeChanged from the labels built
 * from attributes or from setLeadNames, and drawing relies on them. The sample list is shared
 * between the draw thread and clearData and is guarded by the view's monitor; samples added after
 * the surface is destroyed go to a second queue that the next DrawThread replays first.
 */
package com.norvefen.uhealth.view.impl.data.fht;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.norvefen.uhealth.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class WaveView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "WaveView";
    private static final int SECONDS_PER_SCREEN = 120;

    /**
     * Width of the time window in the units passed to add(): a sample whose offset from
     * mTimeStandard equals MAX_X lands exactly at the view's right edge. Each queue also holds at
     * most this many samples, after which add() blocks in put().
     */
    private static int MAX_X = 1000 * SECONDS_PER_SCREEN;
    private static int MAX_Y = 100;

    private ArrayBlockingQueue<WaveData> mQueue = new ArrayBlockingQueue<>(MAX_X);
    /**
     * Holds samples added while the surface is gone; DrawThread drains it before mQueue and
     * without its 30 ms pause, so the backlog is redrawn quickly.
     */
    private ArrayBlockingQueue<WaveData> mPauseQueue = new ArrayBlockingQueue<>(MAX_X);


    private DrawThread mDrawThread;
    private boolean mSurfaceDestroyed;
    /**
     * Time subtracted from every sample so x positions start at zero; 0 means unset, so the next
     * add() adopts its time, and refreshData advances it whenever the window slides.
     */
    private long mTimeStandard;

    private Paint mNormalAreaPaint;     // 脉率正常区域
    private Paint mMarkPaint;           // 刻度矩阵画笔
    private Paint mLinePaint;           // 波形画笔
    private Paint mAxisPaint;           // 参考线画笔

    private int width;
    private int height;

    private float mLeadHeight;              //左边导联画的高度是每个导联上矩形的高度。
    private float mLetterWidth;             // 记录标记中像素宽度（因为每一个数字的宽度都是一样的，只需要记录一次即可）。

    /**
     * Index 0 is the bottom row, and its bottom edge is the baseline for mMarkStart in drawWave.
     */
    private RectF[] mLeadRectF;             // 数组，数组中的每一个元素为一个矩阵，对应一个导联。
    private RectF mNormalRectF;             // 正常脉率区域

    private float mMarkStart;               // 脉率的下限值从配置文件 attrs.xml 获取。
    private float mMarkEnd;                 // 脉率的上限值从配置文件 attrs.xml 获取。
    private float mMarkNormalStart;         // 脉率的正常下限值，从配置文件 attrs.xml 中获取。
    private float mMarkNormalEnd;           // 脉率的正常上限值，从配置文件 attrs.xml 中获取。
    private float mMarkInterval;            // 脉率刻度值间隔，从配置文件 attrs.xml 中获取。
    private ArrayList<String> mLeadNames = new ArrayList<>();    // 存储即将显示数据的标记表
    private int mMaxLeadLength;             // 导联最大长度（最大的数字，不一定是最后一个标记数字（字符串长度多，但是数字表示的值少））

    private SurfaceHolder mHolder;
    private float mLeftMarkInterval;        // 左边标记距离 view 左边的距离
    private float mRightMarkInterval;       // 左边标记距离正常脉搏的间距
    private float mXAxisInterval;           // 脉率范围距离两边间距
    private float mTimeHeight;              //时间刻度高

    private int mScreen;            //时间刻度起始分钟

    private float stepX;
    private float stepY;
    private float mValueMin;
    private int mScreenTime = 5;            //时间单位m，即屏幕上面需要显示几分钟

    /**
     * Samples currently in the window, in arrival order with times already rebased; read and
     * rebuilt only inside code synchronized on this view.
     */
    private List<WaveData> yValues = new ArrayList<>(MAX_X);

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaveView);

        // Colours are read as resource ids; an id of 0 (attribute absent) selects the fallback
        // colour given beside it.
        int normalAreacolor = a.getResourceId(R.styleable.WaveView_normalAreaColor, 0);
        mNormalAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mNormalAreaPaint.setColor(normalAreacolor > 0 ? getContext().getResources().getColor(normalAreacolor) : Color.TRANSPARENT);

        int resourceId = a.getResourceId(R.styleable.WaveView_markColor, 0);
        mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMarkPaint.setColor(resourceId > 0 ? getContext().getResources().getColor(resourceId) : Color.BLACK);
        mMarkPaint.setTextAlign(Paint.Align.CENTER);
        mMarkPaint.setTextSize(a.getDimension(R.styleable.WaveView_markTextSize, 30));

        int lineColor = a.getResourceId(R.styleable.WaveView_lineColor, 0);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(lineColor > 0 ? getContext().getResources().getColor(lineColor) : Color.GRAY);
        mLinePaint.setStrokeWidth(5);
        mLinePaint.setStyle(Paint.Style.STROKE);

        int axisColor = a.getResourceId(R.styleable.WaveView_axisColor, 0);
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisPaint.setColor(axisColor > 0 ? getContext().getResources().getColor(axisColor) : Color.BLACK);
        mAxisPaint.setStrokeWidth(2);

        mValueMin = a.getInteger(R.styleable.WaveView_markMin, 0);
        mMarkStart = a.getInteger(R.styleable.WaveView_markStart, 60);
        mMarkEnd = a.getInteger(R.styleable.WaveView_markEnd, 240);
        mMarkNormalStart = a.getInteger(R.styleable.WaveView_markNormalStart, 110);
        mMarkNormalEnd = a.getInteger(R.styleable.WaveView_markNormalEnd, 160);
        mMarkInterval = a.getInteger(R.styleable.WaveView_markInterval, 10);

        mLeftMarkInterval = a.getDimension(R.styleable.WaveView_leftMarkInterval, 30);
        mRightMarkInterval = a.getDimension(R.styleable.WaveView_rightMarkInterval, 30);
        mXAxisInterval = a.getDimension(R.styleable.WaveView_XAxisInterval, 30);

        //获取导联数量
        int num = (int) ((mMarkEnd - mMarkStart) / mMarkInterval + 1);
        String markNumber;
        // One label per step from mMarkStart to mMarkEnd inclusive: with the defaults 60, 240 and
        // 10 that is (240 − 60) / 10 + 1 = 19 labels, "60" to "240", and mMaxLeadLength becomes 3.
        for (int i = 0; i < num; i++) {
            markNumber = String.valueOf((int) (mMarkStart + i * mMarkInterval));
            mMaxLeadLength = Math.max(mMaxLeadLength, markNumber.length());
            mLeadNames.add(markNumber);
        }

        mHolder = getHolder();
        mHolder.setFormat(PixelFormat.TRANSLUCENT);
        mHolder.addCallback(this);

        // Letter width and height are measured once here with the current text size; the label
        // column width and the bottom time band used by every layout step come from them.
        mLetterWidth = getLetterWidth();       //获取一个字符在画布中的宽度
        mLetterHeight = getTextHeight("0", mMarkPaint);
        mTimeHeight = 2 * mLetterHeight;
        a.recycle();
    }

    private float mLetterHeight;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        //每一个导联都为一个矩形
        mLeadHeight = (height - mXAxisInterval-mTimeHeight - mAxisPaint.getStrokeWidth())*1F / mLeadNames.size();
        // Rows share the height left after the bottom band of mXAxisInterval, the time band and
        // one axis stroke, and stepX spreads MAX_X time units across the width right of the label
        // column. For example, 19 labels, height 700, band 30, time band 40 and stroke 2 give rows
        // of (700 − 30 − 40 − 2) / 19 ≈ 33 px.
        stepX = ((width - mRightMarkInterval - mLeftMarkInterval - mMaxLeadLength * mLetterWidth)*1F / MAX_X);
        stepY = mLeadHeight / MAX_Y;
        mLeadRectF = new RectF[mLeadNames.size()];
        mNormalRectF = new RectF();

        for (int i = 0; i < mLeadNames.size(); i++) {
            RectF tmpRectF = new RectF();
            tmpRectF.left = 0;
            // Rows are stacked upward from the bottom bands, so row i's bottom sits i row heights
            // above them.
            tmpRectF.bottom = height - (i * mLeadHeight + mXAxisInterval + mTimeHeight);
            tmpRectF.right = width;
            tmpRectF.top = tmpRectF.bottom - mLeadHeight;

            float LeadValue = Float.parseFloat(mLeadNames.get(i));
            // The normal band runs from the bottom of the row labelled mMarkNormalStart to the top
            // of the row one interval below mMarkNormalEnd, which is the bottom edge of the
            // mMarkNormalEnd row; with the defaults that covers rows 5 (110) to 9 (150). These
            // exact float matches need the bounds to be label values; if none matches, those sides
            // stay 0 from the new RectF.
            if (LeadValue == mMarkNormalStart) {
                mNormalRectF.right = width;
                mNormalRectF.bottom = tmpRectF.bottom;
            }
            if (LeadValue == mMarkNormalEnd - mMarkInterval) {
                mNormalRectF.left = mLeftMarkInterval + mMaxLeadLength * mLetterWidth + mRightMarkInterval;
                mNormalRectF.top = tmpRectF.top;
            }
            mLeadRectF[i] = tmpRectF;
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceDestroyed = false;
        // Each new surface gets a new thread; the thread stopped in surfaceDestroyed is not
        // restarted.
        mDrawThread = new DrawThread();
        mDrawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag ends the loop, interrupting cuts a pending sleep short, and joining
        // waits until the thread has posted its last canvas. mSurfaceDestroyed is set only after
        // the join, so add() keeps using mQueue until then.
        mDrawThread.stopThread();
        mDrawThread.interrupt();
        try {
            mDrawThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        mSurfaceDestroyed = true;
    }

    //配置导联名称
    public void setLeadNames(ArrayList<String> LeadNames) {
        // The list is kept by reference; initRange derives range and step from its first and last
        // entries, then the layout is rebuilt with the stored size.
        mLeadNames = LeadNames;
        initRange();
        onSizeChanged(width, height, width, height);
    }

    //更新测量最小值
    public void setValueMin(float valueMin) {
        this.mValueMin = valueMin;
    }

    //配置时间刻度起始分钟
    public void setmScreenTime(int mScreen) {
        // Values of zero or less are ignored, so mScreen keeps its previous start minute.
        if (mScreen > 0) {
            this.mScreen = mScreen;
        }
    }

    //配置标记文字大小
    public void setMarkTextSize(int size) {
        mMarkPaint.setTextSize(size);
    }

    //配置标记颜色
    public void setMarkColor(int color) {
        mMarkPaint.setColor(color);
    }

    //配置左标记距离view左边缘距离
    public void setLeftMarkInterval(int interval) {
        mLeftMarkInterval = interval;
    }

    //配置波形颜色
    public void setLineColor(int color) {
        mLinePaint.setColor(color);
    }

    public void setAxisWidth(int width) {
        mAxisPaint.setStrokeWidth(width);
    }

    //配置参考线颜色
    public void setAxisColor(int color) {
        mAxisPaint.setColor(color);
    }

    //设置波形宽度
    public void setLineWidth(int width) {
        mLinePaint.setStrokeWidth(width);
    }

    //配置正常脉率区域颜色
    public void setNormalAreaColor(int color) {
        mNormalAreaPaint.setColor(color);
    }

    private void initRange() {
        // Entries must parse as numbers and the list must not be empty, or get(0) or parseFloat
        // throws. The step assumes even spacing: "40", "60", "80" give start 40, end 80 and
        // interval (80 − 40) / 2 = 20. mMaxLeadLength keeps the largest length seen, including
        // that of earlier labels.
        mValueMin = Float.parseFloat(mLeadNames.get(0));
        mMarkStart = mValueMin;
        mMarkEnd = Float.parseFloat(mLeadNames.get(mLeadNames.size() - 1));
        mMarkInterval = (mMarkEnd - mValueMin) / (mLeadNames.size() - 1);
        //获取导联
        for (int i = 0; i < mLeadNames.size(); i++) {
            String markNumber = mLeadNames.get(i);
            mMaxLeadLength = Math.max(mMaxLeadLength, markNumber.length());
        }
    }

    /**
     * Holding the monitor keeps the draw thread out of refreshData and drawWave while the lists
     * are emptied; with mTimeStandard back at 0 the next add() sets a new base.
     */
    public synchronized void clearData() {
        yValues.clear();
        mQueue.clear();
        mPauseQueue.clear();
        mTimeStandard = 0;
    }

    public Queue<WaveData> getQueue() {
        return mQueue;
    }

    public void add(int value, long time) {
        // The first sample after construction or clearData fixes the time base.
        if (mTimeStandard == 0) {
            mTimeStandard = time;
        }
        WaveData data = new WaveData();
        data.mValue = value;
        data.mTime = time;
        try {
            // While the surface is gone, anything left in mQueue is moved ahead of the new sample
            // into mPauseQueue, keeping arrival order for the next draw thread. If a blocking
            // put() is interrupted, the sample is dropped after the trace is printed.
            if (mSurfaceDestroyed) {
                while(!mQueue.isEmpty()) {
                    mPauseQueue.put(mQueue.poll());
                }
                mPauseQueue.put(data);
            } else {
                mQueue.put(data);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     *  刷新波形顺序表
     * @param data 最新加入数据
     */
    private synchronized void refreshData(WaveData data) {
        // Runs on the draw thread; the monitor keeps it from interleaving with drawWave and
        // clearData, and the queued object itself is rewritten in place.
        if (data == null) {
            return;
        }
        data.mTime = data.mTime - mTimeStandard;
        // Times become offsets from mTimeStandard here. Once an offset reaches MAX_X, the window
        // slides by whole fifths of a screen (24000 units each) until the offset fits. For example,
        // an offset of 121000 moves the base by 24000, the new sample lands at 97000, and kept
        // samples shift down by 24000.
        if (data.mTime >= MAX_X) {       // 超过范围时整体左移五分之一屏
            long shift = ((data.mTime - MAX_X) / (MAX_X / 5) + 1) * (MAX_X / 5);
            mTimeStandard += shift;
            // If no kept sample has reached the shift, every sample is dropped.
            int start = yValues.size();
            // The scan stops at the first sample at or past the shift and drops everything before
            // it, which relies on yValues being in nondecreasing time order.
            for (int i = 0; i < yValues.size(); i++) {
                if (yValues.get(i) != null && yValues.get(i).mTime >= shift) {
                    start = i;
                    break;
                }
            }
            // yValues becomes a copy of the tail of the current list.
            yValues = new ArrayList<>(yValues.subList(start, yValues.size()));
            for (WaveData cachedData : yValues) {
                cachedData.mTime -= shift;
            }
            data.mTime -= shift;
        }
        yValues.add(data);
    }

    /**
     * 画波形
     */
    private void drawWave(Canvas mCanvas) {
        synchronized (this) {
            int size = yValues.size();
            Path mPath = new Path();
            boolean needMove = true;
            float x;        //刻度在Canvas中的横坐标
            float y;        //刻度在Canvas中的纵坐标
            // Every point is measured from the bottom edge of row 0, the line for mMarkStart.
            RectF rectF = mLeadRectF[0];
            if (size == 0) {
                return;
            }
            float offsetX = mLeftMarkInterval + mMaxLeadLength * mLetterWidth  + mRightMarkInterval;
            for (int i = 0; i < size; i++) {

                WaveData data = yValues.get(i);
                long colIndex = data.mTime;
                // Values are first raised to mValueMin, so nothing plots below it.
                float value = Math.max(data.mValue, mValueMin);
                // Below mMarkStart the point falls into the bottom band, scaled so that 0 would
                // sit mXAxisInterval under the baseline; with start 60, a 30 px band and value 30
                // it is (60 − 30) × 30 / 60 = 15 px down. Such points, like those above mMarkEnd,
                // only move the pen, so the curve breaks around them.
                if (value < mMarkStart) {
                    needMove = true;
                    x = offsetX + colIndex * stepX;
                    y = rectF.bottom + (mMarkStart - value) * mXAxisInterval /mMarkStart ;
                } else if (value >= mMarkStart && value <= mMarkEnd) {
                    x = offsetX + colIndex * stepX;
                    // Inside the range each interval spans one row: with start 60, interval 10 and
                    // 20 px rows, value 125 rises (125 − 60) × 20 / 10 = 130 px.
                    y = rectF.bottom - (value - mMarkStart) * mLeadHeight / mMarkInterval;

                    // The first point, and the first one after an out-of-range point, starts a new
                    // subpath; consecutive in-range points are joined.
                    if (needMove) {
                        needMove = false;
                        mPath.moveTo(x, y);
                    } else {
                        mPath.lineTo(x, y);
                    }
                    continue;
                } else {
                    needMove = true;
                    x = offsetX + colIndex * stepX;
                    y = rectF.bottom - (value - mMarkStart) * mLeadHeight / mMarkInterval;
                }
                mPath.moveTo(x, y);
            }
            mCanvas.drawPath(mPath, mLinePaint);
        }
    }

    /**
     * 画正常脉率范围
     */
    private void drawNormalArea(Canvas mCanvas) {
        mCanvas.drawRect(mNormalRectF, mNormalAreaPaint);
    }

    /**
     * dp 转像素
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 2.75 gives
        // 8.25 + 0.5, so 8.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 画数值参考线
     * @param mCanvas 画布
     */
    private void drawAxis(Canvas mCanvas) {
        for(int i = 0;i < mLeadNames.size();i++){
            // Only labels equal to the range ends, the normal bounds or 200 get a line. Labels are
            // parsed as integers here, so a non-integer label throws NumberFormatException. The y
            // equals the bottom edge of that label's row.
            if(Integer.parseInt(mLeadNames.get(i)) == mMarkStart
                    ||Integer.parseInt(mLeadNames.get(i)) == mMarkEnd
                    ||Integer.parseInt(mLeadNames.get(i)) ==  mMarkNormalStart
                    ||Integer.parseInt(mLeadNames.get(i)) == mMarkNormalEnd
                    ||Integer.parseInt(mLeadNames.get(i)) == 200
                    ){
                //纵坐标
                float y = height - (mXAxisInterval + mTimeHeight+ i * mLeadHeight);
                // The 3 dp on, 3 dp off dash pattern is rebuilt and set on the shared axis paint
                // for each line drawn.
                DashPathEffect dashPathEffect = new DashPathEffect(new float[] {dip2px(getContext(),3), dip2px(getContext(), 3)} , 0);
                mAxisPaint.setPathEffect(dashPathEffect);
                mCanvas.drawLine(mLeftMarkInterval + mMaxLeadLength * mLetterWidth  + mRightMarkInterval, y, width, y, mAxisPaint);
            }
        }
    }

    private void drawValueMark(Canvas canvas) {
        for (int i = 0; i < mLeadNames.size(); i++) {
            // Same label filter as drawAxis, so each number sits on its dashed line.
            if(Integer.parseInt(mLeadNames.get(i)) == mMarkStart
                    ||Integer.parseInt(mLeadNames.get(i)) == mMarkEnd
                    ||Integer.parseInt(mLeadNames.get(i)) ==  mMarkNormalStart
                    ||Integer.parseInt(mLeadNames.get(i)) == mMarkNormalEnd
                    ||Integer.parseInt(mLeadNames.get(i)) == 200){
                String markName = mLeadNames.get(i);
                // The paint centres text horizontally, so x is the middle of the label column;
                // drawText takes a baseline, and half a letter below the row edge centres the
                // digits on the line.
                canvas.drawText(markName, mLeftMarkInterval + mLetterWidth * mMaxLeadLength / 2f, mLeadRectF[i].bottom + mLetterHeight / 2f, mMarkPaint);
            }
        }
    }

    private void drawTimeMark(Canvas canvas){

        float length = width - mLeftMarkInterval - mMaxLeadLength * mLetterWidth / 2f -mLetterWidth;
        int timeMarkLength = mScreenTime;
        int[] timeMark = new int[mScreenTime];
        for (int i = 0; i < mScreenTime; i++) {
            timeMark[i] = mScreen + i;
        }
        //如果分钟为偶数，刻度为偶数分钟，否则为奇数
        if (mScreen % 2 == 0) {
            //绘制偶数分钟
            for (int j = 0; j < timeMarkLength; j++) {
                // For an even start minute, even slots from 2 on are labelled: mScreen 4 with five
                // slots gives 6' and 8'.
                if (j % 2 == 0 && j != 0) {
                    String curTimeMark = timeMark[j] + "'";
                    canvas.drawText(curTimeMark, mLeftMarkInterval + j * length / timeMarkLength + mLetterWidth * mMaxLeadLength / 2f, height - mLetterHeight / 2f, mMarkPaint);
                }
            }

        } else {
            //绘制奇数分钟
            for (int j = 0; j < timeMarkLength; j++) {
                // For an odd start minute, odd slots are labelled, and the last slot is labelled
                // one minute later at the right edge: mScreen 3 gives 4' and 6' at slots 1 and 3
                // and 8' at the edge.
                if(j == timeMarkLength - 1){
                    String curTimeMark = timeMark[j] + 1 + "'";
                    canvas.drawText(curTimeMark, width - mLetterWidth * mMaxLeadLength / 2f, height - mLetterHeight / 2f, mMarkPaint);
                }
                if (j % 2 == 1 && j != timeMarkLength - 1) {
                    String curTimeMark = timeMark[j] + "'";
                    canvas.drawText(curTimeMark, mLeftMarkInterval + j * length / timeMarkLength + mLetterWidth * mMaxLeadLength / 2f, height - mLetterHeight / 2f, mMarkPaint);
                }
            }
        }
    }

    /**
     * 获取文字的高度
     */
    private int getTextHeight(String text, Paint mPaint) {
        Rect rect = new Rect();
        // Uses the tight bounds of the glyphs as drawn with this paint, in whole pixels.
        mPaint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /**
     * 得到一个 String 在 Canvas 中的像素宽度。
     */
    private float getLetterWidth() {
        return mMarkPaint.measureText("0", 0, 1);
    }

    private class DrawThread extends Thread {

        private AtomicBoolean mDrawing = new AtomicBoolean(true);

        DrawThread() {
            this.setName("DrawThread");
        }

        @Override
        public void run() {
            Canvas canvas;
            // Each pass consumes at most one sample and redraws the whole frame, so with the 30 ms
            // sleep live samples are drawn at most about 33 per second, and a faster producer
            // fills mQueue.
            while (mDrawing.get()) {
                // lockCanvas returns null when the surface is not ready; such a pass consumes and
                // draws nothing.
                canvas = mHolder.lockCanvas();
                if (canvas != null) {
                    WaveData data = null;
                    boolean pause = false;
                    // mPauseQueue is served first, so samples saved while the surface was gone are
                    // replayed in order before live ones.
                    if (!mPauseQueue.isEmpty()) {
                        data = mPauseQueue.poll();
                        pause = true;
                    } else {
                        data = mQueue.poll();
                    }
                    if (data != null) {
                        refreshData(data);
                    }
                    canvas.drawColor(Color.WHITE);
                    //画正常脉率区域
                    drawNormalArea(canvas);
                    //画参考线
                    drawAxis(canvas);
                    //画波形
                    drawWave(canvas);
                    //绘制数值标记
                    drawValueMark(canvas);
                    mHolder.unlockCanvasAndPost(canvas);
                    // Replay passes skip the sleep to catch up.
                    if (!pause) {
                        try {
                            sleep(30);
                        } catch (InterruptedException e) {
                            // Restoring the interrupt flag does not end the loop; only stopThread
                            // does.
                            Thread.currentThread().interrupt();
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        void stopThread() {
            mDrawing.set(false);
        }
    }

    /**
     * mTime starts as the caller's raw time and becomes an offset in refreshData; mValue is the
     * raw reading, clamped only when drawn.
     */
    private static final class WaveData {

        private long mTime;
        private int mValue;
    }
}
