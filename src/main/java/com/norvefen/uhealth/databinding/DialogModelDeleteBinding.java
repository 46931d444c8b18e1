/*
 * Binds the dialog_model_delete layout, with a ConstraintLayout root, to a title text and cancel
 * and ensure texts. Both inflate methods end in bind, which checks the three children in order and
 * either returns a binding with all three set or throws for the first one absent.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class DialogModelDeleteBinding implements ViewBinding {
    /**
     * Root of the layout; getRoot returns it unchanged on every call.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textviewCancel;

    @NonNull
    public final TextView textviewEnsure;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind calls it only after all three views are found.
     */
    private DialogModelDeleteBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textviewCancel, @NonNull TextView textviewEnsure,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.textviewCancel = textviewCancel;
        this.textviewEnsure = textviewEnsure;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogModelDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent LayoutParams; the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogModelDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_model_delete, parent, false);
        // A null parent combined with attachToParent true throws NullPointerException at addView,
        // before any binding.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogModelDeleteBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookup order is textview_cancel, textview_ensure, then tv_title, so a layout missing
        // both buttons reports textview_cancel.
        missingId: {
            id = R.id.textview_cancel;
            TextView textviewCancel = ViewBindings.findChildViewById(rootView, id);
            if (textviewCancel == null) {
                break missingId;
            }

            id = R.id.textview_ensure;
            TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
            if (textviewEnsure == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after the three children are found, so a wrong root type shows
            // up as ClassCastException, not as a missing-view error.
            return new DialogModelDeleteBinding((ConstraintLayout) rootView, textviewCancel,
                    textviewEnsure, tvTitle);
        }
        // Names the failing id in package:type/entry form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
