/*
 * Abstract data-binding class for activity_bo_curve. It exposes two BoChartView charts, an
 * ImageButton, tag and value text views and the included toolbar as public final fields. A
 * subclass supplies every view through the protected constructor. The static inflate and bind
 * overloads build instances by handing this layout's resource ID to
 * ViewDataBinding.inflateInternal or to the inherited bind. Overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent(), and the forms that take a component are
 * deprecated.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.impl.data.oxy.BoChartView;

public abstract class ActivityBoCurveBinding extends ViewDataBinding {

    /**
     * Both charts use the app's BoChartView class, so the layout must declare that class for cvOxy
     * and cvPulse.
     */
    @NonNull
    public final BoChartView cvOxy;

    @NonNull
    public final BoChartView cvPulse;

    @NonNull
    public final ImageButton ibBoCompleteMeasure;

    @NonNull
    public final ImageView ivBoPulseTag;

    /**
     * A nested binding rather than a View; the toolbar's own views are reached through it.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView tvBoCurveOxyUnit;

    @NonNull
    public final TextView tvBoOxyTag;

    @NonNull
    public final TextView tvBoOxyTag2;

    @NonNull
    public final TextView tvBoOxyTag3;

    @NonNull
    public final TextView tvBoOxyValue;

    @NonNull
    public final TextView tvBoPulseTag;

    @NonNull
    public final TextView tvBoPulseValue;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged. The views arrive in field order, so the
     * toolbar argument must already be a bound ToolbarBinding.
     */
    protected ActivityBoCurveBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BoChartView cvOxy, BoChartView cvPulse, ImageButton ibBoCompleteMeasure,
        ImageView ivBoPulseTag, ToolbarBinding toolbar, TextView tvBoCurveOxyUnit,
        TextView tvBoOxyTag, TextView tvBoOxyTag2, TextView tvBoOxyTag3, TextView tvBoOxyValue,
        TextView tvBoPulseTag, TextView tvBoPulseValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvOxy = cvOxy;
        this.cvPulse = cvPulse;
        this.ibBoCompleteMeasure = ibBoCompleteMeasure;
        this.ivBoPulseTag = ivBoPulseTag;
        this.toolbar = toolbar;
        this.tvBoCurveOxyUnit = tvBoCurveOxyUnit;
        this.tvBoOxyTag = tvBoOxyTag;
        this.tvBoOxyTag2 = tvBoOxyTag2;
        this.tvBoOxyTag3 = tvBoOxyTag3;
        this.tvBoOxyValue = tvBoOxyValue;
        this.tvBoPulseTag = tvBoPulseTag;
        this.tvBoPulseValue = tvBoPulseValue;
    }

    @NonNull
    public static ActivityBoCurveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless the app has installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBoCurveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed through, so when it is true the inflated layout is added to root
        // by the runtime.
        return ViewDataBinding.<ActivityBoCurveBinding>inflateInternal(inflater, R.layout.activity_bo_curve, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBoCurveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBoCurveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false leaves the returned root detached.
        return ViewDataBinding.<ActivityBoCurveBinding>inflateInternal(inflater, R.layout.activity_bo_curve, null, false, component);
    }

    public static ActivityBoCurveBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBoCurveBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind resolves the binding for this layout ID, and the cast expects an
        // inflated activity_bo_curve root.
        return (ActivityBoCurveBinding)bind(component, view, R.layout.activity_bo_curve);
    }
}
