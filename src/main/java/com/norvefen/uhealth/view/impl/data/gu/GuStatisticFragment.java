/*
 * Shows urine-glucose statistics for the current family member: all-time total and normal counts,
 * then, for the last 30 days, the average, max and min values as bar heights and a status badge,
 * plus a pie of low, normal and high record counts. All of it is computed once from onViewCreated
 * through initView. initView builds query maps for the DatabaseService obtained in onCreate and
 * passes the three level counts to showPieChart. The view fields are filled by
 * GuStatisticFragment_ViewBinding, and initView relies on them being set.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.view.base.BKFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 尿糖
 */
public class GuStatisticFragment extends BKFragment{
    /**
     * Set in onCreate from GlobalContext and used for every count and aggregate query in initView,
     * which runs later, in onViewCreated.
     */
    private DatabaseService databaseService;
    @BindView(R.id.line_chart)
    LinearLayout mLineChart;

    @BindView(R.id.view_chart_avg)
    View mChartAvg;
    @BindView(R.id.view_chart_max)
    View mChartMax;
    @BindView(R.id.view_chart_min)
    View mChartMin;
    @BindView(R.id.view_line_avg)
    View mLineAvg;
    @BindView(R.id.view_line_min)
    View mLineMin;
    @BindView(R.id.piechart)
    PieChart mPieChart;
    @BindView(R.id.textview_all_value)
    TextView mAllValue;
    @BindView(R.id.textview_normal_value)
    TextView mNormalValue;
    @BindView(R.id.nodata)
    FrameLayout mNodata;
    @BindView(R.id.textview_value_avg)
    TextView mTextValueAvg;
    @BindView(R.id.textview_value_max)
    TextView mTextValueMax;
    @BindView(R.id.textview_value_min)
    TextView mTextValueMin;
    @BindView(R.id.textview_glu_level)
    TextView mTextViewUrineLevel;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databaseService = GlobalContext.getDatabase();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gu_statistics, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Reads counts through one shared condition map whose keys are added and removed in sequence,
     * so the order of puts and removes decides what each query counts. If no record falls in the
     * last 30 days, it shows the no-data overlay and returns before any chart work.
     */
    private void initView() {
        Map<String,Object>conditionMap=new HashMap<>();
        conditionMap.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
        conditionMap.put("dataType", 2);
        conditionMap.put("random", true);
        // No date keys are present yet, so this counts the member's dataType 2 records across all
        // time.
        int total=databaseService.getGuCount(conditionMap);
        //正常数
        conditionMap.put("level", "1");
        int normal=databaseService.getGuCount(conditionMap);
        mAllValue.setText(String.valueOf(total));
        mNormalValue.setText(String.valueOf(normal));
        //时间筛选
        Date startDate;
        Date endDate;
        Calendar calendar = Calendar.getInstance();
        // The start is exactly 30 days before now, at the same time of day; the end is now.
        calendar.add(Calendar.DATE, -30);
        startDate = calendar.getTime();
        endDate = new Date();
        conditionMap.put("startDate", startDate);
        conditionMap.put("endDate", endDate);
        // Level must be dropped after the dates are added so that this count spans all levels in
        // the 30-day window; it decides whether anything below is drawn.
        conditionMap.remove("level");
        int count = databaseService.getGuCount(conditionMap);
        if (count > 0) {
            mNodata.setVisibility(View.GONE);

        } else {
            mNodata.setVisibility(View.VISIBLE);
            return;
        }
        // 最大
        int max =  Math.round(databaseService.getMaxGuUrineValueBetween(startDate, endDate, 2));
        // 最小值
         int min =  Math.round(databaseService.getMinGuUrineValueBetween(startDate, endDate, 2));
        // 平均值
        int avg =  Math.round(databaseService.getAvgGuUrineValueBetween(startDate, endDate, 2));

        // max, min and avg come from DatabaseService aggregates over the same window, with 2 as
        // the last argument, and each is rounded to the nearest int by Math.round.
        mTextValueAvg.setText(avg+"");
        mTextValueMax.setText(max+"");
        mTextValueMin.setText(min+"");
        // The average picks the badge text, text colour and background, read from the list by the
        // GuUtil position constants.
        List<Integer> urine = GuUtil.getGuUrineColor(avg);
        mTextViewUrineLevel.setText(urine.get(GuUtil.URINE_FONT_RESOURCE));
        mTextViewUrineLevel.setTextColor(urine.get(GuUtil.URINE_FONT_COLOR_RESOURCE));
        mTextViewUrineLevel.setBackgroundResource(urine.get(GuUtil.URINE_FONT_BG_RESOURCE));
        int maxPx = mLineChart.getLayoutParams().height;
        // Pixels per unit, so that the max value fills the chart height. For example, height 300
        // and max 150 give px 2, so min 60 becomes a 120 px bar and avg 100 a 200 px bar.
        // mChartMax's height is not changed here, so it keeps its layout height.
        float px = (float) maxPx / max;

        //图形
        ViewGroup.MarginLayoutParams layoutParams;
        layoutParams = (ViewGroup.MarginLayoutParams) mChartMin.getLayoutParams();
        layoutParams.height = (int) (min * px);
        mChartMin.setLayoutParams(layoutParams);

        // Each bar is coloured by classifying its own value, so min, avg and max can fall in
        // different bands.
        List<Integer> urineMin = GuUtil.getGuUrineColor(min);
        mChartMin.setBackgroundColor(urineMin.get(GuUtil.URINE_FONT_COLOR_RESOURCE));
        layoutParams = (ViewGroup.MarginLayoutParams) mChartAvg.getLayoutParams();
        layoutParams.height = (int) (avg * px);
        mChartAvg.setLayoutParams(layoutParams);
        //平均值 颜色
        List<Integer> urineAvg = GuUtil.getGuUrineColor(avg);
        mChartAvg.setBackgroundColor(urineAvg.get(GuUtil.URINE_FONT_COLOR_RESOURCE));


        //最值颜色
        List<Integer> urineMax = GuUtil.getGuUrineColor(max);
        mChartMax.setBackgroundColor(urineMax.get(GuUtil.URINE_FONT_COLOR_RESOURCE));

        //2 设置 线距
        layoutParams = (ViewGroup.MarginLayoutParams) mLineAvg.getLayoutParams();
        // The guide lines sit at one and two thirds of the chart height using integer division, so
        // height 301 gives top margins 100 and 200.
        layoutParams.topMargin = maxPx / 3;
        mLineAvg.setLayoutParams(layoutParams);

        layoutParams = (ViewGroup.MarginLayoutParams) mLineMin.getLayoutParams();
        layoutParams.topMargin = (maxPx / 3) * 2;
        mLineMin.setLayoutParams(layoutParams);
        // 设置饼状图渲染器
        mPieChart.setRenderer(new PieChartRenderer(mPieChart, mPieChart.getAnimator(), mPieChart.getViewPortHandler()));
        //扇形图数据
        Map<String,Object>pieMap=new HashMap<>();
        // The pie counts use the 30-day window and query level "1", "0" and "2" in turn by
        // overwriting the level key in the same map.
        pieMap.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
        pieMap.put("random", true);
        pieMap.put("dataType", 2);
        pieMap.put("startDate", startDate);
        pieMap.put("endDate", endDate);
        pieMap.put("level", "1");
        int type1 = databaseService.getGuCount(pieMap);
        pieMap.put("level", "0");
        int type0 = databaseService.getGuCount(pieMap);
        pieMap.put("level", "2");
        int type2 = databaseService.getGuCount(pieMap);
        // Entries are ordered low, normal, high, and showPieChart assigns colours by position in
        // that same order.
        PieEntry pieEntry0 = new PieEntry(type0);
        PieEntry pieEntry1 = new PieEntry(type1);
        PieEntry pieEntry2 = new PieEntry(type2);
        List<PieEntry> pieChartData = new ArrayList<>();
        pieChartData.add(pieEntry0);
        pieChartData.add(pieEntry1);
        pieChartData.add(pieEntry2);
        showPieChart(pieChartData);
    }

