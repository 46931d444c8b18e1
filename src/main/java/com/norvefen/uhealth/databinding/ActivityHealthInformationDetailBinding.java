/*
 * Binds the health information detail layout: under a LinearLayout root, bind locates an image
 * view, a nested LinearLayout, a title bar, two text views and a ShapeTextView. Both inflate
 * overloads inflate the layout without attaching it, optionally add it to the given parent, then
 * call bind. bind walks the six IDs in a fixed order. On the first lookup that returns null, it
 * leaves the block and throws a NullPointerException with that ID's resource name; otherwise it
 * builds the binding with every reference set.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class ActivityHealthInformationDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final LinearLayout llInformation;

    @NonNull
    public final TitleBar tbUser;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ShapeTextView tvUrlSize;

    private ActivityHealthInformationDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivType,
            @NonNull LinearLayout llInformation, @NonNull TitleBar tbUser, @NonNull TextView tvTime,
            @NonNull TextView tvTitle, @NonNull ShapeTextView tvUrlSize) {
        this.rootView = rootView;
        this.ivType = ivType;
        this.llInformation = llInformation;
        this.tbUser = tbUser;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUrlSize = tvUrlSize;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHealthInformationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHealthInformationDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater call so the returned view is the layout root that
        // bind expects. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_health_information_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHealthInformationDetailBinding bind(@NonNull View rootView) {
        int id;
        // A break from any check jumps past the return to the error path, and id is updated before
        // each lookup so it always names the current one.
        missingId: {
            id = R.id.iv_type;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.ll_information;
            LinearLayout llInformation = ViewBindings.findChildViewById(rootView, id);
            if (llInformation == null) {
                break missingId;
            }

            id = R.id.tb_user;
            TitleBar tbUser = ViewBindings.findChildViewById(rootView, id);
            if (tbUser == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // tvUrlSize is looked up as a ShapeTextView; if the layout puts another view class
            // under this ID, the generic lookup's cast fails with ClassCastException instead of
            // the missing-view error.
            id = R.id.tvUrlSize;
            ShapeTextView tvUrlSize = ViewBindings.findChildViewById(rootView, id);
            if (tvUrlSize == null) {
                break missingId;
            }

            return new ActivityHealthInformationDetailBinding((LinearLayout) rootView, ivType, llInformation, tbUser,
                    tvTime, tvTitle, tvUrlSize);
        }
        // For example, if only tv_time is absent, the first three lookups pass, id is set to
        // R.id.tv_time, the null check breaks, and this line resolves that ID to its resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
