/*
 * Binds the layout_chat_copy_pop layout, which consists of a single ShapeLinearLayout with no
 * children looked up. inflate creates the tree and passes its root to bind, or callers bind an
 * existing root. bind casts that root once and exposes it both as getRoot and as sllCopyQuestion.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class LayoutChatCopyPopBinding implements ViewBinding {
    @NonNull
    private final ShapeLinearLayout rootView;

    @NonNull
    public final ShapeLinearLayout sllCopyQuestion;

    private LayoutChatCopyPopBinding(@NonNull ShapeLinearLayout rootView,
            @NonNull ShapeLinearLayout sllCopyQuestion) {
        this.rootView = rootView;
        this.sllCopyQuestion = sllCopyQuestion;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChatCopyPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChatCopyPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_chat_copy_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChatCopyPopBinding bind(@NonNull View rootView) {
        // The explicit check matters because casting null succeeds and yields null, which would
        // otherwise leave both non-null fields holding null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // sllCopyQuestion is the root itself, so it and getRoot return the same object. A root of
        // any other type throws ClassCastException here.
        ShapeLinearLayout sllCopyQuestion = (ShapeLinearLayout) rootView;

        return new LayoutChatCopyPopBinding((ShapeLinearLayout) rootView, sllCopyQuestion);
    }
}
