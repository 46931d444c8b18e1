/*
 * Binds the dialog_gu_mark layout to typed fields, so callers reach its close icon, the numbered
 * measure-state and medicine-state images and texts, the two state headers, the mark text and the
 * confirm text without repeated lookups. Both inflate methods end in bind, and a root that is
 * already inflated can be passed to bind directly. bind looks up all seventeen child views in a
 * fixed order. It either builds an instance holding every one of them or throws, so a binding it
 * returns never has a null field. The fields are final, so each reference stays fixed for the life
 * of the binding.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class DialogGuMarkBinding implements ViewBinding {
    /**
     * Root of the layout and the view getRoot returns. bind casts the view it receives to
     * ConstraintLayout, so the layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageviewClose;

    /**
     * This and the next three image fields are numbered 0 to 3, like textviewMeasureState0 to
     * textviewMeasureState3. bind looks them up in index order, so a gap at index n is reported
     * before index n+1 is checked.
     */
    @NonNull
    public final ImageView imageviewMeasureState0;

    @NonNull
    public final ImageView imageviewMeasureState1;

    @NonNull
    public final ImageView imageviewMeasureState2;

    @NonNull
    public final ImageView imageviewMeasureState3;

    /**
     * Only indices 0 and 1 exist for the medicine images and texts, against four for the measure
     * ones.
     */
    @NonNull
    public final ImageView imageviewMedicineState0;

    @NonNull
    public final ImageView imageviewMedicineState1;

    @NonNull
    public final TextView textviewMeasureMark;

    @NonNull
    public final TextView textviewMeasureState;

    @NonNull
    public final TextView textviewMeasureState0;

    @NonNull
    public final TextView textviewMeasureState1;

    @NonNull
    public final TextView textviewMeasureState2;

    @NonNull
    public final TextView textviewMeasureState3;

    @NonNull
    public final TextView textviewMedicineState;

    @NonNull
    public final TextView textviewMedicineState0;

    @NonNull
    public final TextView textviewMedicineState1;

    @NonNull
    public final TextView textviewSure;

    /**
     * Private, so instances come only from bind, which passes each argument only after checking
     * that it is non-null.
     */
    private DialogGuMarkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageviewClose,
            @NonNull ImageView imageviewMeasureState0, @NonNull ImageView imageviewMeasureState1,
            @NonNull ImageView imageviewMeasureState2, @NonNull ImageView imageviewMeasureState3,
            @NonNull ImageView imageviewMedicineState0, @NonNull ImageView imageviewMedicineState1,
            @NonNull TextView textviewMeasureMark, @NonNull TextView textviewMeasureState,
            @NonNull TextView textviewMeasureState0, @NonNull TextView textviewMeasureState1,
            @NonNull TextView textviewMeasureState2, @NonNull TextView textviewMeasureState3,
            @NonNull TextView textviewMedicineState, @NonNull TextView textviewMedicineState0,
            @NonNull TextView textviewMedicineState1, @NonNull TextView textviewSure) {
        this.rootView = rootView;
        this.imageviewClose = imageviewClose;
        this.imageviewMeasureState0 = imageviewMeasureState0;
        this.imageviewMeasureState1 = imageviewMeasureState1;
        this.imageviewMeasureState2 = imageviewMeasureState2;
        this.imageviewMeasureState3 = imageviewMeasureState3;
        this.imageviewMedicineState0 = imageviewMedicineState0;
        this.imageviewMedicineState1 = imageviewMedicineState1;
        this.textviewMeasureMark = textviewMeasureMark;
        this.textviewMeasureState = textviewMeasureState;
        this.textviewMeasureState0 = textviewMeasureState0;
        this.textviewMeasureState1 = textviewMeasureState1;
        this.textviewMeasureState2 = textviewMeasureState2;
        this.textviewMeasureState3 = textviewMeasureState3;
        this.textviewMedicineState = textviewMedicineState;
        this.textviewMedicineState0 = textviewMedicineState0;
        this.textviewMedicineState1 = textviewMedicineState1;
        this.textviewSure = textviewSure;
    }

    /**
     * Returns the same root that bind received, typed as ConstraintLayout; every public field is a
     * view found beneath it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a parent,
     * and the view stays detached until the caller adds it.
     */
    @NonNull
    public static DialogGuMarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGuMarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets parent supply LayoutParams for the root
        // while the code attaches it itself below. A null parent with attachToParent true throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_gu_mark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is attached before it is bound, so if bind throws, the root has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Each child is looked up by id beneath rootView, and the first absent one is reported. For
     * example, if imageview_close exists but imageview_measure_state_0 does not, checking stops
     * there and the other fifteen ids are never tried. A view with the right id but the wrong
     * class fails with ClassCastException at its assignment.
     */
    @NonNull
    public static DialogGuMarkBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is reassigned before each lookup, so a break out of this block leaves id holding the
        // id that failed. Control reaches the code after the block only through a break, because
        // the block ends in a return.
        missingId: {
            id = R.id.imageview_close;
            ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
            if (imageviewClose == null) {
                break missingId;
            }

            id = R.id.imageview_measure_state_0;
            ImageView imageviewMeasureState0 = ViewBindings.findChildViewById(rootView, id);
            if (imageviewMeasureState0 == null) {
                break missingId;
            }

            id = R.id.imageview_measure_state_1;
            ImageView imageviewMeasureState1 = ViewBindings.findChildViewById(rootView, id);
            if (imageviewMeasureState1 == null) {
                break missingId;
            }

            id = R.id.imageview_measure_state_2;
            ImageView imageviewMeasureState2 = ViewBindings.findChildViewById(rootView, id);
            if (imageviewMeasureState2 == null) {
                break missingId;
            }

            id = R.id.imageview_measure_state_3;
            ImageView imageviewMeasureState3 = ViewBindings.findChildViewById(rootView, id);
            if (imageviewMeasureState3 == null) {
                break missingId;
            }

            id = R.id.imageview_medicine_state_0;
            ImageView imageviewMedicineState0 = ViewBindings.findChildViewById(rootView, id);
            if (imageviewMedicineState0 == null) {
                break missingId;
            }

            id = R.id.imageview_medicine_state_1;
            ImageView imageviewMedicineState1 = ViewBindings.findChildViewById(rootView, id);
            if (imageviewMedicineState1 == null) {
                break missingId;
            }

            id = R.id.textview_measure_mark;
            TextView textviewMeasureMark = ViewBindings.findChildViewById(rootView, id);
            if (textviewMeasureMark == null) {
                break missingId;
            }

            id = R.id.textview_measure_state;
            TextView textviewMeasureState = ViewBindings.findChildViewById(rootView, id);
            if (textviewMeasureState == null) {
                break missingId;
            }

            id = R.id.textview_measure_state_0;
            TextView textviewMeasureState0 = ViewBindings.findChildViewById(rootView, id);
            if (textviewMeasureState0 == null) {
                break missingId;
            }

            id = R.id.textview_measure_state_1;
            TextView textviewMeasureState1 = ViewBindings.findChildViewById(rootView, id);
            if (textviewMeasureState1 == null) {
                break missingId;
            }

            id = R.id.textview_measure_state_2;
            TextView textviewMeasureState2 = ViewBindings.findChildViewById(rootView, id);
            if (textviewMeasureState2 == null) {
                break missingId;
            }

            id = R.id.textview_measure_state_3;
            TextView textviewMeasureState3 = ViewBindings.findChildViewById(rootView, id);
            if (textviewMeasureState3 == null) {
                break missingId;
            }

            id = R.id.textview_medicine_state;
            TextView textviewMedicineState = ViewBindings.findChildViewById(rootView, id);
            if (textviewMedicineState == null) {
                break missingId;
            }

            id = R.id.textview_medicine_state_0;
            TextView textviewMedicineState0 = ViewBindings.findChildViewById(rootView, id);
            if (textviewMedicineState0 == null) {
                break missingId;
            }

            id = R.id.textview_medicine_state_1;
            TextView textviewMedicineState1 = ViewBindings.findChildViewById(rootView, id);
            if (textviewMedicineState1 == null) {
                break missingId;
            }

            id = R.id.textview_sure;
            TextView textviewSure = ViewBindings.findChildViewById(rootView, id);
            if (textviewSure == null) {
                break missingId;
            }

            // The cast runs only after every lookup has succeeded, so a root of another type gives
            // ClassCastException instead of the missing-view error.
            return new DialogGuMarkBinding((ConstraintLayout) rootView, imageviewClose,
                    imageviewMeasureState0, imageviewMeasureState1, imageviewMeasureState2,
                    imageviewMeasureState3, imageviewMedicineState0, imageviewMedicineState1,
                    textviewMeasureMark, textviewMeasureState, textviewMeasureState0,
                    textviewMeasureState1, textviewMeasureState2, textviewMeasureState3,
                    textviewMedicineState, textviewMedicineState0, textviewMedicineState1,
                    textviewSure);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // It throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, keeps the @NonNull contract on bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
