/*
 * Wraps the item_card_disc layout: a FrameLayout root with one required TextView, textViewCard.
 * Both inflate overloads end in bind, which checks the single view directly, with no labelled
 * block.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ItemCardDiscBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textViewCard;

  private ItemCardDiscBinding(@NonNull FrameLayout rootView, @NonNull TextView textViewCard) {
    this.rootView = rootView;
    this.textViewCard = textViewCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardDiscBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardDiscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than the parent. Attaching is
    // done separately and only when asked.
    View root = inflater.inflate(R.layout.item_card_disc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardDiscBinding bind(@NonNull View rootView) {
    // With only one view to find, its id is the one to report if the lookup fails.
    int id = R.id.textViewCard;
    TextView textViewCard = ViewBindings.findChildViewById(rootView, id);
    if (textViewCard == null) {
      // getResourceName gives the full package:type/entry name, so the message ends in
      // id/textViewCard.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires a FrameLayout root and throws ClassCastException otherwise.
    return new ItemCardDiscBinding((FrameLayout) rootView, textViewCard);
  }
}
