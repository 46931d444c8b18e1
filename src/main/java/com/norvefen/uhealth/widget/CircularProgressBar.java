/*
 * Draws a ring with optional centre text. onSizeChanged insets the drawing box by half the stroke
 * width so the stroke stays inside the view. onDraw paints a full background circle, then one arc
 * per stored model from a start angle chosen by an XML attribute, then the text. The list setters
 * turn category percentages into cumulative totals, dropping entries whose exception code is "1",
 * so each arc covers its own share plus all smaller ones. The totals are stored largest first, so
 * smaller arcs are drawn over larger ones and the result reads as consecutive coloured segments.
 * The progress value only feeds the fallback text and does not affect the arcs.
 */
package com.norvefen.uhealth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.base.AnyExtKt;
import com.norvefen.uhealth.utils.AtyUtils;
import com.norvefen.uhealth.viewModel.model.AnnularChartVos;
import com.norvefen.uhealth.viewModel.model.ProgressBarModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CircularProgressBar extends View {
    private Paint backgroundPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private RectF rectF;
    private int maxProgress = 100;
    private int progress = 0;
    private int circleBackgroundColor = Color.GRAY;
    private int progressColor = Color.GREEN;
    /**
     * Stroke width in pixels shared by the background and progress paints; half of it sets the
     * inset in onSizeChanged.
     */
    private int circleWidth = 20;
    private boolean showProgressText = true;
    private int progressTextColor = Color.BLACK;
    private int progressTextSize = 50;
    /**
     * Only 0, 90, 180 or 270 are kept; onDraw maps each to a canvas angle.
     */
    private int startAngle = 0;
    /**
     * Cumulative arcs to draw, kept sorted from largest to smallest so later, shorter arcs appear
     * on top.
     */
    private List<ProgressBarModel> progressList = new ArrayList<>();

    /**
     * When non-empty, drawn in the centre instead of the progress percentage.
     */
    public String ProgressText;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes, for example when created from code, the field defaults above are
        // kept.
        if (attrs != null) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircularProgressBar, 0, 0);
            try {
                maxProgress = ta.getInt(R.styleable.CircularProgressBar_maxProgress, 100);
                ProgressText = ta.getString(R.styleable.CircularProgressBar_ProgressText);
                progress = ta.getInt(R.styleable.CircularProgressBar_progress, 0);
                circleBackgroundColor = ta.getColor(R.styleable.CircularProgressBar_circleBackgroundColor, Color.GRAY);
                progressColor = ta.getColor(R.styleable.CircularProgressBar_progressColor, Color.GREEN);
                circleWidth = ta.getDimensionPixelSize(R.styleable.CircularProgressBar_circleWidth, 20);
                showProgressText = ta.getBoolean(R.styleable.CircularProgressBar_showProgressText, true);
                progressTextColor = ta.getColor(R.styleable.CircularProgressBar_progressTextColor, Color.BLACK);
                progressTextSize = ta.getDimensionPixelSize(R.styleable.CircularProgressBar_progressTextSize, 50);

                // Any value other than 90, 180 or 270, including the default 0, falls back to 0.
                switch (ta.getInt(R.styleable.CircularProgressBar_startAngle, 0)) {
                    case 90:
                        startAngle = 90;
                        break;
                    case 180:
                        startAngle = 180;
                        break;
                    case 270:
                        startAngle = 270;
                        break;
                    default:
                        startAngle = 0;
                        break;
                }
            } finally {
                // The typed array is recycled in finally so it is returned even if a read throws.
                ta.recycle();
            }
        }

        // The paints are configured after the attributes are read, so colours and sizes from XML
        // are what they pick up.
        backgroundPaint = new Paint();
        backgroundPaint.setColor(circleBackgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(circleWidth);
        backgroundPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(circleWidth);
        // Round caps extend each arc end by half the stroke width, so adjacent arcs slightly
        // overlap.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(progressTextColor);
        textPaint.setTextSize(progressTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        rectF = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insetting by half the stroke keeps the stroke inside the view, e.g. width 20 in a
        // 200×200 view gives a box from 10 to 190.
        int padding = circleWidth / 2;
        rectF.set(padding, padding, w - padding, h - padding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw background circle
        canvas.drawArc(rectF, 0, 360, false, backgroundPaint);

        float startDrawingAngle;
        // Canvas angles start at the 3 o'clock position and run clockwise, so the default -90
        // starts at 12 o'clock and attribute 90 maps to 0, i.e. 3 o'clock.
        switch (startAngle) {
            case 90:
                startDrawingAngle = 0;
                break;
            case 180:
                startDrawingAngle = 90;
                break;
            case 270:
                startDrawingAngle = 180;
                break;
            default:
                startDrawingAngle = -90;
                break;
        }

        // Draw the progress arc
        for (int i = 0; i < progressList.size(); i++) {
            ProgressBarModel model = progressList.get(i);
            // Sweep is proportional to the cumulative value, e.g. with maxProgress 100 a total of
            // 40 gives 144 degrees; every arc starts at the same angle.
            float sweepAngle = (float) ((360f / maxProgress) * model.getProgress());
            // The model's colour string is parsed on every draw; it must be a format
            // Color.parseColor accepts.
            progressPaint.setColor(Color.parseColor(model.getColorS()));
            canvas.drawArc(rectF, startDrawingAngle, sweepAngle, false, progressPaint);
        }

        // Draw progress text
        if (showProgressText) {
            String progressString = progress + "%";
            // Subtracting half of descent plus ascent (ascent is negative) moves the baseline so
            // the text is vertically centred on the view.
            canvas.drawText(AtyUtils.isStringNotEmpty(ProgressText) ? ProgressText : progressString, getWidth() / 2f,
                    (getHeight() / 2f) - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    /**
     * Clamps to 0..maxProgress, e.g. 150 becomes 100 and -5 becomes 0, then redraws; only the
     * fallback centre text uses this value.
     */
    public void setProgress(int progress) {
        if (progress > maxProgress) {
            this.progress = maxProgress;
        } else {
            this.progress = Math.max(progress, 0);
        }
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Sorts a copy ascending by percentage, sums the shares whose code is not "1", then re-sorts
     * largest first; e.g. 10, 30 and 60 give totals 10, 40 and 100, drawn as 100, then 40, then
     * 10.
     */
    public void setProgressList(ArrayList<AnnularChartVos> annularChartVos) {
        progressList.clear();
        ArrayList<AnnularChartVos> chartVos = new ArrayList<>();
        // A null or empty list leaves progressList empty, so only the background circle is drawn.
        if (AtyUtils.isListNotEmpty(annularChartVos)) {
            chartVos.addAll(annularChartVos);
            chartVos.sort(Comparator.comparingDouble(AnnularChartVos::getPercentage));
            double count = 0;
            for (AnnularChartVos chartVo : chartVos) {
                // Entries with code "1" add nothing to the running total, so their share shows as
                // uncovered background.
                if (!chartVo.getExceptionTypeCode().equals("1")) {
                    count = count + chartVo.getPercentage();
                    progressList.add(new ProgressBarModel(count, AnyExtKt.getGradeColorByType(chartVo.getExceptionTypeCode())));
                }
            }
            progressList.sort(Comparator.comparingDouble(ProgressBarModel::getProgress).reversed());
        }
        invalidate();
    }

    /**
     * 睡眠图列表
     */
    public void setSleepProgressList(ArrayList<AnnularChartVos> annularChartVos) {
        progressList.clear();
        ArrayList<AnnularChartVos> chartVos = new ArrayList<>();
        if (AtyUtils.isListNotEmpty(annularChartVos)) {
            chartVos.addAll(annularChartVos);
            chartVos.sort(Comparator.comparingDouble(AnnularChartVos::getPercentage));
            double count = 0;
            for (AnnularChartVos chartVo : chartVos) {
                if (!chartVo.getExceptionTypeCode().equals("1")) {
                    count = count + chartVo.getPercentage();
                    progressList.add(new ProgressBarModel(count, chartVo.getColour()));
                }
            }
            progressList.sort(Comparator.comparingDouble(ProgressBarModel::getProgress).reversed());
        }
        invalidate();
    }
}
