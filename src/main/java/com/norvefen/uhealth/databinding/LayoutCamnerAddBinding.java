/*
 * Binds the views of the layout_camner_add layout, whose root is a FrameLayout containing a
 * JCameraView, a TitleBar, a ShapeImageView and two plain ImageViews. inflate builds the tree and
 * passes its root to bind; bind can also be called directly on an existing root. bind finds all
 * five children by id in a fixed order and builds the binding only after every lookup succeeds.
 * Otherwise it throws, naming the first id that was not found.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeImageView;
import com.huantansheng.cameralibrary.JCameraView;
import com.norvefen.uhealth.R;

public final class LayoutCamnerAddBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ShapeImageView captureButton;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivKuang;

    @NonNull
    public final JCameraView jCameraView;

    @NonNull
    public final TitleBar titlbar;

    /**
     * Private, with all five views required non-null, so a binding exists only once bind has found
     * every child.
     */
    private LayoutCamnerAddBinding(@NonNull FrameLayout rootView,
            @NonNull ShapeImageView captureButton, @NonNull ImageView ivBg,
            @NonNull ImageView ivKuang, @NonNull JCameraView jCameraView,
            @NonNull TitleBar titlbar) {
        this.rootView = rootView;
        this.captureButton = captureButton;
        this.ivBg = ivBg;
        this.ivKuang = ivKuang;
        this.jCameraView = jCameraView;
        this.titlbar = titlbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCamnerAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCamnerAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false while still giving the parent lets the root pick up layout params without
        // inflate returning the parent in its place. That matters because bind must receive this
        // layout's own FrameLayout root.
        View root = inflater.inflate(R.layout.layout_camner_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCamnerAddBinding bind(@NonNull View rootView) {
        int id;
        // Every null lookup jumps out of this labeled block, leaving id set to the view that
        // failed, which the code after the block turns into the exception message.
        missingId: {
            // The order of the five checks decides what is reported. For example, if both ivKuang
            // and titlbar are missing, id still holds ivKuang's id when the block exits, so only
            // ivKuang is named.
            id = R.id.captureButton;
            ShapeImageView captureButton = ViewBindings.findChildViewById(rootView, id);
            if (captureButton == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivKuang;
            ImageView ivKuang = ViewBindings.findChildViewById(rootView, id);
            if (ivKuang == null) {
                break missingId;
            }

            id = R.id.jCameraView;
            JCameraView jCameraView = ViewBindings.findChildViewById(rootView, id);
            if (jCameraView == null) {
                break missingId;
            }

            id = R.id.titlbar;
            TitleBar titlbar = ViewBindings.findChildViewById(rootView, id);
            if (titlbar == null) {
                break missingId;
            }

            // Casting throws ClassCastException when the root is not a FrameLayout. Each child
            // type is also fixed by its assignment, so a child of another type fails in the same
            // way.
            return new LayoutCamnerAddBinding((FrameLayout) rootView, captureButton, ivBg, ivKuang,
                    jCameraView, titlbar);
        }
        // Converts the numeric id into its package:type/name resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
