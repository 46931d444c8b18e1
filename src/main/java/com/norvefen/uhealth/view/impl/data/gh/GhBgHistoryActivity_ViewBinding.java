/*
 * Butter Knife binding that looks up GhBgHistoryActivity's tab layout, date spinner and underline
 * container, and nulls them on unbind.
 */
package com.norvefen.uhealth.view.impl.data.gh;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.DateSpinner;

public class GhBgHistoryActivity_ViewBinding implements Unbinder {
    private GhBgHistoryActivity target;

    public GhBgHistoryActivity_ViewBinding(GhBgHistoryActivity target) {
        // With no explicit root, the window's decor view is searched, so the content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public GhBgHistoryActivity_ViewBinding(GhBgHistoryActivity target, View source) {
        this.target = target;

        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
        target.mDateSpinner = Utils.findRequiredViewAsType(source, R.id.datespinner, "field 'mDateSpinner'", DateSpinner.class);
        target.mLinearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'mLinearlayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GhBgHistoryActivity target = this.target;
        // A second unbind throws. target is nulled first so the binding stops referencing the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTablayout = null;
        target.mDateSpinner = null;
        target.mLinearlayout = null;
    }
}
