/*
 * Binds the scanner_layout layout, a FrameLayout root with ten device ImageViews and a RippleView,
 * to typed fields. inflate builds the tree and passes the root to bind, which resolves the eleven
 * ids in order, device_0 through device_9 and then ripple_view, and only then constructs the
 * instance. The first id that cannot be found ends bind with a NullPointerException naming it, so
 * a partial binding never exists. This class sets no image, visibility or animation state; it only
 * hands out references.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.RippleView;

/**
 * 搜索设备时使用的涟漪动画及设备图标
 */
public final class ScannerLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * device0 to device9 are separate fields rather than an array, so code that shows a varying
     * number of icons must address them one by one or collect them itself.
     */
    @NonNull
    public final ImageView device0;

    @NonNull
    public final ImageView device1;

    @NonNull
    public final ImageView device2;

    @NonNull
    public final ImageView device3;

    @NonNull
    public final ImageView device4;

    @NonNull
    public final ImageView device5;

    @NonNull
    public final ImageView device6;

    @NonNull
    public final ImageView device7;

    @NonNull
    public final ImageView device8;

    @NonNull
    public final ImageView device9;

    /**
     * RippleView is the app's own widget type; if the layout declares a different class at
     * ripple_view, the assignment in bind throws ClassCastException instead of the missing-view
     * error.
     */
    @NonNull
    public final RippleView rippleView;

    private ScannerLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView device0,
            @NonNull ImageView device1, @NonNull ImageView device2, @NonNull ImageView device3,
            @NonNull ImageView device4, @NonNull ImageView device5, @NonNull ImageView device6,
            @NonNull ImageView device7, @NonNull ImageView device8, @NonNull ImageView device9,
            @NonNull RippleView rippleView) {
        this.rootView = rootView;
        this.device0 = device0;
        this.device1 = device1;
        this.device2 = device2;
        this.device3 = device3;
        this.device4 = device4;
        this.device5 = device5;
        this.device6 = device6;
        this.device7 = device7;
        this.device8 = device8;
        this.device9 = device9;
        this.rippleView = rippleView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller must place getRoot() in a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is only used for layout params here; with attachToParent true the root is added
        // below, and a null parent then throws from addView.
        View root = inflater.inflate(R.layout.scanner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScannerLayoutBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found, for the error message.
        int id;
        // Since id is updated before every lookup, a break carries the id that failed; if device_0
        // to device_4 resolve and device_5 does not, the sixth step breaks and the message ends
        // with the device_5 resource name.
        missingId: {
            id = R.id.device_0;
            ImageView device0 = ViewBindings.findChildViewById(rootView, id);
            if (device0 == null) {
                break missingId;
            }

            id = R.id.device_1;
            ImageView device1 = ViewBindings.findChildViewById(rootView, id);
            if (device1 == null) {
                break missingId;
            }

            id = R.id.device_2;
            ImageView device2 = ViewBindings.findChildViewById(rootView, id);
            if (device2 == null) {
                break missingId;
            }

            id = R.id.device_3;
            ImageView device3 = ViewBindings.findChildViewById(rootView, id);
            if (device3 == null) {
                break missingId;
            }

            id = R.id.device_4;
            ImageView device4 = ViewBindings.findChildViewById(rootView, id);
            if (device4 == null) {
                break missingId;
            }

            id = R.id.device_5;
            ImageView device5 = ViewBindings.findChildViewById(rootView, id);
            if (device5 == null) {
                break missingId;
            }

            id = R.id.device_6;
            ImageView device6 = ViewBindings.findChildViewById(rootView, id);
            if (device6 == null) {
                break missingId;
            }

            id = R.id.device_7;
            ImageView device7 = ViewBindings.findChildViewById(rootView, id);
            if (device7 == null) {
                break missingId;
            }

            id = R.id.device_8;
            ImageView device8 = ViewBindings.findChildViewById(rootView, id);
            if (device8 == null) {
                break missingId;
            }

            id = R.id.device_9;
            ImageView device9 = ViewBindings.findChildViewById(rootView, id);
            if (device9 == null) {
                break missingId;
            }

            id = R.id.ripple_view;
            RippleView rippleView = ViewBindings.findChildViewById(rootView, id);
            if (rippleView == null) {
                break missingId;
            }

            // The root cast requires a FrameLayout; any other root type throws ClassCastException
            // after every lookup has passed.
            return new ScannerLayoutBinding((FrameLayout) rootView, device0, device1, device2,
                    device3, device4, device5, device6, device7, device8, device9, rippleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
