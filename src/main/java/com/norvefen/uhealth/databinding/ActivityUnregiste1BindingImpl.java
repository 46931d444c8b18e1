/*
 * Data binding for the first unregister screen. mapBindings fills a twelve-slot array with the
 * root and eleven views, and the private constructor casts slots 1 to 11 into the base class's
 * fields. One dirty-flag bit records a pending rebind. Because the layout has no variables or
 * observed fields, the only work a rebind does is clear that bit.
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
 * Binds activity_unregiste1: four reason rows (text and check icon), the free-text reason with
 * its letter count, and the unregister button. The layout has no variables.
 */
public class ActivityUnregiste1BindingImpl extends ActivityUnregiste1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, tagged layout/activity_unregiste1_0; every other slot is found by its id.
        sViewsWithIds = new SparseIntArray();
        // The reason icons take slots 2 to 5 and their texts 7 to 10. Each number must match the
        // cast at that index in the private constructor.
        sViewsWithIds.put(R.id.etReason, 1);
        sViewsWithIds.put(R.id.ivReason1, 2);
        sViewsWithIds.put(R.id.ivReason2, 3);
        sViewsWithIds.put(R.id.ivReason3, 4);
        sViewsWithIds.put(R.id.ivReason4, 5);
        sViewsWithIds.put(R.id.tvLetters, 6);
        sViewsWithIds.put(R.id.tvReason1, 7);
        sViewsWithIds.put(R.id.tvReason2, 8);
        sViewsWithIds.put(R.id.tvReason3, 9);
        sViewsWithIds.put(R.id.tvReason4, 10);
        sViewsWithIds.put(R.id.tvUnregister, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUnregiste1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is the root plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityUnregiste1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot order: 1 is EditText, 2 to 5 are ImageView, and 6 to 11 are TextView.
        // A view of another class at a slot fails with ClassCastException when the binding is
        // built. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's layout tag, which mapBindings matched; setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings reports true until the first pass runs.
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
                // This stays true from construction until executeBindings runs, since
                // invalidateAll left 0x1 in the flags.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variable id is answered with true and then ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no change can ever arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags to 0 is all executeBindings does for this layout.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
