/*
 * Draws blood-oxygen history as a scatter chart for a chosen period (the last 7, 30 or 90 days)
 * and shows or hides two no-data views. A radio-button change stores the period in mInterval and
 * asks BoCurveViewModel for that range. The view model's result LiveData then feeds onDataSet,
 * which sizes both axes, picks an x-label formatter and loads the data. setAxisWithDiffer reads
 * mInterval, so the period must be stored before the request is made. The view model must exist
 * before initView runs, because initView fires the first radio handler.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.FormatUtil;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.vm.data.BoCurveViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BoCurve extends BKFragment {
	/** X 轴最大标签数 */
    private static final int XAXIS_LABEL_COUNT = 8;

	/**
	 * Bound to the inflated layout by BoCurve_ViewBinding and set back to null by its unbind, so
	 * these fields are only valid while the view exists.
	 */
	@BindView(R.id.linearlayout_bo) LinearLayout mLinearLayoutBo;
	@BindView(R.id.chart_bo) ScatterChart mScatterChartBo;
	@BindView(R.id.radiogroup_bo) RadioGroup mRadioGroupBo;
	@BindView(R.id.textview_bo_unit) TextView mTextViewBoUnit;
	/** 无数据提醒*/
	@BindView(R.id.no_data)FrameLayout mFrameLayoutNoData;
	@BindView(R.id.no_data_bo)TextView mTextViewNoDataBo;

	private BoCurveViewModel mBoCurveViewModel;

	/**
	 * Selected period as a negative day count: -7, -30 or -90. It is read back in
	 * setAxisWithDiffer when results arrive, and there it chooses the x-axis range and zoom.
	 */
	private int mInterval = 0;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_bo_curve, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters here: initView calls onCheckChanged, which uses mBoCurveViewModel, so the
		// view model is created and observed first.
		initViewModel();
		initView();
		mBoCurveViewModel.showChart();
	}

	private void initView(){
		mScatterChartBo.setScaleEnabled(false);
		mScatterChartBo.getDescription().setEnabled(false);
		mScatterChartBo.getLegend().setEnabled(false);
		mScatterChartBo.getAxisRight().setEnabled(false);
		mScatterChartBo.enableScroll();
		mScatterChartBo.setDoubleTapToZoomEnabled(false);
		YAxis YAxis = mScatterChartBo.getAxisLeft();
		YAxis.setTextColor(getResources().getColor(R.color.grey_text));
		YAxis.setDrawAxisLine(false);
		YAxis.setTextSize(10);
		YAxis.enableGridDashedLine(5,5,0);
		setXAxis(mScatterChartBo);
		// Checking the first button and then calling the handler directly requests its period and
		// enlarges its text. mInterval is then set to -7 whichever button is first.
		mRadioGroupBo.check(mRadioGroupBo.getChildAt(0).getId());
		onCheckChanged((CompoundButton) mRadioGroupBo.getChildAt(0),true);
		mInterval = -7;
	}

	private void initViewModel(){
		mBoCurveViewModel = new ViewModelProvider(this).get(BoCurveViewModel.class);
		// hasData only toggles the general no-data frame; the chart itself is filled from
		// getResult below.
		mBoCurveViewModel.getData().observe(getViewLifecycleOwner(),hasData->{
			if(hasData){
				mFrameLayoutNoData.setVisibility(View.GONE);
			}else{
				mFrameLayoutNoData.setVisibility(View.VISIBLE);
			}
		});
		mBoCurveViewModel.getResult().observe(getViewLifecycleOwner(),data->{
			// An empty result leaves the previous chart data in place and only shows the period's
			// no-data text.
			if(data.getDataSize() > 0){
				Date start = data.getStart();
				Date end = data.getEnd();
				onDataSet(mScatterChartBo, data.getData(), start, end, data.getDayDiffer(), data.getMax(), data.getMin());
				mTextViewNoDataBo.setVisibility(View.GONE);
			}else{
				mTextViewNoDataBo.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * 图表通用设置及 X 轴样式
	 */
	private void setXAxis(BarLineChartBase chart) {
		chart.setScaleEnabled(false);
		chart.getDescription().setEnabled(false);
		chart.getLegend().setEnabled(false);
		chart.getAxisRight().setEnabled(false);
		chart.enableScroll();
		chart.setDoubleTapToZoomEnabled(false);
		// enable dragging because if it's disable us cant move the chart
		chart.setDragEnabled(true);
		chart.getAxisRight().setEnabled(false);
		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawAxisLine(false);
		xAxis.setDrawGridLines(false);
		xAxis.setTextSize(10);
		xAxis.setTextColor(getResources().getColor(R.color.grey_text));
		xAxis.setAxisLineColor(getResources().getColor(R.color.grey_text));
		xAxis.setValueFormatter(dayValueFormatter);
	}

	/**
	 * Horizontal pinch scaling is allowed only for ranges longer than five days: dayDiffer 30
	 * enables it, and 3 disables it.
	 */
	private void onDataSet(BarLineChartBase chart, BarLineScatterCandleBubbleData data, Date startDate, Date endDate, int dayDiffer, int max, int min) {
		setAxisWithDiffer(chart, startDate, endDate, dayDiffer, max, min);
		if (dayDiffer > 5) {
			chart.setScaleXEnabled(true);
		}
		else {
			chart.setScaleXEnabled(false);
		}
		chart.setData(data);
		// Passes the current time in milliseconds. For the day-offset axes, whose maximum is 0.5,
		// this lies far to the right, so the view scrolls to the newest end.
		chart.moveViewToX(new Date().getTime());
	}

	/**
	 * Fixes the y axis to min..max with five evenly spaced labels. The x axis depends on the data:
	 * a LineChart gets minute values, while the ScatterChart used here gets non-positive whole-day
	 * offsets for multi-day data and minutes for single-day data.
	 */
	private void setAxisWithDiffer(BarLineChartBase chart, Date startDate, Date endDate, int dayDiffer, int max, int min) {
		XAxis xAxis = chart.getXAxis();
		if (chart instanceof LineChart) {
			xAxis.setAxisMinimum(DateUtil.decreasePrecision(DateUtil.formatStartDate(startDate)));
			xAxis.setAxisMaximum(DateUtil.decreasePrecision(DateUtil.formatEndDate(endDate)));

			xAxis.setValueFormatter(dayDiffer > 0 ? dayValueFormatter : timeValueFormatter);
			// Granularity is in minutes, because the formatters multiply by 60,000. So 1440 gives
			// one label per day and 360 gives one per six hours.
			xAxis.setGranularity(dayDiffer > 0 ? (60 * 24) : (6 * 60));
			xAxis.setLabelCount(XAXIS_LABEL_COUNT);
			YAxis YAxis = chart.getAxisLeft();
			YAxis.setAxisMinimum(min);
			YAxis.setAxisMaximum(max);
			YAxis.setLabelCount(5, true);
			chart.fitScreen();
			if (dayDiffer > 5) {
				// Lets long ranges zoom horizontally between 1.5x and 3x.
				chart.getViewPortHandler().setMinMaxScaleX(1.5f, 3.0f);
			}
		} else {
			chart.fitScreen();
			if (dayDiffer > 0) {
				switch (mInterval){
					default:
						// A 7-day period gives the range -7.5 to 0.5, which puts each day offset
						// from -7 to 0 in the middle of a one-unit slot. Scale is locked at 1x.
						xAxis.setAxisMinimum((float) (mInterval - 0.5));
						xAxis.setAxisMaximum(0.5f);
						chart.getViewPortHandler().setMinMaxScaleX(1.0f, 1.0f);
						chart.zoom(1.0f, 1.0f, 0.0f, 0.0f);
						break;
					case -30:
						// The lower bound is the number of days back to one month ago, less 0.5.
						// The chart opens zoomed 4x horizontally and can zoom back out to 1x.
						xAxis.setAxisMinimum((float) (DateUtil.calcDaysBetween(new Date(),DateUtil.getMonthDelay(-1)) -0.5));
						xAxis.setAxisMaximum(0.5f);
						// resetZoom comes first because zoom multiplies the current scale; without
						// it the 4x would stack on the previous zoom.
						chart.resetZoom();
						chart.getViewPortHandler().setMinMaxScaleX(1.0f, 4.0f);
						chart.zoom(4.0f, 1.0f, 0.0f, 0.0f);
						break;
					case -90:
						xAxis.setAxisMinimum((float) (DateUtil.calcDaysBetween(new Date(),DateUtil.getMonthDelay(-3)) -0.5));
						xAxis.setAxisMaximum(0.5f);
						chart.resetZoom();
						chart.getViewPortHandler().setMinMaxScaleX(1.0f, 4.0f);
						chart.zoom(4.0f, 1.0f, 0.0f, 0.0f);
						break;
				}
				xAxis.setValueFormatter(dayValueFormatterScatterChart);
				xAxis.setGranularity(1f);
			} else {
				// Single-day data: the x range is the formatted day span in minutes, padded by 60
				// (one hour) on each side.
				xAxis.setAxisMinimum(DateUtil.decreasePrecision(DateUtil.formatStartDate(startDate)) - 60);
				xAxis.setAxisMaximum(DateUtil.decreasePrecision(DateUtil.formatEndDate(endDate)) + 60);
				chart.getViewPortHandler().setMinMaxScaleX(1.0f, 1.0f);
				chart.zoom(1.0f, 1.0f, 0.0f, 0.0f);
				xAxis.setValueFormatter(timeValueFormatter);
				xAxis.setGranularity(6 * 60);
			}

			// Sets the final granularity for the scatter axis: one day offset per step, or 360
			// minutes for single-day data.
			xAxis.setGranularity((dayDiffer > 0) ? 1 : (6 * 60));
			xAxis.setLabelCount(XAXIS_LABEL_COUNT);

			YAxis YAxis = chart.getAxisLeft();
			YAxis.setAxisMinimum(min);
			YAxis.setAxisMaximum(max);
			YAxis.setLabelCount(5, true);
		}
	}

	/**
	 * Converts the x value to a whole day offset through its string form, then formats the date
	 * returned by DateUtil.getDayDelay as month/day.
	 */
	private IAxisValueFormatter dayValueFormatterScatterChart = new IAxisValueFormatter() {
		private SimpleDateFormat mFormat=new SimpleDateFormat("MM/dd");

		@Override
		public String getFormattedValue(float value, AxisBase axis) {
			int day = FormatUtil.transformatToInt(String.valueOf(value));
			return mFormat.format(DateUtil.getDayDelay(day));
		}

	};

	private IAxisValueFormatter dayValueFormatter = new IAxisValueFormatter() {
		private SimpleDateFormat mFormat=new SimpleDateFormat("MM/dd");

		@Override
		public String getFormattedValue(float value, AxisBase axis) {
			// An x value in minutes times 60,000 gives epoch milliseconds; for example, 1440
			// becomes 86,400,000 ms, which is one day after the epoch.
			return mFormat.format(new Date((long) (value * 1000 *60)));
		}

	};

	private IAxisValueFormatter timeValueFormatter = new IAxisValueFormatter() {

		@Override
		public String getFormattedValue(float value, AxisBase axis) {
			return DateUtil.timeRoundHalfUp(new Date((long) (value * 1000 * 60)));
		}

	};

	/**
	 * checked changed listener
	 *
	 * @param buttonView
	 *            the checkbox that has been selected
	 * @param isChecked
	 *            the new checked state of the checkbox
	 */
	@OnCheckedChanged({ R.id.radiobutton_bo_nearly_three_months, R.id.radiobutton_bo_nearly_one_month,
			R.id.radiobutton_bo_nearly_week })
	public void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
		// A RadioGroup switch calls this twice: once to uncheck the old button (text back to 14)
		// and once to check the new one (text 16). Only the checked call stores mInterval before
		// asking the view model for data.
		if(isChecked){
			buttonView.setTextSize(16);
			switch (buttonView.getId()) {
				case R.id.radiobutton_bo_nearly_three_months:
					mInterval = -90;
					mBoCurveViewModel.getHistoryBoDataNearly(mInterval);
					break;
				case R.id.radiobutton_bo_nearly_one_month:
					mInterval = - 30;
					mBoCurveViewModel.getHistoryBoDataNearly(mInterval);
					break;
				case R.id.radiobutton_bo_nearly_week:
					mInterval = -7;
					mBoCurveViewModel.getHistoryBoDataNearly(mInterval);
					break;
				default:
					break;
			}
		} else {
			buttonView.setTextSize(14);
		}
	}
}
