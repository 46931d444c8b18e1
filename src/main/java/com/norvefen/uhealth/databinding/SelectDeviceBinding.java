/*
 * Wraps the select_device layout, a LinearLayout root with one ExpandableListView: inflate creates
 * the tree, and bind finds lv_device and returns both, or throws a NullPointerException with the
 * resource name of lv_device if it is absent. No adapter is set here; filling the list is left to
 * the holder.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

/**
 * 设备选择列表
 */
public final class SelectDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ExpandableListView lvDevice;

    private SelectDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull ExpandableListView lvDevice) {
        this.rootView = rootView;
        this.lvDevice = lvDevice;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the LinearLayout root itself; when attachToParent is
        // true, the root is added to parent right after, which needs a non-null parent.
        View root = inflater.inflate(R.layout.select_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectDeviceBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found, for the error message.
        int id;
        missingId: {
            id = R.id.lv_device;
            ExpandableListView lvDevice = ViewBindings.findChildViewById(rootView, id);
            if (lvDevice == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, so a layout with another root type throws
            // ClassCastException here.
            return new SelectDeviceBinding((LinearLayout) rootView, lvDevice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
