/*
 * Concrete binding for activity_bind_bp_wifi. It maps the inflated hierarchy into an array once,
 * casts each slot into the matching parent field, and keeps a dirty-flag word that the rebind
 * methods set, check and clear. The public constructor runs mapBindings with 27 slots using
 * sViewsWithIds, then chains to the private constructor, which reads slots by fixed index. No
 * variables or observable fields are declared, so setVariable stores nothing, onFieldChange
 * reports no change, and executeBindings only resets the flags.
 */
package com.norvefen.uhealth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvefen.uhealth.R;

public class ActivityBindBpWifiBindingImpl extends ActivityBindBpWifiBinding  {

    /**
     * Null because no include sets are declared for mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view ID to its slot in the array that mapBindings fills, and the numbers must
        // match the indices read in the private constructor. For example, R.id.clBack goes to slot
        // 3, which is cast to ConstraintLayout and passed as clBack. Slots 0 and 1 are not listed
        // here; the constructor reads them as the root layout and the toolbar view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.clBack, 3);
        sViewsWithIds.put(R.id.ivIcon, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.textview_product_type, 6);
        sViewsWithIds.put(R.id.text_model, 7);
        sViewsWithIds.put(R.id.tvDevModelValue, 8);
        sViewsWithIds.put(R.id.divider1, 9);
        sViewsWithIds.put(R.id.text_sn, 10);
        sViewsWithIds.put(R.id.tvDevSnValue, 11);
        sViewsWithIds.put(R.id.clMember, 12);
        sViewsWithIds.put(R.id.divider2, 13);
        sViewsWithIds.put(R.id.textview_bind_member, 14);
        sViewsWithIds.put(R.id.text_member_a, 15);
        sViewsWithIds.put(R.id.layout_member_a, 16);
        sViewsWithIds.put(R.id.img_add_member_a, 17);
        sViewsWithIds.put(R.id.tvSelMemberA, 18);
        sViewsWithIds.put(R.id.ivSelMemberARight, 19);
        sViewsWithIds.put(R.id.divider3, 20);
        sViewsWithIds.put(R.id.text_member_b, 21);
        sViewsWithIds.put(R.id.layout_member_b, 22);
        sViewsWithIds.put(R.id.img_add_member_b, 23);
        sViewsWithIds.put(R.id.tvSelMemberB, 24);
        sViewsWithIds.put(R.id.ivSelMemberBRight, 25);
        sViewsWithIds.put(R.id.textview_save, 26);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final ToolbarBinding toolbarBinding;

    public ActivityBindBpWifiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array length, covering slots 0 through 26, the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityBindBpWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so no observable is watched. Arguments follow the parent
        // constructor's parameter order, not slot order: clBack comes first from slot 3.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[20]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[23]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            );
        // Slot 1 is wrapped as a toolbar binding only when present; otherwise the field stays
        // null.
        this.toolbarBinding = bindings[1] != null ? ToolbarBinding.bind((android.view.View) bindings[1]) : null;
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root layout carries at this point before setRootTag attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All reads and writes of mDirtyFlags take this object's monitor.
        synchronized(this) {
                // Only bit 0 is used. Setting it makes hasPendingBindings report true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is recognized, yet true is returned for every variableId and the value is
        // dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local observable fields exist, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view property is set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
