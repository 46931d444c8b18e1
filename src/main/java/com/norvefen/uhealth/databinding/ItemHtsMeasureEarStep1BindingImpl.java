/*
 * Implements the binding for item_hts_measure_ear_step1, which has no variables and no observed
 * fields, so its only work is wiring views and keeping the dirty-flag state the base class checks.
 * The constructor maps the view tree into an array, takes the GifImageView and the root from it,
 * tags the root and calls invalidateAll. invalidateAll marks the binding dirty and asks for a
 * rebind. executeBindings then just clears the flags, after which hasPendingBindings reports
 * false.
 */
package com.norvefen.uhealth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvefen.uhealth.R;

import pl.droidsonroids.gif.GifImageView;

public class ItemHtsMeasureEarStep1BindingImpl extends ItemHtsMeasureEarStep1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // gifStep is mapped to slot 1 and slot 0 is the root, which is why mapBindings is given an
        // array size of 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gifStep, 1);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemHtsMeasureEarStep1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemHtsMeasureEarStep1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GifImageView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // This clears the root's existing tag; setRootTag then records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only dirty bit this binding uses. Being nonzero, it makes
                // hasPendingBindings return true until executeBindings runs.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and no change is ever acted
        // on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push to views. Clearing the flags under the same lock as
            // invalidateAll ends the pending state.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set. Java runs this initializer after super returns and before the
     * constructor body, so invalidateAll then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
