/*
 * Concrete binding for fragment_hts_curve. The public constructor has mapBindings walk the
 * inflated tree once and fill a sixteen-slot array, and the private constructor hands those slots
 * to the parent's fields. sViewsWithIds decides the slot of each view that has an id, and slot 0
 * holds the root. The layout declares no variables and no observed fields, so the cycle of
 * invalidateAll, requestRebind and executeBindings only sets and clears mDirtyFlags without
 * touching any view.
 */
package com.norvefen.uhealth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.uhealth.R;

public class FragmentHtsCurveBindingImpl extends FragmentHtsCurveBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, mlvTemp's id maps to
        // 15, so bindings[15] becomes the HtsLineView passed as mlvTemp.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.idCont, 1);
        sViewsWithIds.put(R.id.tvSelDay, 2);
        sViewsWithIds.put(R.id.tvSelWeek, 3);
        sViewsWithIds.put(R.id.tvSelMonth, 4);
        sViewsWithIds.put(R.id.llNoData, 5);
        sViewsWithIds.put(R.id.tvNoData, 6);
        sViewsWithIds.put(R.id.llTagCurve, 7);
        sViewsWithIds.put(R.id.rlHtsValue, 8);
        sViewsWithIds.put(R.id.tvHtsDate, 9);
        sViewsWithIds.put(R.id.tvHtsTime, 10);
        sViewsWithIds.put(R.id.tvHtsUnit, 11);
        sViewsWithIds.put(R.id.tvHtsValue, 12);
        sViewsWithIds.put(R.id.tvHtsLevel, 13);
        sViewsWithIds.put(R.id.tvHtsType, 14);
        sViewsWithIds.put(R.id.mlvTemp, 15);
    }

    public FragmentHtsCurveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 16 slots: one for the root plus the fifteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentHtsCurveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (com.norvefen.uhealth.view.impl.data.hts.HtsLineView) bindings[15]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // bindings[0] is the root, exposed here as layoutChart. Its tag was read during mapping
        // and is now cleared, after which setRootTag records this binding on the root view.
        this.layoutChart.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used. Setting it makes hasPendingBindings report true
                // until executeBindings clears it.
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
        return true;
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
     * The field starts with every bit set, but the constructor's invalidateAll runs after this
     * initializer and narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
