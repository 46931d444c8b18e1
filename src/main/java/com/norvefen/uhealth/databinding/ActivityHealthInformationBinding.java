/*
 * Binds the health information list layout, whose RelativeLayout root contains a title bar, an
 * upload button, a SmartRefreshLayout, a RecyclerView and a LinearLayout. Inflation goes through
 * bind, which looks up each child by ID. bind stops at the first child not found and throws a
 * NullPointerException carrying that ID's resource name. On success, the private constructor
 * stores the five children and the root in final fields, and getRoot returns that root.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norvefen.uhealth.R;

public final class ActivityHealthInformationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ShapeButton btUpload;

    @NonNull
    public final LinearLayout llNull;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvHealthInformation;

    @NonNull
    public final TitleBar tbUser;

    /**
     * Private, so instances come only from bind, after every argument has been found non-null.
     */
    private ActivityHealthInformationBinding(@NonNull RelativeLayout rootView, @NonNull ShapeButton btUpload,
            @NonNull LinearLayout llNull, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvHealthInformation, @NonNull TitleBar tbUser) {
        this.rootView = rootView;
        this.btUpload = btUpload;
        this.llNull = llNull;
        this.refreshLayout = refreshLayout;
        this.rvHealthInformation = rvHealthInformation;
        this.tbUser = tbUser;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHealthInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHealthInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params at inflate time. Attachment happens separately, so
        // the view handed to bind is always the inflated root and never the parent.
        View root = inflater.inflate(R.layout.activity_health_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHealthInformationBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its ID to id first, so a break leaves id naming exactly the missing
        // view, and the lookups after a failure never run.
        missingId: {
            id = R.id.btUpload;
            ShapeButton btUpload = ViewBindings.findChildViewById(rootView, id);
            if (btUpload == null) {
                break missingId;
            }

            id = R.id.llNull;
            LinearLayout llNull = ViewBindings.findChildViewById(rootView, id);
            if (llNull == null) {
                break missingId;
            }

            // IDs in this layout mix camel-case names (btUpload, llNull, refreshLayout) with
            // underscore names; each constant here must equal the ID declared in the layout, or
            // the lookup returns null.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_health_information;
            RecyclerView rvHealthInformation = ViewBindings.findChildViewById(rootView, id);
            if (rvHealthInformation == null) {
                break missingId;
            }

            id = R.id.tb_user;
            TitleBar tbUser = ViewBindings.findChildViewById(rootView, id);
            if (tbUser == null) {
                break missingId;
            }

            return new ActivityHealthInformationBinding((RelativeLayout) rootView, btUpload, llNull, refreshLayout,
                    rvHealthInformation, tbUser);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
