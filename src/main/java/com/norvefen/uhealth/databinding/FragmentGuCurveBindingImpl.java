/*
 * Concrete binding for fragment_gu_curve. It fills the FragmentGuCurveBinding fields and runs the
 * data-binding dirty-flag cycle, but setVariable stores nothing and no observable fields are
 * tracked. The public constructor collects views with mapBindings using a static id-to-slot table,
 * and the private constructor casts each slot to its field type. mDirtyFlags, always accessed
 * while synchronized on this, records pending work. invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.norvefen.uhealth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.impl.data.gu.UrineLineView;

public class FragmentGuCurveBindingImpl extends FragmentGuCurveBinding {

    /**
     * Null because there are no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indices 1 to 14 in the bindings array. For
        // example, R.id.ulvUrine maps to 14, and bindings[14] is then cast to UrineLineView.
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
        sViewsWithIds.put(R.id.ulvUrine, 14);
    }

    public FragmentGuCurveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: slot 0 plus the 14 ids in sViewsWithIds. It must stay above the
        // largest index used, which is currently 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentGuCurveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot numbers. For example,
        // tvUrineLevel is slot 13 but is passed before tvUrineTime in slot 10. layoutChart takes
        // slot 0, the only slot not listed in sViewsWithIds.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (UrineLineView) bindings[14]
            );
        // Clears layoutChart's tag before setRootTag stores this binding on the root view.
        this.layoutChart.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags ends construction at 1 instead of all
        // bits set, and a first executeBindings is requested.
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
        // Reads under the same lock as the writes, so a concurrent invalidateAll or
        // executeBindings is seen consistently.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and returns true without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, which matches the zero local fields passed to the superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags and sets no view properties, so the views keep what the layout and
        // other code give them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
