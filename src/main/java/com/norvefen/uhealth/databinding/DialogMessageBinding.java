/*
 * Binds the dialog_message layout, whose root is a LinearLayout, to a divider, cancel and ensure
 * texts, and two tip texts. Both inflate methods funnel into bind, which checks the five children
 * in order. It returns a binding with every field set, or throws naming the first id it could not
 * find.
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

public final class DialogMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any view class with id divider_horizontal satisfies the lookup; only
     * the text fields require TextView.
     */
    @NonNull
    public final View dividerHorizontal;

    /**
     * The ids textview_cancel and textview_ensure are also bound by DialogModelDeleteBinding; each
     * binding searches only its own root, so the two do not affect each other.
     */
    @NonNull
    public final TextView textviewCancel;

    @NonNull
    public final TextView textviewEnsure;

    @NonNull
    public final TextView textviewTip1;

    @NonNull
    public final TextView textviewTip2;

    /**
     * Private; bind is the only way to obtain an instance.
     */
    private DialogMessageBinding(@NonNull LinearLayout rootView, @NonNull View dividerHorizontal,
            @NonNull TextView textviewCancel, @NonNull TextView textviewEnsure,
            @NonNull TextView textviewTip1, @NonNull TextView textviewTip2) {
        this.rootView = rootView;
        this.dividerHorizontal = dividerHorizontal;
        this.textviewCancel = textviewCancel;
        this.textviewEnsure = textviewEnsure;
        this.textviewTip1 = textviewTip1;
        this.textviewTip2 = textviewTip2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_message, parent, false);
        // The parent, when given, supplies LayoutParams during inflation; addView then needs it
        // non-null if attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMessageBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The first lookup checked is the divider; if it and textview_tip1 are both absent, the
        // error names divider_horizontal and the tip is never tried.
        missingId: {
            id = R.id.divider_horizontal;
            View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (dividerHorizontal == null) {
                break missingId;
            }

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

            id = R.id.textview_tip1;
            TextView textviewTip1 = ViewBindings.findChildViewById(rootView, id);
            if (textviewTip1 == null) {
                break missingId;
            }

            id = R.id.textview_tip2;
            TextView textviewTip2 = ViewBindings.findChildViewById(rootView, id);
            if (textviewTip2 == null) {
                break missingId;
            }

            // Reached only after all five lookups return non-null; the LinearLayout cast of the
            // root is the last step.
            return new DialogMessageBinding((LinearLayout) rootView, dividerHorizontal,
                    textviewCancel, textviewEnsure, textviewTip1, textviewTip2);
        }
        // id still holds the id that failed, which getResourceName turns into a readable name for
        // the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
