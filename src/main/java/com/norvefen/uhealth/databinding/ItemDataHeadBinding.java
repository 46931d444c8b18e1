/*
 * Wraps the item_data_head layout, exposing its root LinearLayout, a UserHead view and a TextView.
 * The inflate overloads inflate it unattached and pass it to bind, which builds the object only
 * when both children are found.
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
import com.norvefen.uhealth.view.widget.UserHead;

public final class ItemDataHeadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final UserHead imgUserHead;

    @NonNull
    public final TextView tvUserName;

    private ItemDataHeadBinding(@NonNull LinearLayout rootView2, @NonNull UserHead imgUserHead2, @NonNull TextView tvUserName2) {
        this.rootView = rootView2;
        this.imgUserHead = imgUserHead2;
        this.tvUserName = tvUserName2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemDataHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's XML layout params are not resolved against one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDataHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout's own root, and attachToParent true needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.item_data_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDataHeadBinding bind(@NonNull View rootView2) {
        int id = R.id.img_user_head;
        // The cast throws ClassCastException if the view at img_user_head is some other type, so
        // only absence reaches the message below.
        UserHead imgUserHead2 = (UserHead) ViewBindings.findChildViewById(rootView2, R.id.img_user_head);
        if (imgUserHead2 != null) {
            id = R.id.tv_user_name;
            TextView tvUserName2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tv_user_name);
            if (tvUserName2 != null) {
                return new ItemDataHeadBinding((LinearLayout) rootView2, imgUserHead2, tvUserName2);
            }
        }
        // id holds whichever lookup failed: img_user_head if the first one did, otherwise
        // tv_user_name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
