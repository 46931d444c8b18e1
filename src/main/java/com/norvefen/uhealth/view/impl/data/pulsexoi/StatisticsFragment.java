/*
 * Shows oxygen and pulse statistics for one period at a time. A tab sets the page type and the
 * arrows move the anchor date, and each of these ends in load. load turns both into start and end
 * dates, a date label and a request to PulseOxiViewModel. The answer comes back through two
 * LiveData streams, one filling the oxygen chart and texts and the other the pulse ones, using
 * mPageType and mAnchor as they stand when the data arrives.
 */
package com.norvefen.uhealth.view.impl.data.pulsexoi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.PulseOxiChartStatics;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.vm.data.PulseOxiViewModel;

import java.util.Calendar;
import java.util.Date;

/**
 * 血氧统计：按日、周、月、年查看血氧与脉率的曲线以及平均、最高、最低值，左右箭头切换上一/下一周期。
 */
public class StatisticsFragment extends BKFragment {

    /**
     * The array index is the page type, so this order must stay day, week, month, year.
     */
    private static final int[] TAB_IDS = {R.id.tvDay, R.id.tvWeek, R.id.tvMonth, R.id.tvYear};

    private PulseOxiViewModel mViewModel;
    private OxiAreaChartStaticView mOxiChart;
    private PulseAreaChartStaticView mPulseChart;
    private View mRoot;
    /** 0 day, 1 week, 2 month, 3 year: the page types of PulseOxiViewModel.getStaticsChartData. */
    private int mPageType;
    /**
     * Any moment inside the shown period: a tab click resets it to now, and shift never leaves it
     * later than now.
     */
    private final Calendar mAnchor = Calendar.getInstance();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ring_bo_statistics, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRoot = view;
        mOxiChart = view.findViewById(R.id.line_chart_oxi);
        mPulseChart = view.findViewById(R.id.line_chart_pulse);
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int type = i;
            view.findViewById(TAB_IDS[i]).setOnClickListener(v -> {
                mPageType = type;
                mAnchor.setTime(new Date());
                load();
            });
        }
        view.findViewById(R.id.ivLastDate).setOnClickListener(v -> shift(-1));
        view.findViewById(R.id.ivNextDate).setOnClickListener(v -> shift(1));
        mViewModel = new ViewModelProvider(this).get(PulseOxiViewModel.class);
        mViewModel.getStaticsChartOxiList().observe(getViewLifecycleOwner(), data -> {
            show(data, R.id.tvAverageOxi, R.id.tvMaxOxi, R.id.tvMinOxi);
            // Calendar.MONTH is zero-based, hence the + 1 for the chart.
            mOxiChart.setXType(mPageType, mAnchor.get(Calendar.YEAR), mAnchor.get(Calendar.MONTH) + 1);
            mOxiChart.setData(data == null ? null : data.chartList);
        });
        mViewModel.getStaticsChartPulseList().observe(getViewLifecycleOwner(), data -> {
            show(data, R.id.tvAveragePulse, R.id.tvMaxPulse, R.id.tvMinPulse);
            mPulseChart.setXType(mPageType, mAnchor.get(Calendar.YEAR), mAnchor.get(Calendar.MONTH) + 1);
            mPulseChart.setData(data == null ? null : data.chartList);
        });
        load();
    }

    /**
     * Null data or a value of 0 shows "--" in that field.
     */
    private void show(PulseOxiChartStatics data, int average, int max, int min) {
        ((TextView) mRoot.findViewById(average)).setText(data == null || data.average == 0 ? "--" : String.valueOf(data.average));
        ((TextView) mRoot.findViewById(max)).setText(data == null || data.max == 0 ? "--" : String.valueOf(data.max));
        ((TextView) mRoot.findViewById(min)).setText(data == null || data.min == 0 ? "--" : String.valueOf(data.min));
    }

    private void shift(int step) {
        // Moves by one unit of the current period; for weeks, adding one to WEEK_OF_YEAR moves
        // seven days.
        int field = mPageType == 0 ? Calendar.DAY_OF_MONTH : mPageType == 1 ? Calendar.WEEK_OF_YEAR
                : mPageType == 2 ? Calendar.MONTH : Calendar.YEAR;
        mAnchor.add(field, step);
        // A step into the future falls back to now, so pressing next on the current period just
        // reloads it; for example, on the day tab today plus one day is after now and becomes now
        // again.
        if (mAnchor.getTime().after(new Date())) {
            mAnchor.setTime(new Date());
        }
        load();
    }

    private void load() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            mRoot.findViewById(TAB_IDS[i]).setSelected(i == mPageType);
        }
        Calendar start = (Calendar) mAnchor.clone();
        Calendar end = (Calendar) mAnchor.clone();
        if (mPageType == 1) {
            // Weeks run Monday to Sunday.
            int offset = (start.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            // DAY_OF_WEEK counts Sunday as 1 and Saturday as 7: Monday (2) gives (2 + 5) % 7 = 0,
            // Wednesday (4) gives 2 and Sunday (1) gives 6. So start always lands on the Monday of
            // the anchor's week, and end is six days later.
            start.add(Calendar.DAY_OF_MONTH, -offset);
            end.setTime(start.getTime());
            end.add(Calendar.DAY_OF_MONTH, 6);
        } else if (mPageType == 2) {
            // Months and years run from day 1 to the actual last day, so February, 30-day months
            // and leap years get their true length; the day type keeps start and end both at the
            // anchor.
            start.set(Calendar.DAY_OF_MONTH, 1);
            end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else if (mPageType == 3) {
            start.set(Calendar.DAY_OF_YEAR, 1);
            end.set(Calendar.DAY_OF_YEAR, end.getActualMaximum(Calendar.DAY_OF_YEAR));
        }
        Date startDate = DateUtil.getDateStart(start.getTime());
        Date endDate = DateUtil.getDateEnd(end.getTime());
        // Only weeks show a range; day, month and year show the start date alone.
        String pattern = mPageType == 3 ? "yyyy年" : mPageType == 2 ? "yyyy年M月" : "yyyy.MM.dd";
        String text = DateUtil.formatCustomDate(startDate, pattern);
        if (mPageType == 1) {
            text += " - " + DateUtil.formatCustomDate(endDate, pattern);
        }
        ((TextView) mRoot.findViewById(R.id.tvDate)).setText(text);
        mViewModel.getStaticsChartData(mPageType, startDate, endDate);
    }
}
