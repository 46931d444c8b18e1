/*
 * Binds the item_weight_parent layout: a ConstraintLayout root holding two image views, an inner
 * ConstraintLayout and five text views. Both inflate overloads delegate to bind. bind checks the
 * eight child IDs one after another and stops at the first that is absent, reporting it by
 * resource name. A returned instance holds all eight views for its whole life, since every field
 * is final.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ItemWeightParentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final ImageView imgIndicator;

    @NonNull
    public final ConstraintLayout layoutItem;

    @NonNull
    public final TextView textCount;

    @NonNull
    public final TextView textLabelItem;

    @NonNull
    public final TextView textRemark;

    @NonNull
    public final TextView textUnit;

    @NonNull
    public final TextView textVal;

    /**
     * Called only from bind after every lookup succeeded, so each argument is non-null.
     */
    private ItemWeightParentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgIcon, @NonNull ImageView imgIndicator,
            @NonNull ConstraintLayout layoutItem, @NonNull TextView textCount,
            @NonNull TextView textLabelItem, @NonNull TextView textRemark,
            @NonNull TextView textUnit, @NonNull TextView textVal) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.imgIndicator = imgIndicator;
        this.layoutItem = layoutItem;
        this.textCount = textCount;
        this.textLabelItem = textLabelItem;
        this.textRemark = textRemark;
        this.textUnit = textUnit;
        this.textVal = textVal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWeightParentBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached view without parent layout params, which the caller must attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWeightParentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only. Adding the view by hand below makes sure bind
        // gets the item root.
        View root = inflater.inflate(R.layout.item_weight_parent, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWeightParentBinding bind(@NonNull View rootView) {
        // id tracks the ID of the lookup in progress, so a failed lookup leaves it pointing at the
        // absent view.
        int id;
        missingId: {
            // Order: img_icon, img_indicator, layout_item, text_count, text_label_item,
            // text_remark, text_unit, text_val. If several are absent, only the earliest is
            // reported.
            id = R.id.img_icon;
            ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }
            id = R.id.img_indicator;
            ImageView imgIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgIndicator == null) {
                break missingId;
            }
            id = R.id.layout_item;
            // layout_item is looked up below the root, so it is a distinct nested ConstraintLayout
            // and not the root. A view of another type there throws ClassCastException.
            ConstraintLayout layoutItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutItem == null) {
                break missingId;
            }
            id = R.id.text_count;
            TextView textCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textCount == null) {
                break missingId;
            }
            id = R.id.text_label_item;
            TextView textLabelItem = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textLabelItem == null) {
                break missingId;
            }
            id = R.id.text_remark;
            TextView textRemark = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textRemark == null) {
                break missingId;
            }
            id = R.id.text_unit;
            TextView textUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textUnit == null) {
                break missingId;
            }
            id = R.id.text_val;
            TextView textVal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textVal == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so a layout whose root is of a different type
            // fails here even when all children are present.
            return new ItemWeightParentBinding((ConstraintLayout) rootView, imgIcon, imgIndicator,
                    layoutItem, textCount, textLabelItem, textRemark, textUnit, textVal);
        }
        // Example: if the first five lookups succeed and text_remark is missing, id equals
        // R.id.text_remark and the message names it. The later IDs are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
