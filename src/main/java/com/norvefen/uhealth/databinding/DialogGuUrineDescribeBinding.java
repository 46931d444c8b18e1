/*
 * Binds the dialog_gu_urine_describe layout, whose root is a LinearLayout, to fields for a
 * describe image, a close icon, a title RelativeLayout and a ScrollView. Both inflate methods end
 * in bind, which finds the four children in declared order and either returns a binding with all
 * of them set or throws for the first one missing.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class DialogGuUrineDescribeBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts its input to LinearLayout, so any other root class fails with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only one image is bound inside the scroll area; other children of the ScrollView have no
     * id-based field here.
     */
    @NonNull
    public final ImageView imageviewDescribe;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final ScrollView scrollview;

    private DialogGuUrineDescribeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageviewDescribe, @NonNull ImageView ivClose,
            @NonNull RelativeLayout rlTitle, @NonNull ScrollView scrollview) {
        this.rootView = rootView;
        this.imageviewDescribe = imageviewDescribe;
        this.ivClose = ivClose;
        this.rlTitle = rlTitle;
        this.scrollview = scrollview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGuUrineDescribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGuUrineDescribeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams during inflation. Attaching happens through
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_gu_urine_describe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGuUrineDescribeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The lookup order here fixes which id the error names when more than one view is missing;
        // for example, if both ivClose and scrollview are absent, only ivClose is reported.
        missingId: {
            id = R.id.imageview_describe;
            ImageView imageviewDescribe = ViewBindings.findChildViewById(rootView, id);
            if (imageviewDescribe == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rlTitle;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.scrollview;
            ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }

            // Built only after all four lookups return non-null, so none of the final fields can
            // hold null.
            return new DialogGuUrineDescribeBinding((LinearLayout) rootView, imageviewDescribe,
                    ivClose, rlTitle, scrollview);
        }
        // id still holds the id whose lookup broke out of the block, so the message names that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
