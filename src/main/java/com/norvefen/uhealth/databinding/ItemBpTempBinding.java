/*
 * Wraps the item_bp_temp layout, exposing its root ConstraintLayout and fifteen children: a plain
 * View, three ImageViews, a LinearLayout and ten TextViews. The inflate overloads build the tree
 * unattached and hand it to bind, which can also be called on an existing tree. bind checks each
 * child in a fixed order and constructs the object only when all fifteen are found, throwing on
 * the first one that is missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ItemBpTempBinding implements ViewBinding {
    /**
     * Private, and getRoot returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so whatever widget the layout declares with this id is accepted without
     * a cast.
     */
    @NonNull
    public final View divider;

    /**
     * Several ids here, such as imageview_heart and textview_bpm, are the same constants
     * ItemBpListDataBinding uses, but lookups are scoped to the root passed to bind, so each
     * binding finds the views in its own layout.
     */
    @NonNull
    public final ImageView imageviewHeart;

    @NonNull
    public final ImageView imageviewOk;

    @NonNull
    public final ImageView imageviewPerson;

    /**
     * Held as LinearLayout, so the layout must declare linearlayout with that type or bind fails
     * on its cast.
     */
    @NonNull
    public final LinearLayout linearlayout;

    @NonNull
    public final TextView textviewBpm;

    @NonNull
    public final TextView textviewDate;

    @NonNull
    public final TextView textviewDelete;

    @NonNull
    public final TextView textviewDiastolic;

    @NonNull
    public final TextView textviewDivider;

    @NonNull
    public final TextView textviewEnsure;

    @NonNull
    public final TextView textviewLevel;

    @NonNull
    public final TextView textviewPr;

    @NonNull
    public final TextView textviewSystolic;

    @NonNull
    public final TextView textviewUnit;

    /**
     * Only bind calls this, after checking each view for null, and the parameters follow the
     * lookup order in bind.
     */
    private ItemBpTempBinding(@NonNull ConstraintLayout rootView2, @NonNull View divider2, @NonNull ImageView imageviewHeart2, @NonNull ImageView imageviewOk2, @NonNull ImageView imageviewPerson2, @NonNull LinearLayout linearlayout2, @NonNull TextView textviewBpm2, @NonNull TextView textviewDate2, @NonNull TextView textviewDelete2, @NonNull TextView textviewDiastolic2, @NonNull TextView textviewDivider2, @NonNull TextView textviewEnsure2, @NonNull TextView textviewLevel2, @NonNull TextView textviewPr2, @NonNull TextView textviewSystolic2, @NonNull TextView textviewUnit2) {
        this.rootView = rootView2;
        this.divider = divider2;
        this.imageviewHeart = imageviewHeart2;
        this.imageviewOk = imageviewOk2;
        this.imageviewPerson = imageviewPerson2;
        this.linearlayout = linearlayout2;
        this.textviewBpm = textviewBpm2;
        this.textviewDate = textviewDate2;
        this.textviewDelete = textviewDelete2;
        this.textviewDiastolic = textviewDiastolic2;
        this.textviewDivider = textviewDivider2;
        this.textviewEnsure = textviewEnsure2;
        this.textviewLevel = textviewLevel2;
        this.textviewPr = textviewPr2;
        this.textviewSystolic = textviewSystolic2;
        this.textviewUnit = textviewUnit2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemBpTempBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout params cannot be resolved against one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBpTempBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached and then added manually, so bind receives the layout's own
        // root and not the parent.
        View root = inflater.inflate(R.layout.item_bp_temp, parent, false);
        // When true, parent must be non-null or addView throws after inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBpTempBinding bind(@NonNull View rootView2) {
        // id follows the lookup in progress, so the exception below names the first missing view.
        int id = R.id.divider;
        // No cast on this lookup, so it fails only when the id is absent.
        View divider2 = ViewBindings.findChildViewById(rootView2, R.id.divider);
        if (divider2 != null) {
            id = R.id.imageview_heart;
            ImageView imageviewHeart2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.imageview_heart);
            if (imageviewHeart2 != null) {
                id = R.id.imageview_ok;
                ImageView imageviewOk2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.imageview_ok);
                if (imageviewOk2 != null) {
                    id = R.id.imageview_person;
                    ImageView imageviewPerson2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.imageview_person);
                    if (imageviewPerson2 != null) {
                        id = R.id.linearlayout;
                        // Casts from here on assume matching types in the layout, and a mismatch
                        // fails with ClassCastException rather than the missing-view message.
                        LinearLayout linearlayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.linearlayout);
                        if (linearlayout2 != null) {
                            id = R.id.textview_bpm;
                            TextView textviewBpm2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_bpm);
                            if (textviewBpm2 != null) {
                                id = R.id.textview_date;
                                TextView textviewDate2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_date);
                                if (textviewDate2 != null) {
                                    id = R.id.textview_delete;
                                    // Order sets which view is reported: if textview_delete and
                                    // textview_ensure are both absent, id last held
                                    // R.id.textview_delete when its lookup returned null, so that
                                    // name appears in the message.
                                    TextView textviewDelete2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_delete);
                                    if (textviewDelete2 != null) {
                                        id = R.id.textview_diastolic;
                                        TextView textviewDiastolic2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_diastolic);
                                        if (textviewDiastolic2 != null) {
                                            id = R.id.textview_divider;
                                            TextView textviewDivider2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_divider);
                                            if (textviewDivider2 != null) {
                                                id = R.id.textview_ensure;
                                                TextView textviewEnsure2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_ensure);
                                                if (textviewEnsure2 != null) {
                                                    id = R.id.textview_level;
                                                    TextView textviewLevel2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_level);
                                                    if (textviewLevel2 != null) {
                                                        id = R.id.textview_pr;
                                                        TextView textviewPr2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_pr);
                                                        if (textviewPr2 != null) {
                                                            id = R.id.textview_systolic;
                                                            TextView textviewSystolic2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_systolic);
                                                            if (textviewSystolic2 != null) {
                                                                id = R.id.textview_unit;
                                                                // This is the last lookup, and a new step added to
                                                                // this chain needs its own id update and null check,
                                                                // or a gap would be reported under the previous
                                                                // view's name.
                                                                TextView textviewUnit2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_unit);
                                                                if (textviewUnit2 != null) {
                                                                    // All fifteen lookups passed, and the root is cast
                                                                    // to ConstraintLayout, so bind requires a tree with
                                                                    // that top view type.
                                                                    return new ItemBpTempBinding((ConstraintLayout) rootView2, divider2, imageviewHeart2, imageviewOk2, imageviewPerson2, linearlayout2, textviewBpm2, textviewDate2, textviewDelete2, textviewDiastolic2, textviewDivider2, textviewEnsure2, textviewLevel2, textviewPr2, textviewSystolic2, textviewUnit2);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored id into its full package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
