/*
 * Binds the item_shared_ring layout: a LinearLayout root holding a SuperImageView and a text view.
 * The inflate overloads delegate to bind, which requires both children and throws with the name of
 * the first one it cannot find.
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
import com.norvefen.uhealth.widget.SuperImageView;

public final class ItemSharedRingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SuperImageView ivSharedIcon;

    @NonNull
    public final TextView tvType;

    private ItemSharedRingBinding(@NonNull LinearLayout rootView,
            @NonNull SuperImageView ivSharedIcon, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.ivSharedIcon = ivSharedIcon;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSharedRingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSharedRingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params but is not attached here. Attaching by hand keeps the
        // returned view the item root, which bind needs.
        View root = inflater.inflate(R.layout.item_shared_ring, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSharedRingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast assumes the view with this ID is a SuperImageView. Any other type throws
            // ClassCastException rather than the missing-view error.
            id = R.id.iv_shared_icon;
            SuperImageView ivSharedIcon = (SuperImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSharedIcon == null) {
                break missingId;
            }
            id = R.id.tv_type;
            TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }
            // Built only after both lookups return non-null, which is what the @NonNull fields
            // rely on.
            return new ItemSharedRingBinding((LinearLayout) rootView, ivSharedIcon, tvType);
        }
        // If only tv_type is absent, id still equals R.id.tv_type, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