    /**
     * Styles and binds the pie data. Colours are matched to entries by index, so the list must
     * hold the low, normal, high order built in initView.
     */
    private void showPieChart(List<PieEntry> pieChartData) {
        PieDataSet dataSet = new PieDataSet(pieChartData, "");
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.urine_low));
        colors.add(getResources().getColor(R.color.urine_normal));
        colors.add(getResources().getColor(R.color.urine_slight));
        dataSet.setColors(colors);
        dataSet.setValueTextColors(colors);
        dataSet.setUsingSliceColorAsValueLineColor(true);
        dataSet.setValueLinePart1Length(0.5f);
        PieData pieData = new PieData(dataSet);
        mPieChart.setTransparentCircleRadius(0f);
        mPieChart.setRotationAngle(-15f);
        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        /**
         * 设置成0,去除饼状图间隙
         */
        dataSet.setSliceSpace(0);
        dataSet.setHighlightEnabled(true);
        //右下角的label相关设置
        mPieChart.getLegend().setEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        mPieChart.setExtraOffsets(18, 18, 18, 18);
        mPieChart.setDescription(description);
        //是否能够旋转
        mPieChart.setRotationEnabled(false);
        // This later call replaces the radius 0 set above, so the transparent circle is drawn at
        // 70 with full alpha.
        mPieChart.setTransparentCircleRadius(70);
        mPieChart.setTransparentCircleAlpha(255);
        //禁止点击选中
        mPieChart.setHighlightPerTapEnabled(false);
        //设置动画
        mPieChart.animateY(1000);
        //显示饼状图各部分的label
        mPieChart.setDrawEntryLabels(true);
        mPieChart.setDrawCenterText(false);
        /**
         * 显示数据
         */
        pieData.setDrawValues(true);
        // Labels each slice value as a whole count followed by 次. The float is truncated, so 3.0
        // shows as 3次, and NaN or infinite values show nothing.
        pieData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
                if (Float.isNaN(value) || Float.isInfinite(value)) {
                    return "";
                }
                int count = (int)value;
                StringBuilder builder = new StringBuilder();
                builder.append(count).append("次");
                return builder.toString();
            }
        });
        pieData.setValueTextSize(14);
        mPieChart.setData(pieData);
        mPieChart.postInvalidate();
    }


    @OnClick(R.id.line_des_glu)
    public void desClick() {
        DescribeDialog.show(getParentFragmentManager(), 3);
    }
}
