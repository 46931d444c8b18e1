/*
 * Wraps the item_bp_history_group layout, exposing its root RelativeLayout and the single TextView
 * tv_measure_date. The inflate overloads build the tree and pass it to bind, which fails unless
 * that text view is present.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ItemBpHistoryGroupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvMeasureDate;

    private ItemBpHistoryGroupBinding(@NonNull RelativeLayout rootView2, @NonNull TextView tvMeasureDate2) {
        this.rootView = rootView2;
        this.tvMeasureDate = tvMeasureDate2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemBpHistoryGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBpHistoryGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the returned root is the layout's own, and a true
        // attachToParent with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.item_bp_history_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBpHistoryGroupBinding bind(@NonNull View rootView2) {
        // With only one required child, no running id is kept, and the exception names
        // R.id.tv_measure_date directly.
        TextView tvMeasureDate2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tv_measure_date);
        if (tvMeasureDate2 != null) {
            // The root must also be a RelativeLayout for this cast to succeed.
            return new ItemBpHistoryGroupBinding((RelativeLayout) rootView2, tvMeasureDate2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.tv_measure_date)));
    }
}
