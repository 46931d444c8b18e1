/*
 * Binds the layout_cancel_view layout, whose whole tree is a single ShapeTextView, so there are no
 * child lookups. bind casts the root once and exposes it both as getRoot and as shapeCancelChat.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class LayoutCancelViewBinding implements ViewBinding {
    @NonNull
    private final ShapeTextView rootView;

    @NonNull
    public final ShapeTextView shapeCancelChat;

    private LayoutCancelViewBinding(@NonNull ShapeTextView rootView,
            @NonNull ShapeTextView shapeCancelChat) {
        this.rootView = rootView;
        this.shapeCancelChat = shapeCancelChat;
    }

    @Override
    @NonNull
    public ShapeTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCancelViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCancelViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_cancel_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCancelViewBinding bind(@NonNull View rootView) {
        // Needed because a cast of null yields null rather than throwing, so without this check a
        // null root would produce a binding whose non-null fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the bound view, so shapeCancelChat and getRoot return the same
        // object. A root of any other type throws ClassCastException.
        ShapeTextView shapeCancelChat = (ShapeTextView) rootView;

        return new LayoutCancelViewBinding((ShapeTextView) rootView, shapeCancelChat);
    }
}
