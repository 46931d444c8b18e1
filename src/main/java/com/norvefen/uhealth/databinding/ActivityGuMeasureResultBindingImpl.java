/*
 * Maps the views of the measurement result screen into the fields of its base binding once, at
 * construction, and after that only tracks a single dirty bit. The public constructor has
 * mapBindings walk the inflated tree into a 33-slot array. The private constructor casts each slot
 * to the type its field expects, then tags the root and calls invalidateAll, which schedules the
 * first executeBindings.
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
 * Binding for a layout with no variables, so it has nothing to bind and only tracks whether a
 * rebind is pending. The includes bottom, result and toolbar are wrapped only when their view was
 * found.
 */
public class ActivityGuMeasureResultBindingImpl extends ActivityGuMeasureResultBinding {

    /**
     * Stays null because no include here goes through IncludedLayouts; the three includes are
     * mapped as plain id slots instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots; each number must equal the index the private constructor reads
     * for that field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, tagged layout/activity_gu_measure_result_0; every other slot is found by its id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom, 1);
        sViewsWithIds.put(R.id.imageview_add, 2);
        sViewsWithIds.put(R.id.imageview_glu, 3);
        sViewsWithIds.put(R.id.imageview_measure_state, 4);
        sViewsWithIds.put(R.id.imageview_medicine_state, 5);
        sViewsWithIds.put(R.id.imageview_urine, 6);
        sViewsWithIds.put(R.id.line_des_glu, 7);
        sViewsWithIds.put(R.id.line_des_urine, 8);
        sViewsWithIds.put(R.id.result, 9);
        sViewsWithIds.put(R.id.roundview, 10);
        sViewsWithIds.put(R.id.roundview2, 11);
        sViewsWithIds.put(R.id.scrollview, 12);
        sViewsWithIds.put(R.id.textview_assessment, 13);
        sViewsWithIds.put(R.id.textview_date, 14);
        sViewsWithIds.put(R.id.textview_date2, 15);
        sViewsWithIds.put(R.id.textview_glu, 16);
        sViewsWithIds.put(R.id.textview_glu_level, 17);
        sViewsWithIds.put(R.id.textview_glu_no_data, 18);
        sViewsWithIds.put(R.id.textview_glu_unit, 19);
        sViewsWithIds.put(R.id.textview_glu_value, 20);
        sViewsWithIds.put(R.id.textview_measure_state, 21);
        sViewsWithIds.put(R.id.textview_medicine_state, 22);
        sViewsWithIds.put(R.id.textview_urine, 23);
        sViewsWithIds.put(R.id.textview_urine_level, 24);
        sViewsWithIds.put(R.id.textview_urine_no_data, 25);
        sViewsWithIds.put(R.id.textview_urine_unit, 26);
        sViewsWithIds.put(R.id.textview_urine_value, 27);
        sViewsWithIds.put(R.id.toolbar, 28);
        sViewsWithIds.put(R.id.view1, 29);
        sViewsWithIds.put(R.id.view2, 30);
        sViewsWithIds.put(R.id.view3, 31);
        sViewsWithIds.put(R.id.view4, 32);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGuMeasureResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is slot 0 for the root plus the 32 id slots; a smaller count would leave the highest
        // slots outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityGuMeasureResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields. Slots 1, 9 and 28 go through their own binding classes, and every
        // other slot is cast directly, so a view whose type differs from its field throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , bindings[1] != null ? LayoutSelectMemberBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , bindings[9] != null ? LayoutResultButtonBinding.bind((android.view.View) bindings[9]) : null
            , (com.norvefen.uhealth.view.widget.RoundView) bindings[10]
            , (com.norvefen.uhealth.view.widget.RoundView) bindings[11]
            , (android.widget.ScrollView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.norvefen.uhealth.view.impl.data.ho.OswaldVariableFontTextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.norvefen.uhealth.view.impl.data.ho.NoPaddingTextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (com.norvefen.uhealth.view.impl.data.ho.OswaldVariableFontTextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (com.norvefen.uhealth.view.impl.data.ho.NoPaddingTextView) bindings[27]
            , bindings[28] != null ? ToolbarBinding.bind((android.view.View) bindings[28]) : null
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[32]
            );
        // The root of this layout must be a LinearLayout, or this cast fails.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag once the views are mapped, leaving the root free for other tags.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind of the same root returns this
        // instance instead of mapping the views again.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, which here only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings clears on the UI thread while
        // invalidateAll may be called from elsewhere.
        synchronized(this) {
                // One dirty bit is enough because the layout has no variables or observed fields.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so the rebind is requested without holding this binding's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until the first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so any id is accepted and the value is ignored.
        boolean variableSet = true;
            // Returning true tells the caller the id was consumed, even though nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass; views keep whatever the layout and
            // activity code set on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
