/*
 * Binds the seven view fields of BodyFatStatistics to views found by id under a given root, and
 * clears them again on unbind. Utils.findRequiredViewAsType throws when an id is missing or its
 * view has a different type, so a layout without one of these ids fails at bind time, not at first
 * use. The target is kept only until unbind, which nulls it along with every field.
 */
package com.norvefen.uhealth.view.impl.data.bodyfat;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.ColorBar;

public class BodyFatStatistics_ViewBinding implements Unbinder {
    private BodyFatStatistics target;

    @UiThread
    public BodyFatStatistics_ViewBinding(BodyFatStatistics target, View source) {
        this.target = target;

        target.mBarBmi = Utils.findRequiredViewAsType(source, R.id.color_bar_bmi, "field 'mBarBmi'", ColorBar.class);
        target.mWebFrequency = Utils.findRequiredViewAsType(source, R.id.webview_frequence, "field 'mWebFrequency'", WebView.class);
        target.mFrequencyProgress = Utils.findRequiredViewAsType(source, R.id.progressbar_frequency, "field 'mFrequencyProgress'", ProgressBar.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'mEmptyView'", TextView.class);
        target.mTotal = Utils.findRequiredViewAsType(source, R.id.textview_all_value, "field 'mTotal'", TextView.class);
        target.mNormal = Utils.findRequiredViewAsType(source, R.id.textview_normal_value, "field 'mNormal'", TextView.class);
        target.mDataGroup = Utils.findRequiredViewAsType(source, R.id.group_data, "field 'mDataGroup'", ViewGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second unbind fail with
        // IllegalStateException instead of nulling the fields again.
        BodyFatStatistics target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarBmi = null;
        target.mWebFrequency = null;
        target.mFrequencyProgress = null;
        target.mEmptyView = null;
        target.mTotal = null;
        target.mNormal = null;
        target.mDataGroup = null;
    }
}
