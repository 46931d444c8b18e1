/*
 * Gives typed access to the views of the ai_card_empty_user_info layout, a ShapeLinearLayout root
 * with one ShapeTextView child, tvGo. Both inflate overloads build the tree from that layout and
 * pass its root to bind, which finds tvGo and calls the private constructor. AiUerinfoFileBinding
 * also calls bind directly, on a view embedded in its own layout.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class AiCardEmptyUserInfoBinding implements ViewBinding {
    @NonNull
    private final ShapeLinearLayout rootView;

    /**
     * Same object as rootView, because bind assigns the cast root to both fields.
     */
    @NonNull
    public final ShapeLinearLayout shapeEmp;

    @NonNull
    public final ShapeTextView tvGo;

    private AiCardEmptyUserInfoBinding(@NonNull ShapeLinearLayout rootView,
            @NonNull ShapeLinearLayout shapeEmp, @NonNull ShapeTextView tvGo) {
        this.rootView = rootView;
        this.shapeEmp = shapeEmp;
        this.tvGo = tvGo;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiCardEmptyUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiCardEmptyUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here still lets parent supply layout parameters for the root. When
        // attachToParent asks for it, the view is attached separately just below.
        View root = inflater.inflate(R.layout.ai_card_empty_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiCardEmptyUserInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // A root of any other type fails here with ClassCastException, before the missing-view
            // check runs.
            ShapeLinearLayout shapeEmp = (ShapeLinearLayout) rootView;

            id = R.id.tvGo;
            ShapeTextView tvGo = ViewBindings.findChildViewById(rootView, id);
            if (tvGo == null) {
                break missingId;
            }

            return new AiCardEmptyUserInfoBinding((ShapeLinearLayout) rootView, shapeEmp, tvGo);
        }
        // id still holds the lookup that returned null, so the message names that view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
