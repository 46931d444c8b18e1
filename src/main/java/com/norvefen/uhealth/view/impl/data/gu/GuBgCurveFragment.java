/*
 * Draws three blood-glucose line charts, for before-meal, after-meal and fasting readings, from
 * data held in the activity-scoped GuBgHistoryViewModel. onViewCreated registers observers and
 * then styles each chart once, setting up its axes, a marker popup and a custom renderer that
 * shades a reference band. When the view model's date range changes, the fragment asks it for all
 * three series. Each series result then either hides that chart's no-data overlay and passes the
 * data through onDataSet to setAxisWithDiffer, which fixes axis ranges and zoom before drawing, or
 * shows the overlay. X values are read as minutes since the epoch.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.GuChartData;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.view.widget.BgMarkerView;
import com.norvefen.uhealth.view.widget.LineChartRenderer;
import com.norvefen.uhealth.vm.data.GuBgHistoryViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class GuBgCurveFragment extends BKFragment {

  /**
   * Number of x-axis labels requested for each chart in setAxisWithDiffer.
   */
  private static final int XAXIS_LABEL_COUNT = 8;
  @BindView(R.id.chart_before_meal)
  LineChart mLineChartBeforeMeal;
  @BindView(R.id.no_data_before_meal)
  FrameLayout mNoDataBeforeMeal;
  @BindView(R.id.chart_after_meal)
  LineChart mLineChartAfterMeal;
  @BindView(R.id.no_data_after_meal)
  FrameLayout mNoDataAfterMeal;
  @BindView(R.id.chart_fasting)
  LineChart mLineChartFasting;
  @BindView(R.id.no_data_fasting)
  FrameLayout mNoDataFasting;
  private GuBgHistoryViewModel mBgHistoryViewModel;

  /**
   * One renderer per chart. Each is created in initView from its own chart and installed on it by
   * setExtraArea, and each draws the band given there.
   */
  private LineChartRenderer mLineChartRendererBeforeMeal;
  private LineChartRenderer mLineChartRendererAfterMeal;
  private LineChartRenderer mLineChartRendererFasting;

  /**
   * x坐标轴时间显示方法实现
   */
  private IAxisValueFormatter dayValueFormatter = new IAxisValueFormatter() {

    // Shared by the x axes of all three charts; the pattern gives month and day, each two digits,
    // with a slash between them.
    private SimpleDateFormat mFormat = new SimpleDateFormat("MM/dd");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
      // Axis values are minutes, so multiplying by 1000 and 60 gives epoch milliseconds; for
      // example, a value of 1440 becomes 86,400,000 ms, one day after the epoch.
      return mFormat.format(new Date((long) (value * 1000 * 60)));
    }
  };

  /**
   * y坐标轴数值显示方法实现
   */
  private IAxisValueFormatter yAxisValueFormatter =  new IAxisValueFormatter() {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
      if (value == 0) {
        return "";
      } else {
        return String.valueOf((int) value);
      }
    }
  };

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_bg_curve, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Observers are registered first, but LiveData only delivers to them once the view lifecycle
    // has started. That happens after initView below has configured the charts.
    initViewModel();
    initView();
  }

  /**
   * Styling comes before any data is set. Each chart gets the same x-axis setup and marker, then a
   * renderer of its own, then its band and its y axis.
   */
  private void initView() {
    setXAxis(mLineChartBeforeMeal);
    setXAxis(mLineChartAfterMeal);
    setXAxis(mLineChartFasting);

    setMarkerView(mLineChartBeforeMeal);
    setMarkerView(mLineChartAfterMeal);
    setMarkerView(mLineChartFasting);

    // Each renderer is built from its chart's own animator and viewport handler, so it draws with
    // that chart's animation and transformation state.
    mLineChartRendererBeforeMeal = new LineChartRenderer(mLineChartBeforeMeal
        , mLineChartBeforeMeal.getAnimator()
        , mLineChartBeforeMeal.getViewPortHandler());
    mLineChartRendererAfterMeal = new LineChartRenderer(mLineChartAfterMeal
        , mLineChartAfterMeal.getAnimator()
        , mLineChartAfterMeal.getViewPortHandler());
    mLineChartRendererFasting = new LineChartRenderer(mLineChartFasting
        , mLineChartFasting.getAnimator()
        , mLineChartFasting.getViewPortHandler());

    // Bands are 4.2 to 6.1 for before-meal and fasting and 4.4 to 7.8 for after-meal. The upper
    // edges equal the minimum y-axis maxima in setAxisWithDiffer, so the band always fits on
    // screen.
    setExtraArea(mLineChartRendererBeforeMeal, mLineChartBeforeMeal, 4.2f, 6.1f,R.color.extraarea1);
    setExtraArea(mLineChartRendererAfterMeal, mLineChartAfterMeal, 4.4f, 7.8f,R.color.extraarea1);
    setExtraArea(mLineChartRendererFasting, mLineChartFasting,4.2f,  6.1f,R.color.extraarea1);

    setYAxis(mLineChartBeforeMeal);
    setYAxis(mLineChartAfterMeal);
    setYAxis(mLineChartFasting);
  }

  private void initViewModel() {
    // Scoped to the activity, so this fragment shares one view model instance, and its date range,
    // with the activity and the other tab fragments.
    mBgHistoryViewModel = new ViewModelProvider(getActivity()).get(GuBgHistoryViewModel.class);
    mBgHistoryViewModel.getDateRange().observe(getViewLifecycleOwner(),
        new Observer<Map<String, Date>>() {
      @Override
      public void onChanged(Map<String, Date> dateRange) {
        // The map is read by the keys startDate and endDate. Each change reloads all three series
        // for that span.
        Date dateStart = dateRange.get("startDate");
        Date dateEnd = dateRange.get("endDate");
        mBgHistoryViewModel.getBgMeasurementBeforeMeal(dateStart, dateEnd);
        mBgHistoryViewModel.getBgMeasurementAfterMeal(dateStart, dateEnd);
        mBgHistoryViewModel.getBgMeasurementFasting(dateStart, dateEnd);
      }
    });

    mBgHistoryViewModel.getBeforeMeal().observe(getViewLifecycleOwner(), new Observer<GuChartData>() {
      @Override
      public void onChanged(GuChartData data) {
        // An empty result only shows the overlay above the chart and skips onDataSet, so axis and
        // data setup happen only when there is at least one reading.
        if (data.getDataSize() > 0) {
          Date start = data.getStart();
          Date end = data.getEnd();
          onDataSet(mLineChartBeforeMeal, data.getData(), start, end, data.getDayDiffer(),
              data.getMax(), data.getMin());
          mNoDataBeforeMeal.setVisibility(View.GONE);
        } else {
          mNoDataBeforeMeal.setVisibility(View.VISIBLE);
        }
      }
    });
    // Same handling as the before-meal observer, for the after-meal chart and its overlay.
    mBgHistoryViewModel.getAfterMeal().observe(getViewLifecycleOwner(), new Observer<GuChartData>() {
      @Override
      public void onChanged(GuChartData data) {
        if (data.getDataSize() > 0) {
          Date start = data.getStart();
          Date end = data.getEnd();
          onDataSet(mLineChartAfterMeal, data.getData(), start, end, data.getDayDiffer(),
              data.getMax(), data.getMin());
          mNoDataAfterMeal.setVisibility(View.GONE);
        } else {
          mNoDataAfterMeal.setVisibility(View.VISIBLE);
        }
      }
    });
    // Same handling again, for the fasting chart and its overlay.
    mBgHistoryViewModel.getFasting().observe(getViewLifecycleOwner(), new Observer<GuChartData>() {
      @Override
      public void onChanged(GuChartData data) {
        if (data.getDataSize() > 0) {
          Date start = data.getStart();
          Date end = data.getEnd();
          onDataSet(mLineChartFasting, data.getData(), start, end, data.getDayDiffer(),
              data.getMax(), data.getMin());
          mNoDataFasting.setVisibility(View.GONE);
        } else {
          mNoDataFasting.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  /**
   * Each chart gets its own BgMarkerView instance; setChartView links the marker to the chart it
   * pops up over.
   */
  private void setMarkerView(LineChart lineChart) {
    BgMarkerView markerView = new BgMarkerView(getContext(), R.layout.layout_bg_marker_view);
    markerView.setChartView(lineChart);
    lineChart.setMarker(markerView);
  }

  //设置额外测量范围
  private void setExtraArea(LineChartRenderer lineChartRenderer, LineChart lineChart,
                            float min, float max, int color) {
    // Passes the upper bound first, then the lower, with the color resolved from its resource id.
    // setRenderer then puts this band-drawing renderer in place of the chart's default one.
    lineChartRenderer.setExteraArea(max, min, getResources().getColor(color));
    lineChart.setRenderer(lineChartRenderer);
  }

  /**
   * Besides the x axis, this turns off the description, the legend and the right axis, and sets up
   * gestures. Scaling is disabled as a whole, then horizontal scaling and dragging are enabled;
   * setAxisWithDiffer later switches horizontal scaling according to the data's day span.
   */
  private void setXAxis(LineChart chart) {
    chart.setScaleEnabled(false);
    //无描述
    chart.getDescription().setEnabled(false);
    //关闭 默认开启的图例
    chart.getLegend().setEnabled(false);
    chart.getAxisRight().setEnabled(false);

    //使能可滚动
    chart.enableScroll();

    chart.setDoubleTapToZoomEnabled(false);
    chart.setDragEnabled(true);
    chart.setScaleXEnabled(true);

    //x轴坐标
    XAxis xAxis = chart.getXAxis();
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setAxisLineColor(Color.parseColor("#EDEDED"));
    //显示坐标轴线
    xAxis.setDrawAxisLine(true);
    //x轴标尺 无网格线
    xAxis.setDrawGridLines(false);
    //x轴字体大小与颜色
    xAxis.setTextSize(10f);
    xAxis.setTextColor(getResources().getColor(R.color.grey_text));
    //x轴字符串获取
    xAxis.setValueFormatter(dayValueFormatter);
  }

  /**
   * Only the left axis is used, since setXAxis turns the right one off. Labels are whole numbers
   * truncated toward zero, and the minimum is pinned at 0 here and again in setAxisWithDiffer.
   */
  private void setYAxis(LineChart chart) {
    YAxis rightAxis = chart.getAxisLeft();
    //y轴数字形式处理
    rightAxis.setValueFormatter(new IAxisValueFormatter() {
      @Override
      public String getFormattedValue(float value, AxisBase axis) {
        return String.valueOf((int) value);
      }
    });
    rightAxis.setAxisLineColor(Color.parseColor("#EDEDED"));
    rightAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_text));
    rightAxis.enableGridDashedLine(10f, 10f, 0f);
    rightAxis.setGridColor(Color.parseColor("#EDEDED"));
    rightAxis.setDrawGridLines(true);
    rightAxis.setAxisMinimum(0f);
  }


  /**
   * Forwards to setAxisWithDiffer, which takes data and chart in the opposite order.
   */
  private void onDataSet(BarLineChartBase chart, BarLineScatterCandleBubbleData data, Date start, Date end,
                         int dayDiffer, float max, int min) {
      setAxisWithDiffer(data, chart, start, end, dayDiffer, max, min);
  }


  private void setAxisWithDiffer(BarLineScatterCandleBubbleData data, BarLineChartBase chart,
                                 Date start, Date end, int dayDiffer, float max, int min) {
    XAxis xAxis = chart.getXAxis();

    // The x range starts five days before the first reading, snapped to the start of that day, and
    // ends at the end of the last reading's day. Both dates go through decreasePrecision to become
    // axis values.
    Date first = DateUtil.getDayDelay(start, -5);
    first = DateUtil.formatStartDate(first);
    xAxis.setAxisMinimum(DateUtil.decreasePrecision(first));
    end = DateUtil.formatEndDate(end);
    xAxis.setAxisMaximum(DateUtil.decreasePrecision(end));

    xAxis.setValueFormatter(dayValueFormatter);
    //x轴两点之间最近距离为一天
    xAxis.setGranularity((float) (1000 * 60 * 60 * 24 / 1000 / 60));

    xAxis.setLabelCount(XAXIS_LABEL_COUNT);

    //以最高值作为最大值
    float yAxisMax = 0;
    // Charts are told apart by reference. The floor is the upper edge of that chart's band from
    // initView.
    if (chart == mLineChartBeforeMeal) {
      yAxisMax = 6.1f;
    } else if (chart == mLineChartAfterMeal) {
      yAxisMax = 7.8f;
    } else if (chart == mLineChartFasting) {
      yAxisMax = 6.1f;
    }

    yAxisMax = (yAxisMax > max) ? yAxisMax : max;
    // Rounds up to the next multiple of 5 and always adds a step. Max 9.3 on the before-meal chart
    // gives (int)(9.3/5)=1, so 10; max 10 gives 15; readings all under 6.1 give 10.
    yAxisMax = ((int)(yAxisMax / 5) + 1) * 5 ;
    YAxis yAxis = chart.getAxisLeft();
    yAxis.setAxisMaximum(yAxisMax);
    yAxis.setAxisMinimum(0);
    // Forcing exactly six labels on the range 0 to max gives even steps, for example 0, 2, 4, 6,
    // 8, 10 for a maximum of 10.
    yAxis.setLabelCount(6, true);

    // Resets any zoom left from earlier data before the scaling limits are set. With more than
    // five days of data, horizontal zoom is allowed up to three times; otherwise it is off.
    chart.fitScreen();
    if (dayDiffer > 5) {
      chart.setScaleXEnabled(true);
      chart.getViewPortHandler().setMinMaxScaleX(1f, 3f);
    } else {
      chart.setScaleXEnabled(false);
    }

    chart.setData(data);
    chart.invalidate();
    // After drawing, scrolls the left edge of the view to the current time when the chart is
    // zoomed in. At full zoom the whole range is visible, so the view does not move.
    chart.moveViewToX(DateUtil.decreasePrecision(new Date()));
  }
}
