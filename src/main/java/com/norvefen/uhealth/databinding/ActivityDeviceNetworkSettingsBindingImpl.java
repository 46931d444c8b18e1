/*
 * Binds the network-settings layout: the public constructor has mapBindings collect three view
 * slots from the root, passes the RecyclerView to the superclass and keeps the root LinearLayout
 * and an optional toolbar binding privately. No variables or observable fields are bound, so the
 * dirty flags only record that a rebind was requested, and executeBindings just clears them.
 */
package com.norvefen.uhealth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.uhealth.R;

public class ActivityDeviceNetworkSettingsBindingImpl extends ActivityDeviceNetworkSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView is registered by id, and it lands in slot 2 of the bindings array.
        sViewsWithIds.put(R.id.rvNetworkSetting, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @Nullable
    private final com.norvefen.uhealth.databinding.ToolbarBinding mboundView0;

    public ActivityDeviceNetworkSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of slots mapBindings fills; the private constructor reads slot 0 as the
        // root, slot 1 as the toolbar view and slot 2 as the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceNetworkSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Slot 1 may be null, in which case mboundView0 stays null; only a view that is present is
        // wrapped with ToolbarBinding.bind.
        this.mboundView0 = bindings[1] != null ? com.norvefen.uhealth.databinding.ToolbarBinding.bind((android.view.View) bindings[1]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind once the fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, and 0x1 means everything must be rebound.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so executing the bindings only clears the flags, under the
            // same lock that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
