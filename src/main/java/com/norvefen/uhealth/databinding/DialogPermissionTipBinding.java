/*
 * Binds the dialog_permission_tip layout, with a ConstraintLayout root, to a title text and a
 * content text. Both inflate methods end in bind, which finds the two children in order and either
 * returns a binding holding both or throws, naming the first id it could not find.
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

public final class DialogPermissionTipBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts its input to ConstraintLayout, so the layout's top element
     * must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textviewContent;

    @NonNull
    public final TextView textviewTitle;

    /**
     * Private; bind passes both views only after checking each for null.
     */
    private DialogPermissionTipBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textviewContent, @NonNull TextView textviewTitle) {
        this.rootView = rootView;
        this.textviewContent = textviewContent;
        this.textviewTitle = textviewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root stays detached without parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_permission_tip, parent, false);
        // Attaching is done by addView, not by the inflater, so a null parent with attachToParent
        // true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionTipBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // textview_content is checked before textview_title, so if both are missing, only
        // textview_content appears in the error.
        missingId: {
            id = R.id.textview_content;
            TextView textviewContent = ViewBindings.findChildViewById(rootView, id);
            if (textviewContent == null) {
                break missingId;
            }

            id = R.id.textview_title;
            TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textviewTitle == null) {
                break missingId;
            }

            return new DialogPermissionTipBinding((ConstraintLayout) rootView, textviewContent,
                    textviewTitle);
        }
        // The id left in id after the break is resolved to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
