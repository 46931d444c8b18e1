/*
 * Binds the radio_group_measure_point layout to eight RadioButtons and the MultiRowRadioGroup
 * under a LinearLayout root. inflate creates the tree and passes it to bind. bind checks the nine
 * ids in a fixed order, buttons first and group last, and constructs the instance only when every
 * one resolves. Any missing id ends bind with a NullPointerException carrying that id's resource
 * name. The buttons are exposed as separate fields numbered 0 to 7 alongside the group.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.MultiRowRadioGroup;

/**
 * Holds references only; which button is checked and how the group reacts are left to
 * MultiRowRadioGroup and the caller, as this class sets no listener or checked state.
 */
public final class RadioGroupMeasurePointBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * rbtn0 to rbtn7 are distinct fields, not an array, so code that walks over them must name
     * each one. Adding a ninth button needs a new field, a constructor parameter and a lookup
     * step.
     */
    @NonNull
    public final RadioButton rbtn0;

    @NonNull
    public final RadioButton rbtn1;

    @NonNull
    public final RadioButton rbtn2;

    @NonNull
    public final RadioButton rbtn3;

    @NonNull
    public final RadioButton rbtn4;

    @NonNull
    public final RadioButton rbtn5;

    @NonNull
    public final RadioButton rbtn6;

    @NonNull
    public final RadioButton rbtn7;

    @NonNull
    public final MultiRowRadioGroup rgMeasurePoint;

    private RadioGroupMeasurePointBinding(@NonNull LinearLayout rootView,
            @NonNull RadioButton rbtn0, @NonNull RadioButton rbtn1, @NonNull RadioButton rbtn2,
            @NonNull RadioButton rbtn3, @NonNull RadioButton rbtn4, @NonNull RadioButton rbtn5,
            @NonNull RadioButton rbtn6, @NonNull RadioButton rbtn7,
            @NonNull MultiRowRadioGroup rgMeasurePoint) {
        this.rootView = rootView;
        this.rbtn0 = rbtn0;
        this.rbtn1 = rbtn1;
        this.rbtn2 = rbtn2;
        this.rbtn3 = rbtn3;
        this.rbtn4 = rbtn4;
        this.rbtn5 = rbtn5;
        this.rbtn6 = rbtn6;
        this.rbtn7 = rbtn7;
        this.rgMeasurePoint = rgMeasurePoint;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioGroupMeasurePointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioGroupMeasurePointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root rather than parent, which
        // is what bind and its LinearLayout cast need.
        View root = inflater.inflate(R.layout.radio_group_measure_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioGroupMeasurePointBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found, for the error message.
        int id;
        // Each id is assigned before its lookup so a break reports the right view; if rbtn_3 is
        // absent, the first three lookups succeed, the fourth breaks and the message names rbtn_3,
        // even if rg_measure_point is missing too.
        missingId: {
            id = R.id.rbtn_0;
            RadioButton rbtn0 = ViewBindings.findChildViewById(rootView, id);
            if (rbtn0 == null) {
                break missingId;
            }

            id = R.id.rbtn_1;
            RadioButton rbtn1 = ViewBindings.findChildViewById(rootView, id);
            if (rbtn1 == null) {
                break missingId;
            }

            id = R.id.rbtn_2;
            RadioButton rbtn2 = ViewBindings.findChildViewById(rootView, id);
            if (rbtn2 == null) {
                break missingId;
            }

            id = R.id.rbtn_3;
            RadioButton rbtn3 = ViewBindings.findChildViewById(rootView, id);
            if (rbtn3 == null) {
                break missingId;
            }

            id = R.id.rbtn_4;
            RadioButton rbtn4 = ViewBindings.findChildViewById(rootView, id);
            if (rbtn4 == null) {
                break missingId;
            }

            id = R.id.rbtn_5;
            RadioButton rbtn5 = ViewBindings.findChildViewById(rootView, id);
            if (rbtn5 == null) {
                break missingId;
            }

            id = R.id.rbtn_6;
            RadioButton rbtn6 = ViewBindings.findChildViewById(rootView, id);
            if (rbtn6 == null) {
                break missingId;
            }

            id = R.id.rbtn_7;
            RadioButton rbtn7 = ViewBindings.findChildViewById(rootView, id);
            if (rbtn7 == null) {
                break missingId;
            }

            id = R.id.rg_measure_point;
            MultiRowRadioGroup rgMeasurePoint = ViewBindings.findChildViewById(rootView, id);
            if (rgMeasurePoint == null) {
                break missingId;
            }

            // The LinearLayout cast comes last, so a wrong root type shows up as
            // ClassCastException only after all nine ids were found.
            return new RadioGroupMeasurePointBinding((LinearLayout) rootView, rbtn0, rbtn1, rbtn2,
                    rbtn3, rbtn4, rbtn5, rbtn6, rbtn7, rgMeasurePoint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
