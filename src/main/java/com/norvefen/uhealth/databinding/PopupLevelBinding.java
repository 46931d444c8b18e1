/*
 * Wraps the popup_level layout, a LinearLayout root holding one level text view: inflate creates
 * it, and bind fetches tv_level, returning the pair or throwing with the id's resource name if the
 * text view is absent.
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

/**
 * 等级显示弹窗
 */
public final class PopupLevelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvLevel;

    private PopupLevelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLevel) {
        this.rootView = rootView;
        this.tvLevel = tvLevel;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupLevelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent leaves the root's layout_ attributes unapplied and the view
        // unattached, so whoever shows it decides its size and container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupLevelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupLevelBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found, for the error message.
        int id;
        // With only one lookup, id can only be tv_level when the block is left by break.
        missingId: {
            id = R.id.tv_level;
            TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }

            // The root must be a LinearLayout; other root types fail with ClassCastException here.
            return new PopupLevelBinding((LinearLayout) rootView, tvLevel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
