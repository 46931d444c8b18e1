/*
 * Binds the item_gift layout, whose LinearLayout root holds an ImageView under R.id.ivBgGift and a
 * name TextView. Callers reach bind either directly or through inflate. bind looks up both
 * children in order and constructs the binding only when both exist. Otherwise the thrown
 * NullPointerException carries the resource name of the missing id.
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

public final class ItemGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBgGift;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind and always hold two non-null views.
   */
  private ItemGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBgGift,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBgGift = ivBgGift;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams while the inflater keeps the root detached. The addView
    // below attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Checked first. If both children are missing, the message names ivBgGift, e.g. "Missing
      // required view with ID: com.norvefen.uhealth:id/ivBgGift".
      id = R.id.ivBgGift;
      ImageView ivBgGift = ViewBindings.findChildViewById(rootView, id);
      if (ivBgGift == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ItemGiftBinding((LinearLayout) rootView, ivBgGift, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
