/*
 * Binds the views of the layout_call_answer layout: a RelativeLayout root that holds a
 * ShapeLinearLayout container and a TextView. Callers either call inflate, which creates the view
 * tree and passes its root to bind, or pass a root they already hold straight to bind. In both
 * cases bind looks up each child once by id, and the final fields keep those references for as
 * long as the binding lives.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class LayoutCallAnswerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ShapeLinearLayout sllMarkdownContainer;

    @NonNull
    public final TextView tvAnswer;

    /**
     * Private, so instances come only from bind, and only after both children have been found
     * non-null.
     */
    private LayoutCallAnswerBinding(@NonNull RelativeLayout rootView,
            @NonNull ShapeLinearLayout sllMarkdownContainer, @NonNull TextView tvAnswer) {
        this.rootView = rootView;
        this.sllMarkdownContainer = sllMarkdownContainer;
        this.tvAnswer = tvAnswer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCallAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCallAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root can take layout params from it, but attach is false
        // because inflating with attach true returns the parent instead of the new root that bind
        // needs. Attaching, if requested, is done separately by addView.
        View root = inflater.inflate(R.layout.layout_call_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCallAnswerBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the missing
        // view's id, so the code after the block can name it. Lookups run in this order, so if
        // several views are missing, only the first one is reported.
        missingId: {
            id = R.id.sll_markdown_container;
            ShapeLinearLayout sllMarkdownContainer = ViewBindings.findChildViewById(rootView, id);
            if (sllMarkdownContainer == null) {
                break missingId;
            }

            id = R.id.tv_answer;
            TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout, for example
            // when the root of another layout is passed in.
            return new LayoutCallAnswerBinding((RelativeLayout) rootView, sllMarkdownContainer,
                    tvAnswer);
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
