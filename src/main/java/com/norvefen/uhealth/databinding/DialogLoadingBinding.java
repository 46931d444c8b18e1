/*
 * Binds the dialog_loading layout, a ConstraintLayout root holding a single image view with id
 * iv_loading. inflate and bind follow one path: inflate the layout, attach it if asked, then look
 * up the image and either wrap it with the root or throw.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class DialogLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child field. bind throws when iv_loading is absent, so this field is never null.
     */
    @NonNull
    public final ImageView ivLoading;

    private DialogLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLoading) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached with no parent LayoutParams; the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        // A null parent with attachToParent true fails with NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // With one lookup, id at the break is always iv_loading, so that is the only id the error
        // can name.
        missingId: {
            id = R.id.iv_loading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs after the image is found, so a root of another
            // type throws ClassCastException.
            return new DialogLoadingBinding((ConstraintLayout) rootView, ivLoading);
        }
        // getResourceName gives the package:type/entry form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
