/*
 * Holds typed references to the views of the layout_oxygen_generator_consumables_binding resource,
 * so callers can reach them without repeated lookups. Either inflate overload builds the view tree
 * and passes it to bind. bind looks up each required child by id. It then either builds a holder
 * or throws an exception naming the first id it could not find. The holder keeps only its final
 * fields, and getRoot returns the outer LinearLayout for the caller to display or attach.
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
import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.CustomProgressBar;
import com.norvefen.uhealth.widget.SuperImageView;

/**
 * Instances come only from bind, because the constructor is private; every public field is
 * non-null, since bind throws before construction if any view is absent.
 */
public final class LayoutOxygenGeneratorConsumablesBindingBinding implements ViewBinding {

    /**
     * The outermost view of the inflated tree; bind casts the passed root to LinearLayout, so a
     * layout with any other root type fails there with ClassCastException.
     */
    private final LinearLayout rootView;

    @NonNull
    public final CustomProgressBar cpbLmUseTime;

    @NonNull
    public final CustomProgressBar cpbUseTime;

    @NonNull
    public final SuperImageView ivAirFilter;

    @NonNull
    public final SuperImageView ivAirScreen;

    @NonNull
    public final ImageView ivLinqiLq;

    @NonNull
    public final ImageView ivLinqiLw;

    @NonNull
    public final ShapeLinearLayout llAirFilter;

    @NonNull
    public final ShapeLinearLayout llAirScreen;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvAirFilterName;

    @NonNull
    public final TextView tvAirScreenName;

    @NonNull
    public final TextView tvChangeGlm;

    @NonNull
    public final TextView tvChangeGlx;

    @NonNull
    public final TextView tvGoBuyGlm;

    @NonNull
    public final TextView tvGoBuyGlx;

    @NonNull
    public final TextView tvSurTime;

    @NonNull
    public final TextView tvSurlmTime;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeoutLm;

    @NonNull
    public final TextView tvTimeoutLx;

    /**
     * Only bind calls this, after every lookup has succeeded. Many parameters share a type, so
     * swapping two TextView arguments would still compile but would wire the wrong view to a
     * field.
     */
    private LayoutOxygenGeneratorConsumablesBindingBinding(@NonNull LinearLayout rootView,
            @NonNull CustomProgressBar cpbLmUseTime, @NonNull CustomProgressBar cpbUseTime,
            @NonNull SuperImageView ivAirFilter, @NonNull SuperImageView ivAirScreen,
            @NonNull ImageView ivLinqiLq, @NonNull ImageView ivLinqiLw,
            @NonNull ShapeLinearLayout llAirFilter, @NonNull ShapeLinearLayout llAirScreen,
            @NonNull TitleBar titleBar, @NonNull TextView tvAirFilterName,
            @NonNull TextView tvAirScreenName, @NonNull TextView tvChangeGlm,
            @NonNull TextView tvChangeGlx, @NonNull TextView tvGoBuyGlm,
            @NonNull TextView tvGoBuyGlx, @NonNull TextView tvSurTime, @NonNull TextView tvSurlmTime,
            @NonNull TextView tvTime, @NonNull TextView tvTimeoutLm, @NonNull TextView tvTimeoutLx) {
        this.rootView = rootView;
        this.cpbLmUseTime = cpbLmUseTime;
        this.cpbUseTime = cpbUseTime;
        this.ivAirFilter = ivAirFilter;
        this.ivAirScreen = ivAirScreen;
        this.ivLinqiLq = ivLinqiLq;
        this.ivLinqiLw = ivLinqiLw;
        this.llAirFilter = llAirFilter;
        this.llAirScreen = llAirScreen;
        this.titleBar = titleBar;
        this.tvAirFilterName = tvAirFilterName;
        this.tvAirScreenName = tvAirScreenName;
        this.tvChangeGlm = tvChangeGlm;
        this.tvChangeGlx = tvChangeGlx;
        this.tvGoBuyGlm = tvGoBuyGlm;
        this.tvGoBuyGlx = tvGoBuyGlx;
        this.tvSurTime = tvSurTime;
        this.tvSurlmTime = tvSurlmTime;
        this.tvTime = tvTime;
        this.tvTimeoutLm = tvTimeoutLm;
        this.tvTimeoutLx = tvTimeoutLx;
    }

