/*
 * Binds the latout_remotel layout: a FrameLayout root with three image views and a text view. The
 * root also serves as the carouselContainer field, so only the four children are looked up. bind
 * checks them in order and throws with the resource name of the first missing one.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class LatoutRemotelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout carouselContainer;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView iv2;

    @NonNull
    public final ImageView iv3;

    @NonNull
    public final TextView touchLayer;

    private LatoutRemotelBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout carouselContainer, @NonNull ImageView iv1, @NonNull ImageView iv2,
            @NonNull ImageView iv3, @NonNull TextView touchLayer) {
        this.rootView = rootView;
        this.carouselContainer = carouselContainer;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.touchLayer = touchLayer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LatoutRemotelBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached root with no parent layout params, so the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LatoutRemotelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Manual attachment keeps root as the layout's own
        // view, which bind casts to FrameLayout.
        View root = inflater.inflate(R.layout.latout_remotel, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LatoutRemotelBinding bind(@NonNull View rootView) {
        // carouselContainer is the root itself, not a child lookup, so it cannot be reported
        // missing. A root that is not a FrameLayout throws ClassCastException here.
        FrameLayout carouselContainer = (FrameLayout) rootView;

        int id;
        missingId: {
            // Order of checks: iv_1, iv_2, iv_3, touch_layer. A failure at any one skips the rest.
            id = R.id.iv_1;
            ImageView iv1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }
            id = R.id.iv_2;
            ImageView iv2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iv2 == null) {
                break missingId;
            }
            id = R.id.iv_3;
            ImageView iv3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iv3 == null) {
                break missingId;
            }
            id = R.id.touch_layer;
            // touch_layer must be a TextView, or the cast throws before the null check runs.
            TextView touchLayer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (touchLayer == null) {
                break missingId;
            }
            // rootView and carouselContainer are the same object, so getRoot() and
            // carouselContainer refer to one view.
            return new LatoutRemotelBinding((FrameLayout) rootView, carouselContainer, iv1, iv2,
                    iv3, touchLayer);
        }
        // Example: if iv_1 and iv_2 are present but iv_3 is not, id equals R.id.iv_3, the message
        // names it, and touch_layer is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
