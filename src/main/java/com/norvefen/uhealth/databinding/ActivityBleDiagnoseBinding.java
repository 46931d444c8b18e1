/*
 * Binds the activity_ble_diagnose layout. The inflate overloads create the layout without
 * attaching it during inflation. bind then finds the text_log view and the included toolbar, wraps
 * the toolbar in its own binding, and passes both with the root to a private constructor. If a
 * view is missing, bind throws with that view's resource name instead of returning.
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

public final class ActivityBleDiagnoseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textLog;

    @NonNull
    public final ToolbarBinding toolbar;

    private ActivityBleDiagnoseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textLog,
        @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.textLog = textLog;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBleDiagnoseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBleDiagnoseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's root, not the parent;
        // attaching happens separately so bind always receives the layout root.
        View root = inflater.inflate(R.layout.activity_ble_diagnose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBleDiagnoseBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.text_log;
            TextView textLog = ViewBindings.findChildViewById(rootView, id);
            if (textLog == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Kept as a plain View; only the ToolbarBinding built from it becomes a field.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // The root is cast to ConstraintLayout only after both lookups succeed.
            return new ActivityBleDiagnoseBinding((ConstraintLayout) rootView, textLog,
                    binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Names the lookup that failed: if text_log is found but the toolbar is not, the message
        // carries the toolbar's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
