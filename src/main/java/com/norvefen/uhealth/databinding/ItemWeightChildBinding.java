/*
 * Binds the item_weight_child layout: a ColorBar, a plain divider view and two text views under a
 * LinearLayout root. Both inflate overloads lead to bind. bind fetches each child in order and
 * stops at the first one it cannot find, throwing with that ID's resource name. A built instance
 * therefore always holds all four children.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.activity.device.fat.ColorBar;

public final class ItemWeightChildBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ColorBar colorBar;

    @NonNull
    public final View dividerDash;

    @NonNull
    public final TextView textDescription;

    @NonNull
    public final TextView textTip;

    private ItemWeightChildBinding(@NonNull LinearLayout rootView, @NonNull ColorBar colorBar,
            @NonNull View dividerDash, @NonNull TextView textDescription,
            @NonNull TextView textTip) {
        this.rootView = rootView;
        this.colorBar = colorBar;
        this.dividerDash = dividerDash;
        this.textDescription = textDescription;
        this.textTip = textTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWeightChildBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller attaches the root and supplies any layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWeightChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. The manual addView below keeps root as
        // the item view that bind expects.
        View root = inflater.inflate(R.layout.item_weight_child, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWeightChildBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order of checks: color_bar, divider_dash, text_description, text_tip. Only the first
            // gap is ever reported.
            id = R.id.color_bar;
            // The cast requires the color_bar view to be a ColorBar, or it throws
            // ClassCastException.
            ColorBar colorBar = (ColorBar) ViewBindings.findChildViewById(rootView, id);
            if (colorBar == null) {
                break missingId;
            }
            id = R.id.divider_dash;
            // No cast is applied, so any view type under divider_dash is accepted.
            View dividerDash = ViewBindings.findChildViewById(rootView, id);
            if (dividerDash == null) {
                break missingId;
            }
            id = R.id.text_description;
            TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }
            id = R.id.text_tip;
            TextView textTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textTip == null) {
                break missingId;
            }
            // All four lookups have returned non-null here. The cast requires a LinearLayout root.
            return new ItemWeightChildBinding((LinearLayout) rootView, colorBar, dividerDash,
                    textDescription, textTip);
        }
        // Example: if color_bar and divider_dash exist but text_description does not, id equals
        // R.id.text_description and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
