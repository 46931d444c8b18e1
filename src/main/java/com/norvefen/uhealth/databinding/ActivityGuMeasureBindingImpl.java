/*
 * Fills the abstract activity_gu_measure binding. The constructor has mapBindings collect the
 * layout's views into a nine-slot array, passes slots 2 to 8 to the base class, keeps the root
 * from slot 0 and wraps slot 1 in a ToolbarBinding. The binding holds no variables or observed
 * fields, so a rebind only clears the dirty flags.
 */
package com.norvefen.uhealth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norvefen.uhealth.R;

public class ActivityGuMeasureBindingImpl extends ActivityGuMeasureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array, with slots 0 and 1 not keyed by id
        // here. For example, R.id.llPoint lands in bindings[4], which the constructor casts to
        // LinearLayout.
        sViewsWithIds.put(R.id.textview_state, 2);
        sViewsWithIds.put(R.id.vpSteps, 3);
        sViewsWithIds.put(R.id.llPoint, 4);
        sViewsWithIds.put(R.id.tvStep1, 5);
        sViewsWithIds.put(R.id.tvStep2, 6);
        sViewsWithIds.put(R.id.tvStep3, 7);
        sViewsWithIds.put(R.id.tvStep4, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.norvefen.uhealth.databinding.ToolbarBinding mboundView01;

    public ActivityGuMeasureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, one more than the highest index, 8, used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityGuMeasureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then stores this binding on the root so
        // it can be recovered from that view.
        this.mboundView0.setTag(null);
        // Slot 1 may be empty, in which case no toolbar binding is kept and the field stays null.
        this.mboundView01 = (bindings[1] != null) ? com.norvefen.uhealth.databinding.ToolbarBinding.bind((android.view.View) bindings[1]) : null;
        setRootTag(root);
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
            // Any nonzero flag means a rebind is still owed; the lock keeps reads consistent with
            // invalidateAll and executeBindings.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, but field initializers run before the constructor body.
     * invalidateAll there lowers it to 1 until executeBindings sets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
