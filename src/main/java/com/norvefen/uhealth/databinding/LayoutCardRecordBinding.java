/*
 * Binds the layout_card_record layout: a LinearLayout root holding a ShapeLinearLayout and a
 * TextView. inflate creates the view tree and passes its root to bind, or callers bind a root they
 * already have. bind finds both children by id in a fixed order, then builds the binding. If
 * either is absent, it throws a NullPointerException naming the first missing id.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class LayoutCardRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeLinearLayout sllGoIndexDetail;

    @NonNull
    public final TextView tvCardName;

    /**
     * Private, so the only route to an instance is bind, after both children have been found
     * non-null.
     */
    private LayoutCardRecordBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeLinearLayout sllGoIndexDetail, @NonNull TextView tvCardName) {
        this.rootView = rootView;
        this.sllGoIndexDetail = sllGoIndexDetail;
        this.tvCardName = tvCardName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCardRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCardRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that inflate returns the new LinearLayout root rather than the
        // parent, while the parent still shapes the layout params. Attaching, when requested,
        // happens in the next step.
        View root = inflater.inflate(R.layout.layout_card_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCardRecordBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block with id left at that view's id. If both views are
        // missing, sll_go_index_detail is reported, since it is checked first.
        missingId: {
            id = R.id.sll_go_index_detail;
            ShapeLinearLayout sllGoIndexDetail = ViewBindings.findChildViewById(rootView, id);
            if (sllGoIndexDetail == null) {
                break missingId;
            }

            id = R.id.tv_card_name;
            TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new LayoutCardRecordBinding((LinearLayout) rootView, sllGoIndexDetail,
                    tvCardName);
        }
        // Reached only when a lookup failed; getResourceName gives the readable name of the id
        // that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
