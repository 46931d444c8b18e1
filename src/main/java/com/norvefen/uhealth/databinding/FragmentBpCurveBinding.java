/*
 * Holds typed references to the views of the fragment_bp_curve layout: four LineCharts, three
 * no-data FrameLayouts, a LinearLayout and the root. inflate creates the layout and delegates to
 * bind, which looks up each required child by id in a fixed order. If a child is absent, bind
 * throws a NullPointerException naming the first id it could not find. The root FrameLayout is
 * exposed twice, through getRoot and the layoutChart field.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.norvefen.uhealth.R;

/**
 * Only bind can create an instance, so every view reference is non-null once built.
 */
public final class FragmentBpCurveBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LineChart chartPulse;

    @NonNull
    public final LineChart chartSbpDbp;

    @NonNull
    public final LineChart chartSbpDbpEvening;

    @NonNull
    public final LineChart chartSbpDbpMorning;

    /**
     * The same object as rootView; bind assigns the root here instead of searching for it.
     */
    @NonNull
    public final FrameLayout layoutChart;

    @NonNull
    public final LinearLayout linearlayoutBp;

    @NonNull
    public final FrameLayout noData;

    @NonNull
    public final FrameLayout noDataEvening;

    @NonNull
    public final FrameLayout noDataMorning;

    private FragmentBpCurveBinding(@NonNull FrameLayout rootView, @NonNull LineChart chartPulse,
            @NonNull LineChart chartSbpDbp, @NonNull LineChart chartSbpDbpEvening,
            @NonNull LineChart chartSbpDbpMorning, @NonNull FrameLayout layoutChart,
            @NonNull LinearLayout linearlayoutBp, @NonNull FrameLayout noData,
            @NonNull FrameLayout noDataEvening, @NonNull FrameLayout noDataMorning) {
        this.rootView = rootView;
        this.chartPulse = chartPulse;
        this.chartSbpDbp = chartSbpDbp;
        this.chartSbpDbpEvening = chartSbpDbpEvening;
        this.chartSbpDbpMorning = chartSbpDbpMorning;
        this.layoutChart = layoutChart;
        this.linearlayoutBp = linearlayoutBp;
        this.noData = noData;
        this.noDataEvening = noDataEvening;
        this.noDataMorning = noDataMorning;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBpCurveBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so layout params in the root's XML are not applied against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBpCurveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; if attachToParent is true the view is added to parent
        // afterwards, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_bp_curve, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBpCurveBinding bind(@NonNull View rootView) {
        // Before every lookup id is set to the id being sought, so after a break it identifies the
        // missing child.
        int id;
        missingId: {
            id = R.id.chart_pulse;
            LineChart chartPulse = ViewBindings.findChildViewById(rootView, id);
            if (chartPulse == null) {
                break missingId;
            }

            id = R.id.chart_sbp_dbp;
            LineChart chartSbpDbp = ViewBindings.findChildViewById(rootView, id);
            if (chartSbpDbp == null) {
                break missingId;
            }

            id = R.id.chart_sbp_dbp_evening;
            LineChart chartSbpDbpEvening = ViewBindings.findChildViewById(rootView, id);
            if (chartSbpDbpEvening == null) {
                break missingId;
            }

            id = R.id.chart_sbp_dbp_morning;
            LineChart chartSbpDbpMorning = ViewBindings.findChildViewById(rootView, id);
            if (chartSbpDbpMorning == null) {
                break missingId;
            }

            // The root is cast rather than found with findChildViewById, which searches only below
            // rootView; it needs no null check because it is the argument itself.
            FrameLayout layoutChart = (FrameLayout) rootView;

            id = R.id.linearlayout_bp;
            LinearLayout linearlayoutBp = ViewBindings.findChildViewById(rootView, id);
            if (linearlayoutBp == null) {
                break missingId;
            }

            id = R.id.no_data;
            FrameLayout noData = ViewBindings.findChildViewById(rootView, id);
            if (noData == null) {
                break missingId;
            }

            id = R.id.no_data_evening;
            FrameLayout noDataEvening = ViewBindings.findChildViewById(rootView, id);
            if (noDataEvening == null) {
                break missingId;
            }

            id = R.id.no_data_morning;
            FrameLayout noDataMorning = ViewBindings.findChildViewById(rootView, id);
            if (noDataMorning == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; rootView is passed both as the root
            // and, through layoutChart, as a field.
            return new FragmentBpCurveBinding((FrameLayout) rootView, chartPulse, chartSbpDbp,
                    chartSbpDbpEvening, chartSbpDbpMorning, layoutChart, linearlayoutBp, noData,
                    noDataEvening, noDataMorning);
        }
        // Example: if no_data_morning is absent, the exception message ends with the full resource
        // name of R.id.no_data_morning.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
