/*
 * Shows the details of one stored pulse-oximetry measurement: summary figures taken from the
 * PulseOxiModel passed in the launching intent, plus two draggable line charts of the recorded
 * samples, one for blood oxygen and one for pulse rate. onCreate fills the summary from the intent
 * first, then subscribes to three LiveData streams and asks the view model to load samples from
 * the model's ossDownloadUrl. When the sample list arrives, its first and last timestamps set the
 * time span of both charts' x axes and the start/end labels; the plotted data for each chart
 * arrives on its own stream. Gestures on either chart set a flag that lets marker callbacks draw
 * overlay markers on both charts at the same data index, and the end of a gesture hides them.
 */
package com.norvefen.uhealth.view.impl.data.pulsexoi;

import android.content.Context;
import android.content.Intent;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.MPPointD;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiData;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.PulseOxiModel;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.widget.chart.BoDetailRender;
import com.norvefen.uhealth.view.widget.chart.MarkerViewBoDetail;
import com.norvefen.uhealth.view.widget.chart.MarkerViewPrDetail;
import com.norvefen.uhealth.view.widget.chart.NestLineChart;
import com.norvefen.uhealth.view.widget.chart.PrDetailRender;
import com.norvefen.uhealth.view.widget.chart.PrYAxisRenderer;
import com.norvefen.uhealth.vm.PulseOxiStaticDetailViewModel;

import java.util.Date;
import java.util.List;

/**
 * Both charts register this activity as their gesture listener, so a drag on either chart drives
 * the markers on both.
 */
public class PulseOxiStaticDetailActivity extends ToolbarActivity implements OnChartGestureListener {
    private static final String TAG = PulseOxiStaticDetailActivity.class.getSimpleName();

