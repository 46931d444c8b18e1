/*
 * Binds the image preview layout, whose LinearLayout root serves both as the binding root and as
 * the llImage field, so the two refer to the same view. inflate passes the inflated root to bind.
 * bind then finds only the ViewPager2 by ID and throws a NullPointerException naming viewPager2 if
 * it is absent.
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
import androidx.viewpager2.widget.ViewPager2;

import com.norvefen.uhealth.R;

public final class ActivityImagePreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same object as rootView, so any change made through it affects the view that
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout llImage;

    @NonNull
    public final ViewPager2 viewPager2;

    private ActivityImagePreviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llImage,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.llImage = llImage;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
        // The root view itself is the llImage layout
        LinearLayout llImage = (LinearLayout) rootView;

        // The root is cast before any ID lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before viewPager2 is checked.
        int id;
        missingId: {
            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            return new ActivityImagePreviewBinding((LinearLayout) rootView, llImage, viewPager2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
