/*
 * Binds the views of the layout_call_question layout: a RelativeLayout root with a
 * ShapeLinearLayout and a TextView under it. inflate creates the view tree and forwards its root
 * to bind, or a caller can bind a root it already has. bind resolves both children by id exactly
 * once and stores them in final fields, so later access needs no further lookups.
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

public final class LayoutCallQuestionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ShapeLinearLayout sllSendMessage;

    @NonNull
    public final TextView tvQuestion;

    /**
     * Only bind calls this, and it does so once it has confirmed that neither child is null.
     */
    private LayoutCallQuestionBinding(@NonNull RelativeLayout rootView,
            @NonNull ShapeLinearLayout sllSendMessage, @NonNull TextView tvQuestion) {
        this.rootView = rootView;
        this.sllSendMessage = sllSendMessage;
        this.tvQuestion = tvQuestion;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCallQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCallQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false here so that inflate returns the inflated root rather than the
        // parent, while the parent still supplies layout params. When attachToParent is true, the
        // root is added to the parent by the next step.
        View root = inflater.inflate(R.layout.layout_call_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCallQuestionBinding bind(@NonNull View rootView) {
        int id;
        // Each missing view breaks out of this block with id naming that view. Because
        // sll_send_message is checked first, it is the one reported if both views are missing.
        missingId: {
            id = R.id.sll_send_message;
            ShapeLinearLayout sllSendMessage = ViewBindings.findChildViewById(rootView, id);
            if (sllSendMessage == null) {
                break missingId;
            }

            id = R.id.tv_question;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails here with ClassCastException, even though
            // both children were found.
            return new LayoutCallQuestionBinding((RelativeLayout) rootView, sllSendMessage,
                    tvQuestion);
        }
        // Reached only through a break. The numeric id is resolved to its resource name so the
        // message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
