/*
 * Binds the item_text_radio layout: one ShapeTextView inside a LinearLayout root. Both inflate
 * overloads finish in bind, which throws with the resource name if that single child is absent.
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

public final class ItemTextRadioBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeTextView tvName;

    private ItemTextRadioBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTextRadioBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no container layout params are applied and the caller must attach
        // the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTextRadioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps root as the item's own view. Passing the parent still
        // lets its layout params be built.
        View root = inflater.inflate(R.layout.item_text_radio, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTextRadioBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvName;
            // A view with this ID that is not a ShapeTextView causes ClassCastException rather
            // than the missing-view error.
            ShapeTextView tvName = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            // Reached only when tvName was found, which satisfies its @NonNull field.
            return new ItemTextRadioBinding((LinearLayout) rootView, tvName);
        }
        // With one lookup, id can only be R.id.tvName at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