    /**
     * Satisfies ViewBinding with the narrower LinearLayout return type, so callers can use
     * LinearLayout methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes have no parent to build
     * LayoutParams from, and nothing is attached.
     */
    @NonNull
    public static LayoutOxygenGeneratorConsumablesBindingBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is dereferenced only when attachToParent is true, so it must be non-null in that
     * case; with false it may be null.
     */
    @NonNull
    public static LayoutOxygenGeneratorConsumablesBindingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root while parent still supplies
        // LayoutParams. Passing true would return parent instead, and bind would then search from
        // the wrong view.
        View root = inflater.inflate(R.layout.layout_oxygen_generator_consumables_binding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a view inflated elsewhere, as long as it is a LinearLayout whose descendants carry
     * every required id; ids are checked in a fixed order and the first failure ends the search.
     */
    @NonNull
    public static LayoutOxygenGeneratorConsumablesBindingBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup just failed, which the error message reports.
        int id;
        // Each break leaves this block, skips the return and lands on the throw below; reaching
        // the end of the block means all lookups succeeded.
        missingId: {
            // ViewBindings.findChildViewById searches the root's children and their subtrees, not
            // the root itself. A view with the right id but an incompatible class fails with
            // ClassCastException at the assignment rather than yielding null.
            id = R.id.cpb_lm_use_time;
            CustomProgressBar cpbLmUseTime = ViewBindings.findChildViewById(rootView, id);
            if (cpbLmUseTime == null) {
                break missingId;
            }

            id = R.id.cpb_use_time;
            CustomProgressBar cpbUseTime = ViewBindings.findChildViewById(rootView, id);
            if (cpbUseTime == null) {
                break missingId;
            }

            id = R.id.iv_air_filter;
            SuperImageView ivAirFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivAirFilter == null) {
                break missingId;
            }

            id = R.id.iv_air_screen;
            SuperImageView ivAirScreen = ViewBindings.findChildViewById(rootView, id);
            if (ivAirScreen == null) {
                break missingId;
            }

            id = R.id.ivLinqiLq;
            ImageView ivLinqiLq = ViewBindings.findChildViewById(rootView, id);
            if (ivLinqiLq == null) {
                break missingId;
            }

            id = R.id.ivLinqiLw;
            ImageView ivLinqiLw = ViewBindings.findChildViewById(rootView, id);
            if (ivLinqiLw == null) {
                break missingId;
            }

            id = R.id.ll_air_filter;
            ShapeLinearLayout llAirFilter = ViewBindings.findChildViewById(rootView, id);
            if (llAirFilter == null) {
                break missingId;
            }

            id = R.id.ll_air_screen;
            ShapeLinearLayout llAirScreen = ViewBindings.findChildViewById(rootView, id);
            if (llAirScreen == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_air_filter_name;
            TextView tvAirFilterName = ViewBindings.findChildViewById(rootView, id);
            if (tvAirFilterName == null) {
                break missingId;
            }

            id = R.id.tv_air_screen_name;
            TextView tvAirScreenName = ViewBindings.findChildViewById(rootView, id);
            if (tvAirScreenName == null) {
                break missingId;
            }

            id = R.id.tvChangeGlm;
            TextView tvChangeGlm = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeGlm == null) {
                break missingId;
            }

            id = R.id.tv_change_glx;
            TextView tvChangeGlx = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeGlx == null) {
                break missingId;
            }

            id = R.id.tv_go_buy_glm;
            TextView tvGoBuyGlm = ViewBindings.findChildViewById(rootView, id);
            if (tvGoBuyGlm == null) {
                break missingId;
            }

            id = R.id.tv_go_buy_glx;
            TextView tvGoBuyGlx = ViewBindings.findChildViewById(rootView, id);
            if (tvGoBuyGlx == null) {
                break missingId;
            }

            id = R.id.tv_sur_time;
            TextView tvSurTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSurTime == null) {
                break missingId;
            }

            id = R.id.tv_surlm_time;
            TextView tvSurlmTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSurlmTime == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_timeout_lm;
            TextView tvTimeoutLm = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeoutLm == null) {
                break missingId;
            }

            id = R.id.tv_timeout_lx;
            TextView tvTimeoutLx = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeoutLx == null) {
                break missingId;
            }

            // Reached only when all twenty lookups returned non-null.
            return new LayoutOxygenGeneratorConsumablesBindingBinding((LinearLayout) rootView,
                    cpbLmUseTime, cpbUseTime, ivAirFilter, ivAirScreen, ivLinqiLq, ivLinqiLw,
                    llAirFilter, llAirScreen, titleBar, tvAirFilterName, tvAirScreenName,
                    tvChangeGlm, tvChangeGlx, tvGoBuyGlm, tvGoBuyGlx, tvSurTime, tvSurlmTime,
                    tvTime, tvTimeoutLm, tvTimeoutLx);
        }
        // Worked example: if tv_air_filter_name is absent, id equals R.id.tv_air_filter_name here,
        // and getResourceName returns its full package:id/tv_air_filter_name form.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers need no try block; a layout mismatch surfaces at bind time instead
        // of later, when a field would be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
