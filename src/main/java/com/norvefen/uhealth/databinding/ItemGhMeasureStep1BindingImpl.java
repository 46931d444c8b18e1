/*
 * Gives typed access to a step item's gif view and keeps one dirty-flag long, guarded by this
 * object's lock, that invalidateAll sets, hasPendingBindings reads and executeBindings clears. No
 * data is bound, so a rebind does nothing beyond clearing the flags.
 */
package com.norvefen.uhealth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvefen.uhealth.R;

/**
 * Binds item_gh_measure_step1: one GifImageView, gifStep, under a LinearLayout root. The layout has no variables.
 */
public class ItemGhMeasureStep1BindingImpl extends ItemGhMeasureStep1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, tagged layout/item_gh_measure_step1_0; every other slot is found by its id.
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must match bindings[1] below and the array size 2 given to mapBindings.
        sViewsWithIds.put(R.id.gifStep, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemGhMeasureStep1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemGhMeasureStep1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields; a gifStep that is not a GifImageView makes this cast
        // throw.
        super(bindingComponent, root, 0
            , (pl.droidsonroids.gif.GifImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer has already set all bits; keeping only bit 0 is still
                // nonzero, so bindings stay pending until executeBindings runs.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and value without storing either.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so clearing the flags ends the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
