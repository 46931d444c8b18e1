/*
 * Wraps the item_bp_list_data layout, exposing its root LinearLayout, four ImageViews and ten
 * TextViews as final fields. The inflate overloads inflate the tree unattached and pass it to
 * bind, and bind can also wrap a tree inflated elsewhere. bind looks the fourteen children up one
 * by one in a fixed order and constructs the object only after every lookup succeeds, throwing on
 * the first gap.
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

public final class ItemBpListDataBinding implements ViewBinding {
    /**
     * Private, and getRoot returns this same object, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each view field is assigned once by the constructor and is never null, because bind refuses
     * to build the object when a lookup fails.
     */
    @NonNull
    public final ImageView imageviewAtrial;

    @NonNull
    public final ImageView imageviewHeart;

    @NonNull
    public final ImageView imageviewOk;

    @NonNull
    public final ImageView imageviewPerson;

    @NonNull
    public final TextView textviewBpm;

    @NonNull
    public final TextView textviewDate;

    @NonNull
    public final TextView textviewDiastolic;

    @NonNull
    public final TextView textviewDivider;

    @NonNull
    public final TextView textviewLevel;

    @NonNull
    public final TextView textviewPr;

    @NonNull
    public final TextView textviewSource;

    @NonNull
    public final TextView textviewSystolic;

    @NonNull
    public final TextView textviewTime;

    @NonNull
    public final TextView textviewUnit;

    /**
     * Reached only from bind, and the argument order mirrors the lookup order there, so adding a
     * view means changing the lookup chain and this parameter list together.
     */
    private ItemBpListDataBinding(@NonNull LinearLayout rootView2, @NonNull ImageView imageviewAtrial2, @NonNull ImageView imageviewHeart2, @NonNull ImageView imageviewOk2, @NonNull ImageView imageviewPerson2, @NonNull TextView textviewBpm2, @NonNull TextView textviewDate2, @NonNull TextView textviewDiastolic2, @NonNull TextView textviewDivider2, @NonNull TextView textviewLevel2, @NonNull TextView textviewPr2, @NonNull TextView textviewSource2, @NonNull TextView textviewSystolic2, @NonNull TextView textviewTime2, @NonNull TextView textviewUnit2) {
        this.rootView = rootView2;
        this.imageviewAtrial = imageviewAtrial2;
        this.imageviewHeart = imageviewHeart2;
        this.imageviewOk = imageviewOk2;
        this.imageviewPerson = imageviewPerson2;
        this.textviewBpm = textviewBpm2;
        this.textviewDate = textviewDate2;
        this.textviewDiastolic = textviewDiastolic2;
        this.textviewDivider = textviewDivider2;
        this.textviewLevel = textviewLevel2;
        this.textviewPr = textviewPr2;
        this.textviewSource = textviewSource2;
        this.textviewSystolic = textviewSystolic2;
        this.textviewTime = textviewTime2;
        this.textviewUnit = textviewUnit2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemBpListDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's XML layout params have no parent to be resolved
        // against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBpListDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here, and the view is added by hand below so bind gets the
        // layout's own root rather than the parent, while the parent still shapes the root's
        // layout params.
        View root = inflater.inflate(R.layout.item_bp_list_data, parent, false);
        // Needs a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBpListDataBinding bind(@NonNull View rootView2) {
        // id is updated just before each lookup, so when one returns null the exception below
        // names exactly that view.
        int id = R.id.imageview_atrial;
        // Lookups run in this fixed order and stop at the first null: if both textview_pr and
        // textview_unit are absent, the message names textview_pr, since it is checked first.
        ImageView imageviewAtrial2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.imageview_atrial);
        if (imageviewAtrial2 != null) {
            id = R.id.imageview_heart;
            // Each cast assumes the id sits on a view of that type in the layout, and a different
            // type fails with ClassCastException instead of the missing-view message.
            ImageView imageviewHeart2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.imageview_heart);
            if (imageviewHeart2 != null) {
                id = R.id.imageview_ok;
                ImageView imageviewOk2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.imageview_ok);
                if (imageviewOk2 != null) {
                    id = R.id.imageview_person;
                    ImageView imageviewPerson2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.imageview_person);
                    if (imageviewPerson2 != null) {
                        id = R.id.textview_bpm;
                        TextView textviewBpm2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_bpm);
                        if (textviewBpm2 != null) {
                            id = R.id.textview_date;
                            TextView textviewDate2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_date);
                            if (textviewDate2 != null) {
                                id = R.id.textview_diastolic;
                                TextView textviewDiastolic2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_diastolic);
                                if (textviewDiastolic2 != null) {
                                    id = R.id.textview_divider;
                                    TextView textviewDivider2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_divider);
                                    if (textviewDivider2 != null) {
                                        id = R.id.textview_level;
                                        TextView textviewLevel2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_level);
                                        if (textviewLevel2 != null) {
                                            id = R.id.textview_pr;
                                            TextView textviewPr2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_pr);
                                            if (textviewPr2 != null) {
                                                id = R.id.textview_source;
                                                TextView textviewSource2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_source);
                                                if (textviewSource2 != null) {
                                                    id = R.id.textview_systolic;
                                                    TextView textviewSystolic2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_systolic);
                                                    if (textviewSystolic2 != null) {
                                                        id = R.id.textview_time;
                                                        TextView textviewTime2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_time);
                                                        if (textviewTime2 != null) {
                                                            // Every step sets id before its lookup, so a new
                                                            // step that skipped this would report a missing view
                                                            // under the previous step's name.
                                                            id = R.id.textview_unit;
                                                            TextView textviewUnit2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textview_unit);
                                                            if (textviewUnit2 != null) {
                                                                // Every lookup has succeeded at this point, and the
                                                                // root is cast to LinearLayout, so a tree with any
                                                                // other top view type fails here.
                                                                return new ItemBpListDataBinding((LinearLayout) rootView2, imageviewAtrial2, imageviewHeart2, imageviewOk2, imageviewPerson2, textviewBpm2, textviewDate2, textviewDiastolic2, textviewDivider2, textviewLevel2, textviewPr2, textviewSource2, textviewSystolic2, textviewTime2, textviewUnit2);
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
        // Reached from any failed lookup, and getResourceName turns the stored id into its full
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
