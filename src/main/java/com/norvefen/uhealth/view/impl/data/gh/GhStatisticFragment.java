/*
 * Shows statistics for the current family member's records of data type 18: counts for all time
 * and for level 1, then, over the last 30 days, max, min and avg bars, a level tag and a pie chart
 * of counts per level. onCreate fetches the DatabaseService before onViewCreated calls initView,
 * which needs both that service and the @BindView fields. initView reuses one query map, adding
 * and removing keys between calls, so the order of those puts decides what each count covers.
 * showPieChart only configures the chart and feeds it the entries that initView has already
 * counted.
 */
package com.norvefen.uhealth.view.impl.data.gh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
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

public class GhStatisticFragment extends BKFragment {

    @BindView(R.id.line_chart)
    LinearLayout mLineChart;
    @BindView(R.id.view_chart_avg)
    View mChartAvg;
    @BindView(R.id.view_chart_max)
    View mChartMax;
    @BindView(R.id.view_chart_min)
    View mChartMin;
    @BindView(R.id.view_line_avg)
    View mLineAvg; // 平均值-分割线
    @BindView(R.id.view_line_min)
    View mLineMin; // 最小值-分割线
    @BindView(R.id.piechart)
    PieChart mPieChart;
    @BindView(R.id.textview_all_value)
    TextView mAllValue;
    @BindView(R.id.textview_normal_value)
    TextView mNormalValue;
    @BindView(R.id.nodata)
    FrameLayout mNodata;

    @BindView(R.id.textview_value_avg)
    TextView mTextValueAvg; // 平均值
    @BindView(R.id.textview_value_max)
    TextView mTextValueMax; // 最大值
    @BindView(R.id.textview_value_min)
    TextView mTextValueMin; // 最小值

    @BindView(R.id.textview_glu_level)
    TextView mTextViewUrineLevel;

    /**
     * Fetched once in onCreate from GlobalContext; every query in initView goes through it.
     */
    private DatabaseService databaseService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databaseService = GlobalContext.getDatabase();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the layout's root are not resolved
        // against the container.
        return inflater.inflate(R.layout.fragment_gh_statistics, null, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated; initView reads the bound view fields, so they must be
        // set by this point.
        initView();
    }

    private void initView() {
        // memberId, dataType 18 and random=true stay in this map for the first three queries;
        // level and the date range are added or removed between the calls.
        Map<String, Object> param = new HashMap<>();
        param.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
        param.put("dataType", 18);
        param.put("random", true);
        // The first count has no level key, so it covers every level; the second adds level "1"
        // and gives the normal count shown beside it.
        int allValue = databaseService.getGuCount(param);
        param.put("level", "1");
        int normalValue = databaseService.getGuCount(param);
        mAllValue.setText(String.valueOf(allValue));
        mNormalValue.setText(String.valueOf(normalValue));

        // The window starts 30 days before now; cal is reused below as the start for the max, min
        // and avg queries and for the pie counts.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -30);
        param.put("startDate", cal.getTime());
        param.put("endDate", new Date());
        // level is removed so that the count covers every level inside the 30-day window.
        param.remove("level");

        int count = databaseService.getGuCount(param);
        // With no records in the window the no-data overlay is shown, and the method returns
        // before any bar or pie work.
        if (count > 0) {
            mNodata.setVisibility(View.GONE);
        } else {
            mNodata.setVisibility(View.VISIBLE);
            return;
        }

        // Each aggregate call takes its own new Date() as the window end.
        float max = databaseService.getMaxGuUrineValueBetween(cal.getTime(), new Date(), 18);
        float min = databaseService.getMinGuUrineValueBetween(cal.getTime(), new Date(), 18);
        float avg = databaseService.getAvgGuUrineValueBetween(cal.getTime(), new Date(), 18);
        // A negative max is read as "no value", and then all three labels show the placeholder
        // text; otherwise each is formatted to one decimal, e.g. 13.46 becomes "13.5".
        String strMax = max < 0 ? "暂无" : String.format("%.1f", max);
        String strAvg = max < 0 ? "暂无" : String.format("%.1f", avg);
        String strMin = max < 0 ? "暂无" : String.format("%.1f", min);
        mTextValueAvg.setText(strAvg);
        mTextValueMax.setText(strMax);
        mTextValueMin.setText(strMin);

        // The level tag follows the average: GhUtil returns [color, string resource, background
        // drawable], and each URINE_ constant picks one item.
        List<Integer> GuUrineColor = GhUtil.getHemoglobinColor(avg);
        mTextViewUrineLevel.setText(GuUrineColor.get(GhUtil.URINE_FONT_RESOURCE));
        mTextViewUrineLevel.setTextColor(GuUrineColor.get(GhUtil.URINE_FONT_COLOR_RESOURCE));
        mTextViewUrineLevel.setBackgroundResource(GuUrineColor.get(GhUtil.URINE_FONT_BG_RESOURCE));

        // Bars scale to the container's layout-params height, not its measured height, so the
        // container needs a fixed height in XML; unit is pixels per value, so max fills the full
        // height.
        ViewGroup.LayoutParams layoutParams = mLineChart.getLayoutParams();
        int height = layoutParams.height;
        // Example: height 300 and max 15 give unit 20, so a min of 11 becomes a 220 px bar and an
        // avg of 13.2 becomes 264 px, because the int cast truncates.
        float unit = height / max;
        ViewGroup.MarginLayoutParams avgLayoutParams = (ViewGroup.MarginLayoutParams) mChartMin.getLayoutParams();
        avgLayoutParams.height = (int) (min * unit);
        mChartMin.setLayoutParams(avgLayoutParams);
        List<Integer> mGuUrineColorMin = GhUtil.getHemoglobinColor(min);
        mChartMin.setBackgroundColor(mGuUrineColorMin.get(GhUtil.URINE_FONT_COLOR_RESOURCE));

        ViewGroup.MarginLayoutParams minLayoutParams = (ViewGroup.MarginLayoutParams) mChartAvg.getLayoutParams();
        minLayoutParams.height = (int) (avg * unit);
        mChartAvg.setLayoutParams(minLayoutParams);
        List<Integer> mGuUrineColorAvg = GhUtil.getHemoglobinColor(avg);
        mChartAvg.setBackgroundColor(mGuUrineColorAvg.get(GhUtil.URINE_FONT_COLOR_RESOURCE));

        // The max bar keeps its height from the XML; only its color is set.
        List<Integer> mGuUrineColorMax = GhUtil.getHemoglobinColor(max);
        mChartMax.setBackgroundColor(mGuUrineColorMax.get(GhUtil.URINE_FONT_COLOR_RESOURCE));

        ViewGroup.MarginLayoutParams lineAvgMarginLayoutParams = (ViewGroup.MarginLayoutParams) mLineAvg.getLayoutParams();
        // Dividers sit at one third and two thirds of the height, whatever the values; with
        // integer division a height of 300 puts them at 100 and 200.
        lineAvgMarginLayoutParams.topMargin = height / 3;
        mLineAvg.setLayoutParams(lineAvgMarginLayoutParams);
        ViewGroup.MarginLayoutParams lineMinMarginLayoutParams = (ViewGroup.MarginLayoutParams) mLineMin.getLayoutParams();
        lineMinMarginLayoutParams.topMargin = (height / 3) * 2;
        mLineMin.setLayoutParams(lineMinMarginLayoutParams);

        // 饼状图
        mPieChart.setRenderer(new PieChartRenderer(mPieChart, mPieChart.getAnimator(), mPieChart.getViewPortHandler()));
        //绘制饼图各个区域数据
        Map<String, Object> pieParam = new HashMap<>();
        // pieParam repeats the first map's keys with the same 30-day window, and level is
        // overwritten before each count.
        pieParam.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
        pieParam.put("random", true);
        pieParam.put("dataType", 18);
        pieParam.put("startDate", cal.getTime());
        pieParam.put("endDate", new Date());

        pieParam.put("level", "1");
        int normal = databaseService.getGuCount(pieParam);
        pieParam.put("level", "0");
        int positive = databaseService.getGuCount(pieParam);
        pieParam.put("level", "2");
        int meaning = databaseService.getGuCount(pieParam);
        // Entries go in the order positive (level 0), normal (level 1), meaning (level 2), and
        // they pair with the three colors in showPieChart by index.
        PieEntry pieEntry = new PieEntry(positive);
        PieEntry pieEntry1 = new PieEntry(normal);
        PieEntry pieEntry2 = new PieEntry(meaning);
        List<PieEntry> pieEntries = new ArrayList<>();
        pieEntries.add(pieEntry);
        pieEntries.add(pieEntry1);
        pieEntries.add(pieEntry2);
        showPieChart(pieEntries);
    }

