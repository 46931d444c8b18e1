/*
 * Declares the binding surface for the blood-oxygen measurement layout: four view fields set once
 * by a subclass constructor, and four bindable values, the oxygen and pulse texts plus a good/bad
 * flag for each. Setters are abstract so the implementing class can mark its own dirty bits and
 * schedule a rebind, while getters read the protected fields directly. The static inflate and bind
 * overloads that take no component forward to their counterparts with DataBindingUtil's default
 * component. Those counterparts go through ViewDataBinding using R.layout.activity_bo_measure and
 * cast the result.
 */
package com.norvefen.uhealth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norvefen.uhealth.R;

public abstract class ActivityBoMeasureBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton ibBoCompleteMeasure;
    @NonNull
    public final android.widget.ImageView ivBoOxy;
    @NonNull
    public final android.widget.ImageView ivBoPause;
    @NonNull
    public final ToolbarBoMeasureBinding toolbar;
    // variables
    @Bindable
    protected String mOxy;
    /**
     * A boolean defaults to false, so before setOxyGood is called the layout is drawn in its bad
     * state.
     */
    @Bindable
    protected boolean mOxyGood;
    @Bindable
    protected String mPulse;
    @Bindable
    protected boolean mPulseGood;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the implementation
     * passes 0.
     */
    protected ActivityBoMeasureBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageButton ibBoCompleteMeasure
            , android.widget.ImageView ivBoOxy
            , android.widget.ImageView ivBoPause
            , ToolbarBoMeasureBinding toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibBoCompleteMeasure = ibBoCompleteMeasure;
        this.ivBoOxy = ivBoOxy;
        this.ivBoPause = ivBoPause;
        this.toolbar = toolbar;
    }

    //getters and setters
    public String getOxy() { return mOxy; }
    /**
     * Implementations must store the value, mark it dirty and request a rebind, or the views keep
     * showing the old value.
     */
    public abstract void setOxy(@Nullable String oxy);
    public String getPulse() { return mPulse; }
    public abstract void setPulse(@Nullable String pulse);
    public boolean getOxyGood() { return mOxyGood; }
    public abstract void setOxyGood(boolean oxyGood);
    public boolean getPulseGood() { return mPulseGood; }
    public abstract void setPulseGood(boolean pulseGood);

    @NonNull
    public static ActivityBoMeasureBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBoMeasureBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false inflate the layout as a standalone tree that the
        // caller attaches itself.
        return (ActivityBoMeasureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_bo_measure, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityBoMeasureBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBoMeasureBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated tree is added to root.
        return (ActivityBoMeasureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_bo_measure, root, attachToRoot, bindingComponent);
    }

    public static ActivityBoMeasureBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBoMeasureBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the view comes from activity_bo_measure, the layout id passed to
        // ViewDataBinding's bind.
        return (ActivityBoMeasureBinding)bind(bindingComponent, view, com.norvefen.uhealth.R.layout.activity_bo_measure);
    }
}
