/*
 * Binds the three WeightTarget view fields to views found by id and nulls them on unbind.
 * Utils.findRequiredViewAsType throws when an id is missing or has the wrong view type, so layout
 * errors show up at bind time. A second unbind throws IllegalStateException.
 */
package com.norvefen.uhealth.view.impl.data.bodyfat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.ColorSeekBar;

public class WeightTarget_ViewBinding implements Unbinder {
    private WeightTarget target;

    @UiThread
    public WeightTarget_ViewBinding(WeightTarget target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeightTarget_ViewBinding(WeightTarget target, View source) {
        this.target = target;

        target.mTextViewBf = Utils.findRequiredViewAsType(source, R.id.textview_bf_value, "field 'mTextViewBf'", TextView.class);
        target.mColorSeekBarBf = Utils.findRequiredViewAsType(source, R.id.colorseekbar_bf, "field 'mColorSeekBarBf'", ColorSeekBar.class);
        target.mTextViewBfTip = Utils.findRequiredViewAsType(source, R.id.textview_bf_tip, "field 'mTextViewBfTip'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Nulling this.target before the fields makes any later unbind call hit the
        // IllegalStateException above.
        WeightTarget target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewBf = null;
        target.mColorSeekBarBf = null;
        target.mTextViewBfTip = null;
    }
}
