/*
 * Ties the measuring_beat layout to typed references: inflate builds the view tree and passes its
 * root to bind, which looks up the circle image and the countdown text by id and either wraps them
 * with the root or throws, naming the first id it could not find. The root must be a FrameLayout
 * because bind casts it. The instance holds only final references, so it always points at the
 * views found when it was bound.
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

/**
 * 测量过程中显示的动画及倒计时
 * A view contains a spot view and a count down reminder
 */
public final class MeasuringBeatBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgCircle;

    @NonNull
    public final TextView tvCountDown;

    private MeasuringBeatBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgCircle,
            @NonNull TextView tvCountDown) {
        this.rootView = rootView;
        this.imgCircle = imgCircle;
        this.tvCountDown = tvCountDown;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeasuringBeatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeasuringBeatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params; attaching is
        // done by hand below, which keeps bind receiving the layout's own root rather than the
        // parent.
        View root = inflater.inflate(R.layout.measuring_beat, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeasuringBeatBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found, for the error message.
        int id;
        missingId: {
            id = R.id.img_circle;
            ImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
            if (imgCircle == null) {
                break missingId;
            }

            id = R.id.tv_count_down;
            TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            return new MeasuringBeatBinding((FrameLayout) rootView, imgCircle, tvCountDown);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
