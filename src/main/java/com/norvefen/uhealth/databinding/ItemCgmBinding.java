/*
 * Wraps the item_cgm layout, exposing its root ConstraintLayout and four TextViews. The inflate
 * overloads inflate it unattached and pass it to bind, which builds the object only after all four
 * text views are found.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ItemCgmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textviewDate;

    @NonNull
    public final TextView textviewError;

    @NonNull
    public final TextView textviewTrend;

    @NonNull
    public final TextView textviewValue;

    /**
     * Only bind calls this, once each view is known to be non-null.
     */
    private ItemCgmBinding(@NonNull ConstraintLayout rootView2, @NonNull TextView textviewDate2, @NonNull TextView textviewError2, @NonNull TextView textviewTrend2, @NonNull TextView textviewValue2) {
        this.rootView = rootView2;
        this.textviewDate = textviewDate2;
        this.textviewError = textviewError2;
        this.textviewTrend = textviewTrend2;
        this.textviewValue = textviewValue2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemCgmBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's XML layout params have nothing to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCgmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout's own root, and attachToParent true with a
        // null parent makes addView throw.
        View root = inflater.inflate(R.layout.item_cgm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCgmBinding bind(@NonNull View rootView2) {
        // id follows the current lookup so the exception names the first gap: with textview_error
        // and textview_value both absent, the chain stops at textview_error and reports it.
        int id = R.id.textview_date;
        // Each cast expects a TextView at that id, and another type fails with ClassCastException.
        TextView textviewDate2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_date);
        if (textviewDate2 != null) {
            id = R.id.textview_error;
            TextView textviewError2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_error);
            if (textviewError2 != null) {
                id = R.id.textview_trend;
                TextView textviewTrend2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_trend);
                if (textviewTrend2 != null) {
                    id = R.id.textview_value;
                    TextView textviewValue2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_value);
                    if (textviewValue2 != null) {
                        // The root is cast to ConstraintLayout, so bind needs a tree with that top
                        // view.
                        return new ItemCgmBinding((ConstraintLayout) rootView2, textviewDate2, textviewError2, textviewTrend2, textviewValue2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
