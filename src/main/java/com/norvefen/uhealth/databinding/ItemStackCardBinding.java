/*
 * Binds the item_stack_card layout, whose root is a CardView holding one image view. The root
 * itself serves as the cardView field, so imageView is the only lookup that can fail.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ItemStackCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageView;

    private ItemStackCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
            @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStackCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStackCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching is done separately so bind always
        // receives the card root.
        View root = inflater.inflate(R.layout.item_stack_card, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStackCardBinding bind(@NonNull View rootView) {

        // No lookup is done: cardView is the root itself, so it cannot be missing, and the cast
        // throws ClassCastException if the root is not a CardView.
        CardView cardView = (CardView) rootView;

        int id;
        missingId: {
            id = R.id.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // rootView and cardView are the same object here, so getRoot() and cardView refer to
            // one view.
            return new ItemStackCardBinding((CardView) rootView, cardView, imageView);
        }
        // The only ID that can reach this line is R.id.imageView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