    private void showPieChart(List<PieEntry> pieEntries) {
        PieDataSet dataSet;
        // Colors are added in the same order as the entries, and slice i takes color i; the same
        // list also colors each slice's value text.
        dataSet = new PieDataSet(pieEntries, "");
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.urine_low));
        colors.add(getResources().getColor(R.color.urine_normal));
        colors.add(getResources().getColor(R.color.urine_slight));
        dataSet.setColors(colors); //添加颜色
        dataSet.setValueTextColors(colors);
        dataSet.setUsingSliceColorAsValueLineColor(true);       //  设置启用图表区域颜色作为值线颜色
        dataSet.setValueLinePart1Length(0.5f);                  //   设置在值线的第一部分的长度（在饼图内部）
        PieData pieData = new PieData( dataSet);
        mPieChart.setTransparentCircleRadius(0f);//设置透明圆圈半径为0。
        mPieChart.setRotationAngle(-15);
        dataSet.setValueLinePart1OffsetPercentage(80.f);   //设置出线部分1偏移个百分点到图形区域之间的
        // Values are drawn outside their slices, each with a connector line in the slice's own
        // color.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setSliceSpace(0f);       //饼状图中区域间距
        dataSet.setHighlightEnabled(true);

        Legend l = mPieChart.getLegend();      // 获取比例尺
        l.setEnabled(false); //设置不显示比例尺
        Description description = new Description();
        description.setEnabled(false);
        mPieChart.setExtraOffsets(18, 18, 18, 18);
        mPieChart.setDescription(description);
        mPieChart.setRotationEnabled(false);    //不允许转动
        mPieChart.setTransparentCircleRadius(70f);  //设置透明度圆的半径
        mPieChart.setTransparentCircleAlpha(255);  //设置透明圈的 透明度
        mPieChart.setHighlightPerTapEnabled(false);
        mPieChart.animateY(1000);
        mPieChart.setDrawEntryLabels(true);
        mPieChart.setDrawCenterText(false);
        pieData.setDrawValues(true);
        // Values show as whole counts with a suffix, e.g. 4.0 becomes "4次"; NaN or infinite values
        // show as empty text.
        pieData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return Float.isNaN(value) || Float.isInfinite(value) ? "" : (int)value + "次";
            }
        });
        pieData.setValueTextSize(14f);
        // Data is set after all configuration; postInvalidate asks for a redraw and can be called
        // from any thread.
        mPieChart.setData(pieData);
        mPieChart.postInvalidate();

    }

    /**
     * Tapping the description row opens DescribeDialog with the argument 3.
     */
    @OnClick(R.id.line_des_glu)
    public void desClick() {
        DescribeDialog.show(getParentFragmentManager(), 3);
    }
}
