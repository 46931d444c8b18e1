/*
 * Binds the item_time_select layout, a LinearLayout root holding one ShapeTextView. inflate hands
 * its root to bind. bind requires that child and reports its resource name in a
 * NullPointerException when it is missing.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class ItemTimeSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeTextView tvName;

    private ItemTimeSelectBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is detached and has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately so bind receives the inflated root, not the container.
        View root = inflater.inflate(R.layout.item_time_select, parent, false);
        if (attachToParent) {
            // This throws if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimeSelectBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            id = R.id.tvName;
            // Searches below the root for tvName and expects a ShapeTextView.
            ShapeTextView tvName = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with a different root type throws
            // here.
            return new ItemTimeSelectBinding((LinearLayout) rootView, tvName);
        }
        // Only R.id.tvName can be missing, so the message always ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
