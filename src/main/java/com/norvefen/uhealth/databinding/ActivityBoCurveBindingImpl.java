/*
 * Binds the blood-oxygen curve layout to typed view fields. A static table gives each view with an
 * id a slot number, and the public constructor has mapBindings fill a 13-slot array from the
 * inflated tree. The private constructor then passes the slots to the superclass, wrapping slot 1
 * as an included toolbar binding. The class binds no variables, so its only state is one dirty bit
 * that executeBindings clears.
 */
package com.norvefen.uhealth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.uhealth.R;

public class ActivityBoCurveBindingImpl extends ActivityBoCurveBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    static {
        sIncludes = null;
        // Slot numbers must match the bindings[] indexes read in the private constructor; slot 0
        // is taken by the root LinearLayout, so numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvBoOxyTag, 2);
        sViewsWithIds.put(R.id.tvBoOxyTag2, 3);
        sViewsWithIds.put(R.id.tvBoOxyTag3, 4);
        sViewsWithIds.put(R.id.tvBoOxyValue, 5);
        sViewsWithIds.put(R.id.tvBoCurveOxyUnit, 6);
        sViewsWithIds.put(R.id.cvOxy, 7);
        sViewsWithIds.put(R.id.ivBoPulseTag, 8);
        sViewsWithIds.put(R.id.tvBoPulseTag, 9);
        sViewsWithIds.put(R.id.tvBoPulseValue, 10);
        sViewsWithIds.put(R.id.cvPulse, 11);
        sViewsWithIds.put(R.id.ibBoCompleteMeasure, 12);
    }

    public ActivityBoCurveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: the root in slot 0 plus twelve id'd views, the highest at index
        // 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityBoCurveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast relies on the view type in the layout; slot 1 becomes a ToolbarBinding built
        // on the included view, or null if mapBindings found nothing there.
        super(bindingComponent, root, 0
                , (com.norvefen.uhealth.view.impl.data.oxy.BoChartView) bindings[7]
                , (com.norvefen.uhealth.view.impl.data.oxy.BoChartView) bindings[11]
                , (android.widget.ImageButton) bindings[12]
                , (android.widget.ImageView) bindings[8]
                , (bindings[1] != null) ? ToolbarBinding.bind((View) bindings[1]) : null
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit so hasPendingBindings reports true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding has; any nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id, known or not, since there is no variable to match against.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to views; clearing the flags is all that makes
        // hasPendingBindings false again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