    @BindView(R.id.textview_date_start)
    TextView mTextViewDateStart;
    @BindView(R.id.textview_date_end)
    TextView mTextViewDateEnd;
    @BindView(R.id.textview_bo_value)
    TextView mTextViewBo;
    @BindView(R.id.textview_bo_date)
    TextView mTextViewBoDate;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.imageview_bo)
    ImageView mImageViewBo;
    @BindView(R.id.constraintlayout_marker_bo)
    ConstraintLayout mConstraintLayoutMarkerBo;
    @BindView(R.id.textview_pr_value)
    TextView mTextViewPr;
    @BindView(R.id.textview_pr_date)
    TextView mTextViewPrDate;
    @BindView(R.id.imageview_pr)
    ImageView mImageViewPr;
    @BindView(R.id.constraintlayout_marker_pr)
    ConstraintLayout mConstraintLayoutMarkerPr;
    @BindView(R.id.tvMeasureTime)
    TextView mTextViewMeasureTime;
    @BindView(R.id.tvBelow90Time)
    TextView mTextViewBelow90Time;
    @BindView(R.id.tvDownGreater4Count)
    TextView mTextViewDownGreater4Count;
    @BindView(R.id.tvDownGreater4ByHour)
    TextView mTextViewDownGreater4ByHour;
    @BindView(R.id.tvAverageOxi)
    TextView mTextViewAverageOxi;
    @BindView(R.id.tvMinOxi)
    TextView mTextViewMinOxi;
    @BindView(R.id.tvOxiLevel)
    TextView mTextViewOxiLevel;
    @BindView(R.id.tvAveragePulse)
    TextView mTextViewAveragePulse;
    @BindView(R.id.linechart_bo)
    NestLineChart mLineChartBo;
    @BindView(R.id.linechart_pr)
    NestLineChart mLineChartPr;

    private PulseOxiStaticDetailViewModel mPulseOxiStaticDetailViewModel;
    /**
     * True from gesture start (and during scroll, fling or long press) until gesture end;
     * showMarkerView draws nothing while it is false.
     */
    private boolean mShowMarkerView;
    /**
     * Sample list from the view model; showMarkerViewBo/Pr read mData.get(i) alongside entry i of
     * each chart's first data set, so the two are indexed in step.
     */
    private List<PulseOxiData> mData;
    /**
     * Millisecond timestamps of the first and last sample; they stay 0 if the list is null or
     * empty, which makes the x-axis maximum 0.
     */
    private long mDateStart;
    private long mDateEnd;
    /**
     * Set in initView and read in initViewModel for the download URL, so initView must run first.
     */
    private PulseOxiModel mDetailData;

    /**
     * Blank x labels; the time span is shown instead in the start/end date text views.
     */
    private IAxisValueFormatter xAxisValueFormatterBo = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return "";
        }
    };

    /**
     * With the axis fixed to 0..100 and three forced labels, labels fall at 0, 50 and 100; 0
     * prints as "0", the middle line prints "93" rather than its position, 100 prints "100", and
     * anything below zero is blank. Nothing in this class converts oxygen values onto that scale.
     */
    private IAxisValueFormatter yAxisValueFormatterBo = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if (value < 0) {
                return "";
            } else {
                if (value == 0) {
                    return "0   ";
                } else if (value == 50) {
                    return "93 ";
                } else {
                    return String.valueOf((int) value);
                }
            }
        }
    };

    private IAxisValueFormatter xAxisValueFormatterPr = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return "";
        }
    };

    /**
     * initPrChart forces 51 labels over 0..100, a step of 100/50 = 2, so labels fall on 0, 2, ...,
     * 100; only 0, 18, 78 and 100 (all reached exactly, e.g. 9 × 2 = 18) get the texts 25, 40, 120
     * and 300, and every other position stays blank.
     */
    private IAxisValueFormatter yAxisValueFormatterPr = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if (value < 0) {
                return "";
            } else {
                if (value == 0) {
                    return "25 ";
                } else if (value == 18) {
                    return "40 ";
                } else if (value == 78) {
                    return "120";
                }else if (value == 100) {
                    return "300";
                } else {
                    return "";
                }
            }
        }
    };


    /**
     * initView must precede initViewModel, because the latter reads mDetailData.ossDownloadUrl and
     * would throw on a null mDetailData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pulse_oxi_static_detail;
    }

    @Override
    protected int getTitleId() {
        return R.string.measure_detail;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_share;
    }

    private void initView() {
        // Expects the Serializable put under "data" by start(); with no such extra the cast yields
        // null and showDetail throws on its first field access.
        PulseOxiModel pulseOxiModel = (PulseOxiModel) getIntent().getSerializableExtra("data");
        mDetailData = pulseOxiModel;
        showDetail(pulseOxiModel);
    }

    private void initViewModel() {
        mPulseOxiStaticDetailViewModel = new ViewModelProvider(this).get(PulseOxiStaticDetailViewModel.class);
        // Runs on each emission, re-configuring both charts each time; for a null or empty list
        // the previous timestamps are kept.
        mPulseOxiStaticDetailViewModel.getData().observe(this, data -> {
            mData = data;
            if (mData != null && !mData.isEmpty()) {
                mDateStart = mData.get(0).time;
                mDateEnd = mData.get(mData.size() - 1).time;
            }
            initChart();
            mTextViewDateStart.setText(DateUtil.formatCustomDate(mDateStart, "d日HH:mm"));
            mTextViewDateEnd.setText(DateUtil.formatCustomDate(mDateEnd, "d日HH:mm"));


        });
        // Chart data comes separately from the sample list; invalidate forces a redraw with the
        // new data.
        mPulseOxiStaticDetailViewModel.getBoData().observe(this, data -> {
            mLineChartBo.setData(data);
            mLineChartBo.invalidate();
        });

        mPulseOxiStaticDetailViewModel.getPrData().observe(this, data -> {
            mLineChartPr.setData(data);
            mLineChartPr.invalidate();
        });

        // Starts the load; results return only through the three observers above.
        mPulseOxiStaticDetailViewModel.getData(mDetailData.ossDownloadUrl);

    }

    private void initChart() {
        initBoChart();
        initPrChart();
    }

    /**
     * Sets up a drag-only blood-oxygen chart (no zoom, no double-tap zoom, no legend or right
     * axis) with a custom renderer and a marker whose touch callback passes a data index to
     * showMarkerView.
     */
    private void initBoChart() {
        mLineChartBo.getDescription().setEnabled(false);
        mLineChartBo.getLegend().setEnabled(false);
        mLineChartBo.getAxisRight().setEnabled(false);

        mLineChartBo.enableScroll();
        mLineChartBo.setDoubleTapToZoomEnabled(false);
        mLineChartBo.setDragEnabled(true);
        mLineChartBo.setScaleEnabled(false);
        mLineChartBo.setNoDataText("");
        mLineChartBo.setMinLeftOffset(1f); // offset between chart and stage.
        mLineChartBo.setMinRightOffset(1f);

        mLineChartBo.setClipDataToContent(false);
        mLineChartBo.setExtraLeftOffset(15f);
        mLineChartBo.setExtraRightOffset(16f);
        mLineChartBo.setExtraTopOffset(20f);

        mLineChartBo.setRenderer(new BoDetailRender(mLineChartBo));
        mLineChartBo.setOnGestureListener(this);

        mLineChartBo.setMarker(new MarkerViewBoDetail(this, mLineChartBo).setOnEntryTouchedListener(index -> {
            showMarkerView(index);
        }));

        XAxis xAxis = mLineChartBo.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // The x axis counts seconds from the first sample: a start of 10:00:00 and an end of
        // 10:30:00 give (1,800,000 ms) / 1000 = 1800.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum((mDateEnd - mDateStart) / 1000f);
        xAxis.setGranularity(1f);
        xAxis.setAxisLineColor(getResources().getColor(R.color.grey_text));
        xAxis.setValueFormatter(xAxisValueFormatterBo);
        xAxis.setAxisLineWidth(1f);

        YAxis leftY = mLineChartBo.getAxisLeft();
        leftY.setValueFormatter(yAxisValueFormatterBo);
        leftY.setTextColor(getResources().getColor(R.color.grey_text));
        leftY.setDrawAxisLine(false);
        leftY.setDrawGridLines(true);
        leftY.setXOffset(4f);
        leftY.setGridColor(getResources().getColor(R.color.grey_text));
        // Granularity 50 with three forced labels over 0..100 yields exactly the 0, 50 and 100
        // positions that yAxisValueFormatterBo handles.
        leftY.setGranularity(50f);
        leftY.setAxisMinimum(0f);
        leftY.setAxisMaximum(100f);
        leftY.setLabelCount(3, true);
        leftY.setDrawGridLinesBehindData(false);
        // Grid lines are dashed with 3 dp dashes and 3 dp gaps, converted to pixels for the screen
        // density.
        leftY.setGridDashedLine(new DashPathEffect(new float[]{DensityUtil.dip2px(this, 3), DensityUtil.dip2px(this, 3)}, 0));
        leftY.setGridLineWidth(1f);
        leftY.setDrawZeroLine(true);
        leftY.setTextSize(12);

    }

    /**
     * Mirrors initBoChart with the same x-axis span, adding a bottom offset and a custom left
     * Y-axis renderer; the 51-label setup pairs with yAxisValueFormatterPr.
     */
    private void initPrChart() {
        mLineChartPr.getDescription().setEnabled(false);
        mLineChartPr.getLegend().setEnabled(false);
        mLineChartPr.getAxisRight().setEnabled(false);

        mLineChartPr.enableScroll();
        mLineChartPr.setDoubleTapToZoomEnabled(false);
        mLineChartPr.setDragEnabled(true);
        mLineChartPr.setScaleEnabled(false);
        mLineChartPr.setNoDataText("");

        mLineChartPr.setMinLeftOffset(1f); // offset between chart and stage.
        mLineChartPr.setMinRightOffset(1f);

        mLineChartPr.setClipDataToContent(false);
        mLineChartPr.setExtraLeftOffset(15f);
        mLineChartPr.setExtraRightOffset(16f);
        mLineChartPr.setExtraTopOffset(20f);
        mLineChartPr.setExtraBottomOffset(10f);

        mLineChartPr.setRenderer(new PrDetailRender(mLineChartPr));
        mLineChartPr.setRendererLeftYAxis(new PrYAxisRenderer(mLineChartPr));
        mLineChartPr.setOnGestureListener(this);
        mLineChartPr.setMarker(new MarkerViewPrDetail(this, mLineChartPr).setOnEntryTouchedListener(index -> {
            showMarkerView(index);
        }));

        XAxis xAxis = mLineChartPr.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum((mDateEnd - mDateStart) / 1000f);
        xAxis.setGranularity(1f);
        xAxis.setAxisLineColor(getResources().getColor(R.color.grey_text));
        xAxis.setValueFormatter(xAxisValueFormatterPr);
        xAxis.setAxisLineWidth(1f);

        YAxis leftY = mLineChartPr.getAxisLeft();
        leftY.setValueFormatter(yAxisValueFormatterPr);
        leftY.setTextColor(getResources().getColor(R.color.grey_text));
        leftY.setDrawAxisLine(false);
        leftY.setDrawGridLines(true);
        leftY.setXOffset(4f);
        leftY.setGridColor(getResources().getColor(R.color.grey_text));
        leftY.setGranularity(2f);
        leftY.setAxisMinimum(0f);
        leftY.setAxisMaximum(100f);
        // The label cap is raised to 51 so that setLabelCount(51, true) is not limited to fewer
        // labels.
        leftY.setAxisMaxLabels(51);
        leftY.setLabelCount(51, true);
        leftY.setDrawGridLinesBehindData(false);
        leftY.setGridDashedLine(new DashPathEffect(new float[]{DensityUtil.dip2px(this, 3), DensityUtil.dip2px(this, 3)}, 0));
        leftY.setGridLineWidth(1f);
        leftY.setDrawZeroLine(true);
        leftY.setTextSize(12);

    }

    // index: data index, not lineSet index
    private void showMarkerView(int index) {
        // The bounds check covers only mData; both charts are updated with the same index so their
        // markers line up vertically.
        if (mShowMarkerView && mData != null && mData.size() > index) {
            showMarkerViewBo(index);
            showMarkerViewPr(index);
        }
    }

    // -- marker view

    private void dismissMarkerView() {
        // Hides the marker boxes, the point images and the shared vertical line mView for both
        // charts.
        mConstraintLayoutMarkerBo.setVisibility(View.INVISIBLE);
        mView.setVisibility(View.INVISIBLE);
        mImageViewBo.setVisibility(View.INVISIBLE);
        mConstraintLayoutMarkerPr.setVisibility(View.INVISIBLE);
        mView.setVisibility(View.INVISIBLE);
        mImageViewPr.setVisibility(View.INVISIBLE);
    }

    private void showMarkerViewBo(int index) {
        // Entry values are converted to screen pixels through the chart's transformer; multiplying
        // y by the animator's phase keeps the point on the line while an animation runs.
        PulseOxiData data = mData.get(index);
        Entry entry = mLineChartBo.getData().getDataSetByIndex(0).getEntryForIndex(index);
        MPPointD point = mLineChartBo.getTransformer(mLineChartBo.getData().getDataSetByIndex(0).getAxisDependency()).getPixelForValues(entry.getX(), entry.getY() * mLineChartBo.getAnimator().getPhaseY());
        float x = (float) point.x;
        float y = (float) point.y;
        mTextViewBo.setText(String.valueOf(data.oxi));
        mTextViewBoDate.setText(DateUtil.formatCustomDate(new Date(data.time), "MM月dd日 HH:mm"));
        // mView is the vertical line shared by both charts, centred on x; showMarkerViewPr
        // repositions it again with its own x.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();
        params.leftMargin = (int) (x - mView.getWidth() / 2);
        mView.setLayoutParams(params);
        ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) mImageViewBo.getLayoutParams();
        params1.leftMargin = (int) (x - mImageViewBo.getWidth() / 2);
        params1.topMargin = (int) (y - mImageViewBo.getHeight() / 2);
        // Green only above 93, the value written on the middle gridline; 93 itself is yellow.
        mImageViewBo.setImageResource(data.oxi > 93 ? R.drawable.marker_point_green : R.drawable.marker_point_yellow);
        mImageViewBo.setLayoutParams(params1);
        // The box is centred on x only if its right half stays inside the chart: box width 200, x
        // 900 and chart width 1000 give 100 + 900 = 1000 and it moves; at x 950 it keeps its last
        // position.
        if (mConstraintLayoutMarkerBo.getWidth() / 2 + x <= mLineChartBo.getWidth()) {
            ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) mConstraintLayoutMarkerBo.getLayoutParams();
            params2.leftMargin = (int) x - mConstraintLayoutMarkerBo.getWidth() / 2;
            mConstraintLayoutMarkerBo.setLayoutParams(params2);
        }
        mConstraintLayoutMarkerBo.setVisibility(View.VISIBLE);
        mView.setVisibility(View.VISIBLE);
        mImageViewBo.setVisibility(View.VISIBLE);
    }

    /**
     * Same placement steps as showMarkerViewBo, using the pulse chart and the pulse value.
     */
    private void showMarkerViewPr(int index) {
        PulseOxiData data = mData.get(index);
        Entry entry = mLineChartPr.getData().getDataSetByIndex(0).getEntryForIndex(index);
        MPPointD point = mLineChartPr.getTransformer(mLineChartPr.getData().getDataSetByIndex(0).getAxisDependency()).getPixelForValues(entry.getX(), entry.getY() * mLineChartPr.getAnimator().getPhaseY());
        float x = (float) point.x;
        float y = (float) point.y;
        mTextViewPr.setText(String.valueOf(data.pulse));
        mTextViewPrDate.setText(DateUtil.formatCustomDate(new Date(data.time), "MM月dd日 HH:mm"));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();
        params.leftMargin = (int) (x - mView.getWidth() / 2);
        mView.setLayoutParams(params);
        ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) mImageViewPr.getLayoutParams();
        params1.leftMargin = (int) (x - mImageViewPr.getWidth() / 2);
        params1.topMargin = (int) (y - mImageViewPr.getHeight() / 2);
        // Green only strictly between 40 and 120, the two labelled gridlines; a pulse of exactly
        // 40 or 120 is yellow.
        mImageViewPr.setImageResource(data.pulse > 40 && data.pulse < 120 ? R.drawable.marker_point_green : R.drawable.marker_point_yellow);
        mImageViewPr.setLayoutParams(params1);
        // Same fit rule as the oxygen box, checked against the pulse chart's width.
        if (mConstraintLayoutMarkerPr.getWidth() / 2 + x <= mLineChartPr.getWidth()) {
            ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) mConstraintLayoutMarkerPr.getLayoutParams();
            params2.leftMargin = (int) x - mConstraintLayoutMarkerPr.getWidth() / 2;
            mConstraintLayoutMarkerPr.setLayoutParams(params2);
        }
        mConstraintLayoutMarkerPr.setVisibility(View.VISIBLE);
        mView.setVisibility(View.VISIBLE);
        mImageViewPr.setVisibility(View.VISIBLE);
    }

    /**
     * Durations are split into whole hours and whole minutes with leftover seconds dropped: 5430 s
     * gives hour 1 and minute (5430 − 3600) / 60 = 30, so "1h30min"; 3600 s gives "1h", 120 s
     * gives "2min", and 59 s gives "0min".
     */
    private void showDetail(PulseOxiModel model) {
        int hour = model.measureSecond / (60 * 60);
        int minute = (model.measureSecond - hour * 60 * 60) / 60;
        mTextViewMeasureTime.setText((hour == 0 && minute == 0) ? "0min" : ((hour > 0 ? hour + "h" : "") + (minute > 0 ? minute + "min" : "")));

        // Same formatting for the time spent with oxygen below 90.
        hour = model.oxiBelow90Seconds / (60 * 60);
        minute = (model.oxiBelow90Seconds - hour * 60 * 60) / 60;
        mTextViewBelow90Time.setText((hour == 0 && minute == 0) ? "0min" : ((hour > 0 ? hour + "h" : "") + (minute > 0 ? minute + "min" : "")));

        mTextViewDownGreater4Count.setText(model.oxiDownGreater4Count + "次");
        mTextViewDownGreater4ByHour.setText(model.oxiDownGreater4ByHourCount + "次");
        mTextViewAverageOxi.setText(model.averageOxi + "%");
        mTextViewMinOxi.setText(model.minOxi + "%");
        mTextViewOxiLevel.setText(model.oxiLevel + "分");
        mTextViewAveragePulse.setText(model.averagePulse + "bpm");
    }

    /**
     * Puts the model under the key "data", the key initView reads back.
     */
    public static void start(Context context, PulseOxiModel model) {
        Intent intent = new Intent(context, PulseOxiStaticDetailActivity.class);
        intent.putExtra("data", model);
        context.startActivity(intent);
    }

    /**
     * Opens QuestionActivity when the question area is tapped.
     */
    @OnClick(R.id.layoutQuestion)
    public void jumpToQuestion(View view) {
        QuestionActivity.start(this);
    }


    /**
     * Start of any touch gesture on either chart enables markers.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        mShowMarkerView = true;
    }

    /**
     * Clears the flag before hiding, so a marker callback arriving after this draws nothing.
     */
    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        mShowMarkerView = false;
        dismissMarkerView();
    }

    /**
     * Long press, fling and scroll also enable markers.
     */
    @Override
    public void onChartLongPressed(MotionEvent me) {
        mShowMarkerView = true;
    }

    /**
     * Double tap, single tap, scale and translate leave the marker state unchanged.
     */
    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        mShowMarkerView = true;
    }

    /**
     * Scaling is disabled on both charts, so this callback has nothing to update.
     */
    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    /**
     * Keeps markers enabled while the chart is dragged, so a marker callback reached during the
     * drag can redraw them.
     */
    @Override
    public void onChartScroll(MotionEvent me1, MotionEvent me2, float distanceX, float distanceY) {
        mShowMarkerView = true;
    }
}
