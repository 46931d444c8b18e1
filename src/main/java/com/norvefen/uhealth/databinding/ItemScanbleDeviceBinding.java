/*
 * Binds the item_scanble_device layout to typed fields: one image view and two text views under a
 * LinearLayout root. Both inflate overloads end in bind. bind looks up each child by ID in a fixed
 * order and builds the object only when all three are found. Otherwise it throws, naming the first
 * ID it could not find.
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

import com.norvefen.uhealth.R;

public final class ItemScanbleDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivDeviceLog;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvDeviceType;

    private ItemScanbleDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDeviceLog,
            @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceType) {
        this.rootView = rootView;
        this.ivDeviceLog = ivDeviceLog;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceType = tvDeviceType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemScanbleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and nothing is attached,
        // so the caller must add getRoot() to a view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemScanbleDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed even when not attaching so the inflater can build layout params
        // from the root's layout attributes. Attaching is done by hand below so that bind always
        // receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.item_scanble_device, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true needs a non-null parent, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemScanbleDeviceBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it still holds the missing
        // ID for the message after the labeled block.
        int id;
        missingId: {
            id = R.id.ivDeviceLog;
            ImageView ivDeviceLog = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceLog == null) {
                break missingId;
            }
            id = R.id.tvDeviceName;
            TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }
            id = R.id.tvDeviceType;
            TextView tvDeviceType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceType == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ItemScanbleDeviceBinding((LinearLayout) rootView, ivDeviceLog, tvDeviceName,
                    tvDeviceType);
        }
        // Example: if ivDeviceLog is found but tvDeviceName is not, id holds R.id.tvDeviceName and
        // the message ends with its full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
