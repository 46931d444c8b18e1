/*
 * Concrete binding for fragment_gh_curve with no variables and no observed fields, so binding
 * amounts to locating views and tracking a dirty flag. The constructor maps the layout's views
 * into a 15-slot array using the id table below, passes the slots to the parent constructor, tags
 * the root and marks everything dirty. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the object's lock: invalidating sets it, executing clears it.
 */
package com.norvefen.uhealth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norvefen.uhealth.R;

public class FragmentGhCurveBindingImpl extends FragmentGhCurveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is absent
        // because it holds the root, which is why layoutChart receives bindings[0].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.idCont, 1);
        sViewsWithIds.put(R.id.tvSel30, 2);
        sViewsWithIds.put(R.id.tvSel60, 3);
        sViewsWithIds.put(R.id.tvSel90, 4);
        sViewsWithIds.put(R.id.llNoData, 5);
        sViewsWithIds.put(R.id.tvNoData, 6);
        sViewsWithIds.put(R.id.tvTagCurve, 7);
        sViewsWithIds.put(R.id.rlUrineValue, 8);
        sViewsWithIds.put(R.id.tvUrineDate, 9);
        sViewsWithIds.put(R.id.tvUrineTime, 10);
        sViewsWithIds.put(R.id.tvUrineUnit, 11);
        sViewsWithIds.put(R.id.tvUrineValue, 12);
        sViewsWithIds.put(R.id.tvUrineLevel, 13);
        sViewsWithIds.put(R.id.hlvUrine, 14);
    }

    public FragmentGhCurveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count, indices 0 to 14, matching the largest value in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentGhCurveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its field type; for example R.id.hlvUrine maps to 14, so
        // bindings[14] becomes hlvUrine. The 0 is the local field count, as no observables are
        // tracked.
        super(bindingComponent, root, 0
            , (com.norvefen.uhealth.view.impl.data.oxy.HemoglobinLineView) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // layoutChart is the root (slot 0); its layout tag is cleared before setRootTag associates
        // this binding with root.
        this.layoutChart.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so the flags end at 1 and a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variableId and reports true, storing nothing for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable is registered, so this reports no change for
        // every call.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to copy into views; clearing the flags alone makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
