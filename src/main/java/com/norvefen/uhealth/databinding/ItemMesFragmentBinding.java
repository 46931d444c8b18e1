/*
 * Holds the three TextViews of the item_mes_fragment row under its LinearLayout root. bind finds
 * messageContent, messageTime and tvType in that order, stopping at the first absent one. Both
 * inflate overloads funnel into bind after creating the layout, so each route yields a fully
 * populated binding or an exception.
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

public final class ItemMesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView tvType;

  private ItemMesFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView messageContent,
      @NonNull TextView messageTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.messageContent = messageContent;
    this.messageTime = messageTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout params from the root's layout_
    // attributes, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mes_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMesFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup is typed by assignment to TextView, so a view of another class at this ID fails
      // with ClassCastException rather than returning null.
      id = R.id.messageContent;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemMesFragmentBinding((LinearLayout) rootView, messageContent, messageTime,
          tvType);
    }
    // This is reached only through a break. The message ends with the resource name of the failing
    // ID, for example the package:id/tvType form when the last check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
