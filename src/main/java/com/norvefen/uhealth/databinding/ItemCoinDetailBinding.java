/*
 * Wraps the item_coin_detail layout, exposing its root LinearLayout and three TextViews. The
 * inflate overloads inflate it unattached and pass it to bind, which constructs the object only
 * when all three views are found.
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

import com.norvefen.uhealth.R;

public final class ItemCoinDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvDetailTime;

    @NonNull
    public final TextView tvEventName;

    private ItemCoinDetailBinding(@NonNull LinearLayout rootView2, @NonNull TextView tvCoin2, @NonNull TextView tvDetailTime2, @NonNull TextView tvEventName2) {
        this.rootView = rootView2;
        this.tvCoin = tvCoin2;
        this.tvDetailTime = tvDetailTime2;
        this.tvEventName = tvEventName2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemCoinDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's XML layout params are not resolved against one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCoinDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind always gets the layout's own root, and a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_coin_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCoinDetailBinding bind(@NonNull View rootView2) {
        // id is set before each lookup, so if tv_detail_time is missing the message names
        // tv_detail_time, not tv_coin, which was found earlier.
        int id = R.id.tv_coin;
        TextView tvCoin2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tv_coin);
        if (tvCoin2 != null) {
            id = R.id.tv_detail_time;
            TextView tvDetailTime2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tv_detail_time);
            if (tvDetailTime2 != null) {
                id = R.id.tv_event_name;
                TextView tvEventName2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tv_event_name);
                if (tvEventName2 != null) {
                    // The root is cast to LinearLayout, so a tree with another top view type fails
                    // here with ClassCastException.
                    return new ItemCoinDetailBinding((LinearLayout) rootView2, tvCoin2, tvDetailTime2, tvEventName2);
                }
            }
        }
        // getResourceName gives the stored id's full package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
