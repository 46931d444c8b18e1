/*
 * Binds the layout_card_msg layout, a ShapeLinearLayout root with one TextView under it. inflate
 * creates the tree and hands its root to bind, or bind takes an existing root directly. bind
 * exposes the root twice, as getRoot and as sllReceive, and looks up only tvMsg by id.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class LayoutCardMsgBinding implements ViewBinding {
    @NonNull
    private final ShapeLinearLayout rootView;

    @NonNull
    public final ShapeLinearLayout sllReceive;

    @NonNull
    public final TextView tvMsg;

    private LayoutCardMsgBinding(@NonNull ShapeLinearLayout rootView,
            @NonNull ShapeLinearLayout sllReceive, @NonNull TextView tvMsg) {
        this.rootView = rootView;
        this.sllReceive = sllReceive;
        this.tvMsg = tvMsg;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCardMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCardMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_card_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCardMsgBinding bind(@NonNull View rootView) {
        // sllReceive is the root itself, cast rather than searched for, because findChildViewById
        // looks only beneath the root. A root that is not a ShapeLinearLayout throws
        // ClassCastException here.
        ShapeLinearLayout sllReceive = (ShapeLinearLayout) rootView;

        int id = R.id.tv_msg;
        // With a single lookup there is no labeled block; a miss throws directly below.
        TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
        if (tvMsg == null) {
            // Resolves the numeric id to its package:type/name form so the message identifies the
            // missing view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new LayoutCardMsgBinding((ShapeLinearLayout) rootView, sllReceive, tvMsg);
    }
}
