/*
 * Wraps the glucose screen's inflated view tree in one object whose public fields hold 23 child
 * views, so callers can reach them without their own lookups. Both inflate overloads end in bind.
 * bind resolves every child by ID in a fixed order and builds the object only when all of them are
 * found. If any lookup fails, bind stops at that ID and throws a NullPointerException naming it,
 * so a returned binding never has a null field. The binding keeps no state beyond these
 * references, which the private constructor sets once.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class ActivityGlucoseBinding implements ViewBinding {
    /**
     * The root of the inflated tree, typed RelativeLayout because bind casts the view it receives
     * to that class; it is reachable from outside only through getRoot().
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field below is final and is filled by bind with the view found under the root
     * for the matching layout ID, so all of them are non-null in any binding that bind returns.
     */
    @NonNull
    public final CoordinatorLayout clTop;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ImageView ivDeviceImage;

    @NonNull
    public final ImageView ivMainBg;

    @NonNull
    public final LinearLayout llCheckResult;

    @NonNull
    public final LinearLayout llChecking;

    @NonNull
    public final RecyclerView rlvCheckTime;

    @NonNull
    public final ShapeLinearLayout sllAddResultToService;

    /**
     * This field is declared as a plain LinearLayout, the same type bind asks for with
     * R.id.sllBottom, so the field type and the lookup variable type must change together.
     */
    @NonNull
    public final LinearLayout sllBottom;

    @NonNull
    public final ShapeLinearLayout sllGlucoseResult;

    @NonNull
    public final ShapeLinearLayout sllGlucoseState;

    @NonNull
    public final ShapeLinearLayout sllNoAdd;

    @NonNull
    public final ShapeLinearLayout sllYuan;

    @NonNull
    public final TitleBar tbTitle;

    @NonNull
    public final TextView tvBeforeMeasureTime;

    @NonNull
    public final TextView tvBeforeSurvyPoint;

    @NonNull
    public final TextView tvBottomHelp;

    @NonNull
    public final TextView tvCurrentMeasureTime;

    @NonNull
    public final TextView tvDeviceTitle;

    @NonNull
    public final TextView tvDeviceType;

    @NonNull
    public final TextView tvGlucose;

    @NonNull
    public final TextView tvGlucoseBefore;

    @NonNull
    public final TextView tvGlucoseState;

    /**
     * The constructor is private, so instances come only from bind, directly or through inflate;
     * it performs no checks itself and relies on bind having found every argument.
     */
    private ActivityGlucoseBinding(@NonNull RelativeLayout rootView, @NonNull CoordinatorLayout clTop,
            @NonNull ComposeView composeView, @NonNull ImageView ivDeviceImage, @NonNull ImageView ivMainBg,
            @NonNull LinearLayout llCheckResult, @NonNull LinearLayout llChecking, @NonNull RecyclerView rlvCheckTime,
            @NonNull ShapeLinearLayout sllAddResultToService, @NonNull LinearLayout sllBottom,
            @NonNull ShapeLinearLayout sllGlucoseResult, @NonNull ShapeLinearLayout sllGlucoseState,
            @NonNull ShapeLinearLayout sllNoAdd, @NonNull ShapeLinearLayout sllYuan, @NonNull TitleBar tbTitle,
            @NonNull TextView tvBeforeMeasureTime, @NonNull TextView tvBeforeSurvyPoint,
            @NonNull TextView tvBottomHelp, @NonNull TextView tvCurrentMeasureTime, @NonNull TextView tvDeviceTitle,
            @NonNull TextView tvDeviceType, @NonNull TextView tvGlucose, @NonNull TextView tvGlucoseBefore,
            @NonNull TextView tvGlucoseState) {
        this.rootView = rootView;
        this.clTop = clTop;
        this.composeView = composeView;
        this.ivDeviceImage = ivDeviceImage;
        this.ivMainBg = ivMainBg;
        this.llCheckResult = llCheckResult;
        this.llChecking = llChecking;
        this.rlvCheckTime = rlvCheckTime;
        this.sllAddResultToService = sllAddResultToService;
        this.sllBottom = sllBottom;
        this.sllGlucoseResult = sllGlucoseResult;
        this.sllGlucoseState = sllGlucoseState;
        this.sllNoAdd = sllNoAdd;
        this.sllYuan = sllYuan;
        this.tbTitle = tbTitle;
        this.tvBeforeMeasureTime = tvBeforeMeasureTime;
        this.tvBeforeSurvyPoint = tvBeforeSurvyPoint;
        this.tvBottomHelp = tvBottomHelp;
        this.tvCurrentMeasureTime = tvCurrentMeasureTime;
        this.tvDeviceTitle = tvDeviceTitle;
        this.tvDeviceType = tvDeviceType;
        this.tvGlucose = tvGlucose;
        this.tvGlucoseBefore = tvGlucoseBefore;
        this.tvGlucoseState = tvGlucoseState;
    }

    /**
     * Returns the view that was passed to bind; after inflate this is the top-level view of the
     * layout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlucoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the root, and
        // attaching is always false here; with true the inflater would return the parent instead
        // of the layout root, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_glucose, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGlucoseBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so after a break it still holds the ID that failed.
        int id;
        // The labeled block gives every failed lookup a single exit: a break skips construction
        // and falls through to the error path after the block.
        missingId: {
            id = R.id.cl_top;
            // findChildViewById searches below the root and returns null when no view carries the
            // ID. Its generic result is cast to the declared type on assignment, so a view of
            // another class gives a ClassCastException instead of the missing-view error.
            CoordinatorLayout clTop = ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }

            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.iv_device_image;
            ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceImage == null) {
                break missingId;
            }

            // Lookups run in declaration order. If both iv_main_bg and tb_title were absent, only
            // iv_main_bg would be reported, because its break happens first.
            id = R.id.iv_main_bg;
            ImageView ivMainBg = ViewBindings.findChildViewById(rootView, id);
            if (ivMainBg == null) {
                break missingId;
            }

            id = R.id.ll_check_result;
            LinearLayout llCheckResult = ViewBindings.findChildViewById(rootView, id);
            if (llCheckResult == null) {
                break missingId;
            }

            id = R.id.ll_checking;
            LinearLayout llChecking = ViewBindings.findChildViewById(rootView, id);
            if (llChecking == null) {
                break missingId;
            }

            id = R.id.rlv_check_time;
            RecyclerView rlvCheckTime = ViewBindings.findChildViewById(rootView, id);
            if (rlvCheckTime == null) {
                break missingId;
            }

            id = R.id.sll_add_result_to_service;
            ShapeLinearLayout sllAddResultToService = ViewBindings.findChildViewById(rootView, id);
            if (sllAddResultToService == null) {
                break missingId;
            }

            id = R.id.sllBottom;
            LinearLayout sllBottom = ViewBindings.findChildViewById(rootView, id);
            if (sllBottom == null) {
                break missingId;
            }

            id = R.id.sll_glucose_result;
            ShapeLinearLayout sllGlucoseResult = ViewBindings.findChildViewById(rootView, id);
            if (sllGlucoseResult == null) {
                break missingId;
            }

            id = R.id.sll_glucose_state;
            ShapeLinearLayout sllGlucoseState = ViewBindings.findChildViewById(rootView, id);
            if (sllGlucoseState == null) {
                break missingId;
            }

            id = R.id.sll_no_add;
            ShapeLinearLayout sllNoAdd = ViewBindings.findChildViewById(rootView, id);
            if (sllNoAdd == null) {
                break missingId;
            }

            id = R.id.sll_yuan;
            ShapeLinearLayout sllYuan = ViewBindings.findChildViewById(rootView, id);
            if (sllYuan == null) {
                break missingId;
            }

            id = R.id.tb_title;
            TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
            if (tbTitle == null) {
                break missingId;
            }

            id = R.id.tv_before_measure_time;
            TextView tvBeforeMeasureTime = ViewBindings.findChildViewById(rootView, id);
            if (tvBeforeMeasureTime == null) {
                break missingId;
            }

            id = R.id.tv_before_survy_point;
            TextView tvBeforeSurvyPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvBeforeSurvyPoint == null) {
                break missingId;
            }

            id = R.id.tv_bottom_help;
            TextView tvBottomHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomHelp == null) {
                break missingId;
            }

            id = R.id.tv_current_measure_time;
            TextView tvCurrentMeasureTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentMeasureTime == null) {
                break missingId;
            }

            id = R.id.tv_device_title;
            TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceTitle == null) {
                break missingId;
            }

            id = R.id.tv_device_type;
            TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceType == null) {
                break missingId;
            }

            id = R.id.tv_glucose;
            TextView tvGlucose = ViewBindings.findChildViewById(rootView, id);
            if (tvGlucose == null) {
                break missingId;
            }

            id = R.id.tv_glucose_before;
            TextView tvGlucoseBefore = ViewBindings.findChildViewById(rootView, id);
            if (tvGlucoseBefore == null) {
                break missingId;
            }

            id = R.id.tv_glucose_state;
            TextView tvGlucoseState = ViewBindings.findChildViewById(rootView, id);
            if (tvGlucoseState == null) {
                break missingId;
            }

            // This line is reached only when all 23 lookups succeed. The RelativeLayout cast of
            // the root happens here, after the child checks, so a root of another type fails with
            // ClassCastException.
            return new ActivityGlucoseBinding((RelativeLayout) rootView, clTop, composeView, ivDeviceImage, ivMainBg,
                    llCheckResult, llChecking, rlvCheckTime, sllAddResultToService, sllBottom, sllGlucoseResult,
                    sllGlucoseState, sllNoAdd, sllYuan, tbTitle, tvBeforeMeasureTime, tvBeforeSurvyPoint, tvBottomHelp,
                    tvCurrentMeasureTime, tvDeviceTitle, tvDeviceType, tvGlucose, tvGlucoseBefore, tvGlucoseState);
        }
        // This line is reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry name, so a missing tv_glucose is reported by that name rather than by
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws instead of returning null, so callers never need to null-check the binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
