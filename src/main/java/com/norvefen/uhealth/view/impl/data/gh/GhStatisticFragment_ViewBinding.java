/*
 * Connects GhStatisticFragment's view fields and its description click handler to views inside a
 * given root view, and undoes that in unbind. The constructor looks up each id in source, casting
 * where a concrete view type is needed; a missing id makes the lookup throw with the field or
 * method named in the message. unbind clears every field and the click listener; it works once per
 * instance, and a second call throws.
 */
package com.norvefen.uhealth.view.impl.data.gh;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.norvefen.uhealth.R;

public class GhStatisticFragment_ViewBinding implements Unbinder {

    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private GhStatisticFragment target;

    /**
     * Kept so that unbind can remove the listener it set.
     */
    private View lineDesGluView;

    public GhStatisticFragment_ViewBinding(GhStatisticFragment target, View source) {
        this.target = target;

        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LinearLayout.class);
        target.mChartAvg = Utils.findRequiredView(source, R.id.view_chart_avg, "field 'mChartAvg'");
        target.mChartMax = Utils.findRequiredView(source, R.id.view_chart_max, "field 'mChartMax'");
        target.mChartMin = Utils.findRequiredView(source, R.id.view_chart_min, "field 'mChartMin'");
        target.mLineAvg = Utils.findRequiredView(source, R.id.view_line_avg, "field 'mLineAvg'");
        target.mLineMin = Utils.findRequiredView(source, R.id.view_line_min, "field 'mLineMin'");
        target.mPieChart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'mPieChart'", PieChart.class);
        target.mAllValue = Utils.findRequiredViewAsType(source, R.id.textview_all_value, "field 'mAllValue'", TextView.class);
        target.mNormalValue = Utils.findRequiredViewAsType(source, R.id.textview_normal_value, "field 'mNormalValue'", TextView.class);
        target.mNodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'mNodata'", FrameLayout.class);
        target.mTextValueAvg = Utils.findRequiredViewAsType(source, R.id.textview_value_avg, "field 'mTextValueAvg'", TextView.class);
        target.mTextValueMax = Utils.findRequiredViewAsType(source, R.id.textview_value_max, "field 'mTextValueMax'", TextView.class);
        target.mTextValueMin = Utils.findRequiredViewAsType(source, R.id.textview_value_min, "field 'mTextValueMin'", TextView.class);
        target.mTextViewUrineLevel = Utils.findRequiredViewAsType(source, R.id.textview_glu_level, "field 'mTextViewUrineLevel'", TextView.class);

        lineDesGluView = Utils.findRequiredView(source, R.id.line_des_glu, "method 'desClick'");
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a
        // quick burst of taps calls desClick once.
        lineDesGluView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.desClick();
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so a second call finds null and throws.
        GhStatisticFragment fragment = target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        fragment.mLineChart = null;
        fragment.mChartAvg = null;
        fragment.mChartMax = null;
        fragment.mChartMin = null;
        fragment.mLineAvg = null;
        fragment.mLineMin = null;
        fragment.mPieChart = null;
        fragment.mAllValue = null;
        fragment.mNormalValue = null;
        fragment.mNodata = null;
        fragment.mTextValueAvg = null;
        fragment.mTextValueMax = null;
        fragment.mTextValueMin = null;
        fragment.mTextViewUrineLevel = null;

        // Removing the listener drops the view's reference to the fragment, which the anonymous
        // listener holds through target.
        lineDesGluView.setOnClickListener(null);
        lineDesGluView = null;
    }
}
