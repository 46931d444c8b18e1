/*
 * Draws two line charts, weight and body-fat rate, from chart data held by a `BfHistoryViewModel`
 * scoped to the host activity. When it attaches, the fragment takes the shared view model. Once
 * its view exists, it styles both charts and shades each one's healthy band for the current family
 * member. It then observes the chart LiveData and requests the data. Each update either shows the
 * empty label or resets both charts' axes, zoom and data. X values are minutes since the epoch,
 * which both the date formatter and the one-day granularity rely on.
 */
package com.norvefen.uhealth.view.impl.data.bodyfat;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.utils.BodyFatUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.view.widget.LineChartRenderer;
import com.norvefen.uhealth.vm.data.BfHistoryViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BodyFatCurve extends BKFragment {

	@BindView(R.id.chart_weight)
	LineChart mChartWeight;

	@BindView(R.id.chart_fat)
	LineChart mChartFatRate;

	@BindView(R.id.label_empty)
	TextView mEmpty;

	@BindView(R.id.group_curve)
	Group mCurveGroup;

	private BfHistoryViewModel vm;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The view model is scoped to the activity, so other fragments using that activity and
		// class share the same instance.
		vm = new ViewModelProvider(getActivity()).get(BfHistoryViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_body_fat_curve, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mChartWeight.setLogEnabled(true);
		mChartFatRate.setLogEnabled(true);
		initCharts();

		// The observer is tied to the view lifecycle, so updates stop when the view is destroyed.
		// `getChartData` is called after observing so its result is not missed.
		vm.getChartLiveData().observe(getViewLifecycleOwner(), data -> {
			setEmptyVisibility(data.getDataSize() == 0);
			if (data.getDataSize() > 0) {
				setData(mChartWeight, data.getWeightData(), data.getStart(), data.getEnd(), data.getDayDiffer(), data.getMaxWeight(), data.getMinWeight());
				setData(mChartFatRate, data.getFatRateData(), data.getStart(), data.getEnd(), data.getDayDiffer(), data.getMaxFat(), data.getMinFat());
			}
		});
		vm.getChartData();
	}

	private void initCharts() {
		setXAxis(mChartWeight);
		setYAxis(mChartWeight);

		setXAxis(mChartFatRate);
		setYAxis(mChartFatRate);

		// Indexes 1 and 2 of each standards array bound the shaded band. They are stored in the
		// area fields so `setData` can keep the band's top inside the y range.
		FamilyMember member = UserContext.getCurrentFamilyMember();
		float[] weightArray = BodyFatUtil.getWeightArray(member.getHeight());
		float[] fatArray = BodyFatUtil.getFatArray(member.getSex(), member.calAgeByBirthday());
		weightArea[0] = weightArray[1];
		weightArea[1] = weightArray[2];
		fatArea[0] = fatArray[1];
		fatArea[1] = fatArray[2];
		setExtraArea(mChartWeight, weightArea[0], weightArea[1]);
		setExtraArea(mChartFatRate, fatArea[0], fatArea[1]);
	}

	private IAxisValueFormatter dayValueFormatter = new IAxisValueFormatter() {
		private final SimpleDateFormat mFormat = new SimpleDateFormat("MM/dd");

		@Override
		public String getFormattedValue(float value, AxisBase axis) {
			// The value is read as minutes since the epoch: value × 60 × 1000 gives milliseconds.
			// For example, 28,000,000 becomes 1,680,000,000,000 ms.
			return mFormat.format(new Date((long) (value * 1000f * 60)));
		}
	};

	private void setXAxis(LineChart chart) {
		// Turning scaling off disables both axes. The later `setScaleXEnabled(true)` brings back
		// horizontal zoom only.
		chart.setScaleEnabled(false);
		chart.getDescription().setEnabled(false);
		chart.getLegend().setEnabled(false);
		chart.getAxisRight().setEnabled(false);

		chart.enableScroll();
		chart.setDoubleTapToZoomEnabled(false);
		chart.setDragEnabled(true); // 是否可以拖动
		chart.setScaleXEnabled(true); // 是否可以缩放

		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setAxisLineColor(Color.parseColor("#EDEDED"));
		xAxis.setDrawAxisLine(true);
		xAxis.setDrawGridLines(false);
		xAxis.setTextSize(10f);
		xAxis.setTextColor(getResources().getColor(R.color.grey_text));
		xAxis.setValueFormatter(dayValueFormatter);

		// This is only a starting range covering the view model's day count up to now. `setData`
		// replaces it once data arrives.
		xAxis.setAxisMinimum(DateUtil.decreasePrecision(DateUtil.add(new Date(), Calendar.DATE, -vm.getDays())));
		xAxis.setAxisMaximum(DateUtil.decreasePrecision(new Date()));
	}

	/**
	 * Upper and lower band bounds filled in `initCharts`. Index 1 is the band's top.
	 */
	private final float[] weightArea = new float[2];
	private final float[] fatArea = new float[2];

	private void setExtraArea(LineChart chart, float start, float end) {
		// Replaces the chart's default renderer with one that paints the band between the two
		// values in half-transparent green. The values are passed end first, then start.
		LineChartRenderer chartRenderer = new LineChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler());
		chartRenderer.setExteraArea(end, start, getResources().getColor(R.color.half_transparent_green));
		chart.setRenderer(chartRenderer);
	}

	private void setData(LineChart chart, LineData data, Date dataStart, Date dataEnd, int dayDiffer, int yMax, int yMin) {
		int times;

		// The y maximum is the larger of the band top and the data maximum. It is then rounded up
		// to a multiple of 6, so the 7 forced labels fall on whole steps. For example, 72.4 / 6
		// rounds to 12, so times is 13 and the axis runs 0–78 in steps of 13. The axis top always
		// sits at least 3 above that maximum.
		float max = chart == mChartWeight ? weightArea[1] : fatArea[1];
		max = max > yMax ? max : yMax;
		times = Math.round(max / 6) + 1;

		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setAxisMaximum(6 * times);
		leftAxis.setAxisMinimum(0);
		leftAxis.setLabelCount(7, true);
		// Resets any earlier zoom before the new ranges are applied.
		chart.fitScreen();

		// x 轴
		XAxis xAxis = chart.getXAxis();
		// Clears the range set in `setXAxis`. The new range then runs from the start of the day
		// five days before the first point to the end of the last point's day.
		xAxis.resetAxisMinimum();
		xAxis.resetAxisMaximum();
		xAxis.setAxisMinimum(DateUtil.decreasePrecision(DateUtil.formatStartDate(DateUtil.getDayDelay(dataStart, -5))));
		XAxis axis = xAxis;

		axis.setAxisMaximum(DateUtil.decreasePrecision(DateUtil.formatEndDate(dataEnd)));
		xAxis.setValueFormatter(dayValueFormatter);
		// 60 × 24 = 1440 minutes, so the labels step by one day.
		xAxis.setGranularity(60 * 24);  // 每一天显示一个坐标

		// Zoom up to 3× is allowed only when the data spans more than five days. Shorter spans
		// stay fixed.
		if (dayDiffer > 5) {
			chart.getViewPortHandler().setMinMaxScaleX(1f, 3f);
			chart.setScaleXEnabled(true);
		} else {
			chart.setScaleXEnabled(false);
		}

		chart.setData(data);
		chart.invalidate();
		// Runs after the data is set and the chart is invalidated, so the viewport scrolls within
		// the new x range toward the current time.
		chart.moveViewToX(DateUtil.decreasePrecision(new Date()));
	}

	private void setEmptyVisibility(boolean isEmpty) {
		// The group hides or shows all the curve views together, opposite to the empty label.
		mCurveGroup.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		mEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
	}

	private void setYAxis(LineChart chart) {
		YAxis yAxis = chart.getAxisLeft();
		yAxis.setValueFormatter(new IAxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// Labels are truncated to whole numbers. This matches the integer steps set in
				// `setData`.
				return String.valueOf((int) value);
			}
		});
		yAxis.setAxisLineColor(Color.parseColor("#EDEDED"));
		yAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_text));

		// Grid lines are dashed, with 10-pixel dashes and 10-pixel gaps.
		yAxis.enableGridDashedLine(10, 10, 0);
		yAxis.setGridColor(Color.parseColor("#EDEDED"));
		yAxis.setDrawGridLines(true);
		yAxis.setAxisMinimum(0);
	}
}
