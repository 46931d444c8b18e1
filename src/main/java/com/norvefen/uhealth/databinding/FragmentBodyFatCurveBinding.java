/*
 * Holds typed references to the views of the fragment_body_fat_curve layout, whose root is a
 * FrameLayout. inflate builds the layout and passes it to bind, which finds each required child by
 * id in a fixed order. If a child is absent, bind throws a NullPointerException naming the first
 * id it could not find. Once built, the object only exposes the views and keeps no other state.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.norvefen.uhealth.R;

/**
 * Instances come only from bind through the private constructor, so every field was checked for
 * null before the object exists.
 */
public final class FragmentBodyFatCurveBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to FrameLayout, so a root of another type
     * fails with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LineChart chartFat;

    @NonNull
    public final LineChart chartWeight;

    @NonNull
    public final Group groupCurve;

    @NonNull
    public final TextView labelEmpty;

    @NonNull
    public final TextView labelFatRate;

    @NonNull
    public final TextView labelWeight;

    @NonNull
    public final ConstraintLayout layoutFatRate;

    @NonNull
    public final ConstraintLayout layoutWeight;

    private FragmentBodyFatCurveBinding(@NonNull FrameLayout rootView, @NonNull LineChart chartFat,
            @NonNull LineChart chartWeight, @NonNull Group groupCurve,
            @NonNull TextView labelEmpty, @NonNull TextView labelFatRate,
            @NonNull TextView labelWeight, @NonNull ConstraintLayout layoutFatRate,
            @NonNull ConstraintLayout layoutWeight) {
        this.rootView = rootView;
        this.chartFat = chartFat;
        this.chartWeight = chartWeight;
        this.groupCurve = groupCurve;
        this.labelEmpty = labelEmpty;
        this.labelFatRate = labelFatRate;
        this.labelWeight = labelWeight;
        this.layoutFatRate = layoutFatRate;
        this.layoutWeight = layoutWeight;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBodyFatCurveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBodyFatCurveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent still supplies layout params even though it is not attached here; with
        // attachToParent true the parent must be non-null, since addView is called on it, and bind
        // runs either way.
        View root = inflater.inflate(R.layout.fragment_body_fat_curve, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBodyFatCurveBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup fails and the labeled block is left, id
        // still names the missing view; the first absent id in this order is the one reported.
        int id;
        missingId: {
            id = R.id.chart_fat;
            // findChildViewById searches below rootView and returns null when no child has the id.
            LineChart chartFat = ViewBindings.findChildViewById(rootView, id);
            if (chartFat == null) {
                break missingId;
            }

            id = R.id.chart_weight;
            LineChart chartWeight = ViewBindings.findChildViewById(rootView, id);
            if (chartWeight == null) {
                break missingId;
            }

            id = R.id.group_curve;
            Group groupCurve = ViewBindings.findChildViewById(rootView, id);
            if (groupCurve == null) {
                break missingId;
            }

            id = R.id.label_empty;
            TextView labelEmpty = ViewBindings.findChildViewById(rootView, id);
            if (labelEmpty == null) {
                break missingId;
            }

            id = R.id.label_fat_rate;
            TextView labelFatRate = ViewBindings.findChildViewById(rootView, id);
            if (labelFatRate == null) {
                break missingId;
            }

            id = R.id.label_weight;
            TextView labelWeight = ViewBindings.findChildViewById(rootView, id);
            if (labelWeight == null) {
                break missingId;
            }

            id = R.id.layout_fat_rate;
            ConstraintLayout layoutFatRate = ViewBindings.findChildViewById(rootView, id);
            if (layoutFatRate == null) {
                break missingId;
            }

            id = R.id.layout_weight;
            ConstraintLayout layoutWeight = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeight == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded.
            return new FragmentBodyFatCurveBinding((FrameLayout) rootView, chartFat, chartWeight,
                    groupCurve, labelEmpty, labelFatRate, labelWeight, layoutFatRate, layoutWeight);
        }
        // Example: if label_weight is absent, id still holds R.id.label_weight and the message
        // ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
