/*
 * Wraps the item_bp_history_child layout in an object whose final fields point at its root
 * RelativeLayout, one ImageView and six TextViews. Either inflate overload builds the view tree
 * and hands it to bind, and bind can also be called on a tree inflated elsewhere. bind finds every
 * child before the constructor runs, so an instance exists only when all seven views are present.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ItemBpHistoryChildBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgPulseRate;

    @NonNull
    public final TextView tvBpm;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvMeasureTime;

    @NonNull
    public final TextView tvMmhg;

    @NonNull
    public final TextView tvPulseRate;

    @NonNull
    public final TextView tvSbpDbp;

    private ItemBpHistoryChildBinding(@NonNull RelativeLayout rootView2, @NonNull ImageView imgPulseRate2, @NonNull TextView tvBpm2, @NonNull TextView tvLevel2, @NonNull TextView tvMeasureTime2, @NonNull TextView tvMmhg2, @NonNull TextView tvPulseRate2, @NonNull TextView tvSbpDbp2) {
        this.rootView = rootView2;
        this.imgPulseRate = imgPulseRate2;
        this.tvBpm = tvBpm2;
        this.tvLevel = tvLevel2;
        this.tvMeasureTime = tvMeasureTime2;
        this.tvMmhg = tvMmhg2;
        this.tvPulseRate = tvPulseRate2;
        this.tvSbpDbp = tvSbpDbp2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemBpHistoryChildBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater has nothing to build the root's layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBpHistoryChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach off and adds the view itself below, so bind always gets the
        // layout's own root rather than the parent, while the parent still supplies the root's
        // layout params.
        View root = inflater.inflate(R.layout.item_bp_history_child, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws after inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBpHistoryChildBinding bind(@NonNull View rootView2) {
        // id tracks the view being looked up, so a failed lookup reports the first missing one: if
        // tv_level is absent, id was set to R.id.tv_level just before its lookup, and the message
        // names it.
        int id = R.id.img_pulse_rate;
        // Each cast expects that id on a view of the matching type, and any other type fails with
        // ClassCastException instead.
        ImageView imgPulseRate2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.img_pulse_rate);
        if (imgPulseRate2 != null) {
            id = R.id.tv_bpm;
            TextView tvBpm2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tv_bpm);
            if (tvBpm2 != null) {
                id = R.id.tv_level;
                TextView tvLevel2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tv_level);
                if (tvLevel2 != null) {
                    id = R.id.tv_measure_time;
                    TextView tvMeasureTime2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tv_measure_time);
                    if (tvMeasureTime2 != null) {
                        id = R.id.tv_mmhg;
                        TextView tvMmhg2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tv_mmhg);
                        if (tvMmhg2 != null) {
                            id = R.id.tv_pulse_rate;
                            TextView tvPulseRate2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tv_pulse_rate);
                            if (tvPulseRate2 != null) {
                                id = R.id.tv_sbp_dbp;
                                TextView tvSbpDbp2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tv_sbp_dbp);
                                if (tvSbpDbp2 != null) {
                                    // The root is cast too, so bind needs a tree whose top view is
                                    // a RelativeLayout.
                                    return new ItemBpHistoryChildBinding((RelativeLayout) rootView2, imgPulseRate2, tvBpm2, tvLevel2, tvMeasureTime2, tvMmhg2, tvPulseRate2, tvSbpDbp2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
