/*
 * Binds the item_sleep_cir layout: a ShapeTextView and three text views under a LinearLayout root.
 * Both inflate overloads route through bind. bind checks the four child IDs in field order, stops
 * at the first one that is absent, and reports it by resource name. A successful result holds all
 * four views, which never change afterwards.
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

import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class ItemSleepCirBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeTextView shapeView;

    @NonNull
    public final TextView tvLable1;

    @NonNull
    public final TextView tvRadio;

    @NonNull
    public final TextView tvStateTime;

    private ItemSleepCirBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView shapeView,
            @NonNull TextView tvLable1, @NonNull TextView tvRadio, @NonNull TextView tvStateTime) {
        this.rootView = rootView;
        this.shapeView = shapeView;
        this.tvLable1 = tvLable1;
        this.tvRadio = tvRadio;
        this.tvStateTime = tvStateTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSleepCirBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without parent layout params, so the caller must attach getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSleepCirBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to addView below so that bind works on the item root and not on
        // the parent.
        View root = inflater.inflate(R.layout.item_sleep_cir, parent, false);
        if (attachToParent) {
            // This dereferences parent, so attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSleepCirBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the order shapeView, tvLable1, tvRadio, tvStateTime. Only the first
            // gap is ever reported, even when several views are absent.
            id = R.id.shapeView;
            ShapeTextView shapeView = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (shapeView == null) {
                break missingId;
            }
            id = R.id.tvLable1;
            TextView tvLable1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLable1 == null) {
                break missingId;
            }
            id = R.id.tvRadio;
            TextView tvRadio = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRadio == null) {
                break missingId;
            }
            id = R.id.tvStateTime;
            TextView tvStateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStateTime == null) {
                break missingId;
            }
            // Each lookup above has returned non-null by this point. The root must be a
            // LinearLayout or the cast throws.
            return new ItemSleepCirBinding((LinearLayout) rootView, shapeView, tvLable1, tvRadio,
                    tvStateTime);
        }
        // Example: if shapeView and tvLable1 exist but tvRadio does not, id equals R.id.tvRadio
        // and the exception message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
